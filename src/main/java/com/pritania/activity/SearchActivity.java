/*
 * Searches products by name. Each search fetches the full product list from the backend and
 * filters it on the device by substring match against the trimmed input. The matches fill a
 * WelfareAdapter list whose item taps go to WelfareListener.
 */
package com.pritania.activity;

import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrotro.toast.ToastUtil;
import com.pritania.activity.SimplePageActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.entity.ProductListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.WelfareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索: finds products by name.
 */
public class SearchActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("搜索", "");
        EditText input = new EditText(this);
        input.setHint("搜索福利");
        ((ViewGroup) mTvContent.getParent()).addView(input, 1);
        WelfareAdapter adapter = new WelfareAdapter();
        mRvList.setAdapter(adapter);
        // The listener is given tab position 0.
        adapter.setOnItemClickListener(new WelfareListener(this, 0));
        setAction("搜索", v -> MyHttpUtil.postWithToken(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, new HashMap<>())
                .execute(new ClassCallBack<Result<ProductListBean>>() {
                    @Override
                    public void onResponse(Result<ProductListBean> response, int id) {
                        List<Product> found = new ArrayList<>();
                        if (response != null && response.getResultBody() != null) {
                            for (Product product : response.getResultBody().getList()) {
                                // An empty or blank input matches every name, because every string
                                // contains "". For example, 卡 keeps every name that contains 卡.
                                if (product.getName().contains(input.getText().toString().trim())) {
                                    found.add(product);
                                }
                            }
                        }
                        // A null response or body leaves the list empty, which shows the not-found
                        // text.
                        adapter.setList(found);
                        mTvContent.setText(found.isEmpty() ? "没有找到相关福利" : "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only toasts, and the previous results stay listed.
                        ToastUtil.show(e.getMessage());
                    }
                }));
    }
}
