/*
 * Wires LuckDrawDetailActivity's layout views into the activity's fields and sends four clickable
 * views to its single onViewClicked handler, using Butter Knife's Unbinder contract. The
 * constructor looks up each required view by id under a source view, casts it and stores it on the
 * target. unbind reverses this by clearing the target's fields and removing the click listeners it
 * attached. A second unbind on the same instance throws.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.ImageViewTopCorner6s;

public class LuckDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind call is detected.
   */
  private LuckDrawDetailActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. The last two have no field on
   * the activity and no other reference here.
   */
  private View btnLuckDrawView;

  private View btnInviteFriendView;

  private View tvMoreLuckDrawView;

  private View tvShowAllPeopleView;

  public LuckDrawDetailActivity_ViewBinding(LuckDrawDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawDetailActivity_ViewBinding(final LuckDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field in its message, if the id is
    // missing or the view is not of the given class.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageViewTopCorner6s.class);
    target.mTvFirstPrize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'mTvFirstPrize'", TextView.class);
    target.mTvSecondPrize = Utils.findRequiredViewAsType(source, R.id.tv_second_prize, "field 'mTvSecondPrize'", TextView.class);
    target.mTvCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_count_limit, "field 'mTvCountLimit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvPartakeNum = Utils.findRequiredViewAsType(source, R.id.tv_partake_num, "field 'mTvPartakeNum'", TextView.class);
    // The raw View is kept apart from the cast field so a listener can be attached now and removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.btn_luck_draw, "field 'mBtnLuckDraw' and method 'onViewClicked'");
    target.mBtnLuckDraw = Utils.castView(view, R.id.btn_luck_draw, "field 'mBtnLuckDraw'", Button.class);
    btnLuckDrawView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four listeners pass the clicked
    // view to the same onViewClicked, which must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRvHelpPeople = Utils.findRequiredViewAsType(source, R.id.rv_help_people, "field 'mRvHelpPeople'", RecyclerView.class);
    target.mTvHelpNum = Utils.findRequiredViewAsType(source, R.id.tv_help_num, "field 'mTvHelpNum'", TextView.class);
    target.mRlInviteFriend = Utils.findRequiredViewAsType(source, R.id.rl_invite_friend, "field 'mRlInviteFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "field 'mBtnInviteFriend' and method 'onViewClicked'");
    target.mBtnInviteFriend = Utils.castView(view, R.id.btn_invite_friend, "field 'mBtnInviteFriend'", TextView.class);
    btnInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_more_luck_draw, "method 'onViewClicked'");
    tvMoreLuckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all_people, "method 'onViewClicked'");
    tvShowAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mIvLogo = null;
    target.mTvFirstPrize = null;
    target.mTvSecondPrize = null;
    target.mTvCountLimit = null;
    target.mTvTip = null;
    target.mTvPartakeNum = null;
    target.mBtnLuckDraw = null;
    target.mRvPeople = null;
    target.mRvHelpPeople = null;
    target.mTvHelpNum = null;
    target.mRlInviteFriend = null;
    target.mBtnInviteFriend = null;

    // Clearing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    btnLuckDrawView.setOnClickListener(null);
    btnLuckDrawView = null;
    btnInviteFriendView.setOnClickListener(null);
    btnInviteFriendView = null;
    tvMoreLuckDrawView.setOnClickListener(null);
    tvMoreLuckDrawView = null;
    tvShowAllPeopleView.setOnClickListener(null);
    tvShowAllPeopleView = null;
  }
}
