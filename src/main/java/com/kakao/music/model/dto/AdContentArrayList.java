/*
 * A generic ArrayList that also stores ad content by id, with the same lazy map and lookup rules
 * as AbstractDto; the ad entries live beside the list elements and are not part of them.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdContentArrayList<T> extends ArrayList<T> implements IAdContent {
    @Override
    public boolean containsAdContent(long acId) {
        if (adContentDtoMap == null) {
            return false;
        } else {
            return adContentDtoMap.containsKey(acId);
        }
    }

    @Override
    public AdContentDto getAdContent(long acId) {
        // Assumes the map exists; with no prior putAdContent it is still null.
        return adContentDtoMap.get(acId);
    }

    Map<Long, AdContentDto> adContentDtoMap;

    @Override
    public void putAdContent(AdContentDto adContentDto) {
        if (adContentDto == null) {
            return;
        } else if (adContentDtoMap == null) {
            adContentDtoMap = new HashMap<>();
        }

        // An entry with an id already present overwrites the earlier one.
        adContentDtoMap.put(adContentDto.getAsId(), adContentDto);
    }
}
