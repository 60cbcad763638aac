/*
 * Builds the tip dialog that each small dialog subclasses. onCreateView inflates one layout and
 * hides the extra button and the picture. It wires cancel and confirm to dismiss before calling
 * the onCancel or onConfirm hooks, then runs the subclass's initView and loads an info-flow ad
 * into its slot. Subclasses call setTexts and use the protected views inside initView, and onStart
 * sizes the window each time the dialog shows.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;

/**
 * The plain tip dialog the small dialogs share: a title, an HTML content, an optional picture, a
 * confirm button, an optional second button and cancel, and an info-flow ad.
 */
public abstract class BaseTipDialog extends DialogFragment {
    /**
     * Bound in onCreateView, so these are null until just before initView runs.
     */
    protected TextView tvTitle;
    protected TextView tvContent;
    protected ImageView ivImage;
    protected TextView tvConfirm;
    protected TextView tvExtra;
    protected TextView tvCancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivImage = view.findViewById(R.id.iv_image);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvExtra = view.findViewById(R.id.tv_extra);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // Hidden here before initView, so a subclass shows them only when it wants them. tvExtra
        // gets no base listener, so each subclass that shows it must handle dismissal itself.
        tvExtra.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        // Dismisses first, then calls the hook; dismissAllowingStateLoss lets this run even after
        // the host has saved its state.
        tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onCancel();
        });
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            onConfirm();
        });
        // Runs after the base listeners are set, so a subclass that sets its own listener on
        // tvConfirm replaces the dismiss-then-onConfirm path.
        initView();
        InfoFlowAdHelper.initAd(getActivity(), (FrameLayout) view.findViewById(R.id.fl_ad));
        return view;
    }

    /** Sets the texts and buttons. */
    protected abstract void initView();

    protected void onConfirm() {
    }

    protected void onCancel() {
    }

    protected void setTexts(String title, String content, String confirm) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Content is parsed as HTML, so subclasses can colour parts with font tags; null becomes
        // empty text.
        tvContent.setText(content == null ? "" : Html.fromHtml(content));
        // An empty or null label falls back to the string resource choose_confirm_label.
        tvConfirm.setText(TextUtils.isEmpty(confirm) ? getString(R.string.choose_confirm_label) : confirm);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 85% of the screen: on a display 1080 pixels wide that is 918 pixels.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
