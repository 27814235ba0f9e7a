/*
 * Provides a song search screen: the user types a keyword, and submitting it shows a child list
 * fragment of matching tracks. In onViewCreated the edit text, the clear buttons, the back button
 * and a collapsing app bar are wired. The bar's scroll offset drives the fade between the search
 * field and the close button in the action bar. A search builds a track search URL from the
 * keyword and attaches a new GiftSongSearchFragment. The list is expected to report its result
 * count back through onSearch and clearSearchEditFocus, which resize the toolbar and drop the
 * focus. View fields are filled by the matching view binding and become null after unbind.
 */
package com.kakao.music.payment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import app.image.ApiUrls;
import app.base.BaseFragment;
import app.gift.GiftSongSearchFragment;

/**
 * 곡 선택 검색 화면
 *
 */
public class GiftSongSelectSearchFragment extends BaseFragment {

    /**
     * Used as a lookup key for this fragment and shared by its callers.
     */
    public static final String TAG = "GiftSongSelectSearchFragment";
    /**
     *  타이틀 검색 창, 관련 보기 버튼 레이아웃
     */
    @BindView(R.id.layout_search_area)
    View layoutSearchArea;
    /**
     * 검색어 입력
     */
    @BindView(R.id.search_text)
    EditText searchText;
    /**
     * 검색어 지우기 버튼
     */
    @BindView(R.id.layout_search_clear)
    View searchClearView;
    /**
     * 검색어 삭제 버튼
     */
    @BindView(R.id.btn_search_clear)
    View searchXimg;
    /**
     * 상단 액션바
     */
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.view_musicroom_search_song_header)
    RelativeLayout searchHeaderView;
    /**
     * 검색된 리스트 fragment
     */
    public GiftSongSearchFragment trackListFragment;
    /**
     * Set only when a non-blank search is submitted, and then also shown as the action bar title.
     */
    public String searchKeyword;

    @Override
    public final String getPageName() {
        // Returns an empty page name.
        return "";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_album_search_song_list;
    }

    /**
     * Attaches an empty argument bundle, so getArguments returns a non-null bundle.
     */
    public static GiftSongSelectSearchFragment newInstance() {
        GiftSongSelectSearchFragment searchSongFragment = new GiftSongSelectSearchFragment();
        Bundle args = new Bundle();
        searchSongFragment.setArguments(args);

        return searchSongFragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        getArguments();
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Begins with the short action bar height and the result header hidden, until onSearch
        // reports results.
        updateToolbarHeight(false);

        // The clear button shows only when there is text, which is normally empty at this point.
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        searchXimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch(GiftSongSelectSearchFragment.this);
            }
        });
        searchText.addTextChangedListener(searchTextWatcher);
        searchText.setOnEditorActionListener(editorActionListener);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(true, true);
            }
        });
        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hiding the keyboard is posted so it runs after the focus change has finished,
                // not in the middle of it.
                if (!hasFocus) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            hideInputMethod();
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                onClickClose();
            }
        });
        // The close button in the action bar clears the title and resets the search; its alpha is
        // driven by the collapse offset below.
        rightButton = actionBarCustomLayout.addRightBtn(R.drawable.action_close, "검색어 삭제 버튼", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                actionBarCustomLayout.setTitle("");
                resetSearch(GiftSongSelectSearchFragment.this);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Maps the collapse distance to a 0..1 fraction. For example, collapsing height
                // 300 and toolbar 100 give a range of 200; an offset of -50 gives 0.25, so
                // alphaPercent is 0.5, the search area and button both sit at 0.5, and the title
                // alpha is 63. Any offset of half the range or more makes alphaPercent 1.
                int scrollRange = collapsingToolbarLayout.getHeight() - toolBar.getHeight();
                float offsetPercent = (float)Math.abs(verticalOffset) / scrollRange;
                float alphaPercent = offsetPercent < 0.5f ? offsetPercent / 0.5f : 1.0f;

                layoutSearchArea.setAlpha(1.0f - alphaPercent);
                rightButton.setAlpha(alphaPercent);
                actionBarCustomLayout.getTitleView().setTextColor(Color.argb((int)(255 * offsetPercent), 51, 51, 51));

                // Only one branch runs per callback. Showing or hiding the search area comes
                // first, so the close button fades only on callbacks where the search area's
                // visibility already matches the offset.
                if (offsetPercent == 1.0f && layoutSearchArea.getVisibility() == View.VISIBLE) {
                    layoutSearchArea.setVisibility(View.INVISIBLE);
                } else if (offsetPercent < 1.0f && layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    layoutSearchArea.setVisibility(View.VISIBLE);
                } else if (1.0f - alphaPercent == 0.0f && rightButton.getVisibility() != View.VISIBLE) {
                    ViewAnimationHelper.fadeInAnimation(rightButton, 400, false);
                } else if (1.0f - alphaPercent > 0.0f && rightButton.getVisibility() != View.GONE) {
                    ViewAnimationHelper.fadeOutAnimation(rightButton, 400);
                }
            }
        });

        // A 200 ms delay before focusing and showing the keyboard, so it happens after the screen
        // is in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 키보드 출력
                searchText.requestFocus();
                CommonUtils.showKeyboard(GiftSongSelectSearchFragment.this.getActivity(), searchText);
            }
        }, 200);
    }

    /**
     * Returns the screen to an empty, expanded, focused state. The clear button is hidden
     * explicitly because the text watcher ignores changes while the field has no focus, and the
     * field gets focus only after the text is cleared.
     */
    public static void resetSearch(GiftSongSelectSearchFragment searchSongFragment) {
        searchSongFragment.appBarLayout.setExpanded(true, true);
        searchSongFragment.searchClearView.setVisibility(View.INVISIBLE);
        searchSongFragment.searchText.setText("");
        searchSongFragment.actionBarCustomLayout.setTitle("");
        searchSongFragment.searchText.requestFocus();
        CommonUtils.showKeyboard(searchSongFragment.getActivity(), searchSongFragment.searchText);
    }

    /**
     * 입력된 검색어가 있다면 트랙 리스트 페이지로, 없으면 Toast message
     */
    public void onClickSearch() {
        String searchKeyword = searchText.getText().toString();
        // Only spaces are removed, so "   " is rejected and the field is emptied, while text made
        // only of tabs counts as a keyword.
        if(TextUtils.isEmpty(searchKeyword) || TextUtils.isEmpty(searchKeyword.replaceAll(" ","")))
        {
            searchText.setText("");
            ToastUtils.showInBottom(getContext(), "검색어를 입력해 주세요");
        }
        else {
            hideInputMethod();

            appBarLayout.setExpanded(true, true);

            this.searchKeyword = String.valueOf(searchText.getText());
            actionBarCustomLayout.setTitle(this.searchKeyword);

            // The keyword is URL-encoded into a query string and formatted into the track search
            // URL. Each search makes a new list fragment and attaches it into the list container
            // under a fixed tag, with the flag false.
            trackListFragment = GiftSongSearchFragment.newInstance(String.format(ApiUrls.API_SEARCH_TRACK, "?query=" + TextFormatUtils.encodeUrl(this.searchKeyword)), TrackSearchParentDto.class, false);
            FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.list_layout_album_song_search, trackListFragment, "GiftSongSearchSongListFragment", false);
            searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        }
    }


    public final TextWatcher searchTextWatcher = new TextWatcher() {
        // Holds the last non-empty text seen; empty text never overwrites it.
        String lastText;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String query = null;
            if(!TextUtils.isEmpty(s)) {
                query = s.toString();
            }

            // Empty text and text equal to the last seen value return early, so lastText changes
            // only for new non-empty input.
            if(query == null || (lastText != null && lastText.equals(query))) {
                return;
            }
            lastText = query;

            searchText.hasFocus();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the field is unfocused, such as a programmatic setText, leave the
            // clear button and the app bar as they are.
            if(!searchText.hasFocus()) return;

            if(s.toString().isEmpty()) {
                searchClearView.setVisibility(View.INVISIBLE);
            } else {
                searchClearView.setVisibility(View.VISIBLE);
            }
            // Each focused edit also expands the app bar again, so the search field stays in view
            // while typing.
            appBarLayout.setExpanded(true, true);

        }
    };

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action submits, and returning true consumes it; other
            // actions go to the default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch();
                return true;
            }

            return false;
        }
    };

    /**
     * A count above zero shows the result header and uses the taller toolbar height; zero hides
     * the header.
     */
    public void onSearch(int count) {
        updateToolbarHeight(count > 0);
    }
    /**
     * remove search EditText focus
     */
    public void clearSearchEditFocus(int count)
    {
        // searchText is null once the bindings are cleared. A count of zero leaves the focus as it
        // is.
        if (searchText != null)
        {
            if (count !=0)
                searchText.clearFocus();
        }
    }

    public final void updateToolbarHeight(boolean hasSearchHeader) {
        View toolBarItem = toolBar;
        // Changes the toolbar's existing layout params in place; the height comes from one of two
        // dimension resources.
        ViewGroup.LayoutParams layoutParams = toolBarItem.getLayoutParams();
        layoutParams.height = ResourceUtils
                .getDimensionPixelSize(hasSearchHeader ? R.dimen.musicroom_search_gift_song_toolbar_height : R.dimen.actionbar_height);

        if (hasSearchHeader) {
            searchHeaderView.setVisibility(View.VISIBLE);
        } else {
            searchHeaderView.setVisibility(View.GONE);
        }
    }

    public void onClickClose() {
        hideInputMethod();
        // Hides the keyboard before going back, so it is not left open over the previous screen.
        getActivity().onBackPressed();
    }

    /**
     * Assigned in onViewCreated and read by the offset listener to set its alpha and fade it in or
     * out.
     */
    public View rightButton;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 키보드 정지
    public void hideInputMethod() {
        CommonUtils.hideKeyboard(getActivity(), searchText);
    }

    public RelativeLayout getSearchHeaderView() {
        return searchHeaderView;
    }
}
