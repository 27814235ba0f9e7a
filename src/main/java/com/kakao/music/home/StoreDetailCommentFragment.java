/*
 * Comment list for one object, whose kind is the integer type (4, 5, 6, 7 or 9). Each type maps to
 * its own list, post and delete URL templates, cursor query key, label and id name. loadComments
 * builds a paged URL from prevCursor, aroundId and noMoreNext. Its callback tags each comment,
 * reverses the page and inserts it into the adapter, then updates the previous-comments row and
 * scrolls. Paging handlers set prevCursor to maxCommentId or minCommentId before loading, while
 * refresh clears the adapter and restarts from cursor 0. submitComment and onCommentDelete send
 * writes whose results change the list, and bus events are handled only between the register in
 * onViewCreated and the unregister in onDestroyView.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.Collections;
import java.util.List;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import com.squareup.otto.Subscribe;
import app.navigation.FragmentTarget;
import app.dialog.ProgressDialogFragment;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.CommentRemoveEvent;
import app.event.DeletePositionEvent;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.MemberEvent;
import app.event.ObjectEvent;
import app.event.ObjectRef;
import app.dto.CommentMoreActionItem;
import app.dto.EmptyItem;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import text2.StringUtils;
import text.StringFormatter;

public class StoreDetailCommentFragment extends CommentAbstractFragment {

    public static final String TAG = "StoreDetailCommentFragment";

    /**
     * Delegates with aroundId 0, so the list opens at the top with no target comment.
     */
    public static CommentAbstractFragment newInstance(long objectId, int type, AbstractDto data) {
        return newInstance(objectId, 0, type, data);
    }

    public static CommentAbstractFragment newInstance(long objectId, long aroundId, int type, AbstractDto data) {
        StoreDetailCommentFragment fragment = new StoreDetailCommentFragment();
        // objectId, aroundId, type and the serializable data travel in the arguments bundle under
        // the key.* names.
        Bundle args = StringFormatter.longBundle(objectId, "key.objectId");
        args.putLong("key.aroundId", aroundId);
        args.putInt("key.type", type);
        args.putSerializable("key.data", data);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Placeholder row created in onViewCreated; loadComments and onCommentDelete insert it when no
     * comments remain.
     */
    public EmptyItem emptyItem;

    /**
     * True while emptyItem is in the adapter; PostCommentCallback reads it to clear the
     * placeholder before loading the new comment.
     */
    public boolean hasEmptyComments;

    /**
     * Records whether the current request started from cursor 0; onSuccess uses it to decide
     * whether to scroll to the bottom.
     */
    public boolean hasNoPrevComments;

    /**
     * True while the previous-comments row sits at adapter position 0; comment inserts and the
     * placeholder then go to position 1.
     */
    public boolean showingPrevButton = false;

    /**
     * Rows requested per page are pageSize + 1, and pageSize is passed with the result to
     * computeMoreState and trimComments.
     */
    public int pageSize = 10;

    @Override
    public final void loadData(boolean refresh) {
        loadComments(refresh, false);
    }

    @Override
    public final void loadPrevious() {
        // The flag is set together with the insert at 0, so later inserts land below this row and
        // the row can later be removed from position 0.
        showingPrevButton = true;
        CommentMoreActionItem moreItem = new CommentMoreActionItem();
        moreItem.setTitle("이전 댓글 보기...");
        moreItem.setRequestType(FragmentTarget.MORE_BGM_COMMENT);
        adapter.add(0, moreItem);
    }

    public final void loadComments(final boolean refresh, final boolean fromMyCommentAdd){
        String url;

        // 10 rows when centring on a target comment, 20 otherwise.
        if(aroundId != 0){
            pageSize = 10;
        } else {
            pageSize = 20;
        }

        // First case, after the user's own post: up to 100 comments GREATER than prevCursor. For
        // example, with type 7 and prevCursor 530, the URL gets "&tcId=530" appended.
        if (fromMyCommentAdd) {  //자기가 글 쓰고 등록까지 했을 때
            url = String.format(getCommentUrl(), objectId, 100, "GREATER");
            if (prevCursor != 0) {
                url = StringUtils.newBuilder(url).append(getKeyParam()).append(prevCursor).toString();
            }
        } else if (prevCursor == 0) {//목록상단(무한로딩으로)에 진입하거나 새로고침을 한 상태에서
            if (aroundId != 0) { //특정 댓글 주변으로
                url = StringUtils.newBuilder(String.format(getCommentUrl(), objectId, pageSize + 1, "AROUND")).
                        append(getKeyParam()).append(aroundId).toString();
            } else {//그냥 상단에서

                url = String.format(getCommentUrl(), objectId, pageSize + 1, "LESS");
                if (prevCursor != 0) {
                    url = StringUtils.newBuilder(url).append(getKeyParam()).append(prevCursor).toString();
                }
            }
        } else {//커서가 있을 때는
            // Third case, paging from the cursor: noMoreNext true (set by onLoadMore) asks for
            // GREATER ids and false (set by onLoadMorePrevBgmComment) asks for LESS ids.
            url = String.format(getCommentUrl(), objectId, pageSize + 1, noMoreNext ? "GREATER" : "LESS");
            if (prevCursor != 0) {
                url = StringUtils.newBuilder(url).append(getKeyParam()).append(prevCursor).toString();
            }
        }

        // Evaluated before the request, because prevCursor may be changed by the time the callback
        // runs.
        hasNoPrevComments = (prevCursor == 0);
        ApiClient.API().getComment(url).enqueue(new ApiCallback<List<CommonComment>>(this) {

            // On failure, backward paging is marked finished and loading is cleared so the paging
            // handlers accept another request.
            @Override public void onError(ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
                noMorePrev = true;
                loading = false;
            }

            @SuppressWarnings("unchecked") @Override public void onSuccess(List<CommonComment> comments) {
                clearErrorView();
                int itemPosition = 0;
                // The placeholder is added only when the first page is empty, below the
                // previous-comments row if that row is showing.
                if(prevCursor == 0 && comments.isEmpty()){
                    itemPosition = showingPrevButton ? 1 : 0;
                    adapter.add(itemPosition, emptyItem);
                    hasEmptyComments = true;
                } else {
                    hasEmptyComments = false;
                }

                for(CommonCommentDto commonCommentDto : comments) {
                    commonCommentDto.setCommentType(type);
                    // Auth is 1 for the user's own comment, 0 when data is a music-room album
                    // whose room id is the user's, and 2 otherwise.
                    if (PreferenceStore.getInstance().getMemberId().equals(commonCommentDto.getMemberId())) {
                        commonCommentDto.setAuth(1);
                    }else if (data instanceof MusicRoomAlbumDetailDto && PreferenceStore.getInstance().getMyMrId().equals(((MusicRoomAlbumDetailDto)data).getMrId())) {
                        commonCommentDto.setAuth(0);
                    }else {
                        commonCommentDto.setAuth(2);
                    }
                    // Comments of this content type hold a JSON array in their content, parsed
                    // into ComponentDto objects.
                    if(TextUtils.equals("text/hanover-comment-json", commonCommentDto.getContentType())){//내용해석용
                        Gson gson = new Gson();
                        commonCommentDto.setComponentDtoList(gson.fromJson(commonCommentDto.getContent(), new CommentComponentListType().getType()));
                    }
                }
                CommentMoreCheck commentMoreCheck = null;
                int dataCount = comments.size();
                if(dataCount > 0){
                    // computeMoreState reads the untrimmed page, and trimComments then cuts it by
                    // the same limits. updateIdRange sees the trimmed list before
                    // Collections.reverse flips its order.
                    commentMoreCheck = computeMoreState(comments, aroundId, pageSize, noMoreNext, fromMyCommentAdd);
                    comments = trimComments(comments, aroundId, pageSize, fromMyCommentAdd, commentMoreCheck);


                    updateIdRange(comments);
                    Collections.reverse(comments);

                    // Own-post and newer-page results are appended; around-target and older-page
                    // results are each inserted at the same index, which reverses them again. For
                    // a reversed page [a, b, c], appending gives a, b, c, while inserting each at
                    // index 0 gives c, b, a.
                    if(fromMyCommentAdd) {
                        for (CommonComment comment : comments) {
                            comment.setTypeText(getTypeText());
                            comment.setTypeId(getTypeId());
                            comment.setObjectId(objectId);
                            adapter.add(comment);
                        }
                    }else if (aroundId != 0) {
                        for (CommonComment comment : comments) {
                            comment.setTypeText(getTypeText());
                            comment.setTypeId(getTypeId());
                            comment.setObjectId(objectId);
                            adapter.add(showingPrevButton ? 1 : 0, comment);
                        }
                    } else {
                        if (noMoreNext) {
                            for (CommonComment comment : comments) {
                                comment.setTypeText(getTypeText());
                                comment.setTypeId(getTypeId());
                                comment.setObjectId(objectId);
                                adapter.add(comment);
                            }
                        } else {
                            for (CommonComment comment : comments) {
                                comment.setTypeText(getTypeText());
                                comment.setTypeId(getTypeId());
                                comment.setObjectId(objectId);
                                /* 새로 로드된 코멘들이 위의 이전더보기 버튼 보다 위에 들어가면 안된다. */
                                adapter.add(showingPrevButton ? 1 : 0, comment);
                            }
                        }
                    }

                    // A null isMorePrev leaves noMorePrev unchanged; the previous-comments row is
                    // added only for a first page (prevCursor 0), so later pages keep the existing
                    // row.
                    if (commentMoreCheck.isMorePrev() != null) {
                        if (commentMoreCheck.isMorePrev()) {
                            if(prevCursor == 0) {
                                loadPrevious();
                            }
                            noMorePrev = false;
                        } else {
                            noMorePrev = true;
                        }
                    }

                    // A null isMoreNext leaves the forward-paging state untouched.
                    if (commentMoreCheck.isMoreNext() != null) {
                        setHasMore2(commentMoreCheck.isMoreNext());
                    }
                } else {
                    // An empty page ends backward paging.
                    noMorePrev = true;
                }

                // Removing position 0 depends on the previous-comments row being first whenever
                // showingPrevButton is true.
                if (noMorePrev && showingPrevButton) {
                    showingPrevButton = false;
                    adapter.remove(0);
                }

                if(!hasEmptyComments) {
                    RecyclerView recyclerView = getRecyclerContainer().getRecyclerView();

                    if (aroundId != 0) {
                        // Scrolls to index getPrevCount(), plus one when the previous-comments row
                        // is shown.
                        recyclerView.smoothScrollToPosition(commentMoreCheck.getPrevCount() + (showingPrevButton ? 1 : 0));
                    } else {
                        if (noMoreNext) {

                        } else {
                            // After a post, a refresh or a first page, jump to the second-to-last
                            // row, then animate to the last. For example, with 22 items it jumps
                            // to 20 and smooth-scrolls to 21.
                            if (fromMyCommentAdd || refresh || hasNoPrevComments) {
                                if (adapter.getItemCount() >= 2) {
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 2);
                                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                }
                            } else {
                                // After an older page was inserted above, the view goes to index
                                // dataCount + 1, past the rows just added.
                                recyclerView.scrollToPosition(dataCount + 1);
                            }
                        }
                    }
                }
                // aroundId is used by only one load; later loads page by cursor.
                aroundId = 0;
                loading = false;
            }
        });
    }

    /**
     * Query key that carries the cursor id. Types 4 and 5 share "&acId=", and other types get an
     * empty key, so the cursor number is appended bare.
     */
    public String getKeyParam(){
        switch(type){
            case 4:
            case 5: return "&acId=";
            case 6: return "&plcId=";
            case 7: return "&tcId=";
            case 9: return "&mracId=";
            default:
                return "";
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Label copied onto every loaded comment; an empty string for types outside the mapped set.
     */
    public String getTypeText(){
        switch(type){
            case 4: return "아티스트";
            case 5: return "앨범";
            case 6: return "플레이리스트";
            case 7: return "트랙";
            case 9: return "뮤직룸앨범";
            default: return "";
        }
    }

    /**
     * Id-field name copied onto every loaded comment alongside the label.
     */
    public String getTypeId(){
        switch(type){
            case 4: return "artistId";
            case 5: return "albumId";
            case 6: return "plId";
            case 7: return "trackId";
            case 9: return "mraId";
            default: return "";
        }
    }

    /**
     * Casts without a check, so a caller must only use it when data is a MusicRoomAlbumProfileDto,
     * or a ClassCastException is thrown.
     */
    public MusicRoomAlbumProfileDto getMusicRoomAlbumProfileDto(){
        return (MusicRoomAlbumProfileDto)data;
    }

    /**
     * Template that submitComment formats with objectId and the prohibited-word flag.
     */
    public String getCommentPostUrl(){
        switch(type){
            case 4: return ApiUrls.API_ARTIST_COMMENT_POST;
            case 5: return ApiUrls.API_ALBUM_COMMENT_POST;
            case 6: return ApiUrls.API_PLAY_LIST_COMMENT_POST;
            case 7: return ApiUrls.API_TRACK_COMMENT_POST;
            case 9: return ApiUrls.API_MUSICROOM_ALBUM_DETAIL_COMMENT_POST;
            default: return "";
        }
    }

    /**
     * Template that onCommentDelete formats with the comment id.
     */
    public String getCommentDeleteUrl(){
        switch(type){
            case 4: return ApiUrls.API_ARTIST_COMMENT_DELETE;
            case 5: return ApiUrls.API_ALBUM_COMMENT_DELETE;
            case 6: return ApiUrls.API_PLAY_LIST_COMMENT_DELETE;
            case 7: return ApiUrls.API_TRACK_COMMENT_DELETE;
            case 9:
                return ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT_DELETE;
            default: return "";
        }
    }

    /**
     * Template that loadComments formats with objectId, row count and direction; type 9 also
     * appends PARAM_ALBUM_COMMENT.
     */
    public String getCommentUrl(){
        switch(type){
            case 4: return ApiUrls.API_ARTIST_COMMENT;
            case 5: return ApiUrls.API_ALBUM_COMMENT;
            case 6: return ApiUrls.API_PLAY_LIST_COMMENT;
            case 7: return ApiUrls.API_TRACK_COMMENT;
            case 9:
                return ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT + ApiUrls.PARAM_ALBUM_COMMENT;
            default: return "";
        }
    }

    @Subscribe
    public void onCommentMention(final MemberEvent event){
        // For type 9, data is cast to MusicRoomAlbumDetailDto, and mentions are refused with a
        // toast when BgmUtils.isClose reports the album status as closed.
        if(type == 9 && BgmUtils.isClose(((MusicRoomAlbumDetailDto)data).getStatus())){
            ToastUtils.showInBottom(getActivity(), "비공개 앨범에는 멘션할 수 없습니다.");
            return;
        }
        // The mention is inserted and the keyboard shown after a 500 ms delay on a new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentMention(event);
                focusCommentAndShowKeyboard();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the progress dialog in case a post was still pending when the view went away.
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Ignored while a load runs; otherwise it pages forward from maxCommentId with noMoreNext
        // true, which selects GREATER.
        if(!loading) {
            prevCursor = maxCommentId;
            noMoreNext = true;
            loading = true;
            loadComments(false, false);
        }
    }

    @Override
    public void onLoadMorePrevBgmComment(int viewType) {
        if(!loading) {
            // Pages backward from minCommentId with noMoreNext false, which selects LESS.
            prevCursor = minCommentId;
            noMoreNext = false;
            loading = true;
            loadComments(false, false);
        }
    }

    @Override
    public void onRefresh() {
        // Resets the cursor and previous-comments row state, so loadComments takes its first-load
        // branch with refresh true.
        super.onRefresh();
        adapter.clear();
        prevCursor = 0;
        showingPrevButton = false;
        loadComments(true, false);
    }

    @Override
    public final void submitComment(CommentAddDto dto) {
        // compareAndSet lets only one post run at a time; PostCommentCallback sets requesting back
        // to false when the response is handled.
        if (requesting.compareAndSet(false, true)) {
            ProgressDialogFragment.getInstance().show(getFragmentManager());

            ApiClient.API().postComment(String.format(getCommentPostUrl(),objectId, dto.isProhibitedWordReplaced()), dto)
                    .enqueue(new PostCommentCallback(this, this));
        }
    }

    @Subscribe
    public void updateHeader(DeletePositionEvent event){
        if(!adapter.isEmpty()) {
            // Redraws row 0 half a second after a delete event, but only when the adapter has
            // rows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(0);
                }
            }, 500);
        }
    }

    @Override
    @Subscribe
    public void commentCopy(final CommentEvent event){
        super.commentCopy(event);
    }

    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event){
        CommonUtils.hideKeyboard(getActivity(), commentText);
    }

    @Subscribe
    public void onCommentDelete(final CommentChangeEvent event) {
        // position counts every adapter row, including button and placeholder rows, so
        // deletePosition is the matching comment's adapter index.
        int position = 0;
        List<RecyclerItemTypeProvider> sourceDatas = adapter.getItem();
        for (RecyclerItemTypeProvider data : sourceDatas) {
            if (RecyclerItemType.COMMENT_ITEM.equals(data.getRecyclerItemType())) {
                final CommonCommentDto commonCommentDto = (CommonComment) data;
                if (commonCommentDto.equals(event.data)) {
                    final int deletePosition = position;
                    ApiClient.API().deleteComment(String.format(getCommentDeleteUrl(), commonCommentDto.getCommentId())).enqueue(new ApiCallback<MessageDto>(this) {

                        @Override public void onSuccess(MessageDto message) {
                            EventBusHolder.getInstance().post(new CommentRemoveEvent(event.data));
                            EventBusHolder.getInstance().post(new ObjectEvent(type, objectId));
                            ToastUtils.showInBottom(getActivity(), "댓글이 삭제되었습니다.");

                            // If the adapter shrank below that index before the response arrived,
                            // the stored position no longer applies and the whole list is
                            // reloaded.
                            if(adapter.getItemCount()<= deletePosition) {
                                onRefresh();
                            } else {
                                adapter.remove(deletePosition);
                                // Removing the last row brings the placeholder back.
                                if(deletePosition == 0 && adapter.getItemCount() == 0){
                                    int position = showingPrevButton ? 1 : 0;
                                    adapter.add(position, emptyItem);
                                    hasEmptyComments = true;
                                }
                                if (type == 7) {
                                    EventBusHolder.getInstance().post(new ObjectRef(7, objectId));
                                }
                            }
                        }

                        @Override public void onError(ErrorMessage errorMessage) {
                            ToastUtils.showInBottom(getActivity(), "댓글 삭제가 실패했습니다.");
                        }

                    });
                    // Only the first matching comment is deleted.
                    break;
                }
            }
            position++;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window resizes when the keyboard opens, keeping the input visible.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        actionBarCustomLayout.setTitle(TextUtils.isEmpty(pageName2) ? "댓글" : pageName2);
        commentText.setHint("댓글을 남겨보세요.");
        commentText.setHintTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));
        emptyItem = new EmptyItem();
        emptyItem.setEmptyMessage("가장 먼저 댓글을 남겨보세요.");
        emptyItem.setBackgroundColorResId(R.color.main_white);
        emptyItem.setUseIcon(false);
        emptyItem.setBackgroundHeight(180);

        // Each known type logs its own page view; other types log none.
        switch (type) {
            case 4:
                addPageView("Store_아티스트댓글");
                break;
            case 5:
                addPageView("Store_앨범댓글");
                break;
            case 6:
                addPageView("Store_플레이리스트댓글");
                break;
            case 7:
                addPageView("Store_곡댓글");
                break;
            case 9:
                addPageView("Room_앨범상세댓글");
                break;
        }

        // Registered after emptyItem and the input are set up, because bus handlers use them.
        EventBusHolder.getInstance().register(this);
    }

}
