/*
 * Shows a notice with one button that just closes it. The title defaults to empty, which hides it.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * A reward notice.
 */
public class TipDialog extends BaseTipDialog {
    private String title = "";
    private String content;

    public TipDialog() {
    }

    @Override
    protected void initView() {
        setTexts(title, content, "知道了");
        // With cancel hidden, only confirm or back closes the notice.
        tvCancel.setVisibility(View.GONE);
    }

    public TipDialog(String content) {
        this.content = content;
    }

    public TipDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
