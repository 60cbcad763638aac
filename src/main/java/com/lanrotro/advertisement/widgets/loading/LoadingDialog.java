/*
 * A dialog built in code: a progress spinner above a text label, centered, with 48 px padding on
 * each side. It cannot be cancelled by the user. show() does nothing while the owner activity is
 * finishing, so a late call does not try to open a window on a closing activity.
 */
package com.lanrotro.advertisement.widgets.loading;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog shown while an ad loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        // Back presses and outside touches do not close it, so whoever shows it must dismiss it.
        setCancelable(false);
    }

    @Override
    public void show() {
        // When there is no owner activity, the check is skipped and the dialog shows as usual.
        Activity activity = getOwnerActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
