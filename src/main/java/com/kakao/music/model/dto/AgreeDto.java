package com.kakao.music.model.dto;

/**
 * Answer of the marketing-agreement request: the text shown to the member.
 */
public class AgreeDto extends AbstractDto {
    private String message;

    public String getMessage() {
        return message;
    }

}
