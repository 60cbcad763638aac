/*
 * Makes the status bar transparent and lets the content lay out beneath it. It then pads the
 * toolbar's top by the system status bar height, so the toolbar's content clears the bar.
 */
package com.pritania.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

/**
 * A transparent status bar over the screen, with the toolbar (if any) moved below it.
 */
public class StatusBarHelper {
    public void initGradientStatusBar(Activity activity, Toolbar toolbar) {
        Window window = activity.getWindow();
        // The translucent flag would tint the bar, so it is cleared; setStatusBarColor takes
        // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (toolbar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the platform dimension is not found, id is 0 and the top padding becomes 0.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The top padding is replaced, not added to, so a second call does not stack it.
            toolbar.setPadding(toolbar.getPaddingLeft(), height, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }
}
