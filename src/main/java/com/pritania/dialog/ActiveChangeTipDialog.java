/*
 * Shows a reward dialog with a shaking confirm button, a close icon that becomes active only after
 * a three-second countdown, and an info-flow ad in adView. With isTip it shows plain text.
 * Otherwise it shows the score panel, and on the first resume it plays a coin sound and animates
 * the earned amount along with the shared mine and welfare score TextViews from BaseApplication.
 * Confirm dismisses and then calls both listeners if they are set; the close icon dismisses and
 * calls Listener.onCancel. onDestroy stops the countdown and clears the ad container.
 */
package com.pritania.dialog;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.common.ScoreManager;

public class ActiveChangeTipDialog extends DialogFragment {

    private ImageView ivCancle;
    private RelativeLayout llConfirm;
    private TextView tvConfirm;
    private TextView tv_tip;
    private TextView tv_simple_tip;
    private TextView tvCancle;
    private RelativeLayout rl_cancel;
    private TextView tv_account;

    private String confirm;
    private String content;
    private boolean isTip;
    private double active;

    private int width;
    private int height;

    private RelativeLayout layoutScore;

    private FrameLayout adView;
    private LinearLayout ll_ad_tip;


    private Listener listener;
    private SimpleListener simpleListener;

    /**
     * The countdown is driven by msg.what: sending 3 shows "3S", then "2S" and "1S" a second
     * apart. At 0 the label changes to "下次再说" and the close icon gets its click listener through
     * initAction.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                tvCancle.setText("下次再说");
                initAction();
            } else {
                tvCancle.setText(msg.what + "S");
                // The value is decremented before it is sent, so each message carries the next
                // second to show.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    /**
     * Leaves confirm and content null, isTip false and active 0, so the dialog opens in score mode
     * with the layout's default texts.
     */
    public ActiveChangeTipDialog() {

    }

    /**
     * Values are kept in fields only; active is the earned amount that onResume counts up to.
     */
    public ActiveChangeTipDialog(String confirm, String content, boolean isTip, double active) {
        this.confirm = confirm;
        this.content = content;
        this.isTip = isTip;
        this.active = active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_active_tip, container, false);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        llConfirm = (RelativeLayout) view.findViewById(R.id.ll_confirm);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_simple_tip = (TextView) view.findViewById(R.id.tv_simple_tip);
        layoutScore = (RelativeLayout) view.findViewById(R.id.rl_score);
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        adView = (FrameLayout) view.findViewById(R.id.view_ad);
        ll_ad_tip = view.findViewById(R.id.ll_ad_tip);
        rl_cancel = view.findViewById(R.id.rl_cancel);
        ivCancle = (ImageView) view.findViewById(R.id.iv_cancle);

        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_simple_tip.setText(content);
        }

        initConfirmAction();
        llConfirm.setAnimation(shakeAnimation());
        // Starts the countdown; until it reaches 0 the close icon has no click listener.
        mHandler.sendEmptyMessage(3);

        if (isTip) {
            layoutScore.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            tv_simple_tip.setVisibility(View.VISIBLE);
        } else {
            layoutScore.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_simple_tip.setVisibility(View.GONE);
            // Tip text priority: the fixed text when the confirm label is "继续获得积分", a default text
            // when content is empty, and otherwise content parsed as HTML.
            if (tvConfirm.getText().equals("继续获得积分")) {
                tv_tip.setText("继续获得积分（点击后继续观看广告）");
            } else if ((TextUtils.isEmpty(content))) {
                tv_tip.setText("立即翻倍（点击后继续观看广告）");
            } else {
                tv_tip.setText(Html.fromHtml(content));
            }
        }


        InfoFlowAdHelper.initAd(getActivity(), adView);


        return view;
    }

    /**
     * 摇摆动画效果
     */
    public static Animation shakeAnimation() {
        // Rotates 0 to 4 degrees about the view center; CycleInterpolator(3) makes three
        // back-and-forth swings in each 1000 ms pass, repeated without end.
        Animation animation = new RotateAnimation(0, 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        return animation;
    }

    private void initConfirmAction() {
        llConfirm.setOnClickListener(v -> {

            // Dismisses before calling back. When both listeners are set, both onConfirm methods
            // run, Listener first.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }

            if(simpleListener != null)
                simpleListener.onConfirm();
        });
    }

    private void initAction() {
        ivCancle.setOnClickListener(v -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAnim makes the sound and counting run only once per instance, so coming back from
        // another screen does not replay them; tip mode never runs them.
        if (isTip || isAnim) {
            return;
        }

        try {
            //播放金币音效
            if (getActivity() != null) {
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.base_coin_drop);
                if (mediaPlayer != null) {
                    // The player releases itself when playback ends, so no reference to it is
                    // kept.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        runFloat(0, active, 800, tv_account);
        isAnim = true;
        // The shared score TextViews from BaseApplication count from the total minus active up to
        // the current total, so they show the increase; each one is skipped when null.
        TextView mineScoreTv =  BaseApplication.getMineScoreTv();
        if(mineScoreTv != null) {
            if(!getActivity().isDestroyed()) {
                double toScore = ScoreManager.getInstance().getScore();
                runFloat(toScore - active, toScore,500,mineScoreTv);
            }
        }
        TextView welfareScoreTv = BaseApplication.getWelfareScoreTv();
        if(welfareScoreTv != null) {
            if(!getActivity().isDestroyed()) {
                double toScore = ScoreManager.getInstance().getScore();
                runFloat(toScore - active, toScore,500,welfareScoreTv);
            }
        }
    }

    /**
     * Animates textView from originalScore to toScore over time ms, choosing the style by the
     * current total score. Below 8000 it animates integers (values truncated). At 8000 or above it
     * animates floats when starting from 0, and otherwise just sets the formatted score string
     * with no animation. Example: a total of 100 with active 25.6 counts tv_account from 0 to 25
     * and a score view from 74 to 100; a total of 9000 counts tv_account from 0.0 to 25.6 as
     * floats and sets the score views to getScoreStr().
     */
    private void runFloat(double originalScore,double toScore,long time,TextView textView) {
        ValueAnimator animatorMine;
        if(originalScore == 0){
            if (ScoreManager.getInstance().getScore() < 8000) {
                animatorMine = ValueAnimator.ofInt((int) originalScore, (int) toScore);
            } else {
                animatorMine = ValueAnimator.ofFloat((float) originalScore, (float) toScore);
            }
            animatorMine.setDuration(time);
            animatorMine.addUpdateListener(animation -> {
                // The animated value is shown with toString, so float runs display decimals such
                // as 12.8.
                textView.setText(animation.getAnimatedValue().toString());
            });
            animatorMine.start();
        }else {
            if (ScoreManager.getInstance().getScore() < 8000) {
                animatorMine = ValueAnimator.ofInt((int) originalScore, (int) toScore);
                animatorMine.setDuration(time);
                animatorMine.addUpdateListener(animation -> {
                    textView.setText(animation.getAnimatedValue().toString());
                });
                animatorMine.start();
            } else {
                textView.setText(ScoreManager.getInstance().getScoreStr());
            }
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSimpleListener(SimpleListener listener) {
        this.simpleListener = listener;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public interface SimpleListener {
        void onConfirm();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is 85 percent of the screen width, so 1080 px gives 918 px, centered with the
        // height wrapping the content.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.85);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Set after the first score animation in onResume.
     */
    private boolean isAnim;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler stops updating the views after the
        // dialog is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        adView.removeAllViews();
    }
}
