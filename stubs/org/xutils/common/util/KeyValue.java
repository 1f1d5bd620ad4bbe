// Stand-in for xUtils3 (org.xutils:xutils, not served here): a named value (text or File) of a body.
package org.xutils.common.util;

public class KeyValue {

    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
