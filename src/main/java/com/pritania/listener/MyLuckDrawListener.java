/*
 * Handles taps on rows of the user's own draw list, sending each tap to one of two server queries
 * chosen by the row's item type. Rows of type 1 go to the out-draw endpoint and open the out-draw
 * info screen; every other type goes to the general draw endpoint and opens the draw detail
 * screen. The flag set at construction decides which id a type-1 row sends. Both queries show a
 * loading dialog, cancel it in either callback, and treat only result code 1 as success, otherwise
 * showing the server's message.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.activity.OutDrawInfoActivity;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyLuckDrawListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    private Context mContext;
    /**
     * When true, type-1 rows send the row's own id; when false, they send its draw id. Defaults to
     * false, which the one-argument constructor keeps.
     */
    private boolean mIsPastLuckDraw = false;

    public MyLuckDrawListener(Context context) {
        mContext = context;
    }

    public MyLuckDrawListener(Context context, boolean isPastLuckDraw) {
        mContext = context;
        mIsPastLuckDraw = isPastLuckDraw;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId()))
            return;
        MyLuckDrawAdapter drawAdapter = (MyLuckDrawAdapter) adapter;
        List<MyLuckDrawBean.MyLuckDrawInfoBean> list = drawAdapter.getData();

        // A null or empty data list leaves no row to read, so the tap is ignored.
        if (list == null || list.size() == 0)
            return;

        if (list.get(position).getItemType() == 1) {
            // Example: a type-1 row with id 5 and draw id 9 posts drawId 5 on a past-draw list and
            // drawId 9 otherwise.
            queryOutDrawInfo(String.valueOf(mIsPastLuckDraw ? list.get(position).getId() : list.get(position).getDrawId()));
        } else {
            queryLuckDrawInfo(String.valueOf(list.get(position).getDrawId()));
        }
    }

    private void queryOutDrawInfo(String drawId) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // This endpoint takes its id under the key drawId, while the general draw query below
        // posts its id under the key id.
        map.put("drawId", drawId);
        MyHttpUtil.postWithToken("app/getOutDrawInfo", map).execute(new ClassCallBack<Result<OutDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<OutDrawInfoBean> result, int id) {
                loadingDialog.cancel();
                if (result.getResultCode() == 1) {
                    // The cast to BaseActivity requires the listener to be built with an activity
                    // of that type.
                    OutDrawInfoActivity.start((BaseActivity) mContext, result.getResultBody());
                } else {
                    ToastUtil.show(result.getResultMsg());
                }
            }
        });
    }

    private void queryLuckDrawInfo(String id) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MyHttpUtil.postWithToken("app/getDrawInfo", map).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> result, int id) {
                loadingDialog.cancel();
                if (result.getResultCode() == 1) {
                    LuckDrawDetailActivity.start((BaseActivity) mContext, result.getResultBody());
                } else {
                    ToastUtil.show(result.getResultMsg());
                }
            }
        });
    }
}
