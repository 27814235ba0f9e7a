/*
 * Declares a single callback, onPrepared, that takes no arguments and returns nothing.
 */
package app.imageloader;

public abstract interface OnPreparedListener
{
  public abstract void onPrepared();
}
