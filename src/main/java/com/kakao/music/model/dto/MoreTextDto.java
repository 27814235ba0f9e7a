package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A description shown folded, with a "more" to unfold it.
 */
public class MoreTextDto implements RecyclerItemTypeProvider {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MORE_TEXT_ITEM;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
