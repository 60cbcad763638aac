/*
 * Binds ExchangeDetailActivity's toolbar, title, refresh layout, list and ad container to its
 * fields, using the decor view as root when only the activity is given. unbind nulls the five
 * fields and can run only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds ExchangeDetailActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // The id is exchange_detail_refresh_layout, while the error description names the field
    // mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.exchange_detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvExchangeDetail = Utils.findRequiredViewAsType(source, R.id.rv_exchange_detail, "field 'mRvExchangeDetail'", RecyclerView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // target doubles as the once-only flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mRefreshLayout = null;
    target.mRvExchangeDetail = null;
    target.mFlAd = null;
  }
}
