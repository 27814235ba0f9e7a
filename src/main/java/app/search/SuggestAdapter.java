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
        // Clears the list in place, so the list given to the constructor or to setHistoryList is
        // emptied too; the field itself stays set.
        ArrayList<HistoryData> arrayList = this.historyList;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override // ItemCursor
    public HistoryData getItem() {
        // Returns null when no history list is set; otherwise position must be 0 to getCount() -
        // 1, or get throws.
        ArrayList<HistoryData> arrayList = this.historyList;
        if (arrayList == null) {
            return null;
        }
        return arrayList.get(this.position);
    }

    @Override
    public int getCount() {
        // Only the history list is counted, so an adapter built from SuggestData alone reports 0
        // items.
        ArrayList<HistoryData> arrayList = this.historyList;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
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

    public void setHistoryList(ArrayList<HistoryData> arrayList) {
        this.historyList = arrayList;
    }

    public void setSuggestData(SuggestData suggestData) {
        this.suggestData = suggestData;
    }
}
