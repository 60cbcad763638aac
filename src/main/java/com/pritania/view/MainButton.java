/*
 * A centred, clickable text tab. setType picks a fixed label from the MainActivity fragment
 * constants and keeps the type for getType. setChecked drives both the selected state and the text
 * color.
 */
package com.pritania.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritania.activity.MainActivity;

/**
 * A bottom tab of the main screen: its label by type, highlighted when checked.
 */
public class MainButton extends AppCompatTextView {
    private int type;

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 24 raw pixels, not dp, above and below the text.
        setPadding(0, 24, 0, 24);
        setClickable(true);
    }

    public void setType(int type) {
        this.type = type;
        switch (type) {
            case MainActivity.FRAGMENT_PIC:
                setText("福利");
                break;
            case MainActivity.FRAGMENT_VIDEO:
                setText("集卡");
                break;
            case MainActivity.FRAGMENT_WELFARE:
                setText("免费拿");
                break;
            case MainActivity.FRAGMENT_DOWNLOAD:
                setText("下载");
                break;
            // Any type not matched above gets this label.
            default:
                setText("我的");
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        // The selected state lets state-list backgrounds follow; the text color is set directly,
        // the first color when checked and the second otherwise.
        setSelected(checked);
        setTextColor(checked ? Color.parseColor("#E5483C") : Color.parseColor("#888888"));
    }
}
