/*
 * Artist page adapter that lays three JSON sections end to end in one list: popular tracks in the
 * inherited data array, then albums, then participating albums. Each position is mapped to a
 * section through the cumulative section sizes and then to an index inside that section. For
 * example, sizes 3, 2 and 4 give 9 rows, with albums at positions 3 to 4 and participating albums
 * at 5 to 8. Track rows come from the parent adapter and album rows from a new StoreItemView, and
 * the first row of each non-empty section shows a titled separator.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.fragment.base.BaseStoreListFragment$CONTEXTMENU_TYPE;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.StoreItemView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtistTrackAdapter extends StoreTrackListAdapter {

	protected JSONArray albums = new JSONArray();
	protected JSONArray participatingAlbums = new JSONArray();

	@Override
	public Object getItem(int position) {
		return getJsonItem(position);
	}
	
	public ArtistTrackAdapter(Context context, BaseStoreListFragment$CONTEXTMENU_TYPE menuType){
		super(context);
		setMenuType(menuType);
	}

	/**
	 * Type 0 replaces the track section, 1 the albums and 2 the participating albums; any other
	 * type is ignored, and no refresh is triggered here.
	 */
	public void setSectionArray(JSONArray array, int type) {
		switch (type) {
		case 0:
			data = array;
			break;
		case 1:
			albums = array;
			break;
		case 2:
			participatingAlbums = array;
			break;
		}
	}

	@Override
	public int getCount() {
		return getSectionSize(0) + getSectionSize(1) + getSectionSize(2);
	}

	private int getSectionStart(int type) {
		switch (type) {
		case 0:
			// An empty section reports -1, a position no row has, so getView shows no separator
			// for it; sizes 3, 0 and 4 give starts 0, -1 and 3.
			return getSectionSize(0) == 0 ? -1 : 0;
		case 1:
			return getSectionSize(1) == 0 ? -1 : getSectionSize(0);
		case 2:
			return getSectionSize(2) == 0 ? -1 : getSectionSize(0) + getSectionSize(1);
		}

		return -1;
	}

	private int getSectionSize(int type) {

		// a null section falls through to the next section's size
		switch (type) {
		case 0:
			if (data != null) {
				return data.length();
			}
		case 1:
			if (albums != null) {
				return albums.length();
			}
		case 2:
			if (participatingAlbums != null) {
				return participatingAlbums.length();
			}
		}

		return 0;
	}

	public int getSectionType(int position) {
		if (position > getCount())
			return -1;
		// The first section whose cumulative end exceeds the position is chosen, and anything past
		// the first two sections counts as section 2.
		return position < getSectionSize(0) ? 0 : (position < (getSectionSize(0) + getSectionSize(1)) ? 1 : 2);
	}

	@Override
	public long getItemId(int position) {
		JSONObject object = getJsonItem(position);
		if (object == null) {
			return 0;
		}
		// Track rows are keyed by track_id and both album sections by album_id; a missing item
		// gives id 0.
		switch (getSectionType(position)) {
		case 0:
			return object.optLong("track_id");
		default:
			return object.optLong("album_id");
		}		
	}

	@Override
	public JSONObject getJsonItem(int position) {
		switch (getSectionType(position)) {
		case 0:
			return data.optJSONObject(position);
		case 1:
			return albums.optJSONObject(position - getSectionSize(0));
		case 2:
			return participatingAlbums.optJSONObject(position - getSectionSize(0) - getSectionSize(1));
		default:
			return null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getSectionType(position)) {
		case 0:
			// Null is passed in place of the recycled view, so a row recycled from an album
			// section is never handed to the track binding.
			convertView = super.getView(position, null, parent);
			break;
		default:
			convertView = new StoreItemView(context);
			StoreItemView storeItemView = (StoreItemView) convertView;
			JSONObject object = getJsonItem(position);
			JSONObject imageUrls = object.optJSONObject("img_urls");
			storeItemView.setItemData(object.optString("title"), 
									  object.optString("artist_disp_nm"), 
									  MiscUtils.joinNonEmpty(new String[]{" / ", 
											  							  MiscUtils.formatReleaseDate(object.optString("release_ymd")), 
											  							  String.format("총 %d곡", object.optInt("track_cnt"))} ));
			storeItemView.useImageList(imageUrls != null ? imageUrls.optString("75") : "");
			break;
		}

		if (position == getSectionStart(0)) {
			((StoreItemView) (convertView)).showSeperator("인기곡");
		} else if (position == getSectionStart(1)) {
			((StoreItemView) (convertView)).showSeperator("앨범");
		} else if (position == getSectionStart(2)) {
			((StoreItemView) (convertView)).showSeperator("참여앨범");
		} else {
			((StoreItemView) (convertView)).hideSeperator();
		}

		return convertView;
	}
}
