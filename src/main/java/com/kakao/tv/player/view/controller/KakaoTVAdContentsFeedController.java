/*
 * Feed-style ad controller built on KakaoTVFeedController that shows only a mute icon and an
 * interaction button. Progress, title, play-state and buffering callbacks are empty. The size
 * methods record the state and hide the container only at minimal size. A mute tap flips the icon,
 * reports the new flag to the mute callback and counts as an ad interaction.
 */
package com.kakao.tv.player.view.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnADPlayerListener;
import com.kakao.tv.player.listener.OnAdInteractionListener;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;

@SuppressLint({"ViewConstructor"})
public class KakaoTVAdContentsFeedController extends KakaoTVFeedController implements View.OnClickListener {
    // The container that the size methods show and hide.
    public RelativeLayout controllerContainer2;
    public ImageView muteImage;
    public TextView interactionText;
    public OnADPlayerListener adPlayerListener;
    public OnAdInteractionListener interactionListener;

    public KakaoTVAdContentsFeedController(Context context, KakaoTVEnums.ScreenMode screenMode, BaseKakaoTVController.OnKakaoTVPlayerControllerListener l, PlayerSettings settings) {
        super(context, screenMode, l, settings);
    }

    @Override
    public final void initViews() {
        // Only the container, mute icon and interaction button are bound here.
        this.controllerContainer2 = (RelativeLayout) findViewById(R.id.layout_controller_container);
        this.muteImage = (ImageView) findViewById(R.id.image_mute);
        this.interactionText = (TextView) findViewById(R.id.text_interaction_btn);
        this.interactionText.setOnClickListener(this);
    }

    @Override
    public final void updateProgress(int position, int duration) {
    }

    @Override
    public void bindTitle(String title) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onClick(View v) {
        // Only the interaction button is handled, and a missing interaction listener throws
        // NullPointerException.
        if (v.getId() == R.id.text_interaction_btn) {
            if (this.interactionListener != null) {
                this.interactionListener.onAdInteractionClick();
            } else {
                throw new NullPointerException("OnAdInteractionListener must be not null!!");
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_ad_contents_feed;
    }

    @Override
    public void minimalize() {
        setControllerSizeState(1);
        // Minimal size hides the container; normal and full screen show it again.
        this.controllerContainer2.setVisibility(View.GONE);
    }

    @Override
    public void normalize() {
        setControllerSizeState(2);
        this.controllerContainer2.setVisibility(View.VISIBLE);
    }

    @Override
    public void fullScreen() {
        setControllerSizeState(3);
        this.controllerContainer2.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFullScreenButton() {
    }

    @Override
    public void updateBufferingPercent(int percent) {
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isMute, final OnMuteIconCallback muteCallback) {
        // The selected state mirrors the mute flag, and each call replaces the click listener with
        // one bound to the new callback.
        this.muteImage.setSelected(isMute);
        this.muteImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.muteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the inverse of the new selection; for example starting muted
                // (selected), a tap clears the selection and passes true.
                v.setSelected(!v.isSelected());
                if (muteCallback != null) {
                    muteCallback.onMuteIconClick(!v.isSelected());
                    // A mute tap also counts as an ad interaction when an ad listener is set.
                    if (KakaoTVAdContentsFeedController.this.adPlayerListener != null) {
                        KakaoTVAdContentsFeedController.this.adPlayerListener.onAdInteraction();
                        return;
                    }
                    return;
                }
                // A missing mute callback throws NullPointerException after the icon has already
                // flipped.
                throw new NullPointerException("OnAdInteractionListener must be not null!!");
            }
        });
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
