package com.pritania.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.util.SignHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        assertEquals(1, BackendServer.user(SpToken.getToken()).get("signDays"));
        assertTrue(SignInManager.getInstance().isSignIn(activity));
        assertEquals(1, BallManager.getInstance().getBallStatus(6));
    }

    private void tapConfirm(SignInDialog dialog) {
        android.os.SystemClock.sleep(1000);
        dialog.getView().findViewById(R.id.rl_sign_in_confirm).performClick();
    }

    @Test
    public void aMissedDayIsMadeUpAfterFiveVideos() {
        BackendServer.signedBefore(SpToken.getToken(), 2, 2);
        boolean[] signed = new boolean[1];
        SignInDialog dialog = showDialog(signed);
        for (int video = 1; video <= 5; video++) {
            tapConfirm(dialog);
            int watched = video;
            Backend.waitFor(() -> SignInManager.getInstance().getSupSignInVideosTimes() == watched);
        }
        Backend.waitFor(() -> signed[0]);
        assertEquals(3, BackendServer.user(SpToken.getToken()).get("streak"));
        assertEquals(false, BackendServer.user(SpToken.getToken()).get("supSign"));
    }

    @Test
    public void givingUpTheMakeUpEndsTheStreakOnTheBackend() {
        BackendServer.signedBefore(SpToken.getToken(), 2, 2);
        SignInDialog dialog = showDialog(new boolean[1]);
        dialog.getView().findViewById(R.id.tv_sign_in_give_up_sup).performClick();
        Backend.waitFor(() -> BackendServer.user(SpToken.getToken()).get("supSign").equals(false));
        assertEquals(0, BackendServer.user(SpToken.getToken()).get("streak"));
    }

    @Test
    public void theSixthDayEarnsTheMoneyRewardWhichIsTakenOnce() {
        BackendServer.signedBefore(SpToken.getToken(), 5, 1);
        for (int i = 0; i < 11; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        boolean[] signed = new boolean[1];
        tapConfirm(showDialog(signed));
        Backend.waitFor(() -> signed[0]);
        assertEquals(1, SignInManager.getInstance().getStatusReceive6Days());

        tapConfirm(showDialog(new boolean[1]));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.pritania.activity.MoneyExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
        com.pritania.activity.MoneyExchangeInfoActivity money = Robolectric.buildActivity(com.pritania.activity.MoneyExchangeInfoActivity.class, next).setup().get();
        money.findViewById(R.id.tv_action).performClick();
        assertEquals(2, SignInManager.getInstance().getStatusReceive6Days());

        tapConfirm(showDialog(new boolean[1]));
        Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString().startsWith("已经领过"));
    }

    @Test
    public void theSeventhDayOffersTheChoiceOfAReward() {
        BackendServer.signedBefore(SpToken.getToken(), 6, 1);
        for (int i = 0; i < 19; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        boolean[] signed = new boolean[1];
        tapConfirm(showDialog(signed));
        Backend.waitFor(() -> signed[0]);
        tapConfirm(showDialog(new boolean[1]));
        Backend.waitFor(() -> Screens.dialogs(activity).stream().anyMatch(d -> d instanceof ChoiceSkinDialog));
    }
}
