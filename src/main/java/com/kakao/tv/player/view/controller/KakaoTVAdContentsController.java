/*
 * Controller overlay for ad playback. It binds play/pause, full-screen, close, more and
 * interaction buttons, a 0–100 seek bar with time labels, and spoken progress text. Progress,
 * buffering and play state arrive through the update and lifecycle methods, while taps and drags
 * go back through the controller listener. isSeeking keeps progress updates from moving the bar
 * during a drag, and a seek is sent only after a real drag. minimalize, normalize and fullScreen
 * record size states 1, 2 and 3 and switch the container and buttons.
 */
package com.kakao.tv.player.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnADPlayerListener;
import com.kakao.tv.player.listener.OnAdInteractionListener;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.utils.TimeUtil;
import com.kakao.tv.player.utils.animation.AnimationUtil;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.KakaoTVSeekBar;

@SuppressLint({"ViewConstructor"})
public class KakaoTVAdContentsController extends BaseKakaoTVController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public TextView currentTimeText;
    public TextView durationText;
    public ImageView fullScreenImage;
    public TextView interactionText;
    // True from touch start to touch stop; while set, updateProgress leaves the bar and labels
    // alone.
    public boolean isSeeking;
    public RelativeLayout controllerContainer;
    public LinearLayout seekBarLayout;
    public View topController;
    public OnADPlayerListener adPlayerListener;
    public OnAdInteractionListener interactionListener;
    public KakaoTVSeekBar seekBar;
    public ImageView closeImage;
    public TextView seekTimeText;
    public ImageView playPauseImage;
    public ImageView moreImage;
    public View bottomController;
    // Target of the latest drag, in the same unit as listener.getDuration().
    public int seekPosition;
    // Set only by a user drag and reset at each touch start, so a tap without dragging never
    // seeks.
    private boolean hasSeekPosition;

    public KakaoTVAdContentsController(Context context, KakaoTVEnums.ScreenMode screenMode, BaseKakaoTVController.OnKakaoTVPlayerControllerListener l, PlayerSettings settings) {
        super(context, screenMode, l, settings);
    }

    @Override
    public final void initViews() {
        this.controllerContainer = (RelativeLayout) findViewById(R.id.layout_controller_container);
        this.playPauseImage = (ImageView) findViewById(R.id.image_play_pause);
        this.playPauseImage.setOnClickListener(this);
        this.fullScreenImage = (ImageView) findViewById(R.id.image_full);
        // Hidden until a size change or showFullScreenButton reveals it.
        this.fullScreenImage.setVisibility(View.GONE);
        this.fullScreenImage.setOnClickListener(this);
        this.closeImage = (ImageView) findViewById(R.id.image_close);
        this.closeImage.setOnClickListener(this);
        // The settings can hide the close button from the start.
        if (this.playerSettings.isHideCloseButton()) {
            this.closeImage.setVisibility(View.GONE);
        }
        this.topController = findViewById(R.id.layout_top_controller);
        this.bottomController = findViewById(R.id.layout_controller);
        this.currentTimeText = (TextView) findViewById(R.id.text_current_time);
        this.durationText = (TextView) findViewById(R.id.text_play_duration);
        this.interactionText = (TextView) findViewById(R.id.text_interaction_btn);
        this.interactionText.setOnClickListener(this);
        this.seekBar = (KakaoTVSeekBar) findViewById(R.id.kakaotv_controller_seek_bar);
        // A maximum of 100 makes progress a percentage of the duration.
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekTimeText = (TextView) findViewById(R.id.text_seek_time);
        // The seek-time label stays hidden until a drag begins.
        this.seekTimeText.setVisibility(View.GONE);
        this.seekBarLayout = (LinearLayout) findViewById(R.id.layout_seek_bar);
        this.moreImage = (ImageView) findViewById(R.id.image_more);
        this.moreImage.setOnClickListener(this);
        // Type 1 uses the X icon, and type 2 a down arrow only for a NORMAL player; any other
        // value keeps the layout's icon.
        switch (this.closeButtonType) {
            case 1:
                this.closeImage.setImageResource(R.drawable.ktv_btn_x);
                this.closeImage.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            case 2:
                if (this.playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    this.closeImage.setImageResource(R.drawable.btn_down);
                    this.closeImage.setContentDescription(getContext().getString(R.string.content_description_down));
                    break;
                }
                break;
        }
        this.seekBarLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS; on focus the description
                // is rebuilt from the duration and current-time labels before the default handling
                // runs.
                if (action == 64) {
                    host.setContentDescription(KakaoTVAdContentsController.this.getContext().getString(R.string.content_description_progress, new Object[]{TimeUtil.stringToDescription(KakaoTVAdContentsController.this.durationText.getText().toString()), TimeUtil.stringToDescription(KakaoTVAdContentsController.this.currentTimeText.getText().toString())}));
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    @Override
    public final void updateProgress(int position, int duration) {
        // A zero duration is skipped to avoid division by zero. For example position 30000 of
        // duration 120000 gives 30000 * 100 / 120000 = 25, and the long cast keeps position * 100
        // from overflowing int.
        if (!this.isSeeking && duration != 0) {
            this.seekBar.setProgress((int) (((long) position * 100) / duration));
            this.currentTimeText.setText(TimeUtil.timeToString(position));
            this.durationText.setText(TimeUtil.timeToString(duration));
        }
    }

    @Override
    public void bindTitle(String title) {
    }

    @Override
    public void bindChannelInfo(Channel channel) {
    }

    @Override
    public void onStart() {
        // The selected state of the play/pause icon marks playback in progress.
        this.playPauseImage.setSelected(true);
        showControllerView();
    }

    @Override
    public void onPause() {
        this.playPauseImage.setSelected(false);
        // Pausing clears the selected state and calls removeHideController.
        removeHideController();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_play_pause) {
            // The button toggles playback by asking the listener whether it is playing.
            if (this.listener == null) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            } else if (this.listener.isPlaying()) {
                this.listener.pause();
            } else {
                this.listener.start();
            }
        } else if (id == R.id.image_full) {
            // The new selection is the requested mode: true asks for full screen, false for the
            // smaller size.
            this.fullScreenImage.setSelected(!this.fullScreenImage.isSelected());
            this.listener.changeScreenSize(this.fullScreenImage.isSelected());
            showControllerView();
        } else if (id == R.id.image_more) {
            // The controller is hidden before the settings open.
            hideControllerView();
            this.listener.onShowSetting();
        } else if (id == R.id.image_close) {
            this.listener.onCloseButtonClick();
        } else if (id == R.id.text_interaction_btn) {
            // The interaction listener is called first, then the ad listener if one is set; a
            // missing interaction listener throws NullPointerException.
            if (this.interactionListener != null) {
                this.interactionListener.onAdInteractionClick();
                if (this.adPlayerListener != null) {
                    this.adPlayerListener.onAdInteraction();
                    return;
                }
                return;
            }
            throw new NullPointerException("OnAdInteractionListener must be not null!!");
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_ad_contents;
    }

    @Override
    public void minimalize() {
        // Minimal size hides the whole controller container but leaves the full-screen button
        // visible and unselected.
        setControllerSizeState(1);
        this.fullScreenImage.setSelected(false);
        this.fullScreenImage.setVisibility(View.VISIBLE);
        this.controllerContainer.setVisibility(View.GONE);
    }

    @Override
    public void normalize() {
        setControllerSizeState(2);
        this.fullScreenImage.setSelected(false);
        this.fullScreenImage.setVisibility(View.VISIBLE);
        // The close button follows closeButtonHidden at each size change.
        this.closeImage.setVisibility(this.closeButtonHidden ? View.GONE : View.VISIBLE);
        this.controllerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void fullScreen() {
        setControllerSizeState(3);
        this.fullScreenImage.setSelected(true);
        this.closeImage.setVisibility(this.closeButtonHidden ? View.GONE : View.VISIBLE);
        // The state and close button are already updated when this throws for a missing listener.
        if (this.listener == null) {
            throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
        }
        this.controllerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The label starts from the current time text and fades in.
        this.isSeeking = true;
        this.hasSeekPosition = false;
        this.seekTimeText.setText(this.currentTimeText.getText().toString());
        AnimationUtil.fadeInView(this.seekTimeText);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, and none while loading. seekPosition = duration * progress / 100,
        // e.g. 120000 * 25 / 100 = 30000.
        if (fromUser && !this.listener.isLoading()) {
            // Cancelling the pending hide keeps the controller on screen for the whole drag.
            cancelHideController();
            setVisibility(View.VISIBLE);
            this.seekPosition = (int) (((long) this.listener.getDuration() * progress) / 100);
            this.hasSeekPosition = true;
            this.currentTimeText.setText(TimeUtil.timeToString(this.seekPosition));
            this.seekTimeText.setText(TimeUtil.timeToString(this.seekPosition));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isSeeking = false;
        // The hide timer is restarted once the drag ends.
        scheduleHideController();
        AnimationUtil.fadeOutView(this.seekTimeText);
        // Seeks to the position dragged to during this touch. A touch with no drag sends nothing,
        // and nothing is sent while loading.
        if (!this.listener.isLoading() && this.hasSeekPosition) {
            this.listener.seekTo(this.seekPosition);
        }
    }

    @Override
    public void hideFullScreenButton() {
        this.fullScreenImage.setVisibility(View.GONE);
    }

    @Override
    public void showFullScreenButton() {
        this.fullScreenImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCloseButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used elsewhere.
        this.closeImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void updateBufferingPercent(int percent) {
        // Buffering percent uses the same 0–100 scale as the seek bar maximum.
        this.seekBar.setSecondaryProgress(percent);
    }

    @Override
    public View getTopControllerView() {
        return this.topController;
    }

    @Override
    public View getBottomControllerView() {
        return this.bottomController;
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isMute, OnMuteIconCallback muteCallback) {
    }

    @Override
    public String getContentDescription() {
        // Playing is checked first, then loading; anything else reads as paused.
        return getResources().getString(this.listener.isPlaying() ? R.string.content_description_ad_controller_playing : this.listener.isLoading() ? R.string.content_description_loading : R.string.content_description_ad_controller_pause);
    }

    public void setOnAdInteractionListener(OnAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setOnADPlayerListener(OnADPlayerListener adPlayerListener) {
        this.adPlayerListener = adPlayerListener;
    }

    public void addInteractionText(String interactionText) {
        // Null or empty input becomes "", so the button text is cleared.
        if (TextUtils.isEmpty(interactionText)) {
            interactionText = "";
        }
        this.interactionText.setText(interactionText);
    }
}
