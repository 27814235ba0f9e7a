package com.kakao.music.common.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place: a long press picks a row up, it follows the
 * finger and is dropped where the finger is lifted. The adapter hears of the move when it is a
 * DragSortListener (or through the drop listener given).
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragListener {
        void drag(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragSortListener extends DropListener, DragListener, RemoveListener {
    }

    public boolean dragEnabled = true;
    public DropListener dropListener;
    public DragListener dragListener;
    public RemoveListener removeListener;

    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;
    private View draggedView;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(position, view));
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragSortListener(DragSortListener listener) {
        setDropListener(listener);
        setDragListener(listener);
        setRemoveListener(listener);
    }

    /** An adapter that is a listener of its own moves is told of them. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragSortListener) {
            setDragSortListener((DragSortListener) adapter);
        }
    }

    private boolean startDrag(int position, View view) {
        int dataPosition = position - getHeaderViewsCount();
        if (!dragEnabled || dataPosition < 0 || getAdapter() == null || dataPosition >= getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        dragFrom = dataPosition;
        dragTo = dataPosition;
        draggedView = view;
        view.setAlpha(0.5f);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position != INVALID_POSITION && position >= getHeaderViewsCount()) {
            int to = position - getHeaderViewsCount();
            if (to != dragTo && dragListener != null) {
                dragListener.drag(dragTo, to);
            }
            dragTo = to;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (draggedView != null) {
                draggedView.setAlpha(1f);
            }
            int from = dragFrom;
            int to = dragTo;
            dragFrom = INVALID_POSITION;
            draggedView = null;
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && from != to && dropListener != null) {
                dropListener.drop(from, to);
            }
        }
        return true;
    }

    /**
     * After a row moved from one position to another, moves the checked states of the rows in
     * between with it, so each row keeps its own check.
     */
    public void moveCheckState(int from, int to) {
        int header = getHeaderViewsCount();
        int low = Math.min(from, to);
        int high = Math.max(from, to);
        boolean moved = isItemChecked(from + header);
        if (from < to) {
            for (int i = low; i < high; i++) {
                setItemChecked(i + header, isItemChecked(i + 1 + header));
            }
        } else {
            for (int i = high; i > low; i--) {
                setItemChecked(i + header, isItemChecked(i - 1 + header));
            }
        }
        setItemChecked(to + header, moved);
    }

    /** Ends a drag in progress without dropping: the picked-up row goes back to its place. */
    public void stopDragAndClearTouchEvent(boolean remove) {
        if (draggedView != null) {
            draggedView.setAlpha(1f);
        }
        if (remove && dragFrom != INVALID_POSITION && removeListener != null) {
            removeListener.remove(dragFrom);
        }
        dragFrom = INVALID_POSITION;
        draggedView = null;
    }
}
