/*
 * Wraps a plain ArrayList of ThemeGenreDto so the whole list can be handed to a recycler as one
 * item of type THEME_GENRE_LIST_ITEM.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.ThemeGenreDto;

import java.util.ArrayList;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class ThemeGenreList extends ArrayList<ThemeGenreDto> implements RecyclerItemTypeProvider {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.THEME_GENRE_LIST_ITEM;
    }
}
