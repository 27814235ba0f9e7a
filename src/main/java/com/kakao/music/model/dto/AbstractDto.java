/*
 * Base for the DTOs here: adds a response code, a date string and a payment request code to
 * AbstractModel, and keeps ad content entries keyed by id. putAdContent creates the map on first
 * use, containsAdContent treats a missing map as empty, and getAdContent reads the map directly.
 */
package com.kakao.music.model.dto;

import com.kakao.music.model.AbstractModel;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDto extends AbstractModel implements IAdContent {

    Integer code;
    String hanoverDate;
    Integer paymentRequestCode;

    @Override
    public boolean containsAdContent(long acId) {
        if (adContentDtoMap == null) {
            return false;
        } else {
            return adContentDtoMap.containsKey(acId);
        }
    }

    /**
     * There is no null check on the map, so call this only after putAdContent has stored at least
     * one entry or containsAdContent has returned true.
     */
    @Override
    public AdContentDto getAdContent(long acId) {
        return adContentDtoMap.get(acId);
    }

    Map<Long, AdContentDto> adContentDtoMap;

    public Integer getCode() {
        return code;
    }

    public String getHanoverDate() {
        return hanoverDate;
    }

    public Integer getPaymentRequestCode() {
        return paymentRequestCode;
    }

    @Override
    public void putAdContent(AdContentDto adContentDto) {
        // A null argument returns early and does not create the map.
        if (adContentDto == null) {
            return;
        } else if (adContentDtoMap == null) {
            adContentDtoMap = new HashMap<>();
        }

        // Keyed by getAsId(); a second entry with the same id replaces the first.
        adContentDtoMap.put(adContentDto.getAsId(), adContentDto);
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setHanoverDate(String hanoverDate) {
        this.hanoverDate = hanoverDate;
    }

    public void setPaymentRequestCode(Integer paymentRequestCode) {
        this.paymentRequestCode = paymentRequestCode;
    }
}
