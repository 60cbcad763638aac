/*
 * Shows a won card's title and a picture from a drawable resource, with a single button that just
 * closes the dialog.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * The card piece just won.
 */
public class GetCardDialog extends BaseTipDialog {
    private String title;
    private int imageRes;

    public GetCardDialog() {
    }

    public GetCardDialog(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    @Override
    protected void initView() {
        setTexts("恭喜获得", title, "知道了");
        // With cancel hidden, confirm is the only button.
        tvCancel.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageResource(imageRes);
    }

}
