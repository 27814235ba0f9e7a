/*
 * Combines one purchase with a list of consumption entries; the list starts empty, while purchase
 * is null until set.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Order sheet
 */
public class OrderSheetDto extends AbstractDto {
    private List<ConsumptionDto> consumptionList = new ArrayList<ConsumptionDto>();
    private PurchaseDto purchase;

    public List<ConsumptionDto> getConsumptionList() {
        return consumptionList;
    }

    public PurchaseDto getPurchase() {
        return purchase;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty default.
     */
    public void setConsumptionList(List<ConsumptionDto> consumptionList) {
        this.consumptionList = consumptionList;
    }

    public void setPurchase(PurchaseDto purchase) {
        this.purchase = purchase;
    }
}
