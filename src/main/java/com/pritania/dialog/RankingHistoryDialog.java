/*
 * Shows a notice addressed to the app's users, built around the app name read through
 * MetaDataPlug, together with an amount being returned to them and a confirm button. The amount
 * comes from the constructor. Confirm calls the OnKnowCallBack registered through
 * setOnnKnowListener and then dismisses. An ad container is handed to InfoFlowAdHelper while the
 * view is built.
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
import com.pritania.plugs.meta.MetaDataPlug;

/**
 * 排行榜历史数据弹窗
 */
public class RankingHistoryDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor; stays 0.0 after a framework re-creation.
     */
    private double mReturnGold;
    private FrameLayout mFlAd;

    public RankingHistoryDialog() {
    }

    public RankingHistoryDialog(double returnGold) {
        mReturnGold = returnGold;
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
        View view = inflater.inflate(R.layout.ranking_history_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvRankingResultGoldCount = view.findViewById(R.id.tv_ranking_result_gold_count);
        TextView tvRankingResultConfirm = view.findViewById(R.id.tv_ranking_result_confirm);
        TextView tvRankingResult = view.findViewById(R.id.tv_ranking_result);
        // The app name is read twice and inserted at both places in the fixed notice text.
        tvRankingResult.setText("亲爱的" + MetaDataPlug.getAppName(getContext()) + "用户: \n\n    " + MetaDataPlug.getAppName(getContext()) + "新版本已正式上线！我们对排队模式进行了调整完善，对于更新版本给大家造成的体验困扰我们深感歉意。\n\n    我们将退还您在旧版中兑换商品所消耗的迷你点（不影响您重新兑换商品）请点击领取查收。");
        // A double is concatenated in Java's default form, so 12 shows as 迷你点*12.0 and 12.5 as
        // 迷你点*12.5.
        tvRankingResultGoldCount.setText("迷你点*" + mReturnGold);

        mFlAd = view.findViewById(R.id.fl_ad);
        // The callback runs before dismissal, so the host can act while the dialog is still
        // attached. A dialog the framework re-created has no callback and only closes.
        tvRankingResultConfirm.setOnClickListener(v -> {
            if (mOnKnowCallBack != null) {
                mOnKnowCallBack.onClick();
            }
            dismissAllowingStateLoss();
        });
        InfoFlowAdHelper.initAd(getActivity(), mFlAd);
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
        // 88% of the display width, truncated; e.g. 1440 px gives (int) 1267.2 = 1267.
        lp.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(lp);
    }

    private OnKnowCallBack mOnKnowCallBack;

    public void setOnnKnowListener(OnKnowCallBack onKnowCallBack) {
        mOnKnowCallBack = onKnowCallBack;
    }

    /**
     * Single-method hook, so a caller can pass a lambda to setOnnKnowListener.
     */
    public interface OnKnowCallBack {
        void onClick();
    }
}
