package com.aliyun.player;

import android.content.Context;

/**
 * Plain stand-in for the Aliyun player SDK's AliPlayerFactory (not served here).
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
