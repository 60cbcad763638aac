/*
 * Offers a skin or a product as the seven-day sign-in reward and opens the exchange confirmation
 * with the one picked. initView labels the two buttons and fetches the product catalogue. The
 * response fills skin and goods, and each button passes its choice to choose.
 */
package com.pritania.dialog;

import android.view.View;

import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.config.ExchangeStatus;
import com.pritania.entity.Product;
import com.pritania.entity.ProductListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The day-7 sign-in reward: the choice of a skin or a product, which then goes to the exchange
 * confirmation as a seven-day reward (type 3).
 */
public class ChoiceSkinDialog extends BaseTipDialog {
    /** The category of game skins in the catalogue */
    private static final int SKIN_TYPE = 3;
    /**
     * Null until the catalogue arrives; a tap before then, or after a failed request, does nothing
     * and the dialog stays open.
     */
    private Product skin;
    private Product goods;

    @Override
    protected void initView() {
        setTexts("七天签到奖励", "选择一款皮肤或一件商品", "选皮肤");
        tvExtra.setVisibility(View.VISIBLE);
        tvExtra.setText("选商品");
        tvExtra.setOnClickListener(v -> choose(goods));
        // Replaces the base confirm listener, so the base dismiss does not run here; choose
        // dismisses only once a product exists.
        tvConfirm.setOnClickListener(v -> choose(skin));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, new HashMap<>()).execute(new ClassCallBack<Result<ProductListBean>>() {
            @Override
            public void onResponse(Result<ProductListBean> response, int id) {
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    return;
                }
                List<Product> list = response.getResultBody().getList();
                // Keeps the first skin and the first non-skin product and ignores later ones.
                // Example: types 1, 3, 3, 2 make the first item goods and the second item skin.
                for (Product product : list) {
                    if (product.getTypeId() == SKIN_TYPE && skin == null) {
                        skin = product;
                    } else if (product.getTypeId() != SKIN_TYPE && goods == null) {
                        goods = product;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void choose(Product product) {
        if (product == null) {
            return;
        }
        // Dismisses before starting the confirmation with the chosen product.
        dismissAllowingStateLoss();
        ExchangeInfoActivity.start(requireContext(), ExchangeStatus.SEVEN_DAY_SIGN_IN, product);
    }
}
