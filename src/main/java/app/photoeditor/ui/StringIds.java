/*
 * Named int identifiers for the app name and the photo editor's button labels, prompts and error
 * messages; constants only, each a compile-time value copied into callers when they compile.
 */
package app.photoeditor.ui;

public final class StringIds {
    public static final int app_name = 2131755036;

    /**
     * The pe_ entries ascend with their names, from 2131755522 to 2131755535.
     */
    public static final int pe_common_cancel = 2131755522;
    public static final int pe_common_confirm_message = 2131755523;
    public static final int pe_common_ok = 2131755524;
    public static final int pe_invalid_image = 2131755525;
    public static final int pe_photos_btn_cancel_intencity = 2131755526;
    public static final int pe_photos_mainmenu_edit = 2131755527;
    public static final int pe_photos_mainmenu_filter = 2131755528;
    public static final int pe_photos_mainmenu_list = 2131755529;
    public static final int pe_photos_mainmenu_rotate = 2131755530;
    public static final int pe_photos_mainmenu_save = 2131755531;
    public static final int pe_photos_quit_confirm = 2131755532;
    public static final int pe_photos_saving_cancelled = 2131755533;
    public static final int pe_write_permission_error = 2131755535;
}
