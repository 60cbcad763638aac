/*
 * Builds a fresh centered TextView for each toast: white text at 14 sp, padding in raw pixels, on
 * a rounded rectangle drawable of partly transparent black.
 */
package com.lanrotro.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * White text on a rounded black box.
 */
public class BlackToastStyle {
    public TextView createView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(36, 20, 36, 20);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, so the box is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(16);
        view.setBackground(background);
        return view;
    }
}
