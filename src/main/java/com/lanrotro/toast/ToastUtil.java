/*
 * A static toast helper. init must be given the Application first; until then every show call is
 * silently ignored. Each toast is built and shown on the main thread through a main-looper
 * Handler, so callers may use any thread. The view comes from the current style. Bottom toasts sit
 * 200 px up, and centered toasts have no offset.
 */
package com.lanrotro.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.toast.style.BlackToastStyle;

/**
 * Shows short toasts in the set style from any thread.
 */
public class ToastUtil {
    private static Application sApplication;
    /**
     * Replaceable through setStyle. A posted toast reads the style when it runs on the main
     * thread, not when it was posted.
     */
    private static BlackToastStyle sStyle = new BlackToastStyle();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(BlackToastStyle style) {
        sStyle = style;
    }

    public static void show(CharSequence text) {
        show(text, Gravity.BOTTOM);
    }

    public static void showAtCenter(CharSequence text) {
        show(text, Gravity.CENTER);
    }

    /**
     * Null or empty text is dropped before anything is posted.
     */
    private static void show(CharSequence text, int gravity) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        HANDLER.post(() -> {
            TextView view = sStyle.createView(sApplication);
            view.setText(text);
            Toast toast = new Toast(sApplication);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Only the bottom position gets the 200 px lift; a centered toast stays exactly
            // centered.
            toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? 200 : 0);
            toast.show();
        });
    }
}
