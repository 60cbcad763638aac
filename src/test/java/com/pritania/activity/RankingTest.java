/*
 * Robolectric tests of the exchange queue screen and its help codes, run against a backend that is
 * started once for the class. Before each test a fresh guest is logged in. Each test queues
 * exchanges through Backend, reads the server's id for the newest one with lastExchangeId, and
 * opens RankingActivity with that id and a product id as the "id" and "pid" extras. The screens
 * are driven by tapping labelled text or view ids. Results are read from the tv_content status
 * line, the latest toast, the clipboard, the shown dialogs or the server's per-user map. Help
 * codes travel through the clipboard: the invite copied on the queue screen is what MainActivity,
 * launched later, is expected to read and offer as help.
 */
package com.pritania.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.SpGuide;
import com.pritania.cache.token.SpToken;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.RankingCopyDialog;
import com.pritania.dialog.RankingHelpDialog;
import com.pritania.dialog.RankingHelpResultDialog;
import com.pritania.dialog.RankingHistoryDialog;
import com.pritania.dialog.RankingUseRushCardRemindDialog;
import com.pritania.util.RankingSchemeHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Starts the backend once for the whole class; every test then reaches it through the Backend
     * helpers and BackendServer.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Runs before each test so each test acts as its own guest: the disclaimer is agreed first,
     * and the nanoTime suffix gives every run a different guest id.
     */
    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("ranking-" + System.nanoTime());
    }

    /**
     * Lets pending work run for one Backend.settle(1) step, then returns the first shown dialog of
     * the given type, or fails with the type's simple name. It does not poll, so a dialog that
     * needs longer is waited for with Backend.waitFor instead.
     */
    private static <T extends DialogFragment> T find(FragmentActivity activity, Class<T> type) {
        Backend.settle(1);
        return type.cast(Screens.dialogs(activity).stream().filter(type::isInstance).findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName())));
    }

    /**
     * Reads the id the server keeps for the current token's user after the latest queued exchange;
     * the (int) cast unboxes, so it throws if that field is absent.
     */
    private static int lastExchangeId() {
        return (int) backend.BackendServer.user(SpToken.getToken()).get("lastExchangeId");
    }

    /** Opens the main screen with the text on the clipboard and takes up its offer to help. */
    private static MainActivity help(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        // The main screen is built only after the clipboard is set, because the test expects it to
        // read the clipboard on start and show RankingHelpDialog; find fails if it does not, and
        // the tap then takes up the help offer.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(screen, RankingHelpDialog.class);
        Screens.tap(screen, "看视频助力");
        Backend.settle(1);
        return screen;
    }

    /**
     * Text of the most recent toast; getLatestToast is null when no toast has been shown, so this
     * throws in that case.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Covers the whole invite: the owner's second exchange sits at place 2, the invite is copied
     * and shared, self-help and an unknown code are refused, then a different guest helps and the
     * owner's place becomes 1.
     */
    @Test
    public void theInviteTextIsCopiedAndAFriendsHelpMovesTheExchangeForward() {
        String owner = "ranking-owner-" + System.nanoTime();
        Backend.loginGuest(owner);
        // Two queued exchanges put the one for product 102 second in line, and id is read after
        // the second call so it is that exchange's id.
        Backend.queueExchange("101");
        Backend.queueExchange("102");
        int id = lastExchangeId();
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", id).putExtra("pid", 102)).setup().get();
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 2 位"));
        Screens.tap(queue, "邀请好友助力");
        find(queue, RankingCopyDialog.class);
        // The copy dialog is expected to have already put the invite on the clipboard; it must
        // contain the help text built for this exchange id, the same text the help step below
        // feeds to MainActivity.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String invite = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invite.contains(RankingSchemeHelper.helpText(id)));
        // Robolectric's package manager has no apps installed by default, so sharing to a QQ
        // friend ends in the not-installed toast.
        Screens.tap(queue, "粘贴给QQ好友");
        assertEquals("未安装QQ", toast());

        // the owner's own code is refused, and so is an unknown one
        help(invite);
        assertEquals("不能为自己助力哦", toast());
        // A help text built for an id no exchange was given in this test must be rejected as
        // invalid or ended.
        help(RankingSchemeHelper.helpText(99999));
        assertEquals("助力码无效或排队已结束", toast());

        // a friend opens the app with the text on the clipboard
        Backend.loginGuest("ranking-friend-" + System.nanoTime());
        MainActivity screen = help(invite);
        Backend.waitFor(() -> Screens.dialogs(screen).stream().anyMatch(d -> d instanceof RankingHelpResultDialog));
        // After an accepted help the clipboard is expected to be left empty.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
        // Logging back in as the owner and building a new queue screen reads the place from the
        // server again, and the friend's help must have moved it from 2 to 1.
        Backend.loginGuest(owner);
        RankingActivity again = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", id).putExtra("pid", 102)).setup().get();
        Backend.waitFor(() -> content(again).endsWith("当前排队第 1 位"));
    }

    /**
     * Two exchanges of the same product must each report their own place: the second one reads
     * place 2.
     */
    @Test
    public void twoExchangesOfOneProductEachShowTheirOwnPlace() {
        Backend.queueExchange("101");
        Backend.queueExchange("101");
        int second = lastExchangeId();
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", second).putExtra("pid", 101)).setup().get();
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 2 位"));
    }

    /**
     * Clipboard text that is not a help code must not bring up any dialog at all after one settle
     * step.
     */
    @Test
    public void withoutAHelpCodeNothingIsOffered() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        ClockInActivity screen = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        Backend.settle(1);
        assertTrue(Screens.dialogs(screen).isEmpty());
    }

    /**
     * Reads the tv_content status line; it takes SimplePageActivity so the queue and pieces
     * screens, which the tests pass in, both fit.
     */
    private static String content(SimplePageActivity queue) {
        return ((TextView) queue.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * With two exchanges queued the second is at place 2, and confirming the sprint-card reminder
     * must move it to place 1.
     */
    @Test
    public void theQueueShowsThePlaceWhichTheSprintCardMovesToTheFront() {
        Backend.queueExchange("101");
        Backend.queueExchange("102");
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", lastExchangeId()).putExtra("pid", 102)).setup().get();
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 2 位"));
        queue.findViewById(R.id.tv_use_sprint_card).performClick();
        find(queue, RankingUseRushCardRemindDialog.class);
        Screens.tap(queue, "立即使用");
        Backend.waitFor(() -> content(queue).endsWith("当前排队第 1 位"));
    }

    @Test
    public void theQueuesDialogsRebuiltWithTheScreenCloseOnTheirButton() {
        Backend.queueExchange("101");
        ActivityController<RankingActivity> screen = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", lastExchangeId()).putExtra("pid", 101)).setup();
        Backend.waitFor(() -> content(screen.get()).endsWith("当前排队第 1 位"));
        screen.get().findViewById(R.id.tv_use_sprint_card).performClick();
        find(screen.get(), RankingUseRushCardRemindDialog.class);
        // recreate destroys and rebuilds the activity, so the reminder found afterwards is the
        // instance the fragment manager restored, not the one shown before; its confirm button
        // must still close it.
        screen.recreate();
        find(screen.get(), RankingUseRushCardRemindDialog.class).getView()
                .findViewById(R.id.tv_ranking_rush_remind_confirm).performClick();
        Backend.settle(1);
        assertTrue(Screens.dialogs(screen.get()).stream().noneMatch(d -> d instanceof RankingUseRushCardRemindDialog));

        // a refund notice rebuilt with the screen closes too (the screen shows its own new one)
        backend.BackendServer.oldVersionExchange(SpToken.getToken(), 101, 300);
        screen.recreate();
        Backend.waitFor(() -> Screens.dialogs(screen.get()).stream().anyMatch(d -> d instanceof RankingHistoryDialog));
        screen.recreate();
        Backend.waitFor(() -> Screens.dialogs(screen.get()).stream().filter(d -> d instanceof RankingHistoryDialog).count() == 2);
        // Every history notice is confirmed, so the check below fails if either the restored one
        // or the freshly shown one ignores its button.
        for (DialogFragment notice : Screens.dialogs(screen.get())) {
            if (notice instanceof RankingHistoryDialog) {
                notice.getView().findViewById(R.id.tv_ranking_result_confirm).performClick();
            }
        }
        Backend.settle(1);
        assertTrue(Screens.dialogs(screen.get()).stream().noneMatch(d -> d instanceof RankingHistoryDialog));
    }

    /**
     * The id and product pair here was never queued, so the screen must first show the queue-ended
     * text and then finish by itself.
     */
    @Test
    public void anExchangeNoLongerQueuedEndsTheQueue() {
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", 99999).putExtra("pid", 999)).setup().get();
        Backend.waitFor(() -> content(queue).equals("排队已结束"));
        // the end animation plays once, then the queue screen closes
        Backend.waitFor(queue::isFinishing);
    }

    /**
     * The records list must hold one row per queued exchange, across different products.
     */
    @Test
    public void theExchangeRecordsListTheQueuedExchanges() {
        Backend.queueExchange("101");
        Backend.queueExchange("301");
        NewExchangeActivity records =
                Robolectric.buildActivity(NewExchangeActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * Bidding on the first product must change the status line to a count of 1. Then MainActivity,
     * with the guide flag set, must start MyBiddingService and show the bidding guide, and the
     * guide's two taps mark the exchange-bidding guide as seen.
     */
    @Test
    public void aBidIsCountedAndMainStartsTheBiddingServiceAndGuide() {
        ZeroBiddingActivity bidding = Robolectric.buildActivity(ZeroBiddingActivity.class).setup().get();
        RecyclerView products = bidding.findViewById(R.id.rv_list);
        Backend.waitFor(() -> products.getAdapter().getItemCount() == 4 && "点击商品参与竞拍".equals(((TextView) bidding.findViewById(R.id.tv_content)).getText().toString()));
        // A RecyclerView creates no view holders until it is measured and laid out, so it is given
        // an exact 1080x1920 size before findViewHolderForAdapterPosition is called.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> "竞拍中的商品：1".equals(((TextView) bidding.findViewById(R.id.tv_content)).getText().toString()));

        SpGuide.setGuide(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedService pops the first service started, so MyBiddingService must be the
        // first one MainActivity starts.
        assertTrue(Shadows.shadowOf(main).getNextStartedService().getComponent().getClassName()
                .equals(MyBiddingService.class.getName()));
        Backend.waitFor(() -> main.findViewById(R.id.cl_guide_bidding_my).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cl_guide_bidding_my).performClick();
        // Settles between the two guide taps so the first tap's work runs before the second view
        // is clicked.
        Backend.settle(1);
        main.findViewById(R.id.cl_guide_exchange_bidding_record).performClick();
        assertTrue(SpGuide.isGuideExchangeBidding());
    }

    /**
     * Opens the queue screen for one exchange and taps the draw-pieces control. It then builds
     * FragmentCompoundActivity from the exact intent the queue screen started, so the pieces
     * screen gets its extras. The wait uses peek so the intent stays queued for
     * getNextStartedActivity to take.
     */
    private static FragmentCompoundActivity drawPieces(int queueId) {
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", queueId).putExtra("pid", 101)).setup().get();
        Backend.settle(1);
        queue.findViewById(R.id.tv_draw_fragment).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(queue).peekNextStartedActivity() != null);
        FragmentCompoundActivity pieces = Robolectric.buildActivity(FragmentCompoundActivity.class,
                Shadows.shadowOf(queue).getNextStartedActivity()).setup().get();
        Backend.settle(1);
        return pieces;
    }

    /**
     * Keeps queueing and swapping exchanges for pieces until 9 of 9 are collected, then compounds
     * them into a new exchange and checks the records.
     */
    @Test
    public void queuedExchangesSwappedForPiecesCompoundIntoANewExchange() {
        // each swap draws one to four of the nine pieces
        int draws = 0;
        FragmentCompoundActivity pieces;
        do {
            Backend.queueExchange("101");
            pieces = drawPieces(lastExchangeId());
            // The draws > 0 shortcut limits the 1-to-4 check to the first swap, since later
            // screens show a running total; (?s) lets .* cross line breaks.
            assertTrue(draws > 0 || content(pieces).matches("(?s).*已收集碎片 [1-4]/9.*"));
            draws++;
        } while (!content(pieces).contains("已收集碎片 9/9"));
        // At most four pieces per swap means two swaps reach at most 4+4=8, which is short of 9,
        // so at least three swaps are needed.
        assertTrue(draws >= 3);
        pieces.findViewById(R.id.tv_action).performClick();
        // pieces is reassigned in the loop, so lambdas need this effectively final copy.
        FragmentCompoundActivity compound = pieces;
        Backend.waitFor(() -> Shadows.shadowOf(compound).peekNextStartedActivity() != null);
        assertEquals(NewExchangeActivity.class.getName(),
                Shadows.shadowOf(compound).getNextStartedActivity().getComponent().getClassName());
        // The server counts every exchange of the user: each swapped one plus the compounded one,
        // e.g. 3 draws give 4.
        assertEquals(draws + 1, backend.BackendServer.user(SpToken.getToken()).get("exchanges"));
        // the records read the swapped exchanges as swapped
        NewExchangeActivity records =
                Robolectric.buildActivity(NewExchangeActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        // A final copy of the row count for the lambda, since draws changed in the loop.
        int rows = draws + 1;
        Backend.waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Measured and laid out so the rows are bound and their texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(Screens.texts(list).contains("已换碎片"));
    }

    /**
     * The old-version refund notice appears when the queue screen opens, and its claim button must
     * start ExchangeHistoryActivity.
     */
    @Test
    public void anOldVersionRefundIsAnnouncedAndLeadsToTheHistory() {
        backend.BackendServer.oldVersionExchange(SpToken.getToken(), 101, 300);
        RankingActivity queue = Robolectric.buildActivity(RankingActivity.class,
                new Intent().putExtra("id", lastExchangeId()).putExtra("pid", 101)).setup().get();
        Backend.waitFor(() -> Screens.dialogs(queue).stream().anyMatch(d -> d instanceof RankingHistoryDialog));
        Screens.tap(queue, "立即领取");
        assertEquals(ExchangeHistoryActivity.class.getName(), Shadows.shadowOf(queue).getNextStartedActivity().getComponent().getClassName());
    }
}
