/*
 * Wires the views of a MainActivity layout to that activity's fields and click handler through
 * ButterKnife, and later undoes the wiring. The constructor finds each required view under a root
 * view, casts it to the field's type and stores it on the target. Ten clickable views also get a
 * debouncing listener that forwards to target.onViewClicked, and they are kept in private fields
 * of this class. unbind may run once only: it nulls the seventeen view fields on the target, then
 * detaches and forgets each of the ten kept listener views.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.MainButton;
import com.pritania.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private MainActivity target;

  /**
   * This and the following View fields keep their own reference to each clickable view. unbind can
   * then remove the listener even after it has nulled the matching field on the target.
   */
  private View btnPicView;

  private View btnVideoView;

  private View btnMineView;

  private View btnWelfareView;

  private View clGuide0View;

  private View clGuide1View;

  private View clGuideExchangeView;

  private View clGuideMyView;

  private View clGuideExchangeBiddingView;

  private View clGuideMyBiddingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before binding.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of lookups follows the fields. Any missing id or wrong view type makes the
   * ButterKnife helpers throw, naming the field or method in the message, and binding stops there.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method. An error message for a
    // missing btnPic view therefore shows that two bindings depend on it.
    view = Utils.findRequiredView(source, R.id.btnPic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btnPic, "field 'btnPic'", MainButton.class);
    btnPicView = view;
    // The debouncing listener filters rapid repeat clicks before they reach the activity. All ten
    // listeners call the same onViewClicked, so that method has to tell the sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", MainButton.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", MainButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWelfare, "field 'btnWelfare' and method 'onViewClicked'");
    target.btnWelfare = Utils.castView(view, R.id.btnWelfare, "field 'btnWelfare'", MainButton.class);
    btnWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // cast in one step and keeps no extra reference here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'clGuide'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_guide0, "field 'clGuide0' and method 'onViewClicked'");
    target.clGuide0 = Utils.castView(view, R.id.cl_guide0, "field 'clGuide0'", ConstraintLayout.class);
    clGuide0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide1, "field 'clGuide1' and method 'onViewClicked'");
    target.clGuide1 = Utils.castView(view, R.id.cl_guide1, "field 'clGuide1'", ConstraintLayout.class);
    clGuide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCurrentPrice3 is bound in the middle of the guide views, but it is only a field binding
    // with no listener.
    target.tvCurrentPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_current_price3, "field 'tvCurrentPrice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_record, "field 'clGuideExchange' and method 'onViewClicked'");
    target.clGuideExchange = Utils.castView(view, R.id.cl_guide_exchange_record, "field 'clGuideExchange'", ConstraintLayout.class);
    clGuideExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_my, "field 'clGuideMy' and method 'onViewClicked'");
    target.clGuideMy = Utils.castView(view, R.id.cl_guide_my, "field 'clGuideMy'", ConstraintLayout.class);
    clGuideMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding' and method 'onViewClicked'");
    target.clGuideExchangeBidding = Utils.castView(view, R.id.cl_guide_exchange_bidding_record, "field 'clGuideExchangeBidding'", ConstraintLayout.class);
    clGuideExchangeBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding' and method 'onViewClicked'");
    target.clGuideMyBidding = Utils.castView(view, R.id.cl_guide_bidding_my, "field 'clGuideMyBidding'", ConstraintLayout.class);
    clGuideMyBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three bindings are plain display views: two TextViews and one ImageView.
    target.tvTip0 = Utils.findRequiredViewAsType(source, R.id.tv_tip0_guide, "field 'tvTip0'", TextView.class);
    target.ivGuide0 = Utils.findRequiredViewAsType(source, R.id.iv_guide_0, "field 'ivGuide0'", ImageView.class);
    target.tvTip0Exchange = Utils.findRequiredViewAsType(source, R.id.tv_tip0_exchange, "field 'tvTip0Exchange'", TextView.class);
  }

  /**
   * Releases the activity's references so that views and listeners no longer keep it reachable.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work below, so a second call fails even if this one
    // throws partway through.
    this.target = null;

    // Every field set in the constructor is nulled, including those bound without a listener.
    target.btnPic = null;
    target.btnVideo = null;
    target.btnMine = null;
    target.btnWelfare = null;
    target.mViewPager = null;
    target.tvRedPoint = null;
    target.clGuide = null;
    target.clGuide0 = null;
    target.clGuide1 = null;
    target.tvCurrentPrice3 = null;
    target.clGuideExchange = null;
    target.clGuideMy = null;
    target.clGuideExchangeBidding = null;
    target.clGuideMyBidding = null;
    target.tvTip0 = null;
    target.ivGuide0 = null;
    target.tvTip0Exchange = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captures target.
    // The view reference is then forgotten as well.
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    btnWelfareView.setOnClickListener(null);
    btnWelfareView = null;
    clGuide0View.setOnClickListener(null);
    clGuide0View = null;
    clGuide1View.setOnClickListener(null);
    clGuide1View = null;
    clGuideExchangeView.setOnClickListener(null);
    clGuideExchangeView = null;
    clGuideMyView.setOnClickListener(null);
    clGuideMyView = null;
    clGuideExchangeBiddingView.setOnClickListener(null);
    clGuideExchangeBiddingView = null;
    clGuideMyBiddingView.setOnClickListener(null);
    clGuideMyBiddingView = null;
  }
}
