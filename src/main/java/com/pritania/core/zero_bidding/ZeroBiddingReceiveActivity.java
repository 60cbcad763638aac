/*
 * Shows a prize passed in through intent extras and, on the action, hands it to the exchange
 * confirmation as a critical-strike exchange before closing. start packs the id, name, image URL
 * and type into extras. initPage reads them back by the same keys, inserts a picture under the
 * header and rebuilds a Product from them.
 */
package com.pritania.core.zero_bidding;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.config.ExchangeStatus;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;
import com.pritania.activity.SimplePageActivity;

/**
 * Receives a prize (of a critical-hit record) with the id, name, picture and type it is given.
 */
public class ZeroBiddingReceiveActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("领取奖品", getIntent().getStringExtra(KEY_NAME));
        // The picture is added at index 1 of mTvContent's parent, at full width and 400 pixels
        // high.
        ImageView image = new ImageView(this);
        ((ViewGroup) mTvContent.getParent()).addView(image, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        ImageUtils.loadImgByUrl(image, getIntent().getStringExtra(KEY_IMG));
        // Builds the Product from JSON text so that Gson fills pid, typeId, name and img. toJson
        // quotes and escapes the strings and turns a missing one into null, while missing ints
        // default to 0. Example: id 12, type 3 and no image give
        // {"pid":12,"typeId":3,"name":"...","img":null}.
        Product product = new Gson().fromJson("{\"pid\":" + getIntent().getIntExtra(KEY_ID, 0) + ",\"typeId\":" + getIntent().getIntExtra(KEY_TYPE_ID, 0)
                + ",\"name\":" + new Gson().toJson(getIntent().getStringExtra(KEY_NAME)) + ",\"img\":" + new Gson().toJson(getIntent().getStringExtra(KEY_IMG)) + "}", Product.class);
        setAction("立即领取", v -> {
            ExchangeInfoActivity.start(this, ExchangeStatus.CRITICAL_STRIKE, product);
            // Finishing removes this page, so going back from the confirmation skips it.
            finish();
        });
    }

    /**
     * These keys are shared by start and initPage, and both sides must use the same ones.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMG = "img";
    private static final String KEY_TYPE_ID = "type_id";
    private static final String KEY_FROM = "from";

    public static void start(Context context, int id, String name, String img, int typeId, String from) {
        context.startActivity(new Intent(context, ZeroBiddingReceiveActivity.class)
                .putExtra(KEY_ID, id).putExtra(KEY_NAME, name).putExtra(KEY_IMG, img)
                .putExtra(KEY_TYPE_ID, typeId).putExtra(KEY_FROM, from));
    }
}
