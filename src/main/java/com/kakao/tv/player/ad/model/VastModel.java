/*
 * Holds a parsed VAST response as a list of ad models plus a count. The nested Builder collects
 * ads one at a time and hands its own list to the model on build. adCount is the list size at
 * build time, and later additions to that list do not change it.
 */
package com.kakao.tv.player.ad.model;

import java.util.ArrayList;
import java.util.List;

public class VastModel {

    public List<VastAdModel> vastAdModels;
    public int adCount;

    public void setVastAdModels(List<VastAdModel> vastAdModels) {
        this.vastAdModels = vastAdModels;
    }

    public void addVastADModel(VastAdModel adModel) {
        this.vastAdModels.add(adModel);
    }

    public int getAdCount() {
        return adCount;
    }

    public List<VastAdModel> getVastAdModels() {
        return vastAdModels;
    }

    public static VastModel.Builder builder() {
        return new VastModel.Builder();
    }


    public static final class Builder {

        public final ArrayList<VastAdModel> vastAdModels = new ArrayList<>();

        public VastModel.Builder addVastAdModel(VastAdModel v) {
            vastAdModels.add(v);
            return this;
        }

        public VastModel build() {
            VastModel vastModel = new VastModel();
            vastModel.vastAdModels = new ArrayList<>();
            vastModel.setVastAdModels(vastAdModels);
            vastModel.adCount = vastModel.vastAdModels.size();
            return vastModel;

        }

    }
}
