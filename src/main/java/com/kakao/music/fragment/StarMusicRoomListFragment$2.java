package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the server room list. result must be a JSONObject or null, or the cast throws
 * ClassCastException.
 */
class StarMusicRoomListFragment$2 implements BaseAsyncTask.OnPostExecuteListener {
    final StarMusicRoomListFragment fragment;

    StarMusicRoomListFragment$2(StarMusicRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        handleRoomList(json);
    }

    public void handleRoomList(JSONObject json) {
        // A failed fetch (null) or a detached fragment saves nothing, and the list stays as it is.
        if (json == null || this.fragment.getAppContext() == null) {
            return;
        }
        JSONArray array = json.optJSONArray("list");
        this.fragment.saveRoomsToDb(array);
    }
}
