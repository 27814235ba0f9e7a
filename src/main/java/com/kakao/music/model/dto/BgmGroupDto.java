/*
 * Describes a Bgm group by criterion, image URL, index id and name, track count and total length,
 * all through plain accessors.
 */
package com.kakao.music.model.dto;

public class BgmGroupDto extends AbstractDto {

    /**
     * Sets the three numeric fields to 0 so their getters return 0 instead of null on a fresh
     * object; the three strings stay null. A later setter can still store null.
     */
    public BgmGroupDto() {
        super();

        indexId = 0L;
        trackCount = 0L;
        totalLength = 0L;
    }

    public String getCriterion() {
        return criterion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getIndexId() {
        return indexId;
    }

    public String getIndexName() {
        return indexName;
    }

    public Long getTotalLength() {
        return totalLength;
    }

    public Long getTrackCount() {
        return trackCount;
    }

    public void setCriterion(String criterion) {
        this.criterion = criterion;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndexId(Long indexId) {
        this.indexId = indexId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    public void setTrackCount(Long trackCount) {
        this.trackCount = trackCount;
    }

    private String criterion;
    private String imageUrl;
    private Long indexId;
    private String indexName;
    /**
     * Total length and track count are independent values; nothing here derives one from the other
     * or from any track list.
     */
    private Long totalLength;
    private Long trackCount;
}
