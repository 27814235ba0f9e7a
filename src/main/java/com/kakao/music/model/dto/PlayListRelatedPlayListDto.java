/*
 * Links a boxed playlist id to a list of simple playlist entries; both are null until set.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class PlayListRelatedPlayListDto extends AbstractDto {
    private Long plId;
    /**
     * Package-private, unlike plId, so same-package code can reach it directly.
     */
    List<PlayListSimpleDto> playLists;

    public Long getPlId() {
        return plId;
    }

    public List<PlayListSimpleDto> getPlayLists() {
        return playLists;
    }

    public void setPlId(Long plId) {
        this.plId = plId;
    }

    public void setPlayLists(List<PlayListSimpleDto> playLists) {
        this.playLists = playLists;
    }
}
