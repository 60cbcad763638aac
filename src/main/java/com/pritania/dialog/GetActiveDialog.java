/*
 * Shows a given message without a title and, on confirm, asks the listener to get points through a
 * video.
 */
package com.pritania.dialog;

/**
 * Not enough points or activity: a video gets more.
 */
public class GetActiveDialog extends BaseTipDialog {
    public interface Listener {
        void onGetCoin();
    }

    private String content;
    private Listener listener;

    public GetActiveDialog() {
    }

    public GetActiveDialog(String content) {
        this.content = content;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        // The empty title hides the title row; with the no-arg constructor content stays null and
        // shows as empty text.
        setTexts("", content, "看视频获取");
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onGetCoin();
        }
    }

}
