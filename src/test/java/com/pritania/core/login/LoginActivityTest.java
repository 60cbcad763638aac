/*
 * Robolectric tests of LoginActivity's buttons, check box and agreement links. Before each test a
 * login listener is registered through LoginActivity.Companion.start from a plain caller activity,
 * and the login screen is then built on its own with a blank intent. The listener sets
 * loggedIn[0], which the tests poll to know that a login has finished. The last test checks that a
 * listener tied to one screen is not run by a later login on another screen.
 */
package com.pritania.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.H5Activity;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.plugs.login.LoginPlatform;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    private boolean[] loggedIn;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openLogin() {
        Backend.agreeDisclaimer();
        // A one-element array so the listener lambda can set it.
        loggedIn = new boolean[1];
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.Companion.start(caller, () -> loggedIn[0] = true);
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    /**
     * With the agreement box left unchecked, tapping QQ must first show LoginDisclaimerDialog;
     * agreeing there goes on with the QQ login, which must store a user whose id starts with qq_
     * and close the screen.
     */
    @Test
    public void withoutTheAgreementTheDisclaimerAsksFirstThenQqLogsIn() {
        login.findViewById(R.id.iv_qq).performClick();
        Backend.settle(1);
        LoginDisclaimerDialog disclaimer = (LoginDisclaimerDialog) Screens.dialogs(login).stream()
                .filter(d -> d instanceof LoginDisclaimerDialog).findFirst().orElseThrow(AssertionError::new);
        disclaimer.getView().findViewById(R.id.tv_agree).performClick();
        Backend.waitFor(() -> loggedIn[0]);

        assertEquals(LoginPlatform.QQ, SpUser.getUserInfo().getLoginPlatform());
        assertTrue(SpUser.getUserInfo().getId().startsWith("qq_"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void withTheAgreementWeChatLogsInAndInheritsTheGuestsPoints() {
        // A guest with 500 points is logged in first, and the WeChat login must leave the server's
        // account at those same 500 points.
        Backend.loginGuest("inherit-" + System.nanoTime());
        assertEquals(500, SpScore.getScore(), 0.001);
        ((CheckBox) login.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        login.findViewById(R.id.iv_wx).performClick();
        Backend.waitFor(() -> loggedIn[0]);
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
        // The server stores integral as a Double, so it is unboxed and compared as double.
        Backend.waitFor(() -> (double) backend.BackendServer.user(SpToken.getToken()).get("integral") == 500);
    }

    @Test
    public void theAgreementPagesOpen() {
        Screens.tap(login, "《用户协议》");
        Intent agreement = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        // The privacy link must open a different page URL from the user agreement.
        Screens.tap(login, "《隐私政策》");
        String privacy = Shadows.shadowOf(login).getNextStartedActivity().getStringExtra(H5Activity.KEY_URL);
        assertTrue(privacy.endsWith("privacy.html"));
        assertTrue(!privacy.equals(agreement.getStringExtra(H5Activity.KEY_URL)));
    }

    @Test
    public void aListenerGoesWithTheScreenThatSetItAndALaterLoginDoesNotRunIt() {
        // the screen opened with a listener is left without logging in
        LoginActivity.Companion.start(login, () -> loggedIn[0] = true);
        // This screen is destroyed without any login, so the listener it was opened with must not
        // fire later.
        Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().pause().stop().destroy();
        // later the screen is opened without one and the user logs in
        LoginActivity.Companion.start(login);
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((CheckBox) later.findViewById(R.id.cb_info_agree_login)).setChecked(true);
        later.findViewById(R.id.iv_tourist).performClick();
        Backend.waitFor(later::isFinishing);
        assertTrue(SpUser.checkLogin());
        // The guest login on the later screen must not run the listener registered for the
        // destroyed one.
        assertTrue(!loggedIn[0]);
    }
}
