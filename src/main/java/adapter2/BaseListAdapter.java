/*
 * Keeps an ArrayList of items for a RecyclerView and pairs each change with a matching notify
 * call. animateTo brings the current list in line with a target list in three passes: removals,
 * then additions, then moves. Each pass reuses remove, add(int, T) and moveItem. Subclasses supply
 * the view holders and the binding.
 */
package adapter2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

abstract public class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> items;

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> others) {
        for (T data : others) {
            add(data);
        }
    }

    public void add(int idx, T item) {
        // A position above the current size is ignored without notice, and a position equal to the
        // size appends. Inserting at 0 triggers a full refresh instead of an insert event.
        if (idx <= items.size()) {
            items.add(idx, item);
            if (idx == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(idx);
            }
        }
    }

    /**
     * Example: with current [A,B,C] and target [C,A], removals drop B to give [A,C], additions
     * find nothing new, and moves take A from 0 to 1 to give [C,A]. Items are matched with equals
     * on T.
     */
    public void animateTo(List<T> items) {
        applyAndAnimateRemovals(items);
        applyAndAnimateAdditions(items);
        applyAndAnimateMovedItems(items);
    }

    private void applyAndAnimateRemovals(List<T> newItems) {
        // Walks backward so that removing index i never shifts the indices still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            final T model = items.get(i);
            if (!newItems.contains(model)) {
                remove(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<T> newItems) {
        for (int i = 0, count = newItems.size(); i < count; i++) {
            final T model = newItems.get(i);
            if (!items.contains(model)) {
                add(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<T> newItems) {
        for (int toPosition = newItems.size() - 1; toPosition >= 0; toPosition--) {
            final T model = newItems.get(toPosition);
            final int fromPosition = items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public void moveItem(int fromPosition, int toPosition) {
        final T model = items.remove(fromPosition);
        items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public BaseListAdapter() {
        items = new ArrayList<>();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the backing list itself, so edits made through it are not reported to the
     * RecyclerView.
     */
    public List<T> getItem() {
        return items;
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    /**
     * Returns null without notifying when idx is NO_POSITION or not below the item count.
     */
    public T remove(int idx) {
        if (idx != RecyclerView.NO_POSITION && idx < getItemCount()) {
            T item = items.remove(idx);
            notifyItemRemoved(idx);
            return item;
        }
        return null;
    }

    public void add(T... others) {
        addAll(Arrays.asList(others));
    }

    public void addAll(int idx, Collection<? extends T> others) {
        for (T data : others) {
            // Inserts at consecutive positions, subject to the bound check in add: idx 2 with
            // [X,Y] places X at 2 and Y at 3.
            add(idx++, data);
        }
    }
}
