package com.kakao.music.model.dto;

import java.util.List;

/**
 * One page of a music room's songs grouped by a criterion (artist, tag ...).
 */
public class BgmGroupDataDto extends AbstractDto {
    private List<BgmTrackDto> bgmTrackList;
}
