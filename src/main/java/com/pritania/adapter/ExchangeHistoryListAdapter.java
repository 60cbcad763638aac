/*
 * Binds each past exchange's picture and name, and turns its numeric status into a label.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.util.ImageUtils;

/**
 * The older exchanges and their state.
 */
public class ExchangeHistoryListAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ListDTO, BaseViewHolder> {

    public ExchangeHistoryListAdapter() {
        super(R.layout.item_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExchangeHistoryBean.ListDTO item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        holder.setText(R.id.tv_name, item.getName());
        // Status 1, 2 and 3 each get their own label; any other value, including an unknown one,
        // reads 排队中 (queued).
        holder.setText(R.id.tv_desc, item.getStatus() == 1 ? "补偿待领取" : item.getStatus() == 2 ? "补偿已领取" : item.getStatus() == 3 ? "已换碎片" : "排队中");
    }
}
