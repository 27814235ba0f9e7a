/*
 * Abstract base for a comment list screen where the user reads paged comments and writes new ones
 * with mentions and an optional emoticon. Views are inflated through an emoticon popup manager and
 * bound by ButterKnife, and then onViewCreated reads the fragment arguments and wires the adapter,
 * the text watchers and the preview listener. Typed text is capped at 120 characters. Mentions sit
 * in the text as <![id]]> tokens drawn by image spans. On send, the text and any selected emoticon
 * become a CommentAddDto that is handed to the subclass. Each loaded page goes through
 * appendComments, which works out whether more items exist before and after, trims boundary items,
 * tracks the id range and inserts the items into the adapter.
 */
package com.kakao.music.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.emoticon.ui.widget.EmoticonPreview;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.ConfirmDialogFragment;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.event.CommentEvent;
import app.event.MemberEvent;
import app.image.GsonHolder;
import app.mention.MentionDrawable;
import app.navigation.Analytics;
import text2.StringUtils;
import ui.emoticon.EmoticonClickListener;
import ui.emoticon.EmoticonTabListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the loading and sending side: submitComment receives each built CommentAddDto,
 * and onLoadMore and loadPrevious load further pages. appendComments itself calls loadPrevious
 * when older items exist and prevCursor is still 0.
 */
public abstract class CommentAbstractFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "CommentAbstractFragment";
    public final AtomicBoolean requesting = new AtomicBoolean(false);
    public static final String KEY_OBJECT_ID = "key.objectId";
    public static final String KEY_TYPE = "key.type";
    public static final String KEY_DATA = "key.data";
    public static final String KEY_FROM_TAB = "key.fromTab";
    public static final String KEY_PUSH_FEEDBACK = "key.push.feedback";
    /**
     * Argument holding the comment id the list opens around. onViewCreated also uses it as the
     * highlighted id and sets hasAroundId when it is non-zero.
     */
    public static final String KEY_AROUND_ID = "key.aroundId";

    public static final String KEY_PAGE_NAME = "key.page.name";
    public static final String KEY_ADAPTER_POSITION = "key.adapterPosition";

    @BindView(R.id.actionbar_layout)
    public ActionBarCustomLayout actionBarCustomLayout;


    public View headerView;

    @BindView(R.id.comment_write)
    View commentWrite;

    @BindView(R.id.comment_emoticon)
    ImageView commentEmoticon;

    @BindView(R.id.comment_text)
    EditText commentText;

    @BindView(R.id.comment_send)
    TextView commentSend;

    @BindView(R.id.emoticon_layout)
    FrameLayout emoticonLayout;

    @BindView(R.id.emoticon_preview)
    EmoticonPreview emoticonPreview;

    @BindView(R.id.action_bar_divider)
    View actionBarDivider;

    public long aroundId;
    public boolean fromCommentButton;
    public boolean usePlay;
    public boolean fromTab;
    public boolean hasAroundId;
    public boolean fromScheme;
    /**
     * computeMoreState flags comments with this id for highlighting; a value of 0 skips the check.
     */
    public long highlightCommentId;
    public long objectId;
    public int type;
    public MentionWatcher mentionWatcher;
    public boolean loading;
    public long startId;
    public long endId;
    /**
     * Set true when appendComments learns that no older page exists, or when it receives an empty
     * page.
     */
    public boolean noMorePrev;
    /**
     * A value of 0 means no previous page has been requested yet. appendComments only triggers
     * loadPrevious in that state, and both onActivityCreated and onRefresh reset it.
     */
    public long prevCursor;


    public com.kakao.emoticon.ui.EmoticonPopupManager emoticonView;

    /**
     * Emoticon picked in the panel. It only takes part in a send while its preview is visible, and
     * it is cleared after each send.
     */
    public EmoticonViewParam selectedEmoticon;
    /**
     * Mirrors the preview's visibility through its listener, so the send label turns strong even
     * when no text has been typed.
     */
    public boolean previewShowing = false;
    /**
     * Smallest and largest comment ids seen so far; 0 in minCommentId means none has been seen
     * yet.
     */
    public long minCommentId;
    public long maxCommentId;
    public boolean noMoreNext = false;
    public AbstractDto data;

    public ItemAdapter adapter;
    public int adapterPosition;
    public String extraText;
    public String pageName2;

    public abstract void submitComment(CommentAddDto commentAddDto);

    public final TextWatcher commentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Once the length passes 120, the character at index 120 is removed, whatever position
            // was typed at. The replace fires this watcher again, so a paste that overshoots is
            // trimmed one character per pass until 120 remain.
            if (commentText.getText().toString().length() > 120) {
                editable.replace(120, 121, "");//글자 입력 막기
                // Dropping any pending message and posting a new one 300 ms later means a burst of
                // over-limit input shows the toast only once.
                messageHandler.removeMessages(100);
                Message message = messageHandler.obtainMessage();
                message.what = 100;
                messageHandler.sendMessageDelayed(message, 300);
            }
            updateSendColor(CommentAbstractFragment.this);

        }
    };

    /**
     * The send label uses the strong color when an emoticon preview is showing or when the text
     * holds something besides spaces and line breaks. For example, "  \n " gives the dimmed color.
     */
    public static void updateSendColor(CommentAbstractFragment commentAbstractFragment) {
        String stringBody = commentAbstractFragment.commentText.getText().toString();
        if (commentAbstractFragment.previewShowing || !TextUtils.isEmpty(stringBody.trim().replace("\n", ""))) {
            commentAbstractFragment.commentSend.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        } else {
            commentAbstractFragment.commentSend.setTextColor(ResourceUtils.getColor(R.color.music_font_strong_dim));
        }
    }

    /**
     * Keeps mention tokens whole: an edit that touches any part of a <![id]]> token removes the
     * entire token and its id. The constructor registers the watcher on the given EditText, so it
     * runs before any listener added later.
     */
    public class MentionWatcher implements TextWatcher {
        /**
         * Spans hit by the current edit; they are collected before the change and consumed after
         * it.
         */
        public final ArrayList<ImageSpan> pendingSpans = new ArrayList<ImageSpan>();
        /**
         * Ids of the mentions currently in the text, stored as strings to match the ImageSpan
         * source.
         */
        public final HashSet memberIds = new HashSet<String>();
        public final EditText editText;

        public MentionWatcher(EditText editText) {
            this.editText = editText;
            editText.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Only deletions and replacements (count > 0) can hit an existing token; pure
            // insertions are not checked.
            if (count > 0) {
                final int end = start + count;
                Spanned spanned = editText.getEditableText();
                ImageSpan[] spans = spanned.getSpans(start, end, ImageSpan.class);

                for (ImageSpan span : spans) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);

                    // A span counts when it overlaps the replaced range at all. For example, a
                    // span over 3..11 is caught when 10..11 is deleted.
                    if (spanStart < end && spanEnd > start) {
                        pendingSpans.add(span);
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int after, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            final Editable text = editText.getEditableText();
            // Taken out first: the delete below calls this watcher again.
            final ArrayList<ImageSpan> pending = new ArrayList<ImageSpan>(pendingSpans);
            pendingSpans.clear();

            for (ImageSpan span : pending) {
                // Positions are read before removeSpan, because a detached span no longer reports
                // them.
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);

                // The span source is the member id string set in insert, so the id leaves the set
                // together with its token.
                memberIds.remove(span.getSource());

                // Deleting the rest of the token's text leaves no partial token behind; an empty
                // range needs no delete.
                if (spanStart != spanEnd) {
                    text.delete(spanStart, spanEnd);
                }
            }
        }

        public boolean hasMemberId(long memberId) {
            return memberIds.contains(String.valueOf(memberId));
        }

        /**
         * Replaces the current selection with a <![id]]> token drawn as the nickname and records
         * the id. It returns without inserting when the id belongs to the current member.
         */
        public void insert(String nickname, long memberId) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.getMemberId().equals(memberId)) {
                return;
            }
            TextView mEditText = this.editText;
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            Editable editable = mEditText.getEditableText();

            String mention = "<![" + memberId + "]]>";
            // Shows the limit toast instead of inserting when the token would end at or past 120.
            // For example, id 12345 gives an 11-character token, so with the cursor at 109 the sum
            // is 120 and nothing is inserted.
            if (mention.length() + end >= 120) {
                Message message = messageHandler.obtainMessage();
                message.what = 100;
                messageHandler.sendMessageDelayed(message, 300);
                return;
            }
            MentionDrawable span = new MentionDrawable(nickname);
            // The drawable needs bounds before the ImageSpan can draw it; it gets its intrinsic
            // size.
            span.setBounds(0, 0, span.getIntrinsicWidth(), span.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(span, String.valueOf(memberId), ImageSpan.ALIGN_BOTTOM);
            editable.replace(start, end, mention);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token outside the
            // span.
            editable.setSpan(imageSpan, start, start + mention.length(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The space goes at the end of the whole text, not necessarily right after the token.
            editable.append(" ");
            memberIds.add(String.valueOf(memberId));
        }
    }


    /**
     * commentWrite stays null until ButterKnife binds the view, hence the check.
     */
    public final void hideCommentWrite() {
        if (commentWrite != null) commentWrite.setVisibility(View.GONE);
    }


    /**
     * Adds one page to the adapter and updates the paging state. It returns the computed
     * CommentMoreCheck, or null for an empty page. selectedId is the around id and comentLimit the
     * page size; when up is true, items are appended at the end.
     */
    public final CommentMoreCheck appendComments(List<CommonComment> comments, long selectedId, int comentLimit, boolean showFooter, boolean up, int percentage) {
        if (comments.size() > 0) {
            CommentMoreCheck commentMoreCheck = computeMoreState(comments, selectedId, comentLimit, showFooter, up);
            // The fourth argument passed is up, so trimming only happens when up is false.
            comments = trimComments(comments, selectedId, comentLimit, up, commentMoreCheck);

            updateIdRange(comments);

            // Reversing and then inserting every item at one fixed index restores the received
            // order at that index, while appending the reversed items keeps them reversed. For
            // example, [a,b,c] ends up as c,b,a when appended, but as a,b,c at index percentage.
            Collections.reverse(comments);
            if (up) {
                for (CommonComment dto : comments) {
                    adapter.add(dto);
                }
            } else {
                if (selectedId != 0) {
                    for (CommonComment dto : comments) {
                        adapter.add(percentage, dto);
                    }
                } else {//일반적인 댓글리스트
                    if (showFooter) {
                        for (CommonComment dto : comments) {
                            adapter.add(dto);
                        }
                    } else {
                        for (CommonComment dto : comments) {
                            adapter.add(percentage, dto);
                        }
                    }
                }
            }

            // A null morePrev means the state was not computed (pages loaded with up set), so
            // noMorePrev stays as it was.
            if (null != commentMoreCheck.isMorePrev()) {
                if (commentMoreCheck.isMorePrev()) {
                    // Only the first detection of older items starts loadPrevious. Once prevCursor
                    // is non-zero, later pages just clear noMorePrev.
                    if (prevCursor == 0) {
                        loadPrevious();
                    }
                    noMorePrev = false;
                } else {
                    noMorePrev = true;
                }
            }

            // moreNext drives the container's load-more state through setHasMore2; a null value
            // leaves it alone.
            if (null != commentMoreCheck.isMoreNext()) {
                setHasMore2(commentMoreCheck.isMoreNext());
            }
            return commentMoreCheck;
        } else {
            // An empty page also means nothing older exists.
            noMorePrev = true;
            return null;
        }
    }

    /**
     * Acts only on error code 462 and returns true for it; other errors return false so the caller
     * can handle them. The error message is parsed as JSON into the rejected CommentAddDto.
     */
    public final boolean handleProhibitedWord(final ErrorMessage error, final DialogInterface.OnClickListener listener) {
        if (error.getCode() != 462) {
            return false;
        }
        ProgressDialogFragment.getInstance().hide();

        ConfirmDialogFragment.showDialog(getFragmentManager(), R.layout.fragment_confirm_dialog_replace_text)
                .setCallBack(new ConfirmDialogFragment.ConfirmCallback() {
                    @Override
                    public void onClickPositive() {
                        // On confirm, the parsed dto is flagged as having prohibited words
                        // replaced and is sent again through submitComment.
                        CommentAddDto data = GsonHolder.getGson().fromJson(error.getMessage(), CommentAddDto.class);
                        data.setProhibitedWordReplaced(true);
                        submitComment(data);
                    }

                    @Override
                    public void onClickNegative() {
                        // On cancel, the caller's listener runs with a null dialog and 0 as the
                        // button.
                        listener.onClick(null, 0);
                    }
                });
        return true;
    }


    /**
     * <![member_id]]> 멘션 토큰이 섞인 글을 ComponentDto 목록으로 나눈다.
     *
     * @return JsonString
     */
    public final String buildComponentJson(String content, ComponentDto emoticonComponentDto) {
        // Splits the text into ComponentDto items after an optional leading emoticon. Text between
        // tokens becomes text items, and each <![id]]> becomes a mention when mentionWatcher holds
        // the id. For example, "hi <![12]]> there" with 12 registered gives text "hi ", mention
        // "12", text " there".
        List<ComponentDto> commentContentList = new ArrayList<>();
        if (null != emoticonComponentDto)
            commentContentList.add(emoticonComponentDto);
        int contentLength = content.length();
        int attachTokenStartIndex = 0; // 0 or Last Token End Index
        int endTokenStartIndex = 0;

        // Caps the loop at 1000 passes, whatever the input.
        int safeGuardCount = 0;
        int maxRetryCount = 1000;
        while (contentLength > endTokenStartIndex) {
            if (safeGuardCount++ >= maxRetryCount) {
                break;
            } // 1000 까지만 처리를 한다.

            // In the example, the first pass finds the opening marker at 3 and the closing marker
            // at 8.
            int tokenStartIndex = content.indexOf("<![", attachTokenStartIndex);  //<![의 시작글자
            endTokenStartIndex = content.indexOf("]]>", tokenStartIndex);//]]> 의 시작글자
            // An opening marker with no closing marker turns everything from attachTokenStartIndex
            // onward into one text item and ends parsing.
            if (tokenStartIndex >= 0 && endTokenStartIndex < 0) {//닫는 표시가 없으면 남은 글자는 일반 텍스트로
                ComponentDto restDto = new ComponentDto();
                restDto.setBody(content.substring(attachTokenStartIndex));
                restDto.setType("text");
                commentContentList.add(restDto);
                break;
            }
            ComponentDto componentDto = new ComponentDto();

            String text;
            int textEndIndex;
            // Takes the text before the next token. When no token is left, tokenStartIndex is -1,
            // so the else branch takes the rest of the string, for example " there" from 11 to 17.
            if (attachTokenStartIndex == 0 || attachTokenStartIndex < tokenStartIndex) {
                text = content.substring(attachTokenStartIndex, tokenStartIndex);
                textEndIndex = tokenStartIndex;
            } else {
                text = content.substring(attachTokenStartIndex, contentLength);
                textEndIndex = contentLength;
            }
            if (!TextUtils.equals("", text) && !text.contains("<![")) {//텍스트중에 아이디 처리가 있기 때문에  <![ ]]>이 있다면 내부 텍스트 판단을 안해주도록~
                if (!text.contains("]]>")) {
                    componentDto.setBody(text);
                    componentDto.setType("text");
                    commentContentList.add(componentDto);
                }

                // Reaching the end of the content through the rest-of-string branch ends the loop.
                if (textEndIndex >= contentLength) {//마지막 텍스트까지 처리했으면 종료
                    break;
                }
            }
            ComponentDto tempComment = new ComponentDto();
            // The id between <![ and ]]>; dots are stripped from it before parsing.
            String text2 = content.substring(tokenStartIndex + 3, endTokenStartIndex);//현재 비교하고 있는 토큰의 시작과 종료지점
            if (!TextUtils.equals("", text2)) {//멘션 텍스트가 비어있는 경우(<![]]>)는 건너뛴다.
                text2 = text2.replace(".", "");
                boolean registered;
                try {
                    // An id that is not a number, or is not in memberIds, becomes a text item
                    // holding a single space.
                    registered = mentionWatcher.hasMemberId(Long.valueOf(text2));
                } catch (NumberFormatException e) {
                    registered = false;
                }
                String value = registered ? text2 : " ";//등록된 멘션이면 아이디 값으로 없으면 그냥 " "으로
                tempComment.setBody(value);

                if (registered) {
                    tempComment.setType("mention");
                } else {
                    tempComment.setType("text");
                }
                commentContentList.add(tempComment);
                // Skipping the 3-character closing marker moves both indices past the token; in
                // the example, from 8 to 11.
                endTokenStartIndex += 3;
                attachTokenStartIndex = endTokenStartIndex;
            } else {
                // For an empty <![]]> no item is added, and scanning resumes at its closing
                // marker.
                attachTokenStartIndex = endTokenStartIndex;
                endTokenStartIndex = textEndIndex;
            }
        }
        return new Gson().toJson(commentContentList);

    }

    /**
     * Result of computeMoreState. morePrev and moreNext stay null when not determined, which
     * appendComments treats as leaving the state unchanged. The counts are only filled in when
     * loading around a comment id.
     */
    public class CommentMoreCheck {
        public Boolean morePrev;
        public Boolean moreNext;
        public int prevCount;
        public int nextCount;

        public CommentMoreCheck() {
            morePrev = null;
            moreNext = null;
            prevCount = 0;
            nextCount = 0;
        }

        public int getNextCount() {
            return nextCount;
        }

        public int getPrevCount() {
            return prevCount;
        }

        public Boolean isMoreNext() {
            return moreNext;
        }

        public Boolean isMorePrev() {
            return morePrev;
        }

        public void setMoreNext(Boolean moreNext) {
            this.moreNext = moreNext;
        }

        public void setMorePrev(Boolean morePrev) {
            this.morePrev = morePrev;
        }

        public void setNextCount(int nextCount) {
            this.nextCount = nextCount;
        }

        public void setPrevCount(int prevCount) {
            this.prevCount = prevCount;
        }

        @Override
        public String toString() {
            return "CommentMoreCheck{" +
                    "morePrev=" + morePrev +
                    ", moreNext=" + moreNext +
                    '}';
        }
    }

    /**
     * Drops the extra boundary items a page was fetched with, which only signal that more exist.
     * With aroundId 0 and more than limit items, the first item is dropped; around an id, one item
     * is dropped at each end that has more. For example, 43 items with both flags true become
     * indexes 1..41. Unboxing requires both flags to be set, which computeMoreState does whenever
     * aroundId is non-zero and up is false.
     */
    public static List<CommonComment> trimComments(List<CommonComment> comments, long aroundId, int limit, boolean showFooter, CommentMoreCheck moreCheck) {
        if (!showFooter && !comments.isEmpty()) {
            if (0 == aroundId) {
                //처음 리스팅할 때만
                if (comments.size() > limit) {
                    // subList returns a view backed by the input list, so the later reverse in
                    // appendComments also reorders the caller's list.
                    comments = comments.subList(1, comments.size());
                }
            } else {
                int startIndex = 0;
                int endIndex = comments.size();

                if (moreCheck.isMoreNext()) {
                    endIndex--;
                }
                if (moreCheck.isMorePrev()) {
                    startIndex++;
                }
                comments = comments.subList(startIndex, endIndex);
            }
        }
        return comments;
    }

    /**
     * Widens minCommentId and maxCommentId to cover the list. Since minCommentId 0 counts as
     * unset, ids 30, 12 and 45 from a fresh state give 12 and 45.
     */
    public final void updateIdRange(List<CommonComment> list) {
        // 목록의 최소/최대 댓글 id를 갱신한다
        for (CommonComment commonComment : list) {
            if (commonComment.getCommentId() < minCommentId || minCommentId == 0)
                minCommentId = commonComment.getCommentId();
            if (commonComment.getCommentId() > maxCommentId)
                maxCommentId = commonComment.getCommentId();
        }
    }

    /**
     * Flags highlighted comments, then decides whether more items exist before and after the page.
     * A page fetched with up set gets both flags left null.
     */
    public final CommentMoreCheck computeMoreState(final List<CommonComment> comments, final long aroundId, final int limit, boolean showFooter, boolean up) {
        final CommentMoreCheck commentMoreCheck = new CommentMoreCheck();
        if (!comments.isEmpty()) {
            if (highlightCommentId != 0) {
                for (CommonComment comment : comments) {
                    if (comment.getCommentId().equals(highlightCommentId))
                        comment.setUseCommentHighlight(true);
                }
            }
            if (!up) {
                // On a first load, showFooter picks the direction: more than limit items means
                // more after when it is true, and more before when it is false.
                if (aroundId == 0) {
                    //처음 로딩을 한 것을 이면서 down 방향으로 로딩을 한 경우
                    if (showFooter) {
                        commentMoreCheck.setMoreNext(comments.size() > limit ? true : false);
                        return commentMoreCheck;
                    } else {
                        commentMoreCheck.setMorePrev(comments.size() > limit ? true : false);
                        return commentMoreCheck;
                    }
                }
                int prevCount = 0;
                int nextCount = 0;
                boolean passed = false;
                // Counts the items on each side of the around comment, excluding the comment
                // itself. If the id is absent, every item counts as before.
                for (CommonComment comment : comments) {
                    if (!passed && aroundId == comment.getCommentId()) {
                        passed = true;
                        continue;
                    }
                    if (passed) {
                        nextCount++;
                    } else {
                        prevCount++;
                    }
                }

                // For example, limit 20 with 21 items before and 5 after gives prevCount 20 with
                // morePrev true, and nextCount 5 with moreNext false.
                commentMoreCheck.setPrevCount(prevCount > limit ? prevCount - 1 : prevCount);//limit보다 크면 -1을 해준다.
                commentMoreCheck.setNextCount(nextCount > limit ? nextCount - 1 : nextCount);//limit보다 크면 -1을 해준다.

                commentMoreCheck.setMorePrev(prevCount > limit ? true : false);
                commentMoreCheck.setMoreNext(nextCount > limit ? true : false);
            }
        }
        return commentMoreCheck;
    }

    /**
     * Copies a comment's readable text to the clipboard. Status "7" returns silently, and plain
     * text is copied as is. Emoticon comments only show a toast. Component JSON comments copy
     * their text parts, each followed by a space, and leave mentions out.
     */
    public void commentCopy(CommentEvent event) {
        String commentMessage = "";

        if (TextUtils.equals(event.data.getStatus(), "7")) {
            return;
        }

        if (TextUtils.equals("text/plain", event.data.getContentType())) {
            commentMessage = event.data.getContent();
        } else if (TextUtils.equals("text/kakao-emoticon", event.data.getContentType())) {
            ToastUtils.showInBottom(getActivity(), "이모티콘은 댓글 복사가 불가능 합니다.");
        } else if (TextUtils.equals("text/hanover-comment-json", event.data.getContentType())) {
            for (ComponentDto componentDto : event.data.getComponentDtoList()) {
                if (TextUtils.equals(componentDto.getType(), "text")) {
                    commentMessage = StringUtils.newBuilder(commentMessage).append(componentDto.getBody()).append(" ").toString();
                } else if (TextUtils.equals(componentDto.getType(), "mention")) {
                    //멘션은 복사하지 않음
                }
            }
        }

        // Anything without text, including emoticon-only comments, ends with a toast and leaves
        // the clipboard unchanged.
        if (TextUtils.isEmpty(commentMessage)) {
            ToastUtils.showInBottom(getActivity(), "복사할 내용이 없습니다.");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("comment_text", commentMessage));
        ToastUtils.showInBottom(getActivity(), "댓글이 클립보드에 복사 되었습니다.");

    }


    /**
     * Inserts a mention only once per member. insert itself also refuses the current member and
     * tokens that would pass the limit.
     */
    public void commentMention(MemberEvent event) {
        if (!mentionWatcher.hasMemberId(event.memberId)) {
            mentionWatcher.insert(event.nickName, event.memberId);
        }
    }


    @Override
    public abstract void onLoadMore();

    public abstract void loadPrevious();

    public boolean isShowing() {
        return emoticonView != null && emoticonView.isShowing();
    }

    /**
     * The layout is inflated in onCreateView through the emoticon manager, not from this id.
     */
    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public View getRequestFocusView() {
        if (actionBarCustomLayout == null) return null;
        return actionBarCustomLayout.getBackBtn();
    }

    /**
     * prevCursor is reset before the first load so that appendComments can trigger loadPrevious
     * again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prevCursor = 0;
        loadData(false);
    }

    /**
     * Back first closes an open emoticon panel and is consumed.
     */
    @Override
    public boolean onBackFragment() {
        if (isShowing()) {
            hide();
            return true;
        }
        return super.onBackFragment();
    }

    /**
     * Tapping the comment area closes the emoticon panel but keeps the selected emoticon, since
     * hide() passes false.
     */
    @OnClick(R.id.comment)
    public void onClickComment() {
        hide();
    }

    @OnClick(R.id.comment_emoticon)
    public void onClickCommentEmoticon() {
        if (emoticonView != null) {
            emoticonView.showOrHide();
        }
    }

    /**
     * Builds the CommentAddDto and sends it through submitComment. With an emoticon, the content
     * type is component JSON with the emoticon first. Without one, the text goes out as plain text
     * unless it holds a mention token.
     */
    @OnClick(R.id.comment_send)
    public void onClickCommentSend() {
        String stringBody = commentText.getText().toString();
        CommentAddDto commentAddDto = new CommentAddDto();

        // A selection whose preview was closed is dropped.
        if (emoticonPreview.getVisibility() != View.VISIBLE) selectedEmoticon = null;
        if (selectedEmoticon != null) {
            String sParam = selectedEmoticon.toJsonString();
            commentAddDto.setContentType("text/hanover-comment-json");


            List<ComponentDto> commentContentList = new ArrayList<>();
            ComponentDto emoticonDto = new ComponentDto();
            emoticonDto.setType("kakao-emoticon2");
            emoticonDto.setBody(sParam);
            // Only spaces are removed here. Text made only of line breaks passes this check, fails
            // the next one, and yields an emoticon-only list.
            if (!TextUtils.isEmpty(stringBody.replace(" ", ""))) {//일반 글자 붙어있으면 글자로 판단해줌
                if (!stringBody.contains("<![")) {
                    commentContentList.add(emoticonDto);
                    if (!TextUtils.isEmpty(stringBody.trim().replace("\n", ""))) {//일반글자 세팅해줌
                        ComponentDto textDto = new ComponentDto();
                        textDto.setType("text");
                        textDto.setBody(stringBody);
                        commentContentList.add(textDto);
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(commentContentList);
                    commentAddDto.setContent(json);
                } else {
                    // Mention tokens need the parser, which places the emoticon first on its own.
                    String json = buildComponentJson(stringBody, emoticonDto);
                    commentAddDto.setContent(json);
                }
            } else {
                commentContentList.add(emoticonDto);
                Gson gson = new Gson();
                String json = gson.toJson(commentContentList);
                commentAddDto.setContent(json);

            }
            HashMap<String, String> properties = new HashMap<>();
            // The item property joins the emoticon id and resource id with an underscore.
            properties.put("item", selectedEmoticon.getEmoticonId() + "_" + selectedEmoticon.getResourceId()); // 이모티콘id , 버전
            properties.put("item_id", selectedEmoticon.getEmoticonId()); //이모티콘 id
            properties.put("resource_id", String.valueOf(selectedEmoticon.getResourceId())); //이모티콘 버전


            Analytics.getTracker().trackEvent("이모티콘_전송")
                    .page(getCurrentPageName())
                    .customProps(properties)
                    .track();

            KakaoEmoticon.pushLog(selectedEmoticon);
        } else {
            String stringBuffer = commentText.getText().toString();
            // Without an emoticon, blank text only shows a toast and nothing is sent.
            if (TextUtils.isEmpty(stringBuffer.trim().replace("\n", ""))) {
                ToastUtils.showInBottom(getActivity(), "내용을 입력해 주세요.");
                return;
            }

            if (stringBuffer.contains("<![")) {
                String json = buildComponentJson(stringBuffer, null);
                commentAddDto.setContent(json);
                commentAddDto.setContentType("text/hanover-comment-json");
            } else {
                commentAddDto.setContent(stringBuffer);
                commentAddDto.setContentType("text/plain");
            }
        }
        // The selection is cleared before submitting so the next send starts without it; the typed
        // text is not cleared here.
        selectedEmoticon = null;
        addEvent("댓글", "유입", getReferrerPageName());
        submitComment(commentAddDto);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (emoticonView != null) {
            emoticonView.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emoticonView = new com.kakao.emoticon.ui.EmoticonPopupManager(this, emoticonClickListener);
        emoticonView.setOnEmoticonListener(emoticonTabListener);
        View view = emoticonView.inflate(inflater, R.layout.fragment_comment_recycler, container, false);
        ButterKnife.bind(this, view);
        // A clickable root consumes touches that would otherwise reach views underneath.
        view.setClickable(true);
        setRootView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        if (emoticonView != null) {
            emoticonView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard when leaving, skipped if the fragment is already detached from its
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            CommonUtils.hideKeyboard(getActivity(), commentText);
        }
        if (emoticonView != null) {
            emoticonView.onPause();
        }
    }

    /**
     * Resets paging so the next page counts as a first load: the cursor and id range go back to 0
     * and the container reports no more pages.
     */
    @Override
    public void onRefresh() {
        hasAroundId = false;
        noMoreNext = false;
        prevCursor = 0;
        maxCommentId = 0;
        minCommentId = 0;
        setHasMore2(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (emoticonView != null) {
            emoticonView.onResume();
        }
    }

    /**
     * Reads the arguments, then wires the action bar, adapter, text input and preview listener.
     * This relies on the ButterKnife binding made in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            objectId = getArguments().getLong(KEY_OBJECT_ID);
            type = getArguments().getInt(KEY_TYPE);
            fromTab = getArguments().getBoolean(KEY_FROM_TAB);
            data = (AbstractDto) getArguments().getSerializable(KEY_DATA);
            fromCommentButton = getArguments().getBoolean("key.from.comment.btn", false);
            fromScheme = getArguments().getBoolean("key.from.scheme", false);
            usePlay = getArguments().getBoolean("key.use.play", false);
            adapterPosition = getArguments().getInt(KEY_ADAPTER_POSITION, -1);
            pageName2 = getArguments().getString(KEY_PAGE_NAME, "");

            // A missing around id reads as 0, which leaves nothing highlighted and hasAroundId
            // false.
            aroundId = getArguments().getLong(KEY_AROUND_ID, 0);
            highlightCommentId = aroundId;
            hasAroundId = aroundId != 0;
        }

        // Inside a tab, the action bar is hidden.
        if (fromTab) {
            actionBarCustomLayout.setVisibility(View.GONE);
        }
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                if (isShowing())
                    hide();
                CommonUtils.hideKeyboard(getActivity(), commentText);
                getActivity().onBackPressed();
            }
        });

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        headerView = View.inflate(getActivity(), R.layout.view_musicroom_album_comment_header, null);


        // The mention watcher is attached before the length watcher, so it runs first on each
        // edit.
        mentionWatcher = new MentionWatcher(commentText);


        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen editor in
        // landscape.
        commentText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        commentText.addTextChangedListener(commentTextWatcher);
        commentText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Releasing back on the input clears focus. If the emoticon panel is open, it is
                // closed along with its selection and the key is consumed; otherwise the key
                // passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    commentText.clearFocus();
                    if (isShowing()) {
                        hide(true);
                        return true;
                    }
                }
                return false;
            }
        });

        // Keeps the action bar drawn above the list.
        actionBarCustomLayout.bringToFront();


        getRecyclerContainer().setCommentDragRate();

        // Keeps previewShowing and the send color in step with the preview's visibility.
        emoticonPreview.setVisibilityChangeListener(new EmoticonPreview.VisibilityChangeListener() {
            @Override
            public void hidePreview() {
                previewShowing = false;
                updateSendColor(CommentAbstractFragment.this);
            }

            @Override
            public void showPreview() {
                previewShowing = true;
                updateSendColor(CommentAbstractFragment.this);
            }
        });
        // Load-more starts off until a page reports more items.
        setHasMore2(false);
    }


    public void hide() {
        hide(false);
    }

    /**
     * Closes the panel and unselects the emoticon button. Only when skipAnimation is true are the
     * selected emoticon dropped and its preview hidden.
     */
    public void hide(boolean skipAnimation) {//이모티콘 영역을 숨긴다
        emoticonLayout.setVisibility(View.GONE);
        commentEmoticon.setSelected(false);
        if (emoticonView != null) {
            emoticonView.hide();
        }
        if (skipAnimation) {
            selectedEmoticon = null;
            emoticonPreview.hidePreview();
        }
    }

    public final void focusCommentAndShowKeyboard() {
        commentText.requestFocus();
        CommonUtils.showKeyboard(getActivity(), commentText);
    }

    /**
     * Handles message 100 by showing the 120-character toast; both the length watcher and insert
     * post it.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    ToastUtils.showInBottom(getContext(), "댓글은 120자까지 입력할 수 있습니다.");
                    break;

            }

        }
    };


    /**
     * A single click selects an emoticon and shows its preview, which brightens the send label
     * through the preview listener. Double clicks do nothing.
     */
    public final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonDoubleClick(EmoticonViewParam emoticonViewParam) {
        }

        @Override
        public void onEmoticonClick(EmoticonViewParam items) {
            selectedEmoticon = items;
            emoticonPreview.showPreview(items, null);
        }
    };


    /**
     * Keeps the emoticon button's selected state in step with the panel's visibility.
     */
    public final EmoticonTabListener emoticonTabListener = new EmoticonTabListener() {
        @Override
        public void onEmoticonTabHidden() {
            commentEmoticon.setSelected(false);
        }

        @Override
        public void onEmoticonTabShown() {
            commentEmoticon.setSelected(true);
        }
    };


}
