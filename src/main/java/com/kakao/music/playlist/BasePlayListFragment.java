/*
 * Shows one playlist type as a drag-sortable list backed by a Cursor. A Loader reloads that Cursor
 * through restartTrackLoader on each resume and after every delete. Outside edit mode, a tap plays
 * or stops the tapped track through PlaylistManager and PlaybackManager. In edit mode, taps and
 * long presses check rows, and getCheckedTracks turns the checked rows into the input for the add
 * and delete buttons. editMode, selectedPosition and the list's checked positions are kept in step
 * with a parent PlayListDialogFragment, when one exists, through CountEvent posts and dialog
 * callbacks; subclasses supply the loader ID and the list type.
 */
package com.kakao.music.playlist;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;

import app.playlist2.TrackListAdapter;
import app.base.BaseFragment;
import app.event.CountEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;
import app.playlist.TrackListManager;

public abstract class BasePlayListFragment extends BaseFragment {
    @BindView(R.id.layout_container)
    View listContainerView;
    public TrackListAdapter cursorAdapter;
    public boolean editMode = false;
    @BindView(R.id.playlist_musicroom)
    View layoutPlaylistMusicroomInfo;
    @BindView(R.id.playlist_view)
    PlayListDragSortListView listView;
    @BindView(R.id.playlist_edit_view)
    View playlistEditView;
    @BindView(R.id.playlist_add)
    View playlistAdd;
    @BindView(R.id.playlist_delete)
    View playlistDelete;
    public long currentTrackId;
    /**
     * Holds the list position (header rows included) of the last tapped or long-pressed row, which
     * serves as the anchor for range selection; -1 means there is no anchor.
     */
    public int selectedPosition = -1;
    /**
     * Holds the last scroll state the scroll listener saw, so a change to idle can be told apart
     * from staying idle.
     */
    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Set to true when a load returns an empty cursor.
     */
    public boolean fullScreenDrag;

    private EmptyLayout draggableEmptyLayout;

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {

            // The anchor is set only if this tap left the row checked, so unchecking a row clears
            // the anchor.
            if (listView.isItemChecked(position)) {
                selectedPosition = position;
            } else {
                selectedPosition = -1;
            }

            if (isEditMode()) {

                // In edit mode, the check count and button state are updated only when a parent
                // dialog exists.
                if (getPlayListDialog() == null) {
                    return;
                }

                int checkSize = listView.getCheckedItemCount();
                int allSize = cursorAdapter.getCount();

                getPlayListDialog().selectAllTxtUpdate(checkSize > 0);
                EventBusHolder.getInstance().post(new CountEvent(checkSize));

                updateActionButtons();
            } else {
                // Header rows are subtracted to get the adapter index; for example, with one
                // header a tap at position 3 selects track index 2.
                int offset = listView.getHeaderViewsCount();
                position = position - offset;

                TrackDto trackDto = cursorAdapter.getTrackDto(position);

                long currentMeta = PlaylistManager.getInstance().getCurrentTrackDto_ID();

                // Tapping the current track while it plays locally or over cast stops playback
                // instead of restarting it.
                if (trackDto.getId() == currentMeta && (PlaybackManager.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isPlaying())) {
                    PlaybackManager.getInstance().stopPlayingByUser();
                } else {
                    if (PlaylistManager.getInstance().isShuffle() && (PlaylistManager.getInstance().getCurrentListType() == playListType())) {
                        // 셔플 재생중인 같은 목록이면 셔플 순서의 인덱스를 사용한다.
                        position = PlaylistManager.getInstance().getShuffleOrderIndex(trackDto.getId());
                    }

                    if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
                        CastPlayerHelper.Companion.getInstance().setUseRemoteStopAction(false);
                    }

                    // moveToTrack must run before startPlaying so that playback begins at the
                    // chosen index.
                    PlaylistManager.getInstance().moveToTrack(playListType(), position);
                    PlaybackManager.getInstance().startPlaying();
                    SessionState.getInstance().setIsCloseTorbeTroAlert(false);
                }

                if (getPlayListDialog() != null) {
                    getPlayListDialog().updateFragmentUI();
                }
            }
        }

    };

    public final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, final long id) {

            // A long press outside edit mode first switches into edit mode so the row can then be
            // checked.
            if (!isEditMode()) {
                onClickPlaylistEdit();
            }

            if (getPlayListDialog() != null) {
                listView.setItemChecked(position, true);
                int checkSize = listView.getCheckedItemCount();
                int allSize = cursorAdapter.getCount();

                getPlayListDialog().selectAllTxtUpdate(checkSize > 0);
                EventBusHolder.getInstance().post(new CountEvent(checkSize));
                playlistAdd.setAlpha(1f);
                playlistDelete.setAlpha(1f);
            }

            // When an anchor exists, every row between it and this position is checked, both ends
            // included; for example, anchor 2 and a long press at 5 checks rows 2 through 5. The
            // pressed row then becomes the new anchor.
            if (selectedPosition != -1 && isEditMode()) {
                if (selectedPosition < position) {
                    selectCheckedRange(BasePlayListFragment.this, selectedPosition, position);
                } else if (position < selectedPosition) {
                    selectCheckedRange(BasePlayListFragment.this, position, selectedPosition);
                }
            }
            selectedPosition = position;
            return true;
        }
    };

    /**
     * Checks positions from through to, inclusive, and posts the new count, but only when at least
     * one row is already checked. If from is greater than to, the loop checks nothing.
     */
    public static void selectCheckedRange(BasePlayListFragment fragment, int from, int to) {
        if (fragment.listView.getCheckedItemCount() > 0) {
            for (int i = from; i <= to; i++) {
                fragment.listView.setItemChecked(i, true);
            }
            EventBusHolder.getInstance().post(new CountEvent(fragment.listView.getCheckedItemCount()));
        }
    }

    public void closeEditMode() {
        closeEditMode(true);
    }

    /**
     * Clears all checks, sets editMode to baseMode, then on a later list message calls
     * onClickPlaylistEdit, which flips the flag. So baseMode true ends outside edit mode, while
     * false ends back in edit mode with nothing checked, unless the adapter is empty. A CountEvent
     * of 0 is posted as well.
     */
    public void closeEditMode(boolean baseMode) {
        listView.clearChoices();
        cursorAdapter.notifyDataSetChanged();
        if (getPlayListDialog() != null) {
            getPlayListDialog().selectAllTxtUpdate(false);
        }
        editMode = baseMode;

        listView.post(new Runnable() {
            @Override
            public void run() {
                onClickPlaylistEdit();

                EventBusHolder.getInstance().post(new CountEvent(0));
            }
        });
    }

    /**
     * After a drag, the anchor follows the row only if that row was the anchored one.
     */
    public void drop(int from, int to) {
        if (from == selectedPosition) {
            selectedPosition = to;
        }
    }

    public View getHeaderView() {
        return null;
    }

    /*
        Fragment 인스턴스 내에서 고유한 로더 ID를 설정한다.
    */
    public abstract int loaderId();

    public abstract int playListType();

    public long getCurrentTrack_Id() {
        return currentTrackId;
    }

    public TrackListAdapter getCursorAdapter() {
        return cursorAdapter;
    }

    public DragSortListView getListView() {
        return listView;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns true when the view or adapter is not set up, as well as when the list has zero rows.
     */
    public boolean isEmpty() {
        if (listView == null || listView.getAdapter() == null) {
            return true;
        }

        return (listView.getAdapter().getCount() == 0);
    }

    public boolean isFullScreenDrag() {
        return fullScreenDrag;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_playlist;
    }

    /**
     * Requires at least one checked track. closeEditMode(false) then clears the checks but leaves
     * edit mode on once the posted toggle runs.
     */
    @OnClick(R.id.playlist_add)
    public void onClickPlaylistAdd() {
        if (getCheckedTracks().size() == 0) {
            ToastUtils.showInBottom(getContext(), "곡을 선택 해 주세요");
            return;
        }

        SessionState.getInstance().setLastEventPageOneTimeUse("Player_재생목록_스토어");

        MyAlbumAddDialogFragment.showDialog(getFragmentManager(), getCheckedTracks(), true, null);

        closeEditMode(false);
        updateActionButtons();
    }

    @OnClick(R.id.playlist_delete)
    public void onClickPlaylistDelete() {
        if (getCheckedTracks().size() == 0) {
            ToastUtils.showInBottom(getContext(), "곡을 선택 해 주세요");
            return;
        }

        // Playback is changed only if the delete succeeds. An emptied list stops playback;
        // otherwise startPlaying is called again when cast is remote or local playback is running,
        // and the remote stop action is set to the inverse of isPlaying.
        if (TrackListManager.deleteTrack(getCheckedTracks())) {

            if (PlaylistManager.getInstance().getCurrentTrackListSize() == 0) {
                // 재생목록이 모두 삭제되면 정지 처리
                PlaybackManager.getInstance().stopPlayingByPrepare();
            } else {
                if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
                    CastPlayerHelper.Companion.getInstance().setUseRemoteStopAction(!CastPlayerHelper.Companion.getInstance().isPlaying());
                    PlaybackManager.getInstance().startPlaying();
                } else if (PlaybackManager.getInstance().isPlaying()) {
                    PlaybackManager.getInstance().startPlaying();
                }
            }
        }

        // 목록을 다시 불러온다.
        restartTrackLoader();
        // The reload above and this cleanup run whether or not the delete succeeded.
        closeEditMode(false);
        updateActionButtons();
    }

    /**
     * Toggles edit mode and clears the range anchor. Entering edit mode is refused with a toast
     * when the adapter is empty, but leaving is never blocked. Turning it on shows the edit bar
     * and enables dragging and multiple choice; turning it off reverses all three.
     */
    public void onClickPlaylistEdit() {
        selectedPosition = -1;

        if ((!editMode) && cursorAdapter != null) {

            // 재생목록이 비었을 경우
            if (cursorAdapter.isEmpty()) {
                ToastUtils.showInBottom(getContext(), "재생목록이 없습니다.");
                return;
            }

        }

        editMode = !editMode;

        if (editMode) {
            playlistEditView.setVisibility(View.VISIBLE);
            listView.setDragEnabled(true);
            listView.setChoiceMode(DragSortListView.CHOICE_MODE_MULTIPLE);
        } else {
            playlistEditView.setVisibility(View.GONE);
            listView.setDragEnabled(false);
            listView.setChoiceMode(DragSortListView.CHOICE_MODE_NONE);
        }

        if (getPlayListDialog() != null) {
            getPlayListDialog().editMode(editMode);
        }

        cursorAdapter.setEditMode(editMode);
        cursorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload is posted to this thread's looper, so it runs after onResume has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                restartTrackLoader();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Takes a snapshot of the playing track ID; updateListView refreshes it later.
        currentTrackId = PlaylistManager.getInstance().getCurrentTrackDto_ID();
        cursorAdapter = new TrackListAdapter(this, playListType());
        listView.setAdapter(cursorAdapter);

        listView.setOnItemClickListener(itemClickListener);

        // 목록 종류 2 에서만 길게 눌러 범위 선택을 허용한다.
        if (playListType() == 2) {
            listView.setOnItemLongClickListener(itemLongClickListener);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fast scroll is hidden 500 ms after scrolling settles to idle from another state.
                // Touch scrolling cancels that pending hide and turns fast scroll back on.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && BasePlayListFragment.this.scrollState != scrollState) {
                    if (listView.isFastScrollEnabled()) {
                        handler.postDelayed(hideFastScrollTask, 500);
                    }
                }
                BasePlayListFragment.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (BasePlayListFragment.this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    handler.removeCallbacks(hideFastScrollTask);
                    if (!listView.isFastScrollEnabled()) {
                        listView.setFastScrollEnabled(true);
                    }
                }
            }
        });

        listView.stopDragAndClearTouchEvent(false);
    }

    /**
     * Runs hideFastScrollTask on the looper of the thread that created the fragment.
     */
    public final Handler handler = new Handler();

    public final Runnable hideFastScrollTask = new Runnable() {
        @Override
        public void run() {
            listView.setFastScrollEnabled(false);
        }
    };

    public final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
            return TrackListManager.getTrackListCursorLoader(getContext(), BasePlayListFragment.this.playListType());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            cursorAdapter.swapCursor(cursor);

            cursorAdapter.notifyDataSetChanged();
            // Any empty layout left by an earlier load is removed first, so the container holds at
            // most one.
            if (draggableEmptyLayout != null) {
                ((ViewGroup) listContainerView).removeView(draggableEmptyLayout);
                draggableEmptyLayout = null;
            }
            // 위치 조절
            if (cursor.getCount() > 0) {
                // Centres the playing row on screen. For example, a 1000 px list with 100 px items
                // fits 10 rows, so play index 12 selects row 7. playIndex stays 0 when this list
                // is not the one currently playing.
                int listHeight = listView.getHeight();
                int itemHeight = getResources().getDimensionPixelSize(R.dimen.playlist_item_height);
                int listCount = listHeight / itemHeight;
                int playIndex = 0;

                if (PlaylistManager.getInstance().getCurrentListType() == playListType()) {
                    if (PlaylistManager.getInstance().isShuffle()) {
                        // 셔플일때는 오더인덱스를 사용한다.
                        playIndex = PlaylistManager.getInstance().getShuffleCurrentOrderIndex();
                    } else {
                        playIndex = PlaylistManager.getInstance().getCurrentIndex();
                    }
                }
                listView.setSelection(playIndex - listCount / 2);
            } else {

                draggableEmptyLayout = new EmptyLayout(getContext());
                draggableEmptyLayout.setEmptyTextSize(getResources().getDimensionPixelSize(R.dimen.empty_text_size));
                draggableEmptyLayout.setEmptyText("재생목록이 없습니다.");
                draggableEmptyLayout.setGravityCenter();
                draggableEmptyLayout.setEmptyIcon(R.drawable.common_null);
                draggableEmptyLayout.setBackgroundColor(ResourceUtils.getColor(R.color.kakao_white));
                ((ViewGroup) listContainerView).addView(draggableEmptyLayout);

                // Each empty load replaces any earlier empty layout in the container.
                fullScreenDrag = true;

            }
            // The dialog's debug list is refreshed only when this fragment shows the list type
            // that is currently playing.
            if (PlaylistManager.getInstance().getCurrentListType() == playListType()) {
                if (getPlayListDialog() != null) {
                    getPlayListDialog().updateDebugList();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            cursorAdapter.swapCursor(null);
            cursorAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Does nothing when there is no context. It uses initLoader the first time and restartLoader
     * afterwards so a fresh query runs, and an IllegalStateException from the loader manager is
     * logged rather than thrown.
     */
    public final void restartTrackLoader() {
        if (getContext() == null) {
            return;
        }

        try {
            if (getLoaderManager().getLoader(loaderId()) == null) {
                getLoaderManager().initLoader(loaderId(), null, loaderCallbacks);
            } else {
                getLoaderManager().restartLoader(loaderId(), null, loaderCallbacks);
            }
        } catch (IllegalStateException e) {
            Logger2.error(e);
        }
    }

    /**
     * Checked positions include header rows and may hold false entries, so only true entries are
     * used. Each TrackDto gets its adapter index as its order index, and the result is an empty
     * list when there is no choice state.
     */
    public final ArrayList<TrackDto> getCheckedTracks() {
        ArrayList<TrackDto> result = new ArrayList<>();

        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();

        if (checkedItemPositions != null) {
            for (int index = 0, size = checkedItemPositions.size(); index < size; index++) {
                if (checkedItemPositions.valueAt(index)) {
                    int position = checkedItemPositions.keyAt(index) - listView.getHeaderViewsCount();

                    TrackDto trackDto = cursorAdapter.getTrackDto(position);
                    trackDto.setOrderIndex(position);

                    result.add(trackDto);
                }
            }
        }

        return result;
    }

    /**
     * Returns null unless the fragment is hosted inside a PlayListDialogFragment, which is why
     * every caller checks before use.
     */
    public final PlayListDialogFragment getPlayListDialog() {
        Fragment parent = getParentFragment();

        if (parent instanceof PlayListDialogFragment) {
            return (PlayListDialogFragment) parent;
        } else {
            return null;
        }
    }

    /**
     * Dims both buttons to 0.2 alpha while no row is checked and restores full opacity otherwise.
     */
    public final void updateActionButtons() {
        if (getCheckedTracks().size() == 0) {
            playlistAdd.setAlpha(0.2f);
            playlistDelete.setAlpha(0.2f);
        } else {
            playlistAdd.setAlpha(1f);
            playlistDelete.setAlpha(1f);
        }
    }

    public void updateListView() {
        currentTrackId = PlaylistManager.getInstance().getCurrentTrackDto_ID();
        cursorAdapter.notifyDataSetChanged();
    }
}
