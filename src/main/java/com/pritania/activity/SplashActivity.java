/*
 * Runs the launch sequence: a first-run disclaimer, an optional runtime permission prompt, then a
 * POST to "config/show_ad_new" whose answer sets the static ad flags in AdConfig before init()
 * decides between a splash ad and going straight to MainActivity. Control moves through callbacks
 * in the order initLayout → checkPermission → request → init → showSplashAd → toMainLayout, and
 * both permission outcomes continue to request(). The fields errorTry and splashLoadErrored each
 * allow one retry, for the config request and for the splash ad, before giving up and moving on.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.callback.SplashAdCallBack;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.AppStoreHelper;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.SpActive;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.main.MainViewModel;
import com.pritania.entity.LoginBean;
import com.pritania.entity.OpenAdBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.http.Result2;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.LoginUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    /**
     * Requested together in checkPermission(); the prompt is skipped when all three are already
     * held.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @BindView(R.id.splashContainer)
    FrameLayout mFlContainer;
    /*开屏广告加载失败后是否继续重新加载*/
    private boolean splashLoadErrored = false;
    /**
     * 倘若请求失败，不直接发起跳转，需要切换备用域名再请求一次
     */
    private boolean errorTry = false;

    /**
     * Three entry paths. A first run shows the disclaimer, and its confirm callback starts the
     * SDKs on the UI thread before asking for permissions. A later run asks again only when
     * SpPermission allows it. Otherwise it goes straight to the config request.
     */
    @Override
    protected void initLayout() {
        if (!SpFirst.isKnow()) {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                runOnUiThread(BaseApplication::initSDK);
                checkPermission();
            });
        } else if (SpPermission.isShowPermission()) {
            checkPermission();
        } else {
            request();
        }
    }

    /**
     * The prompt appears only when some permission is missing, the app is not an app-store build,
     * and the channel differs from the one excluded by name. Granting and denying both lead to
     * request(), so permissions never block startup.
     */
    private void checkPermission() {
        if (!AndPermission.hasPermissions(this, permissions) && !AppStoreHelper.isAppStore(this)
                && !TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
            AndPermission.with(this).runtime()
                    .permission(permissions)
                    .onGranted(permissions -> {
                        //同意授权
                        request();
                    })
                    .onDenied(permissions -> {
                        //拒绝授权
                        request();
                    }).start();
            // Runs right after the prompt is started, not after the user answers, so that
            // SpPermission can gate later prompts.
            SpPermission.saveShowPermissionTime();
        } else {
            request();
        }
    }

    /**
     * Loads the common config through the ViewModel, then asks the server whether the splash ad
     * should run. The sub-channel is sent only when it is non-empty.
     */
    private void request() {
        new ViewModelProvider(this).get(MainViewModel.class).getCommonConfig();

        HashMap<String, String> map = new HashMap<>();
        map.put("channel", ChannelPlug.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            map.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        map.put("version_code", String.valueOf(AppUtils.getVersionCode(this)));
        MyHttpUtil.post("config/show_ad_new", map).execute(new ClassCallBack<Result2<OpenAdBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The first failure points HttpConfig at the backup hosts and sends the request
                // again. A second failure assumes the ad is allowed, stores activation reporting
                // as false, and continues to init().
                if (errorTry) {
                    // 默认处理为开屏广告可展示
                    AdConfig.OPEN_AD = true;
                    SpBuy.saveReportActivation(SplashActivity.this, false);
                    init();
                } else {
                    HttpConfig.BASE_URL = "https://backup.example/api/";
                    HttpConfig.HOST_PROMISUS = HttpConfig.HOST_EMERGENT_PROMISUS;
                    request();
                    errorTry = true;
                }
            }

            // Any response that is null, has a code other than 1, or carries no data falls back to
            // OPEN_AD = true. init() runs in every branch.
            @Override
            public void onResponse(Result2<OpenAdBean> response, int id) {
                if (response != null && response.getCode() == 1) {
                    OpenAdBean openAdBean = response.getData();
                    if (openAdBean != null) {
                        AdConfig.OPEN_AD = openAdBean.isOpen();
                        // A server video count below 3 is ignored, so the existing default is
                        // kept.
                        if (openAdBean.getVideoCount() >= 3) {
                            AdConfig.VIDEO_COUNT = openAdBean.getVideoCount();
                        }
                        // Runs once per install, because saveBuyRequest marks it as done. The
                        // server's randomCount is clamped to 1..100 and compared with a roll in
                        // 1..100. With randomCount 30, rolls 30 to 100 pass, which is a 71% chance
                        // of storing activation reporting as true. A randomCount of 1 always
                        // passes, and 100 passes only on a roll of 100.
                        if (!SpBuy.isBuyRequest(SplashActivity.this)) {
                            int randomCount = openAdBean.getRandomCount();
                            if (randomCount > 100) {
                                randomCount = 100;
                            }
                            if (randomCount < 1) {
                                randomCount = 1;
                            }
                            int random = new Random().nextInt(100) + 1;
                            if (random >= randomCount) {
                                SpBuy.saveReportActivation(SplashActivity.this, true);
                            }
                            SpBuy.saveBuyRequest(SplashActivity.this);
                        }
                    } else {
                        AdConfig.OPEN_AD = true;
                    }
                } else {
                    AdConfig.OPEN_AD = true;
                }
                init();
            }
        });
    }

    /**
     * Does one-time setup and starts a guest login when no user is logged in. The login runs
     * asynchronously and does not delay the navigation that follows.
     */
    private void init() {
        OaidHelper.getOaid(this);
        if (ConfigManager.app == APP.OuQiStar || ConfigManager.app == APP.DailyBaiNa) {
            Constant.IS_SKIN = false;
            Constant.moneyString = "60福劵";
        }
        // The register time is written only the first time, so later launches keep the original
        // value.
        if (!SpRetained.isSaveRegisterTime(this)) {
            SpRetained.saveRegisterTime(this);
        }

        // 设置是否开启开屏广告
        if (!AppStoreHelper.isAppStore(this)) {
            // Outside app-store builds this overrides whatever the server returned, so the splash
            // ad is always attempted.
            AdConfig.OPEN_AD = true;
        }
        // 设置是否开启下载对话框
        AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore(this);

        // 游客登录
        if (!SpUser.checkLogin()) {
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(
                    DeviceUtils.getDeviceId(this),
                    CommonUtil.genUid(),
                    "http://cdn.example/static/head/head.png",
                    LoginPlatform.Tourist);
            login(entity);
        }

        // 不展示开屏广告时直接进入主页
        if (!AdConfig.OPEN_AD) {
            toMainLayout();
            return;
        }

        showSplashAd();
    }

    /**
     * A load error triggers exactly one retry through splashLoadErrored. A second error, or
     * closing the ad, moves on to MainActivity. If the flag is off or the container is not bound,
     * it navigates immediately.
     */
    private void showSplashAd() {
        if (AdConfig.OPEN_AD && mFlContainer != null) {
            AdManage.getInstance().showSplashAd(this, mFlContainer, new SplashAdCallBack() {
                @Override
                public void onError(String msg) {
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        splashLoadErrored = true;
                        showSplashAd();
                    }
                }

                @Override
                public void onAdDismissed() {
                    toMainLayout();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShow() {
                }
            });
        } else {
            toMainLayout();
        }
    }

    /**
     * Passes the "type" and "origin" query parameters of a launching deep link on to MainActivity.
     * It clears the ad container, then finishes so the splash screen is not left on the back
     * stack.
     */
    private void toMainLayout() {
        Uri uri = getIntent().getData();
        Intent intent = new Intent();
        if (uri != null) {
            intent.putExtra("type", uri.getQueryParameter("type"));
            intent.putExtra("origin", uri.getQueryParameter("origin"));
        }
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        if (mFlContainer != null) {
            mFlContainer.removeAllViews();
        }
        finish();
    }

    /**
     * 游客登录
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        // The response is acted on only when the result code is 1 and a body is present. The saved
        // user combines the local device id and avatar with the name and phone number the server
        // returns. Errors are ignored, so the app continues as a logged-out user.
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, BaseApplication.getAppContext()))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (response.getResultCode() == 1 && response.getResultBody() != null) {
                            SpUser.saveUserInfo(new UserInfoEntity(entity.getId(),
                                    response.getResultBody().getName(),
                                    response.getResultBody().getTelephone(),
                                    entity.getIconUrl(),
                                    entity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            BaseApplication.updateScore();
                            SpActive.saveActive(response.getResultBody().getActivity());
                            BaseApplication.updateActive();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Back presses are swallowed so the splash flow cannot be interrupted before it navigates
     * away.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
}
