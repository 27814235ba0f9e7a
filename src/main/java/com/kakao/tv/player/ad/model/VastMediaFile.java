/*
 * Describes one playable media file of an ad by its URL, width, height and bitrate, built through
 * the nested builder.
 */
package com.kakao.tv.player.ad.model;

public class VastMediaFile {
    public int width;

    public int height;

    public int bitrate;

    public String url;

    public int getBitrate() {
        return this.bitrate;
    }

    public int getHeight() {
        return this.height;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Debug text listing the bitrate, size and URL. A field left unset at build time shows as 0,
     * or null for the URL.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("VastMediaFile [britrate=").append(bitrate)
                .append(", width=").append(width)
                .append(", height=").append(height)
                .append(",url=").append(url).append("]").toString();
    }

    /**
     * Numeric fields never set on the builder stay 0, and the URL stays null. Each build returns a
     * new instance holding the builder's current values.
     */
    public static final class Builder {
        public int bitrate;

        public int width;

        public int height;

        public String url;

        public Builder bitrate(final int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VastMediaFile build() {
            VastMediaFile mediaFile = new VastMediaFile();
            mediaFile.bitrate = bitrate;
            mediaFile.width = width;
            mediaFile.height = height;
            mediaFile.url = url;
            return mediaFile;
        }

        public Builder height(final int height) {
            this.height = height;
            return this;
        }

        public Builder url(final String url) {
            this.url = url;
            return this;
        }

        public Builder width(final int width) {
            this.width = width;
            return this;
        }
    }
}
