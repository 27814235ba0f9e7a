/*
 * Handles page selection in the search pager. For each of the four result tabs it reports a page
 * view on the search fragment and stores the same page name in that fragment's pageName5 field.
 */
package app.search;

import androidx.viewpager.widget.ViewPager;

import com.kakao.music.search.SearchFragment;

import app.navigation.SessionState;

public final class SearchPageChangeListener  extends ViewPager.SimpleOnPageChangeListener {

    public final SearchFragment searchFragment;

    public SearchPageChangeListener( SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The one-time last-event page is cleared on every selection, so only tab 0 leaves it set.
        // A position outside 0–3 clears it and changes nothing else; selecting position 2 clears
        // it, then logs and stores the third tab's name.
        SessionState.getInstance().setLastEventPageOneTimeUse("");
        switch (position) {
            case 0:
                searchFragment.addPageView("Search_검색_곡");
                searchFragment.pageName5 = "Search_검색_곡";
                SessionState.getInstance().setLastEventPageOneTimeUse("Search_검색_곡");
                break;
            case 1:
                searchFragment.addPageView("Search_검색_앨범");
                searchFragment.pageName5 = "Search_검색_앨범";
                break;
            case 2:
                searchFragment.addPageView("Search_검색_아티스트");
                searchFragment.pageName5 = "Search_검색_아티스트";
                break;
            case 3:
                searchFragment.addPageView("Search_검색_플레이리스트");
                searchFragment.pageName5 = "Search_검색_플레이리스트";
                break;
        }
    }

}
