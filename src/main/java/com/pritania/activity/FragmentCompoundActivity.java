/*
 * Shows how many puzzle pieces of one product the user holds and, once there are enough, offers to
 * compound them. The product id arrives as an intent extra set by start. FragmentModel first loads
 * the piece count, and only then is the action button shown. A successful compounding moves the
 * user on to the new exchange list.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrotro.toast.ToastUtil;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.http.CommonCallBack;
import com.pritania.model.FragmentModel;
import com.pritania.activity.SimplePageActivity;

/**
 * 碎片合成: the puzzle pieces collected for one product; all of them compound into an exchange of it.
 */
public class FragmentCompoundActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        // Without the extra the id is 0, and that 0 is still sent to the backend.
        int pid = getIntent().getIntExtra(KEY_PID, 0);
        setPage("碎片合成", "");
        FragmentModel.getInstance().getExchangeFragment(pid, new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean bean) {
                mTvContent.setText(bean.getName() + "\n已收集碎片 " + bean.getCount() + "/" + bean.getNeed());
                // Below the threshold (for example 2/5) the page only adds a hint and returns, so
                // no compound button is ever shown.
                if (bean.getCount() < bean.getNeed()) {
                    mTvContent.append("\n排队中的兑换可换取碎片");
                    return;
                }
                // On success the user gets a toast and the exchange list opens. This page then
                // finishes, so going back does not return to a spent compound offer.
                setAction("立即合成", v -> FragmentModel.getInstance().takeFragment(pid, () -> {
                    ToastUtil.show("合成成功");
                    startActivity(new Intent(FragmentCompoundActivity.this, NewExchangeActivity.class));
                    finish();
                }));
            }

            @Override
            public void onError() {
                // Any failure to load is shown as having collected no pieces yet.
                mTvContent.setText("还没有收集碎片");
            }
        });
    }

    private static final String KEY_PID = "pid";

    /**
     * Only the product id goes into the intent; the from argument is not passed on.
     */
    public static void start(Context context, int pid, String from) {
        context.startActivity(new Intent(context, FragmentCompoundActivity.class).putExtra(KEY_PID, pid));
    }
}
