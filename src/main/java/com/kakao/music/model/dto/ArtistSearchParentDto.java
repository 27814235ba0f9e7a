package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of artist search results; endYn "Y" on the last page.
 */
public class ArtistSearchParentDto extends AbstractDto {
    private List<ArtistSearchDto> resultList = new ArrayList<>();
    private String endYn;

    public String getEndYn() {
        return endYn;
    }

    public List<ArtistSearchDto> getResultList() {
        return resultList;
    }

}
