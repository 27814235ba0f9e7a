/*
 * Stores a result's "list" array and "pager" object in the music adapter as its extra items and
 * extra pager. It does nothing when the fragment has no app context, the result is null, or the
 * adapter is not yet created.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$12 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment fragment;

    MusicRoomFragment$12(final MusicRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleRefresh((JSONObject)o);
    }

    public void handleRefresh(final JSONObject jsonObject) {
        if (this.fragment.getAppContext() != null && jsonObject != null) {
            final JSONArray items = jsonObject.optJSONArray("list");
            if (this.fragment.musicAdapter != null) {
                this.fragment.musicAdapter.setExtraItems(items);
                this.fragment.musicAdapter.setExtraPager(jsonObject.optJSONObject("pager"));
            }
        }
    }
}
