/*
 * Shows the quiz entry screen. It has a header with the user's avatar, points and energy count,
 * the rules text, and three category buttons. Each category button spends one energy before it
 * opens AnswerDetailActivity with a category type. When energy runs out, or when the energy
 * counter is tapped, an EnergyDialog offers two refills: a reward video that adds one energy, or
 * spending 500 points through ScoreModel. The header is re-read from SpUser, UserInfo and
 * ScoreManager in initLayout, in onResume and after each refill, so it shows changes made on other
 * screens.
 */
package com.pritania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.EnergyDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

public class AnswerActivity extends BaseActivity {

    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.free_answer_iv_head)
    ImageView free_answer_iv_head;
    @BindView(R.id.free_answer_tv_gold)
    TextView free_answer_tv_gold;
    @BindView(R.id.tv_active)
    TextView tv_active;
    /**
     * Container that the small banner ad is placed into when ads are on.
     */
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_answer;
    }

    @Override
    protected void initLayout() {
        // The rules text is set in code rather than taken from string resources.
        tvRule.setText("1.每日迷你点轻松拿 5000 + ；\n" +
                "2.体力闪电用于答题，每次答题扣除一个体力闪电；当体力值不足时，每 15 分钟会增加一个体力闪电；\n" +
                "3.用户每答对1题，则获得奖励迷你点，全部答对，可领取惊喜奖励，观看广告获得迷你点随机翻倍；\n" +
                "4.活动最终解释权归本公司所有。");
        // Fills the header before any ad is requested.
        refreshUserData();
        // The interstitial and the small banner are requested only when the OPEN_AD flag is on;
        // the banner goes into mFlAd at the small banner height.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            AdManage.getInstance().showBannerAd(this, AdConfigManager.getInstance().getGroMoreSmallBanner(), mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
        }
    }

    /**
     * Fills the header only for a logged-in user; otherwise the views keep their layout defaults.
     * Each view is null-checked, so a call made after the bindings are cleared skips that view
     * instead of failing.
     */
    private void refreshUserData() {
        if (SpUser.checkLogin()) {
            //登录了
            if (free_answer_iv_head != null) {
                //用户头像
                ImageUtils.loadImg(free_answer_iv_head, SpUser.getUserInfo().getIconUrl());
            }
            if (free_answer_tv_gold != null) {
                free_answer_tv_gold.setText("迷你点：" + ScoreManager.getInstance().getScoreStr());
            }
            if (tv_active != null) {
                //更新体力值
                tv_active.setText(String.format("%d/5", UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId())));
            }

        }
    }

    /**
     * Wired by the generated binding class for the three categories, the back button and the
     * energy counter.
     */
    @OnClick({R.id.tv_mobile_game, R.id.tv_literature, R.id.tv_brain_storming, R.id.iv_back, R.id.tv_active})
    public void onclick(View v) {
        //快速点击时不执行
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_mobile_game:
                //手游
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    //体力小于等于0，弹窗
                    showGetEnergyDialog();
                    return;
                }
                // Energy is deducted when a category is opened, not per question answered on the
                // next screen.
                UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                // The type (2 here, 3 for literature, 4 for brain teasers) is read by
                // AnswerDetailActivity and sent with its question request.
                startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_literature:
                //文学
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    //体力小于等于0，弹窗
                    showGetEnergyDialog();
                    return;
                }
                UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 3));
                break;
            case R.id.tv_brain_storming:
                //脑筋急转弯
                if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) <= 0) {
                    //体力小于等于0，弹窗
                    showGetEnergyDialog();
                    return;
                }
                UserInfo.subAnswerEnergy(SpUser.getUserInfo().getId());
                startActivity(new Intent(this, AnswerDetailActivity.class).putExtra("type", 4));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_active:
                // Tapping the counter opens the refill dialog whatever the current energy is.
                showGetEnergyDialog();
                break;
        }
    }

    /**
     * Builds the refill dialog and connects its two choices to the ad and points paths; both paths
     * end in refreshUserData so the counter updates.
     */
    private void showGetEnergyDialog() {
        EnergyDialog dialog = new EnergyDialog();
        dialog.setListener(new EnergyDialog.Listener() {
            @Override
            public void onVideo() {
                AdManage.getInstance().showRewardVideoAd(AnswerActivity.this, new RewardVideoAdCallBack() {
                    @Override
                    public void onReward() {
                        //奖励加一点体力值
                        UserInfo.addAnswerEnergy(SpUser.getUserInfo().getId(), 1);
                        //更新体力值
                        refreshUserData();
                    }

                    // Ad errors, clicks and shows are ignored; energy changes only through
                    // onReward.
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {

                    }
                });
            }

            @Override
            public void onCoin() {
                //判断用户拥有的迷你点能不能够兑换
                if (ScoreManager.getInstance().getScore() >= 500) {
                    //够兑换体力闪电
                    if (UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()) >= 5) {
                        //当前体力已满
                        ToastUtil.show("您的体力已满哦");
                        return;
                    }
                    //调接口消耗积分
                    new ScoreModel().consumeScore(AnswerActivity.this, "1", "500", (ScoreBean scoreBean) -> {
                        //更新本地存储
                        BaseApplication.updateScore();
                        //更新五点体力闪电
                        UserInfo.updateAnswerEnergy(SpUser.getUserInfo().getId());
                        //更新体力值
                        refreshUserData();
                    });

                } else {
                    //不够兑换
                    DialogUtil.showGetScoreDialog(AnswerActivity.this, "迷你点不足，赶紧赚迷你点吧", "1");
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, without an IllegalStateException, though such a dialog is not restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "energy_dialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up energy and points changed while AnswerDetailActivity or another
        // screen was in front.
        refreshUserData();
    }
}
