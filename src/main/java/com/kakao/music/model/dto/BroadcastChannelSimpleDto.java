package com.kakao.music.model.dto;

/**
 * A broadcast channel in short.
 */
public class BroadcastChannelSimpleDto extends AbstractDto {
    private Long bcId;
    private String bcName;

    public String getBcName() {
        return bcName;
    }

}
