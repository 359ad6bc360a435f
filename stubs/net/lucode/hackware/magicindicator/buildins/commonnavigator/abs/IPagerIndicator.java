/*
 * Working replacement for the MagicIndicator library (not served by any registry): the indicator
 * drawn under the tab titles; it gets the title row and the pager's scroll events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    void onTitlesProvided(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
