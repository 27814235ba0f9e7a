/*
 * Renders the wish list of a music room with two row kinds. Type 0 rows show one wished track with
 * its thumbnail, titles and share or recommend controls; type 1 rows show a recommendation card
 * built from the first extra item, together with headers, badges and an empty-wish prompt. getView
 * inflates a layout only for new views and rebinds every time, so the bind methods overwrite text
 * and visibility on recycled rows. getHasMore decides whether the share control or the
 * recommend-add button is shown, and it also decides which headers and badges appear.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.base.BaseMusicRoomAdapter;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.NewIconTextViewHelper;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicRoomWishAdapter extends BaseMusicRoomAdapter {

	public MusicRoomWishAdapter(Context context, JSONArray arr) {
		super(context, arr);
	}

	@Override
	public View getView(int position, View v, ViewGroup container) {
		// Type 0 binds a wish track and type 1 binds the recommendation section; the layout is
		// inflated only when no recycled view is passed.
		int type = getItemViewType(position);
		if(v == null) {
			int layoutId = 0;
			switch(type) {
			case 0:
				layoutId = R.layout.inc_emotion_wish_profile;
				break;
			case 1:
				layoutId = R.layout.inc_music_room_wish_album;
				break;
			}
			v = getInflater().inflate(layoutId, null);
		}
		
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
		
		boolean hasExtra = false;
		if(getExtraItems() != null && getExtraItems().length() > 0) {
			hasExtra = true;
		}
		boolean hasTrack = false;
		if(getItems() != null && getItems().length() > 0) {
			hasTrack = true;
		}

		View mcRecommendTrackContainer = ViewHolderHelper.get(v, R.id.mc_recommend_track_container);
		if(hasExtra) {
			// Only the first extra item is shown as the recommendation card.
			JSONObject joRecommend = getExtraItems().optJSONObject(0);
			if(joRecommend != null) {
				mcRecommendTrackContainer.setVisibility(View.VISIBLE);
				JSONObject jo_track = joRecommend.optJSONObject("track");
				if(jo_track != null) {
					
					ViewHolderHelper.get(v, R.id.inc_playlist_thumb_overray, -1).setOnClickListener(itemClickListener);
					ViewHolderHelper.get(v, R.id.mc_btn_track_action, -1).setOnClickListener(itemClickListener);
					ViewHolderHelper.get(v, R.id.inc_emotion_share, -1).setOnClickListener(itemClickListener);
					
					JSONObject jo_img_url = jo_track.optJSONObject("img_urls");
					// Title, artist and album text are written only inside this block, so they are
					// filled only when img_urls is present.
					if(jo_img_url != null) {
						ImageView ivImageView = (ImageView)ViewHolderHelper.get(v, R.id.inc_playlist_thumb_thumb);
						// Loads the img_urls entry keyed "75".
						NewMonet.with(getContext()).load(jo_img_url.optString("75")).into(ivImageView);
						
						TextView tvTrackTitle = (TextView)ViewHolderHelper.get(v, R.id.mc_track_title);
						TextView tvArtistNm = (TextView)ViewHolderHelper.get(v, R.id.inc_wish_track_txt_artist_nm);
						TextView tvAlbumTitle = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_track_txt_album_title);
						tvTrackTitle.setText(jo_track.optString("track_title"));
						tvArtistNm.setText(jo_track.optString("artist_nm"));
						tvAlbumTitle.setText(jo_track.optString("album_title"));
						
						// The new-item icon here follows the recommendation's date_time, not a
						// date on the track.
						NewIconTextViewHelper.setNewIcon(tvTrackTitle, joRecommend.optLong("date_time"));
					}
					
					View v_explicit = ViewHolderHelper.get(v, R.id.inc_wish_thumb_explicit);
					if(jo_track.optString("adult_yn").equals("Y")) {
						v_explicit.setVisibility(View.VISIBLE);
					} else {
						v_explicit.setVisibility(View.GONE);
					}
				}
				// Without recommend_kakao_info the profile image is reset and the nickname, date and
				// comment views are cleared.
				JSONObject joRecommendKakaoInfo = joRecommend.optJSONObject("recommend_kakao_info");
				if(joRecommendKakaoInfo != null) {
					ProfileImageView ivProfileImageView = (ProfileImageView)ViewHolderHelper.get(v, R.id.imageView_profile);
					ivProfileImageView.setDefaultImage();
					ivProfileImageView.setRemoteImageView(joRecommendKakaoInfo.optString("profile_image_url"));
					TextView tvSubName = (TextView)ViewHolderHelper.get(v, R.id.mc_img_txt_title);
					tvSubName.setText(MiscUtils.truncateText(getContext(), joRecommendKakaoInfo.optString("nickname")));
					TextView tvRecommendDesc = (TextView)ViewHolderHelper.get(v, R.id.mc_img_txt_desc);
					tvRecommendDesc.setText(MiscUtils.formatRelativeTime(joRecommend.optLong("date_time")));
					TextView tvStory = (TextView)ViewHolderHelper.get(v, R.id.mc_tv_story);
					tvStory.setText(joRecommend.optString("recommend_comment"));
					
					ViewHolderHelper.get(v, R.id.mc_btn_track_action, -1);
				} else {
					((ProfileImageView)ViewHolderHelper.get(v, R.id.imageView_profile)).setDefaultImage();
					((TextView)ViewHolderHelper.get(v, R.id.mc_img_txt_title)).setText("");
					((TextView)ViewHolderHelper.get(v, R.id.mc_img_txt_desc)).setText("");
					((TextView)ViewHolderHelper.get(v, R.id.mc_tv_story)).setText("");
				}
			}
		} else {
			mcRecommendTrackContainer.setVisibility(View.GONE);
		}
		
		// The recommend footer appears only when a recommendation exists.
		View mcRecommendFooter = ViewHolderHelper.get(v, R.id.music_room_recommend_band_add_container, -1);
		mcRecommendFooter.setOnClickListener(itemClickListener);
		if(hasExtra) {
			mcRecommendFooter.setVisibility(View.VISIBLE);
		} else {
			mcRecommendFooter.setVisibility(View.GONE);
		}
		
		// Only the chosen control is made visible here; the other one is not hidden in this
		// method.
		if(getHasMore()) {
			View emotion_wish_body_share = ViewHolderHelper.get(v, R.id.inc_emotion_share_body_share, -1);
			emotion_wish_body_share.setOnClickListener(itemClickListener);
			emotion_wish_body_share.setVisibility(View.VISIBLE);
		} else {
			View iv_btn_recommend_band_add = ViewHolderHelper.get(v, R.id.iv_btn_recommend_band_add, -1);
			iv_btn_recommend_band_add.setOnClickListener(itemClickListener);
			iv_btn_recommend_band_add.setVisibility(View.VISIBLE);
		}

		View hasRecommendHeader = ViewHolderHelper.get(v, R.id.music_room_recommend_band_exist_header);
		View hasRecommendBadge = ViewHolderHelper.get(v, R.id.music_room_recommend_band_exist_invisible);
		View noRecommendBadge = ViewHolderHelper.get(v, R.id.music_room_recommend_band_not_exist_badge);
		View noRecommendHeader = ViewHolderHelper.get(v, R.id.music_room_recommend_band_not_exist_header);
		View eb = ViewHolderHelper.get(v, R.id.inc_playlist_emotion_track_empty_holder);
		TextView txtTitle = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_emotion_profile_title);
		Button eb_set_storage = (Button)ViewHolderHelper.get(v, R.id.inc_playlist_emotion_profile_set_storage, -1);
		eb_set_storage.setOnClickListener(itemClickListener);
		
		// The no-recommend header is reset to GONE first; only the branch where getHasMore is
		// unset and there is no recommendation shows it again.
		noRecommendHeader.setVisibility(View.GONE);
		
		// With getHasMore and no tracks, the recommend header and badge follow hasExtra and the
		// empty prompt is shown. With tracks, the header appears only when a recommendation
		// exists. Without getHasMore, the case with no recommendation shows a clickable
		// no-recommend header and hides the card and the empty holder.
		if(getHasMore()) {
			if(!hasTrack) {
				if(hasExtra) {
					hasRecommendBadge.setVisibility(View.VISIBLE);
					hasRecommendHeader.setVisibility(View.VISIBLE);
				} else {
					hasRecommendBadge.setVisibility(View.GONE);
					hasRecommendHeader.setVisibility(View.GONE);
				}
				noRecommendBadge.setVisibility(View.VISIBLE);
				eb.setVisibility(View.VISIBLE);
				txtTitle.setText("내가 듣고 싶은 곡을 담아보세요.");
				eb_set_storage.setText("스토어 바로가기");
			} else if(!hasExtra && hasTrack) {
				hasRecommendHeader.setVisibility(View.GONE);
				noRecommendBadge.setVisibility(View.GONE);
			} else {
				hasRecommendHeader.setVisibility(View.VISIBLE);
				noRecommendBadge.setVisibility(View.GONE);
			}
		} else if(!hasExtra) {
			hasRecommendBadge.setVisibility(View.VISIBLE);
			mcRecommendTrackContainer.setVisibility(View.GONE);
			hasRecommendHeader.setVisibility(View.GONE);
			eb.setVisibility(View.GONE);
			noRecommendBadge.setVisibility(View.GONE);
			noRecommendHeader.setVisibility(View.VISIBLE);
			noRecommendHeader.setOnClickListener(itemClickListener);
		} else if(hasExtra && !hasTrack) {
			hasRecommendHeader.setVisibility(View.VISIBLE);
			noRecommendBadge.setVisibility(View.GONE);
			mcRecommendTrackContainer.setVisibility(View.VISIBLE);
			hasRecommendBadge.setVisibility(View.VISIBLE);
		} else {
			hasRecommendHeader.setVisibility(View.VISIBLE);
			mcRecommendTrackContainer.setVisibility(View.VISIBLE);
			noRecommendBadge.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the wish hint texts on positions 0 and 1, plus the more link when getHasMore is set.
	 * Later positions hide all three, so the hints appear once at the top of the list.
	 */
	protected void bindWishFirstItemHint(View v, int position) {
		View wish_holder_text = ViewHolderHelper.get(v, R.id.wish_holder_text);
		View mc_music_holder_add_track = ViewHolderHelper.get(v, R.id.mc_music_holder_text);
		if(position <= 1) {
			wish_holder_text.setVisibility(View.VISIBLE);
			mc_music_holder_add_track.setVisibility(View.VISIBLE);
			if(getHasMore()) {
				View mcViewMoreText = ViewHolderHelper.get(v, R.id.wish_holder_more_text, -1);
				mcViewMoreText.setOnClickListener(itemClickListener);
				mcViewMoreText.setVisibility(View.VISIBLE);
				
			}
		} else {
			wish_holder_text.setVisibility(View.GONE);
			mc_music_holder_add_track.setVisibility(View.GONE);
			ViewHolderHelper.get(v, R.id.wish_holder_more_text).setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindTrackCount(View v, final int position) {
		super.bindTrackCount(v, position);
		
		JSONObject jo = getJsonItem(position);
		
		if(jo != null) {
			
			bindWishFirstItemHint(v, position);
			JSONObject jo_track = jo.optJSONObject("track");
			
			if(jo_track != null) {
				
				TextView tvTrackTitle = (TextView)ViewHolderHelper.get(v, R.id.mc_track_title);
				TextView tvArtistNm = (TextView)ViewHolderHelper.get(v, R.id.inc_wish_track_txt_artist_nm);
				TextView tvAlbumTitle = (TextView)ViewHolderHelper.get(v, R.id.inc_playlist_track_txt_album_title);
				ImageView ivImage = (ImageView)ViewHolderHelper.get(v, R.id.inc_playlist_thumb_thumb);
				JSONObject jo_img_url = jo_track.optJSONObject("img_urls");
				// Without img_urls the image is cleared.
				if(jo_img_url != null) {
					NewMonet.with(getContext()).load(jo_img_url.optString("75")).into(ivImage);
					// The image view is made visible again after loading, in case it was hidden.
					ivImage.setVisibility(View.VISIBLE);
				} else {
					ivImage.setImageDrawable(null);
				}
				tvTrackTitle.setText(jo_track.optString("track_title"));
				tvArtistNm.setText(jo_track.optString("artist_nm"));
				tvAlbumTitle.setText(jo_track.optString("album_title"));
				
				View inc_playlist_thumb_overray = ViewHolderHelper.get(v, R.id.inc_playlist_thumb_overray
						, position);
				
				View inc_emotion_share = ViewHolderHelper.get(v, R.id.inc_emotion_share
						, position);
				
				if(getHasMore()) {
					View emotion_wish_body_share = ViewHolderHelper.get(v, R.id.inc_emotion_share_body_share
							, position);
					emotion_wish_body_share.setOnClickListener(itemClickListener);
					emotion_wish_body_share.setVisibility(View.VISIBLE);
				} else {
					View iv_btn_recommend_band_add = ViewHolderHelper.get(v, R.id.iv_btn_recommend_band_add
							, position);
					iv_btn_recommend_band_add.setOnClickListener(itemClickListener);
					iv_btn_recommend_band_add.setVisibility(View.VISIBLE);
				}
				
				View v_explicit = ViewHolderHelper.get(v, R.id.inc_wish_thumb_explicit);
				if(jo_track.optString("adult_yn").equals("Y")) {
					v_explicit.setVisibility(View.VISIBLE);
				} else {
					v_explicit.setVisibility(View.GONE);
				}
				
				// The new-item icon uses the entry's crt_dt, not a date on the track object.
				NewIconTextViewHelper.setNewIcon(tvTrackTitle, jo.optLong("crt_dt"));
				inc_playlist_thumb_overray.setOnClickListener(itemClickListener);
				inc_emotion_share.setOnClickListener(itemClickListener);
				
			}
			
		}
	}
	
}
