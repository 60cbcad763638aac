/*
 * Calls loginRequest directly, without the login screen. A guest login must fill the user, token,
 * points and activity caches with what the server holds, and a refused login must show a toast and
 * store nothing. This class starts BackendServer itself and neither agrees the disclaimer nor logs
 * in beforehand.
 */
package com.pritania.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pritania.Backend;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void guestLoginStoresUserTokenPointsAndActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginViewModel model = new LoginViewModel();
        assertFalse(SpUser.checkLogin());

        LoginRequestKt.loginRequest(new ThreePlatformUserInfoEntity("device-1", "12345678", "", LoginPlatform.Tourist), activity, model);
        // isLogin stays null until the request completes, so the wait keys on any value being
        // posted.
        Backend.waitFor(() -> model.isLogin().getValue() != null);

        assertTrue(model.isLogin().getValue());
        assertTrue(SpUser.checkLogin());
        assertEquals("device-1", SpUser.getUserInfo().getId());
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        // The locally cached points and activity must equal the server's copy for this token.
        Map<String, Object> onServer = BackendServer.user(SpToken.getToken());
        assertEquals(onServer.get("integral"), SpScore.getScore());
        assertEquals(onServer.get("activity"), SpActive.getActive());
    }

    @Test
    public void aRefusedLoginReportsFailureAndStoresNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginViewModel model = new LoginViewModel();

        // Empty ids for QQ are input the server refuses with a parameter-error message.
        LoginRequestKt.loginRequest(new ThreePlatformUserInfoEntity("", "", "", LoginPlatform.QQ), activity, model);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("登录参数错误", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(SpUser.checkLogin());
        assertEquals("", SpToken.getToken());
    }
}
