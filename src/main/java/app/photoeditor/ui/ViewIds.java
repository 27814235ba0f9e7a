/*
 * Named int identifiers for the views of the photo editor and photo viewer: buttons, crop overlay,
 * ratio controls, filter and image lists, progress bars and menu areas. Only constants live here,
 * and each value is inlined into callers at compile time, so a changed number takes effect there
 * only after recompiling.
 */
package app.photoeditor.ui;

/**
 * All values are distinct and ascend in ASCII order of the names, from 2131297018 to 2131297627;
 * for example pe_editor_btn_ratio_16_9 precedes pe_editor_btn_ratio_1_1 because the digit 6 sorts
 * before the underscore.
 */
public final class ViewIds {
    public static final int item_touch_helper_previous_elevation = 2131297018;
    public static final int pe_cancel_button = 2131297580;
    public static final int pe_drawer_layout = 2131297581;
    public static final int pe_edit_button = 2131297582;
    public static final int pe_editor_bottom = 2131297583;
    public static final int pe_editor_btn_auto = 2131297584;
    public static final int pe_editor_btn_cancel = 2131297585;
    public static final int pe_editor_btn_flip = 2131297586;
    public static final int pe_editor_btn_ok = 2131297587;
    /**
     * The six ratio button entries, 16_9 through origin, take consecutive values 2131297588 to
     * 2131297593.
     */
    public static final int pe_editor_btn_ratio_16_9 = 2131297588;
    public static final int pe_editor_btn_ratio_1_1 = 2131297589;
    public static final int pe_editor_btn_ratio_3_2 = 2131297590;
    public static final int pe_editor_btn_ratio_4_3 = 2131297591;
    public static final int pe_editor_btn_ratio_free = 2131297592;
    public static final int pe_editor_btn_ratio_origin = 2131297593;
    public static final int pe_editor_btn_reset = 2131297594;
    public static final int pe_editor_btn_rotate = 2131297595;
    public static final int pe_editor_crop_layout = 2131297596;
    public static final int pe_editor_crop_overlay = 2131297597;
    public static final int pe_editor_edit_controls = 2131297598;
    public static final int pe_editor_image = 2131297599;
    public static final int pe_editor_progressbar = 2131297600;
    public static final int pe_editor_ratio = 2131297601;
    public static final int pe_editor_ratio_area = 2131297602;
    public static final int pe_filter_button = 2131297603;
    public static final int pe_filter_intensity = 2131297604;
    public static final int pe_filter_intensity_button = 2131297605;
    /**
     * pe_filter_intensity, its button and its seekbar sit at 2131297604 to 2131297606.
     */
    public static final int pe_filter_intensity_seekbar = 2131297606;
    public static final int pe_filter_item_image = 2131297607;
    public static final int pe_filter_item_name = 2131297608;
    public static final int pe_filter_item_selection = 2131297609;
    public static final int pe_image_view = 2131297610;
    public static final int pe_image_view_pager = 2131297611;
    public static final int pe_image_view_progressbar = 2131297612;
    public static final int pe_imagelist_item_image = 2131297613;
    public static final int pe_list_button = 2131297614;
    public static final int pe_page_number = 2131297615;
    public static final int pe_photo_progressbar = 2131297616;
    public static final int pe_recycler_filter_list = 2131297617;
    public static final int pe_recycler_image_list = 2131297618;
    public static final int pe_rotate_button = 2131297619;
    public static final int pe_save_button = 2131297620;
    /**
     * The four photos_ entries have no pe_ prefix and sort after every pe_ name, so they hold the
     * highest values here.
     */
    public static final int photos_filter_list = 2131297624;
    public static final int photos_image_list = 2131297625;
    public static final int photos_menu = 2131297626;
    public static final int photos_title = 2131297627;
}
