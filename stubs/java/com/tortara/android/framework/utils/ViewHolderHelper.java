// Stand-in for the tortara framework's view-holder helper (the framework jar is not served): the
// members the old adapters call. Child views of a recycled row are looked up once and kept per
// row; get(row, id, position) also records the row's position on the child, which getPosition
// reads back when the child is clicked.
package com.tortara.android.framework.utils;

import android.util.SparseArray;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewHolderHelper {

    private static final WeakHashMap<View, SparseArray<View>> HOLDERS = new WeakHashMap<>();
    private static final WeakHashMap<View, Integer> POSITIONS = new WeakHashMap<>();

    private ViewHolderHelper() {
    }

    /** The child of {@code row} with {@code id}, found once per row. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> holder = HOLDERS.get(row);
        if (holder == null) {
            holder = new SparseArray<>();
            HOLDERS.put(row, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    /** As {@link #get(View, int)}, recording {@code position} as the child's row position. */
    public static <T extends View> T get(View row, int id, int position) {
        T child = get(row, id);
        if (child != null) {
            POSITIONS.put(child, position);
        }
        return child;
    }

    /** The row position recorded for {@code view}, or -1 when none is. */
    public static int getPosition(View view) {
        Integer position = POSITIONS.get(view);
        return position == null ? -1 : position;
    }
}
