/*
 * Displays one music room as a recycler list whose header fades the action bar in as the user
 * scrolls, with tracks arriving in pages. loadMusicroom fetches the room detail. onTrackListLoaded
 * appends each page to both trackList and the adapter and moves the lastTrackItemId cursor, and
 * onLoadMore requests the next page from that cursor. The more button and the share, report,
 * block, shortcut and gift menus read musicRoomProfileDto; several return early while it is null,
 * and the more button reloads the room first. Bus subscribers registered at the end of
 * onViewCreated and dropped in onDestroyView patch or reload rows when likes, stories, deletions
 * or profile data change elsewhere.
 */
package com.kakao.music.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import bolts.Continuation;
import bolts.Task;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.TrackSourceDto;
import com.kakao.music.model.dto.UrlDto;
import com.kakao.music.payment.GiftSongSelectFragment;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.MusicActivityUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import adapter2.ItemAdapter;
import app.navigation.MusicConstants;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.navigation.StringResultListener;
import event.AlbumListUpdateEvent;
import app.event.BgmTrackPosition;
import app.event.BtStatusEvent;
import event.ConfigurationChangedEvent;
import app.event.EventBusHolder;
import app.event.FriendEvent;
import app.event.LikeCountEvent;
import app.event.MusicRoomIdEvent;
import app.event.MusicroomOptionEvent;
import app.event.PositionBtIdEvent;
import event.ProfileBackgroundImageChangedEvent;
import app.event.ProfileImageChangedEvent;
import event.ProfileImageUpdateEvent;
import app.event.TabIndexHolder;
import app.event.TabSelectedEvent;
import app.event.TrackSelectedEvent;
import app.event.TrackSourceHolder;
import event.WishListUpdateEvent;
import com.squareup.otto.Subscribe;
import executor.BackgroundExecutor;
import text2.StringUtils;
import app.dto.EmptyItem;
import app.base.ForegroundTracker;
import app.player.task.PlaybackManager;
import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.dialog.ShareMenuItems;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

public class MusicroomFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public static final String TAG = "MusicroomFragment";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.view_actionbar_divider)
    View actionBarDividerView;

    /**
     * True when viewing the signed-in user's own room. onViewCreated sets it when mrId is 0 or
     * equals the stored own room id. It decides which id loadMusicroom and onUpdateMusicroom
     * request and which menus are offered.
     */
    public boolean isOwnMusicroom;

    /**
     * Room id taken from the arguments. The value 0 stands for the user's own room, which is why
     * requests and loadNowPlayingCount substitute the own id for it.
     */
    public long mrId;
    /**
     * Own room id, read once in onViewCreated. It is compared with the loaded profile's room id to
     * mark tracks as belonging to the viewer's own room.
     */
    public long currentMrId;

    /**
     * Each loadMusicroom call sets this to null before MusicRoomDetailCallback handles the new
     * detail. onUpdateMusicroom swaps it in place instead.
     */
    public MusicRoomDetailDto musicRoomDetailDto = null;
    /**
     * Profile of the displayed room. onTrackListLoaded and most menu actions dereference it, so
     * they depend on the room having loaded.
     */
    public MusicRoomProfileDto musicRoomProfileDto = null;
    /**
     * Whether the room is shown as a tab page. A tab page hides the custom action bar, shifts the
     * refresh spinner and forwards scrolls to MusicActivity.
     */
    public boolean fromTab;
    /**
     * Defaults to an empty string.
     */
    public String musicroomScreenName = "";

    /**
     * Set only when the room is not shown as a tab page, because only then is the right-hand more
     * button added.
     */
    public ImageView moreButton;

    /**
     * Consumed by onTabSelectedMusicroom, which clears the flag so that one pending request
     * schedules the popup at most once.
     */
    public boolean freeBgmPopupPending = false;
    /**
     * Handler for the delayed free-song popup. onTabSelectedMusicroom removes earlier posts before
     * posting again.
     */
    public final Handler freeBgmPopupHandler = new Handler();
    /**
     * Runs two seconds after the tab is selected. It stops when the fragment is no longer added,
     * because the delayed post can outlive the fragment's attachment.
     */
    public final Runnable freeBgmPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (MusicroomFragment.this.isDetached() || !isAdded()) return;
            final PreferenceStore store = PreferenceStore.getInstance();
            // Clearing the preference means later tab selections find isShowFreeBgmListPopup false
            // and no longer schedule the popup.
            store.setShowFreeBgmListPopup(false);

            // Builds a client-made result with a custom code, a message, a button title and a link
            // to the free-song screen, then posts it on the bus for the subscriber that presents
            // TrackSourceHolder results.
            TrackSourceDto dto = new TrackSourceDto();
            dto.setResultCode("RESULT_CODE_CLIENT_CUSTOM");
            dto.setResultDescription("이런, 뮤직룸이 비어있네요.\n카카오뮤직이 한 곡 선물할게요!");
            dto.setResultTargetTitle("노래 고르기");
            dto.setResultTargetUrl(Uri.parse("kakaomusic://app/freebgm").toString());
            EventBusHolder.getInstance().post(new TrackSourceHolder(dto));
        }
    };

    /**
     * Runs loadNowPlayingCount. onPause removes any pending run, so no count request starts while
     * the fragment is paused.
     */
    public final Handler nowPlayingHandler = new Handler();
    public final Runnable nowPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            loadNowPlayingCount(MusicroomFragment.this);
        }
    };

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Pull-to-refresh and base-class load hook. It goes through loadMusicroom, which resets
     * pageOffset to 0 and clears the current detail.
     */
    @Override
    public final void loadData(boolean refresh) {
        loadMusicroom(refresh, null);
    }

    /**
     * Reset to 0 by every loadMusicroom call.
     */
    public int pageOffset = 0;

    public long getMrId() {
        return mrId;
    }

    public MusicRoomDetailDto getMusicRoomDetailDto() {
        return musicRoomDetailDto;
    }

    /**
     * Logs the toggle as an analytics event naming the chosen mode, stores the mode, then redraws
     * every row. Tracks loaded afterwards also copy the flag in onTrackListLoaded.
     */
    public void setSimpleBgmListMode(boolean simpleBgmListMode) {
        addEvent("곡리스트만 보기", "실행", simpleBgmListMode ? "리스트" : "사연");
        this.simpleBgmListMode = simpleBgmListMode;
        trackAdapter.notifyDataSetChanged();
    }

    public boolean isSimpleBgmListMode() {
        return this.simpleBgmListMode;
    }

    public boolean simpleBgmListMode;


    /**
     * Reads the arguments and derives ownership, then wires the action bar and scroll listeners.
     * It installs the adapter, starts the first room load and finally registers for bus events.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // newInstance always fills this bundle, but it stores either the feedback or the bare
        // impression id. When only the id is present, a feedback object is built around it so
        // later requests can read its fields.
        if (getArguments() != null) {
            mrId = getArguments().getLong("key.mrId");
            fromTab = getArguments().getBoolean("key.fromTab");
            getArguments().getBoolean("key.from.new.friend");
            tabIndex = getArguments().getInt("key.tab.index");
            s2ImpressionId = getArguments().getString("key.s2ImpressionId");
            s2graphFeedback = getArguments().getParcelable("key.s2graphFeedback");

            if (s2graphFeedback == null) {
                s2graphFeedback = new RecommendS2graphFeedback();
                s2graphFeedback.setS2ImpressionId(s2ImpressionId);
            }

            boolean refresh = getArguments().getBoolean("key.refresh", false);
            Logger2.error("musicroom withRefresh : " + refresh);
        }
        // A mrId of 0 counts as the own room, so a caller can open the user's room without knowing
        // its id.
        isOwnMusicroom = PreferenceStore.getInstance().getMyMrId().equals(mrId) || mrId == 0;
        currentMrId = StringUtils.getMyMrId();

        // With the refresh argument set, a refreshing load starts here in addition to the plain
        // load at the end of this method.
        if (getArguments() != null && getArguments().getBoolean("key.refresh", false)) {
            onRefresh();
        }

        // For another user's room the visit is logged as an inflow event. It is logged once more
        // under a separate label when the referring page name appears in the pick list.
        if (!isOwnMusicroom) {
            final String prevName = getReferrerPageName();
            for (String name : MusicConstants.KINSIGHT_PICK_LIST) {
                if (TextUtils.equals(prevName, name)) {
                    addEvent("타인 뮤직룸 방문", "Pick탭 유입", prevName);
                    break;
                }
            }
            addEvent("타인 뮤직룸 방문", "유입", prevName);
        }

        hashSeed = hashCode();
        randomSeed = (new Random()).nextInt(hashSeed);
        new Random().nextInt(randomSeed + 1);

        rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        // Tab pages hide the custom bar. Otherwise a more button is added; its click needs the
        // profile's member id to ask for the block state first.
        if (fromTab) {
            actionBarCustomLayout.setVisibility(View.GONE);
        } else {
            moreButton = (ImageView) actionBarCustomLayout.addRightBtn(R.drawable.action_more, "더보기", new ActionBarCustomLayout.OnItemClickListener() {
                @Override
                public void onClick() {
                    // When the profile or its member id is missing, the room is reloaded. The
                    // block check runs only if the callback reports true, and the profile field is
                    // read again at that point.
                    if (musicRoomProfileDto == null || musicRoomProfileDto.getMemberId() == null) {
                        loadMusicroom(true, new BooleanResultCallback() {
                            @Override
                            public void onResult(final boolean value) {
                                if (value) {
                                    // checkUnfriend yields the block or unblock label, which
                                    // onClickMusicroomMore puts into the third menu slot.
                                    checkUnfriend(musicRoomProfileDto.getMemberId(), new StringResultListener() {
                                        @Override
                                        public void onResult(final String selectedName) {
                                            onClickMusicroomMore(null, selectedName);
                                        }
                                    });
                                }

                            }
                        });
                        return;
                    }
                    checkUnfriend(musicRoomProfileDto.getMemberId(), new StringResultListener() {
                        @Override
                        public void onResult(final String selectedName) {
                            onClickMusicroomMore(null, selectedName);
                        }
                    });
                }
            });
        }

        // Starts at alpha 0: the bar background, title and divider are invisible, and the icons
        // are tinted opaque white over the header.
        actionBarCustomLayout.useBgView();
        updateActionBarAlpha(0);

        // Header height used to scale the scroll fade.
        final int detailHeight = ResourceUtils.getDimensionPixelSize(R.dimen.musicroom_detail_height);
        getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy, final int totalDx, final int totalDy, final RecyclerContainer.ScrollState scrollState) {
                final LinearLayoutManager layoutManager = getRecyclerContainer().getLayoutManager();
                // While the first row is visible, alpha = |top / detailHeight| − 0.5, capped at 1.
                // With a 400 px header and top at −300, alpha = 0.75 − 0.5 = 0.25; at top −100 it
                // is −0.25, which the icon tint treats as 0. Once the first row has scrolled out
                // of view, the bar is fully opaque.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.getChildCount() > 0) {
                    final View firstVisibleView = layoutManager.getChildAt(0);
                    if (firstVisibleView != null) {
                        final float alpha = (float) firstVisibleView.getTop() / detailHeight;
                        updateActionBarAlpha(Math.min(Math.abs(alpha) - 0.5f, 1));
                    }
                } else {
                    updateActionBarAlpha(1);
                }
            }
        });

        // The adapter must exist before onTrackListLoaded and the bus subscribers touch it.
        trackAdapter = new ItemAdapter(this);

        // set adapter
        getRecyclerContainer().setAdapter(trackAdapter);

        // use on load more feature
        getRecyclerContainer().setOnLoadListener(this);

        // In a tab, another scroll listener passes scroll state and dy to MusicActivity when the
        // host activity is one, so the activity can update its tab layout.
        if (fromTab) {
            // set progress view margin
            getRecyclerContainer().setProgressViewOffset(true, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height) / 3);
            // set on scroll listener to update tab layout
            getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {

                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    if (getActivity() instanceof MusicActivity) {
                        ((MusicActivity) getActivity()).onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy, final int totalDx, final int totalDy, final RecyclerContainer.ScrollState scrollState) {
                    if (getActivity() instanceof MusicActivity) {
                        ((MusicActivity) getActivity()).onScroll(recyclerView, dy);
                    }
                }
            });
        }

        // Initial non-refreshing load.
        loadMusicroom(false, null);

        // Registration comes after the adapter is created, so bus handlers find trackAdapter
        // already set.
        EventBusHolder.getInstance().register(this);
    }

    /**
     * Alpha 0 leaves the bar background, title and divider invisible and tints the back button and
     * each right-hand ImageView opaque white. Alpha 1 shows the bar fully and makes the white tint
     * transparent. Negative alpha is clamped to 0 for the tint only; for example, alpha 0.25 gives
     * a tint alpha of (1 − 0.25) × 255 = 191.
     */
    public final void updateActionBarAlpha(final float alpha) {
        // back button
        actionBarCustomLayout.getBackBtn().setColorFilter(Color.argb((int) ((1 - (alpha < 0 ? 0 : alpha)) * 255), 255, 255, 255));

        // right button
        final ViewGroup rightButtonContainer = (ViewGroup) actionBarCustomLayout.getRightBtnContainer();
        if (rightButtonContainer.getChildCount() > 0) {
            for (int i = 0, count = rightButtonContainer.getChildCount(); i < count; i++) {
                if (rightButtonContainer.getChildAt(i) instanceof ImageView) {
                    ((ImageView) rightButtonContainer.getChildAt(i)).setColorFilter(Color.argb((int) ((1 - (alpha < 0 ? 0 : alpha)) * 255), 255, 255, 255));
                }
            }
        }

        // background image
        actionBarCustomLayout.getBgView().setAlpha(alpha);
        actionBarCustomLayout.getTitleView().setAlpha(alpha);

        // divider
        actionBarDividerView.setAlpha(alpha);
    }

    /**
     * Resets paging and the detail, then requests the room by the own id when isOwnMusicroom,
     * passing the recommendation feedback fields and "N" as the last argument (onUpdateMusicroom
     * sends "Y"). The callback receives refresh and the optional BooleanResultCallback, which lets
     * the more button continue once the detail request has finished.
     */
    public final void loadMusicroom(final boolean refresh, final BooleanResultCallback callback) {
        pageOffset = 0;

        musicRoomDetailDto = null;
        ApiClient.API().musicroom(isOwnMusicroom ? currentMrId : mrId, s2graphFeedback.getS2ImpressionId(), s2graphFeedback.getMetaKey(), s2graphFeedback.getWhere(), s2graphFeedback.getLabel(), "N").enqueue(new MusicRoomDetailCallback(this, this, refresh, callback));
    }

    /**
     * Static so the Runnable can call it with the fragment. A mrId of 0 falls back to the own room
     * id, and the result goes to NowPlayingCountCallback.
     */
    public static void loadNowPlayingCount(MusicroomFragment fragment) {
        long mrId = fragment.mrId;
        if (mrId == 0) {
            mrId = StringUtils.getMyMrId();
        }
        ApiClient.API().nowplayingCount(mrId).enqueue(new NowPlayingCountCallback(fragment, fragment));
    }

    /**
     * Tracks gathered across pages, kept next to the adapter so LikeCountEvent updates can find
     * items by btId.
     */
    public List<BgmTrackDto> trackList;

    /**
     * Handles one page of tracks. When trackList is null or the cursor is 0, the page replaces
     * trackList; otherwise it is appended. Each non-null track is tagged with the list mode and
     * own-room flag, added to the adapter, and advances the cursor. The room-id comparisons need
     * musicRoomProfileDto to be loaded.
     */
    public static void onTrackListLoaded(MusicroomFragment fragment, List list) {
        fragment.clearErrorView();
        if (fragment.trackList == null || fragment.lastTrackItemId == 0) {
            fragment.trackList = new ArrayList<BgmTrackDto>(list);
        } else {
            fragment.trackList.addAll(list);
        }

        // An empty first page produces a single placeholder row instead of tracks.
        if (list.isEmpty() && fragment.lastTrackItemId == 0) {

            fragment.clearErrorView();

            EmptyItem emptyItem = new EmptyItem();
            // The owner sees an add-songs prompt; a visitor sees a gift prompt with a different
            // item type, so the row's action differs.
            if (fragment.musicRoomProfileDto.getMrId().equals(fragment.currentMrId)) {
                emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_SONG_EMPTY);
                emptyItem.setEmptyMessage("좋아하는 곡으로 나만의 뮤직룸을 채워보세요.");
                emptyItem.setActionMessage("곡 추가하기");
            } else {
                emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_SONG_EMPTY_GIFT);
                emptyItem.setEmptyMessage("보유곡이 없습니다.");
                emptyItem.setActionMessage("선물하기");
            }
            emptyItem.setBackgroundColorResId(R.color.kakao_white);
            emptyItem.setShowTopDivider(true);

            fragment.trackAdapter.add(emptyItem);
        }

        fragment.setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));

        for (final BgmTrackDto trackDto : (List<BgmTrackDto>) list) {
            if (trackDto != null) {
                trackDto.setSimpleBgmListMode(fragment.simpleBgmListMode);
                trackDto.setIsMyMusicroom(fragment.musicRoomProfileDto.getMrId().equals(fragment.currentMrId));
                fragment.trackAdapter.add(trackDto);
                // The btId of the last non-null track becomes the cursor for the next onLoadMore
                // request.
                fragment.lastTrackItemId = trackDto.getBtId();
            }
        }

        // a full page means more items may follow
        fragment.setHasMore2(list.size() >= 20);
        // Hides the shared progress dialog and clears loadingMore so onLoadMore can run again.
        ProgressDialogFragment.getInstance().hide();
        fragment.loadingMore = false;
    }

    /**
     * The own room gets the full share menu. Other rooms of type S or B get address copy and the
     * share sheet, and any other room shows no menu. Items are dispatched by their label text, so
     * these cases must match the ShareMenuItems labels exactly, or a tap does nothing.
     */
    public void musicroomShare() {

        if (musicRoomProfileDto == null) {
            return;
        }

        if (isOwnMusicroom) {
            final String[] items = ShareMenuItems.getMusicroomShareItems(getActivity());
            SelectSlideDialogFragment.showDialog(getFragmentManager(), items, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(final int position) {
                    final String title = items[position];
                    switch (title) {
                        case "뮤직룸 주소 복사":
                            copyMusicroomUri();
                            return;
                        case "카카오톡에 공유":
                            shareKakaoTalk();
                            return;
                        case "BAND에 공유":
                            shareMusicroom(title, "Band");
                            return;
                        case "Facebook에 공유":
                            shareMusicroom(title, "Facebook");
                            return;
                        case "카카오스토리에 공유":
                            shareMusicroom(title, "KakaoStory");
                            return;
                        case "더 많은 공유 방법":
                            requestSharesheetInfo();
                            return;
                    }
                }
            });
        } else {
            if (TextUtils.equals(musicRoomProfileDto.getType(), "S") || TextUtils.equals(musicRoomProfileDto.getType(), "B")) {
                final String[] items = ShareMenuItems.getMusicroomStarBrandShareItems(getActivity());
                SelectSlideDialogFragment.showDialog(getFragmentManager(), items, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                    @Override
                    public void onClick(final int position) {
                        final String title = items[position];
                        switch (title) {
                            case "뮤직룸 주소 복사":
                                copyMusicroomUri();
                                return;
                            case "더 많은 공유 방법":
                                requestSharesheetInfo();
                                return;
                        }
                    }
                });
            }
        }

    }

    /**
     * Shows a progress dialog and requests a shortened room URL, hiding the dialog on both
     * outcomes. On success it opens the share sheet with that URL and the room image, then logs a
     * share event.
     */
    public void requestSharesheetInfo() {
        ProgressDialogFragment.getInstance().show(getActivity().getSupportFragmentManager());
        ApiClient.API().musicroomShortenUrl(musicRoomProfileDto.getMrId().toString(), "URL").enqueue(new ApiCallback<UrlDto>() {
            @Override
            public void onSuccess(final UrlDto urlDtoBase) {
                ProgressDialogFragment.getInstance().hide();
                CommonUtils.showSharesheet(getActivity(), urlDtoBase.getUrl(), musicRoomProfileDto.getImageUrl());
                final HashMap<String, Object> a = new HashMap<>();
                a.put("유입", getCurrentPageName());
                a.put("채널", "쉐어시트");
                a.put("콘텐츠", "뮤직룸");
                addEvent("공유하기", a);
            }

            @Override
            public void onError(final ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
            }
        });
    }

    /**
     * Background playability is checked for every room except the own room shown as a tab.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);


        if (!(fromTab && isOwnMusicroom)) {
            MusicActivityUtils.checkBackgroundPlayable(getActivity(), mrId, true);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Routes configuration changes through the common event path used by the bus handlers.
        onReceiveEvent(new ConfigurationChangedEvent());
    }

    /**
     * While music plays in the foreground, background playability is rechecked for the room id
     * that getIncludedPlayableMusicroomId finds, before the back navigation proceeds.
     */
    @Override
    public boolean onBackFragment() {
        if (PlaybackManager.getInstance().isPlaying() && ForegroundTracker.getInstance().isForeground()) {
            MusicActivityUtils.checkBackgroundPlayable(getActivity(), MusicActivityUtils.getIncludedPlayableMusicroomId(getFragmentManager(), getActivity(), false), true);

        }
        return super.onBackFragment();
    }

    /**
     * The same recheck on detach is skipped when the player uses the stop action or the app is in
     * the background. The boolean arguments are swapped compared with onBackFragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (PlaybackManager.getInstance().isPlaying() && !PlaybackManager.getInstance().isUseStopAction()) {
            if (ForegroundTracker.getInstance().isForeground()) {
                MusicActivityUtils.checkBackgroundPlayable(getActivity(), MusicActivityUtils.getIncludedPlayableMusicroomId(getFragmentManager(), getActivity(), true), false);
            }
        }
    }

    /**
     * Delays the back press by 200 ms and skips it if the fragment has lost its activity by then.
     */
    public void onHandlePopBackStack() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }, 200);
    }

    /**
     * Guards onLoadMore against overlapping page requests; cleared at the end of
     * onTrackListLoaded.
     */
    public boolean loadingMore;
    public int loadRetryCount = 0;

    /**
     * Requests up to 25 tracks after lastTrackItemId for the loaded room, and returns at once
     * while a request is still pending.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        ApiClient.API().bgmTrackList(musicRoomProfileDto.getMrId(), 25, lastTrackItemId).enqueue(new MusicroomBgmTrackCallback(this, this));
    }

    /**
     * Refreshes use the same full reload as the first load.
     */
    @Override
    public void onRefresh() {
        loadMusicroom(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        nowPlayingHandler.removeCallbacks(nowPlayingRunnable);
    }

    /**
     * Unregistering with the view means bus events stop arriving once the views are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * type is the block label produced by checkUnfriend. Partner-admin rooms and the own room get
     * menus dispatched by label; every other room gets a fixed six-slot menu dispatched by
     * position.
     */
    public void onClickMusicroomMore(final View v, final String type) {

        if (getParentFragmentManager() == null) {
            return;
        }

        if (this.musicRoomProfileDto == null) {
            return;
        }

        // The partner menu adds a partner-admin shortcut to the own-room choices; its labels must
        // match getMusicroomItemsForPartner.
        if (TextUtils.equals(musicRoomProfileDto.getPartnerAdminAuthYn(), "Y")) {
            final String[] items = ShareMenuItems.getMusicroomItemsForPartner(getActivity());
            SelectSlideDialogFragment.showDialog(getParentFragmentManager(), items, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(final int position) {
                    switch (items[position]) {
                        case "뮤직룸 공유":
                            musicroomShare();
                            return;
                        case "프로필 설정":
                            FragmentNavigator.pushFragment(getActivity(), MusicroomProfileEditFragment.newInstance(musicRoomProfileDto, false), "MusicroomProfileEditFragment", false);
                            return;
                        case "바로가기 만들기":
                            makeShortcut();
                            return;
                        case "파트너 어드민 바로가기":
                            app.navigation.FragmentNavigator.openPartnerAdmin(getActivity(), null);
                            return;
                        case "방명록 보기":
                            app.navigation.FragmentNavigator.openMusicRoomBoard(getActivity(), musicRoomProfileDto.getMrId());
                    }
                }
            });
            return;
        }

        if (isOwnMusicroom) {
            final String[] items = ShareMenuItems.getMusicroomItems(getActivity());
            SelectSlideDialogFragment.showDialog(getParentFragmentManager(), items, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(final int position) {
                    switch (items[position]) {
                        case "뮤직룸 공유":
                            musicroomShare();
                            return;
                        case "프로필 설정":
                            FragmentNavigator.pushFragment(getActivity(), MusicroomProfileEditFragment.newInstance(musicRoomProfileDto, false), "MusicroomProfileEditFragment", false);
                            return;
                        case "바로가기 만들기":
                            makeShortcut();
                            return;
                        case "방명록 보기":
                            app.navigation.FragmentNavigator.openMusicRoomBoard(getActivity(), musicRoomProfileDto.getMrId());
                    }
                }
            });
            return;
        }

        // Rooms of type S or B get blank report and block slots and filled address-copy and
        // share-sheet slots; all other rooms get the reverse.
        final boolean appenedShareType = TextUtils.equals(musicRoomProfileDto.getType(), "S") || TextUtils.equals(musicRoomProfileDto.getType(), "B");

        // Blank slots keep their indexes, so the switch below dispatches by position rather than
        // label. Reordering this array requires changing the cases to match.
        SelectSlideDialogFragment.showDialog(getParentFragmentManager(), new String[]
                {
                    "바로가기 만들기", // 1. 바로가기 만들기
                    appenedShareType ? "" : "신고하기", // 2. 신고하기
                    appenedShareType ? "" : type, // 3. 차단 / 차단 해제
                    appenedShareType ? "뮤직룸 주소 복사" : "", // 4. 주소 복사
                    "방명록 보기", // 5. 방명록 보기
                    appenedShareType ? "더 많은 공유 방법" : ""
                }, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
            @Override
            public void onClick(final int position) {
                switch (position) {
                    case 0:
                        makeShortcut();
                        return;
                    case 1:
                        declaration();
                        return;
                    case 2:
                        // The label decides the action. Unblock calls deleteUnfriend at once, and
                        // block first asks for confirmation before calling unfriend. Both send
                        // only the profile's member id.
                        if ("차단 해제".equals(type)) {
                            ApiClient.API().deleteUnfriend(Collections.singletonList(musicRoomProfileDto.getMemberId())).enqueue(new BlockReleaseCallback());
                        } else if ("차단".equals(type)) {
                            Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                                    .setMessage("차단하면 해당 사용자는 내 뮤직룸을 방문할 수 없습니다. 차단 해제는 [설정 > 차단한 사용자 관리]에서 가능합니다. 차단하시겠습니까?")
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    ApiClient.API().unfriend(Collections.singletonList(musicRoomProfileDto.getMemberId())).enqueue(new UnfriendCallback());
                                    return;
                                }
                            })
                                    .setNegativeButton("취소", new CancelClickListener())
                                    .create();
                            // Tapping outside dismisses the dialog without blocking.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        return;
                    case 3:
                        copyMusicroomUri();
                        return;
                    case 4:
                        app.navigation.FragmentNavigator.openMusicRoomBoard(getActivity(), musicRoomProfileDto.getMrId());
                        return;
                    case 5:
                        requestSharesheetInfo();
                        return;
                }
            }
        });
    }

    /**
     * Lists the report reasons from a string array. Choices 0 and 3 report the member by member
     * id, and choices 1 and 2 report the room by mrId, each with a report summary built from the
     * profile. The dialog closes after any choice and ignores outside taps.
     */
    public void declaration() {
        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).setSingleChoiceItems(getResources().getStringArray(R.array.declaration_profile_type), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        DeclarationDialogFragment.showDialog(getFragmentManager(), musicRoomProfileDto.getMemberId(), "Member.Image", new IllegalReportSimpleDto(musicRoomProfileDto));
                        break;
                    case 1:
                        DeclarationDialogFragment.showDialog(getFragmentManager(), mrId, "MusicRoom.BackgroundImage", new IllegalReportSimpleDto(musicRoomProfileDto));
                        break;
                    case 2:
                        DeclarationDialogFragment.showDialog(getFragmentManager(), mrId, "MusicRoom.Message", new IllegalReportSimpleDto(musicRoomProfileDto));
                        break;
                    case 3:
                        DeclarationDialogFragment.showDialog(getFragmentManager(), musicRoomProfileDto.getMemberId(), "Member.NickName", new IllegalReportSimpleDto(musicRoomProfileDto));
                        break;
                }
                dialog.dismiss();
            }
        }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Passes the room id to the clipboard helper and logs a share event with the address-copy
     * channel.
     */
    public void copyMusicroomUri() {
        CommonUtils.copyToClipboard(getActivity(), musicRoomProfileDto.getMrId());
        final HashMap<String, Object> a = new HashMap<>();
        a.put("유입", getCurrentPageName());
        a.put("채널", "주소복사");
        a.put("콘텐츠", "뮤직룸");
        addEvent("공유하기", a);
    }

    /**
     * Fetches a room URL for the given channel, sending an empty string when the channel is null.
     * It then builds the share texts from the signed-in user's nickname, not the room owner's, and
     * shares to the target chosen by title. An unmatched title still logs the event, without a
     * channel key.
     */
    public void shareMusicroom(final String title, final String shareChannel) {
        // load musicroom share url
        ApiClient.API().musicroomUrl(musicRoomProfileDto.getMrId(), shareChannel == null ? "" : shareChannel).enqueue(new ApiCallback<UrlDto>() {

            @Override
            public void onSuccess(final UrlDto urlDtoBase) {
                final String shareTitle = "[카카오뮤직] " + SessionState.getInstance().getMyNickName() + "의 뮤직룸";
                final String feedContent = SessionState.getInstance().getMyNickName() + "의 인생 배경음악을 감상해보세요.";
                final String content = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
                final String url = urlDtoBase.getUrl();

                final HashMap<String, Object> a = new HashMap<>();
                a.put("유입", getCurrentPageName());
                a.put("콘텐츠", "뮤직룸");
                switch (title) {
                    case "카카오스토리에 공유":
                        ShareHelper.shareKakaoStory(getActivity(), shareTitle, feedContent, TextFormatUtils.getCdnImageUrl(musicRoomProfileDto.getImageUrl(), "C500x500t", true), urlDtoBase.getUrl(), content);
                        a.put("채널", "카카오스토리");
                        break;
                    case "BAND에 공유":
                        ShareHelper.shareBand(getActivity(), content, url);
                        a.put("채널", "밴드");
                        break;
                    case "Facebook에 공유":
                        ShareHelper.shareFacebook(getActivity(), content, url);
                        a.put("채널", "페이스북");
                        break;
                }
                addEvent("공유하기", a);
            }

            @Override
            public void onError(final ErrorMessage errorMessage) {
                ToastUtils.showInBottom(getContext(), "정보를 불러올 수 없습니다.");
            }
        });
    }

    /**
     * Passes the whole profile to the chat share helper and logs a share event under that channel.
     */
    public void shareKakaoTalk() {
        ShareHelper.kakaoLinkV2Musicroom(getActivity(), musicRoomProfileDto);
        final HashMap<String, Object> a = new HashMap<>();
        a.put("유입", getCurrentPageName());
        a.put("채널", "카카오톡");
        a.put("콘텐츠", "뮤직룸");
        addEvent("공유하기", a);
    }

    /**
     * Builds the icon file from the room image on a background thread. Then, on the UI thread, it
     * requests a pinned shortcut that opens the app at this room's deep link. Any exception in
     * that second step, such as a missing launch intent or bitmap, is logged and no shortcut is
     * requested.
     */
    public void makeShortcut() {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return CommonUtils.makeIcon(getActivity(), musicRoomProfileDto.getImageUrl());
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                String iconPath = task.getResult();
                try {
                    Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(MusicApplication.getInstance().getApplicationContext().getPackageName());
                    launchIntent.setData(Uri.parse("kakaomusic://app/musicroom?mrId=" + musicRoomProfileDto.getMrId()));
                    // These flags start a fresh task and clear the existing one, so opening the
                    // shortcut lands directly on the linked room.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
                    // The shortcut id joins the package name and mrId, giving each room its own
                    // id. The label is the owner's nickname, and the icon is scaled to 128×128.
                    ShortcutManagerCompat.requestPinShortcut(getContext(),
                            new ShortcutInfoCompat.Builder(getContext(), MusicApplication.getInstance().getApplicationContext().getPackageName() + musicRoomProfileDto.getMrId())
                                    .setLongLabel(musicRoomProfileDto.getNickName())
                                    .setShortLabel(musicRoomProfileDto.getNickName())
                                    .setIntent(launchIntent)
                                    .setIcon(IconCompat.createWithBitmap(Bitmap.createScaledBitmap(bitmap, 128, 128, true)))
                                    .build(), null);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                return null;
            }
        }, BackgroundExecutor.uiThreadExecutor);
    }

    /**
     * Returns when no profile is loaded. Otherwise it offers a song gift or a pass gift, both
     * addressed to a one-member recipient list built from the profile.
     */
    public void gift() {
        if (musicRoomProfileDto == null) {
            return;
        }
        if (!"N".equals(musicRoomProfileDto.getType()) && !"S".equals(musicRoomProfileDto.getType())) {
            "B".equals(musicRoomProfileDto.getType());
        }

        String[] items;
        items = new String[]{"음악 선물하기", "이용권 선물하기"};


        SelectSlideDialogFragment.showDialog(getFragmentManager(), items, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
            @Override
            public void onClick(final int position) {
                ArrayList<MemberSimpleDto> memberSimpleDtoList = new ArrayList<>();

                MemberSimpleDto simpleDto = new MemberSimpleDto();
                simpleDto.setMemberId(musicRoomProfileDto.getMemberId());
                simpleDto.setImageUrl(musicRoomProfileDto.getImageUrl());
                simpleDto.setNickName(musicRoomProfileDto.getNickName());
                simpleDto.setMrId(musicRoomProfileDto.getMrId());
                simpleDto.setDefaultMraId(musicRoomProfileDto.getDefaultMraId());
                memberSimpleDtoList.add(simpleDto);

                MemberSimple memberSimple = new MemberSimple();
                memberSimple.setMemberSimpleDtoList(memberSimpleDtoList);
                // Position 0 opens song selection. Position 1 records the current page for payment
                // analytics and launches the in-app purchase screen, but only while the activity
                // is present.
                switch (position) {
                    case 0:
                        FragmentNavigator.pushFragment(getActivity(), GiftSongSelectFragment.newInstance(memberSimple), "GiftSongSelectFragment", false);
                        break;
                    case 1:
                        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                            SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
                            ActivityLauncher.launchInAppPurchaseActivity(getActivity(), false, true, memberSimple);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Null until the action bar view is bound.
     */
    @Override
    public View getRequestFocusView() {
        return actionBarCustomLayout == null ? null : actionBarCustomLayout.getBackBtn();
    }

    /**
     * Uses tab index 0, no feedback or impression id, not from a new friend, and no forced
     * refresh.
     */
    public static MusicroomFragment newInstance(long mrId, boolean fromTab) {
        return newInstance(mrId, fromTab, 0, null, null);
    }

    public static MusicroomFragment newInstance(long mrId, boolean fromTab, int tabIndex, String s2ImpressionId, RecommendS2graphFeedback s2graphFeedback) {
        return newInstance(mrId, fromTab, tabIndex, s2ImpressionId, s2graphFeedback, false, false);

    }

    public static MusicroomFragment newInstance(long mrId, boolean fromTab, int tabIndex, String s2ImpressionId, RecommendS2graphFeedback s2graphFeedback, boolean fromNewFriend, boolean withRefresh) {
        MusicroomFragment fragment = new MusicroomFragment();
        Bundle data = new Bundle();
        data.putLong("key.mrId", mrId);
        data.putBoolean("key.fromTab", fromTab);
        data.putBoolean("key.from.new.friend", fromNewFriend);
        data.putInt("key.tab.index", tabIndex);
        data.putBoolean("key.refresh", withRefresh);
        // Only one of the impression id and the feedback is stored; onViewCreated rebuilds
        // feedback from the id when feedback is absent.
        if (s2graphFeedback == null) {
            data.putString("key.s2ImpressionId", s2ImpressionId);
        } else {
            data.putParcelable("key.s2graphFeedback", s2graphFeedback);
        }
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * Lets loadMusicroom callers continue after the detail request; the more button proceeds only
     * on true.
     */
    public interface BooleanResultCallback {
        void onResult(boolean result);
    }

    /**
     * Profile, background image, wish-list and album changes all call onUpdateMusicroom, which
     * replaces the detail without clearing the track list.
     */
    @Subscribe
    public void onUpdateProfileImage(ProfileImageUpdateEvent event) {
        onUpdateMusicroom();
    }

    @Subscribe
    public void onUpdateProfileImage(ProfileImageChangedEvent event) {
        onUpdateMusicroom();
    }

    @Subscribe
    public void onUpdateProfileBackgroundImage(ProfileBackgroundImageChangedEvent event) {
        onUpdateMusicroom();
    }

    /**
     * Handles only object type 2. A count of −1 or a null like flag leaves that field unchanged.
     * Every trackList entry with the matching btId is updated, and the event then goes on to
     * onReceiveEvent.
     */
    @Subscribe
    public void onStatViewUpdate(final LikeCountEvent event) {
        if (event.objType != 2) {
            return;
        }
        if (trackList != null) {
            for (BgmTrackDto x : trackList) {
                if (x.getBtId().equals(event.objId)) {
                    if (event.commentCount > -1) {
                        x.setCommentCount(event.commentCount);
                    }
                    if (event.likeCount > -1) {
                        x.setLikeCount(event.likeCount);
                    }
                    if (event.isLike != null) {
                        x.setLikeYn(event.isLike ? "Y" : "N");
                    }
                }
            }
        }
        onReceiveEvent(event);
    }

    /**
     * Copies like state onto the adapter row at the given position only when that row is still a
     * track with the same btId, then redraws just that row.
     */
    @Subscribe
    public void OnUpdateMusicroomSongItem(TrackSelectedEvent trackSelectedEvent) {
        int position = trackSelectedEvent.adapterPosition;
        BgmTrackDto bgmTrackDto = trackSelectedEvent.bgmTrackDto;
        if (position >= 0 && bgmTrackDto != null) {
            if (trackAdapter != null && trackAdapter.getItemCount() > position) {
                if (trackAdapter.getItem(position) != null && trackAdapter.getItem(position) instanceof BgmTrackDto) {
                    BgmTrackDto item = (BgmTrackDto) trackAdapter.getItem(position);
                    if (bgmTrackDto.getBtId() != null && item.getBtId() != null) {
                        if (bgmTrackDto.getBtId().equals(item.getBtId())) {
                            item.setLikeYn(bgmTrackDto.getLikeYn());
                            item.setLikeCount(bgmTrackDto.getLikeCount());
                            trackAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores positions out of range and rows that no longer hold the same track. With isUpdateBgm
     * the full track is fetched again; otherwise only the status is set and the row redrawn.
     */
    @Subscribe
    public void OnUpdateBgmStory(final BgmTrackPosition trackPosition) {
        int position = trackPosition.position;
        long btId = trackPosition.btId;
        String status = trackPosition.status;
        boolean isUpdateBgm = trackPosition.isUpdateBgm;
        if (position < 0) {
            return;
        }

        if (trackAdapter == null || trackAdapter.getItemCount() <= position) {
            return;
        }

        final RecyclerItemTypeProvider itemForPosition = trackAdapter.getItem(position);
        if (itemForPosition == null) {
            return;
        }

        if (itemForPosition instanceof BgmTrackDto) {
            BgmTrackDto item = (BgmTrackDto) itemForPosition;
            if (item.getBtId().equals(btId)) {
                if (isUpdateBgm) {
                    ApiClient.API().getBgmDetail(btId, "N").enqueue(new ApiCallback<BgmTrackDto>(this) {

                        @Override
                        public void onSuccess(BgmTrackDto data) {
                            // The list may change while the request runs, so the position and btId
                            // are checked again before the row is swapped.
                            if (trackAdapter.getItemCount() <= trackPosition.position
                                    || !(trackAdapter.getItem(trackPosition.position) instanceof BgmTrackDto)
                                    || !((BgmTrackDto) trackAdapter.getItem(trackPosition.position)).getBtId().equals(trackPosition.btId)) {
                                return;
                            }
                            // The row is replaced by removing and re-adding at the same position.
                            // The old item's listener image list is carried over and the own-room
                            // flag is recomputed.
                            data.setListenerImageUrlList(((BgmTrackDto) trackAdapter.remove(trackPosition.position)).getListenerImageUrlList());
                            data.setIsMyMusicroom(musicRoomProfileDto.getMrId().equals(currentMrId));
                            trackAdapter.add(trackPosition.position, data);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            if (getContext() != null) {
                                ToastUtils.showInBottom(getContext(), errorMessage.toString());
                            }
                        }
                    });
                } else {
                    item.setStatus(status);
                    trackAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Removes the row only when the position is in range and still holds the deleted btId.
     */
    @Subscribe
    public void OnBgmDelete(PositionBtIdEvent positionBtIdEvent) {

        int position = positionBtIdEvent.position;
        long btId = positionBtIdEvent.btId;

        if (position < 0) {
            return;
        }

        if (trackAdapter == null || trackAdapter.getItemCount() <= position) {
            return;
        }

        final RecyclerItemTypeProvider itemForPosition = trackAdapter.getItem(position);
        if (itemForPosition == null) {
            return;
        }

        if (itemForPosition instanceof BgmTrackDto) {
            BgmTrackDto item = (BgmTrackDto) itemForPosition;
            if (item.getBtId().equals(btId)) {
                trackAdapter.remove(position);
            }
        }
    }

    /**
     * Friend status changes go straight to the common event path.
     */
    @Subscribe
    public void onMusicroomFriendStatusUpdate(final FriendEvent e) {
        onReceiveEvent(e);
    }

    /**
     * Opens the same more menu as the action-bar button, using the loaded profile's member id for
     * the block check.
     */
    @Subscribe
    public void onMusicroomOption(final MusicroomOptionEvent e) {
        checkUnfriend(musicRoomProfileDto.getMemberId(), new StringResultListener() {
            @Override
            public void onResult(final String selectedName) {
                onClickMusicroomMore(null, selectedName);
            }
        });
    }

    /**
     * Redraws the rows without a request when the event names this room, or the own room when this
     * is the own room.
     */
    @Subscribe
    public void onUpdateMusicroomWithoutData(final MusicRoomIdEvent e) {
        if (e.mrId == this.mrId || (isOwnMusicroom && e.mrId == currentMrId)) {
            trackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only success or failure of the check matters. Success yields the unblock label and any error
     * yields the block label, so a failed request also leads to the block option.
     */
    public static void checkUnfriend(final long memberId, final StringResultListener callback) {

        ApiClient.API().unfriendCheck(memberId).enqueue(new ApiCallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onResult("차단");
            }

            @Override
            public void onSuccess(Object data) {
                callback.onResult("차단 해제");
            }
        });
    }


    /**
     * Created in onViewCreated and used by every list update and bus handler.
     */
    public ItemAdapter trackAdapter;

    public int tabIndex;
    public int hashSeed;
    public int randomSeed;

    public int nowPlayingCount = 0;

    public int getNowPlayingCount() {
        return nowPlayingCount;
    }

    public String s2ImpressionId;
    /**
     * Paging cursor: the btId of the last added track, with 0 meaning the first page. While it is
     * 0, onTrackListLoaded replaces trackList instead of appending to it.
     */
    public long lastTrackItemId;

    /**
     * Recommendation feedback sent with every room request; onViewCreated builds one when the
     * arguments carried only an impression id.
     */
    public RecommendS2graphFeedback s2graphFeedback;


    @Subscribe
    public void onUpdateWishList(WishListUpdateEvent wishListUpdateEvent) {
        onUpdateMusicroom();
    }

    /**
     * A track status change forces a full refreshing reload rather than the in-place detail
     * update.
     */
    @Subscribe
    public void onUpdateMusicroomSonglist(BtStatusEvent btStatusEvent) {
        loadMusicroom(true, null);
    }

    @Subscribe
    public void onUpdateMusicroomAlbumlist(AlbumListUpdateEvent albumListUpdateEvent) {
        onUpdateMusicroom();
    }

    /**
     * Sends the same room request as loadMusicroom, but with "Y" and without resetting paging or
     * the current detail. The result is kept only if it has a profile with a member id, after
     * which every row is redrawn. Errors are only logged.
     */
    public void onUpdateMusicroom() {

        ApiClient.API().musicroom(isOwnMusicroom ? currentMrId : mrId, s2graphFeedback.getS2ImpressionId(), s2graphFeedback.getMetaKey(), s2graphFeedback.getWhere(), s2graphFeedback.getLabel(), "Y").enqueue(new ApiCallback<MusicRoomDetailDto>(this) {

            @Override
            public void onSuccess(final MusicRoomDetailDto musicRoomDetailDto) {
                if (musicRoomDetailDto != null && musicRoomDetailDto.getMusicRoomProfile() != null && musicRoomDetailDto.getMusicRoomProfile().getMemberId() != null) {
                    MusicroomFragment.this.musicRoomDetailDto = musicRoomDetailDto;
                    trackAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(final ErrorMessage errorMessage) {
                Logger2.error(errorMessage.getStackTrace());
            }
        });
    }

    /**
     * Scrolls back to the top only for tab index 2.
     */
    @Subscribe
    public void onScrollTop(TabIndexHolder tabIndexHolder) {
        if (tabIndexHolder.tabIndex == 2) {
            recyclerContainer.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Consumes the pending flag when the tab is selected. While the preference still allows it,
     * the popup is scheduled two seconds later; earlier posts are removed first so at most one
     * stays queued.
     */
    @Subscribe
    public void onTabSelectedMusicroom(TabSelectedEvent event) {
        if (freeBgmPopupPending) {
            freeBgmPopupPending = false;
            if (PreferenceStore.getInstance().isShowFreeBgmListPopup()) {
                freeBgmPopupHandler.removeCallbacks(freeBgmPopupRunnable);
                freeBgmPopupHandler.postDelayed(freeBgmPopupRunnable, 2000);
            }
        }
    }

}
