// Stand-in for the tortara framework's drag-sort list (the framework jar is not served); it
// extends the framework's NeoListView of the tree, so it sits here and not in stubs/. A row lifted
// by its controller is dropped on the row under the finger, and the drop listener is told both
// positions; a row's remove button tells the remove listener. Positions leave out header rows.
package com.tortara.android.framework.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DragSortListView extends NeoListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    /** Gives the view shown as lifted while a row is dragged, and puts it back after. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private FloatViewManager floatViewManager;
    private View floatView;
    private int dragFrom = -1;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public boolean isDragging() {
        return dragFrom >= 0;
    }

    /** Lifts the row at {@code position}; false when a drag is already going on. */
    public boolean startDrag(int position) {
        if (dragFrom >= 0 || position < 0) {
            return false;
        }
        dragFrom = position;
        floatView = floatViewManager != null ? floatViewManager.onCreateFloatView(position) : null;
        return true;
    }

    /** The lifted view, while a row is dragged. */
    public View getFloatView() {
        return floatView;
    }

    /** Drops the lifted row at {@code position}. */
    public void stopDrag(int position) {
        if (dragFrom < 0) {
            return;
        }
        int from = dragFrom;
        dragFrom = -1;
        if (floatView != null && floatViewManager != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        if (position >= 0 && position != from && dropListener != null) {
            dropListener.drop(from, position);
        }
    }

    public void removeItem(int position) {
        if (removeListener != null) {
            removeListener.remove(position);
        }
    }
}
