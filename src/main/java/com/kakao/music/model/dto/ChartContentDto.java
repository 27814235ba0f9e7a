/*
 * Holds one chart entry: a TrackDto with its contentId and its current, previous and peak ranks.
 * Accessors store and return values unchanged, and every instance reports CHART_TRACK as its item
 * type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class ChartContentDto extends AbstractDto implements RecyclerItemTypeProvider {

    private Long contentId;
    /**
     * All three ranks are boxed Long and start null. A difference such as previousRank 5 minus
     * rank 3, giving 2, can only be computed after both are checked for null.
     */
    private Long peakRank;
    private Long previousRank;
    private Long rank;
    private TrackDto track;

    public Long getContentId()
    {
        return contentId;
    }

    public Long getPeakRank()
    {
        return peakRank;
    }

    public Long getPreviousRank()
    {
        return previousRank;
    }

    public Long getRank()
    {
        return rank;
    }

    /**
     * Fixed value; ChartObjectDto returns the same type, so the item type alone does not tell the
     * two classes apart.
     */
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.CHART_TRACK;
    }

    public TrackDto getTrack()
    {
        return track;
    }

    public void setContentId(Long contentId)
    {
        this.contentId = contentId;
    }

    public void setPeakRank(Long peakRank)
    {
        this.peakRank = peakRank;
    }

    public void setPreviousRank(Long previousRank)
    {
        this.previousRank = previousRank;
    }

    public void setRank(Long rank)
    {
        this.rank = rank;
    }

    public void setTrack(TrackDto track)
    {
        this.track = track;
    }
}
