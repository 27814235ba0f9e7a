/*
 * Holds one discovery section: a tag theme plus a list of slots. It reports DISCOVERY_ITEM as its
 * recycler row type. Its nested tag-theme subclass reports its own row type,
 * DISCOVERY_TAG_THEME_ITEM, so the theme header and the section can be placed in the same list as
 * separate rows.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.PlazaSlotDto;
import com.kakao.music.model.dto.TagThemeDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class PlazaDto extends AbstractDto implements RecyclerItemTypeProvider {

    private DiscoveryTagThemeDto tagTheme;

    /**
     * Starts as an empty mutable list so callers can iterate or add without a null check, but
     * setPlazaSlotList can replace it with any list, including null.
     */
    private List<PlazaSlotDto> plazaSlotList = new ArrayList<>();

    public DiscoveryTagThemeDto getTagTheme() {
        return tagTheme;
    }

    public void setTagTheme(DiscoveryTagThemeDto tagTheme) {
        this.tagTheme = tagTheme;
    }

    public List<PlazaSlotDto> getPlazaSlotList() {
        return plazaSlotList;
    }

    public void setPlazaSlotList(List<PlazaSlotDto> plazaSlotList) {
        this.plazaSlotList = plazaSlotList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.DISCOVERY_ITEM;
    }

    /**
     * Adds nothing to TagThemeDto except a row type, so a tag theme can be placed in a recycler
     * list as its own row.
     */
    public static class DiscoveryTagThemeDto extends TagThemeDto implements RecyclerItemTypeProvider {
        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.DISCOVERY_TAG_THEME_ITEM;
        }
    }

}
