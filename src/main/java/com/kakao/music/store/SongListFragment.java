/*
 * Abstract list screen that fetches, shows and multi-selects tracks. A single Class, itemClass
 * (from the bundle built by newArguments), decides the URL, the sort, how rows look and behave,
 * and which dialogs open. Rows come either from a CommonTrack handed in, which loadSongs adds at
 * once, or from paged requests that buildUrl shapes and ApiClient sends, with the scroll listener
 * asking for further pages. Selection lives in the ListView's checked item ids, which SongAdapter
 * keeps stable per item; getCheckedSongList maps them back to rows. Selection state goes out on
 * EventBusHolder, and context-menu actions come back through onContextMenuItem, matched by
 * selectTimestamp. onCreate, onViewCreated and onActivityCreated must run in that order, because
 * each uses what the previous one set up.
 */
package com.kakao.music.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.CheckableRelativeLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.common.widget.NestedListView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.MusicroomAlbumAddSongSearchFragment;
import com.kakao.music.home.MusicroomSearchFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.AlbumTrackDto;
import com.kakao.music.model.dto.ArtistTrackDto;
import com.kakao.music.model.dto.BgmTrackAddDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackGiftDto;
import com.kakao.music.model.dto.BgmTrackGroupDto;
import com.kakao.music.model.dto.BgmTrackSearchDto;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.FreeBgmTrackDto;
import com.kakao.music.model.dto.GiftWishTrackDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.NewestTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.model.dto.WishTabDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.payment.GiftSongSelectSearchFragment;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.base.SongListBaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.BtIdEvent;
import app.event.ActionTimestamp;
import app.event.CountHolder;
import app.event.EventBusHolder;
import app.event.FreeTrackFlag;
import app.event.HideContextMenuEvent;
import app.event.HideInputMethodEvent;
import app.event.SelectableTrackHolder;
import app.event.SelectableTrackWrapper;
import app.event.TimeStampEvent;
import app.event.EmptyMarkerZeta;
import app.gift.GiftState;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;
import app.playlist.TrackListManager;
import ui.NoDividerList;
import app.util.ConcatHelpers;
import text2.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

public abstract class SongListFragment extends SongListBaseFragment {

    /**
     * Callback type used by getView for rows of BgmTrackSmallDto lists.
     */
    public interface OnAlbumImageClickListener<T> {
        void onClick(T datas);
    }

    /**
     * Called from getView when the play button of a BgmTrackSmallDto row is tapped. It must be set
     * through setOnClickAlbumImageCallback before such rows appear, because the call has no null
     * check.
     */
    public OnAlbumImageClickListener albumImageClickCallback;

    public interface OnContentClickListener<T> {
        void onClick(T datas);
    }

    /**
     * Called from getView when the root view of a BgmTrackSmallDto row is tapped. Set it through
     * setOnClickContentCallBack before those rows are shown.
     */
    public OnContentClickListener contentClickCallback;

    public interface OnLoadListener<T> {
        void onLoad(T datas);
    }

    public OnLoadListener loadCallback;

    /**
     * Bundle keys written by newArguments and read back in onCreate.
     */
    public static String KEY_URL = "key.url";
    public static String KEY_JSON = "key.json";
    public static String KEY_LIST_NAME = "key.list.name";
    public static String KEY_LAYOUT = "key.layout";
    public static String KEY_PARENT_FRAGMENT = "key.parent.fragment";
    public static String KEY_ISLIST = "key.isList";
    public static String KEY_COMMON_TRACK = "key.commonTrack";
    public static String KEY_SELECTED_TRACK = "key.selectedTrack";

    @BindView(R.id.layout_banner)
    View bannerLayout;
    @BindView(R.id.view_banner)
    BannerView bannerView;
    @BindView(R.id.fragment_root)
    View fragmentRootView;
    /**
     * Default header holding the count, the description, and the listen-all and select-all
     * buttons. It is inflated in onViewCreated, and swapHeader can move it below another header.
     */
    public View headerView;
    @BindView(R.id.scroll)
    NestedListView songListView;

    /**
     * Created in onActivityCreated. buildUrl, getCheckedSongList and the row paths all dereference
     * it, so they need that step to have run.
     */
    public SongAdapter adapter;

    /**
     * Taken from KEY_PARENT_FRAGMENT and compared as a plain string in PlayDelayRunnable and
     * getView to pick album or on-air behaviour.
     */
    public String parentFragmentName;
    /**
     * When false, item clicks and toggleSelectAll post no TimeStampEvent, FreeTrackFlag or
     * HideContextMenuEvent.
     */
    public boolean useContextMenu;

    /**
     * Decides URL shape, sort, dialogs and row look through isAssignableFrom checks. buildUrl can
     * switch it from WishTabDto to WishTrackDto after page 1, and search and refresh can replace
     * it.
     */
    public Class itemClass;
    /**
     * Server path that buildUrl appends its per-type query to, and falls back to when requestUrl
     * is empty.
     */
    public String baseUrl;

    /**
     * One-based page index. The scroll listener increments it, and buildUrl resets it to 1
     * whenever the adapter is empty, so a cleared list always restarts at page 1.
     */
    public int page;
    /**
     * While true, the scroll listener requests no further pages. onCreate, search and showError
     * set it; setLoadBlocked is the only shown way to clear it.
     */
    public boolean loadBlocked;
    /**
     * Prevents a second page request while one is in flight. The scroll listener sets it;
     * clearLoading and showError reset it.
     */
    public boolean loading;

    public boolean isList;
    /**
     * Response type for the list request: itemClass itself, or List of itemClass when isList is
     * set.
     */
    public Type itemType;

    public TextView totalCountText;

    public TextView selectAllButton;
    public TextView descText;

    /**
     * Last URL built. It stays as search set it for classes that buildUrl does not handle.
     */
    public String requestUrl;

    /**
     * After any updateSelectionUi it is true exactly when at least one row is checked.
     * toggleSelectAll flips it to choose between selecting all and clearing.
     */
    public boolean allSelected = false;
    public String sortType;
    /**
     * Captured once in onCreate and encoded into every on-air page URL, so all pages are asked for
     * with the same start time.
     */
    public String onAirStartTime;

    /**
     * Stamp sent with TimeStampEvent whenever a selection opens the context menu.
     * onContextMenuItem acts only on a menu event carrying this same value.
     */
    public long selectTimestamp;

    /**
     * Id formatted into the album, group and wish URLs. In the group URL, 0 becomes an empty mrId.
     * search resets it to 0.
     */
    public long targetId;

    /**
     * Overlay views added to fragmentRootView. Each show call first removes the previous one, so
     * at most one of each kind is attached.
     */
    public EmptyLayout emptyLayout;
    public ErrorLayout errorLayout3;

    /**
     * Row layout from KEY_LAYOUT. getView tolerates a layout that lacks any of the holder's views,
     * except trackMore and the other spots noted there.
     */
    public int itemLayoutRes;
    /**
     * When non-null, rows come from this list instead of the server and the scroll listener never
     * pages.
     */
    public CommonTrack commonTrack;

    /**
     * Wrapped as a whole, or cut to a limit, by the getMusicroomSongList methods.
     */
    public final ArrayList<CommonTrackDto> musicroomSongs = new ArrayList<>();
    public MusicRoomAlbumProfileDto musicRoomAlbumProfile;
    public MusicRoomProfileDto musicRoomProfile;
    public long musicRoomId;
    /**
     * Tracks the caller marks as already selected (KEY_SELECTED_TRACK). Their ids seed
     * checkedTrackIds.
     */
    public CommonTrack selectedTrack;

    /**
     * BGM ids to show as checked in BgmTrackAddDto lists. getView checks each matching row once
     * and removes its id; updateSelectedBtIds swaps in a new set.
     */
    public HashSet<Long> selectedBtIds = new HashSet<>();
    /**
     * Track ids from the pre-selected tracks, filled once in onCreate; getView checks a row whose
     * track id is in this set when it is drawn and removes the id. Deselecting all clears it.
     */
    public final HashSet<Long> checkedTrackIds = new HashSet<>();
    /**
     * Snapshot of GiftState taken in onCreate. The click and menu paths read GiftState again
     * rather than this field.
     */
    public boolean giftMode;
    public String noDataMessage = "데이터가 없습니다.";
    /** Ids of the tracks the calling screen already holds (its CommonTrack); such rows are left out of add lists. */
    public final ArrayList<Long> parentTrackIdList = new ArrayList<>();

    /**
     * The shorter overloads fill missing values with an empty parent name, isList false and null
     * tracks, and all end in the eight-argument version.
     */
    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId) {
        return newArguments(url, itemClass, listName, layoutResId, "", false);
    }

    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId,
                                      boolean isList) {
        return newArguments(url, itemClass, listName, layoutResId, "", isList);
    }

    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId,
                                      String parentFragment) {
        return newArguments(url, itemClass, listName, layoutResId, parentFragment, false);
    }

    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId,
                                      String parentFragment, boolean isList) {
        return newArguments(url, itemClass, listName, layoutResId, parentFragment, isList, null);
    }

    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId,
                                      String parentFragment, boolean isList, CommonTrack commonTrack) {
        return newArguments(url, itemClass, listName, layoutResId, parentFragment, isList, commonTrack, null);
    }

    public static Bundle newArguments(String url, Class<?> itemClass, String listName, int layoutResId,
                                      String parentFragment, boolean isList, CommonTrack commonTrack, CommonTrack selectedTrack) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        // The Class is stored as a Serializable and cast back in onCreate.
        bundle.putSerializable(KEY_JSON, itemClass);
        bundle.putString(KEY_LIST_NAME, listName);
        bundle.putString(KEY_PARENT_FRAGMENT, parentFragment);
        bundle.putInt(KEY_LAYOUT, layoutResId);
        bundle.putBoolean(KEY_ISLIST, isList);
        bundle.putSerializable(KEY_COMMON_TRACK, commonTrack);
        bundle.putSerializable(KEY_SELECTED_TRACK, selectedTrack);
        // Puts in the current time, so two bundles built from identical arguments still differ.
        bundle.putLong("fragment_transaction_avoid", System.currentTimeMillis());
        return bundle;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_song_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context menu is on by default; setUseContextMenu turns it off.
        useContextMenu = true;

        page = 1;
        // Paging starts blocked, so scrolling loads nothing until setLoadBlocked(self, false) is
        // called from outside.
        loadBlocked = true;
        loading = false;
        requestUrl = "";
        sortType = ApiUrls.PARAM_SEARCH_SORT_DEFALT;
        // Format the on-air query expects, e.g. "2020-01-02 03:04:05" style local time from
        // DateUtils.
        onAirStartTime = DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        System.currentTimeMillis();

        // Callers must pass a bundle from newArguments, because itemClass is used without a null
        // check right after this block.
        if (getArguments() != null) {
            baseUrl = getArguments().getString(KEY_URL);
            itemClass = (Class) getArguments().getSerializable(KEY_JSON);
            getArguments().getString(KEY_LIST_NAME);
            itemLayoutRes = getArguments().getInt(KEY_LAYOUT);
            parentFragmentName = getArguments().getString(KEY_PARENT_FRAGMENT);
            isList = getArguments().getBoolean(KEY_ISLIST);

            commonTrack = (CommonTrack) getArguments().getSerializable(KEY_COMMON_TRACK);
            selectedTrack = (CommonTrack) getArguments().getSerializable(KEY_SELECTED_TRACK);
            // Gathers the track ids of the caller's list, skipping entries whose track is null.
            // For example, held tracks with ids 10, 11 and 12 give [10, 11, 12].
            if (commonTrack != null && commonTrack.getCommonTrackDtoList() != null) {
                for (Object held : commonTrack.getCommonTrackDtoList()) {
                    CommonTrackDto heldTrack = (CommonTrackDto) held;
                    if (heldTrack.getTrack() != null) {
                        parentTrackIdList.add(heldTrack.getTrack().getTrackId());
                    }
                }
            }

            // Builds a ParameterizedType by hand that stands for List of itemClass, with no owner
            // type, so a JSON array body can be described without a TypeToken per class.
            if (isList) {
                itemType = new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{itemClass};
                    }

                    @Override
                    public Type getRawType() {
                        return List.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                };
            } else {
                itemType = itemClass;
            }
        }

        // Artist lists start with PARAM_SORT_NEW and group-BGM lists with
        // PARAM_GROUP_BGM_SORT_REG_AT; every other list keeps PARAM_SEARCH_SORT_DEFALT.
        if (ArtistTrackDto.class.isAssignableFrom(itemClass)) {
            sortType = ApiUrls.PARAM_SORT_NEW;
        } else if (BgmTrackGroupDto.class.isAssignableFrom(itemClass)) {
            sortType = ApiUrls.PARAM_GROUP_BGM_SORT_REG_AT;
        }

        // Each pre-selected dto must carry a non-null track, because its track id is read without
        // a check.
        if (selectedTrack != null && selectedTrack.getCommonTrackDtoList() != null &&
                !selectedTrack.getCommonTrackDtoList().isEmpty()) {
            for (CommonTrackDto commonTrackDto : selectedTrack.getCommonTrackDtoList()) {
                checkedTrackIds.add(commonTrackDto.getTrack().getTrackId());
            }
        }

        giftMode = GiftState.getInstance().isGiftMode();

        // Posts EmptyMarkerZeta, the event type that subclasses receive in onUnSelectAll.
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent, so its layout params come from the list when it is added as a
        // header.
        headerView = View.inflate(getActivity(), R.layout.view_song_list_header, null);
        totalCountText = (TextView) headerView.findViewById(R.id.total_count);

        descText = (TextView) headerView.findViewById(R.id.desc);
        ((TextView) headerView.findViewById(R.id.total_listen)).setOnClickListener(headerClickListener);
        selectAllButton = ((TextView) headerView.findViewById(R.id.total_select));
        selectAllButton.setOnClickListener(headerClickListener);

        // Subclasses marked with NoDividerList get zero-height dividers.
        if (this instanceof NoDividerList) {
            songListView.setDividerHeight(0);
        }

        songListView.setOnItemClickListener(itemClickListener);
        // Multiple-choice mode plus stable adapter ids is what lets getCheckedItemIds report rows;
        // setUseSelect can switch it off.
        songListView.setChoiceMode(songListView.CHOICE_MODE_MULTIPLE);
        // Headers take the first list positions, so a list position equals the header count plus
        // the adapter position, as getView relies on when it checks rows.
        songListView.addHeaderView(headerView);
        songListView.setOnScrollListener(scrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is made only now, after the view exists, and the first load follows it.
        adapter = new SongAdapter(getActivity());
        songListView.setAdapter(adapter);

        // Search lists start through search(null, null). That keeps the current class and URL,
        // resets paging and selection, and then loads.
        if (TrackSearchParentDto.class.isAssignableFrom(itemClass)) {
            search(null, null);
            return;
        }

        adapter.clear();
        loadSongs();
    }

    /**
     * item 클릭시 처리 부분
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every tap hides the keyboard first, even on rows that cannot be selected.
            EventBusHolder.getInstance().post(new HideInputMethodEvent());

            // Only these three parent types get their search field focus cleared, with -1 passed
            // as the state.
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof GiftSongSelectSearchFragment) {
                    ((GiftSongSelectSearchFragment) getParentFragment()).clearSearchEditFocus(-1);
                } else if (getParentFragment() instanceof MusicroomSearchFragment) {
                    ((MusicroomSearchFragment) getParentFragment()).clearSearchEditFocus(-1);
                } else if (getParentFragment() instanceof MusicroomAlbumAddSongSearchFragment) {
                    ((MusicroomAlbumAddSongSearchFragment) getParentFragment()).clearSearchEditFocus(-1);
                }
            }

            // Only CheckableRelativeLayout rows take part in selection. Any other row goes
            // straight to updateSelectionUi.
            if (view instanceof CheckableRelativeLayout) {
                CheckableRelativeLayout crl = (CheckableRelativeLayout) view;
                // AbsListView toggles the row's check state before calling this listener, so
                // checked is already the new state.
                boolean checked = crl.isChecked();

                // Add and search BGM lists report the tapped row and its new state on the bus,
                // each with its own event type.
                if (BgmTrackAddDto.class.isAssignableFrom(itemClass)) {
                    EventBusHolder.getInstance().post(new SelectableTrackHolder((CommonTrackDto) songListView.getItemAtPosition(position), checked));
                }

                if (BgmTrackSearchDto.class.isAssignableFrom(itemClass)) {
                    EventBusHolder.getInstance().post(new SelectableTrackWrapper((CommonTrackDto) songListView.getItemAtPosition(position), checked));
                }

                // Group-BGM rows are not selectable: the check is undone and the BGM detail screen
                // opens for the row's btId.
                if (BgmTrackGroupDto.class.isAssignableFrom(itemClass)) {
                    songListView.setItemChecked(position, false);
                    CommonTrackDto commonTrackDto = (CommonTrackDto) songListView.getItemAtPosition(position);
                    FragmentNavigator.openBgmDetailFragment(getActivity(), commonTrackDto.getBtId());
                    return;
                }

                // For any list that is not a BgmTrackDto list, a blocked track is unchecked again
                // with a toast. The two checks lead to the same toast whether or not the row has a
                // btId.
                if (!BgmTrackDto.class.isAssignableFrom(itemClass)) {
                    CommonTrackDto clickItem;
                    clickItem = (CommonTrackDto) songListView.getItemAtPosition(position);
                    TrackSimpleDto track = clickItem.getTrack();
                    if (clickItem.getBtId() != null && track.isNeedToBlock()) {
                        songListView.setItemChecked(position, false);
                        ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                        return;
                    }
                    if (track.isNeedToBlock()) {
                        songListView.setItemChecked(position, false);
                        ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                        return;
                    }
                }
                // Here isAssignableFrom runs the other way round: it holds when itemClass is
                // FreeBgmTrackDto or one of its supertypes. Every row is then cleared, keeping the
                // menu open, and only the tapped row is checked again on the next line.
                if (itemClass.isAssignableFrom(FreeBgmTrackDto.class)) {
                    selectAll(false, false);
                }

                // Restores the tapped row's state after the free-BGM clear above. On other paths
                // this sets the state it already has.
                songListView.setItemChecked(position, checked);

                // bgmCheck turns false as soon as any checked track has isBgmYn true, and it is
                // sent as the FreeTrackFlag.
                boolean bgmCheck = true;
                for (CommonTrackDto commonTrackDto : getCheckedSongList()) {
                    if (commonTrackDto.getTrack().isBgmYn()) {
                        bgmCheck = false;
                        break;
                    }
                }

                // A new selectTimestamp is taken on every tap that leaves something checked, so
                // only the newest stamp matches in onContextMenuItem.
                if (useContextMenu) {
                    if (songListView.getCheckedItemIds().length > 0) {
                        selectTimestamp = System.currentTimeMillis();
                        EventBusHolder.getInstance().post(new TimeStampEvent(selectTimestamp, itemClass.isAssignableFrom(FreeBgmTrackDto.class)));
                        EventBusHolder.getInstance().post(new FreeTrackFlag(bgmCheck));
                    } else {
                        EventBusHolder.getInstance().post(new HideContextMenuEvent());
                    }
                }

                // In gift mode the bus also gets the number of checked rows after each tap.
                if (GiftState.getInstance().isGiftMode()) {
                    EventBusHolder.getInstance().post(new CountHolder(getCheckedSongList().size()));
                }
            }
            songListView.getHeaderViewsCount();
            updateSelectionUi();

        }
    };

    /**
     * Subclass hooks for the EmptyMarkerZeta and ActionTimestamp bus events.
     */
    public abstract void onUnSelectAll(EmptyMarkerZeta event);

    public abstract void onContextMenuClick(ActionTimestamp event);

    /**
     * Runs only when timestamp equals selectTimestamp, the stamp this list sent when its selection
     * opened the menu. A stale stamp, or one from another list, does nothing.
     */
    public final void onContextMenuItem(long timestamp, int menuId) {
        if (selectTimestamp == timestamp) {
            Logger2.error(ConcatHelpers.concatIntAndString(menuId, "onContextMenuClick event : "));

            switch (menuId) {
                // Both buy ids buy the checked rows through buy(null).
                case R.id.single_song_buy:
                case R.id.song_buy:
                    buy(null);
                    break;
                // Offers two destinations in a slide dialog. The choice goes to
                // SongListDialogClickListener, which is built with this fragment.
                case R.id.song_add:
                    FragmentManager fragmentManager = getFragmentManager();
                    String[] menuItems = new String[]{"재생목록에 담기",
                            "내가 만든 뮤직리스트에 담기"};
                    SelectSlideDialogFragment callback = SelectSlideDialogFragment.showDialog(fragmentManager, menuItems, -1,
                            CommonUtils.getViewBackground(getActivity()));
                    callback.addMenuClickCallback(new SongListDialogClickListener(this));
                    break;
                // Splits the checked rows by isBgmYn: rows where it is true become gift
                // candidates, the rest only trigger a notice. For example, 3 checked with 1 false
                // gives 2 candidates and the excluded toast; if all are false, the no-purchasable
                // toast shows and nothing else happens.
                case R.id.song_gift:
                    CommonTrack gifCandidate = new CommonTrack();
                    ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<>();
                    boolean notification = false;
                    for (CommonTrackDto commonTrackDto : getCheckedSongList()) {
                        if (!commonTrackDto.getTrack().isBgmYn()) {
                            notification = true;
                        } else {
                            commonTrackDtoList.add(commonTrackDto);
                        }
                    }

                    // More than 100 candidates stops everything with a modal alert, and the
                    // selection stays as it was.
                    if (commonTrackDtoList.size() > 100) {
                        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                                .setMessage("한 번에 구매 가능한 곡은 100곡입니다.")
                                .setPositiveButton("확인", new NoOpClickListener())
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        return;
                    }

                    if (notification) {
                        if (commonTrackDtoList.isEmpty()) {
                            ToastUtils.showInBottom(getActivity(), "구매 가능한 곡이 없습니다.");
                            return;
                        } else {
                            ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                        }
                    }

                    gifCandidate.setCommonTrackDtoList(commonTrackDtoList);

                    // Selection is cleared before leaving. Gift mode runs the payment check for
                    // the stored gift member; otherwise the gift target screen opens.
                    selectAll(false);

                    EventBusHolder.getInstance().post(new EmptyMarkerZeta());
                    if (GiftState.getInstance().isGiftMode()) {
                        CommonUtils.paymentValidity(getActivity(), gifCandidate, GiftState.getInstance().getMemberSimple());
                    } else {
                        FragmentNavigator.openGiftTargetFragment(getActivity(), gifCandidate);
                    }
                    break;
                // BGM lists play the whole album through playAll, whatever is checked. Other lists
                // stream the checked tracks, through the parent fragment when there is one, and
                // then clear the selection.
                case R.id.song_play:
                    if (BgmTrackDto.class.isAssignableFrom(itemClass)) {
                        playAll();
                    } else {
                        ArrayList<TrackDto> playCandidate = new ArrayList<>();
                        for (CommonTrackDto commonTrackDto : getCheckedSongList()) {
                            playCandidate.add(commonTrackDto.getTrack());
                        }
                        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment() != null ? getParentFragment() : this, playCandidate);
                        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
                        selectAll(false);
                        unSelectAll();
                    }
                    break;
                // Sends at most 100 ids. The counter is post-incremented, so the 101st checked
                // track hits the limit; a toast shows and the rest are dropped.
                case R.id.song_wish:
                    ArrayList<Long> wishCandidateTrackIds = new ArrayList<>();
                    int i = 0;
                    for (CommonTrackDto commonTrackDto : getCheckedSongList()) {
                        if (i++ >= 100) {
                            ToastUtils.showInBottom(MusicApplication.getInstance(), "위시는 한번에 100개씩 담을 수 있습니다.\n초과된 곡은 제외됩니다.");
                            break;
                        }
                        wishCandidateTrackIds.add(commonTrackDto.getTrack().getTrackId());
                    }
                    // The request is sent asynchronously, and the selection is cleared right away
                    // without waiting for WishCallback.
                    ApiClient.API().postWish(wishCandidateTrackIds)
                            .enqueue(new WishCallback(this, this));
                    selectAll(false);
                    unSelectAll();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 헤더의 전체 듣기 / 전체 선택 버튼
     */
    public final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.total_listen:
                    // 전체 듣기
                    playAll();
                    break;
                case R.id.total_select:
                    // 전체 선택
                    toggleSelectAll();
                    break;
                default:
                    break;
            }
        }
    };

    public void selectAll(boolean allSelect) {
        selectAll(allSelect, true);
    }

    /**
     * Returns at once if the list or its adapter does not exist yet.
     */
    public void selectAll(boolean allSelect, boolean showSlideWindow) {
        if (songListView == null || songListView.getAdapter() == null) {
            return;
        }
        boolean unable = false; //비활성화 곡 포함
        // Walks every list position, headers included. A row whose track is blocked is left
        // exactly as it was, neither checked nor unchecked; it only sets unable so that selecting
        // all can show the excluded toast.
        for (int i = 0; i < songListView.getAdapter().getCount(); i++) {
            if (songListView.getItemAtPosition(i) != null && ((CommonTrackDto) songListView.getItemAtPosition(i)).getTrack().isNeedToBlock()) { //비활성화곡 체크
                unable = true;
            } else {
                songListView.setItemChecked(i, allSelect);
            }
        }

        if (allSelect && unable) {
            ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
        }

        // With showSlideWindow false the context menu stays open while rows are cleared; the
        // free-BGM item tap uses this.
        if (!allSelect && showSlideWindow) {
            EventBusHolder.getInstance().post(new HideContextMenuEvent());
        }

        if (GiftState.getInstance().isGiftMode()) {
            EventBusHolder.getInstance().post(new CountHolder(getCheckedSongList().size()));
        }

        updateSelectionUi();
    }

    public void setSelectAll() {
        toggleSelectAll();
    }

    /**
     * Flips allSelected and applies it to every row. Turning it off also drops pending
     * pre-selected ids, so getCheckedSongList stops adding them. The returned value is allSelected
     * as updateSelectionUi leaves it, so selecting all when every row is blocked returns false.
     */
    public final boolean toggleSelectAll() {
        allSelected = !allSelected;

        if (!allSelected) {
            checkedTrackIds.clear();
        }
        selectAll(allSelected);

        // True only when no checked track has isBgmYn true; rows with a null track are ignored.
        boolean FreeTrackFlag = true;

        for (CommonTrackDto commonTrackDto : getCheckedSongList()) {
            if (commonTrackDto.getTrack() != null && commonTrackDto.getTrack().isBgmYn()) {
                FreeTrackFlag = false;
                break;
            }
        }

        if (useContextMenu) {
            if (allSelected) {
                selectTimestamp = System.currentTimeMillis();
                EventBusHolder.getInstance().post(new TimeStampEvent(selectTimestamp, itemClass.isAssignableFrom(FreeBgmTrackDto.class)));
                EventBusHolder.getInstance().post(new FreeTrackFlag(FreeTrackFlag));
            } else {
                EventBusHolder.getInstance().post(new HideContextMenuEvent());
            }
        }


        return allSelected;
    }

    /**
     * Keeps the header and allSelected in line with the real checked count. This runs after every
     * selection change, so allSelected never disagrees with the list for long.
     */
    public final void updateSelectionUi() {
        final int selectedCount = getCheckedSongList().size();
        if (selectedCount > 0) {
            allSelected = true;
            totalCountText.setText(selectedCount + "곡 선택");
            selectAllButton.setText("선택해제");
            descText.setVisibility(View.GONE);
        } else {
            allSelected = false;
            selectAllButton.setText("전체선택");

            // The count comes from the list's own adapter, which includes headers; subtracting
            // them gives the rows. For example, 31 with 1 header shows 30.
            final int count = songListView.getAdapter().getCount();
            final int ssdcount = count - songListView.getHeaderViewsCount();
            if (ChartDto.class.isAssignableFrom(itemClass)) {
                totalCountText.setText("Top 100");
            } else {
                totalCountText.setText(ssdcount + "곡");
            }
            // An empty list hides the count. Only updateTotalCount and loadSongs make it visible
            // again.
            if (ssdcount == 0) {
                totalCountText.setVisibility(View.GONE);
            }

            // descText appears only when baseUrl is the realtime chart URL formatted with
            // "latest".
            if (TextUtils.equals(baseUrl, String.format(ApiUrls.API_CHART_REALTIME, "latest"))) {
                descText.setVisibility(View.VISIBLE);
            }
        }

    }

    public List<CommonTrackDto> getCheckedSongList() {
        // Ids come from SongAdapter.getItemId, which keeps one id per item, so each checked id is
        // matched back to its row. Header positions never match and are skipped.
        long[] checkedItemIds = songListView.getCheckedItemIds();
        HashSet<Long> checkedIds = new HashSet<>();
        for (long itemId : checkedItemIds) {
            checkedIds.add(itemId);
        }
        ArrayList<CommonTrackDto> objects = new ArrayList<CommonTrackDto>();
        // Walks adapter positions, so the result keeps list order, with any pre-selected rows not
        // yet drawn appended after.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checkedIds.contains(adapter.getItemId(i))) {
                objects.add(adapter.getItem(i));
            }
        }
        // Pre-selected tracks whose rows have not been drawn yet are appended; once drawn, the
        // row's check state stands for them.
        if (selectedTrack != null && selectedTrack.getCommonTrackDtoList() != null) {
            for (CommonTrackDto commonTrackDto : selectedTrack.getCommonTrackDtoList()) {
                if (checkedTrackIds.contains(commonTrackDto.getTrack().getTrackId())) {
                    objects.add(commonTrackDto);
                }
            }
        }
        return objects;
    }

    public CommonTrack getMusicroomSongList() {
        CommonTrack commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(musicroomSongs);
        return commonTrack;
    }

    /**
     * When the list is longer than limit, only its first limit entries are used. For example, 120
     * songs with limit 100 give entries 0 to 99.
     */
    public CommonTrack getMusicroomSongList(int limit) {
        CommonTrack commonTrack = new CommonTrack();
        if (musicroomSongs.size() > limit) {
            commonTrack.setCommonTrackDtoList(musicroomSongs.subList(0, limit));
        } else {
            commonTrack.setCommonTrackDtoList(musicroomSongs);
        }
        return commonTrack;
    }

    /**
     * A null buyCandidate buys the checked rows; otherwise only that one dto is bought. The split
     * works as in the gift menu path: rows with isBgmYn false are dropped with a toast, and if
     * none remain nothing is bought.
     */
    public void buy(CommonTrackDto buyCandidate) {
        ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<CommonTrackDto>();

        if (buyCandidate == null) {
            commonTrackDtoList.addAll(getCheckedSongList());
        } else {
            commonTrackDtoList.add(buyCandidate);
        }

        boolean notification = false;
        ArrayList<CommonTrackDto> purchasableList = new ArrayList<>();

        for (CommonTrackDto commonTrackDto : commonTrackDtoList) {
            if (!commonTrackDto.getTrack().isBgmYn()) {
                notification = true;
            } else {
                purchasableList.add(commonTrackDto);
            }
        }

        // The 100 cap is counted after the split, so 150 checked rows with 60 excluded pass with
        // 90.
        if (purchasableList.size() > 100) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("한 번에 구매 가능한 곡은 100곡입니다.")
                    .setPositiveButton("확인", new NoOpDialogClickListener())
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }

        if (notification) {
            if (purchasableList.isEmpty()) {
                ToastUtils.showInBottom(getActivity(), "구매 가능한 곡이 없습니다.");
                return;
            } else {
                ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
            }
        }

        // Selection is cleared before the progress dialog shows and the payment check starts with
        // no member.
        selectAll(false);

        CommonTrack commonTrack = new CommonTrack();
        commonTrack.setCommonTrackDtoList(purchasableList);
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        CommonUtils.paymentValidity(getActivity(), commonTrack, null);

        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Passes each scroll state to the parent's search screen so that it can clear its
            // field focus. Other parents get nothing.
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof SearchFragment) {
                    ((SearchFragment) getParentFragment()).clearSearchEditFocus(scrollState);
                } else if (getParentFragment() instanceof GiftSongSelectSearchFragment) {
                    ((GiftSongSelectSearchFragment) getParentFragment()).clearSearchEditFocus(scrollState);
                } else if (getParentFragment() instanceof MusicroomSearchFragment) {
                    ((MusicroomSearchFragment) getParentFragment()).clearSearchEditFocus(scrollState);
                } else if (getParentFragment() instanceof MusicroomAlbumAddSongSearchFragment) {
                    ((MusicroomAlbumAddSongSearchFragment) getParentFragment()).clearSearchEditFocus(scrollState);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: with 20 items, 8 visible and the first visible at 12, 20 > 8 and 20 <= 20
            // both hold, so the next page loads; with the first visible at 11 it does not. A list
            // that fits on one screen never pages, because totalItemCount must exceed
            // visibleItemCount.
            boolean callLoadSongs =
                    commonTrack == null && !loadBlocked && !loading
                    // 아이템 개수가 여러개면서
                            && totalItemCount > visibleItemCount
                            // 동시에 마지막 페이지면
                            && totalItemCount <= firstVisibleItem + visibleItemCount;

            if (callLoadSongs) {
                // loading is set before the request, so the scroll events that keep arriving do
                // not start a second one.
                loading = true;
                page++;
                loadSongs();
            }
        }
    };

    public final <T> void loadSongs() {

        // Local data: only MusicRoomAlbumDto and AlbumTrackDto lists get rows and a count. Any
        // other class adds nothing, but the count view still becomes visible and the adapter is
        // set again.
        if (commonTrack != null) {
            List<CommonTrackDto> commonTrackList = commonTrack.getCommonTrackDtoList();

            if (MusicRoomAlbumDto.class.isAssignableFrom(itemClass)) {
                if (commonTrackList != null) {
                    ArrayAdapterUtils.addAll(adapter, commonTrackList);
                    int count = songListView.getAdapter().getCount();
                    int ssdcount = count - songListView.getHeaderViewsCount();
                    totalCountText.setText(ssdcount + "곡");
                }
            } else if (AlbumTrackDto.class.isAssignableFrom(itemClass)) {
                if (commonTrackList != null) {
                    ArrayAdapterUtils.addAll(adapter, commonTrackList);
                    int count = songListView.getAdapter().getCount();
                    int ssdcount = count - songListView.getHeaderViewsCount();
                    totalCountText.setText(ssdcount + "곡");
                }
            }

            totalCountText.setVisibility(View.VISIBLE);
            songListView.setAdapter(adapter);
        } else {
            // Server data: an empty URL skips the load. buildUrl runs here and again for the
            // request, and both calls see the same state, because its changes happen on the first
            // call.
            if (TextUtils.isEmpty(buildUrl())) {
                return;
            }
            // The footer shows until the callback or showError removes it with
            // removeLoadingFooter.
            addLoadingFooter(songListView);
            ApiClient.API()
                    .songList(buildUrl())
                    .enqueue(new SongListLoadCallback(this, this));
        }
    }

    /**
     * Replaces any earlier error view with a new one whose retry runs SongListRefreshListener, and
     * blocks paging until setLoadBlocked clears it.
     */
    public void showError(ErrorMessage errorMessage) {
        removeLoadingFooter(songListView);
        if (errorLayout3 != null) {
            ((ViewGroup) fragmentRootView).removeView(errorLayout3);
            errorLayout3 = null;
        }
        if (errorLayout3 == null) {
            errorLayout3 = new ErrorLayout(getContext());
            errorLayout3.setTextErrorMessage(errorMessage);
            errorLayout3.setOnErrorClick(new SongListRefreshListener(this));
        }
        ((ViewGroup) fragmentRootView).addView(errorLayout3);
        Logger2.error("SongListFragment onLoadFinished errorMessage : " + errorMessage);

        // Clears the in-flight flag so that a later unblock can page again.
        loading = false;
        loadBlocked = true;
    }

    public void setMusicRoomProfileDto(MusicRoomProfileDto musicRoomProfile) {
        this.musicRoomProfile = musicRoomProfile;
    }

    public void setMusicRoomAlbumProfileDto(MusicRoomAlbumProfileDto musicRoomAlbumProfile) {
        this.musicRoomAlbumProfile = musicRoomAlbumProfile;
    }

    /**
     * 서버 url 을 만든다.
     * 만들면서 현재의 adapter 의 값에 따라서 page 를 결정한다.
     */
    public final String buildUrl() {
        // An empty adapter always means page 1, even after the scroll listener has incremented
        // page.
        if (adapter.getCount() <= 0) {
            page = 1;
        }

        if (TrackSearchParentDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_SEARCH, sortType, page);
        } else if (BroadcastTrackDetail.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_ONAIR,
                    TextFormatUtils.encodeUrl(onAirStartTime), page);
        } else if (FreeBgmTrackDto.class.isAssignableFrom(itemClass)) {
            // The first match in this chain wins. For example, a FreeBgmTrackDto list on page 2
            // formats PARAM_FREE_BGM_TRACK with 1000 and 2.
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_FREE_BGM_TRACK, 1000, page);
        } else if (ArtistTrackDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_ARTIST_TRACK, sortType, page);
        } else if (NewestTrackDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_NEWEST_SONG, page);
        } else if (BgmTrackAddDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_MUSIC_ROOM_ALBUM_SONG, targetId);
        } else if (BgmTrackGroupDto.class.isAssignableFrom(itemClass)) {
            String mrId = "";
            if (targetId != 0) {
                mrId = String.valueOf(targetId);
            }
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_BGM_GROUP, mrId, sortType);
        } else if (BgmTrackSearchDto.class.isAssignableFrom(itemClass) || BgmTrackSmallDto.class.isAssignableFrom(itemClass)) {

        } else if (BgmTrackDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_MUSIC_ROOM_ALBUM_SONG, targetId);
        } else if (WishTabDto.class.isAssignableFrom(itemClass)) {
            // A WishTabDto list loads only its first page from the tab URL. From page 2 on, the
            // list becomes WishTrackDto with a list type, and the block below builds the wish URL
            // from musicRoomId.
            if (page > 1) {
                itemClass = WishTrackDto.class;
                itemType = new TypeToken<List<WishTrackDto>>() {
                }.getType();
            } else {
                requestUrl = baseUrl + String.format(ApiUrls.PARAM_MUSIC_ROOM_WISH_SONG, targetId);
            }
        }

        // Runs after the chain, so a WishTrackDto list always uses the music room wish API path,
        // whatever baseUrl holds.
        if (WishTrackDto.class.isAssignableFrom(itemClass)) {
            requestUrl = String.format(ApiUrls.API_MUSIC_ROOM_WISH, musicRoomId).concat(String.format(ApiUrls.PARAM_MUSIC_ROOM_WISH_SONG, targetId));
        } else if (GiftWishTrackDto.class.isAssignableFrom(itemClass)) {
            requestUrl = baseUrl + String.format(ApiUrls.PARAM_MUSIC_ROOM_WISH_SONG, targetId);
        }

        // Search and small-BGM lists build nothing in the chain, so requestUrl keeps the value
        // search gave it. If it is still empty, baseUrl itself is requested.
        if (TextUtils.isEmpty(requestUrl)) {
            return baseUrl;
        }
        return requestUrl;
    }

    /**
     * search 로 수행
     */
    public void search(Class<?> itemClass, String baseUrl, String sortType) {

        // Null arguments keep the current class and URL. The call then resets the target id, the
        // page, the flags, the selection and the rows before loading page 1.
        if (itemClass != null) {
            this.itemClass = itemClass;
        }
        if (baseUrl != null) {
            this.baseUrl = baseUrl;
        }

        removeLoadingFooter(songListView);
        this.targetId = 0;
        this.page = 1;
        this.loadBlocked = true;
        this.loading = false;

        this.sortType = sortType;
        // Built from the baseUrl argument, not from the field. For BgmTrackSearchDto and
        // BgmTrackSmallDto lists this is the URL sent, because buildUrl leaves requestUrl alone
        // for them; other classes overwrite it.
        this.requestUrl = StringUtils.builderOf(baseUrl)
                .append(String.format(ApiUrls.PARAM_SEARCH, sortType, page)).toString();
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
        selectAll(false);
        unSelectAll();
        adapter.clear();
        loadSongs();
    }

    public void search(Class<?> itemClass, String baseUrl) {
        // Without a sort set, the default search sort is used.
        if (TextUtils.isEmpty(sortType)) {
            sortType = ApiUrls.PARAM_SEARCH_SORT_DEFALT;
        }
        search(itemClass, baseUrl, sortType);
    }

    public void updateUnSelectBtId(long btId, Class clazz) {
        // Acts when clazz is itemClass or one of its supertypes. Every row with that btId is
        // unchecked 100 ms later by a Handler on the calling thread; header positions give null
        // items and are skipped.
        if (clazz.isAssignableFrom(SongListFragment.this.itemClass)) {
            int count = songListView.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                CommonTrackDto clickItem = (CommonTrackDto) songListView.getItemAtPosition(i);
                if (clickItem == null) {
                    continue;
                }
                if (clickItem.getBtId() == btId) {
                    final int position = i;
                    // Each match gets its own delayed uncheck, with position captured as a final
                    // local.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            songListView.setItemChecked(position, false);
                        }
                    }, 100);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateSelectedBtIds(HashSet<Long> selectedBtIds) {
        // Rows already in the adapter are checked now, and ids stay in the set until getView draws
        // their row and removes them.
        this.selectedBtIds = selectedBtIds;

        if (BgmTrackAddDto.class.isAssignableFrom(SongListFragment.this.itemClass)) {
            int count = songListView.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                CommonTrackDto clickItem = (CommonTrackDto) songListView.getItemAtPosition(i);
                if (clickItem == null) {
                    continue;
                }
                if (this.selectedBtIds.contains(clickItem.getBtId())) {
                    songListView.setItemChecked(i, true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void OnBgmItemUpdate(long btId, String statusCode) {
        if (adapter != null && adapter.getCount() > 0) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                CommonTrackDto item = adapter.getItem(i);
                BgmTrackDto bgmTrackDto = item.getBgmTrackDto();
                // Every row must carry a BgmTrackDto here. Only the first row with a matching btId
                // is changed, and then the method returns.
                if ((bgmTrackDto.getBtId()).equals(btId)) {
                    // Status code "8" removes the row. Any other code is written to both the item
                    // and its BgmTrackDto.
                    if ("8".equals(statusCode)) {
                        adapter.remove(item);
                    } else {
                        item.setStatus(statusCode);
                        bgmTrackDto.setStatus(statusCode);
                        item.setBgmTrackDto(bgmTrackDto);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void addHeader(View headerView) {
        final boolean isOverGingerBread = CommonUtils.isOverGingerBread();
        // Headers are added only when CommonUtils.isOverGingerBread is true; otherwise the call
        // does nothing.
        if (isOverGingerBread) {
            songListView.addHeaderView(headerView);
        }
    }

    public void removeDefaultHeader() {
        final boolean isOverGingerBread = CommonUtils.isOverGingerBread();
        if (isOverGingerBread) {
            songListView.removeHeaderView(headerView);
        }
    }

    public void removeDefaultHeader(View view) {
        if (view != null && CommonUtils.isOverGingerBread()) {
            songListView.removeHeaderView(view);
        }
    }

    /**
     * 기본 header 를 떼어낸 뒤, 주어진 header 아래에 다시 붙인다.
     */
    public void swapHeader(View headerView) {
        final boolean isOverGingerBread = CommonUtils.isOverGingerBread();
        // Afterwards the list order is the given header, then the default header, below any
        // headers added earlier.
        if (isOverGingerBread) {
            removeDefaultHeader();
            songListView.addHeaderView(headerView);
            songListView.addHeaderView(this.headerView);
        }
    }

    public void refresh(Class<?> clazz, CommonTrack musicroomAlbumSongs) {
        this.itemClass = clazz;
        // A non-null CommonTrack makes loadSongs fill rows from it; null returns the list to
        // server paging.
        this.commonTrack = musicroomAlbumSongs;
        if (WishTabDto.class.isAssignableFrom(itemClass)) {
            itemType = new TypeToken<WishTabDto>() {
            }.getType();
        }
        adapter.clear();
        loadSongs();
    }

    public void unSelectAll() {
        // Unlike selectAll(false), clearChoices also unchecks blocked rows. The menu is always
        // hidden and the header is refreshed.
        songListView.clearChoices();
        EventBusHolder.getInstance().post(new HideContextMenuEvent());
        if (GiftState.getInstance().isGiftMode()) {
            EventBusHolder.getInstance().post(new CountHolder(getCheckedSongList().size()));
        }
        updateSelectionUi();
    }

    /**
     * These static helpers let callers reach the paging and id fields. setLoadBlocked(self, false)
     * is what allows scroll paging to start.
     */
    public static Class getItemClassOf(SongListFragment self) {
        return self.itemClass;
    }

    public static Type getItemTypeOf(SongListFragment self) {
        return self.itemType;
    }

    public static void setMusicRoomId(SongListFragment self, long mrId) {
        self.musicRoomId = mrId;
    }

    public static void setTargetId(SongListFragment self, long targetId) {
        self.targetId = targetId;
    }

    public static void setLoadBlocked(SongListFragment self, boolean blocked) {
        self.loadBlocked = blocked;
    }

    public static void hideListProgress(SongListFragment self, ListView listView) {
        self.removeLoadingFooter(listView);
    }

    public static void clearLoading(SongListFragment self) {
        self.loading = false;
    }

    public static void showChartBanner(SongListFragment self, ChartDto chartDto) {
        // The banner stays hidden unless the chart carries ad content for the id chosen below and
        // the activity is not finishing.
        self.bannerLayout.setVisibility(View.GONE);
        if (!self.getActivity().isFinishing() && self.bannerView != null) {
            // 해외 차트 여부에 따라 광고 id 가 다르다
            long adId = TextUtils.equals(String.format(ApiUrls.API_CHART_OVERSEAS, "latest"), self.buildUrl()) ? 52 : 51;
            // When the ad exists, an event with its acId and asId is logged, its height is set to
            // 40 and it is shown.
            if (chartDto.containsAdContent(adId)) {
                AdContentDto adContent = chartDto.getAdContent(adId);
                HashMap<String, Object> params = new HashMap<>();
                params.put("acId", adContent.getAcId());
                params.put("asId", adContent.getAsId());
                self.addEvent("광고조회", params);
                adContent.setBannerHeight(40);
                self.bannerView.setAdContentData(adContent);
                self.bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public Class getClazz() {
        return this.itemClass;
    }

    public CommonTrack getCommonTrack() {
        return commonTrack;
    }

    public NestedListView getListView() {
        return songListView;
    }

    /**
     * With CHOICE_MODE_NONE getCheckedItemIds returns nothing, so getCheckedSongList gives only
     * pending pre-selected tracks. The select-all button is hidden to match.
     */
    public void setUseSelect(boolean selectable) {
        songListView.setChoiceMode(selectable ?
                songListView.CHOICE_MODE_MULTIPLE :
                songListView.CHOICE_MODE_NONE);
        selectAllButton.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }

    public void setUseContextMenu(boolean useContextMenu) {
        this.useContextMenu = useContextMenu;
    }

    public void updateTotalCount(int totalCount) {
        // Charts always show the Top 100 label instead of the number; zero or less hides the
        // count.
        if (totalCount > 0) {
            if (ChartDto.class.isAssignableFrom(itemClass)) {
                totalCountText.setText("Top 100");
            } else {
                totalCountText.setText(totalCount + "곡");
            }
            totalCountText.setVisibility(View.VISIBLE);
        } else {
            totalCountText.setVisibility(View.GONE);
        }
    }

    public void playAll() {
        playTracks(null);
    }

    public final void playTracks(CommonTrackDto playCandidate) {
        // BGM lists need musicRoomAlbumProfile, and nothing plays without it or when there are no
        // rows. The music room profile is fetched first, and all rows are queued once it arrives.
        if (BgmTrackDto.class.isAssignableFrom(itemClass)) {
            if (musicRoomAlbumProfile == null) {
                return;
            }
            ArrayList<BgmTrackDto> bgmTrackDtoList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                bgmTrackDtoList.add(adapter.getItem(i).getBgmTrackDto());
            }
            if (bgmTrackDtoList.isEmpty()) {
                return;
            }

            long mrId = musicRoomAlbumProfile.getMrId();
            long muiId = musicRoomAlbumProfile.getMraId();
            // mrId and muiId are captured before the call, so the callback uses the album profile
            // as it was when playback was asked for.
            ApiClient.API().musicroomProfile(mrId, "N").enqueue(new ApiCallback<MusicRoomProfileDto>(this) {
                @Override
                public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {

                    // Only the first row's track gets the album fields and goes into the album
                    // listen history.
                    TrackDto trackDto = bgmTrackDtoList.get(0).getTrack();
                    trackDto.setBtId(bgmTrackDtoList.get(0).getBtId());
                    trackDto.setMrId(mrId);
                    trackDto.setNickName(musicRoomProfileDto.getNickName());
                    trackDto.setMraId(musicRoomAlbumProfile.getMraId());
                    trackDto.setMraName(musicRoomAlbumProfile.getMraName());
                    trackDto.setMraSongCount(musicRoomAlbumProfile.getBgmTrackCount());
                    CommonUtils.musicroomAlbumListenHistoryAdd(trackDto);

                    MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
                    memberSimpleDto.setImageUrl(musicRoomProfileDto.getImageUrl());
                    memberSimpleDto.setNickName(musicRoomProfileDto.getNickName());
                    memberSimpleDto.setMrId(mrId);

                    // Queueing starts at the candidate's btId, or 0 when called through playAll.
                    long startBgmBtId =
                            playCandidate == null ?
                                    0 :
                                    playCandidate.getBtId();
                    TrackListManager.insertTrackBGMBulkWithPlay(muiId, memberSimpleDto, bgmTrackDtoList, startBgmBtId);

                }

                // A failed profile request plays nothing and shows nothing.
                @Override
                public void onError(ErrorMessage errorMessage) {

                }
            });
            return;
        }
        TextUtils.equals(parentFragmentName, "Top100Fragment");
        ArrayList<TrackDto> simpleTracks = new ArrayList<>();
        boolean notificationBlock = false;
        // Other lists stream every row that is not blocked. For example, 10 rows with 2 blocked
        // queue 8 with the excluded toast; when all are blocked, the nothing-playable toast shows
        // and the method stops.
        for (int i = 0; i < adapter.getCount(); i++) {
            TrackDto trackSimpleDto = adapter.getItem(i).getTrack();
            if (trackSimpleDto.isNeedToBlock()) {
                notificationBlock = true;
                continue;
            }
            simpleTracks.add(trackSimpleDto);
        }

        // The toast appears only when something was skipped.
        if (notificationBlock) {
            if (simpleTracks.isEmpty()) {
                ToastUtils.showInBottom(getActivity(), "재생 가능한 곡이 없습니다.");
                return;
            } else {
                ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
            }
        }
        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment() != null ? getParentFragment() : this, simpleTracks, true);
        EventBusHolder.getInstance().post(new HideContextMenuEvent());
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
    }

    public void showEmptyLayout(int resourceColor, String noDataMsg, boolean isMessageCenter) {
        // Same replace-then-add pattern as showError, so repeated calls never stack empty views.
        if (emptyLayout != null) {
            ((ViewGroup) fragmentRootView).removeView(emptyLayout);
            emptyLayout = null;
        }
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(getContext());
            emptyLayout.setEmptyText(noDataMsg);
            emptyLayout.setEmptyIcon(R.drawable.common_null);
            if (isMessageCenter) {
                emptyLayout.setGravityCenter();
            }
            emptyLayout.setBackgroundColor(resourceColor);
        }
        // MyAlbumTrackDto lists get extra margin on the empty view.
        if (MyAlbumTrackDto.class.isAssignableFrom(itemClass)) {
            emptyLayout.addMargin();
        }
        ((ViewGroup) fragmentRootView).addView(emptyLayout);
    }

    @Override
    public boolean onBackFragment() {
        // The activity must be a MusicActivity. Selection is cleared in any case; if the context
        // menu was showing, back only hides it and returns true, otherwise the base class handles
        // it.
        boolean showContextMenu = ((MusicActivity) getActivity()).isShowContextMenu();

        allSelected = false;
        selectAll(false);

        if (showContextMenu) {
            EventBusHolder.getInstance().post(new HideContextMenuEvent());
            return true;
        } else {
            return super.onBackFragment();
        }
    }

    public void setOnLoadCallback(OnLoadListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setOnClickAlbumImageCallback(OnAlbumImageClickListener albumImageClickCallback) {
        this.albumImageClickCallback = albumImageClickCallback;
    }

    public void setOnClickContentCallBack(OnContentClickListener contentClickCallback) {
        this.contentClickCallback = contentClickCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the view posts EmptyMarkerZeta, as buy and play do.
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rows are CommonTrackDto. Each item keeps its own id and ids are reported as stable, which
     * getCheckedItemIds needs in order to return anything.
     */
    public class SongAdapter extends ArrayAdapter<CommonTrackDto> {

        /**
         * Ids are keyed by object identity, so equal dtos still get different ids and a dto keeps
         * its id when rows shift. Ids are never reused: the first three new items get 0, 1 and 2.
         */
        private final IdentityHashMap<CommonTrackDto, Long> itemIds = new IdentityHashMap<>();
        /**
         * Only grows, so an id is never given to two items.
         */
        private long nextItemId;

        public SongAdapter(Context context) {
            super(context, 0);
        }

        // 레이아웃에 없는 view 는 null 로 둔다
        private View findView(View parent, int id) {
            try {
                return parent.findViewById(id);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * adapter 에서 데이터 관리
         * view holder pattern 사용함
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;


            // A layout is inflated only when there is no recycled view. The holder is cached in
            // the view's tag, so recycled rows skip the lookups.
            if (convertView == null) {

                convertView = ((LayoutInflater) MusicApplication.getInstance().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(itemLayoutRes, parent, false);

                holder = new ViewHolder();
                holder.root = findView(convertView, R.id.root);

                holder.songContent = findView(convertView, R.id.song_content);
                holder.trackName = (TextView) findView(convertView, R.id.track_name);
                holder.artistName = (TextView) findView(convertView, R.id.artist_name);
                findView(convertView, R.id.album_name);
                holder.playTime = (TextView) findView(convertView, R.id.play_time);
                holder.imgAlbumImage = (ImageView) findView(convertView, R.id.img_album_image);
                holder.imgPlayBtn = (ImageView) findView(convertView, R.id.img_play_btn);
                holder.albumImage = (ImageView) findView(convertView, R.id.album_image);
                holder.trackMore = (ImageView) findView(convertView, R.id.track_more);

                holder.layoutDragable = findView(convertView, R.id.layout_dragable);

                holder.badge19 = (ImageView) findView(convertView, R.id.badge_19);
                holder.rank = (TextView) findView(convertView, R.id.rank);
                holder.prevRank = (TextView) findView(convertView, R.id.prev_rank);
                holder.newRank = findView(convertView, R.id.new_rank);
                holder.rankArrow = (ImageView) findView(convertView, R.id.rank_arrow);
                holder.imgRankHold = findView(convertView, R.id.img_rank_hold);

                holder.onairTrackName = (TextView) findView(convertView, R.id.onair_track_name);
                holder.onairChannelName = (TextView) findView(convertView, R.id.onair_channel_name);
                holder.onairTime = (TextView) findView(convertView, R.id.onair_time);
                holder.onairTimeUnit = (TextView) findView(convertView, R.id.onair_time_unit);
                holder.onairNow = (TextView) findView(convertView, R.id.onair_now);

                holder.viewAlbumImage = (ImageView) findView(convertView, R.id.view_album_image);
                holder.playBtnOverlay = findView(convertView, R.id.img_play_btn);
                holder.buy = (TextView) findView(convertView, R.id.buy);
                holder.trackDelete = (ImageView) findView(convertView, R.id.track_delete);
                holder.free = findView(convertView, R.id.free);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final CommonTrackDto item = getItem(position);

            // Every binding checks its view, because row layouts differ in which views they
            // contain.
            if (holder.trackName != null && item.getTrack() != null) {
                holder.trackName.setText(item.getTrack().getName());
            }


            if (holder.artistName != null && item.getTrack() != null) {
                holder.artistName.setText(TextFormatUtils.getDisplayNameListString(item.getTrack()
                        .getArtistList()));
            }

            if (holder.playTime != null && item.getTrack() != null) {
                // A missing length shows as zero seconds.
                final long timeStamp = item.getTrack().getLength() != null
                        ? item.getTrack().getLength()
                        : 0L;
                holder.playTime.setText(TextFormatUtils.secondToTime(timeStamp));
            }


            // Layouts with view_album_image must also contain img_play_btn, because the overlay is
            // used without a check.
            if (holder.viewAlbumImage != null && item.getTrack() != null) {
                holder.playBtnOverlay.setVisibility(View.VISIBLE);
                ImageLoader2.requestUrlWithImageView(
                        TextFormatUtils.getCdnImageUrl(item.getTrack().getAlbum().getImageUrl(),
                                "C150x150t"), holder.viewAlbumImage);
                holder.playBtnOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playTrack(item);
                    }
                });
            }

            if (holder.imgAlbumImage != null && holder.imgPlayBtn != null
                    && item.getTrack() != null) {
                ImageLoader2.requestUrlWithImageView(
                        TextFormatUtils.getCdnImageUrl(item.getTrack().getAlbum().getImageUrl(),
                                "C150x150t"), holder.imgAlbumImage, R.drawable.albumart_null_small);
                holder.imgPlayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playTrack(item);
                    }
                });
            }

            // The play target is imgPlayBtn when the layout has one, otherwise the album image
            // itself.
            if (holder.albumImage != null && item.getTrack() != null) {
                View view = holder.albumImage;
                ImageLoader2.requestUrlWithImageView(
                        TextFormatUtils.getCdnImageUrl(item.getTrack().getAlbum().getImageUrl(),
                                "C150x150t"), holder.albumImage);
                (holder.imgPlayBtn != null ? holder.imgPlayBtn : view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playTrack(item);
                    }
                });
            }

            if (holder.trackMore != null && item.getTrack() != null) {
                // Recycled rows get new listeners on every bind, so each tap reaches the item now
                // shown.
                holder.trackMore.setOnClickListener(new PlayButtonClickListener(this, item));
            }

            // A pending pre-selected id is used up here: remove returns true only once, so the row
            // is checked only the first time it is drawn. The list position adds the header count.
            if (item.getTrack() != null && checkedTrackIds.remove(item.getTrack().getTrackId())) {
                songListView.setItemChecked(songListView.getHeaderViewsCount() + position, true);
            }

            long rank = 0, lastRank = 0, peakRank = 0;


            // Missing rank values count as 0 in the checks below.
            if (holder.rank != null) {
                rank = item.getRank() == null ? 0 : item.getRank();
                peakRank = item.getPeakRank() == null ? 0 : item.getPeakRank();
                lastRank = item.getLastRank() == null ? 0 : item.getLastRank();
                holder.rank.setText(String.valueOf(rank));
            }

            if (holder.imgRankHold != null) {
                holder.imgRankHold.setVisibility(View.GONE);
            }

            // The new badge shows when either the peak or the last rank is missing (0).
            if (holder.newRank != null) {
                holder.newRank.setVisibility(View.GONE);
                if (peakRank == 0 || lastRank == 0) {
                    holder.newRank.setVisibility(View.VISIBLE);
                }
            }

            if (holder.prevRank != null && holder.rankArrow != null) {
                holder.prevRank.setVisibility(View.VISIBLE);
                holder.rankArrow.setVisibility(View.VISIBLE);

                // The change is rank minus lastRank. For example, rank 3 after 7 gives -4 and
                // shows 4 with the up arrow; rank 7 after 3 shows 4 down; equal ranks show the
                // hold icon.
                if (peakRank == 0 || lastRank == 0) {
                    holder.prevRank.setVisibility(View.GONE);
                    holder.rankArrow.setVisibility(View.GONE);
                } else if (rank - lastRank == 0) {
                    holder.prevRank.setText("");
                    holder.rankArrow.setVisibility(View.GONE);
                    if (holder.imgRankHold != null) {
                        holder.imgRankHold.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rank - lastRank < 0) {
                        holder.prevRank.setText(String.valueOf((rank - lastRank) * -1));
                        holder.prevRank.setTextColor(getContext().getResources()
                                .getColor(R.color.rank_up));
                        holder.rankArrow.setImageResource(R.drawable.rank_up);
                    } else {
                        holder.prevRank.setText(String.valueOf(rank - lastRank));
                        holder.prevRank.setTextColor(getContext().getResources()
                                .getColor(R.color.rank_down));
                        holder.rankArrow.setImageResource(R.drawable.rank_down);
                    }
                }
            }

            if (holder.badge19 != null && item.getTrack() != null) {
                holder.badge19.setVisibility(TextUtils.equals("Y", item.getTrack().getAdultYn())
                        ? View.VISIBLE
                        : View.GONE);
            }

            if (holder.onairTrackName != null) {
                holder.onairTrackName.setText(
                        item.getTrack().getName() + " - " + item.getTrack().getArtistNameListString());
            }

            if (holder.onairChannelName != null && item.getBroadcastChannel() != null) {
                holder.onairChannelName.setText(
                        item.getBroadcastChannel().getBcName() + " · " + item.getBroadcastProgram()
                                .getBpName());
            }

            if (holder.onairTime != null && holder.onairTimeUnit != null) {
                DateUtils.ElapsedTime elapsedTime = DateUtils.getOnairTimeAt(item.getStartAt());
                // When the elapsed time text is "0", only the now label shows, carrying the unit
                // text. Layouts with onair_time must also have onair_now.
                if (TextUtils.equals(elapsedTime.getTime(), "0")) {
                    holder.onairNow.setVisibility(View.VISIBLE);
                    holder.onairTime.setVisibility(View.GONE);
                    holder.onairTimeUnit.setVisibility(View.GONE);
                    holder.onairNow.setText(elapsedTime.getTimeUnit());
                } else {
                    holder.onairNow.setVisibility(View.GONE);
                    holder.onairTime.setVisibility(View.VISIBLE);
                    holder.onairTimeUnit.setVisibility(View.VISIBLE);
                    holder.onairTime.setText(elapsedTime.getTime());
                    holder.onairTimeUnit.setText(elapsedTime.getTimeUnit());
                }
            }

            holder.trackMore.setTag(position);

            // Add and search BGM rows hide the drag handle and the more button.
            if (BgmTrackAddDto.class.isAssignableFrom(itemClass) || BgmTrackSearchDto.class.isAssignableFrom(itemClass)) {
                if (holder.layoutDragable != null) {
                    holder.layoutDragable.setVisibility(View.GONE);
                }
                if (holder.trackMore != null) {
                    holder.trackMore.setVisibility(View.GONE);
                }
            }

            // Like the pre-selected tracks, a BGM id is used up once its row is drawn checked.
            if (BgmTrackAddDto.class.isAssignableFrom(itemClass) && selectedBtIds.contains(item.getBtId())) {
                songListView.setItemChecked(songListView.getHeaderViewsCount() + position, true);
                selectedBtIds.remove(item.getBtId());
            }

            AlbumTrackDto.class.isAssignableFrom(itemClass);

            // These bindings run after the generic ones, so they replace the play and more
            // listeners set above for small-BGM rows.
            if (BgmTrackSmallDto.class.isAssignableFrom(itemClass)) {
                if (holder.root != null) {
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contentClickCallback.onClick(item);
                        }
                    });
                }
                if (holder.imgAlbumImage != null && holder.imgPlayBtn != null) {
                    holder.imgPlayBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            albumImageClickCallback.onClick(item);
                        }
                    });
                }
                if (holder.trackMore != null && item.getTrack() != null) {
                    holder.trackMore.setOnClickListener(new InfoButtonClickListener(this, item));
                }
            }

            // Wish rows turn the buy button into a gift button and the more button into a plain
            // song dialog.
            if (WishTabDto.class.isAssignableFrom(itemClass) || WishTrackDto.class.isAssignableFrom(itemClass)) {
                if (holder.buy != null) {
                    holder.buy.setText("선물");
                    holder.buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonTrack gifFriendSelectCommonTrack = new CommonTrack();
                            // Only tracks with isBgmYn true can be gifted; others get the blocked
                            // toast.
                            if (item.getTrack().isBgmYn()) {
                                ArrayList<CommonTrackDto> trackDtos = new ArrayList<>();
                                trackDtos.add(item);
                                gifFriendSelectCommonTrack.setCommonTrackDtoList(trackDtos);
                            } else {
                                ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                                return;
                            }

                            ArrayList<MemberSimpleDto> simpleDtos = new ArrayList<>();
                            MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
                            // The recipient is the music room owner, so setMusicRoomProfileDto
                            // must have been called before the gift button is tapped.
                            memberSimpleDto.setMemberId(musicRoomProfile.getMemberId());
                            memberSimpleDto.setImageUrl(musicRoomProfile.getImageUrl());
                            memberSimpleDto.setNickName(musicRoomProfile.getNickName());
                            memberSimpleDto.setMrId(musicRoomProfile.getMrId());
                            simpleDtos.add(memberSimpleDto);

                            MemberSimple memberSimple = new MemberSimple();
                            memberSimple.setMemberSimpleDtoList(simpleDtos);
                            CommonUtils.paymentValidity(getActivity(), gifFriendSelectCommonTrack, memberSimple);
                        }
                    });
                }
                // Replaces the PlayButtonClickListener set earlier on this row.
                if (holder.trackMore != null && item.getTrack() != null) {
                    holder.trackMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongDialogFragment.showDialog(getFragmentManager(), item.getTrack());
                        }
                    });
                }
            }

            // Album edit rows hide the more button and the play time and show a delete button.
            if (MusicRoomAlbumDto.class.isAssignableFrom(itemClass)) {
                if (holder.trackMore != null) {
                    holder.trackMore.setVisibility(View.GONE);
                }
                if (holder.playTime != null) {
                    holder.playTime.setVisibility(View.GONE);
                }
                if (holder.trackDelete != null) {
                    holder.trackDelete.setVisibility(View.VISIBLE);
                    holder.trackDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting removes the row and posts its btId as a BtIdEvent.
                            adapter.remove(item);
                            EventBusHolder.getInstance().post(new BtIdEvent(item.getBtId()));
                        }
                    });
                }
            }

            if (BgmTrackDto.class.isAssignableFrom(itemClass)) {
                // The root opens BGM detail only when the list sits under the album song list.
                // Every BGM row needs artistName, which is used here without a check.
                if (holder.root != null && TextUtils.equals("MusicroomAlbumSonglistFragment", parentFragmentName)) {
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentNavigator.openBgmDetailFragment(getActivity(), item.getBtId());
                        }
                    });
                }

                if (BgmUtils.isClose(item.getStatus())) {
                    holder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.icon_lock), null);
                } else {
                    holder.artistName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            // Only rows with no btId (null or 0) are coloured: blocked ones are greyed. On-air
            // lists colour their two on-air views instead of the title, artist and time.
            if (item.getBtId() == null || item.getBtId() == 0 ) {
                boolean needToBlock = item.getTrack().isNeedToBlock();
                if(BroadcastTrackDetail.class.isAssignableFrom(itemClass)) {
                    if (holder.onairTrackName != null) {
                        holder.onairTrackName.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_title));
                    }
                    if (holder.onairChannelName != null) {
                        holder.onairChannelName.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_description));
                    }
                }else {
                    if (holder.trackName != null) {
                        holder.trackName.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_title));
                    }
                    if (holder.artistName != null) {
                        holder.artistName.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_description));
                    }
                    if (holder.playTime != null) {
                        holder.playTime.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_description));
                    }
                }
            }

            // The free badge shows for "Y" in any case and hides for any other value; a null value
            // leaves it as it is.
            if (item.getTrack().getFreeYn() != null && holder.free != null) {
                holder.free.setVisibility(item.getTrack().getFreeYn().equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            }

            return convertView;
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
        public long getItemId(int position) {
            // Gives each item a fresh id the first time it is asked for and the same id after
            // that.
            CommonTrackDto item = getItem(position);
            Long id = itemIds.get(item);
            if (id == null) {
                id = nextItemId++;
                itemIds.put(item, id);
            }
            return id;
        }

        /**
         * Lets the listeners in the package reach the fragment through the adapter.
         */
        final SongListFragment outerFragment() {
            return SongListFragment.this;
        }
    }

    /**
     * Any field may be null when the row layout lacks that view.
     */
    public final class ViewHolder {
        public View root;
        public View songContent;
        public TextView trackName;
        public TextView artistName;
        public TextView playTime;
        public ImageView imgAlbumImage;
        public ImageView imgPlayBtn;
        public ImageView albumImage;
        public ImageView trackMore;

        public View layoutDragable;

        public TextView rank;
        public TextView prevRank;
        public View newRank;
        public ImageView rankArrow;
        public View imgRankHold;

        public TextView onairTrackName;
        public TextView onairChannelName;
        public TextView onairTime;
        public TextView onairTimeUnit;
        public TextView onairNow;

        public ImageView viewAlbumImage;
        public View playBtnOverlay;
        public ImageView badge19;
        public TextView buy;
        public ImageView trackDelete;

        public View free;

    }

    /**
     * There are three routes. Gift-BGM lists play the current music room from the candidate's
     * btId. Group-BGM lists fetch the group listen list, then the current room profile, then queue
     * all of it. Other lists check for blocking, then play the album (BGM) or stream the single
     * track and clear the selection.
     */
    public final void playTrack(CommonTrackDto playCandidate) {
        if (BgmTrackGiftDto.class.isAssignableFrom(itemClass)) {
            long musicRoomId = StringUtils.currentMrId();

            Fragment parentFragment = getParentFragment() != null
                    ? getParentFragment()
                    : this;
            MusicroomPlayer.playMusicroom(parentFragment, musicRoomId, playCandidate.getBtId(), 0L);

        } else if (BgmTrackGroupDto.class.isAssignableFrom(itemClass)) {
            // The current sortType is formatted into the listen URL.
            String urlB0 = baseUrl + String.format(ApiUrls.PARAM_BGM_GROUP_LISTEN, sortType);


            ApiClient.API().bgmTrackList(urlB0).enqueue(new ApiCallback<List<BgmTrackDto>>() {
                @Override
                public void onSuccess(List<BgmTrackDto> musicRoomAlbumDtoList) {

                    // An empty listen list plays nothing.
                    if (!musicRoomAlbumDtoList.isEmpty()) {
                        long currentMusicRoomId = StringUtils.currentMrId();
                        ApiClient.API().musicroomProfile(currentMusicRoomId, "N").enqueue(new ApiCallback<MusicRoomProfileDto>(SongListFragment.this) {
                            @Override
                            public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
                                ProgressDialogFragment.getInstance().hide();
                                MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
                                memberSimpleDto.setImageUrl(musicRoomProfileDto.getImageUrl());
                                memberSimpleDto.setNickName(musicRoomProfileDto.getNickName());
                                memberSimpleDto.setMrId(currentMusicRoomId);

                                // A null candidate starts at btId 0.
                                long startBtId =
                                        playCandidate == null
                                                ? 0L
                                                : playCandidate.getBtId();

                                TrackListManager.insertTrackBGMBulkWithPlay(0L, memberSimpleDto, musicRoomAlbumDtoList, startBtId);
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ProgressDialogFragment.getInstance().hide();
                                Logger2.error(errorMessage.getStackTrace());
                            }
                        });
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    Logger2.error(errorMessage.getStackTrace());
                }
            });
        } else {
            // The block check applies only to lists that are not BgmTrackDto lists; BGM rows go
            // straight to playTracks.
            if (!BgmTrackDto.class.isAssignableFrom(itemClass)) {
                if (playCandidate.getTrack().isNeedToBlock()) {
                    ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                    return;
                }
            }

            if (BgmTrackDto.class.isAssignableFrom(itemClass)) {
                playTracks(playCandidate);
            } else {
                // Streams through the parent fragment when there is one, then clears the selection
                // the same way the play menu does.
                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment() != null ? getParentFragment() : this, playCandidate.getTrack());
                selectAll(false);
                unSelectAll();
            }
        }
    }
}
