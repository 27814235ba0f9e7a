/*
 * Handles a music list page result. It replaces the music adapter's items with "list", stores the
 * pager's "last" flag in trackLoaded and tells the list view whether loading is finished.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$10 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment fragment;

    MusicRoomFragment$10(final MusicRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleLoadMore((JSONObject)o);
    }

    public void handleLoadMore(final JSONObject jsonObject) {
        // Does nothing once the fragment has no app context, when the result is null, or when the
        // music adapter does not exist yet.
        if (this.fragment.getAppContext() != null && jsonObject != null) {
            final JSONArray items = jsonObject.optJSONArray("list");
            if (this.fragment.musicAdapter != null) {
                this.fragment.musicAdapter.setItems(items);
                final JSONObject pager = jsonObject.optJSONObject("pager");
                // A "last" value of true means the final page has arrived. Load-more is re-enabled
                // only when it is false, while the album total and checkLoadMore run in either
                // case.
                this.fragment.trackLoaded = pager.optBoolean("last");
                this.fragment.getListView().onLoadMoreComplete(this.fragment.trackLoaded);
                if (!this.fragment.trackLoaded) {
                    this.fragment.enableLoadMore();
                }
                this.fragment.musicAdapter.setAlbumTotal(pager);
                this.fragment.checkLoadMore();
            }
        }
    }
}
