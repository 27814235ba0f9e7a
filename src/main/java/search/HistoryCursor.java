package search;

import android.database.AbstractCursor;

import com.kakao.music.search.data.HistoryData;

import java.util.List;

/**
 * The recent search keywords as a cursor for a cursor adapter: one row per keyword, columns _id
 * and keyword; getItem gives the keyword at the current position.
 */
public final class HistoryCursor extends AbstractCursor {
    private static final String[] COLUMNS = {"_id", "keyword"};

    public final List<HistoryData> items;

    public HistoryCursor(List<HistoryData> items) {
        this.items = items;
    }

    public HistoryData getItem() {
        return items.get(getPosition());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String[] getColumnNames() {
        return COLUMNS;
    }

    @Override
    public String getString(int column) {
        return column == 0 ? String.valueOf(getItem().getId()) : getItem().getKeyword();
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
        return column == 0 ? getItem().getId() : 0L;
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
        return column == 1 && getItem().getKeyword() == null;
    }
}
