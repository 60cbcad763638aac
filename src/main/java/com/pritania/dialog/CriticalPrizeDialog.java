/*
 * Shows a critical-hit prize with the time left to claim it. It reports which button was tapped to
 * the listener as a choice code.
 */
package com.pritania.dialog;

import android.view.View;

import com.pritania.entity.GetHitBean;

/**
 * The prize of a critical-hit record: share to claim it (choice 0), or receive it at once (choice 3).
 */
public class CriticalPrizeDialog extends BaseTipDialog {
    public interface Listener {
        void onChoose(int choose);
    }

    private GetHitBean bean;
    private Listener listener;

    public CriticalPrizeDialog() {
    }

    public CriticalPrizeDialog(GetHitBean bean) {
        this.bean = bean;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        // Converts milliseconds to whole seconds, then to hours, minutes and seconds. Example:
        // 3725000 becomes 3725 s, shown as 01:02:05. Hours are not wrapped, so a wait longer than
        // a day shows more than 24.
        long left = bean.getCountDown() / 1000;
        setTexts("暴击大奖", "恭喜获得 <font color='#FF0000'>" + bean.getName() + "</font><br>剩余领取时间 "
                + String.format("%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60), "分享领取");
        tvExtra.setVisibility(View.VISIBLE);
        tvExtra.setText("直接领取");
        tvExtra.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onChoose(3);
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onChoose(0);
        }
    }

}
