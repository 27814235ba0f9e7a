/*
 * Runs the app's main screen: a tabbed ViewPager (four pages when CommonUtils.isOverGingerBread()
 * is true, otherwise a single FeedFragment), a sliding-up player panel with a mini player, a side
 * drawer, a slide-up purchase context menu and a slide-up alert bar. Requests from other screens
 * arrive either as Otto bus events handled by the @Subscribe methods or through
 * onRequestFragmentContainer. That method maps a FragmentTarget and an optional Bundle onto a
 * fragment pushed into the main or full-screen container, sometimes only after an API call
 * returns. Playback lives in the PlaybackManager, PlaylistManager and CastPlayerHelper singletons:
 * the activity forwards mini-player clicks to them and refreshes the mini player when they post
 * events. Shared flags live in SessionState, PreferenceStore and GiftState. Bus registration in
 * onCreate is paired with unregistration in onDestroy, and the cast session listener is added in
 * onStart and removed in onStop.
 */
package com.kakao.music;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.common.layout.EditMenuLayout;
import com.kakao.music.common.layout.HomeViewPager;
import com.kakao.music.common.layout.MiniPlayerLayout;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.common.layout.reactioneffectview.ReactionEffectView;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.dialog.CommentMenuListener;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.friends.FriendDetailMainFragment;
import com.kakao.music.friends.notification.FriendsNotificationMainFragment;
import com.kakao.music.hashtag.HashTagDetailFragment;
import com.kakao.music.hashtag.TodaysHashTagFragment;
import com.kakao.music.home.BgmLikeMemberListFragment;
import com.kakao.music.home.BgmVisitorListFragment;
import com.kakao.music.home.BoardDetailFragment;
import com.kakao.music.home.CommentAbstractFragment;
import com.kakao.music.home.DetailAlbumListFragment;
import com.kakao.music.home.DetailArtistListFragment;
import com.kakao.music.home.DetailLikeMemberListFragment;
import com.kakao.music.home.DetailPlaylistListFragment;
import com.kakao.music.home.ListenHistoryPagerFragment;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.home.MusicroomMyDetailFragment;
import com.kakao.music.home.MusicroomNoEntryFragment;
import com.kakao.music.home.MyCommentListFragment;
import com.kakao.music.home.PickArtistRankDetailFragment;
import com.kakao.music.home.PickStoryListFragment;
import com.kakao.music.home.StoreDetailCommentFragment;
import com.kakao.music.home.tabfragment.feed.FeedFromMemberListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.likes.LikeMusicRoomMainFragment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.myalbum.MyAlbumEditFragment;
import com.kakao.music.myalbum.MyAlbumListFragment;
import com.kakao.music.onair.OnairPagerFragment;
import com.kakao.music.onair.RadioTvChannelListFragment;
import com.kakao.music.onair.RadioTvDetailFragment;
import com.kakao.music.onair.RadioTvPagerFragment;
import com.kakao.music.payment.GiftListMainFragment;
import com.kakao.music.payment.GiftSuccessDialogFragment;
import com.kakao.music.payment.GiftTargetFragment;
import com.kakao.music.player.PlayerFragment;
import com.kakao.music.playlist.PlayListDialogFragment;
import com.kakao.music.recommend.RecommendMainFragment;
import com.kakao.music.recommend.RecommendMusicroomListFragment;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.setting.SettingBizInfoDetailFragment;
import com.kakao.music.setting.SettingSubAccountFragment;
import com.kakao.music.setting.SettingSubCSFragment;
import com.kakao.music.special.SpecialFragment;
import com.kakao.music.store.NewestPagerFragment;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.store.Top100PagerFragment;
import com.kakao.music.theme.GenreFragment;
import com.kakao.music.theme.ThemeGenreAlbumListFragment;
import com.kakao.music.theme.ThemeGenrePagerFragment;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.track.TrackFragment;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.AlarmScheduler;
import com.kakao.music.util.BadgeCountUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicActivityUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.video.KakaoTvProgramListFragment;
import com.kakao.music.video.VideoFragment;
import com.kakao.music.webview.AdViewerFragment;
import com.kakao.music.webview.BrowserFragment;

import app.account.PreferenceStore;
import app.base.UserAgent;
import com.squareup.otto.Subscribe;
import app.dialog.ProgressDialogFragment;
import app.event.ActionTimestamp;
import app.event.TorbeTroAlertEvent;
import app.event.ApiCallEvent;
import app.event.BtStatusEvent;
import app.event.CloseMiniAlertEvent;
import app.event.CommentMenuInfo;
import app.event.CommonIdListEvent;
import app.event.CountHolder;
import app.event.DismissDialogEvent;
import app.event.EmptyMarkerMu;
import app.event.EmptyMarkerOmicron;
import app.event.ErrorEvent;
import app.event.EventBusHolder;
import app.event.FreeTrackFlag;
import app.event.GiftPaymentSuccessEvent;
import app.event.HideContextMenuEvent;
import app.event.HideInputMethodEvent;
import app.event.IntentEvent;
import app.event.ItemTypeEvent;
import app.event.KinsightEvent;
import app.event.LoadingState;
import app.event.MessageHolder;
import app.event.ModeHolder;
import app.event.MusicroomOptionEvent;
import app.event.MusicroomTabEvent;
import app.event.MyNotiCountInfo;
import app.event.NextStepEvent;
import app.event.NextTrackEvent;
import app.event.OpenedEvent;
import app.event.PagerChangeEvent;
import app.event.PlayListUpdateEvent;
import app.event.PlaybackCompleteEvent;
import app.event.PlaySongEvent;
import app.event.PlayerExpandedEvent;
import app.event.PlayingPermission;
import app.event.ResumeListenerEvent;
import app.event.SendLogEvent;
import app.event.StopForegroundEvent;
import app.event.StoppingEvent;
import app.event.StreamingAlertEvent;
import app.event.TabIndexEvent;
import app.event.TabIndexHolder;
import app.event.TimeStampEvent;
import app.event.TrackSourceHolder;
import app.event.EmptyMarkerNu;
import app.event.YoutubeFullscreenEvent;
import app.gift.GiftState;
import executor.IdleDispatcher;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import app.mention.TabPagerAdapter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.TorbeTroManager;
import app.navigation.Analytics;
import app.navigation.DummyFragment;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.pick.MusicStoreFragment;
import app.pick.PickFragment;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;
import app.purchase.PurchaseInfoFragment;
import crash.CrashReporter;
import app.urlscheme.UrlSchemeHandler;
import com.nineoldandroids.view.ViewHelper;
import contract.PermissionRequestContract;
import direction.Direction;
import feed.FeedFragment;
import recommend.LaunchSource;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 메인액티비티
 */
public class MusicActivity extends AbstractActivity {

    @BindView(R.id.hamburger)
    View hamburger;

    @BindView(R.id.search)
    View searchIcon;

    @BindView(R.id.img_noti_friends)
    View notiIcon;

    @BindView(R.id.img_noti_friends_new)
    View notiNewIcon;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.txt_tab_action_title)
    TextView actionTitleTxt;

    @BindView(R.id.home_pager)
    HomeViewPager pager;
    /**
     * Stays null until the idle task posted from onCreate builds it, and is built only on the
     * isOverGingerBread branch, so any code that reads it must run after that task.
     */
    public MusicPagerAdapter pagerAdapter;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    @BindView(R.id.mini_player_container)
    FrameLayout miniPlayerContainer;

    @BindView(R.id.mini_player)
    MiniPlayerLayout miniPlayerLayout;

    @BindView(R.id.stub_alert)
    ViewStub stubAlert;
    /**
     * Null until showAlert inflates stubAlert for the first time; after that the same view is
     * reused for every alert, and the close and action handlers slide this view down.
     */
    public View alertView;

    @BindView(R.id.layout_main_title)
    View mainTitleView;

    @BindView(R.id.reactionEffectView)
    ReactionEffectView reactionEffectView;

    @BindView(R.id.layout_new_user_banner)
    View guideBannerForNewUserLayout;

    @BindView(R.id.player_null_img)
    View playerNullImg;

    @BindView(R.id.gift_info)
    TextView giftInfo;

    @BindView(R.id.song_play)
    TextView songPlay;

    @BindView(R.id.song_add)
    TextView songAdd;

    @BindView(R.id.song_context)
    LinearLayout songContext;

    @BindView(R.id.song_wish)
    TextView songWish;

    @BindView(R.id.song_buy)
    TextView songBuy;

    @BindView(R.id.song_gift)
    TextView songGift;

    @BindView(R.id.single_song_buy)
    TextView singleSongBuy;

    @BindView(R.id.edit_menu)
    EditMenuLayout editMenu;

    @BindView(R.id.ginger_content_layout)
    View gingerContentLayout;

    @BindView(R.id.musicroom_option)
    View musicroomOption;

    @BindView(R.id.img_feed_beta)
    View feedBetaIconView;

    /**
     * Both dialogs are built lazily by onLongTermPlayAlert and onStreamingAlert and then kept, so
     * repeated events reuse one instance and the isShowing check stops a second copy from
     * stacking.
     */
    public AlertDialog longTermPlayAlertDialog;
    public AlertDialog streamingAlertDialog;

    /**
     * 네비게이션 DrawerLayout
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * 광고 무시 여부
     */
    public boolean isIgnoreAd;

    /**
     * Holds the animation most recently started by animateTabsMargin; each call replaces it.
     */
    public AlbumSlideAnimation tabAnimation;

    /**
     * Time in milliseconds of the back press that last showed the exit toast; onBackPressed
     * compares the next press with this value plus 2000.
     */
    public long lastBackPressTime;

    /**
     * The tab click listener compares a clicked position with this value to detect a reselect.
     * onConfigurationChanged saves it and restores the pager to it.
     */
    public int currentTabIndex = ZERO_INDEX;

    public static final int ZERO_INDEX = 0;

    /**
     * Reused buffer that getMetrics fills in onCreate and onConfigurationChanged; only widthPixels
     * is read from it.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // 1: 위 방향 스크롤, 2: 아래 방향 스크롤(dy > 0)
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Passed under three request keys to the friends notification screen by onClickFriendNoti;
     * each is 0 until assigned.
     */
    public long latestMyNewsId;
    public long latestFriendNewsId;
    public long latestEventNewsId;

    /**
     * 컨텍스트 메뉴 팝업 타임 스탬프
     */
    public long contextTimeStamp;

    /**
     * 컨텍스트 메뉴 노출 여부
     */
    public boolean isContextMenuShown;

    /**
     * 무료곡 컨텍스트 여부
     */
    public boolean isFreeTrackContext;

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    /**
     * One listener instance drives both the mini player and the PlayerFragment created in
     * onCreate, so the collapsed and expanded controls make the same PlaybackManager and
     * CastPlayerHelper calls.
     */
    public MiniPlayerLayout.PlayerControlListener miniPlayerControllerListener = new MiniPlayerLayout.PlayerControlListener() {
        @Override
        public void onClickPrev() {
        }

        @Override
        public void onClickNext() {

            // When playback was halted by a stop action, Next only advances the playlist and posts
            // refresh events, and it starts sound again only when the cast helper reports a REMOTE
            // location. In every other case startPlayingNextSong moves to the next track and plays
            // it.
            if (!PlaybackManager.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {

                PlaybackManager.getInstance().moveToNextSong();

                // These three events let subscribers redraw for the new current song; this
                // activity's own onPagerChange and onUpdatePlayList refresh the mini player from
                // them.
                EventBusHolder.getInstance().post(new PlayListUpdateEvent());
                EventBusHolder.getInstance().post(new PagerChangeEvent());

                EventBusHolder.getInstance().post(new NextTrackEvent());

                if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
                    PlaybackManager.getInstance().startPlayingToHandler();
                }


            } else {
                PlaybackManager.getInstance().startPlayingNextSong();
            }

        }

        @Override
        public void onClickPlay() {

            // With LOCAL playback the toggle decision uses PlaybackManager's state. With remote
            // playback it uses the cast helper's isPlaying, and both branches still go through
            // PlaybackManager to stop or start.
            if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.LOCAL) {

                if (!PlaybackManager.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {
                    SessionState.getInstance().setIsCloseTorbeTroAlert(false);
                    PlaybackManager.getInstance().startPlayingToHandler();

                } else {

                    PlaybackManager.getInstance().stopPlayingByUser();

                }

            } else {
                // 폰(local) -> tv(remote)
                if (CastPlayerHelper.Companion.getInstance().isPlaying()) {

                    PlaybackManager.getInstance().stopPlayingByUser();

                    // Marks the remote stop as user-initiated; the start branch below sets the
                    // flag back to false.
                    CastPlayerHelper.Companion.getInstance().setUseRemoteStopAction(true);

                } else {

                    SessionState.getInstance().setIsCloseTorbeTroAlert(false);
                    PlaybackManager.getInstance().startPlayingToHandler();

                    CastPlayerHelper.Companion.getInstance().setUseRemoteStopAction(false);

                }

            }
        }

        @Override
        public void onClickView() {

            // Toggles the panel: an open panel (EXPANDED or ANCHORED, per playerIsOpened)
            // collapses, and any other state expands.
            if (mLayout != null) {
                if (playerIsOpened()) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        }

        @Override
        public void onClickPlayList() {
            PlayListDialogFragment.showDialog(getSupportFragmentManager());
        }

        @Override
        public void onClickStop() {
            PlaybackManager.getInstance().stopPlayingByUser();
        }

    };

    public final SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

            // Converts the slide offset into the mini player's alpha. For example, offset 0
            // (collapsed) gives 1 and the mini player is fully visible, offset 0.25 gives 0.75,
            // and offset 1 (expanded) gives 0, which also sets it to GONE.
            float transPos = Math.abs(1F - slideOffset);

            miniPlayerLayout.setVisibility(transPos > 0 ? View.VISIBLE : View.GONE);

            ViewHelper.setAlpha(miniPlayerLayout, transPos);
        }

        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {


            // Only COLLAPSED and EXPANDED change anything here; other states, such as ANCHORED,
            // fall through the switch and leave the drawer lock, status bar color and last-open
            // page as they were.
            switch (newState) {
                case COLLAPSED:
                    if (null != miniPlayerLayout) {
                        ViewHelper.setAlpha(miniPlayerLayout, 1F);
                        miniPlayerLayout.setVisibility(View.VISIBLE);
                    }

                    // The drawer is unlocked when the player is collapsed and locked closed when
                    // it is expanded, so a swipe over the open player cannot pull out the side
                    // menu.
                    setDrawerLockMode(false);
                    setStatusBarColor(getResources().
                            getColor(R.color.status_bar_default_color));

                    // Records in SessionState whether the player was last left collapsed or
                    // expanded.
                    SessionState.getInstance().putLastOpenPage("PLAYER_COLLAPSED");

                    break;
                case EXPANDED:
                    ViewHelper.setAlpha(miniPlayerLayout, 0F);
                    miniPlayerLayout.setVisibility(View.GONE);

                    setDrawerLockMode(true);

                    // Expanding the player also posts HideInputMethodEvent so that an open
                    // keyboard is dismissed, and announces PlayerExpandedEvent to other
                    // subscribers.
                    EventBusHolder.getInstance().post(new HideInputMethodEvent());
                    EventBusHolder.getInstance().post(new PlayerExpandedEvent());
                    SessionState.getInstance().putLastOpenPage("PLAYER_EXPANDED");
                    break;
            }
        }
    };

    /**
     * Collapses only when playerIsOpened() is true, so calling this on an already collapsed panel
     * starts no transition; onMakeMyAlbum and several routing cases depend on that.
     */
    @Override
    public void collapsePlayerFragment() {
        if (mLayout != null && playerIsOpened()) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Attached with tabs.setOnPageChangeListener in onCreate, and only on the isOverGingerBread
     * branch.
     */
    public final PageChangeListener tabPageChangeListener = new PageChangeListener(this);

    /**
     * Switching to a main tab first clears the whole back stack through popBackStackFragment, then
     * smooth-scrolls the pager and posts TabIndexHolder with the index. When withRefresh is true
     * it also posts BtStatusEvent.
     */
    public final void selectMainTab(int tabIndex, boolean withRefresh) {
        popBackStackFragment();
        pager.setCurrentItem(tabIndex, true);
        EventBusHolder.getInstance().post(new TabIndexHolder(tabIndex));
        if (withRefresh) {
            Logger2.e("clickMainMenu() musicroom withRefresh");
            EventBusHolder.getInstance().post(new BtStatusEvent());
        }
        // Runs after the pending layout so that the margin read is current. A negative top margin
        // means onScroll has pushed the tabs partly or fully off screen, and the animation brings
        // them back down into view.
        tabs.post(new Runnable() {

            @Override
            public void run() {

                if (tabs.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    int topMargin = ((ViewGroup.MarginLayoutParams) tabs.getLayoutParams()).topMargin;
                    if (topMargin < 0) {
                        animateTabsMargin(tabs, topMargin, true);
                    }
                }
            }
        });
    }

    /**
     * Builds an AlbumSlideAnimation from the direction flag, the current top margin and the view's
     * on-screen rectangle, and runs it for 200 ms. onScrollStateChanged passes true after
     * scrolling up and false after scrolling down.
     */
    public final void animateTabsMargin(View view, int topMargin, boolean isTopVisiblePosition) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        tabAnimation = new AlbumSlideAnimation(isTopVisiblePosition, topMargin, rect, view);
        tabAnimation.setDuration(200);

        // Stops any slide that is still running before the new one starts on the same view.
        view.clearAnimation();
        view.startAnimation(tabAnimation);
    }

    /**
     * 메인 ViewPager CurrentItem 포지션
     *
     * @return CurrentItem 포지션
     */
    public int getCurrentPosition() {

        // Returns 0 while the pager is not bound, so callers always get a valid tab index.
        if (pager == null) {
            return ZERO_INDEX;
        }
        return pager.getCurrentItem();
    }

    /**
     * 편집 메뉴 레이아웃을 초기화한 뒤 반환
     *
     * @return 편집 메뉴 레이아웃
     */
    public EditMenuLayout getEditMenuLayout() {
        // Each caller gets the single shared edit menu already cleared by clearView, so a call
        // discards whatever an earlier caller had put in it.
        editMenu.clearView();
        return editMenu;
    }

    public SlidingUpPanelLayout getSlidingUpPanelLayout() {
        return mLayout;
    }

    public boolean isShowContextMenu() {
        return isContextMenuShown;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the change runs on a later turn of
     * that loop instead of inside the caller's callback. Full screen locks the drawer closed and
     * hides the player's drag panel; leaving full screen unlocks the drawer and shows the panel
     * again.
     */
    @Override
    public void kakaoTvScreenChanged(final boolean isFullscreen) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setDrawerLockMode(isFullscreen);
                if (isFullscreen) {
                    getSlidingUpPanelLayout().hideDragPanel();
                } else {
                    getSlidingUpPanelLayout().showDragPanel();
                }
            }
        });
    }

    /**
     * Shows the API call log in the shared debug text view when that preference is on.
     * onKinsightDebugViewUpdate writes the same view, so whichever event arrives last decides the
     * text.
     */
    @Subscribe
    public void onAPIDebugViewUpdate(ApiCallEvent e) {
        if (kinsightLogView != null && PreferenceStore.getInstance().useAPILogView()) {
            kinsightLogView.setText(SessionState.getInstance().getAPICallEventList());
            kinsightLogView.setVisibility(PreferenceStore.getInstance().useAPILogView() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * onCreate's idle task and onResume call this with null. The event argument is never read, so
     * null is accepted.
     */
    @Subscribe
    public void onKinsightDebugViewUpdate(KinsightEvent e) {
        if (kinsightLogView != null && PreferenceStore.getInstance().useKinsightLogView()) {
            kinsightLogView.setText(SessionState.getInstance().getLastEventList());
            kinsightLogView.setVisibility(PreferenceStore.getInstance().useKinsightLogView() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.song_play, R.id.song_add, R.id.song_buy, R.id.song_gift, R.id.song_wish, R.id.single_song_buy})
    public void onClickContextControl(View v) {

        // In a free-track context only play and add pass; buy, single buy, gift and wish clicks
        // are dropped, which matches the dimmed alpha set by onContextMenuControl.
        if (isFreeTrackContext && (v.getId() == R.id.single_song_buy || v.getId() == R.id.song_buy || v.getId() == R.id.song_gift || v.getId() == R.id.song_wish)) {
            return;
        }

        // Purchase-type clicks record the current page name as the payment origin before the
        // action is posted.
        if (v.getId() == R.id.song_buy || v.getId() == R.id.song_gift || v.getId() == R.id.single_song_buy) {
            SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
        }


        // Posts the clicked view id together with the timestamp last stored by onShowContextMenu,
        // so that the action is paired with the most recent menu request.
        EventBusHolder.getInstance().post(new ActionTimestamp(contextTimeStamp, v.getId()));

    }

    @OnClick(R.id.gift_info)
    public void onClickGiftInfo(View v) {

        // The gift info bar posts the same id as the song_buy or song_gift button, depending on
        // GiftState.isMyBgmAdd(), which is the same flag onUpdateGiftSelectSongCount uses to
        // choose the bar's text.
        if (GiftState.getInstance().isMyBgmAdd()) {
            EventBusHolder.getInstance().post(new ActionTimestamp(contextTimeStamp, R.id.song_buy));
        } else {
            EventBusHolder.getInstance().post(new ActionTimestamp(contextTimeStamp, R.id.song_gift));
        }

    }

    @OnClick(R.id.hamburger)
    public void onClickHamburger() {
        // Toggles the drawer, and the analytics event is sent on every click, whether the drawer
        // was opened or closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        Analytics.getTracker()
                .trackEvent("사이드_열기_상단")
                .page(getCurrentPageName())
                .track();
    }

    @OnClick(R.id.search)
    public void onClickSearch() {
        // Pushes a new SearchFragment into the main container returned by
        // getFragmentContainerResId.
        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), SearchFragment.newInstance(), "SearchFragment", false);
    }

    @OnClick(R.id.img_noti_friends)
    public void onClickFriendNoti() {
        // Routes through onRequestFragmentContainer rather than pushing directly, so that the open
        // drawer is also closed; the three latest-news ids go in as request arguments.
        Bundle args = new Bundle();
        args.putLong("key.fragment.request.latestMyNews.id", this.latestMyNewsId);
        args.putLong("key.fragment.request.latestFriendNews.id", this.latestFriendNewsId);
        args.putLong("key.fragment.request.latestEventNews.id", this.latestEventNewsId);
        onRequestFragmentContainer(FragmentTarget.FRIENDS_NOTIFICATION_FRAGMENT, null, args);
    }

    @OnClick(R.id.musicroom_option)
    public void onClickMusicroomOption(View v) {

        EventBusHolder.getInstance().post(new MusicroomOptionEvent());

    }

    @Subscribe
    public void onCloseMiniAlert(CloseMiniAlertEvent e) {
        // Slides the alert bar down over 400 ms, with alertView passed as it is.
        ViewAnimationHelper.slideDownAnimation(getApplicationContext(), alertView, 400);
    }

    @Override
    public void onBackPressed() {

        // A back press is consumed by the first matching step: leaving video full screen, closing
        // an open drawer, handling an open player panel, showing the exit toast on an empty back
        // stack, hiding a showing comment panel at the top of the back stack, and finally the
        // default back handling.
        if (SessionState.getInstance().isYoutubeFullscreenMode()) {

            EventBusHolder.getInstance().post(new YoutubeFullscreenEvent());

        } else {

            // Runs before every later step, including a press that only closes the drawer.
            FragmentNavigator.setPrevFragmentSoftInputMode(getSupportFragmentManager());

            // 드로어가 열려있을 경우 닫힘
            if (null != drawerLayout && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return;
            }

            // While a fragment tagged "LyricsFragment" is attached, the player panel step below is
            // skipped entirely, and the press goes on to the back stack steps.
            ArrayList<Fragment> list = (ArrayList) getSupportFragmentManager().getFragments();

            boolean lyricsExist = false;

            if (list != null && !list.isEmpty()) {
                for (Fragment fragment : list) {

                    if (fragment != null) {
                        if (TextUtils.equals("LyricsFragment", fragment.getTag())) {
                            lyricsExist = true;
                            break;
                        }
                    }
                }

            }

            // Lyrics 프래그먼트가 없을 때만 플레이어 패널 처리
            if (!lyricsExist && (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED))) {
                // Inside the open panel, a visible lyrics view inside PlayerFragment gets onTab()
                // and panel touch is turned back on; otherwise the panel collapses. Either way the
                // press ends here.
                PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("PlayerFragment");
                if (playerFragment != null && playerFragment.getLyricsFragment() != null && playerFragment.getLyricsFragment().isVisible()) {
                    playerFragment.getLyricsFragment().onTab();
                    mLayout.setTouchEnabled(true);
                } else {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                return;
            }

            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

                // On an empty back stack the first press shows the exit toast and stores its time.
                // For example, with a press at 10000 ms and the next at 11500 ms, 11500 is not
                // greater than 12000, so the second press falls through to the later steps; a
                // press at 12500 ms would show the toast again.
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtils.showInBottom(this.getApplicationContext(), "뒤로 버튼을 한번 더 누르면 종료됩니다.");
                    return;
                }

            }

            // 이전 스크린 출력 시 레이아웃 변경을 위함
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                if (fm.getBackStackEntryCount() > 0) {
                    // The top back stack entry's name is looked up as a fragment tag, so this step
                    // only finds fragments that were added with their tag as the back stack name.
                    FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                    Fragment fragment = fm.findFragmentByTag(backEntry.getName());
                    if (fragment instanceof CommentAbstractFragment) {
                        CommentAbstractFragment frg = (CommentAbstractFragment) fragment;
                        if (frg.isShowing()) {
                            frg.hide();
                            return;
                        }
                    }
                }
            }

            // 백스택 처리
            super.onBackPressed();
        }

    }

    /**
     * 액션바 사용자 설정
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every @Subscribe method in this class depends on this registration, which onDestroy
        // undoes.
        EventBusHolder.getInstance().register(this);

        int statusBarDefaultColor = getResources().getColor(R.color.status_bar_default_color, getTheme());

        setStatusBarColor(statusBarDefaultColor);

        applyNightModeSystemUi(getResources().getConfiguration());

        // On API level 35 and later the window's decor background is also painted with the status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().getDecorView().setBackgroundColor(statusBarDefaultColor);
        }

        // installReferrer 값이 있으면 scheme 으로 넣어줌
        if (SessionState.getInstance().getInstallReferrer() != null) {
            getIntent().setData(Uri.parse(SessionState.getInstance().getInstallReferrer()));
            SessionState.getInstance().setInstallReferrer(null);
        }

        setContentView(R.layout.activity_main);
        // Every @BindView field stays null until this call, so nothing above this point may touch
        // those views.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.fragment_full_container).setVisibility(View.VISIBLE);
        reactionEffectView.setVisibility(View.VISIBLE);

        // APP 가동시 디스플레이 width 값을 저장
        if (displayMetrics != null) {
            if (getWindowManager() != null) {
                if (getWindowManager().getDefaultDisplay() != null) {

                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int width = displayMetrics.widthPixels;

                    // A width of 0 is never stored, so SessionState keeps its earlier value if the
                    // display reports nothing.
                    if (width != 0) {
                        SessionState.getInstance().setDisplayWidth(width);
                    }

                }
            }
        }

        // Reset before handleIntentExtras, which may call openSplashActivity; the guard in that
        // method then allows exactly one splash launch for this instance.
        isSplashOpened = false;

        // Intent Data
        handleIntentExtras();

        // The drawer toggle posts OpenedEvent(true) or OpenedEvent(false) to the bus. On open it
        // also tracks an analytics event with the back stack depth as page_count, and it catches
        // any exception so that a tracking failure only gets logged.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
                EventBusHolder.getInstance().post(new OpenedEvent(false));
            }

            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);

                EventBusHolder.getInstance().post(new OpenedEvent(true));
                try {

                    HashMap<String, String> crt = new HashMap<>();
                    crt.put("page_count", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));

                    Analytics.getTracker()
                            .trackEvent("사이드_열기_슬라이드")
                            .page(getPageName())
                            .customProps(crt)
                            .track();

                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

        // On the isOverGingerBread branch the search and notification icons, the tabs and the
        // pager are shown. Otherwise all four are hidden and gingerContentLayout is shown instead;
        // the idle task below fills it with a FeedFragment.
        searchIcon.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);
        notiIcon.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);

        // bringToFront moves the tabs and the title view to the end of their parents' child order,
        // so they draw above their siblings.
        tabs.bringToFront();
        mainTitleView.bringToFront();

        tabs.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);
        pager.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);
        gingerContentLayout.setVisibility(CommonUtils.isOverGingerBread() ? View.GONE : View.VISIBLE);

        if (CommonUtils.isOverGingerBread()) {
            // Selecting a tab that is already current reposts TabIndexHolder with the same index;
            // selecting another tab is left to tabPageChangeListener.
            tabs.setOnclickTabListener(new SlidingTabLayout.OnTabSelectListener() {
                @Override
                public void onSelectTab(int position) {
                    if (position == currentTabIndex) {
                        EventBusHolder.getInstance().post(new TabIndexHolder(position));
                    }
                }
            });
            // Each tab uses the tab_main layout with its icon in icon1, the selection indicator
            // color is set to 0, and tab widths are distributed evenly.
            tabs.setCustomIconTabView(R.layout.tab_main, android.R.id.icon1);
            tabs.setSelectedIndicatorColors(0);
            tabs.setDistributeEvenly(true);
            tabs.setOnPageChangeListener(tabPageChangeListener);
        }

        // 슬라이드패널
        mLayout.addPanelSlideListener(panelSlideListener);

        // The mini player shares its control listener with PlayerFragment and gets the placeholder
        // image view to show when there is nothing to play.
        miniPlayerLayout.setOnMiniPlayerControllerListener(miniPlayerControllerListener);
        miniPlayerLayout.setPlayerNullImg(playerNullImg);

        // Building the player fragment and the main pager is deferred until the main thread is
        // idle. Until then pagerAdapter is null and the player container is empty, and
        // commitAllowingStateLoss keeps a commit that lands after the state has been saved from
        // throwing.
        new IdleDispatcher().postIdle(new Runnable() {
            @Override
            public void run() {

                PlayerFragment playerFragment = (PlayerFragment) Fragment.instantiate(getApplicationContext(), PlayerFragment.class.getName());
                playerFragment.setMiniPlayerControllerListener(miniPlayerControllerListener);
                getSupportFragmentManager().beginTransaction().replace(R.id.player_container, playerFragment, "PlayerFragment").commitAllowingStateLoss();

                if (CommonUtils.isOverGingerBread()) {
                    actionTitleTxt.setText("PICK");

                    pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
                    // An offscreen limit of getCount() - 1 keeps every page alive; with the four
                    // main tabs this is 3.
                    pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                    pager.setAdapter(pagerAdapter);
                    // PageMargin 옵션 적용
                    pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
                    pager.setPageMarginDrawable(R.color.tab_background);
                    tabs.setViewPager(pager);
                    actionTitleTxt.setText(pagerAdapter.getText(0));

                    // Opens the tab stored as the main tab preference. The Pick page view is
                    // logged either when the stored code is "PICK" or when
                    // CommonUtils.tabCodeIndex maps the stored code to index 0.
                    if (!TextUtils.equals("PICK", PreferenceStore.getInstance().getMainTab())) {
                        pager.setCurrentItem(CommonUtils.tabCodeIndex(PreferenceStore.getInstance().getMainTab()));
                        if (CommonUtils.tabCodeIndex(PreferenceStore.getInstance().getMainTab()) == 0) {
                            addPageView("Pick_메인");
                        }
                    } else {
                        addPageView("Pick_메인");
                    }

                } else {
                    // 진저브레드 이하 버전

                    actionTitleTxt.setText("카카오뮤직");
                    FeedFragment feedFragment = (FeedFragment) Fragment.instantiate(getApplicationContext(), FeedFragment.class.getName());
                    getSupportFragmentManager().beginTransaction().replace(R.id.ginger_content_layout, feedFragment, "FeedFragment").commitAllowingStateLoss();
                }

                // Dialog 팝업 광고
                MusicActivityUtils.fullPopupAd(MusicActivity.this, isIgnoreAd);
                // Runs only after the pager exists, so the full-screen popup ad and the debug view
                // refresh see the finished layout; the isIgnoreAd field is passed to the ad check.
                onKinsightDebugViewUpdate(null);

            }
        });

        //스트리밍 사용권 체크
        ApiClient.API()
                .vouchers("STR_PERIOD")
                .enqueue(new ApiCallback<List<MyVoucherDto>>(this) {
                    // The loop stops at the first voucher whose status string equals "5" and
                    // stores true. An empty list, or a list with no such voucher, stores false and
                    // then sends the main screen analytics event.
                    @Override
                    public void onSuccess(List<MyVoucherDto> result) {
                        //사용권이 있는지 확인한다.
                        for (MyVoucherDto voucherDto : result) {
                            //스트리밍 사용권이 있을때 true
                            if (voucherDto.getStatus().equals("5")) {
                                PreferenceStore.getInstance().setUseStreamingTicket(true);
                                return;
                            }
                        }
                        //스트리밍 사용권이 하나도 없다면 false
                        PreferenceStore.getInstance().setUseStreamingTicket(false);
                        Analytics.getTracker()
                                .trackEvent("메인화면")
                                .page(getCurrentPageName())
                                .track();
                    }

                    // An error leaves the stored streaming-ticket preference as it was.
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                    }
                });

        // Initializes the gift state, tags crash reports with the member id and refreshes the
        // launcher badge count.
        GiftState.getInstance().init();

        CrashReporter.setMemberId();

        //뱃지 업데이트
        BadgeCountUtils.applyCount();

        // SendLogEvent is posted both here and in onDestroy.
        EventBusHolder.getInstance().post(new SendLogEvent());

        // Produces the fixed label "REAL-RELEASE " with a trailing space.
        CrashReporter.setAppBuildType("real".toUpperCase() + "-" + "release".toUpperCase() + " ");

        //피드 정책 적용 로그
        MusicActivityUtils.feedBlindKinsightLog(this);

        // check gms
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            //gms initialize for cast sender
            CastPlayerHelper.Companion.getInstance().init();
        }

        // On API level 33 and later the notification permission is requested if it is not yet
        // granted. The launcher is registered inside onCreate because AndroidX only allows
        // registerForActivityResult before the activity reaches STARTED; the result callback is
        // empty, so the answer is not acted on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityResultLauncher<String> requestNotificationPermissionLauncher =
                        registerForActivityResult(new PermissionRequestContract(), isGranted -> {
                        });

                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true whatever the superclass does with the menu.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {

        // Before the activity is torn down, the foreground playback notice is stopped only when
        // nothing is playing. The check uses PlaybackManager for LOCAL playback and the cast
        // helper otherwise, so playback that is still running keeps its foreground state.
        if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.LOCAL) {
            if (!PlaybackManager.getInstance().isPlaying()) {
                EventBusHolder.getInstance().post(new StopForegroundEvent());
            }

        } else {
            if (!CastPlayerHelper.Companion.getInstance().isPlaying()) {
                EventBusHolder.getInstance().post(new StopForegroundEvent());
            }

        }

        // The superclass teardown runs before the log flush event, the bus unregistration and the
        // intent cleanup.
        super.onDestroy();

        EventBusHolder.getInstance().post(new SendLogEvent());


        // After this no @Subscribe method here is called, so events posted later are not seen by
        // this activity.
        EventBusHolder.getInstance().unregister(this);

        // Clearing the intent data and the install referrer keeps a scheme URL from being
        // processed again by a later instance.
        getIntent().setData(null);

        SessionState.getInstance().setInstallReferrer(null);

        MusicActivityUtils.checkBackgroundPlayable(this, -1L, false);

    }

    /**
     * Chooses which context menu buttons are visible. Gift mode shows only the gift info bar,
     * onlyBuy shows only the single-buy button, and the default shows play, add, buy, wish and
     * gift. The call must come before the slide-up animation so that the menu slides in with the
     * right buttons.
     */
    public final void updateContextMenuButtons(boolean onlyBuy) {


        if (GiftState.getInstance().isGiftMode()) {
            // 선물 및 컨텍스트 구매
            giftInfo.setVisibility(View.VISIBLE);
            songPlay.setVisibility(View.GONE);
            songAdd.setVisibility(View.GONE);
            songBuy.setVisibility(View.GONE);
            songWish.setVisibility(View.GONE);
            songGift.setVisibility(View.GONE);
            singleSongBuy.setVisibility(View.GONE);
        } else {
            // 선물 및 컨텍스트 구매 해제
            if (onlyBuy) {
                // 단독판매 모드 화면
                giftInfo.setVisibility(View.GONE);
                songPlay.setVisibility(View.GONE);
                songAdd.setVisibility(View.GONE);
                songBuy.setVisibility(View.GONE);
                songWish.setVisibility(View.GONE);
                songGift.setVisibility(View.GONE);
                singleSongBuy.setVisibility(View.VISIBLE);
            } else {

                giftInfo.setVisibility(View.GONE);
                songPlay.setVisibility(View.VISIBLE);
                songAdd.setVisibility(View.VISIBLE);
                songBuy.setVisibility(View.VISIBLE);
                songWish.setVisibility(View.VISIBLE);
                songGift.setVisibility(View.VISIBLE);
                singleSongBuy.setVisibility(View.GONE);

            }

        }

        // On the older-platform branch the purchase, wish and gift buttons stay hidden whatever
        // mode was chosen above, which leaves gift info, play and add as the only buttons that can
        // show there.
        if (!CommonUtils.isOverGingerBread()) {

            songBuy.setVisibility(View.GONE);
            songWish.setVisibility(View.GONE);
            songGift.setVisibility(View.GONE);
            singleSongBuy.setVisibility(View.GONE);
        }

    }

    /**
     * Edit mode turns touch off on the sliding panel and leaving it turns touch back on;
     * onShowContextMenu and onHideContextMenu toggle the same touch flag.
     */
    @Subscribe
    public void onEditMenuClose(EmptyMarkerMu e) {
        // 편집 모드 해제
        mLayout.setTouchEnabled(true);
    }

    @Subscribe
    public void onEditMenuOpen(EmptyMarkerOmicron e) {
        // 편집 모드 진입
        mLayout.setTouchEnabled(false);
    }

    @Subscribe
    public void onGiftPaymentSuccess(GiftPaymentSuccessEvent e) {
        // Shows the gift success dialog after each GiftPaymentSuccessEvent.
        GiftSuccessDialogFragment.showDialog(getSupportFragmentManager());
    }

    @Subscribe
    public void onHideContextMenu(HideContextMenuEvent e) {

        // Hiding is a no-op when the menu is not shown, so duplicate hide events cause no second
        // slide-down animation.
        if (!isContextMenuShown) {
            return;
        }
        isContextMenuShown = false;

        mLayout.setTouchEnabled(true);

        updateContextMenuButtons(false);

        // Slides the menu down over 100 ms and restores full alpha on the three purchase buttons
        // that onContextMenuControl may have dimmed.
        ViewAnimationHelper.slideDownAnimation(this, songContext, 100);
        songBuy.setAlpha(1F);
        songWish.setAlpha(1F);
        songGift.setAlpha(1F);
    }

    @Subscribe
    public void onMakeMyAlbum(final CommonIdListEvent e) {
        // Dismisses open dialogs and collapses the player at once; the album edit screen, with id
        // 0 and an empty title, is pushed 200 ms later with the id list from the event.
        EventBusHolder.getInstance().post(new DismissDialogEvent(true));
        collapsePlayerFragment();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyAlbumEditFragment fragment = MyAlbumEditFragment.newInstance(0L, "", e.commonIdListDto);
                FragmentNavigator.pushFragment(MusicActivity.this, fragment, "MyAlbumEditFragment", false);
            }
        }, 200);
    }

    @Subscribe
    public void onMusicroomTitleClick(ItemTypeEvent e) {
        // Routes an item type event through onRequestFragmentContainer with no arguments, so only
        // cases that accept a null Bundle do anything.
        onRequestFragmentContainer(e.type, e.item, null);
    }

    /**
     * 컨텍스트 메뉴 갱신
     */
    @Subscribe
    public void onContextMenuControl(FreeTrackFlag event) {
        // A free track dims buy, wish and gift to alpha 0.2, and onClickContextControl then drops
        // clicks on them; any other track restores alpha 1.0.
        isFreeTrackContext = event.isFreeTrack;

        if (isFreeTrackContext) {
            songBuy.setAlpha(0.2f);
            songWish.setAlpha(0.2f);
            songGift.setAlpha(0.2f);
        } else {
            songBuy.setAlpha(1.0f);
            songWish.setAlpha(1.0f);
            songGift.setAlpha(1.0f);
        }
    }

    @Subscribe
    public void onTorbeTroAlert(TorbeTroAlertEvent e) {

        Logger2.e("DataManager.getInstance().isTicketAlertBlockOnce() : " + SessionState.getInstance().isTicketAlertBlockOnce());
        Logger2.e("DataManager.getInstance().isCloseTorbeTroAlert() : " + SessionState.getInstance().isCloseTorbeTroAlert());
        Logger2.e("DataManager.getInstance().isCloseTorbeTroAlertFromPlayList() : " + SessionState.getInstance().isCloseTorbeTroAlertFromPlayList());

        // Any of the three flags suppresses the alert. Setting isCloseTorbeTroAlert to true shows
        // it at most once, until onClickPlay clears the flag when playback starts.
        if (SessionState.getInstance().isTicketAlertBlockOnce() || SessionState.getInstance().isCloseTorbeTroAlert() || SessionState.getInstance().isCloseTorbeTroAlertFromPlayList()) {
            return;
        }

        SessionState.getInstance().setIsCloseTorbeTroAlert(true);

        showAlert("19세 미만 청취 불가곡은\n성인인증 후 이용 가능합니다.", "성인인증", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The alert button asks TorbeTroManager for the check and then slides the alert
                // down.
                TorbeTroManager.getInstance().requestCheckTorbeTro();

                ViewAnimationHelper.slideDownAnimation(getApplicationContext(), alertView, 400);
            }
        });
    }


    /**
     * 구매 팝업 출력 타임 스탬프
     */
    @Subscribe
    public void onShowContextMenu(TimeStampEvent e) {

        // The timestamp is always updated, even when the menu is already shown, so later button
        // clicks carry the newest timestamp; in that case the buttons are not rebuilt and onlyBuy
        // is ignored.
        contextTimeStamp = e.timeStamp;

        if (isContextMenuShown) {
            return;
        }
        isContextMenuShown = true;

        // Panel touch is turned off while the menu is up and turned back on by onHideContextMenu.
        mLayout.setTouchEnabled(false);

        updateContextMenuButtons(e.onlyBuy);

        ViewAnimationHelper.slideUpAnimation(this, songContext, 100);

    }

    /**
     * Pager changes, playlist updates, permission and prepared events, playback completion and
     * stopping each end in miniPlayerLayout.updateState().
     */
    @Subscribe
    public void onPagerChange(PagerChangeEvent e) {
        // 플레이어 업데이트
        miniPlayerLayout.updateState();
    }

    @Subscribe
    public void onPlaySong(PlaySongEvent event) {
        // Each PlaySongEvent passes the fragment manager to
        // MusicActivityUtils.checkOpenedMusicroom.
        MusicActivityUtils.checkOpenedMusicroom(getSupportFragmentManager(), this);
    }

    @Subscribe
    public void onCommentMore(CommentMenuInfo commentMenuInfo) {
        // Shows the comment's menu items in a slide dialog; the choice is handled by a
        // CommentMenuListener built from the same menu info.
        CommentMenuListener listener = new CommentMenuListener(commentMenuInfo);
        SelectSlideDialogFragment.showDialog(getSupportFragmentManager(), commentMenuInfo.menuList, -1, CommonUtils.getViewBackground(this), listener);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The display width is stored again after rotation, with the same rule as onCreate that a
        // width of 0 is skipped.
        super.onConfigurationChanged(newConfig);

        // APP 회전 해제시 display width 재저장
        if (displayMetrics != null) {
            if (getWindowManager() != null) {
                if (getWindowManager().getDefaultDisplay() != null) {

                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int width = displayMetrics.widthPixels;

                    if (width != 0) {
                        SessionState.getInstance().setDisplayWidth(width);
                    }
                }
            }
        }

        // 이번 탭이 어느 탭인지 저장
        final int tabIndex = currentTabIndex;
        // The tab index is captured before the pager jumps to page 0 without animation; 50 ms
        // later it is set back to that tab, also without animation.
        pager.setCurrentItem(0, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(tabIndex, false);
            }
        }, 50);
    }

    /**
     * Shows the slide-up alert bar with a message, a button title and a button action. The close
     * control slides the bar down. If the bar is already visible the call does nothing, so a
     * second alert is dropped, not queued.
     */
    public void showAlert(String msg, String btnTitle, View.OnClickListener listener) {


        if (stubAlert != null) {
            if (alertView == null) {
                // The stub is inflated only once. Because alertView is kept afterwards, the stub
                // is never inflated a second time, which a ViewStub does not allow.
                alertView = stubAlert.inflate();
            }
            if (alertView.getVisibility() != View.VISIBLE) {

                TextView message = (TextView) alertView.findViewById(R.id.message);
                TextView button = (TextView) alertView.findViewById(R.id.button_text);
                View close = alertView.findViewById(R.id.close);

                message.setText(msg);
                button.setText(btnTitle);
                button.setOnClickListener(listener);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewAnimationHelper.slideDownAnimation(getApplicationContext(), alertView, 400);
                    }
                });

                ViewAnimationHelper.slideUpAnimation(getApplicationContext(), alertView, 400);
            }
        }
    }

    /**
     * 플레이어 패널 열림 여부
     *
     * @return EXPANDED 또는 ANCHORED 상태이면 true
     */
    public boolean playerIsOpened() {

        // Returns true only for EXPANDED or ANCHORED. Any exception while reading the state, for
        // example from an unbound layout, is swallowed and reported as closed.
        boolean isOpend = false;
        try {
            if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                isOpend = true;
            }

        } catch (Exception e) {
        }

        return isOpend;
    }

    /**
     * 1분 미리듣기 안내 알림 출력
     */
    @Subscribe
    public void onTicketAlert(final TrackSourceHolder holder) {

        // A RESULT_CODE_CLIENT_CUSTOM result always tries to show. Any other result shows only
        // when the block-once flag is off; when the flag is on, that one alert is skipped and the
        // flag is cleared below. An empty description shows nothing and leaves the flag as it is.
        if ("RESULT_CODE_CLIENT_CUSTOM".equals(holder.trackSourceDto.getResultCode()) || !SessionState.getInstance().isTicketAlertBlockOnce()) {
            if (!TextUtils.isEmpty(holder.trackSourceDto.getResultDescription())) {


                // Logs the shown message with its line breaks replaced by spaces; the click
                // handler logs the chosen message the same way under the same event name.
                HashMap<String, Object> crt = new HashMap<>();
                crt.put("메시지 별 노출", holder.trackSourceDto.getResultDescription().replace("\n", " "));
                addEvent("1분 미리듣기 메시지 확인", crt);


                showAlert(holder.trackSourceDto.getResultDescription(), holder.trackSourceDto.getResultTargetTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HashMap<String, Object> crt = new HashMap<>();
                        crt.put("메시지 별 선택", holder.trackSourceDto.getResultDescription().replace("\n", " "));
                        addEvent("1분 미리듣기 메시지 확인", crt);

                        String url = holder.trackSourceDto.getResultTargetUrl();

                        // A null target URL only closes the alert.
                        if (url == null) {
                            ViewAnimationHelper.slideDownAnimation(getApplicationContext(), alertView, 400);
                            return;
                        }

                        if (url.startsWith("kakaomusic://")) {
                            // For app scheme URLs, only the part before "?" is lowercased and
                            // checked for a path ending in /recommendmusicroom. A matching URL
                            // that already has query parameters gets &referrer=toast appended; one
                            // without any gets ?referrer=toast.
                            if (url.toLowerCase().split("\\?")[0].endsWith("/recommendmusicroom")) {

                                Uri uri = Uri.parse(url);
                                Set<String> params = uri.getQueryParameterNames();
                                if (params != null && !params.isEmpty()) {
                                    url = url.concat("&referrer=toast");
                                } else {
                                    url = url.concat("?referrer=toast");
                                }
                            }

                            Intent intent = new Intent();

                            // A custom result code marks the scheme intent with pushYn=Y before it
                            // is handed to UrlSchemeHandler.
                            if ("RESULT_CODE_CLIENT_CUSTOM".equals(holder.trackSourceDto.getResultCode())) {
                                intent.putExtra("pushYn", "Y");
                            }


                            intent.setData(Uri.parse(url));
                            UrlSchemeHandler.processUrlScheme(MusicActivity.this, intent);


                        } else {

                            // Other URLs open in the payment web view, in full mode unless the
                            // URL's own pushYn query parameter equals "Y". An empty URL skips that
                            // check and stays in full mode.
                            boolean fullmode = true;

                            if (!TextUtils.isEmpty(url)) {
                                String pushYn = Uri.parse(url).getQueryParameter("pushYn");
                                if (pushYn != null && "Y".equals(pushYn)) {
                                    fullmode = false;
                                }
                            }

                            app.navigation.FragmentNavigator.openPaymentWebViewFragment(MusicActivity.this, url, "", fullmode);
                        }

                        ViewAnimationHelper.slideDownAnimation(getApplicationContext(), alertView, 400);
                    }
                });
            }
        } else {
            // Clears the one-shot block, so the next ticket alert that is not a custom result
            // shows normally.
            SessionState.getInstance().setTicketAlertBlockOnce(false);
        }
    }

    @Subscribe
    public void onToastMessage(MessageHolder holder) {
        // Empty or null messages are ignored; anything else is shown as a bottom toast.
        if (!TextUtils.isEmpty(holder.message)) {
            ToastUtils.showInBottom(getApplicationContext(), holder.message);
        }
    }

    @Subscribe
    public void onPlayButtonLoading(LoadingState loadingState) {

        // Forwards the loading flag to the mini player's play button; onResume later forces it
        // back to false.
        miniPlayerLayout.setLoading(loadingState.isLoading);

    }

    /**
     * 다른 디바이스 재생 알림 팝업 출력
     */
    @Subscribe
    public void onStreamingAlert(StreamingAlertEvent e) {

        // Built once with a single OK button and closable by touching outside; later events only
        // show the dialog again if it is not already on screen.
        if (null == streamingAlertDialog) {
            streamingAlertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setMessage("다른 디바이스에서 재생을 시도하여 현재 1분 미리듣기만 가능합니다.")
                    .setPositiveButton(getString(R.string.ok), new EmptyDialogClickListener()).create();
            streamingAlertDialog.setCanceledOnTouchOutside(true);
        }
        if (!streamingAlertDialog.isShowing()) {
            streamingAlertDialog.show();
        }
    }

    /**
     * 장시간 재생 팝업 출력
     */
    @Subscribe
    public void onLongTermPlayAlert(ResumeListenerEvent e) {

        // Built on the first event with a ResumeDialogClickListener made from that event, and
        // shown only when it is not already on screen.
        if (null == longTermPlayAlertDialog) {
            longTermPlayAlertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setMessage(R.string.player_error_514)
                    .setPositiveButton(getString(R.string.ok), new ResumeDialogClickListener(e)).create();
        }
        if (!longTermPlayAlertDialog.isShowing()) {
            longTermPlayAlertDialog.show();
        }
    }

    @Subscribe
    public void onTabMusicroomFragment(MusicroomTabEvent e) {
        // Index 2 is the "내 뮤직룸" page of the four-tab layout; the back stack is cleared and no
        // refresh event is posted.
        selectMainTab(2, false);
    }

    @Subscribe
    public void onUpdateGiftSelectSongCount(final CountHolder holder) {
        // The text is set 100 ms after the event, with the verb chosen by GiftState.isMyBgmAdd().
        // For example, a count of 3 out of purchase mode gives "3곡 선물".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GiftState.getInstance().isMyBgmAdd()) {
                    giftInfo.setText(holder.count + "곡 구매");
                } else {
                    giftInfo.setText(holder.count + "곡 선물");
                }
            }
        }, 100);
    }

    @Subscribe
    public void onUpdatePlayList(PlayListUpdateEvent event) {

        miniPlayerLayout.updateState();
    }

    @Subscribe
    public void onUpdateAlbumColor(EmptyMarkerNu e) {

        // The bar color defaults to color_primary_press and is replaced by the cached color for
        // the current track's album when SessionState has one. Nothing happens when there is no
        // current track or it has no album.
        TrackSimpleDto currentTrack = PlaylistManager.getInstance().getCurrentTrackDto();

        if (currentTrack != null && currentTrack.getAlbum() != null) {

            int color = ResourceUtils.getColor(R.color.color_primary_press);

            Integer brightColor = SessionState.getInstance().getBrightDownColorCache(currentTrack.getAlbum().getAlbumId());

            if (brightColor != null) {
                color = brightColor;
            }
            setMusicActivityBarColor(color);
        }
    }

    public void setMusicActivityBarColor(int color) {

    }


    @Subscribe
    public void onUpdateSongUiBeforePrepared(PlayingPermission e) {

        miniPlayerLayout.updateState();


    }

    @Subscribe
    public void onUpdateSongUiAfterPrepared(NextStepEvent e) {

        miniPlayerLayout.updateState();


    }

    @Subscribe
    public void onUpdatePlayInfo(PlaybackCompleteEvent e) {

        miniPlayerLayout.updateState();


    }

    /**
     * 회원정보 확인
     */
    @Override
    public final void onResume() {

        // Each resume checks membership, refreshes the mini player, checks coupons, refreshes the
        // debug view, clears the play button's loading state and checks alarm permission.
        super.onResume();

        MusicActivityUtils.checkKakaoMusicMember(this);

        if (miniPlayerLayout != null) {

            boolean isOpen = playerIsOpened();

            miniPlayerLayout.updateState();

            if (isOpen) {
                if (panelSlideListener != null && mLayout.getDragView() != null) {
                    // When the panel is already open, a slide offset of 1 is replayed, which gives
                    // the mini player alpha 0 and sets it to GONE, matching the expanded panel.
                    panelSlideListener.onPanelSlide(mLayout.getDragView(), 1);
                }
            }
        }

        // 쿠폰 확인
        MusicActivityUtils.couponCheck(this);

        onKinsightDebugViewUpdate(null);

        // This call has no null check, unlike the block above.
        miniPlayerLayout.setLoading(false);

        AlarmScheduler.checkAlarmPermission(this);

    }

    /**
     * Moves the tabs up or down with list scrolling by changing their top margin. scrollState
     * becomes 2 for dy > 0 and 1 otherwise, so a dy of 0 counts as upward.
     */
    public void onScroll(RecyclerView view, int dy) {
        if (dy > 0) {
            scrollState = 2;
        } else {
            scrollState = 1;
        }

        // Scrolling down only moves the tabs once the list's first item is no longer laid out, or
        // when the list is empty; scrolling up always moves them.
        if (scrollState != 2 || view.getAdapter().getItemCount() <= 0 || view.getLayoutManager().findViewByPosition(0) == null) {
            View tabsView = this.tabs;
            tabsView.clearAnimation();
            Rect rect = new Rect();
            tabsView.getGlobalVisibleRect(rect);
            if (tabsView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int topMargin = ((ViewGroup.MarginLayoutParams) tabsView.getLayoutParams()).topMargin;
                // Scrolling down subtracts dy while the tabs are not fully hidden. Scrolling up
                // adds |dy| while the margin is negative. For example, with a tab height of 120
                // and a margin of 0, dy 30 gives -30; dy -50 from there gives 20.
                if (scrollState == 2) {
                    if (Math.abs(topMargin) < rect.height()) {
                        topMargin -= dy;
                    }
                } else if (topMargin < 0) {
                    topMargin += Math.abs(dy);
                }
                // Clamps the result to the range from -height to 0. A margin of -150 with a height
                // of 120 becomes -120, and the 20 from the example above is stored as 0.
                if (Math.abs(topMargin) > rect.height()) {
                    topMargin = -rect.height();
                }
                ((ViewGroup.MarginLayoutParams) tabsView.getLayoutParams()).topMargin = topMargin <= 0 ? topMargin : 0;
                tabsView.requestLayout();
            }
        }
    }

    /**
     * When scrolling stops, the tabs are animated fully in after an upward scroll and fully out
     * after a downward one. A downward scroll with the first item still laid out returns early and
     * leaves the tabs as they are; an initial scrollState of 0 animates nothing.
     */
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (view.getAdapter().getItemCount() > 0) {
            View firstView = view.getLayoutManager().findViewByPosition(0);
            if (scrollState == 2 && firstView != null) {
                return;
            }
        }
        View tabsView = this.tabs;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            tabsView.getGlobalVisibleRect(new Rect());
            if (tabsView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int topMargin = ((ViewGroup.MarginLayoutParams) tabsView.getLayoutParams()).topMargin;
                if (scrollState == 1) {
                    animateTabsMargin(tabsView, topMargin, true);
                } else if (scrollState == 2) {
                    animateTabsMargin(tabsView, topMargin, false);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // The cast session listener is added here and removed in onStop, so cast session callbacks
        // are only received while the activity is started.
        super.onStart();
        CastPlayerHelper.Companion.getInstance().addSessionManagerListener();
    }

    @Subscribe
    public void onStartActivity(IntentEvent e) {
        // Any exception from startActivity, such as no activity matching the intent, is logged
        // instead of crashing.
        try {
            startActivity(e.intent);
        } catch (Exception ex) {
            Logger2.e(ex);
        }
    }

    @Subscribe
    public void onStopPlayerUIUpdate(StoppingEvent e) {


        miniPlayerLayout.updateState();
    }

    @Override
    public final void onStop() {
        super.onStop();
        CastPlayerHelper.Companion.getInstance().removeSessionManagerListener();

    }

    /**
     * 계정 인증 오류 시 로그아웃 후 알림 표시
     */
    @Subscribe
    public void onLogout(ErrorEvent msg) {

        // Starts the SDK logout with a LogoutErrorHandler built from the error event and shows an
        // account error dialog at once. Pressing OK relaunches the splash activity and finishes
        // this one.
        com.kakao.sdk.user.UserApiClient.getInstance().logout(new LogoutErrorHandler(msg));

        final AlertDialog.Builder Alert = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(getString(R.string.common_account_auth_error))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ActivityLauncher.launchSplashActivity(MusicActivity.this);
                        finish();
                    }
                });
        final AlertDialog alert = Alert.create();
        alert.show();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent must come first so that handleIntentExtras reads the new intent's extras and
        // data.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentExtras();
    }

    public void reactionEffect(int x, int y, int imgResId, Direction direction) {

        // Each call sets the direction, a 200 ms duration, an overshoot tension of 10 and the
        // image on the shared effect view before playing it at the given point.
        reactionEffectView.setDirection(direction);
        reactionEffectView.setDuration(200);
        reactionEffectView.setOvershootTension(10f);
        reactionEffectView.setEffectImgResourceId(imgResId);
        reactionEffectView.effect(x, y);
    }

    public boolean isSplashOpened = false;

    /**
     * The flag makes the splash launch happen at most once per activity instance.
     * handleIntentExtras can ask twice, for example with an empty account id and no token.
     */
    public void openSplashActivity() {

        if (!isSplashOpened) {

            isSplashOpened = true;
            ActivityLauncher.launchSplashActivity(this);
            finish();

        }

    }

    /**
     * true locks the drawer closed; false unlocks it.
     */
    public void setDrawerLockMode(boolean lock) {
        drawerLayout.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Subscribe
    public void setSindowSoftInputMode(final ModeHolder holder) {
        // Applies the requested soft input mode 200 ms later, on a Handler bound to the calling
        // thread's Looper.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().setSoftInputMode(holder.mode);
            }
        }, 200);
    }

    public void setSlideLayoutEnable(boolean enable) {
        // Turns drag and touch on or off for the sliding player panel.
        mLayout.setTouchEnabled(enable);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1000, result 100 finishes this activity and launches the splash, and result
        // 101 pushes the friends detail screen. Request 11000 is forwarded to the fragment tagged
        // "ImagePickerFragment" if it exists; all other requests are ignored.
        if (1000 == requestCode) {

            if (100 == resultCode) {
                finish();
                ActivityLauncher.launchSplashActivity(this);
            } else if (101 == resultCode) {
                Fragment fragment = Fragment.instantiate(getApplicationContext(), FriendDetailMainFragment.class.getName());
                FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment, "FriendsDetailFragment", false);
            }
        } else if (11000 == requestCode) {

            Fragment fragment = FragmentNavigator.findFragmentByTag(getSupportFragmentManager(), "ImagePickerFragment");
            if (fragment != null) {

                fragment.onActivityResult(requestCode, resultCode, data);

            }
        }
    }

    /**
     * Intent 처리 (스플래시 경유 여부 확인 및 URL scheme 처리)
     */
    public final void handleIntentExtras() {

        // Intent Data

        boolean fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        // The extra is removed after it is read, so a later call on the same intent treats the
        // intent as not coming from the splash.
        getIntent().removeExtra("fromSplash");

        if (!fromSplash) {

            // Without the splash flag, a stored device id resets the first install timestamp to
            // -1, and an empty account id or a missing login token sends the user to the splash
            // screen.
            if (PreferenceStore.getInstance().hasDeviceId()) {
                PreferenceStore.getInstance().setFirstInstallTimestamp(-1L);
            }

            if (PreferenceStore.getInstance().getAccountId().equals("")) {
                openSplashActivity();
            }

            if (!com.kakao.sdk.auth.AuthApiClient.getInstance().hasToken()) {
                openSplashActivity();
            }
        }

        // When the scheme in the intent data is handled, the data is cleared so a later call with
        // the same intent does not handle it again.
        if (UrlSchemeHandler.processUrlScheme(this)) {
            getIntent().setData(null);
        }

    }

    @Subscribe
    public void updateNotiInfo(MyNotiCountInfo info) {

        // Asks the server for new notification data; NotiIconUpdateCallback receives this activity
        // and the event to handle the result.
        ApiClient.API()
                .getNewNoti()
                .enqueue(new NotiIconUpdateCallback(this, this, info));
    }

    @Override
    public void onRequestFragmentContainer(FragmentTarget bundleType, RecyclerItemTypeProvider item, Bundle args) {
        // A null target is ignored. Any other target first closes an open drawer, then picks a
        // screen. Most cases instantiate a fragment with the given Bundle and push it into the
        // main container under a fixed tag; the cases below note where they differ.
        if (null != bundleType) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
            }
            switch (bundleType) {
                // The four home tab targets map to pager indexes 0 to 3 and clear the back stack
                // through selectMainTab.
                case HOME_TAB_PICK:
                    selectMainTab(0, false);
                    break;
                case HOME_TAB_FRIEND:
                    selectMainTab(1, false);
                    break;
                case HOME_TAB_MY_MUSIC_ROOM: {
                    // On the older-platform branch there is no room tab, so the user's own room id
                    // is routed back through this method as MUSIC_ROOM_FRAGMENT, together with the
                    // refresh flag.
                    if (!CommonUtils.isOverGingerBread()) {
                        Bundle musicRoomArgs = new Bundle();
                        musicRoomArgs.putLong("key.fragment.request.mrId", PreferenceStore.getInstance().getMyMrId());
                        musicRoomArgs.putBoolean("key.refresh", args.getBoolean("key.refresh", false));
                        onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, musicRoomArgs);
                    } else {
                        // The tab switch waits until the main thread is idle and always posts the
                        // refresh event. When args are given, index 3 also opens the room
                        // statistics screen, and TabIndexEvent carries the index; a missing index
                        // reads as 0.
                        new IdleDispatcher().postIdle(new Runnable() {
                            @Override
                            public void run() {
                                selectMainTab(2, true);
                                if (args != null) {
                                    int index = args.getInt("key.tab.index");
                                    if (index == 3) {
                                        app.navigation.FragmentNavigator.openMusicroomStatistic(MusicActivity.this, 0L);
                                    }
                                    EventBusHolder.getInstance().post(new TabIndexEvent(index));
                                }
                            }
                        });
                    }
                }
                break;
                case HOME_TAB_STORE:
                    selectMainTab(3, false);
                    break;
                case SPECIAL_FRAGMENT:
                    Fragment fragment = Fragment.instantiate(getApplicationContext(), SpecialFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment, "SpecialFragment", false);
                    break;
                case SPECIAL_DETAIL_FRAGMENT:
                    if (args != null) {
                        // The link URL and title come from args and the fragment is pushed through
                        // the activity overload of pushFragment; null args push nothing.
                        BrowserFragment browserFragment = BrowserFragment.newInstance(args.getString("key.fragment.request.linkUrl"), args.getString("key.fragment.request.linkTitle"), true);
                        FragmentNavigator.pushFragment(this, browserFragment, "BrowserFragment", false);
                    }
                    break;
                case REALTIME_CHART_FRAGMENT:
                    Fragment top100Fragment = Fragment.instantiate(getApplicationContext(), Top100PagerFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), top100Fragment, "Top100PagerFragment", false);
                    break;
                case BROADCAST_PROGRAM_FRAGMENT:
                    Fragment broadcastFragment = Fragment.instantiate(getApplicationContext(), RadioTvPagerFragment.class.getName(), null);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), broadcastFragment, "RadioTvPagerFragment", false);
                    break;
                case MORE_DIALOG:
                    if (args != null) {
                        // Reads the track, the dialog type and the target id from args and shows
                        // the song dialog; null args show nothing.
                        TrackDto trackDto = (TrackDto) args.getSerializable("key.fragment.request.TrackDto");
                        SongDialogFragment.TrackType type = (SongDialogFragment.TrackType) args.getSerializable("key.fragment.request.more.dialog.type");
                        long targetId = args.getLong("key.object.id");
                        SongDialogFragment.showDialog(getSupportFragmentManager(), trackDto, type, targetId);
                    }
                    break;
                case TODAYS_HASH_TAG_FRAGMENT:
                    Fragment tagFragment = Fragment.instantiate(getApplicationContext(), TodaysHashTagFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), tagFragment, "TodaysHashTagFragment", false);
                    break;
                case HASHTAG_DETAIL_FRAGMENT:
                    if (args != null) {
                        Fragment detailFragment = Fragment.instantiate(getApplicationContext(), HashTagDetailFragment.class.getName(), args);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), detailFragment, "HashTagDetailFragment", false);
                    }
                    break;
                case ARTIST_RANK_DETAIL_FRAGMENT:
                    if (args != null) {
                        Fragment rankFragment = Fragment.instantiate(getApplicationContext(), PickArtistRankDetailFragment.class.getName(), args);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), rankFragment, "PickArtistRankDetailFragment", false);
                    }
                    break;
                case DETAIL_STORE_COMMENT:
                    Fragment storeCommentFragment = Fragment.instantiate(getApplicationContext(), StoreDetailCommentFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), storeCommentFragment, "StoreDetailCommentFragment", false);
                    break;
                case NEWEST_FRAGMENT:
                    Fragment newst100Fragment = Fragment.instantiate(getApplicationContext(), NewestPagerFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), newst100Fragment, "NewestPagerFragment", false);
                    break;
                // Both targets open GenreFragment, and args are not passed on.
                case GENRE_FRAGMENT:
                case THEME_GENRE_FRAGMENT_TAB_2:

                    Fragment genreFragment = Fragment.instantiate(getApplicationContext(), GenreFragment.class.getName(), null);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), genreFragment, "GenreFragment", false);
                    break;
                // Both targets open the theme and genre pager, and args are not passed on.
                case THEME_FRAGMENT:
                case THEME_GENRE_FRAGMENT_TAB_0:

                    Fragment themeGenreFragment = Fragment.instantiate(getApplicationContext(), ThemeGenrePagerFragment.class.getName(), null);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), themeGenreFragment, "ThemeGenrePagerFragment", false);
                    break;
                case THEME_GENRE_PLAY_LIST_FRAGMENT: {
                    if (args != null) {
                        long plId = args.getLong("key.fragment.request.plId");
                        String plType = args.getString("key.fragment.request.plType");
                        boolean usePlay = args.getBoolean("key.use.play");
                        boolean fromCommentBtn = args.getBoolean("key.fragment.request.fromcommentbtn");
                        boolean fromScheme = args.getBoolean("key.fragment.request.fromscheme");
                        Fragment playListFragment = ThemeGenrePlaylistFragment.newInstance(plId, plType, usePlay, fromCommentBtn, fromScheme);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), playListFragment, "ThemeGenrePlaylistFragment", false);
                    }
                    break;
                }
                case THEME_GENRE_ALBUM_LIST_FRAGMENT: {
                    if (args != null) {
                        // A missing album id reads as 0; the title and type are passed as stored,
                        // which may be null.
                        long albumId = args.getLong("key.fragment.request.themegenre.albumId", 0);
                        String albumType = args.getString("key.fragment.request.themegenre.albumType");
                        String title = args.getString("key.fragment.request.themegenre.albumTitle");
                        Fragment albumFragment = ThemeGenreAlbumListFragment.newInstance(title, albumId, albumType);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), albumFragment, "ThemeGenreAlbumListFragment", false);
                    }
                    break;
                }
                case GIFT_LIST_MAIN_FRAGMENT:
                    Fragment giftListFragment = Fragment.instantiate(getApplicationContext(), GiftListMainFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), giftListFragment, "GiftListMainFragment", false);
                    break;
                case PURCHASE_INFO_FRAGMENT:
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), Fragment.instantiate(getApplicationContext(), PurchaseInfoFragment.class.getName(), args), PurchaseInfoFragment.TAG, false);
                    break;
                case TRACK_DETAIL_FRAGMENT: {
                    if (args != null) {
                        long trackId = args.getLong("key.fragment.request.trackId");
                        boolean usePlay = args.getBoolean("key.use.play");
                        boolean fromCommentButton = args.getBoolean("key.fragment.request.fromcommentbtn");
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), TrackFragment.newInstance(trackId, usePlay, fromCommentButton), "TrackFragment", false);
                    }
                    break;
                }

                case ALBUM_DETAIL_FRAGMENT:
                    if (args != null) {
                        long albumId = args.getLong("key.fragment.request.albumId");
                        boolean fromCommentButton = args.getBoolean("key.fragment.request.fromcommentbtn");
                        String pushFeedback = args.getString("key.push.feedback");
                        Fragment albumFragment = AlbumFragment.newInstance(albumId, fromCommentButton, pushFeedback);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), albumFragment, "AlbumFragment", false);
                    }
                    break;
                case ARTIST_DETAIL_FRAGMENT:
                    if (args != null) {
                        long artistId = args.getLong("key.fragment.request.artistId");
                        boolean fromCommentButton = args.getBoolean("key.fragment.request.fromcommentbtn");
                        Fragment artistFragment = ArtistFragment.newInstance(artistId, fromCommentButton);
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), artistFragment, "ArtistFragment", false);
                    }
                    break;
                case FRIENDS_KAKAO_FRAGMENT:
                case FRIENDS_FOLLOWEE_FRAGMENT:
                case FRIENDS_FOLLOWER_FRAGMENT:
                case MUSICROOM_FRIEND_LIST: {
                    // Maps the target onto REQUEST_TYPE: FRIENDS_FOLLOWEE_FRAGMENT is 0,
                    // FRIENDS_FOLLOWER_FRAGMENT is 1 and FRIENDS_KAKAO_FRAGMENT is 2.
                    // MUSICROOM_FRIEND_LIST keeps the default 0, the same as the followee list.
                    Bundle bundle = new Bundle();
                    int type = 0;
                    if (bundleType == FragmentTarget.FRIENDS_FOLLOWEE_FRAGMENT) {
                        type = 0;
                    } else if (bundleType == FragmentTarget.FRIENDS_FOLLOWER_FRAGMENT) {
                        type = 1;
                    } else if (bundleType == FragmentTarget.FRIENDS_KAKAO_FRAGMENT) {
                        type = 2;
                    }
                    bundle.putInt("REQUEST_TYPE", type);
                    Fragment friendDetailFragment = Fragment.instantiate(getApplicationContext(), FriendDetailMainFragment.class.getName(), bundle);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), friendDetailFragment, "FriendsDetailFragment", false);
                    break;
                }
                case GIFT_TARGET_FRAGMENT: {

                    // The player is collapsed first so that the gift target screen is not hidden
                    // behind the open panel. Null args use an empty CommonTrack; args without the
                    // track key yield null.
                    if (playerIsOpened()) {
                        collapsePlayerFragment();
                    }


                    CommonTrack commonTrack = new CommonTrack();
                    if (args != null) {
                        commonTrack = (CommonTrack) args.getSerializable("key.fragment.request.CommonTrack");
                    }
                    GiftTargetFragment targetFragment = GiftTargetFragment.newInstance(commonTrack, -1L);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), targetFragment, "GiftTargetFragment", false);
                    break;
                }
                //플레이리스트 상세
                case PLAYLIST_RELATIVE_LIST: {
                    Fragment detailFragment = Fragment.instantiate(getApplicationContext(), DetailPlaylistListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), detailFragment, "DetailPlaylistListFragment", false);
                    break;
                }
                //관련 아티스트 리스트 상세
                case ARTIST_RELATIVE_LIST: {
                    Fragment detailFragment = Fragment.instantiate(getApplicationContext(), DetailArtistListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), detailFragment, "DetailArtistListFragment", false);
                    break;
                }
                case ARTIST_ALBUM_LIST: {
                    Fragment detailFragment = Fragment.instantiate(getApplicationContext(), DetailAlbumListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), detailFragment, "DetailAlbumListFragment", false);
                    break;
                }
                case DETAIL_LIKE_MEMBER_LIST: {
                    Fragment detailFragment = Fragment.instantiate(getApplicationContext(), DetailLikeMemberListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), detailFragment, "DetailLikeMemberListFragment", false);
                    break;
                }
                case MY_ALBUM:
                case MY_MUSIC_LIST: {
                    Fragment myAlbumListFragment = Fragment.instantiate(getApplicationContext(), MyAlbumListFragment.class.getName(), null);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), myAlbumListFragment, "MyAlbumListFragment", false);
                    break;
                }
                case MUSICROOM_STATISTIC: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), MusicroomMyDetailFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "MusicroomMyDetailFragment", false);
                    break;
                }
                case FRIENDS_NOTIFICATION_FRAGMENT: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), FriendsNotificationMainFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "FriendsNotificationMainFragment", false);
                    break;
                }
                case SETTING_FRAGMENT: {

                    ActivityLauncher.launchForResultSettingActivity(this);

                    break;
                }
                case SETTING_ACCOUNT_INFO: {
                    Fragment accountInfoFragment = Fragment.instantiate(getApplicationContext(), SettingSubAccountFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), accountInfoFragment, "SettingSubAccountFragment", false);
                    break;
                }
                case SERVICE_CS_MAIL: {

                    // Builds the inquiry page URL from the device model (URL-encoded), the
                    // country, app version, OS version, language, the current access token and
                    // channel 1, after CommonUtils.checkAccessToken() has run. Only the model is
                    // encoded. The page opens in the full-screen container.
                    String email = ApiUrls.WEB_KAKAO_CS_INQUERY;
                    String model = Build.MODEL;
                    try {
                        model = URLEncoder.encode(model, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    CommonUtils.checkAccessToken();
                    String url = email + "/music/android/ask?model=" + model
                            + "&country_iso=" + Locale.getDefault().getCountry()
                            + "&app_version=" + UserAgent.getInstance().getPackageVersionName()
                            + "&os_version=" + Build.VERSION.RELEASE
                            + "&locale=" + Locale.getDefault().getLanguage()
                            + "&access_token=" + AccessTokenUtils.getAccessToken()
                            + "&channel=1";

                    args.putString("key.fragment.request.linkUrl", url);
                    args.putString("key.fragment.request.pageName", "More_문의하기");
                    args.putString("key.fragment.request.linkTitle", "1:1문의하기");
                    args.putBoolean("key.fragment.request.fullmode", true);
                    Fragment webFragment = Fragment.instantiate(getApplicationContext(), BrowserFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), R.id.fragment_full_container, webFragment, "BrowserFragment", false);
                    break;
                }
                case SERVICE_CS: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), SettingSubCSFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), R.id.fragment_full_container, fragment1, "SettingSubCSFragment", false);
                    break;
                }
                // Both targets open the same settings detail fragment without arguments in the
                // full-screen container.
                case PERSONAL_INFO_POLICY: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), SettingBizInfoDetailFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), R.id.fragment_full_container, fragment1, "SettingBizInfoDetailFragment", false);
                    break;
                }
                case SERViCE_COMPANY: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), SettingBizInfoDetailFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), R.id.fragment_full_container, fragment1, "SettingBizInfoDetailFragment", false);
                    break;
                }
                case RECOMMEND_MUSICROOM_LIST_FRAGMENT: {
                    // The start popup is shown at most once per app version code. For example, if
                    // the stored code equals the running version code the case ends here. Any
                    // other launch source, or a new version, stores the running code and fades the
                    // list in over the full-screen container.
                    LaunchSource launchSource = (LaunchSource) args.getSerializable("key.fragment.request.recommend.show.screen.where");

                    // 같은 버전에서는 시작 팝업을 한 번만 노출
                    int versionCode = UserAgent.getVersionCode();
                    if (launchSource == LaunchSource.start_pop_up) {
                        long latestRecommendShowVersionCode = PreferenceStore.getInstance().getLatestRecommendShowVersionCode();
                        if (latestRecommendShowVersionCode == versionCode) {
                            break;
                        }
                    }
                    PreferenceStore.getInstance().setLatestRecommendShowVersionCode(versionCode);

                    FragmentNavigator.fadeFragment(getSupportFragmentManager(), R.id.fragment_full_container, RecommendMusicroomListFragment.newInstance(getApplicationContext(), launchSource), "RecommendMusicroomListFragment", false);
                    break;
                }
                case RECOMMEND_FRAGMENT: {
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), RecommendMainFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "RecommendMainFragment", false);
                    break;
                }
                case PAYMENT_WEBVIEW_FRAGMENT:
                case WEBVIEW_FRAGMENT: {

                    // Full mode comes from args and defaults to false. With no args, a payment web
                    // view defaults to full mode and a plain web view does not; full mode uses the
                    // full-screen container.
                    boolean isFullmode = false;

                    if (null != args) {
                        isFullmode = args.getBoolean("key.fragment.request.fullmode", false);
                    } else if (bundleType == FragmentTarget.PAYMENT_WEBVIEW_FRAGMENT) {
                        isFullmode = true;
                    }
                    int containerResId = isFullmode ? R.id.fragment_full_container : getFragmentContainerResId();

                    Fragment webFragment = Fragment.instantiate(getApplicationContext(), BrowserFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), containerResId, webFragment, "BrowserFragment", false);
                    break;
                }
                case IN_APP_PURCHASE: {
                    ActivityLauncher.launchInAppPurchaseActivity(this, true, true, null);
                    break;
                }
                // Banners use presentationFragment instead of pushFragment, in the main container.
                case HOME_ITEM_BANNER: {
                    Fragment webFragment = Fragment.instantiate(getApplicationContext(), BrowserFragment.class.getName(), args);
                    FragmentNavigator.presentationFragment(getSupportFragmentManager(), getFragmentContainerResId(), webFragment, "BrowserFragment", false);
                    break;
                }
                case VIDEO_PROGRAM_LIST_FRAGMENT:
                    // videoFragment is declared in this case and reused by the later cases that
                    // assign it, because a switch shares one scope; moving or renaming this
                    // declaration breaks them.
                    Fragment videoFragment = Fragment.instantiate(getApplicationContext(), KakaoTvProgramListFragment.class.getName(), null);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "KakaoTvProgramListFragment", false);
                    break;
                case VIDEO_DETAIL_FRAGMENT:
                    videoFragment = VideoFragment.newInstance(args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "VideoFragment", false);
                    break;
                case MY_COMMENT_FRAGMENT:
                    videoFragment = Fragment.instantiate(getApplicationContext(), MyCommentListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "MyCommentListFragment", false);
                    break;
                case MUSIC_ROOM_FROM_MEMBER_ID_FRAGMENT: {
                    if (args != null) {

                        long memberId = args.getLong("key.fragment.request.memberId");

                        // Fetches the room profile for the member id; MusicRoomProfileCallback
                        // receives the id and this activity to handle the result.
                        ApiClient.API()
                                .musicroomProfileFromMemberId(memberId, "N")
                                .enqueue(new MusicRoomProfileCallback(memberId, this, this));


                    }
                    break;
                }
                case MUSIC_ROOM_FRAGMENT:

                    // Collapses an open player, then pushes the room screen unless the request is
                    // marked single and its room id equals the one returned by
                    // getIncludedPlayableMusicroomId. The tab index defaults to 0 and the
                    // new-friend and refresh flags default to false.
                    if (args != null) {

                        if (playerIsOpened()) {
                            collapsePlayerFragment();
                        }

                        long musicroomId = args.getLong("key.fragment.request.mrId");

                        long playingMusicroomId = MusicActivityUtils.getIncludedPlayableMusicroomId(getSupportFragmentManager(), this, true);

                        Logger2.w("####### activity MUSIC_ROOM_FRAGMENT " + musicroomId + "/" + playingMusicroomId + " single : " + args.getBoolean("key.musicroom.single"));

                        boolean currIsSingle = args.getBoolean("key.musicroom.single");

                        if (currIsSingle && musicroomId == playingMusicroomId) {
                            break;
                        }

                        int tabIndex = args.getInt("key.tab.index", 0);

                        String s2ImpressionId = args.getString("key.fragment.request.s2ImpressionId");

                        RecommendS2graphFeedback feedback = args.getParcelable("key.fragment.request.s2graphFeedback");

                        boolean isNewFriend = args.getBoolean("key.from.new.friend", false);

                        boolean refresh = args.getBoolean("key.refresh", false);

                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), MusicroomFragment.newInstance(musicroomId, false, tabIndex, s2ImpressionId, feedback, isNewFriend, refresh), "MusicroomFragment", false);

                    }

                    break;
                case MUSIC_ROOM_BOARD_FRAGMENT: {

                    if (args != null) {

                        if (playerIsOpened()) {
                            collapsePlayerFragment();
                        }

                        long musicroomId = args.getLong("key.fragment.request.mrId");

                        // The board screen is pushed only after the room profile loads, using the
                        // profile's own room id. Errors are passed to
                        // ErrorToaster.isAccessBlocked.
                        ApiClient.API()
                                .musicroomProfile(musicroomId, "N")
                                .enqueue(new ApiCallback<MusicRoomProfileDto>(this) {
                                    @Override
                                    public void onSuccess(MusicRoomProfileDto result) {

                                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), BoardDetailFragment.newInstance(result.getMrId(), 1, result, false), "BoardDetailFragment", false);

                                    }

                                    @Override
                                    public void onError(ErrorMessage errorMessage) {
                                        //접근 제한 사용자 알림 토스트
                                        ErrorToaster.isAccessBlocked(errorMessage);
                                    }
                                });

                    }


                    break;
                }
                case BOARD_DETAIL_FRAGMENT: {

                    if (args != null) {

                        // Uses the profile passed in args; a missing around id reads as 0.
                        MusicRoomProfileDto musicRoomProfileDto = (MusicRoomProfileDto) args.getSerializable("key.fragment.request.MusicRoomProfileDto");

                        long id = args.getLong("key.fragment.request.aroundId", 0L);

                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), BoardDetailFragment.newInstance(musicRoomProfileDto.getMrId(), id, 1, musicRoomProfileDto, false), "BoardDetailFragment", false);

                    }

                    break;
                }
                case MUSIC_ROOM_ALBUM_FRAGMENT: {

                    if (args != null) {

                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), MusicroomAlbumDetailFragment.newInstance(args), "MusicroomAlbumDetailFragment", false);

                    }
                    break;

                }
                case MUSIC_ROOM_ALBUM_COMMENT_FRAGMENT: {

                    if (args != null) {

                        long mraId = args.getLong("key.fragment.request.mraId");
                        final boolean needLoad = args.getBoolean("key.fragment.request.MusicroomAlbumCommentFragment", false);

                        // Loads the album profile first; AlbumProfileCallback gets the id, the
                        // args, this activity and the needLoad flag, which defaults to false.
                        ApiClient.API()
                                .mraProfile(mraId, "N")
                                .enqueue(new AlbumProfileCallback(mraId, args, this, this, needLoad));

                    }
                    break;

                }
                case ONAIR_FRAGMENT: {
                    // Created with its constructor, without arguments.
                    Fragment onAirFragment = new OnairPagerFragment();
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), onAirFragment, "OnairPagerFragment", false);

                    break;
                }

                case RADIO_TV_DETAIL: {

                    if (args != null) {

                        long bpId = args.getLong("key.fragment.request.bpId");
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), RadioTvDetailFragment.newInstance(bpId), "RadioTvDetailFragment", false);

                    }

                    break;
                }
                case RADIO_TV_CHANNEL: {

                    if (args != null) {

                        long bcId = args.getLong("key.fragment.request.bcId");

                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), RadioTvChannelListFragment.newInstance(bcId), "RadioTvChannelListFragment", false);

                    }

                    break;
                }
                // After pushing the no-entry screen there is no break, so the BGM detail block
                // below also runs with the same args. It does nothing more when they hold neither
                // a nonzero btId nor a BgmTrackDto with a btId.
                case MUSIC_ROOM_NO_ENTRY:
                    if (args != null) {
                        long musicroomId = args.getLong("key.fragment.request.mrId");
                        long memberId = args.getLong("key.fragment.request.memberId");
                        ErrorMessage error = (ErrorMessage) args.getSerializable("key.fragment.request.errorMessage");
                        FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), MusicroomNoEntryFragment.newInstance(musicroomId, memberId, error), "MusicroomNoEntryFragment", false);
                    }
                    // 이어서 BGM 상세 처리 진행
                case BGM_DETAIL_FRAGMENT: {

                    if (args != null) {


                        long btId = args.getLong("key.fragment.request.btId");
                        BgmTrackDto bgmTrackDto = (BgmTrackDto) args.getSerializable("key.fragment.request.BgmTrackDto");
                        long id = args.getLong("key.fragment.request.aroundId", 0L);
                        String s2ImpressionId = args.getString("key.fragment.request.s2ImpressionId");
                        boolean needLoad = args.getBoolean("key.fragment.request.fromcommentbtn", false);

                        // A nonzero btId from args wins; otherwise the id comes from the
                        // BgmTrackDto. A progress dialog is shown before the detail request is
                        // sent, and BgmTrackCallback receives the around id, the args and the
                        // needLoad flag.
                        if (btId != 0 || bgmTrackDto != null && bgmTrackDto.getBtId() != null) {

                            ProgressDialogFragment.getInstance().show(getSupportFragmentManager());

                            btId = btId != 0 ? btId : bgmTrackDto.getBtId();

                            ApiClient.API()
                                    .getBgmDetail(btId, s2ImpressionId, "Y")
                                    .enqueue(new BgmTrackCallback(id, args, this, this, needLoad));
                        }

                    }
                    break;
                }
                case BGM_VISITOR_LIST_FRAGMENT:
                    videoFragment = Fragment.instantiate(getApplicationContext(), BgmVisitorListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "BgmVisitorListFragment", false);
                    break;
                case BGM_LIKE_MEMBER_LIST_FRAGMENT:
                    videoFragment = Fragment.instantiate(getApplicationContext(), BgmLikeMemberListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "LikeMemberListFragment", false);
                    break;
                case LIKE_STORE_FRAGMENT: {
                    // This target opens the like screen with tab index 0; the two targets below
                    // open it with no arguments.
                    Bundle likeArgs = new Bundle();
                    likeArgs.putInt("key.tab.index", 0);
                    videoFragment = Fragment.instantiate(getApplicationContext(), LikeMusicRoomMainFragment.class.getName(), likeArgs);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "LikeMusicRoomFragment", false);
                    break;
                }
                case LIKE_MUSICROOM_FRAGMENT:
                case LIKE_MUSIC_LIST:
                    videoFragment = Fragment.instantiate(getApplicationContext(), LikeMusicRoomMainFragment.class.getName());
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), videoFragment, "LikeMusicRoomFragment", false);
                    break;
                case PICKSTORY_LIST_FRAGMENT:
                    // fragment1 declared here is reused by the later cases, which share the switch
                    // scope.
                    Fragment fragment1 = Fragment.instantiate(getApplicationContext(), PickStoryListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "PickStoryListFragment", false);
                    break;
                case LISTEN_BGM_HISTORY:
                    fragment1 = new ListenHistoryPagerFragment();
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "ListenHistoryPagerFragment", false);
                    break;
                case FEED_FROM_MEMBER_LIST_FRAGMENT:
                    fragment1 = Fragment.instantiate(getApplicationContext(), FeedFromMemberListFragment.class.getName(), args);
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "FeedFromMemberListFragment", false);
                    break;
                case COLLAPSE_PLAYER_FRAGMENT:
                    // Collapses the panel with COLLAPSED_NO_DURATION, unlike
                    // collapsePlayerFragment, which uses COLLAPSED.
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED_NO_DURATION);
                    break;
                case STORE_SEARCH:
                    fragment1 = SearchFragment.newInstance();
                    FragmentNavigator.pushFragment(getSupportFragmentManager(), getFragmentContainerResId(), fragment1, "SearchFragment", false);
                    break;
                // Targets not listed above are ignored.
                default:
                    break;
            }
        }

    }

    /**
     * 추천 음악방 팝업 노출
     *
     * @param launchSource 추천화면 노출경로
     */
    public void openRecommendMusicroomListFragment(LaunchSource launchSource) {
        // Shorthand for the full overload with no ad, a null ad content, playlist id 0 and offset
        // 0.
        openRecommendMusicroomListFragment(launchSource, false, null, 0L, 0);
    }

    /**
     * 추천 음악방 팝업 노출
     *
     * @param launchSource 추천 화면 노출 경로
     * @param showAd       전면배너광고 노출 여부
     * @param adContent    노출할 전면배너정보
     * @param plId         앨범 플레이 리스트 ID
     * @param offset       앨범 플레이리스트 offset
     */
    public void openRecommendMusicroomListFragment(final LaunchSource launchSource, final boolean showAd, final AdContentDto adContent, final long plId, final int offset) {
        // Fetches the followee list with "UPDATE" and 1L. The ad and the recommendation list are
        // then chosen from the result.
        ApiClient.API()
                .followeeList("UPDATE", 1L, null, null, null, null)
                .enqueue(new ApiCallback<List<MemberSimpleDto.FollowerMember>>(this) {
                    @Override
                    public void onSuccess(List<MemberSimpleDto.FollowerMember> result) {

                        // showFrag becomes false when a start popup was already shown for this
                        // version code or when the followee list is not empty. It only selects
                        // 1000 or 0 as the last argument passed to AdViewerFragment.newInstance.
                        boolean showFrag = true;

                        if (launchSource == LaunchSource.start_pop_up
                                && PreferenceStore.getInstance().getLatestRecommendShowVersionCode() == UserAgent.getVersionCode()) {
                            showFrag = false;
                        } else if (result.size() != 0) {
                            showFrag = false;
                        }

                        if (showAd) {
                            FragmentNavigator.fadeFragment(getSupportFragmentManager(), R.id.fragment_full_container,
                                    AdViewerFragment.newInstance(adContent, plId, offset, showFrag ? 1000 : 0),
                                    "AdBrowserFragment", false);
                        }

                        // The recommendation list is requested only for an empty followee list,
                        // whether or not an ad was shown.
                        if (result.size() == 0) {
                            app.navigation.FragmentNavigator.openRecommendMusicroomListFragment(MusicActivity.this, launchSource);
                        }

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // 오류 시에는 showAd 옵션에만 대응
                        if (showAd) {
                            // On error only the ad is shown, if requested, with 0 as its last
                            // argument.
                            FragmentNavigator.fadeFragment(getSupportFragmentManager(), R.id.fragment_full_container, AdViewerFragment.newInstance(adContent, plId, offset, 0), "AdBrowserFragment", false);
                        }
                    }
                });
    }

    @Override
    public int getFragmentContainerResId() {
        // The main container used by most pushes; full-screen screens use fragment_full_container
        // instead.
        return R.id.fragment_container;
    }

    /**
     * Pops back to the first entry inclusive, which empties the whole back stack. An
     * IllegalStateException, which popBackStack throws after the state has been saved, is
     * swallowed and the stack is left as it is.
     */
    public void popBackStackFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(0);
            try {
                fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Supplies the main pager's pages. titles and iconIds are parallel arrays, and getCount is the
     * length of titles: four pages on the isOverGingerBread branch and two otherwise.
     */
    public class MusicPagerAdapter extends TabPagerAdapter {

        public final String[] titles;
        public final int[] iconIds;

        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);

            // The branch is chosen once, in the constructor, so the page count cannot change for
            // the adapter's lifetime.
            if (CommonUtils.isOverGingerBread()) {
                titles = new String[]{"PICK", "피드", "내 뮤직룸", "스토어"};
                iconIds = new int[]{R.drawable.action_selector_pick, R.drawable.action_selector_friend, R.drawable.action_selector_room, R.drawable.action_selector_store};
            } else {
                titles = new String[]{"친구", "MUSIC ROOM"};
                iconIds = new int[]{R.drawable.action_selector_friend, R.drawable.action_selector_room};

            }
        }

        public String getText(int position) {

            // No bounds check: a position outside titles throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // 카테고리 진열용 Fragment 생성
            if (CommonUtils.isOverGingerBread()) {

                // On the main branch the positions are Pick, feed, the user's own room (a
                // DummyFragment when CommonUtils.isOverICS() is false) and the store. On the older
                // branch they are feed and the room.
                if (position == 0) {
                    return Fragment.instantiate(getApplicationContext(), PickFragment.class.getName());
                } else if (position == 1) {
                    return Fragment.instantiate(getApplicationContext(), FeedFragment.class.getName());
                } else if (position == 2) {
                    if (CommonUtils.isOverICS()) {
                        return MusicroomFragment.newInstance(0L, true);
                    } else {
                        return Fragment.instantiate(getApplicationContext(), DummyFragment.class.getName());
                    }
                } else if (position == 3) {
                    return Fragment.instantiate(getApplicationContext(), MusicStoreFragment.class.getName());
                }
            } else {
                // Gingerbread
                if (position == 0) {
                    return Fragment.instantiate(getApplicationContext(), FeedFragment.class.getName());
                } else if (position == 1) {
                    return MusicroomFragment.newInstance(0L, true);
                }
            }

            // Positions outside the known pages return null.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getIcon(int position) {
            return iconIds[position];
        }

        @Override
        public boolean isNoti(int position) {
            // No page shows a notification mark.
            return false;
        }
    }

}
