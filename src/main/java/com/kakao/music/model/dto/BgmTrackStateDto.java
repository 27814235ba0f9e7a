/*
 * Pairs a track id with a status string; both are reference types, so either reads null until set,
 * and neither is validated.
 */
package com.kakao.music.model.dto;

public class BgmTrackStateDto extends AbstractDto {
    private Long btId;
    private String status;

    public Long getBtId() {
        return btId;
    }

    public String getStatus() {
        return status;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
