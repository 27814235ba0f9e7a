/*
 * Search screen for editing a music room's songs. A query typed in the search field builds an
 * album-search URL and attaches a child list fragment that shows the matches. The tracks checked
 * there drive the activity's shared edit menu (listen, make public or private, delete, move to top
 * or bottom, add to album). The selection lives in checkedTracks and is kept in step with the list
 * through SelectableTrackWrapper events; each action reads it through getBgmTracks and posts a
 * BgmTrackListState carrying an action code. onViewCreated wires every listener and registers on
 * the event bus last, and onDestroyView hides the menu, posts refresh events and unregisters.
 */
package com.kakao.music.home;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackSearchDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.base.BaseFragment;
import com.squareup.otto.Subscribe;
import app.dialog.ProgressDialogFragment;
import event.BgmSearchSortChangeFinishEvent;
import event.BgmSearchStatsChangeFailEvent;
import event.BgmSearchStatsChangeFinishEvent;
import app.event.BgmTrackListState;
import app.event.EventBusHolder;
import app.event.ListCountEvent;
import app.event.MusicroomListRefreshEvent;
import app.event.SelectableTrackWrapper;
import event.SongsChangedEvent;
import app.player.task.PlaybackManager;
import app.playlist.TrackListManager;

import java.util.ArrayList;
import java.util.List;

public class MusicroomEditSongSearchFragment extends BaseFragment {
    public static final String TAG = "MusicroomEditSongSearchFragment";

    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.layout_search_clear)
    View searchClearView;
    @BindView(R.id.song_header)
    View songHeader;
    @BindView(R.id.select_all)
    TextView selectAllTxt;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_search_area)
    View layoutSearchArea;

    /**
     * Close button added to the action bar in onViewCreated; the app bar offset listener drives
     * its alpha and fades it in or out.
     */
    public View rightButtonView;
    public EditMenuLayout editMenuLayout;
    /**
     * Last submitted query, stored exactly as typed with no trimming; loadSearchResults encodes it
     * into the URL, including reloads after a successful stats change.
     */
    public String keyword;
    /**
     * Null until the first search; every loadSearchResults call replaces it with a new list
     * fragment, which is why several callers check for null first.
     */
    public MusicroomAlbumAddSongSearchListFragment songListFragment;
    public TextView totalCountText;
    /**
     * Tracks currently checked in the list; clearSelection and select-all reassign it to whatever
     * the list fragment's getCheckedSongList returns.
     */
    public List<CommonTrackDto> checkedTracks;
    /**
     * Result count from the last ListCountEvent, shown again by updateSelectionUi whenever nothing
     * is checked.
     */
    public int count;
    /**
     * Set by the delete, public, private and move actions; onDestroyView posts SongsChangedEvent
     * only when it is true, and add-to-album leaves it unchanged.
     */
    public boolean songsChanged;


    /**
     * Stores the music room id under "key.mrId" and keeps the caller as target fragment;
     * onClickSongListen plays songs only when that target is a MusicroomEditSongFragment.
     */
    public static MusicroomEditSongSearchFragment newInstance(long mrId, BaseFragment target) {
        MusicroomEditSongSearchFragment fragment = new MusicroomEditSongSearchFragment();
        Bundle args = new Bundle();
        args.putLong("key.mrId", mrId);
        fragment.setArguments(args);
        fragment.setTargetFragment(target, 0);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts each activity creation with an empty selection.
        checkedTracks = new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_song_edit_search;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public boolean onBackFragment() {
        // While songs are checked, the first back press only clears the selection and is consumed
        // by returning true; a later press with nothing checked goes to the default handling.
        if (songListFragment != null && songListFragment.getCheckedSongList() != null && songListFragment.getCheckedSongList().size() > 0) {
            clearSelection();
            return true;
        }
        return super.onBackFragment();
    }

    @Subscribe
    public void onBgmSearchFinish(ListCountEvent event) {
        // Keeps the total so it can be restored in the label after a selection is cleared, and
        // shows it with the 곡 suffix.
        count = event.count;
        totalCountText.setText(TextFormatUtils.formatComma(count) + "곡");
    }

    @Subscribe
    public void onBgmSearchSortChangeFinish(BgmSearchSortChangeFinishEvent event) {
        // After a sort change completes, the progress dialog closes and the whole selection is
        // dropped from both this fragment and the list.
        ProgressDialogFragment.getInstance().hide();
        checkedTracks.clear();
        clearSelection();
    }

    @Subscribe
    public void onBgmSearchStatsChangeFail(BgmSearchStatsChangeFailEvent event) {
        // On a failed stats change the current results stay and only the checks are removed.
        ProgressDialogFragment.getInstance().hide();

        checkedTracks.clear();
        songListFragment.unSelectAll();
    }

    @Subscribe
    public void onBgmSearchStatsChangeFinish(BgmSearchStatsChangeFinishEvent event) {
        // On success, the search re-runs with the stored keyword and a fresh list fragment is
        // attached, so the list reflects the changed tracks.
        ProgressDialogFragment.getInstance().hide();

        checkedTracks.clear();
        loadSearchResults();
    }

    public void onClickSearch() {
        String keyword = searchText.getText().toString();
        // Blank input is rejected: for "   ", replaceAll leaves "", so the field is cleared and a
        // toast asks for a keyword. Only the space character is stripped for this check.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replaceAll(" ", ""))) {
            searchText.setText("");
            ToastUtils.showInCenter(getActivity(), "검색어를 입력해 주세요");
            return;
        }

        this.keyword = String.valueOf(searchText.getText());

        // Hides the keyboard, shows the query as the action bar title and expands the app bar
        // before the results load.
        removeKeyboard();
        actionBarCustomLayout.setTitle(this.keyword);
        appBarLayout.setExpanded(true, true);

        // The text passed the blank check above, so this shows the clear button.
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

        loadSearchResults();
    }

    public void onClickSongDelete() {
        // Confirmation dialog for deletion; the cancel button does nothing beyond closing it, and
        // touches outside the dialog do not dismiss it.
        Dialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle("곡 삭제")
                .setMessage("곡을 삭제하면 해당곡이 포함된 뮤직룸 앨범에서도 모두 삭제됩니다. 삭제된 곡은 [설정 > 삭제곡 보관함]에서 복원 가능합니다.\n삭제하시겠습니까?")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        songsChanged = true;
                        // The tracks are read before clearSelection, because clearSelection
                        // reassigns checkedTracks to the list's selection after unselecting
                        // everything.
                        EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "8"));
                        clearSelection();
                    }
                })
                .setNegativeButton("취소", new CancelClickListener())
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void onClickSongListen() {
        // Requires a completed search, since songListFragment is used directly; with nothing
        // checked, it only shows a toast.
        List<CommonTrackDto> selectedSongList = songListFragment.getCheckedSongList();
        if (selectedSongList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // Playback needs the music room profile from the target fragment, so any other target
        // makes this a no-op.
        if (getTargetFragment() == null || !(getTargetFragment() instanceof MusicroomEditSongFragment)) {
            return;
        }
        ArrayList<BgmTrackDto> bgmTracks = new ArrayList<>();
        for (CommonTrackDto track : selectedSongList) {
            bgmTracks.add(track.getBgmTrackDto());
        }
        MusicRoomProfileDto mrInfo = ((MusicroomEditSongFragment) getTargetFragment()).getMusicRoomProfileDto();
        // Current playback is stopped before the selected tracks are inserted and played.
        PlaybackManager.getInstance().stopPlayingByUser();
        // Sets the music count on the profile returned by the target to the number of selected
        // tracks, e.g. 3 checked tracks give a count of 3.
        mrInfo.setMusicCount(selectedSongList.size());
        MemberSimpleDto member = new MemberSimpleDto();
        member.setMrId(mrInfo.getMrId());
        member.setImageUrl(mrInfo.getImageUrl());
        member.setNickName(mrInfo.getNickName());
        member.setDefaultMraId(mrInfo.getDefaultMraId());
        // Playback starts at the first selected track's btId, and the whole selection is inserted
        // as the queue.
        long trackId = selectedSongList.get(0).getBtId();
        TrackListManager.insertTrackBGMBulkWithPlay(member, bgmTracks, trackId);
        clearSelection();
        // Pops this fragment and then asks the target to pop its own back stack, leaving the edit
        // screens after playback starts.
        FragmentNavigator.popBackStack(getFragmentManager());
        ((MusicroomEditSongFragment)getTargetFragment()).popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The edit menu belongs to the activity and outlives this view, so it is hidden here.
        editMenuLayout.setVisibility(View.GONE);
        EventBusHolder.getInstance().post(new MusicroomListRefreshEvent());

        // A refresh event is always posted, but SongsChangedEvent is posted only after a
        // song-changing action.
        if (songsChanged) {
            EventBusHolder.getInstance().post(new SongsChangedEvent());
        }

        // Matches the register call at the end of onViewCreated.
        EventBusHolder.getInstance().unregister(this);
    }

    public void onSearch(int count) {
        // Hides the song header when the result count is zero and shows it otherwise.
        songHeader.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onUpdateSelectedForSearch(SelectableTrackWrapper songWrapper) {
        // Adds or removes the track according to the wrapper's flag; removal uses equals on the
        // track object.
        if (songWrapper.isSelected) {
            checkedTracks.add(songWrapper.commonTrackDto);
        } else {
            checkedTracks.remove(songWrapper.commonTrackDto);
        }

        updateSelectionUi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            getArguments().getLong("key.mrId");
        }

        // Pans the window instead of resizing it when the soft keyboard opens.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        searchText.addTextChangedListener(searchTextWatcher);
        // The clear button is visible only while the field holds text.
        searchClearView.setVisibility(TextUtils.isEmpty(searchText.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        searchClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch(MusicroomEditSongSearchFragment.this);
            }
        });

        searchText.setOnEditorActionListener(editorActionListener);
        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, hiding the keyboard is posted to the view's queue so it runs
                // after the current focus change is dispatched; on focus gain, the app bar expands
                // so the field is in view.
                if (!hasFocus) {
                    v.post(new Runnable() {
                        @Override public void run() {
                            removeKeyboard();
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(true, true);
            }
        });

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The back arrow first clears any checked songs, then hides the keyboard and hands
                // the press to the activity.
                if (songListFragment != null && songListFragment.getCheckedSongList() != null && songListFragment.getCheckedSongList().size() > 0) {
                    clearSelection();
                }

                removeKeyboard();
                getActivity().onBackPressed();
            }
        });

        rightButtonView = actionBarCustomLayout.addRightBtn(R.drawable.action_close,
            "검색어 삭제 버튼", new ActionBarCustomLayout.OnItemClickListener() {
                @Override
                public void onClick() {
                    // The close button also empties the action bar title before resetting the
                    // search.
                    actionBarCustomLayout.setTitle("");
                    resetSearch(MusicroomEditSongSearchFragment.this);
                }
            });

        // Fades the search area out and the close button in as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float ratio;
                float middle = 0.5f;
                // With a 400 px collapsing layout and a 100 px toolbar, the scroll range is 300;
                // an offset of -75 gives ratio 0.25, ratio2 0.5, so the search area and close
                // button are both at alpha 0.5 and the title alpha is 63.
                int height = collapsingToolbarLayout.getHeight();
                int toolbarHeight = toolBar.getHeight();
                int collapsingHeight = (height - toolbarHeight);
                ratio = (float) Math.abs(verticalOffset) / collapsingHeight;

                // ratio2 reaches 1 at half collapse, so the search area is fully transparent from
                // offset -150 in the example, while the title colour follows ratio and is fully
                // opaque only when fully collapsed.
                float ratio2 = ratio < middle ? ratio / middle : 1.0f;
                layoutSearchArea.setAlpha(1.0f - ratio2);
                rightButtonView.setAlpha(ratio2);
                actionBarCustomLayout.getTitleView().setTextColor(Color.argb((int) (255 * ratio), 0x33, 0x33, 0x33));

                // Only one branch runs per callback. Once ratio2 is 1 and the search area's
                // visibility needs no change, the close button fades in; below half collapse, it
                // fades out unless already gone.
                if (ratio == 1.0f && layoutSearchArea.getVisibility() == View.VISIBLE) {
                    layoutSearchArea.setVisibility(View.INVISIBLE);
                } else if (ratio < 1.0f && layoutSearchArea.getVisibility() == View.INVISIBLE) {
                    layoutSearchArea.setVisibility(View.VISIBLE);
                } else if (1.0f - ratio2 == 0.0f && rightButtonView.getVisibility() != View.VISIBLE) {
                    ViewAnimationHelper.fadeInAnimation(rightButtonView, 400, false);
                } else if (1.0f - ratio2 > 0.0f && rightButtonView.getVisibility() != View.GONE) {
                    ViewAnimationHelper.fadeOutAnimation(rightButtonView, 400);
                }
            }
        });

        // The menu is taken from the host activity, which must be a MusicActivity for this cast.
        editMenuLayout = ((MusicActivity) getActivity()).getEditMenuLayout();
        editMenuLayout.setOnClickPlaySong(new EditMenuLayout.PlaySongListener() {
            @Override
            public void onPressPlaySong() {
                onClickSongListen();

                addEvent("곡편집_검색", "검색후_이벤트", "듣기");
            }
        });

        editMenuLayout.setOnClickOpen(new EditMenuLayout.OpenListener() {
            @Override
            public void onPressOpen() {
                songsChanged = true;
                // Posts the selected tracks with action code "5" before clearSelection empties
                // checkedTracks.
                EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "5"));
                clearSelection();

                addEvent("곡편집_검색", "검색후_이벤트", "공개");
            }
        });

        editMenuLayout.setOnClickClose(new EditMenuLayout.CloseListener() {
            @Override
            public void onPressClose() {
                songsChanged = true;
                // Same pattern as the public action, with action code "7".
                EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "7"));
                clearSelection();

                addEvent("곡편집_검색", "검색후_이벤트", "비공개");
            }
        });

        editMenuLayout.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                onClickSongDelete();

                addEvent("곡편집_검색", "검색후_이벤트", "삭제");
            }
        });

        editMenuLayout.setOnClickAddAlbum(new EditMenuLayout.AddAlbumListener() {
            @Override
            public void onAddAlbumPress() {
                // Posts the selection with code "103"; adding to an album does not mark
                // songsChanged, so it does not trigger SongsChangedEvent on exit.
                EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "103"));
                clearSelection();

                addEvent("곡편집_검색", "검색후_이벤트", "앨범담기");
            }
        });

        // Looked up directly rather than bound, and set before the bus registration, so
        // ListCountEvent can use it.
        totalCountText = (TextView) view.findViewById(R.id.total_count);

        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move actions (codes "101" and "102") keep the selection, so the same tracks can
                // be moved again without re-checking them.
                songsChanged = true;
                EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "101"));

                addEvent("곡편집_검색", "검색후_이벤트", "맨위로");
            }
        });

        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songsChanged = true;
                EventBusHolder.getInstance().post(new BgmTrackListState(getBgmTracks(MusicroomEditSongSearchFragment.this), "102"));

                addEvent("곡편집_검색", "검색후_이벤트", "맨아래로");
            }
        });

        selectAllTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all works only after a search; it asks the list to select and then adopts
                // the list's checked songs as checkedTracks.
                if (songListFragment != null) {
                    songListFragment.setSelectAll();

                    checkedTracks = songListFragment.getCheckedSongList();
                    updateSelectionUi();
                }
            }
        });

        // Focus and keyboard are requested 200 ms after the view is created, on a Handler bound to
        // the creating thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchText.requestFocus();
                CommonUtils.showKeyboard(getActivity(), searchText);
            }
        }, 200);

        // Registration comes last, so bus events only arrive once all views and listeners are
        // ready.
        EventBusHolder.getInstance().register(this);
    }

    public final void loadSearchResults() {
        // URL is formed from the user's music room album id and the URL-encoded keyword; each
        // search builds a new list fragment, attached to R.id.list_layout, and discards any checks
        // in the previous one.
        String url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_SEARCH, PreferenceStore.getInstance().getMyMraId(), TextFormatUtils.encodeUrl(keyword));
        songListFragment = MusicroomAlbumAddSongSearchListFragment.newInstance(url, BgmTrackSearchDto.class, true, null);
        FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.list_layout, songListFragment, "MusicroomAlbumAddSongSearchListFragment", false, false);
    }

    public void removeKeyboard() {
        CommonUtils.hideKeyboard(getActivity(), searchText);
    }

    public final void updateSelectionUi() {
        // The label shows "N곡 선택" and the edit menu slides up while tracks are checked. With none
        // checked, the label shows the stored search result count with the 곡 suffix.
        int selectedCount = checkedTracks.size();
        // For example, 3 checked tracks show "3곡 선택", slide the edit menu up over 100 ms and
        // relabel the button 선택해제.
        if (selectedCount > 0) {
            totalCountText.setText(TextFormatUtils.formatComma(selectedCount) + "곡 선택");
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
            selectAllTxt.setText("선택해제");
        } else {
            totalCountText.setText(TextFormatUtils.formatComma(count) + "곡");
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            selectAllTxt.setText("전체선택");
        }
    }

    public final void clearSelection() {
        // Does nothing before the first search; otherwise it clears the list's checks both ways,
        // adopts the list's now-current selection and refreshes the label and menu.
        if (songListFragment != null) {
            songListFragment.selectAll(false);
            songListFragment.unSelectAll();

            checkedTracks = songListFragment.getCheckedSongList();
            updateSelectionUi();
        }
    }

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action runs a search and consumes the event; other
            // actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearch();
                return true;
            }
            return false;
        }
    };

    public final TextWatcher searchTextWatcher = new TextWatcher() {
        // Last non-empty text seen by onTextChanged, used to skip repeated notifications with the
        // same text.
        private String lastSearchText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String searchText = null;
            if (!TextUtils.isEmpty(s)) {
                searchText = s.toString();
            }

            // Empty text and text equal to the last seen value return early without updating
            // lastSearchText.
            if (searchText == null || (lastSearchText != null && lastSearchText.equals(searchText))) {
                return;
            }

            this.lastSearchText = searchText;
            if (!MusicroomEditSongSearchFragment.this.searchText.hasFocus()) {
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignores changes made while the field lacks focus, e.g. resetSearch clears the text
            // before requesting focus, so its own visibility setting is not overridden here.
            if (!MusicroomEditSongSearchFragment.this.searchText.hasFocus()) {
                return;
            }

            searchClearView.setVisibility(s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);

            appBarLayout.setExpanded(true, true);
        }
    };

    /**
     * Static helper: expands the app bar, hides the clear button and empties the field and title,
     * then focuses the field and shows the keyboard for a new query.
     */
    public static void resetSearch(MusicroomEditSongSearchFragment fragment) {
        fragment.appBarLayout.setExpanded(true, true);
        fragment.searchClearView.setVisibility(View.INVISIBLE);
        fragment.searchText.setText("");
        fragment.actionBarCustomLayout.setTitle("");
        fragment.searchText.requestFocus();
        CommonUtils.showKeyboard(fragment.getActivity(), fragment.searchText);
    }

    /**
     * Builds a new list of BgmTrackDto in checkedTracks order; with nothing checked, it returns an
     * empty list, which callers still post.
     */
    public static ArrayList<BgmTrackDto> getBgmTracks(MusicroomEditSongSearchFragment fragment) {
        ArrayList<BgmTrackDto> tracks = new ArrayList<>();
        for (CommonTrackDto track : fragment.checkedTracks) {
            tracks.add(track.getBgmTrackDto());
        }
        return tracks;
    }
}
