package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags used in a music room album.
 */
public class HaveHashtagDto extends AbstractDto {
    private List<String> hashtagList = new ArrayList<>();

    public List<String> getHashtagList() {
        return hashtagList;
    }

}
