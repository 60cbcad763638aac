/*
 * Shows a centered reminder dialog with an optional message, a confirm button and an info-flow ad
 * slot. The message comes in through the constructor and is applied in initView, which
 * onCreateView calls once the layout is inflated. onStart then sizes and dims the window, and
 * onDestroyView empties the ad container. The caller registers a Listener through setListener, and
 * it is called after the confirm tap has closed the dialog.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;

public class RankingUseRushCardRemindDialog extends DialogFragment {

    /**
     * Kept as a field, not a local, so that onDestroyView can clear whatever the ad helper put
     * into it.
     */
    private FrameLayout fl_ad;

    public interface Listener {
        void onConfirm();
    }

    private Listener listener;

    /**
     * Held only in a field and not in the arguments Bundle, so an instance re-created through the
     * no-arg constructor has null here and initView hides the message view.
     */
    private String content;

    /**
     * Fragments need a public no-arg constructor so the framework can re-create them after a
     * configuration change or process restore.
     */
    public RankingUseRushCardRemindDialog() {

    }

    public RankingUseRushCardRemindDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it is called here in onCreate rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_rush_remind_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_ranking_rush_remind_content);
        TextView tvConfirm = view.findViewById(R.id.tv_ranking_rush_remind_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        // TextUtils.isEmpty is true for both null and "", so either value collapses the message
        // view with GONE instead of showing a blank line.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }

        // The dialog is dismissed first, allowing state loss so a tap after onSaveInstanceState
        // does not throw. The callback runs afterwards; a dialog the framework re-created has none.
        tvConfirm.setOnClickListener(view1 -> {
            dismissAllowingStateLoss();

            if (listener != null) {
                listener.onConfirm();
            }
        });

        // The ad is requested only after the content and the button are set up, and it is loaded
        // into the fl_ad container that onDestroyView later empties.
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog的位置和宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        // dim 背景暗淡
        lp.dimAmount = 0.8f;

        // The cast truncates toward zero, so a 1080 px wide display gives 1080 * 0.88 = 950.4,
        // which becomes 950 px.
        lp.width = (int) (dm.widthPixels * 0.88);

        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the ad views here drops them together with the dialog's view hierarchy.
        fl_ad.removeAllViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
