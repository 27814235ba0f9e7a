package com.kakao.music.search;

import android.content.Context;

import app.search.SuggestAdapter;
import app.search.HistoryKeywordManager;

import com.kakao.music.search.data.HistoryData;

import async.AsyncLoader;

import java.util.ArrayList;

/**
 * Reads the stored history keywords off the main thread and wraps them in a SuggestAdapter cursor for the
 * list adapter.
 */
public final class HistoryLoader extends AsyncLoader<SuggestAdapter> {

    public HistoryLoader(Context context) {
        super(context);
    }

    @Override
    public SuggestAdapter loadInBackground() {
        final ArrayList<HistoryData> list = HistoryKeywordManager.getInstance().getHistoryKeywordList();
        return new SuggestAdapter(list);
    }
}
