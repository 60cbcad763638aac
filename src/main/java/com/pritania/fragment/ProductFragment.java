/*
 * Shows one welfare category's products in a vertical list and keeps that list current.
 * newInstance stores the category id and page position as arguments, and initLayout reads them
 * back, wires the adapter and its listeners, registers for events and loads the list. The list is
 * fetched again when the page becomes visible and when a welfare status or login status event
 * arrives. Only the page at position 0 also starts the new-user guide and hides the first-page
 * skeleton.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.SpGuide;
import com.pritania.entity.ProductListBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.WelfareListener;
import com.pritania.listener.WelfareListenerItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

/**
 * The products of one welfare category.
 */
public class ProductFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and initLayout, which reads them
     * back.
     */
    private static final String KEY_TYPE_ID = "type_id";
    private static final String KEY_INDEX = "index";

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;

    /**
     * Built together with the fragment, so getAdapter returns it even before initLayout has run.
     */
    private final WelfareAdapter mAdapter = new WelfareAdapter();
    private String typeId;
    private int index;

    public static ProductFragment newInstance(String typeId, int index) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE_ID, typeId);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initLayout() {
        // requireArguments throws if the fragment was created without arguments, so pages must
        // come from newInstance.
        typeId = requireArguments().getString(KEY_TYPE_ID);
        index = requireArguments().getInt(KEY_INDEX);
        mRvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProduct.setAdapter(mAdapter);
        // The page position goes to both listeners, so a click on an item or on its child view
        // knows which tab it came from.
        mAdapter.setOnItemClickListener(new WelfareListener(getContext(), index));
        mAdapter.setOnItemChildClickListener(new WelfareListenerItem(getContext(), index));
        EventBusHelper.register(this);
        queryProducts();
    }

    /** The first page became visible: its list is brought up to date. */
    public void fragmentVisible() {
        // mRvProduct stays null until the views are bound, and typeId is not read until initLayout
        // runs, so an earlier call would post a null typeId.
        if (mRvProduct != null) {
            queryProducts();
        }
    }

    public WelfareAdapter getAdapter() {
        return mAdapter;
    }

    private void queryProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_INTEGRAL_ACTIVITIES, params).execute(new ClassCallBack<Result<ProductListBean>>() {
            @Override
            public void onResponse(Result<ProductListBean> response, int id) {
                // The current list is replaced only on resultCode 1 with a body; any other reply
                // leaves the shown items as they were.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mAdapter.setList(response.getResultBody().getList());
                    // a new user is guided to the first welfare item and its price
                    if (index == 0 && !SpGuide.isGuide() && !mAdapter.getData().isEmpty()) {
                        EventBusHelper.post(new GuideEvent(mAdapter.getData().get(0).getAmount()));
                    }
                }
                // Page 0 hides the skeleton whatever the outcome, and onError does the same, so a
                // failed load never leaves the skeleton showing.
                if (index == 0) {
                    EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (index == 0) {
                    EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareStatusEvent(WelfareStatusEvent event) {
        queryProducts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        queryProducts();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initLayout, so events stop reaching this page once its
        // view is gone.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }
}
