/*
 * Wires WinnerListActivity's seven view fields from a view tree, including the first-prize
 * winner's avatar and name, the second-prize list and the toolbar. The one-argument constructor
 * searches the activity's decor view, so the content view must be set before binding. unbind nulls
 * every bound field and may run only once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds WinnerListActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class WinnerListActivity_ViewBinding implements Unbinder {
  private WinnerListActivity target;

  public WinnerListActivity_ViewBinding(WinnerListActivity target) {
    // The decor view holds the whole window, so views set through setContentView are found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public WinnerListActivity_ViewBinding(final WinnerListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type. The quoted field
    // name identifies the failing field in the error.
    target.mIvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.iv_win_first_prize_people, "field 'mIvWinFirstPrizePeople'", CircleImageView.class);
    target.mTvWinFirstPrizePeople = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize_people, "field 'mTvWinFirstPrizePeople'", TextView.class);
    target.mRvSecondPrize = Utils.findRequiredViewAsType(source, R.id.rv_second_prize, "field 'mRvSecondPrize'", RecyclerView.class);
    target.mTvWinFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_first_prize, "field 'mTvWinFirstPrize'", TextView.class);
    target.mTvWinSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_win_second_prize, "field 'mTvWinSecondPrize'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WinnerListActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling fields on an activity
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same seven fields set in the constructor are released, so the binding keeps no reference
    // to the views.
    target.mIvWinFirstPrizePeople = null;
    target.mTvWinFirstPrizePeople = null;
    target.mRvSecondPrize = null;
    target.mTvWinFirstPrize = null;
    target.mTvWinSecondPrize = null;
    target.mTvTitleName = null;
    target.mToolbar = null;
  }
}
