/*
 * Renders a music room list with two row kinds. Type 0 rows show one track entry with its story,
 * its listen, like and comment counts and a grid of visiting friends; type 1 rows show the album
 * section, or a prompt when the room has no tracks. getView inflates a layout only when no
 * recycled view is passed, but always rebinds, so each bind must reset every view an earlier bind
 * may have changed. setTrackOpen and updateLikeState edit the adapter's JSON entries in place and
 * then call notifyDataSetChanged so rows redraw from the edited data; findItemByTrackId finds the
 * entry to pass them. getHasMore picks between two sets of labels, icons and buttons in several
 * branches.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.base.BaseMusicRoomAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.utils.DisplayHelper;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.AlbumsGridView;
import com.kakao.music.view.EmotionProfileDynamicGridView;
import com.kakao.music.view.NewIconTextViewHelper;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicRoomMusicAdapter extends BaseMusicRoomAdapter {

	/**
	 * Screen width, read once in the constructor. It sizes the visitor grid when the grid is
	 * created, and updateLikeState also compares against it while rebuilding the visitor list.
	 */
	private int displayWidth = 0;

	public MusicRoomMusicAdapter(Context context, JSONArray arr) {
		super(context, arr);
		displayWidth = DisplayHelper.getDisplayWidth(context);
	}
	@Override
	public View getView(int position, View v, ViewGroup container) {
		// The view type picks both the layout to inflate and the bind method; only types 0 and 1
		// are handled.
		int type = getItemViewType(position);
		if(v == null) {
			int layoutId = 0;
			switch(type) {
			case 0:
				layoutId = R.layout.inc_emotion_profile;
				break;
			case 1:
				layoutId = R.layout.inc_music_room_album;
				break;
			}
			// Inflation happens only for a new row; a recycled view keeps its old layout, so it
			// must already match the same view type.
			v = getInflater().inflate(layoutId, null);
		}
		
		// Binding runs for new and recycled views alike, which is why the bind methods below
		// overwrite text and visibility on every call.
		switch(type) {
		case 0:
			bindTrackCount(v, position);
			break;
		case 1:
			bindAlbumCount(v);
			break;
		}
		
		return v;
	}

	@Override
	protected void bindAlbumCount(View v) {
		super.bindAlbumCount(v);
		View albumSectionTop = v.findViewById(R.id.inc_music_room_album_section_top);
		View albumBlock = ViewHolderHelper.get(v, R.id.inc_music_room_album_block);
		AlbumsGridView albumsGridView = (AlbumsGridView)ViewHolderHelper.get(v, R.id.album_grid_view);
		View albumAddView = ViewHolderHelper.get(v, R.id.inc_music_room_album_section_add_album_container);
		TextView txtAlbumCountTitle = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_count_txt_count_title);
		View txtAlbumCountUnit = ViewHolderHelper.get(v, R.id.inc_playlist_count_txt_count_unit);
		
		View mcViewMore = ViewHolderHelper.get(v, R.id.inc_group_music_room_album_view_more_container);
		mcViewMore.setOnClickListener(itemClickListener);
		// The view-more link appears only when there are album items; the no-track branch below
		// hides it again.
		if(getExtraItems() != null && getExtraItems().length() > 0) {
			mcViewMore.setVisibility(View.VISIBLE);
		} else {
			mcViewMore.setVisibility(View.GONE);
		}
		
		if(getHasMore()) {
			albumAddView.setVisibility(View.VISIBLE);
			albumAddView.setOnClickListener(itemClickListener);
		} else {
			// INVISIBLE rather than GONE, so the add button's space stays reserved in the layout.
			albumAddView.setVisibility(View.INVISIBLE);
		}
		
		albumsGridView.setOnClickListener(itemClickListener);
		
		// The grid is set up once per inflated view; recycled rows skip create and only receive
		// the new array.
		if(!albumsGridView.isInit()) {
			albumsGridView.create(getContext(), getContext().getResources().getInteger(R.integer.mc_room_album_column_count));
		}
		
		albumsGridView.setArray(getExtraItems());
		
		boolean hasExtra = false;
		if(getExtraItems() != null && getExtraItems().length() > 0) {
			hasExtra = true;
		}
		
		boolean hasTrack = false;
		if(getItems() != null && getItems().length() > 0) {
			hasTrack = true;
		}
		
		TextView txtTitle = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_emotion_profile_title);
		Button eb_set_storage = (Button)ViewHolderHelper.get(v, R.id.inc_playlist_emotion_profile_set_storage);
		eb_set_storage.setOnClickListener(itemClickListener);
		// The title and unit are reset to their defaults before branching, because a recycled view
		// may still show the no-track title or a visible unit from an earlier bind.
		txtAlbumCountTitle.setText("보유앨범");
		txtAlbumCountUnit.setVisibility(View.GONE);
		if(getHasMore()) {
			// Inside this test hasTrack is already true, so the condition reduces to hasTrack &&
			// hasExtra.
			if(hasTrack && (hasExtra || !hasTrack)) {
				albumBlock.setVisibility(View.VISIBLE);
				albumSectionTop.setVisibility(View.GONE);
				albumsGridView.setVisibility(View.VISIBLE);
				
			} else {
				albumsGridView.setVisibility(View.GONE);
				if(!hasTrack) {
					txtAlbumCountTitle.setText("보유곡");
					txtTitle.setText("뮤직룸에 보유곡이 없습니다.\n"
							+ "좋아하는 곡으로 나만의 뮤직룸을 채워보세요.");
					eb_set_storage.setText("스토어 바로가기");
					eb_set_storage.setTag(1);
					((TextView)ViewHolderHelper.get(v, R.id.inc_music_txt_track_count_title)).setText("(0)");
					
					albumAddView.setVisibility(View.INVISIBLE);
					
					mcViewMore.setVisibility(View.GONE);
					
					albumBlock.setVisibility(View.VISIBLE);
					albumSectionTop.setVisibility(View.VISIBLE);
					
				} else {
					albumBlock.setVisibility(View.GONE);
					albumSectionTop.setVisibility(View.GONE);
					
					txtAlbumCountUnit.setVisibility(View.VISIBLE);
					txtAlbumCountUnit.setOnClickListener(itemClickListener);
				}
			}
		} else {
			if(!hasTrack) {
				albumBlock.setVisibility(View.VISIBLE);
				albumSectionTop.setVisibility(View.VISIBLE);
				albumsGridView.setVisibility(View.GONE);
				txtAlbumCountTitle.setText("보유곡");
				txtTitle.setText("뮤직룸에 보유곡이 없습니다. 매력적인 곡을 선물해주세요.");
				eb_set_storage.setText("스토어 바로가기");
				eb_set_storage.setTag(1);
			} else if(hasTrack && !hasExtra) {
				albumBlock.setVisibility(View.GONE);
				albumSectionTop.setVisibility(View.GONE);
				albumsGridView.setVisibility(View.GONE);
			} else {
				albumBlock.setVisibility(View.VISIBLE);
				albumSectionTop.setVisibility(View.GONE);
				albumsGridView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows the album block header and the add-track control on positions 0 and 1 only; every
	 * later row hides the block, so the header does not repeat down the list.
	 */
	protected void bindFirstItemHint(View v, int position) {
		View albumBlock = ViewHolderHelper.get(v, R.id.inc_music_room_album_block);
		View mc_music_holder_add_track = ViewHolderHelper.get(v, R.id.mc_music_holder_add_track);
		if(position <= 1) {
			albumBlock.setVisibility(View.VISIBLE);
			if(getHasMore()) {
				mc_music_holder_add_track.setVisibility(View.VISIBLE);
				mc_music_holder_add_track.setOnClickListener(itemClickListener);
				
			} else {
				// INVISIBLE keeps the control's space, so rows look the same whether or not
				// getHasMore is set.
				mc_music_holder_add_track.setVisibility(View.INVISIBLE);
			}
		} else {
			albumBlock.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void bindTrackCount(View v, final int position) {
		super.bindTrackCount(v, position);
		
		JSONObject jo = getJsonItem(position);

		if(jo != null) {
			JSONObject jo_track = jo.optJSONObject("track");
			JSONObject jo_add_info = jo.optJSONObject("add_info");
			JSONArray ja_extra = jo.optJSONArray("visit_friends");
			
			bindFirstItemHint(v, position);
			
			EmotionProfileDynamicGridView visit_friends_grid = (EmotionProfileDynamicGridView)ViewHolderHelper.get(v, R.id.inc_playlist_friends_grid_emotion_evaluation_grid);
			
			// The friends grid is created once, with the screen width, and gets its click listener
			// at that moment; later binds only swap its array.
			if(!visit_friends_grid.isInit()) {
				visit_friends_grid.create(getContext(), displayWidth, true, 30);
				visit_friends_grid.setOnClickListener(itemClickListener);
			}
			
			visit_friends_grid.setArray(ja_extra, 1);
			
			TextView txt_track_title = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_track_txt_track_title);
			TextView txt_artist_nm = (TextView)ViewHolderHelper.get(v, R.id.inc_track_txt_artist_nm);
			
			TextView txtLikeCount = (TextView)ViewHolderHelper.get(v, R.id.inc_emotion_playlist_txt_like_count);
			TextView txtCommentCount = (TextView)ViewHolderHelper.get(v, R.id.inc_emotion_playlist_txt_comment_count);
			TextView btnLike = (TextView)ViewHolderHelper.get(v, R.id.inc_emotion_like_txt_like);
			ImageView ivLike = (ImageView)ViewHolderHelper.get(v, R.id.iv_share_and_like);
			// getHasMore chooses both the icon and the text of the action button.
			if(getHasMore()) {
				ivLike.setImageResource(R.drawable.ic_bt_like_bs_list);
				btnLike.setText("함께듣기");
			} else {
				ivLike.setImageResource(R.drawable.ic_bt_together_bs);
				btnLike.setText("위시담기");
			}
			TextView txtTotalListen = (TextView)ViewHolderHelper.get(v, R.id.inc_emotion_txt_listen_count, position);
			TextView tvStory = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_emotion_txt_story);
		
			if(jo_add_info != null) {
				boolean isOpen = jo_add_info.optBoolean("is_open");
				View rl_open = ViewHolderHelper.get(v, R.id.inc_emotion_song_block_app_bottom);
				// A missing is_open key reads as false, so the bottom block is shown.
				if(isOpen) {
					rl_open.setVisibility(View.GONE);
				} else {
					rl_open.setVisibility(View.VISIBLE);
				}
				String story = jo_add_info.optString("story");
				// The literal text null, and empty text, both give an empty story.
				if( story == null || story.equals("null") || TextUtils.isEmpty(story)) {
					tvStory.setText("");
				} else {
					tvStory.setText(story);
				}
				long totalListen = jo_add_info.optLong("total_listen");
				View inc_emotion_txt_listen_container = ViewHolderHelper.get(v, R.id.inc_emotion_txt_listen_container);
				// The listen count shown excludes the visitors in the grid. For example,
				// total_listen 10 with 3 visit_friends entries shows formatCount(7). With no
				// visitors it shows "0" and hides the container while keeping its space.
				if(ja_extra != null && ja_extra.length() > 0) {
					inc_emotion_txt_listen_container.setVisibility(View.VISIBLE);
					txtTotalListen.setText(MiscUtils.formatCount(totalListen - ja_extra.length()));
				} else {
					txtTotalListen.setText("0");
					inc_emotion_txt_listen_container.setVisibility(View.INVISIBLE);
				}
				
				int likeCount = jo_add_info.optInt("total_like");
				// A zero or missing like count shows the action label instead of a number; the
				// comment count below works the same way.
				if(likeCount > 0) {
					txtLikeCount.setText(MiscUtils.formatCount(likeCount));
				} else {
					txtLikeCount.setText("공감하기");
				}
				
				int commentCount = jo_add_info.optInt("total_comment");
				if(commentCount > 0) {
					txtCommentCount.setText(MiscUtils.formatCount(commentCount));
				} else {
					txtCommentCount.setText("댓글달기");
				}
				
				ImageView ivlike = (ImageView)ViewHolderHelper.get(v, R.id.inc_emotion_like);
				if(jo_add_info.optBoolean("is_like")) {
					ivlike.setImageResource(R.drawable.ic_like);
				} else {
					ivlike.setImageResource(R.drawable.ic_like_normal);
				}
			} else {
				txtLikeCount.setText("공감하기");
				txtCommentCount.setText("댓글달기");
				tvStory.setText("");
				txtTotalListen.setText("0");
				ViewHolderHelper.get(v, R.id.inc_emotion_txt_listen_container).setVisibility(View.INVISIBLE);
				ViewHolderHelper.get(v, R.id.inc_emotion_song_block_app_bottom).setVisibility(View.GONE);
				((ImageView)ViewHolderHelper.get(v, R.id.inc_emotion_like)).setImageResource(R.drawable.ic_like_normal);
			}
					
			ImageView ivThumb = (ImageView) ViewHolderHelper.get(v, R.id.inc_playlist_thumb_thumb);
			// The default image is set before any load, so a recycled row never shows the previous
			// track's thumbnail, including when img_urls is missing.
			ivThumb.setImageResource(R.drawable.imddefault);
			if(jo_track != null) {
				txt_track_title.setText(jo_track.optString("track_title"));
				txt_artist_nm.setText(jo_track.optString("artist_nm"));
				JSONObject jo_image_url = jo_track.optJSONObject("img_urls");
				if(jo_image_url != null) {
					// Loads the img_urls entry keyed "120" into the thumbnail.
					NewMonet.with(getContext()).load(jo_image_url.optString("120")).into(ivThumb);
				}
				
				// optString returns an empty string for a missing key, so a missing adult_yn
				// counts as not explicit.
				boolean explicit = jo_track.optString("adult_yn").equals("Y");
				View iv_explicit = ViewHolderHelper.get(v, R.id.inc_playlist_thumb_explicit);
				if(explicit) {
					iv_explicit.setVisibility(View.VISIBLE);
				} else {
					iv_explicit.setVisibility(View.GONE);
				}
				
				NewIconTextViewHelper.setNewIcon(txt_track_title, jo_track.optLong("crt_dt"));
			}
			
			// Click listeners are attached on every bind, even when the entry has no track object.
			txtTotalListen.setOnClickListener(itemClickListener);
			ViewHolderHelper.get(v, R.id.inc_emotion_like_holder, position).setOnClickListener(itemClickListener);
			ViewHolderHelper.get(v, R.id.inc_emotion_comment_txt_comment, position).setOnClickListener(itemClickListener);
			ViewHolderHelper.get(v, R.id.inc_emotion_share_and_like_holder, position).setOnClickListener(itemClickListener);
			
			ViewHolderHelper.get(v, R.id.inc_emotion_share, position).setOnClickListener(itemClickListener);
			ViewHolderHelper.get(v, R.id.inc_playlist_thumb_overray, position).setOnClickListener(itemClickListener);
		}
	}
	
	/**
	 * Sets add_info.is_open on the given entry and redraws. Nothing happens when the entry or its
	 * add_info is null, and a failed put is ignored while the redraw still runs.
	 */
	public void setTrackOpen(JSONObject jo, boolean isOpen) {
		
		if(jo != null) {
			JSONObject jo_add_info = jo.optJSONObject("add_info");
			if(jo_add_info != null) {
				jo_add_info.remove("is_open");
				try {
					jo_add_info.put("is_open", isOpen);
				} catch(JSONException e) {}
				notifyDataSetChanged();
			}
		}
		
	}
	
	/**
	 * Scans the items in order and returns the first entry whose track.track_id equals the given
	 * id as a string. Returns null when there are no items or no match.
	 */
	public JSONObject findItemByTrackId(String trackId) {
		if(getItems() != null) {
			for(int i = 0; i < getItems().length(); i++) {
				JSONObject jo = getItems().optJSONObject(i);
				JSONObject jo_track = jo.optJSONObject("track");
				
				if(jo_track != null && jo_track.optString("track_id").equals(trackId)) {
					return jo;
				}
			}
		} 
		return null;
	}
	
	/**
	 * Applies a like (non-empty likeType) or an unlike (null or empty likeType) to an entry. It
	 * adjusts total_like and total_listen in add_info, updates or inserts the logged-in user's
	 * visitor record, then redraws. Any exception thrown inside is swallowed.
	 */
	public void updateLikeState(JSONObject jo, String likeType) {
		try {
			if(jo != null) {
				boolean findUser = false;
				JSONObject jo_add_info = jo.optJSONObject("add_info");
				if(jo_add_info != null) {
					try {
						int listen = jo_add_info.optInt("total_listen");
						int like = jo_add_info.optInt("total_like");
						jo_add_info.remove("is_like");
						jo_add_info.remove("total_like");
						jo_add_info.remove("like_type");
						// Unlike lowers both counters by one, floored at 0, and leaves is_like and
						// like_type removed. For example, like 3 and listen 5 become 2 and 4,
						// while like 0 stays 0. A like raises them to 4 and 6 and stores is_like
						// true and the type.
						if(TextUtils.isEmpty(likeType)) {
							int likeCount = like - 1;
							int listenCount = listen - 1;
							jo_add_info.put("total_like", likeCount > 0 ? likeCount : 0);
							jo_add_info.put("total_listen", listenCount > 0 ? listenCount : 0);
						} else {
							like++;
							jo_add_info.put("total_like", like);
							listen++;
							jo_add_info.put("total_listen", listen);
							jo_add_info.put("is_like", true);
							jo_add_info.put("like_type", likeType);
						}
					} catch (JSONException e) {}
				}
				JSONArray visit_friends = jo.optJSONArray("visit_friends");
				if(visit_friends != null) {
					String loginUid = LoginInfo.userInfo.uid;
					// Looks for the visitor whose kakao_uid matches the logged-in uid. findUser is
					// set on a match even when that visitor has no add_info, and the loop stops
					// only after updating a match that has add_info.
					for(int i = 0; i < visit_friends.length(); i++) {
						JSONObject jo_user = visit_friends.optJSONObject(i);
						if(jo_user != null && loginUid.equals(jo_user.optString("kakao_uid"))) {
							findUser = true;
							JSONObject jo_like_info = jo_user.optJSONObject("add_info");
							if(jo_like_info != null) {
								jo_like_info.remove("is_like");
								jo_like_info.remove("like_type");
								try {
									if(TextUtils.isEmpty(likeType)) {
										jo_like_info.put("is_like", false);
										// With org.json, putting a null value removes the key, so
										// after an unlike like_type is absent rather than null.
										jo_like_info.put("like_type", null);
									} else {
										jo_like_info.put("is_like", true);
										jo_like_info.put("like_type", likeType);
									}
								} catch (JSONException e) {
								}
								break;
							}
						}
					}
				}

				// the logged-in user is not among the visitors yet: put them at the front of the list
				if(!findUser) {
					JSONObject myInfo = LoginInfo.userInfo.toJson();
					// On an unlike, putOpt ignores the null value and the object is never
					// attached, so an unlike for a user not in the list leaves visit_friends as it
					// was.
					JSONObject jo_like_info = new JSONObject();
					try {
						if(TextUtils.isEmpty(likeType)) {
							jo_like_info.putOpt("like_type", null);
							jo_like_info.putOpt("is_like", false);
						} else {
							jo_like_info.putOpt("like_type", likeType);
							jo_like_info.putOpt("is_like", true);
							// The new visitor record carries the current time in milliseconds as
							// listen_dt.
							jo_like_info.putOpt("listen_dt", System.currentTimeMillis());
							myInfo.putOpt("add_info", jo_like_info);
							
							JSONArray ja_users = new JSONArray();
							ja_users.put(myInfo);
							if(visit_friends != null ) {
								for(int i = 0; i < visit_friends.length(); i++) {
									if(i + 1 < displayWidth) {
										JSONObject jo_visit_friend = visit_friends.optJSONObject(i);
										ja_users.put(jo_visit_friend);
									}
								}
							}
							// The old array is replaced with the new one, which starts with the
							// user's record.
							jo.remove("visit_friends");
							jo.put("visit_friends", ja_users);
						}
					
					} catch (JSONException e) {}
				}
				// The redraw runs whenever jo is non-null, even if add_info and visit_friends were
				// both missing.
				notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

	}
}
