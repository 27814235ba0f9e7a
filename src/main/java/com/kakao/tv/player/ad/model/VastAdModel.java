/*
 * Holds one ad parsed from a VAST response: ids, duration, tracking, click targets, skip offset,
 * media files and an optional text banner. Besides plain getters, it derives data for playback:
 * tracking URLs filtered by event, progress URLs grouped by offset seconds, and the skip offset
 * turned into seconds from either of its formats. Instances come from the nested builder, which
 * hands over its lists by reference.
 */
package com.kakao.tv.player.ad.model;

import android.text.TextUtils;

import com.kakao.tv.player.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VastAdModel {
    public String id;

    public String sequence;

    public String errorUrl;

    /**
     * Stays null when no impression URL was added. Read it through getImpressionTrackingUrls,
     * which turns null into an empty list.
     */
    public List<String> impressionTrackingUrls;

    public String duration;

    /**
     * Must be set, with an event on every tracking, before getProgressTrackingEvent or
     * getTrackingByType is called, since both iterate over it directly.
     */
    public List<Tracking> trackings;

    public String clickThroughUrl;

    public List<String> clickTrackingUrls;

    public SkipOffset skipOffset;

    public List<VastMediaFile> mediaFiles;

    public TextBanner textBanner;

    public String advertiserDesc;

    public static Builder builder() {
        return new Builder();
    }

    public String getAdvertiserDesc() {
        return this.advertiserDesc;
    }

    public String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getErrorUrl() {
        return this.errorUrl;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getImpressionTrackingUrls() {
        // The empty list returned here is immutable, so callers may iterate over it but not add to
        // it.
        if (this.impressionTrackingUrls == null) {
            return Collections.emptyList();
        }

        return this.impressionTrackingUrls;
    }

    public List<VastMediaFile> getMediaFiles() {
        return this.mediaFiles;
    }


    /**
     * Groups the URLs of progress trackings by their offset in seconds, keeping tracking order
     * within each group. Example: progress trackings A and B whose offsets both convert to 5
     * seconds, plus C with no offset, give {5: [A, B], 0: [C]}. A new map is built on each call,
     * and its key order is not defined.
     */
    public Map<Integer, List<String>> getProgressTrackingEvent() {
        Iterator<Tracking> iterator = trackings.iterator();
        List<Tracking> temp = new ArrayList<Tracking>();

        while (iterator.hasNext()) {
            Tracking tracking = iterator.next();

            if (tracking.getEvent().equals(TRACKING_EVENTS_TYPE.progress)) {
                temp.add(tracking);
            }
        }

        Map<Integer, List<String>> progress = new ConcurrentHashMap<Integer, List<String>>();

        for (Tracking track : temp) {
            if (progress.containsKey(track.getOffsetTime())) {
                progress.get(track.getOffsetTime()).add(track.getUrl());

            } else {
                progress.put(track.getOffsetTime(), new ArrayList<String>(Collections.singletonList(track.getUrl())));
            }
        }

        return progress;
    }

    public String getSequence() {
        return this.sequence;
    }

    public SkipOffset getSkipOffset() {
        return this.skipOffset;
    }

    /**
     * Returns the skip point in whole seconds, or 0 when there is no skip offset.
     */
    public int getSkipOffsetTime() {

        String durationTmp = this.duration;
        int skipOffsetTime = 0;
        if (skipOffset != null) {

            if (skipOffset.getFormat() == SkipOffset.FORMAT_PERCENTAGE) {
                // The percentage format needs a duration; without one, the result stays 0.
                // Example: a duration that converts to 30 seconds with offset "25" gives 30 * 25 *
                // 0.01 = 7.5, which is truncated to 7. The offset must be a plain integer string,
                // or Integer.parseInt throws.
                if (!TextUtils.isEmpty(durationTmp)) {
                    skipOffsetTime = (int) (TimeUtil.stringToSeconds(durationTmp)
                            * Integer.parseInt(skipOffset.getOffset()) * 0.01);
                }
            } else {
                // Any format other than percentage is read as a time string.
                skipOffsetTime = TimeUtil.stringToSeconds(skipOffset.getOffset());
            }
        }
        return skipOffsetTime;
    }

    public TextBanner getTextBanner() {
        return this.textBanner;
    }

    /**
     * Collects, in list order, the URLs of the trackings with the given event into a new list,
     * which is empty when none match.
     */
    public List<String> getTrackingByType(TRACKING_EVENTS_TYPE type) {
        Iterator<Tracking> iterator = trackings.iterator();
        List<String> tracks = new ArrayList<String>();
        while (iterator.hasNext()) {
            Tracking tracking = iterator.next();

            if (tracking.getEvent().equals(type)) {
                tracks.add(tracking.getUrl());
            }
        }
        return tracks;
    }

    public List<Tracking> getTrackings() {
        return this.trackings;
    }

    public void setImpressionTrackingUrls(List<String> impressionTrackingUrls) {
        this.impressionTrackingUrls = impressionTrackingUrls;
    }

    public static final class Builder {
        public String id;

        public String sequence;

        public String errorUrl;

        /**
         * This raw list is created on the first addImpressionTrackingUrl call. The builder has no
         * setter for it, so adding one URL at a time is the only way to fill it.
         */
        public ArrayList impressionTrackingUrls;

        public String duration;

        public List<Tracking> trackings;

        public String clickThroughUrl;

        public List<String> clickTrackingUrls;

        public SkipOffset skipOffset;

        public List<VastMediaFile> mediaFiles;

        public TextBanner textBanner;

        public String advertiserDesc;

        public Builder addImpressionTrackingUrl(final String impressionTrackingUrl) {
            if (this.impressionTrackingUrls == null) {
                this.impressionTrackingUrls = new ArrayList<String>();
            }

            this.impressionTrackingUrls.add(impressionTrackingUrl);
            return this;
        }

        public Builder advertiserDesc(final String advertiserDesc) {
            this.advertiserDesc = advertiserDesc;
            return this;
        }

        /**
         * Each field is copied by reference, so URLs added through this builder after build also
         * appear in models already built from it.
         */
        public VastAdModel build() {
            VastAdModel vastAdModel = new VastAdModel();
            vastAdModel.id = id;
            vastAdModel.sequence = sequence;
            vastAdModel.errorUrl = errorUrl;
            vastAdModel.impressionTrackingUrls = impressionTrackingUrls;
            vastAdModel.duration = duration;
            vastAdModel.trackings = trackings;
            vastAdModel.clickThroughUrl = clickThroughUrl;
            vastAdModel.clickTrackingUrls = clickTrackingUrls;
            vastAdModel.skipOffset = skipOffset;
            vastAdModel.mediaFiles = mediaFiles;
            vastAdModel.textBanner = textBanner;
            vastAdModel.advertiserDesc = advertiserDesc;

            return vastAdModel;
        }

        public Builder clickThroughUrl(final String clickThroughUrl) {
            this.clickThroughUrl = clickThroughUrl;
            return this;
        }

        public Builder clickTrackingUrls(final List<String> clickTrackingUrls) {
            this.clickTrackingUrls = clickTrackingUrls;
            return this;
        }

        public Builder duration(final String duration) {
            this.duration = duration;
            return this;
        }

        public Builder errorUrl(final String errorUrl) {
            this.errorUrl = errorUrl;
            return this;
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }

        public Builder mediaFiles(final List<VastMediaFile> mediaFiles) {
            this.mediaFiles = mediaFiles;
            return this;
        }

        public Builder sequence(final String sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder skipOffset(final SkipOffset skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        public Builder textBanner(final TextBanner textBanner) {
            this.textBanner = textBanner;
            return this;
        }

        public Builder trackings(final List<Tracking> trackings) {
            this.trackings = trackings;
            return this;
        }
    }
}
