/*
 * Shows a centred spinner with a loading label, built in code rather than from a layout.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * "Loading" while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so it looks smaller on dense screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        // Touches outside do not close it, but the back key still cancels it because cancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
    }
}
