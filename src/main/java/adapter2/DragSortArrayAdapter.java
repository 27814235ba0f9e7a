/*
 * Wraps ArrayAdapter so it can act as a DragSortListView.DragSortListener. Every constructor only
 * forwards to the matching ArrayAdapter constructor. The listener callbacks here leave the
 * underlying data as it is.
 */
package adapter2;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.kakao.music.common.dslv.DragSortListView;

import java.util.List;

public class DragSortArrayAdapter<T> extends ArrayAdapter<T> implements DragSortListView.DragSortListener {

    public DragSortArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public DragSortArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public DragSortArrayAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    public DragSortArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public DragSortArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public DragSortArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * This is the listener's removal callback by position, separate from ArrayAdapter's remove(T).
     * It changes nothing, so the item stays in the list.
     */
    @Override
    public void remove(int position) {
    }

    /**
     * A drop does not reorder the underlying array, so the shown order stays the same.
     */
    @Override
    public void drop(int from, int to) {
    }

    @Override
    public void drag(int from, int to) {
    }
}
