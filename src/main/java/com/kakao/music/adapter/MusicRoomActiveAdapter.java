/*
 * Renders a music room's activity list. Rows of view type 0 are timeline entries bound by
 * bindTrackCount, and rows of view type 1 hold an album panel of extra track items bound by
 * bindAlbumCount. getView inflates a layout only when no recycled view is given, then always
 * rebinds, so both bind methods reset what they show. editMode is copied from the preference on
 * every notifyDataSetChanged and decides whether the panel's edit button may appear. Timeline rows
 * choose line and circle drawables from their position, the list size and whether crt_dt is within
 * one day, and they hide connector pieces when neighbouring TRACK or WISH rows share a positive
 * activity_musicroom_id.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.adapter.base.BaseMusicRoomAdapter;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.EmotionBadgeImageView;
import com.kakao.music.view.NewIconTextViewHelper;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicRoomActiveAdapter extends BaseMusicRoomAdapter {
	private KakaoPreference preference;

	/**
	 * Stays false until the first notifyDataSetChanged; when true, bindAlbumCount hides the album
	 * edit button.
	 */
	private boolean editMode = false;

	public MusicRoomActiveAdapter(Context context, JSONArray items) {
		super(context, items);
		preference = KakaoPreference.getInstance(context);
	}

	@Override
	public void notifyDataSetChanged() {
		// The preference is read before the base refresh so rows that rebind during this refresh
		// already see the new value.
		editMode = preference.isShowRecentlyActivity();
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		if (convertView == null) {
			// Only view types 0 and 1 have a layout here; a recycled convertView skips this block
			// and is just rebound below.
			int layoutId = 0;

			switch (type) {
			case 0:
				layoutId = R.layout.musicroom_active_item;
				break;
			case 1:
				layoutId = R.layout.musicroom_active_album_item;
				break;
			}
			convertView = getInflater().inflate(layoutId, null);
		}

		// Binding runs for both fresh and recycled rows, so each bind method must overwrite every
		// field it uses.
		switch (type) {
		case 0:
			bindTrackCount(convertView, position);
			break;
		case 1:
			bindAlbumCount(convertView);
			break;
		}

		return convertView;
	}

	@Override
	protected void bindAlbumCount(View convertView) {

		View trackHeader = ViewHolderHelper.get(convertView, R.id.headerTitle);
		LinearLayout albumTracksPanel = (LinearLayout) ViewHolderHelper.get(
				convertView, R.id.album_Tracks);
		LinearLayout trackEmptyContainer = (LinearLayout) ViewHolderHelper.get(
				convertView, R.id.track_empty_container);

		View trackEdit = ViewHolderHelper.get(convertView, R.id.album_edit);
		View trackMore = ViewHolderHelper.get(convertView, R.id.button_more);
		// The more button shares the base itemClickListener with the play buttons and rows below.
		trackMore.setOnClickListener(itemClickListener);
		JSONArray extra = getExtraItems();
		// When there are no extra items, the header, panel, more and edit controls are all hidden.
		// The empty container is hidden in both branches.
		if (extra != null && extra.length() > 0) {
			trackHeader.setVisibility(View.VISIBLE);
			trackEmptyContainer.setVisibility(View.GONE);
			trackMore.setVisibility(View.VISIBLE);
			// The edit button needs both a server-side "has more" flag and edit mode off;
			// otherwise it is hidden.
			if (getHasMore() && !editMode) {
				trackEdit.setVisibility(View.VISIBLE);
			} else {
				trackEdit.setVisibility(View.GONE);
			}
			JSONObject item = null;
			JSONObject trackObject = null;
			JSONObject kaKaoObj = null;
			JSONObject albumObj = null;
			EmotionBadgeImageView like_type;
			ImageView trackerArtist;
			ImageView adult_yn;
			TextView trackFrom;
			TextView trackTitle;
			TextView trackArtist;
			int length = extra.length();
			// Child rows are reused by index: child i is rebound if it exists, otherwise a
			// history_track_item is inflated and inserted at i. Example: the panel holds 5
			// children and extra has 3 items; rows 0–2 are rebound and the loop after this one
			// removes children 3 and 4.
			for (int i = 0; i < length; i++) {
				View view = albumTracksPanel.getChildAt(i);
				if (view == null) {
					view = getInflater().inflate(R.layout.history_track_item,
							null);

					// The upper separator is turned on only for a newly inflated first row.
					if (i == 0) {
						view.findViewById(R.id.separator_upper).setVisibility(
								View.VISIBLE);
					}

					view.setId(R.id.row_item_album);
					albumTracksPanel.addView(view, i);
				}
				// A null entry leaves that child showing whatever it displayed before.
				item = extra.optJSONObject(i);
				if (item != null) {
					trackObject = item.optJSONObject("track");
					trackTitle = (TextView) ViewHolderHelper.get(view,
							R.id.title_track);
					if (trackObject != null) {
						trackerArtist = (ImageView) ViewHolderHelper.get(view,
								R.id.imageAlbum);
						adult_yn = (ImageView) ViewHolderHelper.get(view,
								R.id.adult_icon);
						final View btnPlay = ViewHolderHelper.get(view,
								R.id.btn_play);
						// The item JSON is stored as the tag so the shared listener can tell which
						// track's play button was pressed.
						btnPlay.setTag(item);
						btnPlay.setOnClickListener(itemClickListener);
						view.setOnClickListener(itemClickListener);

						trackArtist = (TextView) ViewHolderHelper.get(view,
								R.id.trackname);

						// Only the image under the "75" key of img_urls is loaded; without
						// img_urls the ImageView keeps its previous image.
						JSONObject imgUrls = trackObject.optJSONObject("img_urls");
						if (imgUrls != null) {
							NewMonet.with(getContext())
									.load(imgUrls.optString("75"))
									.into(trackerArtist);
						}
						if (trackObject.optString("adult_yn").equals("Y")) {
							adult_yn.setVisibility(View.VISIBLE);
						} else {
							adult_yn.setVisibility(View.GONE);
						}
							trackTitle.setText(trackObject
									.optString("track_title"));
							trackArtist
									.setText(trackObject.optString("artist_nm")
											+ " / " + trackObject.optString("album_title"));

							if (trackObject.optString("adult_yn").equals("Y")) {
								adult_yn.setVisibility(View.VISIBLE);
							} else {
								adult_yn.setVisibility(View.GONE);
							}
					}

					
					like_type = (EmotionBadgeImageView) ViewHolderHelper.get(view,
							R.id.feel_icon);

					// An empty like_type makes the badge INVISIBLE rather than GONE, so the row
					// layout keeps its space.
					final String typeStr = item.optString("like_type");
					if (TextUtils.isEmpty(typeStr)) {
						like_type.setVisibility(View.INVISIBLE);
					} else {
						like_type.setVisibility(View.VISIBLE);
						like_type.setEmotionBadge(typeStr);
					}

					trackFrom = (TextView) ViewHolderHelper.get(view,
							R.id.track_from_artist);

					// The text becomes "From " + truncated nickname, then " 뮤직룸" when
					// user_album_info is absent, or " <album_title> 앨범" when it is present.
					// Without owner_kakao_info it stays empty, which also clears a recycled row.
					StringBuilder strBuilder = new StringBuilder();
					// "From <nickname> <album title> 앨범"
					kaKaoObj = item.optJSONObject("owner_kakao_info");
					if (kaKaoObj != null) {
						strBuilder.append("From ");
						strBuilder.append(MiscUtils.truncateText(getContext(), kaKaoObj.optString("nickname")));
						albumObj = item.optJSONObject("user_album_info");
						if (albumObj == null) {
							strBuilder.append(" 뮤직룸");
						} else {
							strBuilder.append(" "
									+ albumObj.optString("album_title"));
							strBuilder.append(" 앨범");
						}
					}
					trackFrom.setText(strBuilder);

					// The same crt_dt drives both the relative date text and the new-icon decision
					// on the title.
					final long time = item.optLong("crt_dt");
					((TextView) ViewHolderHelper.get(view,
							R.id.active_album_track_modify_date))
							.setText(MiscUtils.formatRelativeTime(time));
					
					NewIconTextViewHelper.setNewIcon(trackTitle, time);					

				}
			}
			// Drops children left over from a longer previous list, so the child count equals
			// length afterwards.
			while (albumTracksPanel.getChildCount() > length) {
				albumTracksPanel.removeViewAt(length);
			}
			if (albumTracksPanel.getChildCount() <= 0) {
				albumTracksPanel.setVisibility(View.GONE);
			} else {
				albumTracksPanel.setVisibility(View.VISIBLE);
			}
		} else {
			// Nothing to show: every part of the section is hidden, including the panel itself.
			trackEmptyContainer.setVisibility(View.GONE);
			albumTracksPanel.setVisibility(View.GONE);
			trackMore.setVisibility(View.GONE);
			trackHeader.setVisibility(View.GONE);
			trackEdit.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the middle timeline segment only for positions 0 and 1.
	 */
	protected void setTimelineLine(View convertView, int position) {
		View view = ViewHolderHelper.get(convertView, R.id.layout_timeline_mid);

		if (position <= 1) {
			// 1, 2이면 timeline 보여주기
			view.setVisibility(View.VISIBLE);
		} else {
			// 3 이후는 안 보여주기
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindTrackCount(View convertView, int position) {
		// Binds one timeline row: it resets all fields, picks the timeline drawables, then fills
		// content by activity_type.
		JSONObject item = getJsonItem(position);
		if (item != null) {
			setTimelineLine(convertView, position);

			// Defaults to -1 so that a missing id never counts as a match in the positive-id
			// grouping checks further down.
			int active_musicroom_id = item.optInt("activity_musicroom_id", -1);
			String type = item.optString("activity_type");
			String comment = item.optString("activity_comment");
			long createDate = item.optLong("crt_dt");

			// --- start upper timeline ---
			LinearLayout line_timeline_up = (LinearLayout) ViewHolderHelper
					.get(convertView, R.id.layout_timeline_up);
			
			ImageView image_timeline_time_pos = (ImageView) ViewHolderHelper
					.get(convertView, R.id.image_timeline_time_pos);
			LinearLayout line_timeline_down = (LinearLayout) ViewHolderHelper
					.get(convertView, R.id.layout_timeline_down);

			// the first and last rows get end-of-line backgrounds
			int line_timeline_bg_id;
			// These defaults suit middle rows; first-only and last rows switch to the small circle
			// and the other line drawable.
			int line_timeline_time_id = R.drawable.tl_circle;
			int line_timeline_down_id = R.drawable.timeline_line_gray;
			
			
			long itemTime = item.optLong("crt_dt");
			
			// Position 1 is treated as the first timeline row, and a list where getItems has at
			// most one entry also closes the line there. Example: position 1, created within a
			// day, with 3 items → timeline_ttt with the default circle and line.
			if (position == 1) {
				if (MiscUtils.isWithinOneDay(itemTime)) {
					if ((getItems() != null) && (getItems().length() <= 1)) {
						line_timeline_bg_id  = R.drawable.timeline_tttt;
						line_timeline_time_id = R.drawable.tl_circle_s;
						line_timeline_down_id = 2130838030;
					} else {
						line_timeline_bg_id  = R.drawable.timeline_ttt;
					}
				} else {
					if ((getItems() != null) && (getItems().length() <= 1)) {
						line_timeline_bg_id  = 2130838036;
						line_timeline_time_id = R.drawable.tl_circle_s;
						line_timeline_down_id = 2130838030;
					} else {
						line_timeline_bg_id  = R.drawable.timeline_tt;
					}
				}
			} else {
				// This is the last row when position + 1 reaches getCount. Example: getCount 6 and
				// position 5 gives 6 >= 6, so the closing drawables are used.
				if (position + 1 >= getCount()) {
					if (MiscUtils.isWithinOneDay(itemTime)) {
						line_timeline_bg_id  = R.drawable.timeline_tf;
					} else {
						line_timeline_bg_id  = R.drawable.timeline_f;
					}
					line_timeline_time_id = R.drawable.tl_circle_s;
					line_timeline_down_id = 2130838030;
				} else {
					if (MiscUtils.isWithinOneDay(itemTime)) {
						line_timeline_bg_id  = R.drawable.timeline_tor;
					} else {
						line_timeline_bg_id  = R.drawable.timeline_or;
					}
				}
			}
			
			line_timeline_up.setBackgroundResource(line_timeline_bg_id);
			image_timeline_time_pos.setBackgroundResource(line_timeline_time_id);
			line_timeline_down.setBackgroundResource(line_timeline_down_id);

			// Both pieces start visible; only the TRACK/WISH branch can hide them again.
			line_timeline_up.setVisibility(View.VISIBLE);
			image_timeline_time_pos.setVisibility(View.VISIBLE);

			final TextView active_track_title_type = (TextView) ViewHolderHelper
					.get(convertView, R.id.active_track_title_type);

			final TextView active_track_modify_date = (TextView) ViewHolderHelper
					.get(convertView,
							R.id.active_album_track_modify_date);

			final TextView musicTitle = (TextView) ViewHolderHelper.get(
					convertView, R.id.title_track);

			final TextView trackTitle = (TextView) ViewHolderHelper.get(
					convertView, R.id.track_title);
			final TextView trackCnts = (TextView) ViewHolderHelper.get(
					convertView, R.id.track_cnts);
			final TextView trackComment = (TextView) ViewHolderHelper.get(
					convertView, R.id.track_comment);
			final ImageView album_cover_1 = (ImageView) ViewHolderHelper.get(
					convertView, R.id.track_album_cover_1);
			final ImageView album_cover_2 = (ImageView) ViewHolderHelper.get(
					convertView, R.id.track_album_cover_2);
			final ImageView album_cover_3 = (ImageView) ViewHolderHelper.get(
					convertView, R.id.track_album_cover_3);
			final View changeLine = ViewHolderHelper.get(convertView,
					R.id.active_track_change_line); // 정보가 바뀌는 line입니다.

			// Cleared first because a recycled row may still hold another activity type's content.
			musicTitle.setText("");
			trackTitle.setText("");
			trackCnts.setText("");
			trackComment.setText("");
			active_track_modify_date.setText("");
			active_track_title_type.setText("");

			trackComment.setVisibility(View.GONE);

			// Cover 1 falls back to a default image while covers 2 and 3 are emptied; the album
			// branches overwrite them only when a URL exists.
			album_cover_1.setImageResource(R.drawable.inner_default);
			album_cover_2.setImageDrawable(null);
			album_cover_3.setImageDrawable(null);
			changeLine.setVisibility(View.VISIBLE);

			final View moreEpilog = ViewHolderHelper.get(convertView,
					R.id.active_more_epilog, position);
			final View epilogPage2 = ViewHolderHelper.get(convertView,
					R.id.active_epilog_page2);
			final View epilogPage3 = ViewHolderHelper.get(convertView,
					R.id.active_epilog_page3);
			final View epilogShare = ViewHolderHelper.get(convertView,
					R.id.active_epilog_share, position);

			final View more = ViewHolderHelper.get(convertView, R.id.more,
					active_musicroom_id);

			// The more button is only switched on here; JOIN and ALBUM_STORY without userAlbum
			// switch it off.
			if (getHasMore()) {
				more.setOnClickListener(itemClickListener);
				more.setVisibility(View.VISIBLE);
			}

			trackCnts.setVisibility(View.GONE);

			epilogShare.setOnClickListener(itemClickListener);

			final String string = MiscUtils
					.formatRelativeTime(createDate);

			active_track_modify_date.setText(string);

			JSONObject track = null;
			JSONObject userAlbum = null;
			JSONObject imgUrls = null;
			// Album creation and album track updates share the same binding and differ only in the
			// label.
			if (type.equals("ALBUM_TRACK_ADD") || type.equals("ALBUM_CREATE")) {
				if (type.equals("ALBUM_CREATE")) {
					active_track_title_type.setText("앨범 만들기");
				} else {
					active_track_title_type.setText("앨범 수록곡 업데이트");
				}

				userAlbum = item.optJSONObject("userAlbum");

				if (userAlbum != null) {
					// img_urls is read as an array of up to three cover URLs; a missing array
					// becomes empty, so optString returns "" and no cover is loaded.
					JSONArray array = userAlbum.optJSONArray("img_urls");
					if (array == null) {
						array = new JSONArray();
					}
					String strUrl1 = array.optString(0);
					String strUrl2 = array.optString(1);
					String strUrl3 = array.optString(2);

					if (!TextUtils.isEmpty(strUrl1)) {
						NewMonet.with(getContext()).load(strUrl1)
								.into(album_cover_1);
					}
					if (!TextUtils.isEmpty(strUrl2)) {
						NewMonet.with(getContext()).load(strUrl2)
								.into(album_cover_2);
					}
					epilogPage3.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(strUrl3)) {
						NewMonet.with(getContext()).load(strUrl3)
								.into(album_cover_3);
					}
					epilogPage2.setVisibility(View.VISIBLE);
					musicTitle.setText(userAlbum.optString("album_title"));

					// track info
					track = item.optJSONObject("track");

					if (track != null) {

						// The named track is subtracted from the count shown as "외 N곡". Example:
						// track_cnt 4 → "외 3곡"; track_cnt 1 → 0, so the text is empty.
						int cnts = item.optInt("track_cnt");
						if (cnts > 0) {
							cnts -= 1;
						}

						String title = track.optString("track_title");
						trackTitle.setText(MiscUtils.truncateTextOrEmpty(getContext(),
								title));

						if (cnts > 0) {
							trackCnts.setText("외 " + cnts + "곡");
						} else {
							trackCnts.setText("");
						}
					} else {
						// Without a track object, a fixed zero-track label takes the title slot
						// and trackCnts stays empty.
						trackTitle.setText("수록곡 0곡");
					}

					final String cmt = item.optString("activity_comment");
					if(TextUtils.isEmpty(cmt)) {
						trackComment.setVisibility(View.GONE);
					}
					else {
						trackComment.setText(cmt);
						trackComment.setVisibility(View.VISIBLE);
					}
					
					trackCnts.setVisibility(View.VISIBLE);
					album_cover_1.setVisibility(View.VISIBLE);
					trackTitle.setVisibility(View.VISIBLE);
					moreEpilog.setVisibility(View.VISIBLE);
				}

			} else if (type.equals("TRACK") || type.equals("WISH")) {
				if (type.equals("WISH")) {
					active_track_title_type.setText("위시 업데이트");
				} else {
					active_track_title_type.setText("곡 업데이트");
				}
				// Consecutive rows with the same positive activity_musicroom_id form one group.
				// The upper line is hidden when the previous row matches, and the time marker is
				// hidden when the next row matches. Example: ids 7, 7, 7 → the middle row hides
				// both pieces.
				JSONObject prevItem = getJsonItem(position - 1);
				JSONObject nextItem = getJsonItem(position + 1);
				int prev_active_musicroom_id = -1;
				int next_active_musicroom_id = -1;
				if(prevItem != null) {
					prev_active_musicroom_id = prevItem.optInt("activity_musicroom_id", -1);
				}
				if(nextItem != null) {
					next_active_musicroom_id = nextItem.optInt("activity_musicroom_id", -1);
				}
				
				if( prev_active_musicroom_id > 0
						&& active_musicroom_id > 0
						&& active_musicroom_id == prev_active_musicroom_id ) {
					line_timeline_up.setVisibility(View.GONE);
				}
				else {
					line_timeline_up.setVisibility(View.VISIBLE);
				}

				if(active_musicroom_id > 0
						&& next_active_musicroom_id > 0
						&& active_musicroom_id == next_active_musicroom_id ) {
					//값이 같으면 현재 위치의 포지션에 값을 가지고 있는 타임라인 view를 모두 보이지 않도록
					image_timeline_time_pos.setVisibility(View.GONE);
				}
				else {
					image_timeline_time_pos.setVisibility(View.VISIBLE);
				}
				
				
				// track info
				track = item.optJSONObject("track");

				if (track != null) {
					imgUrls = track.optJSONObject("img_urls");
					String strTrackTitle = track.optString("track_title");
					String artistNm = track.optString("artist_nm");

					if (imgUrls != null) {
						NewMonet
								.with(getContext())
								.load(imgUrls
										.optString("75"))
								.into(album_cover_1);
					}

					musicTitle.setText(strTrackTitle);
					trackTitle.setText(artistNm);
				}
				epilogPage2.setVisibility(View.GONE);
				epilogPage3.setVisibility(View.GONE);
				moreEpilog.setVisibility(View.VISIBLE);
				trackTitle.setVisibility(View.VISIBLE);
				trackComment.setVisibility(View.GONE);
				album_cover_1.setVisibility(View.VISIBLE);
			} else if (type.equals("TRACK_STORY")) {
				active_track_title_type.setText("곡 사연 업데이트");
				track = item.optJSONObject("track");
				if (track != null) {
					imgUrls = track.optJSONObject("img_urls");
					String strTrackTitle = track.optString("track_title");
					String artistNm = track.optString("artist_nm");
					if (imgUrls != null) {
						NewMonet
								.with(getContext())
								.load(imgUrls
										.optString("75"))
								.into(album_cover_1);
					}
					musicTitle.setText(strTrackTitle);
					trackTitle.setText(artistNm);
				}
				trackComment.setText(comment);
				epilogPage2.setVisibility(View.GONE);
				epilogPage3.setVisibility(View.GONE);
				moreEpilog.setVisibility(View.VISIBLE);
				trackTitle.setVisibility(View.VISIBLE);
				trackComment.setVisibility(View.VISIBLE);
				album_cover_1.setVisibility(View.VISIBLE);
			} else if (type.equals("PROFILE")) {
				active_track_title_type.setText("인사말 업데이트");
				changeLine.setVisibility(View.GONE);
				musicTitle.setText(comment);
				moreEpilog.setVisibility(View.GONE);
				trackTitle.setVisibility(View.GONE);
				trackComment.setVisibility(View.GONE);
			} else if (type.equals("JOIN")) {
				active_track_title_type.setText("가입");
				musicTitle.setText("뮤직룸이 생성되었습니다.");
				changeLine.setVisibility(View.GONE);
				
				moreEpilog.setVisibility(View.GONE);
				trackTitle.setVisibility(View.GONE);
				trackComment.setVisibility(View.GONE);
				more.setVisibility(View.GONE);
			} else if (type.equals("ALBUM_STORY")) {
				active_track_title_type.setText("앨범 사연 업데이트");
				userAlbum = item.optJSONObject("userAlbum");

				if (userAlbum != null) {
					JSONArray array = userAlbum.optJSONArray("img_urls");
					if (array == null) {
						array = new JSONArray();
					}
					String strUrl1 = array.optString(0);
					String strUrl2 = array.optString(1);
					String strUrl3 = array.optString(2);

					if (!TextUtils.isEmpty(strUrl1)) {
						NewMonet.with(getContext()).load(strUrl1)
								.into(album_cover_1);
					}
					if (!TextUtils.isEmpty(strUrl2)) {
						NewMonet.with(getContext()).load(strUrl2)
								.into(album_cover_2);
					}
					epilogPage3.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(strUrl3)) {
						NewMonet.with(getContext()).load(strUrl3)
								.into(album_cover_3);
					}
					epilogPage2.setVisibility(View.VISIBLE);
					musicTitle.setText(userAlbum.optString("album_title"));

					track = item.optJSONObject("track");

					if (track != null) {

						int cnts = item.optInt("track_cnt");
						if (cnts > 0) {
							cnts -= 1;
						}

						String title = track.optString("track_title");
						trackTitle.setText(MiscUtils.truncateTextOrEmpty(getContext(),
								title));

						if (cnts > 0) {
							trackCnts.setText("외 " + cnts + "곡");
						} else {
							trackCnts.setText("");
						}
					} else {
						trackTitle.setText("수록곡 0곡");
					}

					final String cmt = item.optString("activity_comment");
					if(TextUtils.isEmpty(cmt)) {
						trackComment.setVisibility(View.GONE);
					}
					else {
						trackComment.setText(cmt);
						trackComment.setVisibility(View.VISIBLE);
					}
					
					trackCnts.setVisibility(View.VISIBLE);
					album_cover_1.setVisibility(View.VISIBLE);
					trackTitle.setVisibility(View.VISIBLE);

					moreEpilog.setVisibility(View.VISIBLE);
				} else {
					album_cover_1.setVisibility(View.GONE);
					trackTitle.setVisibility(View.GONE);
					trackComment.setVisibility(View.GONE);
					moreEpilog.setVisibility(View.GONE);
					more.setVisibility(View.GONE);
				}
			}
		}
	}
}
