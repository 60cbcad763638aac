/*
 * Asks AdManage for an info-flow ad sized to the screen width in dp minus 40. It puts the rendered
 * view into the given container unless the activity is finishing or the view already has a parent.
 * Errors are only logged.
 */
package com.lanrotro.advertisement.gromore;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack;
import com.lanrotro.advertisement.utils.DpAndPx;
import com.lanrotro.advertisement.utils.ScreenUtil;
import com.lanrotro.log.KLog;

/**
 * Loads an info-flow ad and shows it in the given container (a dialog's or screen's ad slot).
 */
public class InfoFlowAdHelper {

    public static void initAd(Activity activity, FrameLayout container) {
        // Null arguments or a finishing activity end the call before any load starts.
        if (activity == null || container == null || activity.isFinishing()) {
            return;
        }
        // For example, a 1080 px wide screen at density 3.0 gives 360 dp from px2dip, so the ad is
        // requested 320 wide.
        int width = DpAndPx.px2dip(activity, ScreenUtil.getScreenWidth()) - 40;
        AdManage.getInstance().showInfoFlowAd(activity, new InfoFlowAdCallBack() {
            @Override
            public void onAdLoaded(View adView) {
                // The check is repeated here because the load finishes later. A view that already
                // has a parent would throw when added to another container.
                if (adView.getParent() != null || activity.isFinishing()) {
                    return;
                }
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onError(String msg) {
                KLog.e(msg);
            }
        }, width, 0);
    }
}
