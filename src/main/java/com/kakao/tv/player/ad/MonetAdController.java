/*
 * Coordinates one ad session between a MonetAdLoader, the MonetAdManager it produces and the host
 * player. A request method hands the player and layout to the loader and asks for ads. When the
 * loader reports a manager through loaderListener, the controller keeps it, subscribes to its
 * events, clears content state and calls init; it starts the manager on LOADED and destroys it on
 * ALL_ADS_COMPLETED. Pause, resume, empty-ad and click events go to the
 * OnMonetAdControllerListener, which must be set before they arrive.
 */
package com.kakao.tv.player.ad;

import android.content.Context;

import com.kakao.tv.player.ad.impl.MonetAdManagerImpl;
import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;
import com.kakao.tv.player.utils.PlayerLog;

public class MonetAdController {

    public interface OnMonetAdControllerListener {
        void onEmptyAdData();

        void onOpenAdLink(String landingUrl);

        void onContentsPauseRequest();

        void onContentsResumeRequest();
    }

    public MonetAdControllerLayout controllerLayout;
    public final MonetAdLoader loader;
    public MonetAdManager adManager;
    public MonetAdPlayer player;
    public ContentsProgressProvider contentsProgressProvider;
    /**
     * Set by onContentCompletion and cleared by resetController and by each newly loaded manager.
     */
    public boolean contentComplete = false;
    public int contentsSeekPosition = 0;

    public OnMonetAdControllerListener listener;

    public MonetAdController(Context context, MonetAdPlayer player, ContentsProgressProvider contentsProgressProvider, MonetAdControllerLayout monetAdControllerLayout) {
        this.player = player;
        this.contentsProgressProvider = contentsProgressProvider;
        this.controllerLayout = monetAdControllerLayout;
        // loaderListener is a field initializer, so it already exists when the constructor passes
        // it to the factory; field initializers run before the constructor body.
        this.loader = MonetAdFactory.createMonetAdLoader(context, player, loaderListener, contentsProgressProvider);

    }

    public void init() {
        resetController();
        if (adManager != null) {
            adManager.init();
        }
    }

    /**
     * 광고 정보를 초기화 한다.
     */
    public void resetController() {
        contentComplete = false;
        contentsSeekPosition = 0;
        if (adManager != null) {
            adManager.stopTracking();
        }
    }

    /**
     * Both request methods register the current player and layout with the loader again before
     * requesting; this one passes an already-fetched ads document instead of a tag URL.
     */
    public void requestAdsResponseAndPlayAds(String adsResponse) {
        MonetAdRequest adRequest = MonetAdFactory.createMonetAdRequest();
        adRequest.setAdsResponse(adsResponse);

        loader.addMonetAdPlayer(player);
        loader.addMonetAdControllerLayout(controllerLayout);
        loader.requestAds(adRequest);
    }

    public void requestTagUrlAndPlayAds(String adTagUrl) {
        MonetAdRequest adRequest = MonetAdFactory.createMonetAdRequest();
        adRequest.setAdTagUrl(adTagUrl);

        loader.addMonetAdPlayer(player);
        loader.addMonetAdControllerLayout(controllerLayout);
        loader.requestAds(adRequest);
    }

    public void bindMonetAdController(boolean onOff) {
        if (controllerLayout != null) {
            controllerLayout.bindData(onOff);
        }
    }

    /**
     * Swaps the player, progress provider and layout and registers all three with the loader;
     * unlike the request methods, this also passes the progress provider.
     */
    public void changeMonetAdController(MonetAdPlayer player, ContentsProgressProvider contentsProgressProvider, MonetAdControllerLayout monetAdControllerLayout) {
        this.player = player;
        this.contentsProgressProvider = contentsProgressProvider;
        this.controllerLayout = monetAdControllerLayout;

        loader.addMonetAdPlayer(player);
        loader.addContentsProgressProvider(this.contentsProgressProvider);
        loader.addMonetAdControllerLayout(controllerLayout);
    }

    /**
     * Setting adManager to null after destroy makes later init, reset and event handling skip it.
     */
    public void destroyMonetAd() {
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    public boolean isContentComplete() {
        return contentComplete;
    }

    public void onContentCompletion() {
        contentComplete = true;
    }

    public int getContentsSeekPosition() {
        return contentsSeekPosition;
    }

    /**
     * seek position 을 저장한다. 이미 저장된 값이 있으면 0 으로만 바꿀 수 있다.
     *
     * @param contentsSeekPosition seek 할 position.
     */
    public void setContentsSeekPosition(int contentsSeekPosition) {
        // Only a first value or a reset to 0 is stored: starting from 0, setting 5000 stores 5000,
        // a later 7000 is ignored, and 0 clears it so the next value is accepted.
        if (this.contentsSeekPosition == 0 || contentsSeekPosition == 0) {
            this.contentsSeekPosition = contentsSeekPosition;
        }
    }

    public void setOnMonetAdControllerListener(OnMonetAdControllerListener listener) {
        this.listener = listener;
    }

    public final MonetAdLoader.MonetAdLoaderListener loaderListener = new MonetAdLoader.MonetAdLoaderListener() {
        @Override
        public void onMonetAdManagerLoaded(MonetAdManagerLoadedEvent monetAdManagerLoadedEvent) {
            // The event listener is attached before init is called, so it is in place for any
            // event the manager raises from then on.
            adManager = monetAdManagerLoadedEvent.getMonetAdManager();
            if (adManager != null) {
                adManager.addOnMonetAdEventListener(new MonetAdEvent.OnMonetAdEventListener() {

                    @Override
                    public void onMonetAdEvent(MonetAdEvent.MonetAdEventType type) {
                        PlayerLog.i("MonetAdEventType : " + type);
                        // Types not listed here, such as STARTED or the quartiles, are only
                        // logged.
                        switch (type) {
                            case LOADED:
                                if (adManager != null) {
                                    adManager.start();
                                }
                                break;
                            case CONTENT_PAUSE_REQUESTED:
                                listener.onContentsPauseRequest();
                                break;
                            case CONTENT_RESUME_REQUESTED:
                                listener.onContentsResumeRequest();
                                break;
                            case EMPTY_AD:
                                listener.onEmptyAdData();
                                break;
                            case RESUMED:
                                break;
                            // Both click cases cast adManager to MonetAdManagerImpl to read its
                            // URLs, so they need that implementation.
                            case CLICKED:  // 광고 클릭 시 광고 정보 url 을 연다.
                                listener.onOpenAdLink(((MonetAdManagerImpl) adManager).getAdInfoUrl());
                                break;
                            case TEXT_BANNER_CLICKED:  // 텍스트 배너 클릭 시 click through url 을 연다.
                                listener.onOpenAdLink(((MonetAdManagerImpl) adManager).getTextBanner().getClickThroughUrl());
                                break;
                            case LOG:
                                break;
                            case PAUSED:
                                break;
                            // Destroying the manager and setting it to null ends the session; a
                            // new manager only arrives through another loader callback.
                            case ALL_ADS_COMPLETED:
                                if (adManager != null) {
                                    adManager.destroy();
                                    adManager = null;
                                }
                                break;
                        }
                    }
                });
                // Each newly loaded manager starts from cleared content state, like
                // resetController but without stopTracking.
                contentComplete = false;
                contentsSeekPosition = 0;
                adManager.init();
            }
        }
    };
}
