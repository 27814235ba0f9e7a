/*
 * Shows a user's music room: a profile header above one list whose rows switch among three
 * sections (music, activity, wish), each with its own adapter and paged background tasks.
 * onActivityCreated builds the header views, starts the profile load and selects the first
 * section. selectSection then either reattaches a cached adapter or fetches page 1, while
 * onLoadMore and onRefreshStarted extend or rebuild the current section. Each request's task is
 * kept in a field so it can be cancelled before it is replaced and in onDestroy, and the loaded
 * flags taken from each response's "last_page" decide whether the load-more footer stays on.
 * Results of launched screens and list dialogs come back through onActivityResult and
 * callListDialogItemClicked, which refresh the affected lists or carry on the camera/gallery,
 * crop, upload and background-update chain.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.CommentWriteActivity;
import com.kakao.music.activity.GuideActivity;
import com.kakao.music.activity.MusicRoomActivity;
import com.kakao.music.activity.ProfileImageActivity;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.WithFriendsListActivity;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.adapter.MusicRoomActiveAdapter;
import com.kakao.music.adapter.MusicRoomMusicAdapter;
import com.kakao.music.adapter.MusicRoomWishAdapter;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.lib.upload.UploadParams;
import com.kakao.music.lib.upload.UploadService;
import com.kakao.music.task.ProfileBackgroundUpdateTask;
import com.kakao.music.task.ShortCutTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.ActiveDeleteTask;
import com.kakao.music.task.musicroom.ActiveListTask;
import com.kakao.music.task.musicroom.ProfileTask;
import com.kakao.music.task.musicroom.RecentlyListenListTask;
import com.kakao.music.task.musicroom.RecommendListTask;
import com.kakao.music.task.musicroom.TrackListTask;
import com.kakao.music.task.musicroom.UserAlbumListTask;
import com.kakao.music.task.musicroom.WishListTask;
import com.kakao.music.utils.DisplayHelper;
import com.kakao.music.view.ProfileImageView;
import com.kakao.music.view.crop.Crop;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.imageloader.RequestFuture;
import com.tortara.android.framework.imageloader.RequestListener;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.layout.SelectableLinearLayout;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One fragment serves as click, scroll, load-more and pull-to-refresh listener, so each callback
 * switches on the view id or on the current section instead of using separate listener objects.
 * Whether the room belongs to the logged-in user (isOwnProfile) gates the editing, creation and
 * purchase paths throughout.
 */
public class MusicRoomFragment extends BaseActionBarListFragment implements View.OnClickListener, AbsListView.OnScrollListener, NeoListView.OnLoadMoreListener, OnRefreshListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The literal
     * codes 3002 and 3003 are matched there as well, in the same group as REQ_ALBUM_CHOOSE. The
     * dialog request codes 1000–1007, 1200 and 1204 belong to the list and confirm dialogs and are
     * a separate channel, even where a number equals one of these constants.
     */
    private static final int REQ_COMMENT_EDIT = 100;
    private static final int REQ_LIST_EDIT = 200;
    private static final int REQ_SHARE = 300;
    private static final int REQ_PROFILE_EDIT = 2400;
    private static final int REQ_ALBUM_CHOOSE = 3000;
    private static final int REQ_CREATE_ALBUM_CHOOSE = 3001;
    private static final int REQ_TRACKINFO_CHOOSE = 4000;
    private static final int REQ_ADD_PLAYLIST_CHOOSE = 4001;
    private static final int REQ_CREATE_PLAYLIST_CHOOSE = 4002;
    private static final int REQ_EDIT_SONG_CHOOSE = 5001;
    private static final int REQ_EDIT_ALBUM_CHOOSE = 5002;
    private static final int REQ_EDIT_PLAYLIST_CHOOSE = 5003;
    private static final int REQ_MESSAGE_COMPOSE = 6000;
    private static final int REQ_FRIENDS_SHARE = 6001;

    /**
     * This class starts only the camera with one of these three codes itself. Gallery and crop
     * results carrying the other two are handled in onActivityResult, which passes gallery picks
     * to cropBackgroundImage and crop results to uploadBackgroundImage.
     */
    private static final int REQ_FROMGALLERY_CHOOSE = 9162;
    private static final int REQ_CAMERA_CAPTURE = 1200;
    private static final int REQ_CROP = 6709;

    /**
     * Results with these codes, and with the profile, title, nickname and direct-play codes below,
     * trigger reloadAllLists whatever the result code is.
     */
    private static final int REQ_SCHEME_TAB_CONTROL = 7000;
    private static final int REQ_SCHEME_FRAGMENT_CONTROL = 7002;

    private static final int REQ_GUIDE_IMAGE = 6002;
    private static final int REQ_TITLE_EDIT = 7001;
    private static final int REQ_NICKNAME_EDIT = 7003;
    private static final int REQ_DIRECT_PLAY = 10000;

    /**
     * Current section: 1 is music, 2 is activity and 3 is wish. It picks the adapter, the
     * load-more target and the item-click handling. It is read from the "section" argument, saved
     * as "mode_section", and changed only in selectSection.
     */
    private int section = 1;

    /**
     * headerImage is read in updateHeaderScroll and gets the blurred background bitmap in
     * setBackgroundImage. headerOverlay is looked up in initHeaderViews and not read again here.
     */
    ImageView headerImage, headerOverlay;

    private View headerSpacer, emptyView;
    MusicRoomMusicAdapter musicAdapter;
    MusicRoomActiveAdapter activeAdapter;
    MusicRoomWishAdapter wishAdapter;
    /**
     * Empty adapter set while a section's first page is loading, so the list keeps showing only
     * its header views (profile, empty view and spacer).
     */
    ArrayAdapter placeholderAdapter;

    /**
     * Each task field holds the most recent request of its kind. Every loader cancels the previous
     * task before it assigns a new one, so a late result cannot overwrite a newer list.
     */
    private ProfileTask profileTask;
    ActiveListTask activeListTask;
    TrackListTask trackListTask;
    private UserAlbumListTask userAlbumListTask;
    private RecentlyListenListTask recentlyListenTask;
    WishListTask wishListTask;
    private RecommendListTask recommendListTask;
    private ProfileBackgroundUpdateTask profileBackgroundTask;
    ActiveDeleteTask activeDeleteTask;

    /**
     * Pixel heights used by updateHeaderScroll to turn the list's scroll offset into header fade
     * values. They are read from dimension resources in onCreate and restored from the saved state
     * in onCreateView.
     */
    private int actionbarHeight;
    private int profileHeight;
    int actionbarFloatHeight;

    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Room owner, filled lazily from MusicRoomActivity by getUserInfo. Most requests in this class
     * pass its userId, so the host must provide it before the list loads.
     */
    private UserInfo userInfo;
    /**
     * Profile response as stored by setProfileJson, otherwise taken lazily from the activity's
     * user setting. Its "display_story_yn" flag gates the story account features.
     */
    private JSONObject profileJson;

    /**
     * cameraUri is where the camera is told to write its photo. cropUri is where the crop writes
     * its result, and it is saved in instance state so that the crop result can still be uploaded
     * after the fragment is recreated.
     */
    private Uri cameraUri;
    private Uri cropUri;
    private KakaoPreference preference;

    ShortCutTask shortCutTask;


    /**
     * deleteId is used by the positive button of dialog 1200. dialogTitle and dialogButtonText are
     * used by the empty view that dialog 1204 shows.
     */
    int deleteId;
    String dialogButtonText, dialogTitle;


    /**
     * Track used by the 1007 context dialog. Nothing happens for that dialog while it is null.
     */
    Track selectedTrack;
    /**
     * Current favorite state as reported by the profile. It is flipped only after a successful
     * setFavorite call and saved as "is_favorite".
     */
    boolean favorite;
    GestureDetector gestureDetector;

    View floatingBar;
    ImageView backgroundImage;
    ImageView placeholderImage;

    SelectableLinearLayout musicTab;
    SelectableLinearLayout activeTab;
    SelectableLinearLayout wishTab;

    View contentView;
    private SelectableLinearLayout musicHeaderTab;
    private SelectableLinearLayout activeHeaderTab;
    private SelectableLinearLayout wishHeaderTab;
    View profileInfoView;
    View headerContainer;
    private View coverView;
    ProfileImageView profileImageView;
    TextView nicknameText;
    TextView introText;

    TextView followerText, followingText;
    private LayoutInflater layoutInflater;

    TextView titleText;

    View headerView;
    View actionsView;
    ImageView favoriteButton;
    private ImageView blurBackground;

    /**
     * Last page requested for each section. Load-more raises it by one before requesting, and a
     * refresh or first load resets it to the page it asks for.
     */
    private int trackPage = 1;
    int activePage = 1;
    int wishPage = 1;

    /**
     * Each flag holds the latest response's "last_page" value: true means no further page exists,
     * and checkLoadMore then turns the footer off. They start as true, so no footer shows before
     * the first response.
     */
    boolean trackLoaded = true;
    boolean activeLoaded = true;
    boolean wishLoaded = true;
    /**
     * Stays true unless the profile reports a non-zero "sign_status". While it is true, another
     * user's room shows a toast instead of the gift dialog and refuses the wish tab.
     */
    boolean isStarNotOpen = true;

    /**
     * Row views carry their target in the view tag. A click is ignored unless the tag has the
     * expected type: a Long album id here, a Track or a UserInfo below.
     */
    final View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Long) {
                openAlbumDetail(v, getUserInfo(), (Long) v.getTag());
            }
        }
    };

    final View.OnClickListener trackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Track) {
                openTrackAlbumDetail(v, getUserInfo(), (Track) v.getTag());
            }
        }
    };

    final View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof UserInfo) {
                openVisitBoard(v, (UserInfo) v.getTag());
            }
        }
    };

    /**
     * Height in pixels of each list position that has been seen as the first visible child, keyed
     * by position. computeScrollOffset sums these entries to estimate how far the list has
     * scrolled.
     */
    private Dictionary itemHeights = new Hashtable();

    /**
     * Creates the fragment with the section to open first. onCreate reads the "section" argument,
     * falling back to 1 (music).
     */
    public static MusicRoomFragment newInstance(int section) {
        MusicRoomFragment fragment = new MusicRoomFragment();
        Bundle args = new Bundle();
        args.putInt("section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves the inflater, pixel dimensions and preference instance once. The header views are
     * inflated later in initHeaderViews and need this inflater.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.section = getArguments().getInt("section", 1);
        }
        layoutInflater = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.profileHeight = getResources().getDimensionPixelSize(2131165246);
        this.actionbarHeight = getResources().getDimensionPixelSize(2131165244);
        this.actionbarFloatHeight = getResources().getDimensionPixelSize(2131165249);
        this.preference = KakaoPreference.getInstance(getAppContext());
    }

    /**
     * The saved state replaces the values resolved in onCreate, so after recreation the fragment
     * resumes the same section, favorite state and crop target.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.actionbarHeight = savedInstanceState.getInt("actionbar_height");
            this.actionbarFloatHeight = savedInstanceState.getInt("actionbar_float_height");
            this.profileHeight = savedInstanceState.getInt("profile_height");
            this.section = savedInstanceState.getInt("mode_section");
            this.favorite = savedInstanceState.getBoolean("is_favorite");
            this.cropUri = savedInstanceState.getParcelable("crop_uri");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Saves what onCreateView reads back. cropUri must survive because the crop activity can
     * return after the fragment has been recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("actionbar_height", this.actionbarHeight);
        outState.putInt("actionbar_float_height", this.actionbarFloatHeight);
        outState.putInt("profile_height", this.profileHeight);
        outState.putInt("mode_section", this.section);
        outState.putBoolean("is_favorite", this.favorite);
        outState.putParcelable("crop_uri", this.cropUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the floating tabs' clicks to this fragment's onClick, which switches on view id.
     * titleText is the action-bar title whose value updateHeaderScroll sets from the scroll
     * fraction.
     */
    @Override
    public void findViews(View v) {
        super.findViews(v);
        this.musicTab.setOnClickListener(this);
        this.activeTab.setOnClickListener(this);
        this.wishTab.setOnClickListener(this);
        this.titleText = (TextView) getActionBarView().findViewById(R.id.title_text);
    }

    @Override
    public int getLayoutResId() {
        return 2130903121;
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.MUSICROOM;
    }

    @Override
    protected void setupActionBar(View v, View.OnClickListener onClickListener) {

    }

    /**
     * The order matters: the header views must exist before loadProfile's callback writes into
     * them and before selectSection toggles the header tabs. A plain ListView on older platform
     * versions also requires header views to be added before the first setAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // contentView gets 0.0f here and 1.0f only when the profile loads successfully.
        ViewHelper.a(contentView, 0.0f);
        initPullToRefresh(this.pullToRefreshLayout, this, 2130903227);
        initHeaderViews();
        loadProfile();

        getListView().setOnScrollListener(this);
        // Installed first so the list has an adapter with its headers attached before any section
        // data arrives.
        this.placeholderAdapter = new ArrayAdapter(getAppContext(), android.R.layout.simple_list_item_1);
        setListAdapter(this.placeholderAdapter);

        // Forced, so page 1 loads even though section already equals the requested value.
        selectSection(this.section, true);

        // Opening the drawer in a drawer host runs the type 2 guide check.
        if (getActivity() != null && getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).setOnDrawerListener(new BaseDrawerActivity.OnDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    showGuideIfNeeded(2);
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }
            });

        }
    }

    /**
     * Runs only when the preference reports this guide type as not yet shown. For type 2 (drawer)
     * it closes the drawer before GuideActivity starts. The REQ_GUIDE_IMAGE result then closes the
     * drawer again.
     */
    private void showGuideIfNeeded(int type) {
        if (!KakaoPreference.getInstance(getAppContext()).isShowGuideForType(type)) {
            if (type == 2 &&
                    getActivity() != null &&
                    getActivity() instanceof BaseDrawerActivity) {
                ((BaseDrawerActivity) getActivity()).closeDrawer();
            }
            // 가이드 액티비티 실행
            Intent intent = new Intent(getAppContext(), GuideActivity.class);
            intent.putExtra("key_guide_type", type);
            startActivityForResult(intent, REQ_GUIDE_IMAGE);
        }
    }

    @Override
    public void onClick(View v) {
        // Profile image, favorite, intro, guestbook and the three header tabs come through here.
        // The floating tabs also use this listener.
        switch (v.getId()) {
            case R.id.music_room_profile_image:
                // The image view's tag holds the candidate URLs. The viewer opens only if at least
                // one entry is non-empty; for example {"", null} opens nothing.
                if (v.getTag() != null && v.getTag() instanceof String[]) {
                    String[] urls = (String[]) v.getTag();
                    sendGaEvent("뮤직룸", "프로필이미지", "");
                    boolean allEmpty = true;
                    for (String url : urls) {
                        if (!TextUtils.isEmpty(url)) {
                            allEmpty = false;
                            break;
                        }
                    }
                    if (allEmpty == false) {
                        openProfileImage(v, urls);
                    }
                }
                break;
            case R.id.favorite_button:
                toggleFavorite();
                break;
            case R.id.intro_edit_button:
                sendGaEvent("뮤직룸", "프로필영역", "인사말 바꾸기");
                startCommentWrite(introText);
                break;
            case R.id.guestbook_button:
                sendGaEvent("뮤직룸", "프로필영역", "방명록");
                openVisitBoard(v, getUserInfo());
                break;
            // Tapping the tab already selected does not reload anything; selectSection scrolls the
            // list back to the top instead.
            case R.id.header_1:
                sendGaEvent("뮤직룸", "음악", "탭");
                selectSection(1, false);
                break;
            case R.id.header_2:
                sendGaEvent("뮤직룸", "활동", "탭");
                selectSection(2, false);
                break;
            case R.id.header_3:
                sendGaEvent("뮤직룸", "위시", "탭");
                selectSection(3, false);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the current section and reads the row JSON by position from whichever adapter
     * is active. Nothing happens while that section's adapter is still null, which is the case
     * during its first load.
     */
    @Override
    public void onListItemClick(NeoListView neoListView, final View view, int position, long id) {
        super.onListItemClick(neoListView, view, position, id);
        switch (this.section) {
            case 1:
                if (this.musicAdapter != null) {
                    JSONObject jsonItem = this.musicAdapter.getJsonItem(position);
                    if (jsonItem != null) {
                        Track track = PlayList.parseTrack(jsonItem.optJSONObject("track"));
                        openTrackAlbumDetail(view, getUserInfo(), track);
                    }
                }
                break;
            case 2:
                if (this.activeAdapter != null) {
                    JSONObject jsonItem2 = this.activeAdapter.getJsonItem(position);
                    if (jsonItem2 != null) {
                        // Album-related types open the album detail, TRACK and TRACK_STORY open
                        // the track's album, PROFILE opens the guestbook, and WISH runs a track
                        // status check first. Any other type does nothing.
                        String activityType = jsonItem2.optString("activity_type");
                        if (!activityType.equals("ALBUM_CREATE") && !activityType.equals("ALBUM_TRACK_ADD") && !activityType.equals("ALBUM_STORY")) {
                            if (!activityType.equals("TRACK") && !activityType.equals("TRACK_STORY")) {
                                if (activityType.equals("PROFILE")) {
                                    openVisitBoard(view, getUserInfo());
                                    break;
                                }
                                if (activityType.equals("WISH")) {
                                    JSONObject trackObj = jsonItem2.optJSONObject("track");
                                    if (trackObj != null) {
                                        final Track track = PlayList.parseTrack(trackObj);
                                        // The with-friends screen opens only when the status check
                                        // succeeds. Its REQ_SHARE result refreshes the track list.
                                        this.checkTrackStatus(getUserInfo(), track, new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                                            @Override
                                            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> task, JSONObject result) {
                                                if (task.isSuccess()) {
                                                    startWithFriends(view, getUserInfo(), track);
                                                }
                                            }
                                        });
                                    }
                                }
                                break;
                            }
                            JSONObject trackObj = jsonItem2.optJSONObject("track");
                            if (trackObj != null) {
                                Track track = PlayList.parseTrack(trackObj);
                                openTrackAlbumDetail(view, getUserInfo(), track);
                            }
                            break;
                        }
                        JSONObject jsonAlbum = jsonItem2.optJSONObject("userAlbum");
                        if (jsonAlbum != null) {
                            // A missing id is passed on as -1. An album whose status is "BLIND"
                            // shows a toast and never opens.
                            long albumId = jsonAlbum.optLong("user_album_id", -1L);
                            if (jsonAlbum.optString("status").equals("BLIND")) {
                                showToastById(2131427607);
                                break;
                            }
                            openAlbumDetail(view, getUserInfo(), albumId);
                        }
                    }
                }
                break;
            case 3:
                if (this.wishAdapter != null && wishAdapter.getJsonItem(position) == null) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the action-bar next button (purchase or gift dialog) and the overflow popup menu.
     */
    @Override
    protected void onActionBarClick(View actionButton) {
        super.onActionBarClick(actionButton);
        switch (actionButton.getId()) {
            case R.id.actionbar_next_button:
                // No dialog appears before the profile has loaded. The owner gets list dialog 1005
                // and a visitor gets 1006; both are handled in callListDialogItemClicked with the
                // same request code as their tag.
                if (getProfileJson() != null) {
                    if (isOwnProfile()) {
                        ListDialogFragment.ListDialogBuilder listDialogBuilder = (ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager()).setTitle(getString3(2131427650)).setItems(getStringArray2(2131558413)).setRequestCode(1005)).setTag(String.valueOf(1005))).setCancelable(true);
                        listDialogBuilder.show();
                    } else {
                        // For a visitor, the gift dialog needs a non-zero "sign_status"; otherwise
                        // a toast is shown.
                        if (!isStarNotOpen) {
                            ListDialogFragment.ListDialogBuilder listDialogBuilder = (ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager()).setTitle(getString3(2131427649)).setItems(getStringArray2(2131558412)).setRequestCode(1006)).setTag(String.valueOf(1006))).setCancelable(true);
                            listDialogBuilder.show();
                        } else {
                            showToast("스타에게는 곡을 선물하실 수 없습니다. 추후 오픈 예정입니다.");
                        }
                    }
                }
                break;
            // The menu resource depends on ownership. For a visitor who has already favorited the
            // room, the favorite item gets a different title string.
            case R.id.drawer_menu:
                PopupMenu popupMenu = new PopupMenu(getActivity(), actionButton);
                popupMenu.inflate(isOwnProfile() ? 2131623938 : 2131623937);
                if(!isOwnProfile() && isFavorite()) {
                    MenuItem menuItem = popupMenu.getMenu().findItem(R.id.drawer_favorite);
                    if (menuItem != null) {
                        menuItem.setTitle(getString3(2131427576));

                    }
                }

                // The extra story item is added only when the profile displays story, the user is
                // story-linked, and accountId is non-empty and is not the literal text "null".
                // openProfileImage uses the same test.
                if (getProfileJson() != null && getProfileJson().optString("display_story_yn", "N").equals("Y") && getUserInfo().storyLinked) {
                    if (!TextUtils.isEmpty(getUserInfo().accountId)  && !getUserInfo().accountId.equals("null")) {
                        popupMenu.getMenu().add(0, R.id.drawer_call, 0, getString3(2131427577));
                    }
                }
                // Only the favorite item is consumed here; any other item returns false.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.drawer_favorite:
                                toggleFavorite();
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.show();
                break;
            default:
                break;
        }
    }

    /**
     * Creates a home-screen shortcut into this room for the current owner. Any earlier shortcut
     * task is cancelled first. With no profile image URL the shortcut is built at once without an
     * icon. Otherwise NewMonet downloads the image, the file is decoded into the icon and the
     * shortcut task runs in onSuccess. The progress dialog is dismissed on success, failure and
     * cancel.
     */
    final void animateClose() {
        cancelTasks(this.shortCutTask);
        showProgressDialog();
        final UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.profileImageUrl)) {
                this.shortCutTask = new ShortCutTask(getAppContext());
                this.shortCutTask.setShortcutInfo(setLoginUser(userInfo), userInfo.nickname, null);
                this.shortCutTask.execute(new String[0]);
                dismissProgressDialog();
            } else {
                NewMonet.with(getAppContext()).load(userInfo.profileImageUrl).listener(new RequestListener() {

                    @Override
                    public void onPrepare(RequestFuture placeholder) {
                    }

                    @Override
                    public void onSuccess(File source) {
                        Bitmap icon = BitmapFactory.decodeFile(source.getAbsolutePath());
                        shortCutTask = new ShortCutTask(getAppContext());
                        shortCutTask.setShortcutInfo(setLoginUser(userInfo), userInfo.nickname, icon);
                        shortCutTask.execute(new String[0]);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissProgressDialog();
                    }
                }).into();
            }
        }
    }

    private String setLoginUser(UserInfo userInfo) {
        return buildExecUrl("musicapp://app/jukebox/music?jukebox=" + userInfo.userId);
    }

    /**
     * Encodes the string's bytes in the platform default charset with Base64 flag 0 (DEFAULT).
     */
    public static String encodeBase64(String data) {
        return new String(Base64.encode(data.getBytes(), 0));
    }

    /**
     * Puts the Base64 form of targetUrl into the "target" query parameter of a fixed exec link
     * with category "musicapp".
     */
    public static String buildExecUrl(String targetUrl) {
        return "kakaoYOUR_APP_KEY://exec?category=musicapp&target=" + encodeBase64(targetUrl);
    }

    /**
     * Moves the current section's page counter forward before requesting. For example, with
     * trackPage at 1 the counter becomes 2 and page 2 is fetched.
     */
    @Override
    public void onLoadMore(View view) {
        switch (this.section) {
            case 1:
                int nextPage = this.trackPage + 1;
                this.trackPage = nextPage;
                loadMoreTracks(nextPage);
                return;
            case 2:
                int nextPage2 = this.activePage + 1;
                this.activePage = nextPage2;
                loadMoreActive(nextPage2);
                return;
            case 3:
                int nextPage3 = this.wishPage + 1;
                this.wishPage = nextPage3;
                loadMoreWishes(nextPage3);
                return;
            default:
                return;
        }
    }

    /**
     * Pull-to-refresh clears the current section's cached adapter, so the load call below fetches
     * page 1 from the network instead of reattaching old rows. The loaded flag is set to true and
     * the footer is completed first, so the footer reappears only if the new response says more
     * pages exist.
     */
    @Override
    public void onRefreshStarted(View view) {
        sendGaEvent("뮤직룸", "새로고침", "");
        getListView().onLoadMoreComplete(true);
        enableLoadMore();

        switch (this.section) {
            case 1:
                // 음악 새로 갱신
                this.musicAdapter = null;
                this.trackLoaded = true;
                loadTrackList(1);
                break;
            case 2:
                // 활동 새로 갱신
                this.activeAdapter = null;
                this.activeLoaded = true;
                loadActiveList(1, true);
                break;
            case 3:
                // 위시 새로 갱신
                this.wishAdapter = null;
                this.wishLoaded = true;
                loadWishList(1);
                break;
            default:
                break;
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK, so the first chain runs only for confirmed results. The
     * block after it runs for its request codes whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            // Editing the intro or a list affects the room only when the viewer is its owner, so
            // only then are the profile and activity list refreshed.
            if (requestCode == REQ_COMMENT_EDIT || requestCode == REQ_LIST_EDIT) {
                if (isOwnProfile()) {
                    loadProfile();
                    refreshActiveList(1);
                }
            } else if (requestCode == REQ_SHARE) {
                refreshTrackList(1);
            } else if (requestCode == REQ_CAMERA_CAPTURE) {
                // When the camera was given an output URI it may return no data Intent. In that
                // case the photo is read from cameraUri, the URI passed in startCameraCapture.
                if (data == null) {
                    Log.d("devuser" ,"test");
                    cropBackgroundImage(this.cameraUri);
                } else {
                    Log.d("devuser" ,"test2");
                    cropBackgroundImage(data.getData());
                }
            } else if (requestCode == REQ_ALBUM_CHOOSE || requestCode == REQ_CREATE_ALBUM_CHOOSE || requestCode == 3002 || requestCode == 3003
                    || requestCode == REQ_EDIT_SONG_CHOOSE || requestCode == REQ_EDIT_ALBUM_CHOOSE || requestCode == REQ_EDIT_PLAYLIST_CHOOSE) {
                if (isOwnProfile()) {
                    refreshActiveList(1);
                    loadUserAlbums();
                }
            } else if (requestCode == REQ_TRACKINFO_CHOOSE) {
                // Like and open-state changes are applied to the matching row in musicAdapter.
                // Only when neither change could be applied, because no extra is present or no
                // adapter exists, does it fall back to reloading page 1.
                boolean handled = false;
                if (data != null) {
                    if (data.hasExtra("like_type")) {
                        String likeType = data.getStringExtra("like_type");
                        String trackId = data.getStringExtra("track_id");
                        if (this.musicAdapter != null) {
                            JSONObject jsonItem = this.musicAdapter.findItemByTrackId(trackId);
                            this.musicAdapter.updateLikeState(jsonItem, likeType);
                            handled = true;
                        }
                    }
                    if (data.hasExtra("is_open")) {
                        String trackId2 = data.getStringExtra("track_id");
                        boolean isOpen = data.getBooleanExtra("is_open", true);
                        if (this.musicAdapter != null) {
                            JSONObject jsonItem2 = this.musicAdapter.findItemByTrackId(trackId2);
                            this.musicAdapter.setTrackOpen(jsonItem2, isOpen);
                            handled = true;
                        }
                    }
                }
                if (!handled) {
                    refreshTrackList(1);
                }
            } else if (requestCode == REQ_ADD_PLAYLIST_CHOOSE) {
                refreshTrackList(1);
            } else if (requestCode == REQ_CREATE_PLAYLIST_CHOOSE) {
                refreshTrackList(1);
                loadUserAlbums();
            } else if (requestCode == REQ_MESSAGE_COMPOSE) {
                loadRecommendList();
            } else if (requestCode == REQ_FRIENDS_SHARE) {
                refreshWishList(1);
                refreshTrackList(1);
            } else if (requestCode == REQ_GUIDE_IMAGE) {
                if (this.getActivity() != null && this.getActivity() instanceof BaseDrawerActivity) {
                    ((BaseDrawerActivity) getActivity()).closeDrawer();
                }
            } else if (requestCode == REQ_CROP) {
                // The crop was told to write to cropUri, so the upload reads that file path rather
                // than the returned Intent.
                Crop.getOutput(data);
                uploadBackgroundImage(this.cropUri.getPath());
            } else if (requestCode == REQ_FROMGALLERY_CHOOSE) {
                // The picked image's URI goes through the same square crop as the camera photo.
                cropBackgroundImage(data.getData());
            }
        }
        // These codes come from screens that may change what any section shows, so all three lists
        // reload. reloadAllLists has no effect on sections whose adapter was never built.
        if (requestCode == REQ_PROFILE_EDIT ||
                requestCode == REQ_SCHEME_TAB_CONTROL ||
                requestCode == REQ_TITLE_EDIT ||
                requestCode == REQ_SCHEME_FRAGMENT_CONTROL ||
                requestCode == REQ_NICKNAME_EDIT ||
                requestCode == REQ_DIRECT_PLAY) {
            reloadAllLists();
        }
    }

    /**
     * Confirm dialog 1200 deletes the activity item stored in deleteId. Dialog 1204 shows the
     * empty view with the stored title and button text, and its button reloads the current section
     * by force.
     */
    @Override
    protected void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        if(requestCode == 1200) {
            deleteActive(String.valueOf(this.deleteId));
        } else if(requestCode == 1204) {
            showEmptyView2(this.dialogTitle, this.dialogButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectSection(section, true);
                }
            });
        }
    }

    /**
     * Routes list-dialog picks by request code. 1000 comes from showPurchaseDialog (intro, gallery
     * or camera background), 1001 and 1002 open creation screens for the owner, 1005 and 1006 are
     * the owner's purchase and a visitor's gift menus, and 1007 is the track context menu.
     */
    @Override
    public void callListDialogItemClicked(int requestCode, int position) {
        super.callListDialogItemClicked(requestCode, position);
        switch (requestCode) {
            case 1000:
                switch (position) {
                    case 0:
                        sendGaEvent("뮤직룸", "프로필변경", "인사말 바꾸기");
                        startCommentWrite(introText);
                        break;
                    case 1:
                        sendGaEvent("뮤직룸", "프로필변경", "갤러리에서 배경 바꾸기");
                        pickBackgroundImage();
                        break;
                    case 2:
                        sendGaEvent("뮤직룸", "프로필변경", "촬영하여 배경 바꾸기");
                        // A new timestamped file for every capture, so an older photo is never
                        // reused as the crop source.
                        cameraUri = createTempImageUri("tmp");
                        startCameraCapture(cameraUri);
                        break;
                    default:
                        break;
                }
                break;
            // For 1001, position 0 opens fragment 1000, while positions 1 and 2 open fragments
            // 1100 and 1200 with type 0 and album id 0. All three result codes are in the group
            // that refreshes the activity list and albums.
            case 1001:
                if (isOwnProfile()) {
                    switch (position) {
                        case 0: {
                            Intent songIntent = new Intent(getActivity(), StartFragmentActivity.class);
                            songIntent.putExtra("key_fragment", 1000);
                            startActivityForResult(songIntent, REQ_CREATE_ALBUM_CHOOSE);
                            break;
                        }
                        case 1: {
                            Intent albumIntent = new Intent(getActivity(), StartFragmentActivity.class);
                            albumIntent.putExtra("type", 0);
                            albumIntent.putExtra("albumId", 0);
                            albumIntent.putExtra("key_fragment", 1100);
                            startActivityForResult(albumIntent, REQ_EDIT_PLAYLIST_CHOOSE);
                            break;
                        }
                        case 2: {
                            Intent playlistIntent = new Intent(getActivity(), StartFragmentActivity.class);
                            playlistIntent.putExtra("type", 0);
                            playlistIntent.putExtra("albumId", 0);
                            playlistIntent.putExtra("key_fragment", 1200);
                            startActivityForResult(playlistIntent, REQ_EDIT_ALBUM_CHOOSE);
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            // For 1002 the fragments get type 1. The REQ_ADD_PLAYLIST_CHOOSE result reloads
            // tracks, and REQ_CREATE_PLAYLIST_CHOOSE reloads tracks and albums.
            case 1002:
                if (isOwnProfile()) {
                    switch (position) {
                        case 0: {
                            Intent songIntent = new Intent(getActivity(), StartFragmentActivity.class);
                            songIntent.putExtra("type", 1);
                            songIntent.putExtra("albumId", 0);
                            songIntent.putExtra("key_fragment", 1100);
                            startActivityForResult(songIntent, REQ_ADD_PLAYLIST_CHOOSE);
                            break;
                        }
                        case 1: {
                            Intent albumIntent = new Intent(getActivity(), StartFragmentActivity.class);
                            albumIntent.putExtra("type", 1);
                            albumIntent.putExtra("albumId", 0);
                            albumIntent.putExtra("key_fragment", 1200);
                            startActivityForResult(albumIntent, REQ_CREATE_PLAYLIST_CHOOSE);
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            // The first two positions of 1005 and 1006 do the same thing; only the third differs
            // between the owner's menu and a visitor's menu.
            case 1005:
                switch (position) {
                    case 0:
                        sendGaEvent("뮤직룸", "구매/선물하기", "구입할곡검색하기");
                        openSearch(getUserInfo());
                        break;
                    case 1:
                        sendGaEvent("뮤직룸", "구매/선물하기", "음악차트에서고르기");
                        openStore(getUserInfo());
                        break;
                    case 2:
                        sendGaEvent("뮤직룸", "구매/선물하기", "음악이용권구매하기");
                        openHelpWebView();
                        break;
                    default:
                        break;
                }
                break;
            case 1006:
                switch (position) {
                    case 0:
                        sendGaEvent("뮤직룸", "구매/선물하기", "구입할곡검색하기");
                        openSearch(getUserInfo());
                        break;
                    case 1:
                        sendGaEvent("뮤직룸", "구매/선물하기", "음악차트에서고르기");
                        openStore(getUserInfo());
                        break;
                    case 2:
                        sendGaEvent("뮤직룸", "구매/선물하기", "음악이용권선물하기");
                        openStartFragmentForUser(getUserInfo());
                        break;
                    default:
                        break;
                }
                break;
            case 1007:
                if (selectedTrack != null) {
                    switch (position) {
                        case 0:
                            sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  톡 커버");
                            setTalkProfileCover(selectedTrack);
                            break;
                        case 1:
                            sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  스토리 한줄소개");
                            setStoryIntroMusic(selectedTrack);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Owner only. It hands the current intro message (the tag set by loadProfile) to
     * CommentWriteActivity in mode 300, together with the on-screen position and size of v. The
     * REQ_COMMENT_EDIT result reloads the profile and activity list.
     */
    private void startCommentWrite(View v) {
        if (isOwnProfile()) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            Intent commentWriteIntent = new Intent(getAppContext(), CommentWriteActivity.class);
            if (this.introText != null && this.introText.getTag() != null) {
                commentWriteIntent.putExtra("message", (String) this.introText.getTag());
            }
            commentWriteIntent.putExtra("mode", 300);
            commentWriteIntent.putExtra("left", location[0]).putExtra("top", location[1]).putExtra("width", v.getWidth()).putExtra("height", v.getHeight());
            startActivityForResult(commentWriteIntent, REQ_COMMENT_EDIT);
        }
    }

    /**
     * Does nothing unless both the track and the user are present. The opened screen gets the
     * track, the user and v's screen bounds, and its REQ_SHARE result refreshes the music list.
     */
    private void startWithFriends(View v, UserInfo userInfo2, Track primaryTrack2) {
        if (primaryTrack2 != null && userInfo2 != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            Intent commentWriteIntent = new Intent(getAppContext(), WithFriendsListActivity.class);
            commentWriteIntent.putExtra("track", primaryTrack2);
            commentWriteIntent.putExtra("userInfo", userInfo2);
            commentWriteIntent.putExtra("left", location[0]).putExtra("top", location[1]).putExtra("width", v.getWidth()).putExtra("height", v.getHeight());
            startActivityForResult(commentWriteIntent, REQ_SHARE);
        }
    }

    /**
     * Owner only. It opens list dialog 1000; double-tapping the header image reaches it through
     * the gesture detector set up in initHeaderViews.
     */
    final void showPurchaseDialog() {
        if (isOwnProfile()) {
            ListDialogFragment.ListDialogBuilder listDialogBuilder = (ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ((ListDialogFragment.ListDialogBuilder) ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager()).setTitle(getString3(2131427579)).setItems(getStringArray2(2131558411)).setRequestCode(1000)).setTag(String.valueOf(1000))).setCancelable(true);
            listDialogBuilder.show();
        }
    }

    /**
     * Opens the image viewer at the tapped view's screen bounds. A story account id is passed only
     * under the same display_story_yn, storyLinked and accountId test used for the popup menu;
     * otherwise "" is passed. Passing zero animations to overridePendingTransition switches
     * screens without a transition.
     */
    public void openProfileImage(View view, String[] images) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        String accountId = "";
        if (getProfileJson() != null && getProfileJson().optString("display_story_yn", "N").equals("Y") && getUserInfo().storyLinked) {
            if (!TextUtils.isEmpty(getUserInfo().accountId)  && !getUserInfo().accountId.equals("null")) {
                accountId = getUserInfo().accountId;
            }
        }
        Intent intent = new Intent(getActivity(), ProfileImageActivity.class);
        intent.putExtra("left", left).putExtra("top", top).putExtra("width", view.getWidth()).putExtra("height", view.getHeight()).putExtra("url", images).putExtra("account_id", accountId);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Cached after the first non-null read from the host. Outside MusicRoomActivity it returns
     * whatever the field holds, which can be null.
     */
    final UserInfo getUserInfo() {
        if (userInfo == null && getActivity() instanceof MusicRoomActivity) {
            userInfo = ((MusicRoomActivity) getActivity()).getUserInfo();
        }

        return userInfo;
    }

    /**
     * Null is ignored, so an existing user is never cleared. A new value is mirrored to the host
     * activity so both stay in step.
     */
    private void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            if (getActivity() instanceof MusicRoomActivity) {
                ((MusicRoomActivity) getActivity()).setUserInfo(userInfo);
            }
        }
    }

    /**
     * Same lazy pattern as getUserInfo, using the host's user setting. It stays null until
     * loadProfile succeeds if the host has none.
     */
    final JSONObject getProfileJson() {
        if (profileJson == null && getActivity() instanceof MusicRoomActivity) {
            profileJson = ((MusicRoomActivity) getActivity()).getUserSetting();
        }

        return profileJson;
    }

    /**
     * Called on every successful profile load. Null is ignored, and a new value is mirrored to the
     * host.
     */
    private void setProfileJson(JSONObject profile) {
        if (profile != null) {
            this.profileJson = profile;
            if (getActivity() instanceof MusicRoomActivity) {
                ((MusicRoomActivity) getActivity()).setUserSetting(profile);
            }
        }
    }

    private boolean isFavorite() {
        return favorite;
    }

    /**
     * Compares the logged-in user with the room owner through UserInfo.equals, and is false when
     * nobody is logged in.
     */
    final boolean isOwnProfile() {
        // 로그인한 사용자 본인의 뮤직룸인지
        return LoginInfo.userInfo != null && LoginInfo.userInfo.equals(getUserInfo());
    }


    /**
     * Acts only when the floating tab bar is visible, meaning the list has scrolled past the
     * header. It positions row 0 so that the bar's height of the header stays on screen; for
     * example, a 900 px header and a 120 px bar give a top of -780, leaving the bottom 120 px of
     * the header in view.
     */
    final void scrollToPinnedHeader() {
        if (this.floatingBar.getVisibility() == View.VISIBLE) {
            getListView().setSelectionFromTop(0, -(headerView.getHeight() - floatingBar.getHeight()));
        }
    }

    /**
     * A false flag (more pages exist) turns the footer on; a true flag completes it. Each section
     * reads only its own flag.
     */
    final void checkLoadMore() {
        switch (this.section) {
            case 1:
                if (!this.trackLoaded) {
                    enableLoadMore();
                    return;
                } else {
                    getListView().onLoadMoreComplete(true);
                    return;
                }
            case 2:
                if (!this.activeLoaded) {
                    enableLoadMore();
                    return;
                } else {
                    getListView().onLoadMoreComplete(true);
                    return;
                }
            case 3:
                if (!this.wishLoaded) {
                    enableLoadMore();
                    return;
                } else {
                    getListView().onLoadMoreComplete(true);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Header values are recomputed only while one of the first five positions is at the top.
     * Further down, the floating bar keeps the state it was last given.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem < 5) {
            updateHeaderScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void callProgressDialogCancel() {
        super.callProgressDialogCancel();
    }

    /**
     * Cancels the profile, list and background-update tasks so none of their callbacks touch views
     * after destroy.
     */
    @Override
    public void onDestroy() {
        cancelTasks(profileTask, activeListTask, activeListTask, trackListTask, userAlbumListTask, recentlyListenTask, wishListTask, recommendListTask, profileBackgroundTask);
        super.onDestroy();
    }

    /**
     * Marks the tabs, then loads the section if it changed or if forced. Re-selecting the current
     * tab without force only scrolls to the top; from far down it first jumps to position 15 so
     * the smooth scroll covers at most 15 rows.
     */
    private void selectSection(final int selectedSection, boolean forced) {
        if (this.section == selectedSection && !forced) {
            sendGaEvent("뮤직룸", "상위로가기", "");
            if (getListView().getFirstVisiblePosition() > 15) {
                getListView().setSelection(15);
            }
            getListView().smoothScrollToPosition(0);
        }
        switch (selectedSection) {
            case 1:
                // 음악 탭 선택
                this.musicHeaderTab.setSelected(true);
                this.musicTab.setSelected(true);

                this.activeHeaderTab.setSelected(false);
                this.activeTab.setSelected(false);

                this.wishHeaderTab.setSelected(false);
                this.wishTab.setSelected(false);
                break;
            case 2:
                // 활동 탭 선택
                this.musicHeaderTab.setSelected(false);
                this.musicTab.setSelected(false);

                this.activeHeaderTab.setSelected(true);
                this.activeTab.setSelected(true);

                this.wishHeaderTab.setSelected(false);
                this.wishTab.setSelected(false);
                break;
            case 3:
                // When not started from a scheme, the wish tab needs a loaded profile, and another
                // user's room with a zero sign_status is refused. A scheme start skips this check,
                // but the check below still refuses an unforced switch.
                if (!(getActivity() instanceof MusicRoomActivity) || !((MusicRoomActivity) getActivity()).isSchemeStart()) {
                    if (getProfileJson() == null) {
                        return;
                    }
                    if (this.isStarNotOpen && !isOwnProfile()) {
                        showToast("스타의 위시에는 접근하실 수 없습니다. 추후 오픈 예정입니다.");
                        return;
                    }
                }
                if(!forced && this.isStarNotOpen && !isOwnProfile()) {
                    showToast("스타의 위시에는 접근하실 수 없습니다. 추후 오픈 예정입니다.");
                    return;
                }

                // 위시 탭 선택
                this.musicHeaderTab.setSelected(false);
                this.musicTab.setSelected(false);

                this.activeHeaderTab.setSelected(false);
                this.activeTab.setSelected(false);

                this.wishHeaderTab.setSelected(true);
                this.wishTab.setSelected(true);
                break;
            default:
                break;
        }

        // Switching cancels every list task so a late response from the previous section cannot
        // replace the new adapter. The footer is completed and then turned back on only if the
        // target section's last known flag says more pages exist.
        if (this.section != selectedSection || forced) {
            this.section = selectedSection;
            // 모든 로드 멈춤
            cancelTasks(userAlbumListTask, activeListTask, recentlyListenTask, recommendListTask, wishListTask, trackListTask);
            getListView().onLoadMoreComplete(true);
            // 실제 해당 탭 로드
            switch (selectedSection) {
                case 1:
                    if (!this.trackLoaded) {
                        enableLoadMore();
                    }
                    loadTrackList(1);
                    return;
                case 2:
                    if (!this.activeLoaded) {
                        enableLoadMore();
                    }
                    loadActiveList(1, true);
                    return;
                case 3:
                    if (!this.wishLoaded) {
                        enableLoadMore();
                    }
                    loadWishList(1);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each refresh method returns early when its adapter is null, so only sections already built
     * are fetched again.
     */
    private void reloadAllLists() {
        refreshTrackList(1);
        refreshActiveList(1);
        refreshWishList(1);
    }

    /**
     * If musicAdapter is cached it is reattached without a request, which is the path
     * selectSection takes when returning to the tab. Otherwise the placeholder and the full-height
     * spacer are shown, and page 1 is requested with userId, page, page size 20 and the screen
     * width in pixels.
     */
    final void loadTrackList(final int page) {
        if (this.musicAdapter != null) {
            hideEmptyView2();
            hideLoadingSpacer();
            setListAdapter(this.musicAdapter);
            scrollToPinnedHeader();
            return;
        }
        setListAdapter(this.placeholderAdapter);
        this.trackListTask = new TrackListTask(getAppContext());
        this.trackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> task, JSONObject result) {
                // A failed request or null result shows the empty view with a retry button that
                // calls this method again with the same page.
                if (task.isSuccess() && result != null) {
                    JSONArray jsonItems = result.optJSONArray("items");
                    trackLoaded = result.optBoolean("last_page", false);
                    musicAdapter = new MusicRoomMusicAdapter(getAppContext(), getUserInfo(), jsonItems);
                    hideLoadingSpacer();
                    setListAdapter(musicAdapter);
                    scrollToPinnedHeader();
                    checkLoadMore();
                } else {
                    showEmptyView2("트랙 정보를 가져오는데 실패하였습니다.", "다시시도하기", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadTrackList(page);
                        }
                    });
                }
            }
        });
        showLoadingSpacer();
        this.trackPage = page;
        // 트랙 조회
        this.trackListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20), String.valueOf(DisplayHelper.getScreenWidth(getAppContext())));
    }

    /**
     * Reloads while keeping the current rows on screen, and does nothing if the section was never
     * built. An empty "items" array keeps the old adapter and flag; checkLoadMore then re-applies
     * the footer from that old flag.
     */
    private void refreshTrackList(final int page) {
        if (this.musicAdapter != null) {
            scrollToPinnedHeader();
            cancelTasks(this.trackListTask);
            this.trackListTask = new TrackListTask(getAppContext());
            this.trackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        if (jsonItems != null && jsonItems.length() > 0) {
                            trackLoaded = json.optBoolean("last_page", false);
                            musicAdapter = new MusicRoomMusicAdapter(getAppContext(), getUserInfo(), jsonItems);
                            setListAdapter(musicAdapter);
                            scrollToPinnedHeader();
                        }
                        checkLoadMore();
                    }
                }
            });
            this.trackPage = page;
            this.trackListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20), String.valueOf(DisplayHelper.getScreenWidth(getAppContext())));
        }
    }

    /**
     * Appends to the existing adapter. The page > 1 and adapter checks keep a stray load-more from
     * fetching page 1 twice or appending before the first page arrives.
     */
    private void loadMoreTracks(final int page) {
        if (page > 1 && this.musicAdapter != null) {
            cancelTasks(this.trackListTask);
            this.trackListTask = new TrackListTask(getAppContext());
            this.trackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        trackLoaded = json.optBoolean("last_page", false);
                        if (jsonItems != null && jsonItems.length() > 0 && musicAdapter != null) {
                            musicAdapter.addData(jsonItems);
                        }
                        checkLoadMore();
                    }
                }
            });
            this.trackPage = page;
            this.trackListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20), String.valueOf(DisplayHelper.getScreenWidth(getAppContext())));
        }
    }


    /**
     * Fills the album items inside musicAdapter, so it returns early until the music list exists.
     * It requests page "1" with a size taken from an integer resource.
     */
    final void loadUserAlbums() {
        if (this.musicAdapter != null) {
            cancelTasks(this.userAlbumListTask);
            this.userAlbumListTask = new UserAlbumListTask(getAppContext());
            this.userAlbumListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        if (jsonItems != null && jsonItems.length() > 0 && musicAdapter != null) {
                            musicAdapter.setAlbumItems(jsonItems);
                        }
                        checkLoadMore();
                    }
                }
            });
            this.userAlbumListTask.execute(getUserInfo().userId, "1", String.valueOf(getResources().getInteger(2131361795)));
        }
    }

    /**
     * Same cached-or-fetch pattern as loadTrackList. A success with no items shows the empty view
     * with a store button instead of an adapter, and the "force" value only travels into the retry
     * callback.
     */
    private void loadActiveList(final int page, final boolean force) {
        if (this.activeAdapter != null) {
            hideEmptyView2();
            hideLoadingSpacer();
            setListAdapter(this.activeAdapter);
            scrollToPinnedHeader();
            return;
        }

        setListAdapter(this.placeholderAdapter);
        this.activeListTask = new ActiveListTask(getAppContext());
        this.activeListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    JSONArray jsonItems = json.optJSONArray("items");
                    // Set before the empty check, so an empty first page still records whether it
                    // was the last page.
                    activeLoaded = json.optBoolean("last_page", false);

                    if (jsonItems != null && jsonItems.length() > 0) {
                        activeAdapter = new MusicRoomActiveAdapter(getAppContext(), jsonItems, getUserInfo());
                        hideLoadingSpacer();
                        setListAdapter(activeAdapter);
                        scrollToPinnedHeader();
                        checkLoadMore();
                    } else {
                        showEmptyView2("최근 2주 동안 활동이 없어요!\n최신 소식을 보고싶다면 다른 사용자를 둘러보세요.", "뮤직스토어 바로가기", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openStore(getUserInfo());
                            }
                        });
                    }
                } else {
                    showEmptyView2("활동 정보를 가져오는데 실패하였습니다.", "다시시도하기", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadActiveList(page, force);
                        }
                    });
                }
            }
        });
        showLoadingSpacer();
        this.activePage = page;
        this.activeListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
    }

    /**
     * Silent reload like refreshTrackList: nothing happens if the activity list was never built,
     * and an empty page keeps the current rows.
     */
    final void refreshActiveList(final int page) {
        if (this.activeAdapter != null) {
            scrollToPinnedHeader();
            cancelTasks(this.activeListTask);
            this.activeListTask = new ActiveListTask(getAppContext());
            this.activeListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        if (jsonItems != null && jsonItems.length() > 0) {
                            activeLoaded = json.optBoolean("last_page", false);
                            activeAdapter = new MusicRoomActiveAdapter(getAppContext(), jsonItems, getUserInfo());
                            setListAdapter(activeAdapter);
                            scrollToPinnedHeader();
                        }
                        checkLoadMore();
                    }
                }
            });
            this.activePage = page;
            this.activeListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
        }
    }

    /**
     * No adapter check before the request; rows are appended only if activeAdapter exists when the
     * response arrives, otherwise only the flag and footer are updated.
     */
    private void loadMoreActive(final int page) {
        cancelTasks(this.activeListTask);
        this.activeListTask = new ActiveListTask(getAppContext());
        this.activeListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    JSONArray jsonItems = json.optJSONArray("items");
                    activeLoaded = json.optBoolean("last_page", false);
                    if (jsonItems != null && jsonItems.length() > 0 && activeAdapter != null) {
                        activeAdapter.addData(jsonItems);
                    }
                    checkLoadMore();
                }
            }
        });
        this.activePage = page;
        this.activeListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
    }


    /**
     * Puts the owner's recently listened items into the wish adapter. Its callback needs
     * wishAdapter, so it is started only after that adapter is created.
     */
    final void loadRecentlyListened() {
        cancelTasks(this.recentlyListenTask);
        this.recentlyListenTask = new RecentlyListenListTask(getAppContext());
        this.recentlyListenTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    JSONArray jsonItems = json.optJSONArray("items");
                    if (jsonItems != null && jsonItems.length() > 0 && wishAdapter != null) {
                        wishAdapter.setRecentlyListenedItems(jsonItems);
                    }
                }
            }
        });
        this.recentlyListenTask.execute(getUserInfo().userId, "1", "2", "Y");
    }

    /**
     * Same cached-or-fetch pattern, except that a successful response always builds the adapter,
     * even with no items. That adapter then starts the recently listened and recommendation
     * requests, which fill parts of it.
     */
    final void loadWishList(final int page) {
        if (this.wishAdapter != null) {
            hideEmptyView2();
            hideLoadingSpacer();
            setListAdapter(this.wishAdapter);
            scrollToPinnedHeader();
            return;
        }
        setListAdapter(this.placeholderAdapter);
        this.wishListTask = new WishListTask(getAppContext());
        this.wishListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    JSONArray jsonItems = json.optJSONArray("items");
                    wishLoaded = json.optBoolean("last_page", false);
                    wishAdapter = new MusicRoomWishAdapter(getAppContext(), jsonItems, getUserInfo());
                    hideLoadingSpacer();
                    setListAdapter(wishAdapter);
                    scrollToPinnedHeader();
                    checkLoadMore();
                    loadRecentlyListened();
                    loadRecommendList();
                } else {
                    showEmptyView2("위시 정보를 가져오는데 실패하였습니다.", "다시시도하기", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadWishList(page);
                        }
                    });
                }
            }
        });
        showLoadingSpacer();
        this.wishPage = page;
        this.wishListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
    }

    /**
     * Replaces the wish adapter only when the reload has items, and then also refetches the
     * recently listened and recommendation parts, because the new adapter starts without them.
     */
    final void refreshWishList(final int page) {
        if (this.wishAdapter != null) {
            scrollToPinnedHeader();
            cancelTasks(this.wishListTask);
            this.wishListTask = new WishListTask(getAppContext());
            this.wishListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        if (jsonItems != null && jsonItems.length() > 0) {
                            wishLoaded = json.optBoolean("last_page", false);
                            wishAdapter = new MusicRoomWishAdapter(getAppContext(), jsonItems, getUserInfo());
                            setListAdapter(wishAdapter);
                            scrollToPinnedHeader();
                            loadRecentlyListened();
                            loadRecommendList();
                        }
                        checkLoadMore();
                    }
                }
            });
            this.wishPage = page;
            this.wishListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
        }
    }

    /**
     * Like loadMoreActive: no adapter check before the request, and rows are appended only if
     * wishAdapter exists by the time the result arrives.
     */
    private void loadMoreWishes(final int page) {
        cancelTasks(this.wishListTask);
        this.wishListTask = new WishListTask(getAppContext());
        this.wishListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    JSONArray jsonItems = json.optJSONArray("items");
                    wishLoaded = json.optBoolean("last_page", false);
                    if (jsonItems != null && jsonItems.length() > 0 && wishAdapter != null) {
                        wishAdapter.addData(jsonItems);
                    }
                    checkLoadMore();
                }
            }
        });
        this.wishPage = page;
        this.wishListTask.execute(getUserInfo().userId, String.valueOf(page), String.valueOf(20));
    }


    /**
     * Returns early until wishAdapter exists, and its result goes into that adapter. It requests
     * page "1" with size "1", and the REQ_MESSAGE_COMPOSE result runs it again.
     */
    final void loadRecommendList() {
        if (this.wishAdapter != null) {
            cancelTasks(this.recommendListTask);
            this.recommendListTask = new RecommendListTask(getAppContext());
            this.recommendListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener <JSONObject>() {
                @Override
                public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                    if (baseAsyncTask.isSuccess() && json != null) {
                        JSONArray jsonItems = json.optJSONArray("items");
                        if (jsonItems != null && jsonItems.length() > 0 && wishAdapter != null) {
                            wishAdapter.setRecommendListTaskCompleteUpdateUi(jsonItems);
                        }
                    }
                }
            });
            this.recommendListTask.execute(getUserInfo().userId, "1", "1");
        }
    }


    /**
     * Called from confirm dialog 1200 with deleteId. After a successful delete the activity list
     * and the music adapter's albums are reloaded.
     */
    private void deleteActive(String userAlbumId) {
        cancelTasks(this.activeDeleteTask);
        this.activeDeleteTask = new ActiveDeleteTask(getAppContext());
        this.activeDeleteTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess()) {
                    refreshActiveList(1);
                    loadUserAlbums();
                }
            }
        });
        this.activeDeleteTask.execute(userAlbumId);
    }

    /**
     * Sends the opposite of the current state and flips the local flag and button only when the
     * request succeeds, so a failed call leaves the UI as it was. The progress dialog is dismissed
     * either way.
     */
    final void toggleFavorite() {
        showProgressDialog();
        setFavorite(!this.favorite, getUserInfo().userId, new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> task, JSONObject result) {
                dismissProgressDialog();
                if (task.isSuccess()) {
                    favorite = !favorite;
                    favoriteButton.setSelected(favorite);
                }
            }
        });
    }


    /**
     * f is the scroll offset over the header's fade range (profileHeight minus
     * actionbarFloatHeight), clamped to 0–1. For example, 300 and 60 px with a 120 px offset give
     * f = 0.5, so headerImage and titleText get 0.5 and the profile views get 1 - f = 0.5. Once
     * the offset reaches the header height minus actionbarFloatHeight, only the floating bar is
     * shown and these values stay as last set.
     */
    private void updateHeaderScroll() {
        int scrollY = computeScrollOffset();
        int minY = this.headerView.getHeight();
        float f = ((float) scrollY) / ((float) (this.profileHeight - this.actionbarFloatHeight));
        if (scrollY < minY - this.actionbarFloatHeight) {
            if (this.floatingBar.getVisibility() != View.GONE) {
                this.floatingBar.setVisibility(View.GONE);
            }
            f = clamp(f, 0.0f, 1.0f);
            ViewHelper.a(this.headerImage, f);
            ViewHelper.a(this.profileInfoView, 1.0f - f);
            ViewHelper.a(this.coverView, 1.0f - f);
            ViewHelper.a(this.titleText, f);
            return;
        }
        if (this.floatingBar.getVisibility() != View.VISIBLE) {
            this.floatingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimates the scroll offset: how far the first visible child is scrolled out (minus its top)
     * plus the cached heights of every position above it. Positions never seen at the top add
     * nothing. For example, cached heights 900 and 0 with position 2 at top -50 give 950.
     */
    private int computeScrollOffset() {
        View firstChild = getListView().getChildAt(0);
        int computedOffset = -firstChild.getTop();
        // Records the current first child's height so later calls can count it once it has
        // scrolled above the top.
        itemHeights.put(getListView().getFirstVisiblePosition(), firstChild.getHeight());
        int i = 0;
        while (i < getListView().getFirstVisiblePosition()) {
            if (this.itemHeights.get(i) != null) {
                computedOffset += ((Integer) this.itemHeights.get(i)).intValue();
            }
            i++;
        }
        return computedOffset;
    }

    // value를 min~max 범위로 제한
    public static float clamp(float value, float min, float max) {
        // For example, clamp(1.4f, 0f, 1f) returns 1 and clamp(-0.2f, 0f, 1f) returns 0, which
        // keeps the fade fraction inside 0–1.
        return Math.max(Math.min(value, max), min);
    }

    /**
     * Sets the footer layout and registers this fragment for onLoadMore. Calling
     * onLoadMoreComplete(true) is how the other paths stop it.
     */
    final void enableLoadMore() {
        getListView().setMoreView(2130903093);
        getListView().setOnLoadMoreListener(this);
    }

    /**
     * Inflates three list headers in this order: the profile header (added as not selectable), the
     * empty view and the loading spacer. After adding them, headerSpacer and emptyView are pointed
     * at inner child views; showLoadingSpacer and showEmptyView2 resize those children.
     */
    private void initHeaderViews() {
        this.headerSpacer = layoutInflater.inflate(2130903225, null);
        this.emptyView = layoutInflater.inflate(2130903221, null);
        this.headerView = layoutInflater.inflate(2130903226, null);

        this.blurBackground = ((ImageView) headerView.findViewById(R.id.profile_blur_background));
        this.headerImage = (ImageView) this.headerView.findViewById(R.id.profile_background_image);
        this.headerOverlay = (ImageView) this.headerView.findViewById(R.id.profile_background_overlay);

        // onDown returns true so the detector keeps receiving the rest of the gesture, which
        // double-tap detection needs.
        this.gestureDetector = new GestureDetector(getAppContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            // A double tap on the header image opens the owner's background and intro dialog; it
            // does nothing for visitors.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isOwnProfile()) {
                    showPurchaseDialog();
                    return true;
                }
                return false;
            }
        });
        // Every touch on the header image goes to the detector and is consumed, so the image view
        // itself never receives the touch.
        this.headerImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        this.profileInfoView = this.headerView.findViewById(R.id.profile_head);
        this.headerContainer = this.headerView.findViewById(R.id.profile_panel);
        this.profileImageView = (ProfileImageView) this.headerView.findViewById(R.id.music_room_profile_image);
        this.coverView = this.headerView.findViewById(R.id.imageview_modify_profile_image);

        this.nicknameText = (TextView) this.headerView.findViewById(R.id.nickname_text);
        this.introText = (TextView) this.headerView.findViewById(R.id.intro_edit_button);

        this.followerText = (TextView) this.headerView.findViewById(R.id.follower_text);
        this.followingText = (TextView) this.headerView.findViewById(R.id.following_text);

        this.musicHeaderTab = (SelectableLinearLayout) this.headerView.findViewById(R.id.header_1);
        this.musicHeaderTab.setOnClickListener(this);
        this.activeHeaderTab = (SelectableLinearLayout) this.headerView.findViewById(R.id.header_2);
        this.activeHeaderTab.setOnClickListener(this);
        this.wishHeaderTab = (SelectableLinearLayout) this.headerView.findViewById(R.id.header_3);
        this.wishHeaderTab.setOnClickListener(this);

        this.favoriteButton  = (ImageView) this.headerView.findViewById(R.id.favorite_button);
        this.actionsView = this.headerView.findViewById(R.id.buttons);

        this.favoriteButton.setOnClickListener(this);

        this.headerView.findViewById(R.id.guestbook_button).setOnClickListener(this);
        this.introText.setOnClickListener(this);
        this.profileImageView.setOnClickListener(this);

        // Starts with an empty profile image and a solid fallback background until loadProfile
        // supplies the URLs.
        setProfileImage(null);
        setBackgroundImage((String) null);

        // Headers are added before any adapter is set on this list.
        getListView().addHeaderView(headerView, null, false);
        getListView().addHeaderView(emptyView);
        getListView().addHeaderView(headerSpacer);

        this.headerSpacer = headerSpacer.findViewById(R.id.list_header_spacer2);
        this.emptyView = emptyView.findViewById(R.id.emptyview);
    }

    /**
     * 뮤직룸 주인의 프로필 로드
     */
    final void loadProfile() {
        // A successful response fills the header, sets isStarNotOpen from "sign_status" (default
        // 0, so the flag stays true), sets the favorite button, and passes 1.0f to ViewHelper.a
        // for contentView. A failure shows the empty view with a retry that calls this method
        // again. The type 1 guide check runs only for the owner.
        cancelTasks(this.profileTask);
        this.profileTask = new ProfileTask(getAppContext());
        this.profileTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, JSONObject> baseAsyncTask, JSONObject json) {
                if (baseAsyncTask.isSuccess() && json != null) {
                    setProfileJson(json);
                    isStarNotOpen = json.optInt("sign_status", 0) == 0;
                    favorite = json.optBoolean("is_favorite", false);
                    favoriteButton.setSelected(favorite);
                    nicknameText.setText(json.optString("nickname"));
                    String message = json.optString("message");
                    introText.setTag(message);
                    introText.setText(message);
                    setProfileImage(json.optString("profile_image_url", null));
                    setBackgroundImage(json.optString("background_image_url", null));
                    ViewHelper.a(contentView, 1.0f);
                    if (isOwnProfile()) {
                        showGuideIfNeeded(1);
                    }
                } else {
                    showEmptyView2("에러가 발생하였습니다.", "다시시도하기", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 프로필 최신화 시도
                            loadProfile();
                        }
                    });
                }
            }
        });
        this.profileTask.execute(getUserInfo().userId);
    }


    /**
     * Grows the spacer to the list's height, so the headers fill the screen while loading. Before
     * the list has been measured (height 0) it falls back to 400 dp.
     */
    private void showLoadingSpacer() {
        hideEmptyView2();
        if (getListView() != null && getListView().getHeight() > 0) {
            this.headerSpacer.getLayoutParams().height = getListView().getHeight();
        } else {
            this.headerSpacer.getLayoutParams().height = DisplayHelper.dpToPx(getAppContext(), 400);
        }
        this.headerSpacer.requestLayout();
    }

    /**
     * Also ends any pull-to-refresh in progress, so every path that finishes a load, including
     * showEmptyView2, stops the refresh indicator.
     */
    final void hideLoadingSpacer() {
        this.pullToRefreshLayout.setRefreshComplete();
        this.headerSpacer.getLayoutParams().height = 0;
        this.headerSpacer.requestLayout();
    }

    /**
     * 빈값일때 뷰
     * @param title 안내 문구
     * @param btn_title 버튼 문구
     * @param listner 버튼 클릭 리스너
     */
    private void showEmptyView2(String title, String btn_title, View.OnClickListener listner) {
        // Sizes the empty view to fill what the profile header leaves of the list; for example, a
        // 1600 px list and a 900 px header give 700 px. Before the list is measured it falls back
        // to 300 dp.
        hideLoadingSpacer();
        TextView textView = (TextView) emptyView.findViewById(R.id.emptyview_title);
        Button button = (Button) emptyView.findViewById(R.id.emptyview_btn);
        textView.setText(title);
        button.setText(btn_title);
        button.setOnClickListener(listner);

        if (this.getListView() != null && this.getListView().getHeight() > 0) {
            this.emptyView.getLayoutParams().height = getListView().getHeight() - headerView.getHeight();
        } else {
            this.emptyView.getLayoutParams().height = DisplayHelper.dpToPx(getAppContext(), 300);
        }
        this.emptyView.requestLayout();
    }

    /**
     * A height of 0 keeps the empty view in the header list without taking space.
     */
    private void hideEmptyView2() {
        this.emptyView.getLayoutParams().height = 0;
        this.emptyView.requestLayout();
    }

    /**
     * An empty or null URL sets a fixed solid color on all three image views.
     */
    private void setBackgroundImage(String s) {
        if (TextUtils.isEmpty(s)) {
            this.headerImage.setImageDrawable(new ColorDrawable(-13421773));
            this.blurBackground.setImageDrawable(new ColorDrawable(-13421773));
            this.backgroundImage.setImageDrawable(new ColorDrawable(-13421773));
            return;
        }

        // blurBackground gets the plain image. headerImage and backgroundImage get one bitmap
        // decoded from the blurred download (radius 25); on failure or cancel they keep their
        // previous content.
        NewMonet.with(getAppContext()).load(s).into(this.blurBackground);
        NewMonet.with(getAppContext()).load(s).blur(25).listener(new RequestListener() {
            @Override
            public void onPrepare(RequestFuture placeholder) {
            }

            @Override
            public void onSuccess(File source) {
                Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
                headerImage.setImageBitmap(bitmap);
                backgroundImage.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(Exception exception) {
            }

            @Override
            public void onCancel() {
            }
        }).into();
    }

    /**
     * Clears to the no-image state before loading, so a null URL leaves the empty profile image
     * showing.
     */
    private void setProfileImage(String s) {
        this.profileImageView.setNothingProfileImage();
        this.profileImageView.setRemoteImageView(s);
    }

    /**
     * Hands the pick to Crop with this fragment; the result arrives in onActivityResult as
     * REQ_FROMGALLERY_CHOOSE and goes on to cropBackgroundImage.
     */
    private void pickBackgroundImage() {
        Crop.pickImage(getAppContext(), this);
    }

    /**
     * "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the photo to paramUri.
     */
    private void startCameraCapture(Uri paramUri) {
        Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        localIntent.putExtra("output", paramUri);
        startActivityForResult(localIntent, REQ_CAMERA_CAPTURE);
    }

    /**
     * Writes to a new "final" temp file, kept in cropUri, with a square crop of at most 500 × 500.
     * Nothing starts if the app context is gone.
     */
    private void cropBackgroundImage(Uri paramUri) {
        if (getAppContext() != null ) {
            this.cropUri = createTempImageUri("final");
            new Crop(paramUri).output(this.cropUri).asSquare().withMaxSize(500, 500).start(getAppContext(), this);
        }
    }

    /**
     * Uploads the cropped file as parameter "file_1", with the stored access token sent as a
     * header parameter, to an endpoint chosen by server type (3 or any other). The returned image
     * key goes to updateProfileBackground, and a failure only dismisses the progress dialog.
     */
    private void uploadBackgroundImage(String fileUri) {
        showProgressDialog();
        String token = preference.getAccessToken();

        List<UploadParams> arrParams = new ArrayList<>();
        arrParams.add(createUploadParam("file_1", fileUri));

        List<UploadParams> readerHeaders = new ArrayList<>();
        readerHeaders.add(createUploadParam("access_token", token));

        String cdn_url = preference.getServerType() == 3 ? "https://sandbox-api.example/upload/33/"
                : "https://upload-api.example/upload/33/";
        new UploadService(cdn_url, arrParams, readerHeaders) {
            @Override
            protected void onUploadSuccess(String imageKey) {
                updateProfileBackground(imageKey);
            }

            @Override
            protected void onUploadFailure() {
                dismissProgressDialog();
            }
        }.upload();
    }

    /**
     * Builds one key and value pair for UploadService, used for both the file parameter and the
     * token header.
     */
    private UploadParams createUploadParam(String key, String value) {
        UploadParams param = new UploadParams();
        param.setKey(key);
        param.setValue(value);
        return param;
    }

    /**
     * 프로필 백그라운드 이미지 변경 Task call
     */
    private void updateProfileBackground(final String url) {
        // Registers the uploaded key as the profile background. On success the header is reloaded
        // from the download URL built from the same key; the progress dialog is dismissed whether
        // it succeeded or not.
        this.cancelTasks(this.profileBackgroundTask);
        this.profileBackgroundTask = new ProfileBackgroundUpdateTask(this.getAppContext());
        this.profileBackgroundTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<Boolean>() {
            @Override
            public void onPostExecute(BaseAsyncTask<?, ?, Boolean> task, Boolean result) {
                if (task.isSuccess()) {
                    setBackgroundImage(buildProfileImageUrl(url));
                }
                dismissProgressDialog();
            }
        });
        this.showProgressDialog();
        this.profileBackgroundTask.execute(url);
    }

    /**
     * Puts the image key between a host path chosen by server type and "/img_500x500.jpg"; for
     * example, key "abc" ends in ".../dn/abc/img_500x500.jpg".
     */
    private String buildProfileImageUrl(String url) {
        return preference.getServerType() == 3 ? "http://sandbox-api.example/dn/" + url + "/img_500x500.jpg"
                : "http://download-api.example/dn/" + url + "/img_500x500.jpg";
    }

    /**
     * Uses the external cache when storage is mounted, otherwise the internal cache. Names follow
     * "cache_<tag>_<millis>.jpg"; for example, tag "final" at 12345 ms gives
     * "cache_final_12345.jpg", so calls in different milliseconds never share a file.
     */
    private Uri createTempImageUri(String paramString) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            return Uri.fromFile(new File(getAppContext().getExternalCacheDir(),
                    "/cache_" + paramString + "_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        }
        return Uri.fromFile(new File(getAppContext().getCacheDir(),
                "/cache_" + paramString + "_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    }

    /**
     * Name this screen reports for screen tracking.
     */
    @Override
    protected String getScreenName() {
        return "MusicRoom";
    }
}
