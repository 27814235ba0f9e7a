/*
 * Lets the user reorder and delete the tracks of one of their own albums, keeping the list, its
 * checked rows and the server copy of the track order in step. After the first load, each change
 * edits the adapter in place and then calls save, which sends the full list of track ids in
 * adapter order. The `changing` flag is raised while a drag or a save request is open and is
 * cleared by the drop or the response. The scroll listener and the back handler read that flag.
 * Deletes keep a snapshot of the adapter, so a failed request can put back the removed rows. Back
 * navigation first clears any selection, and only then posts update events so other screens
 * reload.
 */
package com.kakao.music.myalbum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter2.DragSortArrayAdapter;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.event.MyAlbumUpdateEvent;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import task.FragmentRunnable;
import text.StringFormatter;
import text2.StringUtils;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.Collections;

public class MyAlbumSongListEditFragment extends BaseFragment {

    public static final String TAG = "MyAlbumSongListEditFragment";
    /**
     * Bundle key under which newInstance stores the album id that onViewCreated reads back.
     */
    private static final String KEY_MA_ID = "key.maId";

    @BindView(R.id.header)
    ActionBarCustomLayout header;
    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.edit_action)
    TextView editAction;
    @BindView(R.id.to_top)
    TextView topText;
    @BindView(R.id.to_bottom)
    TextView bottomText;

    /**
     * Album whose tracks are edited; it stays 0 when no arguments were set.
     */
    public long albumId;
    public EditSongAdapter adapter;

    /**
     * Delete bar owned by the hosting activity, shared with this fragment; it slides up while rows
     * are checked and is hidden again in onDestroyView.
     */
    public EditMenuLayout editMenu;

    /**
     * Gate for the scroll listener: while true, onScroll returns at once and never asks for more
     * rows.
     */
    public boolean listReady;
    public boolean needLoadMore;
    /**
     * True between a drag and its drop, and from a save call until its response; it blocks paging
     * and makes back navigation wait.
     */
    public boolean changing;
    /**
     * Set once any save request has been enqueued, whatever its result; back navigation then tells
     * other screens to reload.
     */
    public boolean changed;
    /**
     * Track total shown in the header count; deletes lower it by one per removed row, and a failed
     * delete restores it.
     */
    public int trackCount;

    /**
     * Adapter contents copied just before a delete, so a failed delete can rebuild the list in its
     * earlier order.
     */
    private ArrayList<MyAlbumTrackDto> tracksBeforeDelete = new ArrayList<>();
    private int trackCountBeforeDelete;

    public static MyAlbumSongListEditFragment newInstance(long albumId) {

        MyAlbumSongListEditFragment fragment = new MyAlbumSongListEditFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_MA_ID, albumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_album_edit_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            albumId = getArguments().getLong(KEY_MA_ID);
        }

        // The host must be a MusicActivity, because the delete bar is borrowed from it; any other
        // host fails this cast.
        MusicActivity musicActivity = (MusicActivity) getActivity();
        editMenu = musicActivity.getEditMenuLayout();

        editMenu.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                onClickSongDelete();
            }
        });

        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                setAllChecked(false);
                getActivity().onBackPressed();
            }
        });

        header.setTitle("편집");

        // Each move button updates the selection UI after the move, because moveCheckedTracks
        // unchecks every row.
        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToTop();
                updateSelectionUi();
            }
        });

        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToBottom();
                updateSelectionUi();
            }
        });

    }

    @Override
    public final String getPageViewName() {
        return "More_뮤직리스트편집";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        songListView.setDividerHeight(0);
        songListView.setOnItemClickListener(itemClickListener);
        songListView.setOnScrollListener(scrollListener);

        // Multiple-choice mode, together with the adapter's stable ids, is what lets
        // getCheckedItemIds report the selected rows.
        songListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        adapter = new EditSongAdapter(getActivity());
        songListView.setAdapter(adapter);

        // Resets the flags on each activity creation, so a recreated view does not keep a stale
        // drag or save state.
        listReady = true;
        needLoadMore = false;
        changing = false;
        changed = false;

        // The loading footer shows while the first track list request runs;
        // MyAlbumSongListEditCallback gets that request's result.
        addLoadingFooter(songListView);
        ApiClient.API().myAlbumTrackList(albumId).enqueue(new MyAlbumSongListEditCallback(this, this));
    }


    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // No paging check runs while listReady is true; only the later checks depend on scroll
            // position.
            if (listReady) {
                return;
            }

            if (needLoadMore || changing) {
                return;
            }

            // Flags a load only when the list is longer than the screen and its last row is
            // visible: 30 rows, 10 visible, first at 20 gives 30 <= 30, so more is needed.
            if (totalItemCount > visibleItemCount && totalItemCount <= (visibleItemCount + firstVisibleItem)) {
                needLoadMore = true;
            }
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads the row's own checked state and copies it into the list's choice record, so
            // both agree before the UI is updated.
            if (view instanceof CheckableRelativeLayout) {
                boolean currentCheck = ((CheckableRelativeLayout) view).isChecked();
                songListView.setItemChecked(position, currentCheck);
            }

            updateSelectionUi();

            int headerCount = songListView.getHeaderViewsCount();
        }
    };

    public final void updateSelectionUi() {

        // The count text is rewritten on every call, so deletes show up here without any other
        // refresh.
        StringFormatter.setTextWithUnit(totalCount, TextFormatUtils.formatComma(trackCount), "곡");

        // getCheckedItemIds is non-empty only if the adapter has stable ids, which EditSongAdapter
        // declares.
        if (songListView.getCheckedItemIds().length > 0) {
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenu, 100);
            header.setTitle(songListView.getCheckedItemIds().length + "개 선택");
            editAction.setText("선택해제");

            // With every track checked, such as 3 of 3, a move to top or bottom would leave the
            // order as it is, so both move buttons are disabled.
            if (songListView.getCheckedItemCount() == trackCount) {
                topText.setEnabled(false);
                bottomText.setEnabled(false);
            } else {
                topText.setEnabled(true);
                bottomText.setEnabled(true);
            }

        } else {
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
            header.setTitle("편집");
            editAction.setText("전체선택");

            topText.setEnabled(true);
            bottomText.setEnabled(true);
        }

    }

    @Override
    public boolean onBackFragment() {

        // The toast only warns; the code still goes on, and a pending change makes the method
        // return true at the end.
        if (changing) {
            ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
        }

        getCheckedTracks();
        // With rows checked, back only clears the selection and hides the delete bar, and it
        // returns true without the later steps.
        if (getCheckedTracks().size() > 0) {
            setAllChecked(false);
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenu, 100);
            header.setTitle("편집");
            return true;
        }

        // Other screens are told to reload only once no request is open and at least one save was
        // sent.
        if (!changing && changed) {
            // 저장 했음
            EventBusHolder.getInstance().post(new MyAlbumUpdateEvent());
            EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
        }

        return changing;
    }

    @OnClick(R.id.filter_all_check)
    public void onClickAllCheck() {

        // The header button toggles: any checked row means "clear all", and none means "check
        // all".
        if (getCheckedTracks().size() > 0) {
            setAllChecked(false);
            topText.setEnabled(true);
            bottomText.setEnabled(true);
        } else {
            setAllChecked(true);
            topText.setEnabled(false);
            bottomText.setEnabled(false);
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenu, 100);
        }

        updateSelectionUi();
    }

    public void onClickSongDelete() {

        // Fixed to DESTRUCTION here, so each checked track in the loop is removed.
        MusicroomAlbumStateDto.STATE doing = MusicroomAlbumStateDto.STATE.DESTRUCTION;
        ArrayList<MyAlbumTrackDto> checkedTracks = getCheckedTracks();
        if (checkedTracks.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // Copies every adapter row before anything is removed; restoreDeletedTracks rebuilds from
        // this copy if the server call fails.
        tracksBeforeDelete = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tracksBeforeDelete.add(adapter.getItem(i));
        }
        trackCountBeforeDelete = trackCount;

        for (MyAlbumTrackDto dto : checkedTracks) {

            if (MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(doing)) {
                adapter.remove(dto);
                trackCount--;
            }
        }

        // save(true) sends the list without the removed rows; the callback either confirms the
        // delete or restores the snapshot.
        save(true);

    }

    private void restoreDeletedTracks() {
        // Removes rows from the end backwards so that indexes still to be read do not shift, then
        // inserts the snapshot in its original order.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            adapter.remove(adapter.getItem(i));
        }
        for (int i = 0; i < tracksBeforeDelete.size(); i++) {
            adapter.insert(tracksBeforeDelete.get(i), i);
        }
        trackCount = trackCountBeforeDelete;
    }

    /**
     * Static helper called from the save callback with the fragment passed in; it shows the result
     * toast and hides the delete bar on success.
     */
    public static void handleDestruction(MyAlbumSongListEditFragment fragment, MusicroomAlbumStateDto.STATE doing, boolean success) {

        if (MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(doing)) {
            if (success) {
                ToastUtils.showInBottom(fragment.getActivity(), "목록에서 삭제되었습니다.");
                ViewAnimationHelper.slideDownAnimation(fragment.getActivity(), fragment.editMenu, 100);

                // Once the last track is gone, the album list is told to update, and a
                // FragmentRunnable for this fragment is posted to the handler.
                if (fragment.songListView.getCount() <= 0) {
                    EventBusHolder.getInstance().post(new MyAlbumUpdateEvent());

                    Handler handler = new Handler();
                    FragmentRunnable runnable = new FragmentRunnable(fragment);
                    handler.post(runnable);
                }
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "삭제를 실패했습니다.");
            }
        }

    }

    public void onClickToTop() {
        moveCheckedTracks(true);
    }

    public void onClickToBottom() {
        moveCheckedTracks(false);
    }

    /**
     * Treats each checked id as an adapter position and looks the row up by it; negative ids are
     * skipped.
     */
    public final ArrayList<MyAlbumTrackDto> getCheckedTracks() {

        ArrayList<MyAlbumTrackDto> dtos = new ArrayList<>();

        for (long id : songListView.getCheckedItemIds()) {
            if (id >= 0) {
                MyAlbumTrackDto item = adapter.getItem((int) id);
                dtos.add(item);
            }
        }
        return dtos;
    }

    public final void moveCheckedTracks(boolean moveToTop) {
        // For bottom, the target is count - 1 worked out before any removal; after one row is
        // removed that index equals the new size, so insert appends.
        int toPos = moveToTop ? 0 : adapter.getCount() - 1;

        ArrayList<MyAlbumTrackDto> checkedTracks = getCheckedTracks();
        if (checkedTracks.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "곡을 선택해 주세요.");
            return;
        }

        // Inserting each track at index 0 reverses them, so the list is reversed first: checked
        // [A, B] goes in as B then A, which leaves A, B at the top in their earlier order.
        if (moveToTop) {
            Collections.reverse(checkedTracks);
        }
        for (MyAlbumTrackDto dto : checkedTracks) {
            adapter.remove(dto);
            try {
                adapter.insert(dto, toPos);
            } catch (Exception e) {
            }
        }

        // The new order is saved first, and all rows are then unchecked, since the checked
        // positions no longer match the moved tracks.
        save();
        setAllChecked(false);
    }

    public final void setAllChecked(boolean isChecked) {
        if (songListView == null || songListView.getAdapter() == null) {
            return;
        }

        int count = songListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            songListView.setItemChecked(i, isChecked);
        }

        // clearChoices also empties the checked-id record, so getCheckedTracks returns nothing
        // after a full uncheck.
        if (!isChecked) {
            songListView.clearChoices();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delete bar belongs to the activity and would stay on screen after this view is gone,
        // so it is hidden here.
        editMenu.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * List adapter for edit rows; its drag and drop hooks change the fragment's `changing` flag
     * and trigger saves.
     */
    public class EditSongAdapter extends DragSortArrayAdapter<MyAlbumTrackDto> {

        public EditSongAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            EditSongViewHolder viewHolder;
            // New rows are inflated once and keep their subviews in a holder set as the tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_list_edit, parent, false);

                viewHolder = new EditSongViewHolder();
                viewHolder.trackName = (TextView) view.findViewById(R.id.track_name);
                viewHolder.artistName = (TextView) view.findViewById(R.id.artist_name);
                viewHolder.albumImage = (ImageView) view.findViewById(R.id.album_image);

                CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkable);
                RelativeLayout dragableView = (RelativeLayout) view.findViewById(R.id.layout_dragable);
                viewHolder.trackMoreButton = (ImageView) view.findViewById(R.id.track_more);
                viewHolder.playButton = (ImageView) view.findViewById(R.id.play_button);

                view.setTag(viewHolder);
            } else {
                view = convertView;

                viewHolder = (EditSongViewHolder) convertView.getTag();
            }
            TrackSimpleDto trackDto = getItem(position);

            viewHolder.trackName.setText(trackDto.getName());
            viewHolder.artistName.setText(TextFormatUtils.getDisplayNameListString(trackDto.getArtistList()));

            String imageUrl = TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(imageUrl, viewHolder.albumImage);

            // Edit rows hide the more and play buttons, whatever the reused view showed before.
            viewHolder.trackMoreButton.setVisibility(View.GONE);
            viewHolder.playButton.setVisibility(View.GONE);

            return view;
        }

        @Override
        public void drag(int from, int to) {
            // Raised at drag start so paging and back navigation wait until the drop.
            changing = true;
        }

        @Override
        public void drop(int from, int to) {

            changing = false;

            // Moves the row itself and then moves its check mark with it, so a checked track stays
            // checked at its new place.
            MyAlbumTrackDto item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);

            songListView.moveCheckState(from, to);
            save();

        }
    }

    /**
     * Reorder save: a failure only shows a toast, and no snapshot is restored.
     */
    public void save() {
        save(false);
    }

    public void save(final boolean deleting) {
        // Collects the track id of every adapter row in display order; the server gets the whole
        // order, not just the rows that moved.
        ArrayList<Long> editSongIds = new ArrayList<>();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TrackSimpleDto trackSimpleDto = adapter.getItem(i);
            editSongIds.add(trackSimpleDto.getTrackId());
        }

        // Raised before the request is enqueued and cleared in both callbacks, so back navigation
        // waits for the response.
        changing = true;
        ApiClient.API().editMyAlbumTrack(editSongIds, albumId).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onError(final ErrorMessage errorMessage) {

                Logger2.e(StringFormatter.concat("putMusicroomAlbumList errorMessage : ", errorMessage));

                changing = false;

                if (deleting) {
                    // The rollback runs on the main looper because it changes the adapter and list
                    // views.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            restoreDeletedTracks();
                            adapter.notifyDataSetChanged();
                            songListView.clearChoices();
                            updateSelectionUi();
                        }
                    });

                    // Reports the failed delete at once, while the rollback runs later on the main
                    // thread.
                    MyAlbumSongListEditFragment.handleDestruction(MyAlbumSongListEditFragment.this, MusicroomAlbumStateDto.STATE.DESTRUCTION, false);
                } else {
                    ToastUtils.showInBottom(MyAlbumSongListEditFragment.this.getActivity(), "순서 변경에 실패했습니다.");

                }

            }

            @Override
            public void onSuccess(MessageDto messageDto) {

                Logger2.e(StringUtils.withPrefix(messageDto, "putMyAlbumSongList messageDto : "));

                changing = false;

                if (deleting) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The rows were already removed before the request; this only
                            // refreshes the list, clears the choices and redraws the selection UI.
                            adapter.notifyDataSetChanged();
                            songListView.clearChoices();
                            updateSelectionUi();
                        }
                    });
                    MyAlbumSongListEditFragment.handleDestruction(MyAlbumSongListEditFragment.this, MusicroomAlbumStateDto.STATE.DESTRUCTION, true);
                }
            }
        });
        // Set as soon as the request is enqueued, before any response arrives.
        changed = true;
    }


    public class EditSongViewHolder {
        public TextView trackName;
        public TextView artistName;

        public ImageView albumImage;
        public ImageView playButton;
        public ImageView trackMoreButton;
    }
}
