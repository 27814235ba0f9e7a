/*
 * Drives long-press dragging of emoticon items through ItemTouchHelper, where a drop either
 * reorders items or discards one onto a trash area. onSelectedChanged opens a drag by resetting
 * state and, if the TrashListener agrees, computing trashRect. onChildDraw then tests the dragged
 * view against trashRect each frame and records trashHoverPosition, while onMove forwards swaps to
 * the ItemActionListener and records movedToPosition. When the drag goes idle, a hovered position
 * becomes swipePosition, which clearView reads to call onItemDismiss for a DismissableItem;
 * otherwise onItemIdle reports the last move target.
 */
package app.itemtouch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag callback that lets trashable emoticon items be reordered or dropped onto a trash area.
 */
public class TrashDragCallback extends ItemTouchHelper.Callback
{
  /**
   * Static, so it is shared by all instances; it shapes how scroll speed grows with out-of-bounds
   * distance.
   */
  public static final ScrollInterpolator dragInterpolator = new ScrollInterpolator();
  public final ItemActionListener listener;
  public final RecyclerView recyclerView;
  public final TrashListener trashListener;
  public final RectF trashRect = new RectF();
  /**
   * Adapter position of the dragged item while it overlaps trashRect, else -1.
   */
  public int trashHoverPosition = -1;
  /**
   * Position to dismiss, set only when a drag ends over the trash; -1 otherwise.
   */
  public int swipePosition = -1;
  /**
   * Last onMove target, reported through onItemIdle when the drag ends away from the trash.
   */
  public int movedToPosition = -1;
  public boolean trashActive;
  /**
   * Cached per-frame scroll cap in pixels; -1 until first read from resources.
   */
  public int maxScrollPerFrame = -1;
  /**
   * True while the dragged view sticks out past the RecyclerView's left or right edge.
   */
  public boolean outOfBounds;


  /**
   * A null item fails both instanceof checks, so it is not trashable.
   */
  public static boolean isTrashable(final EmoticonItem item) {
    return (item instanceof DismissableItem) || (item instanceof DraggableItem);
  }


  public TrashDragCallback(final RecyclerView recyclerView, final ItemActionListener listener,
                           final TrashListener trashListener)
  {
    this.listener = listener;
    this.recyclerView = recyclerView;
    this.trashListener = trashListener;
  }

  @Override
  public void clearView(final RecyclerView recyclerView,
                        final RecyclerView.ViewHolder viewHolder)
  {
    super.clearView(recyclerView, viewHolder);
    final EmoticonItem item = ((EmoticonAdapter) this.recyclerView.getAdapter())
        .getItem(viewHolder.getAdapterPosition());
    // Restores the normal icon unless this item is the adapter's selected item, compared by item
    // id.
    if (item != null && ((((EmoticonAdapter) this.recyclerView.getAdapter()).getSelectedItem() == null) ||
        !item.getItemId().equals(((EmoticonAdapter) this.recyclerView.getAdapter())
            .getSelectedItem().getItemId())))
    {
      ((EmoticonAdapter) this.recyclerView.getAdapter())
        .getItem(viewHolder.getAdapterPosition())
        .setIconImage(((EmoticonAdapter.EmoticonViewHolder)viewHolder).iconView);
    }
    viewHolder.itemView.setAlpha(1.0f);
    viewHolder.itemView.setScaleX(1.0f);
    viewHolder.itemView.setScaleY(1.0f);
    viewHolder.itemView.setBackgroundResource(lb.EmoticonResourceIds.emoticon_bottom);
    trashListener.onItemClear();
    // swipePosition is set only by a drop over the trash, so only that case dismisses; alpha 0
    // hides the view before the listener removes the item.
    if (swipePosition > -1 && item instanceof DismissableItem) {
      viewHolder.itemView.setAlpha(0.0f);
      listener.onItemDismiss(swipePosition);
    }
    else {
      viewHolder.itemView.setAlpha(1.0f);
    }
  }

  @Override
  public int getBoundingBoxMargin() {
    // While the item overhangs a side edge, a margin of the full height widens the area
    // ItemTouchHelper searches for swap targets around the dragged view.
    if (recyclerView != null && outOfBounds) {
      return recyclerView.getHeight();
    }
    return super.getBoundingBoxMargin();
  }

  @Override
  public int getMovementFlags(final RecyclerView recyclerView,
                              final RecyclerView.ViewHolder viewHolder)
  {
    // Drag is allowed in all four directions; swipe flags are zero.
    int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
    return makeMovementFlags(dragFlags, 0);
  }

  @Override
  public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize,
                                          int viewSizeOutOfBounds, int totalSize,
                                          long msSinceStartScroll)
  {
    // Lazily caches the resource value on the first call.
    if (maxScrollPerFrame == -1) {
      final Resources res = recyclerView.getResources();
      maxScrollPerFrame = res.getDimensionPixelSize(
          l2.Dimens.item_touch_helper_max_drag_scroll_per_frame);
    }
    final int maxScroll = maxScrollPerFrame;
    final int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
    final int direction = (int) Math.signum(viewSizeOutOfBounds);
    // Calculate the ratio of how far out of bounds the element is.
    final float outOfBoundsRatio = Math.min(1.0f, 1f * absOutOfBounds / viewSize);
    // Example: with a 20 px cap, 50 px out of a 100 px view gives ratio 0.5 and 10 px of scroll,
    // signed like viewSizeOutOfBounds.
    final int cappedScroll = (int) (direction * maxScroll *
        dragInterpolator.getInterpolation(outOfBoundsRatio));
    final float timeRatio;
    // Ramps speed up over the first 500 ms: at 250 ms the 10 px above becomes 5 px.
    if (msSinceStartScroll > 500) {
      timeRatio = 1f;
    }
    else {
      timeRatio = msSinceStartScroll / 500f;
    }
    final int value = (int) (cappedScroll * timeRatio);
    // Does not return 0, so auto-scroll keeps moving even for tiny overhangs or early frames.
    if (value == 0) {
      return (viewSizeOutOfBounds > 0) ? 1 : -1;
    }
    return value;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return true;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder, float dX,
                          float dY, int actionState, boolean isCurrentlyActive)
  {
    // Only trashable items in an active trash drag that has not already been dropped are drawn;
    // otherwise super is skipped and the view does not follow the finger.
    if (trashActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG
        && swipePosition == -1)
    {
      final EmoticonItem item = ((EmoticonAdapter) this.recyclerView.getAdapter())
          .getItem(viewHolder.getAdapterPosition());
      if (isTrashable(item)) {
        final float itemLeft = viewHolder.itemView.getX();
        final float itemRight = itemLeft + viewHolder.itemView.getWidth();
        final float itemTop = viewHolder.itemView.getY();
        final float itemBottom = itemTop + viewHolder.itemView.getHeight();
        // Any overlap with trashRect counts as hovering, and the slight fade shows it.
        if (trashRect.intersects(itemLeft, itemTop, itemRight, itemBottom)) {
          trashListener.onTrashHover(true);
          viewHolder.itemView.setAlpha(0.9f);
          trashHoverPosition = viewHolder.getAdapterPosition();
        }
        else {
          trashListener.onTrashHover(false);
          trashHoverPosition = -1;
          viewHolder.itemView.setAlpha(1.0f);
        }
        // Feeds getBoundingBoxMargin for the next swap-target search.
        outOfBounds = (viewHolder.itemView.getX() + viewHolder.itemView.getWidth()) >
            recyclerView.getRight() || viewHolder.itemView.getX() < recyclerView.getLeft();
        // Passes ACTION_STATE_DRAG explicitly so the default drag translation is applied.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
            ItemTouchHelper.ACTION_STATE_DRAG, isCurrentlyActive);
      }
    }
  }

  @Override
  public boolean onMove(final RecyclerView recyclerView,
                        final RecyclerView.ViewHolder viewHolder,
                        final RecyclerView.ViewHolder target)
  {
    // Swaps happen only between items of the same view type that are both trashable.
    if (viewHolder.getItemViewType() != target.getItemViewType()) {
      return false;
    }
    final EmoticonItem fromItem = ((EmoticonAdapter) this.recyclerView.getAdapter())
        .getItem(viewHolder.getAdapterPosition());
    final EmoticonItem toItem = ((EmoticonAdapter) this.recyclerView.getAdapter())
        .getItem(target.getAdapterPosition());
    if (!isTrashable(fromItem) || !isTrashable(toItem)) {
      return false;
    }
    // mark the position to report it when the drag ends
    movedToPosition = target.getAdapterPosition();
    // KEY: hookup move
    listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    // Returning true tells ItemTouchHelper the swap was done.
    return true;
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    super.onSelectedChanged(viewHolder, actionState);
    // At drag end a trash hover takes precedence over a reorder, so an item dropped in the trash
    // gets no onItemIdle call.
    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
      if (trashHoverPosition > -1) {
        // clearView reads this to dismiss the item.
        swipePosition = trashHoverPosition;
        trashHoverPosition = -1;
        movedToPosition = -1;
      }
      else if (movedToPosition > -1) {
        listener.onItemIdle(movedToPosition);
        movedToPosition = -1;
      }
    }
    else if (viewHolder instanceof EmoticonAdapter.EmoticonViewHolder &&
        isTrashable(((EmoticonAdapter) recyclerView.getAdapter())
            .getItem(viewHolder.getAdapterPosition())))
    {
      // At drag start, clears leftovers of the previous gesture before any frame is drawn.
      outOfBounds = false;
      swipePosition = -1;
      trashHoverPosition = -1;

      ((EmoticonAdapter) recyclerView.getAdapter())
          .getItem(viewHolder.getAdapterPosition())
          .setIconOnImage(((EmoticonAdapter.EmoticonViewHolder)viewHolder).iconView);
      viewHolder.itemView.setAlpha(1.0f);
      // Enlarges the picked item by 30% and switches to the selected background; clearView undoes
      // both.
      viewHolder.itemView.setScaleX(1.3f);
      viewHolder.itemView.setScaleY(1.3f);
      viewHolder.itemView.setBackgroundResource(lb.EmoticonResourceIds.tab_menu_select);
      // The TrashListener decides whether the trash area is active for this drag.
      if (trashListener.onItemSelected()) {
        trashActive = true;
        final Context context = recyclerView.getContext();
        final Resources res = context.getResources();
        final float iconSize = res.getDimension(lb.EmoticonDimens.emoticon_tab_height);
        final float trashBtnSize = res.getDimension(lb.EmoticonDimens.emoticon_tab_trash_btn_height);
        // Example: a 1080 px wide list at top 0 and 200 px tall, with a 48 px icon size and a 100
        // px button, gives a trash rect of 492..588 by 50..150.
        final float trashL = (recyclerView.getWidth() / 2f) - iconSize;
        final float trashR = (recyclerView.getWidth() / 2f) + iconSize;
        final float trashT = recyclerView.getTop() + (recyclerView.getHeight() - trashBtnSize) / 2f;
        final float trashB = trashT + trashBtnSize;
        trashRect.set(trashL, trashT, trashR, trashB);
      }
      else {
        // When refused, restores the normal look now; trashActive false makes onChildDraw skip
        // drawing.
        clearView(recyclerView, viewHolder);
        trashActive = false;
      }
      // KEY: hookup onItemSelected
      listener.onItemSelected(viewHolder.getAdapterPosition());
    }
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // do nothing
  }
}
