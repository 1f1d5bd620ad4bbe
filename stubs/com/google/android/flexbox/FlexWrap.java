// Stand-in for Flexbox 1.0 support build (com.google.android:flexbox, not served here): wrap values.
package com.google.android.flexbox;

public interface FlexWrap {

    /** An item that does not fit goes to the next line. */
    int WRAP = 1;
}
