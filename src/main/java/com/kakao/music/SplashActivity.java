/*
 * Runs the launch screen: it checks the network and the stored SDK login token, shows a login
 * panel when there is no token, and otherwise goes on to member loading, an update check, a
 * one-time track-table migration and finally the main music screen. Most steps are asynchronous,
 * and each request gets a callback object that receives this activity. The later steps
 * (fetchMemberInfo, onMemberLoaded, showUpdateDialog, checkMigrationAndLaunch, launchMainScreen)
 * are public, so code outside this class can continue the sequence. PreferenceStore carries the
 * shared state: the saved account id tells a returning member from a new one, and the migration
 * flag decides whether old tables are converted before launch.
 */
package com.kakao.music;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;

import app.account.PreferenceStore;
import app.base.AdIdRunnable;
import app.base.ExitStoreClickListener;
import app.base.InitializationCallback;
import app.base.MoreSettingCallback;
import app.base.SplashInsetsListener;
import app.base.SplashLoginCallback;
import app.base.SplashNextStepRunnable;
import app.base.UpdateCancelClickListener;
import app.base.UpdateStoreClickListener;
import app.security.SessionCookieStore;
import crash.CrashReporter;
import app.event.EmptyMarkerOmega;
import app.event.EventBusHolder;
import executor.BackgroundExecutor;
import executor.MetadataExecutor;
import app.navigation.TorbeTroManager;
import app.navigation.Analytics;
import app.navigation.DeviceInfoUtils;
import app.navigation.Logger2;
import app.navigation.NetworkManager;
import app.navigation.SessionState;
import app.playlist.PlaylistManager;
import app.playlist.TrackListManager;
import pe.SessionManager2;
import app.tracker.TrackerSettings;
import app.urlscheme.UrlSchemeHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.fcm.RegistrationIntentService;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.model.dto.MoreSettingDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackMigrationDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.BadgeCountUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.PermissionUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.AdViewerFragment;

import com.kakao.sdk.auth.AuthApiClient;
import com.kakao.sdk.user.UserApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Entry activity whose five views are bound by ButterKnife after setContentView; the fields stay
 * null until ButterKnife.bind runs in onCreate.
 */
public class SplashActivity extends AbstractActivity {
    @BindView(R.id.splash)
    ImageView splash;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.migration_layout)
    RelativeLayout migrationLayout;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.fragment_full_container)
    RelativeLayout fullContainer;

    /**
     * Set to true only by showLoginLayout2, once the login panel has been made visible; nothing in
     * this class resets it.
     */
    public boolean loginLayoutShown = false;

    /**
     * Position passed to PlaylistManager.addTrackList when the migrated list becomes the current
     * library list.
     */
    public final static int DEFAULT_INDEX = 0;

    /**
     * Wall-clock milliseconds recorded on the background thread just before a migration with old
     * data starts; it stays 0 when no migration runs.
     */
    public long migrationStartTime = 0;

    /**
     * Setup order matters: the splash screen and night mode are configured before super.onCreate,
     * views are bound only after setContentView, and the login flow starts before the event bus
     * registration at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // 스플래시 화면 설치
        final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

        // The splash stays on screen for as long as this SplashInsetsListener reports that it
        // should.
        splashScreen.setKeepOnScreenCondition(new SplashInsetsListener(this));

        // API 29 이상에서는 야간 모드를 끈다
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Forcing light mode here, before super.onCreate, lets the delegate apply it when the
            // activity is first created, without recreating it afterwards.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // installSplashScreen has to run before this call, which is why it comes first in
        // onCreate.
        super.onCreate(savedInstanceState);

        // Apply window insets listener to the content view
        View contentView = getWindow().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new SplashInsetsListener(this));

        // The yellow window background shows behind the splash layout and matches the light status
        // bar set below.
        getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.kakao_yellow)));

        setContentView(R.layout.layout_splash);

        // Must follow setContentView; before that, the bound ids do not exist in the view tree
        // yet.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) 이상에서 새로운 API 사용
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                // APPEARANCE_LIGHT_STATUS_BARS gives dark status bar icons, which stay readable on
                // the light background; the else branch does the same with the older flag API.
                insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            // Android 10 이하에서 기존 API 사용
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
        ResourceUtils.getString(R.string.cast_app_key);

        // Once a device id is stored, the first-install timestamp is overwritten with -1.
        if (PreferenceStore.getInstance().hasDeviceId()) {
            PreferenceStore.getInstance().setFirstInstallTimestamp(-1);
        }

        // Starts the network and token check; its outcome comes back through callbacks, so the
        // remaining lines of onCreate run before the login step ends.
        proceedAfterPermissionCheck();
        Analytics.getTracker().trackEvent("스플래시").page(getCurrentPageName()).track();

        // The progress bar is kept only when the old-table migration has already been done; before
        // that, it is hidden here.
        if (!PreferenceStore.getInstance().isJuliaMigration()) {
            progressbar.setVisibility(View.GONE);
        }

        // Registration lets the bus deliver EmptyMarkerOmega events to requestKakaoTalkLogin;
        // onDestroy undoes it.
        EventBusHolder.getInstance().register(this);

    }

    @Override
    public int getFragmentContainerResId() {
        // 0 means this activity declares no fragment container; the full-screen ad is placed by id
        // in fullPopupImmediate instead.
        return 0;
    }

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Only request code 0 is handled. The grant array is just logged, and the decision comes from
     * checking the essential permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.e("REQUEST_CODE : " + requestCode);
        Logger2.e("permissions : " + Arrays.asList(permissions));

        for (int grantResult : grantResults) {
            Logger2.e("grantResult : " + grantResult);
        }

        switch (requestCode) {
            case 0:
                // Whatever the user picked in the system dialog, this asks PermissionUtils which
                // essential permissions are still missing.
                final String[] missingPermissions =
                        PermissionUtils.checkEssentialPermission(getApplicationContext());

                if (missingPermissions.length > 0) {
                    // The dialog has two ways out: OK requests the missing permissions again with
                    // code 0, which brings control back into this method, and Cancel finishes the
                    // activity.
                    new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setTitle("")
                            .setMessage("필수권한에 반드시 동의해주셔야 사용이 가능합니다.\n\n다시보지않기를 선택하셨을경우 앱 > 카카오뮤직 > 권한관리에서 허용해 주셔야 합니다.\n\n취소 버튼을 누르시면 앱이 종료됩니다.")
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtils.requestPermissions(SplashActivity.this, missingPermissions, 0);
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create()
                            .show();
                } else {
                    // With nothing missing, the flow continues as it does from onCreate.
                    proceedAfterPermissionCheck();
                }
                break;
        }
    }

    /**
     * When the device is offline, it records a non-fatal report, shows a toast and stops, with no
     * retry from here. Online, it logs the battery optimization state and then either checks the
     * stored token through accessTokenInfo or, when there is no token, shows the login panel.
     */
    public final void proceedAfterPermissionCheck() {
        if (!NetworkManager.getInstance().isOnline()) {
            FirebaseCrashlytics.getInstance().recordException(new CrashReporter.BillingError("SplashActivity::permissionCheckNextStep() network offline"));

            ToastUtils.showInBottom(this, R.string.common_network_error);
            return;
        }

        // isIgnoringBatteryOptimizations exists only from API 23, so the check is guarded by the
        // version helper.
        if (CommonUtils.isOverMarshmellow()) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getPackageName());

            CrashReporter.setKeyIgnoreBatteryOptimization(isIgnoringBatteryOptimizations);
            FirebaseCrashlytics.getInstance().log("SplashActivity::permissionCheckNextStep() isIgnoringBatteryOptimizations() is : " + isIgnoringBatteryOptimizations);
        }

        if (AuthApiClient.getInstance().hasToken()) {
            // The token's validity is checked asynchronously, and
            // SplashLoginCallback.AccessTokenInfoCallback receives the result together with this
            // activity.
            UserApiClient.getInstance().accessTokenInfo(new SplashLoginCallback.AccessTokenInfoCallback(this));
        } else {
            FirebaseCrashlytics.getInstance().log("SplashActivity::permissionCheckNextStep()::hasToken() is false");

            showLoginLayout2();
        }
    }

    /**
     * A non-zero stored user id means the music service account is already known, so the member is
     * loaded from the app API with MemberInfoCallback. A zero id asks the SDK for the user profile
     * first, through KakaoMeCallback.
     */
    public final void fetchMemberInfo() {
        if (PreferenceStore.getInstance().getUserId() != 0) {
            Logger2.e("SharedPreferenceManager.getInstance().getUserId() : " + PreferenceStore.getInstance().getUserId());
            Logger2.e("카카오뮤직 가입 정보를 확인 합니다.");

            ApiClient.API().me().enqueue(new MemberInfoCallback(this, this));
        } else {
            UserApiClient.getInstance().me(new SplashLoginCallback.KakaoMeCallback(this));
        }
    }

    /**
     * Clears the session and the badge count before showing the panel, so a user who arrives here
     * without a valid token starts logged out.
     */
    public final void showLoginLayout2() {
        Logger2.e("showLoginLayout");

        BadgeCountUtils.applyCount(0);
        FirebaseCrashlytics.getInstance().log("[LOGOUT] SplashActivity::showLoginLayout()::logout()");
        // Logs out every time the panel is shown, including the first launch when no one was
        // logged in.
        SessionManager2.getInstance().logOut(this);

        progressbar.setVisibility(View.GONE);

        TextView textView = (TextView) findViewById(R.id.btn_register_another);
        textView.setText(Html.fromHtml("<u>직접 입력해서 로그인</u>"));
        // The underlined link opens the manual login screen and passes along whether a device id
        // is already stored.
        textView.setOnClickListener(v -> {
            ActivityLauncher.launchLogin(SplashActivity.this, PreferenceStore.getInstance().hasDeviceId());
        });

        loginLayout.setVisibility(View.VISIBLE);
        loginLayoutShown = true;

        // After the login panel appears, the full-screen popup ad is requested.
        fullPopupImmediate();

    }


    /**
     * Static, so callers pass the activity in. If the saved account id is non-empty and equals the
     * member's id, only the settings are updated. Otherwise the local session is reset and all
     * identity fields are saved again. After both paths it starts the ad id task, the
     * initialization request (which gets the activity) and the settings request, and runs a
     * one-time cache purge.
     */
    public static void onMemberLoaded(SplashActivity activity, MemberDto memberDto, MoreSettingDto moreSettingDto) {

        Logger2.e("카카오뮤직 최신 앱 버전을 확인 합니다.");

        Logger2.e("memberDto : " + memberDto);

        CrashReporter.setUserName(memberDto);

        // 1) setting
        final String sharedPreferenceAccountId = PreferenceStore.getInstance().getAccountId();
        // An empty saved account id, as on a first login, always takes the new-user branch, even
        // if the member id would otherwise match.
        if (!TextUtils.isEmpty(sharedPreferenceAccountId) && TextUtils.equals(sharedPreferenceAccountId, memberDto.getI14yId())) {
            // again
            CommonUtils.memberSettingUpdate(moreSettingDto);
        } else {
            // change new user,
            PreferenceStore.getInstance().setUseNewKey(true);
            // For a new user, a fresh device id is generated and SessionManager2 data is
            // initialized before any identity field is written.
            PreferenceStore.getInstance().setDeviceId(DeviceInfoUtils.getUniqueDeviceId(MusicApplication.getInstance()));
            SessionManager2.getInstance().initData();

            CommonUtils.memberSettingUpdate(moreSettingDto);

            // save
            PreferenceStore.getInstance().setAccountId(memberDto.getI14yId());
            PreferenceStore.getInstance().setMemberId(memberDto.getMemberId());
            // getMusicRoom() is dereferenced directly here, so both room ids depend on the member
            // DTO carrying a music room.
            PreferenceStore.getInstance().setMyMrId(memberDto.getMusicRoom().getMrId());
            PreferenceStore.getInstance().setMyMraId(memberDto.getMusicRoom().getDefaultMraId());
            PreferenceStore.getInstance().setServiceUserId(memberDto.getServiceUserId());
            PreferenceStore.getInstance().setUserId(SessionState.getInstance().getUserId());

            MusicApplication.getInstance().initDeviceResolution();
            TorbeTroManager.getInstance().requestCheckTorbeTroWithoutDialog();

            CrashReporter.setMemberId();
            CrashReporter.addAccountId();

            // If list 2 has at least one track, it is added to the playlist at index 0.
            if (TrackListManager.getTrackList(2).size() >= 1) {
                PlaylistManager.getInstance().addTrackList(2, 0);
            }

            // A failure to save a cookie is only logged, so login goes on without it.
            try {
                SessionCookieStore.saveSession(ResourceUtils.getString(R.string.kakao_scheme), "1");
                SessionCookieStore.saveSession(ResourceUtils.getString(R.string.kakao_bugs_scheme), "1");
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.e("kakao cookie save failed " + e.toString());
            }

            Logger2.e("login setAccountId  : " + memberDto.getI14yId());

            // The tracker takes the account id back from PreferenceStore, which holds the value
            // just saved above.
            TrackerSettings trackerSettings = Analytics.getTracker().getSettings();
            trackerSettings.setAccountId(PreferenceStore.getInstance().getAccountId());
            trackerSettings.setAccessToken(AccessTokenUtils.getAccessToken());
        }

        BackgroundExecutor.execute(new AdIdRunnable());
        // The device API level goes with the request, and InitializationCallback receives the
        // activity for the next step.
        ApiClient.API().getInitialization(android.os.Build.VERSION.SDK_INT)
                .enqueue(new InitializationCallback(activity, activity));

        ApiClient.API().settingStat().enqueue(new MoreSettingCallback(activity));

        // getUpdateJulia gates a one-time purge: the flag is set first, then the streaming and
        // image caches are deleted, so later launches skip this block.
        if (!PreferenceStore.getInstance().getUpdateJulia()) {
            PreferenceStore.getInstance().setUpdateJulia();
            CommonUtils.deleteStreamingCache(MusicApplication.getInstance());
            CommonUtils.deleteImageCache();
        }
    }

    /**
     * A forced update (isUpdate true) gets a single button handled by ExitStoreClickListener. An
     * optional update gets OK and Cancel, unless the user cancelled this same latestVersionCode
     * less than 24 hours ago; in that case the dialog is skipped and launching continues. A blank
     * desc falls back to the default message.
     */
    public static void showUpdateDialog(final SplashActivity activity, boolean isUpdate, final long latestVersionCode, String desc) {
        if (TextUtils.isEmpty(desc)) {
            desc = "최신 버전이 출시되었습니다.\n업데이트 후 더 즐겁게 음악을 감상해보세요.";
        }

        activity.progressbar.setVisibility(View.GONE);

        Dialog dialog;
        if (isUpdate) {
            dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle("업데이트 안내")
                    .setMessage(desc)
                    .setPositiveButton("확인", new ExitStoreClickListener(activity))
                    .create();
        } else {
            // 1000L*60*60*24 is 86,400,000 ms. For example, with a cancel at time T for version
            // 120 and the same version still offered at T+3h, the saved time is later than now
            // minus one day, so no dialog is shown.
            if (PreferenceStore.getInstance().getAppUpdateCancelClickVersion() == latestVersionCode
                    && PreferenceStore.getInstance().getAppUpdateCancelClickTime() > System.currentTimeMillis() - (1000L * 60 * 60 * 24)) {
                activity.checkMigrationAndLaunch();
                return;
            }
            dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle("업데이트 안내")
                    .setMessage(desc)
                    .setPositiveButton("확인", new UpdateStoreClickListener(activity, latestVersionCode))
                    .setNegativeButton("취소", new UpdateCancelClickListener(activity, latestVersionCode))
                    .create();
        }

        // Neither the back key nor an outside tap can dismiss the dialog, so one of its buttons
        // has to decide how the flow goes on.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Activity 상태 확인
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                dialog.show();
            } catch (Exception e) {
                Logger2.e("Error showing update dialog: " + e.getMessage());
            }
        }
    }

    /**
     * If the migration flag is set, the main screen opens at once. Otherwise the work moves to
     * BackgroundExecutor, because it makes blocking network calls. When old rows exist it converts
     * them; when there are none it only drops the old tables. Either way the flag is set and the
     * next step goes to MetadataExecutor.
     */
    public final void checkMigrationAndLaunch() {
        Logger2.e("#### launchMusicActivity...");
        loginLayout.setVisibility(View.GONE);

        if (!PreferenceStore.getInstance().isJuliaMigration()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // 비교를 위한 기존 데이터 계산
                    int oldStreamingListSize = MusicContentStore.getInstance().getOldTrackListSize(2);
                    // The two old-table counts give the baseline that the new counts are compared
                    // with after the inserts.
                    int oldBgmListSize = MusicContentStore.getInstance().getOldTrackListSize(1);
                    final SplashActivity self = SplashActivity.this;

                    // With at least one old list non-empty, the migration runs; with both empty,
                    // the else branch only drops the old tables.
                    if (oldStreamingListSize > 0 || oldBgmListSize > 0) {
                        migrationStartTime = System.currentTimeMillis();
                        // migration logo
                        MetadataExecutor.execute(new MigrationLogoRunnable(self));

                        try {

                            // The current BGM list, streaming list and listen history are all
                            // cleared before the converted rows are inserted.
                            TrackListManager.deleteAllBGMTrack();
                            TrackListManager.deleteAllStreamingTrack();
                            TrackListManager.deleteAllListenHistory();

                            int newStreamingListSize = 0;
                            int newBgmListSize = 0;

                            if (oldStreamingListSize > 0) {
                                List<TrackDto> trackDtoList = TrackListManager.getOldTrackList(2);
                                List<Long> trackIdList = new ArrayList<>();

                                for (TrackDto trackDto : trackDtoList) {
                                    Logger2.d("#### trackDto.getName() : " + trackDto.getName());
                                    trackIdList.add(trackDto.getTrackId());
                                }

                                // execute() is synchronous, which is why this runs on the
                                // background thread. Any status other than 200 becomes a
                                // ResponseException.
                                Response<List<TrackMigrationDto>> response = ApiClient.MigrationAPI().getTrackMigrationList(trackIdList).execute();

                                if (response.code() == 200) {
                                    List<TrackMigrationDto> trackMigrationDtoList = response.body();

                                    // This one-second pause happens only on the streaming path,
                                    // after a successful response.
                                    Thread.sleep(1000);

                                    List<TrackDto> streamingTrackList = new ArrayList<>();
                                    for (TrackMigrationDto trackMigrationDto : trackMigrationDtoList) {

                                        Logger2.d("#### trackMigrationDto.getName() : " + trackMigrationDto.getName());

                                        // Copies each server record into a new TrackDto. Unlike
                                        // the BGM path, nothing is kept from the old row.
                                        TrackDto trackSimpleDto = new TrackDto();
                                        trackSimpleDto.setTrackId(trackMigrationDto.getTrackId());
                                        trackSimpleDto.setAlbum(trackMigrationDto.getAlbum());
                                        trackSimpleDto.setArtistList(trackMigrationDto.getArtistList());
                                        trackSimpleDto.setLength(trackMigrationDto.getLength());
                                        trackSimpleDto.setName(trackMigrationDto.getName());
                                        trackSimpleDto.setStatus(trackMigrationDto.getStatus());
                                        trackSimpleDto.setTrackId(trackMigrationDto.getTrackId());

                                        streamingTrackList.add(trackSimpleDto);
                                    }

                                    // insert
                                    TrackListManager.insertTrackStreamingMigration(streamingTrackList);
                                    // The count is read from the table after the insert, so it
                                    // shows what was actually stored and not the size of the
                                    // server response.
                                    newStreamingListSize = MusicContentStore.getInstance().getTrackListSize(2);
                                } else {
                                    throw new ResponseException(response.code() + " / " + response.message());
                                }

                            }

                            if (oldBgmListSize > 0) {
                                List<TrackDto> bgmTrackDtoList = TrackListManager.getOldTrackList(1);
                                List<Long> bgmTrackIdList = new ArrayList<>();
                                // Maps each old track id to its row, so that server records can be
                                // matched back by getBugsTrackId.
                                Map<Long, TrackDto> trackDtoMap = new HashMap<>();

                                for (TrackDto trackDto : bgmTrackDtoList) {
                                    Logger2.d("#### bgm trackDto.getName() : " + trackDto.getName());
                                    bgmTrackIdList.add(trackDto.getTrackId());
                                    trackDtoMap.put(trackDto.getTrackId(), trackDto);
                                }

                                Response<List<TrackMigrationDto>> response = ApiClient.MigrationAPI().getTrackMigrationList(bgmTrackIdList).execute();

                                if (response.code() == 200) {
                                    List<TrackMigrationDto> trackMigrationDtoList = response.body();
                                    List<TrackDto> bgmTrackList = new ArrayList<>();

                                    for (TrackMigrationDto trackMigrationDto : trackMigrationDtoList) {
                                        Logger2.d("#### bgm trackMigrationDto.getName() : " + trackMigrationDto.getName());
                                        TrackDto trackSimpleDto = new TrackDto();
                                        // The lookup key is the server's getBugsTrackId, not its
                                        // new track id, which is why the map is keyed by the old
                                        // ids.
                                        TrackDto oldTrackDto = trackDtoMap.get(trackMigrationDto.getBugsTrackId());

                                        // BtId, MrId and NickName come from the old row; the other
                                        // fields come from the server record.
                                        trackSimpleDto.setBtId(oldTrackDto.getBtId());
                                        trackSimpleDto.setMrId(oldTrackDto.getMrId());
                                        trackSimpleDto.setNickName(oldTrackDto.getNickName());

                                        trackSimpleDto.setTrackId(trackMigrationDto.getTrackId());
                                        trackSimpleDto.setAlbum(trackMigrationDto.getAlbum());
                                        trackSimpleDto.setArtistList(trackMigrationDto.getArtistList());
                                        trackSimpleDto.setLength(trackMigrationDto.getLength());
                                        trackSimpleDto.setName(trackMigrationDto.getName());
                                        trackSimpleDto.setStatus(trackMigrationDto.getStatus());
                                        trackSimpleDto.setTrackId(trackMigrationDto.getTrackId());

                                        bgmTrackList.add(trackSimpleDto);
                                    }

                                    // insert
                                    TrackListManager.insertTrackBGMMigration(bgmTrackList);
                                    newBgmListSize = MusicContentStore.getInstance().getTrackListSize(1);
                                } else {
                                    throw new ResponseException(response.code() + " / " + response.message());
                                }
                            }

                            // 마이그레이션 결과에 대해서 리포트
                            if (oldStreamingListSize != newStreamingListSize || oldBgmListSize != newBgmListSize) {
                                throw new SizeMismatchException(
                                        "oldStreamingListSize : " + oldStreamingListSize
                                                + " / newStreamingListSize : " + newStreamingListSize
                                                + " / oldBgmListSize : " + oldBgmListSize
                                                + " / newBgmListSize : " + newBgmListSize);
                            }

                        } catch (SizeMismatchException e1) {
                            CrashReporter.addMemberId();
                            FirebaseCrashlytics.getInstance().recordException(e1);
                        } catch (Exception e) {
                            Logger2.e(e);

                            CrashReporter.addMemberId();
                            FirebaseCrashlytics.getInstance().recordException(e);

                            // show error dialog
                            MetadataExecutor.execute(new MigrationErrorDialogRunnable(self));
                            return;
                        }

                        // 마이그레이션이 끝나면 내부 DB의 리스트를 라이브러리 모드로 저장한다. (bgm > streaming 우선)
                        if (TrackListManager.getTrackList(1).size() >= 1) {
                            PlaylistManager.getInstance().addTrackList(1, DEFAULT_INDEX);
                        } else if (TrackListManager.getTrackList(2).size() >= 1) {
                            PlaylistManager.getInstance().addTrackList(2, DEFAULT_INDEX);
                        }

                        // 작업 완료 후 테이블을 삭제한다 - drop
                        MusicContentStore.getInstance().deleteAllOldTrackTable();
                        PreferenceStore.getInstance().setJuliaMigration(true);

                        // After a migration the next step is SplashDelayRunnable; without old data
                        // it is SplashNextStepRunnable.
                        MetadataExecutor.execute(new SplashDelayRunnable(self));
                    } else {
                        MusicContentStore.getInstance().deleteAllOldTrackTable();
                        PreferenceStore.getInstance().setJuliaMigration(true);

                        MetadataExecutor.execute(new SplashNextStepRunnable(self));
                    }
                }
            });
        } else {
            launchMainScreen();
        }
    }


    /**
     * If the intent's data resolves to a shared playlist id, that list screen opens instead of the
     * main screen, and push registration is skipped. In either case this activity finishes so it
     * does not stay in the back stack.
     */
    public final void launchMainScreen() {
        if (getIntent() != null) {
            String playlistId = UrlSchemeHandler.checkShareBgmListActivity(SplashActivity.this, getIntent().getData());

            if (!TextUtils.isEmpty(playlistId)) {
                ActivityLauncher.launchBgmListActivity(SplashActivity.this, playlistId);
                finish();
                return;
            }
        }

        Logger2.e("카카오뮤직 메인 화면으로 이동 합니다.");

        getInstanceIdToken();

        ActivityLauncher.launchMusicActivity(SplashActivity.this, true);
        finish();
    }

    /**
     * Starts push token registration only when Google Play services report SUCCESS. A
     * user-recoverable error shows a toast, and any other error is only logged.
     */
    public void getInstanceIdToken() {
        int googlePlayApiAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (googlePlayApiAvailability != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayApiAvailability)) {
                ToastUtils.showInBottom(getApplicationContext(), "Google Play 서비스를 업데이트를 해주세요");
            } else {
                Logger2.e("GCM This device is not supported.");
            }

        } else {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            RegistrationIntentService.start(this, intent);
        }
    }

    /**
     * Inner exceptions used inside the migration to route control: a count mismatch goes to a
     * recording-only catch, a bad HTTP response to the catch that aborts.
     */
    public class SizeMismatchException extends Exception {
        public SizeMismatchException(String message) {
            super(message);
        }
    }

    public class ResponseException extends Exception {
        public ResponseException(String message) {
            super(message);
        }
    }

    //전면팝업
    public void fullPopupImmediate() {
        // An error is only logged, so the login panel stays as it is.
        ApiClient.API().getAdContent(10008).enqueue(new ApiCallback<AdContentDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.e("error : " + errorMessage.toString());
            }

            @Override
            public void onSuccess(AdContentDto adcontentdto) {
                Logger2.e("getAdContent(AsID.FULL_POPUP_IMMEDIATE) result : " + adcontentdto.toString());

                // The ad id and the ignore-days count are taken from the response and handed to
                // AdViewerFragment, together with 0.
                long acId = adcontentdto.getAcId();
                int adidCloseDays = adcontentdto.getDaysOfClientIgnore();

                final SplashActivity activity = SplashActivity.this;
                // The container is made visible before the fragment fades in, because the fragment
                // is placed inside it.
                activity.fullContainer.setVisibility(View.VISIBLE);

                FragmentNavigator.fadeFragment(activity.getSupportFragmentManager(),
                        R.id.fragment_full_container,
                        AdViewerFragment.newInstance(adcontentdto, acId, adidCloseDays, 0),
                        "AdBrowserFragment", false);
            }
        });
    }

    /**
     * Otto subscriber, active between register in onCreate and unregister in onDestroy; any
     * EmptyMarkerOmega posted on that bus starts loginWithKakaoTalk.
     */
    @com.squareup.otto.Subscribe
    public void requestKakaoTalkLogin(EmptyMarkerOmega emptyRequest) {
        UserApiClient.getInstance().loginWithKakaoTalk(this, new SplashLoginCallback.KakaoTalkLoginCallback(this));
    }
}
