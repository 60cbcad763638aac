/*
 * Renders the user's profile tab: avatar and name, score and activity counters, a rotating promo
 * banner and three daily task rows, and routes each tap to a login prompt, a screen, a rewarded-ad
 * flow or a score or activity grant. initLayout registers for event bus updates, gives the score
 * and activity TextViews to BaseApplication and hides the ad-dependent rows when AdConfig.OPEN_AD
 * is false. onResume then refreshes the user header, the exchange red dot and the task rows. Task
 * progress is read from static helpers (UserInfo, SpLuckyWheelTimes, SpWishList, SpScore), and
 * initTask redraws the rows from them after a grant, so code that changes those counters should be
 * followed by initTask.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.InviteFriendActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.SpActive;
import com.pritania.cache.SpWishList;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.ActiveModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideImageLoader;
import com.pritania.util.ImageUtils;
import com.pritania.util.SignHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.tv_mine_score)
    TextView mTvScore;
    @BindView(R.id.tv_mine_active)
    TextView mTvActive;
    @BindView(R.id.tv_binding_tip)
    TextView tvBindingTip;
    @BindView(R.id.iv_binding_account)
    ImageView ivBindingAccount;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.cl_invite_friend)
    ConstraintLayout mClInviteFriend;
    @BindView(R.id.rl_watch_video_times)
    RelativeLayout mRlWatchVideoTimes;
    @BindView(R.id.tv_daily_wish_list)
    TextView tvDailyWishList;
    @BindView(R.id.rl_wish_list)
    RelativeLayout mRlWishList;
    @BindView(R.id.tv_sign_times_desc)
    TextView mTvSignTimesDesc;
    @BindView(R.id.tv_sign_times_title)
    TextView tvSignTimesTitle;
    @BindView(R.id.tv_sign_times_goto)
    TextView tvSignTimesGoto;
    @BindView(R.id.ll_mine_sign_invite)
    LinearLayout mLlMineSignInvite;
    /**
     * Bound to the wish-list row's description view, not a video view; initLayout writes the
     * wish-list reward text into it.
     */
    @BindView(R.id.tv_wish_list_desc)
    TextView mTvWatchVideoDesc;
    @BindView(R.id.tv_watch_video_times_desc)
    TextView mTvWatchVideoTimesDesc;
    @BindView(R.id.tv_watch_video_times_title)
    TextView tvWatchVideoTimesTitle;
    @BindView(R.id.tv_watch_video_times_goto)
    TextView tvWatchVideoTimesGoto;

    /**
     * A single handler serves every clickable view listed in the annotation; most branches require
     * a logged-in user and otherwise open the login screen instead of acting.
     */
    @OnClick({R.id.iv_mine_head, R.id.tv_mine_name, R.id.iv_feedback, R.id.iv_setting,
            R.id.tv_mine_sign_in, R.id.rl_sign_times,
            R.id.ll_mini_coin, R.id.rl_watch_video_times,
            R.id.ll_active,
            R.id.cl_mine_exchange,
            R.id.rl_mine_bag, R.id.rl_exchange_record,
            R.id.cl_invite_friend, R.id.rl_wish_list,
            R.id.rl_mine_exchange_detail, R.id.rl_mine_call_service})
    public void onViewClicked(View view) {
        // Ignores repeat taps that FastClickUtil flags for the same view id, so a quick double tap
        // cannot start two ad flows or two grants.
        if(FastClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.ll_active://活跃度
                // With ads turned off this row does nothing at all when tapped; initLayout does
                // not hide it in that mode.
                if(AdConfig.OPEN_AD){
                    if(SpUser.checkLogin()){
                        DialogUtil.showSimpleAdDialog(getActivity(), "观看视频获取活跃度", "", "立即获取", o->{
                            // The activity animation for 1 point is shown at the same moment the
                            // grant request is sent, not after it succeeds.
                            DialogUtil.showActiveLoopDialog(getActivity(), getFragmentManager(), 1);
                            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1,
                                    true,null);
                        });
                    }else {
                        showLoginDialog();
                    }
                }
                break;
            case R.id.cl_invite_friend:
                toLinkPageNormal(InviteFriendActivity.class);
                break;

            case R.id.rl_watch_video_times:
                if (SpUser.checkLogin()) {
                    doWatchVideosTask();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_wish_list://心愿清单
                if (SpUser.checkLogin()) {
                    doWishList();
                } else {
                    // Unlike the other rows, the login callback here continues into doWishList, so
                    // the user lands on the wish flow right after logging in.
                    LoginActivity.start(getContext(), ()->doWishList());
                }
                break;

            case R.id.ll_mini_coin://广告挖金币
                if(AdConfig.OPEN_AD){
                    if(SpUser.checkLogin()){
                        DialogUtil.showSimpleAdDialog(getActivity(), "观看视频获取迷你点", "", "立即获取", o->{
                            // Draws a random amount, then bumps the watch counter before reading
                            // it, so the counter checked below already includes this watch.
                            double scoreRandom= ScoreManager.getInstance().addRandomScore(getActivity());
                            ScoreManager.getInstance().addTimes(getActivity());
                            if(ScoreManager.getInstance().getTimes(getActivity())>0){
                                // Every tenth counted watch pays triple; for example, if the
                                // counter reaches 20 after addTimes and the draw was 12.5, 37.5 is
                                // granted.
                                if(ScoreManager.getInstance().getTimes(getActivity())%10==0){
                                    scoreRandom=scoreRandom*3;
                                }
                            }
                            // A copy is needed because scoreRandom is reassigned above and the
                            // lambda can only capture an effectively final value.
                            double finalScoreRandom = scoreRandom;
                            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(scoreRandom),
                                    ScoreModel.TYPE_SCORE_1, bean -> {
                                        // The coin sound is only played while the fragment is
                                        // still attached; MediaPlayer.create can return null, and
                                        // the player releases itself when playback completes.
                                        if(getContext()!=null){
                                            MediaPlayer mediaPlayer=
                                                    MediaPlayer.create(getContext(), R.raw.base_coin_drop);
                                            if(mediaPlayer!=null){
                                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                                mediaPlayer.start();
                                            }
                                        }
                                        // The dialog shows the locally computed amount, not the
                                        // reward value returned in the response bean.
                                        DialogUtil.showLoopDialog(getActivity()
                                                , getFragmentManager(), finalScoreRandom);
                                    });
                        });
                    }else {
                        showLoginDialog();
                    }
                }
                break;

            case R.id.tv_mine_sign_in://签到
                if (SpUser.checkLogin()) {
                    openSignInDialog();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_sign_times:
                if (SpUser.checkLogin()) {
                    doDrawLuckyWheelThreeTimes();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_mine_bag://我的礼包
            {
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(MyBagActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            }
            case R.id.rl_exchange_record://兑换记录
            {
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(NewExchangeActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            }
            case R.id.cl_mine_exchange:
                if(SpUser.checkLogin()){
                    // Unlike the other branches, this one dereferences getActivity() directly, so
                    // it relies on the fragment still being attached when tapped.
                    DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                }else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_mine_exchange_detail:
            {
                // The exchange detail page opens without a login check.
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            }
            case R.id.iv_feedback:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(FeedbackActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_setting:
                // Settings also opens without a login check.
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.iv_mine_head:
            case R.id.tv_mine_name:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                } else {
                    toLinkPageNormal(UserInfoActivity.class);
                }
                break;
            case R.id.rl_mine_call_service:
                // Customer service opens without a login check, but openCustomer reads the cached
                // user's id and name.
                startCustomerService();
                break;
        }
    }

    /**
     * Drives the ten-videos daily task as a small state machine: once the reward is claimed it
     * only shows a come-back-tomorrow dialog; below 10 watches each tap plays one rewarded ad and
     * counts it on reward; at 10 a tap grants 20 activity and marks the task claimed. For example,
     * from 9 watches a completed ad moves the count to 10 and initTask turns the button into a
     * claim button; the next tap pays out.
     */
    private void doWatchVideosTask() {
        if (UserInfo.isRewardMineVideos()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", (CallBack) null);
            return;
        }
        if (UserInfo.getMineVideosTimes() < 10) { // 看视频
            if (AdConfig.OPEN_AD) {
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                    @Override
                    public void onReward() {
                        // The watch is counted only in onReward; onError and the other callbacks
                        // are empty, so a failed or skipped ad leaves the count unchanged.
                        UserInfo.addMineVideosTimes();
                        initTask();
                    }

                    @Override
                    public void onError(String s) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }
                });
                // Returns so that the count is only raised by the ad callback, never by this path
                // directly.
                return;
            }
            // With ads disabled each tap counts as a watched video right away, so ten taps
            // complete the task.
            UserInfo.addMineVideosTimes();
            initTask();
            return;
        }
        ActiveModel.getInstance().addActiveCheckLogin(
                getActivity(), ActiveModel.TYPE_ACTIVE_DAILY_MISSION, 20, true, new Callable<ActiveBean>() {
                    @Override
                    public void call(ActiveBean bean) {
                        // The claimed flag is set only inside the success callback, so the task
                        // stays claimable if the activity grant does not call back.
                        DialogUtil.showActiveLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), 20);
                        UserInfo.rewardMineVideos();
                        initTask();
                    }
                });
    }

    /**
     * Drives the spin-the-wheel-three-times task: a claimed reward only shows the come-back
     * dialog, fewer than 3 spins opens the wheel screen, and with 3 or more spins the reward
     * depends on the current score. Above 10000 points it grants 5 activity; otherwise it grants
     * 300 points. For example, a user with 8000 points and 3 spins gets the 300-point grant.
     */
    private void doDrawLuckyWheelThreeTimes() {
        int luckyWheelDrawTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
        if (UserInfo.isRewardMineSignIns()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", (CallBack) null);
            return;
        }
        if (luckyWheelDrawTimes < 3) {
            toLinkPageNormal(LuckyWheelActivity.class);
            return;
        }
        // A score of exactly 10000 takes the points branch; initLayout uses the same threshold to
        // choose the row's description.
        if (SpScore.getScore() > 10000.0) {
            ActiveModel.getInstance().addActiveCheckLogin(
                    getActivity(), ActiveModel.TYPE_ACTIVE_DAILY_MISSION, 5, true, new Callable<ActiveBean>() {
                        @Override
                        public void call(ActiveBean bean) {
                            DialogUtil.showActiveLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), 5);
                            UserInfo.rewardMineSignIns();
                            initTask();
                        }
                    });
        } else {
            new ScoreModel().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(300),
                    ScoreModel.TYPE_SCORE_1, bean -> {
                        DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(),
                                bean.getRewardScore());
                        UserInfo.rewardMineSignIns();
                        initTask();
                    });
        }
    }

    /**
     * Redraws the three task rows from the cached counters; it is called on resume, after each
     * task step and on every DailyTaskStatusEvent.
     */
    private void initTask() {
        // A pending wish for today makes the wish button a red claim button; otherwise it reads as
        // a to-do action.
        if (SpWishList.getTodayWish()) {
            tvDailyWishList.setText("去领取");
            tvDailyWishList.setBackgroundResource(R.drawable.shape_color_red);
        } else {
            tvDailyWishList.setText("去完成");
            tvDailyWishList.setBackgroundResource(R.drawable.shape_color_gradient);
        }

        int luckyWheelDrawTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
        // Three or more spins pins the title at 3/3 and shows claim or claimed depending on the
        // reward flag.
        if(luckyWheelDrawTimes >= 3){
            if(tvSignTimesTitle!=null)
                tvSignTimesTitle.setText("转三次转盘（3/3）");
            if(!UserInfo.isRewardMineSignIns()){
                if(tvSignTimesGoto!=null){
                    tvSignTimesGoto.setText("去领取");
                    tvSignTimesGoto.setBackgroundResource(R.drawable.shape_color_red);
                }
            }else {
                if(tvSignTimesGoto!=null){
                    tvSignTimesGoto.setText("已领取");
                    tvSignTimesGoto.setBackgroundResource(R.drawable.shape_color_gray);
                }
            }
        } else {
            if(tvSignTimesTitle!=null)
                tvSignTimesTitle.setText(String.format("转三次转盘（%d/3）", luckyWheelDrawTimes));
            if(tvSignTimesGoto!=null){
                tvSignTimesGoto.setText("去转盘");
                tvSignTimesGoto.setBackgroundResource(R.drawable.shape_color_gradient);
            }
        }

        if(tvWatchVideoTimesTitle!=null)
            tvWatchVideoTimesTitle.setText(String.format("观看10个精彩视频（%d/10）", UserInfo.getMineVideosTimes()));
        if(tvWatchVideoTimesGoto!=null){
            if(UserInfo.isRewardMineVideos()){
                tvWatchVideoTimesGoto.setText("已领取");
                tvWatchVideoTimesGoto.setBackgroundResource(R.drawable.shape_color_gray);
                // Once the video reward is claimed, the shared activity counter label is refreshed
                // as well.
                BaseApplication.updateActive();
            }else if(UserInfo.getMineVideosTimes() < 10){
                tvWatchVideoTimesGoto.setText("去完成");
                tvWatchVideoTimesGoto.setBackgroundResource(R.drawable.shape_color_gradient);

            }else {
                tvWatchVideoTimesGoto.setText("去领取");
                tvWatchVideoTimesGoto.setBackgroundResource(R.drawable.shape_color_red);
            }
        }

    }

    /**
     * Supplies the layout that BaseFragment inflates and binds views against.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initLayout() {
        // Registration happens here and is undone in onDestroy, so the two event handlers below
        // are only active between those calls.
        EventBusHelper.register(this);
        // The score and activity views are handed to BaseApplication before the update calls, so
        // those updates write into this fragment's labels.
        BaseApplication.setMineScoreTv(mTvScore);
        BaseApplication.updateScore();
        BaseApplication.setTvActiveMine(mTvActive);
        BaseApplication.updateActive();
        if (AdConfig.OPEN_AD) {
            mBanner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            // Without ads the banner and the video, wheel and wish task rows are hidden, since
            // those flows depend on rewarded ads.
            mBanner.setVisibility(View.GONE);
            mRlWatchVideoTimes.setVisibility(View.GONE);
            mLlMineSignInvite.setVisibility(View.GONE);
            mRlWishList.setVisibility(View.GONE);
        }
        // The invite-friend card is shown only when sharing is enabled.
        if (!Constant.OPEN_SHARE) {
            mClInviteFriend.setVisibility(View.GONE);
        }
        initTask();

        // Picks the wheel row description to match the branch doDrawLuckyWheelThreeTimes will pay
        // out, based on the same 10000-point threshold.
        if (SpScore.getScore() > 10000) {
            mTvSignTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#83DCFE\">20</font>活跃度"));
        } else {
            mTvSignTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#83DCFE\">1000</font>迷你点"));
        }
        mTvWatchVideoDesc.setText(Html.fromHtml("最高可获得<font color=\"#83DCFE\">1000</font>迷你点"));
        mTvWatchVideoTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#83DCFE\">50</font>活跃度"));
    }

    /**
     * Builds the banner from a fixed list of local images; a tapped position is the index in this
     * list, so the click switch must follow the same order.
     */
    private void initBanner() {
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.banner_collect_card);
        images.add(R.mipmap.banner_luck_wheel);
        images.add(R.mipmap.banner_one_line);
        images.add(R.mipmap.banner_da_ti);
        images.add(R.mipmap.banner_da_ka);
        images.add(R.mipmap.banner_luck_draw);
        // The seventh image is only added when IS_SKIN is set, so position 6 in the click handler
        // can only be reached in that case.
        if (Constant.IS_SKIN) {
            images.add(R.mipmap.banner_zero_kill);
        }
        // Any exception from the banner setup is printed and swallowed, so a banner failure leaves
        // the rest of the page working.
        try {
            mBanner
                    .setImages(images)
                    .setBannerStyle(0)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Tablet)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Every banner tap needs a logged-in user; without one it opens the
                            // login screen and navigates nowhere.
                            if (!SpUser.checkLogin()) {
                                showLoginDialog();
                                return;
                            }
                            switch (position) {
                                case 0:
                                    toLinkPageNormal(CardCollectActivity.class);
                                    break;
                                case 1:
                                    toLinkPageNormal(LuckyWheelActivity.class);
                                    break;
                                case 2:
                                    toLinkPageNormal(OneLineActivity.class);
                                    break;
                                case 3:
                                    toLinkPageNormal(AnswerActivity.class);
                                    break;
                                case 4:
                                    toLinkPageNormal(ClockInActivity.class);
                                    break;
                                case 5:
                                    toLinkPageNormal(MiaoshaActivity.class);
                                    break;
                                case 6:
                                    toLinkPageNormal(ZeroBiddingActivity.class);
                                    break;
                            }
                        }
                    })
                    .start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only a result with both request and result code 33 triggers the grant; other results are
     * passed to the base class and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && resultCode == 33) {
            // Grants 500 points of the TYPE_SCORE_BIND_PHONE type; the reward dialog shows the
            // amount returned in the bean.
            new ScoreModel().addScore(
                    getActivity(),
                    ScoreModel.ID_ADD_SCORE_4,
                    "500",
                    ScoreModel.TYPE_SCORE_BIND_PHONE,
                    bean -> {
                        // The animated reward dialog is used with ads on, a plain text dialog with
                        // no-op buttons otherwise.
                        if (AdConfig.OPEN_AD) {
                            DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(),
                                    bean.getRewardScore());
                        } else {
                            DialogUtil
                                    .showFreeDialog(
                                            getContext(),
                                            "获得迷你点" + bean.getRewardScore(),
                                            "知道了",
                                            new ScoreChangeTipDialog.Listener() {
                                                @Override
                                                public void onConfirm() {
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            }
                                    );
                        }
                    }
            );
        }
    }

    /**
     * Does nothing while detached; otherwise opens the login screen, whose callback fills in the
     * new name and avatar without waiting for onResume.
     */
    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }

    /**
     * With ads on, users on one specific channel value go straight to the help page, while all
     * others must first confirm a watch-ad dialog; with ads off it opens directly.
     */
    private void startCustomerService() {
        if(AdConfig.OPEN_AD){
            if(TextUtils.equals(ChannelPlug.getChannel(getContext()), "vivo")){
                openCustomer();
                return;
            }
            DialogUtil.showSimpleAdDialog(getActivity(), "观看广告进入客服中心", "", "立即观看",
                    o->openCustomer());
        }else {
            openCustomer();
        }
    }

    /**
     * Opens the help page in the in-app web view, passing the cached user id and name as query
     * parameters; the name is URI-encoded so spaces or symbols in it cannot break the query
     * string.
     */
    private void openCustomer(){
        startActivity(new Intent(getContext(), H5Activity.class)
                .putExtra(H5Activity.KEY_URL, "http://www.app-service.example/static/html/app/index.html#/pages/problem/problem?uid="+
                        SpUser.getUserInfo().getId()+"&name="+Uri.encode(SpUser.getUserInfo().getName())));
    }

    /**
     * Fills the header from the cached user and always refreshes the score and activity labels,
     * even when logged out.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
            // The account-binding hint is hidden for the two social login platforms checked here
            // and shown for any other platform.
            if( SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.QQ ||
                    SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Wechat){
                tvBindingTip.setVisibility(View.GONE);
                ivBindingAccount.setVisibility(View.GONE);
            }else {
                tvBindingTip.setVisibility(View.VISIBLE);
                ivBindingAccount.setVisibility(View.VISIBLE);
            }

        } else {
            // When logged out, the binding hint views are left in whatever visibility they last
            // had.
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
        // The score label shows the string from getNoZeroScoreStr, not the raw double used for the
        // 10000-point checks.
        mTvScore.setText(String.valueOf(SpScore.getNoZeroScoreStr()));
        mTvActive.setText(String.valueOf(SpActive.getActive()));
    }


    /**
     * Casts the host to BaseActivity, so the fragment must be hosted by one or this throws
     * ClassCastException; the completion callback is empty.
     */
    private void openSignInDialog() {
        SignHelper.querySignData((BaseActivity) getActivity(), ()->{});
    }

    /**
     * Runs on the main thread, so it can touch the header views directly after a login or logout
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent loginStatusEvent) {
        initUserInfo();
    }

    /**
     * Lets other screens that finish a task step ask this page to redraw its task rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyTaskStatusEvent(DailyTaskStatusEvent event) {
        initTask();
    }

    /**
     * Refreshes everything the user may have changed on other screens, such as wheel spins, login
     * or score, each time the tab becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasTowerCount();
        initUserInfo();
        initTask();
        try {
            if (AdConfig.OPEN_AD) {
                // Autoplay is restarted here and stopped in onStop, so the banner only rotates
                // while visible; errors are caught as in initBanner.
                mBanner.startAutoPlay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (AdConfig.OPEN_AD) {
                mBanner.stopAutoPlay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLayout.
        EventBusHelper.unregister(this);
    }


    /**
     * Red dot on the exchange list entry, toggled by hasTowerCount.
     */
    @BindView(R.id.fm_exchange_list_red_point)
    View exchangeListRedPoint;
    /**
     * If a wish is pending claim, grants a random amount, clears today's flag and redraws the
     * rows, then offers a double-reward ad when ads are on; with no pending wish it opens the wish
     * editor with an empty argument.
     */
    private void doWishList() {
        if (SpWishList.getTodayWish()) {
            double score = ScoreManager.getInstance().addRandomScore(getActivity());
            new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                        // The flag is cleared and the rows redrawn before the attachment check, so
                        // the claim is recorded even if the user has already left the page.
                        SpWishList.addTodayWish(false);
                        initTask();
                        if(getActivity()==null)
                            return;
                        if (AdConfig.OPEN_AD) {
                            DialogUtil
                                    .showDoubleKillDialog(getActivity().getSupportFragmentManager(),
                                            bean.getRewardScore(), new ScoreChangeTipDialog.Listener() {
                                                @Override
                                                public void onConfirm() {
                                                    // Checks again after the user confirms, because the
                                                    // activity may have finished while the dialog was
                                                    // open.
                                                    if(getActivity()==null || getActivity().isFinishing())
                                                        return;
                                                    if(getActivity().getSupportFragmentManager() == null)
                                                        return;
                                                    AdManage.getInstance()
                                                            .showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                                                                @Override
                                                                public void onReward() {
                                                                    new ScoreModel().addScore(getActivity(),
                                                                            ScoreModel.ID_ADD_SCORE_4,
                                                                            String.valueOf(bean.getRewardScore() * 2),
                                                                            ScoreModel.TYPE_SCORE_1, new Callable<ScoreBean>() {
                                                                                @Override
                                                                                public void call(ScoreBean bean) {
                                                                                    // This inner bean parameter hides the outer one, so
                                                                                    // the dialog shows the doubled grant's returned
                                                                                    // amount.
                                                                                    if(getActivity()==null)
                                                                                        return;
                                                                                    if(getActivity().getSupportFragmentManager() == null)
                                                                                        return;
                                                                                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(),
                                                                                            bean.getRewardScore());
                                                                                }
                                                                            });
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });

                        } else {
                            DialogUtil.showFreeDialog(getActivity(), "恭喜您 获得迷你点" + bean.getRewardScore(), "知道了",
                                    new ScoreChangeTipDialog.Listener() {
                                        @Override
                                        public void onConfirm() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    });
        } else {
            EditWishActivity.start(getContext(), "");
        }
    }

    /**
     * Shows the exchange red dot only when the callback value is exactly 1; any other value hides
     * it, and the view is null-checked in case the callback arrives after teardown.
     */
    private void hasTowerCount(){
        RankingModel.getInstance().hasTowerCount(new Callable<Integer>() {
            @Override
            public void call(Integer integer) {
                if(exchangeListRedPoint!=null)
                    exchangeListRedPoint.setVisibility(integer == 1 ? View.VISIBLE: View.GONE);
            }
        });
    }
}
