/*
 * Runs the one-line game as a level counter stored in UserInfo, where the stored level is
 * zero-based.
 */
package com.pritania.activity;

import com.pritania.cache.user.UserInfo;
import com.pritania.activity.SimplePageActivity;

/**
 * 一笔画: the one-line game, level by level.
 */
public class OneLineActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("一笔画", "当前关卡：" + (UserInfo.getGameLevel() + 1));
        setAction("完成本关", v -> {
            // For example, a stored level of 0 shows 当前关卡：1. After the tap, 1 is stored and 2 is
            // shown.
            UserInfo.setGameLevel(UserInfo.getGameLevel() + 1);
            setPage("一笔画", "当前关卡：" + (UserInfo.getGameLevel() + 1));
        });
    }
}
