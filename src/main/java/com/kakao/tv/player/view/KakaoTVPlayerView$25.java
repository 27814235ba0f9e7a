/*
 * Callbacks from the settings overlay. Share, profile, report and close first empty the additional
 * container and clear overlayLayout, then act. Share opens the share layout for live or clip
 * content, a profile change reloads with the new profile, report opens a web report page, and
 * close may show the controller again. The HD-live choice shows an alert with the live HD message
 * without clearing anything here, and logging requests are forwarded.
 */
package com.kakao.tv.player.view;

import app.util.ConcatHelpers;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.widget.PlayerSettingLayout;

class KakaoTVPlayerView$25 implements PlayerSettingLayout.OnPlayerSettingLayoutListener {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$25(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onShareBtnClick() {
        this.playerView.additionalContainer.removeAllViews();
        // overlayLayout is cleared with the container, so the view no longer refers to the removed
        // overlay.
        this.playerView.overlayLayout = null;
        KakaoTVPlayerView.showShareLayout(this.playerView, this.playerView.isLiveContent());
    }

    @Override
    public void onHDLiveSelect() {
        KakaoTVPlayerView.showChattingAlert(this.playerView, AndroidUtils.getString(this.playerView.getContext(), R.string.kakaotv_alert_live_hd_message));
    }

    @Override
    public void onProfileBtnClick(KakaoTVEnums.VideoProfile profile) {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        this.playerView.changeClipLinkProfile(profile);
    }

    @Override
    public void onReportClick() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        if (this.playerView.isClipContent()) {
            // A report needs both a clip result and its impression data. Otherwise the tap only
            // closes the settings.
            if (KakaoTVPlayerView.getClipLinkResultOf(this.playerView) != null && this.playerView.hasClipLinkImpression()) {
                // The URL is the web domain plus a path whose %d takes the clip link id. For
                // example, id 42 ends in type=clipLink&id=42.
                String reportUrl = String.format(ConcatHelpers.appendTwoStrings(new StringBuilder(), KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB, "/mweb/report?type=clipLink&id=%d"),
                        Integer.valueOf(KakaoTVPlayerView.getClipLinkResultOf(this.playerView).getImpressionData().getClipLink().getId()));
                PlayerLog.i("clip report url = " + reportUrl);
                this.playerView.openLink(reportUrl);
            }
        } else if (this.playerView.isLiveContent() && KakaoTVPlayerView.getLiveLinkResultOf(this.playerView) != null && this.playerView.hasLiveLinkImpression()) {
            // Same form for live content: for example, live link id 7 ends in type=liveLink&id=7.
            String reportUrl = String.format(ConcatHelpers.appendTwoStrings(new StringBuilder(), KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB, "/mweb/report?type=liveLink&id=%d"),
                    Integer.valueOf(KakaoTVPlayerView.getLiveLinkResultOf(this.playerView).getImpressionData().getLiveLink().getId()));
            PlayerLog.i("live report url = " + reportUrl);
            this.playerView.openLink(reportUrl);
        }
    }

    @Override
    public void onCloseClick() {
        this.playerView.additionalContainer.removeAllViews();
        this.playerView.overlayLayout = null;
        // The controller is shown again only when accessibility is enabled.
        if (AccessibilityUtils.checkAccessibilityEnabled(this.playerView.getContext())) {
            this.playerView.showControllerView();
        }
    }

    @Override
    public void sendLoggingAction(String actionType) {
        // The action is forwarded with a null second argument.
        this.playerView.sendLoggingAction2(actionType, null);
    }
}
