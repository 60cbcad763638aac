/*
 * Shows one lucky draw from the LuckDrawInfoBean passed in the intent: its prizes, entry limit,
 * participant count, helper count and whether the user has joined. initLayout fills the static
 * prize fields and then calls showPartake. showPartake renders the join state and asks the backend
 * for the participant and helper lists. Joining through takeDraw replaces mBean with the backend's
 * answer and runs showPartake again, so the state fields and the lists are refreshed together.
 */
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
import com.pritania.entity.DrawUsersBean;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ImageUtils;
import com.pritania.widget.ImageViewTopCorner6s;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 抽奖详情: the prizes of one lucky draw, its entry limit, participants and helpers; joining it and
 * inviting friends to help.
 */
public class LuckDrawDetailActivity extends BaseActivity {
    /**
     * Key under which start stores the draw as a Serializable extra.
     */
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
    /**
     * Two adapters of the same type: the first holds the participants and the second holds the
     * helpers.
     */
    private final WinSecondPrizePeopleAdapter mPeopleAdapter = new WinSecondPrizePeopleAdapter();
    private final WinSecondPrizePeopleAdapter mHelpPeopleAdapter = new WinSecondPrizePeopleAdapter();

    public static void start(BaseActivity activity, LuckDrawInfoBean bean) {
        activity.startActivity(new Intent(activity, LuckDrawDetailActivity.class).putExtra(KEY_BEAN, bean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw_detail;
    }

    @Override
    protected void initLayout() {
        // Everything below depends on this bean. It is the only source of the draw id for both
        // backend calls.
        mBean = (LuckDrawInfoBean) getIntent().getSerializableExtra(KEY_BEAN);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("抽奖详情");
        mRvPeople.setLayoutManager(new LinearLayoutManager(this));
        mRvHelpPeople.setLayoutManager(new LinearLayoutManager(this));
        mRvPeople.setAdapter(mPeopleAdapter);
        mRvHelpPeople.setAdapter(mHelpPeopleAdapter);
        // The adapters are attached before this check, so a missing bean still leaves both lists
        // set up before the page closes.
        if (mBean == null) {
            finish();
            return;
        }
        ImageUtils.loadImgByUrl(mIvLogo, mBean.getImg());
        mTvFirstPrize.setText("一等奖：" + mBean.getFirstPrize());
        mTvSecondPrize.setText("二等奖：" + mBean.getSecondPrize());
        // For example, a limit of 100 reads 满100人开奖.
        mTvCountLimit.setText("满" + mBean.getLimitCount() + "人开奖");
        showPartake();
    }

    /** The participants and helpers of the draw, as the backend keeps them. */
    private void showPeople() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mBean.getDrawId()));
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_DRAW_USERS, params).execute(new ClassCallBack<Result<DrawUsersBean>>() {
            @Override
            public void onResponse(Result<DrawUsersBean> response, int id) {
                // Only a success code of 1 with a body updates the lists. A null mRvPeople skips
                // the update, and errors are silently ignored.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null && mRvPeople != null) {
                    mPeopleAdapter.setList(response.getResultBody().getList());
                    mHelpPeopleAdapter.setList(response.getResultBody().getHelpers());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void showPartake() {
        // The counts come from mBean as it stands. After takeDraw they are the backend's fresh
        // numbers.
        mTvHelpNum.setText("已有" + mBean.getHelpNum() + "位好友助力");
        showPeople();
        mTvPartakeNum.setText("已有" + mBean.getPartakeNum() + "人参与");
        // The tip and the button label both depend on isPartake. Joined users see 已参与 and are
        // asked to invite helpers.
        mTvTip.setText(mBean.isPartake() ? "您已参与本次抽奖，邀请好友助力可提高中奖率" : "参与抽奖，赢取大奖");
        mBtnLuckDraw.setText(mBean.isPartake() ? "已参与" : "立即参与");
    }

    /** Joins the draw on the backend, which answers the draw as it now stands. */
    private void takeDraw() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mBean.getDrawId()));
        MyHttpUtil.postWithToken(HttpAPI.URL_TAKE_DRAW, params).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                // A null response shows no toast at all.
                if (response == null) {
                    return;
                }
                if (response.getResultCode() == 1 && response.getResultBody() != null && mTvTip != null) {
                    // The backend answers the draw as it now stands, so the whole bean is replaced
                    // rather than patched.
                    mBean = response.getResultBody();
                    showPartake();
                }
                // The backend's message is toasted whether or not the join succeeded.
                ToastUtil.show(response.getResultMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_luck_draw:
                // Once joined, tapping the button does nothing, so a second join request is never
                // sent from here.
                if (!mBean.isPartake()) {
                    takeDraw();
                }
                break;
            case R.id.btn_invite_friend:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
            case R.id.tv_more_luck_draw:
            // Both links just close this page and return to the previous screen.
            case R.id.tv_show_all_people:
                finish();
                break;
            default:
                break;
        }
    }
}
