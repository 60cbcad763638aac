package com.pritania.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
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
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.adapter.CardAdapter;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.CardCancelDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.SignInEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ScoreModel;
import com.pritania.model.bean.CardBean;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.channel.ChannelPlug;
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

public class CardCollectFragment extends BaseFragment {
    private UserCard userCard;
    CardAdapter adapter;
    @BindView(R.id.iv_charging)
    ImageView ivCharging;
    @BindView(R.id.img_btn_dig)
    ImageView mImgBtn;
    @BindView(R.id.ll_select)
    RelativeLayout ll_select;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_detail)
    NestedScrollView ll_detail;

    @BindView(R.id.tv_power_shi)
    TextView tv_power_shi;

    @BindView(R.id.tv_power_ge)
    TextView tv_power_ge;

    @BindView(R.id.tv_power_shi_fen)
    TextView tv_power_shi_fen;
    @BindView(R.id.tv_power_bai_fen)
    TextView tv_power_bai_fen;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rl_my_card)
    RelativeLayout rl_my_card;
    @BindView(R.id.tv_my_card)
    TextView tv_my_card;

    @BindView(R.id.marqueeView)
    MyMarqueeView mMarqueeView;
    private List<String> marList = new ArrayList<>();
    Random random = new Random();

    private List<CardBean.Data> dataList = new ArrayList<>();

    @BindView(R.id.ll_sign)
    RelativeLayout mRlSignIn;
    @BindView(R.id.ll_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_share)
    RelativeLayout mLlShare;

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_collect;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        SPUtils.put("card_tip", "1");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CardAdapter(getContext(), dataList);
        recyclerView.addItemDecoration(new CardDecoration());
        recyclerView.setAdapter(adapter);

        userCard = UserInfo.getCard();
        if (userCard == null) {
            initData();
        } else {
            //已经选择过了
            initUserInfo();
        }
        initMarquee();

        if (!AdConfig.OPEN_AD) {
            mRlVideo.setVisibility(View.GONE);
            mRlSignIn.setVisibility(View.GONE);
        }

        if (!Constant.OPEN_SHARE) {
            mLlShare.setVisibility(View.GONE);
        }
    }

    private void initMarquee() {
        String[] names = new String[]{
                "浪漫波比",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "迷你币1000个",
                "阿斯顿马丁-金",
                "特斯拉-珍珠白",
                "武则天-倪克斯神谕",
                "孙悟空-全息碎影",
                "阿斯顿马丁-金",
                "孙悟空-全息碎影",
                "武则天-倪克斯神谕",
        };
        if (!Constant.IS_SKIN) {
            names = new String[]{
                    "iPhone13 Pro",
                    "SK-II 臻致铂金套装",
                    "iPad Pro",
                    "iPad Pro",
                    "Phone13",
                    "米家空气净化器",
                    "京东购物卡 ¥2000",
                    "Apple Watch Series 7",
                    "HUAWEI 50 Pro", "小米笔记本 Pro X14",
                    "MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08", "戴森套装hs01自动美发造型器",
                    "飞天茅台 53度 500ml",
                    "HUAWEI 50 Pro",
                    "iPhone12 Pro Max"
            };
        }
        for (int i = 0; i <= 10; i++) {
            marList.add(String.format("<font color='#404141'> 恭喜用户%s合成</font> <font color='#83DCFE'>%s</font>",
                    DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]));
        }
        mMarqueeView.startWithList(marList);
        mMarqueeView.setOnItemClickListener((position, textView) ->
                toLinkPageNormal(ExchangeDetailActivity.class)
        );
    }

    private void initData() {
        ll_select.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        tv_my_card.setVisibility(View.GONE);
        tv_power_shi.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        tv_event_rules.setVisibility(View.VISIBLE);


        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());

        MyHttpUtil.postPromisusForm(Constant.GET_CARDS, map).execute(new ClassCallBack<CardBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(CardBean response, int id) {
                dialog.cancel();
                if (response != null) {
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


    private void initUserInfo() {
        userCard = UserInfo.getCard();
        ll_select.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        tv_my_card.setVisibility(View.VISIBLE);
        boolean tipState = TextUtils.isEmpty((String) SPUtils.get("card_tip", ""));
        rl_tip.setVisibility(tipState ? View.VISIBLE : View.INVISIBLE);
        if (!tipState) {
            if (userCard == null || userCard.getCount() == 0) {
                addCard(2, 4);
            }
        }
        if (userCard != null && userCard.getProd() != null) {
            if (userCard.getProd().getBanner_image() != null) {
                ImageUtils.loadCornersImage(iv_ad, userCard.getProd().getBanner_image(), 20);
            }
        }

        if (tv_my_card != null) {
            tv_my_card.setText(String.format(" 我的碎片(%d)", userCard.getCount()));
        }

        ImageView[] ivs = new ImageView[]{iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tvs = new TextView[]{tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};
        for (int i = 0; i < 9; i++) {
            int cnt = userCard.getCards().get(i);
            ivs[i].setImageResource(card[i][cnt > 4 ? 4 : cnt]);
            tvs[i].setText(String.format("%d/4", cnt));
        }

        if (tv_tip != null && userCard != null && userCard.getProd() != null && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_tip.setText(String.format("集齐一套可兑换%s", userCard.getProd().getName()));
        }
        if (tv_compose != null && userCard != null && userCard.getProd() != null && !TextUtils.isEmpty(userCard.getProd().getName())) {
            tv_compose.setText(String.format("集成%s", userCard.getProd().getName()));
        }
        mHandler.sendEmptyMessage(0);

        progressBar.setProgress((int) userCard.getProgress());
        DecimalFormat df = new DecimalFormat("######0.00");
        if (userCard != null) {
            setPower(df.format(userCard.getProgress()));
        }

        if (SignInManager.getInstance().isSignIn(getActivity())) {
            tv_title_sign.setText("签到（1/1）");
        } else {
            tv_title_sign.setText("签到（0/1）");
        }

        if (UserInfo.isRewardCardSign()) {
            tv_goto_sign.setText("已领取");
            tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            if (SignInManager.getInstance().isSignIn(getActivity())) {
                tv_goto_sign.setText("去领取");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_color_red);
            } else {
                tv_goto_sign.setText("去完成");
                tv_goto_sign.setBackgroundResource(R.drawable.shape_color_gradient);
            }
        }
        tv_title_share.setText(String.format("分享应用（%d/1）", UserInfo.isCardShared() ? 1 : 0));
        if (UserInfo.isRewardCardShare()) {
            tv_goto_share.setText("已领取");
            tv_goto_share.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            if (UserInfo.isCardShared()) {
                tv_goto_share.setText("去领取");
                tv_goto_share.setBackgroundResource(R.drawable.shape_color_red);
            } else {
                tv_goto_share.setText("去完成");
                tv_goto_share.setBackgroundResource(R.drawable.shape_color_gradient);
            }
        }

        tv_title_video.setText(String.format("看视频（%d/2）", UserInfo.getCardVideoTimes()));
        if (UserInfo.isRewardCardVideo()) {
            tv_goto_video.setText("已领取");
            tv_goto_video.setBackgroundResource(R.drawable.shape_color_gray);
        } else {
            if (UserInfo.getCardVideoTimes() < 2) {
                tv_goto_video.setText("去完成");
                tv_goto_video.setBackgroundResource(R.drawable.shape_color_gradient);
            } else {
                tv_goto_video.setText("去领取");
                tv_goto_video.setBackgroundResource(R.drawable.shape_color_red);
            }
        }
    }


    @OnClick({R.id.tv_select, R.id.iv_charging, R.id.img_btn_dig, R.id.tv_my_card, R.id.ll_sign, R.id.ll_share, R.id.ll_video, R.id.iv_tip_1,
            R.id.iv_tip_2, R.id.iv_tip_3, R.id.iv_tip_4, R.id.tv_event_rules, R.id.tv_finish, R.id.fl_marquee})
    public void onclick(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_marquee:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.img_btn_dig:
                AnimationUtil.chuTou(iv_ct, ignored -> {
                    BaoXiangDialog dialog = new BaoXiangDialog();
                    dialog.setListener(() -> {
                        if (!AdConfig.OPEN_AD) {
                            if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                                ToastUtil.show("您今天已经挖矿很多次了，明天再来哦~");
                                return;
                            }
                            SpCardCollectTimes.addWaKuangTimes();
                            videoResult();
                            return;
                        }
                        AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onError(String message) {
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
                    try {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(dialog, "bx");
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            //放弃
            case R.id.tv_finish:
                if (userCard != null && userCard.getProd() != null) {
                    CardCancelDialog dialog = new CardCancelDialog(userCard.getProd().getGood_image(), () -> {
                        userCard = null;
                        UserInfo.removeCard();
                        SpCardCollectTimes.clear();
                        initData();
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "card_cancel");
                    transaction.commitAllowingStateLoss();
                }
                break;
            //充电
            case R.id.iv_charging:
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getChargingTimes() >= 5) {
                        ToastUtil.show("您今天已经充电很多次了，明天再来哦~");
                        return;
                    }
                    SpCardCollectTimes.addChargingTimes();
                    charging();
                    return;
                }
                AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onError(String message) {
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

            case R.id.tv_event_rules:
                DialogUtil.showRuleDialog(getActivity().getSupportFragmentManager(), "（1）参与方式 用户可选择商品参与活动，收集碎片，集齐合成，兑换活动商品。 碎片可通过挖矿与任务进行获得，集齐所需碎片点击合成，进行商品兑换。\n" +
                        "（2）充电获得万能卡点击【充电】按钮进行充电，当下方进度条每达100%，都将获得一张珍贵万能卡，可充当任意碎片。\n" +
                        "（3）注意事项 用户合成成功，请填写正确的联系方式，收货地址。工作人员将于3个工作日与中奖用户联系确认收货信息，用户未在48小时内填写相关信息则视为放弃领奖。 活动期间如果发现恶意，不正当的刷奖行为，我方有权取消获奖资格，并封停账号：活动结束后，未兑换的碎片将无法使用。");
                break;

            //去领取
            case R.id.ll_share:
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
            case R.id.ll_sign:
                if (UserInfo.isRewardCardSign()) {
                    ToastUtil.show("已领取，明天再来");
                    return;
                }
                if (!SignInManager.getInstance().isSignIn(getActivity())) {
                    openSignInDialog();
                } else {
                    UserInfo.rewardCardSign();
                    addCard(7);
                }
                break;
            case R.id.ll_video:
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
                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onError(String message) {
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

            //我的碎片
            case R.id.tv_my_card:
                //滚动到我的碎片
                ObjectAnimator animator = ObjectAnimator.ofInt(ll_detail, "scrollX", 0);
                ObjectAnimator oa = ObjectAnimator.ofInt(ll_detail, "scrollY", rl_my_card.getTop());
                AnimatorSet set = new AnimatorSet();
                set.setDuration(600);
                set.playTogether(animator, oa);
                set.start();

                break;
            case R.id.tv_select:
                if (adapter.getProd() == null) {
                    ToastUtil.show("请选择您喜欢的礼包");
                    return;
                }
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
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
    }

    private void openSignInDialog() {
        SignHelper.querySignData((BaseActivity) getActivity(), () -> {
        });
    }

    private void charging() {
        //开了广告或不是小米、oppo渠道时才按概率触发
        if (AdConfig.OPEN_AD || (!TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) && !TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
            //充电的碎片概率
            if (random.nextInt(10) > 6 || userCard.getProgress() > 99.98f) {
                int i = ScoreManager.getInstance().addRandomScore(getActivity());
                new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(i),
                        ScoreModel.TYPE_SCORE_1, bean -> {
                            TipDialog dialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点",
                                    String.valueOf(bean.getRewardScore())));
                            if (getActivity() == null) {
                                return;
                            }
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(dialog, "gold_tip");
                            transaction.commitAllowingStateLoss();
                        });
                return;
            }
        }
        addProgress();
    }

    final void videoResult() {
        try {
            //开了广告或不是小米、oppo渠道时才按概率触发
            if (AdConfig.OPEN_AD || (!TextUtils.equals("xiaomi", ChannelPlug.getChannel(getContext())) && !TextUtils.equals("oppo", ChannelPlug.getChannel(getContext())))) {
                //三分之一概率给迷你点
                if (random.nextInt(3) == 0) {
                    try {
                        int i = ScoreManager.getInstance().addRandomScore(getActivity());
                        new ScoreModel().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(i),
                                ScoreModel.TYPE_SCORE_1, bean -> {
                                    TipDialog dialog = new TipDialog(String.format("恭喜获得<font color='#FF0000'> %s </font>迷你点",
                                            String.valueOf(bean.getRewardScore())));
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    if (transaction == null) {
                                        return;
                                    }
                                    transaction.add(dialog, "gold_tip");
                                    transaction.commitAllowingStateLoss();
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
            addCard(calCard());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int calCard() {
        List<Integer> el = new ArrayList<>();
        for (int i = 0; i < userCard.getCards().size(); i++) {
            if (i == 0 || i == 2 || i == 6 || i == 7) {
                continue;
            }

            int v = userCard.getCards().get(i);
            if (v > 3) {
                continue;
            }
            el.add(i);
        }

        if (el.size() < 2) {
            while (true) {
                int k = random.nextInt(9);
                // with no candidate left, any piece will do
                if (el.isEmpty() || k != el.get(0)) {
                    return k;
                }
            }
        }
        int first = random.nextInt(el.size());
        while (true) {
            int k = random.nextInt(9);
            if (k != first) {
                return k;
            }
        }
    }

    private void addProgress() {
        float add = 0;
        if (userCard != null) {
            if (userCard.getProgress() < 20) {
                add = 15 + random.nextFloat() + random.nextInt(10);
            } else if (userCard.getProgress() < 30) {
                add = 8 + random.nextFloat() + random.nextInt(10);
            } else if (userCard.getProgress() < 40) {
                add = 5 + random.nextFloat() + random.nextInt(10);
            } else if (userCard.getProgress() < 60) {
                add = 5 + random.nextFloat() + random.nextInt(5);
            } else if (userCard.getProgress() < 80) {
                add = 5 + random.nextFloat() + random.nextInt(5);
            } else if (userCard.getProgress() < 90) {
                add = 1 + random.nextFloat() + random.nextInt(3);
            } else if (userCard.getProgress() < 98) {
                add = random.nextFloat();
            } else {
                add = 0.01f;
            }
        }
        userCard.setProgress(userCard.getProgress() + add);
        UserInfo.setCard(userCard);
        if (progressBar != null) {
            progressBar.setProgress((int) userCard.getProgress());
        }

        DecimalFormat df = new DecimalFormat("######0.00");
        setPower(df.format(userCard.getProgress()));


        TipDialog tipDialog = new TipDialog("充电奖励", StringUtil.append("充电成功，获得", df.format(add), "%电量"));
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(tipDialog, "charging_tip");
        transaction.commitAllowingStateLoss();
    }


    private void setPower(String str) {
        str = str.replace(".", "");
        if (str.length() == 4) {
            tv_power_shi.setVisibility(View.VISIBLE);
            tv_power_shi.setText(str.substring(0, 1));
            tv_power_ge.setText(str.substring(1, 2));
            tv_power_shi_fen.setText(str.substring(2, 3));
            tv_power_bai_fen.setText(str.substring(3, 4));
        } else {
            tv_power_shi.setVisibility(View.GONE);
            tv_power_ge.setText(str.substring(0, 1));
            tv_power_shi_fen.setText(str.substring(1, 2));
            tv_power_bai_fen.setText(str.substring(2, 3));
        }
    }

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

    private void addCard(int cardIndex) {
        addCard(cardIndex, 1);
    }

    private void addCard(int cardIndex, int number) {
        if (userCard == null) {
            UserCard userCard = new UserCard();
            userCard.init();
            if (adapter.getProd() != null) {
                userCard.setProd(adapter.getProd());
            }
            UserInfo.setCard(userCard);
            this.userCard = userCard;
        }
        GetCardDialog dialog = new GetCardDialog(String.format("%d号碎片", cardIndex + 1), card[cardIndex][number]);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "card");
        transaction.commitAllowingStateLoss();


        int count = userCard.getCards().get(cardIndex);
        userCard.getCards().remove(cardIndex);
        userCard.getCards().add(cardIndex, count + number);

        UserInfo.setCard(userCard);
        initUserInfo();

    }

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_tip_1)
    ImageView iv_tip_1;
    @BindView(R.id.iv_tip_2)
    ImageView iv_tip_2;
    @BindView(R.id.iv_tip_3)
    ImageView iv_tip_3;
    @BindView(R.id.iv_tip_4)
    ImageView iv_tip_4;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.iv_ct)
    ImageView iv_ct;
    @BindView(R.id.tv_event_rules)
    TextView tv_event_rules;
    @BindView(R.id.tv_compose)
    TextView tv_compose;
    @BindView(R.id.tv_goto_sign)
    TextView tv_goto_sign;
    @BindView(R.id.tv_title_video)
    TextView tv_title_video;
    @BindView(R.id.tv_goto_video)
    TextView tv_goto_video;
    @BindView(R.id.tv_title_share)
    TextView tv_title_share;
    @BindView(R.id.tv_goto_share)
    TextView tv_goto_share;
    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;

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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_time == null || userCard == null) {
                return;
            }
            long time = (userCard.getExpireDate().getTime() - System.currentTimeMillis()) / 1000;
            tv_time.setText(String.format("%d天%02d:%02d:%02d后活动结束", time / 86400, (time % 86400) / 3600, (time % 3600) / 60, time % 60));
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    private void updateTip(int i) {
        ImageView[] ivs = new ImageView[]{iv_tip_1, iv_tip_2, iv_tip_3, iv_tip_4};
        if (i == 3) {
            ivs[i].setVisibility(View.GONE);
            rl_tip.setVisibility(View.GONE);
            addCard(2, 4);
            return;
        }
        for (int j = 0; j < 4; j++) {
            if (i == j - 1) {
                ivs[j].setVisibility(View.VISIBLE);
            } else {
                ivs[j].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public static CardCollectFragment newInstance() {
        return new CardCollectFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new UmThreePlatformAuthManager(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    private void shapeApp() {
        UmSharePlug.getInstance().share(getContext(), new UmShareListener(getContext(), true) {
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
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMarqueeView != null && !mMarqueeView.isFlipping()) {
            mMarqueeView.startWithList(marList);
        }

        Animation clockInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in);
        mImgBtn.startAnimation(clockInAnim);
        Animation scaleAnim = AnimationUtil.scaleBox();
        ivCharging.setAnimation(scaleAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        mImgBtn.clearAnimation();
        ivCharging.clearAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        if (userCard != null) {
            initUserInfo();
        }
    }

    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        LoginActivity.start(getActivity(), () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }
}
