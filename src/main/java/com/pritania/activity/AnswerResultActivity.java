package com.pritania.activity;

import com.pritania.activity.SimplePageActivity;

/**
 * 答题结果: how many answers of the round were right.
 */
public class AnswerResultActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        int success = getIntent().getIntExtra("success", 0);
        setPage("答题结果", "本轮答对 " + success + " 题");
        setAction("继续答题", v -> finish());
    }
}
