/*
 * Wraps the ad tag URL of one VMAP entry, which requestNextAd reads and fetches. A builder that
 * never received a URL yields null.
 */
package com.kakao.tv.player.ad.model;

public class AdTagUri {
    public String adTagUri;

    public String getAdTagUri() {
        return this.adTagUri;
    }

    public void setAdTagUri(String adTagUri) {
        this.adTagUri = adTagUri;
    }

    public static final class Builder {
        public String adTagUri;

        public Builder adTagUri(final String adTagUri) {
            this.adTagUri = adTagUri;
            return this;
        }

        public AdTagUri build() {
            AdTagUri adTagUri = new AdTagUri();
            adTagUri.setAdTagUri(this.adTagUri);

            return adTagUri;
        }

    }
}
