package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the members who liked something.
 */
public class LikeMemberDto extends AbstractDto {
    private List<LikeMemberSimpleDto> contents = new ArrayList<>();

    public List<LikeMemberSimpleDto> getContents() {
        return contents;
    }

}
