/*
 * Handles taps on child views inside welfare product rows, branching on which view was tapped.
 * Rapid repeats are dropped and logged-out users are sent to login first. The price view then runs
 * the same balance and activity checks as the row listener before offering an exchange. The
 * collect icon asks CollectCenterModel to toggle the product's collected state and then redraws
 * that row.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.SpActive;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ExchangeStatus;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.CollectCenterModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.List;

/**
 * 描述：福利监听
 */
public class WelfareListenerItem implements OnItemChildClickListener {

    private Context mContext;
    private int pagerPosition;

    public Context getmContext() {
        return mContext;
    }

    public WelfareListenerItem(Context context, int pagerPosition) {
        this.mContext = context;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId()))
            return;
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        WelfareAdapter mAdapter = (WelfareAdapter) adapter;
        List<Product> list = mAdapter.getData();
        if (list == null || list.size() == 0)
            return;

        int pid = list.get(position).getPid();
        // The collect flag is read before the request, and the callback writes its negation, so
        // the row flips relative to this value.
        Boolean isCollect = list.get(position).isCollect();
        Product product = list.get(position);
        double score = ScoreManager.getInstance().getScore();
        // Taps on any other child view id fall through without action.
        switch (view.getId()) {
            case R.id.ll_price:
                // A balance equal to the price counts as enough; only a lower balance shows the
                // shortage dialog.
                if (score < product.getAmount()) {
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showGetScoreDialog((BaseActivity) mContext, "迷你点不足，赶紧看广告赚迷你点吧", String.valueOf(product.getPid()));
                    } else {
                        DialogUtil.showFreeDialog((BaseActivity) mContext, "迷你点不足，赶紧赚迷你点吧", "知道了", new CallBack() {
                            @Override
                            public void call(Object obj) {
                            }
                        });
                    }
                } else {
                    if (SpActive.getActive() < Config.NEED_ACTIVE) {
                        // Example: with a required level of 10 and 4 held, the message asks for 6
                        // more.
                        showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (Config.NEED_ACTIVE - SpActive.getActive()) + "活跃度");
                    } else {
                        showExchangeSkinDialog(product);
                    }
                }
                break;
            case R.id.iv_collect:
                CollectCenterModel.getInstance().getCollectState(getmContext(), pid, isCollect, new Callable() {
                    @Override
                    public void call(Object obj) {
                        mAdapter.getData().get(position).setCollect(!isCollect);

                        // With a header, adapter positions sit one past the data index, so the
                        // header's slot is skipped. The iv_collect id is passed as the payload for
                        // a partial update.
                        if (mAdapter.getHeaderLayout() != null)
                            mAdapter.notifyItemChanged(position + 1, R.id.iv_collect);
                        else
                            mAdapter.notifyItemChanged(position, R.id.iv_collect);
                    }
                });
                break;
        }
    }

    private void showLoginDialog() {
        BaseActivity context = (BaseActivity) mContext;
        if (context == null)
            return;
        // After login, only a LoginStatusEvent with true is posted; the tapped child view is not
        // handled.
        LoginActivity.start(context, () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }

    private void showActiveDialog(String productId, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, productId, content);
    }

    /**
     * Confirming opens the exchange info screen for this product under the INTEGRAL_WALL status.
     */
    private void showExchangeSkinDialog(Product product) {
        DialogUtil.showEnsureExchangeDialog(mContext, product.getImg(), product.getName(), product.getAmount(), new CallBack() {
            @Override
            public void call(Object obj1) {
                ExchangeInfoActivity.start(mContext, ExchangeStatus.INTEGRAL_WALL, product);
            }
        });
    }
}
