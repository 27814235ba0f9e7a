/*
 * Holds one gift record as plain mutable fields: timestamps and statuses as strings, the sender
 * and receiver as member objects, an optional voucher and consumption, and a last-position flag.
 * It reports the member gift view type for every instance, so a recycler adapter binds each one
 * the same way. Nothing is validated or derived; each getter returns exactly what its setter last
 * stored, or null or false when never set.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MyGiftDto extends AbstractDto implements RecyclerItemTypeProvider{
    private String sendAt;
    private String receiverMessage;
    private MemberSimpleDto sender;
    /**
     * Boxed Long, so it stays null until setGiftId is called, unlike a primitive id.
     */
    private Long giftId;
    private String status;
    private String message;
    private String statusType;
    private String sendOrReceive;
    private String receiveAt;
    /**
     * Defaults to false; written through setIsLastItem and read through isLastItem.
     */
    private boolean isLastItem;
    /**
     * Voucher and consumption are separate nullable references, and nothing here requires either
     * one to be set.
     */
    private VoucherSimpleDto voucher;

    private ConsumptionSimpleDto consumption;

    private MemberSimpleDto receiver;

    public ConsumptionSimpleDto getConsumption() {
        return consumption;
    }

    public Long getGiftId() {
        return giftId;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiveAt() {
        return receiveAt;
    }

    public MemberSimpleDto getReceiver() {
        return receiver;
    }

    public String getReceiverMessage() {
        return receiverMessage;
    }

    /**
     * Constant for every instance, whatever its status or direction.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MEMBER_GIFT_ITEM;
    }

    public String getSendAt() {
        return sendAt;
    }

    public String getSendOrReceive() {
        return sendOrReceive;
    }

    public MemberSimpleDto getSender() {
        return sender;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusType() {
        return statusType;
    }

    public VoucherSimpleDto getVoucher() {
        return voucher;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setConsumption(ConsumptionSimpleDto consumption) {
        this.consumption = consumption;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    /**
     * Overwrites any earlier value; nothing recomputes it when the list changes.
     */
    public void setIsLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveAt(String receiveAt) {
        this.receiveAt = receiveAt;
    }

    public void setReceiver(MemberSimpleDto receiver) {
        this.receiver = receiver;
    }

    public void setReceiverMessage(String receiverMessage) {
        this.receiverMessage = receiverMessage;
    }

    public void setSendAt(String sendAt) {
        this.sendAt = sendAt;
    }

    public void setSendOrReceive(String sendOrReceive) {
        this.sendOrReceive = sendOrReceive;
    }

    public void setSender(MemberSimpleDto sender) {
        this.sender = sender;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setVoucher(VoucherSimpleDto voucher) {
        this.voucher = voucher;
    }
}
