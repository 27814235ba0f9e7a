/*
 * Plays clips and live streams inside one FrameLayout: it fetches link data over the network,
 * picks an error view, adult intro, ads or direct playback, and drives a MediaPlayerManager2
 * through a state machine kept in playerState and loadAfterState. A load runs from
 * loadClipLinkImpression or loadLiveLinkId, whose success callback stores currentVideo and shows
 * the cover. startClipPlayback or startLivePlayback then chooses requestAdsAndPlay or
 * loadContentsUrl, and onPrepared seeks and starts according to loadAfterState. Ads share the same
 * media player: MonetAdController works through the monetAdPlayer adapter, and while adPlaying is
 * set, prepare, completion and error events go to the ad callback. Overlays live in
 * additionalContainer with overlayLayout naming the current one, the controller sits in
 * controllerContainer, and the host must forward onActivityPause, onActivityResume and
 * onActivityDestroy because lifecycleState gates every content load.
 */
package com.kakao.tv.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.kakao.tv.player.DeployPhase;
import com.kakao.tv.player.KakaoTVConstants;
import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.R;
import com.kakao.tv.player.access.provider.CompasProvider;
import com.kakao.tv.player.access.provider.KlimtProvider;
import com.kakao.tv.player.access.provider.LoggingProvider;
import com.kakao.tv.player.access.provider.XylophoneApiProvider;
import com.kakao.tv.player.ad.ContentsProgressProvider;
import com.kakao.tv.player.ad.MonetAdController;
import com.kakao.tv.player.ad.MonetAdPlayer;
import com.kakao.tv.player.ad.MonetProgressUpdate;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.common.delegator.PVTTrackingDelegator;
import com.kakao.tv.player.layout.KakaoTVImageView;
import com.kakao.tv.player.listener.LogListener;
import com.kakao.tv.player.listener.OnADPlayerListener;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.listener.OnAdInteractionListener;
import com.kakao.tv.player.listener.OnInitializedListener;
import com.kakao.tv.player.listener.OnLoadVideoMobileCheckListener;
import com.kakao.tv.player.listener.OnPlusFriendCallback;
import com.kakao.tv.player.listener.OnReadySurfaceView;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.listener.OnStartListener;
import com.kakao.tv.player.listener.OnStringCallback;
import com.kakao.tv.player.listener.SimplePlayerListener;
import com.kakao.tv.player.models.CompasData;
import com.kakao.tv.player.models.Output;
import com.kakao.tv.player.models.ServerLog;
import com.kakao.tv.player.models.VideoLocation;
import com.kakao.tv.player.models.enums.AgeType;
import com.kakao.tv.player.models.enums.ClipStatus;
import com.kakao.tv.player.models.enums.LiveStatus;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.models.impression.ClipImpressionData;
import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.models.impression.LiveAdditionalData;
import com.kakao.tv.player.models.impression.LiveProfile;
import com.kakao.tv.player.models.impression.LiveType;
import com.kakao.tv.player.models.klimt.BaseVideo;
import com.kakao.tv.player.models.klimt.ClipLinkResult;
import com.kakao.tv.player.models.klimt.ClipRawData;
import com.kakao.tv.player.models.klimt.LiveLinkResult;
import com.kakao.tv.player.models.klimt.LiveRawData;
import com.kakao.tv.player.models.klimt.PlayingInfo;
import com.kakao.tv.player.models.livelink.LiveStat;
import com.kakao.tv.player.models.metadata.ClipMetaData;
import com.kakao.tv.player.models.metadata.LiveMetaData;
import com.kakao.tv.player.models.skip.SkipTransfer;
import com.kakao.tv.player.network.MonetException;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.widget.MonetImageView;
import com.kakao.tv.player.player.FullPlayerManager;
import com.kakao.tv.player.player.MediaPlayerManager2;
import com.kakao.tv.player.player.OnMediaPlayerManagerListener;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.ImageUtil;
import com.kakao.tv.player.utils.IntentUtil;
import com.kakao.tv.player.utils.KakaoTVDebugUtils;
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils;
import com.kakao.tv.player.utils.NetworkUtil;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.utils.TimeUtil;
import com.kakao.tv.player.utils.animation.AnimationUtil;
import com.kakao.tv.player.utils.image.ExternalImageLoaderManager;
import com.kakao.tv.player.utils.shared.KakaoTVSharedPreference;
import com.kakao.tv.player.view.controller.KakaoTVAdContentsController;
import com.kakao.tv.player.view.controller.KakaoTVCustomController;
import com.kakao.tv.player.view.controller.KakaoTVFeedController;
import com.kakao.tv.player.view.controller.KakaoTVLiveController;
import com.kakao.tv.player.view.controller.KakaoTVMonetAdController;
import com.kakao.tv.player.view.controller.KakaoTVMonetAdFeedController;
import com.kakao.tv.player.view.controller.KakaoTVNormalController;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.error.BaseErrorView;
import com.kakao.tv.player.view.error.KakaoTVErrorView;
import com.kakao.tv.player.view.error.KakaoTVErrorViewAdditionalInfo;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.view.player.surface.KakaoTVSurfaceView;
import com.kakao.tv.player.view.player.surface.KakaoTVTextureView;
import com.kakao.tv.player.widget.KakaoTVAdultIntroLayout;
import com.kakao.tv.player.widget.KakaoTVAlertLayout;
import com.kakao.tv.player.widget.KakaoTVMobileAlertLayout;
import com.kakao.tv.player.widget.KakaoTVProgressBar;
import com.kakao.tv.player.widget.LiveAppAlertLayout;
import com.kakao.tv.player.widget.PlayerCompletionLayout;
import com.kakao.tv.player.widget.PlayerLiveFinishLayout;
import com.kakao.tv.player.widget.PlayerSettingLayout;
import com.kakao.tv.player.widget.PlayerShareLayout;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.json.JSONObject;

/**
 * Acts as the listener for its own playerManager's media events and as the callback for
 * plus-friend results; playerHandler and mainHandler are both bound to the main looper, so their
 * posted work runs there.
 */
public class KakaoTVPlayerView extends FrameLayout implements OnMediaPlayerManagerListener, OnPlusFriendCallback {

    /**
     * Source-only marker for ints that must be one of the STATE_ constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerStateValue {
    }

    /**
     * Transitions seen in this class: release sets IDLE, prepareAsync sets PREPARING, onPrepared
     * sets PREPARED, start and pause set PLAYING and PAUSED, completion or a finished live sets
     * PLAYBACK_COMPLETED, and showErrorView or showAdditionalInfoError set ERROR.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadAfterState {
    }

    /**
     * What onPrepared does after preparing: NONE only sets the data source in loadContentsUrl and
     * never prepares, PLAY starts, SEEK seeks to seekPosition and stays paused with the controller
     * shown, SEEK_AND_PLAY seeks then starts.
     */
    public static final int LOAD_AFTER_NONE = 1;
    public static final int LOAD_AFTER_PLAY = 2;
    public static final int LOAD_AFTER_SEEK = 3;
    public static final int LOAD_AFTER_SEEK_AND_PLAY = 4;

    public static final int SOUND_OFF = 1;
    public static final int SOUND_ON = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerSoundStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayingInfoCheckState {
    }

    /**
     * Fixed value passed as the tid argument when the completion layout is built.
     */
    private String getCurrentTid() {
        return "tic";
    }

    public static KakaoTVEnums.VideoProfile DEFAULT_PROFILE = KakaoTVEnums.VideoProfile.MAIN;

    /**
     * Read by onPrepared to choose the step after preparing; written by loadContentsUrl, loadAdUrl
     * and the immediate-load callbacks.
     */
    public int loadAfterState = LOAD_AFTER_NONE;
    /**
     * Turns true the first time the main texture surface becomes available; onInitializeKakaoTV
     * notifies at once only when this is already set, otherwise the surface callback notifies
     * later.
     */
    public boolean initialized;
    /**
     * Mirrors window attachment for isReadyToPlay on versions before KitKat, where
     * View.isAttachedToWindow is not used.
     */
    public boolean attachedToWindow;
    public OnInitializedListener initListener;

    public String urlReferrer;

    public String section;
    public String appId;
    public String authToken;
    public String referrerTag;

    public AudioManager audioManager;
    public String liveKey;
    /**
     * Can be replaced by copyStateFrom or bindClonePlayer with another view's manager, so two
     * views may hold the same instance.
     */
    public MediaPlayerManager2 playerManager = new MediaPlayerManager2();
    public FrameLayout playerContainer;
    public KakaoTVEnums.ScreenMode screenMode = KakaoTVEnums.ScreenMode.NORMAL;
    public BaseKakaoTVController controller;
    public View videoView;
    public KakaoTVImageView coverImageView;
    public KakaoTVPlayerCoverView coverView;
    public KakaoTVProgressBar loadingProgress;
    public FrameLayout additionalContainer;
    public FrameLayout controllerContainer;
    public ScreenSizeLayout overlayLayout;
    public SimplePlayerListener playerListener;
    public OnReadySurfaceView readySurfaceListener;
    public OnStartListener startListener;

    public int playerState = STATE_IDLE;
    /**
     * Profile used when reloading through replay, retry, recommended clips and profile changes;
     * videoProfile instead holds the profile passed with the last clip load and is used by
     * retryLoad.
     */
    public KakaoTVEnums.VideoProfile requestedProfile = KakaoTVPlayerView.DEFAULT_PROFILE;
    public KakaoTVEnums.VideoProfile videoProfile;

    public KlimtProvider klimtProvider;
    public LoggingProvider loggingProvider;
    public XylophoneApiProvider xylophoneApiProvider;
    public CompasProvider compasProvider;

    /**
     * Grows by 500 for each tick of PlayerRunTimeRunnable, is reset to 0 by releasePlayer and is
     * reported as PLAY_TIME on completion and detach.
     */
    public int playTimeMs = 0;
    public LogListener logListener;

    public PVTTrackingDelegator pvtTracker;

    public PlayerSettings playerSettings = PlayerSettings.getDefaultPlayerSettings();
    public boolean mute;
    public OnADPlayerListener adListener;
    public OnAdInteractionListener adInteractionListener;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Wraps the texture view's SurfaceTexture; replaced whenever a new texture becomes available
     * and released when it is destroyed.
     */
    public Surface surface;

    public BaseVideo currentVideo;
    /**
     * Position in milliseconds that onPrepared seeks to and then zeroes; releasePlayer(true) fills
     * it from the player so a later load resumes there.
     */
    public int seekPosition;
    /**
     * clipLinkId and liveKey record the last requested link so retryLoad can repeat the request;
     * each load clears both before setting its own.
     */
    public String clipLinkId;

    public String adid;
    public PlayerShareLayout shareLayout;
    public BaseErrorView errorView;

    /**
     * While true, prepare, completion, error, start and pause are routed to the ad callback
     * instead of the content logic, and setupController builds an ad controller.
     */
    public boolean adPlaying = false;

    public boolean fullDialogPlayer;
    public boolean use3G4GAlert;

    /**
     * Last ad URL handed to loadAdUrl, kept so onActivityResume can load the same ad again after a
     * pause.
     */
    public String mediaUrl = null;
    public String interactionText;
    public boolean forceReset = false;
    /**
     * One-shot hand-over position; clip loads turn it into a start offset and live playback
     * compares its link id, and both set it back to null once read.
     */
    public SkipTransfer skipTransfer;
    /**
     * Runs the three-step resume sequence (start, reattach display, sound on) used after a player
     * is taken over from another view.
     */
    public final Handler playerHandler = new PlayerHandler(Looper.getMainLooper());
    public PlayerRunTimeRunnable progressRunnable;

    public KakaoTVEnums.CompletionMode completionMode = KakaoTVEnums.CompletionMode.NORMAL;
    public KakaoTVEnums.VideoOrientationType orientation = KakaoTVEnums.VideoOrientationType.LANDSCAPE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * loadContentsUrl and startClipPlayback only proceed while this is 1, so a load that finishes
     * after pause or destroy does not start playback.
     */
    public int lifecycleState = 1; // 1 : resume, 2 : pause 3: destroy
    public GestureDetectorCompat gestureDetector;
    public boolean clonePlayer;
    /**
     * Its toString() tags every network request so onDetachedFromWindow and onActivityDestroy can
     * cancel all of this view's requests at once.
     */
    public final Object requestTag = new Object();

    public MonetAdPlayer.MonetAdPlayerCallback monetAdCallback;
    public MonetAdController monetAdController;

    /**
     * Receives requests from the ad controller to hand the media player over to ads and back to
     * the content.
     */
    public final MonetAdController.OnMonetAdControllerListener monetAdControllerListener = new MonetAdController.OnMonetAdControllerListener() {
        @Override
        public void onContentsPauseRequest() {
            PlayerLog.i("onContentsPauseRequest");
            // Saves the content position before release so onPrepared can seek back there when the
            // content is reloaded after the ad.
            monetAdController.setContentsSeekPosition(getCurrentPosition());

            if (coverView != null) {
                coverView.bindTitle("");
            }

            if (controller != null) {
                controller.bindTitle("");
            }

            clearControllerContainer();
            // Frees the content player so the same manager can load the ad URL next.
            release();
        }

        @Override
        public void onContentsResumeRequest() {
            PlayerLog.i("onContentsResumeRequest");
            adPlaying = false;
            if (currentVideo != null) {
                setupController();
                // When the ads ran after the content had ended, the completion screen is shown
                // instead of reloading the content.
                if (monetAdController.isContentComplete()) {
                    showCompletion();
                    return;
                }
                loadContentsUrl(LOAD_AFTER_PLAY);
            }
        }

        @Override
        public void onOpenAdLink(String url) {
            openLink(url);
        }

        @Override
        public void onEmptyAdData() {

        }
    };

    /**
     * Adapter through which MonetAdController drives ad playback on this view's own media player.
     */
    public final MonetAdPlayer monetAdPlayer = new MonetAdPlayer() {
        @Override
        public void addMonetAdPlayerCallback(MonetAdPlayer.MonetAdPlayerCallback callback) {
            monetAdCallback = callback;
        }

        @Override
        public MonetProgressUpdate getMonetAdVideoProgress() {
            // Progress is only reported while an ad is actually playing with a known duration;
            // every other case yields TIME_NOT_READY.
            if (playerManager.getPlayer() == null) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            if (!adPlaying || getDuration() <= 0) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            if (!isPlaying()) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            return new MonetProgressUpdate(getCurrentPosition(), getDuration());
        }

        @Override
        public boolean isAdVideoPlaying() {
            return isPlaying();
        }

        @Override
        public void loadAdVideo(String url) {
            PlayerLog.i("loadAdVideo");
            // Hides the content controller and clears overlays before the ad URL is loaded with
            // LOAD_AFTER_PLAY, which sets adPlaying again inside loadAdUrl.
            hideComponents();
            additionalContainer.removeAllViews();
            overlayLayout = null;
            adPlaying = true;
            loadAdUrl(LOAD_AFTER_PLAY, url);
        }

        @Override
        public void pauseAdVideo() {
            pause();
        }

        @Override
        public void playAdVideo() {
            PlayerLog.i("playAdVideo");
            adPlaying = true;

            if (controller != null) {
                controller.setVisibility(GONE);
            }

            additionalContainer.removeAllViews();
            overlayLayout = null;
            // With adPlaying true, setupController builds an ad controller and binds its layout to
            // the ad controller.
            setupController();
            requestAudioFocus();
            start();
        }

        @Override
        public void removeMonetAdPlayerCallback() {
            adPlaying = false;
            monetAdCallback = null;
        }

        @Override
        public void resumeAdVideo() {
            start();
        }

        @Override
        public void stopAdVideo() {
            // Clearing the flag before release keeps releasePlayer from treating the next events
            // as ad events.
            adPlaying = false;
            release();
        }
    };

    /**
     * Content counterpart of getMonetAdVideoProgress: it reports progress only while content, not
     * an ad, is playing with a positive duration.
     */
    public final ContentsProgressProvider progressProvider = new ContentsProgressProvider() {
        @Override
        public MonetProgressUpdate getMonetAdContentProgressUpdate() {
            if (playerManager.getPlayer() == null) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            if (adPlaying || getDuration() <= 0) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            if (!isPlaying()) {
                return MonetProgressUpdate.TIME_NOT_READY;
            }
            return new MonetProgressUpdate(getCurrentPosition(), getDuration());
        }
    };

    /**
     * Bridge that the current controller uses to read player state and send user actions back to
     * this view.
     */
    public final BaseKakaoTVController.OnKakaoTVPlayerControllerListener controllerListener = new BaseKakaoTVController.OnKakaoTVPlayerControllerListener() {
        @Override
        public void changeScreenSize(boolean isFullscreen) {
            KakaoTVPlayerView.this.changeScreenSize(isFullscreen);
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        public String getAuthToken() {
            return authToken;
        }

        @Override
        public int getCurrentPosition() {
            return KakaoTVPlayerView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return KakaoTVPlayerView.this.getDuration();
        }

        @Override
        public BaseVideo getVideoData() {
            return currentVideo;
        }

        @Override
        public boolean isControllerViewState() {
            return canShowController();
        }

        @Override
        public boolean isLoading() {
            return KakaoTVPlayerView.this.isLoading();
        }

        @Override
        public boolean isPlaybackState() {
            return isPlayerReady();
        }

        @Override
        public boolean isPlaying() {
            return KakaoTVPlayerView.this.isPlaying();
        }

        @Override
        public void onClickLinkUrl(String linkUrl) {
            openLink(linkUrl);
        }

        @Override
        public void onCloseButtonClick() {
            close();
        }

        @Override
        public void onShowSetting() {
            // Rebuilds the overlay as a settings layout; the quality list and current profile are
            // filled only for clips, and the layout is told whether the content is live and
            // whether the player is an ad-contents type.
            boolean isLive = isLiveContent();
            additionalContainer.removeAllViews();
            overlayLayout = null;
            PlayerSettingLayout settingLayout = new PlayerSettingLayout(getContext());
            overlayLayout = settingLayout;
            additionalContainer.addView(settingLayout);
            ((PlayerSettingLayout) overlayLayout).setOnPlayerSettingLayoutListener(new KakaoTVPlayerView$25(KakaoTVPlayerView.this));
            if (isClipContent()) {
                ClipRawData clipRawData = ((ClipLinkResult) currentVideo).getClipRawData();
                List<Output> outputList = clipRawData.getOutputList();
                ((PlayerSettingLayout) overlayLayout).setProfileData(outputList, clipRawData.getVideoLocation().getProfile());
            }
            ((PlayerSettingLayout) overlayLayout).showSettingView(isLive, isAdContentsType());
        }

        @Override
        public void pause() {
            KakaoTVPlayerView.this.pause();
        }

        @Override
        public void seekTo(int position) {
            KakaoTVPlayerView.this.seekTo(position);
        }

        @Override
        public void start() {
            KakaoTVPlayerView.this.start();
        }

        @Override
        public void updateLiveStatInfo(LiveStat liveStat) {
            // Only for live content with link data: the new display title is written into the link
            // result and the listener gets fresh metadata built from the channel and the stat's
            // viewer count.
            if (getLiveLinkResult() != null && isLiveContent()) {
                getLiveLinkResult().getImpressionData().getLiveLink().setDisplayTitle(liveStat.getDisplayTitle());
                if (playerListener != null) {
                    playerListener.onNotifyLiveMetaData(LiveMetaData.builder()
                            .title(liveStat.getDisplayTitle())
                            .channelImage(getChannel().getChannelSkinData().getProfileImageUrl())
                            .channelName(getChannel().getName())
                            .channelId(getChannel().getId())
                            .ccuCount(liveStat.getCcuCount())
                            .build());
                }
            }
        }
    };

    public final KakaoTVPlayerCoverView.OnKakaoTVPlayerCoverViewListener coverListener = new KakaoTVPlayerView$43(this);

    public final OnStringCallback titleCallback = new OnStringCallback() {
        @Override
        public String callback() {
            return getTitle();
        }
    };

    /**
     * Gives the URL loadContentsUrl plays: an empty string when there is no video or the typed
     * link result has an empty URL, otherwise the URL of currentVideo.
     */
    public final OnStringCallback videoUrlCallback = new OnStringCallback() {
        @Override
        public String callback() {
            if (currentVideo == null) {
                return "";
            }
            if (isClipContent()) {
                if (getClipLinkResult() == null) {
                    return "";
                }
                if (TextUtils.isEmpty(getClipLinkResult().getVideoUrl())) {
                    return "";
                }
            } else if (isLiveContent()) {
                if (getLiveLinkResult() == null) {
                    return "";
                }
                if (TextUtils.isEmpty(getLiveLinkResult().getVideoUrl())) {
                    return "";
                }
            }

            return currentVideo.getVideoUrl();
        }
    };

    /**
     * Same checks as videoUrlCallback but for the cover thumbnail; an empty string means no usable
     * thumbnail.
     */
    public final OnStringCallback thumbnailCallback = new OnStringCallback() {
        @Override
        public String callback() {
            if (currentVideo == null) {
                return "";
            }

            if (isClipContent()) {
                if (getClipLinkResult() == null) {
                    return "";
                }
                if (TextUtils.isEmpty(getClipLinkResult().getThumbnailUrl())) {
                    return "";
                }
            } else if (isLiveContent()) {
                if (getLiveLinkResult() == null) {
                    return "";
                }
                if (TextUtils.isEmpty(getLiveLinkResult().getThumbnailUrl())) {
                    return "";
                }
            }

            return currentVideo.getThumbnailUrl();
        }
    };

    /**
     * The texture surface listener set up by initViews(context, true) is what later marks the view
     * initialized and notifies the init listener.
     */
    public KakaoTVPlayerView(Context context) {
        super(context);
        initViews(context, true);
        createProviders();
    }

    public KakaoTVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, true);
        createProviders();
    }

    /**
     * Builds a full-dialog copy of another player: no main surface listener is installed here, so
     * the surface is obtained later through setMediaplayer inside copyStateFrom with
     * overrideManager true.
     */
    @Deprecated
    public KakaoTVPlayerView(Context context, KakaoTVPlayerView playerInstance) {
        super(context);
        initViews(context, false);
        createProviders();
        playerSettings = PlayerSettings.getDefaultPlayerSettings();
        this.fullDialogPlayer = true;
        setKakaoTVPlayerInstance(playerInstance, true);

        // adPlaying was copied from the source player, so the copy starts with its controls hidden
        // during an ad.
        if (adPlaying) {
            hideComponentsImmidiately();
        }
        hideFullScreenButton();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
    }

    /**
     * The cover image height depends on orientation, so it is recomputed after every configuration
     * change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCoverLayoutParams();
    }

    /**
     * Cancels this view's pending requests, reports the accumulated play time, then pauses feed
     * players (keeping their player) and fully releases all others.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlayerLog.d("on detached from window");
        PlayerLog.i("RequestTag : cancelRequest : " + requestTag.toString());
        RequestQueue.cancelRequest(requestTag.toString());
        cancelProgressTimer();
        sendServerLog(new ServerLog(LogListener.ActionCode.PLAY_TIME, isClipContent() ? LogListener.VideoType.VOD : LogListener.VideoType.LIVE, playTimeMs));
        if (isFeedPlayer()) {
            pause();
        } else {
            release();
        }
        this.attachedToWindow = false;
    }

    public void onInitializeKakaoTV(OnInitializedListener listener, String appId) {
        onInitializeKakaoTV(listener, appId, null, null);
    }

    public void onInitializeKakaoTV(OnInitializedListener listener, String appId, String authToken) {
        onInitializeKakaoTV(listener, appId, authToken, null);
    }

    public void onInitializeKakaoTV(OnInitializedListener listener, String appId, PlayerSettings playerSettings) {
        onInitializeKakaoTV(listener, appId, null, playerSettings);
    }

    /**
     * Purges any existing player, stores the credentials and settings (defaults when null) and
     * then waits for the surface; if it is already available the listener is notified at once.
     */
    public void onInitializeKakaoTV(OnInitializedListener listener, String appId, String authToken, PlayerSettings playerSettings) {
        playerManager.purgePlayer();
        this.initListener = listener;
        this.appId = appId;
        this.authToken = authToken;
        if (playerSettings == null) {
            this.playerSettings = PlayerSettings.getDefaultPlayerSettings();
        } else {
            this.playerSettings = playerSettings;
        }
        initAudioManager();
        // the surface is already available, so report the initialization right away
        if (initialized) {
            notifyInitialized();
        }
    }

    @Deprecated
    public void initialize(OnInitializedListener listener, String appId) {
        initialize(listener, appId, null);
    }

    /**
     * Older entry point that keeps the current settings and switches the player type to FEED for
     * one fixed appId value.
     */
    @Deprecated
    public void initialize(OnInitializedListener listener, String appId, String authToken) {
        playerManager.purgePlayer();
        this.initListener = listener;
        this.appId = appId;
        this.authToken = authToken;

        if (TextUtils.equals("kakao_story", appId)) {
            playerSettings.setPlayerType(KakaoTVEnums.PlayerType.FEED);
        }

        initAudioManager();
        if (initialized) {
            notifyInitialized();
        }
    }

    /**
     * Reports readiness once for normal players by dropping the listener afterwards; feed players
     * keep it so a later call reports again. With no listener the last link is reloaded without
     * playing.
     */
    public final void notifyInitialized() {
        if (initListener != null) {
            initListener.onInitializationSuccess(this);
            if (!isFeedPlayer()) {
                initListener = null;
            }
        } else {
            retryLoad(LOAD_AFTER_NONE);
        }
        playerManager.purgePlayer();
    }

    /**
     * Maps the pending action to an immediate flag: PLAY and SEEK_AND_PLAY load and play, NONE and
     * SEEK only reload the link and show the cover.
     */
    public final void retryLoad(int state) {
        if (!TextUtils.isEmpty(clipLinkId)) {
            loadClipLinkId(clipLinkId, section, videoProfile, referrerTag, state == LOAD_AFTER_PLAY || state == LOAD_AFTER_SEEK_AND_PLAY);
        } else if (!TextUtils.isEmpty(liveKey)) {
            loadLiveLinkId(liveKey, section, referrerTag, state == LOAD_AFTER_PLAY || state == LOAD_AFTER_SEEK_AND_PLAY);
        } else if (!TextUtils.isEmpty(null)) {
            loadMyClipLink(null, section, videoProfile, referrerTag, state == LOAD_AFTER_PLAY || state == LOAD_AFTER_SEEK_AND_PLAY);
        }
    }

    public void loadClipId(String clipId, String section, KakaoTVEnums.VideoProfile profile, String urlReferer, boolean isImmediate) {
        if (KakaoTVDebugUtils.isEnableDebugToast()) {
            String showLog = "CLIPID : " + clipId;
            String sectionTitle = "section : " + section;
            KakaoTVDebugUtils.showDebugToast(getContext(), showLog + "\n" + sectionTitle);
        }
        loadMyClipLink(clipId, section, profile, urlReferer, isImmediate);
    }

    public void loadClipLinkId(String clipLinkId, String section, KakaoTVEnums.VideoProfile profile, String urlReferer, boolean isImmediate) {
        loadClipLinkImpression(clipLinkId, section, profile, urlReferer, null, null, isImmediate);
    }

    /**
     * Resets every per-link field, releases the player, then requests impression and raw data; the
     * success callback checks clip status and either shows an error or the cover, playing at once
     * only when isImmediate is true.
     */
    public final void loadClipLinkImpression(String clipLinkId, String section, KakaoTVEnums.VideoProfile profile, String urlReferer, String feedId, String bucket, final boolean isImmediate) {
        // Clearing all identity fields first means a failed or slow request never leaves the
        // previous link's values mixed with the new ones.
        mediaUrl = null;
        this.clipLinkId = null;
        this.liveKey = null;
        this.referrerTag = null;
        this.section = null;
        this.videoProfile = KakaoTVEnums.VideoProfile.MAIN;
        adPlaying = false;

        // The ad controller is reset so ads from the previous video are not reused for the new
        // one.
        if (monetAdController != null) {
            monetAdController.init();
        }

        this.clipLinkId = clipLinkId;
        this.videoProfile = profile;
        this.referrerTag = urlReferer;

        if (KakaoTVDebugUtils.isEnableDebugToast()) {
            String showLog = "CLIP_LINK_ID : " + clipLinkId;
            String sectionTitle = "section : " + section;
            KakaoTVDebugUtils.showDebugToast(getContext(), showLog + "\n" + sectionTitle);
        }

        // currentVideo stays null until the response arrives, so isClipContent and isLiveContent
        // are false while loading.
        currentVideo = null;
        setSection(section);
        release();
        onStartBuffering();

        if (errorView != null) {
            additionalContainer.removeView(errorView);
            errorView = null;
        }

        int startPosition = 0;

        // A hand-over position in milliseconds becomes whole seconds for the request; for example
        // 12345 ms becomes 12, and negative values become 0.
        if (skipTransfer != null) {
            startPosition = skipTransfer.getCurrentPosition() / 1000;

            if (startPosition <= 0) {
                startPosition = 0;
            }

            this.skipTransfer = null;
        }

        klimtProvider.loadClipLinkImpressinWithRaw(getContext(), clipLinkId, appId, section, profile, urlReferer, getSavedUuid(), requestTag.toString(), feedId, bucket, authToken, startPosition, new Action1<ClipLinkResult>() {
            @Override
            public void call(ClipLinkResult linkResult) {
                // A PVT tracker is only created when raw data, its pvt block and the event list
                // are all present; the impression event fires right away.
                pvtTracker = null;
                if (linkResult.getClipRawData() != null && linkResult.getClipRawData().getPvt() != null && linkResult.getClipRawData().getPvt().getPvtEvents() != null) {
                    pvtTracker = PVTTrackingDelegator.createInstance(linkResult.getClipRawData().getPvt().getPvtEvents(), loggingProvider, adid, requestTag.toString());
                }
                if (pvtTracker != null) {
                    pvtTracker.impression();
                }

                currentVideo = linkResult;

                onStopBuffering();
                // Deleted, still-encoding and failed-encoding clips clear currentVideo again, show
                // an error view and report a fixed error code to the listener.
                if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.DELETED)) {
                    currentVideo = null;
                    String errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_deleted_clip);
                    showErrorView(1, errorMessage, null, null);
                    if (playerListener != null) {
                        playerListener.onOpenError("DeletedClip", errorMessage);
                    }
                } else if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.ENCODING)) {
                    currentVideo = null;
                    String errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_encoding);
                    showErrorView(2, errorMessage, null, null);
                    if (playerListener != null) {
                        playerListener.onOpenError("EncodingNotCompleted", errorMessage);
                    }
                } else if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.FAILED_ENCODING)) {
                    currentVideo = null;
                    String errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_failed_encoding);
                    showErrorView(2, errorMessage, null, null);
                    if (playerListener != null) {
                        playerListener.onOpenError("FailedEncoding", errorMessage);
                    }
                } else {
                    // Playable clips show the cover first; with isImmediate the mobile-data check
                    // runs and then playback starts with LOAD_AFTER_PLAY, while cancelling only
                    // redraws the cover.
                    showCover();
                    if (isImmediate) {
                        checkMobileDataThen(new OnLoadVideoMobileCheckListener() {
                            @Override
                            public void onLoadVideo() {
                                loadAfterState = LOAD_AFTER_PLAY;
                                startClipPlayback(getClipLinkResult(), LOAD_AFTER_PLAY);
                            }

                            @Override
                            public void cancel() {
                                showCover();
                            }
                        });
                    }
                }
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception error) {
                onStopBuffering();
                handleLoadError(KakaoTVPlayerView.this, error);
            }
        });
    }

    public final void loadMyClipLink(String clipId, String section, KakaoTVEnums.VideoProfile profile, String urlReferer, boolean isImmediate) {
        loadClipLinkId(clipId + "@my", section, profile, urlReferer, isImmediate);
    }

    /**
     * A VOD URL whose key is all digits loads that clip link, any other key goes through loadVid,
     * and a live URL loads the live key; non-video URLs and empty VOD keys show the generic error,
     * and a video URL that is neither VOD nor live does nothing.
     */
    public void loadVideoUrl(String linkUrl, String section, KakaoTVEnums.VideoProfile videoProfile, boolean isImmediate) {
        if (KakaoTVDebugUtils.isEnableDebugToast()) {
            String showLog = "URL : " + linkUrl;
            String sectionTitle = "section : " + section;
            KakaoTVDebugUtils.showDebugToast(getContext(), showLog + "\n" + sectionTitle);
        }

        if (KakaoTVLinkifyUtils.isVideoUrl(linkUrl)) {
            setUrlRefferer(linkUrl);
            if (KakaoTVLinkifyUtils.isVodUrl(linkUrl)) {
                String vid = KakaoTVLinkifyUtils.getVodKey(linkUrl);
                if (!TextUtils.isEmpty(vid)) {
                    // a key made only of digits is a clip link id
                    if (vid.matches("\\d+")) {
                        loadClipLinkId(vid, section, videoProfile, linkUrl, isImmediate);
                    } else {
                        loadVid(vid, section, videoProfile, linkUrl, isImmediate);
                    }
                } else {
                    showGenericError();
                }
            } else if (KakaoTVLinkifyUtils.isLiveUrl(linkUrl)) {
                String key = KakaoTVLinkifyUtils.getLiveKey(linkUrl);
                loadLiveLinkId(key, section, linkUrl, isImmediate);
            }
        } else {
            showGenericError();
        }
    }

    public void loadVid(String vid, String section, KakaoTVEnums.VideoProfile profile, String urlReferer, boolean isImmediate) {
        if (KakaoTVDebugUtils.isEnableDebugToast()) {
            String showLog = "VID : " + vid;
            String sectionTitle = "section : " + section;
            KakaoTVDebugUtils.showDebugToast(getContext(), showLog + "\n" + sectionTitle);
        }

        loadMyClipLink(vid, section, profile, urlReferer, isImmediate);
    }

    /**
     * Live counterpart of loadClipLinkImpression: resets per-link state, releases the player,
     * requests the live link and on success reports chat and metadata, then either shows the
     * finished layout or the cover.
     */
    public void loadLiveLinkId(String liveKey, String section, String urlReferer, final boolean isImmediate) {
        mediaUrl = null;
        this.clipLinkId = null;
        this.liveKey = null;
        this.referrerTag = null;
        this.section = null;
        this.videoProfile = KakaoTVEnums.VideoProfile.MAIN;
        adPlaying = false;

        if (monetAdController != null) {
            monetAdController.init();
        }

        this.liveKey = liveKey;
        this.referrerTag = urlReferer;
        currentVideo = null;
        setSection(section);
        release();
        onStartBuffering();
        klimtProvider.loadLiveLinkImpressionWithRaw(getContext(), liveKey, appId, section, urlReferer, getSavedUuid(), requestTag.toString(), authToken, new Action1<LiveLinkResult>() {
            @Override
            public void call(LiveLinkResult linkResult) {
                LiveRawData liveRawData = linkResult.getLiveRawData();
                pvtTracker = null;
                if (liveRawData != null && linkResult.getLiveRawData().getPvt() != null && linkResult.getLiveRawData().getPvt().getPvtEvents() != null) {
                    pvtTracker = PVTTrackingDelegator.createInstance(linkResult.getLiveRawData().getPvt().getPvtEvents(), loggingProvider, adid, requestTag.toString());
                }

                if (pvtTracker != null) {
                    pvtTracker.impression();
                }

                currentVideo = linkResult;

                // The chatting group id is reported only when the live carries additional data;
                // metadata is reported whenever a listener is set.
                if (playerListener != null) {
                    LiveAdditionalData liveAdditionalData = linkResult.getImpressionData().getLiveLink().getLive().getLiveAdditionalData();

                    if (liveAdditionalData != null) {
                        playerListener.onNotifyChattingGroupId(liveAdditionalData.getChattingGroupId());
                    }

                    playerListener.onNotifyLiveMetaData(LiveMetaData.builder()
                            .title(getTitle())
                            .channelImage(getChannel().getChannelSkinData().getProfileImageUrl())
                            .channelName(getChannel().getName())
                            .channelId(getChannel().getId())
                            .ccuCount(linkResult.getImpressionData().getLiveLink().getLive().getCcuCount())
                            .build());
                }

                onStopBuffering();
                // A finished live marks playback completed, shows the finished layout and reports
                // "LiveFinished" with no message.
                if (linkResult.getImpressionData().getLiveLink().getLive().getStatus().equals(LiveStatus.FINISHED)) {
                    setPlayerState(STATE_PLAYBACK_COMPLETED);
                    showLiveFinished(linkResult.getImpressionData().getLiveLink().getId());
                    if (playerListener != null) {
                        playerListener.onOpenError("LiveFinished", null);
                    }
                } else {
                    showCover();
                    if (isImmediate) {
                        checkMobileDataThen(new OnLoadVideoMobileCheckListener() {
                            @Override
                            public void onLoadVideo() {
                                loadAfterState = LOAD_AFTER_PLAY;
                                startLivePlayback(getLiveLinkResult());
                            }

                            @Override
                            public void cancel() {
                                showCover();
                            }
                        });
                    }
                }
            }
        }, new Action1<Exception>() {
            @Override
            public void call(Exception error) {
                onStopBuffering();
                handleLoadError(KakaoTVPlayerView.this, error);
            }
        });
    }

    /**
     * Recreates the media player, then sets the URL from videoUrlCallback as its source; it
     * prepares only for PLAY, SEEK and SEEK_AND_PLAY, so NONE leaves the player idle with its
     * source set.
     */
    public final void loadContentsUrl(@LoadAfterState int loadAfterState) {
        resetPlayer();
        requestLayout();
        invalidate();

        // Nothing is loaded while the activity is paused or destroyed, or when no player could be
        // created.
        if (playerManager.getPlayer() == null || lifecycleState != 1) {
            return;
        }

        try {
            String url = videoUrlCallback.callback();
            if (!TextUtils.isEmpty(url)) {
                PlayerLog.d("loadVideo url : " + url);
                this.loadAfterState = loadAfterState;
                playerManager.setDataSource(getContext(), Uri.parse(url));
                if (loadAfterState == LOAD_AFTER_PLAY || loadAfterState == LOAD_AFTER_SEEK || loadAfterState == LOAD_AFTER_SEEK_AND_PLAY) {
                    onStartBuffering();
                    playerManager.prepareAsync();
                    setPlayerState(STATE_PREPARING);
                }
            } else {
                showGenericError();
            }
        } catch (Exception e) {
            retryLoad(loadAfterState);
        }
    }

    /**
     * Loads an ad URL on a fresh media player with a no-cache header and always prepares; if the
     * player rejects the call, the surface reference is dropped and the load is tried again
     * without headers.
     */
    public final void loadAdUrl(@LoadAfterState int loadAfterState, String url) {
        PlayerLog.i("loadMonetADUrl");
        resetPlayer();
        requestLayout();
        invalidate();
        onStartBuffering();

        if (playerManager.getPlayer() == null) {
            return;
        }
        this.loadAfterState = loadAfterState;
        try {
            PlayerLog.d("loadVideo url : " + url);

            adPlaying = true;
            this.mediaUrl = url;
            // Cache-control no-cache is sent so the ad media request is not answered from a cache.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Cache-control", "no-cache");
            playerManager.setDataSource(getContext(), Uri.parse(url), headers);
            playerManager.prepareAsync();
            setPlayerState(STATE_PREPARING);
        } catch (IllegalStateException e) {
            PlayerLog.e(e);
            try {
                surface = null;
                resetPlayer();
                forceReset = true;
                adPlaying = true;
                playerManager.setDataSource(getContext(), Uri.parse(url));
                playerManager.prepareAsync();
                setPlayerState(STATE_PREPARING);
            } catch (Exception e1) {
                PlayerLog.e(e1);
                retryLoad(loadAfterState);
            }
        }
    }

    /**
     * Decides how a loaded clip starts: status and playing-info errors stop it, a stored start
     * position plays the content directly, otherwise ads and the adult intro are considered first.
     * It does nothing for a null result or LOAD_AFTER_NONE.
     */
    public final void startClipPlayback(ClipLinkResult linkResult, @LoadAfterState final int loadAfterState) {
        if (linkResult == null) {
            return;
        }

        if (loadAfterState == LOAD_AFTER_NONE) {
            return;
        }

        if (monetAdController != null) {
            // Clears ad state and removes the cover before any error view or content is shown.
            monetAdController.resetController();
        }

        if (coverView != null) {
            additionalContainer.removeView(coverView);
            coverView = null;
        }

        String errorCode;
        String errorMessage;

        // Each failing branch already shows its view; errorCode only decides the listener report
        // and the early return.
        if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.DELETED)) {
            errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_deleted_clip);
            showErrorView(1, errorMessage, null, null);
            errorCode = "DeletedClip";
        } else if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.ENCODING)) {
            errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_encoding);
            showErrorView(2, errorMessage, null, null);
            errorCode = "EncodingNotCompleted";
        } else if (linkResult.getImpressionData().getClipLink().getClip().getStatus().equals(ClipStatus.FAILED_ENCODING)) {
            errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_failed_encoding);
            showErrorView(2, errorMessage, null, null);
            errorCode = "FailedEncoding";
        } else if (handlePlayingInfo(linkResult.getPlayingInfo()) && linkResult.getPlayingInfo() != null) {
            errorCode = linkResult.getPlayingInfo().getCode();
            errorMessage = linkResult.getPlayingInfo().getMessage();
        } else {
            errorCode = "NoError";
            errorMessage = "";
        }

        if (!errorCode.equals("NoError")) {
            if (playerListener != null) {
                playerListener.onOpenError(errorCode, errorMessage);
            }
            return;
        }

        // The server may issue a new device uuid; it is stored only when it differs from the saved
        // one.
        String uuid = linkResult.getImpressionData().getUuid();
        PlayerLog.d("response uuid : " + uuid);
        if (!TextUtils.equals(uuid, getSavedUuid())) {
            new KakaoTVSharedPreference(getContext(), "KAKAO_TV").commitSharedPreference("KAKAO_TV_UUID", uuid);
        }

        // Without a video location URL there is nothing to play, so an error view is shown
        // instead.
        if (linkResult.getClipRawData() != null && linkResult.getClipRawData().getVideoLocation() != null && !TextUtils.isEmpty(linkResult.getClipRawData().getVideoLocation().getUrl())) {
            if (isVerticalClip()) {
                orientation = KakaoTVEnums.VideoOrientationType.PORTRAIT;
            } else {
                orientation = KakaoTVEnums.VideoOrientationType.LANDSCAPE;
            }

            if (playerListener != null) {
                playerListener.onVideoOrientationType(orientation);
            }

            if (lifecycleState == 1) {
                // The start position arrives in seconds and is kept in milliseconds, for example
                // 12 becomes 12000; a positive value plays the content at once and skips ads and
                // the adult intro.
                seekPosition = linkResult.getClipRawData().getStartPosition() * 1000;

                if (seekPosition > 0) {
                    loadContentsUrl(LOAD_AFTER_PLAY);
                } else {
                    // In the Real deploy phase a VMAP in the raw data sends playback through the
                    // ad request; otherwise the content loads directly.
                    if (DeployPhase.current().equals(DeployPhase.Real)) {
                        JSONObject vmapJsonObject = null;
                        if (getClipLinkResult() != null && getClipLinkResult().getClipRawData() != null && getClipLinkResult().getClipRawData().getVmapJsonObject() != null) {
                            vmapJsonObject = getClipLinkResult().getClipRawData().getVmapJsonObject();
                        }

                        final JSONObject _vmap = vmapJsonObject;

                        // Clips limited to age 19 first show the adult intro, and the chosen path
                        // runs only when the user starts from it.
                        if (getClipLinkResult().getImpressionData().getClipLink().getClip().getAgeLimit().equals(AgeType.AGE_19)) {
                            showAdultIntro(new KakaoTVAdultIntroLayout.OnKakaoTVAdultIntroLayoutListener() {
                                @Override
                                public void startVideo() {
                                    additionalContainer.removeAllViews();
                                    overlayLayout = null;
                                    if (_vmap != null) {
                                        requestAdsAndPlay();
                                    } else {
                                        loadContentsUrl(loadAfterState);
                                    }
                                }
                            });
                        } else {
                            if (_vmap != null) {
                                requestAdsAndPlay();
                            } else {
                                loadContentsUrl(loadAfterState);
                            }
                        }
                    } else {
                        // Outside the Real phase, ads are only requested on Wi-Fi; on any other
                        // network the content loads directly, still behind the adult intro when
                        // required.
                        if (NetworkUtil.getNetworkStatus(getContext()).equals(NetworkUtil.NETWORK_STATUS.WIFI)) {
                            JSONObject vmapJsonObject = null;
                            if (getClipLinkResult() != null && getClipLinkResult().getClipRawData() != null && getClipLinkResult().getClipRawData().getVmapJsonObject() != null) {
                                vmapJsonObject = getClipLinkResult().getClipRawData().getVmapJsonObject();
                            }

                            final JSONObject _vmap = vmapJsonObject;
                            if (getClipLinkResult().getImpressionData().getClipLink().getClip().getAgeLimit().equals(AgeType.AGE_19)) {
                                showAdultIntro(new KakaoTVAdultIntroLayout.OnKakaoTVAdultIntroLayoutListener() {
                                    @Override
                                    public void startVideo() {
                                        additionalContainer.removeAllViews();
                                        overlayLayout = null;
                                        if (_vmap != null) {
                                            requestAdsAndPlay();
                                        } else {
                                            loadContentsUrl(loadAfterState);
                                        }
                                    }
                                });
                            } else {
                                if (_vmap != null) {
                                    requestAdsAndPlay();
                                } else {
                                    loadContentsUrl(loadAfterState);
                                }
                            }
                        } else {
                            if (getClipLinkResult() != null && getClipLinkResult().getImpressionData().getClipLink().getClip().getAgeLimit().equals(AgeType.AGE_19)) {
                                showAdultIntro(new KakaoTVAdultIntroLayout.OnKakaoTVAdultIntroLayoutListener() {
                                    @Override
                                    public void startVideo() {
                                        additionalContainer.removeAllViews();
                                        overlayLayout = null;
                                        loadContentsUrl(loadAfterState);
                                    }
                                });
                            } else {
                                loadContentsUrl(loadAfterState);
                            }
                        }
                    }
                }
            }
        } else {
            showErrorView(2, AndroidUtils.getString(getContext(), R.string.kakaotv_error_play), null, null);
        }
    }

    /**
     * Live counterpart of startClipPlayback: finished, password, linear and playing-info cases
     * show their views, and otherwise orientation is reported and the content or ads are loaded
     * while resumed.
     */
    public final void startLivePlayback(LiveLinkResult linkResult) {
        if (linkResult == null) {
            return;
        }

        String errorCode;
        String errorMessage;
        if (linkResult.getImpressionData().getLiveLink().getLive().getStatus().equals(LiveStatus.FINISHED)) {
            setPlayerState(STATE_PLAYBACK_COMPLETED);
            showLiveFinished(linkResult.getImpressionData().getLiveLink().getId());
            errorMessage = "";
            errorCode = "NoError";
        } else if (linkResult.getImpressionData().getLiveLink().getLive().isNeedPassword()) {
            errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_alert_password_live_info);
            showLiveAlert(errorMessage);
            errorCode = "NeedPassword";
        } else if (linkResult.getImpressionData().getLiveLink().getLive().getLiveType().equals(LiveType.LINEAR)) {
            errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_alert_live_linear_info, getChannel().getName());
            showLiveAlert(errorMessage);
            errorCode = "CanNotPlayLinear";
        } else if (handlePlayingInfo(linkResult.getPlayingInfo()) && linkResult.getPlayingInfo() != null) {
            errorCode = linkResult.getPlayingInfo().getCode();
            errorMessage = linkResult.getPlayingInfo().getMessage();
        } else {
            errorCode = "NoError";
            errorMessage = "";
        }

        if (!errorCode.equals("NoError")) {
            if (playerListener != null) {
                playerListener.onOpenError(errorCode, errorMessage);
            }

            return;
        }

        String uuid = linkResult.getImpressionData().getUuid();
        PlayerLog.d("response uuid : " + uuid);
        if (!TextUtils.equals(uuid, getSavedUuid())) {
            new KakaoTVSharedPreference(getContext(), "KAKAO_TV").commitSharedPreference("KAKAO_TV_UUID", uuid);
        }

        LiveRawData liveRawData = linkResult.getLiveRawData();
        if (liveRawData != null && linkResult.getLiveRawData().getVideoLocation() != null && !TextUtils.isEmpty(linkResult.getLiveRawData().getVideoLocation().getUrl())) {
            if (isFeedPlayer()) {
                linkResult.getLiveRawData().getVmapJsonObject();
            }
            // Orientation comes from the first live profile; for example a 720x1280 profile makes
            // it PORTRAIT.
            if (isPortraitProfiles(linkResult.getImpressionData().getLiveLink().getLive().getLiveProfileList())) {
                orientation = KakaoTVEnums.VideoOrientationType.PORTRAIT;
            } else {
                orientation = KakaoTVEnums.VideoOrientationType.LANDSCAPE;
            }

            if (playerListener != null) {
                playerListener.onVideoOrientationType(orientation);
            }

            if (lifecycleState == 1) {
                // A hand-over from the same live link plays the stream at once with no ads; a
                // hand-over from anything else is dropped.
                if (skipTransfer != null) {
                    if (skipTransfer.isLive() && linkResult.getLiveLinkId() == skipTransfer.getLinkId()) {
                        skipTransfer = null;
                        loadContentsUrl(LOAD_AFTER_PLAY);
                        return;
                    } else {
                        skipTransfer = null;
                    }
                }

                // Same ad rules as for clips: VMAP present in the Real phase, or on Wi-Fi outside
                // it, goes through requestAdsAndPlay, otherwise the stream loads directly.
                if (DeployPhase.current().equals(DeployPhase.Real)) {
                    JSONObject vmapJsonObject = null;
                    if (getLiveLinkResult() != null && getLiveLinkResult().getLiveRawData() != null && getLiveLinkResult().getLiveRawData().getVmapJsonObject() != null) {
                        vmapJsonObject = getLiveLinkResult().getLiveRawData().getVmapJsonObject();
                    }

                    if (vmapJsonObject != null) {
                        requestAdsAndPlay();
                    } else {
                        loadContentsUrl(LOAD_AFTER_PLAY);
                    }
                } else {
                    if (NetworkUtil.getNetworkStatus(getContext()).equals(NetworkUtil.NETWORK_STATUS.WIFI)) {
                        JSONObject vmapJsonObject = null;
                        if (getLiveLinkResult() != null && getLiveLinkResult().getLiveRawData() != null && getLiveLinkResult().getLiveRawData().getVmapJsonObject() != null) {
                            vmapJsonObject = getLiveLinkResult().getLiveRawData().getVmapJsonObject();
                        }
                        if (vmapJsonObject != null) {
                            requestAdsAndPlay();
                        } else {
                            loadContentsUrl(LOAD_AFTER_PLAY);
                        }
                    } else {
                        loadContentsUrl(LOAD_AFTER_PLAY);
                    }
                }
            }
        } else {
            showErrorView(1, AndroidUtils.getString(getContext(), R.string.kakaotv_error_empty_raw_data), null, null);
        }
    }

    private void setSection(String section) {
        this.section = section;
    }

    /**
     * Needs a loaded video; shows buffering and fires the PVT ad-request event before asking for
     * compas data.
     */
    public final void requestAdsAndPlay() {
        if (currentVideo == null) {
            return;
        }

        onStartBuffering();
        if (pvtTracker != null) {
            pvtTracker.adRequest();
        }

        // Whatever compas data comes back, even null, its carrier code goes with the VMAP request
        // in $12, which plays the ads or else loads the contents with LOAD_AFTER_PLAY.
        compasProvider.loadMobileCompas(new CompasProvider.CompasCallback() {
            @Override
            public void onGetCompas(CompasData compasData) {
                PlayerLog.i("compasData = " + (compasData == null ? "compasData null" : compasData.toString()));
                new KakaoTVPlayerView$12(KakaoTVPlayerView.this).call(compasData == null ? null : compasData.telco);
            }
        }, null);
    }

    /**
     * Releases the current player, creates a new one with this view as listener, creates the audio
     * focus listener once, and attaches the current display target to the new player.
     */
    @TargetApi(14)
    public final void resetPlayer() {
        release();

        initAudioManager();
        playerManager.initMediaPlayer(KakaoTVPlayerView.this);
        if (audioFocusListener == null) {
            // Focus regained reapplies the mute setting while playing, permanent loss only turns
            // the sound off, transient loss pauses, and other focus changes are ignored.
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (isPlaying()) {
                                setVolume(mute);
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            soundOff();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (isPlaying()) {
                                pause();
                            }
                            break;
                    }
                }
            };
        }

        // A SurfaceView target gets its holder, a TextureView target gets the current surface,
        // which may still be null.
        if (videoView instanceof SurfaceView) {
            if (playerManager.getPlayer() != null) {
                playerManager.setDisplay(((SurfaceView) videoView).getHolder());
            }
        } else if (videoView instanceof TextureView) {
            playerManager.setSurface(surface);
        }

        // Passing null clears any pending surface callback, or installs the texture listener when
        // no surface exists yet.
        setMediaplayer(null);
    }

    /**
     * Stops timers, overlays, pending messages and audio focus, purges the player and returns to
     * IDLE. With keepPosition the current position is saved in seekPosition unless the player is
     * still preparing, so a later load resumes there; without it seekPosition becomes 0 and
     * adPlaying is cleared.
     */
    @TargetApi(14)
    public final void releasePlayer(boolean keepPosition) {
        PlayerLog.i("release()");
        cancelProgressTimer();

        if (!keepPosition) {
            adPlaying = false;
        }

        playTimeMs = 0;
        clearControllerContainer();
        additionalContainer.removeAllViews();
        overlayLayout = null;
        dismissShareLayout();
        clearPlayerMessages();
        onStopBuffering();
        abandonAudioFocus();

        if (playerManager.getPlayer() != null) {
            // A preparing player has no valid position, so seekPosition keeps its previous value
            // in that state.
            if (getPlayerState() != STATE_PREPARING) {
                if (keepPosition) {
                    seekPosition = playerManager.getCurrentPosition();
                } else {
                    seekPosition = 0;
                }
            }
            playerManager.purgePlayer();
        }

        setPlayerState(STATE_IDLE);

        // From KitKat the old frame is painted black so it does not stay visible after release.
        if (PlayerVersionUtils.hasKitKat()) {
            if (videoView instanceof TextureView) {
                clearSurface(surface);
                return;
            }
            if (videoView instanceof SurfaceView) {
                clearSurface(((SurfaceView) videoView).getHolder().getSurface());
            }
        }
    }

    /**
     * Paints the given surface black through a temporary EGL context.
     */
    @TargetApi(19)
    public final void clearSurface(Surface surface) {
        PlayerLog.i("clearSurfaceView");
        // Runs only after the first surface has been available and when a surface is given; each
        // step that is set up is torn down again before returning.
        if (initialized && surface != null) {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(eglDisplay, null);
            // Requests an 8-bit RGBA configuration that can render OpenGL ES 2.
            int[] configAttributes = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE, 0,
                    EGL10.EGL_NONE
            };

            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(eglDisplay, configAttributes, configs, 1, numConfigs);
            EGLConfig eglConfig = configs[0];

            int[] contextAttributes = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            };

            EGLContext context = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttributes);
            EGLSurface eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surface, new int[]{EGL10.EGL_NONE});
            egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, context);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // The black frame is swapped onto the window surface before the surface, context and
            // display are released in reverse order of creation.
            egl.eglSwapBuffers(eglDisplay, eglSurface);
            egl.eglDestroySurface(eglDisplay, eglSurface);
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(eglDisplay, context);
            egl.eglTerminate(eglDisplay);
        }
    }

    /**
     * Removes the controller view; controller itself keeps its reference until setupController
     * replaces it.
     */
    public final void clearControllerContainer() {
        if (controllerContainer.getChildCount() > 0) {
            controllerContainer.removeAllViews();
        }
    }

    /**
     * Cancels the three pending steps of the PlayerHandler resume sequence.
     */
    public final void clearPlayerMessages() {
        if (playerHandler != null) {
            playerHandler.removeMessages(0);
            playerHandler.removeMessages(1);
            playerHandler.removeMessages(2);
        }
    }

    /**
     * Stops the play-time ticker; a new PlayerRunTimeRunnable is created on the next content
     * start.
     */
    public final void cancelProgressTimer() {
        if (progressRunnable != null) {
            mainHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    /**
     * isWork is true only for the listener installed by initViews on the main view, so only that
     * one marks the view initialized and notifies the init listener.
     */
    private TextureView.SurfaceTextureListener createSurfaceTextureListener(final boolean isWork) {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                PlayerLog.i("on surface texture available - onready?" + readySurfaceListener + "////Is work? : " + isWork);
                // The previous Surface is released before a new one wraps the fresh texture, and
                // the player is pointed at it immediately.
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                playerManager.setSurface(surface);

                if (isWork && !initialized) {
                    initialized = true;
                    notifyInitialized();
                }

                // The pending callback set through setMediaplayer runs once and is then cleared.
                if (readySurfaceListener != null) {
                    readySurfaceListener.surfaceCreated();
                    readySurfaceListener = null;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the framework release the SurfaceTexture after the wrapping
                // Surface was released here.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        };
    }

    /**
     * Stores the callback to run when a surface appears. A SurfaceView gets its holder at once; a
     * TextureView with no surface yet gets a listener instead, and the callback only runs from
     * that listener's onSurfaceTextureAvailable.
     */
    @TargetApi(14)
    private void setMediaplayer(OnReadySurfaceView onReady) {
        readySurfaceListener = onReady;
        if (videoView instanceof SurfaceView) {
            if (playerManager.getPlayer() != null) {
                playerManager.getPlayer().setDisplay(((SurfaceView) videoView).getHolder());
            }
        } else if (videoView instanceof TextureView) {
            if (surface == null) {
                ((TextureView) videoView).setSurfaceTextureListener(createSurfaceTextureListener(false));
                // a scale slightly above 1 forces GPU rendering of the texture view
                videoView.setScaleX(1.00001f);
                videoView.setScaleY(1.00001f);
                return;
            }
            playerManager.setSurface(surface);
        }
    }

    /**
     * Audio focus is requested first; the player's sound is changed only when the player is ready.
     */
    public void soundOn() {
        requestAudioFocus();
        if (isPlayerReady()) {
            playerManager.soundOn();
        }
    }

    public void soundOff() {
        if (isPlayerReady()) {
            playerManager.soundOff();
        }
    }

    /**
     * The listener may veto starting through onResumeRequested. A ready player starts and fires ad
     * or content callbacks; otherwise the playback flow for the loaded clip or live is run again.
     */
    public void start() {
        onStopBuffering();

        if (playerListener == null || playerListener.onResumeRequested()) {
            if (isPlayerReady()) {
                hideCover();
                setVolume(mute);
                onVideoSizeChanged(playerManager.getVideoWidth(), playerManager.getVideoHeight());
                playerManager.start();
                videoView.setKeepScreenOn(true);
                if (controller != null) {
                    controller.showControllerView();
                }

                // The state is still the old one here, so a paused ad reports resume and any other
                // state reports play.
                if (adPlaying) {
                    if (monetAdCallback != null) {
                        if (playerState == STATE_PAUSED) {
                            monetAdCallback.resumeCallback();
                        } else {
                            monetAdCallback.playCallback();
                        }
                    }
                } else {

                    if (controller != null) {
                        controller.onStart();
                    }

                    if (monetAdCallback != null) {
                        monetAdCallback.contentsPlayStart();
                    }

                    // The ticker is restarted from scratch so repeated starts never stack two
                    // timers; its first tick comes after 500 ms.
                    cancelProgressTimer();
                    if (progressRunnable == null) {
                        progressRunnable = new PlayerRunTimeRunnable();
                        mainHandler.postDelayed(progressRunnable, 500L);
                    }

                    if (pvtTracker != null) {
                        pvtTracker.start();
                    }
                }

                // Accessibility focus moves to the controller only on a first start, not when
                // resuming from pause.
                if (getPlayerState() != STATE_PAUSED) {
                    ViewCompat.performAccessibilityAction(controllerContainer, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                }

                setPlayerState(STATE_PLAYING);
            } else {
                if (currentVideo != null) {
                    if (isClipContent()) {
                        startClipPlayback(getClipLinkResult(), LOAD_AFTER_PLAY);
                    } else if (isLiveContent()) {
                        // A live already showing its finished layout is not reloaded by start.
                        if (isLiveContent() && overlayLayout != null && overlayLayout instanceof PlayerLiveFinishLayout) {
                            return;
                        }
                        startLivePlayback(getLiveLinkResult());
                    } else {
                        showGenericError();
                    }
                }
            }
        }
    }

    /**
     * Calls on this view are ignored; the screen-on flag is set on videoView by start, pause and
     * onCompletion instead.
     */
    @Deprecated
    @Override
    public void setKeepScreenOn(boolean isWork) {
    }

    /**
     * The ticker is always cancelled. A ready player is paused unless playback already completed;
     * ad pauses go to the ad callback and return early, content pauses notify the ad controller
     * and then the controller.
     */
    public void pause() {
        cancelProgressTimer();

        if (isPlayerReady()) {
            if (getPlayerState() == STATE_PLAYBACK_COMPLETED) {
                return;
            }

            playerManager.pause();
            videoView.setKeepScreenOn(false);
            setPlayerState(STATE_PAUSED);

            if (adPlaying) {
                if (monetAdCallback != null) {
                    monetAdCallback.pauseCallback();
                }
                return;
            }

            if (monetAdCallback != null) {
                monetAdCallback.contentsPlayPause();
            }
        }

        if (isPlaying() && canShowController()) {
            if (controller != null) {
                controller.showControllerView(false);
            }
        }

        if (controller != null) {
            controller.onPause();
        }
    }

    /**
     * Scales the video so its height matches the view and passes the resulting width-to-height
     * ratio to the video view; a size of 0x0 is ignored.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        PlayerLog.i("KakaoTVPlayerView onVideoSizeChanged : width : " + width + " ::: height : " + height);

        if (width == 0 && height == 0) {
            return;
        }

        final int viewWidth = KakaoTVPlayerView.this.getWidth();
        final int viewHeight = KakaoTVPlayerView.this.getHeight();

        PlayerLog.i("Video size : " + width + "*" + height + "\n" + "View size : " + viewWidth + "*" + viewHeight);

        int w = width;
        int h = height;

        // Example: 1280x720 video in a view 540 high gives scale 0.75, so 960x540 and ratio about
        // 1.78; square videos skip scaling and give ratio 1.
        if (w != h) {
            float scale = (float) viewHeight / (float) h;
            h *= scale;
            w *= scale;
        }

        if (videoView instanceof SurfaceView) {
            float ratio = (float) w / (float) h;
            ((KakaoTVSurfaceView) videoView).setVideoWidthHeightRatio(ratio);
        } else if (videoView instanceof TextureView) {
            float ratio = (float) w / (float) h;
            ((KakaoTVTextureView) videoView).setVideoWidthHeightRatio(ratio);
        }
    }

    public void release() {
        releasePlayer(false);
    }

    @Deprecated
    public void releaseFake() {

    }

    /**
     * Reloads the current clip link and plays it at once; live content is not replayed and clips
     * without link data show the generic error.
     */
    public void replay() {
        coverImageView.setVisibility(GONE);
        additionalContainer.removeAllViews();
        overlayLayout = null;
        if (isClipContent()) {
            if (getClipLinkResult() != null && hasClipLinkImpression()) {
                try {
                    loadClipLinkId(String.valueOf(getClipLinkResult().getImpressionData().getClipLink().getId()), section, requestedProfile, urlReferrer, true);
                } catch (Exception e) {
                }
            } else {
                showGenericError();
            }
        }
    }

    /**
     * Returns 0 until the player is ready, so callers see no progress while idle, preparing or in
     * error.
     */
    public int getCurrentPosition() {
        if (isPlayerReady()) {
            return playerManager.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 when not ready, which the progress providers treat as not ready.
     */
    public int getDuration() {
        if (isPlayerReady()) {
            return playerManager.getDuration();
        }
        return -1;
    }

    /**
     * Any exception from the player is logged and reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return isPlayerReady() && playerManager.isPlaying();
        } catch (Exception error) {
            PlayerLog.e(error);
            return false;
        }
    }

    public boolean isLoading() {
        return loadingProgress != null && loadingProgress.isShown();
    }

    /**
     * Ignored for live content and unready players; the target is capped 500 ms before the end,
     * for example duration 60000 and target 65000 seeks to 59500.
     */
    public void seekTo(int seekPosition) {
        if (!isLive() && isPlayerReady()) {
            PlayerLog.i("seek to : " + seekPosition);
            seekPosition = Math.min(playerManager.getDuration() - 500, seekPosition);
            playerManager.seekTo(seekPosition);
        }
    }

    public boolean isLive() {
        return isLiveContent();
    }

    /**
     * No focus is requested while muted or before resetPlayer created the focus listener.
     */
    public void requestAudioFocus() {
        if (audioManager == null || mute) {
            return;
        }

        if (audioFocusListener == null) {
            return;
        }

        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (audioFocusListener == null) {
            return;
        }

        audioManager.abandonAudioFocus(audioFocusListener);
    }

    private OnMuteIconCallback createMuteIconClickListener() {
        return new KakaoTVPlayerView$36(this);
    }

    /**
     * Stores the mute flag and, when a player exists, switches the sound and updates the
     * controller's mute icon.
     */
    public void setVolume(boolean mute) {
        this.mute = mute;

        if (playerManager.getPlayer() != null) {
            if (mute) {
                soundOff();
            } else {
                soundOn();
            }

            if (controller != null) {
                // The mute icon shows whenever sound is off, and also for feed players in NORMAL
                // mode; the second argument says whether sound is on.
                boolean onOff = mute ? true : isFeedPlayer() && screenMode == KakaoTVEnums.ScreenMode.NORMAL;
                controller.setMuteIconVisibility(onOff, !mute, createMuteIconClickListener());
            }
        }
    }

    @Deprecated
    public void setVolume(boolean volume, boolean checkPlaying) {
        PlayerLog.i("setVolume soundOff : " + volume);
        this.mute = volume;

        if (playerManager.getPlayer() != null) {
            if (volume) {
                soundOff();
            } else {
                soundOn();
            }

            if (controller != null) {
                boolean onOff = volume ? true : isFeedPlayer() && screenMode == KakaoTVEnums.ScreenMode.NORMAL;
                controller.setMuteIconVisibility(onOff, !volume, createMuteIconClickListener());
            }
        }
    }

    public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.audioFocusListener = listener;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Every state change is reported to the listener right away.
     */
    private void setPlayerState(@PlayerStateValue int state) {
        this.playerState = state;
        if (playerListener != null) {
            playerListener.onPlayerState(getPlayerState());
        }
    }

    public int getPlayerState() {
        return playerState;
    }

    public final void showGenericError() {
        String message = AndroidUtils.getString(getContext(), isLiveContent() ? R.string.kakaotv_error_live_play : R.string.kakaotv_error_play);
        showErrorView(1, message, null, null);
    }

    /**
     * Releases the player, enters the ERROR state and replaces all overlays with a new error view;
     * a pending startFromCover listener gets onFail once and is dropped.
     */
    public final void showErrorView(int errorType, String message, String buttonText, final String linkUrl) {
        release();
        setPlayerState(STATE_ERROR);
        additionalContainer.removeAllViews();
        overlayLayout = null;
        KakaoTVErrorView kakaoTVErrorView = new KakaoTVErrorView(getContext(), playerSettings, screenMode, errorType, buttonText, isFeedPlayer() && !fullDialogPlayer);
        errorView = kakaoTVErrorView;
        additionalContainer.addView(kakaoTVErrorView);
        errorView.setOnKakaoTVErrorViewListener(new BaseErrorView.OnKakaoTVErrorViewListener() {
            @Override
            public void onClickMiniMode() {
                if (playerListener != null) {
                    playerListener.onClickMiniPlayer();
                }
            }

            @Override
            public void onCloseButtonClick() {
                close();
            }

            // Retry reloads the current clip or live by its link id and plays it at once; with no
            // current video nothing happens.
            @Override
            public void onErrorRetry() {
                if (currentVideo != null) {
                    if (isClipContent()) {
                        loadClipLinkId(String.valueOf(((ClipLinkResult) currentVideo).getImpressionData().getClipLink().getId()), section, requestedProfile, urlReferrer, true);
                        return;
                    }
                    if (currentVideo instanceof LiveLinkResult) {
                        loadLiveLinkId(String.valueOf(((LiveLinkResult) currentVideo).getImpressionData().getLiveLink().getId()), section, urlReferrer, true);
                    }
                }
            }

            @Override
            public void onOpenKakaoAuthLogin() {
                // The link is opened only when a listener exists and declines to handle login
                // itself.
                if (playerListener != null && !playerListener.openKakaoAuthLogin()) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        openLink(linkUrl);
                    }
                }
            }

            @Override
            public void onOpenLink() {
                if (!TextUtils.isEmpty(linkUrl)) {
                    openLink(linkUrl);
                }
            }

            @Override
            public void onCertificationCompleteCheck() {

            }
        });

        if (!TextUtils.isEmpty(message)) {
            errorView.setMessage(message);
        }

        if (startListener != null) {
            startListener.onFail();
            startListener = null;
        }
    }

    /**
     * Replaces overlays with an alert whose action button removes it and opens the live app or its
     * store page.
     */
    public final void showLiveAlert(String message) {
        additionalContainer.removeAllViews();
        overlayLayout = null;
        LiveAppAlertLayout liveAppAlertLayout = new LiveAppAlertLayout(getContext(), playerSettings, screenMode, message, isFeedPlayer() && !fullDialogPlayer, new LiveAppAlertLayout.OnPasswordLiveAlertLayoutListener() {
            @Override
            public void onCloseClick() {
                close();
            }

            @Override
            public void onLiveAppMoveClick() {
                additionalContainer.removeAllViews();
                overlayLayout = null;
                launchLiveApp(KakaoTVPlayerView.this);
            }
        });
        overlayLayout = liveAppAlertLayout;
        additionalContainer.addView(liveAppAlertLayout);
    }

    /**
     * Reached after prepareAsync; the state becomes PREPARED first, then nothing else happens
     * unless the view is attached, a video is loaded and the activity is resumed.
     */
    @Override
    public void onPrepared() {
        PlayerLog.i("on prepared - seek when prepared : " + seekPosition);
        onStopBuffering();
        setPlayerState(STATE_PREPARED);
        if (!isReadyToPlay()) {
            return;
        }
        if (errorView != null) {
            additionalContainer.removeView(errorView);
            errorView = null;
        }

        if (currentVideo == null) {
            showGenericError();
            return;
        }

        setupController();

        if (lifecycleState == 1) {

            // After ads, the content position saved by onContentsPauseRequest is restored once and
            // then cleared.
            if (monetAdController != null && monetAdController.getContentsSeekPosition() > 0 && !adPlaying) {
                PlayerLog.i("monetAdController.getContentsSeekPosition() > 0");
                playerManager.seekTo(monetAdController.getContentsSeekPosition());
                monetAdController.setContentsSeekPosition(0);
            }

            if (adPlaying) {
                if (monetAdCallback != null) {
                    // An ad resumed with a seek action returns to its saved position before
                    // continuing.
                    if ((loadAfterState == LOAD_AFTER_SEEK || loadAfterState == LOAD_AFTER_SEEK_AND_PLAY) && seekPosition > 0) {
                        playerManager.seekTo(seekPosition);
                        seekPosition = 0;
                    }

                    // Play actions tell the ad controller the ad is prepared; other actions show
                    // the ad play button and hide the timer.
                    if (loadAfterState == LOAD_AFTER_PLAY || loadAfterState == LOAD_AFTER_SEEK_AND_PLAY) {
                        PlayerLog.i("playerManager.start()");
                        monetAdCallback.preparedCallback();
                    } else {
                        if (controller instanceof KakaoTVMonetAdController) {
                            ((KakaoTVMonetAdController) controller).showAdPlayButton();
                            ((KakaoTVMonetAdController) controller).hideTimerContents();
                        }
                    }
                    PlayerLog.i("ad current position : " + playerManager.getCurrentPosition() + " //// duration : " + playerManager.getDuration());
                } else {
                    // An ad prepared with no ad callback attached is dropped and the content is
                    // loaded and played instead.
                    adPlaying = false;
                    release();
                    loadContentsUrl(LOAD_AFTER_PLAY);
                }
            } else {
                if (seekPosition > 0) {
                    playerManager.seekTo(seekPosition);
                    seekPosition = 0;
                }

                // PLAY starts and logs PLAY_START; SEEK shows the controller and hides the cover
                // image without starting, while SEEK_AND_PLAY also starts.
                if (loadAfterState == LOAD_AFTER_PLAY) {
                    start();
                    sendServerLog(new ServerLog(LogListener.ActionCode.PLAY_START));
                } else if (loadAfterState == LOAD_AFTER_SEEK || loadAfterState == LOAD_AFTER_SEEK_AND_PLAY) {
                    if (controller != null) {
                        controller.showControllerView(false);
                    }

                    coverImageView.setVisibility(GONE);
                    if (loadAfterState == LOAD_AFTER_SEEK_AND_PLAY) {
                        start();
                        PlayerLog.i("start when onSeekComplete");
                        sendServerLog(new ServerLog(LogListener.ActionCode.PLAY_START));
                    }
                }

                if (playerListener != null) {
                    playerListener.onPrepared();
                }
            }
        }
    }

    @Override
    public void onSeekComplete() {
        PlayerLog.i("onSeekComplete start when seek complete");
    }

    /**
     * Ad errors go only to the ad callback; content errors are reported to the listener and shown
     * as the generic error.
     */
    @Override
    public boolean onPlayerError(int what, int extra) {
        PlayerLog.i("onPlayerError");
        if (adPlaying) {
            if (monetAdCallback != null) {
                monetAdCallback.errorCallback();
            }
            return false;
        }

        if (playerListener != null) {
            playerListener.onMediaPlayerError(what, extra);
        }
        setPlayerState(STATE_ERROR);
        showGenericError();
        return false;
    }

    /**
     * Ad completion is handed to the ad callback with the ad duration. Content completion logs
     * play time, rewinds to 0, fires PVT completion for clips, and then lets the ad controller
     * take over when it reports post-content ads.
     */
    @Override
    public void onCompletion() {
        PlayerLog.i("onCompletion");
        cancelProgressTimer();
        videoView.setKeepScreenOn(false);

        if (adPlaying) {
            if (monetAdCallback != null) {
                monetAdCallback.completeCallback(playerManager.getDuration());
            }
            return;
        }

        setPlayerState(STATE_PLAYBACK_COMPLETED);

        monetAdController.setContentsSeekPosition(0);

        sendServerLog(new ServerLog(LogListener.ActionCode.PLAY_TIME, isClipContent() ? LogListener.VideoType.VOD : LogListener.VideoType.LIVE, playTimeMs));
        seekPosition = 0;
        playerManager.seekTo(0);
        clearControllerContainer();

        if (isClipContent() && pvtTracker != null) {
            pvtTracker.complete();
        }

        if (monetAdCallback != null && monetAdCallback.contentsPlayComplete()) {
            if (monetAdController != null) {
                monetAdController.onContentCompletion();
                return;
            }
        }

        showCompletion();
    }

    /**
     * Reports completion to the listener, then shows the completion layout for clips or the
     * finished layout for lives; a failure reading the live id falls back to the cover.
     */
    public final void showCompletion() {
        setPlayerState(STATE_PLAYBACK_COMPLETED);

        if (playerListener != null) {
            playerListener.onCompletion();
        }

        if (isClipContent()) {
            showCompletionView();
        } else if (isLiveContent() && getLiveLinkResult() != null) {
            try {
                int linkId = getLiveLinkResult().getImpressionData().getLiveLink().getId();
                showLiveFinished(linkId);
            } catch (Exception error) {
                showCover();
            }
        }
    }

    /**
     * CLEAR mode, and versions before JellyBean, show a plain error view with the live-ended
     * message; otherwise the finished layout is built unless it is already shown.
     */
    public final void showLiveFinished(int linkId) {
        setPlayerState(STATE_PLAYBACK_COMPLETED);

        if (completionMode.equals(KakaoTVEnums.CompletionMode.CLEAR) || !PlayerVersionUtils.hasJellyBean()) {
            String errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_completion_live_message);
            showErrorView(1, errorMessage, null, null);
            return;
        }

        if (isLiveContent() && PlayerVersionUtils.hasJellyBean()) {
            if (overlayLayout == null || !(overlayLayout instanceof PlayerLiveFinishLayout)) {
                additionalContainer.removeAllViews();
                overlayLayout = null;
                overlayLayout = new PlayerLiveFinishLayout(getContext(), playerSettings, klimtProvider, screenMode, appId, section);
                additionalContainer.addView(overlayLayout);
                ((PlayerLiveFinishLayout) overlayLayout).setOnLiveFinishedLayoutListener(new PlayerLiveFinishLayout.OnLiveFinishedLayoutListener() {
                    @Override
                    public String getAuthToken() {
                        return authToken;
                    }

                    @Override
                    public void onCloseButtonClick() {
                        close();
                    }

                    @Override
                    public void sendLogRegacy(ServerLog serverLog) {
                        sendServerLog(serverLog);
                    }

                    @Override
                    public void sendLoggingAction(String action) {
                        sendLoggingAction2(action, null);
                    }

                    @Override
                    public void onRecommendClipClick(ClipLink clipLink) {
                        additionalContainer.removeAllViews();
                        overlayLayout = null;
                        sendServerLog(new ServerLog(LogListener.ActionCode.CLICK_RELATED_CLIP));
                        loadClipLinkId(String.valueOf(clipLink.getId()), section, requestedProfile, "", true);
                    }
                });

                hideComponentsImmidiately();
                ((PlayerLiveFinishLayout) overlayLayout).showFinishedView(linkId, isFeedPlayer() && !fullDialogPlayer);
            }
        }
    }

    /**
     * CLEAR mode shows only the cover; an existing completion layout is left in place so it is not
     * rebuilt.
     */
    public void showCompletionView() {
        if (completionMode.equals(KakaoTVEnums.CompletionMode.CLEAR)) {
            showCover();
            return;
        }

        if (overlayLayout != null && overlayLayout instanceof PlayerCompletionLayout) {
            return;
        }

        clearControllerContainer();

        additionalContainer.removeAllViews();
        overlayLayout = null;
        overlayLayout = new PlayerCompletionLayout(getContext(), playerSettings, klimtProvider, loggingProvider, screenMode, requestTag.toString(), getCurrentTid(), appId, section, new PlayerCompletionLayout.OnPlayerCompletionLayoutListener() {
            @Override
            public String getAuthToken() {
                return authToken;
            }

            @Override
            public void onChannelLinkClick() {
                if (currentVideo != null) {
                    sendLoggingAction2("click_channel_home", null);
                    // The channel id of the clip or live is put into the channel page URL; 0
                    // remains when the content is neither.
                    int channelId = 0;
                    if (isClipContent()) {
                        channelId = ((ClipLinkResult) currentVideo).getImpressionData().getClipLink().getChannelId();
                    } else if (isLiveContent()) {
                        channelId = ((LiveLinkResult) currentVideo).getImpressionData().getLiveLink().getChannelId();
                    }
                    openLink(String.format(KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB + "/mweb/channel/%s", String.valueOf(channelId)));
                }
            }

            @Override
            public void onShareButtonClick() {
                // The completion layout is hidden, not removed, while the share layout is shown.
                if (overlayLayout != null) {
                    overlayLayout.setVisibility(View.GONE);
                    showShareLayout(KakaoTVPlayerView.this, isLiveContent());
                }
            }

            @Override
            public void onCloseButtonClick() {
                close();
            }

            @Override
            public void onReplayButtonClick() {
                replay();
            }

            @Override
            public void onRecommendClipClick(ClipLink clipLink) {
                additionalContainer.removeAllViews();
                overlayLayout = null;
                sendServerLog(new ServerLog(LogListener.ActionCode.CLICK_RELATED_CLIP));
                if (isClipContent()) {

                    // When the recommendation carries feedback data the current clip id and the
                    // bucket (empty when absent) travel with the request.
                    if (clipLink.getFeedBackData() != null) {
                        String id = String.valueOf(((ClipLinkResult) currentVideo).getImpressionData().getClipLink().getClip().getId());

                        String bucket = "";
                        if (clipLink.getFeedBackData().getProps() != null) {
                            String temp = clipLink.getFeedBackData().getProps().getBucket();
                            bucket = TextUtils.isEmpty(temp) ? "" : temp;
                        }
                        loadClipLinkImpression(String.valueOf(clipLink.getId()), section, requestedProfile, "", id, bucket, true);
                    } else {
                        loadClipLinkId(String.valueOf(clipLink.getId()), section, requestedProfile, "", true);
                    }
                }
            }

            @Override
            public void sendLogRegacy(ServerLog serverLog) {
                sendServerLog(serverLog);
            }

            @Override
            public void sendLoggingAction(String action) {
                sendLoggingAction2(action, null);
            }
        });

        hideComponentsImmidiately();
        coverImageView.setVisibility(VISIBLE);
        additionalContainer.addView(overlayLayout);
        ((PlayerCompletionLayout) overlayLayout).showCompletionView(completionMode, getClipLinkResult().getImpressionData().getClipLink(), isFeedPlayer());
    }


    @Override
    public void onBufferingUpdate(int percent) {
        if (controller != null) {
            controller.updateBufferingPercent(percent);
        }
    }

    /**
     * True means the caller must not play: the player is already in error, or the info was
     * non-null and handlePlayingInfoCheckAlertType has shown a view for it.
     */
    public final boolean handlePlayingInfo(PlayingInfo info) {
        if (getPlayerState() == STATE_ERROR) {
            return true;
        }

        if (info == null) {
            return false;
        }

        return handlePlayingInfoCheckAlertType(info);
    }

    /**
     * Shows the view for a playing-info code and always returns true, so every non-null info
     * blocks playback.
     */
    private boolean handlePlayingInfoCheckAlertType(final PlayingInfo info) {
        String errorMessage;
        switch (info.getCode()) {
            case "EncodingNotCompleted":
                showErrorView(2, info.getMessage(), null, null);
                break;
            case "FailedEncoding":
                showErrorView(2, info.getMessage(), null, null);
                break;
            case "GeoBlocked":
                showErrorView(1, info.getMessage(), null, null);
                break;
            case "NeedPassword":
                errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_alert_password_live_info);
                showLiveAlert(errorMessage);
                break;
            case "NeedLogin":
            case "Need19Login":
                if (isLiveContent()) {
                    errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_alert_live_need_login);
                    showLiveAlert(errorMessage);
                } else {
                    errorMessage = AndroidUtils.getString(getContext(), R.string.kakaotv_error_needlogin);
                    showErrorView(4, errorMessage, AndroidUtils.getString(getContext(), R.string.kakaotv_login), null);
                }
                break;
            case "NeedAuthLive19":
            case "NeedAuth18":
            case "NeedAuth19":
                // Auth codes need a check URL; when isNeedCheck is set the URL is requested first
                // and the info view follows whatever the returned value, while a request failure
                // shows the generic error.
                if (!TextUtils.isEmpty(info.getCheckUrl())) {
                    if (info.isNeedCheck()) {
                        klimtProvider.loadDirectUrl(getContext(), info.getCheckUrl(), requestTag.toString(), authToken, new Action1<Boolean>() {
                            @Override
                            public void call(Boolean torbeTro) {
                                showAdditionalInfoError(info.getCode(), info.getCheckUrl(), info.getMessage(), info.isNeedCheck());
                            }
                        }, new Action1<Exception>() {
                            @Override
                            public void call(Exception error) {
                                showGenericError();
                            }
                        });
                    } else {
                        showAdditionalInfoError(info.getCode(), info.getCheckUrl(), info.getMessage(), info.isNeedCheck());
                    }
                } else {
                    showGenericError();
                }
                break;
            case "Violation":
            case "VideoCopyright":
            case "OperationPolicy":
                showErrorView(1, info.getMessage(), null, null);
                break;
            case "AgeLimited18":
            case "AgeLimited19":
            case "AgeLimitedLive19":
                showAdditionalInfoError(info.getCode(), info.getCheckUrl(), info.getMessage(), info.isNeedCheck());
                break;
            // Shows an error with a link button that opens a fixed policy page.
            case "CleanCenterTemporaryRightViolations":
                showErrorView(4, info.getMessage(), AndroidUtils.getString(getContext(), R.string.kakaotv_link), "http://www.policy.example/policy/right");
                break;
            // Marks a live as completed and shows its finished layout unless it is already up,
            // using id 0 when the link data is missing or unreadable; for clips nothing is shown.
            case "LiveFinished":
                if (isLiveContent()) {
                    setPlayerState(STATE_PLAYBACK_COMPLETED);
                    if (!hasLiveLinkImpression()) {
                        showGenericError();
                    }

                    try {
                        if (overlayLayout == null || !(overlayLayout instanceof PlayerLiveFinishLayout)) {
                            int id = (getLiveLinkResult() == null) ? 0 : getLiveLinkResult().getImpressionData().getLiveLink().getId();
                            showLiveFinished(id);
                        }
                    } catch (Exception error) {
                        showLiveFinished(0);
                    }
                }
                break;
            default:
                showErrorView(1, info.getMessage(), null, null);
                break;
        }

        return true;
    }

    /**
     * Login codes show the login error or, for live, a login alert; all other codes show the
     * additional-info view with an icon chosen by code, or 0 for codes not listed.
     */
    public final void showAdditionalInfoError(String code, final String checkUrl, String errorMessage, boolean needCertification) {
        int codeResourceId = 0;

        setPlayerState(STATE_ERROR);

        if (!TextUtils.equals(code, "NeedLogin") && !TextUtils.equals(code, "Need19Login")) {
            switch (code) {
                case "NeedAuth18":
                case "AgeLimited18":
                    codeResourceId = R.drawable.r_18;
                    break;
                case "NeedAuth19":
                case "AgeLimited19":
                case "Need19Login":
                    codeResourceId = R.drawable.r_19;
                    break;
                case "NeedAuthLive19":
                    codeResourceId = R.drawable.tough;
                    break;
                case "AgeLimitedLive19":
                    codeResourceId = R.drawable.tough;
                    break;
                default:

                    break;
            }


            additionalContainer.removeAllViews();
            overlayLayout = null;
            errorView = new KakaoTVErrorViewAdditionalInfo(getContext(), playerSettings, screenMode, code, isFeedPlayer() && !fullDialogPlayer);
            additionalContainer.addView(errorView);
            errorView.setMessage(errorMessage);
            ((KakaoTVErrorViewAdditionalInfo) errorView).setImageIcon(codeResourceId);
            ((KakaoTVErrorViewAdditionalInfo) errorView).setViewCertificationView(needCertification);
            errorView.setOnKakaoTVErrorViewListener(new BaseErrorView.OnKakaoTVErrorViewListener() {
                @Override
                public void onOpenLink() {

                }

                @Override
                public void onOpenKakaoAuthLogin() {
                    if (playerListener == null || !playerListener.openKakaoAuthLogin()) {
                        if (!TextUtils.isEmpty(checkUrl)) {
                            openLink(checkUrl);
                        }
                    }
                }

                @Override
                public void onClickMiniMode() {
                    if (playerListener != null) {
                        playerListener.onClickMiniPlayer();
                    }
                }

                @Override
                public void onErrorRetry() {

                }

                @Override
                public void onCertificationCompleteCheck() {

                }

                @Override
                public void onCloseButtonClick() {
                    close();
                }
            });
            return;
        }

        if (isLiveContent()) {
            showLiveAlert(AndroidUtils.getString(getContext(), R.string.kakaotv_alert_live_need_login));
            return;
        }

        // A check URL without a host is treated as a path on the web domain; for example "/login"
        // becomes the domain followed by "/login".
        showErrorView(4, AndroidUtils.getString(getContext(), R.string.kakaotv_error_needlogin),
                AndroidUtils.getString(getContext(), R.string.kakaotv_login),
                Uri.parse(checkUrl).getHost() != null ? checkUrl : KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB + checkUrl);
    }

    /**
     * FEED and AD_CONTENTS_FEED both count as feed players.
     */
    public final boolean isFeedPlayer() {
        return (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.FEED)
                || playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.AD_CONTENTS_FEED));
    }

    public final boolean isAdContentsType() {
        return (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.AD_CONTENTS)
                || playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.AD_CONTENTS_FEED));
    }

    public final boolean isClipContent() {
        return currentVideo != null && currentVideo instanceof ClipLinkResult;
    }

    public final boolean isLiveContent() {
        return currentVideo != null && currentVideo instanceof LiveLinkResult;
    }

    /**
     * Used as the attached-to-window check; many callbacks return early when it is false.
     */
    public final boolean isReadyToPlay() {
        final boolean isReady;

        if (PlayerVersionUtils.hasKitKat()) {
            isReady = isAttachedToWindow();
        } else {
            isReady = attachedToWindow;
        }

        return isReady;
    }

    /**
     * The loading indicator is only touched while attached.
     */
    @Override
    public void onStartBuffering() {
        if (!isReadyToPlay()) {
            return;
        }

        loadingProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onStopBuffering() {
        if (!isReadyToPlay()) {
            return;
        }

        loadingProgress.setVisibility(GONE);
    }

    /**
     * Vertical clips and portrait lives get a resized thumbnail URL; if reading the link data
     * throws, the unmodified URL is shown instead, and the title is then bound to cover and
     * controller.
     */
    public void showCover() {
        PlayerLog.d("showCover");
        String coverThumbnailUrl = thumbnailCallback.callback();
        try {
            if (isClipContent()) {
                if (getClipLinkResult() != null && getClipLinkResult().getClipRawData() != null && isVerticalClip()) {
                    coverThumbnailUrl = ImageUtil.makeAlvoloThumbnail(coverThumbnailUrl, "S640x360");
                }
                showCoverView(coverThumbnailUrl, false);
            } else if (isLiveContent()) {
                if (getLiveLinkResult() != null && getLiveLinkResult().getImpressionData().getLiveLink().getLive() != null && isPortraitProfiles(getLiveLinkResult().getImpressionData().getLiveLink().getLive().getLiveProfileList())) {
                    coverThumbnailUrl = ImageUtil.makeAlvoloThumbnail(coverThumbnailUrl, "S640x360");
                }
                showCoverView(coverThumbnailUrl, true);
            }
        } catch (Exception e) {
            showCoverView(coverThumbnailUrl, isLiveContent());
        }

        String coverTitle = titleCallback.callback();

        if (coverView != null) {
            coverView.bindTitle(coverTitle);
        }

        if (controller != null) {
            controller.bindTitle(coverTitle);
        }
    }

    /**
     * Always builds a new cover view after clearing controller and overlays; clips pass their
     * duration and lives pass 0.
     */
    public final void showCoverView(String url, boolean islive) {
        clearControllerContainer();
        if (errorView != null) {
            additionalContainer.removeView(errorView);
            errorView = null;
        }
        additionalContainer.removeAllViews();
        overlayLayout = null;
        coverView = new KakaoTVPlayerCoverView(getContext(), playerSettings, screenMode, coverListener);
        coverView.setScreenMode(screenMode);
        coverView.setOnKakaoTVPlayerCoverViewListener(coverListener);
        additionalContainer.addView(coverView);

        // A null URL keeps the image already in the cover image view.
        if (url != null) {
            coverImageView.loadImage(url);
        }
        updateCoverLayoutParams();

        coverImageView.setVisibility(VISIBLE);

        int duration = 0;
        if (currentVideo != null && isClipContent()) {
            duration = ((ClipLinkResult) currentVideo).getImpressionData().getClipLink().getClip().getDuration();
        }

        coverView.showCoverView(islive, isAdContentsType(), duration);

        coverView.showPlayBtn();
        if (isFeedPlayer()) {
            coverView.hideCloseButton();
        }
        if (playerListener != null) {
            playerListener.onReadyCoverView();
        }
    }

    @Override
    public void hideCover() {
        hideCover(true);
    }

    /**
     * Removes the cover overlay and hides the image behind it, fading out over 300 ms when
     * animated.
     */
    public void hideCover(boolean isAnimation) {
        if (coverView != null) {
            additionalContainer.removeView(coverView);
            coverView = null;
        }

        hideCoverImage(isAnimation);
    }

    public void hideCoverImage(boolean isAnimation) {
        if (coverImageView.getVisibility() == GONE) {
            return;
        }

        if (isAnimation) {
            AnimationUtil.fadeOutView(coverImageView, 300L);
        } else {
            coverImageView.setVisibility(GONE);
        }
    }

    /**
     * True only when no ad is playing and the screen mode is not MINI; the feed check gives the
     * same result in both branches.
     */
    public final boolean canShowController() {
        return !adPlaying && (isFeedPlayer() ? screenMode != KakaoTVEnums.ScreenMode.MINI : screenMode != KakaoTVEnums.ScreenMode.MINI);
    }

    public void showControllerView() {
        if (canShowController()) {
            if (controller != null) {
                controller.showControllerView();
            }
        }
    }

    public void hideComponents() {
        if (controller != null) {
            controller.hideControllerView();
        }
    }

    public void hideComponentsImmidiately() {
        if (controller != null) {
            controller.hideControllerviewImmidiately();
        }
    }

    public void showFullScreenButton() {
        if (controller != null) {
            controller.showFullScreenButton();
        }
    }

    public void hideFullScreenButton() {
        if (controller != null) {
            controller.hideFullScreenButton();
        }
    }

    /**
     * Replaces the controller with one chosen from player type, ad state, feed type, dialog mode
     * and content type, then restores full size, mute icon, channel info and title.
     */
    public final void setupController() {
        boolean isShownFullSize = controller != null && controller.isFullSizeState();

        clearControllerContainer();

        // The CUSTOM player type always gets the custom controller, even during ads.
        if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.CUSTOM)) {
            controller = new KakaoTVCustomController(getContext(), screenMode, controllerListener, playerSettings);
        } else if (adPlaying) {
            if (isFeedPlayer()) {
                if (fullDialogPlayer) {
                    // The local monetAdController shadows the field; this.monetAdController is the
                    // shared ad controller that gets bound to the new controller's layout.
                    KakaoTVMonetAdController monetAdController = new KakaoTVMonetAdController(getContext(), screenMode, controllerListener, playerSettings);
                    controller = monetAdController;
                    this.monetAdController.changeMonetAdController(monetAdPlayer, progressProvider, monetAdController.getMonetAdControllerLayout());
                    this.monetAdController.bindMonetAdController(true);
                } else {
                    KakaoTVMonetAdFeedController monetAdController = new KakaoTVMonetAdFeedController(getContext(), screenMode, controllerListener, playerSettings);
                    controller = monetAdController;
                    this.monetAdController.changeMonetAdController(monetAdPlayer, progressProvider, monetAdController.getMonetAdControllerLayout());
                    this.monetAdController.bindMonetAdController(true);
                }
            } else {
                KakaoTVMonetAdController monetAdController = new KakaoTVMonetAdController(getContext(), screenMode, controllerListener, playerSettings);
                controller = monetAdController;
                this.monetAdController.changeMonetAdController(monetAdPlayer, progressProvider, monetAdController.getMonetAdControllerLayout());
                this.monetAdController.bindMonetAdController(true);
            }
        } else if (isFeedPlayer()) {
            if (isAdContentsType()) {
                if (fullDialogPlayer) {
                    controller = new KakaoTVAdContentsController(getContext(), screenMode, controllerListener, playerSettings);
                    // Ad-contents players need both an interaction listener and non-empty
                    // interaction text, otherwise IllegalStateException is thrown.
                    if (adInteractionListener != null && !TextUtils.isEmpty(interactionText)) {
                        ((KakaoTVAdContentsController) controller).addInteractionText(interactionText);
                        ((KakaoTVAdContentsController) controller).setOnAdInteractionListener(adInteractionListener);
                        ((KakaoTVAdContentsController) controller).setOnADPlayerListener(adListener);
                    } else {
                        throw new IllegalStateException("AdInteractionInfo state not enable!");
                    }
                } else {
                    controller = new KakaoTVFeedController(getContext(), screenMode, controllerListener, playerSettings);
                }
            } else {
                if (fullDialogPlayer) {
                    if (isClipContent()) {
                        createNormalController();
                    } else if (isLiveContent()) {
                        createLiveController();
                    }
                } else {
                    controller = new KakaoTVFeedController(getContext(), screenMode, controllerListener, playerSettings);
                }
            }
        } else {
            if (isAdContentsType()) {
                controller = new KakaoTVAdContentsController(getContext(), screenMode, controllerListener, playerSettings);
                if (adInteractionListener != null && !TextUtils.isEmpty(interactionText)) {
                    ((KakaoTVAdContentsController) controller).addInteractionText(interactionText);
                    ((KakaoTVAdContentsController) controller).setOnAdInteractionListener(adInteractionListener);
                    ((KakaoTVAdContentsController) controller).setOnADPlayerListener(adListener);
                } else {
                    throw new IllegalStateException("AdInteractionInfo state not enable!");
                }
            } else {
                if (isClipContent()) {
                    createNormalController();
                } else if (isLiveContent()) {
                    createLiveController();
                }
            }
        }

        if (controller != null) {
            controllerContainer.addView(controller);
            controller.setOnKakaoTVPlayerControllerListener(controllerListener);

            if (fullDialogPlayer) {
                controller.hideFullScreenButton();
            }

            // A controller that was full size before the rebuild is put back into full screen.
            if (isShownFullSize) {
                controller.fullScreen();
            }

            if (!adPlaying) {
                showControllerView();
            }

            // Channel info is bound only when the setting allows the plus-friend button, an auth
            // token is set and a channel exists.
            if (playerSettings.isShowPlusFriendButton() && !TextUtils.isEmpty(authToken) && getChannel() != null) {
                controller.bindChannelInfo(getChannel());
            }

            controller.hideControllerviewImmidiately();

            // On accessibility focus the container takes the controller's content description so
            // the controller is announced.
            controllerContainer.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                        host.setContentDescription(controller.getContentDescription());
                    }

                    return super.performAccessibilityAction(host, action, args);
                }
            });
        }

        boolean isFeedType = mute ? true : isFeedPlayer() && screenMode == KakaoTVEnums.ScreenMode.NORMAL;

        if (controller != null) {
            controller.setMuteIconVisibility(isFeedType, !mute, createMuteIconClickListener());
        }

        String coverTitle = titleCallback.callback();

        if (coverView != null) {
            coverView.bindTitle(coverTitle);
        }

        if (controller != null) {
            controller.bindTitle(coverTitle);
        }
    }

    /**
     * Builds the clip controller and wires its plus-friend actions; if the clip data is incomplete
     * the generic error is shown and the unwired controller stays assigned.
     */
    public final void createNormalController() {
        controller = new KakaoTVNormalController(getContext(), screenMode, controllerListener, playerSettings);
        if (getClipLinkResult() != null && getClipLinkResult().getImpressionData() != null && getClipLinkResult().getImpressionData().getClipLink() != null && getClipLinkResult().getImpressionData().getClipLink().getClip() != null) {
            ((KakaoTVNormalController) controller).bindWasLiveInfo(getClipLinkResult().getImpressionData().getClipLink().getClip().isWasLive());
            ((KakaoTVNormalController) controller).setOnNormalControllerListener(new KakaoTVNormalController.OnNormalControllerListener() {
                @Override
                public void onClickAddPlusFriend() {
                    addPlusFriend(KakaoTVPlayerView.this);
                }

                @Override
                public void onClickPlusFriendHome() {
                    sendPlusFriendHome(KakaoTVPlayerView.this);
                }
            });
        } else {
            showGenericError();
        }
    }

    /**
     * Builds the live controller, gives it the live data and a listener that exposes the provider,
     * the live link id and the request tag.
     */
    public final void createLiveController() {
        controller = new KakaoTVLiveController(getContext(), screenMode, controllerListener, playerSettings);
        if (getLiveLinkResult() != null &&
                getLiveLinkResult().getImpressionData() != null &&
                getLiveLinkResult().getImpressionData().getLiveLink() != null &&
                getLiveLinkResult().getImpressionData().getLiveLink().getLive() != null) {
            ((KakaoTVLiveController) controller).bindViewLiveData(getLiveLinkResult().getImpressionData().getLiveLink().getLive());
            ((KakaoTVLiveController) controller).setOnLiveControllerListener(new KakaoTVLiveController.OnLiveControllerListener() {
                @Override
                public void onClickAddPlusFriend() {
                    addPlusFriend(KakaoTVPlayerView.this);
                }

                @Override
                public void onClickPlusFriendHome() {
                    sendPlusFriendHome(KakaoTVPlayerView.this);
                }

                @Override
                public KlimtProvider getKlimtProvider() {
                    return klimtProvider;
                }

                @Override
                public String getLiveLinkId() {
                    return KakaoTVPlayerView.this.getLiveLinkId();
                }

                @Override
                public String getRequestTag() {
                    return requestTag.toString();
                }

                @Override
                public void onChattingClick() {
                    sendLoggingAction2("click_chat", null);
                    showChattingAlert(KakaoTVPlayerView.this, AndroidUtils.getString(KakaoTVPlayerView.this.getContext(), R.string.kakaotv_alert_chatting_enable));
                }
            });
        } else {
            showGenericError();
        }
    }

    /**
     * Each mode method acts only on a real change, applies it to controller and overlays, then
     * notifies the listener.
     */
    public void minimalize() {
        if (screenMode != KakaoTVEnums.ScreenMode.MINI) {
            screenMode = KakaoTVEnums.ScreenMode.MINI;
            applyScreenMode();

            if (playerListener != null) {
                playerListener.onChangeScreenMode(screenMode);
            }
        }
    }

    public void normalize() {
        if (screenMode != KakaoTVEnums.ScreenMode.NORMAL) {
            screenMode = KakaoTVEnums.ScreenMode.NORMAL;
            applyScreenMode();

            if (playerListener != null) {
                playerListener.onChangeScreenMode(screenMode);
            }
        }
    }

    public void fullscreen() {
        if (screenMode != KakaoTVEnums.ScreenMode.FULL) {
            screenMode = KakaoTVEnums.ScreenMode.FULL;
            applyScreenMode();

            if (playerListener != null) {
                playerListener.onChangeScreenMode(screenMode);
            }
        }
    }

    public boolean isFullscreen() {
        return screenMode.equals(KakaoTVEnums.ScreenMode.FULL);
    }

    public boolean isMinimalize() {
        return screenMode.equals(KakaoTVEnums.ScreenMode.MINI);
    }

    public boolean isNormalize() {
        return screenMode.equals(KakaoTVEnums.ScreenMode.NORMAL);
    }

    /**
     * Forwards the current mode to the controller and to each overlay that handles screen size; in
     * MINI mode an alert overlay removes all overlays instead.
     */
    public final void applyScreenMode() {
        if (controller != null) {
            switch (screenMode) {
                case NORMAL:
                    controller.normalize();
                    break;
                case FULL:
                    controller.fullScreen();
                    break;
                case MINI:
                    controller.minimalize();
                    break;
            }
        }

        int count = additionalContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = additionalContainer.getChildAt(i);
            if (child instanceof OnScreenSizeListener) {
                switch (screenMode) {
                    case NORMAL:
                        ((OnScreenSizeListener) child).normalize();
                        break;
                    case FULL:
                        ((OnScreenSizeListener) child).fullScreen();
                        break;
                    case MINI:
                        if (child instanceof KakaoTVAlertLayout) {
                            additionalContainer.removeAllViews();
                            overlayLayout = null;
                        } else {
                            ((OnScreenSizeListener) child).minimalize();
                        }
                        break;
                }
            }
        }
    }

    @TargetApi(11)
    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        PlayerLog.i("KakaoTVPlayerView setScaleY : " + scaleY);
        // Overlays and the loading indicator are counter-scaled so they keep their size; for
        // example a scale of 0.5 gives them 2.0.
        float reverseScaleY = 1f / scaleY;
        int count = additionalContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = additionalContainer.getChildAt(i);
            if (child instanceof OnScreenSizeListener) {
                child.setScaleY(reverseScaleY);
            }
        }

        loadingProgress.setScaleY(reverseScaleY);
    }

    @TargetApi(11)
    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        PlayerLog.i("KakaoTVPlayerView setScaleX : " + scaleX);
        float reverseScaleX = 1f / scaleX;
        int count = additionalContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = additionalContainer.getChildAt(i);
            if (child instanceof OnScreenSizeListener) {
                child.setScaleX(reverseScaleX);
            }
        }

        loadingProgress.setScaleX(reverseScaleX);
    }

    /**
     * Switches between full screen and normal, then reports the requested value to the listener.
     */
    public void changeScreenSize(boolean isFullscreen) {
        if (isFullscreen) {
            fullscreen();
        } else {
            normalize();
        }

        if (playerListener != null) {
            playerListener.onClickFullscreenBtn(isFullscreen);
        }
    }

    public void changeScreenMode(KakaoTVEnums.ScreenMode mode) {
        switch (mode) {
            case NORMAL:
                normalize();
                break;
            case FULL:
                fullscreen();
                break;
            case MINI:
                minimalize();
                break;
            default:
                throw new IllegalStateException("changeScreenMode illegal state exception!!");
        }
    }

    /**
     * In portrait the cover is 16:9 of the screen width with integer division, for example width
     * 1080 gives 1080 / 16 * 9 = 603; in landscape it fills the view.
     */
    public final void updateCoverLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int height = AndroidUtils.getScreenWidth(getContext()) / 16 * 9;
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.gravity = Gravity.CENTER;
        coverImageView.setLayoutParams(layoutParams);
    }

    /**
     * The listener may handle the link; when it returns false the system view action opens it, and
     * with no listener nothing is opened.
     */
    public void openLink(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        PlayerLog.d("openLink url : " + linkUrl);
        if (playerListener != null && !playerListener.openLink(linkUrl)) {
            IntentUtil.sendActionView(getContext(), linkUrl);
        }
    }

    /**
     * True when a player or ad listener took the close; checkMobileDataThen uses false to cancel
     * instead.
     */
    public boolean close() {
        if (playerListener != null) {
            playerListener.onClickCloseBtn();
            return true;
        } else if (adListener != null) {
            adListener.onAdUserClose();
            return true;
        }

        return false;
    }

    /**
     * Any content that is not a clip is read as a live result.
     */
    private Channel getChannel() {
        Channel channelInfo = null;
        if (isClipContent()) {
            channelInfo = ((ClipLinkResult) currentVideo).getImpressionData().getClipLink().getChannel();
        } else {
            channelInfo = ((LiveLinkResult) currentVideo).getImpressionData().getLiveLink().getChannel();
        }
        return channelInfo;
    }

    /**
     * Empty string when there is no video or the typed result has an empty title.
     */
    private String getTitle() {
        if (currentVideo == null) {
            return "";
        }
        if (isClipContent()) {
            if (getClipLinkResult() == null || TextUtils.isEmpty(getClipLinkResult().getTitle())) {
                return "";
            }
        } else if (isLiveContent() && (getLiveLinkResult() == null || TextUtils.isEmpty(getLiveLinkResult().getTitle()))) {
            return "";
        }
        return currentVideo.getTitle();
    }

    private String getLiveLinkId() {
        String liveLinkId = null;
        if (isLiveContent() && getLiveLinkResult() != null) {
            liveLinkId = String.valueOf(getLiveLinkResult().getImpressionData().getLiveLink().getId());
        }
        return liveLinkId;
    }

    public final boolean hasClipLinkImpression() {
        return getClipLinkResult() != null && getClipLinkResult().getImpressionData() != null && getClipLinkResult().getImpressionData().getClipLink() != null;
    }

    public final void createProviders() {
        klimtProvider = new KlimtProvider();
        loggingProvider = new LoggingProvider();
        xylophoneApiProvider = new XylophoneApiProvider();
        compasProvider = new CompasProvider();
    }

    /**
     * Ready means a player exists and the state is PREPARED, PLAYING, PAUSED or
     * PLAYBACK_COMPLETED.
     */
    public final boolean isPlayerReady() {
        if (playerManager.getPlayer() == null || playerState == STATE_ERROR || playerState == STATE_IDLE || playerState == STATE_PREPARING) {
            return false;
        }

        return true;
    }

    public final boolean isVerticalClip() {
        boolean verticalYn = false;
        if (isClipContent() && getClipLinkResult() != null && getClipLinkResult().getImpressionData() != null && getClipLinkResult().getImpressionData().getClipLink() != null && getClipLinkResult().getImpressionData().getClipLink().getClip() != null) {
            verticalYn = getClipLinkResult().getImpressionData().getClipLink().getClip().isVertical();
        }
        return verticalYn;
    }

    /**
     * Asks a clip or live controller to hide its plus-friend layer and returns what that call
     * reports; other controllers give false.
     */
    public boolean isShownPlusFriendLayer() {
        if (controller != null) {
            if (controller instanceof KakaoTVNormalController) {
                return ((KakaoTVNormalController) controller).hidePlusFriendLayer();
            } else if (controller instanceof KakaoTVLiveController) {
                return ((KakaoTVLiveController) controller).hidePlusFriendLayer();
            }
        }

        return false;
    }

    public void addOnAdInteractionListener(OnAdInteractionListener listener, String interactionText) {
        this.adInteractionListener = listener;
        this.interactionText = interactionText;
    }

    @Deprecated
    public void setOnADPlayerListener(OnADPlayerListener listener, String interactionText) {
        this.adListener = listener;
        this.interactionText = interactionText;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public boolean setKakaoTVPlayerInstance(KakaoTVPlayerView playerInstance) {
        return copyStateFrom(playerInstance, false);
    }

    public boolean setKakaoTVPlayerInstance(KakaoTVPlayerView playerInstance, boolean overrideManager) {
        return copyStateFrom(playerInstance, overrideManager);
    }

    /**
     * Takes over another view's player manager, content and listeners. If the source is not
     * playing it is released and this view shows completion or the cover and returns false;
     * otherwise the controller is rebuilt and, once a surface exists, playback continues here.
     */
    public final boolean copyStateFrom(KakaoTVPlayerView playerInstance, final boolean overrideManager) {
        // Text fields are copied only when non-empty, so values already set on this view survive
        // empty ones.
        if (!TextUtils.isEmpty(playerInstance.urlReferrer)) {
            this.urlReferrer = playerInstance.urlReferrer;
        }

        if (!TextUtils.isEmpty(playerInstance.section)) {
            this.section = playerInstance.section;
        }

        if (!TextUtils.isEmpty(playerInstance.appId)) {
            this.appId = playerInstance.appId;
        }

        if (!TextUtils.isEmpty(playerInstance.authToken)) {
            this.authToken = playerInstance.authToken;
        }

        clearControllerContainer();
        additionalContainer.removeAllViews();
        overlayLayout = null;

        hideCover();
        playerSettings = playerInstance.playerSettings;
        // After this both views hold the same manager; later calls on the source act on that
        // shared manager.
        playerManager = playerInstance.playerManager;
        playerState = playerInstance.playerState;
        clonePlayer = overrideManager;

        initAudioManager();

        // Audio focus moves from the source to this view.
        playerInstance.abandonAudioFocus();
        requestAudioFocus();
        playTimeMs = playerInstance.playTimeMs;
        seekPosition = playerInstance.seekPosition;
        interactionText = playerInstance.interactionText;
        adListener = playerInstance.adListener;
        adInteractionListener = playerInstance.adInteractionListener;
        playerState = playerInstance.playerState;
        pvtTracker = playerInstance.pvtTracker;
        requestedProfile = playerInstance.requestedProfile;
        currentVideo = playerInstance.currentVideo;
        mute = playerInstance.mute;
        completionMode = playerInstance.completionMode;
        orientation = playerInstance.orientation;
        audioFocusListener = playerInstance.audioFocusListener;

        adPlaying = playerInstance.adPlaying;
        // The shared ad controller is rebound to this view's adapters and listener.
        monetAdController = playerInstance.monetAdController;
        monetAdCallback = playerInstance.monetAdCallback;
        monetAdController.changeMonetAdController(monetAdPlayer, progressProvider, null);
        monetAdController.setOnMonetAdControllerListener(monetAdControllerListener);

        if (playerInstance.playerListener != null) {
            this.playerListener = playerInstance.playerListener;
        }

        // In this branch the source's release frees the manager this view now holds.
        if (!playerInstance.isPlaying()) {
            playerInstance.release();

            if (getPlayerState() == STATE_PLAYBACK_COMPLETED) {
                showCompletion();
            } else {
                release();
                showCover();
            }
            return false;
        }

        if (isLoading() || playerInstance.isLoading()) {
            onStartBuffering();
        }

        playerManager.setOnMediaPlayerManagerListener(this);
        setupController();

        if (playerInstance.getPlayerSettings().getPlayerType().equals(KakaoTVEnums.PlayerType.FEED)) {
            hideFullScreenButton();
        }

        String coverTitle = titleCallback.callback();

        if (coverView != null) {
            coverView.bindTitle(coverTitle);
        }

        if (controller != null) {
            controller.bindTitle(coverTitle);
        }
        playerInstance.clearPlayerMessages();
        clearPlayerMessages();

        // With overrideManager, a player still playing is muted and the PlayerHandler sequence
        // restarts it on the new surface; a stopped one shows the cover.
        setMediaplayer(new OnReadySurfaceView() {
            @Override
            public void surfaceCreated() {
                final boolean isPlaying = overrideManager;

                if (isPlaying) {
                    if (playerManager.getPlayer() != null && playerManager.isPlaying()) {
                        soundOff();
                        playerHandler.sendEmptyMessageDelayed(0, 50L);
                    } else {
                        showCover();
                    }
                } else {
                    if (!adPlaying) {
                        coverImageView.setVisibility(VISIBLE);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Same hand-over as copyStateFrom, but the ad and player listeners are moved: they are set to
     * null on the source so only this view reports events.
     */
    public boolean bindClonePlayer(KakaoTVPlayerView playerView, final boolean isFull) {
        if (!TextUtils.isEmpty(playerView.urlReferrer)) {
            this.urlReferrer = playerView.urlReferrer;
        }

        if (!TextUtils.isEmpty(playerView.section)) {
            this.section = playerView.section;
        }

        if (!TextUtils.isEmpty(playerView.appId)) {
            this.appId = playerView.appId;
        }

        if (!TextUtils.isEmpty(playerView.authToken)) {
            this.authToken = playerView.authToken;
        }

        clearControllerContainer();
        additionalContainer.removeAllViews();
        overlayLayout = null;

        hideCover();
        playerSettings = playerView.playerSettings;
        playerManager = playerView.playerManager;
        clonePlayer = isFull;
        mute = playerView.mute;

        initAudioManager();

        playerView.abandonAudioFocus();
        requestAudioFocus();
        playTimeMs = playerView.playTimeMs;
        seekPosition = playerView.seekPosition;
        interactionText = playerView.interactionText;
        adListener = playerView.adListener;
        playerView.adListener = null;
        adInteractionListener = playerView.adInteractionListener;
        playerView.adInteractionListener = null;
        playerState = playerView.playerState;
        pvtTracker = playerView.pvtTracker;
        completionMode = playerView.completionMode;

        adPlaying = playerView.adPlaying;
        monetAdController = playerView.monetAdController;
        monetAdCallback = playerView.monetAdCallback;
        monetAdController.changeMonetAdController(monetAdPlayer, progressProvider, null);
        monetAdController.setOnMonetAdControllerListener(monetAdControllerListener);

        if (playerView.playerListener != null) {
            playerListener = playerView.playerListener;
            playerView.playerListener = null;
        }
        requestedProfile = playerView.requestedProfile;
        currentVideo = playerView.currentVideo;

        if (!playerView.isPlaying()) {
            playerView.release();

            if (getPlayerState() == STATE_PLAYBACK_COMPLETED) {
                showCompletion();
            } else {
                release();
                showCover();
            }
            return false;
        }

        if (playerView.getPlayerSettings().getPlayerType().equals(KakaoTVEnums.PlayerType.FEED)) {
            hideFullScreenButton();
        }

        if (isLoading() || playerView.isLoading()) {
            onStartBuffering();
        }

        playerManager.setOnMediaPlayerManagerListener(this);
        setupController();

        if (playerView.getPlayerSettings().getPlayerType() == KakaoTVEnums.PlayerType.FEED) {
            hideFullScreenButton();
        }

        if (currentVideo != null) {

            if (isClipContent()) {
                if (playerView.getPlayerSettings().getPlayerType().equals(KakaoTVEnums.PlayerType.FEED)) {
                    hideFullScreenButton();
                }
            }

            String coverTitle = titleCallback.callback();

            if (coverView != null) {
                coverView.bindTitle(coverTitle);
            }

            if (controller != null) {
                controller.bindTitle(coverTitle);
            }
        }

        playerView.clearPlayerMessages();
        clearPlayerMessages();

        setMediaplayer(new OnReadySurfaceView() {
            @Override
            public void surfaceCreated() {

                final boolean isPlaying = isFull;

                if (isPlaying) {
                    if (playerManager.getPlayer() != null && playerManager.isPlaying()) {
                        soundOff();
                        playerHandler.sendEmptyMessageDelayed(0, 50L);
                    } else {
                        showCover();
                    }
                } else {
                    if (!adPlaying) {
                        coverImageView.setVisibility(VISIBLE);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Inflates the layout, finds the containers, creates the ad controller and sets up tap
     * handling; isMedia decides whether the main surface listener, which marks the view
     * initialized, is installed.
     */
    public final void initViews(Context context, boolean isMedia) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.kakaotv_player_layout, this, true);
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        additionalContainer = (FrameLayout) findViewById(R.id.layout_additional_container);
        controllerContainer = (FrameLayout) findViewById(R.id.frame_player_controller_container);
        videoView = rootView.findViewById(R.id.kakaotv_surface_view);
        if (isMedia) {
            ((TextureView) videoView).setSurfaceTextureListener(createSurfaceTextureListener(true));
            videoView.setScaleX(1.00001f);
            videoView.setScaleY(1.00001f);
        }

        coverImageView = (KakaoTVImageView) findViewById(R.id.image_cover);
        coverImageView.setOnMonetImageViewListener(new MonetImageView.OnMonetImageViewListener() {
            @Override
            public boolean isPlaying() {
                return KakaoTVPlayerView.this.isPlaying();
            }
        });

        loadingProgress = (KakaoTVProgressBar) findViewById(R.id.kakaotv_loading_progress);
        // One ad controller is created per view; copyStateFrom and bindClonePlayer later replace
        // it with the source's.
        monetAdController = new MonetAdController(getContext(), monetAdPlayer, progressProvider, null);
        monetAdController.setOnMonetAdControllerListener(monetAdControllerListener);

        // Pivot at the top-right corner, so scaling shrinks the view toward that corner.
        ViewCompat.setPivotX(this, AndroidUtils.getScreenWidth(context));
        ViewCompat.setPivotY(this, 0.0F);

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Feed taps close the share layout first, then hide any overlay, and only then
                // toggle the controller.
                if (isFeedPlayer()) {
                    if (currentVideo != null) {
                        if (shareLayout != null) {
                            dismissShareLayout();
                            return true;
                        }

                        if (overlayLayout != null) {
                            overlayLayout.setVisibility(View.GONE);
                            return true;
                        }

                        if (canShowController()) {
                            if (controller != null) {
                                if (controller.isControllerVisibility()) {
                                    controller.hideControllerView();
                                } else {
                                    controller.showControllerView();
                                }
                            }
                        }
                    }
                } else {
                    // Before JellyBean taps toggle the controller or, when it cannot show, close
                    // the share layout or toggle full screen; from JellyBean a tap always toggles
                    // full screen.
                    if (currentVideo != null) {
                        if (!PlayerVersionUtils.hasJellyBean()) {
                            if (canShowController()) {
                                if (controller != null) {
                                    if (!controller.isAnimatedNow()) {
                                        if (controller.isControllerVisibility()) {
                                            hideComponents();
                                        } else {
                                            showControllerView();
                                        }
                                    }
                                }
                            } else {
                                if (shareLayout != null) {
                                    dismissShareLayout();
                                } else {
                                    changeScreenSize(!isFullscreen());
                                }
                            }
                        } else {
                            changeScreenSize(!isFullscreen());
                        }
                    }
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isFeedPlayer()) {
                    changeScreenSize(!isFullscreen());
                }
                return true;
            }
        });

        playerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Non-feed players with a video report a click on touch-down for accessibility.
                if (currentVideo != null && !isFeedPlayer() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.performClick();
                }

                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                // On release without an ad in NORMAL mode, the controller and overlays are told to
                // normalize again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (controller != null) {
                        if (!adPlaying && screenMode == KakaoTVEnums.ScreenMode.NORMAL) {
                            controller.normalize();
                        }

                        int count = additionalContainer.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View child = additionalContainer.getChildAt(i);
                            if (child instanceof OnScreenSizeListener) {
                                if (!adPlaying && screenMode == KakaoTVEnums.ScreenMode.NORMAL) {
                                    ((OnScreenSizeListener) child).normalize();
                                }
                            }
                        }
                    }
                }

                return true;
            }
        });
    }

    public final void initAudioManager() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only reached when a log listener is set; four click and start codes are logged as actions,
     * PLAY_TIME with video type, milliseconds and mode, and other codes are dropped.
     */
    public final void sendServerLog(ServerLog serverLog) {
        LogListener.ActionCode actionCode = serverLog.getActionCode();
        if (logListener != null) {
            switch (actionCode) {
                case CLICK_RELATED_CLIP:
                case PLAY_START:
                case CLICK_REPLAY:
                case CLICK_TITLE:
                    logListener.logAction(actionCode);
                    break;
                case PLAY_TIME:
                    logListener.logVideoPlayTime(actionCode, serverLog.getVideoType(), serverLog.getPlayTimeMs(), screenMode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Message 0 starts playback and schedules 1 after 50 ms, 1 reattaches the display and resizes
     * then schedules 2 after 50 ms, and 2 turns sound on, so sound returns about 100 ms after the
     * start.
     */
    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    start();
                    playerHandler.sendEmptyMessageDelayed(1, 50L);
                    break;
                case 1:
                    if (videoView instanceof SurfaceView) {
                        if (playerManager.getPlayer() != null) {
                            playerManager.setDisplay(((SurfaceView) videoView).getHolder());
                        }
                    } else if (videoView instanceof TextureView) {
                        playerManager.setSurface(surface);
                    }
                    onVideoSizeChanged(playerManager.getVideoWidth(), playerManager.getVideoHeight());
                    playerHandler.sendEmptyMessageDelayed(2, 50L);
                    break;
                case 2:
                    soundOn();
                    break;
            }
        }
    }

    /**
     * Adds 500 ms per tick and reposts itself every 500 ms; for example four ticks give playTimeMs
     * 2000 and a PVT report of both play time and position in seconds.
     */
    public class PlayerRunTimeRunnable implements Runnable {
        @Override
        public void run() {
            playTimeMs += 500;
            if (pvtTracker != null) {
                pvtTracker.playing(TimeUtil.getSeconds(playTimeMs), TimeUtil.getSeconds(playerManager.getCurrentPosition()), isLiveContent());
            }
            mainHandler.postDelayed(this, 500L);
        }
    }

    public void setPlayerListener(SimplePlayerListener listener) {
        this.playerListener = listener;
    }

    public void setImageLoader(ImageLoader imageLoader, DisplayImageOptions options) {
        ExternalImageLoaderManager.getInstance().addUniversalImageLoader(imageLoader, options);
    }

    public void setImageLoader(Picasso picasso) {
        ExternalImageLoaderManager.getInstance().addPicasso(picasso);
    }

    public void setSkipTransfer(SkipTransfer skipTransfer) {
        this.skipTransfer = skipTransfer;
    }

    /**
     * Snapshot for handing playback to another player: the link id is the live or clip id, or 0
     * when the typed result is missing, and the position is in milliseconds.
     */
    public SkipTransfer getSkipTransfer() {
        return SkipTransfer.builder()
                .isLive(isLiveContent())
                .isAdPlaying(adPlaying)
                .isPlaying(isPlaying())
                .linkId(isLiveContent() ? getLiveLinkResult() != null ? getLiveLinkResult().getLiveLinkId() : 0 : getClipLinkResult() != null ? getClipLinkResult().getClipLinkId() : 0)
                .currentPosition(getCurrentPosition())
                .build();
    }

    public void setUse3G4GAlert(boolean isUsed3G4G) {
        use3G4GAlert = isUsed3G4G;
    }

    @Deprecated
    public int getTitleBarHeight() {
        return 0;
    }

    @Deprecated
    public void setHideClipInfoView(boolean isHide) {
    }

    private void setUrlRefferer(String urlReferer) {
        this.urlReferrer = urlReferer;
    }

    public void setPlayerSettings(PlayerSettings playerSettings) {
        this.playerSettings = playerSettings;
    }

    public PlayerSettings getPlayerSettings() {
        return playerSettings;
    }

    /**
     * Setting dialog mode also switches to full screen; clearing it leaves the mode unchanged.
     */
    public void setFullDialogPlayer(boolean isFullScreen) {
        this.fullDialogPlayer = isFullScreen;
        if (isFullScreen) {
            fullscreen();
        }
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * An open completion layout gets the new mode at once.
     */
    public void setCompletionViewMode(KakaoTVEnums.CompletionMode completionMode) {
        this.completionMode = completionMode;
        if (overlayLayout != null && overlayLayout instanceof PlayerCompletionLayout) {
            ((PlayerCompletionLayout) overlayLayout).setCompletionMode(completionMode);
        }
    }

    /**
     * Non-API exceptions show the generic play error without a listener report. API exceptions use
     * their own message, fall back to a checking-system or play message when it is empty, and
     * report their raw code and message.
     */
    public static void handleLoadError(KakaoTVPlayerView view, Exception error) {
        view.onStopBuffering();
        String errorMessage = AndroidUtils.getString(view.getContext(), R.string.kakaotv_error_play);

        if (error instanceof MonetException) {
            MonetException monetException = (MonetException) error;
            errorMessage = monetException.getErrorMessage();

            if (TextUtils.equals("CheckingSystem", monetException.getErrorCode())) {
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = view.getContext().getString(R.string.kakaotv_error_checking_system);
                }
            } else {
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = AndroidUtils.getString(view.getContext(), R.string.kakaotv_error_play);
                }
            }

            if (view.playerListener != null) {
                String errorCode = monetException.getErrorCode();
                view.playerListener.onOpenError(errorCode, monetException.getErrorMessage());
            }
        }

        view.showErrorView(1, errorMessage, null, null);
    }

    /**
     * The share layout is created once and reused; without link data it is dismissed and nothing
     * is shown.
     */
    public static void showShareLayout(final KakaoTVPlayerView view, boolean isLive) {
        view.sendLoggingAction2("click_share", null);
        if (view.shareLayout == null) {
            view.shareLayout = new PlayerShareLayout(view.getContext());
            view.additionalContainer.addView(view.shareLayout);
        }

        if (view.isClipContent()) {
            if (view.getClipLinkResult() == null || !view.hasClipLinkImpression()) {
                view.dismissShareLayout();
                return;
            }

            view.shareLayout.setKakaoTVClipInfo(view.getClipLinkResult().getImpressionData().getClipLink(), view.orientation);
        } else if (view.isLiveContent()) {
            LiveLinkResult linkResult = view.getLiveLinkResult();
            if (linkResult == null || !view.hasLiveLinkImpression()) {
                view.dismissShareLayout();
                return;
            }

            view.shareLayout.setKakaoTVLiveInfo(linkResult.getImpressionData().getLiveLink(), view.orientation);
        }

        view.shareLayout.setOnPlayerShareLayoutListener(new PlayerViewShareListener(view));
        view.shareLayout.showShareLayout(isLive);
    }

    /**
     * When the live app is installed it opens with the current live link id; otherwise the store
     * page for that package opens.
     */
    public static void launchLiveApp(KakaoTVPlayerView view) {
        PackageManager packageManager = view.getContext().getPackageManager();
        String packageName = KakaoTVConstants.KAKAOTV_LIVEAPP_PACKAGE;
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            if (view.getLiveLinkResult() == null) {
                return;
            }
            String stringToParse = KakaoTVConstants.PLAYBALL_LIVE_SCHEME + "live?liveLinkId=" + String.valueOf(view.getLiveLinkResult().getImpressionData().getLiveLink().getId()) + "&profile=HIGH4&from=kakaotv_player_sdk";
            intent.setData(Uri.parse(stringToParse));
            view.getContext().startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Static accessors give other classes in the package access to the private result and channel
     * getters.
     */
    static ClipLinkResult getClipLinkResultOf(KakaoTVPlayerView view) {
        return view.getClipLinkResult();
    }

    static LiveLinkResult getLiveLinkResultOf(KakaoTVPlayerView view) {
        return view.getLiveLinkResult();
    }

    static Channel getChannelOf(KakaoTVPlayerView view) {
        return view.getChannel();
    }

    private ClipLinkResult getClipLinkResult() {
        return (currentVideo != null && currentVideo instanceof ClipLinkResult) ? (ClipLinkResult) currentVideo : null;
    }

    private LiveLinkResult getLiveLinkResult() {
        return (isLiveContent()) ? (LiveLinkResult) currentVideo : null;
    }

    public final boolean hasLiveLinkImpression() {
        return getLiveLinkResult() != null && getLiveLinkResult().getImpressionData() != null && getLiveLinkResult().getImpressionData().getLiveLink() != null;
    }

    /**
     * Replaces overlays with an alert whose confirm button opens the live app and whose cancel
     * removes the alert.
     */
    public static void showChattingAlert(final KakaoTVPlayerView view, String message) {
        view.additionalContainer.removeAllViews();
        view.overlayLayout = null;
        KakaoTVAlertLayout alertLayout = new KakaoTVAlertLayout(view.getContext(), view.playerSettings, view.screenMode, message);
        view.overlayLayout = alertLayout;
        alertLayout.setOkButton(AndroidUtils.getString(view.getContext(), R.string.kakaotv_live_link_to_app));
        ((KakaoTVAlertLayout) view.overlayLayout).setCancelButton(AndroidUtils.getString(view.getContext(), R.string.kakaotv_cancel));
        ((KakaoTVAlertLayout) view.overlayLayout).setOnKakaoTVLiveHDSelectLayoutListener(new KakaoTVAlertLayout.OnKakaoTVLiveHDSelectLayoutListener() {
            @Override
            public void onOkSelected() {
                view.additionalContainer.removeAllViews();
                view.overlayLayout = null;
                launchLiveApp(view);
            }

            @Override
            public void onCloseLayout() {
                view.additionalContainer.removeAllViews();
                view.overlayLayout = null;
            }
        });
        view.additionalContainer.addView(view.overlayLayout);
    }

    /**
     * Needs a plus-friend uuid and a listener; only when the listener declines is the home opened
     * through the fixed messenger package, or its store page when that app is missing.
     */
    public static void sendPlusFriendHome(KakaoTVPlayerView view) {
        view.sendLoggingAction2("click_talkplus_home", null);
        String uuid = view.getChannel().getPlusFriendProfile().getUuid();
        if (uuid != null) {
            Uri uri = Uri.parse("kakaoplus://plusfriend/home/".concat(uuid));
            if (uri != null) {
                KakaoTVDebugUtils.showDebugToast(view.getContext(), uri.toString());
                SimplePlayerListener playerListener = view.playerListener;
                if (playerListener != null && !playerListener.goPlusFriendHome(uri)) {
                    String packageName = "com.kakao.talk";
                    if (IntentUtil.isInstalledApp(view.getContext(), packageName)) {
                        Intent intent = new Intent().setPackage(packageName);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        view.getContext().startActivity(intent);
                    } else {
                        IntentUtil.startGooglePlay(view.getContext(), packageName);
                    }
                }
            }
        }
    }

    /**
     * Any exception, such as missing plus-friend data, is swallowed; the alert appears when there
     * is no listener or it declines.
     */
    public static void addPlusFriend(KakaoTVPlayerView view) {
        try {
            long plusfriendId = view.getChannel().getPlusFriendProfile().getId();
            String kakaoPlusProfileUUID = view.getChannel().getPlusFriendProfile().getUuid();
            SimplePlayerListener playerListener = view.playerListener;
            if (playerListener == null || !playerListener.addPlusFriend(plusfriendId, kakaoPlusProfileUUID)) {
                view.showPlusFriendAlert();
            }
        } catch (Exception error) {
        }
    }

    /**
     * Confirming removes the alert, requests the friend add and logs the click; cancel only
     * removes the alert.
     */
    public final void showPlusFriendAlert() {
        additionalContainer.removeAllViews();
        overlayLayout = null;
        KakaoTVAlertLayout alertLayout = new KakaoTVAlertLayout(getContext(), playerSettings, screenMode, getContext().getString(R.string.kakaotv_alert_plus_friend_notice_message, getChannel().getPlusFriendProfile().getName()));
        overlayLayout = alertLayout;
        alertLayout.setOkButton(AndroidUtils.getString(getContext(), R.string.kakaotv_ok));
        ((KakaoTVAlertLayout) overlayLayout).setCancelButton(AndroidUtils.getString(getContext(), R.string.kakaotv_cancel));
        ((KakaoTVAlertLayout) overlayLayout).setOnKakaoTVLiveHDSelectLayoutListener(new KakaoTVAlertLayout.OnKakaoTVLiveHDSelectLayoutListener() {
            @Override
            public void onOkSelected() {
                additionalContainer.removeAllViews();
                overlayLayout = null;
                addPlusFriendChannel(KakaoTVPlayerView.this);
                sendLoggingAction2("click_talkplus_add", null);
            }

            @Override
            public void onCloseLayout() {
                additionalContainer.removeAllViews();
                overlayLayout = null;
            }
        });
        additionalContainer.addView(overlayLayout);
    }

    /**
     * On success the channel is marked as friend in the full player or in this view, unless the
     * link data is missing; failures are ignored.
     */
    public static void addPlusFriendChannel(final KakaoTVPlayerView view) {
        view.klimtProvider.postAddPlusFriendChannels(view.getContext(), view.getChannel().getId(), view.authToken, new Action1<Response>() {
            @Override
            public void call(Response response) {
                if (view.isClipContent() ? !view.hasClipLinkImpression() : view.isLiveContent() && !view.hasLiveLinkImpression()) {
                    return;
                }

                if (FullPlayerManager.isShowFullPlayer()) {
                    FullPlayerManager.addFriendChannel();
                } else {
                    view.addFriendChannelInfoUpdate();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
            }
        });
    }

    /**
     * Returns an empty string when no uuid was saved yet.
     */
    public final String getSavedUuid() {
        return new KakaoTVSharedPreference(getContext(), "KAKAO_TV").getString("KAKAO_TV_UUID", "");
    }

    /**
     * With accessibility enabled the controller is shown again so focus has a target.
     */
    public final void dismissShareLayout() {
        if (shareLayout != null) {
            shareLayout.dismissTalkInstallAlertDialog();
            additionalContainer.removeView(shareLayout);
            shareLayout = null;
            if (AccessibilityUtils.checkAccessibilityEnabled(getContext())) {
                showControllerView();
            }
        }
    }

    /**
     * Requests fresh live stats and builds metadata; every other path, including a failed request
     * or a cleared video, calls back with null.
     */
    public void getLiveMetaData(final Action1<LiveMetaData> callback) {
        if (!TextUtils.isEmpty(getLiveLinkId()) && isLiveContent()) {
            klimtProvider.loadLiveStat(getContext(), getLiveLinkId(), requestTag.toString(), authToken, new Action1<LiveStat>() {
                @Override
                public void call(LiveStat liveStat) {
                    if (currentVideo != null) {
                        callback.call(LiveMetaData.builder()
                                .title(liveStat.getDisplayTitle())
                                .channelImage(getChannel().getChannelSkinData().getProfileImageUrl())
                                .channelName(getChannel().getName())
                                .ccuCount(liveStat.getCcuCount())
                                .channelId(getChannel().getId())
                                .build());
                    } else {
                        callback.call(null);
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    callback.call(null);
                }
            });
        } else {
            callback.call(null);
        }
    }

    public void getClipMetaData(final Action1<ClipMetaData> callback) {
        if (getClipLinkResult() == null || !isClipContent()) {
            callback.call(null);
        } else {
            callback.call(getClipLinkResult().toClipMetaData());
        }
    }

    /**
     * Sends a click log tagged with the current clip or live link id and tid; content without link
     * data sends nothing.
     */
    public final void sendLoggingAction2(String clickType, String clickArg) {
        if (loggingProvider == null) {
            return;
        }

        if (isClipContent()) {
            if (getClipLinkResult() != null && hasClipLinkImpression()) {
                int clipLinkId = getClipLinkResult().getImpressionData().getClipLink().getId();
                String tid = getClipLinkResult().getImpressionData().getTid();
                loggingProvider.vodLoggingAction(clickType, clipLinkId, tid, clickArg, requestTag.toString());
            }
        } else if (isLiveContent()) {
            if (getLiveLinkResult() != null && hasLiveLinkImpression()) {
                int liveLinkId = getLiveLinkResult().getImpressionData().getLiveLink().getId();
                String tid = getLiveLinkResult().getImpressionData().getTid();
                loggingProvider.liveLoggingAction(clickType, liveLinkId, tid, clickArg, requestTag.toString());
            }
        }
    }

    /**
     * Checks only the first profile: taller than wide means portrait, for example 720x1280 gives
     * true, while square, empty or null lists give false.
     */
    public static boolean isPortraitProfiles(List<LiveProfile> liveProfileList) {
        if (liveProfileList != null && liveProfileList.size() > 0) {
            long profileWidth = liveProfileList.get(0).getWidth();
            long profileHight = liveProfileList.get(0).getHeight();
            if (profileHight > profileWidth) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intro replaces all overlays and calls back when the user starts the video.
     */
    public final void showAdultIntro(KakaoTVAdultIntroLayout.OnKakaoTVAdultIntroLayoutListener startListener) {
        additionalContainer.removeAllViews();
        overlayLayout = null;

        overlayLayout = new KakaoTVAdultIntroLayout(getContext(), playerSettings, screenMode, startListener);
        additionalContainer.addView(overlayLayout);
    }

    /**
     * Integer 16:9 height of the current width, for example width 1000 gives 1000 / 16 * 9 = 558.
     */
    public int getHeightForRatio() {
        return this.getWidth() / 16 * 9;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    /**
     * Restarts the playback flow only when nothing is playing or loading and a video is loaded.
     */
    public void startFullPlayer() {
        requestAudioFocus();

        if (!isPlaying() && !isLoading() && currentVideo != null) {
            if (isClipContent()) {
                startClipPlayback(getClipLinkResult(), LOAD_AFTER_PLAY);
            } else if (isLiveContent()) {
                startLivePlayback(getLiveLinkResult());
            }
        }
    }

    /**
     * Does not play by itself: after the mobile-data check it calls the listener's onStart if
     * still attached, or shows the cover when the user cancels.
     */
    public void startFromCover(final OnStartListener listener) {
        if (!isPlaying() && !isLoading() && currentVideo != null) {
            this.startListener = listener;

            checkMobileDataThen(new OnLoadVideoMobileCheckListener() {
                @Override
                public void onLoadVideo() {
                    if (isReadyToPlay()) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                }

                @Override
                public void cancel() {
                    if (isReadyToPlay()) {
                        showCover();
                    }
                }
            });
        }
    }

    /**
     * Requests the location for the new profile, then keeps the current position through
     * releasePlayer(true) so the reloaded content resumes where it was.
     */
    public void changeClipLinkProfile(KakaoTVEnums.VideoProfile profile) {
        requestedProfile = profile;

        if (hasClipLinkImpression()) {
            if ((getClipLinkResult() != null && getClipLinkResult().getImpressionData() != null)) {

                final ClipImpressionData impressionData = getClipLinkResult().getImpressionData();
                klimtProvider.loadClipVideoLocation(getContext(), String.valueOf(impressionData.getClipLink().getId()), requestedProfile, appId, impressionData.getTid(), requestTag.toString(), authToken, new Action1<VideoLocation>() {
                    @Override
                    public void call(VideoLocation videoLocation) {
                        if (pvtTracker != null) {
                            pvtTracker.profileChange(requestedProfile);
                        }

                        getClipLinkResult().getClipRawData().setVideoLocation(videoLocation);

                        releasePlayer(true);
                        loadContentsUrl(LOAD_AFTER_PLAY);
                    }
                }, new Action1<Exception>() {
                    @Override
                    public void call(Exception error) {
                        showGenericError();
                    }
                });
            } else {
                showGenericError();
            }
        }
    }

    /**
     * Updates the channel display first, then posts the friend add to the server without
     * callbacks.
     */
    @Override
    public void addPlusFriendSuccess() {
        if (isClipContent() ? !hasClipLinkImpression() : isLiveContent() && !hasLiveLinkImpression()) {
            return;
        }

        if (FullPlayerManager.isShowFullPlayer()) {
            FullPlayerManager.addFriendChannel();
        } else {
            addFriendChannelInfoUpdate();
        }

        klimtProvider.postAddPlusFriendChannels(getContext(), getChannel().getId(), authToken, null, null);
    }

    @Override
    public void addPlusFriendFailed() {
        KakaoTVDebugUtils.showDebugToast(getContext(), "플친추가 실패 callback");
    }

    public void addFriendChannelInfoUpdate() {
        getChannel().setFriendChannel(true);
        if (controller != null && getChannel() != null) {
            controller.bindChannelInfo(getChannel());
        }
    }

    public void onAdInteraction() {
        if (adListener != null) {
            adListener.onAdInteraction();
        }
    }

    public boolean isPause() {
        return !isPlaying();
    }

    public void onClickMiniPlayer() {
        if (playerListener != null) {
            playerListener.onClickMiniPlayer();
        }
    }

    /**
     * The mobile-data alert appears only when enabled, on a mobile network and before the user
     * saved consent; continuing loads the video, closing cancels for feed players or when nothing
     * handled the close.
     */
    public final void checkMobileDataThen(final OnLoadVideoMobileCheckListener loadVideoMobileCheckListener) {
        if (use3G4GAlert && NetworkUtil.is3G4G(getContext())) {

            KakaoTVSharedPreference pref = new KakaoTVSharedPreference(getContext(), "KAKAO_TV");

            PlayerLog.d("mobile_data_use : " + pref.getBoolean("KAKAO_TV_MOBILE_DATA_USE", false));
            if (!pref.getBoolean("KAKAO_TV_MOBILE_DATA_USE", false)) {

                if (coverView != null) {
                    additionalContainer.removeView(coverView);
                    coverView = null;
                }
                additionalContainer.removeAllViews();
                overlayLayout = null;

                overlayLayout = new KakaoTVMobileAlertLayout(KakaoTVPlayerView.this.getContext(), playerSettings, screenMode, new KakaoTVMobileAlertLayout.OnKakaoTVMobileAlertLayoutListener() {
                    @Override
                    public void onCloseMobileAlert() {
                        additionalContainer.removeAllViews();
                        overlayLayout = null;
                        loadVideoMobileCheckListener.onLoadVideo();
                    }

                    @Override
                    public void onClickCloseBtn() {
                        additionalContainer.removeAllViews();
                        overlayLayout = null;

                        if (isFeedPlayer()) {
                            loadVideoMobileCheckListener.cancel();
                        } else {
                            if (!close()) {
                                loadVideoMobileCheckListener.cancel();
                            }
                        }
                    }

                    @Override
                    public void onClickMiniBtn() {
                        KakaoTVPlayerView.this.close();
                    }
                });
                additionalContainer.addView(overlayLayout);
            } else {
                loadVideoMobileCheckListener.onLoadVideo();
            }

        } else {
            loadVideoMobileCheckListener.onLoadVideo();
        }
    }

    /**
     * Records the pause and releases or keeps position by content type and state: non-feed ads and
     * non-feed clips that were prepared, playing or paused keep their position, the others release
     * fully; error and completed states are left as they are.
     */
    public void onActivityPause() {
        PlayerLog.i("onActivityPause");
        lifecycleState = 2;

        if (adPlaying) {
            if (monetAdCallback != null) {
                monetAdCallback.pauseCallback();
            }

            if (isFeedPlayer()) {
                adPlaying = false;
                release();
            } else {
                PlayerLog.i("ad current position : " + seekPosition + " //// duration : " + playerManager.getDuration());
                releasePlayer(true);
            }
        } else if (isClipContent()) {
            if (isFeedPlayer()) {
                int state = getPlayerState();
                if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                    release();
                }
            } else {
                int state = getPlayerState();
                if (state == STATE_IDLE || state == STATE_PREPARING) {
                    release();
                } else if (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                    releasePlayer(true);
                }
            }
        } else if (isLiveContent()) {
            int state = getPlayerState();
            if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                release();
            }
        }
    }

    public void onActivityResume() {
        onActivityResume(LOAD_AFTER_SEEK);
    }

    /**
     * Runs only after a pause or destroy. Ads reload their URL or show the cover, errors confirm
     * certification or reload the link, and clips or lives resume according to loadAfterState,
     * which defaults to LOAD_AFTER_SEEK.
     */
    public void onActivityResume(@LoadAfterState int loadAfterState) {
        PlayerLog.i("onActivityResume");
        if (lifecycleState != 1) {
            lifecycleState = 1;
            if (adPlaying) {
                if (isFeedPlayer()) {
                    release();
                    showCover();
                } else {
                    if (TextUtils.isEmpty(mediaUrl)) {
                        release();
                        showCover();
                    } else {
                        loadAdUrl(loadAfterState, mediaUrl);
                    }
                }
            } else if (isClipContent()) {
                if (isFeedPlayer()) {
                    int state = getPlayerState();
                    if (state == STATE_ERROR) {
                        if (errorView instanceof KakaoTVErrorViewAdditionalInfo) {
                            ((KakaoTVErrorViewAdditionalInfo) errorView).confirmCertification();
                        } else {
                            release();
                            retryLoad(LOAD_AFTER_NONE);
                        }
                    } else if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                        release();
                        showCover();
                    }
                } else {
                    int state = getPlayerState();
                    if (state == STATE_ERROR) {
                        if (errorView instanceof KakaoTVErrorViewAdditionalInfo) {
                            ((KakaoTVErrorViewAdditionalInfo) errorView).confirmCertification();
                        } else {
                            release();
                            retryLoad(LOAD_AFTER_NONE);
                        }
                    } else if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                        coverImageView.setVisibility(VISIBLE);
                        // A clip without a saved position returns to the cover unless asked to
                        // play; with one, for example 30000 ms and LOAD_AFTER_SEEK, it reloads,
                        // seeks and stays paused.
                        if (seekPosition == 0 && loadAfterState != LOAD_AFTER_SEEK_AND_PLAY && loadAfterState != LOAD_AFTER_PLAY) {
                            release();
                            showCover();
                        } else {
                            loadContentsUrl(loadAfterState);
                        }
                    }
                }
            } else if (isLiveContent()) {
                int state = getPlayerState();
                if (state == STATE_ERROR) {
                    if (errorView instanceof KakaoTVErrorViewAdditionalInfo) {
                        ((KakaoTVErrorViewAdditionalInfo) errorView).confirmCertification();
                    } else {
                        release();
                        retryLoad(LOAD_AFTER_NONE);
                    }
                } else if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED) {
                    // live playback never resumes from a position, the live link is loaded again
                    if (getLiveLinkResult() == null || !hasLiveLinkImpression()) {
                        showGenericError();
                        return;
                    }

                    try {
                        loadLiveLinkId(String.valueOf(getLiveLinkResult().getImpressionData().getLiveLink().getId()), section, urlReferrer, loadAfterState == LOAD_AFTER_SEEK_AND_PLAY || loadAfterState == LOAD_AFTER_PLAY);
                    } catch (Exception error) {
                        showGenericError();
                    }
                }
            }
        }
    }

    /**
     * State 3 stops later loads; pending requests are cancelled by tag and both controllers reset
     * before the ad resources are destroyed.
     */
    public void onActivityDestroy() {
        PlayerLog.i("onActivityDestroy");
        lifecycleState = 3;

        release();

        PlayerLog.i("RequestTag : cancelRequest : " + requestTag.toString());
        RequestQueue.cancelRequest(requestTag.toString());
        if (controller != null) {
            controller.resetController();
        }

        if (monetAdController != null) {
            monetAdController.resetController();
        }

        if (monetAdController != null) {
            monetAdController.destroyMonetAd();
        }
    }
}
