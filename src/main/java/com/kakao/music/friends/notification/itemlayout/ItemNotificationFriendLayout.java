/*
 * Renders one row of the friend notification list and routes taps on it. bindView splits the work
 * by runtime type. Event notices get a title, a date, an admin or thumbnail image and an event
 * click listener. Ordinary notices get a profile image, an optional thumbnail, a description with
 * its quoted detail grayed, optional clickable mentions, a date and a root click listener. The
 * notiDto field is the shared state: bindNotiDto stores it and initView reads its activity type
 * and object id to choose a screen, so initView needs a plain notice bound first.
 */
package com.kakao.music.friends.notification.itemlayout;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.NoScrollTextView;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.home.homeitemlayout.BaseHomeItemLayout;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.NotiDto;
import com.kakao.music.model.dto.NotiEventDto;
import com.kakao.music.model.dto.ParsedComponentDto;

import java.util.ArrayList;
import java.util.List;

public class ItemNotificationFriendLayout extends BaseHomeItemLayout<NotiDto> {

	@InjectView(R.id.layout_circle_profile)
	ProfileCircleLayout profileCircleLayout;
	@InjectView(R.id.txt_noti_description)
	NoScrollTextView notiDescriptionTxt;
	@InjectView(R.id.txt_noti_latest_action_time)
	TextView latestActionTimeTxt;
	@InjectView(R.id.txt_blind_action)
	TextView blindActionTxt;
	@InjectView(R.id.img_noti_etc)
	ImageView notiEtcImg;

	/**
	 * Holds the last plain notice bound by bindNotiDto; bindNotiEvent leaves it unchanged, and it
	 * stays null if only event notices were bound.
	 */
	NotiDto notiDto;

	public ItemNotificationFriendLayout(Context context) {
		super(context);
	}

	@Override
	public int setContentView() {
		return R.layout.item_notification_friend;
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		// The new badge is cleared once, when the views are set up, not on every bind.
		profileCircleLayout.clearNewBadge();
	}

	@Override
	public void bindView(NotiDto notiDto, int position) {
		// Event notices take a separate, simpler binding path; every other notice goes through
		// bindNotiDto.
		if (notiDto instanceof NotiEventDto) {
			bindNotiEvent((NotiEventDto) notiDto, position);
		} else {
			bindNotiDto(notiDto, position);
		}
	}

	private void bindNotiDto(NotiDto notiDto, int position) {
		this.notiDto = notiDto;
		final String memberName = notiDto.getMember().getNickName();
		final String activityType = notiDto.getMemberActivity().getActivityType();
		final String extraInfo = notiDto.getExtraInfo();
		final String memberActivityTitle = notiDto.getTitle();
		// When the detail is present it is wrapped in quotes and flattened to one line. For
		// example, title 'Kim commented ' and detail 'nice\nsong' give 'Kim commented "nice
		// song"', and the quoted part is what highlightText grays.
		String memberActivityDescription = "";
		if (notiDto.getActivityDetail() != null && !notiDto.getActivityDetail().isEmpty()) {
			memberActivityDescription = "\"" + notiDto.getActivityDetail() + "\"";
		}
		memberActivityDescription = memberActivityDescription.replace("\n", " ");
		String activityDescription = memberActivityTitle + memberActivityDescription;

		loadEtcImage(notiDto.getThumbnailUrl(), activityType);
		// The link is hidden first so a layout bound again does not keep the link from an earlier
		// notice; only blind types with extraInfo turn it back on.
		blindActionTxt.setVisibility(View.GONE);

		// The blind cases have no break and fall through into the delete cases. So every blind or
		// delete notice shows the admin profile image, and blind notices with extraInfo also show
		// the link. All other types load the member's 200x200 image with a fallback drawable.
		switch (activityType) {
		case "BLIND_MUSICROOM_MESSAGE":
		case "BLIND_MUSICROOM_PROFILE_IMAGE":
		case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
		case "BLIND_MUSICROOM_COMMENT":
		case "BLIND_MUSICROOMALBUM_COMMENT":
		case "BLIND_BGMTRACK_COMMENT":
			if (!TextUtils.isEmpty(extraInfo)) {
				blindActionTxt.setText(Html.fromHtml("<u>관련내용보기</u>"));
				blindActionTxt.setVisibility(VISIBLE);
				blindActionTxt.setOnClickListener(new BlindActionClickListener(this));
			}
		case "DELETE_MUSICROOM_PROFILE_IMAGE":
		case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
		case "DELETE_MUSICROOM_MESSAGE":
		case "DELETE_MUSICROOM_COMMENT":
		case "DELETE_MUSICROOMALBUM_COMMENT":
		case "DELETE_BGMTRACK_COMMENT":
			profileCircleLayout.getProfileImageView().setImageResource(R.drawable.profile_admin);
			break;
		default:
			blindActionTxt.setVisibility(View.GONE);
			ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(notiDto.getMember().getImageUrl(), "C200x200"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
			break;
		}

		// For room comments whose detail is a JSON component list starting with an emoticon, the
		// raw JSON is replaced by an emoticon marker in both the full text and the highlighted
		// text. Any failure, such as non-JSON detail, a null result or an empty list, is logged
		// and the original text is kept.
		if (activityType.equals("COMMENT_MUSICROOM")) {
			try {
				Gson gson = new Gson();
				List<ComponentDto> componentDtos = gson.fromJson(notiDto.getActivityDetail(), new ComponentListTypeToken(this).getType());
				if (componentDtos.get(0).getType().equals("kakao-emoticon")) {
					activityDescription = memberActivityTitle + "(이모티콘)";
					memberActivityDescription = "(이모티콘)";
				}
			} catch (Exception e) {
				logger.error(null, e);
			}
		}

		highlightText(notiDescriptionTxt, activityDescription, memberActivityDescription);

		String activityDetail = notiDto.getActivityDetail();
		// Mention notices, and details that look like component JSON, get their text rebuilt by
		// parseDescription, which replaces what highlightText just set; if parsing fails, the
		// highlighted text stays.
		if (activityType.startsWith("MENTION_") || (!TextUtils.isEmpty(activityDetail) && activityDetail.contains("mention") && !TextUtils.isEmpty(activityDetail) && activityDetail.contains("type"))) {
			parseDescription(memberActivityTitle, activityDetail);
		}

		latestActionTimeTxt.setText(DateUtils.getLatestActivityTimeAt(notiDto.getMemberActivity().getRegAt(), "yyyy년 MM월 dd일"));
		getRootView().setOnClickListener(new RootClickListener(this));
	}

	/**
	 * Visibility first follows the thumbnail URL. Gift types then force the icon visible with a
	 * fixed drawable, whatever the URL. Other types load a 100x100 CDN image only when a URL
	 * exists.
	 */
	private void loadEtcImage(String thumbUrl, String activityType) {
		notiEtcImg.setVisibility(thumbUrl != null && !thumbUrl.isEmpty() ? VISIBLE : GONE);

		switch (activityType) {
		case "SEND_BGMTRACK":
		case "SEND_VOUCHER_BGMTRACK":
			notiEtcImg.setImageResource(R.drawable.img_voucher);
			notiEtcImg.setVisibility(VISIBLE);
			break;
		case "SEND_VOUCHER_STREAMING":
			notiEtcImg.setImageResource(R.drawable.img_stream);
			notiEtcImg.setVisibility(VISIBLE);
			break;
		default:
			if (thumbUrl != null && !thumbUrl.isEmpty()) {
				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(thumbUrl, "C100x100"), notiEtcImg);
			}
			break;
		}
	}

	/**
	 * Maps the bound notice's activity type to a screen opened with its object id, and unknown
	 * types do nothing. getContext() must be a FragmentActivity or the cast throws. Several types
	 * share one screen, and some screens are opened with a different trailing argument depending
	 * on the type.
	 */
	final void initView() {
		String activityType = notiDto.getMemberActivity().getActivityType();
		long objectId = notiDto.getObjectId();
		switch (activityType) {
		case "UPDATE_STORY":
		case "LIKE_BGMTRACK":
		case "COMMENT_BGMTRACK":
		case "MENTION_BGMTRACK":
		case "BUY_TRACK":
			FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(), objectId);
			break;
		case "PICK_ALBUM":
		case "MAKE_ALBUM":
		case "LIKE_MUSICROOMALBUM":
			FragmentNavigator.openMusicRoomAlbumDetailFragment((FragmentActivity) getContext(), objectId, 0);
			break;
		case "MENTION_MUSICROOMALBUM":
		case "COMMENT_MUSICROOMALBUM":
			FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) getContext(), objectId);
			break;
		case "COMMENT_MUSICROOM":
		case "MENTION_MUSICROOM":
			FragmentNavigator.openBoardDetailFragment((FragmentActivity) getContext(), objectId);
			break;
		case "REGISTER_NOTIFY":
		case "FOLLOW_MEMBER":
		case "BUY_TRACKS":
		case "BLIND_MUSICROOM_MESSAGE":
		case "BLIND_MUSICROOM_PROFILE_IMAGE":
		case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
		case "DELETE_MUSICROOM_PROFILE_IMAGE":
		case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
		case "DELETE_MUSICROOM_MESSAGE":
			FragmentNavigator.openMusicRoom((FragmentActivity) getContext(), objectId, 0);
			break;
		case "BLIND_MUSICROOM_COMMENT":
		case "DELETE_MUSICROOM_COMMENT":
			FragmentNavigator.openMusicRoomBoard((FragmentActivity) getContext(), objectId);
			break;
		case "BLIND_MUSICROOMALBUM_COMMENT":
		case "DELETE_MUSICROOMALBUM_COMMENT":
			FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) getContext(), objectId);
			break;
		case "BLIND_BGMTRACK_COMMENT":
		case "DELETE_BGMTRACK_COMMENT":
			FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(), objectId);
			break;
		case "MAKE_ALBUM_GROUP":
			FragmentNavigator.openMusicRoom((FragmentActivity) getContext(), objectId, 1);
			break;
		case "SEND_BGMTRACK":
		case "SEND_VOUCHER_BGMTRACK":
		case "SEND_VOUCHER_STREAMING":
			FragmentNavigator.openGiftListMainFragment((FragmentActivity) getContext(), 0);
			break;
		case "REPLY_GIFT":
			FragmentNavigator.openGiftListMainFragment((FragmentActivity) getContext(), 1);
			break;
		case "FOLLOW_MEMBER_GROUP":
			FragmentNavigator.openFriendFollower((FragmentActivity) getContext());
			break;
		default:
			break;
		}

	}

	/**
	 * Any parse or build error, including a non-numeric mention id, is logged and leaves the
	 * earlier highlighted text in place.
	 */
	private void parseDescription(String userNickName, String activityDetailString) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		TypeToken<List<ComponentDto>> listType = new ComponentTypeToken(this);
		try {
			List<ComponentDto> compList = gson.fromJson(activityDetailString, listType.getType());
			buildDescription(userNickName, compList);
		} catch (Exception e) {
			logger.error(null, e);
		}
	}

	/**
	 * Builds the full text by appending each kept component's body to title and recording its
	 * start-to-end range in that growing string. For example, title 'Kim ' with a text component
	 * 'hi' and a mention '42:Lee' gives 'Kim hi Lee '. The ranges are 0 to 4 in the title color, 4
	 * to 7 in gray, and 7 to 11 as a mention of member 42.
	 */
	private void buildDescription(String title, List<ComponentDto> compList) {
		List<ParsedComponentDto> parsedComponentDtos = new ArrayList<ParsedComponentDto>();
		ParsedComponentDto parsedComponentDto = new ParsedComponentDto();
		// A memberId of -1 marks a plain colored segment; only ids above -1 become mention spans
		// below.
		parsedComponentDto.setMemberId(-1);
		parsedComponentDto.setContent(title);
		parsedComponentDto.setStartIndex(0);
		parsedComponentDto.setEndIndex(title.length());
		parsedComponentDto.setTextColor(getResources().getColor(R.color.music_font_strong));
		parsedComponentDtos.add(parsedComponentDto);

		for (ComponentDto comp : compList) {
			ParsedComponentDto parsedComponent = new ParsedComponentDto();
			String body = comp.getBody();
			// emoticon components are left out of the text
			if (!TextUtils.equals(comp.getType(), "kakao-emoticon")) {
				if (TextUtils.equals(comp.getType(), "text")) {
					body = body + " ";
					parsedComponent.setMemberId(-1);
					parsedComponent.setTextColor(getResources().getColor(R.color.color_808080));
				} else if (TextUtils.equals(comp.getType(), "mention")) {
					// Mention bodies have the form id:name; the id before the first colon is
					// parsed and only the name is shown.
					String[] bodySplit = body.split(":");
					long memberId = Long.valueOf(bodySplit[0]);
					body = body.substring(body.indexOf(":") + 1, body.length()) + " ";
					parsedComponent.setMemberId(memberId);
				}

				parsedComponent.setContent(body);
				// Offsets are taken before title grows, so each range covers exactly this body.
				parsedComponent.setStartIndex(title.length());
				parsedComponent.setEndIndex(title.length() + body.length());
				parsedComponentDtos.add(parsedComponent);
				title += body;
			}
		}

		SpannableString mSpannableText = new SpannableString(title);
		for (ParsedComponentDto parsedComponent : parsedComponentDtos) {
			if (parsedComponent.getMemberId() > -1) {
				mSpannableText.setSpan(new MentionClickSpan(this, parsedComponent), parsedComponent.getStartIndex(), parsedComponent.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				mSpannableText.setSpan(new TextColorSpan(this, parsedComponent.getTextColor(), 0), parsedComponent.getStartIndex(), parsedComponent.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// The clickable mention spans only receive taps when a LinkMovementMethod is set on the
		// view.
		notiDescriptionTxt.setText(mSpannableText);
		notiDescriptionTxt.setMovementMethod(LinkMovementMethod.getInstance()); // make
																				// it
																				// active
	}

	private void bindNotiEvent(NotiEventDto notiEventDto, int position) {
		notiEtcImg.setVisibility(View.GONE);
		blindActionTxt.setVisibility(View.GONE);

		// A URL containing the fixed marker text is treated like a missing thumbnail, and in every
		// case the admin image is the fallback.
		if (notiEventDto.getThumbnailUrl() != null && !TextUtils.isEmpty(notiEventDto.getThumbnailUrl()) && !notiEventDto.getThumbnailUrl().contains("썸네일유알엘들어갈곳")) {
			ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(notiEventDto.getThumbnailUrl(), "C200x200"), profileCircleLayout.getProfileImageView(), R.drawable.profile_admin);

		} else {
			profileCircleLayout.getProfileImageView().setImageResource(R.drawable.profile_admin);
		}
		notiDescriptionTxt.setText(notiEventDto.getTitle());
		// Uses the event's start time and the single-argument date overload, unlike plain notices.
		latestActionTimeTxt.setText(DateUtils.getLatestActivityTimeAt(notiEventDto.getStartAt()));
		getRootView().setOnClickListener(new EventClickListener(this, notiEventDto));

	}

	/**
	 * Grays the first case-insensitive match of subtext in fulltext. An empty subtext leaves start
	 * and end at 0, so a zero-length span is set and the text shows unstyled; no match gives -1
	 * and plain text. For example, 'Kim said "Hi"' with '"hi"' matches at 9 and grays 9 to 13.
	 */
	private void highlightText(TextView textView, String fulltext, String subtext) {
		SpannableString spannableTextString = new SpannableString(fulltext);
		int startPosition = 0;
		int endPosition = 0;
		if (subtext != null && !subtext.isEmpty()) {
			startPosition = fulltext.toLowerCase().indexOf(subtext.toLowerCase());
			endPosition = startPosition + subtext.length();
		}

		if (startPosition >= 0) {
			spannableTextString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.music_font_light_gray)), startPosition, endPosition, 0);
			textView.setText(spannableTextString);
		} else {
			textView.setText(fulltext);
		}
	}

}
