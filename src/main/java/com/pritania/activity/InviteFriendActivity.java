/*
 * Shows the invite page, whose button opens the share flow for this activity.
 */
package com.pritania.activity;

import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.activity.SimplePageActivity;

/**
 * 邀请好友: shares the app with friends.
 */
public class InviteFriendActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        setPage("邀请好友", "邀请好友一起领福利");
        // The listener gets this activity together with a true flag.
        setAction("立即邀请", v -> UmSharePlug.getInstance().share(this, new UmShareListener(this, true)));
    }
}
