/*
 * Handles a further page of the active-music list, the activeAdapter counterpart of
 * MusicRoomFragment$10. It replaces the adapter's items with "list", updates activeLoaded from the
 * pager's "last" flag, re-enables load-more only when more pages remain, sets the track total and
 * calls checkLoadMore.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$14 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment fragment;

    MusicRoomFragment$14(final MusicRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleActiveLoadMore((JSONObject)o);
    }

    public void handleActiveLoadMore(final JSONObject jsonObject) {
        // A missing app context, a null result or an absent activeAdapter skips the update, so the
        // list view's load-more state stays unchanged.
        if (this.fragment.getAppContext() != null && jsonObject != null) {
            final JSONArray items = jsonObject.optJSONArray("list");
            if (this.fragment.activeAdapter != null) {
                this.fragment.activeAdapter.setItems(items);
                final JSONObject pager = jsonObject.optJSONObject("pager");
                this.fragment.activeLoaded = pager.optBoolean("last");
                this.fragment.getListView().onLoadMoreComplete(this.fragment.activeLoaded);
                if (!this.fragment.activeLoaded) {
                    this.fragment.enableLoadMore();
                }
                this.fragment.activeAdapter.setTrackTotal(pager);
                this.fragment.checkLoadMore();
            }
        }
    }
}
