/*
 * Lets the user redeem a code for points or activity value and offers a grid of free codes to
 * reveal. Confirm sends the trimmed code through ScoreModel.exchangeScore; on the result it opens
 * the matching reward dialog, refreshes the global value and closes. queryCardList fetches the
 * card list, keeps the cached show flags by index, stores the list in SpExchangeCode and fills the
 * adapter. Item taps read the card state from SpExchangeCode by adapter position, so the cached
 * list and the adapter must stay in the same order. A hidden card is revealed after a reward
 * video, or at once when ads are off, and a revealed card that has not been used fills the code
 * field.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.adapter.ExchangeCodeGetAdapter;
import com.pritania.cache.exchange_code.SpExchangeCode;
import com.pritania.entity.ExchangeCardListBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

public class ScoreExchangeDialog extends DialogFragment {

    private RecyclerView rvExchangeFreeCodeGet;
    private FrameLayout mFlAd;
    private LinearLayout llExchangeDefault;
    /**
     * Filled in queryCardList's response. Positions in this adapter are used as indices into
     * SpExchangeCode's cached list.
     */
    private ExchangeCodeGetAdapter exchangeCodeGetAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_score_exchange, container, false);

        ImageView ivClose = view.findViewById(R.id.iv_exchange_code_close);
        //兑换码
        EditText etCode = view.findViewById(R.id.et_exchange_score_code);
        //直接兑换
        Button btnConfirm = view.findViewById(R.id.btn_exchange_confirm);
        rvExchangeFreeCodeGet = view.findViewById(R.id.rv_exchange_free_code_get);
        llExchangeDefault = view.findViewById(R.id.ll_exchange_default);

        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());

        exchangeCodeGetAdapter = new ExchangeCodeGetAdapter();
        // Three cards per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvExchangeFreeCodeGet.setLayoutManager(manager);
        rvExchangeFreeCodeGet.setAdapter(exchangeCodeGetAdapter);
        mFlAd = view.findViewById(R.id.fl_ad);

        btnConfirm.setOnClickListener(v -> {

            // The fast-click guard is keyed on the button's id, so repeated taps in a short span
            // are ignored and only one request is sent.
            if (FastClickUtil.isFastClick(btnConfirm.getId())) {
                return;
            }
            // Trimming means input made only of whitespace counts as empty and stops at the toast.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入兑换码~");
                return;
            }
            if (getActivity() != null) {

                new ScoreModel().exchangeScore(getContext(), code, scoreBean -> {
                    // The dialog may have been closed while the request was on its way.
                    if (getActivity() == null) {
                        return;
                    }
                    // Type 1 is shown as a points reward using getRewardScore. Any other type is
                    // shown through the activity dialog with getAllScore truncated to int.
                    if (scoreBean.getType() == 1) {
                        //积分
                        DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), scoreBean.getRewardScore());
                        //刷新积分
                        BaseApplication.updateScore();
                    } else {
                        DialogUtil.showActiveLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), (int) scoreBean.getAllScore());
                        //刷新全局活跃度
                        BaseApplication.updateActive();
                    }
                    dismissAllowingStateLoss();
                });
            }
        });

        queryCardList();

        exchangeCodeGetAdapter.setOnItemClickListener((adapter, view2, position) -> {
            // Four cases by the cached card: hidden and not used opens the ad offer; shown and not
            // used copies its code into the input; shown and used only toasts; hidden and used
            // does nothing.
            if (SpExchangeCode.getExchangeCardList() != null && SpExchangeCode.getExchangeCardList().getList() != null && SpExchangeCode.getExchangeCardList().getList().size() != 0) {
                if (!SpExchangeCode.getExchangeCardList().getList().get(position).getShow()) {
                    if (!SpExchangeCode.getExchangeCardList().getList().get(position).isHasExchange()) {
                        showAd(position);
                    }
                } else {
                    if (!SpExchangeCode.getExchangeCardList().getList().get(position).isHasExchange()) {
                        etCode.setText(SpExchangeCode.getExchangeCardList().getList().get(position).getCardNum());
                        ToastUtil.show("点击兑换即可获得福利~");
                    } else {
                        ToastUtil.show("已经兑换");
                    }
                }
            }
        });

        InfoFlowAdHelper.initAd(getActivity(), mFlAd);

        return view;
    }

    /**
     * With ads on, the card is revealed only when the reward video calls onReward, after the user
     * accepts the prompt dialog; show, click and error callbacks change nothing. With ads off, the
     * card is revealed at once. Either way the show flag is saved in the cache before the adapter
     * item at that position is replaced.
     */
    private void showAd(int position) {
        if (AdConfig.OPEN_AD) {
            DialogUtil.showFreeDialog(getActivity(), "看广告可免费获得福利兑换码", "立即获取", new CallBack() {
                @Override
                public void call(Object obj) {
                    AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onReward() {
                            if (SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                                SpExchangeCode.setExchangeCardListShow(position, true);
                                exchangeCodeGetAdapter.setData(position, SpExchangeCode.getExchangeCardList().getList().get(position));
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            });
        } else {
            if (SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                SpExchangeCode.setExchangeCardListShow(position, true);
                exchangeCodeGetAdapter.setData(position, SpExchangeCode.getExchangeCardList().getList().get(position));
            }
        }
    }

    /**
     * Posts with a token and an empty parameter map. A network error, a result code other than 1
     * or an empty list shows the default layout in place of the grid.
     */
    private void queryCardList() {
        Map<String, String> params = new HashMap<>();

        try {
            MyHttpUtil.postWithToken("app/getCardList", params).execute(new ClassCallBack<Result<ExchangeCardListBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    rvExchangeFreeCodeGet.setVisibility(View.GONE);
                    llExchangeDefault.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(Result<ExchangeCardListBean> response, int id) {
                    if (exchangeCodeGetAdapter != null && response != null && response.getResultCode() == 1 && response.getResultBody() != null && response.getResultBody().getList() != null && response.getResultBody().getList().size() > 0) {
                        rvExchangeFreeCodeGet.setVisibility(View.VISIBLE);
                        llExchangeDefault.setVisibility(View.GONE);
                        if (SpExchangeCode.getExchangeCardList().getList() != null && SpExchangeCode.getExchangeCardList().getList().size() > 0) {
                            // 保留已缓存卡片的显示状态
                            for (int i = 0; i < SpExchangeCode.getExchangeCardList().getList().size() && i < response.getResultBody().getList().size(); i++) {
                                // Flags are copied by index over the overlapping range, for
                                // example 5 cached cards and 3 returned copy the first 3, before
                                // the new list overwrites the cache.
                                response.getResultBody().getList().get(i).setShow(SpExchangeCode.getExchangeCardList().getList().get(i).getShow());
                            }
                        }
                        SpExchangeCode.saveExchangeCodes(response.getResultBody());
                        // addData appends, so each call adds the returned cards after any already
                        // in the adapter.
                        exchangeCodeGetAdapter.addData(response.getResultBody().getList());
                    } else {
                        rvExchangeFreeCodeGet.setVisibility(View.GONE);
                        llExchangeDefault.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog的位置和宽高
        DisplayMetrics dm = new DisplayMetrics();
        // requireNonNull throws at once if the fragment has no activity, instead of failing later
        // inside the display lookup.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        // The width is 90% of the display, wider than the other dialogs; a 1080 px display gives
        // 972 px.
        lp.width = (int) (dm.widthPixels * 0.90);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }
}
