/*
 * Describes one guide step: its title and description text, plus what to highlight, which is a
 * target view, fixed dp offsets, or an inflated layout. The constructor used sets fromTarget. When
 * it is true, ShowGuideRunnable anchors the highlight to the target view; when false, it uses the
 * offsets.
 */
package com.kakao.music.appguide;

public class GuideStep {
    public int layoutResId;
    public int targetViewId;
    public int imageResId;
    public String title;
    public String description;
    public boolean fromTarget;

    /**
     * -1 means unset, and ShowGuideRunnable treats any value not above -1 as missing.
     */
    public final float offsetX, offsetY;
    /**
     * PositionGuideRunnable compares this with RelativeLayout.CENTER_IN_PARENT to center the text
     * panel; any other value places the panel beside the target.
     */
    public int position;

    public GuideStep() {
        this.offsetX = -1;
        this.offsetY = -1;
    }

    public boolean fromTargetView() {
        return fromTarget;
    }

    public GuideStep(float offsetX, float offsetY, int imageResId, String title, String description) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.fromTarget = false;
    }

    public GuideStep(int layoutResId, int targetViewId, String title, String description, int position) {
        this.offsetX = -1;
        this.offsetY = -1;
        this.layoutResId = layoutResId;
        this.targetViewId = targetViewId;
        this.title = title;
        this.description = description;
        this.fromTarget = false;

        this.position = position;
    }

    public GuideStep(int targetViewId, int imageResId, String title, String description) {
        this.offsetX = -1;
        this.offsetY = -1;
        this.targetViewId = targetViewId;
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.fromTarget = true;
    }

    public GuideStep(int targetViewId, float offsetX, float offsetY, int imageResId, String title, String description) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.targetViewId = targetViewId;
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.fromTarget = true;
    }
}
