/*
 * Holds static final int constants, each naming a dimension resource id, with a Javadoc calling
 * them ids of dimension resources. The class has no methods or instance state, so callers only
 * read its fields. Because these are compile-time constants, their values are copied into any code
 * that references them.
 */
package app.resources;

/**
 * Resource ids of dimension resources.
 */
public final class DimenResources {

    /**
     * The four chooser list item padding ids run consecutively, from this value up to the top
     * padding id.
     */
    public static final int mediarouter_chooser_list_item_padding_bottom = 2131165607;

    public static final int mediarouter_chooser_list_item_padding_end = 2131165608;

    public static final int mediarouter_chooser_list_item_padding_start = 2131165609;

    public static final int mediarouter_chooser_list_item_padding_top = 2131165610;

    /**
     * From here to the end of the class, each id is one greater than the one before it, with no
     * gaps.
     */
    public static final int mr_cast_group_volume_seekbar_height = 2131165614;

    public static final int mr_cast_meta_art_size = 2131165615;

    public static final int mr_cast_meta_subtitle_text_size = 2131165616;

    public static final int mr_cast_route_volume_seekbar_height = 2131165617;

    public static final int mr_cast_seekbar_thumb_size = 2131165618;

    public static final int mr_controller_volume_group_list_item_height = 2131165619;

    public static final int mr_controller_volume_group_list_item_icon_size = 2131165620;

    public static final int mr_controller_volume_group_list_max_height = 2131165621;

    public static final int mr_controller_volume_group_list_padding_top = 2131165622;

    public static final int mr_controller_wifi_icon_size = 2131165623;

    public static final int mr_dialog_fixed_width_major = 2131165624;

    public static final int mr_dialog_fixed_width_minor = 2131165625;

    public static final int mr_dynamic_dialog_header_text_size = 2131165626;

    public static final int mr_dynamic_dialog_route_text_size = 2131165627;

    public static final int mr_dynamic_dialog_row_height = 2131165628;

    public static final int mr_dynamic_volume_group_list_item_height = 2131165629;
}
