package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of image URLs (a track's images, uploaded images).
 */
public class ImageUrlListDto extends AbstractDto {
    private List<String> imageUrlList = new ArrayList<>();

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

}
