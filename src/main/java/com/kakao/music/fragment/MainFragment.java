/*
 * Runs the main screen: a list of favorite friends read from the local database, under a header
 * view that shows banners, charts and recommendations. onActivityCreated opens the database, adds
 * the header, builds the friend adapter, asks for pending events, loads banners and may launch a
 * guide. onStart, and every pull-to-refresh, reload the friends through updateFavoriteFriendInfo;
 * the callbacks swap in a new cursor and update the header. When the host is MainActivity, drawer
 * callbacks move the action-bar glyph, and the activity caches banner lists that loadBanners reads
 * first. The event dialog and its positive button share pendingMessage and pendingUrl.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.activity.GuideActivity;
import com.kakao.music.activity.MainActivity;
import com.kakao.music.activity.base.BaseDrawerActivity.OnSlideDrawerIconController;
import com.kakao.music.adapter.MainFavoriteFriendListAdapter;
import com.kakao.music.api.Banner;
import com.kakao.music.api.Banner.OnGetBannerListListener;
import com.kakao.music.api.Banner.TYPE_BANNER;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.KakaoDb.FRIENDTYPE;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.fragment.base.BaseFunctionFragment.OnFriendInfoUpdateCallback;
import com.kakao.music.manager.EventManager;
import com.kakao.music.manager.EventManager.EventListener;
import com.kakao.music.view.MainHeaderView;
import com.kakao.music.view.ProfileImageView;
import com.kakao.music.view.SlideDrawable;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseActionBarListFragment {

    /**
     * Set by MainFragment$$ViewInjector.inject. findViews and both loadFriends result callbacks
     * use it without a null check, so it must be bound before them.
     */
    @InjectView(android.R.id.content)
    PullToRefreshLayout pullToRefresh;

    /**
     * Null until onActivityCreated creates it. The refresh listener, onUpdateStart and
     * updateFavoriteCount check for that; loadBanners and the other loadFriends callbacks do not.
     */
    MainHeaderView headerView;
    /**
     * Opened in onActivityCreated and read again by loadFriends on success and by
     * onActivityResult.
     */
    KakaoDb db;
    /**
     * Created only in setupActionBar when the host is MainActivity, which is also the only case
     * where drawerIconController is registered to use it.
     */
    SlideDrawable slideDrawable;
    /**
     * Stays null if the first query in onActivityCreated throws SQLiteException; the first
     * successful loadFriends then creates it.
     */
    MainFavoriteFriendListAdapter favoriteFriendAdapter;

    /**
     * Kept so that an adapter created later in loadFriends gets the same bundle as one created in
     * onActivityCreated.
     */
    Bundle savedState;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    protected DEF_ACTIONBAR getActionBarType() {
        return DEF_ACTIONBAR.MAIN;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }


    /**
     * Maps drawer state onto the glyph position: 0 when closed, 1 when open.
     */
    private OnSlideDrawerIconController drawerIconController = new OnSlideDrawerIconController() {
        @Override
        public void onDrawerStateChanged(boolean openingDrawer) {
            if (openingDrawer) {
                slideDrawable.setPosition(1f);
            } else {
                slideDrawable.setPosition(0f);
            }
        }

        @Override
        public void onDrawerSlide(float slideOffset) {

            // The glyph only rises while the drawer is past halfway and only falls below halfway.
            // Example: at 0 with slideOffset 0.75, offset is (0.75-0.5)*2 = 0.5 and the position
            // becomes max(0, 0.5) = 0.5. At 1 with slideOffset 0.3, offset is 0.6 and the position
            // becomes min(1, 0.6) = 0.6.
            final float glyphOffset = slideDrawable.getPosition();

            float newPosition = 0.0f;
            if (slideOffset > 0.5f) {
                final float offset = Math.max(0.0f, slideOffset - 0.5f) * 2;
                newPosition = Math.max(glyphOffset, offset);
            } else {
                final float offset = slideOffset * 2;
                newPosition = Math.min(glyphOffset, offset);
            }
            slideDrawable.setPosition(newPosition);
        }

        @Override
        public void onDrawerOpened(View v) {
            slideDrawable.setPosition(1f);
        }

        @Override
        public void onDrawerClosed(View v) {
            slideDrawable.setPosition(0f);
        }

    };

    @Override
    protected void setupActionBar(View customView, android.view.View.OnClickListener clickListener) {

        // With no logged-in user the host is finished and setup stops, since the code below reads
        // userInfo.profileImageUrl.
        if (LoginInfo.userInfo == null) {
            finishActivity();
            return;
        }

        if (getActionBarType() != null) {

            // Outside MainActivity the custom view is left unwired and slideDrawable stays null.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setOnSlideDrawerIconController(drawerIconController);
                Drawable wradicon = getAppContext().getResources().getDrawable(R.drawable.gnb_sprite_wrad);

                slideDrawable = new SlideDrawable(wradicon);
                slideDrawable.setOffset(0.33333333f);
                ((ImageView) customView.findViewById(R.id.imagebutton_gnb)).setImageDrawable(slideDrawable);
                ((ImageView) customView.findViewById(R.id.imagebutton_gnb)).setOnClickListener(clickListener);
                customView.findViewById(R.id.button_search).setOnClickListener(clickListener);

                UserInfo userInfo = LoginInfo.userInfo;
                ProfileImageView userInfoImageView = (ProfileImageView) customView.findViewById(R.id.userinfo_imageview);
                userInfoImageView.setRemoteImageView(userInfo.profileImageUrl);

                customView.findViewById(R.id.userinfo_category_textview).setOnClickListener(clickListener);
                userInfoImageView.setOnClickListener(clickListener);
            }

        }
    }

    @Override
    protected void onActionBarClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_gnb:
                // open drawer
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openDrawer();
                }
                break;
            case R.id.button_search:
                // open drawer
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openDrawer();
                }
                break;
            // The profile label and the profile image share one action: an analytics event, then
            // the logged-in user's music room.
            case R.id.userinfo_category_textview:
            case R.id.userinfo_imageview:
                sendGaEvent("메인", "내뮤직룸", "");
                goMusicRoom2(LoginInfo.userInfo);
                break;
        }
    }

    @Override
    public void findViews(View v) {

        super.findViews(v);
        // A refresh reloads the header data, the friends and the banners. loadBanners casts the
        // host and uses headerView unchecked, so its NullPointerException is caught here, and the
        // loadFriends callbacks still end the refresh.
        initPullToRefresh(pullToRefresh, new OnRefreshListener() {

            @Override
            public void onRefreshStarted(View view) {
                if (headerView != null) {
                    headerView.reloadAllData();
                }
                loadFriends();
                try {
                    loadBanners();
                } catch (NullPointerException e) {
                    // don't care at this time
                }
            }
        }, R.layout.view_pull_to_refresh);

        updateBadgeCount(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for the adapters that loadFriends may create later.
        savedState = savedInstanceState;

        db = KakaoDb.getInstance(getAppContext());

        // The header is added before setListAdapter, because ListView on versions before 4.4
        // rejects addHeaderView once an adapter is set.
        headerView = new MainHeaderView(getAppContext(), headerControllerListener);
        getListView().addHeaderView(headerView);

        // If the query fails, the table is recreated and no adapter is set here; the next
        // successful loadFriends, from onStart, builds it.
        try {
            Cursor cursor = db.getFavoriteFriendList(FRIENDTYPE.ALL);
            favoriteFriendAdapter = new MainFavoriteFriendListAdapter(savedState, getAppContext(), cursor);
            favoriteFriendAdapter.setOnItemViewClickListener(clickListener2);
            setListAdapter(favoriteFriendAdapter);
        } catch (SQLiteException e) {
            db.recreateFavoriteFriendListTable();
        }

        // event
        new EventManager(getAppContext(), new EventListener() {

            @Override
            public void onEvent(String type, String message, String url) {
                // The callback can arrive after the fragment lost its context; it is skipped then.
                // A "webview" event opens at once, "toast" asks first through a dialog, and any
                // other type is ignored.
                if (getAppContext() == null)
                    return;

                if (type.equalsIgnoreCase("webview")) {
                    openWebView(message, url, 2);
                } else if (type.equalsIgnoreCase("toast")) {
                    showEventDialog(message, url);
                }
            }

        }).requestEventCheck();

        loadBanners();

        // Guide type 1 is checked after the header, list and banners are set up.
        showGuideIfNeeded(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Friends are reloaded on each start, so the list is fresh again when the user comes back
        // to this screen.
        loadFriends();
    }

    private void showGuideIfNeeded(int guidetype) {
        // The guide is launched only while the preference reports this type as not yet shown; the
        // type goes along as the "key_guide_type" extra.
        if (KakaoPreference.getInstance(getAppContext()).isShowGuideForType(guidetype) == false) {
            // 가이드
            Intent intent = new Intent(getAppContext(), GuideActivity.class);
            intent.putExtra("key_guide_type", guidetype);
            startActivity(intent);
        }
    }

    final void loadFriends() {
        // Request 0 goes through updateFavoriteFriendInfo. On start the header shows loading; on
        // failure the refresh indicator stops and the header shows an error; on success the list
        // is queried again from the database.
        updateFavoriteFriendInfo(getAppContext(), 0, new OnFriendInfoUpdateCallback() {

            @Override
            public void onUpdateFailed() {
                pullToRefresh.setRefreshComplete();
                headerView.errorUpdate();
            }

            @Override
            public void onUpdateSucceeded() {

                Cursor cursor = db.getFavoriteFriendList(FRIENDTYPE.ALL);

                // A null adapter means the first query failed or never ran, so it is built here;
                // otherwise the new cursor replaces the old one in place.
                if (favoriteFriendAdapter == null) {
                    favoriteFriendAdapter = new MainFavoriteFriendListAdapter(savedState, getAppContext(), cursor);
                    favoriteFriendAdapter.setOnItemViewClickListener(clickListener2);
                    setListAdapter(favoriteFriendAdapter);
                } else {
                    favoriteFriendAdapter.changeCursor(cursor);
                }

                // An empty result switches the header to its no-friend state.
                if (cursor.getCount() == 0) {
                    headerView.showNoFriend(true);
                } else {
                    headerView.showNoFriend(false);
                }

                headerView.showLoading(false);

                // The header count is taken from the adapter, so it matches what the list shows.
                updateFavoriteCount(favoriteFriendAdapter.getCount());
                pullToRefresh.setRefreshComplete();
            }

            @Override
            public void onUpdateStart() {
                if (headerView != null) {
                    headerView.showLoading(true);
                }
            }

            // Neither the raw friend array nor the start of saving needs any work on this screen.
            @Override
            public void onFriendsReceived(JSONArray arr) {
            }

            @Override
            public void onSaveStart() {
            }

        });
    }

    /**
     * Receives taps from the header view; each one sends an analytics event under "메인" before it
     * navigates.
     */
    private OnHeaderControllerListener headerControllerListener = new OnHeaderControllerListener() {

        @Override
        public void onStarMusicClicked() {
            sendGaEvent("메인", "스타뮤직룸", "");
            openBrowseHome();
        }

        @Override
        public void onRecommendedFriendClicked(UserInfo userinfo) {
            sendGaEvent("메인", "추천뮤직룸", "");
            goMusicRoom2(userinfo);
        }

        @Override
        public void onCloseFriendClicked() {
            sendGaEvent("메인", "친구뮤직룸", "");
            openFriendManageForResult(1);
        }

        @Override
        public void onChartClicked(int index) {
            // A positive index opens that chart tab; 0 or below is the store shortcut and opens
            // tab 1. For example, index 3 opens tab 3 and index 0 opens tab 1.
            if (index > 0) {
                sendGaEvent("메인", "차트", "");
                openStoreAtTab(LoginInfo.userInfo, index, 0);
            } else {
                sendGaEvent("메인", "스토어바로가기", "");
                openStoreAtTab(LoginInfo.userInfo, 1, 0);
            }
        }

        @Override
        public void onBannerClicked(Banner banner, boolean isTop) {
            // The label tells the top banner from the bottom one, and the banner id is sent as the
            // value.
            sendGaEvent("메인", isTop ? "상단배너" : "하단배너", "" + banner.bannerId);
            handleBannerClick(banner, MainFragment.this);
        }

    };

    /**
     * Item views carry a JSON string as their tag, and views whose tag is not a String are
     * ignored. The numeric id case opens user and track playback; the play button case opens only
     * the user's music room.
     */
    android.view.View.OnClickListener clickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case 2131100011:
                    if (v.getTag() instanceof String) {
                        String data = (String) v.getTag();
                        handleUserAndTrackJson(data);
                    }
                    break;

                case R.id.imagebutton_playmusic:
                    if (v.getTag() instanceof String) {
                        String data = (String) v.getTag();
                        handleUserJson(data);
                    }
                    break;
            }
        }
    };

    private void handleUserJson(final String data) {

        // Malformed JSON is dropped silently and nothing happens. A missing "kakao_info" makes
        // optJSONObject return null, and that is what UserInfo.fromJson receives.
        JSONObject jsonMessage = null;
        try {
            jsonMessage = new JSONObject(data);
        } catch (JSONException e) {
        }
        if (jsonMessage != null) {

            JSONObject userJsonObject = jsonMessage.optJSONObject("kakao_info");
            UserInfo userInfo = UserInfo.fromJson(userJsonObject);

            goMusicRoom2(userInfo);
        }
    }

    private void handleUserAndTrackJson(final String data) {

        JSONObject jsonMessage = null;
        try {
            jsonMessage = new JSONObject(data);
        } catch (JSONException e) {
        }
        if (jsonMessage != null) {

            JSONObject userJsonObject = jsonMessage.optJSONObject("kakao_info");
            UserInfo userInfo = UserInfo.fromJson(userJsonObject);

            JSONObject trackJsonObject = jsonMessage.optJSONObject("main_track");

            // Without "main_track", playMainTrack gets a null track along with the user.
            Track track = null;
            if (trackJsonObject == null) {
                track = null;
            } else {
                track = PlayList.parseTrack(trackJsonObject);
            }

            playMainTrack(userInfo, track);
        }
    }

    final void loadBanners() {
        // Each banner slot uses the list cached on MainActivity first. Only when the slot is empty
        // is the list fetched; it is stored on the activity and read back through getBanner, so
        // later calls reuse it. Every path casts the host to MainActivity.
        Banner banner_top = ((MainActivity) getActivity()).getBanner(TYPE_BANNER.EVENT);
        if (banner_top == null) {
            loadBannerList(TYPE_BANNER.EVENT, new OnGetBannerListListener() {

                @Override
                public void onBannerListLoaded(final JSONArray arr) {
                    // The fetch is asynchronous; if the fragment has been detached, the result is
                    // dropped.
                    if (getActivity() == null)
                        return;

                    if (arr != null) {
                        ((MainActivity) getActivity()).eventBannerList = arr;
                        headerView.setBannerTop(((MainActivity) getActivity()).getBanner(TYPE_BANNER.EVENT));
                    }
                }
            });
        } else {
            headerView.setBannerTop(banner_top);
        }

        Banner banner_center = ((MainActivity) getActivity()).getBanner(TYPE_BANNER.CONTENT);
        if (banner_center == null) {
            loadBannerList(TYPE_BANNER.CONTENT, new OnGetBannerListListener() {

                @Override
                public void onBannerListLoaded(final JSONArray arr) {

                    // Here the detach check goes through getAppContext, and a null array leaves
                    // the slot empty.
                    if (arr != null && getAppContext() != null) {
                        ((MainActivity) getActivity()).contentBannerList = arr;
                        headerView.setBannerCenter(((MainActivity) getActivity()).getBanner(TYPE_BANNER.CONTENT));
                    }
                }

            });
        } else {
            headerView.setBannerCenter(banner_center);
        }

        // Redraws the header for any cached banners; fetched ones are set later in their
        // callbacks.
        headerView.invalidate();
    }

    private void updateFavoriteCount(int files) {
        if (headerView != null) {
            headerView.updateFavoriteCnt(files);
        }
    }

    /**
     * The dialog callback receives only a request code, so the event's message and url wait here
     * until the positive button is pressed.
     */
    private String pendingMessage, pendingUrl;

    private void showEventDialog(String message, String url) {
        pendingMessage = message;
        pendingUrl = url;

        // Request code 13 links this dialog to the case in onPositiveButtonClicked. It cannot be
        // cancelled, so the user must choose a button.
        SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setTitle("이벤트 알림").setMessage(message)
                .setPositiveButtonText(R.string.ok).setNegativeButtonText(R.string.cancel).setRequestCode(13).setTag(String.valueOf(13))
                .setCancelable(false).show();
    }

    @Override
    protected void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);

        switch (requestCode) {
            case 13:
                // Opens the web view just as a "webview" event would have opened it directly.
                openWebView(pendingMessage, pendingUrl, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked: any return with request code 911 queries the favorites
        // again, but only when an adapter already exists.
        if (requestCode == 911 && favoriteFriendAdapter != null) {

            Cursor cursor = db.getFavoriteFriendList(FRIENDTYPE.ALL);
            favoriteFriendAdapter.changeCursor(cursor);
            favoriteFriendAdapter.notifyDataSetChanged();
        }
    }



    @Override
    protected String getScreenName() {
        return "Main";
    }

    /**
     * Implemented by headerControllerListener, which is handed to MainHeaderView when it is
     * created.
     */
    public interface OnHeaderControllerListener {
        public void onStarMusicClicked();

        public void onRecommendedFriendClicked(UserInfo userinfo);

        public void onCloseFriendClicked();

        public void onChartClicked(int index);

        public void onBannerClicked(Banner banner, boolean isTop);
    }

}
