/*
 * Runs the app's home screen: a pager of four fragments switched by four bottom buttons, plus
 * layered first-run guide overlays and timed popups. initLayout runs once. It builds the buttons
 * and pages through init. When ads are enabled it picks at most one startup prompt: the location
 * request, an interstitial ad, or the sign dialog that leads on to the tower popup. It then either
 * logs in as a tourist or refreshes score and activity, and schedules an update check. EventBus
 * events switch tabs or start the guide, and onResume refreshes the red point and decides whether
 * the exchange and bidding guides are due. After each tower popup is dismissed, or its fetch
 * fails, a five-minute timer is armed to show it again, and onDestroy stops that timer.
 */
package com.pritania.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.AppStoreHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.SpActive;
import com.pritania.cache.SpGuide;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.main.MainViewModel;
import com.pritania.core.update.UpdateViewModel;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.LoginBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.GuideEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.SwitchMainTabbEvent;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.fragment.FreeFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.WelfareFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ActiveModel;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.DpAndPx;
import com.pritania.util.FastClickUtil;
import com.pritania.util.LoginUtil;
import com.pritania.util.ScreenUtil;
import com.pritania.util.SignHelper;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * These values are only handed to MainButton.setType and are not pager indices; for example
     * btnMine has type 5 but shows page 3.
     */
    public static final int FRAGMENT_PIC = 1;
    public static final int FRAGMENT_VIDEO = 2;
    public static final int FRAGMENT_WELFARE = 3;
    public static final int FRAGMENT_DOWNLOAD = 4;
    public static final int FRAGMENT_MINE = 5;
    @BindView(R.id.btnPic)
    MainButton btnPic;
    @BindView(R.id.btnVideo)
    MainButton btnVideo;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.btnWelfare)
    MainButton btnWelfare;
    @BindView(R.id.btnMine)
    MainButton btnMine;
    @BindView(R.id.cl_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.cl_guide0)
    ConstraintLayout clGuide0;
    @BindView(R.id.cl_guide1)
    ConstraintLayout clGuide1;
    @BindView(R.id.cl_guide_exchange_record)
    ConstraintLayout clGuideExchange;
    @BindView(R.id.cl_guide_exchange_bidding_record)
    ConstraintLayout clGuideExchangeBidding;
    @BindView(R.id.cl_guide_my)
    ConstraintLayout clGuideMy;
    @BindView(R.id.cl_guide_bidding_my)
    ConstraintLayout clGuideMyBidding;
    @BindView(R.id.tv_current_price3)
    TextView tvCurrentPrice3;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.iv_guide_0)
    ImageView ivGuide0;
    @BindView(R.id.tv_tip0_guide)
    TextView tvTip0;
    @BindView(R.id.tv_tip0_exchange)
    TextView tvTip0Exchange;
    /**
     * Holds the coin figure from the last GuideEvent, which guide shows in tvCurrentPrice3.
     */
    private int coinCount;
    private List<BaseFragment> mHomeFragmentList = new ArrayList<>();
    /**
     * The array order fixes the pager indices used throughout: 0 WelfareFragment, 1
     * CardCollectFragment, 2 FreeFragment, 3 MineFragment.
     */
    private BaseFragment[] mClass = {new WelfareFragment(), CardCollectFragment.newInstance(), FreeFragment.newInstance(), new MineFragment()};
    /**
     * Stays null until initTowerPop's dialog or error arms it, and is set back to null on finish
     * so initTimer can create a fresh one.
     */
    private CountDownTimerSupport mTimer;
    /**
     * Set when the exchange list has records and reset after the exchange guide is finished. Until
     * it is reset, the bidding guide waits and the main guide's last click chains into the
     * exchange guide.
     */
    private boolean guideExchange = false;
    private boolean guideExchangeBidding = false;
    private ExchangeBiddingViewModel viewModel;
    /**
     * Set when bidding records arrive while the bidding overlay is already visible;
     * initGuideExchangeBiddingStep reads it when it reaches step 2.
     */
    private boolean delayShowBiddingStep;

    @Override
    protected void initLayout() {
        // Registration comes first so that GuideEvent and tab events posted by the fragments built
        // in init are received.
        EventBusHelper.register(this);
        init();
        //获取通用配置
        new ViewModelProvider(this).get(MainViewModel.class).getCommonConfig();
        if (AdConfig.OPEN_AD) {
            //非应用商店渠道，不要求广告展示次数
            if (!AppStoreHelper.isAppStore(this)) {
                // With the threshold at zero, the ad-count test below always passes, so only the
                // prompt flag and the missing permission decide.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }

            // The three branches here are exclusive, so at most one of the location prompt, the
            // interstitial and the sign dialog appears per launch.
            if (SpPermission.isShowLocationPermission() && SpAdShowTimes.getTime(MainActivity.this)
                    >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES
                    && !AndPermission.hasPermissions(MainActivity.this, "android.permission.ACCESS_FINE_LOCATION")) {
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(MainActivity.this, "为了展示附近的福利商品及相关信息需要开启定位信息权限", "", "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Once the system request has been shown and the user chose never to be
                        // asked again, a runtime request would return without a dialog, so the
                        // app's settings page is opened instead.
                        if (SpPermission.isShowOriginLocationPermission() && AndPermission.hasAlwaysDeniedPermission(MainActivity.this, "android.permission.ACCESS_FINE_LOCATION")) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this))));
                        } else {
                            AndPermission.with(MainActivity.this)
                                    .runtime()
                                    .permission("android.permission.ACCESS_FINE_LOCATION")
                                    .onGranted(permissions -> {

                                    })
                                    .onDenied(permissions -> {
                                    })
                                    .start();
                            // This is recorded as soon as the request starts, not when it is
                            // answered, so the next confirm can take the settings route.
                            SpPermission.saveIsShowOriginLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // The interstitial needs a score of at least 7000 and a stored show count below 1.
                // Once addTimes raises the count, later launches fall through to the sign check.
                if (ScoreManager.getInstance().getScore() >= 7000
                        && SpMainInsertTimes.getTimes() < 1) {
                    SpMainInsertTimes.addTimes();
                    AdManage.getInstance().showInsertAd(this, null);
                } else {
                    if (SpUser.checkLogin() && SpGuide.isGuide()) {
                        // The tower popup chain starts only after the sign flow calls back, and
                        // only for a logged-in user who has finished the main guide.
                        SignHelper.openSignAtMain(this, () -> {
                            initTowerPop();
                        });
                    }
                }
            }
        }
        if (!SpUser.checkLogin()) {
            // A tourist account is built from the device id and a freshly generated uid; login
            // stores the result and posts LoginStatusEvent.
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://avatar-host.example/static/head/head.png", LoginPlatform.Tourist));
        } else {
            // The callbacks are empty; these calls are made for their side effects on the cached
            // score and activity.
            ScoreModel.getInstance().getUserScoreInfo(bean -> {

            });

            ActiveModel.getInstance().getUserActivity(bean -> {

            });

            // 开启监听服务
            if (Constant.IS_SKIN) {
                startService(new Intent(this, MyBiddingService.class));
            }
        }

        // 检查更新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ViewModelProvider(MainActivity.this).get(UpdateViewModel.class).getVersionInfo(MainActivity.this);
            }
        }, 2000);
    }

    /**
     * Expects mHomeFragmentList to be filled already, because the adapter reads the list on every
     * getItem and getCount call.
     */
    private void initViewPages() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                return mHomeFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mHomeFragmentList.size();
            }

        };
        mViewPager.setAdapter(adapter);
        // With the limit equal to the page count (4), every fragment stays alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mHomeFragmentList.size());
    }

    private void initFragmentList() {
        // Clearing first means a repeat call rebuilds the list from mClass rather than appending a
        // second set of the same instances.
        mHomeFragmentList.clear();
        for (int i = 0; i < mClass.length; i++) {
            mHomeFragmentList.add(mClass[i]);
        }
    }

    private void login(ThreePlatformUserInfoEntity entity) {
        // The request is built from the platform identity plus the application context.
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, BaseApplication.getAppContext())).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                // Only result code 1 with a non-null body counts as success; any other code or an
                // error leaves stored state untouched and posts no event.
                if (response.getResultCode() == 1) {
                    if (response.getResultBody() != null) {
                        // The id, icon and platform come from the local entity, while name and
                        // telephone come from the server response.
                        SpUser.saveUserInfo(new UserInfoEntity(entity.getId(), response.getResultBody().getName(), response.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                        SpToken.saveToken(response.getResultBody().getToken());
                        SpScore.saveScore(response.getResultBody().getIntegral());
                        // Each value is saved first and BaseApplication is then told to reload it,
                        // so the save must come before the update call.
                        BaseApplication.updateScore();
                        SpActive.saveActive(response.getResultBody().getActivity());
                        BaseApplication.updateActive();
                        EventBusHelper.post(new LoginStatusEvent(true));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the third-party auth manager, whatever its request code.
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
        // A result code of 99 selects page 2 and checks the welfare button, the same as
        // switchWelfare.
        if (resultCode == 99) {
            btnWelfare.setChecked(true);
            btnVideo.setChecked(false);
            btnPic.setChecked(false);
            btnMine.setChecked(false);
            mViewPager.setCurrentItem(2, true);
        }
    }

    private void init() {
        // The ad width is 78% of the screen width in dp; on a 360 dp screen that is (int) 280.8 =
        // 280.
        AdManage.getInstance().showInfoFlowAd(this, null, (int) (DpAndPx.px2dip(ScreenUtil.getScreenWidth()) * 0.78), 0);
        // The buttons and fragment list must be set up before initViewPages, which sizes the
        // adapter and the offscreen limit from the list.
        initButton();
        initFragmentList();
        initViewPages();

    }

    private void initButton() {
        btnPic.setType(FRAGMENT_PIC);
        // btnPic starts checked to match the pager's initial page 0.
        btnPic.setChecked(true);

        btnVideo.setType(FRAGMENT_VIDEO);
        btnVideo.setChecked(false);

        btnWelfare.setType(FRAGMENT_WELFARE);
        btnWelfare.setChecked(false);


        btnMine.setType(FRAGMENT_MINE);
        btnMine.setChecked(false);
    }

    public void switchWelfare() {
        btnWelfare.setChecked(true);
        btnVideo.setChecked(false);
        btnPic.setChecked(false);
        btnMine.setChecked(false);
        mViewPager.setCurrentItem(2, true);
    }

    /**
     * Page 2 holds FreeFragment, so this selects the welfare button; it is used when a
     * GetActiveEvent arrives.
     */
    public void switchFreeFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(false);
        btnWelfare.setChecked(true);
        btnMine.setChecked(false);
        mViewPager.setCurrentItem(2, true);
    }

    /**
     * The guide's "my" overlays call this so the Mine page is visible while the next guide step
     * points into it.
     */
    public void switchMineFragment() {
        btnPic.setChecked(false);
        btnVideo.setChecked(false);
        btnWelfare.setChecked(false);
        btnMine.setChecked(true);
        mViewPager.setCurrentItem(3, true);
    }


    @OnClick({R.id.btnPic, R.id.btnVideo, R.id.btnWelfare, R.id.btnMine,
            R.id.cl_guide0, R.id.cl_guide1, R.id.cl_guide_exchange_record, R.id.cl_guide_my, R.id.cl_guide_bidding_my, R.id.cl_guide_exchange_bidding_record})
    public void onViewClicked(View view) {
        // The throttle is keyed by view id, so a rapid second tap on the same view is dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnPic:
                btnPic.setChecked(true);
                btnVideo.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.btnVideo:
                btnVideo.setChecked(true);
                btnPic.setChecked(false);
                btnWelfare.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.btnWelfare:
                btnWelfare.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnMine.setChecked(false);
                mViewPager.setCurrentItem(2, true);
                break;
            case R.id.btnMine:
                btnMine.setChecked(true);
                btnVideo.setChecked(false);
                btnWelfare.setChecked(false);
                btnPic.setChecked(false);
                mViewPager.setCurrentItem(3, true);
                break;
            case R.id.cl_guide0:
                // The guide runs in order: cl_guide0 shows step 1, and cl_guide1 finishes it,
                // stores the flag and hides the container.
                initGuideStep(1);
                break;
            case R.id.cl_guide1:
                initGuideStep(2);
                SpGuide.setGuide(true);
                clGuide.setVisibility(View.GONE);

                // The exchange guide waits for the main guide, so it starts here if onResume found
                // exchange records earlier.
                if (guideExchange) {
                    initGuideExchangeStep(0);
                }
                break;
            case R.id.cl_guide_exchange_record:
                // Finishing the exchange guide is stored, so onResume stops fetching the exchange
                // list, and the flag is cleared to let a pending bidding guide start.
                SpGuide.setGuideExchange(true);
                guideExchange = false;
                initGuideExchangeStep(2);

                if (guideExchangeBidding) {
                    initGuideExchangeBiddingStep(0);
                }
                break;
            case R.id.cl_guide_my:
                switchMineFragment();
                initGuideExchangeStep(1);
                break;
            case R.id.cl_guide_exchange_bidding_record:
                SpGuide.setGuideExchangeBidding(true);
                guideExchangeBidding = false;
                initGuideExchangeBiddingStep(2);
                break;
            case R.id.cl_guide_bidding_my:
                switchMineFragment();
                initGuideExchangeBiddingStep(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With ads enabled, Back opens the quit dialog instead of finishing the activity directly.
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // the tower popup is not opened over a screen that is gone
        if (mTimer != null) {
            mTimer.stop();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetActiveEvent event) {
        switchFreeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // The fragment sends its coin figure here to fill the price label before the overlay
        // shows.
        coinCount = event.getItemOneCoin();
        // In the non-skin build, the first guide step's image and tip text are replaced before it
        // is shown.
        if (!Constant.IS_SKIN) {
            ivGuide0.setImageResource(R.mipmap.bg_miaosha);
            tvTip0.setText("0元抽奖在这里");
        }
        guide(coinCount);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMainTabEvent(SwitchMainTabbEvent event) {
        // Each button is checked only if it matches the position, so a position outside 0 to 3
        // leaves every button unchecked.
        btnPic.setChecked(event.getPosition() == 0);
        btnVideo.setChecked(event.getPosition() == 1);
        btnWelfare.setChecked(event.getPosition() == 2);
        btnMine.setChecked(event.getPosition() == 3);
        // The change is made without animation, unlike the button taps, which scroll smoothly.
        mViewPager.setCurrentItem(event.getPosition(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red point is refreshed on every resume.
        initRedPoint();

        // A tower timer that already exists is resumed here; the timer is created only by
        // initTimer.
        if (mTimer != null) {
            mTimer.resume();
        }
        // The exchange list is fetched only until the exchange guide has been completed once.
        if (!SpGuide.isGuideExchange()) {
            ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    // The bidding check runs on both success and error, and before the null test,
                    // so a failed or empty exchange fetch still lets the bidding guide be
                    // considered.
                    getBiddingListResult();

                    if (bean == null) {
                        return;
                    }

                    if (bean.getList().size() > 0) {
                        guideExchange = true;

                        // If the main guide is not finished yet, guideExchange stays set and the
                        // cl_guide1 click starts this step later.
                        if (SpGuide.isGuide()) {
                            initGuideExchangeStep(0);
                        }
                    }
                }

                @Override
                public void onError() {
                    getBiddingListResult();
                }
            });
        }
    }

    /**
     * 获取竞拍列表，获取结果
     */
    private void getBiddingListResult() {
        if (!Constant.IS_SKIN) {
            return;
        }

        // Once the bidding guide has been finished, no list is requested again.
        if (SpGuide.isGuideExchangeBidding()) {
            return;
        }

        // ViewModelProvider returns the same instance for this activity, so repeated resumes reuse
        // one model and one LiveData.
        viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
        viewModel.getBiddingList();
        // one observer, however often the screen resumes
        viewModel.getBiddingListResult().removeObservers(this);
        viewModel.getBiddingListResult().observe(this, list -> {
            if (list == null || list.size() <= 0) {
                return;
            }

            guideExchangeBidding = true;
            // The bidding guide is shown only after the main guide, and only when the exchange
            // guide is either done or has nothing pending, so the two never start together.
            if (SpGuide.isGuide() && (SpGuide.isGuideExchange() || !guideExchange)) {
                // An already visible bidding overlay is not restarted; the flag is recorded for
                // step 2 to read instead.
                if (clGuideMyBidding.getVisibility() == View.VISIBLE) {
                    delayShowBiddingStep = true;
                } else {
                    initGuideExchangeBiddingStep(0);
                }
            }
        });
    }

    /**
     * Step 0 shows the Mine pointer, step 1 the record pointer, and step 2 hides both; clicks on
     * the overlays move through these steps in that order.
     */
    private void initGuideExchangeBiddingStep(int step) {
        switch (step) {
            case 0:
                clGuideMyBidding.setVisibility(View.VISIBLE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.GONE);

                // When the delay flag is set, finishing the bidding guide also calls
                // initGuideExchangeStep(0), which shows clGuideMy.
                if (delayShowBiddingStep) {
                    initGuideExchangeStep(0);
                }
                break;
        }
    }

    private void initTimer() {
        if (mTimer == null) {
            // The countdown lasts 300000 ms, which is five minutes, with one-second ticks; the
            // null check keeps a second call from replacing a running timer.
            mTimer = new CountDownTimerSupport(300000L, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The timer is cleared before initTowerPop so that the next dismissal can
                    // create a fresh one through initTimer.
                    mTimer = null;
                    initTowerPop();
                }

                @Override
                public void onCancel() {

                }
            });
            mTimer.start();
        }
    }

    private void initRedPoint() {
        // onCall shows the badge and onError hides it, and each posts a RedPointEvent with the
        // same state so other screens can mirror it. The view is checked for null before use.
        ExchangeModel.getInstance().hasTowerCount(new NormalCallBack() {
            @Override
            public void onCall() {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.VISIBLE);
                }
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String error) {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.GONE);
                }
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }


    private void initGuideExchangeStep(int step) {
        // In the non-skin build the tip text is replaced on every call, whatever the step.
        if (!Constant.IS_SKIN) {
            tvTip0Exchange.setText("兑换商品的场次在这里哦!");
        }
        switch (step) {
            case 0:
                clGuideMy.setVisibility(View.VISIBLE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses the same three-step pattern as the other guide methods, but for the first-run overlays
     * inside clGuide.
     */
    private void initGuideStep(int step) {
        switch (step) {
            case 0:
                clGuide0.setVisibility(View.VISIBLE);
                clGuide1.setVisibility(View.GONE);
                break;
            case 1:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                break;
        }
    }

    private void guide(int count) {
        // Both steps start INVISIBLE so they keep their layout space, and initGuideStep(0) then
        // reveals only the first one.
        clGuide.setVisibility(View.VISIBLE);
        clGuide0.setVisibility(View.INVISIBLE);
        clGuide1.setVisibility(View.INVISIBLE);
        tvCurrentPrice3.setText(count + "");
        initGuideStep(0);
    }

    private void initTowerPop() {
        // If no popup data comes back (a null bean with no error), neither a dialog nor a timer
        // follows, so the five-minute cycle ends until another caller restarts it.
        RankingModel.getInstance().getTowerPop(this, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity bean) {
                if (bean != null) {
                    DialogUtil.showWarnRankingStrongDialog(MainActivity.this, bean, new WarnRankingStrongDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            // The timer is armed before opening the ranking screen, so the popup
                            // can come back five minutes after either choice.
                            initTimer();
                            RankingActivity.start(MainActivity.this, bean.getId(), bean.getPid());
                        }

                        @Override
                        public void onCancel() {
                            initTimer();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                initTimer();
            }
        });
    }
}
