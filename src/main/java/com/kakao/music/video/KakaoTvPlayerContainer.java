/*
 * Hosts a KakaoTVPlayerView and manages its lifecycle. init() creates the view and starts
 * initialization with this container as listener. onInitializationSuccess records sizes, attaches
 * playerListener and replays any load requested too early; loadVideoClipLinkId either plays or
 * stores the request until then. setFullscreen switches the player mode, requested orientation,
 * window flags and player height together, and the fullscreen button, link, completion, back key
 * and destroy paths all go through it. The owner forwards activity resume, pause and destroy, and
 * after onActivityDestroy the container needs init() again.
 */
package com.kakao.music.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import app.navigation.Logger2;

import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnInitializedListener;
import com.kakao.tv.player.listener.SimplePlayerListener;
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils;
import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.player.view.player.PlayerSettings;

public class KakaoTvPlayerContainer extends RelativeLayout implements OnInitializedListener {
    /**
     * Lets the owner react to player events. Each call is skipped when no callback is set.
     */
    public interface PlayerCallback {
        void onScreenChanged(KakaoTVEnums.ScreenMode screenMode);
        void onClickPlayBtn();
        void onClickClose();
        void onClickLinkUrl();
    }

    /**
     * A window set through setWindow takes precedence over the current activity's window when the
     * fullscreen flags change.
     */
    public Window window;
    public KakaoTVPlayerView kakaoTvPlayerView;
    public PlayerCallback callback;
    /**
     * True only between a successful initialization and either a failure or onActivityDestroy.
     * While false, loads are deferred and setFullscreen skips the player mode and orientation
     * changes.
     */
    public boolean initialized;
    /**
     * Player height for normal mode, taken from getHeightForRatio at initialization.
     */
    public int normalHeight;
    /**
     * Display width in pixels at initialization; setFullscreen uses it as the player height in
     * fullscreen.
     */
    public int screenWidth;
    /**
     * Last orientation reported by the player. It is null until the first report, and
     * getVideoOrientation falls back to LANDSCAPE meanwhile.
     */
    public KakaoTVEnums.VideoOrientationType videoOrientation;
    /**
     * Only the latest request is kept, because each deferred load overwrites all three pending
     * fields.
     */
    public String pendingLinkId;
    public String pendingTitle;
    public boolean pendingAutoPlay;

    public KakaoTvPlayerContainer(Context context) {
        super(context);
    }

    public KakaoTvPlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoTvPlayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bridges player events to this container and to the callback. Overrides that only call super
     * keep the library's default behaviour.
     */
    public final SimplePlayerListener playerListener = new SimplePlayerListener() {
        @Override
        public void onReadyCoverView() {
        }

        @Override
        public void onPlayerState(int state) {
            super.onPlayerState(state);
        }

        @Override
        public void onClickCoverViewPlayBtn() {
        	if(callback != null){
        		callback.onClickPlayBtn();
        	}
        }

        @Override
        public boolean addPlusFriend(long plusFriendId, String plusFriendHomeUrl) {
            return super.addPlusFriend(plusFriendId, plusFriendHomeUrl);
        }

        @Override
        public boolean goPlusFriendHome(Uri plusFriendHomeUrl) {
            return super.goPlusFriendHome(plusFriendHomeUrl);
        }

        @Override
        public void onClickControllerArea() {
            super.onClickControllerArea();
        }

        @Override
        public void onClickMiniPlayer() {
            super.onClickMiniPlayer();
        }

        @Override
        public boolean onResumeRequested() {
            return super.onResumeRequested();
        }

        /**
         * landscape 여부 알림
         *
         * @param videoOrientationType : KakaotvEnums.OrientationType
         */
        @Override
        public void onVideoOrientationType(KakaoTVEnums.VideoOrientationType videoOrientationType) {
            videoOrientation = videoOrientationType;
        }

        @Override
        public boolean openKakaoAuthLogin() {
            return super.openKakaoAuthLogin();
        }

        @Override
        public boolean onShareToTalk(Uri linkUrl) {
            return super.onShareToTalk(linkUrl);
        }

        // Pauses and shows the cover before notifying the owner, so the callback sees a stopped
        // player.
        @Override
        public void onClickCloseBtn() {
            kakaoTvPlayerView.pause();
            kakaoTvPlayerView.showCover();

            if (callback != null) callback.onClickClose();
        }

        /**
         * 플레이어 화면 모드 변경 콜백
         * : ScreenMode
         * 		.FULL   : 풀스크린
         * 		.NORMAL : 노멀 스크린
         * @param screenMode
         */
        @Override
        public void onChangeScreenMode(KakaoTVEnums.ScreenMode screenMode) {
            if (callback != null) callback.onScreenChanged(screenMode);
        }

        /**
         * 풀스크린 버튼 클릭시 콜백
         * @param isFullscreen : 해당 값이 true 면 풀스크린으로 플레이어가 show됩니다.
         */
        @Override
        public void onClickFullscreenBtn(boolean isFullscreen) {
            // The button's requested state goes through the full switch, so orientation, window
            // flags and height change along with the player mode.
            setFullscreen(isFullscreen);
        }

        /**
         * 컨트롤러에 링크가 존재할 시 클릭시 링크를 웹뷰로 open하기 위한 콜백 메소드 입니다.
         * @return true : 링크 처리 완료
         */
        @Override
        public boolean openLink(String linkUrl) {
            // Leaves fullscreen first so the web view opens over a normal-mode screen. The cast
            // requires this view's context to be a FragmentActivity.
            setFullscreen(false);
            FragmentNavigator.openWebViewFragment((FragmentActivity)getContext(), linkUrl, "KAKAO_TV_PAGE_HEADER", false);
            if(callback != null) callback.onClickLinkUrl();
            return true;
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
        }

        /**
         * 동영상 에러 처리
         */
        @Override
        public void onOpenError(String category, String code) {
            Logger2.e("kakaoTV %s : %s", category, code);
        }

        /**
         * 동영상 재생 완료시 처리
         */
        @Override
        public void onCompletion() {
            // Leaving fullscreen on completion also requests portrait orientation and clears the
            // window flags.
            setFullscreen(false);
        }
    };

    /**
     * Must be called before any playback. It adds the player view as a child and hands the access
     * token and settings to onInitializeKakaoTV, which reports back through
     * onInitializationSuccess or onInitializationFailure.
     */
    public void init() {
        this.kakaoTvPlayerView = new KakaoTVPlayerView(getContext());
        this.kakaoTvPlayerView.setUse3G4GAlert(true);
        this.kakaoTvPlayerView.setCompletionViewMode(KakaoTVEnums.CompletionMode.CLEAR);
        addView(this.kakaoTvPlayerView);

        PlayerSettings playerSettings = new PlayerSettings();
        playerSettings = PlayerSettings.builder().build();
        // Hides the player's own close button in the settings passed below.
        playerSettings.setHideCloseButton(true);
        this.kakaoTvPlayerView.onInitializeKakaoTV(this, "kakao_music", AccessTokenUtils.getAccessToken(), playerSettings);
        Logger2.e("kakaotv kakaoTVPlayerView.initialize");
    }

    @Override
    public void onInitializationSuccess(KakaoTVPlayerView kakaoTvPlayerView) {
        initialized = true;

        Logger2.e("kakaotv onInitializationSuccess");

        this.kakaoTvPlayerView = kakaoTvPlayerView;
        normalHeight = this.kakaoTvPlayerView.getHeightForRatio();
        screenWidth = kakaoTvPlayerView.getContext().getResources().getDisplayMetrics().widthPixels;
        this.kakaoTvPlayerView.getLayoutParams().height = normalHeight;

        this.kakaoTvPlayerView.setPlayerListener(playerListener);

        // Replays the load deferred by loadVideoClipLinkId. initialized is already true at this
        // point, so the call now goes straight to the player.
        if (pendingLinkId != null) {
            synchronized (KakaoTvPlayerContainer.class) {
                loadVideoClipLinkId(pendingLinkId, pendingTitle, pendingAutoPlay);
            }
        }
    }

    @Override
    public void onInitializationFailure(Exception e) {
        // After a failure, later loads stay deferred in the pending fields.
        initialized = false;
        Logger2.e("kakaotv onInitializationFailure %s", String.valueOf(e));
    }

    /**
     * URLs that are neither VOD nor video links are ignored; otherwise the VOD key taken from the
     * URL is loaded as the link id.
     */
    public void loadUrl(String url, String title, boolean autoPlay) {
        if (KakaoTVLinkifyUtils.isVodUrl(url) || KakaoTVLinkifyUtils.isVideoUrl(url)) {
            loadVideoClipLinkId(KakaoTVLinkifyUtils.getVodKey(url), title, autoPlay);
        }
    }

    /**
     * Example: called before initialization with ("abc", "t", true), it stores the three values
     * and returns. onInitializationSuccess then loads "abc" with autoplay.
     */
    public void loadVideoClipLinkId(String linkId, String title, boolean autoPlay) {
        if (initialized) {
            kakaoTvPlayerView.loadClipLinkId(linkId, title, KakaoTVPlayerView.DEFAULT_PROFILE, "", autoPlay);
        } else {
            pendingAutoPlay = autoPlay;
            pendingLinkId = linkId;
            pendingTitle = title;
        }
    }

    public void onActivityDestroy() {
        // Restores normal mode, orientation and window flags while the player view still exists,
        // since setFullscreen uses that view.
        setFullscreen(false);

        if (this.kakaoTvPlayerView != null) {
            this.kakaoTvPlayerView.onActivityDestroy();
            // listener 해제
            this.kakaoTvPlayerView.setPlayerListener(null);
            // Listeners are removed so the released player cannot call back into this container.
            this.kakaoTvPlayerView.setLogListener(null);

            this.kakaoTvPlayerView = null;

            // Resetting these lets a later init() start without replaying an old request.
            initialized = false;
            pendingLinkId = null;
        }// end of if
    }

    public void onActivityResume() {
        if (this.kakaoTvPlayerView != null) {
            this.kakaoTvPlayerView.onActivityResume();
        }// end of if
    }

    public void onActivityPause() {
        if (this.kakaoTvPlayerView != null) {
            this.kakaoTvPlayerView.onActivityPause();
        }// end of if
    }

    /**
     * Returns true when the back press was consumed by leaving fullscreen, and false to let the
     * caller handle it.
     */
    public boolean onEventBackKey() {
        if (isFullscreen()) {
            setFullscreen(false);

            return true;
        }

        return false;
    }


	/**
	 * Window flags, the AbstractActivity notification and the height are applied even when
	 * initialization has not succeeded; only the player mode and orientation need it. The player
	 * view must exist, since its height is set in both branches.
	 */
	public final void setFullscreen(boolean isFullscreen) {
        Activity kakaoTvActivity = MusicApplication.getCurrentActivity();

        if (initialized) {
            if (isFullscreen) {
                kakaoTvPlayerView.changeScreenMode(KakaoTVEnums.ScreenMode.FULL);

                if (kakaoTvActivity != null) {
                    // Landscape videos request sensor landscape and all others request sensor
                    // portrait, whatever the current configuration.
                    if (getVideoOrientation() == KakaoTVEnums.VideoOrientationType.LANDSCAPE) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            kakaoTvActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            kakaoTvActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    } else {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            kakaoTvActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        } else {
                            kakaoTvActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    }
                }
            } else {
                // Normal mode always requests sensor portrait.
                kakaoTvPlayerView.changeScreenMode(KakaoTVEnums.ScreenMode.NORMAL);

                if (kakaoTvActivity != null) {
                    kakaoTvActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }
        }// end of if

        // Prefers the window from setWindow, otherwise uses the current activity's window. The
        // flags are skipped when neither exists.
        Window win = getPlayerWindow() != null ? getPlayerWindow() : (kakaoTvActivity == null ? null : kakaoTvActivity.getWindow());
        if (win != null) {
            WindowManager.LayoutParams attrs = win.getAttributes();
            if (isFullscreen) {
                // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON keeps the display
                // awake during fullscreen playback; both are cleared together on exit.
                attrs.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            win.setAttributes(attrs);
        }// end of if

        // Lets an AbstractActivity adjust its own UI to the new mode.
        if (kakaoTvActivity != null && kakaoTvActivity instanceof AbstractActivity) {
            ((AbstractActivity) kakaoTvActivity).kakaoTvScreenChanged(isFullscreen);
        }

        // Height for ratio
        if (isFullscreen) {
            // Example: with a width of 1080 pixels captured at initialization, fullscreen sets the
            // height to 1080, and normal mode restores normalHeight.
            kakaoTvPlayerView.getLayoutParams().height = screenWidth;
        } else {
            kakaoTvPlayerView.getLayoutParams().height = normalHeight;
        }
    }

    /**
     * False when there is no player view, such as before init() or after onActivityDestroy.
     */
    public boolean isFullscreen() {
        return kakaoTvPlayerView != null && kakaoTvPlayerView.isFullscreen();
    }

    public KakaoTVEnums.VideoOrientationType getVideoOrientation() {
        return videoOrientation != null ? videoOrientation : KakaoTVEnums.VideoOrientationType.LANDSCAPE;
    }

    public Window getPlayerWindow() {
        return window;
    }

    public void setOnPlayerListener(PlayerCallback callback) {
        this.callback = callback;
    }

	/**
	 * Needs the player view created by init(); after onActivityDestroy that view is null.
	 */
	public void pausePlayer(){
		kakaoTvPlayerView.pause();
	}

    public void setWindow(Window window) {
        this.window = window;
    }
}
