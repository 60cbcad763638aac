package com.pritania.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pritania.common.SignInManager;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.CommonCallBack;
import com.pritania.model.SignInModel;

/**
 * Fetches the sign-in state and shows the sign-in dialog; the callback runs once the user signed
 * in (or made up a day).
 */
public class SignHelper {

    public interface SignCallBack {
        void onSigned();
    }

    public static void querySignData(Activity activity, SignCallBack callBack) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                show(activity, bean, callBack);
            }

            @Override
            public void onError() {
            }
        });
    }

    /** On the main screen the sign-in is offered only while today is not signed. */
    public static void openSignAtMain(Activity activity, SignCallBack callBack) {
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                if (bean != null && !bean.getTodaySign()) {
                    show(activity, bean, callBack);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /** Reaching day 6 or 7 makes its reward due (status 1) until it is taken (status 2). */
    private static void rewardDue(SignResultBean result) {
        if (result == null) {
            return;
        }
        if (result.getSign() == 6 && SignInManager.getInstance().getStatusReceive6Days() == 0) {
            SignInManager.getInstance().setStatusReceive6Days(1);
        } else if (result.getSign() == 7 && SignInManager.getInstance().getStatusReceive7Days() == 0) {
            SignInManager.getInstance().setStatusReceive7Days(1);
        }
    }

    private static void show(Activity activity, SignDataBean bean, SignCallBack callBack) {
        if (bean == null || activity.isFinishing()) {
            return;
        }
        SignInDialog dialog = new SignInDialog(bean.getSign(), bean.getTodaySign(), bean.getSupSign(), false);
        dialog.setListener(new SignInDialog.OnSignInListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSign(int watchTimes, SignResultBean result) {
                rewardDue(result);
                if (callBack != null) {
                    callBack.onSigned();
                }
            }

            @Override
            public void onSupSign(int supWatchTimes, SignResultBean result) {
                rewardDue(result);
                if (callBack != null) {
                    callBack.onSigned();
                }
            }

            @Override
            public void onGiveUpSup() {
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
