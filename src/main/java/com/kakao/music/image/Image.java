package com.kakao.music.image;

/**
 * One picture of the device's gallery as the picker lists it: its MediaStore id, display name and
 * file path, and whether it was picked when it was listed.
 */
public class Image {
    private final long id;
    private final String name;
    private final String path;
    private final boolean selected;

    public Image(long id, String name, String path, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
