package com.kakao.tv.player.ad;

import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;

/** Loads the ads of a content for a player: what they play on, show on and time against. */
public interface MonetAdLoader {

    /** Told when the ad manager of the request is ready. */
    interface MonetAdLoaderListener {
        void onMonetAdManagerLoaded(MonetAdManagerLoadedEvent monetAdManagerLoadedEvent);
    }

    void addMonetAdPlayer(MonetAdPlayer monetAdPlayer);

    void addMonetAdControllerLayout(MonetAdControllerLayout monetAdControllerLayout);

    void addContentsProgressProvider(ContentsProgressProvider contentsProgressProvider);

    void requestAds(MonetAdRequest monetAdRequest);
}
