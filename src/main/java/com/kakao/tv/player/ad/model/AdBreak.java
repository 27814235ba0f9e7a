/*
 * Holds the attributes of one VMAP ad break as strings. The builder fills a fresh instance through
 * the setters, and any value never set on the builder stays null.
 */
package com.kakao.tv.player.ad.model;

public class AdBreak {
    /**
     * MonetAdRequestImpl groups fetched ads under this value, so entries that share an offset end
     * up in one list. It is kept as text and is never converted to a time here.
     */
    public String timeOffset;

    public String breakType;

    public String breakId;

    public String getBreakId() {
        return this.breakId;
    }

    public String getBreakType() {
        return this.breakType;
    }

    public String getTimeOffset() {
        return this.timeOffset;
    }

    public void setBreakId(String breakId) {
        this.breakId = breakId;
    }

    public void setBreakType(String breakType) {
        this.breakType = breakType;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public static final class Builder {
        public String timeOffset;

        public String breakType;

        public String breakId;

        public Builder breakId(final String breakId) {
            this.breakId = breakId;
            return this;
        }

        public Builder breakType(final String breakType) {
            this.breakType = breakType;
            return this;
        }

        public AdBreak build() {
            AdBreak adBreak = new AdBreak();
            adBreak.setTimeOffset(timeOffset);
            adBreak.setBreakType(breakType);
            adBreak.setBreakId(breakId);

            return adBreak;
        }

        public Builder timeOffset(final String timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }
    }
}
