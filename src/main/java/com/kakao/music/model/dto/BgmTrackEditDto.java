package com.kakao.music.model.dto;

import java.util.List;

/**
 * Request body that edits a music room song's story (content type and story JSON).
 */
public class BgmTrackEditDto extends AbstractDto {
    private Long btId;
    private String contentType;
    private String story;
    private List<String> tags;

    public String getStory() {
        return story;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

}
