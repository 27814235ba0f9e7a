/*
 * Shows one list of tracks inside a recycler row, keeps a multi-selection over it and runs actions
 * on the selected songs. bindView fills SongListAdapter and sizes the ListView to its rows. Taps
 * and, outside production builds, long presses go through toggleItem and checkRange, which keep
 * checkedPositions in step with the ListView's checked state. postSelectionEvents then posts a
 * timestamp, a free flag and, in gift mode, a count on the event bus. Menu actions come back
 * through contextMenuClick, which acts only when the timestamp matches lastCheckedTime.
 * onInitialize has to run before bindView, since it sets itemHeight and creates the adapter.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.TrackStatusUtils;
import com.kakao.music.video.VideoFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import adapter2.ItemAdapter;
import app.event.CountHolder;
import app.event.EventBusHolder;
import app.event.FreeTrackFlag;
import event.SelectionActionDoneEvent;
import event.SelectionClearedEvent;
import app.event.TimeStampEvent;
import app.gift.GiftState;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.listeners.DetailSongListClickListener;
import app.listeners.NoOpDialogClickListener;
import app.listeners.PlayAllClickListener;
import app.listeners.SelectAllClickListener;
import app.listeners.SongListDialogClickListener;
import app.listeners.SubmitWishCallback;
import app.listeners.TrackListPlayClickListener;
import app.dialog.ProgressDialogFragment;
import app.model.RecyclerItemTypeProvider;
import app.navigation.BuildFlags;
import app.navigation.FragmentNavigator;
import app.playlist.TrackListManager;

public class CommonSongListViewHolder extends ItemAdapter.BaseViewHolder {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Positions the holder treats as checked, kept alongside the ListView's own checked state;
     * getView restores each recycled row's check from it, and its size is the count posted in gift
     * mode.
     */
    public final HashSet<Integer> checkedPositions = new HashSet<>();
    /**
     * Anchor for range selection: toggleItem sets it when a row is checked and resets it on
     * uncheck, the long-click listener moves it to the last long-pressed row, and selectAll resets
     * it.
     */
    public int pressedPosition = AbsListView.INVALID_POSITION; // long-click 드래그 기능을 위해
    public long objId;
    /**
     * Kind of list: per getTypeText, 4 is artist, 5 album and 6 playlist, while 8 switches the
     * count label to the related-music wording; other values give empty strings from getTypeId,
     * getUrl and getTypeText.
     */
    public int objType;
    public CommonTrackListDto trackListDto;
    /**
     * Pixel height set on the ListView, computed in bindView from the track count times itemHeight
     * plus any CD header rows.
     */
    public int listHeight;
    public int itemHeight;
    /**
     * Time of the last selection change, sent in a TimeStampEvent; contextMenuClick ignores menu
     * events whose timestamp differs from it.
     */
    public long lastCheckedTime;
    /**
     * Drives the select-all label; updateSelectionCount sets it true as soon as one row is
     * checked, so the button then clears rather than selects.
     */
    public boolean allSelected;
    @BindView(R.id.song_count)
    TextView songCount;
    @BindView(R.id.scroll)
    ListView songListView;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.img_tt_arrow)
    View imgTtArrow;
    @BindView(R.id.txt_home_item_title)
    TextView artistTrackTitleTxt;
    @BindView(R.id.img_play_all)
    View imgPlayAll;
    @BindView(R.id.txt_play_all)
    View playAllView;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.artist_title_layout)
    View artistTitleLayout;


    /**
     * In CHOICE_MODE_MULTIPLE the ListView has already flipped the row's checked state before this
     * listener runs, so isChecked gives the new state, which toggleItem copies into
     * checkedPositions or reverts for a blocked track.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows whose root is a CheckableRelativeLayout take part in selection; getView
            // casts every row to that type.
            if (view instanceof CheckableRelativeLayout) {
                boolean checked = ((CheckableRelativeLayout) view).isChecked();

                // Events are posted only when the toggle stuck; a blocked track returns false and
                // nothing is broadcast.
                if (toggleItem(CommonSongListViewHolder.this, position, checked)) {
                    postSelectionEvents(CommonSongListViewHolder.this);
                }
            }
        }
    };

    /**
     * 이전에 누른 위치가 있으면 그 사이의 곡을 모두 선택한다.
     */
    public final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // With an anchor, every unblocked row between it and this position, both ends
            // included, is checked; for example anchor 2 and a long press at 6 checks rows 2 to 6.
            // Long-pressing the anchor itself checks nothing new, though events are still posted.
            if (pressedPosition != AbsListView.INVALID_POSITION) {
                if (pressedPosition < position) {
                    checkRange(CommonSongListViewHolder.this, pressedPosition, position);
                } else if (position < pressedPosition) {
                    checkRange(CommonSongListViewHolder.this, position, pressedPosition);
                }
            } else {
                // Without an anchor the row itself is checked; if it is blocked, the long press is
                // reported as not consumed and no events go out.
                if (!toggleItem(CommonSongListViewHolder.this, position, true)) {
                    return false;
                }
            }

            postSelectionEvents(CommonSongListViewHolder.this);
            // The pressed row becomes the new anchor, so a further long press extends the range
            // from here.
            pressedPosition = position;

            return true;
        }
    };
    /**
     * Created in onInitialize; holds the tracks shown and reports positions as item ids.
     */
    public SongListAdapter songAdapter;

    public CommonSongListViewHolder(ViewGroup v) {
        super(v);
    }

    /**
     * Broadcasts the current selection after a tap or long press. isFree stays true only when no
     * selected track has isBgmYn set; it goes out with a fresh timestamp when at least one id is
     * checked, and otherwise a SelectionClearedEvent is posted instead.
     */
    public static void postSelectionEvents(CommonSongListViewHolder holder) {
        // 선택된 곡 중 isBgmYn 인 곡이 하나도 없는지 전달한다.
        boolean isFree = true;
        for (TrackDto trackDto : holder.getSelectedTracks()) {
            if (trackDto.isBgmYn()) {
                isFree = false;
                break;
            }
        }

        // getCheckedItemIds works because SongListAdapter declares stable ids; the new timestamp
        // is also stored, so a later contextMenuClick carrying it is accepted.
        if (holder.songListView.getCheckedItemIds().length > 0) {
            holder.lastCheckedTime = System.currentTimeMillis();
            EventBusHolder.getInstance().post(new TimeStampEvent(holder.lastCheckedTime));
            EventBusHolder.getInstance().post(new FreeTrackFlag(isFree));
        } else {
            EventBusHolder.getInstance().post(new SelectionClearedEvent());
        }

        /** 선물하기일 경우에만 업데이트 해준다. */
        if (GiftState.getInstance().isGiftMode()) {
            // The gift count comes from checkedPositions, not from the ListView's checked ids.
            EventBusHolder.getInstance().post(new CountHolder(holder.checkedPositions.size()));
        }

        holder.updateSelectionCount();
    }

    /**
     * 어댑터가 설정된(setAdapter) 뒤에 호출되어야 한다.
     */
    public static boolean toggleItem(CommonSongListViewHolder holder, int position, boolean checked) {
        // The anchor is updated before the block check, so a blocked row that was being checked
        // still becomes the anchor even though it ends unchecked.
        if (checked) {
            holder.pressedPosition = position;
        } else {
            holder.pressedPosition = AbsListView.INVALID_POSITION;
        }

        // position must lie inside the adapter, and the cast assumes each item is a TrackDto.
        TrackDto trackDto = (TrackDto) holder.songListView.getItemAtPosition(position);

        // Blocked tracks are forced back to unchecked in the ListView and never enter
        // checkedPositions.
        if (trackDto.isNeedToBlock()) {
            holder.songListView.setItemChecked(position, false);
            ToastUtils.showInBottom(holder.getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
            return false;
        }

        // checkedPositions is a set, so adding a checked row again or removing one that is absent
        // leaves it unchanged.
        if (checked)
            holder.checkedPositions.add(position);
        else
            holder.checkedPositions.remove(position);

        holder.songListView.setItemChecked(position, checked);

        return true;
    }

    /**
     * 어댑터가 설정된(setAdapter) 뒤에 호출되어야 한다.
     */
    public static void checkRange(CommonSongListViewHolder holder, int from, int to) {
        // Does nothing while no row is checked, so a range needs an existing check; callers pass
        // from no greater than to, and both bounds are inclusive.
        if (holder.songListView.getCheckedItemCount() <= 0) {
            return;
        }

        int start = from;
        int end = to;

        // Walks from to to inclusive: from 2 to 6 visits five rows, checking each unblocked one
        // and leaving blocked ones as they were.
        while (start <= end) {
            TrackDto trackDto = (TrackDto) holder.songListView.getItemAtPosition(start);

            if (!trackDto.isNeedToBlock()) {
                holder.checkedPositions.add(start);
                holder.songListView.setItemChecked(start, true);
            }

            start++;
        }

        // Only the label is refreshed here; the long-click listener posts the selection events
        // afterwards.
        holder.updateSelectionCount();
    }

    /**
     * Binds a CommonTrackListDto: sets the count label, arrow and title layouts, gives the parent
     * fragment, which must be a StoreDetailAbstractFragment, new context-menu and unselect
     * callbacks, refills the adapter, sets the list height and wires the play, select-all and
     * detail buttons. Listeners and callbacks are installed again on every call.
     */
    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        CommonTrackListDto data = (CommonTrackListDto) item;
        objId = data.getObjId();
        objType = data.getObjType();

        // Starts from every track in the DTO times the row height taken in onInitialize; if
        // itemHeight were still 0 the height would be 0.
        listHeight = data.getTrackDtoList().size() * itemHeight;

        this.trackListDto = data;

        songListView.setOnItemClickListener(itemClickListener);

        // Long-press range selection is wired only in non-production builds.
        if (!BuildFlags.isProduction) {
            songListView.setOnItemLongClickListener(itemLongClickListener);
        }

        //곡 카운트
        if (objType == 8) {
            songCount.setText("연관 음악 " + data.getTrackCount() + "곡");
        } else {
            songCount.setText(data.getTrackCount() + "곡");
        }

        //곡이 5곡보다 많을 때 보이는 화살표
        if (data.getTrackCount() > 5) {
            imgTtArrow.setVisibility(View.VISIBLE);
        } else {
            imgTtArrow.setVisibility(View.GONE);
        }
        // The accessibility label matches the arrow: with more than five tracks the title reads as
        // a see-all button.
        artistTrackTitleTxt.setContentDescription(data.getTrackCount() > 5 ? "곡 전체보기 버튼" : "곡");

        ((StoreDetailAbstractFragment) getParentFragment()).setContextMenuClick(new SongContextMenuListener(this));
        ((StoreDetailAbstractFragment) getParentFragment()).setOnUnSelectCallback(new SongUnselectListener(this));

        // The list bound again (its row back in view) shows the songs once.
        songAdapter.clear();
        // For objType 4 only the first five tracks go into the adapter.
        if (4 == objType) {
            List<TrackDto> trackDtos = data.getTrackDtoList().size() > 5 ? data.getTrackDtoList().subList(0, 5) : data.getTrackDtoList();
            ArrayAdapterUtils.addAll(songAdapter, trackDtos);
        } else {
            //cd 타이틀 레이아웃 높이
            int addCdTitleHeight = 0;

            // Highest non-null disc number among the tracks; stays 0 when none has one.
            int totalDiscNo = 0;
            for (TrackDto dto : data.getTrackDtoList()) {
                if (dto.getDiscNo() != null && dto.getDiscNo() > totalDiscNo) {
                    totalDiscNo = dto.getDiscNo();
                }
            }
            // Every track gets the total so getView can decide whether to draw a CD header on its
            // row.
            for (TrackDto dto : data.getTrackDtoList()) {
                dto.setTotalDiscNo(totalDiscNo);
            }
            // One dp30 header per disc is added to the height when there are two or more discs;
            // for three discs listHeight grows by three times dp30.
            if (totalDiscNo > 1) {
                addCdTitleHeight = (ResourceUtils.getDimensionPixelSize(R.dimen.dp30) * totalDiscNo); // CD1, CD2....
                listHeight += addCdTitleHeight;
            }
            ArrayAdapterUtils.addAll(songAdapter, data.getTrackDtoList());
        }
        //아티스트 타이틀과 리스트
        if (4 == objType) {
            songListView.getLayoutParams().height = listHeight;
            artistTitleLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        } else {
            songListView.getLayoutParams().height = listHeight;
            artistTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            // The label follows allSelected so a rebound row shows the same select-all state as
            // before.
            selectAll.setText(allSelected ? "선택해제" : "전체선택");
        }

        // Redrawing after the clear and addAll makes each row reapply its check from
        // checkedPositions in getView.
        songAdapter.notifyDataSetChanged();

        //재생
        playAllView.setOnClickListener(new PlayAllClickListener(this));
        imgPlayAll.setOnClickListener(new TrackListPlayClickListener(this, data));

        //전체선택
        selectAll.setOnClickListener(new SelectAllClickListener(this));

        //상세곡 리스트뷰
        if (data.getTrackCount() > 5) {
            // The artist title opens the detail list only when there are more than five tracks.
            artistTitleLayout.setOnClickListener(new DetailSongListClickListener(this, data));
        }
    }

    /**
     * Maps objType to the id parameter name; types other than 4, 5 and 6 give an empty string.
     */
    public String getTypeId() {
        String typeId = "";
        switch (objType) {
            case 4:
                typeId = "artistId";
                break;
            case 5:
                typeId = "albumId";
                break;
            case 6:
                typeId = "plId";
                break;
        }
        return typeId;
    }

    /**
     * Fills the matching track-list URL template with objId; an unmapped objType yields an empty
     * string, so playAll would request only the query part.
     */
    public String getUrl() {
        String url = "";
        switch (objType) {
            case 4:
                url = String.format(ApiUrls.API_ARTIST_TRACK, objId);
                break;
            case 5:
                url = String.format(ApiUrls.API_ALBUM_TRACK, objId);
                break;
            case 6:
                url = String.format(ApiUrls.API_PLAY_LIST_TRACK_V2, objId);
                break;
        }
        return url;
    }

    public String getTypeText() {
        String text = "";
        switch (objType) {
            case 4:
                text = "아티스트";
                break;
            case 5:
                text = "앨범";
                break;
            case 6:
                text = "플레이리스트";
                break;
        }
        return text;
    }

    /**
     * Must run before bindView, toggleItem and checkRange, because it sets itemHeight, multiple
     * choice mode and the adapter they depend on.
     */
    @Override
    public final void onInitialize() {
        itemHeight = ResourceUtils.getDimensionPixelSize(R.dimen.song_item_height);
        // listHeight is still 0 here unless a bind already happened; bindView sets the real
        // height.
        songListView.getLayoutParams().height = listHeight;
        songListView.setDividerHeight(0);
        songListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        songAdapter = new SongListAdapter(MusicApplication.getInstance());
        songListView.setAdapter(songAdapter);
    }

    /**
     * Fetches the list's tracks from the server, 20 per page, and starts streaming them; the
     * progress dialog stays up until the call succeeds or fails.
     */
    public void playAll() {
        notifyParentPlay();
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().trackList(getUrl() + "?countPerPage=20").enqueue(new ApiCallback<List<TrackDto>>() {
            @Override
            public void onSuccess(List<TrackDto> response) {
                ProgressDialogFragment.getInstance().hide();
                // An empty or missing response ends silently, with no toast and no change to the
                // selection.
                if (response == null || response.isEmpty()) return;
                boolean filtered = false;
                ArrayList<TrackDto> tracks = new ArrayList<>();
                for (TrackDto trackDto : response) {
                    if (trackDto.isNeedToBlock()) {
                        filtered = true;
                        continue;
                    }
                    tracks.add(trackDto);
                }

                // Blocked tracks are dropped; if all were blocked the user is told nothing can
                // play and playback doesn't start, otherwise a toast notes the exclusion and the
                // rest play.
                if (filtered) {
                    if (tracks.isEmpty()) {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
                        return;
                    } else {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                    }
                }
                // The third argument is true here, unlike the two-argument call the song_play menu
                // uses.
                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), tracks, true);
                // Only a successful play-all clears the selection and posts
                // SelectionActionDoneEvent; on error the selection stays.
                selectAll(false);
                EventBusHolder.getInstance().post(new SelectionActionDoneEvent());
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
            }
        });
    }

    /**
     * Buys the selected tracks. Only tracks with isBgmYn set become orders, and any other sets
     * filtered. More than 100 orders shows a limit dialog and keeps the selection; otherwise the
     * selection is cleared, a progress dialog is shown and paymentValidity runs with no member.
     */
    public void buy() {
        ArrayList<CommonTrackDto> _orders = new ArrayList<>();
        for (TrackDto trackDto : getSelectedTracks()) {
            CommonTrackDto commonTrackDto = new CommonTrackDto();
            commonTrackDto.setTrack(trackDto);
            _orders.add(commonTrackDto);
        }
        boolean filtered = false;
        ArrayList<CommonTrackDto> orders = new ArrayList<>();
        for (CommonTrackDto order : _orders) {
            // Example: three selected with one lacking isBgmYn gives two orders and the exclusion
            // toast; if none has it, the nothing-to-buy toast ends the method.
            if (!order.getTrack().isBgmYn()) {
                filtered = true;
                continue;
            }
            orders.add(order);
        }
        // The limit applies to the kept orders, so 120 selected with 30 excluded leaves 90 and
        // passes.
        if (orders.size() > 100) {
            final Dialog dialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("한 번에 구매 가능한 곡은 100곡입니다.")
                    .setPositiveButton("확인", new BuyLimitDialogListener()).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }

        if (filtered) {
            if (orders.isEmpty()) {
                ToastUtils.showInBottom(getParentFragment().getActivity(), "구매 가능한 곡이 없습니다.");
                return;
            } else {
                ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
            }
        }

        // Selection is cleared only once the order list is final, so the early returns above leave
        // it in place.
        selectAll(false);

        CommonTrack commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(orders);

        ProgressDialogFragment.getInstance().show(getParentFragment().getFragmentManager());

        // The third argument is null here; the gift path passes the GiftState member in that
        // place.
        CommonUtils.paymentValidity(getParentFragment().getActivity(), commonTrack, null);

        EventBusHolder.getInstance().post(new SelectionActionDoneEvent());
    }

    /**
     * After the chosen action checkedPositions is emptied whatever the menu id, including the
     * paths that stop early for the 100-song limit or an empty order list, and the song_add path;
     * the ListView's own checks are cleared only where selectAll(false) runs.
     */
    public void contextMenuClick(long timestamp, int menuId) {
        // 마지막으로 선택한 시각과 다른 이벤트는 처리하지 않는다.
        if (lastCheckedTime != timestamp) {
            return;
        }

        switch (menuId) {
            case R.id.single_song_buy:
            case R.id.song_buy:
                buy();
                break;
            // Only opens a chooser between the play queue and the user's own lists;
            // SongListDialogClickListener handles the choice, and selectAll is not called here.
            case R.id.song_add: {
                SelectSlideDialogFragment
                        .showDialog(getParentFragment().getFragmentManager(), new String[]{"재생목록에 담기", "내가 만든 뮤직리스트에 담기"}, -1,
                                CommonUtils.getViewBackground(getParentFragment().getActivity()))
                        .addMenuClickCallback(new SongListDialogClickListener(this));
            }
            break;
            case R.id.song_gift:
                // Same isBgmYn filter and 100-song limit as buy, done in one loop; breaking out of
                // the switch still reaches the checkedPositions clear below.
                ArrayList<CommonTrackDto> _orders = new ArrayList<>();
                boolean filtered = false;
                for (TrackDto trackDto : getSelectedTracks()) {
                    CommonTrackDto commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(trackDto);
                    if (!commonTrackDto.getTrack().isBgmYn()) {
                        filtered = true;
                        continue;
                    }
                    _orders.add(commonTrackDto);
                }

                if (_orders.size() > 100) {
                    final Dialog dialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                            .setMessage("한 번에 구매 가능한 곡은 100곡입니다.")
                            .setPositiveButton("확인", new NoOpDialogClickListener()).create();

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                }

                if (filtered) {
                    if (_orders.isEmpty()) {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "구매 가능한 곡이 없습니다.");
                        break;
                    } else {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                    }
                }

                CommonTrack gift = new CommonTrack();
                gift.setCommonTrackDtoList(_orders);

                selectAll(false);

                EventBusHolder.getInstance().post(new SelectionActionDoneEvent());

                // In gift mode the member from GiftState goes to paymentValidity; otherwise a gift
                // target screen opens with the orders.
                if (GiftState.getInstance().isGiftMode()) {
                    CommonUtils.paymentValidity(getParentFragment().getActivity(), gift, GiftState.getInstance().getMemberSimple());
                } else {
                    FragmentNavigator.openGiftTargetFragment(getParentFragment().getActivity(), gift);
                }
                break;
            case R.id.song_play:
                notifyParentPlay();

                // Plays every selected track as it is; no block or isBgmYn filter applies on this
                // path.
                ArrayList<TrackDto> tracks = new ArrayList<>();
                for (TrackDto trackDto : getSelectedTracks()) {
                    tracks.add(trackDto);
                }

                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), tracks);

                EventBusHolder.getInstance().post(new SelectionActionDoneEvent());

                selectAll(false);
                break;
            case R.id.song_wish:
                ArrayList<Long> wishIds = new ArrayList<>();
                int count = 0;
                for (TrackDto trackDto : getSelectedTracks()) {
                    CommonTrackDto commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(trackDto);

                    // The limit is tested before adding, so at most 100 ids are sent: with 130
                    // selected, the first 100 ids are added and the toast shows once when the
                    // 101st is reached.
                    if (count >= 100) {
                        /* 100곡까지만 담고 나머지는 제외한다.*/
                        ToastUtils.showInBottom(MusicApplication.getInstance(), "위시는 한번에 100개씩 담을 수 있습니다.\n초과된 곡은 제외됩니다.");
                        break;
                    }
                    wishIds.add(commonTrackDto.getTrack().getTrackId());
                    count++;
                }

                // The wish request is sent even with no ids, and the selection is cleared without
                // waiting for its result.
                ApiClient.API().postWish(wishIds).enqueue(new SubmitWishCallback(this));
                selectAll(false);
                break;
        }

        checkedPositions.clear();
    }

    /**
     * Tells a VideoFragment or AlbumFragment parent that music playback was started from this
     * list; other parents get no call.
     */
    public final void notifyParentPlay() {
        if (getParentFragment() instanceof VideoFragment) {
            ((VideoFragment) getParentFragment()).setUsePlayMusic(true);
        }
        if (getParentFragment() instanceof AlbumFragment) {
            ((AlbumFragment) getParentFragment()).setUsePlay(true);
        }
    }

    /**
     * Counts checked ids that fall inside 0 to getCount() - 1; since ids equal positions, this is
     * the number of selected rows.
     */
    public final void updateSelectionCount() {
        int selected = 0;
        for (long id : songListView.getCheckedItemIds()) {
            // 어댑터 범위를 벗어난 id 는 건너뛴다.
            if (id < 0 || songAdapter.getCount() <= (int) id) {
                continue;
            }

            selected++;
        }

        // Any selection, even one row, switches the button to the clear label and sets
        // allSelected, so the next select-all tap clears everything; with none selected the count
        // label returns to the bind-time wording.
        if (selected > 0) {

            allSelected = true;
            selectAll.setText("선택해제");

            songCount.setText(String.format("%s곡 선택", selected));
        } else {
            allSelected = false;
            selectAll.setText("전체선택");

            /**
             * 연관 음악(objType 8)일 경우 문구가 다르다.
             */
            if (objType == 8) {
                songCount.setText("연관 음악 " + trackListDto.getTrackCount() + "곡");
            } else {
                songCount.setText(trackListDto.getTrackCount() + "곡");
            }
        }
    }

    /**
     * Resolves checked ids back to tracks through the adapter, relying on getItemId returning the
     * position; tracks come in the order getCheckedItemIds returns them.
     */
    public final ArrayList<TrackDto> getSelectedTracks() {
        ArrayList<TrackDto> tracks = new ArrayList<>();
        for (long id : songListView.getCheckedItemIds()) {
            // getCheckedItemIds() 가 돌려준 id 가 어댑터 범위 안에 있을 때만 사용한다.
            if (id < 0) {
                continue;
            }

            if (songAdapter.getCount() > (int) id) {
                tracks.add(songAdapter.getItem((int) id));
            }
        }
        return tracks;
    }

    /**
     * Checks or clears every row. Selecting skips blocked tracks, toasts once when any were
     * skipped, and posts a new timestamp and free flag. Clearing empties checkedPositions, then
     * clearChoices drops every check, blocked rows included, and posts SelectionClearedEvent. In
     * both cases the anchor is reset, gift mode gets the count and the label is refreshed.
     */
    public void selectAll(boolean selectable) {
        pressedPosition = AbsListView.INVALID_POSITION;

        // Returns before touching any check when the view or adapter is not set yet;
        // pressedPosition is still reset.
        if (songListView == null || songListView.getAdapter() == null) {
            return;
        }

        HashSet<Integer> checked = checkedPositions;

        if (!selectable) {
            checked.clear();
        }

        boolean filtered = false;

        int count = songListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A null item is not tested for blocking and is checked like any other row.
            if (songListView.getItemAtPosition(i) != null) {
                TrackDto trackDto = (TrackDto) songListView.getItemAtPosition(i);

                if (trackDto.isNeedToBlock()) {
                    /** 권리사 요청으로 서비스되지 않는 곡은 제외한다. */
                    filtered = true;
                    continue;
                }
            }

            // When clearing, blocked rows are also skipped in this loop, but clearChoices below
            // removes their checks anyway.
            songListView.setItemChecked(i, selectable);

            if (selectable) {
                checked.add(i);
            }
        }

        if (selectable) {
            if (filtered) {
                ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
            }
        }

        if (!selectable) {
            songListView.clearChoices();

            EventBusHolder.getInstance().post(new SelectionClearedEvent());
        } else {
            // Only the selecting path stamps a new lastCheckedTime, which a following context menu
            // must carry.
            lastCheckedTime = System.currentTimeMillis();
            EventBusHolder.getInstance().post(new TimeStampEvent(lastCheckedTime));
            boolean isFree = true;
            for (TrackDto trackDto : getSelectedTracks()) {
                if (trackDto.isBgmYn()) {
                    isFree = false;
                    break;
                }
            }
            EventBusHolder.getInstance().post(new FreeTrackFlag(isFree));
        }

        if (GiftState.getInstance().isGiftMode()) {
            EventBusHolder.getInstance().post(new CountHolder(checked.size()));
        }

        updateSelectionCount();
    }

    /**
     * Flips allSelected and applies it: because updateSelectionCount sets allSelected whenever any
     * row is checked, one checked row makes this clear all, and no checked row makes it select
     * all.
     */
    public void totalSelect() {
        allSelected = !allSelected;
        selectAll(allSelected);
    }

    /**
     * Unlike selectAll(false), this leaves pressedPosition untouched.
     */
    public void unSelectAll() {
        songListView.clearChoices();
        checkedPositions.clear();
        // Unlike selectAll(false), no gift-mode count is posted here.
        EventBusHolder.getInstance().post(new SelectionClearedEvent());
        updateSelectionCount();
    }


    @Override
    public int setContentView() {
        return R.layout.item_common_song_list;
    }

    /**
     * ArrayAdapter of TrackDto whose item ids are positions, which the ListView's checked-id
     * lookups in this holder resolve against.
     */
    public class SongListAdapter extends ArrayAdapter<TrackDto> {
        // 바깥 뷰홀더, SongDialogRunnable 에서 사용한다.
        final CommonSongListViewHolder holder = CommonSongListViewHolder.this;

        public SongListAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Stable ids make the ListView record checked item ids; without them getCheckedItemIds
         * returns an empty array and no selection would be seen.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * position 을 id 로 돌려준다.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SongItemHolder holder;

            // Rows are inflated once and their subviews cached in a SongItemHolder tag; each
            // per-track field is set again below because a recycled row still carries the previous
            // track's state.
            if (convertView == null) {
                convertView = ((LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_song_detail, parent, false);

                holder = new SongItemHolder();

                holder.trackNameTxt = (TextView) convertView.findViewById(R.id.track_name);
                holder.artistNameTxt = (TextView) convertView.findViewById(R.id.artist_name);
                holder.playTimeTxt = (TextView) convertView.findViewById(R.id.play_time);
                holder.albumImage = (ImageView) convertView.findViewById(R.id.img_album_image);
                holder.playBtn = (ImageView) convertView.findViewById(R.id.img_play_btn);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkable);
                holder.moreBtn = (ImageView) convertView.findViewById(R.id.track_more);
                holder.freeView = convertView.findViewById(R.id.free);
                holder.adultBadge = (ImageView) convertView.findViewById(R.id.badge_19);
                TextView badgeTitle = (TextView) convertView.findViewById(R.id.badge_title);
                holder.rankTxt = (TextView) convertView.findViewById(R.id.rank);
                holder.rankLayout = convertView.findViewById(R.id.layout_rank);
                holder.albumTitleView = convertView.findViewById(R.id.img_album_title);
                holder.songContentView = convertView.findViewById(R.id.song_content);
                holder.discNoLayout = (RelativeLayout) convertView.findViewById(R.id.disc_no_layout);
                holder.discNoTxt = (TextView) convertView.findViewById(R.id.disc_no);

                convertView.setTag(holder);
            } else {
                holder = (SongItemHolder) convertView.getTag();
            }

            final TrackDto track = getItem(position);
            holder.trackNameTxt.setText(track.getName());
            holder.artistNameTxt.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));
            holder.playTimeTxt.setText(TextFormatUtils.secondToTime(track.getLength()));
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "C150x150t"), holder.albumImage);

            // Plays just this track; the block test here uses TrackStatusUtils on the track
            // status, not isNeedToBlock as selection does.
            holder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyParentPlay();

                    // 서비스되지 않는 곡은 재생하지 않는다.
                    if (TrackStatusUtils.isClosedTrack(track.getStatus())) {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                        return;
                    }

                    TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), track);
                }
            });

            // The more button opens the song dialog for this track after a short delay through
            // SongMoreClickListener.
            holder.moreBtn.setOnClickListener(new SongMoreClickListener(this, track));
            CheckableRelativeLayout layout = (CheckableRelativeLayout) convertView;
            // The row's check comes from checkedPositions on every draw, so a recycled view shows
            // the state of its new position, and the ListView is told the same.
            layout.setChecked(checkedPositions.contains(position));
            songListView.setItemChecked(position, checkedPositions.contains(position));


            boolean needToBlock = track.isNeedToBlock();

            // Hidden first so a recycled row never keeps a CD header; only the disc check at the
            // end shows it again.
            if (holder.discNoLayout != null) {
                holder.discNoLayout.setVisibility(View.GONE);
            }

            if (holder.trackNameTxt != null) {
                holder.trackNameTxt.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_title));
            }
            if (holder.artistNameTxt != null) {
                holder.artistNameTxt.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_description));
            }
            if (holder.playTimeTxt != null) {
                holder.playTimeTxt.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.music_font_light_gray));
            }
            if (holder.freeView != null) {
                holder.freeView.setVisibility(track.isFree() ? View.VISIBLE : View.GONE);
            }
            if (holder.adultBadge != null) {
                holder.adultBadge.setVisibility(TextUtils.equals("Y", track.getAdultYn()) ? View.VISIBLE : View.GONE);
            }
            if (holder.albumTitleView != null) {
                holder.albumTitleView.setVisibility(View.INVISIBLE);
            }

            // Rank shows the track number when it is non-zero; the title-track mark is set only
            // inside this block, so without rank views it stays hidden as set above.
            if (holder.rankLayout != null && holder.rankTxt != null) {
                holder.rankLayout.setVisibility((track.getTrackNo() != 0) ? View.VISIBLE : View.GONE);
                holder.rankTxt.setText(String.valueOf(track.getTrackNo()));

                if (holder.albumTitleView != null) {
                    holder.albumTitleView.setVisibility(track.isTitleTrack() ? View.VISIBLE : View.INVISIBLE);
                }

                // A numbered track has its content padding removed; an unnumbered one gets dp10
                // side padding only under an ArtistFragment or ThemeGenrePlaylistFragment parent
                // and keeps its current padding elsewhere.
                if (track.getTrackNo() != 0) {
                    holder.songContentView.setPadding(0, 0, 0, 0);
                } else {
                    if (getParentFragment() != null && ((getParentFragment() instanceof ArtistFragment) || getParentFragment() instanceof ThemeGenrePlaylistFragment)) {
                        holder.songContentView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp10), 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp10), 0);
                    }
                }
            }

            // The header sits on track 1 of each disc only when the list spans two or more discs;
            // for a two-disc album, track 1 of disc 1 shows CD 1 and track 1 of disc 2 shows CD 2.
            if (holder.discNoLayout != null && track.getTotalDiscNo() != null && track.getTotalDiscNo() > 1 && track.getTrackNo() == 1) {
                /**
                 * CD 가 2장 이상인 음악에 한해 디스크 순번 표기를 한다.
                 */
                holder.discNoLayout.setVisibility(View.VISIBLE);
                holder.discNoTxt.setText("CD " + track.getDiscNo());
            }

            // The spoken label joins the title, the length as text and the artist names.
            convertView.setContentDescription(holder.trackNameTxt.getText().toString() + TextFormatUtils.secondToTimeString(track.getLength()) + " 가수 " + holder.artistNameTxt.getText().toString());
            return convertView;
        }
    }

    /**
     * Cache of one row's subviews, stored as the row's tag by getView; the optional ones are
     * null-checked there before use.
     */
    public class SongItemHolder {
        public TextView trackNameTxt;
        public TextView artistNameTxt;
        public TextView playTimeTxt;
        public ImageView albumImage;
        public ImageView playBtn;
        public ImageView moreBtn;
        public View freeView;
        public ImageView adultBadge;
        public TextView rankTxt;
        public View rankLayout;
        public View albumTitleView;
        public View songContentView;

        // 디스크 순번 레이아웃, 텍스트
        public RelativeLayout discNoLayout;
        public TextView discNoTxt;
    }

    /**
     * Empty default for ContextMenuClickCallback that a subclass can extend, overriding onClick as
     * needed.
     */
    public abstract static class ContextMenuClickAdapter implements ContextMenuClickCallback {
        @Override
        public void onClick(long lastCheckedTime, int menuId) {
        }
    }

    /**
     * Empty default for UnSelectCallback that a subclass can extend, overriding onUnSelect as
     * needed.
     */
    public abstract static class UnSelectAdapter implements UnSelectCallback {
        @Override
        public void onUnSelect() {

        }
    }

    public interface UnSelectCallback {
        void onUnSelect();
    }

    /**
     * Carries a timestamp and a menu id, the same pair contextMenuClick takes and checks against
     * lastCheckedTime.
     */
    public interface ContextMenuClickCallback {
        void onClick(long lastCheckedTime, int menuId);
    }
}
