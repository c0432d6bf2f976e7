/*
 * Checks how CommonTabLayout reports taps. A tap on a new tab is a select, and a tap on the
 * current tab is a reselect. setCurrentTab changes the shown tab without calling the listener.
 */
package com.garsafen.base.view.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garsafen.base.R;
import com.garsafen.base.view.tablayout.entity.TabEntity;
import com.garsafen.base.view.tablayout.listener.CustomTabEntity;
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTabLayoutTest {

    @Test
    public void tapOnAnotherTabSelectsItTapOnCurrentTabReselects() {
        CommonTabLayout tabLayout = new CommonTabLayout(RuntimeEnvironment.getApplication());
        List<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : new String[]{"首页", "课程", "我的"}) {
            // The same drawable for both states is enough, since only taps and positions are
            // checked.
            tabs.add(new TabEntity(title, R.drawable.base_icon_back, R.drawable.base_icon_back));
        }
        tabLayout.setTabData(tabs);
        List<String> heard = new ArrayList<>();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                heard.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                heard.add("reselect " + position);
            }
        });

        // The layout's children are taken as the tab views in order, so index 2 is the third
        // title.
        tabLayout.getChildAt(2).performClick();
        tabLayout.getChildAt(2).performClick();
        // Set from code (as MainActivity does with its pager): shown, not reported.
        tabLayout.setCurrentTab(0);

        // Exactly two entries, in this order, show that setCurrentTab(0) added none.
        assertEquals(List.of("select 2", "reselect 2"), heard);
        // Child 0 shows the selected state after the switch made from code.
        assertTrue(tabLayout.getChildAt(0).isSelected());
        assertEquals(0, tabLayout.getCurrentTab());
    }
}
