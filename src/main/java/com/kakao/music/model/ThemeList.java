/*
 * Holds the same element type as ThemeGenreList, but the whole list reports itself as THEME, so a
 * recycler can tell the two apart only by this returned type.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.ThemeGenreDto;

import java.util.ArrayList;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class ThemeList extends ArrayList<ThemeGenreDto> implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.THEME;
    }
}
