package com.easefun.polyv.commonui.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the Polyv demo module "commonui" emoticon table (not rebuilt here). The
 * module's emoticon drawables are not part of this build, so the table holds no entries.
 */
public class EmoUtils {
    private static EmoUtils sInstance;
    private final Map<String, Integer> mEmoMap = new LinkedHashMap<>();

    private EmoUtils() {
    }

    public static synchronized EmoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new EmoUtils();
        }
        return sInstance;
    }

    public Map<String, Integer> getEmoMap() {
        return mEmoMap;
    }

    /**
     * Returns the drawable id for the emoticon key, or 0 when the key is unknown.
     */
    public int getDrawableId(String key) {
        Integer id = mEmoMap.get(key);
        return id == null ? 0 : id;
    }
}
