package com.pritania.dialog;

/**
 * A tip with a confirm and a cancel button.
 */
public class SimpleTipDialog extends BaseTipDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private String content;
    private String title;
    private String confirm;
    private Listener listener;

    public SimpleTipDialog() {
    }

    public SimpleTipDialog(String content, String title, String confirm) {
        this.content = content;
        this.title = title;
        this.confirm = confirm;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts(title, content, confirm);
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
