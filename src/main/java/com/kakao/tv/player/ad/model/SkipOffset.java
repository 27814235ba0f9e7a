/*
 * Describes when an ad may be skipped, either as a percentage of its duration or as a time string.
 * The offset itself is kept as text.
 */
package com.kakao.tv.player.ad.model;

public class SkipOffset {
    /**
     * This is the default format, since an int field starts at 0: a builder whose format was never
     * set produces a percentage offset.
     */
    public static final int FORMAT_PERCENTAGE = 0;

    public static final int FORMAT_TIME = 1;

    public int format;

    public String offset;

    public int getFormat() {
        return format;
    }

    public String getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        String offsetForm = "";

        if (format == FORMAT_PERCENTAGE) {
            offsetForm = "%";
        }

        // Example: offset "25" in percentage format prints "SkipOffset [offset =25%]". The time
        // format adds no suffix.
        return new StringBuilder().append("SkipOffset [offset =").append(offset)
                .append(offsetForm).append("]").toString();
    }

    public static final class Builder {
        public int format;

        public String offset;

        public SkipOffset build() {
            SkipOffset skipOffset = new SkipOffset();
            skipOffset.format = format;
            skipOffset.offset = offset;
            return skipOffset;
        }

        public Builder format(final int format) {
            this.format = format;
            return this;
        }

        public Builder offset(final String offset) {
            this.offset = offset;
            return this;
        }
    }
}
