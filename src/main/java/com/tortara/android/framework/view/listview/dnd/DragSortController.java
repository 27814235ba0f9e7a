// Stand-in for the tortara framework's drag-sort controller (the framework jar is not served);
// it drives the framework's DragSortListView of the tree, so it sits here and not in stubs/.
// Touching a row's drag handle lifts the row, moving follows the finger, letting go drops it on
// the row beneath; a tap on a row's remove button removes that row (click-remove mode).
package com.tortara.android.framework.view.listview.dnd;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.tortara.android.framework.view.listview.DragSortListView;

/**
 * Drives the list's drags from touches and also supplies its lifted view, so one instance serves
 * as the list's touch listener and float view manager.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    /** Remove mode: a tap on the row's remove button. */
    public static final int CLICK_REMOVE = 0;

    private final DragSortListView listView;
    private int dragHandleId;
    private int clickRemoveId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int removeMode = CLICK_REMOVE;
    private float downY;
    /**
     * Adapter position (headers included) of the remove button pressed at touch-down; -1 when none
     * is pending.
     */
    private int removePosition = -1;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setClickRemoveId(int id) {
        clickRemoveId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                removePosition = -1;
                int position = listView.pointToPosition(x, y);
                if (position == AdapterView.INVALID_POSITION) {
                    return false;
                }
                // The child index is the position minus the first visible one, e.g. position 7
                // with 5 first visible is child 2.
                View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                if (sortEnabled && hits(row, dragHandleId, x, y)) {
                    downY = y;
                    // The gesture is claimed only if a drag began; the list takes positions
                    // without headers, so with one header, position 3 lifts row 2.
                    return listView.startDrag(position - listView.getHeaderViewsCount());
                }
                // A remove only becomes pending here; it fires on ACTION_UP, and false lets the
                // row keep the touch meanwhile.
                if (removeEnabled && removeMode == CLICK_REMOVE && hits(row, clickRemoveId, x, y)) {
                    removePosition = position;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (listView.isDragging()) {
                    View floatView = listView.getFloatView();
                    if (floatView != null) {
                        // Pressing at y 100 and moving to 160 draws the row 60 px lower than its
                        // place.
                        floatView.setTranslationY(y - downY);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (listView.isDragging()) {
                    int position = listView.pointToPosition(x, y);
                    if (position == AdapterView.INVALID_POSITION) {
                        // Off the rows: above the list drops on the first row after headers,
                        // otherwise on the last before footers; 1 header, 10 items, 0 footers
                        // gives position 10, row 9.
                        position = y < 0 ? listView.getHeaderViewsCount() : listView.getCount() - listView.getFooterViewsCount() - 1;
                    }
                    listView.stopDrag(position - listView.getHeaderViewsCount());
                    return true;
                }
                // Lifting the finger on a different row cancels the remove.
                if (removePosition >= 0 && listView.pointToPosition(x, y) == removePosition) {
                    listView.removeItem(removePosition - listView.getHeaderViewsCount());
                    removePosition = -1;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (listView.isDragging()) {
                    // Dropping at -1 restores the lifted view without telling the drop listener.
                    listView.stopDrag(-1);
                    return true;
                }
                removePosition = -1;
                return false;
            default:
                return false;
        }
    }

    /** Whether (x, y) in the list falls on the child of {@code row} with {@code id}. */
    private boolean hits(View row, int id, int x, int y) {
        if (row == null || id == 0) {
            return false;
        }
        View target = row.findViewById(id);
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        // The drawing rect is in the child's own coordinates; offsetting it puts it in the list's,
        // where x and y are.
        target.getDrawingRect(rect);
        listView.offsetDescendantRectToMyCoords(target, rect);
        return rect.contains(x, y);
    }

    @Override
    public View onCreateFloatView(int position) {
        // Adding the headers back and subtracting the first visible position finds the row on
        // screen, or null when it is scrolled away; the row itself is dimmed and moved.
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (row != null) {
            row.setAlpha(0.5f);
        }
        return row;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        // Undoes the dimming and the drag offset, so the row is back in its place.
        floatView.setAlpha(1f);
        floatView.setTranslationY(0f);
    }
}
