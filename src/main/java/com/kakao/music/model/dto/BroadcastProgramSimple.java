/*
 * Read-only broadcast program with a nullable Long id, a name and an image link.
 */
package com.kakao.music.model.dto;

/**
 * A broadcast program in short.
 */
public class BroadcastProgramSimple extends AbstractDto {
    private Long bpId;
    private String bpName;
    private String imageUrl;

    public Long getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
