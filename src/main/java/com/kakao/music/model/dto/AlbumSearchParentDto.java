package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of album search results; endYn "Y" on the last page.
 */
public class AlbumSearchParentDto extends AbstractDto {
    private List<AlbumSearchDto> resultList = new ArrayList<>();
    private String endYn;

    public String getEndYn() {
        return endYn;
    }

    public List<AlbumSearchDto> getResultList() {
        return resultList;
    }

}
