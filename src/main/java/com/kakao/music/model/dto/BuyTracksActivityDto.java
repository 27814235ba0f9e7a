/*
 * Pairs a list of BgmTrackDto with a separate count; the setters never keep bgmTrackCount in step
 * with the list size, so the two can differ.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class BuyTracksActivityDto extends AbstractDto {

    private int bgmTrackCount;
    /**
     * Starts empty rather than null, but setBgmTrackList can still replace it with null.
     */
    private List<BgmTrackDto> bgmTrackList = new ArrayList<>();

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public List<BgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {
        this.bgmTrackList = bgmTrackList;
    }
}
