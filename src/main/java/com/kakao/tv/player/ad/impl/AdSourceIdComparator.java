/*
 * Orders VMapModel entries by their ad source id, compared as the ids' natural order.
 */
package com.kakao.tv.player.ad.impl;

import com.kakao.tv.player.ad.model.VMapModel;

import java.util.Comparator;

class AdSourceIdComparator implements Comparator<VMapModel> {
    @Override
    public int compare(VMapModel o1, VMapModel o2) {
        return o1.getAdsource().getId().compareTo(o2.getAdsource().getId());
    }
}
