// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure, analytics service). The served jar
// (com.umeng.umsdk:common 9.4.4) cannot run under Robolectric: its old bytecode fails verification
// ("Expecting a stackmap frame") once instrumented. It only keeps what the app configures.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }
}
