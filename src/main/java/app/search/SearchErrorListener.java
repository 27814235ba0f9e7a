/*
 * Sends the error layout's button clicks back to a search list fragment. Refresh reruns that
 * fragment's search, retry-login restarts the app from the splash screen, and the friend-list
 * button does nothing.
 */
package app.search;

import androidx.fragment.app.Fragment;

import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.search.SearchObjectListFragment;
import com.kakao.music.util.ActivityLauncher;

import app.navigation.Logger2;

public final class SearchErrorListener implements ErrorLayout.ErrorClickListener {

    public final SearchObjectListFragment fragment;

    public SearchErrorListener(SearchObjectListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClickRefresh() {
        Logger2.error("새로고침 합니다.");
        fragment.requestSearch();
    }

    @Override
    public void onClickRetryLogin() {
        // A fragment detached from its activity ignores the click; otherwise the splash screen is
        // launched before the current activity is finished.
        if (fragment.getActivity() != null) {
            ActivityLauncher.launchSplashActivity(fragment.getActivity());
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onClickFriendList() {

    }
}
