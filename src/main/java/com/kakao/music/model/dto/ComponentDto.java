package com.kakao.music.model.dto;

/**
 * One part of a comment in the comment JSON: type "text" or "mention", body its text or the
 * mentioned member.
 */
public class ComponentDto extends AbstractDto {
    private String type;
    private String body;

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }

}
