/*
 * Looks up CardCollectFragment's views under a given root, stores them in the fragment's fields,
 * and wires fourteen clickable views to the fragment's single onclick handler; unbind later undoes
 * all of it. The constructor runs once the fragment's layout exists. unbind may run only once,
 * since a second call throws. Views that need a click but no field are kept in this object's own
 * View fields, so unbind can still remove their listeners.
 */
package com.pritania.fragment;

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

/**
 * Binds CardCollectFragment's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class CardCollectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the bindings as cleared.
   */
  private CardCollectFragment target;

  /**
   * Each View field below holds a clicked view so unbind can detach its listener. Views that also
   * have a fragment field are stored here too, because unbind nulls the fragment fields before it
   * removes the listeners.
   */
  private View tvSelectView;

  private View ivChargingView;

  private View imgBtnDigView;

  private View tvMyCardView;

  private View llSignView;

  private View llShareView;

  private View llVideoView;

  private View ivTip1View;

  private View ivTip2View;

  private View ivTip3View;

  private View ivTip4View;

  private View tvEventRulesView;

  private View tvFinishView;

  private View flMarqueeView;

  /**
   * source is the root searched by id and target is the fragment whose view fields are filled in
   * place. Nothing is returned; the binding itself is held as an Unbinder.
   */
  public CardCollectFragment_ViewBinding(final CardCollectFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener, so one reference can be cast, stored and
    // given a listener without a second search.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent and quotes the
    // description string. For example, a layout without iv_charging fails here with "field
    // 'ivCharging' and method 'onclick'", and every field assigned later stays null.
    view = Utils.findRequiredView(source, R.id.iv_charging, "field 'ivCharging' and method 'onclick'");
    // castView throws if the found view is not an ImageView, so the view type in the layout must
    // match the field's type.
    target.ivCharging = Utils.castView(view, R.id.iv_charging, "field 'ivCharging'", ImageView.class);
    ivChargingView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any such view until a re-enable task, posted to the main thread,
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onclick must switch on its id to tell the fourteen views
        // apart.
        target.onclick(p0);
      }
    });
    // The id, not the field name, decides the lookup: R.id.img_btn_dig fills mImgBtn, and the
    // quoted string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.img_btn_dig, "field 'mImgBtn' and method 'onclick'");
    target.mImgBtn = Utils.castView(view, R.id.img_btn_dig, "field 'mImgBtn'", ImageView.class);
    imgBtnDigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that need no
    // listener; it throws the same exceptions.
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Typed as NestedScrollView, so the layout must use that class or a subclass for the cast to
    // pass.
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", NestedScrollView.class);
    target.tv_power_shi = Utils.findRequiredViewAsType(source, R.id.tv_power_shi, "field 'tv_power_shi'", TextView.class);
    target.tv_power_ge = Utils.findRequiredViewAsType(source, R.id.tv_power_ge, "field 'tv_power_ge'", TextView.class);
    target.tv_power_shi_fen = Utils.findRequiredViewAsType(source, R.id.tv_power_shi_fen, "field 'tv_power_shi_fen'", TextView.class);
    target.tv_power_bai_fen = Utils.findRequiredViewAsType(source, R.id.tv_power_bai_fen, "field 'tv_power_bai_fen'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_my_card = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'rl_my_card'", RelativeLayout.class);
    // rl_my_card above is bound without a listener, so only tv_my_card reaches onclick.
    view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tv_my_card' and method 'onclick'");
    target.tv_my_card = Utils.castView(view, R.id.tv_my_card, "field 'tv_my_card'", TextView.class);
    tvMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // MyMarqueeView is the app's own widget; the layout must use it at R.id.marqueeView or the
    // cast fails.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MyMarqueeView.class);
    // ll_sign, ll_video and ll_share are cast to RelativeLayout; castView throws if the layout
    // declares another container type at these ids.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
    target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
    target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    // The four tip images each get their own field, stored view and listener, but all four call
    // the same onclick.
    view = Utils.findRequiredView(source, R.id.iv_tip_1, "field 'iv_tip_1' and method 'onclick'");
    target.iv_tip_1 = Utils.castView(view, R.id.iv_tip_1, "field 'iv_tip_1'", ImageView.class);
    ivTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_2, "field 'iv_tip_2' and method 'onclick'");
    target.iv_tip_2 = Utils.castView(view, R.id.iv_tip_2, "field 'iv_tip_2'", ImageView.class);
    ivTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_3, "field 'iv_tip_3' and method 'onclick'");
    target.iv_tip_3 = Utils.castView(view, R.id.iv_tip_3, "field 'iv_tip_3'", ImageView.class);
    ivTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_4, "field 'iv_tip_4' and method 'onclick'");
    target.iv_tip_4 = Utils.castView(view, R.id.iv_tip_4, "field 'iv_tip_4'", ImageView.class);
    ivTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // No listener is set on iv_ad or iv_ct here.
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_ct = Utils.findRequiredViewAsType(source, R.id.iv_ct, "field 'iv_ct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_event_rules, "field 'tv_event_rules' and method 'onclick'");
    target.tv_event_rules = Utils.castView(view, R.id.tv_event_rules, "field 'tv_event_rules'", TextView.class);
    tvEventRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These TextViews are display-only; no listener is attached to any of them.
    target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);
    target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
    target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
    target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);
    target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
    target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
    target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
    // Nine logo images and nine logo texts, numbered 1 to 9, are bound one by one. Adding a tenth
    // needs a new id, a new field, a new line here and a matching null in unbind.
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
    target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
    target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
    target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
    target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
    target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
    target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
    target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
    target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
    target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
    target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
    target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
    target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
    target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
    target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
    target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
    target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
    // tv_select, tv_finish and fl_marquee have no fragment field, so the description names only
    // the method. The View kept here is unbind's only reference for clearing the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onclick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // fl_marquee takes the clicks for the marquee area; mMarqueeView itself gets no listener here.
    view = Utils.findRequiredView(source, R.id.fl_marquee, "method 'onclick'");
    flMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * May be called at most once per binding; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, because the nulling steps below still need
    // the fragment.
    CardCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind throws instead of running again.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are gone. Fragment code
    // that reads them after unbind sees null.
    target.ivCharging = null;
    target.mImgBtn = null;
    target.ll_select = null;
    target.recyclerView = null;
    target.ll_detail = null;
    target.tv_power_shi = null;
    target.tv_power_ge = null;
    target.tv_power_shi_fen = null;
    target.tv_power_bai_fen = null;
    target.progressBar = null;
    target.rl_my_card = null;
    target.tv_my_card = null;
    target.mMarqueeView = null;
    target.mRlSignIn = null;
    target.mRlVideo = null;
    target.mLlShare = null;
    target.tv_time = null;
    target.tv_tip = null;
    target.rl_tip = null;
    target.iv_tip_1 = null;
    target.iv_tip_2 = null;
    target.iv_tip_3 = null;
    target.iv_tip_4 = null;
    target.iv_ad = null;
    target.iv_ct = null;
    target.tv_event_rules = null;
    target.tv_compose = null;
    target.tv_goto_sign = null;
    target.tv_title_video = null;
    target.tv_goto_video = null;
    target.tv_title_share = null;
    target.tv_goto_share = null;
    target.tv_title_sign = null;
    target.iv_logo_1 = null;
    target.iv_logo_2 = null;
    target.iv_logo_3 = null;
    target.iv_logo_4 = null;
    target.iv_logo_5 = null;
    target.iv_logo_6 = null;
    target.iv_logo_7 = null;
    target.iv_logo_8 = null;
    target.iv_logo_9 = null;
    target.tv_logo_1 = null;
    target.tv_logo_2 = null;
    target.tv_logo_3 = null;
    target.tv_logo_4 = null;
    target.tv_logo_5 = null;
    target.tv_logo_6 = null;
    target.tv_logo_7 = null;
    target.tv_logo_8 = null;
    target.tv_logo_9 = null;

    // Removing each listener breaks the link from the view back to the fragment, which every
    // listener holds through the captured target.
    tvSelectView.setOnClickListener(null);
    // The stored reference is then dropped, so this binding no longer keeps the view either.
    tvSelectView = null;
    ivChargingView.setOnClickListener(null);
    ivChargingView = null;
    imgBtnDigView.setOnClickListener(null);
    imgBtnDigView = null;
    tvMyCardView.setOnClickListener(null);
    tvMyCardView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    ivTip1View.setOnClickListener(null);
    ivTip1View = null;
    ivTip2View.setOnClickListener(null);
    ivTip2View = null;
    ivTip3View.setOnClickListener(null);
    ivTip3View = null;
    ivTip4View.setOnClickListener(null);
    ivTip4View = null;
    tvEventRulesView.setOnClickListener(null);
    tvEventRulesView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // The stored View fields are used without null checks. This holds because the constructor
    // either sets them all or throws before a binding exists.
    flMarqueeView.setOnClickListener(null);
    flMarqueeView = null;
  }
}
