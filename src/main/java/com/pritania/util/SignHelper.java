/*
 * Both entry points fetch the sign data through SignInModel and hand it to show, which builds a
 * SignInDialog and wires its events. A normal sign-in marks a 6- or 7-day reward as due in
 * SignInManager. It also pays the fixed reward of days 1 to 4 through ScoreModel or ActiveModel,
 * and each shows a tip dialog once its call returns. A make-up sign only marks the due reward.
 * Giving up a make-up sign is only reported to the server.
 */
package com.pritania.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pritania.common.SignInManager;
import com.pritania.dialog.ActiveChangeTipDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.CommonCallBack;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.model.SignInModel;

/**
 * Fetches the sign-in state and shows the sign-in dialog; the callback runs once the user signed
 * in (or made up a day), and on the main screen whenever the sign flow ends.
 */
public class SignHelper {

    /**
     * openSignAtMain also passes it as the close callback, so it then runs when the dialog closes
     * too.
     */
    public interface SignCallBack {
        void onSigned();
    }

    public static void querySignData(Activity activity, SignCallBack callBack) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // No close callback here, so closing without signing does not call back.
                show(activity, bean, callBack, null);
            }

            // A failed fetch shows nothing and never calls back.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * On the main screen the sign-in is offered only while today is not signed; the callback runs
     * when the sign flow ends, however it ends.
     */
    public static void openSignAtMain(Activity activity, SignCallBack callBack) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                if (bean != null && !bean.getTodaySign()) {
                    // The same callback serves signing and closing, so it may run more than once
                    // per dialog.
                    show(activity, bean, callBack, callBack);
                } else {
                    // Already signed today or no data: the flow ends at once.
                    callBack.onSigned();
                }
            }

            @Override
            public void onError() {
                // A failed fetch also ends the flow, so the main screen is not left waiting.
                callBack.onSigned();
            }
        });
    }

    /** Reaching day 6 or 7 makes its reward due (status 1) until it is taken (status 2). */
    private static void rewardDue(SignResultBean result) {
        if (result == null) {
            return;
        }
        // Only a status still at 0 moves to 1, so a reward already due or taken keeps its status;
        // any other day changes nothing.
        if (result.getSign() == 6 && SignInManager.getInstance().getStatusReceive6Days() == 0) {
            SignInManager.getInstance().setStatusReceive6Days(1);
        } else if (result.getSign() == 7 && SignInManager.getInstance().getStatusReceive7Days() == 0) {
            SignInManager.getInstance().setStatusReceive7Days(1);
        }
    }

    /** The rewards SignInDialog promises for days 1 to 4: points, activity, points, activity. */
    private static void payReward(Activity activity, SignResultBean result) {
        if (result == null || result.getSign() < 1 || result.getSign() > 4) {
            return;
        }
        // The day picks the amount: day 1 gives 288, day 2 gives 20, day 3 gives 888, day 4 gives
        // 50.
        int amount = new int[]{288, 20, 888, 50}[result.getSign() - 1];
        String content = "第" + result.getSign() + "天签到奖励";
        // The cast requires the activity to be a FragmentActivity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Odd days go to ScoreModel, e.g. day 3 adds 888; the tip dialog shows only when the add
        // call answers.
        if (result.getSign() % 2 == 1) {
            ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_5, String.valueOf(amount), ScoreModel.TYPE_SCORE_1, bean ->
                    DialogUtil.show(manager, new ScoreChangeTipDialog("收下迷你点", content, false, amount), "sign_reward"));
        } else {
            ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_DAILY_MISSION, amount, true, bean ->
                    DialogUtil.show(manager, new ActiveChangeTipDialog("收下活跃度", content, false, amount), "sign_reward"));
        }
    }

    private static void show(Activity activity, SignDataBean bean, SignCallBack callBack, SignCallBack closeCallBack) {
        // A missing bean or a finishing activity shows no dialog, and then no callback runs at
        // all.
        if (bean == null || activity.isFinishing()) {
            return;
        }
        SignInDialog dialog = new SignInDialog(bean.getSign(), bean.getTodaySign(), bean.getSupSign(), bean.getSixHasExchange());
        dialog.setListener(new SignInDialog.OnSignInListener() {
            @Override
            public void onClose() {
                if (closeCallBack != null) {
                    closeCallBack.onSigned();
                }
            }

            @Override
            public void onSign(int watchTimes, SignResultBean result) {
                // rewardDue runs before payReward, and both return early on a null result.
                rewardDue(result);
                payReward(activity, result);
                if (callBack != null) {
                    callBack.onSigned();
                }
            }

            @Override
            public void onSupSign(int supWatchTimes, SignResultBean result) {
                // A make-up day pays no day 1 to 4 reward, only the 6- or 7-day due mark.
                rewardDue(result);
                if (callBack != null) {
                    callBack.onSigned();
                }
            }

            @Override
            public void onGiveUpSup() {
                // The server's reply is ignored either way.
                SignInModel.getInstance().giveUpSupSign(activity, new CommonCallBack<SignDataBean>() {
                    @Override
                    public void onCallBack(SignDataBean data) {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        });
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(dialog, "sign_in").commitAllowingStateLoss();
    }
}
