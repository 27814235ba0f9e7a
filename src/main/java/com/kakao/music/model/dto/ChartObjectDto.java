/*
 * Holds one ranked track for a chart: objectId, the current, previous and peak ranks, and the
 * TrackDto itself. It mirrors ChartContentDto except that its id field is objectId rather than
 * contentId, and it also reports CHART_TRACK.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class ChartObjectDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long objectId;
    /**
     * Boxed and null until set; any comparison of ranks must null-check both values first, since
     * unboxing null throws NullPointerException.
     */
    private Long peakRank;
    private Long previousRank;
    private Long rank;
    private TrackDto track;

    public Long getObjectId()
    {
        return objectId;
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

    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.CHART_TRACK;
    }

    public TrackDto getTrack()
    {
        return track;
    }

    public void setObjectId(Long objectId)
    {
        this.objectId = objectId;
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
