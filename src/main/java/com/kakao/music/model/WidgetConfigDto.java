/*
 * Plain mutable holder of four int settings with a getter and a setter each; it extends no model
 * base class, so it is neither Serializable nor Cloneable.
 */
package com.kakao.music.model;

/**
 * A home-screen widget's settings, stored as JSON under its widget id.
 */
public class WidgetConfigDto {
    /**
     * All four ints are 0 until set.
     */
    private int widgetId;
    private int widgetType;
    private int skinId;
    private int transparency;

    public int getSkinId() {
        return skinId;
    }

    public int getTransparency() {
        return transparency;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    /**
     * Stored as given; no setter here clamps or checks the range.
     */
    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

}
