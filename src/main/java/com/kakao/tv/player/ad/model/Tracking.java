/*
 * One tracking entry of a VAST ad: the URL to call, the event that triggers it, and an optional
 * offset string used by progress events.
 */
package com.kakao.tv.player.ad.model;

import android.text.TextUtils;

import com.kakao.tv.player.utils.TimeUtil;

public class Tracking {

    public String url;

    public TRACKING_EVENTS_TYPE event;

    public String offset;

    public static Builder builder() {
        return new Builder();
    }

    public TRACKING_EVENTS_TYPE getEvent() {
        return this.event;
    }

    /**
     * Returns the offset in seconds as converted by TimeUtil.stringToSeconds. A null or empty
     * offset counts as 0, which is the key VastAdModel uses for progress URLs that have no offset.
     */
    public int getOffsetTime() {
        if (!TextUtils.isEmpty(offset)) {
            return TimeUtil.stringToSeconds(offset);
        }
        return 0;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // This output labels the URL as "value".
        return new StringBuilder().append("Tracking [event=").append(event)
                .append(", value=").append(url)
                .append(", offset=").append(offset).append("]").toString();
    }

    public static final class Builder {
        public String url;

        public TRACKING_EVENTS_TYPE event;

        public String offset;

        public Tracking build() {
            Tracking tracking = new Tracking();
            tracking.url = url;
            tracking.event = event;
            tracking.offset = offset;
            return tracking;
        }

        public Builder event(final TRACKING_EVENTS_TYPE event) {
            this.event = event;
            return this;
        }

        public Builder offset(final String offset) {
            this.offset = offset;
            return this;
        }

        public Builder url(final String url) {
            this.url = url;
            return this;
        }
    }
}
