/*
 * Search result adapter that binds each row according to the type given to setSearchType. Track
 * rows get rights and adult icons, a context menu button and a disabled state. Album rows get a
 * cover and album info, and any other type gets an image, a display name and a formatted start
 * date.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kakao.music.api.Track;
import com.kakao.music.fragment.SearchTrackListFragment$TYPE_SEARCH;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.StoreItemView;

import org.json.JSONObject;

public class SearchTrackListAdapter extends TrackListAdapter {

	public SearchTrackListAdapter(Context context) {
		super(context);
	}		

	private SearchTrackListFragment$TYPE_SEARCH searchType;
	
	public void setSearchType(SearchTrackListFragment$TYPE_SEARCH type) {
		this.searchType = type;
	}

	@Override
	protected void bindItemView(StoreItemView itemView, int position, JSONObject object) {
		if (searchType == SearchTrackListFragment$TYPE_SEARCH.TRACK) {
			// Only the exact value "Y" marks a track as adult.
			boolean adult = object.optString("adult_yn").equals("Y");
			itemView.useIconList(object.optBoolean("track_bgm_rights"), adult, false);
			itemView.setItemData(object.optString("track_title"), object.optString("artist_nm"), object.optString("album_title"));
			itemView.useContextMenuButton(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (contextMenuOpenListener != null) {
						// The clicked button's tag is read back as the row position and passed to
						// the context menu listener.
						contextMenuOpenListener.onContextMenuOpen(Integer.parseInt(""+((ImageView)v).getTag()));
					}
				}
			});

			int r = Track.checkPlayable(object);
			// A row is disabled only when checkPlayable returns -99 and the user's adult type is
			// NOT_ADULT; every other result re-enables it, which also resets recycled rows.
			if (r == -99 && MiscUtils.getAdultType(context) == MiscUtils.TYPE_ADULT.NOT_ADULT) {
				itemView.setDisableRow(true);
			} else {
				itemView.setDisableRow(false);
			}

		} else if (searchType == SearchTrackListFragment$TYPE_SEARCH.ALBUM) {
			JSONObject images = object.optJSONObject("img_urls");
			itemView.useImageList(images != null ? images.optString("75") : "");
			itemView.setItemData(object.optString("title"), object.optString("artist_disp_nm"), MiscUtils.formatAlbumInfo(object, true));
		} else {
			JSONObject images = object.optJSONObject("img_urls");
			itemView.useImageList(images.optString("75"));

			String date = object.optString("act_start_ymd");
			// An empty start date, or the literal text "null", leaves the subtitle blank.
			if (date == null || date.length() == 0 || date.equals("null")) {
				itemView.setItemData(object.optString("disp_nm"), "", "");
			} else {
				itemView.setItemData(object.optString("disp_nm"), formatDate(date), "");
			}
		}
	}

	private String formatDate(String date) {
		String result = "";
		try {
			// Eight characters give year, month and day, so "20120305" becomes "2012년 03월 05일".
			// Six give year and month with a trailing space, and any other length is shown as a
			// year. Any exception leaves the result empty.
			if (date.length() == 8) {
				result = date.substring(0, 4) + "년 " + date.substring(4, 6) + "월 " + date.substring(6, date.length()) + "일";
			} else if (date.length() == 6) {
				result = date.substring(0, 4) + "년 " + date.substring(4, 6) + "월 ";
			} else {
				result = date + "년";
			}
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	protected void bindCheckItemView(StoreItemView itemView, int position, JSONObject object) {
		
	}
}
