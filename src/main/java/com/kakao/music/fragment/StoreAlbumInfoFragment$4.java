package com.kakao.music.fragment;

import android.content.res.Resources;

import com.kakao.music.R;
import com.kakao.music.adapter.store.StoreTrackListAdapter;
import com.kakao.music.api.ThemaAlbum;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.view.MusicInfoHeader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds a themed album response. It works like the regular album binding, but the header's info
 * area opens the album's introduction.
 */
class StoreAlbumInfoFragment$4 implements BaseAsyncTask.OnPostExecuteListener {
    final StoreAlbumInfoFragment fragment;

    StoreAlbumInfoFragment$4(StoreAlbumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject resultObj = (JSONObject) result;
        bindThemaAlbumInfo(resultObj);
    }

    public void bindThemaAlbumInfo(JSONObject albumInfo) {
        if (this.fragment.getAppContext() == null) {
            return;
        }
        // Null means the request failed. The error view's retry button calls loadThemaAlbumInfo
        // again.
        if (albumInfo == null) {
            Resources r = this.fragment.getAppContext().getResources();
            this.fragment.changeEmptyView(this.fragment.createErrorView(r.getString(R.string.err_retry_request), r.getString(R.string.retry), this.fragment.retryListener));
            return;
        }
        JSONArray jsonArray = albumInfo.optJSONArray("tracks");
        // Declared final because the header click listener captures it.
        final ThemaAlbum album = new ThemaAlbum(albumInfo);
        // Without a "tracks" array nothing is bound: no header, no adapter and no error view.
        if (jsonArray != null) {
            if (album != null) {
                this.fragment.headerView = new MusicInfoHeader(this.fragment.getAppContext(), album);
            }
            // Each bind creates a new header, so the click listener is attached before the header
            // is added to the list.
            this.fragment.headerView.getInfoView().setOnClickListener(new StoreAlbumInfoFragment$4$1(this, album));
            this.fragment.getListView().addHeaderView(this.fragment.headerView, null, false);
            this.fragment.adapter = new StoreTrackListAdapter(this.fragment.getAppContext());
            ((StoreTrackListAdapter) this.fragment.adapter).setMenuType(this.fragment.getContextMenuType());
            this.fragment.adapter.setDataArray(jsonArray);
            this.fragment.adapter.setContextMenuOpenListener(this.fragment.contextMenuListener);
            this.fragment.setListAdapter(this.fragment.adapter);
        }
    }
}
