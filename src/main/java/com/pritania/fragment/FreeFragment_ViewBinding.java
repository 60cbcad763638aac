/*
 * Connects FreeFragment's views under a given root to the fragment's fields and sends the taps of
 * nineteen views to the fragment's onViewClicked, passing the tapped view. The constructor assigns
 * everything in one pass and throws on the first id that is missing or has the wrong type. unbind
 * reverses the work and may run only once. Three tapped views, tv_explain, tv_exchange and
 * tv_exchange_coin, have no fragment field and are reachable only through this object.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

/**
 * Binds FreeFragment's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class FreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how unbind detects a repeat
   * call.
   */
  private FreeFragment target;

  /**
   * One View per tapped view, kept so unbind can remove each listener after the fragment fields
   * are already null.
   */
  private View llWatchVideo1View;

  private View llWatchVideo2View;

  private View llWatchVideo3View;

  private View llWatchVideo4View;

  private View llWatchVideo5View;

  private View llSignInView;

  private View tvClickReceiveView;

  private View tvExplainView;

  private View llShareView;

  private View ivSuipianView;

  private View ivMiaoShaView;

  private View ivLuckyWheelView;

  private View ivOneLineView;

  private View ivDaTiView;

  private View ivClockInView;

  private View ivZeroBiddingView;

  private View ivRefreshBallView;

  private View tvExchangeView;

  private View tvExchangeCoinView;

  /**
   * Binds into target in place from the views under source. The order of lookups only matters for
   * which fields are already set if an exception stops it partway.
   */
  public FreeFragment_ViewBinding(final FreeFragment target, View source) {
    this.target = target;

    View view;
    // R.id.iv_miao_sha is assigned to mIvDaKa. The id alone decides which view is found; the
    // quoted text appears only in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_miao_sha, "field 'mIvDaKa' and method 'onViewClicked'");
    // Casts to ImageView; a different view type at this id makes castView throw.
    target.mIvDaKa = Utils.castView(view, R.id.iv_miao_sha, "field 'mIvDaKa'", ImageView.class);
    ivMiaoShaView = view;
    // The debouncing listener ignores a tap while the enabled flag it shares with all such
    // listeners is off. The flag goes off after an earlier tap and stays off until its posted
    // re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the view, so one method serves all nineteen taps and must branch
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    // mTvShare, mTvScore and mTvActive only display text. findRequiredViewAsType finds and casts
    // in one call and throws like the pair above.
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    // Must be a MyMarqueeView in the layout.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MyMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_receive, "field 'mTvClickReceive' and method 'onViewClicked'");
    target.mTvClickReceive = Utils.castView(view, R.id.tv_click_receive, "field 'mTvClickReceive'", TextView.class);
    tvClickReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlCurrentActive and mLlCat are cast to LinearLayout and take no taps here.
    target.mLlCurrentActive = Utils.findRequiredViewAsType(source, R.id.ll_current_active, "field 'mLlCurrentActive'", LinearLayout.class);
    target.mLlCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'mLlCat'", LinearLayout.class);
    target.mTvActiveCat = Utils.findRequiredViewAsType(source, R.id.tv_active_cat, "field 'mTvActiveCat'", TextView.class);
    // ll_share is a LinearLayout here, unlike the share row in the card collect binding; each
    // binding casts to whatever its own layout declares.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The watch video rows are bound in the order 5, 4, 3, 2, 1, with their TextViews interleaved.
    // The order changes nothing once the constructor completes.
    view = Utils.findRequiredView(source, R.id.ll_watch_video5, "field 'mLlWatchVideo5' and method 'onViewClicked'");
    target.mLlWatchVideo5 = Utils.castView(view, R.id.ll_watch_video5, "field 'mLlWatchVideo5'", LinearLayout.class);
    llWatchVideo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener on mTvWatchVideo5 or mTvWatchVideo4; only their rows are tap targets here.
    target.mTvWatchVideo5 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video5, "field 'mTvWatchVideo5'", TextView.class);
    target.mTvWatchVideo4 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video4, "field 'mTvWatchVideo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video4, "field 'mLlWatchVideo4' and method 'onViewClicked'");
    target.mLlWatchVideo4 = Utils.castView(view, R.id.ll_watch_video4, "field 'mLlWatchVideo4'", LinearLayout.class);
    llWatchVideo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvSignIn only displays; the sign-in taps come from ll_sign_in below.
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onViewClicked'");
    target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_video3, "field 'mLlWatchVideo3' and method 'onViewClicked'");
    target.mLlWatchVideo3 = Utils.castView(view, R.id.ll_watch_video3, "field 'mLlWatchVideo3'", LinearLayout.class);
    llWatchVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo3 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video3, "field 'mTvWatchVideo3'", TextView.class);
    target.mTvWatchVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video2, "field 'mTvWatchVideo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video2, "field 'mLlWatchVideo2' and method 'onViewClicked'");
    target.mLlWatchVideo2 = Utils.castView(view, R.id.ll_watch_video2, "field 'mLlWatchVideo2'", LinearLayout.class);
    llWatchVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWatchVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_watch_video1, "field 'mTvWatchVideo1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_video1, "field 'mLlWatchVideo1' and method 'onViewClicked'");
    target.mLlWatchVideo1 = Utils.castView(view, R.id.ll_watch_video1, "field 'mLlWatchVideo1'", LinearLayout.class);
    llWatchVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven ImageViews from iv_suipian to iv_zero_bidding each get a field, a stored View and
    // a listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_suipian, "field 'mIvSuiPian' and method 'onViewClicked'");
    target.mIvSuiPian = Utils.castView(view, R.id.iv_suipian, "field 'mIvSuiPian'", ImageView.class);
    ivSuipianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel' and method 'onViewClicked'");
    target.mIvLuckyWheel = Utils.castView(view, R.id.iv_lucky_wheel, "field 'mIvLuckyWheel'", ImageView.class);
    ivLuckyWheelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_line, "field 'mIvOneLine' and method 'onViewClicked'");
    target.mIvOneLine = Utils.castView(view, R.id.iv_one_line, "field 'mIvOneLine'", ImageView.class);
    ivOneLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_da_ti, "field 'mIvDaTi' and method 'onViewClicked'");
    target.mIvDaTi = Utils.castView(view, R.id.iv_da_ti, "field 'mIvDaTi'", ImageView.class);
    ivDaTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onViewClicked'");
    target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
    ivClockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_refresh_ball is bound before iv_zero_bidding, while unbind clears them in the reverse
    // order; neither order affects behavior.
    view = Utils.findRequiredView(source, R.id.iv_refresh_ball, "field 'mIvRefreshBall' and method 'onViewClicked'");
    target.mIvRefreshBall = Utils.castView(view, R.id.iv_refresh_ball, "field 'mIvRefreshBall'", ImageView.class);
    ivRefreshBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zero_bidding, "field 'mZeroBidding' and method 'onViewClicked'");
    target.mZeroBidding = Utils.castView(view, R.id.iv_zero_bidding, "field 'mZeroBidding'", ImageView.class);
    ivZeroBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_explain, tv_exchange and tv_exchange_coin are looked up only for their taps. The
    // description names just the method because no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup: if every id resolved, all nineteen listeners are now set and the fragment's
    // fields are filled.
    view = Utils.findRequiredView(source, R.id.tv_exchange_coin, "method 'onViewClicked'");
    tvExchangeCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: fragment fields go to null and listeners are removed. A second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Kept in a local so the fragment stays reachable for the nulling steps after the field is
    // cleared.
    FreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind call fails at the check above.
    this.target = null;

    // Every field the constructor set on the fragment is reset. Fragment code that reads a view
    // after unbind gets null and must check for it.
    target.mIvDaKa = null;
    target.mTvShare = null;
    target.mTvScore = null;
    target.mTvActive = null;
    target.marqueeView = null;
    target.mTvClickReceive = null;
    target.mLlCurrentActive = null;
    target.mLlCat = null;
    target.mTvActiveCat = null;
    target.mLlShare = null;
    target.mLlWatchVideo5 = null;
    target.mTvWatchVideo5 = null;
    target.mTvWatchVideo4 = null;
    target.mLlWatchVideo4 = null;
    target.mTvSignIn = null;
    target.mLlSignIn = null;
    target.mLlWatchVideo3 = null;
    target.mTvWatchVideo3 = null;
    target.mTvWatchVideo2 = null;
    target.mLlWatchVideo2 = null;
    target.mTvWatchVideo1 = null;
    target.mLlWatchVideo1 = null;
    target.mIvSuiPian = null;
    target.mIvLuckyWheel = null;
    target.mIvOneLine = null;
    target.mIvDaTi = null;
    target.mIvClockIn = null;
    target.mIvRefreshBall = null;
    target.mZeroBidding = null;

    // Each listener captured target, so leaving it on a view that outlives the fragment would keep
    // the fragment reachable; setOnClickListener(null) removes it.
    llWatchVideo1View.setOnClickListener(null);
    // Dropping the stored View as well leaves this binding holding no views.
    llWatchVideo1View = null;
    llWatchVideo2View.setOnClickListener(null);
    llWatchVideo2View = null;
    llWatchVideo3View.setOnClickListener(null);
    llWatchVideo3View = null;
    llWatchVideo4View.setOnClickListener(null);
    llWatchVideo4View = null;
    llWatchVideo5View.setOnClickListener(null);
    llWatchVideo5View = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    tvClickReceiveView.setOnClickListener(null);
    tvClickReceiveView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivSuipianView.setOnClickListener(null);
    ivSuipianView = null;
    ivMiaoShaView.setOnClickListener(null);
    ivMiaoShaView = null;
    ivLuckyWheelView.setOnClickListener(null);
    ivLuckyWheelView = null;
    ivOneLineView.setOnClickListener(null);
    ivOneLineView = null;
    ivDaTiView.setOnClickListener(null);
    ivDaTiView = null;
    ivClockInView.setOnClickListener(null);
    ivClockInView = null;
    ivZeroBiddingView.setOnClickListener(null);
    ivZeroBiddingView = null;
    ivRefreshBallView.setOnClickListener(null);
    ivRefreshBallView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    // The stored Views are dereferenced without null checks. This holds because the constructor
    // either sets all nineteen or throws before the binding exists.
    tvExchangeCoinView.setOnClickListener(null);
    tvExchangeCoinView = null;
  }
}
