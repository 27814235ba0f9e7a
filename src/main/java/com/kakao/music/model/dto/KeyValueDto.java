package com.kakao.music.model.dto;

/**
 * One key/value line of the business information.
 */
public class KeyValueDto extends AbstractDto {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
