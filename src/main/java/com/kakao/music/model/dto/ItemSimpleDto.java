package com.kakao.music.model.dto;

/**
 * A product in short: its name and type.
 */
public class ItemSimpleDto extends AbstractDto {
    private String displayName;
    private String itemType;

    public String getDisplayName() {
        return displayName;
    }

    public String getItemType() {
        return itemType;
    }

}
