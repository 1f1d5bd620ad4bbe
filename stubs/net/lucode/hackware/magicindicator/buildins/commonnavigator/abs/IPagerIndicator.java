// Stand-in for MagicIndicator (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles of a {@code CommonNavigator}; it moves with the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in the indicator's coordinates, in page order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
