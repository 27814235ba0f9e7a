/*
 * Accepts every view: accept returns true for any argument, null included.
 */
package app.imageloader;

public final class ImageCheck
{
  public static boolean accept(AnimatedImageView view)
  {
    return true;
  }
}
