/*
 * Holds int color resource ids as constants. Thirteen are set where they are declared; the other
 * six are assigned in a static initializer.
 */
package app.photoeditor.ui;

public final class ColorResources
{
  public static final int colorAccent = 2131099767;
  public static final int colorItemSelection = 2131099768;
  public static final int colorPrimary = 2131099769;
  public static final int colorPrimaryDark = 2131099770;
  public static final int pe_editor_bg = 2131100112;
  public static final int pe_editor_bottom_bg = 2131100113;
  /**
   * These six are assigned in the static block, so they are not compile-time constants. Code that
   * reads them loads the field at run time instead of inlining the number.
   */
  public static final int pe_editor_dimmed;
  public static final int pe_editor_dimmed_editing;
  public static final int pe_editor_dimmed_rotateing;
  public static final int pe_editor_overlay_border;
  public static final int pe_editor_overlay_corner;
  public static final int pe_editor_overlay_grid;
  public static final int pe_editor_ratio_bg = 2131100120;
  public static final int pe_filter_item_text_ff = 2131100121;
  public static final int pe_photos_bg = 2131100122;
  public static final int pe_photos_imagelist = 2131100123;
  public static final int pe_photos_imagelist_thumb_bg = 2131100124;
  public static final int pe_photos_intensity_bg = 2131100125;
  public static final int pe_photos_text = 2131100126;
  
  /**
   * The six values assigned here run in sequence between pe_editor_bottom_bg and
   * pe_editor_ratio_bg, so together the ids in this class form one unbroken run.
   */
  static
  {
    pe_editor_dimmed = 2131100114;
    pe_editor_dimmed_editing = 2131100115;
    pe_editor_dimmed_rotateing = 2131100116;
    pe_editor_overlay_border = 2131100117;
    pe_editor_overlay_corner = 2131100118;
    pe_editor_overlay_grid = 2131100119;
  }
}
