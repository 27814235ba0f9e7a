/*
 * Keeps the tags in a list that starts empty; setTagList replaces the whole list rather than
 * adding to it.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags of a story being written.
 */
public class HashTagListDto extends AbstractDto {
    private List<String> tagList = new ArrayList<>();

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

}
