/*
 * Shows a member's wish-list tracks in a multi-select list and lets the user play, delete or buy
 * the checked ones through the activity's shared edit menu. Pages are fetched with a cursor taken
 * from the last loaded item. The first fetch starts in onActivityCreated and later ones come from
 * the scroll listener, while the flags initialLoading, loading and modifying decide when another
 * fetch may start. Checking rows, select-all and back presses keep the header title, the
 * select-all label and the edit menu's slide state in step with the list's checked ids. Deletions
 * are applied to the adapter at once and sent to the server, and on destroy a WishListUpdateEvent
 * is posted if anything was deleted.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.http.api.retrofit.ApiClient;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.GiftModeOffEvent;
import event.WishBuyEvent;
import event.WishListUpdateEvent;
import com.squareup.otto.Subscribe;
import app.image.ImageLoader2;
import app.navigation.SessionState;
import app.playlist.TrackListManager;
import app.player.task.PlaybackManager;
import adapter2.DragSortArrayAdapter;

import java.util.ArrayList;

public class MusicroomEditWishFragment extends BaseFragment {

    public static final String TAG = "MusicroomEditWishFragment";

    /**
     * Bundle key under which newInstance stores the room profile that onViewCreated reads back.
     */
    public static final String KEY_MUSIC_ROOM_ALBUM = "key.musicRoomAlbum";


    @Override
    public final String getPageName() {
        return "Room_위시편집";
    }

    @BindView(R.id.header)
    ActionBarCustomLayout header;

    public TextView selectAllButton;

    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.empty)
    EmptyLayout empty;

    public EditMenuLayout editMenuLayout;

    /**
     * Drives the select-all toggle: true once any row is checked, so the next header press
     * unchecks everything rather than checking all.
     */
    public boolean allSelected = false;
    /**
     * loading and initialLoading block scroll-driven paging while a request is pending; modifying
     * does the same during a delete and also makes onBackFragment hold the screen.
     */
    public boolean initialLoading;
    public boolean loading;
    public boolean modifying;
    /**
     * Set after a delete; together with modifying it decides in onDestroy whether a wish-list
     * refresh event is posted.
     */
    public boolean hasDeleted;
    /**
     * Raised just before this fragment posts its own WishListUpdateEvent, so onUpdateWishList does
     * not clear and reload in response.
     */
    public boolean suppressUpdate;
    /**
     * Cursor sent with the next page request: 0 for the first page, otherwise the wish id of the
     * last loaded track.
     */
    public long nextCursor;

    public MusicRoomProfileDto roomProfile;

    public SongAdapter adapter;

    /**
     * The profile is stored serialized in the arguments so it survives fragment recreation; every
     * page request needs its member id.
     */
    public static MusicroomEditWishFragment newInstance(MusicRoomProfileDto dto) {
        MusicroomEditWishFragment fragment = new MusicroomEditWishFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_MUSIC_ROOM_ALBUM, dto);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_edit_wish_list;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // roomProfile must be set here before loadWishList runs, since each request reads its
        // member id.
        if (getArguments() != null) {
            roomProfile = (MusicRoomProfileDto) getArguments().getSerializable(KEY_MUSIC_ROOM_ALBUM);
        }

        empty.setEmptyText("위시곡이 없습니다.");
        empty.setEmptyIcon(R.drawable.common_null);
        empty.setBackgroundColor(ResourceUtils.getColor(R.color.main_white));

        // The edit menu belongs to the hosting activity, which must be a MusicActivity; this
        // fragment only installs its listeners on it and hides it again in onDestroyView.
        editMenuLayout = ((MusicActivity) getActivity()).getEditMenuLayout();
        editMenuLayout.setOnClickDelete(
                new EditMenuLayout.DeleteListener() {
                    @Override
                    public void onPressDelete() {
                        onClickSongDelete();
                    }
                }
        );
        editMenuLayout.setOnClickPlaySong(
                new EditMenuLayout.PlaySongListener() {
                    @Override
                    public void onPressPlaySong() {
                        onClickSongListen();
                    }
                }
        );
        editMenuLayout.setOnClickBuy(
                new EditMenuLayout.BuyListener() {
                    @Override
                    public void onPressBuy() {
                        onClickSongBuy();
                    }
                }
        );
        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {

            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        // The returned button is kept so its label can switch between select-all and deselect as
        // the selection changes.
        selectAllButton = (TextView) header.addRightBtn("전체선택", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickTotalSelect();
            }
        });
        header.setTitle("선택");

        // Paired with the unregister in onDestroyView; lets the fragment receive GiftModeOffEvent
        // and WishListUpdateEvent.
        EventBusHolder.getInstance().register(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        songListView.setDividerHeight(0);
        songListView.setOnItemClickListener(itemClickListener);
        songListView.setOnScrollListener(scrollListener);
        // Multiple choice mode lets the list track checked rows itself; getCheckedItemIds then
        // relies on the adapter reporting stable ids.
        songListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        adapter = new SongAdapter(getActivity());
        songListView.setAdapter(adapter);

        // Flags are reset before the first load so the scroll listener cannot start a second
        // request while the first page is pending.
        initialLoading = true;
        loading = true;
        modifying = false;
        nextCursor = 0;
        hasDeleted = false;

        loadWishList();
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fetches the next page only when no request or delete is running, the list is longer
            // than the screen, and the last row is visible; e.g. 20 rows, 8 visible, first visible
            // 12 gives 12 + 8 = 20, so a load starts, while 5 rows with 8 visible never page.
            if (!initialLoading && !loading && !modifying && totalItemCount > visibleItemCount
                    && totalItemCount <= firstVisibleItem + visibleItemCount) {
                // loading is raised before the call so repeated scroll callbacks do not queue
                // duplicate requests.
                loading = true;
                loadWishList();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row view toggles its own checked state, so that state is copied into the list's
            // choice state for this position.
            if (view instanceof CheckableRelativeLayout) {
                CheckableRelativeLayout checkableRelativeLayout = (CheckableRelativeLayout) view;
                boolean checked = checkableRelativeLayout.isChecked();
                songListView.setItemChecked(position, checked);
            }

            // Any checked row slides the edit menu up and shows a count title, e.g. three checked
            // rows give "3개 선택"; none checked slides it down and restores the plain title.
            if (songListView.getCheckedItemIds().length > 0) {
                ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);

                header.setTitle(songListView.getCheckedItemIds().length + "개 선택");
                selectAllButton.setText("선택해제");
                allSelected = true;
            } else {
                ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);

                header.setTitle("선택");
                selectAllButton.setText("전체선택");
                allSelected = false;
            }
            int headerViewsCount = songListView.getHeaderViewsCount();
        }
    };

    /**
     * Adds a loading footer, then requests up to 500 wish tracks for the room owner after
     * nextCursor, passing this fragment to the callback.
     */
    public final void loadWishList() {
        addLoadingFooter(songListView);
        ApiClient.API().wishTrackList(this.roomProfile.getMemberId(), 500, this.nextCursor).enqueue(new MusicroomEditWishCallback(this));
    }

    /**
     * Takes the next cursor from the wish id of the last track in the adapter, so paging continues
     * after it; e.g. if the last row has wish id 812, the next request passes 812. An empty
     * adapter resets the cursor to 0 and shows the empty layout, and if no request is flagged as
     * running it starts one more load.
     */
    public static void onWishListLoaded(MusicroomEditWishFragment fragment) {
        if (fragment.adapter.getCount() > 0) {
            TrackDto accessor = fragment.adapter.getItem(fragment.adapter.getCount() - 1);
            fragment.nextCursor = accessor.getWtId();
        } else {
            fragment.nextCursor = 0;
            fragment.empty.setVisibility(View.VISIBLE);
        }

        if (!fragment.initialLoading && !fragment.loading && fragment.adapter.getCount() == 0) {
            fragment.loading = true;
            fragment.loadWishList();
        }
    }

    /**
     * Treats each checked item id as a position in the adapter and returns the tracks found there;
     * negative ids are skipped.
     */
    public final ArrayList getCheckedTracks() {
        ArrayList checkedTracks = new ArrayList<>();
        for (long pos : songListView.getCheckedItemIds()) {
            if (pos >= 0) {
                TrackDto accessor = adapter.getItem((int) pos);
                checkedTracks.add(accessor);
            }
        }
        return checkedTracks;
    }

    /**
     * Checking all is ignored while a page is loading. allSelected is updated even when the list
     * or adapter is missing.
     */
    public final void setAllChecked(boolean checked) {
        if (loading && checked) {
            return;
        }
        this.allSelected = checked;
        if (songListView == null || songListView.getAdapter() == null) {
            return;
        }
        int count = songListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            songListView.setItemChecked(i, checked);
        }

        // Title and menu follow the resulting checked count, not the requested flag, so checking
        // an empty list still shows the unselected state.
        if (songListView.getCheckedItemIds().length > 0) {
            header.setTitle(String.valueOf(songListView.getCheckedItemIds().length) + "개 선택");
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
            selectAllButton.setText("선택해제");
        } else {
            header.setTitle("선택");
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            selectAllButton.setText("전체선택");
        }

        // Unchecking also clears the list's stored choices so no stale checked ids remain.
        if (!checked) {
            songListView.clearChoices();
        }
    }

    public void onClickTotalSelect() {
        setAllChecked(!allSelected);
    }

    /**
     * With rows checked, the back press only clears the selection and returns true; otherwise the
     * result is the modifying flag, so back is held, with a wait toast, while a delete is in
     * progress.
     */
    @Override
    public boolean onBackFragment() {
        if (modifying) {
            ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
        }
        if (getCheckedTracks().size() > 0) {
            setAllChecked(false);
            return true;
        }
        return modifying;
    }

    public void onClickSongListen() {

        ArrayList checkedTracks = getCheckedTracks();
        if (checkedTracks.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        ArrayList<TrackDto> trackList = new ArrayList<>();
        trackList.addAll(checkedTracks);

        // Current playback is stopped first, then only the checked tracks are inserted and played,
        // and the selection is cleared before this screen is popped.
        PlaybackManager.getInstance().stopPlayingByUser();

        // The room's music count is overwritten with the number of checked tracks.
        roomProfile.setMusicCount(checkedTracks.size());
        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), trackList);
        setAllChecked(false);

        FragmentNavigator.popBackStack(getFragmentManager());
    }

    public void onClickSongDelete() {
        ArrayList<Long> trackIds = new ArrayList<>();

        final ArrayList checkedTracks = getCheckedTracks();
        if (checkedTracks.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // Each checked track is removed from the adapter right away, while its track id is
        // collected for one server delete request.
        for (Object checkedTrack : checkedTracks) {
            TrackDto accessor = (TrackDto) checkedTrack;
            adapter.remove(accessor);
            trackIds.add(accessor.getTrackId());
        }
        adapter.notifyDataSetChanged();
        setAllChecked(false);

        // Set before the request so scroll paging is paused and back navigation is held meanwhile.
        modifying = true;

        ApiClient.API().deleteWishTrack(trackIds).enqueue(new WishSongDeleteCallback(this, this));

        setAllChecked(false);

        // Marks that the wish list changed, which onDestroy uses to decide on posting a refresh
        // event.
        hasDeleted = true;
    }

    public void onClickSongBuy() {
        buy();
    }

    public void buy() {
        // The current page name is recorded as the payment origin before the purchase check runs.
        SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
        ArrayList commonTracks = new ArrayList();
        // Each checked track is wrapped with its wish registration time, and the list is passed as
        // one CommonTrack to the payment validity check.
        for (Object obj : getCheckedTracks()) {
            TrackDto trackDto = (TrackDto) obj;
            CommonTrackDto commonTrackDto = new CommonTrackDto();
            commonTrackDto.setTrack(trackDto);
            commonTrackDto.setWishRegAt(trackDto.getWishRegAt());
            commonTracks.add(commonTrackDto);
        }
        CommonTrack commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(commonTracks);

        CommonUtils.paymentValidity(this.getActivity(), commonTrack, null);
        // WishBuyEvent is posted right after the payment check is started, and the selection is
        // then cleared.
        EventBusHolder.getInstance().post(new WishBuyEvent());
        setAllChecked(false);
    }

    /**
     * Leaving gift mode closes this edit screen by popping the back stack.
     */
    @Subscribe
    public void onCloseEditWishFragment(GiftModeOffEvent event) {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A refresh event is posted only when a delete happened and no delete is flagged as
        // running; suppressUpdate is raised first so this fragment, if still subscribed, ignores
        // its own event.
        if (!modifying && hasDeleted) {
            suppressUpdate = true;
            EventBusHolder.getInstance().post(new WishListUpdateEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The edit menu is shared with the activity, so it is hidden when this view goes away;
        // unregistering here stops bus events reaching a fragment without views.
        editMenuLayout.setVisibility(View.GONE);
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onUpdateWishList(WishListUpdateEvent event) {
        // Reloads from the first page: the adapter is cleared and the cursor reset to 0 before
        // fetching.
        if (!suppressUpdate) {
            adapter.clear();
            nextCursor = 0;
            loadWishList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Array adapter behind the list; drag and drop callbacks do nothing, so the order never
     * changes.
     */
    public class SongAdapter extends DragSortArrayAdapter<TrackDto> {

        public SongAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public void drop(int from, int to) {
        }

        @Override
        public void drag(int from, int to) {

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
         * ListView.getCheckedItemIds returns ids only when the adapter has stable ids, and all
         * selection logic here depends on those ids.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder stored as the
            // view tag, so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = ((LayoutInflater) MusicApplication
                        .getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_playlist, parent, false);

                holder = new ViewHolder();

                holder.trackNameView = (TextView) convertView.findViewById(R.id.track_name);
                holder.artistNameView = (TextView) convertView.findViewById(R.id.artist_name);
                holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
                AppCompatCheckBox checkable =  (AppCompatCheckBox) convertView.findViewById(R.id.checkable);
                holder.dragLayout = (RelativeLayout)convertView.findViewById(R.id.layout_dragable);
                holder.moreButton = (ImageView)convertView.findViewById(R.id.track_more);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TrackDto item = getItem(position);
            holder.trackNameView.setText(item.getName());

            holder.artistNameView.setText(TextFormatUtils.getDisplayNameListString(item.getArtistList()));

            // Album art is requested through the CDN helper with a fixed size spec into the row's
            // image view.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getAlbum().getImageUrl(), "C150x150t"), holder.albumImageView);

            // The more button and drag handle of the shared playlist row layout are hidden on
            // every bind, including recycled rows.
            holder.moreButton.setVisibility(View.GONE);
            holder.dragLayout.setVisibility(View.GONE);

            return convertView;
        }
    }

    /**
     * Caches one row's child views for reuse by getView.
     */
    public class ViewHolder {
        public TextView trackNameView;
        public TextView artistNameView;
        public ImageView albumImageView;

        public RelativeLayout dragLayout;
        public ImageView moreButton;
    }
}
