/*
 * Lets the user reorder and delete their own albums in a drag-sortable, multiple-choice list that
 * is requested once in onActivityCreated. Row taps, the select-all action and the top/bottom
 * buttons change the list's check state, and the callers then run refreshSelectionState to update
 * the header title, the count label and the activity's shared edit menu. Every reorder, drop or
 * delete sends the full ordered id list through save, which sets hasChanges until SaveCallback
 * clears it. A delete first snapshots the adapter and albumCount, so a failed request can be
 * undone by restoreDeletedAlbums.
 */
package com.kakao.music.myalbum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.Collections;

import adapter2.DragSortArrayAdapter;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import text.StringFormatter;
import app.image.ImageLoader2;
import task.FragmentRunnable;

public class MyAlbumListEditFragment extends BaseFragment {
	public static final String TAG = "MyAlbumListEditFragment";
    @BindView(R.id.edit_action) TextView editAction;
    @BindView(R.id.header) ActionBarCustomLayout header;
    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.to_top) TextView topText;
    @BindView(R.id.to_bottom) TextView bottomText;
    @BindView(R.id.total_count) TextView totalCount;

    /**
     * Flipped only by onClickTotalSelect, so it can differ from what the list actually has
     * checked.
     */
    public boolean allSelected = false;
    /**
     * Belongs to the hosting activity, not to this fragment; it is fetched in onViewCreated and
     * hidden again in onDestroyView.
     */
    public EditMenuLayout editMenuLayout;
	public MyAlbumAdapter adapter;

    @Override
	public final int getLayoutResId() {
		return R.layout.fragment_my_album_edit_list;
	}
    
    @Override
	public final String getPageName() {
		return "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        songListView.setDividerHeight(0);
        songListView.setOnItemClickListener(itemClickListener);
        songListView.setOnScrollListener(scrollListener);
        // Multiple choice mode makes the list keep a set of checked rows, which getCheckedItemIds
        // and getCheckedItemCount read back.
        songListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        adapter = new MyAlbumAdapter(getActivity());
        songListView.setAdapter(adapter);

        // isLoading is set before the list request is enqueued, and while it is set the scroll
        // listener never flags a further load.
        isLoading = true;
        loadMorePending = false;
        hasChanges = false;
        needsRefresh = false;

        addLoadingFooter(songListView);

        ApiClient.API().myAlbumList().enqueue(new MyAlbumListEditCallback(this, this));
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast needs the hosting activity to be a MusicActivity; any other host throws
        // ClassCastException here.
        editMenuLayout =  ((MusicActivity)getActivity()).getEditMenuLayout();
        editMenuLayout.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                onClickSongDelete();
            }
        });

        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // Checks are cleared before the activity handles back, so later code that looks
                // for checked items finds none.
                setAllChecked(false);
                getActivity().onBackPressed();
            }
        });
        header.setTitle("편집");

        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // moveSelected clears all checks, so the header, button states and edit menu are
                // recomputed for the empty selection.
                onClickToTop();
                refreshSelectionState();
            }
        });
        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToBottom();
                refreshSelectionState();
            }
        });
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int first, int count, int total) {
            int last = first + count;
            // A further load is flagged only when nothing is loading or saving, the list is longer
            // than the visible rows, and the visible range reaches the end; e.g. first 14, count
            // 6, total 20 gives last 20 and sets the flag.
            if (!isLoading && !loadMorePending && !hasChanges && total > count && total <= last) {
                loadMorePending = true;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            if(view instanceof CheckableRelativeLayout){
                // The row view keeps its own checked state; copying it into the list keeps
                // getCheckedItemIds in step with what the row shows.
                boolean isChecked = ((CheckableRelativeLayout)view).isChecked();
                songListView.setItemChecked(position, isChecked);
            }
            refreshSelectionState();
            songListView.getHeaderViewsCount();
        }
    };
    
    /**
     * 전체 선택 / 해제를 클릭했을때의 처리를 다루는 부분입니다.
     */
    @OnClick(R.id.edit_action) public void onClickAllCheck(){
        // Toggles on the real check state rather than on allSelected: any check clears everything,
        // no check selects every row. With every row checked, moving is pointless, so both move
        // buttons are disabled.
        if( getCheckedItems().size() > 0){
            setAllChecked(false);
            topText.setEnabled(true);
            bottomText.setEnabled(true);
        }else{
            setAllChecked(true);
            topText.setEnabled(false);
            bottomText.setEnabled(false);
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
        }

        refreshSelectionState();
    }

    /**
     * boolean checked : 전체 선택 혹은 해제를 정합니다.
     * <pre>
     *     songListView.clearChoices() setItemChecked 반복문돌릴 필요 없이 이걸 사용하면됩니다.
     *     songListView.getCheckedItemCount(); // get Checked item 숫자
     *     songListView.getCheckedItemIds(); // checked 된 item의 position
     * </pre>
     * @param checked   전체 선택 혹은 해제를 정합니다.
     * @see 호출 : onClickTotalSelect
     */
    public final void setAllChecked(boolean checked) {
        // 리스트뷰가 초기화 된 상태인지 체크해야한다.
        if(null!=songListView && null!=songListView.getAdapter()) {
            // 일단 리스트 카운트를 가져온다 이 카운트가 정해진 숫자이므로 한번만 가져오기 --> 성능에 유리하다.
            int iCount = songListView.getAdapter().getCount();
            // Positions run from 0 to the adapter count, so any header views the list may add are
            // not covered by this loop.
            for(int i=0; i<iCount; i++) {
                songListView.setItemChecked(i, checked);
            }
            // 전체를 해제하기 위해 songListView.clearChoices(); 를 사용할수있다.
            if(false == checked) {
                // clearChoices empties the whole check set after the loop has unchecked each
                // position.
                songListView.clearChoices();
            }
        }
    }
    /**
     * 선택된 앨범을 맨 위 / 맨 아래로 옮깁니다.
     */
    public void onClickToTop() {
        moveSelected(true);
    }
    public void onClickToBottom() {
        moveSelected(false);
    }
    public void onClickTotalSelect() {
        allSelected = !allSelected;
        setAllChecked(allSelected);
    }

    public final void refreshSelectionState() {
        // The label shows albumCount, which onClickSongDelete lowers and restoreDeletedAlbums
        // resets, not the adapter size.
        StringFormatter.setText(totalCount, TextFormatUtils.formatComma(albumCount), "개");

        if (songListView.getCheckedItemIds().length > 0) {
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
            header.setTitle(songListView.getCheckedItemIds().length + "개 선택");
            editAction.setText("선택해제");
            // checkable된 아이템 수와, 전체 아이템수가 같은경우
            if(songListView.getCheckedItemCount() == albumCount){
                topText.setEnabled(false);
                bottomText.setEnabled(false);
            }else{
                topText.setEnabled(true);
                bottomText.setEnabled(true);
            }

        } else {
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            header.setTitle("편집");
            editAction.setText("전체선택");
            topText.setEnabled(true);
            bottomText.setEnabled(true);
        }
    }

    public final ArrayList<MyAlbumDto> getCheckedItems() {
        ArrayList<MyAlbumDto> items = new ArrayList<>();
        // Checked ids are read as adapter positions; stable ids are declared and getItemId
        // delegates to the base adapter, and negative ids are skipped.
        long[] checks = songListView.getCheckedItemIds();
        for (long index : checks) {
            if (index >= 0) {
                items.add(adapter.getItem((int) index));
            }
        }
        return items;
    }

    public final void moveSelected(boolean top) {
        // The target index is taken before any removal, so for the bottom case it equals the list
        // size after each single removal, which appends the item.
        int moveTo = adapter.getCount() - 1;
        if(top) moveTo = 0;

        ArrayList<MyAlbumDto> items = getCheckedItems();
        if (items.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "앨범을 선택해 주세요.");
            return;
        }
        // Inserting each item at 0 reverses the order, so reversing first keeps the original
        // order; e.g. checked A at 2 and C at 5 become [C, A], and the list starts A, C. For the
        // bottom case no reversal is needed: A is appended, then C.
        if(top) Collections.reverse(items);
        MyAlbumDto item = null;
        for (MyAlbumDto item1 : items) {
            item = item1;
            adapter.remove(item);
            try {
                adapter.insert(item, moveTo);
            } catch (Exception e) {
            }
        }

        // The new order is sent at once, then the checks are dropped because the checked positions
        // no longer match the moved rows.
        save();
        setAllChecked(false);
    }

    public void onClickSongDelete() {
        MusicroomAlbumStateDto dto;
        MusicroomAlbumStateDto.STATE state = MusicroomAlbumStateDto.STATE.DESTRUCTION;
        ArrayList<MusicroomAlbumStateDto> changes = new ArrayList<>();
        ArrayList<MyAlbumDto> items = getCheckedItems();

        if (items.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "앨범을 선택해 주세요.");
            return;
        }
        // The full list and count are copied before any removal so that restoreDeletedAlbums can
        // rebuild them if the request fails.
        albumsBeforeDelete = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            albumsBeforeDelete.add(adapter.getItem(i));
        }
        albumCountBeforeDelete = albumCount;
        for (MyAlbumDto item : items) {
            // 선택된 아이템 삭제처리
            dto = new MusicroomAlbumStateDto();

            dto.setMraId(item.getMaId());
            // state is fixed to DESTRUCTION above, so each checked album is removed from the
            // adapter and albumCount drops by one; the server sees the deletion as an id missing
            // from the list that save sends.
            if(MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(state)) {
                adapter.remove(item); // 현재 내부적으로 갖고있는 아이템 삭제 --> 서버로 최종 반영위해 save()
                albumCount--;
            }
        }

        // true marks the request as a delete, so SaveCallback either refreshes the list or posts
        // ClearRunnable to put the rows back.
        save(true);
        setAllChecked(false);
    }

    /**
     * Puts back the albums that a failed delete removed locally, so the list stays as on the server.
     */
    public void restoreDeletedAlbums() {
        // Removing from the last index down avoids shifting the rows that are still to be removed.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            adapter.remove(adapter.getItem(i));
        }
        // Inserting each snapshot item at its own index rebuilds the list in its order before the
        // delete.
        for (int i = 0; i < albumsBeforeDelete.size(); i++) {
            adapter.insert(albumsBeforeDelete.get(i), i);
        }
        albumCount = albumCountBeforeDelete;
        refreshSelectionState();
    }

    public void save(){
        save(false);
    }

    /**
     * Sends every album id in the current adapter order; the server takes the whole list, so any
     * id left out is treated as deleted.
     */
    public void save(boolean bForceFlag){
        ArrayList<Long> musicroomAlbumIds = new ArrayList<>();
        int size = adapter.getCount();

        for (int i = 0; i < size; i++) {
            musicroomAlbumIds.add( adapter.getItem(i).getMaId() );
        }

        // While set, onBackFragment returns true and shows a wait message, and the scroll listener
        // flags no further load; SaveCallback clears it on either outcome.
        hasChanges = true;

        ApiClient.API().editMyAlbum(musicroomAlbumIds).enqueue(new SaveCallback(this,this,bForceFlag));

        // Remembers that something was saved, so leaving the screen posts an update event once no
        // save is pending.
        needsRefresh = true;
    }

    /**
     * Static and given the fragment explicitly so SaveCallback can report results; any state other
     * than DESTRUCTION only hides the edit menu.
     */
    public static void onDeleteResult(MyAlbumListEditFragment editFragment, MusicroomAlbumStateDto.STATE state, boolean success) {
        if(MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(state) ) {
            // On success the update event is posted, and an empty list posts FragmentRunnable
            // after 200 ms.
            if(success) {
                ToastUtils.showInBottom(editFragment.getActivity(), "목록에서 삭제되었습니다.");
                EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
                // An empty list after a delete triggers FragmentRunnable after 200 ms.
                if (editFragment.songListView.getCount() <= 0) {
                    // 선택된 앨범을 삭제한 뒤 리스트가 하나도 없는 경우
                    new Handler().postDelayed(new FragmentRunnable(editFragment), 200);
                }
            } else {
                ToastUtils.showInBottom(editFragment.getActivity(), "삭제를 실패했습니다.");
            }
        }
        // Runs for every state and outcome, since no rows stay checked after a delete.
        ViewAnimationHelper.slideDownAnimation(editFragment.getActivity(), editFragment.editMenuLayout, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The edit menu lives in the activity and outlives this view, so it is hidden here rather
        // than left on screen.
        editMenuLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public boolean onBackFragment() {
        // With checks present, the first back clears them, restores the title and returns true.
        // Without checks, it posts the update event only if something was saved and no save is
        // pending, and returns whether a save is still pending.
        if(hasChanges) ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
        getCheckedItems();
        if(getCheckedItems().size() > 0) {
            setAllChecked(false);
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            header.setTitle("편집");
            return true;
        }
        if(!hasChanges && needsRefresh) EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
        return hasChanges;
	}

    /**
     * Set to false in onActivityCreated; in this class only the scroll listener reads it.
     */
    public boolean isLoading;
    /**
     * Set by the scroll listener when the end of the list is reached; nothing in this class clears
     * it after onActivityCreated.
     */
    public boolean loadMorePending;
    public boolean hasChanges;
    public boolean needsRefresh;
    /**
     * Total shown in the count label; only onClickSongDelete and restoreDeletedAlbums change it in
     * this class.
     */
    public int albumCount;

    /**
     * Snapshot taken by onClickSongDelete and read by restoreDeletedAlbums; it starts empty, so a
     * restore without a delete would empty the list.
     */
    private ArrayList<MyAlbumDto> albumsBeforeDelete = new ArrayList<>();
    private int albumCountBeforeDelete;

    /**
     * Adapter for the drag-sortable list; a drag marks a pending change and a drop moves the row
     * and saves the new order.
     */
    public class MyAlbumAdapter extends DragSortArrayAdapter<MyAlbumDto> {
        public MyAlbumAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public void drag(int src, int dst) {
            // Set while dragging so that the scroll listener does not flag a load in mid-drag.
            hasChanges = true;
        }

        @Override
        public void drop(int src, int dst) {
            // The flag is cleared and then set again by save once the moved order is sent.
            hasChanges = false;
            MyAlbumDto item = adapter.getItem(src);
            adapter.remove(item);
            adapter.insert(item, dst);

            // Moves the checked mark with the dropped row so that the selection follows the album
            // rather than its old position.
            songListView.moveCheckState(src, dst);

            save();
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public boolean hasStableIds() {
            // Stable ids let the list report checked ids, which getCheckedItems reads as
            // positions.
            return true;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Rows are inflated once and then reused; the holder keeps their child views so that
            // rebinding skips findViewById.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication
                        .getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_playlist, viewGroup, false);

                holder = new ViewHolder();
                holder.trackNameView = (TextView) view.findViewById(R.id.track_name);
                holder.artistNameView = (TextView) view.findViewById(R.id.artist_name);
                holder.albumImageView = (ImageView) view.findViewById(R.id.album_image);
                CheckBox checkView = (CheckBox) view.findViewById(R.id.checkable);
                RelativeLayout dragableView = (RelativeLayout) view.findViewById(R.id.layout_dragable);
                holder.moreButtonView = (ImageView) view.findViewById(R.id.track_more);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MyAlbumDto songItem = getItem(position);

            holder.trackNameView.setText(songItem.getMaName());
            // The second line shows the album's last activity time and its track count instead of
            // an artist.
            holder.artistNameView.setText(DateUtils.getLatestActivityTimeAt(songItem.getRegAt())
                    + " · " + songItem.getTrackCount() + "곡");
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(songItem.getImageUrl()
                    ,"C150x150t"), holder.albumImageView, R.drawable.albumart_null_big);

            // The more button is hidden in edit mode because a reused row keeps its last
            // visibility.
            holder.moreButtonView.setVisibility(View.GONE);

            return view;
        }


    }

    /**
     * Holds the child views of one recycled row, stored as the row's tag.
     */
    public class ViewHolder {
        public TextView trackNameView, artistNameView;
        public ImageView albumImageView, moreButtonView;
    }

}
