/*
 * Handles taps on rows of a draw list. Rapid repeat taps are dropped first. Then the tapped row's
 * id is read and, for a logged-in user, posted to the draw-info endpoint at once; otherwise the
 * login screen opens and runs the same query when it calls back. A loading dialog covers the
 * request. A success result opens the draw detail screen with the returned body, and any other
 * result shows the server's message.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.LuckDrawDetailActivity;
import com.pritania.adapter.LuckDrawAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.FastClickUtil;

import java.util.HashMap;

import okhttp3.Call;

public class LuckDrawListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Must be a BaseActivity, since the success path casts it to one to open the detail screen.
     */
    private Context mContext;

    public LuckDrawListener(Context context) {
        mContext = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips the tap when FastClickUtil.isFastClick reports true for this view's id.
        if (FastClickUtil.isFastClick(view.getId()))
            return;

        LuckDrawAdapter luckDrawAdapter = (LuckDrawAdapter) adapter;
        if (SpUser.checkLogin()) {
            queryLuckDrawInfo(String.valueOf(luckDrawAdapter.getData().get(position).getId()));
        } else {
            // The row's draw is read now, so the login queries the draw that was tapped.
            String id = String.valueOf(luckDrawAdapter.getData().get(position).getId());
            LoginActivity.start(mContext, () -> queryLuckDrawInfo(id));
        }
    }

    private void queryLuckDrawInfo(String id) {
        // The dialog is created per request and cancelled in both callbacks, so it closes whether
        // the call fails or returns.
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
                // Only a result code of 1 counts as success; any other code shows the message the
                // server sent instead of opening a screen.
                if (result.getResultCode() == 1) {
                    LuckDrawDetailActivity.start((BaseActivity) mContext, result.getResultBody());
                } else {
                    ToastUtil.show(result.getResultMsg());
                }
            }
        });
    }
}
