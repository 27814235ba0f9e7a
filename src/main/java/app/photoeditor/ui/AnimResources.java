/*
 * Two animation resource ids, set in a static block; FilterToggleClickListener passes them as the
 * enter and exit animations for the filter list.
 */
package app.photoeditor.ui;

public final class AnimResources
{
  public static final int pe_slide_in_up;
  public static final int pe_slide_out_down;
  
  static
  {
    pe_slide_in_up = 2130772011;
    pe_slide_out_down = 2130772012;
  }
}
