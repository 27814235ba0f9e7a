/*
 * Pairs a message with a boxed playlist id; both stay null until set, and neither setter checks
 * its input.
 */
package com.kakao.music.model.dto;

public class PlayListIntroduceDto extends AbstractDto {
    private String message;
    private Long plId;

    public String getMessage() {
        return message;
    }

    public Long getPlId() {
        return plId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlId(Long plId) {
        this.plId = plId;
    }
}
