package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a music room song's visitors.
 */
public class BgmTrackVisitorDto extends AbstractDto {
    private List<BgmTrackVisitDto> contents = new ArrayList<>();

    public List<BgmTrackVisitDto> getContents() {
        return contents;
    }

}
