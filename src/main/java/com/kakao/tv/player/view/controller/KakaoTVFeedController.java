/*
 * Player controls for feed playback that use only a mute icon and a background container, leaving
 * most controller callbacks empty. initViews looks up both views in the feed layout returned by
 * getLayoutResource. Screen-mode changes just pass a numeric size state to the base class. Start
 * and pause switch the container background between transparent and a darker overlay. The mute
 * icon's click handler flips its selected state and reports the resulting mute flag to the
 * callback given in setMuteIconVisibility.
 */
package com.kakao.tv.player.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;

import androidx.core.content.ContextCompat;

@SuppressLint("ViewConstructor")
public class KakaoTVFeedController extends BaseKakaoTVController {

    /**
     * Background host whose color follows playback: transparent in onStart, the darker overlay
     * color in onPause.
     */
    public RelativeLayout controllerContainer;
    public ImageView muteIcon;

    public KakaoTVFeedController(Context context, KakaoTVEnums.ScreenMode initScreenMode, OnKakaoTVPlayerControllerListener listener, PlayerSettings playerSettings) {
        super(context, initScreenMode, listener, playerSettings);
    }

    @Override
    public void initViews() {
        // Both ids must exist in the feed layout; otherwise findViewById returns null and onStart,
        // onPause or setMuteIconVisibility would throw on first use.
        muteIcon = (ImageView) findViewById(R.id.image_mute);
        controllerContainer = (RelativeLayout) findViewById(R.id.layout_controller_container);
    }

    @Override
    public void bindChannelInfo(Channel channel) {
        // no-op
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        // no-op
    }

    @Override
    public void updateBufferingPercent(int percent) {
        // no-op
    }

    @Override
    public void fullScreen() {
        // Size states used here: 3 for full screen, 2 for normal, 1 for minimal.
        setControllerSizeState(3);
    }

    @Override
    public void normalize() {
        setControllerSizeState(2);
    }

    @Override
    public void minimalize() {
        setControllerSizeState(1);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_feed;
    }

    @Override
    public View getTopControllerView() {
        // No top or bottom bar exists in the feed layout, so both getters return null.
        return null;
    }

    @Override
    public View getBottomControllerView() {
        return null;
    }

    @Override
    public void showToast(String text) {
        // no-op
    }

    @Override
    public void bindTitle(String title) {
        // no-op
    }

    @Override
    public void hideCloseButton() {
        // no-op
    }

    @Override
    public void hideFullScreenButton() {
        // no-op
    }

    @Override
    public void showFullScreenButton() {
        // no-op
    }

    @Override
    public void onStart() {
        controllerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void onPause() {
        controllerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ktv_c_80000000));
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isSelected, final OnMuteIconCallback callback) {
        // Selected means sound is on. A click inverts it and derives isMute from the new state:
        // for example, selected true becomes false, giving isMute true. Each call installs a new
        // listener, so only the latest callback hears clicks. A null callback would throw on
        // click.
        muteIcon.setSelected(isSelected);
        muteIcon.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                muteIcon.setSelected(!muteIcon.isSelected());
                boolean isMute = !muteIcon.isSelected();
                callback.onMuteIconClick(isMute);
            }
        });
    }

    @Override
    public String getContentDescription() {
        int stringResId;
        // Playing is checked before loading, so a player that reports both gets the start
        // description.
        if (listener.isPlaying()) {
            stringResId = R.string.content_description_start;
        } else if (listener.isLoading()) {
            stringResId = R.string.content_description_loading;
        } else {
            stringResId = R.string.content_description_pause;
        }

        return getResources().getString(stringResId);
    }
}
