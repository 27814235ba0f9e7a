/*
 * Presents a list of history entries as an item cursor and reads the entry at the inherited
 * position field. It can also carry suggestion data, which the cursor methods never read. Each
 * constructor sets only one source, so an adapter built from suggestion data reports zero items.
 */
package app.search;

import android.os.Bundle;

import com.kakao.music.search.data.HistoryData;
import com.kakao.music.search.data.SuggestData;

import java.util.ArrayList;

import app.data.ItemCursor;

public class SuggestAdapter extends ItemCursor {
    public ArrayList<HistoryData> historyList;
    public SuggestData suggestData;

    public SuggestAdapter(ArrayList<HistoryData> list) {
        setHistoryList(list);
    }

    public SuggestAdapter(SuggestData data) {
        setSuggestData(data);
    }

    @Override
    public void close() {
        // Clears the list object that was passed in, so every other holder of that same list sees
        // it empty too.
        ArrayList<HistoryData> list = this.historyList;
        if (list != null) {
            list.clear();
        }
    }

    @Override // ItemCursor
    public HistoryData getItem() {
        ArrayList<HistoryData> list = this.historyList;
        if (list == null) {
            return null;
        }
        // There is no bounds check: position must lie between 0 and getCount() minus 1, or
        // ArrayList throws IndexOutOfBoundsException.
        return list.get(this.position);
    }

    @Override
    public int getCount() {
        ArrayList<HistoryData> list = this.historyList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public ArrayList<HistoryData> getHistoryList() {
        return this.historyList;
    }

    public SuggestData getSuggestData() {
        return this.suggestData;
    }

    @Override
    public void setExtras(Bundle bundle) {
    }

    public void setHistoryList(ArrayList<HistoryData> historyList) {
        this.historyList = historyList;
    }

    public void setSuggestData(SuggestData suggestData) {
        this.suggestData = suggestData;
    }
}
