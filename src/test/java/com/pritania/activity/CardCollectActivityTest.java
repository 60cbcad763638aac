package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.TipDialog;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardCollectActivityTest {
    private CardCollectActivity activity;
    private RecyclerView gifts;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openCardCollecting() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("card-" + System.nanoTime());
        activity = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        gifts = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 3);
    }

    @Test
    public void withNothingPickedTheToastAsksForAGift() {
        activity.findViewById(R.id.tv_select).performClick();
        Backend.settle(1);
        assertEquals("请选择您喜欢的礼包", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(UserInfo.getCard());
    }

    private void pickGift() {
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 1920);
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_select).performClick();
        Backend.settle(1);
    }

    @Test
    public void diggingOpensTheTreasureBoxWhoseVideoGivesPointsOrAPiece() {
        pickGift();
        int pieces = UserInfo.getCard().getCount();
        double points = (double) BackendServer.user(SpToken.getToken()).get("integral");
        android.os.SystemClock.sleep(1000);
        activity.findViewById(R.id.img_btn_dig).performClick();
        Screens.finishAnimation(activity.findViewById(R.id.iv_ct));
        Backend.settle(1);
        androidx.fragment.app.DialogFragment box = Screens.dialogs(activity).stream()
                .filter(d -> d instanceof BaoXiangDialog).findFirst().orElseThrow(AssertionError::new);
        box.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> UserInfo.getCard().getCount() > pieces
                || (double) BackendServer.user(SpToken.getToken()).get("integral") > points);
        Backend.settle(1);
        assertTrue(Screens.dialogs(activity).stream().anyMatch(d -> d instanceof TipDialog || d instanceof GetCardDialog));
    }

    @Test
    public void pickingAGiftStartsACardWithNinePieces() {
        pickGift();

        assertNotNull(UserInfo.getCard());
        assertEquals("充电宝", UserInfo.getCard().getProd().getName());
        assertEquals(9, UserInfo.getCard().getCards().size());
        assertEquals("我的碎片(" + UserInfo.getCard().getCount() + ")", ((TextView) activity.findViewById(R.id.tv_my_card)).getText().toString());
    }
}
