/*
 * Plain holder for a VMAP ad source's id and its two flags, built through the nested builder.
 */
package com.kakao.tv.player.ad.model;

public class AdSource {

    public String id;

    public boolean allowMultipleAds;

    public boolean followRedirects;

    public String getId() {
        return this.id;
    }

    public boolean isAllowMultipleAds() {
        return this.allowMultipleAds;
    }

    public boolean isFollowRedirects() {
        return this.followRedirects;
    }

    public void setAllowMultipleAds(boolean allowMultipleAds) {
        this.allowMultipleAds = allowMultipleAds;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final class Builder {
        public String id;

        public boolean allowMultipleAds;

        public boolean followRedirects;

        public Builder allowMultipleAds(final boolean allowMultipleAds) {
            this.allowMultipleAds = allowMultipleAds;
            return this;
        }

        /**
         * The flags are first set to false and then overwritten with the builder's values, so the
         * result always matches the builder. A flag never set on the builder stays false, because
         * boolean fields default to false.
         */
        public AdSource build() {
            AdSource adSource = new AdSource();
            adSource.allowMultipleAds=false;
            adSource.followRedirects=false;
            adSource.setId(id);
            adSource.setAllowMultipleAds(allowMultipleAds);
            adSource.setFollowRedirects(followRedirects);

            return adSource;
        }

        public Builder followRedirects(final boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }
    }
}
