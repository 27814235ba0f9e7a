/*
 * Shows a list of album tracks for editing, taken from a JSONArray given to setTracks, with each
 * row drawn as an AlbumItemView. Rows whose track_id appears in the checkedTrackIds string are
 * marked checked the first time they bind. Each matched id is then removed from the string, so a
 * later rebind no longer re-checks that row.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.view.AlbumItemView;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicRoomAlbumEditTrackListAdapter extends NeoBaseAdapter {

	/**
	 * Starts empty so getCount is 0 until setTracks is called.
	 */
	private JSONArray tracks = new JSONArray ();
	private Context context;
	private String checkedTrackIds;	

	@Override
	public Object getItem(int position) {
		return getItemObject(position);
	}
	

	public MusicRoomAlbumEditTrackListAdapter(Bundle state, Context context) {
		super(state);
		this.context = context;
	}
		
	@Override
	public int getCount() {
		return tracks.length();
	}

	public JSONObject getItemObject(int position) {
		JSONObject object = null;
		try {
			object = tracks.getJSONObject(position);
		} catch (JSONException e) {
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so no row can be told apart by its id.
		return 0;
	}

	public void setTracks(JSONArray tracks) {		
		this.tracks = tracks;
	}

	/**
	 * Must be set before the first getViewImpl. Ids are found in this string as whole ids, not inside longer ones.
	 */
	public void setCheckedTrackIds(String checkedTrackIds) {
		this.checkedTrackIds = checkedTrackIds;
	}

	@Override
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {

		View trackTab = convertView;
		if (convertView == null) {
			trackTab = new AlbumItemView(context);
		}

		AlbumItemView hrItem = (AlbumItemView) trackTab;

		hrItem.setTag("" + position);
		hrItem.isDragType(false);

		JSONObject track = getItemObject(position).optJSONObject("track");
		String trackId = track.optString("track_id");
		// Pattern.quote makes the id literal, and the lookarounds stop it from matching inside a
		// longer alphanumeric id. Example: in "12,123", id "12" matches only the first entry.
		Matcher idMatcher = Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(trackId)
				+ "(?![0-9A-Za-z])").matcher(checkedTrackIds);
		if (trackId.length() > 0 && idMatcher.find()) {
			setItemChecked(position, true);
			// Removing the match applies the initial check only once, so a row the user unchecks
			// stays unchecked after it scrolls back into view.
			checkedTrackIds = idMatcher.replaceAll("");
		}

		hrItem.setFillTextFirst(track.optString("track_title"));
		hrItem.setFillTextSecond(track.optString("artist_nm"));
		hrItem.setFillTextThird(track.optString("album_title"));
		hrItem.setIsOpen(getItemObject(position).optJSONObject("add_info")
				.optBoolean("is_open", false));
		hrItem.setCheck(isChecked(position));

		return trackTab;
	}

	

}
