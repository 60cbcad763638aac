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
}
