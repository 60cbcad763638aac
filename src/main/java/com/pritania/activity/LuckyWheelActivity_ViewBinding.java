/*
 * Wires LuckyWheelActivity's six view fields from a view tree and clears them again. The
 * one-argument constructor looks views up in the activity's decor view. unbind nulls the same
 * fields and may run once per binding.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;
import com.pritania.widget.luckywheel.LuckyWheelLayout;

/**
 * Binds LuckyWheelActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class LuckyWheelActivity_ViewBinding implements Unbinder {
  private LuckyWheelActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. The quoted field
    // name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.mLlAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'mLlAddTime'", LinearLayout.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'mLuckyWheel'", LuckyWheelLayout.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckyWheelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlAd = null;
    target.mLlAddTime = null;
    target.mTvTimes = null;
    target.mLuckyWheel = null;
    target.mTvTitleRight = null;
  }
}
