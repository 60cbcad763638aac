/*
 * Runs a rewards screen built around seven balls: five video balls, a sign-in ball and a share
 * ball. Each ball moves through statuses stored by BallManager: DEFAULT, then MATURE after a
 * rewarded ad, a sign-in or a share, then GONE once caught with an animation that sends activity
 * points through ActiveModel. initBallStatus paints one ball from its stored status.
 * initAllBallStatus repaints all of them and, when any ball is mature, swaps the current-activity
 * panel for the collect-all button; every status change here ends in a call to it. One click
 * handler routes taps to feature screens, ball catches and two exchanges between score and
 * activity, and EventBus delivers ball-status events and sign-in data between initLayout and
 * onDestroy.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.cache.SpActive;
import com.pritania.cache.user.SpUser;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.SignDataBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.SignHelper;
import com.pritania.widget.MyMarqueeView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeFragment extends BaseFragment {
    /**
     * Bound to the iv_miao_sha view. This class only sets its visibility; its taps arrive in
     * onViewClicked by view id.
     */
    @BindView(R.id.iv_miao_sha)
    ImageView mIvDaKa;


    /**
     * Marquee lines, filled in initLayout and handed again to the marquee by onResume. After
     * initLayout it holds 14 entries: 11 generated lines, one fixed line after the sixth and two
     * fixed lines at the end.
     */
    private List<String> marList = new ArrayList<>();
    /**
     * Supplies the random amounts for the marquee lines only; shapeApp creates its own Random for
     * share rewards.
     */
    private Random random = new Random();
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.marqueeView)
    MyMarqueeView marqueeView;
    @BindView(R.id.tv_click_receive)
    TextView mTvClickReceive;
    @BindView(R.id.ll_current_active)
    LinearLayout mLlCurrentActive;
    @BindView(R.id.ll_cat)
    LinearLayout mLlCat;
    @BindView(R.id.tv_active_cat)
    TextView mTvActiveCat;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_watch_video5)
    LinearLayout mLlWatchVideo5;
    @BindView(R.id.tv_watch_video5)
    TextView mTvWatchVideo5;
    @BindView(R.id.tv_watch_video4)
    TextView mTvWatchVideo4;
    @BindView(R.id.ll_watch_video4)
    LinearLayout mLlWatchVideo4;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.ll_watch_video3)
    LinearLayout mLlWatchVideo3;
    @BindView(R.id.tv_watch_video3)
    TextView mTvWatchVideo3;
    @BindView(R.id.tv_watch_video2)
    TextView mTvWatchVideo2;
    @BindView(R.id.ll_watch_video2)
    LinearLayout mLlWatchVideo2;
    @BindView(R.id.tv_watch_video1)
    TextView mTvWatchVideo1;
    @BindView(R.id.ll_watch_video1)
    LinearLayout mLlWatchVideo1;
    @BindView(R.id.iv_suipian)
    ImageView mIvSuiPian;
    @BindView(R.id.iv_lucky_wheel)
    ImageView mIvLuckyWheel;
    @BindView(R.id.iv_one_line)
    ImageView mIvOneLine;
    @BindView(R.id.iv_da_ti)
    ImageView mIvDaTi;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;
    @BindView(R.id.iv_refresh_ball)
    ImageView mIvRefreshBall;

    @BindView(R.id.iv_zero_bidding)
    ImageView mZeroBidding;
    /**
     * Latest sign-in data received through onGetMessage. It stays null until such an event
     * arrives, and whatever it holds at tap time is put into the CardCollectActivity intent.
     */
    private SignDataBean mSignData = null;

    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected void initLayout() {
        // Registered before anything else so that BallStatusEvent and SignDataBean posts reach
        // this fragment; the matching unregister is in onDestroy.
        EventBusHelper.register(this);
        // The score and activity TextViews are handed to BaseApplication, and each hand-over is
        // followed by an update call, so their text is filled by BaseApplication rather than by
        // this fragment.
        BaseApplication.setFreeTakeScoreTv(mTvScore);
        BaseApplication.updateScore();
        BaseApplication.setTvActiveFreeTake(mTvActive);
        BaseApplication.setTvActiveCat(mTvActiveCat);
        BaseApplication.updateActive();
        // The loop runs 11 times (i from 0 to 10). num is a multiple of 10 from 0 to 490 and the
        // shown reward is num * 100; for example, nextInt returning 7 gives 70 activity and 7000
        // points. After the entry for i == 5 a fixed line is inserted.
        for (int i = 0; i <= 10; i++) {
            int num = random.nextInt(50) * 10;
            // The user name in each line comes from a generated uid passed through
            // DesensitizationUtils.getShowName.
            marList.add(String.format("用户%s用%d活跃度，兑换了%d迷你点", DesensitizationUtils.getShowName(CommonUtil.genUid()), num, num * 100));
            if (i == 5) {
                marList.add(String.format("七天轻松拿10000迷你点"));
            }
        }
        marList.add(String.format("用户%s用%d活跃度，兑换了%d迷你点", DesensitizationUtils.getShowName(CommonUtil.genUid()), 300, 20000));
        marList.add(String.format("七天轻松拿10000迷你点"));
        marqueeView.startWithList(marList);
        // The listener ignores position, so any marquee item opens ExchangeDetailActivity.
        marqueeView.setOnItemClickListener((position, textView) -> {
            toLinkPageNormal(ExchangeDetailActivity.class);
        });
        // IS_SKIN only ever shows the zero-bidding entry. With OPEN_AD off, the else branch below
        // hides it again, so it stays visible only when IS_SKIN is set and OPEN_AD is on.
        if (Constant.IS_SKIN) {
            mZeroBidding.setVisibility(View.VISIBLE);
        }
        // With ads on, every ad-driven entry is shown. With ads off they are hidden, and share is
        // also hidden unless OPEN_SHARE is set. The lucky wheel is not in the hide list, so with
        // ads off it keeps its layout visibility.
        if (AdConfig.OPEN_AD) {
            mLlWatchVideo1.setVisibility(View.VISIBLE);
            mLlWatchVideo2.setVisibility(View.VISIBLE);
            mLlWatchVideo3.setVisibility(View.VISIBLE);
            mLlWatchVideo4.setVisibility(View.VISIBLE);
            mLlWatchVideo5.setVisibility(View.VISIBLE);
            mIvLuckyWheel.setVisibility(View.VISIBLE);
            mIvSuiPian.setVisibility(View.VISIBLE);
            mIvOneLine.setVisibility(View.VISIBLE);
            mIvDaTi.setVisibility(View.VISIBLE);
            mIvClockIn.setVisibility(View.VISIBLE);
            mIvDaKa.setVisibility(View.VISIBLE);
        } else {
            mLlWatchVideo1.setVisibility(View.GONE);
            mLlWatchVideo2.setVisibility(View.GONE);
            mLlWatchVideo3.setVisibility(View.GONE);
            mLlWatchVideo4.setVisibility(View.GONE);
            mLlWatchVideo5.setVisibility(View.GONE);
            mIvSuiPian.setVisibility(View.GONE);
            mIvOneLine.setVisibility(View.GONE);
            mIvDaKa.setVisibility(View.GONE);
            mIvDaTi.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
            mZeroBidding.setVisibility(View.GONE);
            if (!Constant.OPEN_SHARE) {
                mLlShare.setVisibility(View.GONE);
            }
        }
        // Runs after both branches above, so on the vivo channel share is hidden whatever the
        // flags say.
        if (TextUtils.equals("vivo", ChannelPlug.getChannel(getContext()))) {
            mLlShare.setVisibility(View.GONE);
        }
        if (!AdConfig.OPEN_AD) {
            // INVISIBLE rather than GONE keeps the refresh button's space in the layout while
            // hiding it.
            mIvRefreshBall.setVisibility(View.INVISIBLE);
        } else {
            mIvRefreshBall.setAnimation(AnimationUtil.scaleBox());
        }
        // initAllBallStatus runs first because refreshAnimation only shakes containers that are
        // already visible when it is called.
        initAllBallStatus();
        refreshAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The marquee is stopped only while the host activity still exists; onResume starts it
        // again.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marquee restarts only when it is not flipping, reusing the same marList, so a resume
        // without a prior stop leaves a running marquee alone.
        if (marqueeView != null && !marqueeView.isFlipping()) {
            marqueeView.startWithList(marList);
        }
    }

    /**
     * Gives each ball container that is visible at call time a shakeBall animation; hidden
     * containers get none. It is called from initLayout and again from refreshBallStatus after
     * hidden video balls reappear.
     */
    private void refreshAnimation() {
        if (mLlSignIn.getVisibility() == View.VISIBLE) {
            mLlSignIn.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo1.getVisibility() == View.VISIBLE) {
            mLlWatchVideo1.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo2.getVisibility() == View.VISIBLE) {
            mLlWatchVideo2.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo3.getVisibility() == View.VISIBLE) {
            mLlWatchVideo3.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo4.getVisibility() == View.VISIBLE) {
            mLlWatchVideo4.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlWatchVideo5.getVisibility() == View.VISIBLE) {
            mLlWatchVideo5.setAnimation(AnimationUtil.shakeBall());
        }
        if (mLlShare.getVisibility() == View.VISIBLE) {
            mLlShare.setAnimation(AnimationUtil.shakeBall());
        }
    }


    /**
     * Handled on the main thread because it touches views. The event's content is not read; any
     * BallStatusEvent simply repaints every ball from BallManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBallStatusEvent(BallStatusEvent event) {
        initAllBallStatus();
    }

    /**
     * Repaints balls from their stored statuses, chooses between the activity panel and the
     * collect-all button, then asks BaseApplication to refresh the activity text. Every reward and
     * catch path in this class ends here.
     */
    final void initAllBallStatus() {
        // Video balls are repainted only when OPEN_AD is on; otherwise they keep the GONE set in
        // initLayout. The share ball is likewise repainted only with OPEN_SHARE, while the sign-in
        // ball is always repainted.
        if (AdConfig.OPEN_AD) {
            initBallStatus(BallManager.BALL_WATCH_VIDEO_1, mLlWatchVideo1, mTvWatchVideo1);
            initBallStatus(BallManager.BALL_WATCH_VIDEO_2, mLlWatchVideo2, mTvWatchVideo2);
            initBallStatus(BallManager.BALL_WATCH_VIDEO_3, mLlWatchVideo3, mTvWatchVideo3);
            initBallStatus(BallManager.BALL_WATCH_VIDEO_4, mLlWatchVideo4, mTvWatchVideo4);
            initBallStatus(BallManager.BALL_WATCH_VIDEO_5, mLlWatchVideo5, mTvWatchVideo5);
        }
        initBallStatus(BallManager.BALL_SIGN_IN, mLlSignIn, mTvSignIn);
        if (Constant.OPEN_SHARE) {
            initBallStatus(BallManager.BALL_SHARE, mLlShare, mTvShare);
        }
        // When any ball is mature, the current-activity panel gives way to the collect-all button,
        // and the other way round otherwise. The null checks let this run even when those bindings
        // are absent.
        if (isHaveMatureBall()) {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.GONE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlCurrentActive != null) {
                mLlCurrentActive.setVisibility(View.VISIBLE);
            }
            if (mTvClickReceive != null) {
                mTvClickReceive.setVisibility(View.GONE);
            }
        }
        // Refreshes the activity count last, so it reflects points sent by any catch that led to
        // this repaint.
        BaseApplication.updateActive();
    }

    /**
     * Checks all seven balls in a fixed order and returns true at the first mature one. It does
     * not consult OPEN_AD or OPEN_SHARE, so a stored mature status counts even for a ball that
     * initAllBallStatus did not repaint.
     */
    private boolean isHaveMatureBall() {
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_2) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_3) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_4) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_5) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_SHARE) == BallManager.BALL_STATUS_MATURE) {
            return true;
        }
        return false;
    }

    /**
     * Maps a stored status to views: DEFAULT is visible with a gray ball, MATURE is visible with a
     * yellow ball, and GONE is hidden with its colors left as they were. Any other status leaves
     * both views untouched, and null views are skipped.
     */
    private void initBallStatus(int index, LinearLayout linearLayout, TextView textView) {
        switch (BallManager.getInstance().getBallStatus(index)) {
            case BallManager.BALL_STATUS_DEFAULT:
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.mipmap.ic_ball_gray);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_888888));
                }
                break;
            case BallManager.BALL_STATUS_MATURE:
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.mipmap.ic_ball_yellow);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_d7752a));
                }
                break;
            case BallManager.BALL_STATUS_GONE:
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Plays a rewarded ad for the given ball. onReward promotes the ball only from DEFAULT to
     * MATURE, so a reward can never revive a GONE ball or downgrade a mature one. The error, show
     * and click callbacks do nothing, so a failed ad leaves the ball DEFAULT and it can be tapped
     * again.
     */
    private void showVideo(int ball) {
        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
            @Override
            public void onReward() {
                if (BallManager.getInstance().getBallStatus(ball) == BallManager.BALL_STATUS_DEFAULT) {
                    BallManager.getInstance().saveBallStatus(ball, BallManager.BALL_STATUS_MATURE);
                }
                initAllBallStatus();
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }


    @OnClick({R.id.ll_watch_video1, R.id.ll_watch_video2, R.id.ll_watch_video3, R.id.ll_watch_video4, R.id.ll_watch_video5,
            R.id.ll_sign_in, R.id.tv_click_receive, R.id.tv_explain, R.id.ll_share,
            R.id.iv_suipian, R.id.iv_miao_sha, R.id.iv_lucky_wheel, R.id.iv_one_line,
            R.id.iv_da_ti, R.id.iv_clock_in, R.id.iv_zero_bidding, R.id.iv_refresh_ball, R.id.tv_exchange,
            R.id.tv_exchange_coin})
    public void onViewClicked(View view) {
        // When FastClickUtil reports a fast click for this view id, the whole tap is dropped
        // before any branch runs.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Feature entries share one pattern: a logged-in user opens the activity, anyone else
            // is sent to the login screen.
            case R.id.iv_zero_bidding:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(ZeroBiddingActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_miao_sha:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(MiaoshaActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_lucky_wheel:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(LuckyWheelActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_one_line:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(OneLineActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_da_ti:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(AnswerActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_clock_in:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            // The card collection screen receives the latest SignDataBean under the key
            // "SignDataBean", which is null if no sign-in event has arrived yet.
            case R.id.iv_suipian:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                Intent cardActivity = new Intent(getActivity(), CardCollectActivity.class);
                cardActivity.putExtra( "SignDataBean", mSignData );
                startActivity(cardActivity);
                break;
            // Asks for confirmation first and then plays a rewarded ad; only onReward leads to
            // refreshBallStatus, so a failed or skipped ad changes nothing.
            case R.id.iv_refresh_ball:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                DialogUtil.showFreeDialog(getContext(), "确定看广告刷新气泡吗？", "确定", unused -> AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                    @Override
                    public void onReward() {
                        refreshBallStatus();
                    }

                    @Override
                    public void onError(String s) {
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                }));
                break;
            // A video ball tap depends on its status: DEFAULT plays an ad to mature it, MATURE
            // catches it, and GONE or any other status does nothing. The catch offsets are scaled
            // from the collect-all button's coordinates.
            case R.id.ll_watch_video1:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        showVideo(BallManager.BALL_WATCH_VIDEO_1);
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        // These offsets match the ones catchAllMatureBall uses for the same ball,
                        // so a single catch and a collect-all move the ball alike; change both
                        // together.
                        catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, BallManager.BALL_WATCH_VIDEO_1);
                        break;
                }
                break;
            case R.id.ll_watch_video2:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_2)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        showVideo(BallManager.BALL_WATCH_VIDEO_2);
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(mTvClickReceive.getX() * 4.0f, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, BallManager.BALL_WATCH_VIDEO_2);
                        break;
                }
                break;
            case R.id.ll_watch_video3:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_3)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        showVideo(BallManager.BALL_WATCH_VIDEO_3);
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, BallManager.BALL_WATCH_VIDEO_3);
                        break;
                }
                break;
            case R.id.ll_watch_video4:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_4)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        showVideo(BallManager.BALL_WATCH_VIDEO_4);
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(-mTvClickReceive.getX() * 2f, 30, mLlWatchVideo4, BallManager.BALL_WATCH_VIDEO_4);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_watch_video5:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_5)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        showVideo(BallManager.BALL_WATCH_VIDEO_5);
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2.0f, mLlWatchVideo5, BallManager.BALL_WATCH_VIDEO_5);
                        break;
                    default:
                        break;
                }
                break;
            // A default sign-in ball only opens a dialog that leads to openSignInDialog; nothing
            // in this class marks the sign-in ball mature.
            case R.id.ll_sign_in:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        DialogUtil.showFreeDialog(getContext(), "完成签到才可领取", "立即签到", new CallBack() {
                            @Override
                            public void call(Object o) {
                                openSignInDialog();
                            }
                        });
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(0, mTvClickReceive.getY() * 1.7f, mLlSignIn, BallManager.BALL_SIGN_IN);
                        break;
                }
                break;
            // A default share ball leads to shapeApp, which marks the ball mature only after the
            // share's score has been recorded.
            case R.id.ll_share:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                switch (BallManager.getInstance().getBallStatus(BallManager.BALL_SHARE)) {
                    case BallManager.BALL_STATUS_DEFAULT:
                        DialogUtil.showFreeDialog(getContext(), "完成一次分享才可领取", "立即分享", new CallBack() {
                            @Override
                            public void call(Object o) {
                                shapeApp();
                            }
                        });
                        break;
                    case BallManager.BALL_STATUS_MATURE:
                        catchBall(-mTvClickReceive.getX() * 4.0f, 30, mLlShare, BallManager.BALL_SHARE);
                        break;
                }
                break;
            // Collects every mature ball at once; this button is shown only while isHaveMatureBall
            // is true.
            case R.id.tv_click_receive:
                if (SpUser.checkLogin()) {
                    catchAllMatureBall();
                } else {
                    showLoginDialog();
                }
                break;
            // The rule text can be read without logging in.
            case R.id.tv_explain:
                showActiveRuleDialog(getFragmentManager());
                break;
            case R.id.tv_exchange:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // The activity cost of 1000 points rises with the current score: under 7000 costs
                // 10, under 8500 costs 15, under 9500 costs 30, and anything higher costs 50. For
                // example, a score of 8000 costs 15 activity.
                int levelCost = 10;
                if (ScoreManager.getInstance().getScore() < 7000) {
                    levelCost = 10;
                } else if (ScoreManager.getInstance().getScore() < 8500) {
                    levelCost = 15;
                } else if (ScoreManager.getInstance().getScore() < 9500) {
                    levelCost = 30;
                } else {
                    levelCost = 50;
                }
                // When activity is short of the cost, an info dialog is shown and the exchange
                // stops before any confirmation.
                if (SpActive.getActive() < levelCost) {
                    DialogUtil.showFreeDialog(getContext(), String.format("活跃度达到%d后才可兑换成迷你点", levelCost), "知道了", new CallBack() {
                        @Override
                        public void call(Object o) {
                            return;
                        }
                    });
                    return;
                }
                String rule = String.format("确定使用%d活跃度兑换1000迷你点吗", levelCost);
                // levelCost is reassigned above, so it is copied into an effectively final local
                // that the anonymous callback can capture.
                int finalLevelCost = levelCost;
                DialogUtil.showFreeDialog(getContext(), rule, "确认兑换", new CallBack() {
                    @Override
                    public void call(Object o) {
                        // Activity is checked again on confirmation because the dialog can be
                        // confirmed some time after it was shown.
                        if (SpActive.getActive() < finalLevelCost) {
                            ToastUtil.show(String.format("活跃度达到%d后才可兑换成迷你点", finalLevelCost));
                            return;
                        }
                        // Each step starts inside the previous step's callback: 1000 points are
                        // added, then finalLevelCost is recorded through ActiveModel with
                        // TYPE_SCORE_ACTIVE_EXCHANGE, and only then does the loop dialog show the
                        // reward score from the first response.
                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "1000", ScoreModel.TYPE_SCORE_ACTIVE_EXCHANGE, new Callable<ScoreBean>() {
                            @Override
                            public void call(ScoreBean bean) {
                                ActiveModel.getInstance().addActiveCheckLogin(getContext(), ActiveModel.TYPE_SCORE_ACTIVE_EXCHANGE, finalLevelCost, false, new Callable<ActiveBean>() {
                                    @Override
                                    public void call(ActiveBean activeBean) {
                                        DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), bean.getRewardScore());
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case R.id.tv_exchange_coin:
                // The score cost of 10 activity rises with current activity: under 70 costs 1000,
                // under 120 costs 1500, under 170 costs 2000, under 220 costs 2500, and anything
                // higher costs 3000. For example, 150 activity costs 2000 points.
                int consumeScore = 1000;
                if (SpActive.getActive() < 70) {
                    consumeScore = 1000;
                } else if (SpActive.getActive() < 120) {
                    consumeScore = 1500;
                } else if (SpActive.getActive() < 170) {
                    consumeScore = 2000;
                } else if (SpActive.getActive() < 220) {
                    consumeScore = 2500;
                } else {
                    consumeScore = 3000;
                }
                if (ScoreManager.getInstance().getScore() < consumeScore) {
                    DialogUtil.showFreeDialog(getContext(), String.format("迷你点达到%d后才可兑换成活跃度", consumeScore), "知道了", new CallBack() {
                                @Override
                                public void call(Object o) {
                                    return;
                                }
                            }
                    );
                    return;
                }
                String ruleStr = String.format("确定使用%d迷你点兑换10活跃度吗", consumeScore);
                // consumeScore is reassigned above, so it is copied into an effectively final
                // local for the callbacks.
                int finalExchangeScore = consumeScore;
                DialogUtil.showFreeDialog(getContext(), ruleStr, "确认兑换", new CallBack() {
                    @Override
                    public void call(Object o) {
                        // The score is checked again on confirmation, since it may have changed
                        // while the dialog was open.
                        if (ScoreManager.getInstance().getScore() < finalExchangeScore) {
                            ToastUtil.show(String.format("迷你点达到%d后才可兑换成活跃度", finalExchangeScore));
                            return;
                        }
                        // Chained in order: the score is consumed, then 10 activity is added, then
                        // the activity dialog is shown and BaseApplication refreshes the score
                        // text.
                        new ScoreModel().consumeScore(getActivity(), "1", String.valueOf(finalExchangeScore), bean ->
                                ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_SCORE_EXCHANGE, 10, true, new Callable<ActiveBean>() {
                                    @Override
                                    public void call(ActiveBean activeBean) {
                                        DialogUtil.showActiveLoopDialog(requireActivity(), getChildFragmentManager(), 10);
                                        BaseApplication.updateScore();
                                    }
                                }));
                    }
                });
                break;
        }
    }

    /**
     * Used after a refresh ad: only video balls that are GONE go back to DEFAULT, while mature
     * balls and the sign-in and share balls keep their status. The balls are then repainted and
     * shaken again, so the returning containers animate.
     */
    final void refreshBallStatus() {
        if (AdConfig.OPEN_AD) {
            if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1) == BallManager.BALL_STATUS_GONE) {
                BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_1, BallManager.BALL_STATUS_DEFAULT);
            }
            if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_2) == BallManager.BALL_STATUS_GONE) {
                BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_2, BallManager.BALL_STATUS_DEFAULT);
            }
            if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_3) == BallManager.BALL_STATUS_GONE) {
                BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_3, BallManager.BALL_STATUS_DEFAULT);
            }
            if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_4) == BallManager.BALL_STATUS_GONE) {
                BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_4, BallManager.BALL_STATUS_DEFAULT);
            }
            if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_5) == BallManager.BALL_STATUS_GONE) {
                BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_5, BallManager.BALL_STATUS_DEFAULT);
            }
        }
        initAllBallStatus();
        refreshAnimation();
    }

    /**
     * The host activity must be a BaseActivity for this cast. The completion callback is empty, so
     * nothing in this method changes ball state after the query.
     */
    private void openSignInDialog() {
        SignHelper.querySignData(((BaseActivity) getActivity()), () -> {
        });
    }

    /**
     * Used by collect-all: the ball is saved as collected at once, so a tap on it while it flies
     * is no second catch, and hidden when the animation ends. The activity reward is sent once by
     * the caller as a single total.
     */
    private void catchBall(float distanceX, float distanceY, LinearLayout llBall, int ball, boolean getAll) {
        BallManager.getInstance().saveBallStatus(ball, BallManager.BALL_STATUS_GONE);
        Animation animation = AnimationUtil.translate(distanceX, distanceY);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Writing GONE again at the end leaves the stored status GONE after the flight
                // regardless of what happened during it.
                llBall.setVisibility(View.GONE);
                BallManager.getInstance().saveBallStatus(ball, BallManager.BALL_STATUS_GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llBall.setAnimation(animation);
    }


    /**
     * Single-ball catch: the ball is saved as collected (2) at once, so a second tap while it
     * flies is no second catch; once the animation ends it is hidden and its activity is sent.
     * Balls 1 to 5 give 1 to 5, sign-in gives 2 and share gives 1.
     */
    private void catchBall(float distanceX, float distanceY, LinearLayout llBall, int ball) {
        // As in the collect-all version, the status is written before the animation starts, so
        // isHaveMatureBall and repaints already treat the ball as caught while it flies.
        BallManager.getInstance().saveBallStatus(ball, BallManager.BALL_STATUS_GONE);
        Animation animation = AnimationUtil.translate(distanceX, distanceY);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llBall.setVisibility(View.GONE);
                BallManager.getInstance().saveBallStatus(ball, BallManager.BALL_STATUS_GONE);
                // num starts at 1, so an id outside the seven cases also yields 1. These values
                // must stay equal to the increments in catchAllMatureBall, which pays for the same
                // balls as one total.
                int num = 1;
                switch (ball) {
                    case BallManager.BALL_WATCH_VIDEO_1:
                        num = 1;
                        break;
                    case BallManager.BALL_WATCH_VIDEO_2:
                        num = 2;
                        break;
                    case BallManager.BALL_WATCH_VIDEO_3:
                        num = 3;
                        break;
                    case BallManager.BALL_WATCH_VIDEO_4:
                        num = 4;
                        break;
                    case BallManager.BALL_WATCH_VIDEO_5:
                        num = 5;
                        break;
                    case BallManager.BALL_SIGN_IN:
                        num = 2;
                        break;
                    case BallManager.BALL_SHARE:
                        num = 1;
                        break;
                }
                // The activity is sent only after the ball is hidden, and the repaint runs only in
                // the success callback.
                ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, num, true, new Callable<ActiveBean>() {
                    @Override
                    public void call(ActiveBean bean) {
                        initAllBallStatus();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llBall.setAnimation(animation);
    }

    /**
     * Running total for collect-all. It is zeroed at the start of catchAllMatureBall and again in
     * the delayed repaint.
     */
    private int addActive = 0;

    /**
     * Checks each ball in turn, and for each mature one adds its value and starts the no-reward
     * catch animation. For example, with video ball 2 and the sign-in ball mature, the total is 2
     * + 2 = 4; with all seven mature it is 1+2+3+4+5+2+1 = 18. The total is then sent in a single
     * ActiveModel call.
     */
    private void catchAllMatureBall() {
        addActive = 0;
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1) == BallManager.BALL_STATUS_MATURE) {
            addActive++;
            catchBall(mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.8f, mLlWatchVideo1, BallManager.BALL_WATCH_VIDEO_1, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_2) == BallManager.BALL_STATUS_MATURE) {
            addActive += 2;
            catchBall(mTvClickReceive.getX() * 4.0f, -mTvClickReceive.getY() * 1.5f, mLlWatchVideo2, BallManager.BALL_WATCH_VIDEO_2, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_3) == BallManager.BALL_STATUS_MATURE) {
            addActive += 3;
            catchBall(-mTvClickReceive.getX() * 1.7f, mTvClickReceive.getY() * 1.7f, mLlWatchVideo3, BallManager.BALL_WATCH_VIDEO_3, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_4) == BallManager.BALL_STATUS_MATURE) {
            addActive += 4;
            catchBall(-mTvClickReceive.getX() * 2.0f, 30, mLlWatchVideo4, BallManager.BALL_WATCH_VIDEO_4, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_5) == BallManager.BALL_STATUS_MATURE) {
            addActive += 5;
            catchBall(mTvClickReceive.getX() * 1.7f, -mTvClickReceive.getY() * 2.0f, mLlWatchVideo5, BallManager.BALL_WATCH_VIDEO_5, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN) == BallManager.BALL_STATUS_MATURE) {
            addActive += 2;
            catchBall(0, mTvClickReceive.getY() * 1.7f, mLlSignIn, BallManager.BALL_SIGN_IN, true);
        }
        if (BallManager.getInstance().getBallStatus(BallManager.BALL_SHARE) == BallManager.BALL_STATUS_MATURE) {
            addActive++;
            catchBall(-mTvClickReceive.getX() * 4.0f, 30, mLlShare, BallManager.BALL_SHARE, true);
        }
        // The total is sent right away. The balls are hidden only in each animation's end
        // callback, so the redraw is delayed 1000 ms rather than run at once.
        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_FREE, addActive, true, new Callable<ActiveBean>() {
            @Override
            public void call(ActiveBean bean) {
                mTvClickReceive.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addActive = 0;
                        initAllBallStatus();
                    }
                }, 1000);
            }
        });
    }


    /**
     * Shows a fixed rule text through DialogUtil.showRuleDialog using the given fragment manager.
     */
    private void showActiveRuleDialog(FragmentManager fragmentManager) {
        DialogUtil.showRuleDialog(fragmentManager, "活跃度是用户在APP内活跃性的重要指标，活跃度高可以更轻松兑换到稀有商品和道具。" +
                "活跃度可兑换迷你点，连续登录7天收取活跃度，点击页面右上方[兑换]兑换按钮即可兑换最高10000迷你点。");
    }

    /**
     * 分享应用
     */
    private void shapeApp() {
        // Shares the app and, in onResult, records a random score. Only after that score is saved
        // does the share ball go from DEFAULT to MATURE, followed by a repaint. With ads on, the
        // reward appears in the loop dialog; with ads off, it appears in a plain dialog.
        UmSharePlug.getInstance().share(getActivity(), new UmShareListener(getActivity(), true) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // nextInt(20) yields 0 to 19, so the reward is 1 to 20 points; for example, 0
                // becomes 1 and 19 becomes 20.
                int score = new Random().nextInt(20) + 1;
                new ScoreModel().addScore(FreeFragment.this.getContext(), ScoreModel.ID_ADD_SCORE_5,
                        String.valueOf(score), ScoreModel.TYPE_SCORE_11, new Callable<ScoreBean>() {
                            @Override
                            public void call(ScoreBean bean) {
                                if (BallManager.getInstance().getBallStatus(BallManager.BALL_SHARE) == BallManager.BALL_STATUS_DEFAULT) {
                                    BallManager.getInstance().saveBallStatus(BallManager.BALL_SHARE, BallManager.BALL_STATUS_MATURE);
                                    initAllBallStatus();
                                }
                                if (AdConfig.OPEN_AD) {
                                    DialogUtil.showLoopDialog(FreeFragment.this.getActivity(), FreeFragment.this.getFragmentManager(), bean.getRewardScore());
                                } else {
                                    DialogUtil.showFreeDialog(FreeFragment.this.getContext(), "分享成功 获得迷你点" + bean.getRewardScore(), "知道了", new CallBack() {
                                        @Override
                                        public void call(Object o) {
                                            return;
                                        }
                                    });
                                }
                            }
                        });
                // super.onResult runs right after the score request is started and does not wait
                // for its callback.
                super.onResult(share_media);
            }
        });
    }

    /**
     * Stores the latest sign-in data posted on EventBus, on the main thread; it is read only when
     * the card collection screen is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SignDataBean signDataBean) {
        mSignData = signDataBean;
    }

    /**
     * Does nothing without a host activity. Once login completes, a LoginStatusEvent(true) is
     * posted so that subscribers can react.
     */
    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initLayout, so no events reach this fragment after it is
        // destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free;
    }

}
