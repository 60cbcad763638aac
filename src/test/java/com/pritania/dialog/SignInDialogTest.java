/*
 * Robolectric tests of the daily sign-in dialog and its rewards, opened through
 * SignHelper.querySignData on a bare AppCompatActivity, with a fresh guest before each test.
 * BackendServer.signedBefore seeds the server's sign-in history, while SignInManager holds the
 * device's video counts and reward statuses, and the tests check both sides. Video confirms go
 * through tapConfirm. GMRewardAd.failLoads makes the reward video fail so the hidden dialog's
 * return can be tested.
 */
package com.pritania.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.model.ExchangeModel;
import com.pritania.util.SignHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    private AppCompatActivity activity;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("sign-" + System.nanoTime());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Starts the sign-in query with a callback that sets signed[0], waits for a SignInDialog to be
     * shown, and returns it.
     */
    private SignInDialog showDialog(boolean[] signed) {
        SignHelper.querySignData(activity, () -> signed[0] = true);
        Backend.waitFor(() -> Screens.dialogs(activity).stream().anyMatch(d -> d instanceof SignInDialog));
        return (SignInDialog) Screens.dialogs(activity).stream().filter(d -> d instanceof SignInDialog).findFirst().get();
    }

    @Test
    public void theDialogShowsTheStateTheBackendKeeps() {
        SignInDialog dialog = showDialog(new boolean[1]);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.getView().findViewById(R.id.rl_sign_in_confirm).isShown());
        dialog.getView().findViewById(R.id.iv_sign_in_close).performClick();
        Backend.settle(1);
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void theVideoOfTheFirstDaySignsInOnTheBackend() {
        boolean[] signed = new boolean[1];
        SignInDialog dialog = showDialog(signed);
        dialog.getView().findViewById(R.id.rl_sign_in_confirm).performClick();
        Backend.waitFor(() -> signed[0]);

        // One video on the first day must record one sign-in day on the server, mark the device as
        // signed in and make the sign-in ball mature.
        assertEquals(1, BackendServer.user(SpToken.getToken()).get("signDays"));
        assertTrue(SignInManager.getInstance().isSignIn(activity));
        assertEquals(BallManager.BALL_STATUS_MATURE, BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN));
    }

    /**
     * Reads a numeric user field as a double, whatever Number subtype the server stored.
     */
    private static double server(String field) {
        return ((Number) BackendServer.user(SpToken.getToken()).get(field)).doubleValue();
    }

    @Test
    public void theFirstAndSecondDaysAddWhatTheDialogPromisedAndShowIt() {
        double points = server("integral");
        showDialog(new boolean[1]);
        assertTrue(Screens.texts(activity).contains("观看1次视频即可获得迷你点*288"));
        Screens.tap(activity, "立即签到");
        Backend.waitFor(() -> Screens.texts(activity).contains("第1天签到奖励"));
        assertEquals(points + 288, server("integral"), 0.001);

        // the next day (a user's videos are counted by the day on the device, so a second user)
        Backend.loginGuest("sign-day2-" + System.nanoTime());
        BackendServer.signedBefore(SpToken.getToken(), 1, 1);
        double active = server("activity");
        showDialog(new boolean[1]);
        assertTrue(Screens.texts(activity).contains("观看1次视频即可获得活跃度*20"));
        Screens.tap(activity, "立即签到");
        Backend.waitFor(() -> Screens.texts(activity).contains("第2天签到奖励"));
        assertEquals(active + 20, server("activity"), 0.001);
        // Day 2 pays activity only; the points stay where day 1 left them.
        assertEquals(points, server("integral"), 0.001);
    }

    /**
     * Robolectric's SystemClock.sleep advances the device clock, so consecutive confirms are a
     * second apart in device time.
     */
    private void tapConfirm(SignInDialog dialog) {
        SystemClock.sleep(1000);
        dialog.getView().findViewById(R.id.rl_sign_in_confirm).performClick();
    }

    @Test
    public void aMissedDayIsMadeUpAfterFiveVideos() {
        BackendServer.signedBefore(SpToken.getToken(), 2, 2);
        boolean[] signed = new boolean[1];
        SignInDialog dialog = showDialog(signed);
        // Each confirm plays one make-up video, and each round waits until the count reaches that
        // video's number (1 after the first, 5 after the last) before the next tap.
        for (int video = 1; video <= 5; video++) {
            tapConfirm(dialog);
            // Final copy of the loop counter for the lambda.
            int watched = video;
            Backend.waitFor(() -> SignInManager.getInstance().getSupSignInVideosTimes() == watched);
        }
        Backend.waitFor(() -> signed[0]);
        // After the fifth video the server's streak must be 3 and its make-up flag cleared.
        assertEquals(3, BackendServer.user(SpToken.getToken()).get("streak"));
        assertEquals(false, BackendServer.user(SpToken.getToken()).get("supSign"));
    }

    @Test
    public void givingUpTheMakeUpEndsTheStreakOnTheBackend() {
        BackendServer.signedBefore(SpToken.getToken(), 2, 2);
        SignInDialog dialog = showDialog(new boolean[1]);
        dialog.getView().findViewById(R.id.tv_sign_in_give_up_sup).performClick();
        Backend.waitFor(() -> BackendServer.user(SpToken.getToken()).get("supSign").equals(false));
        // Giving up the make-up must set the server's streak to 0.
        assertEquals(0, BackendServer.user(SpToken.getToken()).get("streak"));
    }

    @Test
    public void theSixthDayEarnsTheMoneyRewardWhichIsTakenOnce() {
        // Seeds five earlier days, and the device's video count is raised 11 times before the
        // day's confirm.
        BackendServer.signedBefore(SpToken.getToken(), 5, 1);
        for (int i = 0; i < 11; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        boolean[] signed = new boolean[1];
        tapConfirm(showDialog(signed));
        Backend.waitFor(() -> signed[0]);
        assertEquals(1, SignInManager.getInstance().getStatusReceive6Days());

        // With the day already signed, confirming again opens MoneyExchangeInfoActivity to claim
        // the sixth-day reward.
        tapConfirm(showDialog(new boolean[1]));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
        MoneyExchangeInfoActivity money = Robolectric.buildActivity(MoneyExchangeInfoActivity.class, next).setup().get();
        Screens.tap(money, "立即领取");
        // Status 2 marks the sixth-day reward as taken.
        Backend.waitFor(() -> SignInManager.getInstance().getStatusReceive6Days() == 2);
        // the backend keeps the claim: the dialog reads it, and a second claim is refused
        assertTrue(Screens.texts(showDialog(new boolean[1]).getView()).contains("兑换大礼包"));
        // The callback throws, so this check fails if the server accepts a second claim instead of
        // refusing it with a toast.
        ExchangeModel.getInstance().takeSignMoney("60点券", () -> {
            throw new AssertionError("taken twice");
        });
        Backend.waitFor(() -> "已经领过了".equals(toast()));

        // Confirming once more on a signed day must only report that today is already signed in.
        tapConfirm((SignInDialog) Screens.dialogs(activity).stream().filter(d -> d instanceof SignInDialog).findFirst().get());
        Backend.waitFor(() -> "今日已签到".equals(toast()));
    }

    /**
     * Null-safe toast text for use inside waits, where no toast may have been shown yet.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theSeventhDayOffersTheChoiceOfARewardTakenOnce() {
        BackendServer.signedBefore(SpToken.getToken(), 6, 1);
        // The device's video count is raised 19 times before the seventh day's confirm.
        for (int i = 0; i < 19; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        boolean[] signed = new boolean[1];
        tapConfirm(showDialog(signed));
        Backend.waitFor(() -> signed[0]);
        // The second confirm on the signed seventh day must offer ChoiceSkinDialog.
        tapConfirm(showDialog(new boolean[1]));
        Backend.waitFor(() -> Screens.dialogs(activity).stream().anyMatch(d -> d instanceof ChoiceSkinDialog));
        Backend.settle(1);
        Screens.tap(activity, "选商品");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The address is saved before ExchangeInfoActivity is built from the started intent, so
        // the confirm screen loads with it.
        Backend.saveAddress();
        ExchangeInfoActivity confirm = Robolectric.buildActivity(ExchangeInfoActivity.class, next).setup().get();
        Backend.settle(1);
        ((CheckBox) confirm.findViewById(R.id.cb_info_agree)).setChecked(true);
        Screens.tap(confirm, "确认兑换");
        Backend.waitFor(() -> SignInManager.getInstance().getStatusReceive7Days() == 2);
        // The chosen product must become the user's only exchange on the server.
        assertEquals(1, BackendServer.user(SpToken.getToken()).get("exchanges"));

        tapConfirm(showDialog(new boolean[1]));
        // A later confirm must refuse a second choice with a toast.
        Backend.waitFor(() -> toast() != null && toast().startsWith("已经选过"));
    }

    /** Taps the confirm while every try of the video fails; answers whether the hidden dialog is back in sight. */
    private boolean backAfterAFailedVideo(SignInDialog dialog) {
        GMRewardAd.failLoads = 3;
        tapConfirm(dialog);
        Backend.waitFor(() -> GMRewardAd.failLoads == 0);
        Backend.settle(1);
        // The dialog counts as back when its window's decor view is visible again.
        return dialog.getDialog().getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    @Test
    public void aVideoThatFailsBringsTheHiddenDialogBack() {
        SignInDialog dialog = showDialog(new boolean[1]);
        assertTrue(backAfterAFailedVideo(dialog));
        dialog.dismissAllowingStateLoss();
        Backend.settle(1);

        // the make-up's video too
        BackendServer.signedBefore(SpToken.getToken(), 2, 2);
        assertTrue(backAfterAFailedVideo(showDialog(new boolean[1])));
        // A failed make-up video must add nothing to the make-up count.
        assertEquals(0, SignInManager.getInstance().getSupSignInVideosTimes());
    }

    @Test
    public void aDialogRebuiltWithTheScreenCloses() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
        showDialog(new boolean[1]);
        screen.recreate();
        Backend.settle(1);
        // No SignInDialog may be left on the rebuilt screen.
        assertTrue(Screens.dialogs(screen.get()).stream().noneMatch(d -> d instanceof SignInDialog));
    }
}
