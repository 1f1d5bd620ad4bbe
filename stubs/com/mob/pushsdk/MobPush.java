package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for MobPush (not served here): keeps the receivers and the alias. No push
 * service is reachable, so setAlias records the alias and answers every receiver with
 * onAliasCallback(context, alias, 0, 0) on the main thread.
 */
public class MobPush {
    private static final List<MobPushReceiver> sReceivers = new ArrayList<>();
    private static String sAlias;

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        sReceivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        sReceivers.remove(receiver);
    }

    public static void setAlias(final String alias) {
        synchronized (MobPush.class) {
            sAlias = alias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<MobPushReceiver> receivers;
                synchronized (MobPush.class) {
                    receivers = new ArrayList<>(sReceivers);
                }
                for (MobPushReceiver receiver : receivers) {
                    receiver.onAliasCallback(MobSDK.getContext(), alias, 0, 0);
                }
            }
        });
    }
}
