package com.pritania.activity;

import com.google.gson.Gson;
import com.pritania.BaseActivity;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.activity.SimplePageActivity;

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
        setPage(bean.getName(), "一等奖：" + bean.getFirstPrize() + "\n二等奖：" + bean.getSecondPrize());
        setAction("中奖者名单", v -> {
            WinnerListBean winners = new Gson().fromJson("{\"list\":[{\"name\":" + new Gson().toJson(bean.getFirstName())
                    + ",\"prize\":" + new Gson().toJson(bean.getFirstPrize()) + "}]}", WinnerListBean.class);
            OutDrawInfoBean.DrawInfoBean info = new Gson().fromJson(new Gson().toJson(bean), OutDrawInfoBean.DrawInfoBean.class);
            WinnerListActivity.start(this, winners, info);
        });
    }

    private static final String KEY_BEAN = "bean";

    public static void start(BaseActivity activity, OutDrawInfoBean bean) {
        activity.startActivity(new android.content.Intent(activity, OutDrawInfoActivity.class).putExtra(KEY_BEAN, bean));
    }
}
