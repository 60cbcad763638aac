/*
 * Watches OkHttp's body-level log output for the text token失效 and, when it appears, logs in again
 * to get a fresh token. HttpConfig attaches the interceptor returned here. Its logger picks the
 * saved profile of a logged-in user or, failing that, a tourist identity built from the device id,
 * and login() posts it to the login endpoint. A successful reply replaces the saved user, token,
 * score and activity data.
 */
package com.pritania.http;

import com.pritania.BaseApplication;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.entity.LoginBean;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.LoginUtil;

import okhttp3.Call;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * description: token失效拦截
 * fileName: TokenInterceptor.java
 */

public class TokenInterceptor {


    // 日志中出现token失效时重新登录
    public HttpLoggingInterceptor interceptor() {
        // The logger receives every log line, headers and bodies alike, so the phrase matches
        // anywhere in a request or response. Level.BODY, set below, is what lets response bodies
        // reach it.
        return new HttpLoggingInterceptor(message -> {
            try {
                if (message.contains("token失效")) {
                    if (SpUser.checkLogin()) {
                        login(new ThreePlatformUserInfoEntity(SpUser.getUserInfo().getId(), SpUser.getUserInfo().getName(), SpUser.getUserInfo().getIconUrl(), SpUser.getUserInfo().getLoginPlatform()));
                    } else {
                        login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(BaseApplication.getAppContext()), CommonUtil.genUid(), "http://www.image-server.example/static/head/head.png", LoginPlatform.Tourist));
                    }
                }
            } catch (Exception e) {
                // Exceptions, such as from reading saved user data, are printed and kept from
                // reaching OkHttp's logging path.
                e.printStackTrace();
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private void login(ThreePlatformUserInfoEntity entity) {
        MyHttpUtil.post(HttpAPI.URL_LOGIN, LoginUtil.INSTANCE.getLoginParameter(entity, BaseApplication.getAppContext()))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        // Only resultCode 1 with a body counts as success. The id and icon come
                        // from the entity sent, while name and telephone come from the server.
                        // Other replies, and errors, leave saved data unchanged.
                        if (response.getResultCode() == 1 && response.getResultBody() != null) {
                            SpUser.saveUserInfo(new UserInfoEntity(entity.getId(), response.getResultBody().getName(), response.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            BaseApplication.updateScore();
                            SpActive.saveActive(response.getResultBody().getActivity());
                            BaseApplication.updateActive();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
