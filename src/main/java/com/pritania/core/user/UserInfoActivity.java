package com.pritania.core.user;

import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.activity.SimplePageActivity;

/**
 * 个人信息: the logged-in user.
 */
public class UserInfoActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        UserInfoEntity user = SpUser.getUserInfo();
        setPage("个人信息", "昵称：" + user.getName() + "\nID：" + user.getId() + "\n登录方式：" + user.getLoginPlatform());
    }
}
