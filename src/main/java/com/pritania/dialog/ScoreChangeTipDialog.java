/*
 * Shows the result of a reward in one of two forms: a plain tip when isTip is set, or a score
 * panel that counts up the gained amount, plays a coin sound and updates the app-wide score text.
 * The confirm area shakes without end and calls both optional listeners. The cancel label counts
 * down 3 seconds through mHandler before it becomes clickable and calls Listener.onCancel.
 * onResume runs the sound and the count-up animations only once per instance, guarded by isAnim.
 * onDestroy drops any pending countdown messages and empties the ad container.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;

public class ScoreChangeTipDialog extends DialogFragment {

    /**
     * confirm replaces the layout's default button text when non-empty, and the checks below test
     * the button's text for keywords, not this field.
     */
    private String confirm;
    private String content;
    private TextView tvCancle,tvConfirm,tv_tip,tv_simple_tip;
    private RelativeLayout layoutScore,llConfirm;
    private TextView tv_account;
    /**
     * True selects the plain tip layout and also skips the sound and the animations in onResume.
     */
    private boolean isTip;
    /**
     * The amount gained. It is counted up from 0 in the dialog, and it is subtracted from the
     * current total to find where the global score view's count starts.
     */
    private double score;
    /**
     * Set after the first animation run, so a later onResume, for example after returning from an
     * ad, does not replay it.
     */
    private boolean isAnim;
    private FrameLayout adView;
    private TextView tv_coin_type;

    public ScoreChangeTipDialog() {

    }

    public ScoreChangeTipDialog(String confirm, String content,boolean isTip,double score) {
        this.confirm = confirm;
        this.content = content;
        this.isTip = isTip;
        this.score = score;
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
        View view = inflater.inflate(R.layout.dialog_score_tip, container, false);

        tvCancle = view.findViewById(R.id.tv_cancle);
        llConfirm = view.findViewById(R.id.ll_confirm);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_simple_tip = view.findViewById(R.id.tv_simple_tip);
        layoutScore = view.findViewById(R.id.rl_score);
        tv_account = view.findViewById(R.id.tv_account);
        adView = view.findViewById(R.id.view_ad);
        tv_coin_type = view.findViewById(R.id.tv_coin_type);

        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }

        if (!TextUtils.isEmpty(content)) {
            tv_simple_tip.setText(content);
        }

        initConfirmAction();

        llConfirm.setAnimation(shakeAnimation());
        // Starts the countdown with what = 3: the handler shows "3S", "2S" and "1S" one second
        // apart, and on reaching 0 it sets the final label and wires the click, so cancel cannot
        // be tapped for about 3 seconds.
        mHandler.sendEmptyMessage(3);

        // The coin-type label switches only when the button text, default or overridden, contains
        // the 活跃度 keyword.
        if (tvConfirm.getText().toString().contains("活跃度")) {
            tv_coin_type.setText("活跃度");
        }

        if (isTip) {
            layoutScore.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            tv_simple_tip.setVisibility(View.VISIBLE);
        } else {
            layoutScore.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_simple_tip.setVisibility(View.GONE);
            // Inside the score layout, a button text with 继续获得 picks a continue-style tip, and the
            // 活跃度 keyword chooses between its two wordings.
            if (tvConfirm.getText().toString().contains("继续获得")) {
                if (tvConfirm.getText().toString().contains("活跃度")) {
                    tv_tip.setText("继续获得活跃度（点击后继续观看广告）");
                } else {
                    tv_tip.setText("继续获得迷你点（点击后继续观看广告）");
                    // A content string containing 再观看 is also shown, parsed as HTML, in the simple
                    // tip below the score.
                    if (content != null && content.contains("再观看")){
                        tv_simple_tip.setVisibility(View.VISIBLE);
                        tv_simple_tip.setText(Html.fromHtml(content));
                    }
                }
            }else {
                if (TextUtils.isEmpty(content)) {
                    tv_tip.setText("立即翻倍（点击后继续观看广告）");
                    if (content != null && content.contains("再观看")){
                        tv_simple_tip.setVisibility(View.VISIBLE);
                        tv_simple_tip.setText(Html.fromHtml(content));
                    }
                }else {
                    // A non-empty content string replaces the default tip and is rendered as HTML,
                    // so tags in it affect the styling.
                    tv_tip.setText(Html.fromHtml(content));
                }
            }
        }

        InfoFlowAdHelper.initAd(getActivity(), adView);

        return view;
    }

    /**
     * Rotates the view between +4 and -4 degrees around its own center. CycleInterpolator(3) makes
     * three back-and-forth swings in each 1000 ms pass, and INFINITE repeats the pass until the
     * view is gone.
     */
    public static Animation shakeAnimation(){

        Animation rotateAnimation = new RotateAnimation(0, 4,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(3));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000); // 设置动画时长
        return rotateAnimation;
    }

    public interface Listener {
        void onCancel();
        void onConfirm();
    }

    public interface SimpleListener {
        void onConfirm();
    }

    private Listener listener;
    private SimpleListener simpleListener;

    /**
     * Closes the dialog first and then calls the full Listener and the SimpleListener in turn;
     * either may be null, and when both are set both run.
     */
    private void initConfirmAction() {
        llConfirm.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onConfirm();
            }

            if (null != simpleListener) {
                simpleListener.onConfirm();
            }
        });
    }

    /**
     * Uses msg.what as the number of seconds left. Each message sets the label and posts what - 1
     * after 1000 ms until it reaches 0. The no-arg Handler binds to the looper of the thread that
     * builds the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                tvCancle.setText("下次再说");
                initAction();
                return;
            }
            tvCancle.setText(msg.what + "S");
            mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
        }
    };

    /**
     * Wired only when the countdown reaches 0. The dismiss call is wrapped in try/catch so a
     * failure there still lets onCancel run.
     */
    private void initAction() {
        tvCancle.setOnClickListener(view -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != listener) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isTip) {
            if (!isAnim) {
                try {
                    if (getActivity() != null) {
                        // MediaPlayer.create returns null when the player cannot be prepared. When
                        // it succeeds, the completion listener releases it after the sound has
                        // played.
                        MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.base_coin_drop);
                        if (null != mediaPlayer) {
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mediaPlayer.start();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                //加分动画
                runFloat(0, score, 800, tv_account);
                isAnim = true;

                // The global score view is held by BaseApplication and may be null. The destroyed
                // check keeps the animation off an activity that is being torn down.
                TextView mineScoreTv = BaseApplication.getMineScoreTv();
                if (null != mineScoreTv && !getActivity().isDestroyed()) {

                    // 活跃度弹框不需要覆盖总资产
                    if (!tvConfirm.getText().toString().contains("活跃度")) {
                        double finalScore = ScoreManager.getInstance().getScore();
                        // Starts from the total before the reward, for example total 1200 and
                        // score 200 animate from 1000 to 1200. If the total equals score, the
                        // start is 0 and runFloat takes its count-up branch.
                        runFloat(finalScore - score, finalScore, 500, mineScoreTv);
                    }
                }
            }
        }
    }

    /**
     * With start 0 it animates integers from start to end, casting the doubles by truncation (12.7
     * becomes 12), and writes each value. Otherwise, when the total is below 8000, it runs an
     * animator whose frames write ScoreManager's current score string. At 8000 or more it writes
     * SpScore's string once without animating.
     */
    private void runFloat(double start, double end, long duration, TextView textView) {
        if (start == 0) {
            ValueAnimator animator;
            if (ScoreManager.getInstance().getScore() < 8000) {
                animator = ValueAnimator.ofInt((int) start, (int) end);
            } else {
                animator = ValueAnimator.ofInt((int) start, (int) end);
            }
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                textView.setText(animation.getAnimatedValue().toString());
            });
            animator.start();
        } else {
            if (ScoreManager.getInstance().getScore() < 8000) {
                // 开启动画效果
                ValueAnimator animator = ValueAnimator.ofInt((int) start, (int) end);
                animator.setDuration(duration);
                animator.addUpdateListener(animation -> {
                    textView.setText(ScoreManager.getInstance().getScoreStr());
                });
                animator.start();
            } else {
                textView.setText(SpScore.getNoZeroScoreStr());
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog的位置和宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * 0.88);
        // WRAP_CONTENT lets the height follow whichever of the tip or score layouts is visible.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown messages so the handler does not update tvCancle after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        adView.removeAllViews();
    }
}
