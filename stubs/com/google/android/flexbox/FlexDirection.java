// Stand-in for Flexbox 1.0 support build (com.google.android:flexbox, not served here): main axis values.
package com.google.android.flexbox;

public interface FlexDirection {

    /** Items run left to right. */
    int ROW = 0;
}
