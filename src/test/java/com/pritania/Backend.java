package com.pritania;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.lanrotro.advertisement.AdManage;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginRequestKt;
import com.pritania.core.login.LoginViewModel;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in, a guest login through the app's own request, and running the
 * main looper (and the app's clock) until a reply has arrived or a condition holds.
 */
public final class Backend {
    private Backend() {
    }

    public static void start() {
        BackendServer.start();
    }

    /**
     * The user agreed to the disclaimer and the ad SDK started, as BaseApplication.initSDK does (its
     * other SDKs, crash reporting and statistics, are left out of the tests).
     */
    private static int testsStarted;

    public static void agreeDisclaimer() {
        // each test starts its clock at the same time; moved on by a minute more for each test,
        // the taps of the tests before are long past (FastClickUtil)
        SystemClock.sleep(60_000L * ++testsStarted);
        // ButterKnife lets taps through again from a main-looper message, which the looper's reset
        // after the test before may have dropped
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SpFirst.saveIKnow(true);
        AdManage.getInstance().init(BaseApplication.getAppContext());
    }

    /** Logs a new guest in through the app's login request, as the login screen does. */
    public static void loginGuest(String deviceId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginViewModel model = new LoginViewModel();
        LoginRequestKt.loginRequest(new ThreePlatformUserInfoEntity(deviceId, "guest", "", LoginPlatform.Tourist), activity, model);
        waitFor(() -> model.isLogin().getValue() != null);
        assertTrue(SpUser.checkLogin());
    }

    /** Queues a free exchange of the product for the logged-in user, as a sign-in or clock-in prize does. */
    public static void queueExchange(String pid) {
        queueExchange(pid, "3");
    }

    /** Queues an exchange of the given type, as ExchangeInfoActivity does; answers whether the backend took it. */
    public static boolean queueExchange(String pid, String type) {
        Map<String, String> exchange = new HashMap<>();
        exchange.put("pid", pid);
        exchange.put("type", type);
        boolean[] queued = new boolean[2];
        MyHttpUtil.postWithToken("user_exchange/toNewQueueWelfareExchange", exchange)
                .execute(new ClassCallBack<Result<Object>>() {
                    @Override
                    public void onResponse(Result<Object> response, int id) {
                        queued[0] = true;
                        queued[1] = response.getResultCode() == 1;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        waitFor(() -> queued[0]);
        return queued[1];
    }

    /** The address the user keeps on the backend's address page. */
    public static void saveAddress() {
        Map<String, String> address = new HashMap<>();
        address.put("name", "张三");
        address.put("telephone", "13800000000");
        address.put("address", "北京市朝阳区");
        boolean[] saved = new boolean[1];
        MyHttpUtil.postWithToken("app/user-address/saveAddress", address).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onResponse(Result<Object> response, int id) {
                saved[0] = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        Backend.waitFor(() -> saved[0]);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting for the backend", met || condition.getAsBoolean());
    }

    /** Lets pending replies and the app's timers of the next seconds run (at least that much app time). */
    public static void settle(int seconds) {
        long until = System.currentTimeMillis() + 300L * seconds;
        long appStart = SystemClock.uptimeMillis();
        waitFor(() -> System.currentTimeMillis() > until);
        long appLeft = 1000L * seconds - (SystemClock.uptimeMillis() - appStart);
        if (appLeft > 0) {
            ShadowLooper.idleMainLooper(appLeft, TimeUnit.MILLISECONDS);
        }
    }
}
