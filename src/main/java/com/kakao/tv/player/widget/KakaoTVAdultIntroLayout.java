/*
 * An intro overlay that switches between a full notice and a small icon according to screen mode,
 * and asks its listener to start the video three seconds after it is attached to a window.
 * Attaching posts startVideoRunnable with a 3000 ms delay on the view's handler and detaching
 * cancels it, so the video starts only if the overlay stays attached that long. initViews inflates
 * the layout; fullScreen and normalize show the notice, and minimalize shows only the icon.
 */
package com.kakao.tv.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class KakaoTVAdultIntroLayout extends ScreenSizeLayout {

    public interface OnKakaoTVAdultIntroLayoutListener {
        void startVideo();
    }

    public LinearLayout introNormalLayout;

    public ImageView miniErrorIcon;

    public final OnKakaoTVAdultIntroLayoutListener listener;

    public KakaoTVAdultIntroLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, OnKakaoTVAdultIntroLayoutListener listener) {
        super(context, playerSettings, screenMode);
        this.listener = listener;
    }

    @Override
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_adult_intro, this, true);

        introNormalLayout = (LinearLayout) this.findViewById(R.id.layout_adult_intro_normal);

        miniErrorIcon = (ImageView) this.findViewById(R.id.image_error_icon_mini);
        // The icon starts hidden; minimalize is the only mode that shows it.
        miniErrorIcon.setVisibility(GONE);
    }

    @Override
    public void fullScreen() {
        introNormalLayout.setVisibility(VISIBLE);
        miniErrorIcon.setVisibility(GONE);
    }

    @Override
    public void minimalize() {
        introNormalLayout.setVisibility(GONE);
        miniErrorIcon.setVisibility(VISIBLE);
    }

    @Override
    public void normalize() {
        introNormalLayout.setVisibility(VISIBLE);
        miniErrorIcon.setVisibility(GONE);
    }

    public final Runnable startVideoRunnable = new Runnable() {

        @Override
        public void run() {
            // Clearing any other pending posts of this runnable first means startVideo fires once
            // even if more than one post was queued.
            removeCallbacks(this);

            // A null listener turns the timeout into a no-op.
            if (listener != null) {
                listener.startVideo();
            }
        }
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        postDelayed(startVideoRunnable, 3000);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the pending start, so an overlay removed within three seconds never starts the
        // video.
        removeCallbacks(startVideoRunnable);
    }
}
