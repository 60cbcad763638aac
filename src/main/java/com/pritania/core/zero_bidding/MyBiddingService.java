package com.pritania.core.zero_bidding;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;

/**
 * 竞拍监听服务: looks up the user's bids once started, so the bidding records are current.
 */
public class MyBiddingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new ExchangeBiddingViewModel().getBiddingList();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
