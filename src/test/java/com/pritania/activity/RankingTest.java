package com.pritania.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.util.RankingSchemeHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("ranking-" + System.nanoTime());
    }

    private static <T extends DialogFragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        Backend.settle(1);
        return type.cast(Screens.dialogs(activity).stream().filter(type::isInstance).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName())));
    }

    @Test
    public void theInviteTextIsCopiedAndAFriendsScreenOffersToHelp() {
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new android.content.Intent().putExtra("id", 7).putExtra("pid", 101)).setup().get();
        Backend.settle(1);
        queue.findViewById(R.id.tv_action).performClick();
        find(queue, RankingCopyDialog.class);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(RankingSchemeHelper.helpText(7)));
        Screens.tap(queue, "粘贴给QQ好友");
        assertEquals("未安装QQ", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());

        // the friend opens the app with the text on the clipboard
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RankingHelpDialog help = find(screen, RankingHelpDialog.class);
        help.getView().findViewById(R.id.tv_ranking_help_confirm).performClick();
        Backend.waitFor(() -> Screens.dialogs(screen).stream().anyMatch(d -> d instanceof RankingHelpResultDialog));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
    }

    @Test
    public void withoutAHelpCodeNothingIsOffered() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        ClockInActivity screen = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        Backend.settle(1);
        assertTrue(Screens.dialogs(screen).isEmpty());
    }

    private static String content(SimplePageActivity queue) {
        return ((android.widget.TextView) queue.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void theQueueShowsThePlaceWhichTheSprintCardMovesToTheFront() {
        Backend.queueExchange("101");
        Backend.queueExchange("102");
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new android.content.Intent().putExtra("id", 2).putExtra("pid", 102)).setup().get();
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 2 位"));
        queue.findViewById(R.id.tv_use_sprint_card).performClick();
        find(queue, com.pritania.dialog.RankingUseRushCardRemindDialog.class);
        Screens.tap(queue, "立即使用");
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 1 位"));
    }

    @Test
    public void anExchangeNoLongerQueuedEndsTheQueue() {
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new android.content.Intent().putExtra("id", 9).putExtra("pid", 999)).setup().get();
        Backend.waitFor(() -> content(queue).equals("排队已结束"));
        // the end animation plays once, then the queue screen closes
        Backend.waitFor(queue::isFinishing);
    }

    @Test
    public void theExchangeRecordsListTheQueuedExchanges() {
        Backend.queueExchange("101");
        Backend.queueExchange("301");
        com.pritania.core.zero_bidding.exchange.NewExchangeActivity records =
                Robolectric.buildActivity(com.pritania.core.zero_bidding.exchange.NewExchangeActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rv_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aBidIsCountedAndMainStartsTheBiddingServiceAndGuide() {
        com.pritania.core.zero_bidding.ZeroBiddingActivity bidding = Robolectric.buildActivity(com.pritania.core.zero_bidding.ZeroBiddingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView products = bidding.findViewById(R.id.rv_list);
        Backend.waitFor(() -> products.getAdapter().getItemCount() == 4 && "暂无竞拍商品".equals(((android.widget.TextView) bidding.findViewById(R.id.tv_content)).getText().toString()));
        products.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> "竞拍中的商品：1".equals(((android.widget.TextView) bidding.findViewById(R.id.tv_content)).getText().toString()));

        com.pritania.cache.SpGuide.setGuide(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(org.robolectric.Shadows.shadowOf(main).getNextStartedService().getComponent().getClassName()
                .equals(com.pritania.core.zero_bidding.MyBiddingService.class.getName()));
        Backend.waitFor(() -> main.findViewById(R.id.cl_guide_bidding_my).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.cl_guide_bidding_my).performClick();
        Backend.settle(1);
        main.findViewById(R.id.cl_guide_exchange_bidding_record).performClick();
        assertTrue(com.pritania.cache.SpGuide.isGuideExchangeBidding());
    }

    private static FragmentCompoundActivity drawPieces(int queueId) {
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new android.content.Intent().putExtra("id", queueId).putExtra("pid", 101)).setup().get();
        Backend.settle(1);
        queue.findViewById(R.id.tv_draw_fragment).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(queue).peekNextStartedActivity() != null);
        FragmentCompoundActivity pieces = Robolectric.buildActivity(FragmentCompoundActivity.class,
                org.robolectric.Shadows.shadowOf(queue).getNextStartedActivity()).setup().get();
        Backend.settle(1);
        return pieces;
    }

    @Test
    public void queuedExchangesSwappedForPiecesCompoundIntoANewExchange() {
        Backend.queueExchange("101");
        Backend.queueExchange("101");
        Backend.queueExchange("101");
        FragmentCompoundActivity pieces = drawPieces(1);
        assertTrue(content(pieces).contains("已收集碎片 3/9"));
        assertTrue(pieces.findViewById(R.id.tv_action).getVisibility() != android.view.View.VISIBLE);
        drawPieces(2);
        pieces = drawPieces(3);
        assertTrue(content(pieces).contains("已收集碎片 9/9"));
        pieces.findViewById(R.id.tv_action).performClick();
        FragmentCompoundActivity compound = pieces;
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(compound).peekNextStartedActivity() != null);
        assertEquals(com.pritania.core.zero_bidding.exchange.NewExchangeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(compound).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, backend.BackendServer.user(com.pritania.cache.token.SpToken.getToken()).get("exchanges"));
    }

    @Test
    public void anOldVersionRefundIsAnnouncedAndLeadsToTheHistory() {
        backend.BackendServer.oldVersionExchange(com.pritania.cache.token.SpToken.getToken(), 101, 300);
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new android.content.Intent().putExtra("id", 1).putExtra("pid", 101)).setup().get();
        Backend.waitFor(() -> Screens.dialogs(queue).stream().anyMatch(d -> d instanceof com.pritania.dialog.RankingHistoryDialog));
        Screens.tap(queue, "立即领取");
        assertEquals(ExchangeHistoryActivity.class.getName(), org.robolectric.Shadows.shadowOf(queue).getNextStartedActivity().getComponent().getClassName());
    }
}
