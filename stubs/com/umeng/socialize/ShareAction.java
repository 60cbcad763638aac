/* Stand-in for the UMeng share and third-party sign-in SDK (com.umeng.socialize), which no registry serves: a share or sign-in service, so the board and the sign-in report straight back to the listener. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** The share board picks the first platform offered; the share then succeeds. */
public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        platform = displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        share();
    }

    public void share() {
        SHARE_MEDIA target = platform;
        UMShareListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(target);
            l.onResult(target);
        });
    }
}
