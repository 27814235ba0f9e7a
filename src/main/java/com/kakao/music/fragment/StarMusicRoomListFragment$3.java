package com.kakao.music.fragment;

import android.database.Cursor;

import com.kakao.music.adapter.StarMusicRoomListAdapter;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.task.base.BaseAsyncTask;

/**
 * Runs after the rooms are written to the DB. It rebinds the list to a fresh cursor.
 */
class StarMusicRoomListFragment$3 implements BaseAsyncTask.OnPostExecuteListener {
    final StarMusicRoomListFragment fragment;

    StarMusicRoomListFragment$3(StarMusicRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Object result) {
        handleDbSaved((Boolean) result);
    }

    public void handleDbSaved(Boolean result) {
        // result is unboxed, so a null result throws NullPointerException. A false result leaves
        // the list untouched.
        if (this.fragment.getAppContext() == null || !result) {
            return;
        }
        Cursor c = this.fragment.db.getStarMusicList(this.fragment.friendType);
        // Covers the case where onActivityCreated never built an adapter because the DB query
        // failed.
        if (this.fragment.adapter == null) {
            this.fragment.adapter = new StarMusicRoomListAdapter(null, this.fragment.getAppContext(), c);
            this.fragment.adapter.setFriendType(this.fragment.friendType);
        }
        this.fragment.adapter.changeCursor(c);
        this.fragment.setListAdapter(this.fragment.adapter);
    }
}
