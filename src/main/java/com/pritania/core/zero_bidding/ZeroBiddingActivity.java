/*
 * Lists the products on auction, lets a tap place a bid on one, and shows a header line counting
 * the user's current bids. Two loads run at once: the product list comes straight from the server,
 * and the bid list comes through an ExchangeBiddingViewModel whose LiveData drives the header.
 * Either load may finish first, and both completions call headline, so the text settles on
 * whichever arrives last. Each bid response reloads the bid list so the count follows.
 */
package com.pritania.core.zero_bidding;

import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.toast.ToastUtil;
import com.pritania.activity.SimplePageActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;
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
 * 0元竞拍: the products on auction; a tap bids on one, and the products the user bids on are counted.
 */
public class ZeroBiddingActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("0元竞拍", "");
        // ViewModelProvider scopes the model to this activity, so the observer below and the click
        // handler share one LiveData.
        ExchangeBiddingViewModel viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
        WelfareAdapter adapter = new WelfareAdapter();
        // Observed with this activity as owner, so updates stop once it is destroyed; a null value
        // from a failed load reads as no bids.
        viewModel.getBiddingListResult().observe(this, list -> headline(adapter, list));
        viewModel.getBiddingList();

        mRvList.setAdapter(adapter);
        // position indexes the adapter's current data, which the product response replaces
        // wholesale through setList.
        adapter.setOnItemClickListener((a, view, position) -> bid(adapter.getData().get(position), viewModel));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, new HashMap<>()).execute(new ClassCallBack<Result<ProductListBean>>() {
            @Override
            public void onResponse(Result<ProductListBean> response, int id) {
                if (response != null && response.getResultBody() != null) {
                    adapter.setList(response.getResultBody().getList());
                    // Re-applies the header with the latest bid value, because the bid list may
                    // have arrived while the adapter was still empty. Example: with no bids and no
                    // products yet the header shows 暂无竞拍商品; once products arrive it becomes
                    // 点击商品参与竞拍.
                    headline(adapter, viewModel.getBiddingListResult().getValue());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /** The products bid on; "暂无" only when there is nothing on auction. */
    private void headline(WelfareAdapter adapter, List<?> bids) {
        // Bids take priority over products: with 2 bids the text is 竞拍中的商品：2 whatever the adapter
        // holds.
        mTvContent.setText(bids != null && !bids.isEmpty() ? "竞拍中的商品：" + bids.size()
                : adapter.getData().isEmpty() ? "暂无竞拍商品" : "点击商品参与竞拍");
    }

    private void bid(Product product, ExchangeBiddingViewModel viewModel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(product.getPid()));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_BIDDING, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
                // Runs after any response, even a null one, so the header count picks up the new
                // bid; onError below does not reload.
                viewModel.getBiddingList();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
