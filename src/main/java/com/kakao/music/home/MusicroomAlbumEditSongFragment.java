/*
 * Lets the user reorder, select, make public or private, and delete the songs of a music room
 * album, shown in a drag-sort list backed by SongAdapter. onViewCreated reads the arguments before
 * onActivityCreated clones the tracks into songList and fills the adapter, so the fragment
 * lifecycle order matters. Moves, drags and deletes change the adapter and then go through
 * onClickConfirm. That method saves the order to the server when the album has an id, and
 * otherwise hands the list to the album edit fragment and pops. Visibility changes use
 * changeStatus with a separate call, and the modified flag makes onDestroyView post update events.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import adapter2.DragSortArrayAdapter;
import app.base.BaseFragment;
import app.event.BtStatusEvent;
import app.event.EventBusHolder;
import app.event.MusicroomAlbumUpdateEvent;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.model.dto.MusicroomAlbumSaveDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Edits the songs of a music room album: reorder, select, change visibility and delete.
 * Create an instance with {@link MusicroomAlbumEditSongFragment#newInstance(MusicRoomAlbumDetailDto, CommonTrack)}.
 */
public class MusicroomAlbumEditSongFragment extends BaseFragment {
    public static final String TAG = "MusicroomAlbumEditSongFragment";

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_MUSICROOM_ALBUM_DETAIL = "key.musicRoomAlbum";
    private static final String KEY_TRACK = "key.commonTrack";

    public SongAdapter adapter;
    public MusicRoomAlbumDetailDto albumDetail;
    /**
     * Holds clones of the argument's track dtos, so status edits touch only the copies. Moves and
     * drags change only the adapter, so this list is rewritten from the adapter before it is read
     * for a delete or a hand-off.
     */
    public ArrayList  songList;
    public CommonTrack track;

    @BindView(R.id.header)
    ActionBarCustomLayout header;
    /**
     * Not bound from this layout: it belongs to MusicActivity and is fetched in onViewCreated. It
     * is therefore shared with the activity, which is why onDestroyView hides it again.
     */
    public EditMenuLayout editMenu;
    @BindView(R.id.layout_header)
    View layoutHeader;
    @BindView(R.id.to_top)
    TextView topText;
    @BindView(R.id.to_bottom)
    TextView bottomText;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.edit_action)
    TextView editAction;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Track count taken from the arguments at view creation, shown as the total count.
     */
    public int songCount;
    /**
     * Set when an order save or a status change is sent; onDestroyView then posts the update and
     * status events.
     */
    public boolean modified;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment MusicroomAlbumEditSongFragment.
     */
    public static MusicroomAlbumEditSongFragment newInstance(MusicRoomAlbumDetailDto albumDetail, CommonTrack tracks) {
        // Both objects go in as Serializable extras. onViewCreated reads track's list size, so
        // track is expected to be present.
        MusicroomAlbumEditSongFragment fragment = new MusicroomAlbumEditSongFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MUSICROOM_ALBUM_DETAIL, albumDetail);
        args.putSerializable(KEY_TRACK, tracks);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_album_edit_song_list;
    }

    @Override
    public final String getPageName() {
        return "Room_앨범곡편집";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // track was set in onViewCreated, which runs before this callback. Each dto is cloned so
        // later status changes do not alter the caller's objects.
        List<CommonTrackDto> tracks = track.getCommonTrackDtoList();
        songList = new ArrayList<>();
        for (CommonTrackDto casted : tracks) {
            CommonTrackDto clone = (CommonTrackDto) casted.clone();
            songList.add(clone);
        }
        songListView.setDividerHeight(0);
        songListView.setOnItemClickListener(itemClickListener);
        songListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        adapter = new SongAdapter(getActivity());
        songListView.setAdapter(adapter);
        // With no tracks the list view is hidden and an empty-state layout with a message and icon
        // is added to rootView instead.
        if (songList != null && !songList.isEmpty()) {
            ArrayAdapterUtils.addAll(adapter, songList);
        } else {
            songListView.setVisibility(View.GONE);
            EmptyLayout emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setEmptyText("\uace1\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
            emptyLayout.setEmptyIcon(R.drawable.common_null);
            rootView.addView(emptyLayout);
        }
    }

    @Override
    public boolean onBackFragment() {
        // While any row is checked, back only clears the selection and lowers the edit menu, and
        // returns true so the screen stays. With nothing checked, the base class handles back.
        if (songListView != null && songListView.getCheckedItemIds() != null && songListView.getCheckedItemIds().length > 0) {
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
            setAllChecked(false);
            return true;
        }
        return super.onBackFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners hear about edits only if a save or status change was sent. The activity's edit
        // menu is hidden in every case, because it outlives this view.
        if (modified) {
            EventBusHolder.getInstance().post(new MusicroomAlbumUpdateEvent());
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }
        editMenu.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // songCount is fixed here from the argument list size and feeds the total-count text set
        // at the end of this method.
        if (getArguments() != null) {
            albumDetail = (MusicRoomAlbumDetailDto) getArguments().getSerializable(KEY_MUSICROOM_ALBUM_DETAIL);
            track = (CommonTrack) getArguments().getSerializable(KEY_TRACK);
            songCount = track.getCommonTrackDtoList().size();
        }

        editMenu = ((MusicActivity) getActivity()).getEditMenuLayout();
        // The shared edit menu's buttons are rebound to this fragment: open sends state "5" and
        // close sends "7" through changeStatus, and delete removes the checked songs.
        editMenu.setOnClickOpen(new EditMenuLayout.OpenListener() {
            @Override
            public void onPressOpen() {
                changeStatus(MusicroomAlbumEditSongFragment.this, "5");
            }
        });
        editMenu.setOnClickClose(new EditMenuLayout.CloseListener() {
            @Override
            public void onPressClose() {
                changeStatus(MusicroomAlbumEditSongFragment.this, "7");
            }
        });
        editMenu.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                onClickDeleteSong();
            }
        });
        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // Unlike onBackFragment, the header back button clears any selection and then
                // still performs the activity's back press.
                if (songListView != null && songListView.getCheckedItemIds() != null && songListView.getCheckedItemIds().length > 0) {
                    ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
                    setAllChecked(false);
                }
                getActivity().onBackPressed();
            }
        });

        // The top and bottom buttons move the checked songs to the start or end of the list and
        // save the new order.
        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSelected(MusicroomAlbumEditSongFragment.this, true);
            }
        });
        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSelected(MusicroomAlbumEditSongFragment.this, false);
            }
        });

        header.setTitle("\uace1 \ud3b8\uc9d1");
        totalCount.setText(songCount + "\uace1");
    }

    /**
     * The checked ids are read first, before setAllChecked clears them, and are used as adapter
     * positions before the adapter is cleared. Each dto found is removed from songList with
     * remove(Object), and the adapter is refilled from what is left. For example, with A,B,C and
     * ids {0,2} checked, songList becomes [B] and only B's id is saved. Passing true marks the
     * save as a delete, so SaveSuccessRunnable shows its toast and may close the screen.
     */
    public void onClickDeleteSong() {
        long[] items = songListView.getCheckedItemIds();

        syncSongListWithAdapter();
        for (long itemId : items) {
            CommonTrackDto songDto = adapter.getItem((int) itemId);
            songList.remove(songDto);
        }
        adapter.clear();
        ArrayAdapterUtils.addAll(adapter, songList);
        setAllChecked(false);
        onClickConfirm(true);
    }

    /**
     * There are two paths. An album with a nonzero mraId is saved at once, keeping its name and
     * description and listing the bt ids in adapter order. With no detail, or an mraId of 0, the
     * fragment tagged MusicroomAlbumEditFragment gets the synced songList through addSong, and
     * this screen is popped.
     */
    public void onClickConfirm(final boolean deleted) {
        if (albumDetail != null && albumDetail.getMraId() != 0) {
            MusicroomAlbumSaveDto saveDto = new MusicroomAlbumSaveDto();
            saveDto.setMraName(albumDetail.getMraName());
            saveDto.setDescription(albumDetail.getDescription());

            ArrayList<Long> songIds = new ArrayList<>();
            // The adapter, not songList, holds the order after moves and drags, so the ids are
            // read from it.
            int count = adapter.getCount();
            for (int i = 0 ; i < count ; i++) {
                songIds.add(adapter.getItem(i).getBtId());
            }
            saveDto.setBtIdList(songIds);

            // This is set before the request is queued, so onDestroyView reports a change even if
            // the save later fails.
            modified = true;
            ApiClient.API().putMusicroomAlbum(albumDetail.getMraId(), saveDto)
                    .enqueue(new MusicroomAlbumEditSongFragment$SaveCallback(this, this, deleted));
        } else {
            MusicroomAlbumEditFragment editFragment = (MusicroomAlbumEditFragment) FragmentNavigator.findFragmentByTag(getFragmentManager(), "MusicroomAlbumEditFragment");
            syncSongListWithAdapter();
            editFragment.addSong(songList);
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    /**
     * Rewrites songList in place so it matches the adapter's order and contents. Callers run this
     * before reading songList.
     */
    private void syncSongListWithAdapter() {
        songList.clear();
        int count = adapter.getCount();
        for (int i = 0 ; i < count ; i++) {
            songList.add(adapter.getItem(i));
        }
    }

    // region Song edit - ItemClickListener, move, change status, etc.

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (view instanceof CheckableRelativeLayout) {
                boolean isCheck = ((CheckableRelativeLayout) view).isChecked();
                songListView.setItemChecked(i, isCheck);
            }
            if (songListView.getCheckedItemIds().length > 0) {
                ViewAnimationHelper.slideUpAnimation(getActivity(), editMenu, 100);
                header.setTitle(songListView.getCheckedItemIds().length + "\uac1c \uc120\ud0dd");
                editAction.setText("\uc120\ud0dd\ud574\uc81c");

                if (songListView.getCheckedItemCount() == adapter.getCount()) {
                    setMoveButtonsEnabled(false);
                } else {
                    setMoveButtonsEnabled(true);
                }

            } else {
                ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
                header.setTitle("\uace1 \ud3b8\uc9d1");
                editAction.setText("\uc804\uccb4\uc120\ud0dd");
                setMoveButtonsEnabled(true);
            }

            int headerCount = songListView.getHeaderViewsCount();
        }
    };

    public final void setMoveButtonsEnabled(boolean enable) {
        topText.setEnabled(enable);
        bottomText.setEnabled(enable);
    }

    @OnClick(R.id.select_all_button)
    public void onClickAllCheck () {
        ArrayList checkedTracks = getCheckedTracks();
        if (checkedTracks.size() > 0) {
            setAllChecked(false);
            editAction.setText("\uc804\uccb4\uc120\ud0dd");
            setMoveButtonsEnabled(true);

        } else {
            setAllChecked(true);
            setMoveButtonsEnabled(false);
            editAction.setText("\uc120\ud0dd\ud574\uc81c");
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenu, 100);
        }
    }

    /**
     * Checked tracks come back sorted by item id, which for these position ids is list order. Each
     * is removed and reinserted at one fixed index. For bottom, with A,B,C,D and B,D checked,
     * inserting at size-1 gives A,C,B,D. For top, the list is reversed first, so inserting D then
     * B at 0 gives B,D,A,C. The new order is then saved and the selection cleared.
     */
    public static void moveSelected(MusicroomAlbumEditSongFragment self, boolean isUp) {
        int insertPosition = isUp ? 0 : self.songList.size() - 1;
        ArrayList checkedTracks = self.getCheckedTracks();

        if (checkedTracks.isEmpty()) {
            ToastUtils.showInBottom(self.getActivity(), "\uace1\uc744 \uc120\ud0dd\ud574 \uc8fc\uc138\uc694.");
            return;
        }
        if (isUp) Collections.reverse(checkedTracks);

        for (Object casted : checkedTracks) {
            // An exception from one remove or insert is swallowed, so the remaining tracks still
            // move.
            try {
                CommonTrackDto dto = (CommonTrackDto) casted;
                self.adapter.remove(dto);
                self.adapter.insert(dto, insertPosition);
            } catch (Exception e) {
            }
        }
        self.onClickConfirm(false);
        self.setAllChecked(false);
    }

    // state "5" makes the checked tracks public, "7" makes them private
    public static void changeStatus(MusicroomAlbumEditSongFragment self, final String state) {
        // The status is set on each checked dto and the rows are redrawn before the server
        // answers, so the status icon in getView changes at once. The bt ids and the raw state
        // string go to putBgmStateChangeOnly, and BgmStateCallback reports the outcome. A state
        // other than "5" or "7" leaves the dtos unchanged but is still sent.
        self.modified = true;
        ArrayList<CommonTrackDto> checkedTrack = self.getCheckedTracks();
        ArrayList<Long> bgmList = new ArrayList<>();
        Iterator iterator = checkedTrack.iterator();

        while (iterator.hasNext()) {
            CommonTrackDto commonTrackDto = (CommonTrackDto) iterator.next();
            if ("5".equals(state)) {
                commonTrackDto.setStatus("5");
            } else if ("7".equals(state)) {
                commonTrackDto.setStatus("7");
            }

            bgmList.add(commonTrackDto.getBtId());
        }

        self.adapter.notifyDataSetChanged();
        ApiClient.API().putBgmStateChangeOnly(bgmList, state).enqueue(new BgmStateCallback(self, state));
        self.setAllChecked(false);
    }

    /**
     * Picks a toast from the state and the outcome. For "8" and "5" only result decides. For "7"
     * the errorCode picks among 207, 400, 200 and a fallback, and result is ignored. Any other
     * state shows nothing.
     */
    public static void showStatusResult(MusicroomAlbumEditSongFragment self, String state, boolean result, int errorCode) {
        Logger2.error("code : " + errorCode);
        if ("8".equals(state)) {
            if (result) {
                ToastUtils.showInBottom(self.getActivity(), "\ubaa9\ub85d\uc5d0\uc11c \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            } else {
                ToastUtils.showInBottom(self.getActivity(), "\uc0ad\uc81c\ub97c \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
            }
        } else if ("5".equals(state)) {
            if (result) {
                ToastUtils.showInBottom(self.getActivity(), "\uc120\ud0dd\ud55c \uace1\uc774 \uacf5\uac1c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            } else {
                ToastUtils.showInBottom(self.getActivity(), "\uacf5\uac1c \uc124\uc815\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
            }
        } else if ("7".equals(state)) {
            if (errorCode == 207) {
                ToastUtils.showInBottom(self.getActivity(), "\uad8c\ub9ac\uce68\ud574 \uc2e0\uace0\ub85c \uc784\uc2dc \uc811\uadfc\uae08\uc9c0\ub41c \uace1\uc740 \uc81c\uc678\ud558\uace0 \ube44\uacf5\uac1c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            }
            else if (errorCode == 400) {
                ToastUtils.showInBottom(self.getActivity(), "\ube44\uacf5\uac1c \uc124\uc815\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
            }
            else if (errorCode == 200) {
                ToastUtils.showInBottom(self.getActivity(), "\uc120\ud0dd\ud55c \uace1\uc774 \ube44\uacf5\uac1c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            }
            else {
                ToastUtils.showInBottom(self.getActivity(), "\ube44\uacf5\uac1c \uc124\uc815\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");
            }
        }
    }

    // endregion

    public final void setAllChecked(boolean checked) {
        // Returns early until an adapter has been set. Checking every position only updates the
        // header count. Unchecking also lowers the edit menu and restores the header and
        // select-all texts, and the back, delete and move paths rely on this for their reset.
        if (songListView == null || songListView.getAdapter() == null)
            return;

        int count = songListView.getAdapter().getCount();
        for (int i = 0 ; i < count ; i++) {
            songListView.setItemChecked(i, checked);
        }
        if (checked) {
            header.setTitle(songListView.getCheckedItemIds().length + "\uac1c \uc120\ud0dd");
        } else {
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
            header.setTitle("\uace1 \ud3b8\uc9d1");
            editAction.setText("\uc804\uccb4\uc120\ud0dd");
        }
    }

    /**
     * Treats each checked item id as an adapter position. An id outside 0 to count-1 is dropped
     * rather than passed to getItem. Returns a raw list whose elements are CommonTrackDto.
     */
    public final ArrayList getCheckedTracks() {
        ArrayList tracks = new ArrayList();
        long[] itemIds = songListView.getCheckedItemIds();

        for (long itemId : itemIds) {
            if (0 <= itemId && adapter.getCount() > (int) itemId) {
                tracks.add(adapter.getItem((int) itemId));
            }
        }
        return tracks;
    }

    /**
     * Array adapter behind the drag-sort list. The checked ids the list view reports come from its
     * getItemId, and the fragment uses those ids as positions.
     */
    public class SongAdapter extends DragSortArrayAdapter<CommonTrackDto> {
        public SongAdapter(Context context) {
            super(context, 0);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and its views are cached in the tag; a recycled row reuses the
            // cached holder.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_playlist, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.trackName = (TextView) convertView.findViewById(R.id.track_name);
                viewHolder.artistName = (TextView) convertView.findViewById(R.id.artist_name);
                viewHolder.albumImage = (ImageView) convertView.findViewById(R.id.album_image);
                viewHolder.moreButton = (ImageView) convertView.findViewById(R.id.track_more);

                CheckBox checked = (CheckBox) convertView.findViewById(R.id.checkable);
                RelativeLayout dragLayout = (RelativeLayout) convertView.findViewById(R.id.layout_dragable);

                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CommonTrackDto streamTrack = getItem(position);

            // A dto with no track gets a fallback name here, an empty artist line and no album
            // image below.
            String name = streamTrack.getTrack() == null ? "\uc54c\uc218\uc5c6\uc74c" : streamTrack.getTrack().getName();
            SpannableStringBuilder adultMark = SpannableStringBuilder.valueOf(name);
            // Adult tracks get an icon span to the left of the name.
            if ((streamTrack.getTrack() != null) && streamTrack.getTrack().isAdult()) {
                adultMark = SpannableUtils.createImageSpanLeft(getContext(), adultMark, R.drawable.icon_pa,
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }
            viewHolder.trackName.setText(adultMark);

            SpannableStringBuilder artistNameBuilder = SpannableStringBuilder.valueOf(streamTrack.getTrack() == null ? "" : TextFormatUtils.getDisplayNameListString(streamTrack.getTrack().getArtistList()));
            // A non-empty status that BgmUtils.isClose accepts gets a lock icon to the right of
            // the artist line, which is why changeStatus redraws the list.
            if (!TextUtils.isEmpty(streamTrack.getStatus()) && BgmUtils.isClose(streamTrack.getStatus())) {
                artistNameBuilder = SpannableUtils.createImageSpanRight(getContext(), artistNameBuilder, R.drawable.icon_lock,
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }
            viewHolder.artistName.setText(artistNameBuilder);

            if (streamTrack.getTrack() != null) {
                // The album art is requested as a CDN URL with a fixed size suffix.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(streamTrack.getTrack().getAlbum().getImageUrl(), "C150x150t"), viewHolder.albumImage);
            } else {
                viewHolder.albumImage.setImageDrawable(null);
            }

            // The row layout's more button is hidden on this screen.
            viewHolder.moreButton.setVisibility(View.GONE);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            long itemId = super.getItemId(position);
            return itemId;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
        @Override
        public void drop(int from, int to) {
            CommonTrackDto track = adapter.getItem(from);
            adapter.remove(track);
            adapter.insert(track, to);
            songListView.moveCheckState(from, to);
            onClickConfirm(false);
        }
    }

    /**
     * Caches a row's views in its tag so that recycled rows skip the lookups.
     */
    public class ViewHolder {
        public TextView trackName;
        public TextView artistName;
        public ImageView albumImage;
        public ImageView moreButton;
    }

}
