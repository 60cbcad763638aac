/*
 * Offers two ways to refill energy: confirm asks for a video and the extra button asks to spend
 * points, each reported to the listener. Cancel only closes the dialog.
 */
package com.pritania.dialog;

import android.view.View;

/**
 * No energy left: a video gives 1, or 500 points fill it up.
 */
public class EnergyDialog extends BaseTipDialog {
    public interface Listener {
        void onVideo();

        void onCoin();
    }

    private Listener listener;

    public EnergyDialog() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts("体力不足", "看视频可获得1点体力，或花费500迷你点补满体力", "看视频");
        tvExtra.setVisibility(View.VISIBLE);
        tvExtra.setText("500迷你点补满");
        // Dismisses here because the base dialog does not dismiss on tvExtra.
        tvExtra.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCoin();
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onVideo();
        }
    }

}
