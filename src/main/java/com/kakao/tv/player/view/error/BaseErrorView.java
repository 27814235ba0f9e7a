/*
 * Abstract error screen built on ScreenSizeLayout. It passes the settings, screen mode and
 * close-button flag to the parent constructor, and exposes one listener that subclasses call for
 * close, retry, login, link, mini-mode and certification actions. Subclasses supply setMessage()
 * and the three screen-mode layouts.
 */
package com.kakao.tv.player.view.error;

import android.content.Context;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

public abstract class BaseErrorView extends ScreenSizeLayout {

    /**
     * Null until it is set. Each subclass decides whether a click without a listener throws or is
     * ignored.
     */
    public OnKakaoTVErrorViewListener errorViewListener;

    public interface OnKakaoTVErrorViewListener {
        void onCloseButtonClick();

        void onClickMiniMode();

        void onErrorRetry();

        void onOpenKakaoAuthLogin();

        void onOpenLink();

        void onCertificationCompleteCheck();

    }

    public BaseErrorView(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, boolean closeButtonHidden) {
        super(context, playerSettings, screenMode, closeButtonHidden);
    }

    public abstract void setMessage(String message);

    public abstract void fullScreen();

    public abstract void normalize();

    public abstract void minimalize();

    public void setOnKakaoTVErrorViewListener(OnKakaoTVErrorViewListener errorViewListener) {
        this.errorViewListener = errorViewListener;
    }

}
