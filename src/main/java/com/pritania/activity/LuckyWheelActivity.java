/*
 * Runs a lucky-wheel screen where each finished spin uses up one stored spin and turns a weighted
 * random stop into a score reward or activity points. rotate() starts the wheel, waits three
 * seconds and picks the stop. The RotateImageListener set in initLayout then updates the stored
 * counters and the label, and calls the score or activity model. Rewarded video ads grant extra
 * spins, double a score reward, or add activity points. isRotating, shared by rotate() and the
 * listener, keeps one spin at a time. With AdConfig.OPEN_AD false, plain dialogs replace the ad
 * paths.
 */
package com.pritania.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.luckywheel.LuckyWheelLayout;
import com.pritania.widget.luckywheel.RotateImageListener;

import java.util.Random;

public class LuckyWheelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.ll_add_time)
    LinearLayout mLlAddTime;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout mLuckyWheel;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    /**
     * Set in rotate() and cleared by rotateEnd or rotateTimeout. While it is true, further taps on
     * the spin controls are ignored.
     */
    boolean isRotating = false;

    @Override
    protected void initLayout() {
        // These three views have no @BindView field, so they are looked up directly, and all share
        // onClick.
        findViewById(R.id.ll_go).setOnClickListener(this);
        findViewById(R.id.iv_rotate).setOnClickListener(this);
        findViewById(R.id.ll_add_time).setOnClickListener(this);

        mTvTitleRight.setOnClickListener(this);
        mTvTitleRight.setText("活动规则");
        mTvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTvTitleRight.setBackgroundResource(R.drawable.shape_blue_corners_left_16);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Shows the remaining spin count before the first spin.
        updateView();
        mLuckyWheel.setRotateListener(new RotateImageListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position) {
                // The flag is cleared before any reward work, so a new spin can start while the
                // dialogs and model calls below are still pending.
                isRotating = false;
                // A spin is used up only when the wheel actually stops, and a timeout leaves the
                // count unchanged.
                SpLuckyWheelTimes.reduceTimes();
                // A separate draw counter is incremented, and a daily-task event posted, only
                // while that counter reads below 3.
                if (SpLuckyWheelTimes.getLuckyWheelDrawTimes() < 3) {
                    SpLuckyWheelTimes.addLuckyWheelDrawTimes();
                    EventBusHelper.post(new DailyTaskStatusEvent());
                }
                updateView();

                // Stop 6, the rarest stop chosen in rotate(), grants 8 activity points instead of
                // score.
                if (position == 6) {
                    getActive(8);
                } else {
                    // Other stops take their score from getRewardScore. For example, stop 8 gives
                    // 188, sent as the string "188.0" because the value is a double.
                    double score = getRewardScore(position);
                    ScoreModel scoreModel = new ScoreModel();

                    scoreModel.addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1,bean -> {
                        // With ads on, the user is offered a rewarded video. On reward, a second
                        // addScore call sends the bean's reward times two, so a 188 reward leads
                        // to a request for 376.0.
                        if (AdConfig.OPEN_AD) {
                            DialogUtil.showDoubleKillDialog(getSupportFragmentManager(),
                                    bean.getRewardScore(),
                                    new ScoreChangeTipDialog.Listener(){

                                        @Override
                                        public void onConfirm() {
                                            AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBack() {
                                                @Override
                                                public void onReward() {
                                                    new ScoreModel().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1,scoreBean -> {
                                                        DialogUtil.showLoopDialog(LuckyWheelActivity.this, getSupportFragmentManager(), scoreBean.getRewardScore());
                                                    });
                                                }

                                                @Override
                                                public void onAdClicked() {
                                                }

                                                @Override
                                                public void onAdShow() {
                                                }

                                                @Override
                                                public void onError(String s) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            // Without ads the reward is only announced, and the dialog's callback
                            // does nothing.
                            DialogUtil.showFreeDialog(LuckyWheelActivity.this, "恭喜您 获得迷你点" + bean.getRewardScore(), "知道了", new CallBack() {
                                @Override
                                public void call(Object o) {
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void beforeDrawALottery(ImageView miniGameImageView) {

            }

            @Override
            public void rotateTimeout() {
                // A timeout frees the wheel for another try without using up a stored spin.
                isRotating = false;
                ToastUtil.show("请重新再试!");
            }
        });
        // Without ads the add-spin entry is hidden, so the user cannot reach onClick's ll_add_time
        // branch.
        if (AdConfig.OPEN_AD) {
            InfoFlowAdHelper.initAd(this, mFlAd);
        } else {
            mLlAddTime.setVisibility(View.GONE);
        }
    }

    //获得活跃度
    final void getActive(int activeCount) {
        // Credits activeCount activity points through ActiveModel, then offers a rewarded video.
        // Each completed video calls getActive(1) again, so the user can keep watching ads for one
        // more point each time.
        ActiveModel.getInstance().addActiveCheckLogin(this, ActiveModel.TYPE_ACTIVE_LUCKY_WHEEL, activeCount, true, new Callable<ActiveBean>() {
            @Override
            public void call(ActiveBean arg) {
                DialogUtil.showFreeDialog(LuckyWheelActivity.this, "活跃度+" + activeCount, "继续看广告获取活跃度", new CallBack() {
                    @Override
                    public void call(Object o) {
                        AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBack() {
                            @Override
                            public void onReward() {
                                getActive(1);
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onError(String s) {
                            }
                        });
                    }
                });
            }
        });
    }

    // 更新界面数据
    final void updateView() {
        // The null check keeps late callbacks, such as ad rewards arriving after the bound label
        // is cleared, from failing.
        if (mTvTimes != null) {
            mTvTimes.setText("剩余次数：" + SpLuckyWheelTimes.getTimes());
        }
    }

    /**
     * Shows fixed rule text in a dialog opened from the title bar's right-hand text view.
     */
    private void showRuleDialog(FragmentManager manager) {
        String msg = "用户参与本活动，即表示已理解并同意活动规则。每位用户需严格遵守活动规则并完成活动任务后才能获得奖励。参与活动即有机会获得迷你点等奖品，若发现作弊行为则扣除奖励。在法律许可范围内，活动的最终解释权归本APP所有";
        DialogUtil.showRuleDialog(manager, msg);
    }


    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as too fast for this view id are dropped before
        // dispatch.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            // Both ll_go and iv_rotate start a spin.
            case R.id.ll_go:
            case R.id.iv_rotate:
                rotate();
                break;
            case R.id.ll_add_time:
                // Passing false skips the not-enough prompt and goes straight to the ad, since the
                // user asked for more spins.
                addRotateTime(false);
                break;

            case R.id.tv_title_right:
                showRuleDialog(getSupportFragmentManager());
                break;
        }
    }

    //开始转动转盘
    final void rotate() {
        // Taps during a spin are ignored until rotateEnd or rotateTimeout clears the flag.
        if (isRotating) {
            return;
        }

        if (SpLuckyWheelTimes.getTimes() >= 1) {
            isRotating = true;
            mLuckyWheel.startRotate();
            // The wheel spins for 3000 ms before a stop is chosen. If mLuckyWheel has been cleared
            // by then, the callback does nothing.
            mLuckyWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLuckyWheel == null) {
                        return;
                    }

                    Random random = new Random();
                    // result runs from 1 to 12. Stop 3 has a 6/12 = 50% chance, stop 8 has 3/12 =
                    // 25%, stop 5 has 2/12 ≈ 16.7%, and stop 6 has 1/12 ≈ 8.3%.
                    int result = random.nextInt(12) + 1;
                    if (result <= 6) {
                        mLuckyWheel.startDrawALottery(3);
                    } else if (result <= 9) {
                        mLuckyWheel.startDrawALottery(8);
                    } else if (result <= 11) {
                        mLuckyWheel.startDrawALottery(5);
                    } else {
                        mLuckyWheel.startDrawALottery(6);
                    }
                }
            }, 3000);
        } else {
            // With no spins left, the user is prompted to earn one.
            addRotateTime(true);
        }
    }

    private void addRotateTime(boolean showNotEnoughDialog) {
        // Only with ads on can a spin be earned. Each rewarded video adds one spin, refreshes the
        // label and offers to spin right away through rotate(), which checks the count again.
        if (AdConfig.OPEN_AD) {
            if (showNotEnoughDialog) {
                // The prompt comes first only when rotate() found no spins left.
                DialogUtil.showFreeDialog(this, "次数不足，赶紧看广告赚次数吧", "立即领取", o ->
                        AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBack() {
                            @Override
                            public void onReward() {
                                SpLuckyWheelTimes.addTimes();
                                updateView();
                                DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", o -> rotate());
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onError(String s) {
                            }
                        }));
            } else {
                AdManage.getInstance().showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBack() {
                    @Override
                    public void onReward() {
                        SpLuckyWheelTimes.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", o -> rotate());
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onError(String s) {
                    }
                });
            }
        } else {
            // Without ads there is no way to earn more spins here, so the dialog only tells the
            // user to come back tomorrow.
            DialogUtil.showFreeDialog(this, "次数不足，明天再来吧", "知道了", new CallBack() {
                @Override
                public void call(Object o) {
                }
            });

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    /**
     * Maps a stop to score: 3 gives 100, 8 gives 188, 5 gives 288, and any other value falls back
     * to 100. rotateEnd handles stop 6 separately, so stop 6 never reaches this method.
     */
    public int getRewardScore(int point) {
        int rewardScore = 100;
        switch (point) {
            case 3:
                rewardScore = 100;
                break;
            case 8:
                rewardScore = 188;
                break;
            case 5:
                rewardScore = 288;
                break;
        }
        return rewardScore;
    }

}
