/*
 * Lets a broadcast channel summary be placed in a recycler list, reporting the radio and TV
 * program row type.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.BroadcastChannelSimple;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class RadioTvChannelItem extends BroadcastChannelSimple implements RecyclerItemTypeProvider {


    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.RADIOTV_PROGRAM;
    }
}
