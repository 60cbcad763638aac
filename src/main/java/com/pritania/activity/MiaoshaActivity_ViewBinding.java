/*
 * Binds the views of a MiaoshaActivity layout to the activity's fields and routes four clickable
 * views to its onclick method through ButterKnife. The constructor searches a root view for each
 * id, casts and stores the result, and keeps the clickable views so unbind can detach their
 * listeners. unbind may be called once; after it, the target's bound fields are null.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class MiaoshaActivity_ViewBinding implements Unbinder {
  private MiaoshaActivity target;

  /**
   * References to the clickable views, held here so their listeners can be removed in unbind.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ivBackView;

  public MiaoshaActivity_ViewBinding(MiaoshaActivity target) {
    // Binds against the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public MiaoshaActivity_ViewBinding(final MiaoshaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
    // ll1 through ll3 are both stored on the target and wired to onclick. A missing id or wrong
    // view type throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onclick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // Debounced clicks are passed to onclick, which has its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onclick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onclick'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.myMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_miaosha_marqueeView, "field 'myMarqueeView'", MyMarqueeView.class);
    // iv_back is bound for its click only, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiaoshaActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.viewPager = null;
    target.myMarqueeView = null;

    // Clearing each listener releases the anonymous listener that captures the activity.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
