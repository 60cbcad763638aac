/*
 * Binds the draws the user took part in, labelling each as won or joined from its win flag. The
 * initial list comes in through the constructor and is handed to BaseQuickAdapter.
 */
package com.pritania.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * The draws the user joined or won.
 */
public class MyLuckDrawAdapter extends BaseQuickAdapter<MyLuckDrawBean.MyLuckDrawInfoBean, BaseViewHolder> {

    public MyLuckDrawAdapter(List<MyLuckDrawBean.MyLuckDrawInfoBean> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyLuckDrawBean.MyLuckDrawInfoBean item) {
        ImageUtils.loadImgByUrl(holder.getView(R.id.iv_img), item.getImg());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, item.isWin() ? "已中奖" : "已参与");
    }
}
