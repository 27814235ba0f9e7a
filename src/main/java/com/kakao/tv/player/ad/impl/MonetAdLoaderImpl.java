/*
 * Connects a host's ad player, content progress provider and controller layout to a single lazily
 * created MonetAdManagerImpl. requestAds hands requestListener to the request; when it completes,
 * the manager's cue point map is refilled and either the "start" group plays or content resumes.
 * Controller button callbacks are forwarded to the manager and player. managerListener is the
 * manager's only path back to the context, progress sources and player, and it reads the current
 * fields at each call, so later add* calls take effect right away. getMonetAdManager needs to run
 * before a request completes or a controller button is pressed.
 */
package com.kakao.tv.player.ad.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.tv.player.ad.ContentsProgressProvider;
import com.kakao.tv.player.ad.MonetAdEvent;
import com.kakao.tv.player.ad.MonetAdLoader;
import com.kakao.tv.player.ad.MonetAdManager;
import com.kakao.tv.player.ad.MonetAdManagerLoadedEvent;
import com.kakao.tv.player.ad.MonetAdPlayer;
import com.kakao.tv.player.ad.MonetAdRequest;
import com.kakao.tv.player.ad.MonetProgressUpdate;
import com.kakao.tv.player.ad.exception.MonetAdException;
import com.kakao.tv.player.ad.model.TRACKING_EVENTS_TYPE;
import com.kakao.tv.player.ad.model.TextBanner;
import com.kakao.tv.player.ad.model.VMapModel;
import com.kakao.tv.player.ad.model.VastAdModel;
import com.kakao.tv.player.ad.model.VastModel;
import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;
import com.kakao.tv.player.helper.TrackingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonetAdLoaderImpl implements MonetAdLoader, MonetAdManagerLoadedEvent {

    /**
     * Fields are public and replaceable through the add* methods; managerListener reads them at
     * call time instead of capturing them.
     */
    public final Context context;
    public final MonetAdLoaderListener listener;
    public ContentsProgressProvider contentsProgressProvider;
    public MonetAdManagerImpl manager;
    public MonetAdControllerLayout controllerLayout;
    public MonetAdPlayer adPlayer;

    /**
     * Receives the parsed schedule, keyed by "start", "end" or a time string, each mapping to the
     * VMapModel list for that cue point.
     */
    public final MonetAdRequestImpl.OnMonetAdRequestListener requestListener = new MonetAdRequestImpl.OnMonetAdRequestListener() {
        @Override
        public void onRequestComplete(Map<String, List<VMapModel>> cuePointAdsMap) {
            // A result that arrives before getMonetAdManager created the manager is dropped, with
            // no event and no content resume.
            if (manager == null) {
                return;
            }

            // Clearing first means a new request replaces the previous schedule instead of merging
            // with it.
            manager.vmapModels.clear();
            manager.cuePointAds.clear();

            manager.cuePointAds.clear();
            manager.cuePointAds.putAll(cuePointAdsMap);

            // An empty schedule is reported like a failed request: EMPTY_AD, then content resumes.
            if (manager.cuePointAds.isEmpty()) {
                manager.eventListener.onMonetAdEvent(MonetAdEvent.MonetAdEventType.EMPTY_AD);
                manager.resumeContent();
                return;
            }

            // The "start" group is removed from the map so the content progress runnable does not
            // start it a second time; 2 marks the group as pre-roll.
            if (manager.cuePointAds.containsKey("start")) {
                manager.vmapModels = (List<VMapModel>) manager.cuePointAds.remove("start");
                manager.startAdGroup(2);
            } else {
                // No pre-roll: content resumes, and any timed or "end" cue points stay in the map
                // for contentsPlayStart and contentComplete.
                manager.resumeContent();
            }
        }

        // Request failures are reported like an empty schedule and playback goes back to content.
        @Override
        public void onError() {
            if (manager == null) {
                return;
            }
            manager.eventListener.onMonetAdEvent(MonetAdEvent.MonetAdEventType.EMPTY_AD);
            manager.resumeContent();
        }
    };

    /**
     * Notifies the listener as soon as it is built, before any manager exists; the listener gets
     * this loader, not a manager.
     */
    public MonetAdLoaderImpl(Context context, MonetAdPlayer adPlayer, MonetAdLoaderListener listener,
                             ContentsProgressProvider contentsProgressProvider) {

        this.context = context;
        this.listener = listener;
        this.contentsProgressProvider = contentsProgressProvider;
        this.adPlayer = adPlayer;
        if (listener != null) {
            listener.onMonetAdManagerLoaded(this);
        }
    }

    /**
     * Takes effect on the next content progress tick, since getContentsProgress reads this field
     * each time.
     */
    @Override
    public void addContentsProgressProvider(ContentsProgressProvider contentsProgressProvider) {
        this.contentsProgressProvider = contentsProgressProvider;
    }

    /**
     * Passing null only clears the field; a listener set on an earlier layout stays attached to
     * it.
     */
    @Override
    public void addMonetAdControllerLayout(MonetAdControllerLayout monetAdControllerLayout) {
        this.controllerLayout = monetAdControllerLayout;

        if (monetAdControllerLayout != null) {
            // These callbacks use manager without a null check, so getMonetAdManager has to run
            // before the layout can send events.
            monetAdControllerLayout.setOnMonetAdControllerListener(new MonetAdControllerLayout.OnMonetAdControllerListener() {
                @Override
                public void onSkipAdButtonClick() {
                    // Progress tracking is stopped before anything else so no quartile or progress
                    // URL fires for the skipped ad.
                    manager.stopMonetAdProgressTracking();
                    manager.eventListener.onMonetAdEvent(MonetAdEvent.MonetAdEventType.SKIPPED);
                    manager.managerListener.skipAd();
                    // Needs a current vastAdModel; skip tracking goes out before moving on.
                    TrackingHelper.sendTracking(manager.vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.skip));
                    // Plays the next ad in the current pod if any; otherwise content resumes, and
                    // the rest of the group's VMapModel list is not started here.
                    if (!manager.playNextAd()) {
                        manager.resumeContent();
                    }
                }

                @Override
                public void onMoreButtonClick() {
                    manager.eventListener.onMonetAdEvent(MonetAdEvent.MonetAdEventType.CLICKED);
                    TrackingHelper.sendTracking(manager.vastAdModel.getClickTrackingUrls());
                }

                @Override
                public void onTextBannerClick() {
                    // Click events and tracking are sent only when the current ad has a text
                    // banner.
                    VastAdModel vastAdModel = manager.vastAdModel;
                    if (vastAdModel != null && vastAdModel.getTextBanner() != null) {
                        manager.eventListener.onMonetAdEvent(MonetAdEvent.MonetAdEventType.TEXT_BANNER_CLICKED);
                        TrackingHelper.sendTracking(manager.vastAdModel.getTextBanner().getClickTrackingUrls());
                    }
                }

                @Override
                public void onAdPlayButtonClick() {
                    manager.managerListener.onPlayAdVideo();
                }

                @Override
                public void onAdPauseButtonClick() {
                    manager.managerListener.onPauseAdVideo();
                }

                @Override
                public void onAdResumeButtonClick() {
                    manager.managerListener.onResumeAdVideo();
                }

                // Falls back to 0 when there is no current ad or it has no skip offset.
                @Override
                public int getSkipTime() {
                    VastAdModel vastAdModel = manager.vastAdModel;
                    if (vastAdModel != null && vastAdModel.getSkipOffset() != null) {
                        return manager.vastAdModel.getSkipOffsetTime();
                    }
                    return 0;
                }

                @Override
                public String getAdInfoUrl() {
                    return manager.getAdInfoUrl();
                }

                @Override
                public String getAdvertiserInfo() {
                    return manager.getAdvertiserInfo();
                }

                @Override
                public TextBanner getTextBanner() {
                    return manager.getTextBanner();
                }

                @Override
                public int getAdPodSize() {
                    // Reports 0 before any vast model has been loaded.
                    VastModel vastModel = manager.vastModel;
                    return vastModel == null ? 0 : vastModel.getAdCount();
                }

                @Override
                public String getAdSequence() {
                    VastAdModel vastAdModel = manager.vastAdModel;
                    return vastAdModel == null ? null : vastAdModel.getSequence();
                }

                @Override
                public int getAdType() {
                    // Exposes the manager's group type (1 idle, 2 start, 3 timed, 4 end) to the
                    // layout.
                    return manager.adType;
                }

                @Override
                public boolean isAdVideoPlaying() {
                    return manager.managerListener.isAdVideoPlaying();
                }
            });
        }
    }

    @Override
    public void addMonetAdPlayer(MonetAdPlayer monetAdPlayer) {
        this.adPlayer = monetAdPlayer;
    }

    /**
     * Creates the manager once and fills in every field it needs except eventListener, which the
     * caller sets through addOnMonetAdEventListener.
     */
    @Override
    public MonetAdManager getMonetAdManager() {
        if (manager == null) {
            MonetAdManagerImpl impl = new MonetAdManagerImpl();
            impl.handler = new Handler(Looper.getMainLooper());
            impl.vmapModels = new ArrayList<>();
            // A concurrent map, because the schedule is refilled from the request callback while
            // the content runnable reads and removes keys on the handler.
            impl.cuePointAds = new ConcurrentHashMap();
            impl.adType = 1;
            impl.vastModel = null;
            impl.vastAdModel = null;
            impl.managerListener = managerListener;
            manager = impl;
        }
        // Registers the manager with the player on each call, including calls that return an
        // existing manager.
        if (adPlayer != null) {
            this.adPlayer.addMonetAdPlayerCallback(manager);
        }
        return manager;
    }

    @Override
    public void requestAds(MonetAdRequest monetAdRequest) {
        // Notifies the listener again for each request.
        if (listener != null) {
            listener.onMonetAdManagerLoaded(this);
        }

        // Only MonetAdRequestImpl is supported; any other implementation raises MonetAdException
        // before a request is sent.
        if (monetAdRequest instanceof MonetAdRequestImpl) {
            ((MonetAdRequestImpl) monetAdRequest).setOnMonetAdRequestListener(requestListener);
            ((MonetAdRequestImpl) monetAdRequest).requestAds();
        } else {
            throw new MonetAdException("MonetAdRequest not implement!");
        }
    }

    /**
     * Gives the manager access to the context, both progress sources, the controller view and
     * player commands.
     */
    public final MonetAdManagerImpl.OnMonetAdManagerListener managerListener = new MonetAdManagerImpl.OnMonetAdManagerListener() {
        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public MonetProgressUpdate getContentsProgress() {
            // Needs a non-null contentsProgressProvider once content tracking runs.
            return contentsProgressProvider.getMonetAdContentProgressUpdate();
        }

        @Override
        public MonetProgressUpdate getMonetAdProgress() {
            // Needs a non-null adPlayer once ad progress tracking runs.
            return adPlayer.getMonetAdVideoProgress();
        }

        @Override
        public MonetAdControllerLayout getControllerView() {
            return controllerLayout;
        }

        // Only detaches the manager from the player; the player itself is not stopped or released.
        @Override
        public void destroyManager() {
            if (adPlayer != null) {
                adPlayer.removeMonetAdPlayerCallback();
            }
        }

        // Loading, playing and pausing without a player throws NullPointerException with a message
        // instead of failing silently.
        @Override
        public void onLoadAdVideoUrl(String videoUrl) {
            if (adPlayer != null) {
                adPlayer.loadAdVideo(videoUrl);
            } else {
                throw new NullPointerException("MonetAdPlayer must be not null!!");
            }
        }

        @Override
        public void onPlayAdVideo() {
            if (adPlayer != null) {
                adPlayer.playAdVideo();
            } else {
                throw new NullPointerException("MonetAdPlayer must be not null!!");
            }
        }

        @Override
        public void onPauseAdVideo() {
            if (adPlayer != null) {
                adPlayer.pauseAdVideo();
            } else {
                throw new NullPointerException("MonetAdPlayer must be not null!!");
            }
        }

        // Resume, playing state and skip use adPlayer directly, so a missing player raises
        // NullPointerException from the call itself.
        @Override
        public void onResumeAdVideo() {
            adPlayer.resumeAdVideo();
        }

        @Override
        public boolean isAdVideoPlaying() {
            return adPlayer.isAdVideoPlaying();
        }

        // Skipping stops the ad video; picking the next ad is left to the caller.
        @Override
        public void skipAd() {
            adPlayer.stopAdVideo();
        }
    };
}
