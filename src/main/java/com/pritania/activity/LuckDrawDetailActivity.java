package com.pritania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WinSecondPrizePeopleAdapter;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.util.ImageUtils;
import com.pritania.widget.ImageViewTopCorner6s;

/**
 * 抽奖详情: the prizes of one lucky draw, its entry limit, participants and helpers; joining it and
 * inviting friends to help.
 */
public class LuckDrawDetailActivity extends BaseActivity {
    private static final String KEY_BEAN = "bean";

    TextView mTvTitleName;
    Toolbar mToolbar;
    ImageViewTopCorner6s mIvLogo;
    TextView mTvFirstPrize;
    TextView mTvSecondPrize;
    TextView mTvCountLimit;
    TextView mTvTip;
    TextView mTvPartakeNum;
    Button mBtnLuckDraw;
    RecyclerView mRvPeople;
    RecyclerView mRvHelpPeople;
    TextView mTvHelpNum;
    RelativeLayout mRlInviteFriend;
    TextView mBtnInviteFriend;

    private LuckDrawInfoBean mBean;

    public static void start(BaseActivity activity, LuckDrawInfoBean bean) {
        activity.startActivity(new Intent(activity, LuckDrawDetailActivity.class).putExtra(KEY_BEAN, bean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw_detail;
    }

    @Override
    protected void initLayout() {
        mBean = (LuckDrawInfoBean) getIntent().getSerializableExtra(KEY_BEAN);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("抽奖详情");
        mRvPeople.setLayoutManager(new LinearLayoutManager(this));
        mRvHelpPeople.setLayoutManager(new LinearLayoutManager(this));
        mRvPeople.setAdapter(new WinSecondPrizePeopleAdapter());
        mRvHelpPeople.setAdapter(new WinSecondPrizePeopleAdapter());
        if (mBean == null) {
            finish();
            return;
        }
        ImageUtils.loadImgByUrl(mIvLogo, mBean.getImg());
        mTvFirstPrize.setText("一等奖：" + mBean.getFirstPrize());
        mTvSecondPrize.setText("二等奖：" + mBean.getSecondPrize());
        mTvCountLimit.setText("满" + mBean.getLimitCount() + "人开奖");
        mTvHelpNum.setText("已有" + mBean.getHelpNum() + "位好友助力");
        showPartake();
    }

    private void showPartake() {
        mTvPartakeNum.setText("已有" + mBean.getPartakeNum() + "人参与");
        mTvTip.setText(mBean.isPartake() ? "您已参与本次抽奖，邀请好友助力可提高中奖率" : "参与抽奖，赢取大奖");
        mBtnLuckDraw.setText(mBean.isPartake() ? "已参与" : "立即参与");
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_luck_draw:
                if (!mBean.isPartake()) {
                    mBean.setPartake(true);
                    mBean.setPartakeNum(mBean.getPartakeNum() + 1);
                    showPartake();
                    ToastUtil.show("参与成功");
                }
                break;
            case R.id.btn_invite_friend:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
            case R.id.tv_more_luck_draw:
            case R.id.tv_show_all_people:
                finish();
                break;
            default:
                break;
        }
    }
}
