package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of play list search results; endYn "Y" on the last page.
 */
public class PlayListSearchParentDto extends AbstractDto {
    private List<PlayListSearchDto> resultList = new ArrayList<>();
    private String endYn;

    public String getEndYn() {
        return endYn;
    }

    public List<PlayListSearchDto> getResultList() {
        return resultList;
    }

}
