/*
 * Renders a gift box list from a JSONArray that setGifts replaces, in one of two layouts chosen by
 * tabType: 0 uses the left-side sender and product views, and any other value uses the right-side
 * ones. Consecutive gifts that share a gift_group_id form a group: the first row shows the
 * sender's profile, nickname, date and message, and only the last row makes rowLayout visible.
 * Each bind calls resetViews first and then reveals only what this gift needs. Profile taps send
 * the sender's kakao_info, stored in the view's tag, to the listener from setClickListener.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.imageloader.NewMonet.MonetListener;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingGiftBoxAdapter extends NeoBaseAdapter {
	private Context context;
	/**
	 * Starts as an empty array, so getCount is 0 until setGifts is called.
	 */
	private JSONArray gifts = new JSONArray();
	private int tabType = 0;
	View.OnClickListener clickListener;


	public Object getItem(int position) {
		return getGift(position);
	}

	public SettingGiftBoxAdapter(Bundle queryArgs, Context context ) {
		super(queryArgs);
		this.context = context;
	}

	public int getCount() {
		return gifts.length();
	}

	/**
	 * optJSONObject returns null for an out-of-range position or for an entry that is not an
	 * object.
	 */
	public JSONObject getGift(int position) {
		return gifts.optJSONObject(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Does not call notifyDataSetChanged itself, so the caller must do so for the list to redraw.
	 */
	public void setGifts(JSONArray items) {
		gifts = items;
	}

	public JSONArray getGifts() {
		return gifts;
	}

	public void setTabType(int type) {
		tabType = type;
	}

	protected View getViewImpl(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// The holder and all view lookups are made once per inflated row and reused through the
		// row's tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gift, null);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.row_layout);
			holder.rowLayout.setTag("" + position);
			// Both profile containers hold a view with id profile, so each lookup goes through its
			// own container to get the left or the right one.
			holder.leftProfile = (ProfileImageView) convertView.findViewById(R.id.profile_container).findViewById(R.id.profile);
			holder.leftGroup = (LinearLayout) convertView.findViewById(R.id.profile_group);
			holder.leftNickname = (TextView) convertView.findViewById(R.id.left_nickname);
			holder.leftDate = (TextView) convertView.findViewById(R.id.left_date);
			holder.leftMessage = (TextView) convertView.findViewById(R.id.left_message);

			holder.rightGroup = (LinearLayout) convertView.findViewById(R.id.right_profile_group);
			holder.rightProfile = (ProfileImageView) convertView.findViewById(R.id.right_profile_container).findViewById(R.id.profile);
			holder.rightNickname = (TextView) convertView.findViewById(R.id.right_nickname);
			holder.rightDate = (TextView) convertView.findViewById(R.id.right_date);
			holder.rightMessage = (TextView) convertView.findViewById(R.id.right_message);

			holder.trackContainer = (LinearLayout) convertView.findViewById(R.id.track_container);
			holder.trackImage = (ImageView) convertView.findViewById(R.id.track_image);
			holder.trackTitle = (TextView) convertView.findViewById(R.id.track_title);
			holder.trackArtist = (TextView) convertView.findViewById(R.id.track_artist);

			holder.productContainer = (LinearLayout) convertView.findViewById(R.id.product_container);
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.productDate = (TextView) convertView.findViewById(R.id.product_date);

			holder.rightProductContainer = (LinearLayout) convertView.findViewById(R.id.right_product_container);
			holder.rightProductName = (TextView) convertView.findViewById(R.id.right_product_name);

			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		// Hides the row layout, both profile groups and all three content containers before
		// binding, so a recycled row shows only what this gift turns back on.
		resetViews(holder);

		JSONObject gift = getGift(position);

		int currentGroupId = gift.optInt("gift_group_id", 0);
		boolean firstInGroup = (position == getCount()) ? true : false;
		// Group edges come from the neighbours' gift_group_id, with a missing id counting as 0.
		// With ids [5, 5, 7], row 0 is first but not last, row 1 is last but not first, and row 2
		// is both.
		if (position - 1 >= 0) {
			int moreLeftGroupId = getGift(position - 1).optInt("gift_group_id", 0);
			if (moreLeftGroupId != currentGroupId) {
				firstInGroup = true;
			}
		}
		else {
			firstInGroup = true;
		}

		boolean lastInGroup = true;
		if ((position + 1) < getCount()) {
			int moreRightGroupId = getGift(position + 1).optInt("gift_group_id", 0);
			if (moreRightGroupId == currentGroupId) {
				lastInGroup = false;
			}
		}

		if (firstInGroup) {
			final JSONObject kakaoInfo = gift.optJSONObject("kakao_info");
			String message = gift.optString("message");
			// optString yields the text "null" for a JSON null. That value, or a message
			// containing the fixed phrase, becomes empty, and the message view is then hidden.
			if (message.equals("null") || message.contains("아래 링크를 통해 음악 선물을 받으실 수 있습니다.")) message = "";
			String profileImage = kakaoInfo.optString("profile_image_url");

			if (this.tabType == 0) {
				holder.leftGroup.setVisibility(View.VISIBLE);
				holder.leftProfile.setDefaultImage();
				holder.leftProfile.setRemoteImageView(profileImage);
				// The sender's kakao_info travels in the tag, so the shared listener can tell
				// which sender was tapped.
				holder.leftProfile.setTag(kakaoInfo);
				holder.leftProfile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null)
							clickListener.onClick(v);
					}
				});
				holder.leftNickname.setText(MiscUtils.truncateText(getContext(), kakaoInfo.optString("nickname")));
				holder.leftDate.setText(MiscUtils.formatDateSlash(gift.optLong("crt_dt")));

				if (TextUtils.isEmpty(message)) {
					holder.leftMessage.setVisibility(View.GONE);
				} else {
					holder.leftMessage.setVisibility(View.VISIBLE);
					holder.leftMessage.setText(message);
				}
			} else {
				holder.rightGroup.setVisibility(View.VISIBLE);
				// An empty URL shows the default thumbnail instead of starting a remote request.
				if (TextUtils.isEmpty(profileImage)) {
					holder.rightProfile.setImageResource( R.drawable.profile_thumb_default);
				} else {
					holder.rightProfile.setRemoteImageView(profileImage);
				}
				holder.rightProfile.setTag(kakaoInfo);
				holder.rightProfile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							clickListener.onClick(v);
						}
					}
				});
				holder.rightNickname.setText(MiscUtils.truncateText(getContext(), kakaoInfo.optString("nickname")));
				holder.rightDate.setText(MiscUtils.formatDateSlash(gift.optLong("crt_dt")));

				if (TextUtils.isEmpty(message)) {
					holder.rightMessage.setVisibility(View.GONE);
				} else {
					holder.rightMessage.setVisibility(View.VISIBLE);
					holder.rightMessage.setText(message);
				}
			}
		}

		// Only the last row of a group shows rowLayout; in a group of one, the same row is both
		// first and last.
		if (lastInGroup) {
			holder.rowLayout.setVisibility(View.VISIBLE);
		}

		String giftType = gift.optString("gift_type");
		// Track gifts use the shared track container in both tabs. Other gifts use the left
		// product views with a date in tab 0, and otherwise the right product view with the name
		// only.
		if (this.tabType == 0) {
			if (giftType.equals("TRACK")) {
				holder.trackContainer.setVisibility(View.VISIBLE);
				bindTrackGift(gift, holder);
			} else {
				holder.productContainer.setVisibility(View.VISIBLE);
				holder.productName.setText(gift.optString("product_nm"));
				holder.productDate.setText(MiscUtils.formatDateSlash(gift.optLong("crt_dt")));
			}
		} else {
			if (giftType.equals("TRACK")) {
				holder.trackContainer.setVisibility(View.VISIBLE);
				bindTrackGift(gift, holder);
			} else {
				holder.rightProductContainer.setVisibility(View.VISIBLE);
				holder.rightProductName.setText(gift.optString("product_nm"));
			}
		}
		return convertView;
	}

	private void bindTrackGift(JSONObject gift, final ViewHolder holder) {
		JSONObject track = gift.optJSONObject("track");
		JSONObject imgUrls = track.optJSONObject("img_urls");
		final String imageUrl = imgUrls.optString("75");
		// The URL goes into the tag before the load starts, because the listener compares against
		// it to drop results for a row that has been recycled to another gift.
		holder.trackImage.setTag(imageUrl);

		// An empty URL shows the default cover without any request.
		if (TextUtils.isEmpty(imageUrl)) {
			holder.trackImage.setImageResource(R.drawable.album_default_small);
		} else {
			// The listener writes the loaded bitmap into holder.trackImage only while the row still
			// shows this URL, and a null bitmap or a failed load falls back to the default cover.
			holder.trackImage.setImageResource(R.drawable.album_default_small);
			NewMonet.with(context)
					.load(imageUrl)
					.listener(new MonetListener() {
						@Override
						public void onLoaded(ImageView imageView, Bitmap bitmap) {
							if (!imageUrl.equals(holder.trackImage.getTag())) {
								return;
							}
							if (bitmap == null) {
								holder.trackImage.setImageResource(R.drawable.album_default_small);
							} else {
								holder.trackImage.setImageBitmap(bitmap);
							}
						}

						@Override
						public void onFailed() {
							if (!imageUrl.equals(holder.trackImage.getTag())) {
								return;
							}
							holder.trackImage.setImageResource(R.drawable.album_default_small);
						}
					})
					.into();
		}

		holder.trackTitle.setText(track.optString("track_title"));
		// Artist and album share one line, as in "Artist / Album".
		holder.trackArtist.setText(track.optString("artist_nm") + " / " + track.optString("album_title"));
	}

	private void resetViews(ViewHolder holder) {
		holder.rowLayout.setVisibility(View.GONE);

		holder.leftGroup.setVisibility(View.GONE);
		holder.rightGroup.setVisibility(View.GONE);

		holder.trackContainer.setVisibility(View.GONE); 
		holder.productContainer.setVisibility(View.GONE); 
		holder.rightProductContainer.setVisibility(View.GONE);
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	static class ViewHolder {
		LinearLayout rowLayout;
		LinearLayout leftGroup;
		ProfileImageView leftProfile;
		TextView leftNickname;
		TextView leftDate;
		TextView leftMessage;

		LinearLayout rightGroup;
		ProfileImageView rightProfile;
		TextView rightNickname;
		TextView rightDate;
		TextView rightMessage;

		LinearLayout trackContainer;
		ImageView trackImage;
		TextView trackTitle;
		TextView trackArtist;

		LinearLayout productContainer;
		TextView productName;
		TextView productDate;

		LinearLayout rightProductContainer;
		TextView rightProductName;
	}
}
