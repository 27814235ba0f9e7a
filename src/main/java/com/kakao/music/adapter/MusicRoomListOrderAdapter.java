/*
 * Renders rows of a reorderable selection list whose content depends on orderType. Type 0 rows
 * show an album title, its formatted creation date and an updater icon when the album is not open.
 * Types 1 and 2 show track title, artist and album title from the nested "track" object. The base
 * adapter's checked state then sets the checkbox image and the row's selected state, and the drag
 * handle is made visible on every row.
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

public class MusicRoomListOrderAdapter extends NeoArrayAdapter {
	private int orderType;

	public MusicRoomListOrderAdapter(Bundle state, Context context,
			List<?> objects, int order) {
		super(state, context, R.layout.musicroom_list_single_txt_icon_row,
				R.id.music_title, objects);
		this.orderType = order;
	}

	@Override
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {

		// The base adapter creates or recycles the row layout; this method only fills it in.
		View listTab = super.getViewImpl(position, convertView, parent);

		TextView tvMusicTitle = (TextView) ViewHolderHelper.get(listTab,
				R.id.music_title);
		TextView tvArtistName = (TextView) ViewHolderHelper.get(listTab,
				R.id.tv_artist_name);
		TextView tvDateAlbum = (TextView) ViewHolderHelper.get(listTab,
				R.id.tv_date_album);
		ImageView ivIcon = (ImageView) ViewHolderHelper.get(listTab, R.id.button_dnd_handler);
		ImageView ivCheck = (ImageView) ViewHolderHelper.get(listTab,R.id.checkbox);
		RelativeLayout rlMusicroomList = (RelativeLayout) ViewHolderHelper.get(listTab,R.id.rl_musicroom_list);

		JSONObject trackObj;
		if (orderType == 0) {

			JSONObject albumObj = (JSONObject) getItem(position);
			tvMusicTitle.setText(albumObj.optString("album_title"));

			tvArtistName.setVisibility(View.GONE);
			// A missing crt_dt is passed on as -1.
			tvDateAlbum.setText(MiscUtils.formatDateTime(albumObj
					.optLong("crt_dt", -1)));

			ImageView ivUpdater = (ImageView) listTab
					.findViewById(R.id.updater);

			// open_yn is compared case-insensitively; "y" or "Y" hides the updater icon, and any
			// other value shows it.
			if (albumObj.optString("open_yn").equalsIgnoreCase("y")) {
				ivUpdater.setVisibility(View.GONE);
			} else {
				ivUpdater.setVisibility(View.VISIBLE);
			}

		} else if (orderType == 2
				|| orderType == 1) {

			JSONObject albumObj = ((JSONObject) getItem(position));

			trackObj = albumObj.optJSONObject("track");

			tvMusicTitle.setText(trackObj.optString("track_title"));
			tvArtistName.setText(trackObj.optString("artist_nm"));
			tvDateAlbum.setText(trackObj.optString("album_title"));
		}

		// Checkbox image and row selection are set together on every bind, so recycled rows never
		// keep stale check state.
		if (isChecked(position)) {
			ivCheck.setImageResource(R.drawable.btn_chk_on);			
			rlMusicroomList.setSelected(true);
		} else {			
			ivCheck.setImageResource(R.drawable.btn_chk_off);
			rlMusicroomList.setSelected(false);
		}
		ivIcon.setVisibility(View.VISIBLE);
		
		return listTab;
	}
}
