/*
 * Binds each lucky draw's picture, name and first-prize text into the common row layout. The
 * constructor passes no data, so the list is set on the adapter later.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;

/**
 * Lucky draws to join.
 */
public class LuckDrawAdapter extends BaseQuickAdapter<LuckDrawInfoBean, BaseViewHolder> {

    public LuckDrawAdapter() {
        super(R.layout.item_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LuckDrawInfoBean item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, item.getFirstPrize());
    }
}
