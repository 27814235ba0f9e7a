/*
 * Shows a user album's tracks by reusing MusicRoomMusicAdapter's binding. getView inflates the
 * detail row layout and delegates to the parent's bindTrackCount. The first-item hint is hidden on
 * every row. Counts and lookups read the inherited getItems array directly.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.R;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAlbumTrackAdapter extends MusicRoomMusicAdapter {

    public UserAlbumTrackAdapter(Context context, JSONArray items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and discards any recycled convertView.
        convertView = getInflater().inflate(R.layout.profile_listitem_music_album_detail, null);
        bindTrackCount(convertView, position);
        return convertView;
    }

    @Override
    protected void bindFirstItemHint(View convertView, int position) {
        // Hides the hint for every position, including the first.
        ViewHolderHelper.get(convertView, R.id.first_item_hint).setVisibility(View.GONE);
    }

    @Override
    protected void bindTrackCount(View convertView, int position) {
        super.bindTrackCount(convertView, position);
    }

    @Override
    public int getCount() {
        // Reports zero rows when the inherited array is null.
        return getItems() != null ? getItems().length() : 0;
    }

    @Override
    public JSONObject getJsonItem(int i) {
        return getItems().optJSONObject(i);
    }

    public Track getTrack(int position) {
        // This passes the entry's "track" object to PlayList.parseTrack. The position must hold a
        // JSONObject, because getJsonItem's result is dereferenced.
        return PlayList.parseTrack(getJsonItem(position).optJSONObject("track"));
    }
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

}
