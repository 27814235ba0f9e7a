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

/**
 * Screen for editing a music room's songs: selecting, reordering by drag or to top/bottom,
 * changing state ("5" open, "7" closed, "8" delete) and adding to an album. The adapter holds only
 * the pages loaded so far, so "select all" is tracked separately from the checked rows.
 */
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
     * Number of checked rows, refreshed by the item click listener and updateSelectionUi.
     */
    public int checkedCount;
    public EditMenuLayout editMenuLayout;
    /**
     * When true, the selection means every song on the server except those in uncheckedBtIds, not
     * just the loaded rows.
     */
    public boolean isAllSelected = false;
    public boolean isInitialLoading;
    public boolean isLoadingMore;
    public boolean isOrderChanged;
    /**
     * True while a change request or a drag is in progress; it blocks paging and back navigation.
     */
    public boolean isUpdating;
    /**
     * Paging cursor: btId of the last loaded row, or 0 to load from the start.
     */
    public long lastBtId;
    public TextView totalCountText;
    public TrackListAdapter trackAdapter;
    public int totalCount;

    /**
     * btIds as strings, in list order. Moves and deletes update it in step with the adapter, and
     * drop() reads neighbours from it.
     */
    public final ArrayList orderedBtIds = new ArrayList();
    /**
     * btIds the user unchecked while isAllSelected was true. They are excluded from "all" and
     * cleared whenever the selection is reset.
     */
    public final HashSet uncheckedBtIds = new HashSet();
    public MusicRoomProfileDto musicRoomProfile;
    public final ArrayList pendingTracks = new ArrayList();
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView paramAnonymousAbsListView, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
            // Loads the next page only when the list overflows the screen and its last item is
            // visible. For example, first 40 + visible 10 >= total 50 triggers a load. The flag is
            // set before the call so later scroll callbacks do not send the same request again.
            if ((!MusicroomEditSongFragment.this.isInitialLoading) && (!MusicroomEditSongFragment.this.isLoadingMore) && (!MusicroomEditSongFragment.this.isUpdating) && (paramAnonymousInt3 > paramAnonymousInt2) && (paramAnonymousInt3 <= paramAnonymousInt1 + paramAnonymousInt2)) {
                MusicroomEditSongFragment.this.isLoadingMore = true;
                MusicroomEditSongFragment.this.loadTracks();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
            // Copies the row's own checked state into the list's choice state.
            if ((paramAnonymousView instanceof CheckableRelativeLayout)) {
                boolean bool2 = ((CheckableRelativeLayout) paramAnonymousView).isChecked();
                MusicroomEditSongFragment.this.songListView.setItemChecked(paramAnonymousInt, bool2);
            }
            // The edit menu stays up while at least one row is checked.
            if (MusicroomEditSongFragment.this.songListView.getCheckedItemIds().length > 0) {
                ViewAnimationHelper.slideUpAnimation(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongFragment.this.editMenuLayout, 100);
                MusicroomEditSongFragment.this.checkedCount = MusicroomEditSongFragment.this.songListView.getCheckedItemIds().length;
            } else {
                ViewAnimationHelper.slideDownAnimation(MusicroomEditSongFragment.this.getActivity(), MusicroomEditSongFragment.this.editMenuLayout, 100);
                MusicroomEditSongFragment.this.checkedCount = 0;
            }
            // In select-all mode, each click adds an exception or removes one. The row id is used
            // as the adapter index, as in getCheckedTracks.
            if (MusicroomEditSongFragment.this.isAllSelected) {
                Long localLong = ((BgmTrackDto) MusicroomEditSongFragment.this.trackAdapter.getItem((int) paramAnonymousLong)).getBtId();
                if (MusicroomEditSongFragment.this.songListView.isItemChecked(paramAnonymousInt)) {
                    MusicroomEditSongFragment.this.uncheckedBtIds.remove(localLong);
                } else {
                    MusicroomEditSongFragment.this.uncheckedBtIds.add(localLong);
                }
            }
            MusicroomEditSongFragment.this.updateSelectionUi();
            int i = MusicroomEditSongFragment.this.songListView.getHeaderViewsCount();
        }
    };

    /**
     * The profile travels in the arguments under "key.musicRoomAlbum" so it survives fragment
     * recreation. onViewCreated reads it back.
     */
    public static MusicroomEditSongFragment newInstance(MusicRoomProfileDto paramMusicRoomProfileDto) {
        MusicroomEditSongFragment localMusicroomEditSongFragment = new MusicroomEditSongFragment();
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("key.musicRoomAlbum", paramMusicRoomProfileDto);
        localMusicroomEditSongFragment.setArguments(localBundle);
        return localMusicroomEditSongFragment;
    }

    /**
     * Moves the cursor to the last loaded row. If the list has been emptied, for example by
     * deletes, and nothing is loading, it fetches again from the new cursor.
     */
    public static void updateLastBtId(MusicroomEditSongFragment paramMusicroomEditSongFragment) {
        if (paramMusicroomEditSongFragment.trackAdapter.getCount() > 0) {
            TrackListAdapter tmp = paramMusicroomEditSongFragment.trackAdapter;
            paramMusicroomEditSongFragment.lastBtId = ((BgmTrackDto) tmp.getItem(tmp.getCount() - 1)).getBtId();
        } else {
            paramMusicroomEditSongFragment.lastBtId = 0L;
        }
        if ((!paramMusicroomEditSongFragment.isInitialLoading) && (!paramMusicroomEditSongFragment.isLoadingMore) && (paramMusicroomEditSongFragment.trackAdapter.getCount() == 0)) {
            paramMusicroomEditSongFragment.isLoadingMore = true;
            paramMusicroomEditSongFragment.loadTracks();
        }
    }

    /**
     * Uses a blocking execute(), so it must run off the main thread. Callers run it through
     * BackgroundExecutor. paramString is the target state ("5", "7" or "8").
     */
    public static void sendBgmStateChange(MusicroomEditSongFragment paramMusicroomEditSongFragment, ArrayList paramArrayList, String paramString) {
        try {
            Response<?> localApiResponse = ApiClient.API().putBgmStateChangeOnlyBackground(paramArrayList, paramString).execute();
            // isSuccessful() and a non-null errorBody() do not occur together, so at most one of
            // these two branches runs.
            if (localApiResponse.isSuccessful()) {
                Logger2.e("BgmTrackAccess.putBgmState : " + localApiResponse.body().toString());
                ProgressDialogFragment.getInstance().hide();
                paramMusicroomEditSongFragment.showStateChangeResult(localApiResponse.code(), paramString, true);
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongLoadRunnable(paramMusicroomEditSongFragment));
                paramMusicroomEditSongFragment.isUpdating = false;
                EventBusHolder.getInstance().post(new BgmStateChangedEvent());
            }
            if (localApiResponse.errorBody() != null) {
                Logger2.e("BgmTrackAccess.putBgmState onError " + localApiResponse.errorBody().toString());
                ProgressDialogFragment.getInstance().hide();
                paramMusicroomEditSongFragment.showStateChangeResult(localApiResponse.code(), paramString, false);
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongReloadRunnable(paramMusicroomEditSongFragment));
                paramMusicroomEditSongFragment.isUpdating = false;
                EventBusHolder.getInstance().post(new BgmEditFailedEvent());
            }
            // Any code other than 200, including a successful 207, also posts this runnable.
            if (localApiResponse.code() != 200) {
                new Handler(Looper.getMainLooper()).post(new MusicroomEditSongStatsRunnable(paramMusicroomEditSongFragment));
            }
        } catch (IOException localIOException) {
            Logger2.e(localIOException);
            ProgressDialogFragment.getInstance().hide();
            paramMusicroomEditSongFragment.isUpdating = false;
        }
    }

    @Subscribe
    public void UnSelectBgmEditList(UnSelectBgmEditListEvent paramUnSelectBgmEditListEvent) {
        setAllChecked(false);
    }

    /**
     * No option is preselected (index -1). Touching outside the dialog does not dismiss it.
     */
    public AlertDialog createEditActionDialog() {
        final String[] arrayOfString = {"전체 공개", "전체 비공개"};
        AlertDialog localAlertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("전체편집").setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("확인", new EditDialogConfirmListener()).setSingleChoiceItems(arrayOfString, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        localAlertDialog.setCanceledOnTouchOutside(false);
        return localAlertDialog;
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
     * musicRoomProfile is set in onViewCreated, which runs before this. The full id list and the
     * first page are requested in parallel.
     */
    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        ApiClient.API().mraBgmTrackIds(this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomAlbumTrackIdsCallback(this, this));
        loadTracks();
    }

    /**
     * Returns true to consume the back press. That happens while a selection exists, which is
     * cleared instead of leaving, or while an update is running.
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
     * The edit menu belongs to the activity, so its listeners are bound to this fragment again
     * when the search screen closes. The menu slides back up if a selection remains.
     */
    @Subscribe
    public void onBgmSearchClose(MusicroomListRefreshEvent paramMusicroomListRefreshEvent) {
        bindEditMenu();
        if (getCheckedTracks().size() > 0) {
            ViewAnimationHelper.slideUpAnimation(getActivity(), this.editMenuLayout, 100);
        }
    }

    /**
     * Actions forwarded from the search screen: "101" to top, "102" to bottom, "5"/"7"/"8" state
     * change, "103" add to album. For any other code, only the selection is cleared.
     */
    @Subscribe
    public void onBgmSearchStatsChange(BgmTrackListState paramBgmTrackListState) {
        if (paramBgmTrackListState.bgmTrackDtoList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "선택된 곡이 없습니다.");
            return;
        }
        String tmp = paramBgmTrackListState.state;
        switch (tmp) {
            case "101":
                moveSelectedTracks(paramBgmTrackListState.bgmTrackDtoList, true);
                break;
            case "102":
                moveSelectedTracks(paramBgmTrackListState.bgmTrackDtoList, false);
                break;
            case "5":
            case "7":
            case "8":
                changeTrackState(paramBgmTrackListState.state, paramBgmTrackListState.bgmTrackDtoList);
                break;
            case "103":
                onClickSongAddAlbum(paramBgmTrackListState.bgmTrackDtoList);
                break;
        }
        setAllChecked(false);
    }

    /**
     * The cursor and rows are reset before reloading; otherwise the next page would start after
     * stale rows.
     */
    @Subscribe
    public void onBgmSearchStatsChangeRefresh(EmptyMarkerLambda paramBgmSearchRefreshEvent) {
        this.trackAdapter.clear();
        this.lastBtId = 0L;
        ApiClient.API().mraBgmTrackIds(this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomAlbumTrackIdsCallback(this, this));
        loadTracks();
    }

    /**
     * Toggles the selection. If anything is checked, everything is cleared. If nothing is checked,
     * everything is selected and to-top/to-bottom are disabled, matching updateSelectionUi.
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

    public void onClickSongAddAlbum() {
        onClickSongAddAlbum(null);
    }

    public void onClickSongClose() {
        changeTrackState("7", null);
    }

    public void onClickSongDelete() {
        AlertDialog localAlertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle).setTitle("곡 삭제").setMessage("곡을 삭제하면 해당곡이 포함된 뮤직룸 앨범에서도 모두 삭제됩니다. 삭제된 곡은 [설정 > 삭제곡 보관함]에서 복원 가능합니다.\n삭제하시겠습니까?").setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MusicroomEditSongFragment.this.changeTrackState("8", null);
            }
        }).setNegativeButton("취소", new DeleteCancelListener()).create();
        localAlertDialog.setCanceledOnTouchOutside(false);
        localAlertDialog.show();
    }

    /**
     * Replaces the play queue with the checked tracks and starts playback at the first one. Then
     * it leaves the screen.
     */
    public void onClickSongListen() {
        ArrayList localArrayList = getCheckedTracks();

        // 곡이 선택되었는지 유효성 검사
        if (localArrayList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // 플레이리스트 올리기 전에 플레이어 정지
        PlaybackManager.getInstance().stopPlayingByUser();

        // This changes the shared profile's music count to the number of selected tracks.
        this.musicRoomProfile.setMusicCount(localArrayList.size());
        MemberSimpleDto localMemberSimpleDto = new MemberSimpleDto();
        localMemberSimpleDto.setMrId(this.musicRoomProfile.getMrId());
        localMemberSimpleDto.setImageUrl(this.musicRoomProfile.getImageUrl());
        localMemberSimpleDto.setNickName(this.musicRoomProfile.getNickName());
        localMemberSimpleDto.setDefaultMraId(this.musicRoomProfile.getDefaultMraId());
        TrackListManager.insertTrackBGMBulkWithPlay(localMemberSimpleDto, localArrayList, ((BgmTrackDto) localArrayList.get(0)).getBtId());
        setAllChecked(false);
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    public void onClickSongOpen() {
        changeTrackState("5", null);
    }

    public void onClickToBottom() {
        moveSelectedTracks(null, false);
    }

    public void onClickToTop() {
        moveSelectedTracks(null, true);
    }

    public void onClickTotalSelect() {
        if (isAllSelected == true) isAllSelected = false;
        else isAllSelected = true;
        setAllChecked(isAllSelected);
    }

    @Subscribe
    public void onCloseBgmEditList(BgmEditCloseEvent paramBgmEditCloseEvent) {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.e("MusicroomEditSongFragment onDestroy");
    }

    /**
     * The edit menu belongs to the activity and outlives this view, so it is hidden here.
     * BtStatusEvent is posted only if the order or a state changed during editing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.editMenuLayout.setVisibility(View.GONE);
        if (this.isOrderChanged) {
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }
        // Matches the register call at the end of onViewCreated.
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
     * Reads the profile, wires the views and resets every flag, then registers on the event bus
     * last so handlers find the views ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            this.musicRoomProfile = ((MusicRoomProfileDto) localBundle.getSerializable("key.musicRoomAlbum"));
        }
        bindEditMenu();
        header.setTitle("곡 편집");
        // Back is refused while a change request or drag is in progress.
        this.header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                if (MusicroomEditSongFragment.this.isUpdating) {
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
                    return;
                }
                MusicroomEditSongFragment.this.setAllChecked(false);
                MusicroomEditSongFragment.this.getActivity().onBackPressed();
            }
        });
        // Hides the edit menu before opening search. The search screen gets this fragment so it
        // can send actions back here.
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
            public void onClick(View paramAnonymousView) {
                MusicroomEditSongFragment.this.onClickToTop();
            }
        });
        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                MusicroomEditSongFragment.this.onClickToBottom();
            }
        });
        this.songListView.setDividerHeight(0);
        this.songListView.setOnItemClickListener(this.itemClickListener);
        this.songListView.setOnScrollListener(this.scrollListener);
        // 2 is CHOICE_MODE_MULTIPLE.
        this.songListView.setChoiceMode(2);
        this.trackAdapter = new TrackListAdapter(getActivity());
        this.songListView.setAdapter(this.trackAdapter);
        // Starts true so onScroll does not page before the first page arrives.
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
     * In select-all mode the count is totalCount minus the exceptions. For example, 120 songs with
     * 3 unchecked shows "117개 선택". To-top and to-bottom are disabled when the selection covers
     * every song.
     */
    public final void updateSelectionUi() {
        int size = getCheckedTracks().size();
        checkedCount = size;
        HashSet<Long>  tmp = (HashSet<Long>) this.uncheckedBtIds;
        Logger2.e("#### unCheckedBtId.size() : " + tmp.size());
        if (isAllSelected) {
            size = (totalCount - tmp.size());
        }
        if (totalCount == size) {
            this.topText.setEnabled(false);
            this.bottomText.setEnabled(false);
        } else {
            this.topText.setEnabled(true);
            this.bottomText.setEnabled(true);
        }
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
            tmp.clear();
        }
        // An empty room hides the list and header and shows the empty layout. This method never
        // shows them again.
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
     * The host must be a MusicActivity. The menu is shared, so this rebinds every listener to this
     * fragment.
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
                // The analytics label records whether the action applied to select-all or to
                // individually picked songs.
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
     * paramString is the btId the moved songs go below ("-1" means top). paramList holds the moved
     * btIds as strings. paramBoolean is null for a drag and true/false for top/bottom, and it is
     * used only for the analytics label.
     */
    public void save(String paramString, List<String> paramList, Boolean paramBoolean) {
        ArrayList localArrayList = new ArrayList();
        // If orderedBtIds is empty, no ids are converted and the request is not sent.
        if ((this.orderedBtIds != null) && (!this.orderedBtIds.isEmpty())) {
            Iterator localIterator = paramList.iterator();
            while (localIterator.hasNext()) {
                localArrayList.add(Long.valueOf((String) localIterator.next()));
            }
        }
        this.isUpdating = true;
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        // A null or empty belowTo also takes the error path below and closes the screen.
        if (!localArrayList.isEmpty() && !TextUtils.isEmpty(paramString)) {
            BtOrderChangeDto localBtOrderChangeDto = new BtOrderChangeDto();
            localBtOrderChangeDto.setBelowTo(Long.valueOf(paramString));
            localBtOrderChangeDto.setBtIdList(localArrayList);
            ApiClient.API().editMusicroomAlbumTracks(localBtOrderChangeDto, this.musicRoomProfile.getDefaultMraId()).enqueue(new ApiCallback<MessageDto>(this) {
                @Override
                public void onError(ErrorMessage paramAnonymousErrorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    Logger2.e("API_MUSIC_ROOM_ALBUM_SONG " + "errorMessage : " + paramAnonymousErrorMessage);
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), "순서 변경에 실패했습니다.");
                    MusicroomEditSongFragment.updateLastBtId(MusicroomEditSongFragment.this);
                    MusicroomEditSongFragment.this.isUpdating = false;
                    EventBusHolder.getInstance().post(new BgmEditFailedEvent());
                    // A failed reorder leaves the screen, so the local order, already moved, is
                    // not kept on display.
                    FragmentNavigator.popBackStack(MusicroomEditSongFragment.this.getFragmentManager());
                }

                @Override
                public void onSuccess(MessageDto paramAnonymousMessageDto) {
                    ProgressDialogFragment.getInstance().hide();
                    MusicroomEditSongFragment.updateLastBtId(MusicroomEditSongFragment.this);
                    MusicroomEditSongFragment.this.isUpdating = false;
                    ToastUtils.showInBottom(MusicroomEditSongFragment.this.getActivity(), ResourceUtils.getString(R.string.edit_song_sort_changed_message));
                    EventBusHolder.getInstance().post(new SongOrderChangedEvent());
                    // In debug builds the id list is fetched again after a successful reorder.
                    if (BuildFlags.isDebug)
                        ApiClient.API().mraBgmTrackIds(MusicroomEditSongFragment.this.musicRoomProfile.getDefaultMraId()).enqueue(new MusicroomEditSongOrderCheckCallback(MusicroomEditSongFragment.this, MusicroomEditSongFragment.this));
                    if (paramBoolean == null) {
                        MusicroomEditSongFragment.this.addEvent("곡편집_순서변경", "순서변경", "실행횟수");
                        return;
                    }
                    MusicroomEditSongFragment.this.addEvent("곡편집_순서변경", paramBoolean.booleanValue() ? "맨위로" : "맨아래로", "실행횟수");
                }
            });
            return;
        }
        ToastUtils.showInBottom(getActivity(), "순서 변경중 오류가 발생했습니다.");
        ProgressDialogFragment.getInstance().hide();
        this.isUpdating = false;
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * Checked item ids are used as adapter positions. Ids outside the current row range are
     * skipped.
     */
    public final ArrayList getCheckedTracks() {

        ArrayList<BgmTrackDto> localArrayList = new ArrayList();
        for (long id : songListView.getCheckedItemIds()) {
            if ((id >= 0L) && (this.trackAdapter.getCount() > (int) id)) {
                BgmTrackDto localObject = (BgmTrackDto) trackAdapter.getItem((int) id);
                localArrayList.add(localObject);
            }
        }
        return localArrayList;
    }

    /**
     * Applies a state change to the local list only; the server request is sent elsewhere. If
     * paramList is null, the checked rows are used.
     */
    public final void changeTrackStatus(String paramString, List<BgmTrackDto> paramList) {
        ArrayList localArrayList2 = new ArrayList();
        List<BgmTrackDto> localArrayList1;
        if (paramList != null) localArrayList1 = paramList;
        else localArrayList1 = getCheckedTracks();
        if (localArrayList1.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }
        for (BgmTrackDto track : localArrayList1) {
            BgmTrackStateDto localBgmTrackStateDto = new BgmTrackStateDto();
            localBgmTrackStateDto.setBtId(track.getBtId());
            localBgmTrackStateDto.setStatus(paramString);
            // Delete removes the row and its orderedBtIds entry. totalCount drops here only
            // outside select-all mode, because ApplyTrackChangesTask subtracts the whole count in
            // that mode.
            if ("8".equals(paramString)) {
                try {
                    this.trackAdapter.remove(track);
                    if (!this.isAllSelected) {
                        int j = this.totalCount;
                        this.totalCount = (j - 1);
                    }
                } catch (Exception Ex) {
                }
                String str = String.valueOf(track.getBtId());
                this.orderedBtIds.remove(str);
            } else if ("5".equals(paramString)) {
                track.setStatus("5");
            } else if ("7".equals(paramString)) {
                track.setStatus("7");
            }
            localArrayList2.add(localBgmTrackStateDto);
        }
        this.trackAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the loading footer, then requests the page after lastBtId (0 = first page).
     */
    public final void loadTracks() {
        addLoadingFooter(this.songListView);
        ApiClient.API().mraBgmTrackList(this.musicRoomProfile.getDefaultMraId(), this.lastBtId).enqueue(new MusicroomEditSongListCallback(this, this));
    }

    /**
     * paramBoolean true moves to the top, false to the bottom. paramList null means the checked
     * rows.
     */
    public final void moveSelectedTracks(List paramList, boolean paramBoolean) {
        ArrayList localArrayList1 = (ArrayList<String>) this.orderedBtIds;
        int i;
        if (paramBoolean) {
            i = 0;
        } else {
            i = localArrayList1.size() - 1;
        }
        List localList;

        if (paramList == null) {
            localList = getCheckedTracks();
        } else {
            localList = paramList;
        }

        if (localList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }
        // 한 곡만 옮기는데 이미 맨 위나 맨 아래에 있으면 아무것도 하지 않는다
        if (localList.size() == 1 && (((paramBoolean) && (Long.valueOf((String) localArrayList1.get(0)).equals(((BgmTrackDto) localList.get(0)).getBtId())))
                || ((!paramBoolean) && (Long.valueOf((String) CollectionsKt.lastOrNull(localArrayList1)).equals(((BgmTrackDto) localList.get(0)).getBtId()))))) {
            return;
        }
        // Ids are collected before any reversal, so save() gets them in selection order.
        ArrayList localArrayList2 = new ArrayList();
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext()) {
            localArrayList2.add(String.valueOf(((BgmTrackDto) localIterator.next()).getBtId()));
        }
        String str = "-1";
        // Reverses the list in place, including a list passed in by the caller. Inserting each
        // song at 0 then keeps the original order. For example, [A,B] reversed to [B,A] ends as
        // A,B at the top.
        if (paramBoolean) Collections.reverse(localList);
        else str = (String) CollectionsKt.lastOrNull(localArrayList1);
        Iterator localIterator1 = localList.iterator();
        while (localIterator1.hasNext()) {
            BgmTrackDto localBgmTrackDto = (BgmTrackDto) localIterator1.next();
            try {
                this.trackAdapter.remove(localBgmTrackDto);
                this.trackAdapter.insert(localBgmTrackDto, i);
            } catch (Exception Ex) {
            }
            String str1 = String.valueOf(localBgmTrackDto.getBtId());
            this.orderedBtIds.remove(str1);
            this.orderedBtIds.add(i, str1);
        }
        this.isOrderChanged = true;
        save(str, localArrayList2, paramBoolean);
        setAllChecked(false);
    }

    /**
     * Always clears the select-all exceptions. Checking all rows does not refresh the UI here;
     * callers do that. Unchecking also clears the choices, refreshes the UI and hides the menu.
     */
    public final void setAllChecked(boolean paramBoolean) {
        this.uncheckedBtIds.clear();
        this.isAllSelected = paramBoolean;

        // Skipped before the list view and adapter are bound.
        if ((this.songListView != null) && (this.songListView.getAdapter() != null)) {
            int i = this.songListView.getAdapter().getCount();
            int j = 0;

            while (j < i) {
                this.songListView.setItemChecked(j, paramBoolean);
                j++;
            }
            if (!paramBoolean) {
                this.songListView.clearChoices();
                updateSelectionUi();
                ViewAnimationHelper.slideDownAnimation(getActivity(), this.editMenuLayout, 100);
            }
        }
    }

    /**
     * In select-all mode the full id list is fetched first, because the adapter holds only loaded
     * pages. TrackIdsCallback then drops the exceptions. Otherwise the request runs in the
     * background while the list is updated at once, without waiting for the result.
     */
    public final void changeTrackState(String paramString, List<BgmTrackDto> paramList) {
        // Blocks paging and back until sendBgmStateChange finishes.
        isUpdating = true;
        ProgressDialogFragment.getInstance().show(getFragmentManager(), false, false);
        if (isAllSelected) {
            ApiClient.API().mraBgmTrackIds(musicRoomProfile.getDefaultMraId()).enqueue(new TrackIdsCallback(this, this, paramString));
            return;
        }
        ArrayList localArrayList = new ArrayList();

        List<BgmTrackDto> trackList;
        Iterator<BgmTrackDto> localIterator;
        if (paramList == null) {
            trackList = getCheckedTracks();
        } else {
            trackList = paramList;
        }

        localIterator = trackList.iterator();

        while (localIterator.hasNext()) {
            localArrayList.add(localIterator.next().getBtId());
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MusicroomEditSongFragment.sendBgmStateChange(MusicroomEditSongFragment.this, localArrayList, paramString);
            }
        });
        changeTrackStatus(paramString, trackList);
        this.updateSelectionUi();
        this.setAllChecked(false);
        this.isOrderChanged = true;
    }

    /**
     * 207 on close means a partial result; the toast explains that some songs were left out.
     * States other than "5", "7" and "8" show nothing.
     */
    public final void showStateChangeResult(int code, String paramString, boolean paramBoolean) {
        Logger2.e(ConcatHelpers.concatIntAndString(code,"code : "));
        String str = paramString;
        if (!"8".equals(str)) {
            if ("5".equals(str)) {
                if (paramBoolean) ToastUtils.showInBottom(getActivity(), "선택한 곡이 공개되었습니다.");
                else ToastUtils.showInBottom(getActivity(), "공개 설정을 실패했습니다.");
            } else if ("7".equals(str)) {
                if (code == 207) ToastUtils.showInBottom(getActivity(), "권리침해 신고로 임시 접근금지된 곡은 제외하고 비공개되었습니다.");
                else if (code == 400) ToastUtils.showInBottom(getActivity(), "비공개 설정을 실패했습니다.");
                else if (code == 200) ToastUtils.showInBottom(getActivity(), "선택한 곡이 비공개되었습니다.");
                else ToastUtils.showInBottom(getActivity(), "비공개 설정을 실패했습니다.");
            }
        } else {
            if (paramBoolean) {
                ToastUtils.showInBottom(getActivity(), "목록에서 삭제되었습니다.");
                return;
            }
            ToastUtils.showInBottom(getActivity(), "삭제를 실패했습니다.");
        }
    }

    /**
     * Opens the add-to-album dialog with at most 200 songs. In select-all mode paramList is only
     * checked for emptiness: ids come from orderedBtIds minus exceptions, and track details are
     * fetched because unloaded rows have none.
     */
    public void onClickSongAddAlbum(List<BgmTrackDto> paramList) {
        CommonTrack tmp = new CommonTrack();
        List<BgmTrackDto> tmpCheckList;

        if (paramList == null) tmpCheckList = getCheckedTracks();
        else tmpCheckList = paramList;

        if (tmpCheckList.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        ArrayList<CommonTrackDto> c = new ArrayList<>();
        int i = 0;
        boolean isOverLimit = false;

        // 만약 전체 선택했으면
        if (this.isAllSelected) {
            Iterator localIterator = this.orderedBtIds.iterator();
            while (localIterator.hasNext()) {
                Long localLong = Long.valueOf((String) localIterator.next());
                if (this.uncheckedBtIds.contains(localLong)) continue;
                int j = i + 1;
                // i counts songs already added. The 201st song sets the flag and stops, so 250
                // selected gives 200, while exactly 200 does not set the flag.
                if (i >= 200) {
                    isOverLimit = true;
                    break;
                }
                CommonTrackDto localCommonTrackDto2 = new CommonTrackDto();
                localCommonTrackDto2.setBtId(localLong);
                c.add(localCommonTrackDto2);
                i = j;
            }
        } else {
            Iterator localIterator1 = tmpCheckList.iterator();

            while (localIterator1.hasNext()) {
                BgmTrackDto localBgmTrackDto = (BgmTrackDto) localIterator1.next();
                int k = i + 1;
                if (i >= 200) {
                    isOverLimit = true;
                    break;
                }
                CommonTrackDto localCommonTrackDto1 = new CommonTrackDto();
                localCommonTrackDto1.setTrack(localBgmTrackDto.getTrack());
                localCommonTrackDto1.setBtId(localBgmTrackDto.getBtId());
                c.add(localCommonTrackDto1);
                i = k;
            }
        }
        // 200곡을 넘으면 상위 200곡만 담긴다
        if (isOverLimit) {
            ToastUtils.showLonggerInBottom(getActivity(), "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다. 상위 200곡이 우선 선택되었습니다.");
        }
        if (this.isAllSelected) {
            ProgressDialogFragment.getInstance().show(getActivity());
            ArrayList<Long> localArrayList2 = new ArrayList<>();
            Iterator localIterator2 = c.iterator();
            while (localIterator2.hasNext()) {
                localArrayList2.add(((CommonTrackDto) localIterator2.next()).getBtId());
            }
            // On error the dialog is hidden and the error is only logged.
            ApiClient.API().bgmTracks(localArrayList2).enqueue(new ApiCallback<List<BgmTrackDto>>() {
                @Override
                public void onError(ErrorMessage paramAnonymousErrorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    Logger2.e(paramAnonymousErrorMessage.getMessage());
                }

                @Override
                public void onSuccess(List<BgmTrackDto> paramAnonymousList) {
                    ProgressDialogFragment.getInstance().hide();
                    c.clear();
                    Iterator localIterator = paramAnonymousList.iterator();
                    while (localIterator.hasNext()) {
                        BgmTrackDto localBgmTrackDto = (BgmTrackDto) localIterator.next();
                        CommonTrackDto localCommonTrackDto = new CommonTrackDto();
                        localCommonTrackDto.setBtId(localBgmTrackDto.getBtId());
                        localCommonTrackDto.setTrack(localBgmTrackDto.getTrack());
                        c.add(localCommonTrackDto);
                    }
                    CommonTrack localCommonTrack = tmp;
                    localCommonTrack.setCommonTrackDtoList(c);
                    MusicroomAlbumSongAddDialogFragment.showDialog(MusicroomEditSongFragment.this.getFragmentManager(), MusicroomEditSongFragment.this.musicRoomProfile.getMrId(), localCommonTrack);
                }
            });
            return;
        }
        tmp.setCommonTrackDtoList(c);
        MusicroomAlbumSongAddDialogFragment.showDialog(getFragmentManager(), this.musicRoomProfile.getMrId(), tmp);
    }

    // 어댑터
    public class TrackListAdapter
            extends DragSortArrayAdapter<BgmTrackDto> {
        public TrackListAdapter(Context paramContext) {
            super(paramContext, 0);
        }

        /**
         * Paging and back are blocked while a row is being dragged.
         */
        @Override
        public void drag(int paramInt1, int paramInt2) {
            MusicroomEditSongFragment.this.isUpdating = true;
        }

        /**
         * Moves the row in the adapter and its check state, then saves it below a neighbour. The
         * neighbour is read from orderedBtIds before that list is updated.
         */
        @Override
        public void drop(int paramInt1, int paramInt2) {
            MusicroomEditSongFragment.this.isUpdating = false;
            if (paramInt1 == paramInt2) return;

            BgmTrackDto localBgmTrackDto = (BgmTrackDto) MusicroomEditSongFragment.this.trackAdapter.getItem(paramInt1);
            MusicroomEditSongFragment.this.trackAdapter.remove(localBgmTrackDto);
            MusicroomEditSongFragment.this.trackAdapter.insert(localBgmTrackDto, paramInt2);
            MusicroomEditSongFragment.this.songListView.moveCheckState(paramInt1, paramInt2);
            String belowTo = "-1";

            // Moving down puts the song below the one now at the target index. Moving up puts it
            // below the one just before the target. For example, in [A,B,C,D], A 0→2 gives belowTo
            // C and then B,C,A,D. D 3→1 gives belowTo A and then A,D,B,C.
            if ((paramInt2 == 0) || (paramInt1 <= paramInt2)) {
                // With no id list, the rows move on screen but nothing is saved.
                if (MusicroomEditSongFragment.this.orderedBtIds.isEmpty()) return;
                belowTo = (String) MusicroomEditSongFragment.this.orderedBtIds.get(paramInt2);
            } else {
                if (MusicroomEditSongFragment.this.orderedBtIds.isEmpty()) return;
                belowTo = (String) MusicroomEditSongFragment.this.orderedBtIds.get(paramInt2 - 1);
            }
            // 맨 위로 옮기면 기준 곡이 없다
            if (paramInt2 == 0) belowTo = "-1";

            String str1 = String.valueOf(localBgmTrackDto.getBtId());
            MusicroomEditSongFragment.this.orderedBtIds.remove(str1);
            MusicroomEditSongFragment.this.orderedBtIds.add(paramInt2, str1);
            MusicroomEditSongFragment.this.isOrderChanged = true;
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(str1);
            MusicroomEditSongFragment.this.save(belowTo, localArrayList, null);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int paramInt) {
            return super.getItemId(paramInt);
        }

        /**
         * Rows are recycled through the ViewHolder stored in the tag. The lock icon marks closed
         * songs, and the more button is always hidden on this screen.
         */
        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            MusicroomEditSongFragment.ViewHolder localViewHolder;
            if (paramView == null) {
                paramView = ((LayoutInflater) MusicApplication.getInstance().getSystemService("layout_inflater")).inflate(R.layout.item_playlist, paramViewGroup, false);
                localViewHolder = new MusicroomEditSongFragment.ViewHolder();
                localViewHolder.trackName = ((TextView) paramView.findViewById(R.id.track_name));
                localViewHolder.artistName = ((TextView) paramView.findViewById(R.id.artist_name));
                localViewHolder.albumImage = ((ImageView) paramView.findViewById(R.id.album_image));
                CheckBox localCheckBox = (CheckBox) paramView.findViewById(R.id.checkable);
                RelativeLayout localRelativeLayout = (RelativeLayout) paramView.findViewById(R.id.layout_dragable);
                localViewHolder.moreButton = ((ImageView) paramView.findViewById(R.id.track_more));
                paramView.setTag(localViewHolder);
            } else {
                localViewHolder = (MusicroomEditSongFragment.ViewHolder) paramView.getTag();
            }

            BgmTrackDto localBgmTrackDto = (BgmTrackDto) getItem(paramInt);
            localViewHolder.trackName.setText(localBgmTrackDto.getTrack().getName() + " ");
            if (BgmUtils.isClose(localBgmTrackDto.getStatus())) {
                Drawable lock = ResourceUtils.getDrawable(R.drawable.icon_lock);
                localViewHolder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, lock, null);
            } else {
                localViewHolder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            localViewHolder.artistName.setText(TextFormatUtils.getDisplayNameListString(localBgmTrackDto.getTrack().getArtistList()));
            String cdnImageUrl = TextFormatUtils.getCdnImageUrl(localBgmTrackDto.getTrack().getAlbum().getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(cdnImageUrl, localViewHolder.albumImage);
            localViewHolder.moreButton.setVisibility(View.GONE);
            return paramView;
        }

        /**
         * Stable ids let the list keep check state by item id while rows move.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Row views cached per recycled convert view.
     */
    public class ViewHolder {
        public TextView trackName;
        public TextView artistName;
        public ImageView albumImage;
        public ImageView moreButton;
    }
}
