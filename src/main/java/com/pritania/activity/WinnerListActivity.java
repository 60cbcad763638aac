/*
 * Shows the result of one draw: the first-prize text, avatar and masked winner name, then the
 * second-prize winners in a three-column grid, followed by an interstitial ad. Both the draw info
 * and the winner list reach the screen as Serializable intent extras that start() puts in and
 * initLayout() reads back by the same keys.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.entity.OutDrawInfoBean;
import com.pritania.entity.WinnerListBean;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerListActivity extends BaseActivity {
    @BindView(R.id.iv_win_first_prize_people)
    CircleImageView mIvWinFirstPrizePeople;
    @BindView(R.id.tv_win_first_prize_people)
    TextView mTvWinFirstPrizePeople;
    @BindView(R.id.rv_second_prize)
    RecyclerView mRvSecondPrize;
    @BindView(R.id.tv_win_first_prize)
    TextView mTvWinFirstPrize;
    @BindView(R.id.tv_win_second_prize)
    TextView mTvWinSecondPrize;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    private WinnerListBean mWinnerListBean;
    private OutDrawInfoBean.DrawInfoBean mDrawInfoBean;
    public static String KEY_WINNER_LIST = "KEY_WINNER_LIST";
    public static String KEY_DRAW_INFO = "KEY_DRAW_INFO";

    /**
     * The preferred way to open the screen, because initLayout() reads both extras without
     * checking them.
     */
    public static void start(BaseActivity activity, WinnerListBean winnerListBean, OutDrawInfoBean.DrawInfoBean drawInfoBean) {
        activity.startActivity(new Intent(activity, WinnerListActivity.class).putExtra(KEY_WINNER_LIST, winnerListBean).putExtra(KEY_DRAW_INFO, drawInfoBean));

    }

    @Override
    protected void initLayout() {
        // Reads back what start() stored under the same keys, before any view is filled.
        mWinnerListBean = (WinnerListBean) getIntent().getSerializableExtra(KEY_WINNER_LIST);
        mDrawInfoBean = (OutDrawInfoBean.DrawInfoBean) getIntent().getSerializableExtra(KEY_DRAW_INFO);

        initToolbar();
        mTvWinFirstPrize.setText("奖品："+mDrawInfoBean.getFirstPrize()+" x"+ mDrawInfoBean.getFirstPrizeCount() +"名");
        ImageUtils.loadImgByUrl(mIvWinFirstPrizePeople, mDrawInfoBean.getFirstImg());
        // The first-prize name goes through DesensitizationUtils before it is shown; the
        // second-prize names are handled by the adapter.
        mTvWinFirstPrizePeople.setText(DesensitizationUtils.getShowName(mDrawInfoBean.getFirstName()));
        mTvWinSecondPrize.setText("奖品："+ mDrawInfoBean.getSecondPrize() +" x"+ mDrawInfoBean.getSecondPrizeCount() +"名");
        WinSecondPrizePeopleAdapter adapter = new WinSecondPrizePeopleAdapter();
        mRvSecondPrize.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSecondPrize.setAdapter(adapter);
        // The adapter receives the winner list only after the layout manager is set, which keeps
        // the grid at three columns.
        adapter.setNewData(mWinnerListBean.getList());

        // Passes no callback, so nothing happens on this screen when the ad closes.
        AdManage.getInstance().showInsertAd(this, null);
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTvTitleName.setText("中奖者名单");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_winner_list;
    }


}
