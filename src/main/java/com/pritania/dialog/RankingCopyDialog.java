/*
 * Shows a centered dialog that displays a text, copies it to the system clipboard as soon as the
 * view is built, and offers two buttons that each try to launch another app by package name.
 * onCreateView inflates the layout and runs initView, onStart sizes the window, and onDestroyView
 * empties the ad container that initView handed to InfoFlowAdHelper.
 */
package com.pritania.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.lanrotro.toast.ToastUtil;
import com.pritania.R;

public class RankingCopyDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor; a dialog re-created through the no-argument
     * constructor has null here, so initView hides the text view and copies nothing.
     */
    private String content;
    private FrameLayout fl_ad;

    public RankingCopyDialog() {
    }

    public RankingCopyDialog(String content) {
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
        // Clears the window background so only the inflated layout's own shapes show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_copy_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_ranking_copy_content = view.findViewById(R.id.tv_ranking_copy_content);
        TextView tv_ranking_copy_qq = view.findViewById(R.id.tv_ranking_copy_qq);
        TextView tv_ranking_copy_wx = view.findViewById(R.id.tv_ranking_copy_wx);
        fl_ad = view.findViewById(R.id.fl_ad);
        if (TextUtils.isEmpty(content)) {
            tv_ranking_copy_content.setVisibility(View.GONE);
        } else {
            tv_ranking_copy_content.setText(content);
            tv_ranking_copy_content.setVisibility(View.VISIBLE);
            // Copying happens while the view is created, so the text is already on the clipboard
            // before any button is tapped; the clip label is a fixed string.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
        }
        tv_ranking_copy_qq.setOnClickListener(view1 -> {
            try {
                // Any exception from looking up or starting the launch intent is caught and
                // reported with a not-installed toast; the listener below does the same for
                // another package.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show("未安装QQ");
            }
        });
        tv_ranking_copy_wx.setOnClickListener(view1 -> {
            try {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show("未安装微信");
            }
        });

        // The shared static flag is set before initAd is called.
        AdConfig.INVITE_FRIENDS = true;
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 88% of the display width truncated to int, e.g. 1080 px gives (int) 950.4 =
        // 950.
        lp.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the ad container that initAd was given, so its child views are dropped with this
        // dialog's view.
        fl_ad.removeAllViews();
    }
}
