package com.pritania.core.user;

import android.view.View;

import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.activity.SimplePageActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.plugs.login.LoginPlatform;

/**
 * 个人信息: the logged-in user; a guest is offered to bind an account through the login screen.
 */
public class UserInfoActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        UserInfoEntity user = SpUser.getUserInfo();
        setPage("个人信息", "昵称：" + user.getName() + "\nID：" + user.getId() + "\n登录方式：" + user.getLoginPlatform());
        if (user.getLoginPlatform() == LoginPlatform.Tourist) {
            setAction("绑定账号", v -> LoginActivity.start(this));
        }
    }

    /** Back from the login screen: the account may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mTvAction.setVisibility(View.GONE);
        initPage();
    }
}
