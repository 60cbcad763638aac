/*
 * Announces a high-price product won by a critical hit, with its name in red and its picture. When
 * confirm is tapped it passes that same product to the listener.
 */
package com.pritania.dialog;

import android.view.View;

import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

/**
 * The high-price product the 30th critical won; confirm claims it.
 */
public class Critical30PrizeDialog extends BaseTipDialog {
    public interface Listener {
        void onConfirm(Product product);
    }

    private Product product;
    private Listener listener;

    public Critical30PrizeDialog() {
    }

    /**
     * initView reads this product's name and image, so it must be set before the dialog is shown.
     */
    public Critical30PrizeDialog(Product product) {
        this.product = product;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        setTexts("超级暴击", "恭喜获得 <font color='#FF0000'>" + product.getName() + "</font>", "立即领取");
        ivImage.setVisibility(View.VISIBLE);
        ImageUtils.loadImgByUrl(ivImage, product.getImg());
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onConfirm(product);
        }
    }

}
