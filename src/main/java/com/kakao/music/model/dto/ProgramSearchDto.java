/*
 * Holds four strings and a boxed id, each behind a plain getter and setter, with no parsing or
 * validation.
 */
package com.kakao.music.model.dto;

public class ProgramSearchDto extends AbstractDto {
    private String bcName;
    /**
     * Boxed, so it reads null until set.
     */
    private Long bpId;
    private String bpName;
    /**
     * Kept as a raw string; nothing here turns it into a boolean, so callers compare the text
     * themselves.
     */
    private String endYn;
    private String imageUrl;

    public String getBcName() {
        return bcName;
    }

    public Long getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public String getEndYn() {
        return endYn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public void setBpId(Long bpId) {
        this.bpId = bpId;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public void setEndYn(String endYn) {
        this.endYn = endYn;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
