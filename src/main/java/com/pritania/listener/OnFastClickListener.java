package com.pritania.listener;

import android.view.View;

import com.pritania.util.FastClickUtil;

/**
 * A click listener that ignores a second tap on the same view within a short time.
 */
public abstract class OnFastClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick(v.getId())) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View view);
}
