/*
 * Lists the user's exchange history from RankingModel and lets the user claim a pending
 * compensation by tapping an entry. getExchangeList replaces the adapter data each time it runs.
 * It runs without the loading dialog in onResume and on pull-to-refresh, and with the dialog after
 * a successful claim. An empty list shows a layout whose button opens clock-in, the lucky wheel or
 * card collection, depending on today's clock-in and the card count, and then closes this screen.
 */
package com.pritania.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.FreezeRewardBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.ReceiveOlderRewardCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.widget.recycleview.decoration.ItemDecoration;

/**
 * 兑换历史记录
 */
public class ExchangeHistoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_exchange_history_ranking)
    RecyclerView rvRanking;

    private LoadingDialog mLoadingDialog;                   // loading

    private ExchangeHistoryListAdapter exchangeHistoryListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_history;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("历史记录");

        // Must exist before getExchangeList first runs, because both of its callbacks cancel it
        // without a null check.
        mLoadingDialog = new LoadingDialog(this);

        exchangeHistoryListAdapter = new ExchangeHistoryListAdapter();

        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            getExchangeList(false);
        });
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(exchangeHistoryListAdapter);
        rvRanking.setAdapter(exchangeHistoryListAdapter);
        rvRanking.addItemDecoration(new ItemDecoration(0, 0, 0, 10));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);
        exchangeHistoryListAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {

                // Checked in order. With ads on and no clock-in today, clock-in wins. Otherwise
                // more than 24 cards opens the wheel: 25 cards goes to the wheel, while 24 cards
                // or no card goes to card collection.
                if (!SpClockIn.isClockInToday() && AdConfig.OPEN_AD) {
                    toLinkPageNormal(ClockInActivity.class);
                } else if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24) {
                    toLinkPageNormal(LuckyWheelActivity.class);
                } else {
                    toLinkPageNormal(CardCollectActivity.class);
                }
                // This screen closes after any of the three targets is opened.
                finish();
            }
        });

        exchangeHistoryListAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The entry is taken by position from the adapter's current data, and a null entry is
            // ignored.
            ExchangeHistoryBean.ListDTO exchangeHistoryBean = exchangeHistoryListAdapter.getData().get(position);
            if (exchangeHistoryBean == null) {
                return;
            }
            // Only status 1 sends a claim request; any other status shows an information dialog
            // instead.
            if (exchangeHistoryBean.getStatus() == 1) {
                RankingModel.getInstance().receiveOlderReward(this,
                        String.valueOf(exchangeHistoryListAdapter.getData().get(position).getId()), new ReceiveOlderRewardCallBack() {
                            @Override
                            public void OnReceiveOlderRewardCallBack(FreezeRewardBean rewardBean) {
                                // After a claim, the list is reloaded with the loading dialog so
                                // the entry's new status shows.
                                getExchangeList(true);
                            }
                        });
            } else {
                DialogUtil.showRankingRemindDialog(this, "", "", "本次补偿已发放", "我知道了", "", null);
            }
        });

    }

    /**
     * 查询兑换历史记录
     */
    final void getExchangeList(boolean isShowLoading) {

        if (isShowLoading) {
            mLoadingDialog.show();
        }

        // There is no paging here: each successful response replaces the whole list with
        // setNewData.
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean praisiesListBeanResult) {
                mLoadingDialog.cancel();
                exchangeHistoryListAdapter.setNewData(praisiesListBeanResult.getList());
                finishRefresh();
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                finishRefresh();
            }
        });
    }

    /**
     * Shared by both callbacks. It stops the spinner only while a refresh is running, so loads
     * from onResume or after a claim leave it alone.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected void onResume() {
        // The list is fetched here rather than in initLayout, so it reloads each time the screen
        // returns to the front, for example after leaving to another screen.
        getExchangeList(false);
        super.onResume();
    }
}
