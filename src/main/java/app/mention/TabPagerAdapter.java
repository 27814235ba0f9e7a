/*
 * Fragment pager adapter that subclasses extend with a per-tab icon id and notification flag.
 */
package app.mention;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract int getIcon(int position);
    public abstract boolean isNoti(int position);
}
