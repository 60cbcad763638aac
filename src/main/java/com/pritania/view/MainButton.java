package com.pritania.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A bottom tab of the main screen: its label by type, highlighted when checked.
 */
public class MainButton extends AppCompatTextView {
    private static final String[] LABELS = {"福利", "集卡", "免费拿", "我的"};
    private int type;

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setClickable(true);
    }

    public void setType(int type) {
        this.type = type;
        setText(type >= 0 && type < LABELS.length ? LABELS[type] : "");
    }

    public int getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? Color.parseColor("#E5483C") : Color.parseColor("#888888"));
    }
}
