/*
 * Robolectric tests of the exchange-confirmation screen, each opened after a fresh guest login on
 * a product parsed from JSON (pid 101, amount 300) with exchange type 1. The confirm button is
 * checked against its two preconditions in order: first the agreement box, then a default address,
 * each reported by a toast. A successful confirmation is traced through the server's exchange
 * count, the locally cached score and the success dialog's link to the new-exchange screen. The
 * rule link and the address row are both checked to open the web view.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.Product;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeInfoActivityTest {
    /**
     * The controller is kept so a test can drive later lifecycle steps, such as pause and resume,
     * on the same screen after setup.
     */
    private ActivityController<ExchangeInfoActivity> controller;
    private ExchangeInfoActivity activity;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openConfirmation() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("exchange-" + System.nanoTime());
        // An empty img keeps the product free of any image to load; amount 300 is the cost the
        // success test later sees taken from the score.
        Product product = new Gson().fromJson("{\"pid\":101,\"name\":\"保温杯\",\"amount\":300,\"img\":\"\"}", Product.class);
        Intent intent = new Intent().putExtra(ExchangeInfoActivity.KEY_PRODUCT, product).putExtra(ExchangeInfoActivity.KEY_TYPE, 1);
        controller = Robolectric.buildActivity(ExchangeInfoActivity.class, intent).setup();
        activity = controller.get();
        // The screen is given a settle before any test clicks, so work started during setup is
        // done first.
        Backend.settle(1);
    }

    @Test
    public void theAgreementAndAnAddressAreRequired() {
        activity.findViewById(R.id.tv_exchange_info_confirm).performClick();
        Backend.settle(1);
        // The agreement is checked before the address: with neither set, only the agreement toast
        // appears.
        assertEquals("请先阅读并同意《兑换规则》", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_info_agree)).setChecked(true);
        // SystemClock.sleep advances Robolectric's clock by a second between the two confirm
        // clicks; the same pause comes before repeated clicks elsewhere in these tests.
        SystemClock.sleep(1000);
        activity.findViewById(R.id.tv_exchange_info_confirm).performClick();
        Backend.settle(1);
        // With the box ticked, the missing default address is the next precondition to fail.
        assertEquals("请先设置默认地址", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void confirmingExchangesOnTheBackendAndLeadsToTheRecords() {
        // The address must exist on the server before the screen is resumed, because the resume is
        // what shows it.
        Backend.saveAddress();
        // back from the address page, the screen shows the default address
        controller.pause().resume();
        Backend.settle(1);
        assertTrue(Screens.texts(activity).contains("北京市朝阳区"));
        ((CheckBox) activity.findViewById(R.id.cb_info_agree)).setChecked(true);
        activity.findViewById(R.id.tv_exchange_info_confirm).performClick();
        // The server count of this user's exchanges going from 0 to 1 shows that the confirmation
        // reached the backend.
        Backend.waitFor(() -> (int) BackendServer.user(SpToken.getToken()).get("exchanges") == 1);
        Backend.settle(1);
        // A 300-point product leaving 200 in the cached score means the account held 500 before
        // the exchange.
        assertEquals(200.0, SpScore.getScore(), 0.001);

        // The success dialog is picked out by its text, not by its type alone.
        SimpleTipDialog success = (SimpleTipDialog) Screens.dialogs(activity).stream()
                .filter(d -> Screens.texts(d.getView()).contains("恭喜您获得兑换资格")).findFirst().get();
        success.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.settle(1);
        assertEquals(NewExchangeActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRuleAndTheAddressPagesOpenInTheWebView() {
        activity.findViewById(R.id.tv_exchange_rule).performClick();
        assertEquals(H5Activity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.settle(1);
        activity.findViewById(R.id.rl_info_location).performClick();
        // getNextStartedActivity removes each intent it returns, so this second check sees only
        // the start caused by the address row.
        assertEquals(H5Activity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
