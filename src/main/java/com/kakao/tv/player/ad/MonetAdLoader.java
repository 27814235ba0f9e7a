package com.kakao.tv.player.ad;

import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;

/** Loads the ads of a video for the ad player, told where the content stands. */
public interface MonetAdLoader {

    interface MonetAdLoaderListener {
        void onMonetAdManagerLoaded(MonetAdManagerLoadedEvent monetAdManagerLoadedEvent);
    }

    void addMonetAdPlayer(MonetAdPlayer monetAdPlayer);

    void addContentsProgressProvider(ContentsProgressProvider contentsProgressProvider);

    void addMonetAdControllerLayout(MonetAdControllerLayout monetAdControllerLayout);

    void requestAds(MonetAdRequest monetAdRequest);
}
