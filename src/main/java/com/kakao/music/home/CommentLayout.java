/*
 * Binds one CommonComment into a reusable list row and turns taps on that row into menu events.
 * bindView first resets every view and field left over from the previous comment. It then fills
 * the name, date and profile image. The body is shown as plain text, as a single emoticon, or as a
 * JSON component list that is flattened into one string with a span per mention. A click builds a
 * label array from the comment's auth value and its status strings and posts a CommentMenuInfo on
 * the shared event bus. For one case it waits for a server block check and posts from that
 * callback instead. A long press posts a CommentEvent. The copyText and skipNextClick fields
 * connect binding and clicking: bindView decides whether a copy label exists, and skipNextClick
 * swallows exactly one later click or long press.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.emoticon.ui.widget.EmoticonView;
import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.ParsedComponentDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.event.CommentEvent;
import app.event.CommentMenuInfo;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.StringResultListener;
import text2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder is reused for many rows, so every field below belongs to whatever comment was bound
 * last.
 */
public class CommentLayout extends ItemAdapter.BaseViewHolder<CommonComment> {
    /**
     * 사용자(member_image) 클릭시 이동을 위해 사용. 음악방의 id
     */
    public long musicRoomId;
    /**
     * 사용자(member_image) 클릭시 이동을 위해 사용. 사용자의 id
     */
    public long memberId;

    @BindView(R.id.member_name)
    TextView memberName;
    @BindView(R.id.comment)
    View commentView;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.comment_date)
    TextView commentDate;

    /** 이모티콘 추가 부분 */
    @BindView(R.id.comment_emoticon)
    EmoticonView commentEmoticon;

    @BindView(R.id.member_image)
    ProfileCircleLayout memberProfileLayout;
    @BindView(R.id.comment_root)
    RelativeLayout commentRoot;

    public CommonComment comment;

    /**
     * Label offered as the copy entry of the click menu. bindView sets it only for plain-text
     * bodies or JSON bodies that contain a text component, so emoticon-only comments leave it
     * empty.
     */
    public String copyText = "";

    /**
     * One-shot flag: while true, the next click or long press on the root is consumed and the flag
     * is cleared instead of acting.
     */
    public boolean skipNextClick;

    @OnLongClick(R.id.comment_root)
    public boolean onLongClickComment(View view) {
        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts, and that click then runs normally because the flag is already
        // cleared.
        if (skipNextClick) {
            // 다음 이벤트 무시
            skipNextClick = false;
            return false;
        }
        // A handled long press hands the whole comment to event-bus subscribers and returns true
        // so no click follows it.
        EventBusHolder.getInstance().post(new CommentEvent(comment));
        return true;
    }


    @OnClick(R.id.comment_root)
    public void onClickComment(View v) {
        if (skipNextClick) {
            // 다음 이벤트 무시
            skipNextClick = false;
            return;
        }
        // Routes through onClick, so the menu logic lives in one place for both the root click and
        // direct calls.
        onClick(v);
    }


    public CommentLayout(ViewGroup view) {
        super(view);
    }

    @Override
    public final void onInitialize() {
    }


    @Override
    public void onClick(View v) {
        // Hides the soft keyboard first so the menu is not shown under it.
        CommonUtils.hideKeyboard(this.getParentFragment().getActivity());
        // Status "7" drops the copy label before any menu is built, so every branch below offers
        // an empty copy entry for such comments.
        if (TextUtils.equals(comment.getStatus(), "7")) {
            copyText = "";
        }
        String[] menu = null;
        // Menus by case: auth 0 with member status "8" or "9" gets only the delete label; other
        // auth 0 comments wait for the block check; auth 1 gets delete plus copy; any other auth
        // gets mention, blank, blank for status "7", nothing for member status "8" or "9", else
        // mention, report, copy.
        if (comment.getAuth() == 0) {
            if (TextUtils.equals(comment.getMemberStatus(), "8") || TextUtils.equals(comment.getMemberStatus(), "9")) {
                menu = new String[]{"삭제"};
            } else {
                final CommonComment clickedComment = comment;
                final String clickedCopyText = copyText;
                //차단여부 check 를 위한 callback
                StringResultListener listener = new StringResultListener() {
                    // Runs when the check answers. It uses the comment and copyText captured at
                    // click time, so a rebind in between does not change what is posted. The
                    // result string becomes the third label.
                    @Override
                    public void onResult(String result) {
                        String[] blockMenu = {"멘션하기", "신고", result, "삭제", clickedCopyText};

                        // For status "7" the report label is replaced by an empty string, while
                        // the other four positions stay in place.
                        if (TextUtils.equals(clickedComment.getStatus(), "7")) {
                            blockMenu = new String[]{"멘션하기", "", result, "삭제", clickedCopyText};
                        }
                        EventBusHolder.getInstance().post(new CommentMenuInfo(blockMenu, clickedComment.getAuth(), clickedComment));
                    }
                };
                // Sends the comment author's member id to the server and hands the listener to
                // CommentBlockCallback. The menu for this case is built only from that
                // asynchronous result.
                ApiClient.API().unfriendCheck(clickedComment.getMemberId()).enqueue(new CommentBlockCallback(listener));
                // Returns early because menu is still null here and nothing may be posted
                // synchronously for this case.
                return;
            }
        } else if (comment.getAuth() == 1) {
            String copyMenu = copyText;
            menu = new String[]{"삭제", copyMenu};
        } else {
            String copyMenu = copyText;
            if (TextUtils.equals(comment.getStatus(), "7")) {
                menu = new String[]{"멘션하기", "", ""};
            } else if (TextUtils.equals(comment.getMemberStatus(), "8") || TextUtils.equals(comment.getMemberStatus(), "9")) {
                // No menu at all: the null check below skips posting, so the click does nothing
                // visible.
                menu = null;
            } else {
                menu = new String[]{"멘션하기", "신고", copyMenu};
            }
        }
        // The auth value travels with the labels so subscribers can read the array positions per
        // case.
        if (null != menu) {
            EventBusHolder.getInstance().post(new CommentMenuInfo(menu, comment.getAuth(), comment));
        }
    }

    @OnClick(R.id.member_image)
    public void onClickMemberImage() {
        // Rows whose member status is "8" or "9" do not navigate, matching the grey name colour
        // set in bindView.
        if (TextUtils.equals(comment.getMemberStatus(), "8") || TextUtils.equals(comment.getMemberStatus(), "9")) {
            return;
        }
        CommonUtils.hideKeyboard(this.getParentFragment().getActivity());
        Bundle args = new Bundle();
        // The music room id wins when both ids are set. For example, mrId 42 and memberId 7 opens
        // the music room fragment for 42, and if both are 0 nothing happens.
        if (musicRoomId != 0) {
            args.putLong("key.fragment.request.mrId", musicRoomId);
            onItemClick(FragmentTarget.MUSIC_ROOM_FRAGMENT, args);
        } else if (memberId != 0) {
            args.putLong("key.fragment.request.memberId", memberId);
            onItemClick(FragmentTarget.MUSIC_ROOM_FROM_MEMBER_ID_FRAGMENT, args);
        }
    }

    @Override
    public void bindView(CommonComment comment) {
        // Sets the normal background on every bind, so a highlight background from a previous
        // comment does not carry over to this row.
        commentRoot.setBackground(ResourceUtils.getDrawable(R.drawable.selector_comment_item));
        // 이모티콘뷰 아이템들을 Recycler View 와 사용할 때 필요한 설정
        commentEmoticon.setChildOfRecyclerView(true);
        if (!CommonUtils.isOverLollipop()) {
            //Lollipop 이전 버전에서 이모티콘 순차 보여기 기능 끄기
            commentEmoticon.setStartAnimationWhenImageLoaded(false);
        }
        // Clears all state a previous comment may have left in this reused holder before anything
        // new is filled in.
        copyText = "";
        commentEmoticon.setVisibility(View.GONE);
        // Replaces any earlier emoticon image so a stale emoticon cannot flash when the view is
        // shown again.
        commentEmoticon.setImageBitmap(CommonUtils.getEmptyBitmap());
        memberName.setText("");
        commentText.setText("");
        commentDate.setText("");
        this.comment = comment;
        this.musicRoomId = comment.getMrId();
        this.memberId = comment.getMemberId();


        // Only the resets above run for a comment without a member id (0). In that case the
        // name, text and date stay empty.
        if (comment.getMemberId() != 0) {
            if (comment.isUseCommentHighlight()) {
                commentRoot.setBackground(ResourceUtils.getDrawable(R.drawable.selector_comment_highlight_item));
            }

            //profile image
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(comment.getImageUrl(), "C150x150"), memberProfileLayout.getProfileImageView(), R.drawable.common_noprofile);
            memberName.setText(comment.getNickName());
            // The accessibility description is built from the name just set, so it must follow
            // setText.
            memberProfileLayout.getProfileImageView().setContentDescription(memberName.getText().toString() + "님의 프로필 보기 버튼");

            commentDate.setText(DateUtils.getLatestActivityTimeAt(comment.getRegAt()));
            commentText.setText("");
            commentView.setContentDescription(commentText.getText().toString());
            // Only these three content types fill the body. Any other type keeps the empty text
            // and the hidden emoticon from the reset above.
            if (TextUtils.equals("text/plain", comment.getContentType())) {
                commentText.setVisibility(View.VISIBLE);
                commentEmoticon.setVisibility(View.GONE);
                commentText.setText(comment.getContent());
                commentView.setContentDescription(commentText.getText().toString());
                copyText = "댓글 복사";
            } else if (TextUtils.equals("text/kakao-emoticon", comment.getContentType())) {
                commentText.setVisibility(View.GONE);
                commentEmoticon.setVisibility(View.VISIBLE);
                Logger2.e("#### " + comment.getContent());
                commentEmoticon.loadEmoticon(EmoticonViewParam.get(comment.getContent()), null);
                // No copy label is set for this branch, so the menu's copy entry stays empty.
                commentView.setContentDescription("이모티콘");
            } else if (TextUtils.equals("text/hanover-comment-json", comment.getContentType())) {
                commentText.setVisibility(View.VISIBLE);
                commentEmoticon.setVisibility(View.GONE);
                List<ComponentDto> componentDtoList = comment.getComponentDtoList();
                List<ParsedComponentDto> parsedComponentDtoList = new ArrayList<>();
                String contentText = "";
                // Components are appended in order. For text "hi" and then mention "123:nick",
                // contentText becomes "hi " and then "hi nick ", with the mention spanning offsets
                // 3 to 8.
                for (ComponentDto componentDto : componentDtoList) {
                    if (TextUtils.equals(componentDto.getType(), "text")) {
                        // Each text body is followed by a space so that it does not run into the
                        // next component.
                        contentText = StringUtils.builderOf(contentText).append(componentDto.getBody()).append(" ").toString();

                        copyText = "댓글 복사";
                    } else if (TextUtils.equals(componentDto.getType(), "mention")) {
                        ParsedComponentDto parsedComponentDto = new ParsedComponentDto();
                        // "memberId:닉네임" 형태의 멘션
                        String mentionString = componentDto.getBody();
                        long memberId = 0L;
                        try {
                            String[] splitString = mentionString.split(":");
                            // Dots are removed from the id part before parsing, so "1.234:x" gives
                            // 1234. A body that does not parse leaves memberId at 0 after the
                            // exception is logged.
                            memberId = Long.valueOf(splitString[0].replace(".", ""));
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                        // Takes everything after the first colon plus a trailing space. Without a
                        // colon, indexOf gives -1 and the whole body is used as the shown name.
                        String mentionList = mentionString.substring(mentionString.indexOf(":") + 1, mentionString.length()) + " ";
                        parsedComponentDto.setContent(mentionList);
                        parsedComponentDto.setMemberId(memberId);
                        // Offsets are measured before the mention is appended, so start and end
                        // bracket exactly the text added on the next lines.
                        parsedComponentDto.setStartIndex(contentText.length());
                        parsedComponentDto.setEndIndex(contentText.length() + mentionList.length());
                        parsedComponentDtoList.add(parsedComponentDto);
                        contentText = contentText.concat(mentionList);
                    } else if (TextUtils.equals(componentDto.getType(), "kakao-emoticon") || TextUtils.equals(componentDto.getType(), "kakao-emoticon2")) {
                        // Emoticon components only load into the single emoticon view and add
                        // nothing to the string, so they never shift the mention offsets.
                        commentEmoticon.setVisibility(View.VISIBLE);
                        commentView.setContentDescription("이모티콘");
                        commentEmoticon.loadEmoticon(EmoticonViewParam.get(componentDto.getBody()), null);
                    }
                }
                SpannableString spannableString = new SpannableString(contentText);
                for (ParsedComponentDto parsedComponentDto : parsedComponentDtoList) {
                    // Mentions whose id did not parse (0) stay as plain text without a click span.
                    if (parsedComponentDto.getMemberId() > 0L) {
                        spannableString.setSpan(
                                new CommentMusicRoomClickListener(this, parsedComponentDto),
                                parsedComponentDto.getStartIndex(), parsedComponentDto.getEndIndex(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }
                // These listeners are set only for JSON bodies and stay on the reused TextView
                // when a later bind takes another branch.
                commentText.setOnTouchListener(new CommentTouchListener(this));
                commentText.setOnClickListener(new CommentClickListener(this));
                commentText.setOnLongClickListener(new CommentLongClickListener(this));
                // A JSON body with no text or mention components yields an empty string, and the
                // text view is then hidden so only the emoticon shows.
                if (!TextUtils.isEmpty(spannableString)) {
                    commentText.setText(spannableString);
                    commentView.setContentDescription(commentText.getText().toString());
                    commentText.setVisibility(View.VISIBLE);
                } else {
                    commentText.setVisibility(View.GONE);
                }
                // LinkMovementMethod routes touches on the text to the clickable spans inside it.
                // Without it, taps on the mention spans would not be dispatched.
                commentText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            comment.getCommentType();

            this.musicRoomId = comment.getMrId();
            this.memberId = comment.getMemberId();
            comment.getNickName();

            this.comment = comment;

            // Member status "8" or "9" gets the light grey name, while every other member gets the
            // strong colour.
            if (TextUtils.equals(comment.getMemberStatus(), "8") || TextUtils.equals(comment.getMemberStatus(), "9")) {
                memberName.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
            } else {
                memberName.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
            }
        }


    }

    /**
     * Supplies the row layout resource for this holder.
     */
    @Override
    public int setContentView() {
        return R.layout.item_comment;
    }
}
