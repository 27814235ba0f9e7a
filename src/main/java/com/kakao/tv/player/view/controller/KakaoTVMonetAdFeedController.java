/*
 * Feed-style ad controls that combine the feed controller's mute icon and start/pause background
 * tint with a MonetAdControllerLayout. The ad layout takes toggling, buffering percent and
 * play-button display. Screen-mode changes only show or hide the ad layout and pass no size state
 * to the base class. initViews looks up the container, mute icon and ad layout without registering
 * any click listener. The mute icon's listener is installed only in setMuteIconVisibility.
 */
package com.kakao.tv.player.view.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;

import androidx.core.content.ContextCompat;

public class KakaoTVMonetAdFeedController extends BaseKakaoTVController implements View.OnClickListener {
    public RelativeLayout controllerContainer;
    public MonetAdControllerLayout adLayout;
    public ImageView muteIcon;

    public KakaoTVMonetAdFeedController(Context context, KakaoTVEnums.ScreenMode initScreenMode, OnKakaoTVPlayerControllerListener listener, PlayerSettings playerSettings) {
        super(context, initScreenMode, listener, playerSettings);
    }

    @Override
    public final void initViews() {
        // All three ids must exist in the ad feed layout, because the methods below use these
        // views without null checks.
        controllerContainer = (RelativeLayout) findViewById(R.id.layout_controller_container);
        muteIcon = (ImageView) findViewById(R.id.image_mute);
        adLayout = (MonetAdControllerLayout) findViewById(R.id.layout_monet_ad_controller);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close id is handled, and a missing player listener throws only on that id.
        if (id == R.id.image_close) {
            if (null == listener) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            }
            listener.onCloseButtonClick();
        }
    }

    @Override
    public final void updateProgress(int currentPosition, int duration) {
        //no op
    }

    @Override
    public void bindChannelInfo(Channel channel) {
        // no-op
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
    public void fullScreen() {
        // Full and normal modes behave the same here: the ad layout is shown and no size state is
        // set.
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void normalize() {
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void minimalize() {
        adLayout.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_monet_ad_feed;
    }

    @Override
    public View getTopControllerView() {
        return null;
    }

    @Override
    public View getBottomControllerView() {
        return null;
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isSelected, final OnMuteIconCallback callback) {
        // Selected means sound is on. A click flips it, and isMute is the inverse of the new
        // state: for example, selected false becomes true, giving isMute false. Each call replaces
        // the previous listener, so only the latest callback receives clicks.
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


    public MonetAdControllerLayout getMonetAdControllerLayout() {
       return  adLayout;
    }

    public void showAdPlayButton(){
        adLayout.showAdPlayButton();
    }

    @Override
    public void toggle(){
        adLayout.toggle();
    }

    @Override
    public void updateBufferingPercent(int percent) {
        // Buffering is forwarded to the ad layout, unlike the other controllers where this is
        // empty.
        adLayout.updateBufferingPercent(percent);
    }


    @Override
    public void onPause() {
        // Paused uses the darker overlay color and started uses transparent, matching the feed
        // controller.
        controllerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ktv_c_80000000));
    }

    @Override
    public void onStart() {
        controllerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public String getContentDescription() {
        int stringResId;
        // The description comes from the player listener's state rather than the ad layout.
        // Playing wins over loading when both are reported.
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
