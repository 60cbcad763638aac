/*
 * Binds AnswerActivity's views and click handlers by id. The constructor looks up each required
 * view, assigns the five annotated fields and attaches a debouncing listener that forwards to
 * onclick for the five clickable ids. References to the clickable views are kept so that unbind
 * can detach their listeners. unbind then clears the activity fields, and it may run only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AnswerActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same applies to the other
   * view fields below.
   */
  private View tvActiveClickView;

  private View tvMobileGameView;

  private View tvLiteratureView;

  private View tvBrainStormingView;

  private View ivBackView;

  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.free_answer_iv_head = Utils.findRequiredViewAsType(source, R.id.free_answer_iv_head, "field 'free_answer_iv_head'", ImageView.class);
    target.free_answer_tv_gold = Utils.findRequiredViewAsType(source, R.id.free_answer_tv_gold, "field 'free_answer_tv_gold'", TextView.class);
    // tv_active is both a bound field and a click target, so it is found once and then cast, and
    // its description mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tv_active' and method 'onclick'");
    target.tv_active = Utils.castView(view, R.id.tv_active, "field 'tv_active'", TextView.class);
    tvActiveClickView = view;
    // This debouncing listener applies in addition to the FastClickUtil check inside onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    // The category and back ids have no field in the activity; only the view reference is kept,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mobile_game, "method 'onclick'");
    tvMobileGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_literature, "method 'onclick'");
    tvLiteratureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brain_storming, "method 'onclick'");
    tvBrainStormingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    AnswerActivity target = this.target;
    // A second unbind throws here instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.free_answer_iv_head = null;
    target.free_answer_tv_gold = null;
    target.tv_active = null;
    target.mFlAd = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvActiveClickView.setOnClickListener(null);
    tvActiveClickView = null;
    tvMobileGameView.setOnClickListener(null);
    tvMobileGameView = null;
    tvLiteratureView.setOnClickListener(null);
    tvLiteratureView = null;
    tvBrainStormingView.setOnClickListener(null);
    tvBrainStormingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
