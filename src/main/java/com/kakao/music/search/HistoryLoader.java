package com.kakao.music.search;

import android.content.Context;

import search.HistoryCursor;
import app.search.HistoryKeywordManager;

import com.kakao.music.search.data.HistoryData;

import async.AsyncLoader;

import java.util.ArrayList;

/**
 * Reads the stored history keywords off the main thread and wraps them in a HistoryCursor for the
 * list adapter.
 */
public final class HistoryLoader extends AsyncLoader<HistoryCursor> {

    public HistoryLoader(Context context) {
        super(context);
    }

    @Override
    public HistoryCursor loadInBackground() {
        final ArrayList<HistoryData> list = HistoryKeywordManager.getInstance().getHistoryKeywordList();
        return new HistoryCursor(list);
    }
}
