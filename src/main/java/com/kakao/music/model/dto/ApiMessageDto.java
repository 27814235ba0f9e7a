package com.kakao.music.model.dto;

/**
 * A message of an API answer.
 */
public class ApiMessageDto extends AbstractDto {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
