/*
 * Shows a Product passed as an extra: its name, its price in points and one picture. The exchange
 * button reuses WelfareListenerItem by faking a tap on the price of a single-item list. A missing
 * product closes the page.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritania.R;
import com.pritania.activity.SimplePageActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.listener.WelfareListenerItem;
import com.pritania.util.ImageUtils;

import java.util.Collections;

/**
 * A product with its pictures; exchanging goes through the list's own handler.
 */
public class ProductDetailActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        if (product == null) {
            finish();
            return;
        }
        setPage(product.getName(), product.getAmount() + "迷你点");
        ImageView image = new ImageView(this);
        ((ViewGroup) mTvContent.getParent()).addView(image, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        // For imgs "a.jpg,b.jpg" this loads a.jpg. When imgs is empty it falls back to img.
        ImageUtils.loadImgByUrl(image, TextUtils.isEmpty(product.getImgs()) ? product.getImg() : product.getImgs().split(",")[0]);
        setAction("立即兑换", v -> {
            WelfareAdapter adapter = new WelfareAdapter();
            // A one-item adapter makes the product sit at position 0 for the listener.
            adapter.setList(Collections.singletonList(product));
            // the same checks as the row's price button
            View price = new View(this);
            price.setId(R.id.ll_price);
            // The tab position defaults to 0 when the caller did not pass one.
            new WelfareListenerItem(this, getIntent().getIntExtra(KEY_PAGER_POSITION, 0)).onItemChildClick(adapter, price, 0);
        });
    }

    /**
     * Extra keys used by the caller and this page to pass the product and positions.
     */
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_PAGER_POSITION = "pager_position";
    public static final String KEY_ITEM_POSITION = "item_position";
}
