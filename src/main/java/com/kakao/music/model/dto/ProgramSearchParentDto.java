package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of broadcast program search results; endYn "Y" on the last page.
 */
public class ProgramSearchParentDto extends AbstractDto {
    private List<ProgramSearchDto> resultList = new ArrayList<>();
    private String endYn;

    public String getEndYn() {
        return endYn;
    }

    public List<ProgramSearchDto> getResultList() {
        return resultList;
    }

}
