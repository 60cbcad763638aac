/*
 * Shows today's clock-in state and, if it is not yet done, a button that records it and updates
 * the page in place.
 */
package com.pritania.activity;

import android.view.View;

import com.pritania.activity.SimplePageActivity;
import com.pritania.cache.clockin.SpClockIn;

/**
 * 每日打卡: today's clock-in.
 */
public class ClockInActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("每日打卡", SpClockIn.isClockInToday() ? "今天已打卡，明天再来哦~" : "今天还没有打卡");
        if (!SpClockIn.isClockInToday()) {
            setAction("立即打卡", v -> {
                SpClockIn.clockIn();
                setPage("每日打卡", "今天已打卡，明天再来哦~");
                // The button is hidden so it cannot be tapped again.
                mTvAction.setVisibility(View.GONE);
            });
        }
    }
}
