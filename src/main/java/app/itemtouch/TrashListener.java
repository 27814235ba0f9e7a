/*
 * Hooks for the trash area: whether a selection enables it, clearing, and hover changes.
 */
package app.itemtouch;

public interface TrashListener
{
  boolean onItemSelected();

  void onItemClear();

  void onTrashHover(boolean hover);
}
