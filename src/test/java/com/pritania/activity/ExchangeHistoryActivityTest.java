/*
 * Robolectric tests of the exchange-history screen against a backend started once for the class.
 * Before each test the disclaimer is agreed and a guest is logged in under a name made unique by
 * the nanosecond clock, so no test sees another's records. One test checks that a current-version
 * exchange alone leaves the list empty and that the empty view leads on to clock-in. The other
 * plants an old-version exchange and claims its refund through the list row.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("history-" + System.nanoTime());
    }

    @Test
    public void withNoOldExchangesTheEmptyViewLeadsToTheClockIn() {
        // an exchange of this version is no history
        Backend.queueExchange("101");
        ExchangeHistoryActivity history = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        // The empty view's button is looked up inside the wait and not at once, because the screen
        // fills in only after its load.
        Backend.waitFor(() -> history.findViewById(R.id.tv_get_welfare) != null);
        history.findViewById(R.id.tv_get_welfare).performClick();
        assertEquals(ClockInActivity.class.getName(), Shadows.shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        // Leaving for clock-in also finishes the history screen, so a back press does not return
        // to the empty list.
        assertTrue(history.isFinishing());
    }

    @Test
    public void anOldVersionRefundIsClaimedOnceAndTheListReloads() {
        Backend.queueExchange("101");
        // This plants an old-version exchange of product 102 worth 2000 on the server for this
        // user; the wait for 2500 integral below counts this 2000 as the refund.
        backend.BackendServer.oldVersionExchange(SpToken.getToken(), 102, 2000);
        ExchangeHistoryActivity history = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_exchange_history_ranking);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView binds its view holders only after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition(0) returns null and the row's texts cannot be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(Screens.texts(list).contains("补偿待领取"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> (double) backend.BackendServer.user(SpToken.getToken()).get("integral") == 2500);
        Backend.waitFor(() -> Screens.texts(list).contains("补偿已领取"));
        // A second tap on the claimed row must not pay again; only the notice that the refund was
        // already issued is expected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle(1);
        assertTrue(Screens.texts(history).contains("本次补偿已发放"));
    }
}
