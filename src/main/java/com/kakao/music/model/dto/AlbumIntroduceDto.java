/*
 * A recycler item of type ARTIST_ALBUM_INTRODUCE holding one text value.
 */
package com.kakao.music.model.dto;

import com.kakao.music.util.TextFormatUtils;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class AlbumIntroduceDto implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.ARTIST_ALBUM_INTRODUCE;
    }

    public String getText() {
        // Runs replaceBR on each call; the stored field keeps the text exactly as set, and it is
        // null until setText is called.
        return TextFormatUtils.replaceBR(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    private String text;
}
