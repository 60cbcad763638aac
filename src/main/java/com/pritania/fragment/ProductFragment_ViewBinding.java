package com.pritania.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pritania.R;

/**
 * Binds ProductFragment's views (written by hand in the form of the generated bindings). Every lookup is
 * required and throws if the view is missing.
 */
public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;
  }
}
