/*
 * Adds a further page of the music list to the music adapter and updates the album total from the
 * pager.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$11 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment fragment;

    MusicRoomFragment$11(final MusicRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleLoadMoreCompleted((JSONObject)o);
    }

    /**
     * Unlike MusicRoomFragment$10, this appends items instead of replacing them and sets the album
     * total before the flag check. The last-page flag and load-more state change only when "list"
     * is present, and checkLoadMore is not called.
     */
    public void handleLoadMoreCompleted(final JSONObject jsonObject) {
        if (this.fragment.getAppContext() != null && jsonObject != null) {
            final JSONArray items = jsonObject.optJSONArray("list");
            if (this.fragment.musicAdapter != null) {
                this.fragment.musicAdapter.appendItems(items);
                final JSONObject pager = jsonObject.optJSONObject("pager");
                this.fragment.musicAdapter.setAlbumTotal(pager);
                // A response without a "list" array leaves trackLoaded and the list view's
                // load-more state as they were.
                if (items != null) {
                    this.fragment.trackLoaded = pager.optBoolean("last");
                    this.fragment.getListView().onLoadMoreComplete(this.fragment.trackLoaded);
                    if (!this.fragment.trackLoaded) {
                        this.fragment.enableLoadMore();
                    }
                }
            }
        }
    }
}
