/*
 * Runs the player's controller overlay: it looks up the layout's buttons, seek bar, text views and
 * plus-friend panel, and turns clicks and drags into calls on the player listener held by the base
 * class. Playback state comes in through onStart, onPause, updateProgress and
 * updateBufferingPercent. Screen-size changes come in through fullScreen, normalize and
 * minimalize, each of which sets a size state and the full-screen button's selected flag. A seek
 * drag is tracked by isTrackingTouch, seekPosition and hasSeekPosition: the drag start clears
 * them, progress changes compute a position, and the drag end commits it with seekTo. Every other
 * method reads views that initViews assigns, so initViews must have run first.
 */
package com.kakao.tv.player.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.utils.TimeUtil;
import com.kakao.tv.player.utils.animation.AnimationUtil;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.KakaoTVSeekBar;
import com.kakao.tv.player.widget.PlayerPlusFriendLayout;

/**
 * Only the four-argument constructor exists, so this view cannot be inflated from XML; the
 * annotation silences the lint check that expects the standard view constructors.
 */
@SuppressLint("ViewConstructor")
public class KakaoTVNormalController extends BaseKakaoTVController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView playPauseImage;
    public ImageView fullScreenImage;
    public ImageView moreImage;
    public ImageView closeImage;
    public ImageView plusFriendImage;
    public RelativeLayout controllerContainer;

    public PlayerPlusFriendLayout plusFriendLayout;
    public LinearLayout toastLayout;

    public TextView currentTimeText;
    public TextView playDurationText;
    public TextView seekTimeText;
    public TextView wasLiveInfoText;
    public KakaoTVSeekBar seekBar;

    //하단 controller 부분 레이아웃
    public View bottomControllerLayout;
    //상단 controller 부분 레이아웃
    public View topControllerInfoView;
    //seek bar 레이아웃
    public LinearLayout seekBarLayout;

    public TextView infoText;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, updateProgress
     * leaves the seek bar and time texts alone so playback ticks do not overwrite the drag.
     */
    public boolean isTrackingTouch;
    /**
     * Target of the current drag, in the same unit as listener.getDuration(); written only by
     * onProgressChanged.
     */
    public int seekPosition;
    /**
     * Set only when onProgressChanged computed a position during this drag; without it,
     * onStopTrackingTouch would seek to a stale position from an earlier drag.
     */
    private boolean hasSeekPosition;

    /**
     * Stays null until bindChannelInfo runs, which is why the plus-friend click branch checks it.
     */
    public Channel channel;

    public KakaoTVNormalController(Context viewContext, KakaoTVEnums.ScreenMode screenMode, OnKakaoTVPlayerControllerListener listener,
                                   PlayerSettings settingData) {
        super(viewContext, screenMode, listener, settingData);
    }

    @Override public int getLayoutResource() {
        return R.layout.layout_player_controller;
    }

    @Override public View getTopControllerView() {
        return topControllerInfoView;
    }

    @Override public View getBottomControllerView() {
        return bottomControllerLayout;
    }

    @Override public final void initViews() {
        controllerContainer = (RelativeLayout) findViewById(R.id.layout_controller_container);
        playPauseImage = (ImageView) findViewById(R.id.image_play_pause);
        playPauseImage.setOnClickListener(this);

        fullScreenImage = (ImageView) findViewById(R.id.image_full);
        fullScreenImage.setOnClickListener(this);

        moreImage = (ImageView) findViewById(R.id.image_more);
        moreImage.setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        // closeButtonHidden comes from the base class; fullScreen and normalize apply the same
        // check again when they show the button.
        if (closeButtonHidden) {
            closeImage.setVisibility(GONE);
        }

        plusFriendImage = (ImageView) findViewById(R.id.image_plus_friend);
        // The plus-friend icon starts hidden; bindChannelInfo shows it once a channel with a plus
        // friend and an auth token is present.
        plusFriendImage.setVisibility(View.GONE);
        plusFriendImage.setOnClickListener(this);

        topControllerInfoView = findViewById(R.id.layout_controller_info);

        bottomControllerLayout = findViewById(R.id.layout_controller);

        currentTimeText = (TextView) findViewById(R.id.text_current_time);
        playDurationText = (TextView) findViewById(R.id.text_play_duration);

        infoText = (TextView) findViewById(R.id.text_info);
        infoText.setOnClickListener(this);

        seekBar = (KakaoTVSeekBar) findViewById(R.id.kakaotv_controller_seek_bar);
        // A maximum of 100 makes progress a percentage; updateProgress and onProgressChanged both
        // convert with the same factor of 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);

        seekTimeText = (TextView) findViewById(R.id.text_seek_time);
        seekTimeText.setVisibility(View.GONE);
        seekBarLayout = (LinearLayout) findViewById(R.id.layout_seek_bar);

        wasLiveInfoText = (TextView) findViewById(R.id.text_was_live_info);
        wasLiveInfoText.setVisibility(GONE);

        toastLayout = (LinearLayout) findViewById(R.id.layout_toast);

        plusFriendLayout = (PlayerPlusFriendLayout) findViewById(R.id.layout_player_plusfriend);
        plusFriendLayout.setVisibility(GONE);
        // Both panel actions first hide the controller at once, which also hides this panel, then
        // forward to normalControllerListener, so setOnNormalControllerListener must have been
        // called before the panel can be used.
        plusFriendLayout.setPlusFriendAddListener(new PlayerPlusFriendLayout.PlusFriendAddListener() {
            @Override public void onClickAddPlusFriend() {
                hideControllerviewImmidiately();
                normalControllerListener.onClickAddPlusFriend();
            }

            @Override public void onClickPlusFriendHome() {
                hideControllerviewImmidiately();
                normalControllerListener.onClickPlusFriendHome();
            }
        });

        // Type 1 uses the X icon. Type 2 uses the down arrow, but only for the NORMAL player type.
        // Every other case keeps the image and description set in the layout.
        switch (closeButtonType) {
            case 1:
                closeImage.setImageResource(R.drawable.ktv_btn_x);
                closeImage.setContentDescription(getContext().getString(R.string.content_description_close));
                break;

            case 2:
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeImage.setImageResource(R.drawable.btn_down);
                    closeImage.setContentDescription(getContext().getString(R.string.content_description_down));
                }
                break;
        }

        // Each time accessibility focus arrives, the description is rebuilt from the current text
        // of the duration and current-time views, so it reads whatever updateProgress or a drag
        // last wrote there.
        seekBarLayout.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                    host.setContentDescription(getContext().getString(R.string.content_description_progress,
                            TimeUtil.stringToDescription(playDurationText.getText().toString()),
                            TimeUtil.stringToDescription(currentTimeText.getText().toString())));
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * Playing is checked first, so loading is reported only when playback is not running; any
     * other state reads as paused.
     */
    @Override public String getContentDescription() {
        String state;
        if (listener.isPlaying()) {
            state = getResources().getString(R.string.content_description_start);
        } else if (listener.isLoading()) {
            state = getResources().getString(R.string.content_description_loading);
        } else {
            state = getResources().getString(R.string.content_description_pause);
        }
        return state;
    }

    @Override public void bindChannelInfo(Channel channel) {
        this.channel = channel;
        plusFriendImage.setSelected(channel.isFriendChannel());
        // The icon appears only when the channel has a plus friend and the listener has a non-null
        // auth token; the selected state marks a channel that is already a friend.
        plusFriendImage.setVisibility(channel.hasPlusFriend() && listener.getAuthToken() != null ? View.VISIBLE : View.GONE);

        plusFriendLayout.bindData(channel, listener.getAuthToken(), listener.getAppId());
    }

    @Override public void bindTitle(String title) {
        infoText.setText(title);
    }

    @Override public void updateBufferingPercent(int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    /**
     * Intentionally empty: this controller has no mute icon to show.
     */
    @Override public void setMuteIconVisibility(boolean isVisible, boolean isEnabled,
            OnMuteIconCallback callback) {
    }

    public void bindWasLiveInfo(boolean wasLive) {
        wasLiveInfoText.setVisibility(wasLive ? VISIBLE : GONE);
    }

    /**
     * For example, curr 30000 and duration 120000 give 30000 / 120000 * 100 = 25 percent.
     */
    @Override public final void updateProgress(int curr, int duration) {
        if (!isTrackingTouch) {
            // Returning here also leaves both time texts unchanged, and it avoids a float division
            // by zero.
            if (duration == 0) {//0일 경우에는 seekbar 업데이트 하지 않고 return
                return;
            }
            seekBar.setProgress((int) ((float) curr / duration * 100f));
            currentTimeText.setText(TimeUtil.timeToString(curr));
            playDurationText.setText(TimeUtil.timeToString(duration));
        }
    }

    public final void updateFullScreenDescription() {
        if(fullScreenImage.isSelected()) {
            fullScreenImage.setContentDescription(getContext().getString(R.string.content_description_normal_screen));

        } else {
            fullScreenImage.setContentDescription(getContext().getString(R.string.content_description_full_screen));
        }
    }

    /**
     * Size state 3 marks full screen; the selected full-screen button then reads as "normal
     * screen" to accessibility.
     */
    @Override public void fullScreen() {
        setControllerSizeState(3);
        fullScreenImage.setSelected(true);
        updateFullScreenDescription();
        if (listener == null) {
            throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
        } else {
            closeImage.setVisibility(closeButtonHidden ? GONE : VISIBLE);
            showControllerView();
            controllerContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Size state 1 hides the whole container and closes the controls and the plus-friend panel
     * without animation.
     */
    @Override public void minimalize() {
        setControllerSizeState(1);
        fullScreenImage.setSelected(false);
        updateFullScreenDescription();
        controllerContainer.setVisibility(GONE);
        hideControllerviewImmidiately();
    }

    /**
     * Size state 2. The full-screen button is made visible again here, undoing any earlier
     * hideFullScreenButton.
     */
    @Override public void normalize() {
        setControllerSizeState(2);
        fullScreenImage.setVisibility(VISIBLE);
        fullScreenImage.setSelected(false);
        updateFullScreenDescription();
        closeImage.setVisibility(closeButtonHidden ? GONE : VISIBLE);
        controllerContainer.setVisibility(VISIBLE);

        showControllerView();
    }

    /**
     * A selected button means playback is running, so its description names the pause action.
     */
    public final void updatePlayPauseDescription() {
        if (playPauseImage.isSelected()) {
            playPauseImage.setContentDescription(getContext().getString(R.string.content_description_pause));
        } else {
            playPauseImage.setContentDescription(getContext().getString(R.string.content_description_start));
        }
    }

    @Override public void onStart() {
        playPauseImage.setSelected(true);
        updatePlayPauseDescription();
        showControllerView();
    }

    @Override public void onPause() {
        playPauseImage.setSelected(false);
        updatePlayPauseDescription();
        // Only the icon changes here; the controls stay as they are and no hide is scheduled.
        removeHideController();
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_play_pause) {
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            } else {
                // Play and pause are chosen from the listener's current state, not from the icon's
                // selected flag.
                if (listener.isPlaying()) {
                    listener.pause();
                } else {
                    listener.start();
                }
            }

        } else if (id == R.id.image_full) {
            // The flag is flipped before the call, so changeScreenSize receives the new state:
            // true when switching into full screen.
            fullScreenImage.setSelected(!fullScreenImage.isSelected());
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            }
            listener.changeScreenSize(fullScreenImage.isSelected());
            showControllerView();

        } else if (id == R.id.image_more) {
            // The controls are hidden before settings open; this is skipped while the plus-friend
            // panel is visible.
            hideControllerView();
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            } else {
                listener.onShowSetting();
            }

        } else if (id == R.id.image_close) {
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            } else {
                listener.onCloseButtonClick();
            }
        } else if (id == R.id.image_plus_friend) {
            if (channel != null) {
                // The data is bound again with the current auth token and app id, because either
                // may have changed since bindChannelInfo.
                plusFriendLayout.bindData(channel, listener.getAuthToken(), listener.getAppId());
                plusFriendLayout.showPlusFriendView();
            }
        } else if (id == R.id.text_info) {
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            } else {
                listener.onClickLinkUrl(BaseKakaoTVController.buildVideoUrl(listener.getVideoData()));
            }
        }
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, and none while loading; hasSeekPosition then stays false and
        // onStopTrackingTouch skips the seek.
        if (fromUser && !listener.isLoading()) { // stop seeking while buffering
            cancelHideController();
            setVisibility(View.VISIBLE);
            // The long cast keeps the product from overflowing int on long videos: 200000 ms at 40
            // percent gives 200000 * 40 / 100 = 80000, while 30000000 * 100 would exceed the int
            // range.
            seekPosition = (int) ((long) listener.getDuration() * progress / 100);
            hasSeekPosition = true;
            currentTimeText.setText(TimeUtil.timeToString(seekPosition));
            seekTimeText.setText(TimeUtil.timeToString(seekPosition));
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        hasSeekPosition = false;
        // The floating seek label starts with the time already shown, so it is not blank before
        // the first progress change.
        seekTimeText.setText(currentTimeText.getText().toString());
        AnimationUtil.fadeInView(seekTimeText);
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;
        // The hide timer is re-armed whether or not a seek follows.
        scheduleHideController();
        AnimationUtil.fadeOutView(seekTimeText);
        // Seeks only if a position was computed during this drag and the player is still not
        // loading.
        if (listener.isLoading() || !hasSeekPosition) { // stop seeking while buffering
            return;
        }
        // Seeks to the last position computed in onProgressChanged during this drag.
        listener.seekTo(seekPosition);
    }

    @Override public void showToast(String message) {
        TextView toastText = (TextView) toastLayout.findViewById(R.id.text_toast);
        toastText.setText(message);
        // The toast text is replaced in place, so a new message overwrites the one shown.
        AnimationUtil.fadeInOutView(toastLayout);
    }

    @Override public void showControllerView() {
        super.showControllerView();
        // The icon is taken from the listener's real playing state each time the controls appear.
        playPauseImage.setSelected(listener.isPlaying());
        updatePlayPauseDescription();
    }

    @Override public void hideControllerView() {
        // Hiding is skipped entirely while the plus-friend panel is open, so the panel stays on
        // screen with the controls around it.
        if (plusFriendLayout.getVisibility() == GONE) {
            super.hideControllerView();
        }
    }

    @Override public void hideControllerviewImmidiately() {
        super.hideControllerviewImmidiately();
        // Unlike the timed hide, the immediate hide also closes the plus-friend panel.
        if (plusFriendLayout.getVisibility() == VISIBLE) {
            plusFriendLayout.setVisibility(GONE);
        }
    }

    @Override public void showFullScreenButton() {
        fullScreenImage.setVisibility(VISIBLE);
    }

    @Override public void hideFullScreenButton() {
        fullScreenImage.setVisibility(View.GONE);
    }

    @Override public void hideCloseButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the
        // full-screen button.
        closeImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the panel was visible and a hide was requested; otherwise nothing
     * changes and false is returned.
     */
    public boolean hidePlusFriendLayer() {
        boolean visible = plusFriendLayout.getVisibility() == VISIBLE;
        if (visible) {
            plusFriendLayout.hidePlusFriendView();
        }
        return visible;
    }

    /**
     * Set through setOnNormalControllerListener; it receives only the two plus-friend panel
     * actions.
     */
    public OnNormalControllerListener normalControllerListener;

    public void setOnNormalControllerListener(OnNormalControllerListener listener) {
        normalControllerListener = listener;
    }

    public interface OnNormalControllerListener {
        void onClickAddPlusFriend();

        void onClickPlusFriendHome();
    }
}
