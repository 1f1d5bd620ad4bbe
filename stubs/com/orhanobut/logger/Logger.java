// Stand-in for orhanobut Logger (not served here; the app's call is written under the ProGuard name com.a.a.h.g):
// only the member this app calls. json() writes the text to logcat, pretty-printed when it is JSON.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Logger {

    private static final String TAG = "PRETTY_LOGGER";

    private Logger() {
    }

    public static void json(String json) {
        if (json == null) {
            Log.d(TAG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // Not JSON: logged as it is.
        }
        Log.d(TAG, text);
    }
}
