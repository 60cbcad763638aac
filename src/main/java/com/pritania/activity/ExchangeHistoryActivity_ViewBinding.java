/*
 * Binds ExchangeHistoryActivity's toolbar, title, right-hand title text, refresh layout and
 * ranking list to its fields, using the decor view as root when only the activity is given. unbind
 * nulls the five fields and may be called only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds ExchangeHistoryActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity target;

  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The field rvRanking comes from id rv_exchange_history_ranking; the description gives the
    // field name for the error message.
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_exchange_history_ranking, "field 'rvRanking'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mRefreshLayout = null;
    target.rvRanking = null;
  }
}
