// Stand-in for youth banner 1.4 (not served here): only the members this app calls.
package com.youth.banner.listener;

/**
 * Told which page of the banner was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
