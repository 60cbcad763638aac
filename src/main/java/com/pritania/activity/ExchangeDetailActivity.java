/*
 * Shows a paged list of shared orders from the "app/getPraisies" endpoint, with pull-to-refresh,
 * load-more and, when ads are on, a small banner and an insert ad. The fields page and isLoadMore
 * are set by the refresh and load-more listeners. They are then read by the shared request method
 * queryPraisiesList and its callback, which replaces the adapter data on a refresh and appends it
 * on a load-more. A failed load-more rolls page back through loadMoreFailed, so the next attempt
 * asks for the same page again. Pages hold 20 items, and a shorter page ends load-more.
 */
package com.pritania.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeDetailAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.PraisiesListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 热门晒单列表界面
 */

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @BindView(R.id.exchange_detail_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_exchange_detail)
    RecyclerView mRvExchangeDetail;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    private LoadingDialog mLoadingDialog;


    private ExchangeDetailAdapter mExchangeDetailAdapter;

    /**
     * Set true by the load-more listener and false by refresh. The response callback reads it to
     * choose between setNewData and addData, so it must be set before queryPraisiesList is called.
     */
    private boolean isLoadMore = false;
    /**
     * The page number sent to the server, starting at 1. Refresh resets it to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int page = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener((v) -> finish());
        mTvTitleName.setText("热门晒单");

        mExchangeDetailAdapter = new ExchangeDetailAdapter();
        mRvExchangeDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvExchangeDetail.setAdapter(mExchangeDetailAdapter);
        mExchangeDetailAdapter.setEmptyView(R.layout.layout_no_data);

        // The first fetch uses page 1 with isLoadMore false, so its result replaces the adapter
        // data.
        queryPraisiesList();
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            isLoadMore = false;
            queryPraisiesList();
        });
        // The page is raised before the request, so a load-more after page 1 asks for page 2. If
        // that request fails, loadMoreFailed sets page back to 1, and the next load-more asks for
        // page 2 again.
        mExchangeDetailAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            isLoadMore = true;
            queryPraisiesList();
        });

        // Created after the first request has started, which is why both callbacks null-check it
        // before cancelling.
        mLoadingDialog = new LoadingDialog(this);

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, AdConfigManager.getInstance().getGroMoreSmallBanner(),
                    mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);

            AdManage.getInstance().showInsertAd(this, null);
        }

    }

    /***
     * 请求热门晒单列表
     */
    private void queryPraisiesList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        map.put("page", String.valueOf(page));
        // This size must match the check of 20 in onResponse: a full page keeps load-more open and
        // anything shorter ends it.
        map.put("pageSize", "20");
        try {
            MyHttpUtil.post("app/getPraisies", map).execute(new ClassCallBack<Result<PraisiesListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The spinner is stopped only while a refresh is running, so an error on a
                    // load-more leaves it alone.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    ToastUtil.show(e.getMessage());
                    loadMoreFailed();
                }

                @Override
                public void onResponse(Result<PraisiesListBean> mPraisiesListBeanResult, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    // A result code other than 1, a null body or a null list leaves the adapter
                    // data as it is; a load-more fails as on a network error.
                    if (mPraisiesListBeanResult != null && mPraisiesListBeanResult.getResultCode() == 1
                            && mPraisiesListBeanResult.getResultBody() != null && mPraisiesListBeanResult.getResultBody().getList() != null) {

                        if (mExchangeDetailAdapter != null) {
                            if (!isLoadMore) {
                                mExchangeDetailAdapter.setNewData(mPraisiesListBeanResult.getResultBody().getList());
                            } else {
                                mExchangeDetailAdapter.addData(mPraisiesListBeanResult.getResultBody().getList());
                            }

                            // 加载更多
                            if (mPraisiesListBeanResult.getResultBody().getList().size() == 20) {
                                // A full page of 20 means more may follow. For example, 20 items
                                // on page 3 lets page 4 be requested.
                                mExchangeDetailAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                // A short page, for example 7 items, or an empty one marks the
                                // end, and no further load-more requests follow.
                                mExchangeDetailAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    } else {
                        loadMoreFailed();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed. The spinner and
            // load-more state are left as they were.
            e.printStackTrace();
        }
    }

    /** A load-more that failed is marked so, and its page is asked for again on the next one. */
    private void loadMoreFailed() {
        // Only a load-more changes page, so a failed refresh or first load leaves page and the
        // load-more state untouched.
        if (isLoadMore) {
            page--;
            mExchangeDetailAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
