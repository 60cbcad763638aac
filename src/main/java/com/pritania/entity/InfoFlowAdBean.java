package com.pritania.entity;

import android.view.View;

/**
 * A loaded info-flow ad and its view.
 */
public class InfoFlowAdBean {
    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
