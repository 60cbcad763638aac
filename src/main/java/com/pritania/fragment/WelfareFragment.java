/*
 * Builds the welfare home screen. On layout it registers for events, shows two skeleton
 * placeholders, sets up the header controls according to AdConfig.OPEN_AD, and binds the tab strip
 * to a pager. It then posts for the category list, and the reply refills mTypeList and
 * mProductList, which the pager adapter reads by reference. Three floating widgets are refreshed
 * from the network: the last-draw SVGA float, the puzzle-piece float with its own countdown, and
 * the critical-prize countdown. onResume refreshes all three, ResetFloatEvent refreshes the first
 * two and RefreshFlowEvent the last. Event registration made in initLayout is undone in onDestroy,
 * which also stops both timers.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.adapter.WelfareTypePagerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.entity.Type;
import com.pritania.entity.WelfareTypeBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.FragmentModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideRoundTransform;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.SimpleOnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseFragment {

    @BindView(R.id.view_status_bar)
    View mViewStatusbar;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;
    @BindView(R.id.tv_marquee)
    TextView mTvMarquee;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vpPic)
    ViewPager vpPic;
    @BindView(R.id.svga_puzzle_piece)
    SVGAImageView svgaPuzzlePiece;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    @BindView(R.id.v_skeleton2)
    View mViewSkeleton2;
    @BindView(R.id.tv_draw_fragment)
    TextView tvDrawFragment;
    @BindView(R.id.svga_go_draw)
    SVGAImageView svgaGoDraw;
    /**
     * Created in initLayout. It is shown only by the reload button, and both callbacks of
     * queryType cancel it, so every reload ends with it closed.
     */
    LoadingDialog mLoadingDialog;
    @BindView(R.id.tv_prize_count_down)
    TextView tvPrizeCountDown;

    /**
     * One-shot flags for the two "float shown" analytics events, so each is sent at most once per
     * fragment instance no matter how often the floats are refreshed.
     */
    private boolean isReportIndexFloatShowGoDraw;
    private boolean isReportIndexFloatShowDrawFragment;
    private SkeletonScreen mSkeleton;
    private SkeletonScreen mSkeletonTitle;
    private SkeletonScreen mSkeleton2;
    /**
     * These two lists stay aligned index by index, because queryType always adds a Type and its
     * ProductFragment together. The adapter holds these same list objects, so they are cleared and
     * refilled in place rather than replaced.
     */
    private List<Type> mTypeList = new ArrayList<>();
    private List<ProductFragment> mProductList = new ArrayList<>();
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    private WelfareTypePagerAdapter typePagerAdapter;
    /**
     * Drives the critical-prize float. getHitRecord replaces it on every successful reply and
     * pauses the previous one first.
     */
    private CountDownTimerSupport timer;
    /**
     * Drives the puzzle-piece float. It is only ever assigned, never cleared back to null in this
     * class, so once a countdown has been created, later replies no longer change the float's text
     * or visibility.
     */
    private CountDownTimerSupport timerFragment;
    /**
     * Milliseconds left on the critical-prize countdown. It is seeded from the bean and reduced by
     * 1000 on each tick, and its value is copied into a freshly fetched bean when the float is
     * tapped.
     */
    private int countDown = 0;


    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    /**
     * The skeletons are shown before init so they cover the screen until the category reply hides
     * them.
     */
    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getActivity());
        showSkeletonScreen();
        init();
    }

    /**
     * With ads off, the search box and clock-in button are hidden and no marquee text is built.
     * initTab creates the adapter that queryType's reply notifies, so it runs first.
     */
    private void init() {
        if (!AdConfig.OPEN_AD) {
            mFlSearch.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
        } else {
            initMarquee();
            mFlSearch.setVisibility(View.VISIBLE);
            mIvClockIn.setVisibility(View.VISIBLE);
            mIvClockIn.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in));
        }
        initTab();
        queryType();
    }


    @OnClick({R.id.iv_clock_in, R.id.tv_marquee, R.id.tv_prize_count_down,
            R.id.fl_search, R.id.tv_reload})
    public void onclick(View v) {
        // Repeated taps on the same view id within FastClickUtil's window are dropped.
        if (FastClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {

            case R.id.iv_clock_in:
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.fl_search:
                //搜索
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.tv_marquee:
                //列表
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.tv_prize_count_down:
                //暴击悬浮
                StatisticsHelper.onEvent(getContext(), "ten_critical_hit_float_click");
                // The hit record is fetched again, but its count-down is overwritten with the
                // locally ticking countDown so the dialog shows the time actually left. Dialog
                // positions 0 to 2 open ShareActivity, and any other position opens zero-bidding
                // receive tagged "critical".
                ScoreModel.getInstance().getHitRecord(getContext(), new CommonCallBack<GetHitBean>() {
                    @Override
                    public void onCallBack(GetHitBean bean) {
                        // no record any more: nothing to show
                        if (bean == null) {
                            return;
                        }
                        bean.setCountDown(countDown);
                        DialogUtil.showCriticalPrizeDialog(getActivity(), bean, position -> {
                            if (position < 3) {
                                toLinkPageNormal(ShareActivity.class);
                            } else {
                                ZeroBiddingReceiveActivity.start(getContext(), bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.tv_reload:
                //重新加载
                if (mLoadingDialog != null) mLoadingDialog.show();
                queryType();
                break;
        }
    }


    //滚动消息
    private void initMarquee() {
        // Builds one long marquee string with a masked random user name per entry.
        StringBuilder sb = new StringBuilder();
        String[] words = {"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};

        if (!Constant.IS_SKIN) {
            words = new String[]{"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "米家空气净化器",
                    "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14", "MacBook Pro 新款",
                    "米家扫地机器人2", "戴森吹风机Supersonic HD08", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml",
                    "HUAWEI 50 Pro", "iPhone12 Pro Max"};
        }

        // The loop always takes exactly seven entries (i from 0 to 6). That matches the seven-item
        // default list, and from the longer list only the first seven names appear.
        for (int i = 0; i <= 6; i++) {
            sb.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), words[i]));
        }
        mTvMarquee.setText(sb.toString());
    }

    //tabLayout
    private void initTab() {
        // The adapter shares the two field lists, so queryType only has to refill them and call
        // notifyDataSetChanged.
        typePagerAdapter = new WelfareTypePagerAdapter(getChildFragmentManager(), mTypeList, mProductList);
        vpPic.setAdapter(typePagerAdapter);
        mTabLayout.setupWithViewPager(vpPic);
        // A starting value only; queryType later sets the limit to the real page count.
        vpPic.setOffscreenPageLimit(13);
        vpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 tells its ProductFragment it is visible and hides the marquee. Any other
                // page shows the marquee and gives it focus.
                if (position == 0) {
                    ((ProductFragment) typePagerAdapter.getItem(0)).fragmentVisible();
                    mTvMarquee.setVisibility(View.GONE);
                } else {
                    mTvMarquee.setVisibility(View.VISIBLE);
                    mTvMarquee.setFocusable(true);
                    mTvMarquee.setFocusableInTouchMode(true);
                    mTvMarquee.requestFocus();
                    mTvMarquee.requestFocusFromTouch();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //查询列表类型
    private void queryType() {
        // The request carries the platform id as appId. On success the adapter, offscreen limit
        // and current page are reset from the reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.post("app/getIntegralType", params).execute(new ClassCallBack<Result<WelfareTypeBean>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mLoadingDialog.cancel();
                try {
                    // The 404 view appears only when no categories have loaded yet, so a failed
                    // reload keeps the existing tabs on screen.
                    if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null
                            && (mTypeList == null || mTypeList.size() == 0)) {
                        mLl404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onResponse(Result<WelfareTypeBean> result, int i) {
                mLoadingDialog.cancel();
                // A null result returns before hideSkeletonScreen, leaving the first skeleton
                // showing.
                if (result == null) return;
                // Result code 1 is treated as success; any other code goes to the 404 branch.
                if (result != null && result.getResultCode() == 1) {
                    try {
                        if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null) {
                            mLl404.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mTypeList.clear();
                    mProductList.clear();

                    // index counts only the types that are kept, so each ProductFragment receives
                    // its pager position. For example, with [A, 推荐B, C] and ads off, A gets 0 and
                    // C gets 1.
                    int index = -1;
                    if (AdConfig.OPEN_AD) {
                        mTypeList.addAll(result.getResultBody().getList());
                        for (Type type : result.getResultBody().getList()) {
                            index++;
                            mProductList.add(ProductFragment.newInstance(String.valueOf(type.getId()), index));
                        }
                    } else {
                        // With ads off, titles containing any of the first four keywords are
                        // always dropped. Titles with one of the game keywords are dropped only
                        // when ChannelPlug reports one of the four listed channels. Every other
                        // type is kept.
                        for (Type type : result.getResultBody().getList()) {
                            if (type.getTitle().contains("点券") || type.getTitle().contains("手机") || type.getTitle().contains("电脑") || type.getTitle().contains("推荐") ||
                                    ((TextUtils.equals(ChannelPlug.getChannel(getContext()), "wandoujia") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "qq") ||
                                            TextUtils.equals(ChannelPlug.getChannel(getContext()), "xiaomi") || TextUtils.equals(ChannelPlug.getChannel(getContext()), "huawei")) &&
                                            ((type.getTitle().contains("王者") || type.getTitle().contains("和平精英") ||
                                                    type.getTitle().contains("原神") || type.getTitle().contains("QQ") ||
                                                    type.getTitle().contains("金铲铲") || type.getTitle().contains("英雄") ||
                                                    type.getTitle().contains("穿越") || type.getTitle().contains("吃鸡"))))) {
                            } else {
                                mTypeList.add(type);
                                index++;
                                mProductList.add(ProductFragment.newInstance(String.valueOf(type.getId()), index));
                            }
                        }
                    }

                    typePagerAdapter.notifyDataSetChanged();
                    try {
                        // Setting the limit to the page count keeps every category page alive once
                        // it has been created.
                        vpPic.setOffscreenPageLimit(mProductList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (vpPic != null) {
                        vpPic.setCurrentItem(0);
                    }
                } else {
                    //加载失败，显示404页
                    try {
                        // The second skeleton is hidden only when no categories were loaded. The
                        // 404 view is shown on every failed code, because the next setVisibility
                        // call sits outside that check.
                        if (getActivity() != null && !getActivity().isFinishing() && mLl404 != null
                                && (mTypeList == null || mTypeList.size() == 0)) {
                            hideSkeletonScreen2();
                        }
                        mLl404.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after both a success code and a failure code, but not on a network error or
                // a null result.
                hideSkeletonScreen();
            }
        });
    }

    private void showLoginDialog() {
        if (getActivity() == null) return;
        // The callback passed to LoginActivity.start posts LoginStatusEvent(true).
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetFloatEvent event) {
        // This event refreshes only the draw float and the puzzle float; the critical-prize float
        // is refreshed by RefreshFlowEvent.
        getLastDrawInfo();
        getLastExchangeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFlowEvent(RefreshFlowEvent event) {
        getHitRecord();
    }

    private void getLastDrawInfo() {
        FragmentModel.getInstance().getLastDrawInfo(new CommonCallBack<LastDrawInfoBean>() {
            @Override
            public void onCallBack(LastDrawInfoBean lastDrawInfoBean) {
                if (lastDrawInfoBean == null) {
                    return;
                }

                // Glide's submit().get() blocks, so the bitmap is loaded on a separate thread.
                // SVGA parsing and all view changes are posted back to the UI thread. The screen
                // may have been left by the time the reply is here.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                new Thread(() -> {
                    try {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(new GlideRoundTransform(12));
                        Bitmap bitmap;
                        // Type 2 uses the bundled money icon, and every other type loads the
                        // server image. Both are rounded with a radius of 12.
                        if (lastDrawInfoBean.getType() == 2) {
                            //金额
                            bitmap = Glide.with(activity).asBitmap().load(R.mipmap.ic_exchange_money).apply(options).submit().get();
                        } else {
                            //实物
                            bitmap = Glide.with(activity).asBitmap().load(lastDrawInfoBean.getImg()).apply(options).submit().get();
                        }

                        // The loaded bitmap is placed into the SVGA slot "pic_item". If Glide
                        // throws, the exception is only printed and the float keeps whatever state
                        // it had.
                        ThreadHelper.runOnUiThread(() -> new SVGAParser(activity).decodeFromAssets("welfare_go_draw.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                if (svgaGoDraw != null) {
                                    svgaGoDraw.setVisibility(View.VISIBLE);
                                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                    dynamicEntity.setDynamicImage(bitmap, "pic_item");
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                                    svgaGoDraw.setImageDrawable(drawable);
                                    svgaGoDraw.setLoops(0);
                                    svgaGoDraw.startAnimation();

                                    // Sent once per fragment instance because of the guard flag.
                                    reportIndexFloatShowGoDraw();

                                    // The listener is reassigned on each successful reply, so a
                                    // tap uses the newest queue id and pid.
                                    svgaGoDraw.setOnClickListener(new OnFastClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            RankingActivity.start(getActivity(), lastDrawInfoBean.getQueueId(), lastDrawInfoBean.getPid());
                                            StatisticsHelper.onEvent(getActivity(), "click_index_float_go_draw");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        }, list -> {

                        }));

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onError() {
                try {
                    // A failed request hides the float. A failed SVGA parse, by contrast, leaves
                    // it unchanged.
                    if (svgaGoDraw != null) {
                        svgaGoDraw.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void getLastExchangeFragment() {
        FragmentModel.getInstance().getLastExchangeFragment(getActivity(), new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean lastExchangeFragmentBean) {
                if (lastExchangeFragmentBean != null) {
                    // The fragment float's text and timer are set up only while its own timer is
                    // not running, so a refresh starts no second count-down.
                    if (timerFragment == null) {
                        // Above one day only whole days are shown. The division is long integer
                        // arithmetic and truncates, so 90,000,000 ms gives 90,000,000/86,400,000 =
                        // 1 and the text reads "1天". No timer is created here, so later refreshes
                        // can still update this text.
                        if (lastExchangeFragmentBean.getCountDown() > 24 * 60 * 60 * 1000) {
                            tvDrawFragment.setText("剩余天数:" + (int) Math.floor(lastExchangeFragmentBean.getCountDown() / 1000 / 60 / 60 / 24) + "天");
                            tvDrawFragment.setVisibility(View.VISIBLE);
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);

                            //上报
                            reportIndexFloatShowDrawFragment();
                        } else if (lastExchangeFragmentBean.getCountDown() < 24 * 60 * 60 * 1000 && lastExchangeFragmentBean.getCountDown() > 0) {
                            tvDrawFragment.setVisibility(View.VISIBLE);
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);

                            //上报
                            reportIndexFloatShowDrawFragment();

                            timerFragment = new CountDownTimerSupport(lastExchangeFragmentBean.getCountDown(), 1000);
                            timerFragment.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Formats as hours:minutes:seconds. For example, 3,723,000 ms
                                    // is 3723 s, which gives 01:02:03.
                                    tvDrawFragment.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown finishes, both views are hidden.
                                    // timerFragment stays non-null, so later replies skip this
                                    // setup block.
                                    timerFragment.stop();
                                    tvDrawFragment.setVisibility(View.GONE);
                                    svgaPuzzlePiece.setVisibility(View.GONE);
                                }
                            });
                            timerFragment.start();
                        } else {
                            tvDrawFragment.setVisibility(View.INVISIBLE);
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);
                        }
                    }

                    // Set on every non-null reply, even when the setup above was skipped, so a tap
                    // opens the latest pid.
                    svgaPuzzlePiece.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (getActivity() == null) {
                                return;
                            }
                            FragmentCompoundActivity.start(getActivity(), lastExchangeFragmentBean.getPid(), "");
                            StatisticsHelper.onEvent(getActivity(), "click_index_float_draw_fragment");
                        }
                    });
                }
            }

            @Override
            public void onError() {
                // Hides both views only when tvDrawFragment is still bound.
                if (tvDrawFragment != null) {
                    tvDrawFragment.setVisibility(View.GONE);
                    svgaPuzzlePiece.setVisibility(View.GONE);
                }
            }
        });
    }

    final void reportIndexFloatShowGoDraw() {
        // If there is no context, the flag stays false, so a later call can still send the event.
        if (getContext() == null) {
            return;
        }
        if (isReportIndexFloatShowGoDraw) {
            return;
        }
        isReportIndexFloatShowGoDraw = true;
        StatisticsHelper.onEvent(getContext(), "index_float_show_go_draw");
    }

    private void reportIndexFloatShowDrawFragment() {
        if (getContext() == null) {
            return;
        }
        if (isReportIndexFloatShowDrawFragment) {
            return;
        }
        isReportIndexFloatShowDrawFragment = true;
        StatisticsHelper.onEvent(getContext(), "index_float_show_draw_fragment");
    }


    /**
     * A non-null bean is saved in ScoreManager and shown with a countdown. A null bean hides the
     * float and clears the saved record. A request error only hides the float, leaving the saved
     * record and any timer as they were.
     */
    private void getHitRecord() {
        ScoreModel.getInstance().getHitRecord(getActivity(), new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                if (bean != null) {
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), bean);
                    tvPrizeCountDown.setVisibility(View.VISIBLE);

                    countDown = bean.getCountDown();
                    // The running timer is paused before it is replaced, so two timers don't write
                    // the same label.
                    if (timer != null && timer.isStart()) {
                        timer.pause();
                    }
                    timer = new CountDownTimerSupport(bean.getCountDown(), 1000);
                    timer.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            countDown = countDown - 1000;
                            tvPrizeCountDown.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                        }

                        // When the countdown finishes, the float is hidden, a new hit record is
                        // requested and the saved record is cleared.
                        @Override
                        public void onFinish() {
                            tvPrizeCountDown.setVisibility(View.GONE);
                            timer.stop();
                            getHitRecord();
                            ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);
                        }
                    });
                    timer.start();

                    // Status 1 and 2 only change the background. Any other status hides the float
                    // and stops the timer that was just started.
                    if (bean.getStatus() == 1) {
                        //去领取
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_prize_flow);
                    } else if (bean.getStatus() == 2) {
                        //已兑换
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_flow_get);
                    } else {
                        tvPrizeCountDown.setVisibility(View.GONE);
                        timer.stop();
                    }
                } else {
                    tvPrizeCountDown.setVisibility(View.GONE);
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);
                }
            }

            @Override
            public void onError() {
                tvPrizeCountDown.setVisibility(View.GONE);
            }
        });
    }


    /**
     * All three floats are refreshed each time the screen resumes, before the super call.
     */
    @Override
    public void onResume() {
        getLastExchangeFragment();
        getLastDrawInfo();
        getHitRecord();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener and stops both timers, so no further ticks or events reach this
        // fragment's views after it is destroyed.
        EventBusHelper.unregister(this);
        if(timer != null)
        timer.stop();

        if(timerFragment != null)
            timerFragment.stop();

        super.onDestroy();
    }

    /**
     * Null-safe, because mSkeleton exists only after showSkeletonScreen. It is called after each
     * non-null category reply.
     */
    public void hideSkeletonScreen() {
        if (mSkeleton != null) {
            mSkeleton.hide();
        }
    }

    /**
     * Called by HideFirstWelfareSkeletonEvent and by a failed category reply that arrives while no
     * types are loaded; a successful reply leaves this skeleton to the event.
     */
    public void hideSkeletonScreen2() {
        if (mSkeleton2 != null) {
            mSkeleton2.hide();
        }
    }

    /**
     * Any current skeletons are hidden first so rebinding doesn't stack a second placeholder over
     * the first. Both placeholders use shimmer(false).
     */
    private void showSkeletonScreen() {
        hideSkeletonScreen();
        hideSkeletonScreen2();
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(R.layout.skeleton_index)
                .shimmer(false)
                .show();

        mSkeleton2 = Skeleton.bind(mViewSkeleton2)
                .load(R.layout.skeleton_welfare)
                .shimmer(false)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFirstWelfareSkeletonEvent(HideFirstWelfareSkeletonEvent event) {
        hideSkeletonScreen2();
    }
}
