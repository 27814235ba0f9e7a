package app.data;

import android.database.AbstractCursor;

/**
 * A cursor over a list of items held in memory: one row per item, columns _id (the row's position)
 * and item (the item as text). Subclasses give the count and the item at {@link #position}, which
 * follows the cursor's moves.
 */
public abstract class ItemCursor extends AbstractCursor {
    private static final String[] COLUMNS = {"_id", "item"};

    public int position = -1;

    public abstract Object getItem();

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        position = newPosition;
        return true;
    }

    @Override
    public String[] getColumnNames() {
        return COLUMNS;
    }

    @Override
    public String getString(int column) {
        return column == 0 ? String.valueOf(position) : String.valueOf(getItem());
    }

    @Override
    public short getShort(int column) {
        return (short) getLong(column);
    }

    @Override
    public int getInt(int column) {
        return (int) getLong(column);
    }

    @Override
    public long getLong(int column) {
        return column == 0 ? position : 0L;
    }

    @Override
    public float getFloat(int column) {
        return getLong(column);
    }

    @Override
    public double getDouble(int column) {
        return getLong(column);
    }

    @Override
    public boolean isNull(int column) {
        return column == 1 && getItem() == null;
    }
}
