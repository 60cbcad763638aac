/*
 * Shows the feedback page whose only button opens the signed-in user's feedback history in
 * H5Activity.
 */
package com.pritania.activity;

import android.content.Intent;

import com.pritania.activity.SimplePageActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.config.Constant;

/**
 * 意见反馈: the feedback page of the customer service.
 */
public class FeedbackActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("意见反馈", "您的反馈我们会尽快处理");
        // The history URL is the feedback-record base URL with the current user's id appended
        // directly, with no separator added.
        setAction("查看反馈记录", v -> startActivity(new Intent(this, H5Activity.class)
                .putExtra(H5Activity.KEY_URL, Constant.URL_FEEDBACK_RECORD + SpUser.getUserInfo().getId())));
    }
}
