/*
 * Holds a voucher's id, its owner's id and the ItemSimpleDto it refers to; every field starts
 * null, and the accessors pass values through unchanged.
 */
package com.kakao.music.model.dto;

public class VoucherSimpleDto extends AbstractDto {
    private ItemSimpleDto item;
    private Long ownerId;
    private Long voucherId;

    public ItemSimpleDto getItem() {
        return this.item;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Long getVoucherId() {
        return this.voucherId;
    }

    public void setItem(ItemSimpleDto itemSimpleDto) {
        this.item = itemSimpleDto;
    }

    public void setOwnerId(Long l) {
        this.ownerId = l;
    }

    public void setVoucherId(Long l) {
        this.voucherId = l;
    }
}
