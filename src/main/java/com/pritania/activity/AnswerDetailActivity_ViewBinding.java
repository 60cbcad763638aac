/*
 * Builds the bindings for AnswerDetailActivity. The one-argument constructor uses the window's
 * decor view as the root. The other constructor looks up each view by id and stores it in the
 * activity's field, passing the field name as text for the error message. unbind nulls those
 * fields exactly once.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;

/**
 * Binds AnswerDetailActivity's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether unbind has already run.
   */
  private AnswerDetailActivity target;

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // The decor view contains the whole window, so views set with setContentView are found under
    // it. This means the constructor must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    // The description names the field in the exception thrown when R.id.tv_time is missing or is
    // not a TextView.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.answer_tv_title_question = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_question, "field 'answer_tv_title_question'", TextView.class);
    target.answer_tv_title_index = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_index, "field 'answer_tv_title_index'", TextView.class);
    target.mClAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.cl_answer_question, "field 'mClAnswerQuestion'", ConstraintLayout.class);
    target.free_answer_iv_head = Utils.findRequiredViewAsType(source, R.id.free_answer_iv_head, "field 'free_answer_iv_head'", ImageView.class);
    target.free_answer_tv_gold = Utils.findRequiredViewAsType(source, R.id.free_answer_tv_gold, "field 'free_answer_tv_gold'", TextView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above throws on any later call.
    this.target = null;

    target.tv_time = null;
    target.recyclerView = null;
    target.answer_tv_title_question = null;
    target.answer_tv_title_index = null;
    target.mClAnswerQuestion = null;
    target.free_answer_iv_head = null;
    target.free_answer_tv_gold = null;
    target.mFlAd = null;
  }
}
