/*
 * Listener for the error view, holding the link URL that came with the error. It routes the
 * error-screen buttons back to the player view. Mini mode goes to the listener and close goes to
 * the view. Login first asks the host app and falls back to the link. Opening a link normalizes
 * the URL first. The certification check reloads the current clip or live link with the stored
 * section, profile and referrer.
 */
package com.kakao.tv.player.view;

import app.util.ConcatHelpers;

import android.net.Uri;
import android.text.TextUtils;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.view.error.BaseErrorView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class KakaoTVPlayerView$23 implements BaseErrorView.OnKakaoTVErrorViewListener {
    public final String linkUrl;
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$23(KakaoTVPlayerView playerView, String linkUrl) {
        this.playerView = playerView;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClickMiniMode() {
        if (this.playerView.playerListener != null) {
            this.playerView.playerListener.onClickMiniPlayer();
        }
    }

    @Override
    public void onErrorRetry() {
    }

    @Override
    public void onOpenKakaoAuthLogin() {
        // openLink runs only when a listener exists and its openKakaoAuthLogin returns false. With
        // no listener, or an empty link, nothing happens.
        if (this.playerView.playerListener != null && !this.playerView.playerListener.openKakaoAuthLogin()) {
            if (!TextUtils.isEmpty(this.linkUrl)) {
                this.playerView.openLink(this.linkUrl);
            }
        }
    }

    @Override
    public void onOpenLink() {
        String url;
        // The host decides the URL form. A relative link such as "/x" has no host and gets the web
        // domain prefixed. A link on the auth domain has its return-URL placeholder filled in. Any
        // other link opens unchanged.
        String host = Uri.parse(this.linkUrl).getHost();
        if (TextUtils.isEmpty(host)) {
            url = ConcatHelpers.appendTwoStrings(new StringBuilder(), KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB, this.linkUrl);
        } else if (TextUtils.equals(host, KakaoTVUrlConstants.DOMAIN_KAKAO_KAUTH)) {
            try {
                url = this.linkUrl;
                // The regex matches the literal text {return_url}, and each occurrence is replaced
                // with the UTF-8 percent-encoded close URL.
                url = url.replaceAll("\\{return[_]url\\}", URLEncoder.encode("account://close", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                PlayerLog.e("UnsupportedEncodingException");
                url = null;
            }
        } else {
            url = this.linkUrl;
        }
        this.playerView.openLink(url);
    }

    @Override
    public void onCloseButtonClick() {
        this.playerView.close();
    }

    @Override
    public void onCertificationCompleteCheck() {
        if (this.playerView.isClipContent()) {
            // A missing result or a clip link id of 0 leaves nothing to reload, so the generic
            // error is shown.
            if (KakaoTVPlayerView.getClipLinkResultOf(this.playerView) == null || KakaoTVPlayerView.getClipLinkResultOf(this.playerView).getClipLinkId() == 0) {
                this.playerView.showGenericError();
                return;
            }
            // The id is sent as its decimal string, together with the stored section, requested
            // profile and referrer, and the flag true.
            this.playerView.loadClipLinkId(String.valueOf(KakaoTVPlayerView.getClipLinkResultOf(this.playerView).getClipLinkId()), this.playerView.section, this.playerView.requestedProfile, this.playerView.urlReferrer, true);
        } else if (this.playerView.isLiveContent()) {
            // A live reload also needs the live-link impression. Without it, or with a missing
            // result or an id of 0, the generic error is shown.
            if (!this.playerView.hasLiveLinkImpression()) {
                this.playerView.showGenericError();
                return;
            }
            if (KakaoTVPlayerView.getLiveLinkResultOf(this.playerView) == null || KakaoTVPlayerView.getLiveLinkResultOf(this.playerView).getLiveLinkId() == 0) {
                this.playerView.showGenericError();
            } else {
                this.playerView.loadLiveLinkId(String.valueOf(KakaoTVPlayerView.getLiveLinkResultOf(this.playerView).getLiveLinkId()), this.playerView.section, this.playerView.urlReferrer, true);
            }
        }
    }
}
