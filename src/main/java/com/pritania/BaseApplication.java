/*
 * Application subclass that sets up the process. onCreate stores the instance for getAppContext,
 * initializes preferences, toasts and logging, maps the package name to an APP value, configures
 * HTTP, pre-initializes sharing, runs initSDK and registers lifecycle callbacks. initSDK is public
 * static and returns early until SpFirst.isKnow is true; once it passes that check it starts the
 * web kernel, sharing, Bugly, ads, the crash guard and statistics. The class also keeps static
 * references to score and activity TextViews, which screens register through setters and which
 * updateScore and updateActive refresh from SpScore and SpActive.
 */
package com.pritania;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.toast.ToastUtil;
import com.lanrotro.toast.style.BlackToastStyle;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.cache.SpActive;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.score.SpScore;
import com.pritania.config.ConfigManager;
import com.pritania.entity.InfoFlowAdBean;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.NeverCrash;
import com.pritania.util.SPUtils;
import com.pritania.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基础Application
 */
public class BaseApplication extends Application {

    /** 实例 */
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication instance;

    private static List<InfoFlowAdBean> dialogAdList = new ArrayList<>();

    /** 积分显示控件 */
    @SuppressLint("StaticFieldLeak")
    private static TextView mineScoreTv;
    @SuppressLint("StaticFieldLeak")
    private static TextView welfareScoreTv;
    @SuppressLint("StaticFieldLeak")
    private static TextView freeTakeScoreTv;
    @SuppressLint("StaticFieldLeak")
    private static TextView courseDetailScoreTv;

    /** 活跃度显示控件 */
    @SuppressLint("StaticFieldLeak")
    private static TextView tvActiveMine;
    @SuppressLint("StaticFieldLeak")
    private static TextView tvActiveFreeTake;
    @SuppressLint("StaticFieldLeak")
    private static TextView tvActiveCat;

    /**
     * Has a getter and setter but is not refreshed by updateScore or updateActive.
     */
    @SuppressLint("StaticFieldLeak")
    private static TextView rateTv;

    /**
     * The two bidding views are refreshed by updateScore along with the four score views above.
     */
    @SuppressLint("StaticFieldLeak")
    private static TextView biddingDialogScoreTv;

    @SuppressLint("StaticFieldLeak")
    private static TextView biddingScoreTv;

    static {
        /** 设置全局默认刷新头 */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Registered from a static initializer, so this creator is in place as soon as the
            // class loads; each header gets transparent and black primary colors and hides the
            // last-update time.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.transparent, R.color.black);
                //指定为经典Header，不显示上次更新时间
                return new ClassicsHeader(context).setEnableLastTime(false);
            }
        });
    }

    /**
     * Assigned at the end of onCreate; getActivityLifecycleHelper returns null before that.
     */
    private static MyActivityLifecycleCallbacks mActivityLifecycleHelper;

    /** 获取全局上下文 */
    public static Context getAppContext() {
        // Null until onCreate assigns it.
        return instance;
    }

    public static MyActivityLifecycleCallbacks getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.initContext(instance);
        ToastUtil.init(instance);
        ToastUtil.setStyle(new BlackToastStyle());
        KLog.init(false, "SILAS");
        // initApp picks the APP value before HTTP setup and initSDK run, so both run with the
        // variant already chosen.
        initApp();
        new HttpConfig().initHttp();
        // 预初始化
        preInitSDK();
        // 初始化
        initSDK();
        //注册监听每个activity的生命周期
        mActivityLifecycleHelper = new MyActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
    }

    public static void initSDK() {
        // Nothing below runs until SpFirst.isKnow is true; the same check applies on every call.
        if (!SpFirst.isKnow()) {
            return;
        }
        /** x5 */
        initTbs();
        /** 分享 */
        UmSharePlug.getInstance().init(instance);
        /** Bugly */
        BuglyPlug.getInstance().init(instance);
        // Ads start after Bugly, and the crash guard is registered after both, so its handlers can
        // report through Bugly's CrashReport.
        AdManage.getInstance().init(instance);
        /** 免崩 */
        NeverCrash.getInstance().setDebugMode(AdConfig.IS_DEBUG)
                .setMainCrashHandler((thread, throwable) -> {
                    // Both handlers do the same thing: record the throwable in UMCrash as a custom
                    // log tagged UmengException, then post it to Bugly as a caught exception.
                    UMCrash.generateCustomLog(throwable, "UmengException");
                    CrashReport.postCatchedException(throwable);
                })
                .setUncaughtCrashHandler((thread, throwable) -> {
                    UMCrash.generateCustomLog(throwable, "UmengException");
                    CrashReport.postCatchedException(throwable);
                })
                .register(instance);
        // Statistics start last, keyed by the device id from DeviceUtils.
        StatisticsHelper.init(DeviceUtils.getDeviceId(instance));
    }

    /**
     * Runs on every launch, unlike initSDK, which waits for SpFirst.isKnow.
     */
    private void preInitSDK() {
        /** 分享 预初始化*/
        UmSharePlug.getInstance().preInit(this);
    }

    /**
     * 初始化tbs内核
     */
    private static void initTbs() {
        // Suffixing the WebView data directory with the process name keeps each process's web data
        // separate; it is set before any X5 setup below.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(BaseApplication.getAppContext()));
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // A null callback means no listener is told when X5 initialization finishes.
        QbSdk.initX5Environment(BaseApplication.getAppContext(), null);
    }

    private void initApp() {
        // Maps the package name to an APP value and writes the same value to ConfigManager and
        // AdConfigManager; an unlisted package leaves both unchanged, e.g. com.sw.app54 (this
        // build's APPLICATION_ID) sets APP.V10Vip.
        String pkg = AppUtils.getPackageName(instance);
        switch (pkg) {
            case "com.sw.app81":
                ConfigManager.app = APP.OuQiStar;
                AdConfigManager.app = APP.OuQiStar;
                break;
            case "com.sw.app89":
                ConfigManager.app = APP.BuKeStar;
                AdConfigManager.app = APP.BuKeStar;
                break;
            case "com.sw.app99":
                ConfigManager.app = APP.AllNationalCollarSkin;
                AdConfigManager.app = APP.AllNationalCollarSkin;
                break;
            case "com.sw.app85":
                ConfigManager.app = APP.WelfareLifeHuaWei;
                AdConfigManager.app = APP.WelfareLifeHuaWei;
                break;
            case "com.sw.app116":
                ConfigManager.app = APP.DailyBaiNa;
                AdConfigManager.app = APP.DailyBaiNa;
                break;
            case "com.sw.app70":
                ConfigManager.app = APP.MiniPrawn;
                AdConfigManager.app = APP.MiniPrawn;
                break;
            case "com.sw.app54":
                ConfigManager.app = APP.V10Vip;
                AdConfigManager.app = APP.V10Vip;
                break;
            case "com.sw.app110":
                ConfigManager.app = APP.V10Boss;
                AdConfigManager.app = APP.V10Boss;
                break;
            case "com.sw.app49":
                ConfigManager.app = APP.WishingStar;
                AdConfigManager.app = APP.WishingStar;
                break;
            case "com.sw.app95":
                ConfigManager.app = APP.SkinTycoonHuaWei;
                AdConfigManager.app = APP.SkinTycoonHuaWei;
                break;
            case "com.sw.app83":
                ConfigManager.app = APP.DaJiBox;
                AdConfigManager.app = APP.DaJiBox;
                break;
            default:
                break;
        }
    }

    public static TextView getCourseDetailScoreTv() {
        return courseDetailScoreTv;
    }

    public static void setCourseDetailScoreTv(TextView courseDetailScoreTv) {
        BaseApplication.courseDetailScoreTv = courseDetailScoreTv;
    }

    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        BaseApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static TextView getWelfareScoreTv() {
        return welfareScoreTv;
    }

    public static void setWelfareScoreTv(TextView welfareScoreTv) {
        BaseApplication.welfareScoreTv = welfareScoreTv;
    }

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        BaseApplication.mineScoreTv = mineScoreTv;
    }

    /**
     * Writes SpScore.getNoZeroScoreStr() into each of the six score views, skipping any never set;
     * setText is called directly, so callers must be on the main thread.
     */
    public static void updateScore() {
        if (null != getMineScoreTv()) {
            getMineScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
        if (null != getWelfareScoreTv()) {
            getWelfareScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
        if (null != getFreeTakeScoreTv()) {
            getFreeTakeScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
        if (null != getCourseDetailScoreTv()) {
            getCourseDetailScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
        if (null != getBiddingDialogScoreTv()) {
            getBiddingDialogScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
        if (null != getBiddingScoreTv()) {
            getBiddingScoreTv().setText(SpScore.getNoZeroScoreStr());
        }
    }

    /**
     * Same pattern for the three activity views, converting SpActive.getActive() to text with
     * String.valueOf.
     */
    public static void updateActive() {
        if (null != getTvActiveMine()) {
            getTvActiveMine().setText(String.valueOf(SpActive.getActive()));
        }
        if (null != getTvActiveFreeTake()) {
            getTvActiveFreeTake().setText(String.valueOf(SpActive.getActive()));
        }
        if (null != getTvActiveCat()) {
            getTvActiveCat().setText(String.valueOf(SpActive.getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        BaseApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        BaseApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        BaseApplication.tvActiveCat = tvActiveCat;
    }

    public static TextView getRateTv() {
        return rateTv;
    }

    public static void setRateTv(TextView rateTv) {
        BaseApplication.rateTv = rateTv;
    }

    /**
     * Starts from the package name and replaces it with the name of the running process whose pid
     * matches this one; with no match, the package name is returned.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = getPackageName();
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public static TextView getBiddingDialogScoreTv() {
        return biddingDialogScoreTv;
    }

    public static void setBiddingDialogScoreTv(TextView biddingDialogScoreTv) {
        BaseApplication.biddingDialogScoreTv = biddingDialogScoreTv;
    }

    public static TextView getBiddingScoreTv() {
        return biddingScoreTv;
    }

    public static void setBiddingScoreTv(TextView biddingScoreTv) {
        BaseApplication.biddingScoreTv = biddingScoreTv;
    }
}
