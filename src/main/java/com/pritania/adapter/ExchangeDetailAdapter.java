/*
 * Binds each showcase post's picture, name and text into the shared common row layout.
 * Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more footer, so
 * the hosting screen can append the next page when the list reaches its end.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.pritania.entity.PraisiesListBean;
import com.pritania.util.ImageUtils;

/**
 * The showcase posts, loaded page by page.
 */
public class ExchangeDetailAdapter extends BaseQuickAdapter<PraisiesListBean.Praise, BaseViewHolder> implements LoadMoreModule {

    public ExchangeDetailAdapter() {
        super(R.layout.item_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PraisiesListBean.Praise item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, item.getContent());
    }
}
