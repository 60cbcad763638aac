/*
 * Offers a rewarded video to a user who is about to leave, with the cancel button relabelled as
 * leaving anyway. Both buttons close the dialog before telling the listener which was chosen.
 */
package com.pritania.dialog;

/**
 * Asks the user leaving the app to watch a video for a reward first.
 */
public class QuitDialog extends BaseTipDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private Listener listener;

    public QuitDialog() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts("再等等", "看个视频领取奖励再走吧~", "看视频领奖励");
        tvCancel.setText("残忍退出");
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

}
