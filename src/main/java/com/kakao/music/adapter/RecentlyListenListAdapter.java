/*
 * Binds a JSONArray of recently played entries to row_link_recent_track rows. Each row shows the
 * track's artwork, title, artist and album, an adult marker, an emotion badge from like_type, a
 * From line built from the owner's nickname and album, and the relative time of crt_dt. The array
 * comes from the constructor and grows through appendItems, which refreshes the list. The listener
 * from setClickListener is attached to each row's listen_track view, and a null array counts as
 * empty.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.EmotionBadgeImageView;
import com.kakao.music.view.NewIconTextViewHelper;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentlyListenListAdapter extends NeoBaseAdapter {
	private View.OnClickListener clickListener;
	private Context context;
	private JSONArray items;
	private boolean selectable = false;
	private LayoutInflater inflater;

	public RecentlyListenListAdapter(Context context, JSONArray array) {
		super(null);
		// Keeps the application context, so the adapter holds no Activity reference; the inflater
		// also comes from it.
		this.context = context.getApplicationContext();
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = array;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	protected View getViewImpl(int position, View v, ViewGroup parent) {

		if (v == null) {			
			v = inflater.inflate(R.layout.row_link_recent_track, null);
		}

		View topDivider;		
		topDivider = ViewHolderHelper.get(v, R.id.top_divider);
		// Runs before the null-item check, so every row, even an empty one, gets the right top
		// divider.
		if (position == 0) {
			topDivider.setVisibility(View.VISIBLE);
		} else {
			topDivider.setVisibility(View.GONE);
		}

		JSONObject item = items.optJSONObject(position);

		// A missing or non-object entry returns the row with only its divider updated.
		if (item == null) {
			return v;
		}

		JSONObject track = item.optJSONObject("track");

		if (track != null) {
			ImageView albumImage = (ImageView) ViewHolderHelper.get(v, R.id.album_image);		
			ImageView adultThumb = (ImageView) ViewHolderHelper.get(v, R.id.adult_album_icon);
			// This lookup also receives the row position; the listener is reassigned on every
			// bind, so one set later reaches rows as they are rebound.
			View addButton = ViewHolderHelper.get(v, R.id.listen_track, position);
			addButton.setOnClickListener(this.clickListener);

			TextView titleText = (TextView) ViewHolderHelper.get(v, R.id.title_text);
			TextView sourceText = (TextView) ViewHolderHelper.get(v, R.id.artist_text);

			JSONObject img_urls = track.optJSONObject("img_urls");

			if (img_urls != null) {
				String imgUrl = img_urls.optString("75");
				NewMonet.with(getContext()).load(imgUrl).into(albumImage);
			}

			// Only the exact value "Y" shows the adult marker; an absent key gives "" and hides
			// it.
			String adultYn = track.optString("adult_yn");
			if (adultYn.equals("Y")) {
				adultThumb.setVisibility(View.VISIBLE);
			} else {
				adultThumb.setVisibility(View.GONE);
			}

			titleText.setText(track.optString("track_title"));
			sourceText.setText(track.optString("artist_nm") + " / " + track.optString("album_title"));

			if (adultYn.equals("Y")) {
				adultThumb.setVisibility(View.VISIBLE);
			} else {
				adultThumb.setVisibility(View.GONE);
			}

			NewIconTextViewHelper.setNewIcon(titleText, item.optLong("crt_dt"));
		}

		EmotionBadgeImageView emotionBadge = (EmotionBadgeImageView) ViewHolderHelper.get(v, R.id.emotion_icon);
		String likeType = item.optString("like_type");
		// INVISIBLE rather than GONE keeps the badge's space in the layout when like_type is
		// empty.
		if (TextUtils.isEmpty(likeType)) {
			emotionBadge.setVisibility(View.INVISIBLE);
		} else {
			emotionBadge.setVisibility(View.VISIBLE);
			emotionBadge.setEmotionBadge(likeType);
		}

		// The builder is set even when owner_kakao_info is missing, so the date text is then
		// cleared instead of keeping a recycled row's text. With owner info it reads "From", then
		// the nickname shortened by truncateText, then either a fixed suffix when user_album_info
		// is absent or the album title followed by another suffix.
		StringBuilder builder = new StringBuilder();
		JSONObject ownerInfo = item.optJSONObject("owner_kakao_info");
		if (ownerInfo != null) {
			builder.append("From ");
			builder.append(MiscUtils.truncateText(getContext(), ownerInfo.optString("nickname")));

			JSONObject albumInfo = item.optJSONObject("user_album_info");
			if (albumInfo == null) {
				builder.append(" \ubba4\uc9c1\ub8f8");
			} else {
				builder.append(" " + albumInfo.optString("album_title"));
				builder.append(" \uc568\ubc94");
			}
		}
		
		((TextView) ViewHolderHelper.get(v, R.id.date_text)).setText(builder);

		((TextView) ViewHolderHelper.get(v, R.id.distance_text)).setText(MiscUtils.formatRelativeTime(item.optLong("crt_dt")));

		return v;
	}

	public JSONObject getItemObject(int position) {

		return items == null ? null : items.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are positions, so they change when entries shift.
		return position;
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.length();
	}

	@Override
	public Object getItem(int position) {

		return getItemObject(position);
	}

	/**
	 * Appends only entries that are JSON objects, creating the array if the adapter started with
	 * null, then refreshes once. For example, [{a}, 5, {b}] adds two entries. A null argument
	 * changes nothing and triggers no refresh.
	 */
	public void appendItems(JSONArray array) {
		if (array != null) {
			if (this.items == null) {
				this.items = new JSONArray();
			}

			for (int index = 0; index < array.length(); index++) {
				JSONObject item = array.optJSONObject(index);
				if (item != null) {
					this.items.put(item);
				}
			}

			notifyDataSetChanged();
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

}
