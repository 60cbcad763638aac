/*
 * Reports the points a critical video earned and lets the user choose another video or stop. Both
 * buttons close the dialog and then tell the listener which was chosen.
 */
package com.pritania.dialog;

import com.pritania.common.ScoreManager;

/**
 * The points a critical video gave, with the offer of another video.
 */
public class LoopCriticalDialog extends BaseTipDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private double score;
    private String confirm;
    private Listener listener;

    public LoopCriticalDialog() {
    }

    /**
     * score is shown in red through ScoreManager, and confirm labels the button; a null or empty
     * label falls back to the default.
     */
    public LoopCriticalDialog(double score, String confirm) {
        this.score = score;
        this.confirm = confirm;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts("暴击奖励", "恭喜获得<font color='#FF0000'>" + ScoreManager.getNoZeroScoreStr(score) + "</font>迷你点", confirm);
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
