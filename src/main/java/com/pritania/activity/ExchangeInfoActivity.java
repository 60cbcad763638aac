/*
 * Confirms the exchange of one product. It shows the product from the intent, a locally generated
 * order number and the user's default address. It sends the exchange request once the rules box is
 * checked and an address exists. The type extra decides the price display, which rules page opens,
 * and which local sign-in or clock-in state is reset after a success. The address loads in
 * initLayout and again in every onResume, and the confirm button's style is worked out from the
 * checkbox and address in several places that must agree. A success saves the returned score,
 * posts a WelfareStatusEvent and shows a dialog that leads to the exchange list or closes the
 * screen.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.common.SignInManager;
import com.pritania.config.ExchangeStatus;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.entity.ExchangeBean;
import com.pritania.entity.Product;
import com.pritania.entity.UserAddressBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.RankingModel;
import com.pritania.plugs.DefaultAddressCallBack;
import com.pritania.plugs.ExchangeSuccessCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.OrderUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 兑换信息
 */
public class ExchangeInfoActivity extends BaseActivity {
    /**
     * Holds a Serializable Product, read in initLayout. Without it, the screen shows a toast and
     * sets up nothing else.
     */
    public static final String KEY_PRODUCT = "key_product"; // 商品
    public static final String KEY_TYPE = "key_type";       // 商品兑换类型   3 七天签到     4 十天签到
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_good)
    ImageView mIvGood;
    @BindView(R.id.tv_info_goods_name)
    TextView tvGoodsName; // 商品名称
    @BindView(R.id.tv_info_goods_num)
    TextView tvAmount;    // 商品数量
    @BindView(R.id.tv_info_order_num)
    TextView tvOrderNum;  // 订单号
    @BindView(R.id.tv_info_location_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_info_location_str)
    TextView tvAddress;
    @BindView(R.id.tv_info_location_tel)
    TextView tvTel;
    @BindView(R.id.et_exchange_info_user_account)
    EditText mEtExchangeInfoInfoUserAccount;
    @BindView(R.id.cb_info_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_exchange_info_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_info_goods_older_price)
    TextView mTvOldPrice;

    private Product mProduct;   // 商品
    private int mType;          // 商品兑换方式
    private String order;       // 订单号

    /**
     * Null until the first address callback. The confirm check and the button style treat a null
     * bean and a null inner address alike, as having no address.
     */
    private UserAddressBean mUserAddressBean; // 用户地址信息

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_info;
    }

    @Override
    protected void initLayout() {
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        // If the extra is missing, the type defaults to INTEGRAL_WALL, which shows the full amount. Any other
        // type shows 0 with the amount struck through as the old price.
        mType = getIntent().getIntExtra(KEY_TYPE, ExchangeStatus.INTEGRAL_WALL);

        // Returns before the listeners, order number and address load are set up. onResume still
        // calls getDefaultAddress.
        if (mProduct == null) {
            ToastUtil.show("发送未知异常，请重新尝试哦~");
            return;
        }

        mToolbar.setNavigationOnClickListener((v) -> finish());

        tvGoodsName.setText(mProduct.getName());
        if (mType == ExchangeStatus.INTEGRAL_WALL) {
            tvAmount.setText(String.valueOf(mProduct.getAmount()));
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            tvAmount.setText("0");
            mTvOldPrice.setText(String.valueOf(mProduct.getAmount()));
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Generated once per screen and sent as "num" by exchangeGoods, so repeated confirm taps
        // on this screen reuse the same order number.
        order = OrderUtils.getCode(10);
        ImageUtils.loadCornersImage(mIvGood, mProduct.getImg(), 8);
        tvOrderNum.setText("兑换订单号：" + order);

        mTvTitleName.setText("信息确认");

        // The button looks active only when the box is checked and an address is present.
        // getDefaultAddress and the confirm branch of onViewClicked apply the same rule.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && mUserAddressBean != null && mUserAddressBean.getUserAddress() != null) {
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
            } else {
                tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
            }
        });

        // The starting style goes by the checkbox alone. Once the address arrives,
        // getDefaultAddress applies the full rule.
        if (cbAgree.isChecked()) {
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
        }

        getDefaultAddress();
    }

    /**
     * 获取用户默认地址
     */
    private void getDefaultAddress() {
        RankingModel.getInstance().getUserDefaultAddress(this, new DefaultAddressCallBack() {
            @Override
            public void onCallBack(UserAddressBean userAddressBean) {

                // The bean is stored even when its inner address is null. A confirm tap with the
                // box checked then falls through to the set-address toast.
                mUserAddressBean = userAddressBean;
                if (userAddressBean.getUserAddress() != null) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    tvAddress.setText(userAddressBean.getUserAddress().getAddress());
                    tvTel.setText(userAddressBean.getUserAddress().getName() + " " + userAddressBean.getUserAddress().getTelephone());
                    if (cbAgree.isChecked() && mUserAddressBean != null && mUserAddressBean.getUserAddress() != null) {
                        tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_confirm);
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
                    }
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    tvConfirm.setBackgroundResource(R.drawable.bg_exchange_info_un_confirm);
                }
            }

            // Errors are ignored: the shown address and mUserAddressBean stay as they were.
            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.tv_exchange_rule, R.id.rl_info_location, R.id.tv_exchange_info_confirm})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within FastClickUtil's interval are dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_exchange_rule:
                // The seven-day and ten-day types each get their own rules page. Every other type,
                // INTEGRAL_WALL included, gets the general rules page.
                if (mType == ExchangeStatus.SEVEN_DAY_SIGN_IN) {
                    startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.rewards-app.example/static/html/mnd_product_sign_free_rule.html"));
                } else if (mType == ExchangeStatus.CLOCK_IN_TEN_DAYS) {
                    startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.rewards-app.example/static/html/mnd_product_clock_in_ten_days_rule.html"));
                } else {
                    startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, "http://www.rewards-app.example/static/html/mnd_welfare_life_exchange_rule.html"));
                }
                break;
            case R.id.rl_info_location:
                // The address web page gets the session token in its fragment. The default address
                // reloads in onResume when the user comes back.
                startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL, "https://www.rewards-app.example/static/html/address/index.html#/?token=" + SpToken.getToken()));
                break;
            case R.id.tv_exchange_info_confirm:
                // Both conditions met sends the request. An unchecked box shows the rules prompt
                // even when there is no address. A checked box without an address asks for a
                // default address.
                if (cbAgree.isChecked() && mUserAddressBean != null && mUserAddressBean.getUserAddress() != null) {
                    exchangeGoods(mProduct, order, mEtExchangeInfoInfoUserAccount.getText().toString());
                } else if (!cbAgree.isChecked()) {
                    ToastUtil.show("请先阅读并同意《兑换规则》");
                } else {
                    ToastUtil.show("请先设置默认地址");
                }
                break;

        }
    }

    /**
     * On a down touch, the keyboard is hidden if the touch lands outside the focused EditText, and
     * then the touch is dispatched normally. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // 点击除EditText之外区域关闭软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can lead to hiding; a null or other focused view returns false.
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The field's window position is compared with the touch coordinates using strict
            // bounds, so its edges count as outside. For a field at left 40, top 300 and size
            // 600x100, a touch at (100, 350) keeps the keyboard and one at (100, 450) hides it.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so an address changed in the web page shows when the user returns.
        getDefaultAddress();
        super.onResume();
    }

    /**
     * 兑换商品
     */
    private void exchangeGoods(Product product, String orderNum, String remarks) {
        // The map is untyped because its values mix strings with the int type.
        Map map = new HashMap<>();
        map.put("pid", String.valueOf(product.getPid()));
        map.put("type", mType);
        map.put("num", orderNum);
        // The text the user typed in the account field is sent as it is and may be empty.
        map.put("remarks", remarks);

        MyHttpUtil.postWithToken("user_exchange/toNewQueueWelfareExchange", map).execute(new ClassCallBack<Result<ExchangeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<ExchangeBean> responseBean, int id) {
                try {
                    // A null response or any code other than 1 counts as a failure. The server's
                    // message is shown when present; otherwise a fixed hint is shown.
                    if (responseBean == null || responseBean.getResultCode() != 1) {
                        if (responseBean != null && !TextUtils.isEmpty(responseBean.getResultMsg())) {
                            ToastUtil.show(responseBean.getResultMsg());
                        } else {
                            ToastUtil.show("兑换失败，请您检查您的迷你点和活跃度是否足够");
                        }
                    } else {
                        // Saves the integral returned by the server as the new local score and
                        // refreshes the app-wide score.
                        SpScore.saveScore(responseBean.getResultBody().getIntegral());
                        BaseApplication.updateScore();

                        EventBusHelper.post(new WelfareStatusEvent());

                        showRankingDialog();

                        // 七天签到
                        if (mType == ExchangeStatus.SEVEN_DAY_SIGN_IN) {
                            // A seven-day sign-in exchange sets its receive status to 2, and a
                            // ten-day clock-in exchange clears the stored clock-in data. Other
                            // types change no local state.
                            SignInManager.getInstance().setStatusReceive7Days(2);
                        } else if (mType == ExchangeStatus.CLOCK_IN_TEN_DAYS) {
                            SpClockIn.clear();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while handling the result, such as from a null body, are only
                    // printed, and nothing is shown to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    // 显示兑换成功弹窗
    private void showRankingDialog() {
        DialogUtil.showExchangeSuccessDialog(this, "恭喜您获得兑换资格",
                "可在\"我的\"->\"兑换记录\"查看兑换记录", "前往查看", new ExchangeSuccessCallBack() {
                    @Override
                    public void call() {
                        try {
                            // Both dialog choices finish this screen; the confirm choice first
                            // opens NewExchangeActivity.
                            startActivity(new Intent(ExchangeInfoActivity.this, NewExchangeActivity.class));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
    }

    /**
     * Callers use this to pass the type and product under the keys that initLayout reads.
     */
    public static void start(Context ctx, int type, Product product) {
        ctx.startActivity(new Intent(ctx, ExchangeInfoActivity.class)
                .putExtra(KEY_PRODUCT, product)
                .putExtra(KEY_TYPE, type));
    }


}
