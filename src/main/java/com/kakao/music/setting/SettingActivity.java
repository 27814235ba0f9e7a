/*
 * Runs the settings screen: onCreate binds views, installs the adapter and click listener, then
 * requests the user's setting state, and populateSettings fills the adapter from that result (or
 * defaults on failure) with headers, switch rows and plain rows. Each row is tagged with a numeric
 * request code used for lookup and clicks. Switch toggles arrive as messages on switchHandler,
 * which keeps the 1003 and 1006 switches exclusive and sends the music-room state to the server.
 * Public position fields let update methods refresh single rows, and event-bus subscriptions held
 * between onCreate and onDestroy refresh the bitrate row and debug log views.
 */
package com.kakao.music.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MoreSettingDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ToastUtils;

import app.account.LogResponseCallback;
import app.account.PreferenceStore;
import app.base.UserAgent;
import androidx.core.app.NotificationManagerCompat;
import app.dialog.ProgressDialogFragment;
import app.event.ApiCallEvent;
import app.event.EmptyMarkerRho;
import app.event.EventBusHolder;
import app.event.KinsightEvent;
import app.navigation.BuildFlags;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.util.ConcatHelpers;



import settingitem.DividerItem;
import settingitem.SectionHeaderItem;
import settingitem.SettingItem;
import settingitem.SettingItem2;
import settingitem.SettingSwitchItem;

import com.squareup.otto.Subscribe;

public class SettingActivity extends AbstractActivity {
    public static final int defaultCode = 0;
    @BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.recyclerContainer) RecyclerContainer recyclerContainer;
    /**
     * Adapter indexes of the manner-mode (4005), floating (6001) and deleted-track (1002) rows;
     * the matching update methods refresh nothing while the index is 0 or less, and check the
     * row's type and request code before writing to it.
     */
    public int mannerModePosition;
    public int floatingPosition;
    public int deletedTrackPosition;
    /**
     * Deleted-track total taken from the server result, lowered by updateDeletedTrackCount and
     * shown as the 1002 row's description.
     */
    public int deletedTrackCount;
    /**
     * True between onResume and onPause; each of those transitions also redraws every row.
     */
    public boolean resumed;
    /**
     * When set, onDestroy ends the app's whole process instead of only closing the screen.
     */
    public boolean changeServerType = false;
    /**
     * Created in onCreate before the settings request is queued, so populateSettings always has an
     * adapter to fill.
     */
    public SettingAdapter adapter;
    public String email;
    /**
     * Handles a switch toggle sent as a message whose bundle carries "POSITION", "REQUESTCODE" and
     * "SWITCHON". The state sent to the server is read from the four music-room switch items, not
     * from the flag, so those items must already hold the toggled value; the rows must also exist,
     * since findItemByRequestCode returns null for a missing code.
     */
    public final Handler switchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle extras = msg.getData();
            if (extras != null) {
                int position = extras.getInt("POSITION");
                int requestCode = extras.getInt("REQUESTCODE");
                boolean checked = extras.getBoolean("SWITCHON");
                int reCode = defaultCode;

                SettingSwitchItem storyFriendsVisitableItem = (SettingSwitchItem) findItemByRequestCode(1006);
                SettingSwitchItem recommendExposureSwitch = (SettingSwitchItem) findItemByRequestCode(1003);
                SettingSwitchItem nowToPlayList = (SettingSwitchItem) findItemByRequestCode(1004);
                SettingSwitchItem snsStoryVisitableItem = (SettingSwitchItem) findItemByRequestCode(1005);
                // When isKakaoStoryUser() is false, 1005 cannot be turned on: the row at the
                // message position is forced off and redrawn, a toast is shown, and the state is
                // sent with the story flag false; the early return skips the general update below.
                if (requestCode == 1005) {
                    if (!PreferenceStore.getInstance().isKakaoStoryUser()) {
                        /** 카카오스토리 미사용자는 카카오 스토리 연동은 무조건 비활성 */
                        SettingSwitchItem item = (SettingSwitchItem) adapter.getItem(position);
                        item.setIsEnabled(false);
                        adapter.notifyItemChanged(position);
                        ToastUtils.showInBottom(getApplicationContext(), "카카오스토리 사용자가 아닙니다.");
                        updateMusicroomSettingMenu(recommendExposureSwitch.isEnabled(), nowToPlayList.isEnabled(), false, storyFriendsVisitableItem.isEnabled());
                        return;
                    }
                }
                else if (requestCode == 1003) {
                    // Turning 1003 on clears 1006 if it was on, so the update below does not send
                    // both as on; for example, switching 1003 on while 1006 is on sends plaza "Y"
                    // with privacy "PUBLIC".
                    if (checked) {
                        if (storyFriendsVisitableItem.isEnabled()) {
                            /** 뮤직룸 추천 허용이 켜지면 스토리친구만 방문 허용은 무조건 꺼져야함 */
                            storyFriendsVisitableItem.setIsEnabled(false);
                            // The row is found by code because position refers to the toggled 1003
                            // row, not the one being cleared.
                            adapter.notifyItemChanged(findItemIndex(1006));
                        }
                    }
                } else if (requestCode == 1006) {
                    // Mirror rule: turning 1006 on clears 1003 if it was on, so the update sends
                    // privacy "PUBLIC_STORY" with plaza "N".
                    if (checked) {
                        if (recommendExposureSwitch.isEnabled()) {
                            /** 스토리친구만 이 켜지면 추천뮤직룸은 무조건 꺼져야함 */
                            recommendExposureSwitch.setIsEnabled(false);
                            adapter.notifyItemChanged(findItemIndex(1003));
                        }
                    }
                }
                // Sends the current state of all four music-room switches in one request, also
                // when the toggled switch was turned off.
                updateMusicroomSettingMenu(recommendExposureSwitch.isEnabled(), nowToPlayList.isEnabled(), snsStoryVisitableItem.isEnabled(), storyFriendsVisitableItem.isEnabled());
            }
        }
    };

    /**
     * Appends every settings row in display order: music-room section, playback, app usage,
     * notifications, service info, then a closing divider, so row positions follow this order. A
     * null result, used when the request fails, sets the server-backed values to false and the
     * deleted-track count to 0, while device preferences still supply the local rows.
     */
    public static void populateSettings(SettingActivity activity, MoreSettingDto result) {
        if (result != null) {
            activity.email = result.getEmail();
            activity.deletedTrackCount = result.getDeletedTrackCount();
            activity.addMusicroomSettings(result.isPlazaOpen(), result.isListenMark(), result.isKakaoStoryOpen(), result.isPrivacy(), activity.deletedTrackCount, result.isWriteOpen());
        } else {
            activity.addMusicroomSettings(false, false, false, false, 0, false);
        }

        activity.adapter.add(new SectionHeaderItem("재생 설정"));
        SettingItem2 bitrateSettingUpdate = new SettingItem2();
        bitrateSettingUpdate.setTitle("재생 음질 설정");
        // Built from the mobile and Wi-Fi bitrate codes; onUpdateBitrate rebuilds the same text
        // after a change.
        bitrateSettingUpdate.setDescription("3G/LTE: " + CommonUtils.bitrateCodeToString(PreferenceStore.getInstance().getBitrateMobile()) + ", Wi-Fi: " + CommonUtils.bitrateCodeToString(PreferenceStore.getInstance().getBitrateWifi()));
        bitrateSettingUpdate.setRequestCode(5000);
        bitrateSettingUpdate.setShowArrow(false);
        activity.adapter.add(bitrateSettingUpdate);

        SettingItem2 insertTrackPosition = new SettingItem2();
        insertTrackPosition.setTitle("재생목록에 곡 추가");
        // Stored codes 2, 1 and 0 pick the bottom-of-list, after-current-track and top-of-list
        // labels; any other value leaves the row without a description.
        switch (PreferenceStore.getInstance().getInsertTrackAt()) {
            case 2:
                insertTrackPosition.setDescription("목록 맨 아래");
                break;
            case 1:
                insertTrackPosition.setDescription("재생 중인 곡 다음");
                break;
            case 0:
                insertTrackPosition.setDescription("목록 맨 위");
                break;
        }
        insertTrackPosition.setRequestCode(2001);
        activity.adapter.add(insertTrackPosition);


        SettingSwitchItem playListClean = new SettingSwitchItem();
        playListClean.setTitle("[듣기]선택 시, 기존 재생목록 삭제");
        playListClean.setRequestCode(2005);
        playListClean.setIsEnabled(PreferenceStore.getInstance().isPlayListClean());
        activity.adapter.add(playListClean);


        SettingSwitchItem alarmVolumeDownSetting = new SettingSwitchItem();
        alarmVolumeDownSetting.setTitle("알림 수신 시 재생 볼륨 유지");
        alarmVolumeDownSetting.setDescription("재생 중 알림이 오더라도 볼륨이 줄어들지 않습니다.");
        alarmVolumeDownSetting.setRequestCode(2010);
        alarmVolumeDownSetting.setIsEnabled(PreferenceStore.getInstance().getAlarmVolumeDownIgnore());
        activity.adapter.add(alarmVolumeDownSetting);

        SettingItem2 alarmSetting = new SettingItem2();
        alarmSetting.setTitle("재생 종료 타이머");
        alarmSetting.setRequestCode(2008);
        alarmSetting.setShowArrow(false);
        activity.adapter.add(alarmSetting);

        // The short-circuit means the power-manager call runs only when
        // CommonUtils.isOverMarshmellow() is true, and the 2006 row is added only when that holds
        // and the app is not already exempt from battery optimization; otherwise the empty branch
        // adds nothing.
        if (!CommonUtils.isOverMarshmellow() || ((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                .isIgnoringBatteryOptimizations(activity.getPackageName())) {

        } else {
            SettingItem2 batteryOptimizationSetting = new SettingItem2();
            batteryOptimizationSetting.setTitle("배터리 최적화 설정 제외");
            batteryOptimizationSetting.setDescription("장시간 재생시 음악이 끊기는 문제를 수정합니다.\n(배터리 최적화 > 모든앱 > 카카오뮤직 > 최적화하지 않음)");
            batteryOptimizationSetting.setRequestCode(2006);
            batteryOptimizationSetting.setShowArrow(false);
            activity.adapter.add(batteryOptimizationSetting);
        }


        /**
         * 앱 사용 설정
         */
        activity.adapter.add(new SectionHeaderItem("앱 사용 설정"));
        SettingSwitchItem cacheMode = new SettingSwitchItem();
        cacheMode.setTitle("음원 캐싱 사용");
        cacheMode.setDescription("재생한 음원을 임시저장하여 데이터 요금을 절약합니다.");
        cacheMode.setRequestCode(2004);
        cacheMode.setIsEnabled(PreferenceStore.getInstance().isUseCache());
        activity.adapter.add(cacheMode);

        SettingSwitchItem useExternalCache = new SettingSwitchItem();
        useExternalCache.setTitle("외부 저장소(SD Card)에 캐싱");
        useExternalCache.setDescription("외부 저장소(SD Card)에 음원을 캐싱하여 단말기 내부 저장공간을 절약합니다.");
        useExternalCache.setRequestCode(2011);
        // Shown on only when the preference asks for it and CommonUtils.canUseExternalSDCache()
        // also allows it, so the switch shows off whenever external caching is unavailable,
        // whatever the preference says.
        useExternalCache.setIsEnabled(PreferenceStore.getInstance().getUseExternalStreamingSDCache() && CommonUtils
                .canUseExternalSDCache());
        activity.adapter.add(useExternalCache);

        SettingItem2 clearMusicCache = new SettingItem2();
        clearMusicCache.setTitle("캐싱 음원 삭제");
        clearMusicCache.setDescription("사용 중인 기기에 용량이 부족할 경우 음원을 삭제합니다.");
        clearMusicCache.setRequestCode(2003);
        clearMusicCache.setShowArrow(false);
        activity.adapter.add(clearMusicCache);

        SettingItem2 clearImageCache = new SettingItem2();
        clearImageCache.setTitle("캐싱 이미지 삭제");
        clearImageCache.setDescription("사용 중인 기기에 임시 저장한 이미지를 삭제합니다.");
        clearImageCache.setRequestCode(2009);
        clearImageCache.setShowArrow(false);
        activity.adapter.add(clearImageCache);

        // The mute flag comes from local preferences, not the server, so it is passed on even when
        // the result is null.
        boolean notiMute = PreferenceStore.getInstance().isNotiMute();
        if (result != null) {
            activity.addNotificationSettings(result.isMyNoti(), result.isFriendNoti(), result.isEventNoti(), notiMute);
        } else {
            activity.addNotificationSettings(false, false, false, notiMute);
        }

        // A null result counts as latest, so the version row then says the installed version is
        // current.
        boolean isLatestVersion = true;
        if (result != null && !result.isLatestVersion()) {
            isLatestVersion = false;
        }

        activity.adapter.add(new SectionHeaderItem("서비스 정보"));

        new SettingItem2();

        SettingItem2 version = new SettingItem2();
        version.setTitle("버전");
        // The installed version name is followed either by the maximum version name held in
        // SessionState, when the result reports a newer version, or by a fixed up-to-date note.
        version.setDescription(
                UserAgent.getInstance().getPackageVersionName()
                        + (!isLatestVersion ?
                        ConcatHelpers.concatThree(" 최신 버전은 ", SessionState.getInstance().getMaxAppVersionName(), " 입니다. ")
                        :
                        " 현재 최신 버전 입니다."));
        version.setRequestCode(3004);
        version.setShowArrow(false);
        activity.adapter.add(version);

        activity.adapter.add(new DividerItem(activity.getResources().getColor(R.color.tab_background), activity.getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));
    }

    /**
     * Describes the do-not-disturb window: when enabled, the stored start and end times are each
     * formatted with the "aa hh:mm" pattern and joined with " ~ "; when disabled, a fixed sentence
     * is returned. Used for the 4005 row both when it is built and when it is refreshed.
     */
    public static String getIgnorePushTimeRange() {
        if (PreferenceStore.getInstance().isIgnorePushEnabled()) {
            long startTimeMillis = PreferenceStore.getInstance().getIgnorePushStartTimeMillis();
            long endTimeMillis = PreferenceStore.getInstance().getIgnorePushEndTimeMillis();
            return ConcatHelpers.concat(DateUtils.getTime(startTimeMillis, "aa hh:mm"), " ~ ", DateUtils.getTime(endTimeMillis, "aa hh:mm"));
        } else {
            return "설정한 시간대에 알림을 받지 않습니다.";
        }
    }

    @Override
    public final String getDefaultPageName() {
        return "More_설정홈";
    }

    /**
     * Appends the music-room section: five switches (1003, 1004, 1005, 1006, 1010) followed by the
     * block-list (1001), deleted-track (1002) and start-screen (1007) rows; switchHandler looks up
     * the first four switch codes.
     */
    public final void addMusicroomSettings(boolean isPlazaOpen, boolean isListenMark,
                                      boolean isKakaoStoryOpen, boolean isPrivacy, int deletedTracks, boolean isWriteOpen) {
        adapter.add(new SectionHeaderItem("뮤직룸 설정"));

        SettingSwitchItem plazaOpenSwitch = new SettingSwitchItem();
        plazaOpenSwitch.setTitle("뮤직룸 추천 허용");
        plazaOpenSwitch.setDescription("PICK의 추천영역과 추천뮤직룸에 내 뮤직룸을 노출합니다.");
        plazaOpenSwitch.setRequestCode(1003);
        plazaOpenSwitch.setIsEnabled(isPlazaOpen);
        adapter.add(plazaOpenSwitch);

        SettingSwitchItem listenMarkSwitch = new SettingSwitchItem();
        listenMarkSwitch.setTitle("Now Playing, 감상한 친구목록에 표시");
        listenMarkSwitch.setDescription("타 뮤직룸에서 곡 재생시 내 뮤직룸을 표시합니다.");
        listenMarkSwitch.setRequestCode(1004);
        listenMarkSwitch.setIsEnabled(isListenMark);
        adapter.add(listenMarkSwitch);

        SettingSwitchItem kakaoStorySwitch = new SettingSwitchItem();
        kakaoStorySwitch.setTitle("카카오스토리 바로가기 표시");
        kakaoStorySwitch.setDescription("프로필 사진에 카카오스토리 바로가기를 표시합니다.");
        kakaoStorySwitch.setRequestCode(1005);
        // Shown on only if isKakaoStoryUser() is true and the server reports it open, matching
        // switchHandler's refusal to turn it on otherwise.
        kakaoStorySwitch.setIsEnabled(PreferenceStore.getInstance().isKakaoStoryUser() && isKakaoStoryOpen);
        adapter.add(kakaoStorySwitch);

        SettingSwitchItem visibility = new SettingSwitchItem();
        visibility.setTitle("스토리친구만 방문 허용");
        visibility.setDescription("스토리친구 또는 뮤직룸 주인만 방문 및 선물하기가 가능합니다.");
        visibility.setRequestCode(1006);
        visibility.setIsEnabled(isPrivacy);
        adapter.add(visibility);

        SettingSwitchItem writeOpen = new SettingSwitchItem();
        writeOpen.setTitle("내가 추가한 친구만 글쓰기");
        writeOpen.setDescription("내가 추가한 친구만 방명록,댓글 쓰기가 가능합니다.");
        writeOpen.setRequestCode(1010);
        // The server flag is inverted for display: isWriteOpen true shows this switch off, false
        // shows it on.
        writeOpen.setIsEnabled(!isWriteOpen);
        adapter.add(writeOpen);

        new SettingItem2();

        SettingItem2 blockSetting = new SettingItem2();
        blockSetting.setTitle("차단 사용자 관리");
        blockSetting.setRequestCode(1001);
        adapter.add(blockSetting);

        SettingItem2 deletedTrack = new SettingItem2();
        deletedTrack.setTitle("삭제곡 보관함");
        // Count followed by a unit suffix; updateDeletedTrackCount rewrites it in the same form.
        deletedTrack.setDescription(deletedTracks + "곡");
        deletedTrack.setRequestCode(1002);
        adapter.add(deletedTrack);

        SettingItem2 startScreen = new SettingItem2();
        startScreen.setTitle("앱 시작 화면");
        startScreen.setDescription(CommonUtils.tabCodeToName(PreferenceStore.getInstance().getMainTab()));
        startScreen.setRequestCode(1007);
        adapter.add(startScreen);

    }


    /**
     * Appends the notification section. When the system reports notifications disabled for the
     * app, every switch here is shown off, each push type the server still has on is turned off
     * there through sendPushSetting, and an active mute flag is cleared through
     * updatePushSoundSetting(false). For example, with notifications blocked and myNoti true, the
     * 4001 row shows off and "N" is sent for "myNoti".
     */
    public final void addNotificationSettings(boolean myNoti, boolean friendNoti, boolean eventNoti, boolean notiMute) {
        adapter.add(new SectionHeaderItem("알림 설정"));
        // The 4010 update row appears only when Google Play services does not report SUCCESS.
        int isGooglePlayServiceDataOk = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isGooglePlayServiceDataOk != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            SettingItem2 googleUpdate = new SettingItem2();
            googleUpdate.setTitle("Google Play 서비스 업데이트");
            googleUpdate.setDescription("푸시알림이 수신되지 않을경우 Google Play 서비스 업데이트가 필요합니다.");
            googleUpdate.setRequestCode(4010);
            googleUpdate.setShowArrow(false);
            adapter.add(googleUpdate);
        }

        boolean notificationsEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();

        SettingSwitchItem myNotificationSwitch = new SettingSwitchItem();
        myNotificationSwitch.setTitle("내소식 알림");
        myNotificationSwitch.setDescription("내 뮤직룸의 댓글, 좋아요 소식 알림을 받습니다.");
        myNotificationSwitch.setIsEnabled(notificationsEnable ? myNoti : false);
        myNotificationSwitch.setRequestCode(4001);
        adapter.add(myNotificationSwitch);
        if (!notificationsEnable && myNoti) {
            sendPushSetting("myNoti");
        }

        SettingSwitchItem friendNotificationSwitch = new SettingSwitchItem();
        friendNotificationSwitch.setTitle("친구 소식 알림");
        friendNotificationSwitch.setDescription("친구의 활동 소식 알림을 받습니다.");
        friendNotificationSwitch.setIsEnabled(notificationsEnable ? friendNoti : false);
        friendNotificationSwitch.setRequestCode(4002);
        adapter.add(friendNotificationSwitch);
        if (!notificationsEnable && friendNoti) {
            sendPushSetting("friendNoti");
        }

        SettingSwitchItem adNotificationSwitch = new SettingSwitchItem();
        adNotificationSwitch.setTitle("광고 소식 알림");
        adNotificationSwitch.setDescription("무료곡 증정, 이벤트 할인 등의 소식 알림을 받습니다.");
        adNotificationSwitch.setIsEnabled(notificationsEnable ? eventNoti : false);
        adNotificationSwitch.setRequestCode(4003);
        adapter.add(adNotificationSwitch);
        if (!notificationsEnable && eventNoti) {
            sendPushSetting("eventNoti");
        }

        SettingSwitchItem mute = new SettingSwitchItem();
        mute.setTitle("무음 설정");
        mute.setDescription("새 소식 알림이 화면에만 표시됩니다.");
        mute.setIsEnabled(notificationsEnable ? notiMute : false);
        mute.setRequestCode(4004);
        adapter.add(mute);
        // Clearing mute shows a progress dialog, and the local flag changes only after the server
        // accepts.
        if (!notificationsEnable && notiMute) {
            updatePushSoundSetting(false);
        }

        SettingItem2 mannerMode = new SettingItem2();
        mannerMode.setTitle("방해 금지 모드");
        mannerMode.setDescription(getIgnorePushTimeRange());
        mannerMode.setRequestCode(4005);
        mannerMode.setShowArrow(false);
        adapter.add(mannerMode);
    }

    /**
     * Always sends "N" for the named push type, so it can only switch a type off; the response
     * goes to LogResponseCallback.
     */
    public static void sendPushSetting(String pushType) {
        ApiClient.API().settingPush(new MessageDto("N"), pushType).enqueue(new LogResponseCallback());
    }

    /**
     * Linear scan that returns the index of the first row with the given code; it also returns 0
     * when nothing matches or the adapter is null or empty.
     */
    public final int findItemIndex(int resquestCode) {
        if (adapter != null) {
            if (!adapter.getItem().isEmpty()) {
                int i = 0;
                for (SettingItem item : adapter.getItem()) {
                    if (item.getRequestCode() == resquestCode) {
                        return i;
                    } else {
                        i++;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first row whose request code matches, or null when none does or the adapter is
     * null or empty.
     */
    public final SettingItem findItemByRequestCode(int resquestCode) {
        if (adapter != null) {
            if (!adapter.getItem().isEmpty()) {
                for (SettingItem item : adapter.getItem()) {
                    if (item.getRequestCode() == resquestCode
                            ) {
                        return item;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Order matters: the layout is set before ButterKnife binds its views, and the adapter is
     * created and attached before the settings request is queued, so populateSettings has
     * something to fill.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_setting);
        applyNightModeSystemUi(getResources().getConfiguration());
        ButterKnife.bind(this);

        /** ActionBar hide */
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        /** header Action 추가 */
        actionBarCustomLayout.setTitle("설정");

        actionBarCustomLayout.setOnClickBack(() -> onBackPressed());

        adapter = new SettingAdapter();
        // Refresh and paging are turned off; the list is built once from a single response.
        recyclerContainer.setEnabledSwipeRefresh(false);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setAdapter(adapter);

        adapter.setOnItemClickListener(new SettingItemClickListener(this));

        // Asynchronous. On failure the screen is still built from defaults; on success the member
        // settings are updated through CommonUtils.memberSettingUpdate before the rows are built.
        ApiClient.API().settingStat().enqueue(new ApiCallback<MoreSettingDto>(this) {
            @Override
            public void onError(final ErrorMessage errorMessage) {
                populateSettings(SettingActivity.this, null);
            }

            @Override
            public void onSuccess(final MoreSettingDto result) {
                CommonUtils.memberSettingUpdate(result);
                populateSettings(SettingActivity.this, result);
            }
        });

        // Needed for the @Subscribe handlers below; balanced by the unregister in onDestroy.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
        // A server-type change ends the app's own process through killProcess(myPid()).
        if (changeServerType) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        adapter.notifyDataSetChanged();
        // Passing null works because the handler does not read its event; it only reloads the
        // debug log view.
        onKinsightDebugViewUpdate(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the four music-room flags: booleans become "Y" or "N", and privacy becomes
     * "PUBLIC_STORY" when on or "PUBLIC" when off. The plaza and story flags are also written to
     * local preferences before the request, whatever its outcome; the response goes to
     * MusicroomStatCallback, which only logs errors.
     */
    public void updateMusicroomSettingMenu(boolean isPlazaOpen, boolean isListenMark, boolean isKakaoStoryOpen, boolean isPrivacy) {
        MoreSettingDto dto = new MoreSettingDto();
        dto.setPlazaOpenYn(isPlazaOpen ? "Y" : "N");
        PreferenceStore.getInstance().setPlazaOpen(isPlazaOpen);

        dto.setListenMarkYn(isListenMark ? "Y" : "N");

        dto.setKakaoStoryOpenYn(isKakaoStoryOpen ? "Y" : "N");
        PreferenceStore.getInstance().setStoryOpen(isKakaoStoryOpen);

        dto.setPrivacy(isPrivacy ? "PUBLIC_STORY" : "PUBLIC");

        ApiClient.API().settingMusicroomStat(dto).enqueue(new MusicroomStatCallback(this));
    }

    @Override
    public int getFragmentContainerResId() {
        return R.id.fragment_setting_container;
    }

    /**
     * Subtracts size from the cached total and rewrites the 1002 row, but only when
     * deletedTrackPosition is positive and the row there is a SettingItem2 with that code.
     * Example: a count of 10 and size 3 leaves 7.
     */
    public void updateDeletedTrackCount(int size) {
        if (deletedTrackPosition > 0) {
            SettingItem settingItem = adapter.getItem(deletedTrackPosition);
            if (settingItem instanceof SettingItem2) {
                if (settingItem.getRequestCode() == 1002) {
                    deletedTrackCount-=size;
                    ((SettingItem2) settingItem).setDescription(deletedTrackCount + "곡");
                    adapter.notifyItemChanged(deletedTrackPosition);
                }
            }
        }

    }

    /**
     * Rewrites the 4005 row with the current do-not-disturb window after checking the stored
     * position, the adapter, and the row's type and code.
     */
    public void updateMannerModeDescription() {
        if (mannerModePosition > 0) {
            if (adapter != null) {
                if (!adapter.getItem().isEmpty()) {
                    SettingItem mannerModeItem = adapter.getItem(mannerModePosition);
                    if (mannerModeItem instanceof SettingItem2) {
                        if (mannerModeItem.getRequestCode() == 4005) {
                            ((SettingItem2) mannerModeItem).setDescription(getIgnorePushTimeRange());
                            adapter.notifyItemChanged(mannerModePosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then sends "Y" or "N". Only a successful response stores the new
     * mute flag locally, and the dialog is hidden on either outcome.
     */
    public final void updatePushSoundSetting(final boolean setEnabled) {
        ProgressDialogFragment.getInstance().show(this);
        ApiClient.API().putPushSoundYn(new MessageDto(setEnabled ? "Y" : "N")).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onError(final ErrorMessage errorMessage) {
                Logger2.error(errorMessage.toString());
                ProgressDialogFragment.getInstance().hide();
            }

            @Override
            public void onSuccess(final MessageDto result) {
                PreferenceStore.getInstance().setNotiMute(setEnabled);
                ProgressDialogFragment.getInstance().hide();
            }
        });
    }

    /**
     * Rebuilds the bitrate description at the position stored in SessionState; any exception, such
     * as a row that is not a SettingItem2, is caught and logged rather than thrown.
     */
    @Subscribe
    public void onUpdateBitrate(EmptyMarkerRho event) {
        try {
            SettingItem2 item = (SettingItem2) adapter.getItem(SessionState.getInstance().getBitrateSettingPosition());
            item.setDescription("3G/LTE: " + CommonUtils.bitrateCodeToString(PreferenceStore.getInstance().getBitrateMobile()) + ", Wi-Fi: " + CommonUtils.bitrateCodeToString(PreferenceStore.getInstance().getBitrateWifi()));
            adapter.notifyItemChanged(SessionState.getInstance().getBitrateSettingPosition());
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * For request 11001, when isOverMarshmellow() is true, stores whether overlay permission is
     * now granted as the home-floating preference and refreshes the 6001 switch; otherwise nothing
     * changes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (11001 == requestCode) {
            if (CommonUtils.isOverMarshmellow()) {
                if (Settings.canDrawOverlays(MusicApplication.getInstance())) {
                    PreferenceStore.getInstance().setUseHomeFloating(true);
                    updateKakaoMusicFloating();
                } else {
                    /** 미동의시 카카오뮤직 프로필 floating 표시방식 */
                    PreferenceStore.getInstance().setUseHomeFloating(false);
                    updateKakaoMusicFloating();
                }
            }
        }
    }

    /**
     * Runs only outside production builds and when the log view exists: it shows the recorded API
     * call list and sets visibility from the API-log preference.
     */
    @Subscribe
    public void onAPIDebugViewUpdate(ApiCallEvent event) {
        TextView view = kinsightLogView;
        if (view != null && !BuildFlags.isProduction) {
            view.setText(SessionState.getInstance().getAPICallEventList());
            kinsightLogView.setVisibility(PreferenceStore.getInstance().useAPILogView() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Same pattern for the last-event list, using its own log-view preference; the event argument
     * is never read.
     */
    @Subscribe
    public void onKinsightDebugViewUpdate(KinsightEvent event) {
        TextView view = kinsightLogView;
        if (view != null && !BuildFlags.isProduction) {
            view.setText(SessionState.getInstance().getLastEventList());
            kinsightLogView.setVisibility(PreferenceStore.getInstance().useKinsightLogView() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateAllList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Syncs the 6001 switch with the stored home-floating preference after checking the stored
     * position, the adapter, and the row's type and code.
     */
    public void updateKakaoMusicFloating() {
        if (floatingPosition > 0) {
            if (adapter != null) {
                if (!adapter.getItem().isEmpty()) {
                    SettingItem item = adapter.getItem(floatingPosition);
                    if (item instanceof SettingSwitchItem) {
                        if (item.getRequestCode() == 6001) {
                            ((SettingSwitchItem) item).setIsEnabled(PreferenceStore.getInstance().isUseHomeFloating());
                            adapter.notifyItemChanged(floatingPosition);
                        }
                    }
                }
            }
        }
    }
}
