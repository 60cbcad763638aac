package com.pritania.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;

/**
 * Binds MyLuckDrawFragment's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class MyLuckDrawFragment_ViewBinding implements Unbinder {
  private MyLuckDrawFragment target;

  public MyLuckDrawFragment_ViewBinding(final MyLuckDrawFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
