/*
 * Draws each exchange code card from its FreeCodeBean. A card not yet shown offers to watch an ad
 * for a code; a shown card displays its code number with the money icon.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.FreeCodeBean;

/**
 * The exchange code cards: a revealed card shows its code.
 */
public class ExchangeCodeGetAdapter extends BaseQuickAdapter<FreeCodeBean, BaseViewHolder> {

    public ExchangeCodeGetAdapter() {
        super(R.layout.item_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FreeCodeBean item) {
        holder.setText(R.id.tv_name, item.getShow() ? item.getCardNum() : "看广告获取兑换码");
        // The exchanged label wins over the tap-to-fill label, so a card that is both shown and
        // exchanged reads 已兑换.
        holder.setText(R.id.tv_desc, item.isHasExchange() ? "已兑换" : item.getShow() ? "点击填入" : "");
        holder.setImageResource(R.id.iv_img, item.getShow() ? R.mipmap.ic_exchange_money : R.mipmap.ic_flow_get);
    }
}
