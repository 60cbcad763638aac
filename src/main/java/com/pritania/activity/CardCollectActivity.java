/*
 * Runs a collect-the-fragments promotion with nine slots and a chosen prize, in two views: a
 * prize-selection grid and a progress view. initLayout picks the view from the card stored in
 * UserInfo. initData loads the prize list into the grid, and initUserInfo draws the stored card.
 * Every reward path (digging, charging, sign-in, sharing, watching videos, the tutorial) ends in
 * addCard or addProgress. Those change the userCard field, write it back through UserInfo.setCard
 * and call initUserInfo again, so that method is the single redraw point. mHandler refreshes the
 * end-of-event countdown every second for as long as a card exists.
 */
package com.pritania.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.CardAdapter;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.SignInEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AnimationUtil;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.SPUtils;
import com.pritania.util.SignHelper;
import com.pritania.util.StringUtil;
import com.pritania.util.decoration.CardDecoration;
import com.pritania.widget.MyMarqueeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCollectActivity extends BaseActivity {
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.ll_select)
    RelativeLayout ll_select;
    @BindView(R.id.ll_detail)
    NestedScrollView ll_detail;
    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;
    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;
    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;
    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;
    @BindView(R.id.tv_title_share)
    TextView tv_title_share;
    @BindView(R.id.tv_title_video)
    TextView tv_title_video;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_compose)
    TextView tv_compose;
    @BindView(R.id.tv_my_card)
    TextView tv_my_card;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.iv_charging)
    ImageView ivCharging;
    @BindView(R.id.tv_power_shi)
    TextView tv_power_shi;
    @BindView(R.id.tv_power_ge)
    TextView tv_power_ge;
    @BindView(R.id.tv_power_shi_fen)
    TextView tv_power_shi_fen;
    @BindView(R.id.tv_power_bai_fen)
    TextView tv_power_bai_fen;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_btn_dig)
    ImageView mImgBtn;
    @BindView(R.id.iv_ct)
    ImageView iv_ct;
    @BindView(R.id.marqueeView)
    MyMarqueeView mMarqueeView;
    @BindView(R.id.ll_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_sign)
    RelativeLayout mRlSignIn;
    @BindView(R.id.ll_share)
    RelativeLayout mLlShare;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_my_card)
    RelativeLayout rl_my_card;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @BindView(R.id.iv_logo_3)
    ImageView iv_logo_3;
    @BindView(R.id.iv_logo_4)
    ImageView iv_logo_4;
    @BindView(R.id.iv_logo_5)
    ImageView iv_logo_5;
    @BindView(R.id.iv_logo_6)
    ImageView iv_logo_6;
    @BindView(R.id.iv_logo_7)
    ImageView iv_logo_7;
    @BindView(R.id.iv_logo_8)
    ImageView iv_logo_8;
    @BindView(R.id.iv_logo_9)
    ImageView iv_logo_9;
    @BindView(R.id.tv_logo_1)
    TextView tv_logo_1;
    @BindView(R.id.tv_logo_2)
    TextView tv_logo_2;
    @BindView(R.id.tv_logo_3)
    TextView tv_logo_3;
    @BindView(R.id.tv_logo_4)
    TextView tv_logo_4;
    @BindView(R.id.tv_logo_5)
    TextView tv_logo_5;
    @BindView(R.id.tv_logo_6)
    TextView tv_logo_6;
    @BindView(R.id.tv_logo_7)
    TextView tv_logo_7;
    @BindView(R.id.tv_logo_8)
    TextView tv_logo_8;
    @BindView(R.id.tv_logo_9)
    TextView tv_logo_9;
    @BindView(R.id.iv_tip_1)
    ImageView iv_tip_1;
    @BindView(R.id.iv_tip_2)
    ImageView iv_tip_2;
    @BindView(R.id.iv_tip_3)
    ImageView iv_tip_3;
    @BindView(R.id.iv_tip_4)
    ImageView iv_tip_4;

    /**
     * The current card, or null when no prize is chosen and the selection grid is shown. Every
     * change to it is followed by UserInfo.setCard, and initUserInfo reloads it from there.
     */
    private UserCard userCard;
    /**
     * Filled once by initMarquee and replayed by onResume when the marquee has stopped flipping.
     */
    private List<String> marList = new ArrayList<>();
    Random random = new Random();
    CardAdapter adapter;
    /**
     * Handed to CardAdapter by reference, so initData refills this same list in place and then
     * notifies the adapter.
     */
    private List<CardBean.Data> dataList = new ArrayList<>();
    /**
     * Row i holds the images for slot i (0–8). Column c is the image for c copies, with 4 meaning
     * complete. initUserInfo clamps counts above 4 to column 4. addCard indexes the column with
     * the number of copies granted, so n must stay within 0–4.
     */
    private int[][] card = new int[][]{
            {R.mipmap.ic_patch_1_0, R.mipmap.ic_patch_1_1, R.mipmap.ic_patch_1_2, R.mipmap.ic_patch_1_3, R.mipmap.ic_patch_1_4},
            {R.mipmap.ic_patch_2_0, R.mipmap.ic_patch_2_1, R.mipmap.ic_patch_2_2, R.mipmap.ic_patch_2_3, R.mipmap.ic_patch_2_4},
            {R.mipmap.ic_patch_3_0, R.mipmap.ic_patch_3_1, R.mipmap.ic_patch_3_2, R.mipmap.ic_patch_3_3, R.mipmap.ic_patch_3_4},
            {R.mipmap.ic_patch_4_0, R.mipmap.ic_patch_4_1, R.mipmap.ic_patch_4_2, R.mipmap.ic_patch_4_3, R.mipmap.ic_patch_4_4},
            {R.mipmap.ic_patch_5_0, R.mipmap.ic_patch_5_1, R.mipmap.ic_patch_5_2, R.mipmap.ic_patch_5_3, R.mipmap.ic_patch_5_4},
            {R.mipmap.ic_patch_6_0, R.mipmap.ic_patch_6_1, R.mipmap.ic_patch_6_2, R.mipmap.ic_patch_6_3, R.mipmap.ic_patch_6_4},
            {R.mipmap.ic_patch_7_0, R.mipmap.ic_patch_7_1, R.mipmap.ic_patch_7_2, R.mipmap.ic_patch_7_3, R.mipmap.ic_patch_7_4},
            {R.mipmap.ic_patch_8_0, R.mipmap.ic_patch_8_1, R.mipmap.ic_patch_8_2, R.mipmap.ic_patch_8_3, R.mipmap.ic_patch_8_4},
            {R.mipmap.ic_patch_9_0, R.mipmap.ic_patch_9_1, R.mipmap.ic_patch_9_2, R.mipmap.ic_patch_9_3, R.mipmap.ic_patch_9_4},
    };

    @Override
    protected void initLayout() {
        // Registration lets onSignInEvent receive sign-in results; onDestroy unregisters it.
        EventBusHelper.register(this);
        // This write happens before initUserInfo reads card_tip. There, tutorialPending comes out
        // false and the overlay stays INVISIBLE unless the stored value reads back empty.
        SPUtils.put("card_tip", "1");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CardAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CardDecoration());
        // A stored card goes straight to the progress view; without one, the prize list is fetched
        // for selection.
        userCard = UserInfo.getCard();
        if (userCard != null) {
            initUserInfo();
        } else {
            initData();
        }
        initToolBar("集卡领福利", "", null);
        initMarquee();


        // With ads off, the video and sign-in rows are hidden, and the charging and digging
        // buttons use local counters instead of rewarded videos.
        if (!AdConfig.OPEN_AD) {
            mRlVideo.setVisibility(View.GONE);
            mRlSignIn.setVisibility(View.GONE);
        }
        if (!Constant.OPEN_SHARE) {
            mLlShare.setVisibility(View.GONE);
        }
    }

    /**
     * 跑马灯
     */
    private void initMarquee() {
        String[] nameArr = new String[]{"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金",
                "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        // When IS_SKIN is false, the second name list replaces the first.
        if (!Constant.IS_SKIN) {
            nameArr = new String[]{"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "米家空气净化器", "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro",
                    "小米笔记本 Pro X14", "MacBook Pro 新款", "米家扫地机器人2",
                    "戴森吹风机Supersonic HD08", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max"};
        }
        // The bound is inclusive and yields 11 entries (indexes 0–10), so each name array needs at
        // least 11 names. Each line pairs a masked generated uid with a name in font-colored
        // markup.
        for (int i = 0; i <= 10; i++) {
            marList.add(String.format("<font color='#404141'> 恭喜用户%s合成</font> <font color='#83DCFE'>%s</font>", DesensitizationUtils.getShowName(CommonUtil.genUid()), nameArr[i]));
        }
        mMarqueeView.startWithList(marList);
        // Tapping any marquee item opens the same exchange screen as the fl_marquee click.
        mMarqueeView.setOnItemClickListener((position1, textView) -> {
                    Intent intent = new Intent();
                    intent.setClass(this, ExchangeDetailActivity.class);
                    startActivity(intent);
                }
        );
    }

    /**
     * Switches to the selection layout, hiding the detail pane, fragment link, tutorial overlay
     * and tens digit, then requests the prize list for this platform id.
     */
    private void initData() {
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        tv_power_shi.setVisibility(View.GONE);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        // The loading dialog is cancelled on both success and error. Only a response with code 1
        // and non-null data replaces the list; any other response leaves the grid showing its
        // previous items.
        MyHttpUtil.postPromisusForm(Constant.GET_CARDS, params).execute(new ClassCallBack<CardBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(CardBean response, int id) {
                loadingDialog.cancel();
                if (null != response) {
                    try {
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                dataList.clear();
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Redraws the whole progress view from the card re-read from UserInfo. The card's product is
     * dereferenced without a null check, so callers must have stored a card with a product. The
     * visibility switches are null-guarded because this also runs from callbacks that may arrive
     * after the view has been unbound.
     */
    private void initUserInfo() {
        userCard = UserInfo.getCard();
        if (null != ll_select) {
            ll_select.setVisibility(View.GONE);
        }

        if (null != ll_detail) {
            ll_detail.setVisibility(View.VISIBLE);
        }

        if (null != tv_my_card) {
            tv_my_card.setVisibility(View.VISIBLE);
        }

        String tip = (String) SPUtils.get("card_tip", "");
        boolean tutorialPending = TextUtils.isEmpty(tip);
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        int visibility = tutorialPending ? View.VISIBLE : View.INVISIBLE;
        if (null != rl_tip) {
            rl_tip.setVisibility(visibility);
        }

        // A card with no fragments gets four copies of slot 2 (shown as fragment 3). addCard calls
        // back into this method, and that nested call relies on getCount no longer being 0,
        // otherwise it would grant again.
        if (!tutorialPending && (userCard == null || userCard.getCount() == 0)) {
            addCard(2, 4);
        }

        ImageUtils.loadCornersImage(iv_ad, userCard.getProd().getBanner_image(), 20);
        if (null != tv_my_card) {
            tv_my_card.setText(String.format("我的碎片(%d)", userCard.getCount()));
        }

        ImageView[] ivs = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tvs = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};
        // getCards must hold at least nine counts. For example, a count of 6 shows the complete
        // image (column 4) with the label "6/4". Only ivs[i] is null-checked before both views are
        // set.
        for (int i = 0; i < 9; i++) {
            int cnt = userCard.getCards().get(i);
            if (ivs[i] != null) {
                ivs[i].setImageResource(card[i][cnt > 4 ? 4 : cnt]);
                tvs[i].setText(String.format("%d/4", cnt));
            }
        }
        if (null != tv_tip && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
        }

        if (null != tv_compose && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        }
        // Starts the countdown tick in mHandler.
        mHandler.sendEmptyMessage(0);

        try {
            if (null != progressBar) {
                // The float progress is truncated for the bar: 57.83 shows as 57.
                progressBar.setProgress((int) userCard.getProgress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two fixed decimals, for example 7.5 becomes "7.50", which setPower splits into digit
        // views.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        if (userCard != null) {
            setPower(decimalFormat.format(userCard.getProgress()));
        }

        // Each task row has three states: gray when the reward is already claimed, red when the
        // task is done but unclaimed, and gradient when the task is still to do. The video task
        // counts as done after 2 views.
        if (SignInManager.getInstance().isSignIn(this)) {
            tv_title_sign.setText("签到（1/1）");
        } else {
            tv_title_sign.setText("签到（0/1）");
        }
        if (UserInfo.isRewardCardSign()) {
            tv_goto_sign.setText("已领取");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gray);
        } else if (SignInManager.getInstance().isSignIn(this)) {
            tv_goto_sign.setText("去领取");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_red);
        } else {
            tv_goto_sign.setText("去完成");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gradient);
        }

        tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShared() ? 1 : 0));
        if (UserInfo.isRewardCardShare()) {
            tv_goto_share.setText("已领取");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gray);
        } else if (UserInfo.isCardShared()) {
            tv_goto_share.setText("去领取");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_red);
        } else {
            tv_goto_share.setText("去完成");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gradient);
        }
        tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        if (UserInfo.isRewardCardVideo()) {
            tv_goto_video.setText("已领取");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gray);
        } else if (UserInfo.getCardVideoTimes() < 2) {
            tv_goto_video.setText("去完成");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gradient);
        } else {
            tv_goto_video.setText("去领取");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_red);
        }
    }

    /**
     * Countdown handler. Each message recomputes the time left until the card's expire date and
     * posts the next tick 1000 ms later. The chain stops once tv_time is unbound or userCard
     * becomes null, for example after the card is cancelled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != tv_time && userCard != null) {
                // Whole seconds remaining. For example, 90061 s is split below into 1 day and
                // 01:01:01.
                long second = (userCard.getExpireDate().getTime() - System.currentTimeMillis()) / 1000;
                tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", second / (24 * 60 * 60), second % (24 * 60 * 60) / (60 * 60), second % (60 * 60) / 60, second % 60));
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @OnClick({R.id.img_btn_dig, R.id.fl_marquee, R.id.ll_video, R.id.ll_sign, R.id.ll_share, R.id.iv_charging, R.id.iv_power, R.id.tv_my_card, R.id.tv_select, R.id.tv_finish, R.id.tv_event_rules, R.id.iv_tip_1, R.id.iv_tip_2, R.id.iv_tip_3, R.id.iv_tip_4})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_charging:
                // Without ads, charging is capped at 5 through SpCardCollectTimes. With ads,
                // charging only happens in onReward, and an ad error does nothing.
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                    return;
                }
                AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBack() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onReward() {
                        charging();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                });
                break;
            case R.id.tv_event_rules:
                DialogUtil.showRuleDialog(getSupportFragmentManager(), "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                        "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                        "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 " +
                        "活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。"
                );
                break;
            case R.id.tv_my_card:
                // Scrolls the detail pane, over 600 ms, until the top of the fragment section is
                // at the top, animating scrollX back to 0 at the same time.
                ObjectAnimator translationX1 = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator translationY1 = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.setDuration(600);
                animatorSet1.playTogether(translationX1, translationY1);
                animatorSet1.start();
                break;

            case R.id.ll_sign:
                // Claimed means a toast. Not signed in opens the sign-in flow. Signed in marks the
                // reward claimed before granting slot 7 (fragment 8), so a second tap hits the
                // claimed branch.
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(this)) {
                    openSignInDialog();
                } else {
                    UserInfo.rewardCardSign();
                    addCard(7);
                }
                break;
            case R.id.ll_share:
                // Same three-way flow as sign-in: an unshared app opens sharing, and a completed
                // share is claimed for slot 0.
                if (UserInfo.isRewardCardShare()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!UserInfo.isCardShared()) {
                    shapeApp();
                } else {
                    UserInfo.rewardCardShare();
                    addCard(0);
                }
                break;
            case R.id.img_btn_dig:
                // Plays the pickaxe animation first. Only after it finishes is the box dialog
                // shown, and that dialog's listener runs the reward.
                AnimationUtil.chuTou(iv_ct, v -> {
                    BaoXiangDialog baoXiangDialog = new BaoXiangDialog();
                    baoXiangDialog.setListener(() -> {
                        // Without ads, digging is capped at 5 through SpCardCollectTimes; with
                        // ads, the reward comes only from onReward.
                        if (!AdConfig.OPEN_AD) {
                            if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                                ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                                return;
                            }
                            SpCardCollectTimes.addWaKuangTimes();
                            videoResult();
                            return;
                        }
                        AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBack() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onReward() {
                                videoResult();
                            }

                            @Override
                            public void onAdClicked() {

                            }

                        });

                    });

                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state is saved, where a plain commit would throw.
                    try {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(baoXiangDialog, "bx");
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                break;
            case R.id.ll_video:
                // Each completed view below 2 adds one to the count and redraws. Once 2 views are
                // recorded, the next tap grants slot 6 (fragment 7) and marks the reward claimed.
                if (UserInfo.isRewardCardVideo()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (UserInfo.getCardVideoTimes() < 2) {
                    if (!AdConfig.OPEN_AD) {
                        UserInfo.addCardVideoTimes();
                        initUserInfo();
                        return;
                    }
                    AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBack() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onError(String msg) {
                        }

                        @Override
                        public void onReward() {
                            UserInfo.addCardVideoTimes();
                            initUserInfo();
                        }

                        @Override
                        public void onAdClicked() {

                        }

                    });

                } else {
                    addCard(6);
                    UserInfo.rewardCardVideo();
                    initUserInfo();
                }
                break;

            case R.id.fl_marquee:
                Intent intent = new Intent();
                intent.setClass(this, ExchangeDetailActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_select: {
                // A prize must be picked in the grid first. A fresh card is then created for it,
                // stored, and assigned to the field, which the local variable shadows here.
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择您喜欢的礼包");
                    return;
                }
                UserCard userCard = new UserCard();
                userCard.init();
                userCard.setProd(adapter.getProd());
                UserInfo.setCard(userCard);
                this.userCard = userCard;

                initUserInfo();
                break;
            }
            case R.id.tv_finish:
                // On confirmation the card is dropped from both the field and storage, and the
                // selection grid is loaded. The null field also ends the countdown chain at its
                // next tick.
                CardCancelDialog dialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                    userCard = null;
                    UserInfo.removeCard();
                    initData();
                });
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(dialog, "card_cancel");
                transaction.commitAllowingStateLoss();
                break;

            // Tutorial steps: each tip tap reveals the next tip, and the fourth records card_tip
            // before closing the overlay.
            case R.id.iv_tip_1:
                updateTip(0);
                break;
            case R.id.iv_tip_2:
                updateTip(1);
                break;
            case R.id.iv_tip_3:
                updateTip(2);
                break;
            case R.id.iv_tip_4:
                SPUtils.put("card_tip", "1");
                updateTip(3);
                break;
        }
    }

    private void charging() {
        // nextInt(10) gives 0–9. Values 0–6 (7 in 10) add charge while progress is at most 99.98.
        // Values 7–9, or a nearly full bar, award random points instead.
        int progress = random.nextInt(10);
        if (progress <= 6 && userCard.getProgress() <= 99.98F) {
            addProgress();
        } else {
            int addScore = ScoreManager.getInstance().addRandomScore(this);
            new ScoreModel().addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(addScore), ScoreModel.TYPE_SCORE_1, bean -> {
                // The dialog shows the reward score returned in the callback bean, not the locally
                // drawn addScore.
                TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点", String.valueOf(bean.getRewardScore())));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(tipDialog, "gold_tip");
                transaction.commitAllowingStateLoss();
            });
        }
    }

    /**
     * One in three results (index 0) awards points; the other two grant a fragment. Any exception
     * is swallowed, and nothing is granted.
     */
    final void videoResult() {
        try {
            int index = random.nextInt(3);
            if (index == 0) {
                int addScore = ScoreManager.getInstance().addRandomScore(this);
                new ScoreModel().addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(addScore), ScoreModel.TYPE_SCORE_1, bean -> {
                    TipDialog tipDialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点", String.valueOf(bean.getRewardScore())));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(tipDialog, "gold_tip");
                    transaction.commitAllowingStateLoss();

                });
            } else {
                addCard(calCard());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the fragment index handed out by digging.
     */
    private int calCard() {
        // Candidates are slots other than 0, 2, 6 and 7, which are the slots the share, tutorial,
        // video and sign-in rewards grant, and only those with at most 3 copies. The result is a
        // random index 0–8 that differs from keep. With no candidates any index will do.
        List<Integer> arr = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i != 0 && i != 2 && i != 6 && i != 7 && userCard.getCards().get(i) <= 3) {
                arr.add(i);
            }
        }
        if (arr.size() < 2) {
            int keep = arr.isEmpty() ? -1 : arr.get(0);
            int a;
            // The loop always ends, because at most one of the nine values is excluded.
            do {
                a = random.nextInt(9);
            } while (a == keep);
            return a;
        } else {
            int keep = random.nextInt(arr.size());
            int a;
            do {
                a = random.nextInt(9);
            } while (a == keep);
            return a;
        }
    }

    /**
     * The charge added shrinks as progress grows: below 20 it adds 15 to under 25, below 30 it
     * adds 8 to under 18, below 40 it adds 5 to under 15, from 40 to 80 it adds 5 to under 10,
     * below 90 it adds 1 to under 4, below 98 it adds under 1, and from 98 each charge adds 0.01.
     * For example, at 10% a draw of 0.4 plus 3 adds 18.4, giving 28.4%.
     */
    private void addProgress() {
        float progress = 0;
        if (userCard != null) {
            if (userCard.getProgress() < 20) {
                progress = random.nextFloat() + random.nextInt(10) + 15;
            } else if (userCard.getProgress() < 30) {
                progress = random.nextFloat() + random.nextInt(10) + 8;
            } else if (userCard.getProgress() < 40) {
                progress = random.nextFloat() + random.nextInt(10) + 5;
            } else if (userCard.getProgress() < 60) {
                progress = random.nextFloat() + random.nextInt(5) + 5;
            } else if (userCard.getProgress() < 80) {
                progress = random.nextFloat() + random.nextInt(5) + 5;
            } else if (userCard.getProgress() < 90) {
                progress = random.nextFloat() + random.nextInt(3) + 1;
            } else if (userCard.getProgress() < 98) {
                progress = random.nextFloat();
            } else {
                progress = 0.01f;
            }
        }
        // The new progress is persisted before the bar, digit views and dialog are updated.
        userCard.setProgress(userCard.getProgress() + progress);
        UserInfo.setCard(userCard);
        try {
            progressBar.setProgress((int) userCard.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        if (userCard != null) {
            setPower(decimalFormat.format(userCard.getProgress()));
        }
        // The dialog reports the amount just added, formatted to two decimals, for example
        // "18.40".
        TipDialog tipDialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", decimalFormat.format(progress), "%电量"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(tipDialog, "charging_tip");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the decimal point and fills the digit views. "57.83" becomes "5783", which shows
     * tens 5, ones 7, tenths 8 and hundredths 3. "7.50" becomes "750", which hides the tens view
     * and shows 7, 5 and 0.
     */
    private void setPower(String progress) {
        String power = progress.replace(".", "");
        if (power.length() == 4) {
            if (null != tv_power_shi) {
                tv_power_shi.setVisibility(View.VISIBLE);
                tv_power_shi.setText(power.substring(0, 1));
            }
            if (null != tv_power_ge) {
                tv_power_ge.setText(power.substring(1, 2));
            }
            if (null != tv_power_shi_fen) {
                tv_power_shi_fen.setText(power.substring(2, 3));
            }
            if (null != tv_power_bai_fen) {
                tv_power_bai_fen.setText(power.substring(3, 4));
            }
        } else {
            if (null != tv_power_shi) {
                tv_power_shi.setVisibility(View.GONE);
            }
            if (null != tv_power_ge) {
                tv_power_ge.setText(power.substring(0, 1));
            }
            if (null != tv_power_shi_fen) {
                tv_power_shi_fen.setText(power.substring(1, 2));
            }
            if (null != tv_power_bai_fen) {
                tv_power_bai_fen.setText(power.substring(2, 3));
            }
        }
    }

    private void addCard(int i) {
        addCard(i, 1);
    }

    /**
     * Adds n copies to slot i, creating a card first if none exists (taking the product only when
     * the grid has a selection). It then shows the fragment dialog with image card[i][n],
     * persists, and redraws.
     */
    private void addCard(int i, int n) {
        if (userCard == null) {
            UserCard userCard = new UserCard();
            userCard.init();
            if (adapter.getProd() != null) {
                userCard.setProd(adapter.getProd());
            }

            UserInfo.setCard(userCard);
            this.userCard = userCard;
        }
        GetCardDialog dialog = new GetCardDialog(String.format("%d号碎片", i + 1), card[i][n]);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "card");
        transaction.commitAllowingStateLoss();
        // On a List<Integer>, remove(int) removes by index and returns the old count. Re-inserting
        // at the same index replaces the count: slot 2 holding 1, with n = 4, becomes 5.
        int cnt = userCard.getCards().remove(i);
        userCard.getCards().add(i, cnt + n);
        UserInfo.setCard(userCard);
        initUserInfo();

    }

    /**
     * Tip i hides itself and reveals tip i + 1. For example, i = 1 leaves only ivs[2] visible. The
     * last tip closes the overlay and grants four copies of slot 2.
     */
    private void updateTip(int i) {
        ImageView[] ivs = new ImageView[]{iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        if (i == 3) {
            ivs[i].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
            return;
        }
        for (int l = 0; l < 4; l++) {
            if (i == l - 1) {
                ivs[l].setVisibility(View.VISIBLE);
            } else {
                ivs[l].setVisibility(View.GONE);
            }
        }
    }

    private void openSignInDialog() {
        // The callback is empty; the view refreshes through SignInEvent instead.
        SignHelper.querySignData(this, () -> {

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_free_card_collect;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        // Removing pending messages stops the countdown from touching views after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the platform auth manager, which the share flow launched here
        // may depend on.
        new UmThreePlatformAuthManager(CardCollectActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void shapeApp() {
        // A share result records the share and redraws, turning the share row red so it can be
        // claimed.
        UmSharePlug.getInstance().share(CardCollectActivity.this, new UmShareListener(CardCollectActivity.this, true) {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);
                UserInfo.shareCard();
                initUserInfo();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The marquee stops when the activity is hidden, and onResume restarts it from marList.
        if (!isDestroyed() && mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marList);
        }
        // The dig and charging buttons pulse only while the activity is in the foreground; onPause
        // clears both animations.
        mImgBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_scale_clock_in));
        ivCharging.setAnimation(AnimationUtil.scaleBox());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mImgBtn.clearAnimation();
        ivCharging.clearAnimation();
    }

    /**
     * 签到事件，更新签到次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        // initUserInfo dereferences the card's product, so it is only refreshed when a card
        // exists.
        if (null != userCard) {
            initUserInfo();
        }
    }
}
