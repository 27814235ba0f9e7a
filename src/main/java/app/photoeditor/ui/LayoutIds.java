/*
 * Named int identifiers for the editor and photo screens, fragments, crop layout and recycler item
 * layouts; constants only, with values ascending by name from 2131493365 to 2131493373.
 */
package app.photoeditor.ui;

public final class LayoutIds {
    public static final int pe_activity_editor = 2131493365;
    public static final int pe_activity_photos = 2131493366;
    public static final int pe_fragment_filter_list = 2131493367;
    public static final int pe_fragment_image_list = 2131493368;
    public static final int pe_fragment_image_view = 2131493369;

    public static final int pe_inc_photos_contents = 2131493370;

    public static final int pe_layout_crop = 2131493371;
    public static final int pe_recycler_filter_item = 2131493372;
    public static final int pe_recycler_imagelist_item = 2131493373;
}
