/*
 * Completes a KakaoStory share once the shortened album link arrives. onSuccess reads the loaded
 * albumDetail of the fragment held by the ShareMenuListener. From it, it builds the title, a
 * 500x500 CDN version of the first cover image and a message naming the signed-in user, then
 * passes them with the short URL to ShareHelper. It then records a share event with the page name
 * and channel. Errors are ignored, so a failed link request shows nothing.
 */
package com.kakao.music.home;

import app.navigation.SessionState;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class KakaoStoryShareCallback extends ApiCallback<ShortenUrlDto> {
    public final ShareMenuListener shareMenuListener;

    public KakaoStoryShareCallback(final ShareMenuListener listener) {
        super();
        shareMenuListener = listener;
    }

    @Override
    public void onSuccess(ShortenUrlDto shortenUrlDto) {
        final String albumTitle = shareMenuListener.albumFragment.albumDetail.getMraName();
        // Only the first image is used, and the list must hold at least one entry or get(0)
        // throws.
        final String albumImageUrl = shareMenuListener.albumFragment.albumDetail.getImageUrlList().get(0);
        final String nickname = SessionState.getInstance().getMyNickName();
        final String content = nickname + " 님이 함께 듣고 싶어 하는 음악입니다.";
        ShareHelper.shareKakaoStory(shareMenuListener.albumFragment.getActivity(), albumTitle, "",
                TextFormatUtils.getCdnImageUrl(albumImageUrl, "C500x500t", true), shortenUrlDto.getUrl(), content);

        HashMap<String, Object> data = new HashMap<>();
        data.put("유입", shareMenuListener.albumFragment.getCurrentPageName());
        data.put("채널", "카카오스토리");
        shareMenuListener.albumFragment.addEvent("공유하기", data);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
    }
}
