package com.kakao.music.model.dto;

/**
 * Request body of a complaint about a content: what (objectType, objectId), the reason code and
 * the member's text.
 */
public class ContentComplaintAddDto extends AbstractDto {
    private String objectType;
    private long objectId;
    private String complaintCode;
    private String content;

    public ContentComplaintAddDto(String objectType, long objectId, String complaintCode, String content) {
        this.objectType = objectType;
        this.objectId = objectId;
        this.complaintCode = complaintCode;
        this.content = content;
    }
}
