/*
 * Shows the user's place in the exchange queue for the exchange id passed in the intent. On open
 * it loads the place and checks the history for points to refund. It also adds three actions:
 * inviting helpers, swapping the exchange for a piece draw, and using a sprint card. The place is
 * reloaded after a sprint card is used. When the exchange is no longer in the list, the end dialog
 * closes the page.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.toast.ToastUtil;
import com.pritania.R;
import com.pritania.activity.SimplePageActivity;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingEndDialog;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingUseRushCardRemindDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.CommonCallBack;
import com.pritania.model.ExchangeModel;
import com.pritania.model.FragmentModel;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.util.RankingSchemeHelper;

/**
 * 排队: the place of the user in the exchange queue of one product, with the sprint card and the invite to help.
 */
public class RankingActivity extends SimplePageActivity {

    @Override
    protected void initPage() {
        // The exchange id defaults to 0 without the extra, and every action below uses it.
        int id = getIntent().getIntExtra(KEY_ID, 0);
        setPage("排队兑换", "");
        showPlace(id);
        showRefund();
        // The dialog shows help text built from the exchange id.
        setAction("邀请好友助力", v -> new RankingCopyDialog(RankingSchemeHelper.helpText(id)).show(getSupportFragmentManager(), "ranking_copy"));
        // the queued exchange can be swapped for a draw of its product's puzzle pieces
        addLink(R.id.tv_draw_fragment, "换碎片抽奖", v -> FragmentModel.getInstance().drawFragment(id, new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean bean) {
                // The page opens the compound page for the product of the drawn piece, then closes
                // because the queued exchange was used up.
                FragmentCompoundActivity.start(RankingActivity.this, bean.getPid(), "ranking");
                finish();
            }

            @Override
            public void onError() {
            }
        }));
        // Both links are inserted at index 2, so this later link ends up above the piece-draw
        // link.
        addLink(R.id.tv_use_sprint_card, "使用疾跑卡", v -> {
            RankingUseRushCardRemindDialog dialog = new RankingUseRushCardRemindDialog("确定使用疾跑卡吗？使用后排名将提前");
            // The card is used only after the dialog is confirmed. The place is then fetched
            // again, because it should have moved.
            dialog.setListener(() -> RankingModel.getInstance().useSprintCard(id, () -> {
                ToastUtil.show("疾跑卡使用成功");
                showPlace(id);
            }));
            dialog.show(getSupportFragmentManager(), "rush_card");
        });
    }

    /** A tappable line under the queue place. */
    private void addLink(int id, String text, View.OnClickListener listener) {
        TextView link = new TextView(this);
        link.setId(id);
        link.setText(text);
        // Padding is in raw pixels, not dp.
        link.setPadding(48, 24, 48, 24);
        link.setOnClickListener(listener);
        ((ViewGroup) mTvContent.getParent()).addView(link, 2);
    }

    /** The user's place in the queue of the exchange, or the end of the queue. */
    private void showPlace(int id) {
        ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean bean) {
                // The place counts waiting records (status 0) up to and including the matching
                // one. For example, statuses 0, 1, 0 with the match third give place 2.
                int place = 0;
                for (MyExchangeBean.ExchangeRecord record : bean.getList()) {
                    if (record.getStatus() == 0) {
                        place++;
                    }
                    if (record.getId() == id) {
                        mTvContent.setText(record.getName() + "\n当前排队第 " + place + " 位");
                        return;
                    }
                }
                // If no record matches, the queue is treated as ended. The dialog gets the list
                // size and the total count of waiting records.
                mTvContent.setText("排队已结束");
                RankingEndDialog end = new RankingEndDialog("welfare_go_draw.svga", String.valueOf(bean.getList().size()), String.valueOf(place));
                end.setListener(() -> finish());
                end.show(getSupportFragmentManager(), "ranking_end");
            }

            @Override
            public void onError() {
                mTvContent.setText("排队信息获取失败");
            }
        });
    }

    /** The points of the old version's exchanges still to refund are announced; the history claims them. */
    private void showRefund() {
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void OnExchangeHistoryInfo(ExchangeHistoryBean bean) {
                // Only records with status 1 are summed. For example, 10 and 20 at status 1 plus 5
                // at status 0 give 30.
                double refund = 0;
                for (ExchangeHistoryBean.ListDTO record : bean.getList()) {
                    if (record.getStatus() == 1) {
                        refund += record.getIntegral();
                    }
                }
                // The dialog appears only when something is left to refund, and its button opens
                // the exchange history.
                if (refund > 0) {
                    RankingHistoryDialog dialog = new RankingHistoryDialog(refund);
                    dialog.setOnnKnowListener(() -> startActivity(new Intent(RankingActivity.this, ExchangeHistoryActivity.class)));
                    dialog.show(getSupportFragmentManager(), "ranking_history");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private static final String KEY_ID = "id";
    /**
     * Stored by start but not read by this page.
     */
    private static final String KEY_PID = "pid";

    public static void start(Context context, int id, int pid) {
        context.startActivity(new Intent(context, RankingActivity.class).putExtra(KEY_ID, id).putExtra(KEY_PID, pid));
    }
}
