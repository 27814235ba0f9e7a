package com.kakao.tv.player.widget.screensize;

import android.content.Context;
import android.widget.FrameLayout;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.view.player.PlayerSettings;

/**
 * An overlay of the player that lays itself out for the player's size (full screen, normal or
 * minimal). It builds its views (initViews) as it is made.
 */
public abstract class ScreenSizeLayout extends FrameLayout implements OnScreenSizeListener {
    public PlayerSettings playerSettings;
    public KakaoTVEnums.ScreenMode screenMode;
    public boolean closeButtonHidden;

    public ScreenSizeLayout(Context context) {
        super(context);
    }

    public ScreenSizeLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode) {
        this(context, playerSettings, screenMode, false);
    }

    public ScreenSizeLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, boolean closeButtonHidden) {
        super(context);
        this.playerSettings = playerSettings;
        this.screenMode = screenMode;
        this.closeButtonHidden = closeButtonHidden;
        initViews();
    }

    public abstract void initViews();
}
