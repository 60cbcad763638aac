/*
 * Handles taps on welfare product rows and the exchange flows that follow. A tap first drops rapid
 * repeats and sends logged-out users to login. After that it either opens the product detail
 * screen, when the product has images, or checks the point balance and activity level before
 * offering an exchange. Too few points lead to a dialog about earning points; enough points but
 * too little activity lead to an activity dialog; otherwise a confirm dialog leads to the exchange
 * info screen. A separate custom dialog spends points directly and then hands the product's URL to
 * a cloud-drive app or an in-app web page, depending on its target type.
 */
package com.pritania.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.SpActive;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ExchangeStatus;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.IntentUtil;
import com.pritania.util.SPUtils;

import java.util.List;

/**
 * 描述：福利监听
 */
public class WelfareListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    private Context mContext;
    /**
     * Page index of the list this listener serves, forwarded to the detail screen together with
     * the row's position.
     */
    private int pagerPosition;

    public WelfareListener(Context context, int pagerPosition) {
        this.mContext = context;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId()))
            return;
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        WelfareAdapter mAdapter = (WelfareAdapter) adapter;
        List<Product> list = mAdapter.getData();
        // Null or empty data leaves no row to act on, so the tap is ignored.
        if (list == null || list.size() == 0)
            return;

        Product product = list.get(position);
        double score = ScoreManager.getInstance().getScore();
        // A non-empty image string sends the user to the detail screen without any score or
        // activity check; only products without images are judged here.
        if (!TextUtils.isEmpty(product.getImgs())) {
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, product)
                    .putExtra(ProductDetailActivity.KEY_PAGER_POSITION, pagerPosition)
                    .putExtra(ProductDetailActivity.KEY_ITEM_POSITION, position));
        } else {
            // The balance must be at least the price: with 50 points, a price of 50 passes and a
            // price of 51 does not.
            if (score < product.getAmount()) {
                // With ads enabled, the shortage dialog offers earning points through ads and
                // carries the product id; otherwise it only shows a notice whose button callback
                // does nothing.
                if (AdConfig.OPEN_AD)
                    DialogUtil.showGetScoreDialog((BaseActivity) mContext, "迷你点不足，赶紧看广告赚迷你点吧", String.valueOf(product.getPid()));
                else
                    DialogUtil.showFreeDialog((BaseActivity) mContext, "迷你点不足，赶紧赚迷你点吧", "知道了", new CallBack() {
                        @Override
                        public void call(Object obj) {
                        }
                    });
            } else {
                if (SpActive.getActive() < Config.NEED_ACTIVE) {
                    // The shortfall is computed from the stored activity value; for example, a
                    // required level of 10 with 7 held puts 3 in the message.
                    showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (Config.NEED_ACTIVE - SpActive.getActive()) + "活跃度");
                } else {
                    showExchangeSkinDialog(product);
                }
            }
        }
    }

    private void openBaiDuYun(Product product) {
        // The URL is copied first so it is on the clipboard even when the app cannot be opened.
        copyToClipboard(product.getUrl());

        try {
            // Any exception while building or starting the launch intent, such as the app not
            // being installed, falls back to a dialog offering its download.
            mContext.startActivity(IntentUtil.getIntentByPackageName(mContext, "com.baidu.netdisk"));
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadBaiDuYunDialog(mContext);
        }
    }

    private void openLanzous(Product product) {
        mContext.startActivity(
                new Intent(mContext, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, product.getUrl())
        );
    }

    private void copyToClipboard(String value) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", value));
    }

    /**
     * Shows a custom confirm dialog for spending points on a product. Because autoDismiss is off,
     * the dialog stays up until the cancel button or a successful exchange dismisses it.
     */
    public void showExchangeDialog(Product product) {
        View view = View.inflate(mContext, R.layout.layout_exchange, null);

        TextView tvTip = view.findViewById(R.id.tvTip);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        tvTip.setText(Html.fromHtml("确定花<font color=\"#FF4342\">" + product.getAmount() + "迷你点</font>兑换" + product.getName() + "吗?"));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.customView(view, false);
        builder.canceledOnTouchOutside(true);
        builder.cancelable(false);
        builder.autoDismiss(false);
        MaterialDialog materialDialog = builder.show();

        tvCancel.setOnClickListener(view1 -> materialDialog.dismiss());
        tvSure.setOnClickListener(view12 -> {
            // The balance is read again at tap time, since it may have changed while the dialog
            // was open.
            if (ScoreManager.getInstance().getScore() < product.getAmount()) {
                ToastUtil.show("账户迷你点不足，无法兑换");
            } else {
                // On success the balance is refreshed, the product id is stored as a true flag in
                // preferences, and the dialog closes before any link is opened. Target type 6 uses
                // the cloud-drive app, type 7 uses the in-app web page, and other types stop
                // there.
                new ScoreModel().consumeScore(mContext, String.valueOf(product.getPid()), String.valueOf(product.getAmount()), scoreBean -> {
                    ToastUtil.show("恭喜您兑换成功^_^");
                    BaseApplication.updateScore();
                    SPUtils.put(mContext, String.valueOf(product.getPid()), true);
                    materialDialog.dismiss();

                    if (product.getToType() == 6) {
                        openBaiDuYun(product);
                    } else if (product.getToType() == 7) {
                        openLanzous(product);
                    }
                });
            }
        });
    }

    private void showActiveDialog(String productId, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, productId, content);
    }

    private void getActive() {
        // Each reward adds one activity point through ActiveModel, and the follow-up dialog's
        // button calls this method again, so the user can chain videos one after another. Errors,
        // ad clicks and impressions are ignored.
        AdManage.getInstance().showRewardVideoAd((Activity) mContext, new RewardVideoAdCallBack() {
            @Override
            public void onReward() {
                // 增加1个活跃度
                ActiveModel.getInstance().addActiveCheckLogin(mContext, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true, new Callable<ActiveBean>() {
                    @Override
                    public void call(ActiveBean inActiveBean) {
                        DialogUtil.showFreeDialog(mContext, "活跃度+1", "继续看广告获取活跃度", new CallBack() {
                            @Override
                            public void call(Object obj) {
                                getActive();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }
        });
    }

    private void showDownloadBaiDuYunDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.tip)
                .content("您还没有安装百度网盘哦~~~\n点击确认可前往安装")
                .positiveText(R.string.choose_confirm_label)
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> openUrl("https://gdown.baidu.com/data/wisegame/6d8009f12acd6ac0/0a476d8009f12acd6ac03e05ca29ac25.apk")
                ).show();
    }

    private void openUrl(String url) {
        // First lets the system pick any app for the view intent. If starting it throws, the code
        // retries with the stock browser component named explicitly, and a second failure ends in
        // a toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                mContext.startActivity(intent);
            } catch (Exception ee) {
                ee.printStackTrace();
                ToastUtil.show("抱歉，沒找到系统浏览器~");
            }
        }
    }

    private void showExchangeSkinDialog(Product product) {
        // On confirm, opens the exchange screen for one of the product.
        DialogUtil.showEnsureExchangeDialog(mContext, product.getImg(), product.getName(), product.getAmount(), new CallBack() {
            @Override
            public void call(Object obj1) {
                ExchangeInfoActivity.start(mContext, ExchangeStatus.INTEGRAL_WALL, product);
            }
        });
    }

    private void showLoginDialog() {
        // A null context casts to null without error, which the check below catches before login
        // starts.
        BaseActivity context = (BaseActivity) mContext;
        if (context == null)
            return;
        // After login, only a LoginStatusEvent with true is posted through EventBusHelper; the
        // tapped item is not acted on.
        LoginActivity.start(context, () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }
}
