package com.pritania.activity;

import android.content.Context;
import android.content.Intent;

import com.pritania.cache.user.UserInfo;
import com.pritania.model.bean.UserCard;
import com.pritania.activity.SimplePageActivity;

/**
 * 碎片合成: the puzzle pieces collected for one product.
 */
public class FragmentCompoundActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        int pid = getIntent().getIntExtra(KEY_PID, 0);
        UserCard card = UserInfo.getCard();
        setPage("碎片合成", card == null ? "还没有收集碎片" : "已收集碎片 " + card.getCount() + " 个");
        setAction("去收集碎片", v -> startActivity(new Intent(this, CardCollectActivity.class).putExtra(KEY_PID, pid)));
    }

    private static final String KEY_PID = "pid";

    public static void start(Context context, int pid, String from) {
        context.startActivity(new Intent(context, FragmentCompoundActivity.class).putExtra(KEY_PID, pid));
    }
}
