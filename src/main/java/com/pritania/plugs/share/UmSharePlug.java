/*
 * Wraps the Umeng share and analytics SDKs behind one lazily created singleton from getInstance.
 * preInit and init build a channel name and pass it to UMConfigure; init also registers the WeChat
 * and QQ keys and file providers taken from ConfigManager. The share overloads open a platform
 * picker, while shareQQImage and the shareQQ overloads post straight to QQ. The five-argument
 * share stores its url, text and listener in fields that shareQQ(Context) and shareQQImage later
 * read, so that share call must come first. onActivityResult is static and must be called from the
 * host Activity.
 */
package com.pritania.plugs.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.pritania.config.ConfigManager;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmSharePlug {
    /**
     * Written only by the five-argument share. Until then it and the two text fields are null,
     * which shareQQ(Context) would pass on as is.
     */
    private String mUrl;
    private String mContent;
    private String mSubContent;
    /**
     * Set by both share overloads and reused as the callback by shareQQImage and shareQQ(Context).
     */
    private UmShareListener mUmShareListener;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile UmSharePlug _instance;

    private UmSharePlug() {}

    public void share(Context context, String url, String content, String subContent, UmShareListener iUmShareCallBack) {
        mUrl = url;
        mContent = content;
        mSubContent = subContent;
        mUmShareListener = iUmShareCallBack;
        // The cast needs an Activity as the context; any other Context throws ClassCastException.
        // open() shows a picker of the four listed platforms with text only, and the user's choice
        // is reported to the callback.
        ShareAction shareAction = new ShareAction((Activity) context)
                .withText(content)
                .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(iUmShareCallBack);
        shareAction.open();
    }

    public void share(Context context, UmShareListener iUmShareCallBack) {
        // The image comes from a resource id in ConfigManager, so the same picture is shared on
        // every path below.
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());
        this.mUmShareListener = iUmShareCallBack;
        // With ads on and a WeChat id set, the picker shows QZONE, WEIXIN, WEIXIN_CIRCLE and QQ.
        // With an empty id, both the ads and no-ads branches fall back to QZONE and QQ only.
        if (AdConfig.OPEN_AD) {
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getWECHAT_APP_ID())) {
                new ShareAction((Activity) context)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                        .setCallback(iUmShareCallBack)
                        .open();
            } else {
                //没有微信只有qq分享
                new ShareAction((Activity) context)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ)
                        .setCallback(iUmShareCallBack)
                        .open();
            }

        } else {
            // With ads off and a WeChat id set, only the two WeChat targets are shown and the QQ
            // ones are dropped.
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getWECHAT_APP_ID())) {
                new ShareAction((Activity) context)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(iUmShareCallBack)
                        .open();
            } else {
                //没有微信只有qq分享
                new ShareAction((Activity) context)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ)
                        .setCallback(iUmShareCallBack)
                        .open();
            }
        }

    }

    public void init(Context context) {
        // The sub-channel is appended with an underscore when present. For example, channel
        // "store" with sub-channel "7" gives "store_7", and an empty sub-channel leaves "store".
        String channel = ChannelPlug.getChannel(context);
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            channel += "_" + ChannelHelper.getSubChannel(context);
        }
        // Uses the same channel string as preInit, so both calls report under one name.
        UMConfigure.init(context, ConfigManager.getInstance().getUMENG_ID(), channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(ConfigManager.getInstance().getWECHAT_APP_ID(), ConfigManager.getInstance().getWECHAT_APP_SECRET());
        // The provider authority is the package name plus ".fileprovider". For example, package
        // "com.x" gives "com.x.fileprovider". The QQ setting below uses the same authority.
        PlatformConfig.setWXFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        PlatformConfig.setQQZone(ConfigManager.getInstance().getQQ_APP_ID(), ConfigManager.getInstance().getQQ_APP_KEY());
        PlatformConfig.setQQFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Builds the channel exactly as init does; a change to one should be mirrored in the other.
     */
    public void preInit(Context context) {
        String channel = ChannelPlug.getChannel(context);
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            channel += "_" + ChannelHelper.getSubChannel(context);
        }
        UMConfigure.preInit(context, ConfigManager.getInstance().getUMENG_ID(), channel);
    }

    public void shareQQImage(Context context) {
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());
        // share() posts directly to QQ without a picker, unlike open() in the share overloads.
        new ShareAction((Activity) context)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mUmShareListener).share();
    }

    public void shareQQ(Context context) {
        // Rebuilds the link from the fields saved by the five-argument share, under the same fixed
        // title as the overload below.
        UMWeb web = new UMWeb(mUrl);
        web.setTitle("\u6361\u6f0f\u4e86\u6361\u6f0f\u4e86\uff0c\u5feb\u6765\u64b8\u5b83\uff01");
        web.setDescription(mSubContent);
        new ShareAction((Activity) context)
                .withText(mContent)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mUmShareListener)
                .share();
    }

    public void shareQQ(Context context, String url, String subContent, UmShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle("\u6361\u6f0f\u4e86\u6361\u6f0f\u4e86\uff0c\u5feb\u6765\u64b8\u5b83\uff01");
        web.setDescription(subContent);
        // subContent serves as both the message text and the link description here; there is no
        // separate content argument.
        new ShareAction((Activity) context)
                .withText(subContent)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Hands the result of the QQ or WeChat activity back to UMShareAPI, so the SDK can finish
        // the share and notify the callback.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static UmSharePlug getInstance() {
        // Double-checked locking: the unlocked check skips the monitor once the instance exists,
        // and the check inside the lock stops two racing threads from both creating it.
        if (_instance == null) {
            synchronized (UmSharePlug.class) {
                if (_instance == null) {
                    _instance = new UmSharePlug();
                }
            }
        }
        return _instance;
    }
}
