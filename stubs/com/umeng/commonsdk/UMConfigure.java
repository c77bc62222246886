// Plain stand-in for the unserved Umeng analytics SDK: init only keeps the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String sAppKey, sChannel;

    public static void init(Context context, String appkey, String channel, int deviceType,
                            String pushSecret) {
        sAppKey = appkey;
        sChannel = channel;
    }
}
