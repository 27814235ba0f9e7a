/*
 * Four named int constants for editor overlay and filter-intensity attributes, with no behavior.
 */
package app.photoeditor.ui;

public final class AttrIds {
    public static final int pe_editor_animTime = 2131361827;
    public static final int pe_editor_overlay_min_height = 2131361828;
    public static final int pe_editor_overlay_min_width = 2131361829;

    public static final int pe_photo_filterIntensity_aniTime = 2131361830;
}
