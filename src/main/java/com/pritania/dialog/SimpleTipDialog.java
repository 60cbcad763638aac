/*
 * A general tip dialog whose title, content and button labels come from the caller. Confirm and
 * cancel close the dialog and are then forwarded to the listener.
 */
package com.pritania.dialog;

import android.view.View;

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
    private String cancel;
    private Listener listener;

    public SimpleTipDialog() {
    }

    /**
     * The argument order is content, title, confirm, unlike setTexts, which takes the title first.
     */
    public SimpleTipDialog(String content, String title, String confirm) {
        this.content = content;
        this.title = title;
        this.confirm = confirm;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The cancel label; an empty one leaves the dialog without cancel. */
    public void setCancel(String cancel) {
        // Read once in initView, so it must be set before the dialog's view is created.
        this.cancel = cancel;
    }

    @Override
    protected void initView() {
        setTexts(title, content, confirm);
        // A null label keeps the layout's own cancel text and visibility.
        if (cancel != null) {
            tvCancel.setText(cancel);
            tvCancel.setVisibility(cancel.isEmpty() ? View.GONE : View.VISIBLE);
        }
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
