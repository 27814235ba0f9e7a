/*
 * Carries a text banner's title, click target, timing strings and two lists of tracking URLs,
 * built once through the nested builder. Every field is final except impressionTrackingUrls, which
 * can be replaced after construction.
 */
package com.kakao.tv.player.ad.model;

import java.util.List;

public class TextBanner {
    public final String title;
    public final String clickThroughUrl;
    public final String duration;
    public final String displayPer;
    public List<String> impressionTrackingUrls;
    public final List<String> clickTrackingUrls;

    /**
     * Copies the builder's references as they are, so the lists are shared with the builder and
     * with whoever created them. Any field never set on the builder stays null.
     */
    public TextBanner(Builder builder) {
        this.title = builder.title;
        this.clickThroughUrl = builder.clickThroughUrl;
        this.duration = builder.duration;
        this.displayPer = builder.displayPer;
        this.impressionTrackingUrls = builder.impressionTrackingUrls;
        this.clickTrackingUrls = builder.clickTrackingUrls;
    }

    public String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public String getDisplayPer() {
        return this.displayPer;
    }

    public String getDuration() {
        return this.duration;
    }

    public List<String> getImpressionTrackingUrls() {
        return this.impressionTrackingUrls;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * This is the only mutator, and it replaces the list reference rather than adding to the list.
     */
    public void setImpressionTrackingUrls(List<String> impressionTrackingUrls) {
        this.impressionTrackingUrls = impressionTrackingUrls;
    }

    /**
     * Leaves out both tracking URL lists, so two banners that differ only in their tracking print
     * the same text.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("TextBanner [title=").append(title)
                .append(", clickThroughUrl=").append(clickThroughUrl)
                .append(", duration=").append(duration)
                .append(", displayPer=").append(displayPer)
                .append("]").toString();
    }

    public static final class Builder {
        public String title;
        public String clickThroughUrl;
        public String duration;
        public String displayPer;
        public List<String> impressionTrackingUrls;
        public List<String> clickTrackingUrls;

        /**
         * Each call builds a new banner from the builder's current values, so one builder can
         * produce several banners that share its lists.
         */
        public TextBanner build() {
            return new TextBanner(this);
        }

        public Builder clickThroughUrl(final String clickThroughUrl) {
            this.clickThroughUrl = clickThroughUrl;
            return this;
        }

        public Builder clickTrackingUrls(final List<String> clickTrackingUrls) {
            this.clickTrackingUrls = clickTrackingUrls;
            return this;
        }

        public Builder displayPer(final String displayPer) {
            this.displayPer = displayPer;
            return this;
        }

        public Builder duration(final String duration) {
            this.duration = duration;
            return this;
        }

        public Builder impressionTrackingUrls(final List<String> impressionTrackingUrls) {
            this.impressionTrackingUrls = impressionTrackingUrls;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }
    }
}
