package com.kakao.music.fragment;

import android.content.res.Resources;

import com.kakao.music.R;
import com.kakao.music.adapter.store.StoreTrackListAdapter;
import com.kakao.music.api.Album;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.view.MusicInfoHeader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds a regular album response: a header built from the album fields, then the track list.
 */
class StoreAlbumInfoFragment$3 implements BaseAsyncTask.OnPostExecuteListener {
    final StoreAlbumInfoFragment fragment;

    StoreAlbumInfoFragment$3(StoreAlbumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject resultObj = (JSONObject) result;
        bindAlbumInfo(resultObj);
    }

    public void bindAlbumInfo(JSONObject albumInfo) {
        // A result arriving after the fragment detached is dropped.
        if (this.fragment.getAppContext() == null) {
            return;
        }
        // Null means the request failed. The error view's retry button calls loadAlbumInfo again.
        if (albumInfo == null) {
            Resources r = this.fragment.getAppContext().getResources();
            this.fragment.changeEmptyView(this.fragment.createErrorView(r.getString(R.string.err_retry_request), r.getString(R.string.retry), this.fragment.retryListener));
            return;
        }
        JSONArray jsonArray = albumInfo.optJSONArray("tracks");
        Album albumObj = new Album(albumInfo);
        // Without a "tracks" array nothing is bound: no header, no adapter and no error view.
        if (jsonArray != null) {
            if (albumObj != null) {
                this.fragment.headerView = new MusicInfoHeader(this.fragment.getAppContext(), albumObj);
            }
            // The header is added as not selectable and before setListAdapter, as older platform
            // ListViews require.
            this.fragment.getListView().addHeaderView(this.fragment.headerView, null, false);
            this.fragment.adapter = new StoreTrackListAdapter(this.fragment.getAppContext());
            ((StoreTrackListAdapter) this.fragment.adapter).setMenuType(this.fragment.getContextMenuType());
            this.fragment.adapter.setDataArray(jsonArray);
            this.fragment.adapter.setContextMenuOpenListener(this.fragment.contextMenuListener);
            this.fragment.setListAdapter(this.fragment.adapter);
        }
    }
}
