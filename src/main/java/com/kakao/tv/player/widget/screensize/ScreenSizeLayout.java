package com.kakao.tv.player.widget.screensize;

import android.content.Context;
import android.widget.FrameLayout;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.Function;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.view.player.PlayerSettings;

/**
 * An overlay of the player that lays itself out for each screen mode. The constructor builds the
 * views (initViews) with the settings and mode already set, then applies the mode.
 */
public abstract class ScreenSizeLayout extends FrameLayout implements OnScreenSizeListener {
    public PlayerSettings playerSettings;
    public KakaoTVEnums.ScreenMode screenMode;
    public boolean closeButtonHidden;
    /** 1: an X button closes the player, 2: a down button (see PlayerSettings). */
    public int closeButtonType = 1;

    /** The spoken description of a button whose label is the string resource given. */
    public final Function<Integer, String> stringFunction = new Function<Integer, String>() {
        @Override
        public String callback(Integer labelResId) {
            return AccessibilityUtils.getAccessibilityButtonDescription(getContext(), labelResId);
        }
    };

    public ScreenSizeLayout(Context context) {
        super(context);
        initViews();
    }

    public ScreenSizeLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode) {
        this(context, playerSettings, screenMode, playerSettings.isHideCloseButton());
    }

    public ScreenSizeLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, boolean closeButtonHidden) {
        super(context);
        this.playerSettings = playerSettings;
        this.screenMode = screenMode;
        this.closeButtonHidden = closeButtonHidden;
        this.closeButtonType = playerSettings.getCloseButtonType();
        initViews();
        applyScreenMode();
    }

    public abstract void initViews();

    /** Lays the views out for the current screen mode. */
    public void applyScreenMode() {
        if (screenMode == null) {
            return;
        }
        switch (screenMode) {
            case FULL:
                fullScreen();
                break;
            case MINI:
                minimalize();
                break;
            default:
                normalize();
                break;
        }
    }
}
