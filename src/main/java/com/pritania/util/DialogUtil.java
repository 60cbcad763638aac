/*
 * Builds and shows the app's dialog fragments, each wired to the listener that carries its flow
 * on. Every public method creates a dialog, sets its listener and passes it to show with a fixed
 * tag, which commits it to a FragmentManager. Most tip dialogs are SimpleTipDialog instances built
 * by tip, and callBackTip adapts a CallBack to their confirm button. Several dialogs chain: their
 * confirm plays a rewarded video and, on reward, shows the same kind of dialog again, so the loop
 * runs until the user cancels.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.activity.MainActivity;
import com.pritania.core.login.LoginDisclaimerDialog;
import com.pritania.dialog.ActiveChangeTipDialog;
import com.pritania.dialog.ChoiceSkinDialog;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.CriticalPrizeDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.ExchangeSuccessCallBack;

/**
 * Shows the app's dialogs, each with the listener that carries its flow on.
 */
public class DialogUtil {

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, where commit would throw; the tag is the fragment's name in the manager.
     */
    static void show(FragmentManager manager, DialogFragment dialog, String tag) {
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    private static FragmentManager managerOf(Context context) {
        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    private static SimpleTipDialog tip(String content, String title, String confirm, SimpleTipDialog.Listener listener) {
        // The arguments go in the order content, title, confirm label.
        SimpleTipDialog dialog = new SimpleTipDialog(content, title, confirm);
        dialog.setListener(listener);
        return dialog;
    }

    /** A confirm dialog whose confirm runs the callback (which may be null). */
    private static SimpleTipDialog callBackTip(String content, String title, String confirm, CallBack callBack) {
        return tip(content, title, confirm, new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                if (callBack != null) {
                    // The callback gets null because confirm carries no value; cancel does
                    // nothing.
                    callBack.call(null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static void showFreeDialog(Context context, String content, String confirm, CallBack callBack) {
        // The free dialog has an empty title.
        show(managerOf(context), callBackTip(content, "", confirm, callBack), "free_dialog");
    }

    public static void showFreeDialog(Context context, String content, String confirm, ScoreChangeTipDialog.Listener listener) {
        // Adapts the score-change listener to the tip dialog, forwarding confirm and cancel
        // unchanged.
        show(managerOf(context), tip(content, "", confirm, new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        }), "free_dialog");
    }

    /** Like the free dialog, but its confirm plays a rewarded video and the reward calls back. */
    public static void showSimpleAdDialog(Activity activity, String content, String title, String confirm, CallBack callBack) {
        show(managerOf(activity), callBackTip(content, title, confirm, unused ->
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        callBack.call(null);
                    }
                })), "simple_ad_dialog");
    }

    public static void showSimpleTipDialog(Activity activity, String content, String title, String confirm, SimpleTipDialog.Listener listener) {
        show(managerOf(activity), tip(content, title, confirm, listener), "simple_tip_dialog");
    }

    public static void showRankingRemindDialog(Activity activity, String title, String subTitle, String content, String confirm,
                                               String cancel, SimpleTipDialog.Listener listener) {
        // An empty subtitle shows the content alone; otherwise the two are joined by an HTML line
        // break, e.g. "Queue" and "Move up" become "Queue<br>Move up".
        SimpleTipDialog dialog = tip(TextUtils.isEmpty(subTitle) ? content : subTitle + "<br>" + content, title, confirm, listener);
        // Unlike the other tips, this one also gets its own cancel label.
        dialog.setCancel(cancel);
        show(managerOf(activity), dialog, "ranking_remind_dialog");
    }

    public static void showEnsureExchangeDialog(Context context, String img, String name, int amount, CallBack callBack) {
        // The amount is wrapped in red font markup, e.g. amount 500 and name Cup give 确定花<font
        // color="#FF4342">500迷你点</font>兑换Cup吗?; confirm runs the callback.
        show(managerOf(context), callBackTip("确定花<font color=\"#FF4342\">" + amount + "迷你点</font>兑换" + name + "吗?", "", "确定兑换", callBack),
                "ensure_exchange_dialog");
    }

    public static void showExchangeSuccessDialog(Activity activity, String title, String content, String confirm, ExchangeSuccessCallBack callBack) {
        show(managerOf(activity), tip(content, title, confirm, new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // Confirm maps to call and cancel to onClose, so the caller learns which button
                // closed the dialog.
                callBack.call();
            }

            @Override
            public void onCancel() {
                callBack.onClose();
            }
        }), "exchange_success_dialog");
    }

    public static void showRuleDialog(FragmentManager manager, String content) {
        show(manager, new RuleTipDialog(content), "rule_dialog");
    }

    public static void showScoreExchangeDialog(FragmentManager manager) {
        show(manager, new ScoreExchangeDialog(), "score_exchange_dialog");
    }

    public static void showChoiceSkin(FragmentManager manager) {
        show(manager, new ChoiceSkinDialog(), "choice_skin_dialog");
    }

    public static void showDisclaimerDialog(FragmentManager manager, LoginDisclaimerDialog.LoginOnAgreeListener listener) {
        // Delegates to showLoginDisclaimerDialog, so both names show the same dialog under the
        // same tag.
        showLoginDisclaimerDialog(manager, listener);
    }

    public static void showLoginDisclaimerDialog(FragmentManager manager, LoginDisclaimerDialog.LoginOnAgreeListener listener) {
        LoginDisclaimerDialog dialog = new LoginDisclaimerDialog();
        dialog.setLoginOnAgreeListener(listener);
        show(manager, dialog, "disclaimer_dialog");
    }

    public static void showWarnRankingStrongDialog(Activity activity, TowerPopEntity entity, WarnRankingStrongDialog.Listener listener) {
        WarnRankingStrongDialog dialog = new WarnRankingStrongDialog(entity);
        dialog.setListener(listener);
        show(managerOf(activity), dialog, "warn_ranking_dialog");
    }

    /** Not enough points: a video starts the critical-hit chain for this product. */
    public static void showGetScoreDialog(BaseActivity activity, String content, String integralActivityId) {
        // Uses the activity's own manager, so no cast is needed; confirming hands the integral
        // activity id on to the critical-hit chain.
        show(activity.getSupportFragmentManager(), tip(content, "", "看视频赚迷你点", new CriticalTimesConfirmListener(activity, integralActivityId)),
                "get_score_dialog");
    }

    public static void showGetActiveDialog(BaseActivity activity, String integralActivityId, String content) {
        GetActiveDialog dialog = new GetActiveDialog(content);
        // Unlike the tip dialogs, GetActiveDialog takes only the content and gets a
        // GetCoinListener built on the activity and id.
        dialog.setListener(new GetCoinListener(activity, integralActivityId));
        show(activity.getSupportFragmentManager(), dialog, "get_active_dialog");
    }

    public static void showQuitDialog(MainActivity activity) {
        QuitDialog dialog = new QuitDialog();
        dialog.setListener(new QuitConfirmListener(activity));
        show(activity.getSupportFragmentManager(), dialog, "quit_dialog");
    }

    /** The points just won, with the offer to double them by another video. */
    public static void showDoubleKillDialog(FragmentManager manager, double score, ScoreChangeTipDialog.Listener listener) {
        // Delegates with an empty title.
        showDoubleKillDialog(manager, score, "", listener);
    }

    public static void showDoubleKillDialog(FragmentManager manager, double score, String title, ScoreChangeTipDialog.Listener listener) {
        // The confirm label is fixed to 立即翻倍, and the score is shown as given.
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("立即翻倍", title, false, score);
        dialog.setListener(listener);
        show(manager, dialog, "double_kill_dialog");
    }

    /** The points just won, with the offer of another rewarded video (the reward tip loop). */
    public static void showLoopDialog(Activity activity, FragmentManager manager, double score) {
        // The same score dialog as the double-kill one, with a continue label and no title.
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog("继续获得迷你点", "", false, score);
        dialog.setListener(new ScoreChangeTipDialog.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Confirm reruns the reward-tip flow with ID_ADD_SCORE_4, the random video reward;
                // the activity must be a BaseActivity for this cast.
                new RewardTipListener((BaseActivity) activity, ScoreModel.ID_ADD_SCORE_4).onConfirm();
            }
        });
        show(manager, dialog, "loop_dialog");
    }

    /** The activity just won, with the offer of another video for one more. */
    public static void showActiveLoopDialog(Activity activity, FragmentManager manager, int active) {
        // Confirm plays a video; on reward, one activity point of TYPE_ACTIVE_MINE_VIDEO is added
        // and, once the model replies, this dialog reopens showing 1. So active sets only the
        // first dialog's value, and every later round shows 1.
        showActiveLoop(manager, active, "active_loop_dialog", () ->
                AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, 1, true,
                                (ActiveBean bean) -> showActiveLoopDialog(activity, manager, 1));
                    }
                }));
    }

    /** The activity the quit video gave, with the offer of the quit video again. */
    public static void showQuitActiveLoopDialog(MainActivity activity, FragmentManager manager, int active) {
        // Confirm reruns QuitConfirmListener's confirm for the same activity, repeating the quit
        // video step.
        showActiveLoop(manager, active, "quit_active_loop_dialog", () -> new QuitConfirmListener(activity).onConfirm());
    }

    private static void showActiveLoop(FragmentManager manager, int active, String tag, Runnable again) {
        // Both activity loops share this dialog; they differ only in the tag and in what again
        // does, and cancel ends the loop.
        ActiveChangeTipDialog dialog = new ActiveChangeTipDialog("继续获得活跃度", "继续获得活跃度（点击后继续观看广告）", false, active);
        dialog.setListener(new ActiveChangeTipDialog.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                again.run();
            }
        });
        show(manager, dialog, tag);
    }

    public static void showDoubleKillCriticalDialog(FragmentManager manager, ScoreBean bean, boolean isCritical, LoopCriticalDialog.Listener listener) {
        // The dialog shows the bean's reward score with the 立即翻倍 label; the caller's listener
        // handles both buttons.
        LoopCriticalDialog dialog = new LoopCriticalDialog(bean.getRewardScore(), "立即翻倍");
        dialog.setListener(listener);
        show(manager, dialog, "double_kill_critical_dialog");
    }

    /** The points of a critical, with the offer of the next critical video. */
    public static void showCriticalLoopDialog(Activity activity, ScoreBean bean, String integralActivityId) {
        // The same critical dialog with a continue label; CriticalConfirmListener, given the
        // activity and id, carries the next critical on.
        LoopCriticalDialog dialog = new LoopCriticalDialog(bean.getRewardScore(), "继续暴击");
        dialog.setListener(new CriticalConfirmListener(activity, integralActivityId));
        show(managerOf(activity), dialog, "critical_loop_dialog");
    }

    public static void showCriticalPrizeDialog(Activity activity, GetHitBean bean, CriticalPrizeDialog.Listener listener) {
        // The prize dialog is given the whole hit record; the caller's listener decides what its
        // buttons do.
        CriticalPrizeDialog dialog = new CriticalPrizeDialog(bean);
        dialog.setListener(listener);
        show(managerOf(activity), dialog, "critical_prize_dialog");
    }

    public static void showCritical30PrizeDialog(Activity activity, Product product, Critical30PrizeDialog.Listener listener) {
        // Built from the product alone; the caller's listener handles its buttons.
        Critical30PrizeDialog dialog = new Critical30PrizeDialog(product);
        dialog.setListener(listener);
        show(managerOf(activity), dialog, "critical_30_prize_dialog");
    }
}
