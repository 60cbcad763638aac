/* Stand-in for the UMeng share and third-party sign-in SDK (com.umeng.socialize), which no registry serves: a share or sign-in service, so the board and the sign-in report straight back to the listener. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
