package com.pritania.activity;

import android.view.View;

import com.pritania.R;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.activity.SimplePageActivity;
import com.pritania.fragment.MyLuckDrawFragment;

/**
 * 我的背包: the points and activity the user holds, and the luck draws won (or joined).
 */
public class MyBagActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("我的背包", "迷你点：" + SpScore.getNoZeroScoreStr() + "\n活跃度：" + SpActive.getActive());
        setAction("我参与的抽奖", v -> showDraws(1));
        showDraws(0);
    }

    /** MyLuckDrawFragment's lists: 1 the draws joined, any other id the draws won. */
    private void showDraws(int id) {
        mRvList.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_page, MyLuckDrawFragment.newInstance(id)).commitAllowingStateLoss();
    }
}
