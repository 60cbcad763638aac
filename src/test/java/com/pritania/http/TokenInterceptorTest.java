/*
 * Checks what happens when a request is sent with a token the server no longer accepts. It saves a
 * WeChat user and an unknown token, then posts a request that carries the token. It waits until a
 * reply has arrived and the stored token has changed. Then it checks the reply, the new token and
 * that the same user identity was kept.
 */
package com.pritania.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.pritania.Backend;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.entity.LoginBean;
import com.pritania.plugs.login.LoginPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import backend.BackendServer;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void anExpiredTokenLogsTheStoredUserInAgain() {
        SpUser.saveUserInfo(new UserInfoEntity("wx-7", "小明", "", "", LoginPlatform.Wechat));
        SpToken.saveToken("expired-token");
        // One slot, filled by whichever callback runs; it holds either the parsed Result or the
        // exception.
        Object[] reply = new Object[1];

        MyHttpUtil.postWithToken("app/getIntegralInfo", new HashMap<>()).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                reply[0] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = e;
            }
        });
        // Both conditions are awaited because the reply alone does not show that a new token has
        // been stored yet.
        Backend.waitFor(() -> reply[0] != null && !SpToken.getToken().equals("expired-token"));

        // The caller is expected to still receive the rejected reply with resultCode -1; only the
        // stored token is expected to be renewed.
        assertEquals(-1, ((Result<?>) reply[0]).getResultCode());
        assertNotEquals("expired-token", SpToken.getToken());
        // The new token must be known to the server, so the login behind it really happened there.
        assertNotNull(BackendServer.user(SpToken.getToken()));
        // The saved id and platform are expected to survive, so the new login must have used the
        // stored user rather than a different one.
        assertEquals("wx-7", SpUser.getUserInfo().getId());
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
    }
}
