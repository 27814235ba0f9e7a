/*
 * Lets the user search the songs stored in a music room, with the search input inside a collapsing
 * app bar. Submitting a keyword attaches a MusicroomSearchSongListFragment child that shows the
 * results. onViewCreated reads the arguments and wires the input, clear and back controls. It also
 * ties the app bar's collapse offset to the fading of the search area, close button and title,
 * then focuses the input after a short delay. The header and toolbar height depend on whether the
 * room is the user's own and on the result count passed to onSearch.
 */
package com.kakao.music.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;

/**
 * 저장곡 검색 화면.
 */
public class MusicroomSearchFragment extends BaseFragment {

    public static final String TAG = "MusicroomSearchFragment";

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolBar;

    @BindView(R.id.layout_search_clear) View searchClearView;
    @BindView(R.id.search_text) EditText searchText;    @BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.view_my_musicroom_search_song_header) RelativeLayout myMusicroomSearchSongHeaderView;

    @BindView(R.id.layout_search_area) View layoutSearchArea;

    /**
     * Right-hand close button added to the action bar in onViewCreated; its alpha and visibility
     * follow the app bar offset.
     */
    public View clearButton;

    public MusicRoomProfileDto musicRoomProfile;
    /**
     * Read from the arguments in onViewCreated and used in the search URL.
     */
    public long mraId;
    /**
     * Starts as the initial text from the arguments and is replaced by each submitted keyword,
     * untrimmed.
     */
    public String searchKeyword;
    public MusicroomSearchSongListFragment searchSongListFragment;

    public final SearchTextWatcher searchTextWatcher = new SearchTextWatcher();

    public static MusicroomSearchFragment newInstance(
            MusicRoomProfileDto musicRoomProfile, long mraId, String initSearchText) {

        MusicroomSearchFragment musicSearchFragment = new MusicroomSearchFragment();

        Bundle args = new Bundle();
        args.putLong("key.mraId", mraId);
        args.putString("key.searchText", initSearchText);
        args.putSerializable("key.musicRoomProfileDto", musicRoomProfile);
        musicSearchFragment.setArguments(args);

        return musicSearchFragment;
    }

    public RelativeLayout getHeaderView() {
        return myMusicroomSearchSongHeaderView;
    }

    /**
     * flag 가 0 이 아니면 검색 입력창의 포커스를 제거함.
     */
    public void clearSearchEditFocus(int flag) {
        if (searchText != null
                && flag != 0) {
            searchText.clearFocus();
        }
    }

    public void hideInputMethod() {
        CommonUtils.hideKeyboard(getActivity(), searchText);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_search_song_list;
    }

    @Override
    public final String getPageName() {
        return "Room_보유곡검색";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onClickSearch() {
        String keyword = searchText.getText().toString();
        // The second test rejects input made only of spaces; for example, "   " is empty once
        // spaces are removed, so the field is cleared and a toast is shown.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replaceAll(" ", ""))) {
            searchText.setText("");
            ToastUtils.showInCenter(getActivity(), "검색어를 입력해 주세요");
            return;
        }

        CommonUtils.hideKeyboard(getActivity(), searchText);
        // Stored with its spaces kept; only the copy in the URL is encoded, so the title shows the
        // text as typed.
        searchKeyword = String.valueOf(searchText.getText());
        actionBarCustomLayout.setTitle(searchKeyword);

        // The keyword is URL-encoded before it goes into the search URL format together with
        // mraId.
        searchSongListFragment = MusicroomSearchSongListFragment.newInstance(
                String.format(
                        ApiUrls.API_MUSIC_ROOM_ALBUM_SEARCH,
                        mraId,
                        TextFormatUtils.encodeUrl(searchKeyword)),
                musicRoomProfile,
                searchKeyword, BgmTrackSmallDto.class, true);
        FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.search_list_layout, searchSongListFragment, "MusicroomSearchSongListFragment", false, false);

        // The bar is expanded again so the input stays visible above the new results.
        appBarLayout.setExpanded(true,true);
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    /** 검색 결과 수에 따라 헤더를 갱신함 */
    public void onSearch(int total) {
        updateHeaderLayout(total);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pan mode keeps the layout size and shifts the window, so the focused input stays above
        // the keyboard.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Arguments are read here rather than in onCreate, and everything below,
        // updateHeaderLayout included, relies on them.
        if (getArguments() != null) {
            mraId = getArguments().getLong("key.mraId");
            musicRoomProfile = (MusicRoomProfileDto)getArguments().getSerializable("key.musicRoomProfileDto");
            searchKeyword = getArguments().getString("key.searchText");
        }

        // A total of 0 always hides the own-room header and selects the friend toolbar height
        // until results arrive.
        updateHeaderLayout(0);

        searchText.addTextChangedListener(searchTextWatcher);

        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        searchClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSearch(MusicroomSearchFragment.this);
            }
        });

        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Hiding the keyboard is posted so that it runs after the focus change has
                    // finished.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            hideInputMethod();
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true,true);
                }
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(true,true);
            }
        });

        // Unless the input already has focus, the text watcher ignores this initial setText, since
        // it acts only while the input is focused.
        searchText.setText(searchKeyword);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; other actions return false so their
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearch();
                    return true;
                }
                return false;
            }
        });

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                hideInputMethod();
                getActivity().onBackPressed();
            }
        });

        clearButton = actionBarCustomLayout.addRightBtn(R.drawable.action_close, "검색어 삭제 버튼", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                actionBarCustomLayout.setTitle("");
                resetSearch(MusicroomSearchFragment.this);
            }
        });

        // show hide via CollapsingToolbarLayout offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset maps to a ratio. For example, a 300 px collapsing layout with a 100
                // px toolbar gives a 200 px range, and an offset of -50 gives 0.25. That yields
                // alphaRatio 0.5, search area and close button both at alpha 0.5, and a title
                // alpha of 63 out of 255.
                int expandRange = collapsingToolbarLayout.getHeight() - toolBar.getHeight();
                float offsetRatio = (float)Math.abs(offset) / (float)expandRange;
                // The search area fades out over the first half of the collapse; from a ratio of
                // 0.5 on it is fully transparent and the close button fully opaque.
                float alphaRatio = offsetRatio < 0.5f ? 2 * offsetRatio : 1;
                layoutSearchArea.setAlpha(1 - alphaRatio);
                clearButton.setAlpha(alphaRatio);

                int sgb = (int)(255 * offsetRatio);
                actionBarCustomLayout.getTitleView().setTextColor(Color.argb(sgb, 0x33, 0x33, 0x33));

                // Only one branch runs per offset change: the visibility switches at full collapse
                // come first, and the close-button fades run only in a call where neither switch
                // applies.
                if (offsetRatio == 1 && layoutSearchArea.getVisibility() == View.VISIBLE) {
                    layoutSearchArea.setVisibility(View.INVISIBLE);
                } else if (offsetRatio < 1 && layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    layoutSearchArea.setVisibility(View.VISIBLE);
                } else if (layoutSearchArea.getAlpha() == 0 && clearButton.getVisibility() != View.VISIBLE) {
                    // Fades the close button in once the search area is fully transparent and out
                    // while any of it still shows, each only if the button is not already in that
                    // state.
                    ViewAnimationHelper.fadeInAnimation(clearButton, 400, false);
                } else if (layoutSearchArea.getAlpha() > 0 && clearButton.getVisibility() != View.GONE) {
                    ViewAnimationHelper.fadeOutAnimation(clearButton, 400);
                }
            }
        });

        // 잠시 후 검색 입력창에 포커스를 주고 키보드를 띄움
        new Handler().postDelayed(new Runnable() {
            public void run() {
                searchText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), searchText);
            }
        }, 200);

        EventBusHolder.getInstance().register(this);
    }

    private class SearchTextWatcher implements TextWatcher {

        /**
         * Last non-empty text seen; empty text leaves it unchanged, and a repeat of it is ignored.
         */
        private String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = null;
            if (!TextUtils.isEmpty(s)) {
                text = s.toString();
            }

            if (text == null || (lastText != null && lastText.equals(text))) return;
            lastText = text;

            if (!searchText.hasFocus()) return;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits made while the input lacks focus, such as a programmatic setText, are ignored
            // here.
            if (!searchText.hasFocus()) return;

            // The clear view is shown exactly when the input holds text.
            if (s.toString().isEmpty()) {
                searchClearView.setVisibility(View.INVISIBLE);
            } else {
                searchClearView.setVisibility(View.VISIBLE);
            }

            appBarLayout.setExpanded(true,true);
        }
    }

    /**
     * Called by both the clear view and the action bar close button. The text is emptied before
     * focus is requested, so if the input was unfocused the watcher skips that change, which is
     * why the clear view is hidden here directly.
     */
    public static void resetSearch(MusicroomSearchFragment musicroomSearchFragment) {
        musicroomSearchFragment.appBarLayout.setExpanded(true,true);
        musicroomSearchFragment.searchClearView.setVisibility(View.INVISIBLE);
        musicroomSearchFragment.searchText.setText("");
        musicroomSearchFragment.actionBarCustomLayout.setTitle("");
        musicroomSearchFragment.searchText.requestFocus();
        CommonUtils.showKeyboard(musicroomSearchFragment.getActivity(), musicroomSearchFragment.searchText);
    }

    public final void updateHeaderLayout(int total) {

        // Needs musicRoomProfile, so it must run after the arguments are read. The header shows
        // only when this room's mrId equals the user's own mrId from PreferenceStore and total is
        // above 0. For example, a friend's room with 10 results keeps the header hidden and uses
        // the friend toolbar height.
        boolean musicRoomSearchHeaderVisible = musicRoomProfile.getMrId().equals(PreferenceStore.getInstance().getMyMrId()) && total > 0;
        toolBar.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(musicRoomSearchHeaderVisible ? R.dimen.musicroom_search_song_toolbar_height_my : R.dimen.musicroom_search_song_toolbar_height_friend);
        myMusicroomSearchSongHeaderView.setVisibility(musicRoomSearchHeaderVisible ? View.VISIBLE : View.GONE);

    }

}
