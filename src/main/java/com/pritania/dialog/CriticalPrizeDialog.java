package com.pritania.dialog;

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
        setTexts("暴击大奖", "恭喜获得 <font color='#FF0000'>" + bean.getName() + "</font>", "分享领取");
        tvExtra.setVisibility(android.view.View.VISIBLE);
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
