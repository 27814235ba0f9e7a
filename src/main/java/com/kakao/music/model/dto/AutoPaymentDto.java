/*
 * Carries two ids for the next auto payment item; both are boxed Longs and stay null until set.
 */
package com.kakao.music.model.dto;

public class AutoPaymentDto extends AbstractDto {

    public Long getNextItemId() {
        return nextItemId;
    }

    public Long getPurchaseNextItemVeId() {
        return purchaseNextItemVeId;
    }

    public void setNextItemId(Long nextItemId) {
        this.nextItemId = nextItemId;
    }

    public void setPurchaseNextItemVeId(Long purchaseNextItemVeId) {
        this.purchaseNextItemVeId = purchaseNextItemVeId;
    }

    private Long nextItemId;
    private Long purchaseNextItemVeId;
}
