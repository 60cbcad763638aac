/*
 * Looks up WelfareFragment's views under the given root, stores them in the fragment's fields and
 * sends taps on five of them to the fragment's onclick method. unbind reverses this: it clears the
 * fragment's fields and removes those five listeners. Every lookup is required, so a layout
 * without one of these ids throws while binding.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

/**
 * Binds WelfareFragment's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WelfareFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the reload button has
   * no field in the fragment, so this holder is its only reference.
   */
  private View ivClockInView;

  private View tvMarqueeView;

  private View tvPrizeCountDownView;

  private View flSearchView;

  private View tvReloadView;

  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, and castView then checks its
    // type before it is stored in the field.
    View view;
    target.mViewStatusbar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'mViewStatusbar'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    ivClockInView = view;
    // ButterKnife's debouncing listener drops a click that comes before the main thread has
    // re-enabled clicks after the previous one, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onclick'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    tvMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
    target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.svgaPuzzlePiece = Utils.findRequiredViewAsType(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
    target.mViewSkeleton = Utils.findRequiredViewAsType(source, R.id.v_skeleton, "field 'mViewSkeleton'", View.class);
    target.mViewSkeleton2 = Utils.findRequiredViewAsType(source, R.id.v_skeleton2, "field 'mViewSkeleton2'", View.class);
    target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
    target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown' and method 'onclick'");
    target.tvPrizeCountDown = Utils.castView(view, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
    tvPrizeCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
    // Only the click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check and throws instead of clearing the
    // fields twice.
    this.target = null;

    target.mViewStatusbar = null;
    target.mIvClockIn = null;
    target.mTvMarquee = null;
    target.mFlSearch = null;
    target.mTabLayout = null;
    target.vpPic = null;
    target.svgaPuzzlePiece = null;
    target.mViewSkeleton = null;
    target.mViewSkeleton2 = null;
    target.tvDrawFragment = null;
    target.svgaGoDraw = null;
    target.tvPrizeCountDown = null;
    target.mLl404 = null;

    // Each listener holds the fragment through target, so removing the listeners means views that
    // outlive the binding no longer keep the fragment alive.
    ivClockInView.setOnClickListener(null);
    ivClockInView = null;
    tvMarqueeView.setOnClickListener(null);
    tvMarqueeView = null;
    tvPrizeCountDownView.setOnClickListener(null);
    tvPrizeCountDownView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
