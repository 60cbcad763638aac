/*
 * Receives UMeng share outcomes and, when showToast is set, shows a short Chinese toast for
 * success, failure or cancel; the start event does nothing. The context is protected so that
 * subclasses can use it.
 */
package com.pritania.plugs.share;

import android.content.Context;

import com.lanrotro.toast.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share feedback: with showToast, tells the user how the share went.
 */
public class UmShareListener implements UMShareListener {
    protected final Context context;
    private final boolean showToast;

    public UmShareListener(Context context, boolean showToast) {
        this.context = context;
        this.showToast = showToast;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // With showToast false, every outcome is ignored unless a subclass overrides it.
        if (showToast) {
            ToastUtil.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (showToast) {
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (showToast) {
            ToastUtil.show("分享取消");
        }
    }
}
