/*
 * Builds the wish page on SimplePageActivity. The text passed to start is shown as the content,
 * and an input field is inserted in code as the second child of the content text's parent. The
 * action button records today's wish.
 */
package com.pritania.core.wish_list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrotro.toast.ToastUtil;
import com.pritania.cache.SpWishList;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.activity.SimplePageActivity;

/**
 * 许愿: makes the wish of today, whose reward the mine tab then offers.
 */
public class EditWishActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("许个愿望吧", getIntent().getStringExtra(KEY_WISH));
        EditText input = new EditText(this);
        input.setHint("写下你的愿望");
        ((ViewGroup) mTvContent.getParent()).addView(input, 1);
        setAction("许愿", v -> {
            // A blank or whitespace-only wish is refused with a toast, and nothing is stored.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                ToastUtil.show("请写下你的愿望~");
                return;
            }
            // The flag is stored before the event is posted, so listeners reacting to
            // DailyTaskStatusEvent already read today's wish as made.
            SpWishList.addTodayWish(true);
            EventBusHelper.post(new DailyTaskStatusEvent());
            finish();
        });
    }

    private static final String KEY_WISH = "wish";

    public static void start(Context context, String wish) {
        context.startActivity(new Intent(context, EditWishActivity.class).putExtra(KEY_WISH, wish));
    }
}
