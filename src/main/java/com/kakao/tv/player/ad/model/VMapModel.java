/*
 * Ties one ad break to its ad source, its ad tag URL and the VastModel fetched for it. For a plain
 * VAST response, MonetAdRequestImpl builds one directly with the builder's vastModel. For VMAP
 * entries, requestNextAd sets the VastModel with setVastModel once the entry's fetch returns ads.
 */
package com.kakao.tv.player.ad.model;

public class VMapModel {
    public AdBreak adBreak;

    public AdSource adsource;

    /**
     * requestNextAd reads getAdTagUri().getAdTagUri() to get the URL it fetches for this entry.
     */
    public AdTagUri adTagUri;

    public VastModel vastModel;

    public static Builder builder() {
        return new Builder();
    }

    public AdBreak getAdBreak() {
        return this.adBreak;
    }

    public AdTagUri getAdTagUri() {
        return this.adTagUri;
    }

    public AdSource getAdsource() {
        return this.adsource;
    }

    public VastModel getVastModel() {
        return this.vastModel;
    }

    public void setAdBreak(AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    public void setAdTagUri(AdTagUri adTagUri) {
        this.adTagUri = adTagUri;
    }

    public void setAdsource(AdSource adsource) {
        this.adsource = adsource;
    }

    public void setVastModel(VastModel vastModel) {
        this.vastModel = vastModel;
    }

    public static final class Builder {
        public AdBreak adBreak;

        public AdSource adsource;

        public AdTagUri adTagUri;

        public VastModel vastModel;

        public Builder adBreak(final AdBreak adBreak) {
            this.adBreak = adBreak;
            return this;
        }

        public Builder adTagUri(final AdTagUri adTagUri) {
            this.adTagUri = adTagUri;
            return this;
        }

        public Builder adsource(final AdSource adsource) {
            this.adsource = adsource;
            return this;
        }

        public Builder tagUri(final String adTagUri) {
            return this;
        }

        /**
         * Returns a new instance on each call; the parts are passed by reference, not copied.
         */
        public VMapModel build() {
            VMapModel vtags = new VMapModel();
            vtags.setAdBreak(adBreak);
            vtags.setAdsource(adsource);
            vtags.setAdTagUri(adTagUri);
            vtags.setVastModel(this.vastModel);

            return vtags;
        }

        public Builder vastModel(VastModel vastModel) {
            this.vastModel = vastModel;
            return this;
        }
    }
}
