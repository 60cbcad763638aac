/*
 * Shows an outside draw passed as an OutDrawInfoBean extra, with its name and two prizes. The
 * button fetches that draw's winners by draw id. On success it converts the bean into a
 * DrawInfoBean and opens WinnerListActivity with both the winners and the draw info. A missing
 * bean closes the page before anything is shown.
 */
package com.pritania.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.activity.SimplePageActivity;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * An outside draw: its prizes, and the winners list.
 */
public class OutDrawInfoActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        OutDrawInfoBean bean = (OutDrawInfoBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (bean == null) {
            finish();
            return;
        }
        // The draw's name becomes the toolbar title.
        setPage(bean.getName(), "一等奖：" + bean.getFirstPrize() + "\n二等奖：" + bean.getSecondPrize());
        setAction("中奖者名单", v -> {
            // the draw's own winners, from the backend
            Map<String, String> params = new HashMap<>();
            params.put("drawId", String.valueOf(bean.getDrawId()));
            MyHttpUtil.postWithToken(HttpAPI.URL_GET_WIN_LIST_BY_DRAW_ID, params).execute(new ClassCallBack<Result<WinnerListBean>>() {
                @Override
                public void onResponse(Result<WinnerListBean> response, int id) {
                    // A null response, a code other than 1, or a missing body all stop here and do
                    // not open the list.
                    if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                        // Only a null response gets the fixed failure text; otherwise the
                        // backend's own message is toasted.
                        ToastUtil.show(response == null ? "中奖名单获取失败" : response.getResultMsg());
                        return;
                    }
                    // The JSON round trip copies fields by matching names. DrawInfoBean fields
                    // with no counterpart keep their defaults.
                    OutDrawInfoBean.DrawInfoBean info = new Gson().fromJson(new Gson().toJson(bean), OutDrawInfoBean.DrawInfoBean.class);
                    WinnerListActivity.start(OutDrawInfoActivity.this, response.getResultBody(), info);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }
            });
        });
    }

    /**
     * Key under which start stores the draw bean as a Serializable extra.
     */
    private static final String KEY_BEAN = "bean";

    public static void start(BaseActivity activity, OutDrawInfoBean bean) {
        activity.startActivity(new Intent(activity, OutDrawInfoActivity.class).putExtra(KEY_BEAN, bean));
    }
}
