/*
 * Player callback that closes its VideoDialogFragment when the player reports a link click or a
 * close click; play clicks and screen-mode changes leave the dialog open.
 */
package app.navigation;

import com.kakao.music.video.KakaoTvPlayerContainer;
import com.kakao.tv.player.common.KakaoTVEnums;

public final class KakaoTvCloseListener implements KakaoTvPlayerContainer.PlayerCallback {
    public final VideoDialogFragment dialog;

    public KakaoTvCloseListener(final VideoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClickPlayBtn() {
    }

    @Override
    public void onClickLinkUrl() {
        // dismissAllowingStateLoss does not throw if the dialog's state has already been saved, so
        // a late click still closes it.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onClickClose() {
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onScreenChanged(KakaoTVEnums.ScreenMode screenMode) {
        // no screen-mode specific handling
        screenMode.ordinal();
    }

}
