/*
 * Shows a music room album's comments under a profile header. It loads them in pages from the API,
 * posts new ones, and handles delete, copy, mention and keyboard events from the event bus. The
 * adapter keeps a fixed layout: index 0 is the profile header, index 1 may hold a "previous
 * comments" row, and comments or an empty placeholder follow, so inserts go to index 2 or 1
 * depending on prevItemShown. The paging cursors startId and endId and the loading and noMorePrev
 * flags are shared between loadComments and its callbacks. The bus registration made in
 * onViewCreated is released in onDestroyView.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.dialog.ProgressDialogFragment;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.DeletePositionEvent;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.MemberEvent;
import com.squareup.otto.Subscribe;
import app.dto.CommentMoreActionItem;
import app.dto.EmptyItem;
import app.navigation.FragmentTarget;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class MusicroomAlbumCommentFragment extends CommentAbstractFragment {
    public static final String TAG = "BgmDetailFragment";

    /**
     * Set when the empty item was inserted into the adapter; while it is true, the success
     * callback skips scrolling.
     */
    public boolean emptyPlaceholderShown;
    /**
     * True while the "previous comments" row sits at index 1, which moves every comment insert
     * from index 1 to index 2.
     */
    public boolean prevItemShown = false;
    /**
     * Page size for the next request; loadComments sets it to 5 before any cursor exists and to 10
     * after, and always asks the server for one item more.
     */
    public int pageSize = 10;
    public EmptyItem emptyItem;

    /**
     * Stores the id, type and data under key.objectId, key.type and key.data. The data must be a
     * MusicRoomAlbumProfileDto, because the header, auth check and mention check all cast it to
     * that type.
     */
    public static CommentAbstractFragment newInstance(long objectId, int type, AbstractDto data) {
        CommentAbstractFragment frag = new MusicroomAlbumCommentFragment();
        Bundle args = new Bundle();
        args.putLong("key.objectId", objectId);
        args.putInt("key.type", type);
        args.putSerializable("key.data", data);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final String getPageName() {
        return "Room_앨범상세댓글";
    }

    @Override
    public void onLoadMorePrevBgmComment(int page) {
        // Drops calls while a page request is in flight; loadComments clears loading in both
        // onSuccess and onError.
        if (loading) {
            return;
        }
        loading = true;
        loadComments(false, false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing the adapter and cursors and then re-adding the header restores index 0 before
        // the first page is fetched again.
        adapter.clear();
        startId = 0L;
        prevItemShown = false;
        addProfileHeader();
        loadComments(true, false);
    }

    @Override
    public final void loadData(boolean refresh) {
        loadComments(refresh, false);
    }

    @Override
    public final void submitComment(CommentAddDto commentAddDto) {
        // Lets only one post run at a time; this method sets the flag but never clears it, so
        // further posts are ignored until other code resets it.
        if (!requesting.compareAndSet(false, true)) {
            return;
        }
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        // The album id and whether prohibited words were replaced are both formatted into the post
        // URL.
        String url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT_POST, objectId, commentAddDto.isProhibitedWordReplaced());
        CommentPostCallback callback = new CommentPostCallback(this, this);
        ApiClient.API().postComment(url, commentAddDto).enqueue(callback);
    }

    @Override
    public final void loadPrevious() {
        prevItemShown = true;
        CommentMoreActionItem more = new CommentMoreActionItem();
        more.setTitle("이전 댓글 보기...");
        more.setRequestType(FragmentTarget.MORE_BGM_COMMENT);
        // Index 1 is the row just below the profile header.
        adapter.add(1, more);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizing the window when the keyboard opens keeps the comment input above it.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        actionBarCustomLayout.setTitle("댓글");

        addProfileHeader();

        commentText.setHint("댓글을 남겨보세요.");
        commentText.setHintTextColor(ResourceUtils.getColor(R.color.music_div_gray_4));

        // Built once here and reused each time a load or delete leaves the list with no comments.
        emptyItem = new EmptyItem();
        emptyItem.setEmptyMessage("댓글이 없습니다.");
        emptyItem.setBackgroundColorResId(R.color.main_white);
        emptyItem.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));
        // Lets the @Subscribe methods below receive events; onDestroyView unregisters this
        // fragment.
        EventBusHolder.getInstance().register(this);
    }

    public final void addProfileHeader() {
        // The header is a property copy of the argument data added at index 0, which all index
        // arithmetic in this class relies on.
        MusicRoomAlbumProfileDto profileDto = (MusicRoomAlbumProfileDto) data;
        MusicRoomAlbumProfileDto albumDto = new MusicRoomAlbumProfileDto();
        albumDto = (MusicRoomAlbumProfileDto) albumDto.copyProperties(profileDto);
        adapter.add(albumDto); // 0th item is profile header
    }

    public final void loadComments(boolean isInitialRequest, final boolean reverse) {
        // The first page (no cursor yet) asks for 5 + 1 items, and later pages ask for 10 + 1.
        if (startId != 0) {
            pageSize = 10;
        } else {
            pageSize = 5;
        }
        String url;
        // Reverse mode asks for up to 100 items with direction GREATER after endId; the success
        // path appends them at the bottom.
        if (reverse) {
            url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT + ApiUrls.PARAM_ALBUM_COMMENT, objectId, 100, "GREATER");
            if (endId != 0) {
                url = url + "&mracId=" + endId;
            }
        } else if (startId == 0) {
            url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT + ApiUrls.PARAM_ALBUM_COMMENT, objectId, pageSize + 1, "LESS");
            if (startId != 0) {
                url = url + "&mracId=" + startId;
            }

        } else {
            url = String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT + ApiUrls.PARAM_ALBUM_COMMENT, objectId, pageSize + 1, "LESS");
            if (startId != 0) {
                url = url + "&mracId=" + startId;
            }
        }
        ApiCallback<List<CommonComment>> callback = new ApiCallback<List<CommonComment>>(this) {
            @Override
            public void onSuccess(List<CommonComment> result) {
                MusicroomAlbumCommentFragment fragment = MusicroomAlbumCommentFragment.this;
                fragment.clearErrorView();
                // An empty result before any cursor exists puts the placeholder below the header
                // and any previous row.
                if (fragment.startId == 0L && result.isEmpty()) {
                    adapter.add(prevItemShown ? 2 : 1, emptyItem);
                    emptyPlaceholderShown = true;
                } else {
                    emptyPlaceholderShown = false;
                }
                for (CommonComment comment : result) {
                    CommonCommentDto model = comment;
                    model.setCommentType(fragment.type);
                    // Auth is 1 for the viewer's own comment, 0 when the viewer's room id matches
                    // the album's room id, and 2 otherwise.
                    if (PreferenceStore.getInstance().getMemberId().equals(model.getMemberId())) {
                        // own comment
                        model.setAuth(1);
                    } else {
                        if (PreferenceStore.getInstance().getMyMrId().equals(((MusicRoomAlbumProfileDto) fragment.data).getMrId())) {
                            // comment on the user's own album
                            model.setAuth(0);
                        } else {
                            model.setAuth(2);
                        }
                    }

                    // Comments of this content type carry a JSON array in their content, which
                    // Gson parses into a list of ComponentDto.
                    if (TextUtils.equals("text/hanover-comment-json", model.getContentType())) {
                        Type listType = new TypeToken<List<ComponentDto>>() {
                        }.getType();
                        model.setComponentDtoList(new Gson().fromJson(model.getContent(), listType));
                    }
                }

                int commentCount = result.size();
                if (commentCount > 0) {
                    // Example: the server returns s0..s5 for pageSize 5. Reversing gives s5..s0,
                    // so result.get(0) is s5, and subList(0, 5) is s5..s1, while s0 is dropped.
                    Collections.reverse(result);
                    // Reverse results are appended in reversed order, and endId becomes the mracId
                    // of the last one appended, so the next reverse request starts after it.
                    if (reverse) {
                        endId = result.get(result.size() - 1).getMracId();
                        for (CommonComment comment : result) {
                            adapter.add(comment);
                        }
                    } else if (commentCount == pageSize + 1) {
                        // Only the first page adds the previous row and fixes endId to the
                        // reversed list's first element.
                        if (startId == 0L) {
                            loadPrevious();
                            endId = result.get(0).getMracId();
                        }
                        for (CommonComment comment : result.subList(0, pageSize)) {
                            CommonCommentDto model = comment;
                            adapter.add(prevItemShown ? 2 : 1, model);
                            startId = model.getMracId();
                        }
                        // A full page of pageSize + 1 items means older comments may still exist.
                        noMorePrev = false;
                    } else { // last page
                        if (startId == 0L) {
                            endId = result.get(0).getMracId();
                        }
                        for (CommonComment comment : result) {
                            adapter.add(prevItemShown ? 2 : 1, comment);
                        }
                        // Fewer items than pageSize + 1 means this was the oldest page.
                        noMorePrev = true;
                    }
                } else {
                    noMorePrev = true;
                }

                // Once nothing older remains, the previous row at index 1 is removed.
                if (noMorePrev && prevItemShown) {
                    prevItemShown = false;
                    adapter.remove(1);
                }

                if (!emptyPlaceholderShown) {
                    RecyclerView recyclerView = fragment.getRecyclerContainer().getRecyclerView();
                    if (reverse) {
                        // Jumping to the second-to-last row and then smooth-scrolling to the last
                        // gives a short animated move to the bottom comment.
                        if (adapter.getItemCount() >= 2) {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 2);
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    } else {
                        // The position adds one for the header row at index 0.
                        recyclerView.scrollToPosition(commentCount + 1);
                    }
                }

                loading = false;

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // After a failure the list stops asking for older pages but accepts new load
                // requests again.
                showErrorLayout(adapter, errorMessage);
                noMorePrev = true;
                loading = false;
            }
        };

        ApiClient.API().getComment(url).enqueue(callback);
    }

    @Subscribe
    public void onCommentDelete(CommentChangeEvent event) {
        // position tracks the adapter index of each item, header and other rows included, so the
        // matching row can be removed later.
        int position = 0;
        for (RecyclerItemTypeProvider model : adapter.getItem()) {
            if (RecyclerItemType.COMMENT_ITEM.equals(model.getRecyclerItemType())) {
                CommonCommentDto commonCommentDto = (CommonComment) model;
                if (commonCommentDto.equals(event.data)) {
                    // Captured when the request starts; if the list has become no longer than this
                    // index by the time the delete succeeds, the whole list reloads instead.
                    final int delPosition = position;
                    ApiClient.API().deleteMusicRoomAlbumComment(commonCommentDto.getMracId()).enqueue(new ApiCallback<MessageDto>(this) {
                        @Override
                        public void onSuccess(MessageDto result) {
                            ToastUtils.showInBottom(MusicroomAlbumCommentFragment.this.getActivity(), "댓글이 삭제되었습니다.");
                            if (adapter.getItemCount() <= delPosition) {
                                onRefresh();
                                return;
                            }
                            adapter.remove(delPosition);
                            // Deleting the comment at index 1 when only the header remains brings
                            // the empty item back.
                            if (delPosition == 1 && adapter.getItemCount() == 1) {
                                adapter.add(prevItemShown ? 2 : 1, emptyItem);
                                emptyPlaceholderShown = true;
                            }
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToastUtils.showInBottom(MusicroomAlbumCommentFragment.this.getActivity(), "댓글 삭제가 실패했습니다.");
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
    @Subscribe
    public void commentCopy(CommentEvent event) {
        super.commentCopy(event);
    }

    @Subscribe
    public void updateHeader(DeletePositionEvent event) {
        // Redraws the header at index 0 after 500 ms, posted to a Handler bound to the calling
        // thread's looper.
        if (!adapter.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(0);
                }
            }, 500L);
        }
    }

    @Subscribe
    public void onCommentMention(final MemberEvent event) {
        // Mentions are refused, with a toast, for albums whose status BgmUtils.isClose reports as
        // closed.
        if (BgmUtils.isClose(getMusicRoomAlbumProfileDto().getStatus())) {
            ToastUtils.showInBottom(getActivity(), "비공개 앨범에는 멘션할 수 없습니다.");
            return;
        }
        // After a 500 ms delay, inserts the mention and then focuses the input with the keyboard
        // shown.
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
        // Hides any progress dialog left open by submitComment and ends the bus registration made
        // in onViewCreated.
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }

    public MusicRoomAlbumProfileDto getMusicRoomAlbumProfileDto() {
        return (MusicRoomAlbumProfileDto) data;
    }

    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        CommonUtils.hideKeyboard(getActivity(), commentText);
    }
}
