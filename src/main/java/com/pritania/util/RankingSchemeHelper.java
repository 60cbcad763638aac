package com.pritania.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pritania.BaseActivity;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.plugs.NormalCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The help code of the exchange queue: the invite text that RankingCopyDialog copies carries the
 * queue id as "助力码¥id¥". A screen that resumes with such a text on the clipboard offers to help.
 */
public class RankingSchemeHelper {
    private static final Pattern CODE = Pattern.compile("助力码¥(\\d+)¥");

    /** The invite text for a queue. */
    public static String helpText(int queueId) {
        return "我正在排队兑换福利，复制这段话打开APP帮我助力吧！助力码¥" + queueId + "¥";
    }

    public static void getRankingHelpCode(BaseActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        Matcher matcher = CODE.matcher(text == null ? "" : text);
        if (!matcher.find()) {
            return;
        }
        // the code is offered once
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        int id = Integer.parseInt(matcher.group(1));
        RankingHelpDialog dialog = new RankingHelpDialog(id, "", "好友", "看视频助力");
        dialog.setNormalCallBack(new NormalCallBack() {
            @Override
            public void onCall() {
                new RankingHelpResultDialog(id, "", "助力成功", "完成任务可获得更多奖励", "去完成")
                        .show(activity.getSupportFragmentManager(), "ranking_help_result");
            }

            @Override
            public void onError(String error) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ranking_help");
    }
}
