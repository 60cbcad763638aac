package com.pritania.core.zero_bidding;

import androidx.lifecycle.ViewModelProvider;

import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;
import com.pritania.activity.SimplePageActivity;

/**
 * 0元竞拍: the products the user bids on.
 */
public class ZeroBiddingActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("0元竞拍", "");
        ExchangeBiddingViewModel viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
        viewModel.getBiddingListResult().observe(this, list -> mTvContent.setText(list == null || list.isEmpty() ? "暂无竞拍商品" : "竞拍中的商品：" + list.size()));
        viewModel.getBiddingList();
    }
}
