package com.kakao.music.common.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.ArrayList;

/**
 * A cursor adapter whose rows can be moved and removed without touching the cursor: it keeps the
 * order of cursor rows as shown, which a new cursor resets.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter implements DragSortListView.DragSortListener {
    private final ArrayList<Integer> order = new ArrayList<>();

    public DragSortCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        resetMappings();
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        resetMappings();
        return old;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        resetMappings();
    }

    private void resetMappings() {
        order.clear();
        Cursor c = getCursor();
        int count = c == null ? 0 : c.getCount();
        for (int i = 0; i < count; i++) {
            order.add(i);
        }
    }

    /** The cursor row shown at a list position. */
    public int getCursorPosition(int position) {
        return position >= 0 && position < order.size() ? order.get(position) : position;
    }

    /** The list position of a cursor row, or -1 when it was removed. */
    public int getListPosition(int cursorPosition) {
        return order.indexOf(cursorPosition);
    }

    public ArrayList<Integer> getCursorPositions() {
        return new ArrayList<>(order);
    }

    @Override
    public int getCount() {
        return order.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(getCursorPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(getCursorPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(getCursorPosition(position), convertView, parent);
    }

    @Override
    public void drop(int from, int to) {
        if (from != to && from >= 0 && from < order.size() && to >= 0 && to < order.size()) {
            order.add(to, order.remove(from));
            notifyDataSetChanged();
        }
    }

    @Override
    public void remove(int which) {
        if (which >= 0 && which < order.size()) {
            order.remove(which);
            notifyDataSetChanged();
        }
    }

    /** The order changes on the drop only; passing over rows while dragging leaves it. */
    @Override
    public void drag(int from, int to) {
    }
}
