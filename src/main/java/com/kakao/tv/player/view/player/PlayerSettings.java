/*
 * Holds the player's display options: player type, what the close button does, and whether the
 * plus-friend and close buttons show. Instances come from the public constructor,
 * getDefaultPlayerSettings or the Builder, which starts from the same defaults and copies its
 * fields in through the setters in build. The fields are public and mutable, so one settings
 * object shared by several views changes for all of them.
 */
package com.kakao.tv.player.view.player;

import com.kakao.tv.player.common.KakaoTVEnums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerSettings {
    public static PlayerSettings getDefaultPlayerSettings() {
        return new PlayerSettings();
    }

    /**
     * The close-button values are bit flags: CLOSE is 1 and MINI is 1 shifted left once, giving 2.
     */
    public static final int CLOSE_BUTTON_PLAYER_CLOSE = 1;
    public static final int CLOSE_BUTTON_PLAYER_MINI = CLOSE_BUTTON_PLAYER_CLOSE << 1;
    /**
     * Marks int parameters that take these constants; with source retention it is gone after
     * compilation and does no checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CloseButtonType {}

    public PlayerSettings(){}

    public KakaoTVEnums.PlayerType playerType = KakaoTVEnums.PlayerType.NORMAL;

    /**
     * Defaults to CLOSE, so the button closes the player unless MINI is chosen.
     */
    public int closeButtonType = CLOSE_BUTTON_PLAYER_CLOSE;

    public boolean showPlusFriendButton = true;

    public boolean hideCloseButton = false;

    public static Builder builder() {
        return new Builder();
    }

    public KakaoTVEnums.PlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(KakaoTVEnums.PlayerType playerType) {
        this.playerType = playerType;
    }

    public int getCloseButtonType() {
        return closeButtonType;
    }

    public void setCloseButtonType(@CloseButtonType int closeButtonType) {
        this.closeButtonType = closeButtonType;
    }

    public boolean isShowPlusFriendButton() {
        return showPlusFriendButton;
    }

    public void setShowPlusFriendButton(boolean showPlusFriendButton) {
        this.showPlusFriendButton = showPlusFriendButton;
    }

    public boolean isHideCloseButton() {
        return hideCloseButton;
    }

    public void setHideCloseButton(boolean hideCloseButton) {
        this.hideCloseButton = hideCloseButton;
    }

    /**
     * Each setter returns the builder for chaining, and build creates a fresh PlayerSettings on
     * every call, so one builder can yield several independent instances.
     */
    public static final class Builder {
        public KakaoTVEnums.PlayerType playerType = KakaoTVEnums.PlayerType.NORMAL;

        @CloseButtonType
        public int closeButtonType = PlayerSettings.CLOSE_BUTTON_PLAYER_CLOSE;

        public boolean showPlusFriendButton = true;

        public boolean hideCloseButton = false;

        public Builder playerType(KakaoTVEnums.PlayerType val) {
            playerType = val;
            return this;
        }

        public Builder closeButtonType(@CloseButtonType int val) {
            closeButtonType = val;
            return this;
        }

        public Builder showPlusFriendButton(boolean val) {
            showPlusFriendButton = val;
            return this;
        }

        public Builder hideCloseButton(boolean val) {
            hideCloseButton = val;
            return this;
        }

        public PlayerSettings build() {
            PlayerSettings playerSettings = new PlayerSettings();
            playerSettings.setPlayerType(playerType);
            playerSettings.setCloseButtonType(closeButtonType);
            playerSettings.setShowPlusFriendButton(showPlusFriendButton);
            playerSettings.setHideCloseButton(hideCloseButton);
            return playerSettings;
        }
    }
}
