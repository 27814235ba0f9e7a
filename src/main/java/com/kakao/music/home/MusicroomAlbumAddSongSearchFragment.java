/*
 * Runs a song-search screen for adding tracks to a music-room album. The user types in a
 * collapsing app bar. The keyboard's search action builds a search URL from the stored album id
 * and the encoded keyword, then pushes a new result list into a child container. While open, it
 * takes over the activity's shared edit menu: the menu's add button posts an AddSongEvent and pops
 * this screen, and the earlier listener is put back when the view is destroyed. Scrolling the app
 * bar cross-fades the search field against the title and a close button.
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
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.model.dto.BgmTrackSearchDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.List;

import app.image.ApiUrls;
import app.base.BaseFragment;
import text.StringFormatter;
import app.event.AddSongEvent;
import app.event.EventBusHolder;
import app.account.PreferenceStore;

public class MusicroomAlbumAddSongSearchFragment extends BaseFragment {
    public static final String TAG = "MusicroomAlbumAddSongSearchFragment";

    @BindView(R.id.layout_search_area)
    View layoutSearchArea;

    @BindView(R.id.search_text)
    EditText searchText;

    @BindView(R.id.layout_search_clear)
    View searchClearView;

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
     * Result list for the latest search, replaced by each onClickSearch and null until the first
     * search, so updateUnSelectBtId needs a search to have run.
     */
    public MusicroomAlbumAddSongSearchListFragment searchListFragment;
    public EditMenuLayout editMenuLayout;
    // The add screen's listener on the shared edit menu, handed back when this screen closes.
    EditMenuLayout.AddInfoListener previousAddInfoListener;
    /**
     * Track read from the arguments in onViewCreated and passed to every result list this screen
     * creates.
     */
    public CommonTrack selectedTrack;
    public String searchKeyword;
    public View rightButtonView;
    /**
     * Set through setSelectedTrack before the view exists; onViewCreated passes it to
     * updateSelectedTrack to fill the edit menu's count.
     */
    public List<CommonTrackDto> selectedTracks;

    /**
     * Stores the ids and track under the same keys that onViewCreated reads back.
     */
    public static MusicroomAlbumAddSongSearchFragment newInstance(long mrId, long mraId, CommonTrack selectedTrack) {
        MusicroomAlbumAddSongSearchFragment musicroomAlbumAddSongSearchFragment = new MusicroomAlbumAddSongSearchFragment();
        Bundle b = StringFormatter.newLongBundle(mrId,"key.mrId");
        b.putLong("key.mraId", mraId);
        b.putSerializable("key.selectedTrack",selectedTrack);
        musicroomAlbumAddSongSearchFragment.setArguments(b);
        return musicroomAlbumAddSongSearchFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_album_search_song_list;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Hides the keyboard before handing off to the activity's back handling, so it does not stay
     * open over the previous screen.
     */
    public void onClickClose() {
        CommonUtils.hideKeyboard(getActivity(), searchText);
        getActivity().onBackPressed();
    }

    public void onClickSearch() {
        searchText.getText().toString();

        CommonUtils.hideKeyboard(getActivity(), searchText);
        // Expands the app bar so the field and the fresh results start from the top.
        appBarLayout.setExpanded(true, true);

        searchKeyword = String.valueOf(searchText.getText());

        actionBarCustomLayout.setTitle(searchKeyword);

        // Fills the URL template with the album id from the preference store and the URL-encoded
        // keyword, so spaces and symbols survive in the query.
        String url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_SEARCH, PreferenceStore.getInstance().getMyMraId(), TextFormatUtils.encodeUrl(searchKeyword));

        searchListFragment = MusicroomAlbumAddSongSearchListFragment.newInstance(url, BgmTrackSearchDto.class, true, selectedTrack);

        // Each search builds a new list fragment and pushes it into the child container under a
        // fixed tag.
        FragmentNavigator.pushFragment(getChildFragmentManager(), R.id.list_layout_album_song_search, searchListFragment, "MusicroomAlbumAddSongListFragment", false, false);
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);


    }

    /**
     * Drops focus for every index except 0; the focus-change listener then hides the keyboard.
     */
    public void clearSearchEditFocus(int index) {
        if (searchText != null && index != 0) {
            searchText.clearFocus();
        }
    }

    @Override
    public void onDestroyView() {
        // Gives the shared edit menu back the listener it had before this screen, so the screen
        // underneath gets its add action again. The null check makes a second call a no-op.
        if (editMenuLayout != null) {
            editMenuLayout.setOnClickAddInfo(previousAddInfoListener);
            editMenuLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Pan mode shifts the content up for the keyboard instead of resizing the layout.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        int tbHeight = ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_height);
        // Pins the toolbar to the action bar height; the offset listener's scroll range is the
        // collapsing layout's height minus this.
        toolBar.getLayoutParams().height = tbHeight;

        searchHeaderView.setVisibility(View.GONE);

        if(getArguments() != null) {
            getArguments().getLong("key.mrId");
            getArguments().getLong("key.mraId");
            selectedTrack = (CommonTrack) getArguments().getSerializable("key.selectedTrack");
        }
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        searchClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch(MusicroomAlbumAddSongSearchFragment.this);
            }
        });

        CommonUtils.showKeyboard(getActivity(), searchText);
        searchText.addTextChangedListener(searchTextWatcher);
        searchText.setOnEditorActionListener(searchEditorActionListener);

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(true, true);
            }
        });

        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // Hiding is posted so it runs after the focus change completes rather than
                    // inside the callback.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.hideKeyboard(getActivity(), searchText);
                        }
                    });
                }else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });
        // The host activity must be a MusicActivity, or this cast throws.
        editMenuLayout = ((MusicActivity) getActivity()).getEditMenuLayout();
        // Saved before being replaced so onDestroyView can restore it.
        previousAddInfoListener = editMenuLayout.addInfoListener;
        editMenuLayout.setOnClickAddInfo(new EditMenuLayout.AddInfoListener() {
            @Override
            public void onPressAddInfo() {

                EventBusHolder.getInstance().post(new AddSongEvent());
                // Closes this screen once the event is sent, through the parent fragment manager.
                FragmentNavigator.popBackStack(getFragmentManager());

            }
        });

        // Shows the count from a list given earlier through setSelectedTrack; if none was given,
        // nothing changes.
        updateSelectedTrack(selectedTracks);

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                onClickClose();
            }
        });

        // The close button clears the title as well as the field, since resetSearch alone leaves
        // the typed keyword in the title only until it resets it.
        rightButtonView = actionBarCustomLayout.addRightBtn(R.drawable.action_close, "검색어 삭제 버튼", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                String title = "";
                actionBarCustomLayout.setTitle(title);
                resetSearch(MusicroomAlbumAddSongSearchFragment.this);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // barOff runs from 0 when expanded to 1 when fully collapsed. For example, a 300
                // px collapsing layout with a 150 px toolbar gives a range of 150, so an offset of
                // -60 yields 0.4.
                int scrollRange = collapsingToolbarLayout.getHeight() - toolBar.getHeight();
                float barOff = (float) Math.abs(verticalOffset) / scrollRange;
                float off = 0;

                // off climbs twice as fast and caps at half collapse. barOff 0.4 gives off 0.8, so
                // the search area sits at alpha 0.2 and the close button at 0.8; past 0.5 both
                // stay fixed.
                if (barOff < 0.5f) {
                    off = barOff / 0.5f; //0, 0.1 , 0.2, 0.3 .... 1.0
                } else {
                    off = 1;
                }
                float middleAlpha = 1.0f - off;

                layoutSearchArea.setAlpha(middleAlpha);
                rightButtonView.setAlpha(off);
                // Title alpha follows full collapse instead: barOff 0.4 gives 102 out of 255.
                actionBarCustomLayout.getTitleView().setTextColor(Color.argb((int) (barOff * 255), 0x33, 0x33, 0x33));

                // Only one branch runs per callback. Visibility toggles at full collapse come
                // first; otherwise the close button fades in once the search area is fully
                // transparent and fades out as soon as it shows again.
                if (barOff == 1.0f && layoutSearchArea.getVisibility() == View.VISIBLE) {
                    layoutSearchArea.setVisibility(View.INVISIBLE);

                } else if (barOff < 1.0f && layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    layoutSearchArea.setVisibility(View.VISIBLE);

                } else if (middleAlpha == 0.0f && rightButtonView.getVisibility() != View.VISIBLE) {
                    ViewAnimationHelper.fadeInAnimation(rightButtonView, 400, false);
                } else if (middleAlpha > 0.0f && rightButtonView.getVisibility() != View.GONE) {
                    ViewAnimationHelper.fadeOutAnimation(rightButtonView, 400);
                }

            }
        });

        // 200 ms after setup, focuses the field and shows the keyboard a second time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), searchText);
            }
        }, 200);
    }
    /**
     * Only stores the list; call updateSelectedTrack to refresh the menu.
     */
    public void setSelectedTrack(List<CommonTrackDto> selectedTracks) {
        this.selectedTracks = selectedTracks;
    }

    /**
     * Writes the count label and slides the menu up for one or more tracks, or down for none. A
     * null list, or a menu released in onDestroyView, makes this a no-op.
     */
    public void updateSelectedTrack(List<CommonTrackDto> selectedTracks) {
        if (selectedTracks != null && editMenuLayout != null) {

            editMenuLayout.setAddInfoText(selectedTracks.size() + "곡 선택");

            if (selectedTracks.size() > 0) {
                ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
            } else {
                ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            }
        }
    }

    /**
     * Needs a search to have created searchListFragment first.
     */
    public void updateUnSelectBtId(long btId) {
        searchListFragment.updateUnSelectBtId(btId, BgmTrackSearchDto.class);
    }

    /**
     * Setting empty text fires the watcher, but afterTextChanged ignores it until focus returns,
     * so the clear button is hidden here directly.
     */
    public static void resetSearch(MusicroomAlbumAddSongSearchFragment f) {
        f.appBarLayout.setExpanded(true, true);
        f.searchClearView.setVisibility(View.INVISIBLE);
        f.searchText.setText("");
        f.actionBarCustomLayout.setTitle("");
        f.searchText.requestFocus();
        CommonUtils.showKeyboard(f.getActivity(), f.searchText);
    }

    /**
     * Returns true only for the search action; other actions fall through to default handling.
     */
    public final TextView.OnEditorActionListener searchEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch();
                return true;
            }
            return false;
        }
    };

    public final TextWatcher searchTextWatcher = new TextWatcher() {
        // Holds the last non-empty text; clearing the field leaves it unchanged.
        String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String sequence = null;
            if (!TextUtils.isEmpty(s)) {
                sequence = s.toString();
            }

            if (sequence != null && (lastText == null || !lastText.equals(sequence))) {
                lastText = sequence;

                searchText.hasFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the field lacks focus leave the clear button and app bar as they
            // are.
            if (!searchText.hasFocus()) {
                return;
            }

            if (s.toString().isEmpty()) {
                searchClearView.setVisibility(View.INVISIBLE);
            } else {
                searchClearView.setVisibility(View.VISIBLE);
            }

            appBarLayout.setExpanded(true, true);
        }
    };
}
