/*
 * Shows one background-music track's story and its comments as a single list: the track header is
 * at index 0, an optional "previous comments" action may sit at index 1, and comments or an
 * empty-state row follow. Comments are fetched page by page through loadComments. Its cursor,
 * direction and size come from shared fields (prevCursor, noMoreNext, aroundId, loading), which
 * onRefresh, onLoadMore and onLoadMorePrevBgmComment set before they call it. Posting goes through
 * submitComment and CommentPostCallback, which rebuilds or reloads the list afterwards. Event-bus
 * subscribers, registered in onViewCreated and unregistered in onDestroyView, keep the header, its
 * listener list and the comment rows in step with changes made elsewhere.
 */
package com.kakao.music.home;

import android.content.res.Configuration;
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
import com.kakao.music.model.dto.BgmTrackDetailDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.ListenerDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import app.account.PreferenceStore;
import adapter2.BaseListAdapter;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import com.squareup.otto.Subscribe;
import app.navigation.FragmentTarget;
import app.dialog.ProgressDialogFragment;
import app.event.BgmTrackPosition;
import app.event.BtStatusEvent;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.CommentRemoveEvent;
import app.event.DeletePositionEvent;
import app.event.EmptyMarkerBeta;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.LikeCountEvent;
import app.event.MemberEvent;
import app.event.ObjectRef;
import app.event.PositionBtIdEvent;
import text.StringFormatter;
import app.dto.CommentMoreActionItem;
import app.dto.EmptyItem;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.util.ConcatHelpers;

public class BgmDetailFragment extends CommentAbstractFragment {
    public static final String TAG = "BgmDetailFragment";
    /**
     * Recomputed by every loadComments call: 5 for the first page (prevCursor 0) and 10 when
     * paging from a cursor. The request always asks for one more than this.
     */
    public int pageSize = 10;

    /**
     * Set true only when the first page (prevCursor 0) returns no comments and the empty row is
     * shown. onCommentDelete sets it again when the last comment is removed, and
     * CommentPostCallback then rebuilds the list from the header before reloading.
     */
    public boolean hasMoreComments;
    /**
     * True while the "previous comments" action occupies index 1, which pushes comment and
     * empty-row inserts to index 2.
     */
    public boolean hasPrevCommentItem = false;
    /**
     * Empty-state row built once in onViewCreated and reused each time the list has no comments.
     */
    public EmptyItem emptyCommentItem;


    /**
     * Opens without an anchor comment: aroundId 0 makes the first load fetch the newest page
     * instead of a page around a given comment.
     */
    public static CommentAbstractFragment newInstance(long btId, int type, AbstractDto dto, boolean fromCommentButton, int adapterPosition) {
        return newInstance(btId, 0L, type, dto, fromCommentButton, adapterPosition);
    }

    /**
     * A non-zero aroundId makes the first load fetch comments around that comment id and scroll to
     * it.
     */
    public static CommentAbstractFragment newInstance(long btId, long aroundId, int type, AbstractDto dto, boolean fromCommentButton, int adapterPosition) {
        BgmDetailFragment frag = new BgmDetailFragment();
        Bundle args = StringFormatter.newLongBundle(btId, "key.objectId");
        args.putLong("key.aroundId", aroundId);
        args.putInt("key.type", type);
        args.putSerializable("key.data", dto);
        args.putBoolean("key.from.comment.btn", fromCommentButton);
        args.putInt("key.adapterPosition", adapterPosition);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize rather than pan, so the comment box at the bottom stays above the soft keyboard.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run while the adapter is empty so the header lands at index 0, where
        // OnUpdateBgmStory and updateHeader read it.
        addHeaderItem();
        commentText.setHint("댓글을 남겨보세요.");
        commentText.setHintTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));

        emptyCommentItem = new EmptyItem();
        emptyCommentItem.setIsGone(true);
        emptyCommentItem.setEmptyMessage("댓글이 없습니다.");
        emptyCommentItem.setBackgroundColorResId(R.color.main_white);
        emptyCommentItem.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));


        // Paired with the unregister in onDestroyView; the @Subscribe methods receive events only
        // between the two.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public final String getPageName() {
        return "Story_곡사연상세";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears every row, resets the cursor and the previous-comments flag, re-adds the header,
        // then loads the first page with the default loading layout.
        adapter.clear();
        prevCursor = 0;
        hasPrevCommentItem = false;
        addHeaderItem();
        loadComments(true, false);
    }

    @Override
    public final void loadPrevious() {
        // The flag is set first so that loadComments places comments at index 2. The action goes
        // directly under the header and is removed again once a load ends with noMorePrev set.
        hasPrevCommentItem = true;
        CommentMoreActionItem moreCommentActionItem = new CommentMoreActionItem();
        moreCommentActionItem.setTitle("이전 댓글 보기...");
        moreCommentActionItem.setRequestType(FragmentTarget.MORE_BGM_COMMENT);
        adapter.add(1, moreCommentActionItem);
    }

    @Override
    public void onLoadMore() {
        // The loading flag stops scroll callbacks from issuing overlapping requests; both
        // loadComments callbacks clear it.
        if (!loading) {
            // Newer page: the cursor is the largest loaded id, and noMoreNext=true selects
            // GREATER. For example, maxCommentId 500 requests 11 comments with btcId=500.
            prevCursor = maxCommentId;
            noMoreNext = true;
            loading = true;
            loadComments(false, false);
        }
    }

    @Override
    public final void loadData(boolean showDefaultLoadingLayout) {
        loadComments(showDefaultLoadingLayout, false);
    }


    public final void loadComments(boolean showDefaultLoadingLayout, boolean force) {

        String Order = "GREATER";
        // GREATER is used for newer pages (onLoadMore) and LESS for older ones
        // (onLoadMorePrevBgmComment); noMoreNext chooses between them.
        String Direct = (!noMoreNext ? "LESS" : Order);

        if (prevCursor != 0) {
            pageSize = 10;
        } else {
            pageSize = 5;
        }

        String url;
        // A forced load, used after posting, asks for up to 100 comments in the GREATER direction,
        // with btcId added when a cursor is set.
        if (force) {
            url = String.format(ApiUrls.API_BGM_TRACK_COMMENT + ApiUrls.PARAM_BGM_TRACK_COMMENT, objectId, 100, Order);
            if (prevCursor != 0) {
                url = ConcatHelpers.newBuilderPair(url, "&btcId=").append(prevCursor).toString();
            }
        } else {
            if (prevCursor != 0) {
                // Paging from a cursor asks for pageSize + 1, which is 11, while appendComments is
                // given pageSize itself.
                url = String.format(ApiUrls.API_BGM_TRACK_COMMENT + ApiUrls.PARAM_BGM_TRACK_COMMENT, objectId, pageSize + 1, Direct);
                if (prevCursor != 0) {
                    url = ConcatHelpers.newBuilderPair(url, "&btcId=").append(prevCursor).toString();
                }
            } else {
                if (aroundId != 0) {
                    // First load anchored on a comment: the AROUND direction with btcId=aroundId,
                    // 6 items.
                    url = String.format(ApiUrls.API_BGM_TRACK_COMMENT + ApiUrls.PARAM_BGM_TRACK_COMMENT, objectId, pageSize + 1, "AROUND");
                    url = ConcatHelpers.newBuilderPair(url, "&btcId=").append(aroundId).toString();
                } else {
                    // Plain first load: the newest 6 comments (pageSize 5 plus one), with no
                    // cursor.
                    url = String.format(ApiUrls.API_BGM_TRACK_COMMENT + ApiUrls.PARAM_BGM_TRACK_COMMENT, objectId, pageSize + 1, "LESS");
                    if (prevCursor != 0) {
                        url = ConcatHelpers.newBuilderPair(url, "&btcId=").append(prevCursor).toString();
                    }
                }
            }
        }

        ApiClient.API().getComment(url)
                .enqueue(new ApiCallback<List<CommonComment>>(BgmDetailFragment.this) {
                    @Override
                    public void onSuccess(List<CommonComment> data) {
                        // An empty first page shows the empty row, but only when the header is
                        // already in the adapter.
                        if (prevCursor == 0 && data.isEmpty()) {
                            if (adapter.getItemCount() > 0) {
                                adapter.add(hasPrevCommentItem ? 2 : 1, emptyCommentItem);
                            }
                            hasMoreComments = true;

                        } else {
                            hasMoreComments = false;
                        }

                        for (CommonCommentDto comment : data) {
                            comment.setCommentType(type);
                            // Auth per comment: 1 when the viewer wrote it. 0 when the viewer's
                            // member id matches the track's, or getMyMrId matches the track's
                            // getMrId. 2 otherwise.
                            if (PreferenceStore.getInstance().getMemberId().equals(comment.getMemberId())) {
                                comment.setAuth(1);
                            } else if (PreferenceStore.getInstance().getMemberId().equals(((BgmTrackDto) BgmDetailFragment.this.data).getMemberId()) || PreferenceStore.getInstance().getMyMrId().equals(((BgmTrackDto) BgmDetailFragment.this.data).getMrId())) {
                                comment.setAuth(0);
                            } else {
                                comment.setAuth(2);
                            }

                            //리치URL이 잇는경우 ComponentDto 취합.
                            if (TextUtils.equals("text/hanover-comment-json", comment.getContentType())) {
                                // Rich comments carry a JSON array in their content. It is parsed
                                // with a type token because List.class alone would lose the
                                // ComponentDto element type.
                                Type listType = new ComponentListTypeToken().getType();
                                List<ComponentDto> componentList = new Gson().fromJson(comment.getContent(), listType);
                                comment.setComponentDtoList(componentList);
                            }
                        }
                        // Captured before appendComments, whose returned CommentMoreCheck supplies
                        // the count used for the AROUND scroll target.
                        int prevCount = data.size();
                        CommentMoreCheck checked = appendComments(data, aroundId, pageSize, noMoreNext, force, hasPrevCommentItem ? 2 : 1);


                        // Once no older comments remain, the action at index 1 is dropped and
                        // later inserts go back to index 1.
                        if (noMorePrev && hasPrevCommentItem) {
                            hasPrevCommentItem = false;
                            adapter.remove(1);
                        }

                        RecyclerView recyclerView = getRecyclerContainer().getRecyclerView();
                        // Scrolling happens only when something was loaded. An AROUND load brings
                        // the anchor into view at getPrevCount plus the header offset: 3 earlier
                        // comments and no action row give position 4.
                        if (!hasMoreComments) {
                            if (aroundId != 0) {
                                recyclerView.smoothScrollToPosition(checked.getPrevCount() + (!hasPrevCommentItem ? 1 : 2));
                            } else if (!noMoreNext) {
                                // Paging older without force jumps to index data.size() + 1, with
                                // the header counted as 0. A first or forced load instead jumps to
                                // the second-to-last row and smooth-scrolls the last step.
                                if (!force && !showDefaultLoadingLayout) {
                                    recyclerView.scrollToPosition(prevCount + 1);
                                } else if (adapter.getItemCount() >= 2) {
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 2);
                                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                }
                            }
                        }

                        // Entry from the comment button scrolls to the end once; the flag is
                        // cleared first so later loads leave the position alone.
                        if (fromCommentButton) {
                            fromCommentButton = false;
                            try {
                                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                        // The anchor applies only to the first successful load; later loads page
                        // by cursor.
                        aroundId = 0;
                        loading = false;
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        showErrorLayout(adapter, errorMessage);
                        // On error, noMorePrev is set and loading is cleared so another request
                        // can start.
                        noMorePrev = true;
                        loading = false;
                    }
                });
    }

    @Override
    public final void submitComment(CommentAddDto commentAddDto) {
        // compareAndSet lets only one post run at a time. CommentPostCallback sets requesting back
        // to false and hides the progress dialog shown here.
        if (requesting.compareAndSet(false, true)) {
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            ApiClient.API().postComment(String.format(ApiUrls.API_BGM_TRACK_COMMENT_POST, objectId, commentAddDto.isProhibitedWordReplaced()), commentAddDto).enqueue(new CommentPostCallback(BgmDetailFragment.this, BgmDetailFragment.this));
        }
    }

    public final void addHeaderItem() {
        // The header is a separate BgmTrackDetailDto filled from the track data, so
        // OnUpdateBgmStory sets the status on both.
        BgmTrackDetailDto bgmTrackDetailDto = (BgmTrackDetailDto) new BgmTrackDetailDto().copyProperties((BgmTrackDto) data);
        bgmTrackDetailDto.setAdapterPosition(adapterPosition);
        adapter.add(bgmTrackDetailDto);
    }

    @Override
    public void onLoadMorePrevBgmComment(int commentId) {
        if (!loading) {
            // Older page: the cursor is the smallest loaded id, and noMoreNext=false selects LESS,
            // asking for 11 items.
            prevCursor = minCommentId;
            noMoreNext = false;
            loading = true;
            loadComments(false, false);
        }

    }

    @Override
    @Subscribe
    public void commentCopy(CommentEvent event) {
        super.commentCopy(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to onReceiveEvent as an EmptyMarkerBeta event.
        onReceiveEvent(new EmptyMarkerBeta());
    }

    /*
     * 이벤트 처리
     */
    @Subscribe
    public void onUpdateMusicroomSonglist(BtStatusEvent event) {
        // Refetches the track, keeps the member id already held rather than the one in the
        // response, and rebuilds the list through onRefresh so the header shows the new data. The
        // event argument is not read, so OnUpdateBgmStory passes null.
        ApiClient.API().getBgmDetail(objectId, "N")
                .enqueue(new ApiCallback<BgmTrackDto>(BgmDetailFragment.this) {
                    @Override
                    public void onSuccess(BgmTrackDto data) {
                        data.setMemberId(((BgmTrackDto) BgmDetailFragment.this.data).getMemberId());
                        BgmDetailFragment.this.data = data;
                        onRefresh();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ErrorToaster.isAccessBlocked(errorMessage);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog from submitComment may still be up if the view goes away before the post
        // returns.
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCommentDelete(final CommentChangeEvent event) {
        // Counts every adapter row, not only comments, so the index equals the comment's adapter
        // position when the delete is requested.
        int commentPosition = 0;
        for (RecyclerItemTypeProvider itemTypeProvider : adapter.getItem()) {
            if (RecyclerItemType.COMMENT_ITEM.equals(itemTypeProvider.getRecyclerItemType())) {
                final CommonCommentDto commentDto = (CommonComment) itemTypeProvider;
                if (commentDto.equals(event.data)) {
                    final int itemIndex = commentPosition;
                    ApiClient.API().deleteBgmTrackComment(commentDto.getBtcId()).enqueue(new ApiCallback<MessageDto>(BgmDetailFragment.this) {
                        @Override
                        public void onSuccess(MessageDto data) {
                            EventBusHolder.getInstance().post(new CommentRemoveEvent(event.data));
                            ToastUtils.showInBottom(BgmDetailFragment.this.getActivity(), "댓글이 삭제되었습니다.");

                            // The list may have shrunk while the request ran. If the saved index
                            // is now past the end, the whole list is reloaded instead.
                            if (adapter.getItemCount() <= itemIndex) {
                                onRefresh();
                            } else {
                                adapter.remove(itemIndex);
                                // Removing the only comment (index 1) leaves just the header, so
                                // the empty row comes back and hasMoreComments is set, as on an
                                // empty first page.
                                if (itemIndex == 1 && adapter.getItemCount() == 1) {
                                    adapter.add(hasPrevCommentItem ? 2 : 1, emptyCommentItem);
                                    hasMoreComments = true;
                                }

                                // Type 2 with a last argument of -1. CommentPostCallback posts the
                                // same event with 1 after a comment is added.
                                EventBusHolder.getInstance().post(new LikeCountEvent(2, objectId, null, -1L, -1L, -1L));
                                EventBusHolder.getInstance().post(new ObjectRef(2, objectId));
                            }
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToastUtils.showInBottom(BgmDetailFragment.this.getActivity(), "댓글 삭제가 실패했습니다.");
                        }
                    });
                    // Only the first matching comment is deleted.
                    return;
                }
            }
            commentPosition++;
        }
    }

    @Subscribe
    public void OnUpdateBgmStory(BgmTrackPosition bgmTrackPosition) {

        long bgmTrackPositionBtId = bgmTrackPosition.btId;
        BaseListAdapter baseListAdapter = BgmDetailFragment.this.adapter;
        BgmTrackDetailDto bgmTrackDetailDto;
        String status = bgmTrackPosition.status;

        // Acts only when the header at index 0 is this track. isUpdateBgm triggers a full refetch;
        // otherwise only the status changes, on the header copy and on data, and then row 0 is
        // redrawn.
        if (baseListAdapter != null && baseListAdapter.getItemCount() > 0) {
            RecyclerItemTypeProvider itemTypeProvider = BgmDetailFragment.this.adapter.getItem(0);
            if ((itemTypeProvider != null) && (itemTypeProvider instanceof BgmTrackDetailDto)) {
                bgmTrackDetailDto = (BgmTrackDetailDto) itemTypeProvider;
                if (bgmTrackDetailDto.getBtId().equals(bgmTrackPositionBtId)) {
                    if (bgmTrackPosition.isUpdateBgm) {
                        onUpdateMusicroomSonglist(null);
                        return;
                    }
                    bgmTrackDetailDto.setStatus(status);
                    ((BgmTrackDto) data).setStatus(status);
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        CommonUtils.hideKeyboard(getActivity(), commentText);
    }

    @Subscribe
    public void onCommentMention(final MemberEvent event) {
        // Mentions are refused when BgmUtils.isClose reports the track's status as closed.
        if (BgmUtils.isClose(((BgmTrackDto) data).getStatus())) {
            ToastUtils.showInBottom(getActivity(), "비공개 곡에는 멘션할 수 없습니다.");
            return;
        }

        // Mention insertion and keyboard focus run 500 ms later, on a Handler bound to the current
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                commentMention(event);
                focusCommentAndShowKeyboard();
            }
        }, 500);
    }


    @Subscribe
    public void updateHeader(final DeletePositionEvent event) {
        // Skipped on an empty adapter, since row 0 is read after the delay.
        if (!this.adapter.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    int selectedPosition = event.deletePosition;

                    RecyclerItemTypeProvider itemTypeProvider = BgmDetailFragment.this.adapter.getItem(0);

                    if (itemTypeProvider instanceof BgmTrackDto) {
                        // deletePosition is treated as one-based: position 3 removes listener
                        // index 2, from both the header row and data.
                        removeListenerAt(BgmDetailFragment.this, (BgmTrackDto) itemTypeProvider, selectedPosition - 1);
                        removeListenerAt(BgmDetailFragment.this, (BgmTrackDto) data, selectedPosition - 1);
                    }
                    BgmDetailFragment.this.adapter.notifyItemChanged(0);
                }
            }, 500L);
        }
    }

    public static void removeListenerAt(BgmDetailFragment bgmDetailFragment, BgmTrackDto bgmTrackDto, int position) {
        // A null track, a negative position or an out-of-range index is ignored, so a stale event
        // removes nothing.
        if ((bgmTrackDto != null) && (position >= 0)) {
            List<ListenerDto> listenerDtoList = bgmTrackDto.getListenerList();
            if ((listenerDtoList != null) && (!listenerDtoList.isEmpty()) && (listenerDtoList.size() > position)) {
                listenerDtoList.remove(position);
            }
        }
    }

    public long getBtId() {
        return objectId;
    }

    public BgmTrackDto getBgmTrackDto() {
        return (BgmTrackDto) data;
    }

    @Subscribe
    public void onBgmDelete(PositionBtIdEvent event) {
        // Closes this screen only when it is on top and shows the deleted track.
        if (FragmentNavigator.isCurrentFragment(this) && ((BgmTrackDto) data).getBtId().equals(event.btId)) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

}
