package com.kakao.music.model.dto;

/**
 * The gift part of a consumption: the receiver (by id type and id), the message, and the member
 * once matched.
 */
public class GiftDto extends AbstractDto {
    private String receiverIdType;
    private String receiverId;
    private String message;
    private MemberSimpleDto memberSimpleDto;

    public MemberSimpleDto getMemberSimpleDto() {
        return memberSimpleDto;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverIdType() {
        return receiverIdType;
    }

    public void setMemberSimpleDto(MemberSimpleDto memberSimpleDto) {
        this.memberSimpleDto = memberSimpleDto;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverIdType(String receiverIdType) {
        this.receiverIdType = receiverIdType;
    }

    /**
     * The receiver's key in the same form as MemberSimpleDto.getCombindId(): id type then id.
     */
    public String getCombindId() {
        return receiverIdType + receiverId;
    }
}
