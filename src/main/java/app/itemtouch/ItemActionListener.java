/*
 * Callbacks for moving, dismissing, selecting and settling items by adapter position.
 */
package app.itemtouch;

public interface ItemActionListener
{
  void onItemMove(int fromPos, int toPos);

  void onItemDismiss(int pos);

  void onItemSelected(int position);

  void onItemIdle(int position);
}
