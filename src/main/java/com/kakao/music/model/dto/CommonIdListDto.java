package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ids sent or passed on as one object.
 */
public class CommonIdListDto extends AbstractDto {
    private List<Long> idList = new ArrayList<>();

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

}
