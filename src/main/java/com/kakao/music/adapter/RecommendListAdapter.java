/*
 * Binds a JSONArray of recommendations, each pairing a recommender's profile, comment and time
 * with a track, to row_recommend_music_layout rows. getViewImpl combines the position's checked
 * state, the base adapter's action mode and the selectable flag. From these it decides which of
 * the check image and the add, play, menu and listen controls appear. The listener from
 * setClickListener is attached to each clickable control, and getItemForView maps a clicked view
 * back to its entry by position. Items come from the constructor, setItems or appendItems, and a
 * null array counts as empty.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.DontPressWithParentLinearLayout;
import com.kakao.music.view.NewIconTextViewHelper;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.NeoBaseAdapter;
import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendListAdapter extends NeoBaseAdapter  {
	private View.OnClickListener clickListener;
	private Context context;
	private JSONArray items;
	/**
	 * Chooses add over play in NORMAL mode; the setter only stores it, so the change shows after a
	 * refresh.
	 */
	private boolean selectable = false;
	private LayoutInflater inflater;
	
	public RecommendListAdapter(Context context, JSONArray array) {
		super(null);
		// The given context is kept as is and is also used for image loading below.
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		this.items = array;
	}	
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelectable() {		
		return this.selectable;
	}

	@Override
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {			
			convertView = inflater.inflate(R.layout.row_recommend_music_layout, null);
		}
		
		ImageView checkBox = (ImageView) ViewHolderHelper.get(convertView, R.id.check_image);
		DontPressWithParentLinearLayout topLayout = (DontPressWithParentLinearLayout) ViewHolderHelper.get(convertView, R.id.top_layout);
		DontPressWithParentLinearLayout bottomLayout = (DontPressWithParentLinearLayout) ViewHolderHelper.get(convertView, R.id.bottom_layout);
		
		// Checked state is applied before the item is read, so it updates even for rows that
		// return early below.
		if (isChecked(position)) {
			checkBox.setImageResource(R.drawable.all_list_check_on);
			topLayout.setSelected(true);
			bottomLayout.setSelected(true);
		} else {
			checkBox.setImageResource(R.drawable.all_list_check_off);
			topLayout.setSelected(false);
			bottomLayout.setSelected(false);
		}

		JSONObject item = items.optJSONObject(position);
		if (item == null) {
			return convertView;
		}

		JSONObject recommendKakaoInfo = item.optJSONObject("recommend_kakao_info");

		// The recommendation time comes from the item's date_time, not from the recommender
		// object.
		if (recommendKakaoInfo != null) {
			ProfileImageView userImage = (ProfileImageView) ViewHolderHelper.get(convertView, R.id.user_image);
			userImage.setDefaultImage();
			userImage.setRemoteImageView(recommendKakaoInfo.optString("profile_image_url"));
			
			TextView nameText = (TextView) ViewHolderHelper.get(convertView, R.id.nickname_text);
			nameText.setText(MiscUtils.truncateText(getContext(), recommendKakaoInfo.optString("nickname")));
			
			TextView distanceText = (TextView) ViewHolderHelper.get(convertView, R.id.recommend_time_text);
			distanceText.setText(MiscUtils.formatRelativeTime(item.optLong("date_time")));
			
			TextView commentText = (TextView) ViewHolderHelper.get(convertView, R.id.comment_text);
			commentText.setText(item.optString("recommend_comment"));			
		}

		JSONObject track = item.optJSONObject("track");
		// Entries without a track return after the recommender part has been bound.
		if (track == null) {
			return convertView;
		}

		TextView titleText = (TextView) ViewHolderHelper.get(convertView, R.id.track_title_text);
		TextView artistText = (TextView) ViewHolderHelper.get(convertView, R.id.track_artist_text);
		TextView albumText = (TextView) ViewHolderHelper.get(convertView, R.id.track_album_text);

		ImageView albumImage = (ImageView) ViewHolderHelper.get(convertView, R.id.album_image);
		View btnAdd = ViewHolderHelper.get(convertView, R.id.add_button, position);
		View btnPlay = ViewHolderHelper.get(convertView, R.id.play_button, position);
		View btnMenu = ViewHolderHelper.get(convertView, R.id.menu_button, position);

		View adultThumb = ViewHolderHelper.get(convertView, R.id.adult_icon);
		
		if (track.optString("adult_yn").equals("Y")) {
			adultThumb.setVisibility(View.VISIBLE);
		} else {
			adultThumb.setVisibility(View.GONE);
		}
		
		NewIconTextViewHelper.setNewIcon(titleText, item.optLong("date_time"));

		// In NORMAL mode the artwork loads when img_urls exists, and either add (when selectable)
		// or play is shown together with the menu. Any other mode hides all three buttons.
		if (getActionMode() == ActionMode.NORMAL) {

			JSONObject img_urls = track.optJSONObject("img_urls");
			if (img_urls != null) {
				String imgUrl = img_urls.optString("75");
				NewMonet.with(context).load(imgUrl).into(albumImage);
				albumImage.setVisibility(View.VISIBLE);
			}

			if (isSelectable()) {
				btnAdd.setOnClickListener(clickListener);
				btnAdd.setVisibility(View.VISIBLE);
				btnPlay.setVisibility(View.GONE);
			} else {
				btnPlay.setOnClickListener(clickListener);
				btnPlay.setVisibility(View.VISIBLE);
				btnAdd.setVisibility(View.GONE);
			}

			btnMenu.setVisibility(View.VISIBLE);
		} else {
			btnAdd.setVisibility(View.GONE);
			btnAdd.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
			btnMenu.setVisibility(View.GONE);
		}
			
		titleText.setText(track.optString("track_title"));
		artistText.setText(track.optString("artist_nm"));
		albumText.setText(track.optString("album_title"));

		View checkView = ViewHolderHelper.get(convertView, R.id.listen_track, position);
		// SELECT mode shows the check image in place of the listen_track view; other modes show
		// the listen view and attach the listener to it.
		if (getActionMode() == ActionMode.SELECT) {
			checkBox.setVisibility(View.VISIBLE);
			checkView.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.GONE);
			checkView.setVisibility(View.VISIBLE);
			checkView.setOnClickListener(clickListener);
		}

		// The menu button gets the listener even when hidden, and btn_listener is wired on every
		// row regardless of mode.
		btnMenu.setOnClickListener(clickListener);

		View btnListener = ViewHolderHelper.get(convertView, R.id.btn_listener, position);
		btnListener.setOnClickListener(clickListener);
		
		return convertView;
	}

	public JSONObject getItemObject(int position) {
		return items == null ? null : items.optJSONObject(position);
	}
	
	@Override
	public long getItemId(int position) {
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
	 * Maps a clicked view back to its entry; a negative position from ViewHolderHelper, or an
	 * index outside the array, yields null.
	 */
	public JSONObject getItemForView(View view) {
		int position = ViewHolderHelper.getPosition(view);
		
		return position < 0 ? null : getItemObject(position);
	}	
	
	/**
	 * Replaces the array by reference and refreshes; null is accepted and shows an empty list.
	 */
	public void setItems(JSONArray array) {
		this.items = array;
		notifyDataSetChanged();
	}
	
	/**
	 * Only JSON-object entries are appended, the array is created on demand, and a null argument
	 * neither changes nor refreshes anything.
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

	
	/**
	 * One listener serves add, play, menu, listen_track and btn_listener, so it must tell them
	 * apart by the view it receives.
	 */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
