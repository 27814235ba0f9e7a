/*
 * Controller whose lifecycle, size, progress and button methods are all empty, with no top or
 * bottom controller view. It still inflates its own layout resource. Its spoken description comes
 * from the listener's playing and loading state.
 */
package com.kakao.tv.player.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;

@SuppressLint({"ViewConstructor"})
public class KakaoTVCustomController extends BaseKakaoTVController {
    public KakaoTVCustomController(Context context, KakaoTVEnums.ScreenMode screenMode, BaseKakaoTVController.OnKakaoTVPlayerControllerListener l, PlayerSettings settings) {
        // All setup is left to the base controller.
        super(context, screenMode, l, settings);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void updateProgress(int position, int duration) {
    }

    @Override
    public void bindTitle(String title) {
    }

    @Override
    public void bindChannelInfo(Channel channel) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void minimalize() {
    }

    @Override
    public void normalize() {
    }

    @Override
    public void fullScreen() {
    }

    @Override
    public void hideFullScreenButton() {
    }

    @Override
    public void showFullScreenButton() {
    }

    @Override
    public void hideCloseButton() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void updateBufferingPercent(int percent) {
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
    public void setMuteIconVisibility(boolean isVisible, boolean isMute, OnMuteIconCallback muteCallback) {
    }

    @Override
    public String getContentDescription() {
        // Playing is checked first, then loading; anything else reads as paused, using the general
        // start and pause strings.
        return getResources().getString(this.listener.isPlaying() ? R.string.content_description_start : this.listener.isLoading() ? R.string.content_description_loading : R.string.content_description_pause);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_custom;
    }
}
