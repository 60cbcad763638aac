package com.pritania.dialog;

/**
 * The treasure box found by digging; opening it gives the reward.
 */
public class BaoXiangDialog extends BaseTipDialog {
    public interface Listener {
        void onOpen();
    }

    private Listener listener;

    public BaoXiangDialog() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts("挖到宝箱啦", "打开宝箱领取奖励", "打开宝箱");
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onOpen();
        }
    }

}
