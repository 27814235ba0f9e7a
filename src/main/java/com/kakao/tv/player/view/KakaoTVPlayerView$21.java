package com.kakao.tv.player.view;

import com.kakao.tv.player.models.klimt.ErrorResult;
import com.kakao.tv.player.network.MonetException;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.json.JSONObjectHelper;

/**
 * Failure handler for the adult check.
 */
class KakaoTVPlayerView$21 implements Action1<Exception> {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$21(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void call(Exception error) {
        PlayerLog.e("adult check", error);
        // Only a MonetException carries a server response; other exceptions show the generic error. A
        // body with additional info shows that error with its URL and needCheck true. Anything
        // else, including an unparsable body, shows the generic error.
        if (error instanceof MonetException) {
            Response response = ((MonetException) error).getResponse();
            try {
                JSONObjectHelper helper = new JSONObjectHelper(response.getBodyString());
                ErrorResult result = new ErrorResult(helper);
                if (result.getAdditionalInfo() != null) {
                    this.playerView.showAdditionalInfoError(result.getCode(), result.getAdditionalInfo().getUrl(), result.getMessage(), true);
                    return;
                }
                this.playerView.showGenericError();
            } catch (Exception e) {
                PlayerLog.e(e.getMessage(), e);
                this.playerView.showGenericError();
            }
        } else {
            this.playerView.showGenericError();
        }
    }
}
