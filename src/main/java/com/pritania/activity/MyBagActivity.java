package com.pritania.activity;

import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.activity.SimplePageActivity;

/**
 * 我的背包: the points and activity the user holds.
 */
public class MyBagActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("我的背包", "迷你点：" + SpScore.getNoZeroScoreStr() + "\n活跃度：" + SpActive.getActive());
    }
}
