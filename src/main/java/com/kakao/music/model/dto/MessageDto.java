package com.kakao.music.model.dto;

/**
 * A single text sent to or answered by the server (a setting value, an id, a result message); the
 * answer's HTTP status is in code.
 */
public class MessageDto extends AbstractDto {
    private String message;

    public MessageDto() {
    }

    public MessageDto(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
