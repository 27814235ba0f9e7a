/*
 * Runs a search screen with three stages: a debounced autocomplete list while the user types, a
 * stored-keyword history list loaded through loader 3001, and a four-tab pager of result fragments
 * after a search is submitted. onViewCreated wires the listeners and requests ad content. The
 * request's callback gets an OnResultListener, which after 200 ms builds the history and
 * suggestion adapters and triggers the first history load. Typing toggles between the two lists
 * and posts message 0 to SearchHandler, which calls searchSuggest. onClickSearch records the
 * keyword, shows the tabs, and either builds the pager once or re-queries the result fragments
 * that already exist.
 */
package com.kakao.music.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.AlbumSearchParentDto;
import com.kakao.music.model.dto.ArtistSearchParentDto;
import com.kakao.music.model.dto.PlayListSearchParentDto;
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.search.data.HistoryData;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import app.base.BaseFragment;
import app.search.HistoryKeywordManager;
import app.search.SearchSongListFragment;
import app.image.ApiUrls;
import app.event.EventBusHolder;
import event.ClearFocusEvent;
import event.CloseContextMenuEvent;
import app.event.HideInputMethodEvent;
import app.navigation.Logger2;
import app.navigation.SessionState;

import executor.IdleDispatcher;

import com.squareup.otto.Subscribe;

public class SearchFragment extends BaseFragment {

    public static final String TAG = "SearchFragment";

    @BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.layout_coordinator) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolBar;
    /**
     * Assigned from addRightBtn in onViewCreated; the app bar offset listener drives its alpha and
     * fades it in or out.
     */
    public View rightButtonView;

    @BindView(R.id.search_pager) ViewPager pager;
    @BindView(R.id.tabs) SlidingTabLayout tabs;

    @BindView(R.id.layout_search_area) View layoutSearchArea;
    @BindView(R.id.search_text) EditText searchEditText;
    @BindView(R.id.btn_search_clear) View searchClearView;
    @BindView(R.id.search_textview) TextView searchTxt;
    @BindView(R.id.search_suggest_list_view) ListView searchSuggestListView;
    @BindView(R.id.search_history_list_view) ListView searchHistoryListView;
    @BindView(R.id.search_empty) View emptyLayout;

    @BindView(R.id.view_banner) BannerView bannerView;
    /**
     * SearchHandler sets this to the query before each suggestion request, and onClickSearch
     * resets it to "". SuggestAdapter.getView passes it to SpannableUtils so matching text in
     * suggestion rows is styled.
     */
    public String highlightText; /* suggest에서 검색할 때 화면에서 강조할 글자 */

    /**
     * Stays null until the delayed runnable in the ad-content result listener creates it; until
     * then onLoadFinished discards loader results.
     */
    public HistoryAdapter historyAdapter;
    public SuggestAdapter suggestAdapter;


    /**
     * 검색 결과 탭 페이저 어댑터
     */
    public class SearchPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * The order of these titles must match the switch in getItem, because tab position i shows
         * titles[i] and the fragment built by case i.
         */
        public final String[] titles = {"곡", "앨범", "아티스트", "플레이리스트"};

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Safe only because the pager never asks beyond getCount(), which is titles.length
            // (4).
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each case stores the fragment it creates in a field so a later onClickSearch can
            // re-run its search. The URL is the API template formatted with "?query=" plus the
            // URL-encoded searchKeyword, read at the moment the pager asks for the page.
            switch (position) {
            case 0:
                trackFragment = SearchSongListFragment.newInstance(String.format(ApiUrls.API_SEARCH_TRACK, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)), TrackSearchParentDto.class, false);
                return trackFragment;

            case 1:
                albumFragment = SearchObjectListFragment.newInstance(String.format(ApiUrls.API_SEARCH_ALBUM, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)), AlbumSearchParentDto.class, R.layout.item_search_object, "");
                return albumFragment;
            case 2:
                artistFragment = SearchObjectListFragment.newInstance(String.format(ApiUrls.API_SEARCH_ARTIST, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)), ArtistSearchParentDto.class, R.layout.item_search_object, "");
                return artistFragment;
            case 3:
                playlistFragment = SearchObjectListFragment.newInstance(String.format(ApiUrls.API_SEARCH_PLAYLIST, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)), PlayListSearchParentDto.class, R.layout.item_search_curated, "");
                return playlistFragment;
            }

            // Reached only for positions outside 0–3, which getCount keeps the pager from
            // requesting.
            return null;
        }
    }

    /**
     * Null until the first submitted search; onClickSearch uses this null check to choose between
     * building the pager and refreshing the fragments.
     */
    public SearchPagerAdapter pagerAdapter;
    /**
     * Reset to "" in onViewCreated and replaced on each submit. Pages that getItem builds later
     * pick up the current value.
     */
    public String searchKeyword;


    /**
     * Returned by getPageName; the first search switches it to the results page name.
     */
    public String pageName5 = "Search_검색홈";//page name 생성



    @Override
    public final String getPageName() {
        return pageName5;
    }




    public interface OnResultListener {
        void onResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same loader id as loadHistory, so the history loader is torn down with the
        // fragment.
        getLoaderManager().destroyLoader(3001);
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the history list is hidden, the screen is showing results, suggestions or the empty
        // layout, so pausing hides the keyboard and drops the loader. When history is visible,
        // both are kept.
        if (searchHistoryListView.getVisibility() == View.GONE) {
            hideInputMethod(null);
            getLoaderManager().destroyLoader(3001);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard comes back only if a list is on screen. The 200 ms delay lets the resume
        // finish before focus is requested.
        if (searchHistoryListView.getVisibility() == View.VISIBLE || searchSuggestListView.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEditText.requestFocus();
                    CommonUtils.showKeyboard(getActivity(), searchEditText);
                }
            }, 200);
        }
    }

    /**
     * One instance is shared by the history and suggestion lists; the ad-content result listener
     * attaches it to both.
     */
    public final ScrollListener scrollListener = new ScrollListener();
    private class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Delegates to the int overload, so any non-idle scroll state (touch scroll or fling)
            // drops the edit text's focus.
            clearSearchEditFocus(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    @Subscribe
    public void clearSearchEditFocus(ClearFocusEvent event) {
        searchEditText.clearFocus();
    }

    /**
     * 리스트 스크롤시 검색바 포커스 해제
     */
    public void clearSearchEditFocus(int scrollState) {
        // Guards the calls that can arrive when no view is bound.
        if (searchEditText == null) return;
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            searchEditText.clearFocus();
        }
    }

    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        CommonUtils.hideKeyboard(getActivity(), searchEditText);
    }

    /**
     * Registered on searchEditText in onViewCreated. It switches the visible lists on each edit
     * and schedules suggestion requests.
     */
    public final SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
    private class SearchTextWatcher implements TextWatcher {
        /**
         * The last non-empty text that was scheduled. An identical text is not requested twice in
         * a row.
         */
        private String lastText;

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the edit text lacks focus are ignored. The item click listeners
            // clear focus before calling setText for this reason, so the results stay on screen.
            if (searchEditText.hasFocus() == false) return;

            setTabsVisibility(View.GONE);

            // Empty text shows the banner and reloads history. onLoadFinished then decides between
            // the history list and the empty layout.
            if(s.toString().isEmpty()) {
                bannerView.setVisibility(View.VISIBLE);
                searchClearView.setVisibility(View.GONE);

                loadHistory(SearchFragment.this);

            } else {
                bannerView.setVisibility(View.GONE);
                searchClearView.setVisibility(View.VISIBLE);

                searchHistoryListView.setVisibility(View.GONE);

                emptyLayout.setVisibility(View.GONE);
                searchSuggestListView.setVisibility(View.VISIBLE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // lastInput stays null for empty text, and the next check returns before lastText is
            // updated. Clearing the box and retyping the same word therefore sends no new request.
            String lastInput = null;
            if (TextUtils.isEmpty(charSequence) == false) {
                lastInput = charSequence.toString();
            }

            if (lastInput == null || (lastText != null && lastText.equals(lastInput))) {
                return;
            }

            lastText = lastInput;

            // 일정 시간을 두고 자동완료키워드 호출
            if (searchEditText.hasFocus() == false) return;

            if (lastText.isEmpty()) {
                return;
            }
            // Cancels any pending request, so only text left unchanged for 200 ms is sent. For
            // example, typing "a", "ab", "abc" 100 ms apart sends a single request for "abc", 200
            // ms after the last keystroke.
            searchHandler.removeMessages(0);

            Message message = searchHandler.obtainMessage();
            message.what = 0;
            message.obj = lastText;
            searchHandler.sendMessageDelayed(message, 200);
        }
    }
    public final EditorActionListener editorActionListener = new EditorActionListener();
    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's search action takes the same path as a submitted search; returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch();
                return true;
            }

            return false;
        }
    }

    /**
     * Created when the fragment is constructed, so its no-argument Handler is bound to the looper
     * of the constructing thread. Message 0 is the only message type it uses.
     */
    public final SearchHandler searchHandler = new SearchHandler();
    private class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchFragment activity = SearchFragment.this;

            // msg.obj holds the text posted by onTextChanged. highlightText is set before the
            // request so suggestion rows built from its response highlight that text.
            String query = (String) msg.obj;
            activity.highlightText = query;
            ApiClient.API().searchSuggest(query).enqueue(new SuggestRequestCallback(activity, activity));
        }
    }


    /**
     * Creates a new instance of {@link SearchFragment}.
     */
    public static SearchFragment newInstance() {
        // The Bundle is empty; no arguments are read from it.
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ResourceUtils.getDimensionPixelSize(R.dimen.dp80);

        EventBusHolder.getInstance().register(this);
        getArguments();
        actionBarCustomLayout.requestFocus();
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The cast requires the host activity to be a MusicActivity. An open context menu
                // is closed before the activity handles back.
                if (((MusicActivity) getActivity()).isShowContextMenu()) {
                    EventBusHolder.getInstance().post(new CloseContextMenuEvent());
                }
                getActivity().onBackPressed();
            }
        });

        actionBarCustomLayout.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty title means no search has been made yet, so the tap is ignored.
                if (TextUtils.isEmpty(((TextView) v).getText().toString())) return;
                // INVISIBLE here means the app bar is fully collapsed. Tapping the title then
                // expands it and puts the cursor at the end of the keyword for editing; otherwise
                // the tap pops this fragment.
                if (layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    appBarLayout.setExpanded(true, false);
                    searchEditText.requestFocus();
                    searchEditText.setSelection(searchEditText.length());
                    CommonUtils.showKeyboard(getActivity(), searchEditText);
                } else {
                    FragmentNavigator.popBackStack(getFragmentManager());
                }
            }
        });

        actionBarCustomLayout.setFitTitleLayout();

        // The right button starts a fresh search: it clears the title, then runs the same reset as
        // the clear button.
        rightButtonView = actionBarCustomLayout.addRightBtn(R.drawable.action_search, "검색", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                actionBarCustomLayout.setTitle("");
                onClickSearchClear();
            }
        });

        // Starts empty so pager pages never format a null keyword.
        searchKeyword = "";

        tabs.setCustomTabView(R.layout.tab_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        // Spaced Fill mode
        tabs.setDistributeEvenly(true);


        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        // On losing focus, hiding the keyboard is posted so it runs after the focus change
        // completes. On gaining focus, the app bar expands at once and the searched-keyword label
        // is hidden.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus == false) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            hideInputMethod(null);
                        }
                    });
                } else {
                    // 앱바 펼침 필요
                    appBarLayout.setExpanded(true, false);
                    searchTxt.setText("");
                    searchTxt.setVisibility(View.GONE);
                }
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so a single back press runs once. If the track page
                // exists, back is delegated to it; otherwise the activity handles back, or this
                // fragment if it has no activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    searchEditText.clearFocus();

                    if (trackFragment != null){
                        trackFragment.onBackFragment();
                    } else {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        } else {
                            onBackFragment();
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        // Run by AdContentRequestCallback. After 200 ms it builds both list adapters and the first
        // history load. The getContext check skips the work if the fragment was detached during
        // the delay.
        final OnResultListener onHistoryHotResultListener = new OnResultListener() {
            @Override
            public void onResult() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) {
                            return;
                        }

                        // Created with a null cursor; the history loader swaps in the real one
                        // through onLoadFinished.
                        historyAdapter = new HistoryAdapter(getContext(), null, false);
                        searchHistoryListView.setAdapter(historyAdapter);
                        searchHistoryListView.setOnItemClickListener(historyItemClickListener);
                        searchHistoryListView.setVisibility(View.VISIBLE);
                        searchHistoryListView.setOnScrollListener(scrollListener);

                        suggestAdapter = new SuggestAdapter(getContext());
                        searchSuggestListView.setAdapter(suggestAdapter);
                        searchSuggestListView.setOnItemClickListener(suggestItemClickListener);
                        // The suggestion list starts hidden; afterTextChanged shows it once the
                        // text is non-empty.
                        searchSuggestListView.setVisibility(View.GONE);
                        searchSuggestListView.setOnScrollListener(scrollListener);

                        emptyLayout.setVisibility(View.GONE);
                        setTabsVisibility(View.GONE);

                        loadHistory(SearchFragment.this);
                    }
                }, 200);
            }
        };

        // The history UI is built only in response to this request, because the listener above is
        // what runs it.
        ApiClient.API().getAdContent(53).enqueue(new AdContentRequestCallback(SearchFragment.this, onHistoryHotResultListener));


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // totalScrollRange is how far the app bar can collapse, and value is the collapsed
                // fraction from 0 to 1. For example, with a collapsing layout of 300 px and a
                // toolbar of 100 px, the range is 200. An offset of -50 gives value 0.25, so the
                // button alpha is 0.5 and the search area alpha is 0.5. An offset of -100 gives
                // value 0.5, so the button alpha is 1 and the search area alpha is 0.
                int totalScrollRange = collapsingToolbarLayout.getHeight() - toolBar.getHeight();
                float value = (float) Math.abs(offset) / (float) totalScrollRange;

                float rightButtonAlphaValue;
                if (value < 0.5f) {
                    rightButtonAlphaValue = value / 0.5f;
                } else {
                    rightButtonAlphaValue = 1.0f;
                }

                float layoutSearchAreaAlphaValue = 1.0f - rightButtonAlphaValue;
                layoutSearchArea.setAlpha(layoutSearchAreaAlphaValue);
                rightButtonView.setAlpha(rightButtonAlphaValue);
                actionBarCustomLayout.getTitleView().setAlpha(rightButtonAlphaValue);

                // The branches are exclusive. Visibility toggles of the search area at the fully
                // collapsed and uncollapsed edges take priority over the fades in the same
                // callback.
                if (value == 1.0f && layoutSearchArea.getVisibility() == View.VISIBLE) {
                    layoutSearchArea.setVisibility(View.INVISIBLE);
                } else if (value < 1.0f && layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    layoutSearchArea.setVisibility(View.VISIBLE);
                } else if (layoutSearchAreaAlphaValue == 0.0f && (rightButtonView.getVisibility() != View.VISIBLE)) {
                    ViewAnimationHelper.fadeInAnimation(rightButtonView, 200, false);
                    ViewAnimationHelper.fadeInAnimation(actionBarCustomLayout.getTitleView(), 200, false);
                } else if (layoutSearchAreaAlphaValue > 0.0f && (rightButtonView.getVisibility() != View.GONE)) {
                    ViewAnimationHelper.fadeOutAnimation(rightButtonView, 200);
                    ViewAnimationHelper.fadeOutAnimation(actionBarCustomLayout.getTitleView(), 200);
                }
            }
        });

        // The keyboard request is posted through IdleDispatcher rather than made directly during
        // view creation.
        new IdleDispatcher().postIdle(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(getActivity(), searchEditText);
            }
        });

        // Logs the screen entry together with the referring page name.
        addEvent("검색", "유입", getReferrerPageName());
    }

    /**
     * With tabs visible, the collapsing toolbar scrolls away and snaps. Without tabs it is fixed
     * in place, which keeps the search box on screen. The params are set again and layouts
     * requested so the changed flags take effect.
     */
    public final void setTabsVisibility(int visibility) {
        tabs.setVisibility(visibility);

        boolean tabsEnabled = tabs.getVisibility() == View.VISIBLE;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (tabsEnabled) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        collapsingToolbarLayout.setLayoutParams(params);
        layoutSearchArea.requestLayout();
        collapsingToolbarLayout.requestLayout();
    }

    public void onClickSearch() {
        // Cancels a pending suggestion message so no request is sent for the text being submitted.
        searchHandler.removeMessages(0);
        String query = searchEditText.getText().toString();
        query = CommonUtils.replacePostString(query);

        // 공백만 넣고 검색시는 막는다.
        if (TextUtils.isEmpty(query.replace(" ", ""))) {
            ToastUtils.showInCenter(this.getActivity(), "검색어를 입력해 주세요");
            return;
        }

        // The highlight is cleared because result pages are not tied to a suggestion.
        highlightText = "";
        searchKeyword = query;
        appBarLayout.setExpanded(false, false);

        // Stored before the lists are hidden, so the next history load includes this keyword.
        HistoryKeywordManager.getInstance().insertHistoryKeyword(searchKeyword);

        setTabsVisibility(View.VISIBLE);

        searchHistoryListView.setVisibility(View.GONE);
        searchSuggestListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        searchTxt.setText(searchKeyword);
        actionBarCustomLayout.setTitle(searchKeyword);
        searchTxt.setVisibility(View.VISIBLE);


        /**
         * * 페이저 처음 한 번만 생성하고 다음에는 갱신해서 보여준다.
         ** */

        if (pagerAdapter == null) {
            // First search: logs the results page and builds the pager.
            // setOffscreenPageLimit(count - 1) = 3 keeps all four pages alive, so the fragment
            // fields stay valid for later refreshes.
            addPageView("Search_검색_곡");
            pageName5 = "Search_검색_곡";
            SessionState.getInstance().setLastEventPageOneTimeUse(pageName5);

            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
            pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
            pager.setAdapter(pagerAdapter);

            pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
            pager.setPageMarginDrawable(R.color.tab_background);
            pager.addOnPageChangeListener(new SearchPageChangeListener(this));
            tabs.setViewPager(pager);

            pager.addOnPageChangeListener(new app.search.SearchPageChangeListener(this));
        } else {


            // Later searches re-query each existing page with the new keyword. Null fields belong
            // to pages not yet built, and getItem will build those with the current searchKeyword.
            if (trackFragment != null) {
                trackFragment.search(TrackSearchParentDto.class, String.format(ApiUrls.API_SEARCH_TRACK, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)));
            }

            if (albumFragment != null) {
                albumFragment.search(AlbumSearchParentDto.class, String.format(ApiUrls.API_SEARCH_ALBUM, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)));
            }

            if (artistFragment != null) {
                artistFragment.search(ArtistSearchParentDto.class, String.format(ApiUrls.API_SEARCH_ARTIST, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)));
            }

            if (playlistFragment != null) {
                playlistFragment.search(PlayListSearchParentDto.class, String.format(ApiUrls.API_SEARCH_PLAYLIST, "?query=" + TextFormatUtils.encodeUrl(searchKeyword)));
            }
        }

        // 입력 중인 단어가 취소되도록 처리
        searchEditText.clearFocus();
        // Clearing focus ends text composition, and the keyboard is then hidden explicitly.
        hideInputMethod(null);
    }

    @OnClick (R.id.btn_search_clear)
    public void onClickSearchClear() {
        // Focus is requested before setText(""), so the watcher's focus check passes and the empty
        // text reloads the history.
        searchEditText.requestFocus();
        searchEditText.setText("");

        setTabsVisibility(View.GONE);

        // Same MusicActivity cast as the back button; an open context menu is closed before the
        // keyboard is shown.
        if(((MusicActivity)getActivity()).isShowContextMenu()){
            EventBusHolder.getInstance().post(new CloseContextMenuEvent());
        }
        CommonUtils.showKeyboard(getActivity(), searchEditText);
    }

    public final class SuggestViewHolder {
        public View deleteView;
        public TextView nameView;
    }

    /**
     * Shows autocomplete strings with the query highlighted. Resource id 0 is passed because
     * getView inflates its own layout.
     */
    public class SuggestAdapter extends ArrayAdapter<String> {
        public SuggestAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder viewHolder;
            String item;

            // Rows are recycled, and the holder is stored as the view tag so findViewById runs
            // only once per row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_search_history, parent, false);

                viewHolder = new SuggestViewHolder();
                viewHolder.deleteView = convertView.findViewById(R.id.layout_delete);
                viewHolder.nameView = convertView.findViewById(R.id.search_suggest_name);
                // The row layout is shared with history rows, so the icon that history rows set is
                // removed for suggestions.
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuggestViewHolder) convertView.getTag();
            }

            item = getItem(position);
            viewHolder.nameView.setText(item);
            viewHolder.nameView.setTextColor(-7895161);
            // Suggestions have no delete action, so that area is hidden on every bind, including
            // recycled rows.
            viewHolder.deleteView.setVisibility(View.GONE);

            SpannableUtils.textSpannable(getContext(), viewHolder.nameView, item, highlightText, R.style.search_suggest);

            return convertView;
        }
    }

    public final SuggestItemClickListener suggestItemClickListener = new SuggestItemClickListener();
    // 자동완료결과 검색 클릭
    private class SuggestItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Reads the clicked suggestion string from the adapter by position.
            final String query = suggestAdapter.getItem(i);

            bannerView.setVisibility(View.GONE);
            searchClearView.setVisibility(View.VISIBLE);
            // Focus is cleared before setText, so the text watcher returns early instead of
            // switching lists. onClickSearch then submits the text.
            searchEditText.clearFocus();
            searchEditText.setText(query);
            onClickSearch();
        }
    }

    public final HistoryLoaderCallbacks historyLoaderCallbacks = new HistoryLoaderCallbacks();
    /**
     * Delivers the stored keywords to historyAdapter. The loaded value is
     * app.search.SuggestAdapter, used here as a Cursor, and is a different type from the inner
     * SuggestAdapter.
     */
    private class HistoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<app.search.SuggestAdapter> {

        @Override
        public Loader<app.search.SuggestAdapter> onCreateLoader(int id, Bundle args) {
            // HistoryLoader reads the keywords off the main thread.
            return new HistoryLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<app.search.SuggestAdapter> loader, app.search.SuggestAdapter cursor) {
            // A result arriving before the ad-content result listener creates historyAdapter is
            // dropped.
            if (historyAdapter == null) return;
            Logger2.e("onLoadFinished 1");
            historyAdapter.swapCursor(cursor);
            emptyLayout.setVisibility(View.GONE);
            searchHistoryListView.setVisibility(View.VISIBLE);
            searchSuggestListView.setVisibility(View.GONE);

            // With no stored keywords, the empty layout replaces the history list.
            if (historyAdapter.isEmpty()) {
                Logger2.e("onLoadFinished 2");
                emptyLayout.setVisibility(View.VISIBLE);
                searchHistoryListView.setVisibility(View.GONE);
            }
            Logger2.e("onLoadFinished 3");
        }

        @Override
        public void onLoaderReset(Loader<app.search.SuggestAdapter> loader) {
            // Detaches the old cursor so the adapter stops using data the loader is discarding.
            if (historyAdapter != null) {
                historyAdapter.swapCursor(null);
            }
        }
    }

    /**
     * The first call creates loader 3001. Later calls restart it so added or deleted keywords are
     * reread instead of reusing the previous result.
     */
    public static void loadHistory(SearchFragment fragment) {
        LoaderManager loaderManager = fragment.getLoaderManager();
        LoaderManager.LoaderCallbacks<app.search.SuggestAdapter> loaderCallbacks = fragment.historyLoaderCallbacks;
        Loader<app.search.SuggestAdapter> loader = loaderManager.getLoader(3001);
        if (loader == null) {
            loaderManager.initLoader(3001, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(3001, null, loaderCallbacks);
        }
    }

    /**
     * Binds history rows from the loader's cursor, with a history icon and a delete button on each
     * row.
     */
    public class HistoryAdapter extends CursorAdapter {
        public HistoryAdapter(Context context, Cursor cursor, boolean autoRequery) {
            super(context, cursor, autoRequery);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The cursor is expected to be an app.search.SuggestAdapter positioned on the row being bound.
            final HistoryData item = ((app.search.SuggestAdapter) cursor).getItem();
            TextView keywordView = view.findViewById(R.id.search_suggest_name);
            keywordView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_history, 0, 0, 0);
            keywordView.setText(item.getKeyword());

            // The delete listener is set on every bind, so a recycled row always targets its
            // current keyword. Deleting reloads the whole list through the loader.
            View deleteView = view.findViewById(R.id.search_history_x);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HistoryKeywordManager.getInstance().deleteHistoryKeyword(item);
                    loadHistory(SearchFragment.this);
                }
            });
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            // Delegates only when CommonUtils.isOverGingerBread() returns true; otherwise the
            // cursor is left unchanged and null is returned.
            if (CommonUtils.isOverGingerBread()) return super.swapCursor(cursor);
            else return null;
        }
    }

    // 검색어 클릭
    public final HistoryItemClickListener historyItemClickListener = new HistoryItemClickListener();
    private class HistoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // CursorAdapter.getItem(i) returns the cursor positioned on row i, so casting it gives
            // access to that row's HistoryData.
            final app.search.SuggestAdapter cursor = (app.search.SuggestAdapter) historyAdapter.getItem(i);
            // The keyword then follows the same path as a clicked suggestion: focus is cleared,
            // the text is set, and the search is submitted.
            final String keyword = cursor.getItem().getKeyword();

            bannerView.setVisibility(View.GONE);
            searchClearView.setVisibility(View.VISIBLE);
            searchEditText.clearFocus();
            searchEditText.setText(keyword);
            onClickSearch();
        }
    }

    /**
     * These four fields are set only by SearchPagerAdapter.getItem and stay null until the pager
     * builds each page.
     */
    public SearchSongListFragment trackFragment;
    public SearchObjectListFragment albumFragment;
    public SearchObjectListFragment artistFragment;
    public SearchObjectListFragment playlistFragment;

    /**
     * Does nothing until the track page has been built.
     */
    public void addSearchSongHeader() {
        if (trackFragment != null) {
            trackFragment.addSearchSongHeader();
        }
    }

    public void removeSearchSongHeader() {
        if (trackFragment != null) {
            trackFragment.removeSearchSongHeader();
        }
    }

    /**
     * Pops the top fragment from the back stack of this fragment's manager.
     */
    public void close() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }
}
