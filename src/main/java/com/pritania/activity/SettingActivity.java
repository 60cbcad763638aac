package com.pritania.activity;

import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.util.AppUtils;
import com.pritania.activity.SimplePageActivity;

/**
 * 设置: the version and logging out.
 */
public class SettingActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("设置", "版本：" + AppUtils.getVersionName(this));
        if (SpUser.checkLogin()) {
            setAction("退出登录", v -> {
                SpUser.saveUserInfo(null);
                SpToken.saveToken("");
                EventBusHelper.post(new LoginStatusEvent(false));
                finish();
            });
        }
    }
}
