/*
 * Offers the day-six sign-in cash reward. The claim state comes from SignInManager's six-day
 * receive status, and the page either shows it as already claimed or shows a claim button.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrotro.toast.ToastUtil;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.model.ExchangeModel;
import com.pritania.activity.SimplePageActivity;

/**
 * The day-6 sign-in reward: money to claim.
 */
public class MoneyExchangeInfoActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("现金奖励", "恭喜获得" + Constant.moneyString + "现金奖励");
        // Status 0 and status 2 both count as claimed: the notice is appended and no button
        // appears.
        if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
            mTvContent.append("\n奖励已领取");
            return;
        }
        setAction("立即领取", v -> ExchangeModel.getInstance().takeSignMoney(Constant.moneyString, () -> {
            // Setting the status to 2 locally means that reopening this page shows the reward as
            // claimed.
            SignInManager.getInstance().setStatusReceive6Days(2);
            ToastUtil.show("领取成功");
            finish();
        }));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyExchangeInfoActivity.class));
    }
}
