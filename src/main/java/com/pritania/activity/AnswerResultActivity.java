package com.pritania.activity;

import com.lanrotro.advertisement.AdManage;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;

import java.util.Random;

/**
 * 答题结果: how many answers of the round were right. As the quiz's rules say, each right answer
 * earns points, a round all right earns a surprise too, and a video doubles the points at random.
 */
public class AnswerResultActivity extends SimplePageActivity {
    /** 每答对1题的迷你点 */
    private static final int SCORE_PER_ANSWER = 20;
    /** 全部答对的惊喜奖励 */
    private static final int SCORE_ALL_RIGHT = 100;

    @Override
    protected void initPage() {
        int success = getIntent().getIntExtra("success", 0);
        int total = getIntent().getIntExtra("total", 0);
        boolean allRight = total > 0 && success == total;
        setPage("答题结果", "本轮答对 " + success + " 题" + (allRight ? "，全部答对！" : ""));
        setAction("继续答题", v -> finish());
        int score = success * SCORE_PER_ANSWER + (allRight ? SCORE_ALL_RIGHT : 0);
        if (score > 0) {
            ScoreModel.getInstance().addScore(this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean ->
                    DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), bean.getRewardScore(), allRight ? "全部答对，获得惊喜奖励" : "",
                            new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    doubleUp(bean.getRewardScore());
                                }
                            }));
        }
    }

    /** The video adds the points once or twice more: doubled or tripled at random. */
    private void doubleUp(double score) {
        AdManage.getInstance().showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                double more = score * (1 + new Random().nextInt(2));
                ScoreModel.getInstance().addScore(AnswerResultActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(more), ScoreModel.TYPE_SCORE_1,
                        bean -> DialogUtil.showLoopDialog(AnswerResultActivity.this, getSupportFragmentManager(), bean.getRewardScore()));
            }
        });
    }
}
