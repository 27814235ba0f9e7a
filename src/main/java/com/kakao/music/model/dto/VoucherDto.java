/*
 * Describes a voucher by item id, an optional gift and a list of consumptions. The one-argument
 * constructor sets only itemId, and the no-argument one leaves it null. Either way,
 * consumptionList starts empty and gift starts null.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class VoucherDto extends AbstractDto {
    private GiftDto gift;
    private List<ConsumptionDto> consumptionList = new ArrayList();
    private Long itemId;

    public VoucherDto() {
    }

    public VoucherDto(Long l) {
        this.itemId = l;
    }

    public List<ConsumptionDto> getConsumptionList() {
        return this.consumptionList;
    }

    public GiftDto getGift() {
        return this.gift;
    }

    public Long getItemId() {
        return this.itemId;
    }

    public void setConsumptionList(List<ConsumptionDto> list) {
        this.consumptionList = list;
    }

    public void setGift(GiftDto giftDto) {
        this.gift = giftDto;
    }

    public void setItemId(Long l) {
        this.itemId = l;
    }
}
