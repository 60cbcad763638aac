package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.MainActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ActiveModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openWelfareTab() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("welfare-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(3);
    }

    private ProductFragment firstList() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof ProductFragment && child.getArguments().getInt("index") == 0) {
                        return (ProductFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no product list");
    }

    private View row(int position) {
        RecyclerView list = firstList().getView().findViewById(R.id.rv_product);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private <T extends DialogFragment> T shown(Class<T> type, String text) {
        Backend.settle(1);
        for (DialogFragment d : Screens.dialogs(main)) {
            if (type.isInstance(d) && d.getDialog() != null && d.getDialog().isShowing() && Screens.texts(d.getView()).contains(text)) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void categoriesAndTheirProductsLoad() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("热门福利", tabs.getTabAt(0).getText().toString());
        assertEquals(2, firstList().getAdapter().getData().size());
        assertEquals("保温杯", firstList().getAdapter().getData().get(0).getName());
    }

    @Test
    public void tooFewPointsOffersTheVideoDialog() {
        row(1).performClick();
        assertNotNull(shown(SimpleTipDialog.class, "迷你点不足，赶紧看广告赚迷你点吧"));
    }

    @Test
    public void tooLittleActivityOffersTheActivityDialogThenEnoughGoesToTheExchange() {
        row(0).performClick();
        assertNotNull(shown(GetActiveDialog.class, "看视频获取"));

        boolean[] added = new boolean[1];
        ActiveModel.getInstance().addActiveCheckLogin(main, ActiveModel.TYPE_ACTIVE_FREE, 30, true, bean -> added[0] = true);
        Backend.waitFor(() -> added[0]);
        Backend.settle(1);
        row(0).performClick();
        SimpleTipDialog ensure = shown(SimpleTipDialog.class, "确定兑换");
        ensure.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCriticalHitRecordShowsItsFloatWhosePrizeCanBeReceived() {
        boolean[] recorded = new boolean[1];
        com.pritania.model.ScoreModel.getInstance().addHitRecord(main, "101", new com.pritania.http.CommonCallBack<com.pritania.entity.GetHitBean>() {
            @Override
            public void onCallBack(com.pritania.entity.GetHitBean bean) {
                recorded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        Backend.waitFor(() -> recorded[0]);
        // as the critical chain does once it made the record
        com.pritania.event.EventBusHelper.post(new com.pritania.event.RefreshFlowEvent());
        MainActivity again = main;
        View flow = again.findViewById(R.id.tv_prize_count_down);
        Backend.waitFor(() -> flow.getVisibility() == View.VISIBLE);

        android.os.SystemClock.sleep(1000);
        flow.performClick();
        Backend.waitFor(() -> Screens.dialogs(again).stream().anyMatch(d -> d instanceof com.pritania.dialog.CriticalPrizeDialog));
        Screens.dialogs(again).stream().filter(d -> d instanceof com.pritania.dialog.CriticalPrizeDialog).findFirst().get()
                .getView().findViewById(R.id.tv_extra).performClick();
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCollectButtonTogglesOnTheBackend() {
        row(0).findViewById(R.id.iv_collect).performClick();
        Backend.waitFor(() -> firstList().getAdapter().getData().get(0).isCollect());
        firstList().fragmentVisible();
        Backend.settle(1);
        assertTrue(firstList().getAdapter().getData().get(0).isCollect());
        assertNotNull(BackendServer.user(SpToken.getToken()));
    }
}
