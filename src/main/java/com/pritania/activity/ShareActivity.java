package com.pritania.activity;

import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.activity.SimplePageActivity;

/**
 * 分享: shares the app to claim the critical-hit prize.
 */
public class ShareActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("分享领取", "分享给好友即可领取奖励");
        setAction("立即分享", v -> UmSharePlug.getInstance().share(this, new UmShareListener(this, true)));
    }
}
