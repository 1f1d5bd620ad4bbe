/*
 * Tells one callback when the connection drops or returns. register stores whether a network is
 * connected now and listens for the connectivity broadcast; each broadcast is compared with that
 * stored state and only a flip is reported. register and unregister both check mRegistered, so
 * repeating either one does nothing.
 */
package com.miberex.edu.aliplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Watches the connection and reports when it is lost and when it comes back.
 */
public class NetMonitor {

    public interface NetStateCallback {
        void onNetReconnected(boolean isWifi);

        void onNetDisconnected();
    }

    private final Context mContext;
    private NetStateCallback mCallback;
    private boolean mRegistered;
    private boolean mConnected;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = activeNetwork();
            boolean connected = info != null && info.isConnected();
            // Only a change is reported; the state at register time is the starting point.
            if (connected == mConnected) {
                return;
            }
            mConnected = connected;
            // The state is stored before this check, so a flip seen while no callback is set is
            // never reported later.
            if (mCallback == null) {
                return;
            }
            if (connected) {
                // info is non-null here, since connected needs it; only Wi-Fi versus any other
                // type is passed on.
                mCallback.onNetReconnected(info.getType() == ConnectivityManager.TYPE_WIFI);
            } else {
                mCallback.onNetDisconnected();
            }
        }
    };

    public NetMonitor(Context context) {
        // Keeping the application context stops a screen from being held while the receiver is
        // registered.
        mContext = context.getApplicationContext();
    }

    public void setNetStateCallback(NetStateCallback callback) {
        mCallback = callback;
    }

    public void register() {
        if (mRegistered) {
            return;
        }
        NetworkInfo info = activeNetwork();
        mConnected = info != null && info.isConnected();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13+ asks for the export flag; exported is what older versions did.
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        mRegistered = true;
    }

    public void unregister() {
        if (!mRegistered) {
            return;
        }
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        mContext.unregisterReceiver(mReceiver);
        mRegistered = false;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
