package com.kakao.music.model;

/**
 * One entry of the feed card menu: name, description and icon drawable (0 for none).
 */
public class FeedActionItem extends AbstractModel {
    private String name;
    private String desc;
    private int icon;

    public FeedActionItem(String name, String desc, int icon) {
        this.name = name;
        this.desc = desc;
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

}
