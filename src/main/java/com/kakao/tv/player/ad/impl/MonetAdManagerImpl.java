/*
 * Runs an ad schedule split into cue points: "start", "end" and time-string keys in cuePointAds,
 * each holding a list of VMapModel. startAdGroup takes the first VMapModel's vast model, and
 * playNextAd removes ads from that pod one at a time and asks managerListener to load a media
 * file. Player callbacks send events and tracking URLs and start or stop two runnables that each
 * repost themselves every 500 ms on handler. The ad runnable sends quartile, progress-offset and
 * thirty-second tracking; the content runnable starts the pre-roll and timed groups once content
 * time passes their cue points. The loader sets handler, the lists and managerListener before use,
 * and eventListener needs to be set before any callback arrives.
 */
package com.kakao.tv.player.ad.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.kakao.tv.player.ad.MonetAdEvent;
import com.kakao.tv.player.ad.MonetAdEvent.MonetAdEventType;
import com.kakao.tv.player.ad.MonetAdManager;
import com.kakao.tv.player.ad.MonetProgressUpdate;
import com.kakao.tv.player.ad.model.TRACKING_EVENTS_TYPE;
import com.kakao.tv.player.ad.model.TextBanner;
import com.kakao.tv.player.ad.model.VMapModel;
import com.kakao.tv.player.ad.model.VastAdModel;
import com.kakao.tv.player.ad.model.VastModel;
import com.kakao.tv.player.ad.util.VastMediaFilePicker;
import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;
import com.kakao.tv.player.helper.TrackingHelper;
import com.kakao.tv.player.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonetAdManagerImpl implements MonetAdManager {

    /**
     * Both runnables post and repost on this handler, and stopping them removes pending posts from
     * it.
     */
    public Handler handler;
    /**
     * Remaining VMapModel entries of the group now playing; each entry supplies one vast model
     * pod.
     */
    public List<VMapModel> vmapModels;
    /**
     * Keys are "start", "end" or a time string; values are VMapModel lists. A group's key is
     * removed once that group starts.
     */
    public ConcurrentHashMap cuePointAds;

    // 1 while no ad group runs; 2 = "start" group, 3 = timed cue point group, 4 = "end" group
    public int adType;
    /**
     * The pod now playing; its ad list is consumed by playNextAd.
     */
    public VastModel vastModel;
    public VastAdModel vastAdModel;

    public MonetADManagerRunnable monetAdProgressRunnable;
    public ContentProgressRunnable contentProgressRunnable;
    /**
     * Progress-offset tracking URLs of the current ad keyed by whole seconds; entries are removed
     * once sent, so each offset fires at most once.
     */
    public Map<Integer, List<String>> progressTrackingUrls;

    /**
     * Fraction at which the last quartile event was sent. playNextAd resets it to 0 for each ad.
     */
    public float lastProgressFraction;
    /**
     * Makes sure thirty-second tracking is sent at most once per ad.
     */
    private boolean thirtySecondsSent;

    public OnMonetAdManagerListener managerListener;
    public MonetAdEvent.OnMonetAdEventListener eventListener;

    @Override
    public void addOnMonetAdEventListener(MonetAdEvent.OnMonetAdEventListener listener) {
        this.eventListener = listener;
    }

    public String getAdInfoUrl() {
        // Needs a current vastAdModel, unlike the two getters below, which return null without
        // one.
        return vastAdModel.getClickThroughUrl();
    }

    public String getAdvertiserInfo() {
        return vastAdModel == null ? null : vastAdModel.getAdvertiserDesc();
    }

    public TextBanner getTextBanner() {
        return vastAdModel == null ? null : vastAdModel.getTextBanner();
    }

    @Override
    public void pause() {
        managerListener.onPauseAdVideo();
    }

    @Override
    public void start() {
        managerListener.onPlayAdVideo();
    }

    /**
     * Resets to idle: drops the schedule and the current group's entries and stops both runnables,
     * but leaves vastModel and vastAdModel as they are.
     */
    @Override
    public void init() {
        adType = 1;
        vmapModels.clear();
        cuePointAds.clear();
        stopContentProgressTracking();
        stopMonetAdProgressTracking();
    }

    @Override
    public void contentsPlayStart() {
        // Content polling restarts only while cue points remain, and any earlier runnable is
        // removed first so two never run at once.
        stopContentProgressTracking();
        if (cuePointAds != null && !cuePointAds.isEmpty()) {
            contentProgressRunnable = new ContentProgressRunnable();
            handler.post(contentProgressRunnable);
        }
    }

    @Override
    public void contentsPlayPause() {
        stopContentProgressTracking();
    }

    @Override
    public boolean contentsPlayComplete() {
        stopContentProgressTracking();
        // Returns true when an "end" group was started, so the caller knows ads follow the
        // content.
        return contentComplete();
    }

    @Override
    public void stopTracking() {
        stopContentProgressTracking();
        stopMonetAdProgressTracking();
    }

    @Override
    public void destroy() {
        stopContentProgressTracking();
        stopMonetAdProgressTracking();
        managerListener.destroyManager();
    }

    @Override
    public void completeCallback(int totalPlayTime) {
        eventListener.onMonetAdEvent(MonetAdEventType.COMPLETED);
        TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.complete));
        sendProgressTracking(totalPlayTime / 1000);
        stopMonetAdProgressTracking();
        stopContentProgressTracking();

        // Each group type moves on the same way: next ad in the pod, then the next VMapModel of
        // the same group, then content. With adType 1 nothing follows.
        if (adType == 2) {
            if (!playNextAd()) {
                if (!vmapModels.isEmpty()) {
                    startAdGroup(2);
                } else {
                    resumeContent();
                }
            }
        } else if (adType == 3) {
            if (!playNextAd()) {
                if (!vmapModels.isEmpty()) {
                    startAdGroup(3);
                } else {
                    resumeContent();
                }
            }
        } else if (adType == 4) {
            if (!playNextAd()) {
                if (!vmapModels.isEmpty()) {
                    startAdGroup(4);
                } else {
                    resumeContent();
                }
            }
        }
    }

    @Override
    public void errorCallback() {
        stopMonetAdProgressTracking();
        resumeContent();
    }

    @Override
    public void preparedCallback() {
        eventListener.onMonetAdEvent(MonetAdEventType.LOADED);
        TrackingHelper.sendTracking(vastAdModel.getImpressionTrackingUrls());
        // Clearing the impression lists after sending means a second prepare of the same ad does
        // not report impressions again.
        vastAdModel.setImpressionTrackingUrls(new ArrayList<String>());
        stopContentProgressTracking();
        if (vastAdModel.getTextBanner() != null) {
            TrackingHelper.sendTracking(vastAdModel.getTextBanner().getImpressionTrackingUrls());
            vastAdModel.getTextBanner().setImpressionTrackingUrls(new ArrayList<String>());
        }
    }

    @Override
    public void playCallback() {
        eventListener.onMonetAdEvent(MonetAdEventType.STARTED);
        TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.start));
        // Ad tracking starts on play and resume; content polling is stopped so no cue point starts
        // during the ad.
        startMonetAdTracking();
        stopContentProgressTracking();
    }

    @Override
    public void pauseCallback() {
        eventListener.onMonetAdEvent(MonetAdEventType.PAUSED);
        TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.pause));
        stopMonetAdProgressTracking();
        stopContentProgressTracking();
    }

    @Override
    public void resumeCallback() {
        eventListener.onMonetAdEvent(MonetAdEventType.RESUMED);
        TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.resume));
        startMonetAdTracking();
        stopContentProgressTracking();
    }

    @Override
    public boolean contentComplete() {
        stopContentProgressTracking();
        // The "end" group is removed from the map before it starts, so a second completion call
        // returns false.
        if (cuePointAds.containsKey("end")) {
            vmapModels = (List<VMapModel>) cuePointAds.remove("end");
            startAdGroup(4);
            return true;
        }
        return false;
    }

    /**
     * An empty or null vmapModels does nothing, with no content resume; the caller has to handle
     * that case.
     */
    public final void startAdGroup(int adType) {
        if (vmapModels != null && vmapModels.size() > 0) {
            // Only the first VMapModel is taken; the rest wait in vmapModels for completeCallback.
            vastModel = vmapModels.remove(0).getVastModel();
            this.adType = adType;
            if (!playNextAd()) {
                resumeContent();
            }
        }
    }

    /**
     * Needs a non-null vastModel. CONTENT_PAUSE_REQUESTED is sent before the media check, and an
     * ad without media files is still removed and skipped for the next ad in the pod, so the ad
     * is not retried.
     */
    public final boolean playNextAd() {
        // Each call removes one ad, so the recursion below runs at most once per ad left in the
        // pod.
        if (vastModel.getVastAdModels() != null && !vastModel.getVastAdModels().isEmpty()) {
            eventListener.onMonetAdEvent(MonetAdEventType.CONTENT_PAUSE_REQUESTED);
            vastAdModel = vastModel.getVastAdModels().remove(0);
            // Per-ad progress state is reset here, before the media check.
            progressTrackingUrls = vastAdModel.getProgressTrackingEvent();
            lastProgressFraction = 0;
            thirtySecondsSent = false;

            if (vastAdModel != null && vastAdModel.getMediaFiles() != null && vastAdModel.getMediaFiles().size() > 0) {
                if (managerListener.getControllerView() != null) {
                    managerListener.getControllerView().initAdController();
                }
                // The picker chooses one URL from the ad's media files; loading it leads to the
                // player's prepared and play callbacks.
                VastMediaFilePicker vastMediaFilePicker = new VastMediaFilePicker(managerListener.getContext());
                managerListener.onLoadAdVideoUrl(vastMediaFilePicker.pickMediaFileUrl(vastAdModel.getMediaFiles()));
                return true;
            }
            return playNextAd();
        }
        return false;
    }

    /**
     * Hides the controller before asking the host to resume content.
     */
    public final void resumeContent() {
        if (managerListener.getControllerView() != null) {
            managerListener.getControllerView().setVisibility(View.GONE);
        }
        eventListener.onMonetAdEvent(MonetAdEventType.CONTENT_RESUME_REQUESTED);
    }

    /**
     * The fraction is kept, so resumed tracking does not send quartiles already sent.
     */
    public void startMonetAdTracking() {
        stopMonetAdProgressTracking();
        monetAdProgressRunnable = new MonetADManagerRunnable();
        handler.post(monetAdProgressRunnable);
    }

    public final void stopContentProgressTracking() {
        if (contentProgressRunnable != null) {
            handler.removeCallbacks(contentProgressRunnable);
            contentProgressRunnable = null;
        }
    }

    public final void stopMonetAdProgressTracking() {
        if (monetAdProgressRunnable != null) {
            handler.removeCallbacks(monetAdProgressRunnable);
            monetAdProgressRunnable = null;
        }
    }

    /**
     * Polls ad progress, sends each tracking marker once and updates the controller, then reposts
     * itself after 500 ms.
     */
    public class MonetADManagerRunnable implements Runnable {
        @Override
        public void run() {
            MonetProgressUpdate update = managerListener.getMonetAdProgress();
            if (update != null) {
                float currentTime = update.getCurrentTime();
                // With a duration of 0 the float division gives Infinity for any positive time,
                // which passes every marker, or NaN at time 0, which passes none.
                float mediaFraction = currentTime / update.getDuration();

                // Every marker passed in a tick fires in order. A jump from 0.1 to 0.8 therefore
                // sends the first quartile, midpoint and third quartile.
                if (lastProgressFraction < 0.25 && mediaFraction >= 0.25) {
                    //first Quartile
                    eventListener.onMonetAdEvent(MonetAdEventType.FIRST_QUARTILE);
                    TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.firstQuartile));
                    lastProgressFraction = 0.25f;
                }
                if (lastProgressFraction < 0.5 && mediaFraction > 0.5) {
                    //midpoint
                    eventListener.onMonetAdEvent(MonetAdEventType.MIDPOINT);
                    TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.midpoint));
                    lastProgressFraction = 0.5f;
                }
                if (lastProgressFraction < 0.75 && mediaFraction > 0.75) {
                    //thirdQuartile
                    eventListener.onMonetAdEvent(MonetAdEventType.THIRD_QUARTILE);
                    TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.thirdQuartile));
                    // Stores the measured fraction, above 0.75, so no quartile check passes again
                    // for this ad.
                    lastProgressFraction = mediaFraction;
                }

                // Truncates to whole seconds to match the map keys; 10.7 s looks up key 10, so an
                // offset skipped between two 500 ms ticks is not sent later.
                sendProgressTracking((int) currentTime);

                // for THIRTY_SECONDS
                if (!thirtySecondsSent && currentTime >= 30) {
                    thirtySecondsSent = true;
                    TrackingHelper.sendTracking(vastAdModel.getTrackingByType(TRACKING_EVENTS_TYPE.thirtySeconds));
                }

                if (managerListener.getControllerView() != null) {
                    managerListener.getControllerView().updateProgress(update);
                }

            }

            // Reposts through the field, so after stopMonetAdProgressTracking nulls it the loop
            // ends.
            handler.postDelayed(monetAdProgressRunnable, 500);
        }
    }

    /**
     * Sends and removes the URLs stored for exactly this second; other seconds stay in the map.
     */
    public final void sendProgressTracking(int time) {
        if (progressTrackingUrls != null && !progressTrackingUrls.isEmpty()) {
            List<String> list = progressTrackingUrls.remove(time);
            if (list != null && !list.isEmpty()) {
                for (String url : list) {
                    TrackingHelper.sendTracking(url);
                }
            }
        }
    }

    /**
     * Polls content progress and starts the first cue point group whose time has passed.
     */
    public class ContentProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (managerListener != null) {
                MonetProgressUpdate progressUpdate = managerListener.getContentsProgress();

                if (progressUpdate != null) {
                    // A "start" group still waiting is played as soon as content time is above 0;
                    // the runnable then returns without reposting.
                    if (progressUpdate.getCurrentTime() > 0 && cuePointAds.containsKey("start")) {
                        vmapModels = (List<VMapModel>) cuePointAds.remove("start");
                        startAdGroup(2);
                        return;
                    }

                    if (cuePointAds != null && !cuePointAds.isEmpty()) {
                        // The map keys are not sorted, so if several timed cue points have passed,
                        // any one of them may start first; the others start on later ticks.
                        for (Object item : cuePointAds.keySet()) {
                            String key = (String) item;
                            if (!TextUtils.equals(key, "start") && !TextUtils.equals(key, "end")) {
                                // Converted by TimeUtil and compared in seconds; the group starts
                                // only once content time is strictly past it.
                                int time = TimeUtil.stringToSeconds(key);
                                if (progressUpdate.getCurrentTime() > time) {
                                    vmapModels = (List<VMapModel>) cuePointAds.remove(key);
                                    startAdGroup(3);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Polling continues while cue points remain, including after a group was just
                // started, until a player callback stops it.
                if (managerListener != null && !cuePointAds.isEmpty()) {
                    handler.postDelayed(contentProgressRunnable, 500);
                }
            }
        }
    }

    ;


    /**
     * Implemented by the loader; it gives the manager everything outside the ad schedule and
     * playback state.
     */
    public interface OnMonetAdManagerListener {
        Context getContext();

        MonetProgressUpdate getContentsProgress();

        MonetProgressUpdate getMonetAdProgress();

        MonetAdControllerLayout getControllerView();

        void destroyManager();

        void onLoadAdVideoUrl(String url);

        void onPlayAdVideo();

        void onPauseAdVideo();

        void onResumeAdVideo();

        void skipAd();

        boolean isAdVideoPlaying();
    }
}
