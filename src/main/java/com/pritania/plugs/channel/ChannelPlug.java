package com.pritania.plugs.channel;

import android.content.Context;

import com.lanrotro.advertisement.utils.ChannelHelper;

/**
 * The distribution channel of this install.
 */
public class ChannelPlug {
    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
