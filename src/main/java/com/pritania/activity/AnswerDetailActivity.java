/*
 * Runs one timed quiz round. It fetches a question list for the category type passed in the
 * intent, then shows the questions one at a time, each with a 10-second countdown. A single
 * Handler drives both the per-second countdown and the one-second pause (message 101) before the
 * next question; each tick is tagged with the index of the question it belongs to. answer() and a
 * timeout both advance curIndex, which makes the previous question's pending ticks stop matching.
 * After the last question it opens AnswerResultActivity with the number of correct answers and the
 * total, then closes.
 */
package com.pritania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.AnswerAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.QuestionBean;
import com.pritania.util.ImageUtils;
import com.pritania.util.ScreenUtil;
import com.pritania.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AnswerDetailActivity extends BaseActivity {


    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.answer_tv_title_question)
    TextView answer_tv_title_question;
    @BindView(R.id.answer_tv_title_index)
    TextView answer_tv_title_index;
    @BindView(R.id.cl_answer_question)
    ConstraintLayout mClAnswerQuestion;
    @BindView(R.id.free_answer_iv_head)
    ImageView free_answer_iv_head;
    @BindView(R.id.free_answer_tv_gold)
    TextView free_answer_tv_gold;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    //现在到第几题
    int curIndex = 0;

    //回答正确了几题
    int success;
    /**
     * Rebuilt for every question from that question's options.
     */
    AnswerAdapter adapter;

    /**
     * Question on screen; its getAnswer value serves both as the correct option and as that
     * option's adapter position.
     */
    QuestionBean.Question curQue;

    //现在我选择的哪个选项，-1表示没选
    int myAnswer = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_free_answer_detail;
    }

    @Override
    protected void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing type arrives as -1 and is still sent in the request.
        getData(getIntent().getIntExtra("type", -1));

        if (SpUser.checkLogin()){
            ImageUtils.loadImg(free_answer_iv_head, SpUser.getUserInfo().getIconUrl());
        }

        // The points are shown once here and are not updated during the round.
        free_answer_tv_gold.setText(String.format("迷你点:%s", ScoreManager.getInstance().getScoreStr()));

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClAnswerQuestion.getLayoutParams();
        // The question card is fixed at 78% of the screen width, for example 842 px on a 1080 px
        // screen.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth() * 0.78);
        mClAnswerQuestion.setLayoutParams(layoutParams);
        InfoFlowAdHelper.initAd(this, mFlAd);
    }


    /**
     * The loading dialog stays until either callback runs. A network error, a code other than 1 or
     * missing data shows a toast and closes the screen without starting a round.
     */
    private void getData(int type) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        //获取题目
        Map m = new HashMap();
        // The uid and type go in the query string; the body map is empty.
        MyHttpUtil.postPromisus(Constant.GET_PK_QUES + StringUtil.append("?uid=", SpUser.getUserInfo().getId(), "&type=", type), m).execute(new ClassCallBack<QuestionBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                //获取失败，提示一下
                ToastUtil.show("获取题目失败，请重试");
                finish();
            }

            @Override
            public void onResponse(QuestionBean response, int id) {
                loadingDialog.cancel();
                if (response == null || response.getCode() != 1 || response.getData() == null) {
                    //获取失败，提示一下
                    ToastUtil.show("获取题目失败，请重试");
                    finish();
                    return;
                }
                // questions is set only here, and refreshQuestion first runs right after it, so
                // the countdown that later calls refreshQuestion again always finds it set.
                questions = response.getData();
                refreshQuestion();
            }
        });
    }

    private QuestionBean.Data questions;

    private void refreshQuestion() {
        // Ends the round once every question is used; an empty list goes straight to the result
        // screen with a total of 0.
        if (curIndex >= questions.getQuestion_list().size()) {
            startActivity(new Intent(this, AnswerResultActivity.class).putExtra("success", success).putExtra("total", questions.getQuestion_list().size()));
            finish();
            return;
        }
        // Resetting to -1 lets answer() accept a tap again, undoing the previous answer or the -2
        // set on timeout.
        myAnswer = -1;
        curQue = questions.getQuestion_list().get(curIndex);

        if (answer_tv_title_index != null) {
            answer_tv_title_index.setText(String.format("第%d题", curIndex + 1));
        }
        if (answer_tv_title_question != null) {
            if (curQue != null && !TextUtils.isEmpty(curQue.getQuestion())) {
                answer_tv_title_question.setText(curQue.getQuestion());
            }
        }

        adapter = new AnswerAdapter(this, curQue);
        //设置适配器
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        //开始本题的10秒倒计时
        Message msg = mHandler.obtainMessage();
        msg.what = curIndex;
        msg.arg1 = 10;
        mHandler.sendMessage(msg);
    }

    //回答
    public void answer(int i) {
        // Only the first tap per question counts; the -2 set on timeout also blocks taps.
        if (myAnswer != -1)
            return;
        myAnswer = i;
        // Options are found by adapter position, so the correct option's row is the one at
        // position getAnswer().
        View holder = recyclerView.getLayoutManager().findViewByPosition(curQue.getAnswer());
        TextView item = holder.findViewById(R.id.tv_label);
        ImageView cb = holder.findViewById(R.id.iv_result);
        //标记正确答案
        cb.setImageResource(R.mipmap.dadui);
        item.setBackgroundResource(R.drawable.shape_round_00bf60_20);
        item.setTextColor(getResources().getColor(R.color.white));
        // Example: the answer is 2 and the user taps 0, so row 2 turns green, row 0 turns red and
        // success stays unchanged.
        if (i != curQue.getAnswer()) {
            View holder_node = recyclerView.getLayoutManager().findViewByPosition(i);
            TextView item_node = holder_node.findViewById(R.id.tv_label);
            ImageView cb_node = holder_node.findViewById(R.id.iv_result);
            cb_node.setImageResource(R.mipmap.dacuo);
            item_node.setBackgroundResource(R.drawable.shape_round_ee4848_20);
            item_node.setTextColor(getResources().getColor(R.color.white));
        } else {
            success++;
        }
        // Advancing curIndex before the pause makes this question's still-queued tick stop
        // matching, which ends its countdown.
        curIndex++;
        // Message 101 shows the next question one second later, leaving the marks visible for that
        // second.
        mHandler.sendEmptyMessageDelayed(101, 1000);
    }

    /**
     * Countdown ticks use the question index as what, and 101 means "show the next question".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Example: question 0's ticks have what 0. Once answer() sets curIndex to 1, the
                // next tick with what 0 is dropped.
                if (msg.what == curIndex) {
                    // The counter displays 10 down to 0; the tick carrying -1 is the timeout,
                    // about 11 seconds after the question appeared.
                    if (msg.arg1 < 0) {
                        //超时，进入下一题
                        // a timed-out question takes no taps during the pause before the next one
                        myAnswer = -2;
                        // A timeout counts as a wrong answer because success is not incremented.
                        curIndex++;
                        mHandler.sendEmptyMessageDelayed(101, 1000);
                        return;
                    }

                    if (tv_time != null && msg != null) {
                        tv_time.setText(String.valueOf(msg.arg1));
                    }
                    // Schedules the next tick one second later, with the same index and one second
                    // less.
                    Message newMsg = mHandler.obtainMessage();
                    newMsg.what = curIndex;
                    newMsg.arg1 = msg.arg1 - 1;
                    mHandler.sendMessageDelayed(newMsg, 1000);
                } else if (msg.what == 101) {
                    refreshQuestion();
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so a failure in one message does not leave
                // handleMessage.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending ticks and any queued 101, so neither refreshQuestion nor the result
        // screen runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
