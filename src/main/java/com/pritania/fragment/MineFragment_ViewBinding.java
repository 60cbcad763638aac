/*
 * Looks up each view MineFragment needs inside a given root view, stores it in the fragment's
 * fields, and routes clicks on sixteen of them to the fragment's single onViewClicked handler. The
 * constructor does all the binding in one pass. unbind reverses it by clearing the fragment fields
 * and detaching the click listeners, and it may be called only once. Some views are both a field
 * and a click target, some are only fields, and some are held only here so their listener can be
 * removed later.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MineFragment target;

    /**
     * These hold every view that got a click listener, so unbind can detach it. The anonymous
     * listeners capture the fragment, so dropping them releases that reference from the views.
     */
    private View ivMineHeadView;
    private View tvMineNameView;
    private View clInviteFriendView;
    private View rlWatchVideoTimesView;
    private View rlWishListView;
    private View rlSignTimesView;
    private View llMiniCoinView;
    private View llActiveView;
    private View clMineExchangeView;
    private View rlExchangeRecordView;
    private View ivFeedbackView;
    private View ivSettingView;
    private View rlMineCallServiceView;
    private View rlMineExchangeDetailView;
    private View rlMineBagView;
    private View tvMineSignInView;

    /**
     * Every lookup under source is required: ButterKnife's Utils throws if an id is missing or the
     * view has the wrong type, so the layout must contain all the ids listed. The description
     * strings only feed that error message.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // This pattern repeats for each view that is both a field and clickable. It finds the view
        // once, casts it to the field's type with the same id for the error text, keeps it here
        // for unbind, then attaches the listener.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvHead'", CircleImageView.class);
        ivMineHeadView = view;
        // Each listener passes the clicked view itself, so onViewClicked has to tell all sixteen
        // sources apart from that view. The debouncing base class filters rapid repeat clicks
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
        tvMineNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are for display only. Each is found and cast in a single call, with no
        // listener and no reference kept in this class, so unbind only has to null the fragment
        // field.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'mTvScore'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_mine_active, "field 'mTvActive'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.cl_invite_friend, "field 'mClInviteFriend' and method 'onViewClicked'");
        target.mClInviteFriend = Utils.castView(view, R.id.cl_invite_friend, "field 'mClInviteFriend'", ConstraintLayout.class);
        clInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWatchVideoTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_goto, "field 'tvWatchVideoTimesGoto'", TextView.class);
        target.tvWatchVideoTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_title, "field 'tvWatchVideoTimesTitle'", TextView.class);
        target.tvSignTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_goto, "field 'tvSignTimesGoto'", TextView.class);
        target.tvSignTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_title, "field 'tvSignTimesTitle'", TextView.class);
        target.mTvSignTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_desc, "field 'mTvSignTimesDesc'", TextView.class);
        target.mTvWatchVideoTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_desc, "field 'mTvWatchVideoTimesDesc'", TextView.class);
        // The watch-video row is both a field and a click target. Its title, goto and desc text
        // views bound above are plain fields.
        view = Utils.findRequiredView(source, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes' and method 'onViewClicked'");
        target.mRlWatchVideoTimes = Utils.castView(view, R.id.rl_watch_video_times, "field 'mRlWatchVideoTimes'", RelativeLayout.class);
        rlWatchVideoTimesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMineSignInvite = Utils.findRequiredViewAsType(source, R.id.ll_mine_sign_invite, "field 'mLlMineSignInvite'", LinearLayout.class);
        target.ivBindingAccount = Utils.findRequiredViewAsType(source, R.id.iv_binding_account, "field 'ivBindingAccount'", ImageView.class);
        target.tvBindingTip = Utils.findRequiredViewAsType(source, R.id.tv_binding_tip, "field 'tvBindingTip'", TextView.class);
        // The field mTvWatchVideoDesc is bound to the id tv_wish_list_desc, not to a watch-video
        // id, so text set through this field appears in the wish-list row.
        target.mTvWatchVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_wish_list_desc, "field 'mTvWatchVideoDesc'", TextView.class);
        target.tvDailyWishList = Utils.findRequiredViewAsType(source, R.id.tv_daily_wish_list, "field 'tvDailyWishList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wish_list, "field 'mRlWishList' and method 'onViewClicked'");
        target.mRlWishList = Utils.castView(view, R.id.rl_wish_list, "field 'mRlWishList'", RelativeLayout.class);
        rlWishListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This one is bound as a plain View with no cast, so any view type with this id satisfies
        // it.
        target.exchangeListRedPoint = Utils.findRequiredView(source, R.id.fm_exchange_list_red_point, "field 'exchangeListRedPoint'");
        // From here on, views are bound only for clicks. The fragment gets no field for them, and
        // the reference kept here is the only handle used to detach the listener.
        view = Utils.findRequiredView(source, R.id.rl_sign_times, "method 'onViewClicked'");
        rlSignTimesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mini_coin, "method 'onViewClicked'");
        llMiniCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_active, "method 'onViewClicked'");
        llActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_mine_exchange, "method 'onViewClicked'");
        clMineExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_record, "method 'onViewClicked'");
        rlExchangeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
        ivFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_call_service, "method 'onViewClicked'");
        rlMineCallServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_exchange_detail, "method 'onViewClicked'");
        rlMineExchangeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_bag, "method 'onViewClicked'");
        rlMineBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_sign_in, "method 'onViewClicked'");
        tvMineSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads target into a local and nulls the field before clearing anything, so the check on any
     * later call fails with IllegalStateException instead of clearing twice.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment fields assigned in the constructor are nulled here; click-only views
        // never had one.
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvScore = null;
        target.mTvActive = null;
        target.mBanner = null;
        target.mClInviteFriend = null;
        target.tvWatchVideoTimesGoto = null;
        target.tvWatchVideoTimesTitle = null;
        target.tvSignTimesGoto = null;
        target.tvSignTimesTitle = null;
        target.mTvSignTimesDesc = null;
        target.mTvWatchVideoTimesDesc = null;
        target.mRlWatchVideoTimes = null;
        target.mLlMineSignInvite = null;
        target.ivBindingAccount = null;
        target.tvBindingTip = null;
        target.mTvWatchVideoDesc = null;
        target.tvDailyWishList = null;
        target.mRlWishList = null;
        target.exchangeListRedPoint = null;

        // Each listener is removed before its reference is dropped. These fields are used without
        // null checks, so unbind relies on the constructor having finished every lookup.
        ivMineHeadView.setOnClickListener(null);
        ivMineHeadView = null;
        tvMineNameView.setOnClickListener(null);
        tvMineNameView = null;
        clInviteFriendView.setOnClickListener(null);
        clInviteFriendView = null;
        rlWatchVideoTimesView.setOnClickListener(null);
        rlWatchVideoTimesView = null;
        rlWishListView.setOnClickListener(null);
        rlWishListView = null;
        rlSignTimesView.setOnClickListener(null);
        rlSignTimesView = null;
        llMiniCoinView.setOnClickListener(null);
        llMiniCoinView = null;
        llActiveView.setOnClickListener(null);
        llActiveView = null;
        clMineExchangeView.setOnClickListener(null);
        clMineExchangeView = null;
        rlExchangeRecordView.setOnClickListener(null);
        rlExchangeRecordView = null;
        ivFeedbackView.setOnClickListener(null);
        ivFeedbackView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        rlMineCallServiceView.setOnClickListener(null);
        rlMineCallServiceView = null;
        rlMineExchangeDetailView.setOnClickListener(null);
        rlMineExchangeDetailView = null;
        rlMineBagView.setOnClickListener(null);
        rlMineBagView = null;
        tvMineSignInView.setOnClickListener(null);
        tvMineSignInView = null;
    }
}
