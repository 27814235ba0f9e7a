package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of track search results; endYn "Y" on the last page.
 */
public class TrackSearchParentDto extends AbstractDto {
    private List<TrackDto> resultList = new ArrayList<>();
    private String endYn;

    public String getEndYn() {
        return endYn;
    }

    public List<TrackDto> getResultList() {
        return resultList;
    }

}
