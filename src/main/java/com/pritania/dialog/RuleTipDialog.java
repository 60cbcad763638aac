/*
 * Shows a centered tip dialog with a text passed in through the constructor, a confirm button that
 * only closes it, and an info-flow ad slot. The view is built in onCreateView through initView,
 * and onStart sets the window to 88% of the screen width. No callback is offered, so closing the
 * dialog is the only effect of the button.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class RuleTipDialog extends DialogFragment {

    /**
     * Kept only in this field, so after the framework re-creates the dialog through the no-arg
     * constructor this value is null when it reaches setText.
     */
    private String content;

    public RuleTipDialog() {
    }

    public RuleTipDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_rule_tip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        FrameLayout container = view.findViewById(R.id.fl_ad);

        // Allowing state loss lets a tap that arrives after onSaveInstanceState close the dialog
        // without throwing.
        btnConfirm.setOnClickListener(v -> dismissAllowingStateLoss());
        tvContent.setText(content);

        // The ad container is only a local here, so nothing in this class keeps a reference to it
        // after initView returns.
        InfoFlowAdHelper.initAd(getActivity(), container);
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
        // Here only the width and gravity are changed, so the dim amount and the height keep
        // whatever the dialog style sets.
        lp.width = (int) (dm.widthPixels * 0.88);

        window.setAttributes(lp);
    }
}
