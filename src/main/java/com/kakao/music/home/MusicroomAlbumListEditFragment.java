/*
 * Provides an edit screen where the user reorders, publishes, hides and deletes a music room's
 * albums. The screen is a drag-sort list with multiple row selection. onActivityCreated creates
 * EditListAdapter and calls loadAlbumList, whose callback receives this fragment. Every reorder (a
 * drag drop or a move to top or bottom) sends the whole id order through save. The activity's edit
 * menu buttons route to applyState, which sends publish and hide changes to mraStat and turns a
 * deletion into a local removal followed by save(true). isChangePending is shared by the drag
 * hooks, both requests and the back handlers, and hasChanges decides whether leaving posts
 * AlbumListChangedEvent.
 */
package com.kakao.music.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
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
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import adapter2.DragSortArrayAdapter;
import app.base.BaseFragment;
import event.AlbumListChangedEvent;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import text2.StringUtils;
import text.StringFormatter;

import java.util.ArrayList;
import java.util.Collections;

public class MusicroomAlbumListEditFragment extends BaseFragment {
    public static final String TAG = "MusicroomAlbumListEditFragment";
    @BindView(R.id.playlist_view)
    DragSortListView songListView;
    @BindView(R.id.header)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.to_top)
    TextView topText;
    @BindView(R.id.to_bottom)
    TextView bottomText;
    @BindView(R.id.edit_action)
    TextView editAction;

    /**
     * Found by id in onViewCreated rather than bound, and written by refreshUi with the
     * comma-formatted totalCount.
     */
    public TextView totalCountText;
    public EditListAdapter adapter;
    public MusicRoomProfileDto musicRoomProfile;
    /**
     * Read by refreshUi to show the album count and to compare with the number of checked rows.
     */
    public int totalCount;
    /**
     * Set to true in onActivityCreated just before the first load; the scroll listener loads more
     * only while it is false.
     */
    public boolean initialized;
    public boolean isLoadingMore;
    /**
     * True from the start of a drag until its drop, and from sending a save or state request until
     * that request's callback runs. Both back handlers and the scroll listener read it.
     */
    public boolean isChangePending;
    /**
     * Set once an edit request has been sent, whether or not it succeeded; onBackFragment then
     * posts AlbumListChangedEvent when leaving.
     */
    public boolean hasChanges;
    /**
     * Belongs to the hosting activity rather than to this fragment's layout, so onDestroyView
     * hides it.
     */
    public EditMenuLayout editMenuLayout;

    /**
     * Array adapter whose drag and drop hooks keep isChangePending and the server order in step
     * with the rows.
     */
    public class EditListAdapter extends DragSortArrayAdapter<MusicRoomAlbumDto> {

        public EditListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public void drop(int from, int to) {
            // Dropping a row back onto its own position only ends the drag; no request is sent.
            if (from == to) {
                isChangePending = false;
                return;
            }
            isChangePending = false;
            // Moves the row by removing and re-inserting it. For example, a drop from 2 to 0 puts
            // that item at 0 and shifts the former rows 0 and 1 to 1 and 2. moveCheckState carries
            // the row's checked state along so the selection follows the item.
            MusicRoomAlbumDto item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
            songListView.moveCheckState(from, to);

            // Sends the complete new order, not just the moved item.
            save();
        }

        @Override
        public void drag(int from, int to) {
            // Fires while the row is still being dragged, so back presses are refused until drop
            // clears the flag.
            isChangePending = true;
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
         * AbsListView.getCheckedItemIds returns ids only when the adapter reports stable ids;
         * getCheckedItems depends on this and treats those ids as positions.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Recycles row views, keeping the looked-up child views in a ViewHolder stored as the
         * view's tag so they are found only when a row is first inflated.
         */
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;

            if (view == null) {
                LayoutInflater vi = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = vi.inflate(R.layout.item_playlist, parent, false);
                holder = new ViewHolder();

                holder.titleText = (TextView) view.findViewById(R.id.track_name);
                holder.artistText = (TextView) view.findViewById(R.id.artist_name);
                holder.albumImage = (ImageView) view.findViewById(R.id.album_image);

                CheckBox checkableView = (CheckBox) view.findViewById(R.id.checkable);

                RelativeLayout layoutDraggable = (RelativeLayout) view.findViewById(R.id.layout_dragable);

                holder.moreButton = (ImageView) view.findViewById(R.id.track_more);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            final MusicRoomAlbumDto item = getItem(position);

            SpannableStringBuilder titleText = SpannableStringBuilder.valueOf(item.getMraName());
            // Albums whose status BgmUtils.isClose accepts get a lock icon appended to the right
            // of the name. applyState updates the status locally, so the icon changes as soon as
            // the list is redrawn.
            if (BgmUtils.isClose(item.getStatus())) {
                titleText = SpannableUtils.createImageSpanRight(getContext(), titleText, R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            }

            holder.titleText.setText(titleText);
            // The second line shows the album's track count followed by the "곡" suffix.
            holder.artistText.setText(item.getBgmTrackCount() + "곡");

            // Loads the cover through a CDN URL built with a size parameter, using the empty-album
            // drawable as the placeholder.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getImageUrl(), "C150x150t"), holder.albumImage, R.drawable.albumart_null_big);

            // The per-row more button is always hidden on this edit screen.
            holder.moreButton.setVisibility(View.GONE);

            return view;
        }
    }

    public class ViewHolder {
        public TextView titleText;
        public TextView artistText;
        public ImageView albumImage;
        public ImageView moreButton;
    }

    /**
     * Stores the room profile under "key.musicRoomAlbum", which onViewCreated reads back.
     * loadAlbumList and save dereference that profile's room id, so the fragment needs this
     * argument.
     */
    public static MusicroomAlbumListEditFragment newInstance(MusicRoomProfileDto musicRoomAlbum) {
        MusicroomAlbumListEditFragment fragment = new MusicroomAlbumListEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.musicRoomAlbum", musicRoomAlbum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "Room_앨범편집";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_edit_album_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            musicRoomProfile = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomAlbum");
        }

        // Casts the host to MusicActivity, so this fragment works only inside that activity, and
        // wires the shared edit menu's open, close and delete buttons to applyState paths.
        editMenuLayout = ((MusicActivity) getActivity()).getEditMenuLayout();
        editMenuLayout.setOnClickOpen(new EditMenuLayout.OpenListener() {
            @Override
            public void onPressOpen() {
                onClickSongOpen();
            }
        });

        editMenuLayout.setOnClickClose(new EditMenuLayout.CloseListener() {
            @Override
            public void onPressClose() {
                onClickSongClose();
            }
        });

        editMenuLayout.setOnClickDelete(new EditMenuLayout.DeleteListener() {
            @Override
            public void onPressDelete() {
                onClickSongDelete();
            }
        });

        actionBarCustomLayout.setTitle("뮤직룸 앨범 편집");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // While a drag or request is outstanding, the toolbar back button only shows a
                // wait message and stays on the screen.
                if (isChangePending) {
                    ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
                    return;
                }
                getCheckedItems();
                // With rows checked, clears the selection and hides the edit menu before passing
                // the back press on to the activity.
                if (getCheckedItems().size() > 0) {
                    setAllChecked(false);
                    ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
                    refreshUi();
                }
                getActivity().onBackPressed();
            }
        });

        // Both move buttons refresh the title and menu afterwards, because moveSelected unchecks
        // every row.
        view.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToTop();
                refreshUi();
            }
        });

        view.findViewById(R.id.to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToBottom();
                refreshUi();
            }
        });

        totalCountText = (TextView) view.findViewById(R.id.total_count);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        songListView.setDividerHeight(0);
        songListView.setOnItemClickListener(this.itemClickListener);
        songListView.setOnScrollListener(this.scrollListener);
        // Multiple choice mode is what lets setItemChecked and getCheckedItemIds track several
        // selected rows.
        songListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        adapter = new EditListAdapter(getActivity());
        songListView.setAdapter(adapter);

        // All flags are reset here so each new view starts with no pending request and no recorded
        // changes.
        initialized = true;
        isLoadingMore = false;
        isChangePending = false;
        hasChanges = false;

        loadAlbumList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        editMenuLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the header from the current selection. For example, with 10 albums and 3 checked,
     * the title reads "3개 선택", the menu slides up and the move buttons stay enabled. With all 10
     * checked the move buttons are disabled, because moving every row changes nothing. With none
     * checked the default title returns, the menu slides down, and the count view is hidden when
     * totalCount is 0.
     */
    public final void refreshUi() {
        totalCountText.setText(TextFormatUtils.formatComma(totalCount) + "개");
        int count = getCheckedItems().size();
        if (count > 0) {
            actionBarCustomLayout.setTitle(TextFormatUtils.formatComma(count) + "개 선택");
            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
            editAction.setText("선택해제");
            if (count == totalCount) {
                topText.setEnabled(false);
                bottomText.setEnabled(false);
            } else {
                topText.setEnabled(true);
                bottomText.setEnabled(true);
            }
        } else {
            actionBarCustomLayout.setTitle("뮤직룸 앨범 편집");
            topText.setEnabled(true);
            bottomText.setEnabled(true);
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            editAction.setText("전체선택");
            if (totalCount == 0) {
                totalCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a loading footer to the list, then requests the room's albums in a single call starting
     * at offset 0. The callback is given this fragment for both of its arguments.
     */
    public final void loadAlbumList() {
        addLoadingFooter(songListView);
        ApiClient.API().mraList(musicRoomProfile.getMrId().longValue(), 1000, 0L)
                .enqueue(new MusicroomAlbumListEditCallback(this, this));
    }

    /**
     * Acts as a toggle: if any row is checked, every row is unchecked; otherwise every row is
     * checked. The move buttons are disabled in the all-checked case.
     */
    @OnClick(R.id.edit_action)
    public void onClickAllCheck() {
        if (getCheckedItems().size() > 0) {
            setAllChecked(false);
            topText.setEnabled(true);
            bottomText.setEnabled(true);
        } else {
            setAllChecked(true);
            topText.setEnabled(false);
            bottomText.setEnabled(false);

            ViewAnimationHelper.slideUpAnimation(getActivity(), editMenuLayout, 100);
        }
        refreshUi();
    }

    /**
     * Reorder flow: a failure shows a toast, and success shows nothing.
     */
    public void save() {
        save(false);
    }


    /**
     * Sends the full current order of album ids for this room. Deletion also goes through here:
     * applyState removes the albums from the adapter first, so the sent list omits them.
     * emptyMarker true marks that deletion flow, which reports through showStateResult; when it
     * fails, the list is loaded again from the server, so the removed albums come back. Otherwise
     * only a failure is shown. isChangePending stays set from sending until either callback runs.
     */
    public void save(final boolean emptyMarker) {
        // Collects album ids in current adapter order, so the request describes the whole list as
        // it now stands.
        ArrayList<Long> mrIdList = new ArrayList<>();
        for (int i = 0, length = adapter.getCount(); i < length; i++) {
            MusicRoomAlbumDto musicRoomAlbumDto = adapter.getItem(i);
            mrIdList.add(musicRoomAlbumDto.getMraId());
        }

        // Set before enqueueing so the back handlers hold the screen until one of the callbacks
        // clears it.
        isChangePending = true;
        ApiClient.API().editMusicroomAlbumList(mrIdList, musicRoomProfile.getMrId()).enqueue(new ApiCallback<MessageDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.error(StringFormatter.join("putMusicroomAlbumList errorMessage : ", errorMessage));
                isChangePending = false;
                if (emptyMarker) {
                    // Posted to the main looper so the adapter and list are changed on the UI
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.clear();
                            loadAlbumList();
                            adapter.notifyDataSetChanged();
                            songListView.clearChoices();
                        }
                    });
                    MusicroomAlbumListEditFragment.showStateResult(MusicroomAlbumListEditFragment.this, MusicroomAlbumStateDto.STATE.DESTRUCTION, false);
                } else {
                    ToastUtils.showInBottom(getActivity(), "순서 변경에 실패했습니다.");
                }
            }

            @Override
            public void onSuccess(MessageDto messageDto) {
                Logger2.error(StringUtils.withPrefix(messageDto, "putMusicroomAlbumList messageDto : "));
                isChangePending = false;
                if (emptyMarker) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            songListView.clearChoices();
                        }
                    });
                    MusicroomAlbumListEditFragment.showStateResult(MusicroomAlbumListEditFragment.this, MusicroomAlbumStateDto.STATE.DESTRUCTION, true);
                }
            }
        });

        // Recorded as soon as the request is enqueued, without waiting for its result.
        hasChanges = true;
    }

    /**
     * A true return keeps the fragment on screen. When rows are checked, the first back press only
     * clears the selection. Otherwise the result is isChangePending, so back is held while a
     * request is outstanding even after the wait toast.
     */
    @Override
    public boolean onBackFragment() {
        if (isChangePending) {
            ToastUtils.showInBottom(getActivity(), "변경 작업이 진행중입니다 잠시만 기다려주세요.");
        }
        getCheckedItems();
        if (getCheckedItems().size() > 0) {
            setAllChecked(false);
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
            refreshUi();
            return true;
        }

        // Other screens are told the list changed only when leaving with no request in flight and
        // at least one edit sent.
        if (!isChangePending && hasChanges) {
            EventBusHolder.getInstance().post(new AlbumListChangedEvent());
        }

        return isChangePending;
    }

    public void onClickToTop() {
        moveSelected(true);
    }

    public void onClickToBottom() {
        moveSelected(false);
    }

    /**
     * @param top true면 선택한 앨범을 맨 위로, false면 맨 아래로 이동
     */
    public final void moveSelected(boolean top) {
        // The insertion index is fixed before the loop: 0 for the top, or the last index of the
        // full list for the bottom.
        final int start = top ? 0 : adapter.getCount() - 1;

        ArrayList<MusicRoomAlbumDto> selectedItems = getCheckedItems();

        if (selectedItems.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "앨범을 선택해 주세요.");
            return;
        }

        if (top) {
            // Reversing keeps the chosen items in their original order at the top. For example,
            // checked [A at 1, C at 3] becomes [C, A]: C is inserted at 0, then A is inserted at 0
            // ahead of it. For the bottom, [X,A,Y,C,Z] with A and C checked becomes [X,Y,Z,A,C],
            // because each removal frees the last index that the item is then inserted into.
            Collections.reverse(selectedItems);
        }

        for (MusicRoomAlbumDto item : selectedItems) {
            adapter.remove(item);
            try {
                adapter.insert(item, start);
            } catch (Exception ignore) {
            }
        }
        // Saves the new order, then unchecks all rows, because the checked positions no longer
        // point at the moved albums.
        save();
        setAllChecked(false);
    }

    /**
     * Converts checked item ids into albums by using each id as an adapter position and skipping
     * negative ids. No checked rows gives an empty list, which callers treat as nothing selected.
     */
    public final ArrayList<MusicRoomAlbumDto> getCheckedItems() {
        ArrayList<MusicRoomAlbumDto> musicRoomAlbums = new ArrayList<>();
        long[] ids = songListView.getCheckedItemIds();
        int l = ids.length;
        for (int i = 0; i < l; i++) {
            if (ids[i] < 0) {
                continue;
            }
            MusicRoomAlbumDto item = adapter.getItem((int) ids[i]);
            musicRoomAlbums.add(item);
        }
        return musicRoomAlbums;
    }

    /**
     * Does nothing until the list and its adapter exist. Unchecking also clears the choices,
     * refreshes the header and hides the menu, while checking leaves the refresh to the caller.
     */
    public final void setAllChecked(boolean checked) {
        if (songListView == null || songListView.getAdapter() == null) {
            return;
        }
        int len = songListView.getAdapter().getCount();

        for (int i = 0; i < len; i++) {
            songListView.setItemChecked(i, checked);
        }

        if (!checked) {
            songListView.clearChoices();
            refreshUi();
            ViewAnimationHelper.slideDownAnimation(getActivity(), editMenuLayout, 100);
        }
    }

    public void onClickSongOpen() {
        applyState(MusicroomAlbumStateDto.STATE.PUBLICIZATION);
    }

    public void onClickSongClose() {
        applyState(MusicroomAlbumStateDto.STATE.PRIVATIZATION);
    }

    /**
     * Deletion runs only after the confirm button is pressed. Cancel just dismisses the dialog,
     * and an outside touch cannot dismiss it.
     */
    public void onClickSongDelete() {
        Dialog popup = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setMessage("선택한 앨범을 삭제하시겠습니까?")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        applyState(MusicroomAlbumStateDto.STATE.DESTRUCTION);
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        popup.setCanceledOnTouchOutside(false);
        popup.show();
    }

    /**
     * Builds one state request per checked album. Deletion removes each album from the adapter at
     * once. Publish and hide write the same status string to both the request item and the
     * displayed album, so the lock icon updates before the server replies.
     */
    public final void applyState(MusicroomAlbumStateDto.STATE state) {
        ArrayList<MusicroomAlbumStateDto> musicroomAlbumStateDtoList = new ArrayList<>();
        ArrayList<MusicRoomAlbumDto> checkedItems = getCheckedItems();
        if (checkedItems.isEmpty()) {
            ToastUtils.showInBottom(getActivity(), "앨범을 선택해 주세요.");
            return;
        }
        for (MusicRoomAlbumDto musicRoomAlbumDto : checkedItems) {
            MusicroomAlbumStateDto musicroomAlbumStateDto = new MusicroomAlbumStateDto();
            musicroomAlbumStateDto.setMraId(musicRoomAlbumDto.getMraId());

            if (MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(state)) {
                adapter.remove(musicRoomAlbumDto);
            } else if (MusicroomAlbumStateDto.STATE.PUBLICIZATION.equals(state)) {
                musicroomAlbumStateDto.setStatus("5");
                musicRoomAlbumDto.setStatus("5");
            } else if (MusicroomAlbumStateDto.STATE.PRIVATIZATION.equals(state)) {
                musicroomAlbumStateDto.setStatus("7");
                musicRoomAlbumDto.setStatus("7");
            }

            musicroomAlbumStateDtoList.add(musicroomAlbumStateDto);
        }
        adapter.notifyDataSetChanged();

        // Deletion is sent as the new order of the remaining albums through save(true), and its
        // selection is cleared in save's callbacks. Publish and hide go to mraStat, whose
        // AlbumStateCallback is given the state, and the selection is cleared here right away.
        if (MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(state)) {
            save(true);
        } else {
            isChangePending = true;
            ApiClient.API().mraStat(musicroomAlbumStateDtoList).enqueue(new AlbumStateCallback(this, state));
            setAllChecked(false);
            hasChanges = true;
            refreshUi();
        }
    }

    /**
     * emptyMarker carries the success of the request. A successful delete toasts, posts
     * AlbumListRefreshTask, and if the list now has no rows, posts AlbumListChangedEvent and pops
     * this fragment off the back stack. Publish and hide only toast their result.
     */
    public static void showStateResult(MusicroomAlbumListEditFragment fragment, MusicroomAlbumStateDto.STATE state, boolean emptyMarker) {
        if (MusicroomAlbumStateDto.STATE.DESTRUCTION.equals(state)) {
            if (!emptyMarker) {
                ToastUtils.showInBottom(fragment.getActivity(), "삭제를 실패했습니다.");
                return;
            }
            ToastUtils.showInBottom(fragment.getActivity(), "앨범이 삭제되었습니다.");
            new Handler(Looper.getMainLooper()).post(new AlbumListRefreshTask(fragment));

            if (fragment.songListView.getCount() <= 0) {
                EventBusHolder.getInstance().post(new AlbumListChangedEvent());
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        } else if (MusicroomAlbumStateDto.STATE.PUBLICIZATION.equals(state)) {
            if (emptyMarker) {
                ToastUtils.showInBottom(fragment.getActivity(), "선택한 앨범이 공개되었습니다.");
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "공개 설정을 실패했습니다.");
            }
        } else if (MusicroomAlbumStateDto.STATE.PRIVATIZATION.equals(state)) {
            if (emptyMarker) {
                ToastUtils.showInBottom(fragment.getActivity(), "선택한 앨범이 비공개되었습니다.");
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "비공개 설정을 실패했습니다.");
            }
        }
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstItemIndex, int visibleItemCount, int totalItemCount) {
            // Loads more only when not initialized, not already loading, with no pending change,
            // when the list is longer than the screen and its end is visible. For example, 30
            // items with the first visible at 20 and 10 visible gives 30 <= 30.
            if (!initialized && !isLoadingMore && !isChangePending && totalItemCount > visibleItemCount
                    && totalItemCount <= firstItemIndex + visibleItemCount) {
                isLoadingMore = true;
                loadAlbumList();
            }
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
            // Copies the row view's own checked state into the list's choice state, so
            // getCheckedItems and refreshUi see the tap.
            if (view instanceof CheckableRelativeLayout) {
                CheckableRelativeLayout itemView = (CheckableRelativeLayout) view;
                final boolean checked = itemView.isChecked();
                songListView.setItemChecked(position, checked);
            }
            refreshUi();

            songListView.getHeaderViewsCount();
        }
    };
}
