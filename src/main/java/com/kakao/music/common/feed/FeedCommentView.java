/*
 * Renders one feed comment: the author's avatar and nickname, plus a body that is either plain
 * text or a JSON list of text and mention parts turned into clickable spans. setCommentView must
 * run before any tap arrives, because it stores the listener, comment, extraInfo and parent id
 * that every click handler reads. Taps on the comment area, the body text and any mention span all
 * report the same activity id, comment id and extraInfo to the listener, while a tap on the avatar
 * goes to MusicRoomClickListener instead.
 */
package com.kakao.music.common.feed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.ParsedComponentDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;

import app.image.ImageLoader2;
import app.mention.MentionSpan;
import app.navigation.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import text2.StringUtils;

public class FeedCommentView extends RelativeLayout {


	public interface OnCommentClickListener {
		public void onClickComment(long activityId, long commentId, String extraInfo);
	}

	public CommonCommentDto commentDto;

	@BindView(R.id.comment_root)
	RelativeLayout commentRoot;

	@BindView(R.id.member_image)
	ProfileCircleLayout memberImage;

	@BindView(R.id.member_name)
	TextView memberName;
	@BindView(R.id.comment_text)
	TextView commentText;
	@BindView(R.id.comment)
	LinearLayout comment;

	@BindView(R.id.comment_content)
	RelativeLayout commentContent;

	/**
	 * Must be non-null by the time the user taps, since the comment, text and mention handlers
	 * call it directly.
	 */
	public OnCommentClickListener listener;

	public String extraInfo;

	public long parentId;

	public FeedCommentView(Context context) {
		this(context, null);
	}

	public FeedCommentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FeedCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// With attachToRoot true, inflate returns this view itself, so the bind below fills this
		// instance's @BindView fields from the inflated children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_comment, this, true);
		ButterKnife.bind(view);
	}

	public void setCommentView(final BaseViewHolder holder, final long activityId, final String extraInfo,
							   final CommonCommentDto commentDto, OnCommentClickListener listener) {
		this.listener = listener;
		this.commentDto = commentDto;
		this.extraInfo = extraInfo;
		this.parentId = activityId;

		String imageUrl = TextFormatUtils.getCdnImageUrl(commentDto.getImageUrl(), "C150x150");
		ImageLoader2.requestUrlWithImageView(imageUrl, memberImage.getProfileImageView(), R.drawable.common_noprofile);

		memberName.setText(commentDto.getNickName());
		// The spoken description is the nickname followed by a fixed suffix, read from the text
		// set just above.
		memberImage.getProfileImageView().setContentDescription(memberName.getText().toString() + "님의 프로필 보기 버튼");

		memberImage.setOnClickListener(new MusicRoomClickListener(commentDto, holder));

		commentRoot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedCommentView.this.listener.onClickComment(activityId, commentDto.getCommentId(), extraInfo);
			}
		});

		// Only these two content types are handled; for any other type the body text view's text
		// and visibility are left as they were.
		if (TextUtils.equals("text/plain", commentDto.getContentType())) {
			commentText.setVisibility(VISIBLE);
			commentText.setText(commentDto.getContent());
			comment.setContentDescription(commentText.getText().toString());
		} else if (TextUtils.equals("text/hanover-comment-json", commentDto.getContentType())) {
			commentText.setVisibility(VISIBLE);
			String mentionString = commentDto.getContent();

			// The anonymous TypeToken subclass keeps the generic List<ComponentDto> type, so Gson
			// builds ComponentDto objects rather than raw maps.
			Type listType = new TypeToken<List<ComponentDto>>() { }.getType();
			List<ComponentDto> componentList = new Gson().fromJson(mentionString, listType);
			setMentionView(componentList);
		}
	}

	/**
	 * Flattens the components into one string, records where each mention lands in it, then puts a
	 * click span over each mention whose id parsed to a positive number. Example: text "hi" then
	 * mention "123:Kim" gives "hi Kim " with a span from 3 to 7.
	 */
	private void setMentionView(List<ComponentDto> componentList) {
		// A null list leaves the text view as setCommentView left it: visible, with its previous
		// text.
		if (componentList == null) {
			return;
		}


		String plainText = "";
		List<ParsedComponentDto> mentionComponentDtoList = new ArrayList<>();

		for (ComponentDto componentDto : componentList) {
			if (TextUtils.equals(componentDto.getType(), "text")) {

				// Each text part is followed by a space, so parts never run together.
				plainText = StringUtils.builderOf(plainText).append(componentDto.getBody()).append(" ").toString();

			} else if (TextUtils.equals(componentDto.getType(), "mention")) {
				ParsedComponentDto mentionComponentDto = new ParsedComponentDto();

				// mention body has the form "<memberId>:<name>"
				String body = componentDto.getBody();

				// Stays 0 when parsing fails, which later keeps this mention from getting a span
				// while its name still shows.
				long memberId = 0;
				try {
					String[] split = body.split(":");
					// Dots are stripped before parsing, so "1.234:Kim" yields 1234.
					String data = split[0].replace(".", "");
					memberId = Long.valueOf(data);
				} catch (Exception e) {
					Logger2.e(e);
				}

				// Everything after the first colon, plus a space; with no colon, indexOf gives -1,
				// so the whole body becomes the name.
				String name = body.substring(body.indexOf(":") + 1, body.length()) + " ";

				mentionComponentDto.setContent(name);
				mentionComponentDto.setMemberId(memberId);
				// Start is the text length before the name is appended, and end is exclusive,
				// matching the setSpan range.
				mentionComponentDto.setStartIndex(plainText.length());
				mentionComponentDto.setEndIndex(plainText.length() + name.length());

				mentionComponentDtoList.add(mentionComponentDto);


				plainText += name;
			}
		}

		// This local shadows the commentText field, so the view is reached through
		// this.commentText below.
		SpannableString commentText = new SpannableString(plainText);

		for (ParsedComponentDto mentionComponentDto : mentionComponentDtoList) {
			if (mentionComponentDto.getMemberId() > 0) {
				commentText.setSpan(new MentionSpan() {
					@Override
					public void onClick(View v) {
						// A mention tap reports the comment itself, not the mentioned member.
						listener.onClickComment(parentId, commentDto.getCommentId(), extraInfo);
					}
				}, mentionComponentDto.getStartIndex(), mentionComponentDto.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		this.commentText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickComment(parentId, commentDto.getCommentId(), extraInfo);
			}
		});
		// An empty result hides the text view instead of leaving a blank line.
		if (!TextUtils.isEmpty(commentText)) {
			this.commentText.setText(commentText);
			comment.setContentDescription(this.commentText.getText().toString());
			this.commentText.setVisibility(VISIBLE);
		} else {
			this.commentText.setVisibility(GONE);
		}
		// Without LinkMovementMethod the TextView would not pass touches to the MentionSpan click
		// handlers.
		this.commentText.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
