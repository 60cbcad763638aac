/*
 * Binds ExchangeInfoActivity's views and wires three click targets to its single onViewClicked
 * method, each through a DebouncingOnClickListener that ignores clicks repeated in quick
 * succession. The confirm view is both a field and a click target. The rule text and the location
 * row are click targets only, kept in this object alone so unbind can detach their listeners.
 * unbind clears the thirteen activity fields, then removes all three listeners.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pritania.R;

/**
 * Binds ExchangeInfoActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class ExchangeInfoActivity_ViewBinding implements Unbinder {
  private ExchangeInfoActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity has no field for this view.
   */
  private View tvExchangeRuleView;

  private View rlInfoLocationView;

  private View tvExchangeInfoConfirmView;

  public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeInfoActivity_ViewBinding(final ExchangeInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_num, "field 'tvAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_info_location_no_data, "field 'tvNoData'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_location_str, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_info_location_tel, "field 'tvTel'", TextView.class);
    target.mEtExchangeInfoInfoUserAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'mEtExchangeInfoInfoUserAccount'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
    // Looked up untyped first so the same view can be cast for the field and also given a
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvConfirm = Utils.castView(view, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
    tvExchangeInfoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell them apart by the
        // view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_older_price, "field 'mTvOldPrice'", TextView.class);
    // No field is set for this view, so only the listener and the copy kept here refer to it.
    view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onViewClicked'");
    tvExchangeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_location, "method 'onViewClicked'");
    rlInfoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mIvGood = null;
    target.tvGoodsName = null;
    target.tvAmount = null;
    target.tvOrderNum = null;
    target.tvNoData = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.mEtExchangeInfoInfoUserAccount = null;
    target.cbAgree = null;
    target.tvConfirm = null;
    target.mTvOldPrice = null;

    // Removing the listeners drops their reference to target, so these views no longer keep the
    // activity reachable after unbind.
    tvExchangeRuleView.setOnClickListener(null);
    tvExchangeRuleView = null;
    rlInfoLocationView.setOnClickListener(null);
    rlInfoLocationView = null;
    tvExchangeInfoConfirmView.setOnClickListener(null);
    tvExchangeInfoConfirmView = null;
  }
}
