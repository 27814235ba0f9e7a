/*
 * Renders rows of a selection list that marks closed items with an icon, with content chosen by
 * modeStatus. Mode 0 rows show an album title, "만든날짜" followed by the formatted creation date, and
 * the icon unless open_yn is "y". Modes 1 and 2 show track title, artist and album title from
 * "track", and show the icon unless add_info.is_open is true. The base adapter's checked state
 * sets the checkbox image and the row's selected state.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.NeoArrayAdapter;

import java.util.List;

import org.json.JSONObject;

public class MusicRoomListStatusAdapter extends NeoArrayAdapter {
	private int modeStatus;

	public MusicRoomListStatusAdapter(Bundle state, Context context, List<?> objects, int order) {
		super(state, context, R.layout.musicroom_list_single_txt_icon_row, R.id.music_title, objects);
		this.modeStatus = order;
	}

	@Override
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {

		// Row creation and recycling happen in the base adapter; this method only updates the
		// fields.
		View listTab = super.getViewImpl(position, convertView, parent);

		TextView tvMusicTitle = (TextView) ViewHolderHelper.get(listTab, R.id.music_title);
		TextView tvArtistName = (TextView) ViewHolderHelper.get(listTab, R.id.tv_artist_name);
		TextView tvDateAlbum = (TextView) ViewHolderHelper.get(listTab, R.id.tv_date_album);
		// Here the updater view serves as the closed-item icon; the drag handle is left as the
		// layout sets it.
		ImageView ivIcon = (ImageView) ViewHolderHelper.get(listTab, R.id.updater);
		ImageView ivCheck = (ImageView) ViewHolderHelper.get(listTab, R.id.checkbox);
		RelativeLayout rlMusicroomList = (RelativeLayout) ViewHolderHelper.get(listTab, R.id.rl_musicroom_list);

		JSONObject trackObj;
		if (modeStatus == 0) {

			JSONObject albumObj = (JSONObject) getItem(position);
			tvMusicTitle.setText(albumObj.optString("album_title"));

			tvArtistName.setVisibility(View.GONE);

			// A missing crt_dt is passed on as 0.
			tvDateAlbum.setText("만든날짜 " + MiscUtils.formatDateTime(albumObj.optLong("crt_dt", 0)));

			if (albumObj.optString("open_yn").equalsIgnoreCase("y")) {
				ivIcon.setVisibility(View.GONE);
			} else {
				ivIcon.setVisibility(View.VISIBLE);
			}

		} else if (modeStatus == 2
				|| modeStatus == 1) {
			JSONObject albumObj = ((JSONObject) getItem(position));

			trackObj = albumObj.optJSONObject("track");
			JSONObject addInfoObj = ((JSONObject) getItem(position)).optJSONObject("add_info");
			tvMusicTitle.setText(trackObj.optString("track_title"));
			tvArtistName.setText(trackObj.optString("artist_nm"));
			tvDateAlbum.setText(trackObj.optString("album_title"));

			// optBoolean returns false when is_open is absent, so such tracks show the icon.
			if (addInfoObj.optBoolean("is_open")) {
				ivIcon.setVisibility(View.GONE);
			} else {
				ivIcon.setVisibility(View.VISIBLE);
			}
		}

		// Check state is written on every bind, so recycled rows reflect the current selection.
		if (isChecked(position)) {
			ivCheck.setImageResource(R.drawable.btn_chk_on);
			rlMusicroomList.setSelected(true);
		} else {
			ivCheck.setImageResource(R.drawable.btn_chk_off);
			rlMusicroomList.setSelected(false);
		}
		return listTab;
	}
}
