/*
 * Shows a centered dialog asking the user to help a ranking entry identified by id, with an
 * avatar, a prompt built from alert and a confirm button. Tapping confirm closes the dialog and
 * shows a reward video ad. Only when the ad reports a reward does RankingModel.friendHelp run for
 * id, and its completion is passed on to the NormalCallBack set through setNormalCallBack. An ad
 * container is handed to InfoFlowAdHelper as the view is built.
 */
package com.pritania.dialog;

import android.app.Activity;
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

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.model.RankingModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingHelpDialog extends DialogFragment {

    /**
     * Entry id passed to friendHelp after a reward; stays 0 when the dialog was re-created through
     * the no-argument constructor.
     */
    int id;
    private String imgUrl, alert, confirm;
    private FrameLayout mFlAd;
    /**
     * Invoked from friendHelp's callBack, so setNormalCallBack must have run before a reward can
     * arrive.
     */
    NormalCallBack mNormalCallBack;

    public RankingHelpDialog() {
    }

    public RankingHelpDialog(int id, String imgUrl, String alert, String confirm) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.alert = alert;
        this.confirm = confirm;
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
        View view = inflater.inflate(R.layout.ranking_help_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        CircleImageView civ_ranking_help_icon = view.findViewById(R.id.civ_ranking_help_icon);
        TextView tv_ranking_help_alert = view.findViewById(R.id.tv_ranking_help_alert);
        TextView tv_ranking_help_confirm = view.findViewById(R.id.tv_ranking_help_confirm);
        mFlAd=view.findViewById(R.id.fl_ad);

        ImageUtils.loadImgByUrl(civ_ranking_help_icon, imgUrl);
        // A null or empty alert hides the prompt; otherwise the value is placed between a fixed
        // prefix and suffix, e.g. alert "abc" becomes 为abc助力一下吧.
        if (TextUtils.isEmpty(alert)) {
            tv_ranking_help_alert.setVisibility(View.GONE);
        } else {
            tv_ranking_help_alert.setText("为" + alert + "助力一下吧");
            tv_ranking_help_alert.setVisibility(View.VISIBLE);
        }
        // Without confirm text the button stays hidden and gets no listener, so neither the ad nor
        // the help request can be started.
        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_help_confirm.setVisibility(View.GONE);
        } else {
            tv_ranking_help_confirm.setText(confirm);
            tv_ranking_help_confirm.setVisibility(View.VISIBLE);
            tv_ranking_help_confirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                // getContext() is cast to Activity, so this dialog must be hosted by an Activity.
                AdManage.getInstance().showRewardVideoAd((Activity) getContext(), new RewardVideoAdCallBack() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onReward() {
                        // Only the reward callback sends the help request; the show, click and
                        // error callbacks do nothing, so an ad that errors sends nothing.
                        RankingModel.getInstance().friendHelp(getContext(), id, new CommonCallBack() {
                            @Override
                            public void callBack() {
                                mNormalCallBack.onCall();
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            });
        }
        InfoFlowAdHelper.initAd(getActivity(),mFlAd);
    }

    public void setNormalCallBack(NormalCallBack normalCallBack) {
        mNormalCallBack = normalCallBack;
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
        // 88% of the display width, truncated; e.g. 720 px gives (int) 633.6 = 633.
        lp.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(lp);
    }
}
