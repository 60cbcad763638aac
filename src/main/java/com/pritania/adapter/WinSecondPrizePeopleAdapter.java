/*
 * Binds each winner's picture, name and prize into the common row layout.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.WinnerListBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

/**
 * The winners of a draw.
 */
public class WinSecondPrizePeopleAdapter extends BaseQuickAdapter<WinnerListBean.Winner, BaseViewHolder> {

    public WinSecondPrizePeopleAdapter() {
        super(R.layout.item_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WinnerListBean.Winner item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        // The name goes through DesensitizationUtils.getShowName before display instead of being
        // shown as stored; the prize text is shown as is.
        holder.setText(R.id.tv_name, DesensitizationUtils.getShowName(item.getName()));
        holder.setText(R.id.tv_desc, item.getPrize());
    }
}
