/*
 * Renders one of the user's own comments as a list row and sends a tap on the row to the screen of
 * the commented object. bindView fills in the avatar, date, name and text. For JSON comment
 * content it joins a component list into one string and marks mention ranges with clickable spans.
 * bindView stores the item in currentDto, which onClick then reads to build navigation arguments.
 * suppressClick is a public one-shot flag: when it is set, the next root tap only clears it and
 * does nothing else.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import text2.StringUtils;

import com.kakao.music.R;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.model.dto.ParsedComponentDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 작성한댓글 아이템
 */
public class MyCommentLayout extends ItemAdapter.BaseViewHolder<MyCommentDto> {
    @BindView(R.id.comment)
    View commentView;

    @BindView(R.id.comment_text)
    TextView commentText;

    @BindView(R.id.comment_date)
    TextView commentDate;

    @BindView(R.id.comment_desc)
    TextView commentDesc;

    @BindView(R.id.member_image)
    ImageView memberImage;

    @BindView(R.id.comment_root)
    RelativeLayout commentRoot;

    /**
     * Set at the end of bindView; onClick reads it, so the row must be bound before it can be
     * clicked.
     */
    public MyCommentDto currentDto;

    /**
     * While true, the next tap on the root only resets it and does not navigate.
     */
    public boolean suppressClick;

    public MyCommentLayout(ViewGroup parentGroup) {
        super(parentGroup);
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public int setContentView() {
        return R.layout.item_my_comment;
    }

    /**
     * Builds one argument bundle: object id, comment id as aroundId, page name and the whole item.
     * Track, Album, Artist, PlayList and MusicRoomAlbum all open the same store comment target and
     * differ only in key.type. MusicRoom and BgmTrack open their own detail screens from the two
     * ids and ignore the bundle. Any other object type does nothing.
     */
    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putLong("key.objectId", currentDto.getObjectId());
        args.putLong("key.aroundId", currentDto.getCommentId());
        args.putString("key.page.name", currentDto.getName());
        args.putSerializable("key.data", currentDto);

        switch (currentDto.getObjectType()) {
            case "Track":
                args.putInt("key.type", 7);
                onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
                break;
            case "Album":
                args.putInt("key.type", 5);
                onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
                break;
            case "Artist":
                args.putInt("key.type", 4);
                onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
                break;
            case "PlayList":
                args.putInt("key.type", 6);
                onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
                break;
            case "MusicRoom":
                FragmentNavigator.openBoardDetailFragment(getParentFragment().getActivity(), currentDto.getObjectId(), currentDto.getCommentId());
                break;
            case "MusicRoomAlbum":
                args.putInt("key.type", 9);
                onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
                break;
            case "BgmTrack":
                FragmentNavigator.openBgmDetailFragment(getParentFragment().getActivity(), currentDto.getObjectId().longValue(), currentDto.getCommentId().longValue());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.comment_root)
    public void onClickComment(View view) {
        // One-shot: the swallowed tap also clears the flag, so the tap after it navigates
        // normally.
        if (suppressClick) {
            suppressClick = false;
            return;
        }

        onClick(view);
    }

    @Override
    public void bindView(MyCommentDto dto) {
        // 탭모션 background 설정
        commentRoot.setBackground(ResourceUtils.getDrawable(R.drawable.selector_comment_item));
        String imageUrl = TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C200x200");
        // The noprofile drawable is the placeholder passed to the image loader.
        ImageLoader2.requestUrlWithImageView(imageUrl, memberImage, R.drawable.common_noprofile);

        // 텍스트 base paint
        commentDate.setText(DateUtils.getLatestActivityTimeAt(dto.getRegAt()));
        commentDesc.setText(dto.getName());
        // Resets text, visibility and content description first, so a recycled row keeps nothing
        // from its last item; an unknown content type keeps this empty state.
        commentText.setText("");
        commentText.setVisibility(View.VISIBLE);
        commentView.setContentDescription(commentText.getText().toString());

        if (TextUtils.equals("text/plain", dto.getContentType())) {
            commentText.setText(dto.getContent());
            commentView.setContentDescription(commentText.getText().toString());
        } else if (TextUtils.equals("text/kakao-emoticon", dto.getContentType())) {
            commentText.setText("(이모티콘)");
            commentView.setContentDescription("이모티콘");
        } else {
            // The component list used here is filled by MyCommentListFragment.loadData for this
            // same content type.
            if (TextUtils.equals("text/hanover-comment-json", dto.getContentType())) {
                List<ComponentDto> componentDtoList = dto.getComponentDtoList();
                String content = "";
                ArrayList<ParsedComponentDto> parsedComponentDtoList = new ArrayList<>();

                // Text adds its body and a space. A mention adds its nickname and a space and
                // records that range. Both emoticon types add a label, and other types add
                // nothing. Example: text "hi" and then mention "12:Ann" give "hi Ann ", with the
                // span running from 3 to 7.
                for (ComponentDto componentDto : componentDtoList) {
                    if (TextUtils.equals(componentDto.getType(), "text")) {
                        content = StringUtils.builderOf(content).append(componentDto.getBody()).append(" ").toString();
                    } else if (TextUtils.equals(componentDto.getType(), "mention")) {
                        ParsedComponentDto parsedComponentDto = new ParsedComponentDto();

                        // body 형식: "<memberId>:<nickname>"
                        String body = componentDto.getBody();
                        long memberId = 0;
                        try {
                            // The part before the first colon, with dots removed, is parsed as the
                            // id; "1.234:Bo" gives 1234. If parsing fails, memberId stays 0 and
                            // the mention is shown as plain text.
                            memberId = Long.valueOf(body.split(":")[0].replace(".", ""));
                        } catch (Exception e) {
                            Logger2.error(e);
                        }

                        // Takes everything after the first colon; with no colon, indexOf is -1 and
                        // the whole body becomes the nickname.
                        String nickname = body.substring(body.indexOf(":") + 1, body.length()) + " ";

                        parsedComponentDto.setContent(nickname);
                        parsedComponentDto.setMemberId(memberId);
                        // The indexes are taken before appending, so the range covers the nickname
                        // and its trailing space.
                        parsedComponentDto.setStartIndex(content.length());
                        parsedComponentDto.setEndIndex(content.length() + nickname.length());
                        parsedComponentDtoList.add(parsedComponentDto);

                        content = content.concat(nickname);
                    } else if (TextUtils.equals(componentDto.getType(), "kakao-emoticon") || TextUtils.equals(componentDto.getType(), "kakao-emoticon2")) {
                        content = StringUtils.concat(content, "(이모티콘) ");
                        commentView.setContentDescription("이모티콘");
                    }
                }

                SpannableString spannableString = new SpannableString(content);
                for (ParsedComponentDto parsedComponentDto : parsedComponentDtoList) {
                    // Only a positive id gets a span, which leaves ids that failed to parse
                    // unlinked.
                    if (parsedComponentDto.getMemberId() > 0) {
                        spannableString.setSpan(new MemberProfileClickListener(this, parsedComponentDto), parsedComponentDto.getStartIndex(),
                                parsedComponentDto.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                commentText.setOnTouchListener(new CommentRootTouchListener(this));
                commentText.setOnClickListener(new CommentClickListener2(this));

                // An empty component list yields an empty string, and the text view is then
                // hidden.
                if (!TextUtils.isEmpty(spannableString)) {
                    commentText.setText(spannableString);
                    commentView.setContentDescription(commentText.getText().toString());
                    commentText.setVisibility(View.VISIBLE);
                } else {
                    commentText.setVisibility(View.GONE);
                }

                // Without a link movement method, the clickable spans set above would not get
                // taps.
                commentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        dto.getCommentType();

        // Stored last, after the views reflect this item.
        currentDto = dto;
    }
}
