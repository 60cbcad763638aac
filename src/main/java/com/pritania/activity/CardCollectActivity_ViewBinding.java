/*
 * Looks up the views of the card-collect screen and stores them in fields of CardCollectActivity,
 * so the activity can use them without its own lookups. The constructors find each view by id
 * under a root view, assign it to the matching field, and for clickable ones attach a debouncing
 * listener that forwards to the activity's single onclick method. Each view that gets a listener
 * is also added to mCheckViews. unbind() later nulls every assigned field and removes those
 * listeners, so the activity must not touch these fields after unbinding.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity between binding and unbinding; the activity is expected to keep this Unbinder
 * and call unbind() when it is torn down.
 */
public class CardCollectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private CardCollectActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    public CardCollectActivity_ViewBinding(CardCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The field initializer for mCheckViews runs before this body even though it is declared at
     * the end of the class, so the list is ready when the first listener view is added. Each
     * findRequired call throws if the id is missing or the view has the wrong class, and the
     * quoted description names the field or method in that error, so a layout change fails here
     * rather than later with a null field.
     */
    public CardCollectActivity_ViewBinding(final CardCollectActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", NestedScrollView.class);
        // One local is reused for every view that needs both a field and a listener, or only a
        // listener.
        View view;
        // Clickable views are fetched untyped first because the same View object is needed both
        // for the typed field and for setOnClickListener; castView then checks the type against
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tv_my_card' and method 'onclick'");
        target.tv_my_card = Utils.castView(view, R.id.tv_my_card, "field 'tv_my_card'", TextView.class);
        // Recorded so unbind() can find and detach this listener later; a listener added without
        // this step would stay attached.
        mCheckViews.add(view);
        // ButterKnife's DebouncingOnClickListener drops a further click on any debounced view
        // until the main thread re-enables clicks, so a quick double tap reaches onclick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onclick, so the activity must tell
                // the source apart by the passed view, for example by its id.
                target.onclick(v);
            }
        });
        
        // rl_tip is bound as a field only; unlike the iv_tip views that follow, it gets no
        // listener.
        target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
        // The iv_tip views each get a field and a click listener, in the same find, cast, record,
        // listen order as tv_my_card.
        view = Utils.findRequiredView(source, R.id.iv_tip_1, "field 'iv_tip_1' and method 'onclick'");
        target.iv_tip_1 = Utils.castView(view, R.id.iv_tip_1, "field 'iv_tip_1'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_2, "field 'iv_tip_2' and method 'onclick'");
        target.iv_tip_2 = Utils.castView(view, R.id.iv_tip_2, "field 'iv_tip_2'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_3, "field 'iv_tip_3' and method 'onclick'");
        target.iv_tip_3 = Utils.castView(view, R.id.iv_tip_3, "field 'iv_tip_3'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_4, "field 'iv_tip_4' and method 'onclick'");
        target.iv_tip_4 = Utils.castView(view, R.id.iv_tip_4, "field 'iv_tip_4'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        
        // These containers and images are display-only here: fields are set but no listener is
        // attached, so taps on them do not reach onclick.
        target.rl_my_card = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'rl_my_card'", RelativeLayout.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.iv_ct = Utils.findRequiredViewAsType(source, R.id.iv_ct, "field 'iv_ct'", ImageView.class);
        // tv_finish is the only view in this group that forwards clicks.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The logo image and label pairs are bound as plain fields; nothing here makes them
        // clickable.
        target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
        target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
        target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
        target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
        target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
        target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
        target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
        target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
        target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
        target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
        target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
        target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
        target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
        target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
        target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
        target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
        target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
        target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);

        // The progress bar and the power text views are assigned for display updates only; clicks
        // on the power area arrive through iv_power, which is bound further down.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_power_shi = Utils.findRequiredViewAsType(source, R.id.tv_power_shi, "field 'tv_power_shi'", TextView.class);
        target.tv_power_ge = Utils.findRequiredViewAsType(source, R.id.tv_power_ge, "field 'tv_power_ge'", TextView.class);
        target.tv_power_shi_fen = Utils.findRequiredViewAsType(source, R.id.tv_power_shi_fen, "field 'tv_power_shi_fen'", TextView.class);
        target.tv_power_bai_fen = Utils.findRequiredViewAsType(source, R.id.tv_power_bai_fen, "field 'tv_power_bai_fen'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

        // The title and goto text views get fields but no listeners here.
        target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
        target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
        target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
        target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
        target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
        target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);

        // The marquee view itself has no listener; clicks on that area are wired through
        // fl_marquee near the end of the constructor.
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MyMarqueeView.class);
        // The field name does not follow the id here (ll_video is stored in mRlVideo), so renaming
        // either side means editing both the lookup and the matching line in unbind().
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
        target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
        target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Same id-to-field mismatch: img_btn_dig is stored in mImgBtn.
        view = Utils.findRequiredView(source, R.id.img_btn_dig, "field 'mImgBtn' and method 'onclick'");
        target.mImgBtn = Utils.castView(view, R.id.img_btn_dig, "field 'mImgBtn'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_charging, "field 'ivCharging' and method 'onclick'");
        target.ivCharging = Utils.castView(view, R.id.iv_charging, "field 'ivCharging'", ImageView.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        
        // From here on the views only get listeners: no field is assigned, so the activity cannot
        // reach them except through the view passed to onclick, and unbind() has no field to clear
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_event_rules, "method 'onclick'");
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_power, "method 'onclick'");
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // fl_marquee is the clickable container for the marquee area.
        view = Utils.findRequiredView(source, R.id.fl_marquee, "method 'onclick'");
        mCheckViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });

    }

    /**
     * Clears every field the constructor set and removes every listener it added; a second call
     * throws because target is already null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fields are still nulled
        // through the local.
        CardCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // Cleared before the field resets so a repeated unbind() fails at the null check instead
        // of running again.
        this.target = null;

        // Every field assigned in the constructor must have a matching reset here; a field left
        // out keeps its view reachable from the activity after unbinding.
        target.recyclerView = null;
        target.ll_select = null;
        target.ll_detail = null;
        target.tv_my_card = null;
        target.rl_tip = null;
        target.iv_tip_1 = null;
        target.iv_tip_2 = null;
        target.iv_tip_3 = null;
        target.iv_tip_4 = null;
        target.rl_my_card = null;
        target.iv_ad = null;
        target.iv_ct = null;
        target.tv_finish = null;

        target.iv_logo_1 = null;
        target.tv_logo_1 = null;
        target.iv_logo_2 = null;
        target.tv_logo_2 = null;
        target.iv_logo_3 = null;
        target.tv_logo_3 = null;
        target.iv_logo_4 = null;
        target.tv_logo_4 = null;
        target.iv_logo_5 = null;
        target.tv_logo_5 = null;
        target.iv_logo_6 = null;
        target.tv_logo_6 = null;
        target.iv_logo_7 = null;
        target.tv_logo_7 = null;
        target.iv_logo_8 = null;
        target.tv_logo_8 = null;
        target.iv_logo_9 = null;
        target.tv_logo_9 = null;

        target.tv_tip = null;
        target.tv_compose = null;
        target.progressBar = null;

        target.tv_power_shi = null;
        target.tv_power_ge = null;
        target.tv_power_shi_fen = null;
        target.tv_power_bai_fen = null;

        target.tv_time = null;
        target.tv_title_sign = null;
        target.tv_title_share = null;
        target.tv_goto_share = null;
        target.tv_goto_sign = null;

        target.tv_title_video=null;
        target.tv_goto_video=null;
        target.mMarqueeView = null;
        target.mRlVideo = null;
        target.mRlSignIn = null;
        target.mImgBtn = null;
        target.ivCharging = null;
        target.mLlShare = null;

        // Each anonymous listener holds the final target, so removing the listeners stops the
        // views from keeping the activity reachable after unbinding.
        for(View view : mCheckViews) {
            view.setOnClickListener(null);
        }
        // Emptying the list drops this binder's own references to the views, so a later unbind()
        // cannot touch stale views; it throws at the null check first anyway.
        mCheckViews.clear();

    }

    // Views with click listeners, detached again in unbind()
    private List<View> mCheckViews = new ArrayList<>();
}
