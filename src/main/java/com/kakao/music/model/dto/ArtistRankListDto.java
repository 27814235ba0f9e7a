/*
 * Holds a titled artist ranking for a period: a begin and end string, a title and a list of
 * ArtistRank entries. The list object reports MAIN_PICK_ARTIST_RANK and each entry reports
 * MAIN_PICK_ARTIST_RANK_ITEM, so a recycler can treat the whole ranking and each entry as items of
 * different types.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class ArtistRankListDto extends AbstractDto implements RecyclerItemTypeProvider {

    public List<ArtistRank> getArtistRankDtoList() {
        return artistRankDtoList;
    }

    public String getPeriodBeginAt() {
        return periodBeginAt;
    }

    public String getPeriodEndAt() {
        return periodEndAt;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_ARTIST_RANK;
    }

    public String getTitle() {
        return title;
    }

    public void setArtistRankDtoList(List<ArtistRank> artistRankDtoList) {
        this.artistRankDtoList = artistRankDtoList;
    }

    public void setPeriodBeginAt(String periodBeginAt) {
        this.periodBeginAt = periodBeginAt;
    }

    public void setPeriodEndAt(String periodEndAt) {
        this.periodEndAt = periodEndAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Starts empty, so getArtistRankDtoList returns an empty list rather than null until a setter
     * replaces it.
     */
    private List<ArtistRank> artistRankDtoList = new ArrayList();
    /**
     * Period bounds are plain strings; no ordering between begin and end is checked.
     */
    private String periodBeginAt;
    private String periodEndAt;
    private String title;

    /**
     * One artist's place in the ranking; being a static nested class, it can be created without an
     * enclosing list object.
     */
    public static class ArtistRank implements RecyclerItemTypeProvider {

        public long getArtistId() {
            return artistId;
        }

        public String getArtistImageUrl() {
            return artistImageUrl;
        }

        public String getArtistName() {
            return artistName;
        }

        public String getCurrentRank() {
            return currentRank;
        }

        public String getEnterNewRanking() {
            return enterNewRanking;
        }

        public String getRankingGap() {
            return rankingGap;
        }

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MAIN_PICK_ARTIST_RANK_ITEM;
        }

        public double getScore() {
            return score;
        }

        /**
         * Read through isFirstItem() and written through setFirstItem(), both backed by the same
         * field.
         */
        public boolean isFirstItem() {
            return isFirstItem;
        }

        public void setArtistId(long artistId) {
            this.artistId = artistId;
        }

        public void setArtistImageUrl(String artistImageUrl) {
            this.artistImageUrl = artistImageUrl;
        }

        public void setArtistName(String artistName) {
            this.artistName = artistName;
        }

        public void setCurrentRank(String currentRank) {
            this.currentRank = currentRank;
        }

        public void setEnterNewRanking(String enterNewRanking) {
            this.enterNewRanking = enterNewRanking;
        }

        public void setFirstItem(boolean firstItem) {
            isFirstItem = firstItem;
        }

        public void setRankingGap(String rankingGap) {
            this.rankingGap = rankingGap;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * The primitive artist id reads 0 when never set.
         */
        private long artistId;
        private String artistImageUrl;
        private String artistName;
        /**
         * Current rank, rank gap and new-entry marker are strings, so numeric comparisons need
         * parsing first, while score is a double.
         */
        private String currentRank;
        private String enterNewRanking;
        private String rankingGap;
        private double score;
        /**
         * Package-private flag that defaults to false and changes only through setFirstItem or
         * direct same-package access.
         */
        boolean isFirstItem;
    }
}
