package com.kakao.music.model.dto;

import java.util.List;

/**
 * A feed card that links to a web page.
 */
public class LinkFeedDto extends AbstractDto {
    private String title;
    private String linkUrl;
    private List<String> imageUrlList;

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

}
