package com.lanrotro.advertisement.callback;

import android.view.View;

public interface InfoFlowAdCallBack {
    /** The rendered ad view, ready to be put into a container. */
    void onAdLoaded(View adView);

    void onError(String msg);
}
