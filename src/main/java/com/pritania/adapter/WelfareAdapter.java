/*
 * Binds each product's picture, name and point price. The collect icon shows a yellow ball when
 * the product is collected and a gray one when it is not.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

/**
 * The products of a welfare category: picture, name, price and the collect mark.
 */
public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public WelfareAdapter() {
        super(R.layout.item_welfare);
        // Registering the price area and the collect icon as child click views sends their taps to
        // the host's child click listener, so the host can tell a tap on them from a tap on the
        // row.
        addChildClickViewIds(R.id.ll_price, R.id.iv_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Product item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, item.getAmount() + "迷你点");
        holder.setImageResource(R.id.iv_collect, item.isCollect() ? R.mipmap.ic_ball_yellow : R.mipmap.ic_ball_gray);
    }
}
