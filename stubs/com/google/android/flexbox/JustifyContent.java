// Stand-in for Flexbox 1.0 support build (com.google.android:flexbox, not served here): main axis alignment.
package com.google.android.flexbox;

public interface JustifyContent {

    /** Items are packed at the start of each line. */
    int FLEX_START = 0;
}
