/*
 * Initializes the GroMore mediation ad SDK through a static flag, so calls after the first
 * successful one skip initialization. init delegates to doInit, which calls buildConfig only on
 * the first path. buildConfig assembles a GMAdConfig from the channel data, the GroMore app id
 * from AdConfigManager, debug flags, Pangle options and a privacy config, and
 * GMMediationAdSdk.initialize receives it. initUnitySdkBanner is a separate entry that hands an
 * Activity to the SDK's Unity banner setup.
 */
package com.lanrotro.advertisement.gromore;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.umeng.OaidHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GroMore 聚合广告 SDK 初始化，只初始化一次
 */
public class GMAdManagerHolder {

    /**
     * Set only after initialize returns, so if initialize throws the flag stays false and the next
     * init call tries again.
     */
    private static boolean sInit;

    public static void init(Context context) {
        doInit(context);
    }

    /**
     * Does not read sInit, so it runs on every call whether or not init has run.
     */
    public static void initUnitySdkBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            // Channel, device id and privacy lookups happen only here, on the first call.
            GMMediationAdSdk.initialize(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Debug mode and ADN test mode both follow AdConfig.IS_DEBUG, so one flag switches both on or
     * off together.
     */
    private static GMAdConfig buildConfig(Context context) {
        // Channel and sub-channel are sent twice: through the dedicated setters and again as
        // custom key-value pairs under the keys Channel and SubChannel.
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setChannel(ChannelHelper.getChannel(context));
        userInfoForSegment.setSubChannel(ChannelHelper.getSubChannel(context));
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("SubChannel", ChannelHelper.getSubChannel(context));
        customInfos.put("Channel", ChannelHelper.getChannel(context));
        userInfoForSegment.setCustomInfos(customInfos);
        return new GMAdConfig.Builder()
                .setAppId(AdConfigManager.getInstance().getGroMoreAppId())
                .setAppName("开心召唤极速版")
                .setPublisherDid(UuidHelper.getAndroidId(context))
                .setDebug(AdConfig.IS_DEBUG)
                .setOpenAdnTest(AdConfig.IS_DEBUG)
                .setConfigUserInfoForSegment(userInfoForSegment)
                /**穿山甲相关配置**/
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //true，付费用户；false，非付费用户
                        /**
                         * 0 跟随系统设置，默认
                         * 1 强制开启标题
                         * 2 强制隐藏标题
                         */
                        .setTitleBarTheme(-1)
                        //允许直接下载的网络类型
                        .setDirectDownloadNetworkType(null)
                        //是否锁屏可见，默认为false
                        .setAllowShowPageWhenScreenLock(true)
                        //是否使用textureView,即加载视频时优先使用 TextureView,默认为true
                        .setIsUseTextureView(true)
                        //点击广告和下载完成后是否清除task的targetActivity的栈数据
                        .setNeedClearTaskReset()
                        //设置关键词
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {

                    // Each isCanUse method in this privacy config answers false, while the getters
                    // still return values computed from the captured context at the moment the SDK
                    // asks.
                    @Override
                    public String getDevImei() {
                        return UuidHelper.getIMIEStatus(context);
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseMacAddress() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {
                        return OaidHelper.getOaid(context);
                    }

                    @Override
                    public String getMacAddress() {
                        return UuidHelper.getMacAddress(context);
                    }

                    @Override
                    public String getAndroidId() {
                        return UuidHelper.getAndroidId(context);
                    }
                })
                .build();
    }
}
