/*
 * Pairs a quality key with a display name, looking the name up through QualityLanguage with the
 * Mts lookup when isMts is true and the Saas lookup otherwise.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;

public class QualityItem {

    private String mName;
    private String mQuality;

    private QualityItem(String quality, String name) {
        mQuality = quality;
        mName = name;
    }

    public static QualityItem getItem(Context context, String key, boolean isMts){
        String text;
        if (isMts) {
            text = QualityLanguage.getMtsLanguage(context, key);
        } else {
            text = QualityLanguage.getSaasLanguage(context, key);
        }

        // The key is stored as the quality and the looked-up text as the name.
        return new QualityItem(key, text);
    }

    public String getName() {
        return mName;
    }
}
