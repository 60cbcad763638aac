/*
 * Shows the user's exchange records in a list, with an action that opens the older history. The
 * records come from ExchangeModel as MyExchangeBean entries. They are reshaped into the history
 * adapter's row type, so both pages use one adapter.
 */
package com.pritania.core.zero_bidding.exchange;

import android.content.Intent;

import com.google.gson.Gson;
import com.pritania.activity.ExchangeHistoryActivity;
import com.pritania.activity.SimplePageActivity;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.CommonCallBack;
import com.pritania.model.ExchangeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录: the exchanges of the user.
 */
public class NewExchangeActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("兑换记录", "");
        setAction("历史记录", v -> startActivity(new Intent(this, ExchangeHistoryActivity.class)));
        ExchangeHistoryListAdapter adapter = new ExchangeHistoryListAdapter();
        mRvList.setAdapter(adapter);
        ExchangeModel.getInstance().getExchangeList(this, true, new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean bean) {
                List<ExchangeHistoryBean.ListDTO> rows = new ArrayList<>();
                for (MyExchangeBean.ExchangeRecord record : bean.getList()) {
                    // Round-trips each record through JSON, so fields that share a name with
                    // ListDTO (id, name, img, status, integral) carry over. Other fields are
                    // dropped, and absent ones keep their defaults.
                    rows.add(new Gson().fromJson(new Gson().toJson(record), ExchangeHistoryBean.ListDTO.class));
                }
                adapter.setList(rows);
                // Clears the empty-state text when rows exist.
                mTvContent.setText(rows.isEmpty() ? "暂无兑换记录" : "");
            }

            @Override
            public void onError() {
                // On error the list keeps whatever it showed before.
                mTvContent.setText("暂无兑换记录");
            }
        });
    }
}
