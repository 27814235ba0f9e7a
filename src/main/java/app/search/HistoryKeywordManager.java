/*
 * Keeps the search-keyword history through one shared instance. Every read, insert and delete is
 * handed to the content store's singleton. Reads and inserts always pass keyword type 0, which
 * keeps keyword rows apart from any other history type the store holds.
 */
package app.search;

import com.kakao.music.database.MusicContentStore;
import com.kakao.music.search.data.HistoryData;

import java.util.ArrayList;

public class HistoryKeywordManager {

    public static final int HISTORY_TYPE_KEYWORD = 0;

    public static final int MAX_SIZE = 20;

    public static HistoryKeywordManager instance;

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static HistoryKeywordManager getInstance() {
        if (instance == null) {
            synchronized (HistoryKeywordManager.class) {
                if (instance == null) {
                    instance = new HistoryKeywordManager();
                }
            }
        }
        return instance;
    }

    public ArrayList<HistoryData> getHistoryKeywordList() {
        // Asks the store for at most 20 keyword entries; the true flag is passed through
        // unchanged.
        return MusicContentStore.getInstance().getHistoryKeyword(HISTORY_TYPE_KEYWORD, MAX_SIZE, true);
    }

    public int insertHistoryKeyword(String keyword) {
        return MusicContentStore.getInstance().insertHistoryKeyword(keyword, HISTORY_TYPE_KEYWORD);
    }

    public void deleteHistoryKeyword(HistoryData historyData) {
        // Deletes by row id through a selection with a placeholder, so the id is bound as an
        // argument instead of being written into the clause.
        MusicContentStore.getInstance()
                .applyBatchSearchHistoryDelete("_id =  ?", new String[]{String.valueOf(historyData.getId())});
    }
}
