/*
 * Loads the user's bid list from the server and publishes it as LiveData. Each getBiddingList call
 * sends a new request. Success yields the list, an unexpected reply yields an empty list and a
 * failure yields null, so observers can tell an error from having no bids.
 */
package com.pritania.core.zero_bidding.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The products the user bids on (app/getBiddingProductList).
 */
public class ExchangeBiddingViewModel extends ViewModel {
    /**
     * Written only from the request callbacks; setValue must be called on the main thread.
     */
    private final MutableLiveData<List<Object>> biddingListResult = new MutableLiveData<>();

    public LiveData<List<Object>> getBiddingListResult() {
        return biddingListResult;
    }

    public void getBiddingList() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_BIDDING_PRODUCT, new HashMap<>()).execute(new ClassCallBack<Result<JsonArray>>() {
            @Override
            public void onResponse(Result<JsonArray> response, int id) {
                List<Object> list = new ArrayList<>();
                // Only result code 1 with a body counts. Example: a body of two elements gives a
                // list of size 2; any other reply leaves the list empty.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    response.getResultBody().forEach(list::add);
                }
                biddingListResult.setValue(list);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                biddingListResult.setValue(null);
            }
        });
    }
}
