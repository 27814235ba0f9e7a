/*
 * Lets the user edit the songs of a music room's default album in a drag-sortable, multi-choice
 * list that pages by lastBtId as it scrolls. Selected songs can be reordered (drag, top, bottom),
 * opened ("5"), closed ("7"), deleted ("8"), played or added to an album. A selection is either
 * the checked rows or, in select-all mode, totalCount minus the ids in uncheckedBtIds. Reorders
 * change the adapter and orderedBtIds, then call save. State changes go through changeTrackState,
 * which in select-all mode fetches every id via TrackIdsCallback. The fragment listens on the
 * event bus from onViewCreated to onDestroyView.
 */
package com.kakao.music.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackStateDto;
import com.kakao.music.model.dto.BtOrderChangeDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;
import app.account.PreferenceStore;
import adapter2.DragSortArrayAdapter;
import app.base.BaseFragment;
import com.squareup.otto.Subscribe;
import app.navigation.BuildFlags;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;
import event.BgmEditCloseEvent;
import event.BgmEditFailedEvent;
import app.event.EmptyMarkerLambda;
import event.BgmStateChangedEvent;
import app.event.BgmTrackListState;
import app.event.BtStatusEvent;
import app.event.EventBusHolder;
import app.event.MusicroomListRefreshEvent;
import event.SongOrderChangedEvent;
import event.UnSelectBgmEditListEvent;
import executor.BackgroundExecutor;
import app.util.ConcatHelpers;
import app.image.ImageLoader2;
import app.player.task.PlaybackManager;
import app.playlist.TrackListManager;
import text.StringFormatter;

public class MusicroomEditSongFragment
        extends BaseFragment {
    public static final String TAG = "MusicroomEditSongFragment";

    @BindView(R.id.to_bottom)
    TextView bottomText;
    @BindView(R.id.edit_action)
    TextView editAction;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.header)
    ActionBarCustomLayout header;
    @BindView(R.id.layout_header)
    View layoutHeader;
    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.to_top)
    TextView topText;

    /**
     * Number of checked rows; onClickAllCheck clears the selection when it is above zero and
     * selects everything otherwise.
     */
    public int checkedCount;
    /**
     * Bottom edit menu owned by the activity and shared with other screens. It is taken and
     * rebound in bindEditMenu, slid up while rows are checked, and hidden in onDestroyView.
     */
    public EditMenuLayout editMenuLayout;
    /**
     * Select-all mode: the selection is every song counted in totalCount, loaded or not, except
     * the btIds in uncheckedBtIds.
     */
    public boolean isAllSelected = false;
    /**
     * Set true in onViewCreated; while true, neither the scroll listener nor updateLastBtId starts
     * a page load.
     */
    public boolean isInitialLoading;
    /**
     * Set before each paging call so the scroll listener does not send a second request for the
     * same page.
     */
    public boolean isLoadingMore;
    /**
     * Set after any reorder or state change; onDestroyView then posts BtStatusEvent.
     */
    public boolean isOrderChanged;
    /**
     * True while a state or order change is being sent or a row is being dragged. It stops scroll
     * paging and makes back navigation show a wait toast.
     */
    public boolean isUpdating;
    /**
     * Paging cursor sent with mraBgmTrackList: the btId of the last loaded row, or 0 to start from
     * the top.
     */
    public long lastBtId;
    public TextView totalCountText;
    public TrackListAdapter trackAdapter;
    /**
     * Song count used as the base of select-all counts. Deletes lower it by one per row, or by the
     * whole id count in select-all mode.
     */
    public int totalCount;

    /**
     * btIds as decimal strings in list order. They supply the belowTo neighbour for moves and the
     * ids for select-all album adds, and are kept in step with every local move and delete.
     */
    public final ArrayList orderedBtIds = new ArrayList();
    /**
     * Long btIds the user unchecked while in select-all mode; cleared whenever select-all is set
     * or dropped.
     */
    public final HashSet uncheckedBtIds = new HashSet();
    public MusicRoomProfileDto musicRoomProfile;
    public final ArrayList pendingTracks = new ArrayList();
    /**
     * Starts the next page when the list is taller than the screen, its last row is visible and no
     * load or change is running. For example, 50 items with 8 rows shown from row 42 gives 42 + 8
     * = 50, so a page loads.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if ((!MusicroomEditSongFragment.this.isInitialLoading) && (!MusicroomEditSongFragment.this.isLoadingMore) && (!MusicroomEditSongFragment.this.isUpdating) && (totalItemCount > visibleItemCount) && (totalItemCount <= firstVisibleItem + visibleItemCount)) {
                MusicroomEditSongFragment.this.isLoadingMore = true;
                MusicroomEditSongFragment.this.loadTracks();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    /**
     * Keeps the list's checked state, the edit menu, checkedCount and the select-all exceptions in
     * step with a tapped row.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Copies the row view's own checked state into the list so getCheckedItemIds reflects
            // it.
            if ((view instanceof CheckableRelativeLayout)) {
                boolean checked = ((CheckableRelativeLayout) view).isChecked();
                MusicroomEditSongFragment.this.songListView.setItemChecked(position, checked);
            }
            // The menu slides up while at least one row is checked and down when none is.
            if (MusicroomEditSongFragment.this.songListView.getCheckedItemIds().length > 0) {
                ViewAnimationHelper.slideUpAnimation(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongFragment.this.editMenuLayout, 100);
                MusicroomEditSongFragment.this.checkedCount = MusicroomEditSongFragment.this.songListView.getCheckedItemIds().length;
            } else {
                ViewAnimationHelper.slideDownAnimation(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongFragment.this.editMenuLayout, 100);
                MusicroomEditSongFragment.this.checkedCount = 0;
            }
            // In select-all mode an unchecked row becomes an exception and a rechecked one stops
            // being one. The row id is used as an adapter index, as in getCheckedTracks.
            if (MusicroomEditSongFragment.this.isAllSelected) {
                Long btId = MusicroomEditSongFragment.this.trackAdapter.getItem((int) id).getBtId();
                if (MusicroomEditSongFragment.this.songListView.isItemChecked(position)) {
                    MusicroomEditSongFragment.this.uncheckedBtIds.remove(btId);
                } else {
                    MusicroomEditSongFragment.this.uncheckedBtIds.add(btId);
                }
            }
            MusicroomEditSongFragment.this.updateSelectionUi();
            int i = MusicroomEditSongFragment.this.songListView.getHeaderViewsCount();
        }
    };

    /**
     * Stores the profile under "key.musicRoomAlbum", which onViewCreated reads back. Later
     * requests call getDefaultMraId on it, so it must be given.
     */
    public static MusicroomEditSongFragment newInstance(MusicRoomProfileDto profile) {
        MusicroomEditSongFragment fragment = new MusicroomEditSongFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.musicRoomAlbum", profile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves the paging cursor to the last loaded row's btId, or to 0 when no rows remain. An empty
     * list with no load running then fetches a page from the start, for example after every loaded
     * row was deleted.
     */
    public static void updateLastBtId(MusicroomEditSongFragment fragment) {
        if (fragment.trackAdapter.getCount() > 0) {
            TrackListAdapter adapter = fragment.trackAdapter;
            fragment.lastBtId = adapter.getItem(adapter.getCount() - 1).getBtId();
        } else {
            fragment.lastBtId = 0L;
        }
        if ((!fragment.isInitialLoading) && (!fragment.isLoadingMore) && (fragment.trackAdapter.getCount() == 0)) {
            fragment.isLoadingMore = true;
            fragment.loadTracks();
        }
    }

    /**
     * Uses a blocking execute(), so it must run off the main thread. Callers run it through
     * BackgroundExecutor. state is the target state ("5", "7" or "8").
     */
    public static void sendBgmStateChange(MusicroomEditSongFragment fragment, ArrayList btIds, String state) {
        try {
            // Sends btIds and state synchronously. The response is then checked in three separate
            // ways, so more than one branch can run.
            Response<?> response = ApiClient.API().putBgmStateChangeOnlyBackground(btIds, state).execute();
            // A 2xx response shows the success toast, posts a runnable to the main looper, clears
            // isUpdating and posts BgmStateChangedEvent.
            if (response.isSuccessful()) {
                Logger2.e("BgmTrackAccess.putBgmState : " + response.body().toString());
                ProgressDialogFragment.getInstance().hide();
                fragment.showStateChangeResult(response.code(), state, true);
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongLoadRunnable(fragment));
                fragment.isUpdating = false;
                EventBusHolder.getInstance().post(new BgmStateChangedEvent());
            }
            // Retrofit sets errorBody only on non-2xx responses, so this is the failure path:
            // failure toast, a different main-looper runnable, and BgmEditFailedEvent.
            if (response.errorBody() != null) {
                Logger2.e("BgmTrackAccess.putBgmState onError " + response.errorBody().toString());
                ProgressDialogFragment.getInstance().hide();
                fragment.showStateChangeResult(response.code(), state, false);
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongReloadRunnable(fragment));
                fragment.isUpdating = false;
                EventBusHolder.getInstance().post(new BgmEditFailedEvent());
            }
            // Any code but 200 also posts the stats runnable, including a 2xx code such as 207,
            // which has already taken the success branch above.
            if (response.code() != 200) {
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongStatsRunnable(fragment));
            }
        } catch (IOException e) {
            Logger2.e(e);
            ProgressDialogFragment.getInstance().hide();
            fragment.isUpdating = false;
        }
    }

    /**
     * Bus event that clears every selection.
     */
    @Subscribe
    public void UnSelectBgmEditList(UnSelectBgmEditListEvent event) {
        setAllChecked(false);
    }

    /**
     * Builds a dialog with two single-choice items and none preselected (-1), and stops outside
     * touches from closing it. Its listeners take no action, so the buttons only close it.
     */
    public AlertDialog createEditActionDialog() {
        final String[] items = {"전체 공개", "전체 비공개"};
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("전체편집").setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("확인", new EditDialogConfirmListener()).setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    public MusicRoomProfileDto getMusicRoomProfileDto() {
        return this.musicRoomProfile;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_edit_song_list;
    }

    @Override
    public final String getScreenName() {
        return "Room_보유곡편집";
    }

    /**
     * Runs after onViewCreated has read the profile and set lastBtId to 0, so it fetches the full
     * btId list and the first page together.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ApiClient.API().mraBgmTrackIds(this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomAlbumTrackIdsCallback(this, this));
        loadTracks();
    }

    /**
     * Returns true to keep the screen when rows are checked (after clearing them) or a change is
     * running, and false otherwise. The wait toast appears whenever isUpdating is set.
     */
    @Override
    public boolean onBackFragment() {
        if (isUpdating) {
            ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
        }
        getCheckedTracks();
        if (getCheckedTracks().size() > 0) {
            setAllChecked(false);
            ViewAnimationHelper.slideDownAnimation(getActivity(), this.editMenuLayout, 100);
            return true;
        }
        return this.isUpdating;
    }

    /**
     * Reclaims the shared edit menu by rebinding its listeners to this fragment, and shows the
     * menu again if rows are still checked.
     */
    @Subscribe
    public void onBgmSearchClose(MusicroomListRefreshEvent event) {
        bindEditMenu();
        if (getCheckedTracks().size() > 0) {
            ViewAnimationHelper.slideUpAnimation(getActivity(), this.editMenuLayout, 100);
        }
    }

    /**
     * Carries out an action chosen on another screen: "101" and "102" move the tracks to top and
     * bottom, "5", "7" and "8" change their state, and "103" adds them to an album. Any other code
     * only clears the selection.
     */
    @Subscribe
    public void onBgmSearchStatsChange(BgmTrackListState listState) {
        if (listState.bgmTrackDtoList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "선택된 곡이 없습니다.");
            return;
        }
        String state = listState.state;
        switch (state) {
            case "101":
                moveSelectedTracks(listState.bgmTrackDtoList, true);
                break;
            case "102":
                moveSelectedTracks(listState.bgmTrackDtoList, false);
                break;
            case "5":
            case "7":
            case "8":
                changeTrackState(listState.state, listState.bgmTrackDtoList);
                break;
            case "103":
                onClickSongAddAlbum(listState.bgmTrackDtoList);
                break;
        }
        setAllChecked(false);
    }

    /**
     * Full reload: empties the adapter and resets the cursor so the next page starts from the top,
     * then refetches the id list.
     */
    @Subscribe
    public void onBgmSearchStatsChangeRefresh(EmptyMarkerLambda event) {
        this.trackAdapter.clear();
        this.lastBtId = 0L;
        ApiClient.API().mraBgmTrackIds(this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomAlbumTrackIdsCallback(this, this));
        loadTracks();
    }

    /**
     * Toggles on checkedCount: any checked row clears all. Otherwise it selects all, enters
     * select-all mode and disables top and bottom while everything is selected.
     */
    @OnClick({R.id.select_all})
    public void onClickAllCheck() {
        if (this.checkedCount > 0) {
            setAllChecked(false);
            this.topText.setEnabled(true);
            this.bottomText.setEnabled(true);
        } else {
            setAllChecked(true);
            this.topText.setEnabled(false);
            this.bottomText.setEnabled(false);
            ViewAnimationHelper.slideUpAnimation(getActivity(), this.editMenuLayout, 100);
        }
        updateSelectionUi();
    }

    /**
     * Passing null makes the add use the checked rows.
     */
    public void onClickSongAddAlbum() {
        onClickSongAddAlbum(null);
    }

    /**
     * Sends state "7"; null tracks means the checked rows.
     */
    public void onClickSongClose() {
        changeTrackState("7", null);
    }

    /**
     * Asks for confirmation first; only the positive button sends state "8", which also removes
     * the rows locally.
     */
    public void onClickSongDelete() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle).setTitle("곡 삭제").setMessage("곡을 삭제하면 해당곡이 포함된 뮤직룸 앨범에서도 모두 삭제됩니다. 삭제된 곡은 [설정 > 삭제곡 보관함]에서 복원 가능합니다.\n삭제하시겠습니까?").setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MusicroomEditSongFragment.this.changeTrackState("8", null);
            }
        }).setNegativeButton("취소", new DeleteCancelListener()).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Plays only the checked rows that are loaded, even in select-all mode, starting from the
     * first one. It then clears the selection and leaves the screen.
     */
    public void onClickSongListen() {
        ArrayList tracks = getCheckedTracks();

        // 곡이 선택되었는지 유효성 검사
        if (tracks.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // 플레이리스트 올리기 전에 플레이어 정지
        PlaybackManager.getInstance().stopPlayingByUser();

        // The profile's music count becomes the number of songs handed to the player.
        this.musicRoomProfile.setMusicCount(tracks.size());
        MemberSimpleDto member = new MemberSimpleDto();
        member.setMrId(this.musicRoomProfile.getMrId());
        member.setImageUrl(this.musicRoomProfile.getImageUrl());
        member.setNickName(this.musicRoomProfile.getNickName());
        member.setDefaultMraId(this.musicRoomProfile.getDefaultMraId());
        TrackListManager.insertTrackBGMBulkWithPlay(member, tracks, ((BgmTrackDto) tracks.get(0)).getBtId());
        setAllChecked(false);
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * Sends state "5" for the checked rows.
     */
    public void onClickSongOpen() {
        changeTrackState("5", null);
    }

    /**
     * Moves the checked rows below the song that is currently last.
     */
    public void onClickToBottom() {
        moveSelectedTracks(null, false);
    }

    /**
     * Moves the checked rows to the top; save receives belowTo "-1".
     */
    public void onClickToTop() {
        moveSelectedTracks(null, true);
    }

    /**
     * Flips select-all mode and applies it to every loaded row.
     */
    public void onClickTotalSelect() {
        if (isAllSelected == true) isAllSelected = false;
        else isAllSelected = true;
        setAllChecked(isAllSelected);
    }

    @Subscribe
    public void onCloseBgmEditList(BgmEditCloseEvent event) {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.e("MusicroomEditSongFragment onDestroy");
    }

    /**
     * The activity owns the edit menu, so it is hidden here. A pending order or state change is
     * announced with BtStatusEvent before the fragment leaves the bus, matching the register in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.editMenuLayout.setVisibility(View.GONE);
        if (this.isOrderChanged) {
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the profile, wires the header, the top and bottom buttons and the list, and resets the
     * load and change flags. It registers on the bus last, once every view an event handler
     * touches is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.musicRoomProfile = ((MusicRoomProfileDto) args.getSerializable("key.musicRoomAlbum"));
        }
        bindEditMenu();
        header.setTitle("곡 편집");
        this.header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // A running change blocks the header back button; otherwise the button clears the
                // selection before going back.
                if (MusicroomEditSongFragment.this.isUpdating) {
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
                    return;
                }
                MusicroomEditSongFragment.this.setAllChecked(false);
                MusicroomEditSongFragment.this.getActivity().onBackPressed();
            }
        });
        // Hides the menu and opens the search screen for the signed-in user's music room, passing
        // this fragment along.
        header.addRightBtn("곡 찾기", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                MusicroomEditSongFragment.this.updateSelectionUi();
                ViewAnimationHelper.slideDownAnimation(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongFragment.this.editMenuLayout, 100);
                FragmentNavigator.pushFragment(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongSearchFragment.newInstance(PreferenceStore.getInstance().getMyMrId(), MusicroomEditSongFragment.this), "MusicroomEditSongSearchFragment", false);
            }
        });
        this.totalCountText = ((TextView) view.findViewById(R.id.total_count));
        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicroomEditSongFragment.this.onClickToTop();
            }
        });
        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicroomEditSongFragment.this.onClickToBottom();
            }
        });
        this.songListView.setDividerHeight(0);
        this.songListView.setOnItemClickListener(this.itemClickListener);
        this.songListView.setOnScrollListener(this.scrollListener);
        // 2 is AbsListView.CHOICE_MODE_MULTIPLE, so any number of rows can be checked.
        this.songListView.setChoiceMode(2);
        this.trackAdapter = new TrackListAdapter(getActivity());
        this.songListView.setAdapter(this.trackAdapter);
        this.isInitialLoading = true;
        this.isLoadingMore = false;
        this.isUpdating = false;
        this.lastBtId = 0L;
        this.isOrderChanged = false;
        EventBusHolder.getInstance().register(this);
    }

    public void popBackStack() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * Recomputes the selection count and updates the header, menu label and move buttons. In
     * select-all mode the count is totalCount minus exceptions, for example 120 songs with 3
     * unchecked gives 117.
     */
    public final void updateSelectionUi() {
        int size = getCheckedTracks().size();
        checkedCount = size;
        HashSet<Long>  uncheckedIds = (HashSet<Long>) this.uncheckedBtIds;
        Logger2.e("#### unCheckedBtId.size() : " + uncheckedIds.size());
        if (isAllSelected) {
            size = (totalCount - uncheckedIds.size());
        }
        // When every song is selected, moving them to top or bottom is disabled.
        if (totalCount == size) {
            this.topText.setEnabled(false);
            this.bottomText.setEnabled(false);
        } else {
            this.topText.setEnabled(true);
            this.bottomText.setEnabled(true);
        }
        // A positive count is shown in the header. A zero count shows the total instead, ends
        // select-all mode and clears its exceptions.
        if (size > 0) {
            this.header.setTitle(TextFormatUtils.formatComma(size) + "개 선택");
            this.editAction.setText("선택해제");
        } else {
            TextFormatUtils.formatComma(size);
            this.header.setTitle("곡 편집");
            StringFormatter.formatCountText(this.totalCountText, TextFormatUtils.formatComma(totalCount), "곡");
            if (this.totalCount == 0) {
                this.totalCountText.setVisibility(View.GONE);
            }
            this.editAction.setText("전체선택");
            this.isAllSelected = false;
            uncheckedIds.clear();
        }
        // With no songs at all, the list and its header are hidden and the empty layout is styled
        // in their place.
        if (this.totalCount == 0) {
            this.emptyLayout.setEmptyText("곡이 없습니다.");
            this.emptyLayout.setEmptyIcon(R.drawable.common_null);
            this.emptyLayout.setGravityCenter();
            this.emptyLayout.setBackgroundColor(ResourceUtils.getColor(R.color.main_white));
            this.emptyLayout.setEmptyTextSize(getResources().getDimensionPixelSize(R.dimen.empty_text_size));
            this.songListView.setVisibility(View.GONE);
            this.layoutHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the menu from the activity, which must be a MusicActivity, and points each button at
     * this fragment's action followed by an analytics event. The state actions record whether
     * select-all mode was on.
     */
    public final void bindEditMenu() {
        this.editMenuLayout = ((MusicActivity) getActivity()).getEditMenuLayout();

        // 곡 듣기 눌렀을 때 onClickSongListen() 메소드 호출
        this.editMenuLayout.setOnClickPlaySong(new EditMenuLayout.PlaySongListener() {
            @Override
            public void onPressPlaySong() {
                MusicroomEditSongFragment.this.onClickSongListen();
                MusicroomEditSongFragment.this.addEvent("곡편집_듣기", "듣기", "실행횟수");
            }
        });

        // 공개 눌렀을 때 onClickSongOpen() 메소드 호출
        this.editMenuLayout.setOnClickOpen(new EditMenuLayout.OpenListener() {
            @Override
            public void onPressOpen() {
                MusicroomEditSongFragment.this.onClickSongOpen();
                MusicroomEditSongFragment.this.addEvent("곡편집_공개", "선택유형", isAllSelected ? "전체선택" : "개별곡선택");
            }
        });

        // 비공개 눌렀을 때 onClickSongClose() 메소드 호출
        this.editMenuLayout.setOnClickClose(new EditMenuLayout.CloseListener() {
            @Override
            public void onPressClose() {
                MusicroomEditSongFragment.this.onClickSongClose();
                MusicroomEditSongFragment.this.addEvent("곡편집_비공개", "선택유형", isAllSelected ? "전체선택" : "개별곡선택");
            }
        });

        // 삭제 눌렀을 때 onClickSongDelete() 메소드 호출
        this.editMenuLayout.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                MusicroomEditSongFragment.this.onClickSongDelete();
                MusicroomEditSongFragment.this.addEvent("곡편집_삭제", "선택유형", isAllSelected ? "전체선택" : "개별곡선택");
            }
        });

        // 앨범 담기 눌렀을 때 onClickSongAddAlbum() 메소드 호출
        this.editMenuLayout.setOnClickAddAlbum(new EditMenuLayout.AddAlbumListener() {
            @Override
            public void onAddAlbumPress() {
                MusicroomEditSongFragment.this.onClickSongAddAlbum();
                MusicroomEditSongFragment.this.addEvent("곡편집_앨범담기", "앨범담기", "실행횟수");
            }
        });
    }

    /**
     * belowTo is the btId the moved songs go below ("-1" means top). movedBtIds holds the moved
     * btIds as strings. toTop is null for a drag and true/false for top/bottom, and it is
     * used only for the analytics label.
     */
    public void save(String belowTo, List<String> movedBtIds, Boolean toTop) {
        ArrayList btIdList = new ArrayList();
        // Moved ids become Longs only when orderedBtIds has content; otherwise btIdList stays
        // empty and the error path below runs.
        if ((this.orderedBtIds != null) && (!this.orderedBtIds.isEmpty())) {
            Iterator iterator = movedBtIds.iterator();
            while (iterator.hasNext()) {
                btIdList.add(Long.valueOf((String) iterator.next()));
            }
        }
        // isUpdating and the progress dialog are set before the check so that every outcome below
        // resets them.
        this.isUpdating = true;
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        // The request needs ids and a non-empty belowTo; "-1" is non-empty, so moves to the top go
        // through.
        if (!btIdList.isEmpty() && !TextUtils.isEmpty(belowTo)) {
            BtOrderChangeDto orderChange = new BtOrderChangeDto();
            orderChange.setBelowTo(Long.valueOf(belowTo));
            orderChange.setBtIdList(btIdList);
            ApiClient.API().editMusicroomAlbumTracks(orderChange, this.musicRoomProfile.getDefaultMraId()).enqueue(new ApiCallback<MessageDto>(this) {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    Logger2.e("API_MUSIC_ROOM_ALBUM_SONG " + "errorMessage : " + errorMessage);
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), "순서 변경에 실패했습니다.");
                    // On failure the cursor is refreshed, BgmEditFailedEvent is posted and the
                    // screen is closed.
                    MusicroomEditSongFragment.updateLastBtId(MusicroomEditSongFragment.this);
                    MusicroomEditSongFragment.this.isUpdating = false;
                    EventBusHolder.getInstance().post(new BgmEditFailedEvent());
                    FragmentNavigator.popBackStack(MusicroomEditSongFragment.this.getFragmentManager());
                }

                @Override
                public void onSuccess(MessageDto messageDto) {
                    ProgressDialogFragment.getInstance().hide();
                    // The last row may have changed with the move, so the paging cursor is
                    // recomputed.
                    MusicroomEditSongFragment.updateLastBtId(MusicroomEditSongFragment.this);
                    MusicroomEditSongFragment.this.isUpdating = false;
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), ResourceUtils.getString(R.string.edit_song_sort_changed_message));
                    EventBusHolder.getInstance().post(new SongOrderChangedEvent());
                    // Debug builds refetch the id list with an order-check callback.
                    if (BuildFlags.isDebug)
                        ApiClient.API().mraBgmTrackIds(MusicroomEditSongFragment.this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomEditSongOrderCheckCallback(MusicroomEditSongFragment.this, MusicroomEditSongFragment.this));
                    // A drag logs a generic label; top and bottom moves log which one it was.
                    if (toTop == null) {
                        MusicroomEditSongFragment.this.addEvent("곡편집_순서변경", "순서변경", "실행횟수");
                        return;
                    }
                    MusicroomEditSongFragment.this.addEvent("곡편집_순서변경", toTop.booleanValue() ? "맨위로" : "맨아래로", "실행횟수");
                }
            });
            return;
        }
        // No ids or no belowTo: error toast, reset, and leave the screen.
        ToastUtils.showInBottom(getActivity(), "순서 변경중 오류가 발생했습니다.");
        ProgressDialogFragment.getInstance().hide();
        this.isUpdating = false;
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * Maps checked item ids to rows by using each id as an adapter position. Ids below 0 or past
     * the loaded count are skipped, so only loaded rows are returned; for example, id 40 with 30
     * rows loaded is dropped.
     */
    public final ArrayList getCheckedTracks() {

        ArrayList<BgmTrackDto> tracks = new ArrayList();
        for (long id : songListView.getCheckedItemIds()) {
            if ((id >= 0L) && (this.trackAdapter.getCount() > (int) id)) {
                BgmTrackDto track = trackAdapter.getItem((int) id);
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Applies a state change to the local list only; the server request is sent elsewhere. If
     * tracks is null, the checked rows are used.
     */
    public final void changeTrackStatus(String state, List<BgmTrackDto> tracks) {
        ArrayList stateDtos = new ArrayList();
        List<BgmTrackDto> trackList;
        if (tracks != null) trackList = tracks;
        else trackList = getCheckedTracks();
        // Nothing selected: a toast and no change.
        if (trackList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }
        for (BgmTrackDto track : trackList) {
            BgmTrackStateDto stateDto = new BgmTrackStateDto();
            stateDto.setBtId(track.getBtId());
            stateDto.setStatus(state);
            // State "8" removes the row from the adapter and from orderedBtIds. totalCount drops
            // by one per row only outside select-all mode, because in that mode
            // ApplyTrackChangesTask has already subtracted the whole id count.
            if ("8".equals(state)) {
                try {
                    this.trackAdapter.remove(track);
                    if (!this.isAllSelected) {
                        int j = this.totalCount;
                        this.totalCount = (j - 1);
                    }
                } catch (Exception Ex) {
                }
                // The id leaves orderedBtIds even if the adapter removal threw, since that
                // exception is ignored.
                String btId = String.valueOf(track.getBtId());
                this.orderedBtIds.remove(btId);
            } else if ("5".equals(state)) {
                track.setStatus("5");
            } else if ("7".equals(state)) {
                track.setStatus("7");
            }
            stateDtos.add(stateDto);
        }
        // Redraws once after all rows are changed.
        this.trackAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a loading footer and requests the page that follows lastBtId.
     */
    public final void loadTracks() {
        addLoadingFooter(this.songListView);
        ApiClient.API().mraBgmTrackList(this.musicRoomProfile.getDefaultMraId(), this.lastBtId).enqueue(new MusicroomEditSongListCallback(this, this));
    }

    /**
     * toTop true moves to the top, false to the bottom. tracks null means the checked
     * rows.
     */
    public final void moveSelectedTracks(List tracks, boolean toTop) {
        // i is the target index: 0 for the top, the last index for the bottom, for example 9 for
        // 10 ids.
        ArrayList orderedIds = (ArrayList<String>) this.orderedBtIds;
        int i;
        if (toTop) {
            i = 0;
        } else {
            i = orderedIds.size() - 1;
        }
        List trackList;

        if (tracks == null) {
            trackList = getCheckedTracks();
        } else {
            trackList = tracks;
        }

        if (trackList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }
        // 한 곡만 옮기는데 이미 맨 위나 맨 아래에 있으면 아무것도 하지 않는다
        if (trackList.size() == 1 && (((toTop) && (Long.valueOf((String) orderedIds.get(0)).equals(((BgmTrackDto) trackList.get(0)).getBtId())))
                || ((!toTop) && (Long.valueOf((String) CollectionsKt.lastOrNull(orderedIds)).equals(((BgmTrackDto) trackList.get(0)).getBtId()))))) {
            return;
        }
        // Moved ids are collected in the order given, before any reversal, and become the
        // request's btIdList.
        ArrayList movedBtIds = new ArrayList();
        Iterator iterator = trackList.iterator();
        while (iterator.hasNext()) {
            movedBtIds.add(String.valueOf(((BgmTrackDto) iterator.next()).getBtId()));
        }
        // Bottom moves go below the song that is last before the move; top moves use "-1". For the
        // top, the list is reversed in place so that inserting each track at 0 keeps the original
        // order: A, B, C becomes C, B, A and ends as A, B, C.
        String belowTo = "-1";
        if (toTop) Collections.reverse(trackList);
        else belowTo = (String) CollectionsKt.lastOrNull(orderedIds);
        Iterator moveIterator = trackList.iterator();
        while (moveIterator.hasNext()) {
            BgmTrackDto track = (BgmTrackDto) moveIterator.next();
            // Each track is removed and reinserted at i in both the adapter and orderedBtIds. For
            // the bottom, removal shortens orderedBtIds by one, so adding at the old last index
            // appends. Adapter exceptions are ignored.
            try {
                this.trackAdapter.remove(track);
                this.trackAdapter.insert(track, i);
            } catch (Exception Ex) {
            }
            String btId = String.valueOf(track.getBtId());
            this.orderedBtIds.remove(btId);
            this.orderedBtIds.add(i, btId);
        }
        // Marks the change, sends it, and clears the selection.
        this.isOrderChanged = true;
        save(belowTo, movedBtIds, toTop);
        setAllChecked(false);
    }

    /**
     * Clears select-all exceptions, sets the mode, and checks or unchecks every adapter row.
     * Unchecking also clears the list's choices, refreshes the selection UI and hides the menu.
     * The list is left alone until its view and adapter exist.
     */
    public final void setAllChecked(boolean checked) {
        this.uncheckedBtIds.clear();
        this.isAllSelected = checked;

        if ((this.songListView != null) && (this.songListView.getAdapter() != null)) {
            int i = this.songListView.getAdapter().getCount();
            int j = 0;

            while (j < i) {
                this.songListView.setItemChecked(j, checked);
                j++;
            }
            if (!checked) {
                this.songListView.clearChoices();
                updateSelectionUi();
                ViewAnimationHelper.slideDownAnimation(getActivity(), this.editMenuLayout, 100);
            }
        }
    }

    /**
     * Sends a state change and applies it to the list right away, without waiting for the
     * response.
     */
    public final void changeTrackState(String state, List<BgmTrackDto> tracks) {
        isUpdating = true;
        ProgressDialogFragment.getInstance().show(getFragmentManager(), false, false);
        // In select-all mode the ids come from the server's full id list, filtered in
        // TrackIdsCallback, which carries the rest of the change.
        if (isAllSelected) {
            ApiClient.API().mraBgmTrackIds(musicRoomProfile.getDefaultMraId()).enqueue(new TrackIdsCallback(this, this, state));
            return;
        }
        ArrayList btIds = new ArrayList();

        List<BgmTrackDto> trackList;
        Iterator<BgmTrackDto> iterator;
        // The track list is read once here, before setAllChecked clears the choices below, and the
        // same list goes to changeTrackStatus.
        if (tracks == null) {
            trackList = getCheckedTracks();
        } else {
            trackList = tracks;
        }

        iterator = trackList.iterator();

        while (iterator.hasNext()) {
            btIds.add(iterator.next().getBtId());
        }
        // The blocking request runs on BackgroundExecutor while the list is updated at once on
        // this thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MusicroomEditSongFragment.sendBgmStateChange(MusicroomEditSongFragment.this, btIds, state);
            }
        });
        changeTrackStatus(state, trackList);
        this.updateSelectionUi();
        this.setAllChecked(false);
        this.isOrderChanged = true;
    }

    /**
     * Shows a toast for the result per state: "5" and "8" by the success flag, and "7" by HTTP
     * code, with 207 getting its own message about songs left out. Other states show nothing.
     */
    public final void showStateChangeResult(int code, String state, boolean success) {
        Logger2.e(ConcatHelpers.concatIntAndString(code,"code : "));
        String str = state;
        if (!"8".equals(str)) {
            if ("5".equals(str)) {
                if (success) ToastUtils.showInBottom(getActivity(), "선택한 곡이 공개되었습니다.");
                else ToastUtils.showInBottom(getActivity(), "공개 설정을 실패했습니다.");
            } else if ("7".equals(str)) {
                if (code == 207) ToastUtils.showInBottom(getActivity(), "권리침해 신고로 임시 접근금지된 곡은 제외하고 비공개되었습니다.");
                else if (code == 400) ToastUtils.showInBottom(getActivity(), "비공개 설정을 실패했습니다.");
                else if (code == 200) ToastUtils.showInBottom(getActivity(), "선택한 곡이 비공개되었습니다.");
                else ToastUtils.showInBottom(getActivity(), "비공개 설정을 실패했습니다.");
            }
        } else {
            if (success) {
                ToastUtils.showInBottom(getActivity(), "목록에서 삭제되었습니다.");
                return;
            }
            ToastUtils.showInBottom(getActivity(), "삭제를 실패했습니다.");
        }
    }

    /**
     * Opens the add-to-album dialog with at most 200 songs. In select-all mode tracks is only
     * checked for emptiness: ids come from orderedBtIds minus exceptions, and track details are
     * fetched because unloaded rows have none.
     */
    public void onClickSongAddAlbum(List<BgmTrackDto> tracks) {
        CommonTrack commonTrack = new CommonTrack();
        List<BgmTrackDto> trackList;

        if (tracks == null) trackList = getCheckedTracks();
        else trackList = tracks;

        if (trackList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        ArrayList<CommonTrackDto> trackDtos = new ArrayList<>();
        int i = 0;
        boolean isOverLimit = false;

        // 만약 전체 선택했으면
        if (this.isAllSelected) {
            // Walks orderedBtIds in list order, skipping exceptions. The 201st eligible id sets
            // isOverLimit and stops the loop, so 250 ids with 5 unchecked keep the first 200 of
            // 245. Exactly 200 ids end the loop without the flag.
            Iterator iterator = this.orderedBtIds.iterator();
            while (iterator.hasNext()) {
                Long btId = Long.valueOf((String) iterator.next());
                if (this.uncheckedBtIds.contains(btId)) continue;
                int j = i + 1;
                if (i >= 200) {
                    isOverLimit = true;
                    break;
                }
                CommonTrackDto trackDto = new CommonTrackDto();
                trackDto.setBtId(btId);
                trackDtos.add(trackDto);
                i = j;
            }
        } else {
            // Checked rows already carry their track details, so they are copied as they are, with
            // the same 200 cap.
            Iterator iterator = trackList.iterator();

            while (iterator.hasNext()) {
                BgmTrackDto track = (BgmTrackDto) iterator.next();
                int k = i + 1;
                if (i >= 200) {
                    isOverLimit = true;
                    break;
                }
                CommonTrackDto trackDto = new CommonTrackDto();
                trackDto.setTrack(track.getTrack());
                trackDto.setBtId(track.getBtId());
                trackDtos.add(trackDto);
                i = k;
            }
        }
        // 200곡을 넘으면 상위 200곡만 담긴다
        if (isOverLimit) {
            ToastUtils.showLonggerInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다. 상위 200곡이 우선 선택되었습니다.");
        }
        // In select-all mode, details are fetched for the collected ids and trackDtos is rebuilt
        // from the response before the dialog opens. On error, the progress dialog closes and no
        // dialog is shown.
        if (this.isAllSelected) {
            ProgressDialogFragment.getInstance().show(getActivity());
            ArrayList<Long> btIds = new ArrayList<>();
            Iterator dtoIterator = trackDtos.iterator();
            while (dtoIterator.hasNext()) {
                btIds.add(((CommonTrackDto) dtoIterator.next()).getBtId());
            }
            ApiClient.API().bgmTracks(btIds).enqueue(new ApiCallback<List<BgmTrackDto>>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    Logger2.e(errorMessage.getMessage());
                }

                @Override
                public void onSuccess(List<BgmTrackDto> bgmTracks) {
                    ProgressDialogFragment.getInstance().hide();
                    trackDtos.clear();
                    Iterator iterator = bgmTracks.iterator();
                    while (iterator.hasNext()) {
                        BgmTrackDto track = (BgmTrackDto) iterator.next();
                        CommonTrackDto trackDto = new CommonTrackDto();
                        trackDto.setBtId(track.getBtId());
                        trackDto.setTrack(track.getTrack());
                        trackDtos.add(trackDto);
                    }
                    CommonTrack dialogTrack = commonTrack;
                    dialogTrack.setCommonTrackDtoList(trackDtos);
                    MusicroomAlbumSongAddDialogFragment.showDialog(MusicroomEditSongFragment.this.getFragmentManager(), MusicroomEditSongFragment.this.musicRoomProfile.getMrId(), dialogTrack);
                }
            });
            return;
        }
        commonTrack.setCommonTrackDtoList(trackDtos);
        MusicroomAlbumSongAddDialogFragment.showDialog(getFragmentManager(), this.musicRoomProfile.getMrId(), commonTrack);
    }

    // 어댑터
    public class TrackListAdapter
            extends DragSortArrayAdapter<BgmTrackDto> {
        public TrackListAdapter(Context context) {
            super(context, 0);
        }

        /**
         * A drag sets isUpdating so the scroll listener does not page while rows move; drop clears
         * it.
         */
        @Override
        public void drag(int from, int to) {
            MusicroomEditSongFragment.this.isUpdating = true;
        }

        /**
         * Moves the row and its check state in the list, and reads the song it now sits below from
         * orderedBtIds before that list changes. It then saves the single move.
         */
        @Override
        public void drop(int from, int to) {
            MusicroomEditSongFragment.this.isUpdating = false;
            if (from == to) return;

            BgmTrackDto track = MusicroomEditSongFragment.this.trackAdapter.getItem(from);
            MusicroomEditSongFragment.this.trackAdapter.remove(track);
            MusicroomEditSongFragment.this.trackAdapter.insert(track, to);
            MusicroomEditSongFragment.this.songListView.moveCheckState(from, to);
            String belowTo = "-1";

            // Moving down, the new upper neighbour is the id now at to; moving up, it is the one
            // at to - 1. With a, b, c, d, moving a from 0 to 2 gives b, c, a, d, so belowTo is
            // get(2) = c. Moving d from 3 to 1 gives a, d, b, c, so belowTo is get(0) = a.
            if ((to == 0) || (from <= to)) {
                // With no ids the adapter stays moved but nothing is sent.
                if (MusicroomEditSongFragment.this.orderedBtIds.isEmpty()) return;
                belowTo = (String) MusicroomEditSongFragment.this.orderedBtIds.get(to);
            } else {
                if (MusicroomEditSongFragment.this.orderedBtIds.isEmpty()) return;
                belowTo = (String) MusicroomEditSongFragment.this.orderedBtIds.get(to - 1);
            }
            // 맨 위로 옮기면 기준 곡이 없다
            if (to == 0) belowTo = "-1";

            // orderedBtIds is brought in line with the adapter only after belowTo has been read.
            String btId = String.valueOf(track.getBtId());
            MusicroomEditSongFragment.this.orderedBtIds.remove(btId);
            MusicroomEditSongFragment.this.orderedBtIds.add(to, btId);
            MusicroomEditSongFragment.this.isOrderChanged = true;
            ArrayList movedBtIds = new ArrayList();
            movedBtIds.add(btId);
            MusicroomEditSongFragment.this.save(belowTo, movedBtIds, null);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Reuses the row view and its ViewHolder through the view tag, then fills in the name,
         * artists, lock icon and album image; the more button is always hidden.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MusicroomEditSongFragment.ViewHolder holder;
            if (convertView == null) {
                convertView = ((LayoutInflater) MusicApplication.getInstance().getSystemService("layout_inflater")).inflate(R.layout.item_playlist, parent, false);
                holder = new MusicroomEditSongFragment.ViewHolder();
                holder.trackName = ((TextView) convertView.findViewById(R.id.track_name));
                holder.artistName = ((TextView) convertView.findViewById(R.id.artist_name));
                holder.albumImage = ((ImageView) convertView.findViewById(R.id.album_image));
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkable);
                RelativeLayout dragLayout = (RelativeLayout) convertView.findViewById(R.id.layout_dragable);
                holder.moreButton = ((ImageView) convertView.findViewById(R.id.track_more));
                convertView.setTag(holder);
            } else {
                holder = (MusicroomEditSongFragment.ViewHolder) convertView.getTag();
            }

            BgmTrackDto track = getItem(position);
            holder.trackName.setText(track.getTrack().getName() + " ");
            // Rows whose status BgmUtils.isClose accepts get a lock icon on the artist line;
            // others have it cleared, since row views are reused.
            if (BgmUtils.isClose(track.getStatus())) {
                Drawable lock = ResourceUtils.getDrawable(R.drawable.icon_lock);
                holder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, lock, null);
            } else {
                holder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            holder.artistName.setText(TextFormatUtils.getDisplayNameListString(track.getTrack().getArtistList()));
            String cdnImageUrl = TextFormatUtils.getCdnImageUrl(track.getTrack().getAlbum().getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(cdnImageUrl, holder.albumImage);
            holder.moreButton.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Stable ids let the list keep checked ids, so getCheckedItemIds, used by
         * getCheckedTracks, returns them.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Row views cached in each row's tag by getView.
     */
    public class ViewHolder {
        public TextView trackName;
        public TextView artistName;
        public ImageView albumImage;
        public ImageView moreButton;
    }
}
