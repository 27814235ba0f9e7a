/*
 * Kinds of edit that ImageFragment.update receives as its notification argument.
 */
package app.imageedit;

public enum EditOperation
{
  NONE,
  ROTATE90,
  FILTER,
  INTENSITY,
  UPDATE;

}
