/*
 * Shows deleted tracks from a JSONArray as rows of title, artist, album and a small cover, each
 * with a tappable text view. Tapping it puts that row's track JSONObject in the view's tag and
 * passes the view to the listener from setClickListener.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingDeletedTrackListAdapter extends NeoBaseAdapter {
	private LayoutInflater inflater;
	View.OnClickListener clickListener;

	private JSONArray items;

	private Context context;
	public Object getItem(int position) {
		return getItemObject(position);
	}
	public SettingDeletedTrackListAdapter(Bundle queryArgs, Context context,
										  JSONArray adapterItems) {
		super(queryArgs);
		this.items = adapterItems;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int getCount() {
		// items must be non-null here, unlike in getItemObject.
		return items.length();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns null for a null or empty array. optJSONObject also gives null when position is out
	 * of range or the entry is not an object, and getViewImpl then leaves the row unbound.
	 */
	public JSONObject getItemObject(int position) {

		if (items != null && items.length() > 0) {
			JSONObject item = items.optJSONObject(position);
			return item;
		}

		return null;
	}

	@Override
	protected View getViewImpl(final int position, View convertView,
							   ViewGroup parent) {

		View v = null;
		// A recycled convertView is reused as is, and every field below is set again so that none
		// keeps the previous track's values.
		if (null == convertView) {
			v = inflater.inflate(R.layout.list_item_trash, null);
		} else {
			v = convertView;
		}

		final JSONObject track = getItemObject(position);

		if (track != null) {
			TextView nameView = (TextView) ViewHolderHelper.get(v, R.id.track_name);
			TextView artistView = (TextView) ViewHolderHelper.get(v, R.id.track_artist_name);
			TextView albumView = (TextView) ViewHolderHelper.get(v, R.id.track_album_name);
			ImageView adult = (ImageView) ViewHolderHelper.get(v,R.id.adult_icon);
			View divider_v1 = ViewHolderHelper.get(v,R.id.divider_v1);
			TextView rollbackView = (TextView) ViewHolderHelper.get(v, R.id.header_right_text);

			nameView.setText(track.optString("track_title"));
			artistView.setText(track.optString("artist_nm"));
			albumView.setText(track.optString("album_title"));
			adult.setVisibility(View.GONE);
			divider_v1.setVisibility(View.GONE);

			ImageView imageview = (ImageView) ViewHolderHelper.get(v, R.id.img_iv);
			imageview.setVisibility(View.VISIBLE);
			final JSONObject imgUrls = track.optJSONObject("img_urls");
			// The default cover is set before any load, so a recycled row does not show the
			// previous track's image while loading or when img_urls is missing. The "75" key picks
			// the URL.
			imageview.setImageResource(R.drawable.album_default_small);
			if (null != imgUrls) {
				String imageUrl = imgUrls.optString("75");
				NewMonet.with(context)
						.load(imageUrl)
						.into(imageview);
			}
			rollbackView.setVisibility(View.VISIBLE);
			rollbackView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// track is final, so the listener always sends this row's JSON, not that of a
					// later bind.
					view.setTag(track);
					if (clickListener != null) {
						clickListener.onClick(view);
					}
				}
			});
		}

		return v;
	}
}
