/*
 * Wires SlidingTabLayout to a ViewPager in a FragmentActivity. The tab strip should mirror the
 * adapter's titles and per-page badge flags and follow the pager's current page. A tab tap should
 * switch the page and report the tapped index. Pages is a minimal TabPagerAdapter whose boolean
 * varargs set both the page count and which tabs show a badge. The test sets the adapter, the tap
 * listener and the custom tab layout before calling setViewPager, which builds the tabs.
 */
package com.kakao.music.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.music.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.mention.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    /**
     * Empty fragments, titles "tab0", "tab1" and so on, and icon 0 for every page. The only
     * varying input is the badge array.
     */
    static final class Pages extends TabPagerAdapter {
        /**
         * Held as passed: element i says whether tab i shows its badge, and its length is the page
         * count.
         */
        final boolean[] noti;

        Pages(FragmentManager fm, boolean... noti) {
            super(fm);
            this.noti = noti;
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }

        @Override
        public int getCount() {
            return noti.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "tab" + position;
        }

        @Override
        public int getIcon(int position) {
            return 0;
        }

        @Override
        public boolean isNoti(int position) {
            return noti[position];
        }
    }

    @Test
    public void theTabOfThePagersPageIsSelectedAndATapSwitchesThePage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        pager.setAdapter(new Pages(activity.getSupportFragmentManager(), false, true, false));
        List<Integer> tapped = new ArrayList<>();
        tabs.setOnclickTabListener(tapped::add);
        // The tabs are inflated from this layout, with text1 holding the title and icon2 serving
        // as the badge.
        tabs.setCustomTabView(R.layout.tab_main_new_badge, android.R.id.text1, android.R.id.icon2);
        tabs.setViewPager(pager);

        // The tab layout's first child is the strip, holding one tab view per page.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("tab1", ((TextView) strip.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // With flags false, true, false, only tab 1's badge is visible, and tab 2's is GONE rather
        // than merely invisible.
        assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(android.R.id.icon2).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(2).findViewById(android.R.id.icon2).getVisibility());
        assertSelected(strip, 0);

        // Moving the pager from code moves the selection, but the final check shows the tap
        // listener was not called by it.
        pager.setCurrentItem(2);
        assertSelected(strip, 2);

        // A tap selects page 1 in the pager and reports position 1 exactly once.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSelected(strip, 1);
        assertEquals(Arrays.asList(1), tapped);
    }

    /**
     * Exactly one tab view may be selected, and the failure message names the index. The chosen
     * tab's title view must be selected as well.
     */
    private static void assertSelected(ViewGroup strip, int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals("tab " + i, i == position, strip.getChildAt(i).isSelected());
        }
        assertTrue(strip.getChildAt(position).findViewById(android.R.id.text1).isSelected());
    }
}
