/*
 * Abstract base for a player controller overlay. It inflates a subclass layout, applies the
 * initial screen mode, and slides a top and a bottom control bar in and out by translating them by
 * the controller-height dimension, using 300 ms animations. Playback data comes only through
 * OnKakaoTVPlayerControllerListener. A main-looper MessageHandler polls that listener once per
 * second to refresh progress while the view is visible and playback is active, and it also runs an
 * auto-hide five seconds after the bars are shown. controllerVisibleState records whether the bars
 * were last shown or hidden, and toggle(), showControllerView() and hideControllerView() read or
 * update it. Auto-hide and toggling do nothing while accessibility is enabled.
 */
package com.kakao.tv.player.view.controller.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.models.klimt.BaseVideo;
import com.kakao.tv.player.models.klimt.ClipLinkResult;
import com.kakao.tv.player.models.klimt.LiveLinkResult;
import com.kakao.tv.player.models.livelink.LiveStat;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.view.player.PlayerSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseKakaoTVController extends LinearLayout implements OnScreenSizeListener {

    /**
     * Source-retention marker for the visibility state int. It lists no allowed values, so nothing
     * is checked at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ControllerVisibleState {
    }

    /**
     * Same kind of marker for controllerSizeState. In this class only the value 3 has a meaning,
     * through isFullSizeState().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ControllerSizeState {
    }

    /**
     * Values of controllerVisibleState: NEXT_VISIBLE after the bars were shown and NEXT_INVISIBLE
     * after they were hidden. toggle() performs the opposite action.
     */
    private static final int NEXT_VISIBLE = 1;
    private static final int NEXT_INVISIBLE = 2;
    public static final int MAX_PROGRESS_VALUE = 100;

    /**
     * Bound to the main looper, so hide and progress messages run on the UI thread. As an inner
     * class it keeps a reference to this controller while messages are queued.
     */
    public final MessageHandler messageHandler = new MessageHandler(Looper.getMainLooper());

    /**
     * Callback through which the controller reads playback state and forwards user actions. The
     * handler calls isPlaybackState, getCurrentPosition and getDuration. showControllerView calls
     * isControllerViewState to decide whether the bars may appear at all.
     */
    public interface OnKakaoTVPlayerControllerListener {
        void pause();

        void start();

        boolean isControllerViewState();

        void seekTo(int position);

        int getDuration();

        boolean isPlaying();

        int getCurrentPosition();

        boolean isPlaybackState();

        boolean isLoading();

        void onCloseButtonClick();

        void changeScreenSize(boolean toFullSize);

        void onShowSetting();

        String getAuthToken();

        String getAppId();

        void updateLiveStatInfo(LiveStat liveStat);

        BaseVideo getVideoData();

        void onClickLinkUrl(String linkUrl);
    }

    public OnKakaoTVPlayerControllerListener listener;

    /**
     * Starts at 1, but the constructor always overwrites it from playerSettings.
     */
    public int closeButtonType = 1;
    public final boolean closeButtonHidden;

    /**
     * Defaults to 2, and isFullSizeState() treats only 3 as full size. Within this class it
     * changes only through setControllerSizeState(), not through the screen-mode methods.
     */
    @ControllerSizeState
    public int controllerSizeState = 2;

    /**
     * Starts as NEXT_VISIBLE, so the first toggle() hides the bars.
     */
    @ControllerVisibleState
    public int controllerVisibleState = NEXT_VISIBLE;

    public final PlayerSettings playerSettings;

    /**
     * The settings fields are assigned before the layout is inflated and initViews() runs, so a
     * subclass initViews() can read closeButtonType, closeButtonHidden and playerSettings;
     * playerSettings must be non-null. These abstract hooks run from the superclass constructor,
     * so subclass instance field initializers have not run yet. Those initializers would later
     * overwrite anything initViews() stores in such fields.
     */
    public BaseKakaoTVController(Context context, KakaoTVEnums.ScreenMode screenMode, OnKakaoTVPlayerControllerListener listener, PlayerSettings playerSettings) {
        super(context);
        this.listener = listener;

        this.closeButtonType = playerSettings.getCloseButtonType();
        this.closeButtonHidden = playerSettings.isHideCloseButton();
        this.playerSettings = playerSettings;

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into this LinearLayout with attachToRoot true, before initViews() looks up the
        // inflated children.
        inflater.inflate(getLayoutResource(), this, true);

        initViews();

        // A screen mode other than MINI, NORMAL or FULL applies no mode method at all. A null
        // screenMode throws NullPointerException here.
        if (screenMode.equals(KakaoTVEnums.ScreenMode.MINI)) {
            minimalize();
        } else if (screenMode.equals(KakaoTVEnums.ScreenMode.NORMAL)) {
            normalize();
        } else if (screenMode.equals(KakaoTVEnums.ScreenMode.FULL)) {
            fullScreen();
        }
    }

    public abstract int getLayoutResource();

    public abstract void initViews();

    @Override
    public abstract void fullScreen();

    @Override
    public abstract void normalize();

    @Override
    public abstract void minimalize();

    public abstract View getTopControllerView();

    public abstract View getBottomControllerView();

    public abstract void showFullScreenButton();

    public abstract void hideFullScreenButton();

    public abstract void hideCloseButton();

    public abstract void bindTitle(String title);

    public abstract void bindChannelInfo(Channel channel);

    @Override
    public abstract String getContentDescription();

    public abstract void onStart();

    public abstract void onPause();

    public abstract void updateProgress(int currentPosition, int duration);

    public abstract void updateBufferingPercent(int percent);

    public abstract void showToast(String message);

    public abstract void setMuteIconVisibility(boolean visible, boolean needAnimation, OnMuteIconCallback muteIconCallback);

    /**
     * 영상 링크
     * <p>
     * 영상 직링크의 형태는 다음과 같다.
     * VOD - /v/{clipLinkId}
     * 라이브 - /l/{liveLinkId}
     *
     * @return string Url
     */
    public static String buildVideoUrl(BaseVideo baseVideo) {
        // Stays null for a null video, or for a BaseVideo that is neither a ClipLinkResult nor a
        // LiveLinkResult, so callers must handle a null result.
        String videoLink = null;
        if (baseVideo != null) {
            if (baseVideo instanceof ClipLinkResult) {
                // The clip link id from the impression data fills the {clipLinkId} path variable
                // on the web host. The impression data and its clip link must be non-null, or this
                // throws.
                videoLink = new UrlBuilder.Builder()
                        .host(KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB)
                        .path("/v/{clipLinkId}")
                        .pathVariable("clipLinkId", ((ClipLinkResult) baseVideo).getImpressionData().getClipLink().getId())
                        .build().toUriString();
            } else if (baseVideo instanceof LiveLinkResult) {
                videoLink = new UrlBuilder.Builder()
                        .host(KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB)
                        .path("/l/{liveLinkId}")
                        .pathVariable("liveLinkId", ((LiveLinkResult) baseVideo).getImpressionData().getLiveLink().getId())
                        .build().toUriString();
            }
        }
        return videoLink;
    }

    /**
     * Cancelling first means each call restarts the 5000 ms countdown instead of queuing a second
     * hide. With accessibility enabled nothing is scheduled, so the bars stay up until they are
     * hidden explicitly.
     */
    public final void scheduleHideController() {
        if (!AccessibilityUtils.checkAccessibilityEnabled(getContext())) {
            cancelHideController();
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MessageHandler.MSG_HIDE), MessageHandler.SHOW_CONTROLLER_DELAY);
        }
    }

    public final void cancelHideController() {
        messageHandler.removeMessages(MessageHandler.MSG_HIDE);
    }

    public int getControllerSizeState() {
        return controllerSizeState;
    }

    public boolean isFullSizeState() {
        return controllerSizeState == 3;
    }

    public void removeHideController() {
        cancelHideController();
    }

    /**
     * Drops both pending hide and progress messages, without moving the bars or changing
     * controllerVisibleState.
     */
    public void resetController() {
        messageHandler.removeMessages(MessageHandler.MSG_HIDE);
        messageHandler.removeMessages(MessageHandler.MSG_PROGRESS);
    }

    public void setControllerSizeState(int controllerSizeState) {
        this.controllerSizeState = controllerSizeState;
    }

    public void setOnKakaoTVPlayerControllerListener(OnKakaoTVPlayerControllerListener listener) {
        this.listener = listener;
    }

    public void showControllerView() {
        showControllerView(true);
    }

    /**
     * The flag means "schedule the auto-hide", not "hide now". A null listener throws
     * NullPointerException, after any pending hide has been cancelled.
     */
    public void showControllerView(boolean hide) {
        cancelHideController();

        if (listener == null) {
            throw new NullPointerException("OnKakaoTVPlayerControllerListener is must be not null!!");
        }

        // When the listener reports that the controller should not be shown, the bars are snapped
        // hidden instead and the state becomes NEXT_INVISIBLE.
        if (listener.isControllerViewState()) {
            View controllerView = getTopControllerView();
            // ViewCompat.getY includes translation, so a top bar resting at y 0 counts as shown
            // and is not animated again. A null top view counts as not shown, so the bottom bar is
            // still handled.
            final boolean topAlreadyShown = controllerView != null && ViewCompat.getY(controllerView) == 0;
            if (controllerView != null && !topAlreadyShown) {
                controllerView.clearAnimation();
                ViewCompat.animate(controllerView).translationY(0).setDuration(300L).start();
            }

            // the bottom view is left as it is when the top view is already shown
            if (!topAlreadyShown) {
                controllerView = getBottomControllerView();
                if (controllerView != null && ViewCompat.getY(controllerView) != 0) {
                    controllerView.clearAnimation();
                    ViewCompat.animate(controllerView).translationY(0).setDuration(300L).start();
                }
            }

            // Removing first keeps a single progress loop. The zero delay refreshes progress right
            // away, and the handler then repeats every second while playback continues.
            messageHandler.removeMessages(MessageHandler.MSG_PROGRESS);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MessageHandler.MSG_PROGRESS), 0);

            if (hide) {
                scheduleHideController();
            }

            controllerVisibleState = NEXT_VISIBLE;
        } else {
            hideControllerviewImmidiately();
            controllerVisibleState = NEXT_INVISIBLE;
        }
    }

    public boolean isControllerVisibility() {
        return controllerVisibleState == NEXT_VISIBLE;
    }

    /** True while the top view is between its shown and hidden offsets. */
    public boolean isAnimatedNow() {
        View controllerView = getTopControllerView();
        if (controllerView == null) {
            return false;
        }
        float y = controllerView.getTranslationY();
        // Example: with a controller height of 120 px, a translation of -60 counts as animating,
        // while 0 and -120 do not.
        return y != 0 && y != -getResources().getDimensionPixelSize(R.dimen.ktv_controller_control_height);
    }

    /**
     * Stops progress polling and any pending auto-hide, then slides the top bar up and the bottom
     * bar down by the controller height over 300 ms. With a 120 px height, the top goes to
     * translationY -120 and the bottom to +120.
     */
    public void hideControllerView() {
        messageHandler.removeMessages(MessageHandler.MSG_PROGRESS);

        cancelHideController();

        View controllerView = getTopControllerView();
        final int controllerHeight = getResources().getDimensionPixelSize(R.dimen.ktv_controller_control_height);

        if (controllerView != null) {
            // If the top bar already sits at minus the height, the method marks the state hidden
            // and returns early without touching the bottom bar. A null top view falls through to
            // the bottom bar.
            if (ViewCompat.getY(controllerView) != -controllerHeight) {
                controllerView.clearAnimation();
                ViewCompat.animate(controllerView).translationY(-controllerHeight).setDuration(300L).start();
            } else {
                controllerVisibleState = NEXT_INVISIBLE;
                return;
            }
        }

        controllerView = getBottomControllerView();
        if (controllerView != null && ViewCompat.getY(controllerView) != controllerHeight) {
            controllerView.clearAnimation();
            ViewCompat.animate(controllerView).translationY(controllerHeight).setDuration(300L).start();
        }

        controllerVisibleState = NEXT_INVISIBLE;
    }

    /**
     * Reaches the same end positions as hideControllerView(), but sets them directly with no
     * animation. showControllerView() uses it when the listener refuses to show the controller.
     */
    public void hideControllerviewImmidiately() {
        messageHandler.removeMessages(MessageHandler.MSG_PROGRESS);

        cancelHideController();

        controllerVisibleState = NEXT_INVISIBLE;

        View topControllerView = getTopControllerView();
        View bottomControllerView = getBottomControllerView();
        final int controllerHeight = getResources().getDimensionPixelSize(R.dimen.ktv_controller_control_height);

        if (topControllerView != null) {
            ViewCompat.setTranslationY(topControllerView, -controllerHeight);
        }

        if (bottomControllerView != null) {
            ViewCompat.setTranslationY(bottomControllerView, controllerHeight);
        }
    }

    /**
     * Does nothing while accessibility is enabled. Otherwise it hides when the last action showed
     * the bars, and shows them with auto-hide scheduled when the last action hid them.
     */
    public void toggle() {
        if (!AccessibilityUtils.checkAccessibilityEnabled(getContext())) {
            if (controllerVisibleState == NEXT_VISIBLE) {
                hideControllerView();
            } else {
                showControllerView();
            }
        }
    }

    /**
     * Runs two timers. MSG_HIDE fires once after SHOW_CONTROLLER_DELAY, and MSG_PROGRESS
     * reschedules itself every PROGRESS_SCHEDULE_DELAY ms.
     */
    public class MessageHandler extends Handler {

        private static final int MSG_HIDE = 1;
        private static final int MSG_PROGRESS = 3;
        private static final int PROGRESS_SCHEDULE_DELAY = 1000;
        private static final int SHOW_CONTROLLER_DELAY = 5000;

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE:
                    hideControllerView();
                    break;
                case MSG_PROGRESS:
                    // The progress loop ends without rescheduling as soon as this view is not
                    // VISIBLE, the listener is null, or playback is not active. A later
                    // showControllerView() starts it again.
                    if (getVisibility() == VISIBLE) {
                        if (listener != null && listener.isPlaybackState()) {
                            updateProgress(listener.getCurrentPosition(), listener.getDuration());

                            messageHandler.removeMessages(MSG_PROGRESS);
                            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_PROGRESS), PROGRESS_SCHEDULE_DELAY);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
