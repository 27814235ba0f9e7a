/*
 * Base fragment for detail screens whose integer type picks, through the switch methods, the
 * comment, count, post, delete and like-member URLs and the labels stamped on comments. Subclasses
 * build the list in setDetail, adding a like card with likeCardAdd and a comment card with
 * commentCardAdd, which records itemCount and footerCount before loading the first comment page.
 * loadComments pages older comments with startId and fetches newer ones with endId, inserting rows
 * relative to those recorded positions, so commentCardIndex, likeCardIndex, itemCount and
 * footerCount must track every insert and removal. Scroll callbacks fade the action bar over a
 * parallax header and slide the comment input bar through its bottom margin.
 */
package com.kakao.music.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CustomAppBarLayout;
import com.kakao.music.common.layout.ParallaxHeaderHelper;
import com.kakao.music.common.layout.ParallaxRelativeWrapper;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.home.viewholder.CommentTitleViewHolder;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.LikeMemberListDto;
import com.kakao.music.model.dto.CommentAddDto;
import com.kakao.music.model.dto.CommonCommentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.CountDto;
import com.kakao.music.model.dto.LikeMemberDto;
import com.kakao.music.model.dto.LikeMemberSimpleDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import app.dialog.ProgressDialogFragment;
import app.dto.CommentMoreItem;
import app.dto.CommentTitleItem;
import app.dto.EmptyItem;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleItem;
import app.event.ActionTimestamp;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.CommentRemoveEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.HideInputMethodEvent;
import app.event.MemberEvent;
import app.event.ObjectRef;
import app.event.EmptyMarkerZeta;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StoreDetailAbstractFragment extends CommentAbstractFragment implements BaseRecyclerFragment.RecyclerScrollListener {

    public static final String TAG = "StoreDetailAbstractFragment";

    @BindView(R.id.view_actionbar_divider)
    View appBarDividerView;

    @BindView(R.id.appbar)
    public CustomAppBarLayout appBarLayout;

    @BindView(R.id.parallaxWrapper)
    ParallaxRelativeWrapper parallaxRelativeWrapper;

    public ParallaxHeaderHelper parallaxHeaderHelper;

    /**
     * When true and loadComments finds no earlier page, it removes adapter position 1 and clears
     * this flag; onRefresh also clears it.
     */
    public boolean isMore = false;
    /**
     * Page size for older comments: loadComments sets 5 for the first page and 10 once startId is
     * set, and always requests one more than this to learn whether further pages exist.
     */
    public int countPerPage = 5;
    /**
     * Adapter size right after commentCardAdd added the comment title card, i.e. the position just
     * below it; older comments and the empty placeholder are inserted here.
     */
    public int itemCount = 0;
    /**
     * Items commentCardAdd appended after the title: 2 when the more item was added (commentCount
     * above 5), else 1; newly fetched comments go at getItemCount() - footerCount so they stay
     * above these.
     */
    public int footerCount = 0;

    /**
     * Kept in step by updateCommentCount and replaced by the server count in refreshComment.
     */
    public int commentCount = 0;

    /**
     * Snapshot of commentCount taken before a post or delete; a later loadNew page removes the
     * item at commentCardIndex + 1 when this snapshot is 0.
     */
    public int prevCommentCount = 0;

    public int offset = 0;
    /**
     * Position of the like title card; refreshLike removes the title and the member list here as a
     * pair.
     */
    public int likeCardIndex = 0;
    public long likeCount = 0;
    /**
     * Start of the comment section; refreshComment removes every item from here to the end, and
     * refreshLike moves it by 2 when the like card appears or disappears.
     */
    public int commentCardIndex = 0;

    /**
     * Set by the comment field's focus listener; while true, calcCommentHeader keeps the input bar
     * fully shown.
     */
    public boolean hasCommentTextFocus = false;
    /**
     * Negative 50dp in pixels, used as a bottom margin that pushes commentWrite past the bottom
     * edge.
     */
    public final int hiddenMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp50) * -1;

    /**
     * Placeholder row inserted at itemCount when the first page or a delete leaves no comments.
     */
    public EmptyItem.CommentEmptyItem emptyData;
    public boolean isEmpty;

    public String objTitle;

    /**
     * First nonzero offset seen by calcCommentHeader; slide-in distances are measured from it.
     */
    public int baseCommentOffset = 0;
    /**
     * Previous nonzero offset; calcCommentHeader hides the bar only when this had gone past
     * baseCommentOffset.
     */
    public int lastCommentOffset = 0;

    public CommentTitleViewHolder.CommentCallbackAdapter onCommentCountCallback;
    public StatViewHolder.CommentListener onCommentStatChangeListener;
    public CommentTitleViewHolder.ScrollCallbackAdapter onScrollCommentHeader;

    public CommonSongListViewHolder.ContextMenuClickCallback onContextMenuClickCallback;
    public CommonSongListViewHolder.UnSelectCallback onUnSelectCallback;

    public ImageView headerSearch;
    public ImageView headerMore;
    public boolean boardDetailDescExpanded = false;

    public abstract int getLayout();

    public abstract boolean onScrollLightColorFilter();

    public abstract void setDetail(boolean update);

    public abstract void onContextMenuClick(ActionTimestamp event);

    public abstract void onUnSelectAll(EmptyMarkerZeta event);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The root view is inflated through this manager, so it has to exist before inflation.
        emoticonView = new com.kakao.emoticon.ui.EmoticonPopupManager(this, emoticonClickListener);
        emoticonView.setOnEmoticonListener(emoticonTabListener);

        View rootView = emoticonView.inflate(inflater, getLayout(), parent, false);
        // A clickable root consumes touches that would otherwise reach views behind this fragment.
        rootView.setClickable(true);

        setRootView(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Back in the action bar hides the keyboard and clears any open context menu selection
        // before the activity handles back.
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                CommonUtils.hideKeyboard(getActivity(), commentText);
                if (((MusicActivity) getActivity()).isShowContextMenu() && onUnSelectCallback != null) {
                    onUnSelectCallback.onUnSelect();
                }
                getActivity().onBackPressed();
            }
        });

        actionBarDivider.setVisibility(View.GONE);

        headerSearch =
            (ImageView) actionBarCustomLayout.addRightBtn(R.drawable.action_search, "검색", new ActionBarCustomLayout.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            // The emoticon popup is hidden before the search fragment is pushed
                            // over this one.
                            emoticonView.hide();
                            FragmentNavigator.pushFragment(getActivity(), SearchFragment.newInstance(), "SearchFragment", false);
                        }
                    });

        // A zero diff only broadcasts the current count to any registered listeners.
        updateCommentCount(0);

        commentText.setHint("댓글을 남겨보세요.");

        emptyData = new EmptyItem.CommentEmptyItem();
        emptyData.setEmptyMessage("가장 먼저 댓글을 남겨보세요.");
        emptyData.setBackgroundColorResId(R.color.main_white);
        emptyData.setUseIcon(false);
        emptyData.setBackgroundHeight(180);

        // Created in a posted runnable because headerHeight() reads appBarLayout.getHeight(),
        // which is 0 until the bar has been laid out.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                parallaxHeaderHelper = new ParallaxHeaderHelper(headerHeight(), parallaxRelativeWrapper);
            }
        });

        commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                hasCommentTextFocus = b;
            }
        });

        setOnRecyclerScrollListener(this);

        getRecyclerContainer().setEnabledSwipeRefresh(false);
        getRecyclerContainer().setOverscrollMode(View.OVER_SCROLL_NEVER);

        getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy, int amountH, int amountV, RecyclerContainer.ScrollState state) {
                // parallaxHeaderHelper is created asynchronously, so scroll events that arrive
                // before it exists are ignored.
                if (appBarLayout != null && parallaxHeaderHelper != null) {

                    int headerOffset = appBarLayout.getHeightOffset();
                    headerOffset = parallaxHeaderHelper.computeHeaderOffset(headerOffset, headerHeight(), -amountH, amountV, state == RecyclerContainer.ScrollState.SCROLL_DOWN);
                    appBarLayout.setHeaderOffset(headerOffset);
                    parallaxHeaderHelper.translateHeader(amountV);

                    // Worked example: header 600 and action bar 150 give totalScroll 450; amountV
                    // 0 gives mappedOffsetPosition 0 (transparent bar), 225 gives 0.5, and 450 or
                    // more gives 1, the min clamping values past the header.
                    float totalScroll = headerHeight() - actionBarCustomLayout.getHeight();
                    float currentScroll = totalScroll - amountV;
                    float positionOffset = currentScroll / totalScroll;
                    float mappedOffsetPosition = Math.min(1.0f - positionOffset, 1.0f);

                    if (onScrollLightColorFilter() && headerSearch != null) {
                        // Icons are tinted white with an alpha falling from 255 to 0 as the bar
                        // turns opaque, e.g. 0.5 gives (int) 127.5 = 127.
                        int alpha = (int) ((1.0f - mappedOffsetPosition) * 0xff);
                        headerSearch.setColorFilter(Color.argb(alpha, 255, 255, 255));
                    }

                    if (onScrollLightColorFilter() && headerMore != null) {
                        int alpha = (int) ((1.0f - mappedOffsetPosition) * 0xff);
                        headerMore.setColorFilter(Color.argb(alpha, 255, 255, 255));
                    }

                    if (actionBarCustomLayout != null) {
                        if (onScrollLightColorFilter()) {
                            int alpha = (int) ((1.0f - mappedOffsetPosition) * 0xff);
                            actionBarCustomLayout.getBackBtn().setColorFilter(Color.argb(alpha, 255, 255, 255));
                        }
                        // Title and bar background fade in together with the scroll.
                        actionBarCustomLayout.getTitleView().setAlpha(mappedOffsetPosition);
                        actionBarCustomLayout.setBackgroundAlpha(mappedOffsetPosition);
                    }

                    if (appBarDividerView != null) {
                        appBarDividerView.setAlpha(mappedOffsetPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });

        setOnRecyclerScrollListener(this);
    }

    @Override
    public void onRefresh() {
        // Clears every row and the older-page cursor, then has the subclass rebuild the list with
        // update set.
        adapter.clear();
        startId = 0;
        isMore = false;
        boardDetailDescExpanded = false;
        setDetail(true);
    }

    @Override
    public void onRecyclerScrollTop() {
        actionBarDivider.setVisibility(View.GONE);
        //emoticonView 가 Show (열린상태) 또는 Keyboard 가 열렸을 때는 실행 하지 않음.
        if (!emoticonView.isShowing() && !isKeyboardVisible()) {
            // A negative bottom margin slides the comment input bar off screen while the list is
            // at its top.
            setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(hiddenMargin));
        }
    }

    @Override
    public void onRecyclerScrollBottom() {
        // Margin 0 brings the comment input bar fully into view.
        setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(0));
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The divider is shown on downward scrolling only; onRecyclerScrollTop hides it again.
        if (dy > 0) {
            actionBarDivider.setVisibility(View.VISIBLE);
        }
        if (onScrollCommentHeader != null) {
            onScrollCommentHeader.onScroll(0);
        }
    }

    @Override
    public void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onRecyclerCancelRefreshing() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The loading flag keeps requests from overlapping. It is cleared in both callbacks of
     * loadComments.
     */
    @Override
    public void onLoadMorePrevBgmComment(int prevBgmCount) {
        if (!loading) {
            loading = true;
            loadComments(false, false);
        }
    }

    @Override
    public final void loadData(boolean refresh) {
        // Loads go through setDetail(false); onRefresh is the path that passes true.
        setDetail(false);
    }

    public final void updateCommentCount(int diff) {
        // Adds diff (negative for deletes) and pushes the new total to each listener that is set.
        commentCount += diff;
        if (onCommentCountCallback != null) {
            onCommentCountCallback.onComment(commentCount);
        }
        if (onCommentStatChangeListener != null) {
            onCommentStatChangeListener.onComment(commentCount);
        }
    }

    public void commentCardAdd(boolean scrollTo) {
        // The title card carries the object id, type and data in a bundle so it can open the full
        // comment screen.
        CommentTitleItem titleItem = new CommentTitleItem();
        Bundle bundle = new Bundle();
        bundle.putLong("key.objectId", objectId);
        bundle.putInt("key.type", type);
        bundle.putSerializable("key.data", data);
        titleItem.setRequestBundle(bundle);
        titleItem.setIsShowArrow(true);
        titleItem.setRequestType(FragmentTarget.DETAIL_STORE_COMMENT);
        titleItem.setCommentCount(commentCount);
        adapter.add(titleItem);
        // Recorded before the more and footer items are added, so it points just below the title.
        itemCount = adapter.getItemCount();

        CommentMoreItem moreItem = new CommentMoreItem();
        moreItem.setCommentType(type);
        moreItem.setData(data);
        moreItem.setObjectId(objectId);
        // The more item only appears when there are more comments than the first page of 5 shows.
        if (commentCount > 5) {
            adapter.add(moreItem);
        }

        CommentMoreItem footerItem = new CommentMoreItem();
        footerItem.setCommentType(type);
        footerItem.setData(data);
        footerItem.setObjectId(0L);
        adapter.add(footerItem);
        // Example: 4 items before, the title makes 5 so itemCount is 5; with commentCount 7 the
        // more and footer items make 7, so footerCount is 2.
        footerCount = adapter.getItemCount() - itemCount;
        // The first page is requested only after itemCount and footerCount are set, since the
        // callback inserts relative to them.
        loadComments(scrollTo, false);
    }

    @Override
    public final void loadPrevious() {
    }

    public void getCommentCount(ApiCallback<CountDto> callback) {
        ApiClient.API().getCommentCount(String.format(getCommentCountUrl(), objectId)).enqueue(callback);
    }

    // type: 4 artist, 5 album, 6 playlist, 7 track, 9 music room album
    public String getCommentCountUrl() {
        // Types outside the switch return an empty string, which String.format in getCommentCount
        // leaves empty.
        String url = "";
        switch (type) {
            case 5:
                url = ApiUrls.API_ALBUM_COMMENT_COUNT;
                break;
            case 4:
                url = ApiUrls.API_ARTIST_COMMENT_COUNT;
                break;
            case 6:
                url = ApiUrls.API_PLAY_LIST_COMMENT_COUNT;
                break;
            case 7:
                url = ApiUrls.API_TRACK_COMMENT_COUNT;
                break;
            case 9:
                url = ApiUrls.API_MUSICROOM_ALBUM_DETAIL_COMMENT_COUNT;
                break;
        }
        return url;
    }

    public final void loadComments(final boolean scrollTo, final boolean loadNew) {
        // Example: the first load asks for 5 + 1 = 6 comments, later pages for 10 + 1 = 11; the
        // extra one shows whether older comments remain.
        countPerPage = (startId != 0) ? 10 : 5;
        String url = "";
        if (loadNew) {
            // Newer comments: up to 100 GREATER than endId, or with no key while endId is still 0.
            url = String.format(getCommentUrl(), objectId, 100, "GREATER");
            if (endId != 0) {
                // getKeyParam starts with '&', so the key extends the query string the template
                // already formats.
                url = new StringBuilder(url).append(getKeyParam()).append(endId).toString();
            }
        } else if (startId == 0) {
            // startId is 0 in this branch, so the first page is requested with no key.
            url = String.format(getCommentUrl(), objectId, countPerPage + 1, "LESS");
            if (startId != 0) {
                url = new StringBuilder(url).append(getKeyParam()).append(startId).toString();
            }
        } else {
            // Later older pages ask for comments LESS than startId, which holds the id of the
            // comment at the top of the loaded section.
            url = String.format(getCommentUrl(), objectId, countPerPage + 1, "LESS");
            if (startId != 0) {
                url = new StringBuilder(url).append(getKeyParam()).append(startId).toString();
            }
        }

        ApiClient.API().getComment(url).enqueue(new ApiCallback<List<CommonComment>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // loading is cleared so a later onLoadMorePrevBgmComment can try again.
                loading = false;
                onHideCommentKeyboard(new HideCommentKeyboardEvent());
                if (ErrorToaster.isAccessBlocked(error)) {
                    // Posted rather than run inside the callback, so the back stack pops after
                    // this method returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            FragmentNavigator.popBackStack(StoreDetailAbstractFragment.this.getFragmentManager());
                        }
                    });
                } else {
                    // Any other error marks that no earlier page remains.
                    noMorePrev = true;
                }
            }

            @Override
            public void onSuccess(List<CommonComment> dtos) {
                clearErrorView();
                // An empty first page inserts the placeholder row below the comment title, but
                // only when the list already has items.
                if (startId == 0 && dtos.isEmpty()) {
                    if (adapter.getItemCount() > 0) {
                        adapter.add(itemCount, emptyData);
                    }
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                for (CommonComment dto : dtos) {
                    dto.setCommentType(type);
                    // Auth 1 marks the current member's own comment, 0 any comment on a music room
                    // album whose room id matches the current member's, 2 the rest.
                    if (PreferenceStore.getInstance().getMemberId().equals(dto.getMemberId())) {
                        dto.setAuth(1);
                    } else if (data != null && data instanceof MusicRoomAlbumDetailDto &&
                        PreferenceStore.getInstance().getMyMrId().equals(((MusicRoomAlbumDetailDto) data).getMrId())) {
                        dto.setAuth(0);
                    } else {
                        dto.setAuth(2);
                    }

                    // Comments with this content type hold a JSON array that Gson parses into
                    // component objects.
                    if (TextUtils.equals("text/hanover-comment-json", dto.getContentType())) {
                        Type componentListType = new TypeToken<List<ComponentDto>>() {
                        }.getType();
                        List<ComponentDto> componentDtos = new Gson().fromJson(dto.getContent(), componentListType);
                        dto.setComponentDtoList(componentDtos);
                    }
                }

                if (dtos.size() > 0) {
                    // Reversing and then inserting each row at the same index restores the
                    // server's order: server [a,b,c] becomes [c,b,a], and adding each at itemCount
                    // ends as a,b,c.
                    Collections.reverse(dtos);
                    if (loadNew) {
                        // When the post started from zero comments, the row at commentCardIndex +
                        // 1 is removed first.
                        if (prevCommentCount == 0) {
                            adapter.remove(commentCardIndex + 1);
                        }
                        updateCommentCount(dtos.size());
                        // endId becomes the last id after reversal, so the next loadNew query is
                        // GREATER than it.
                        endId = dtos.get(dtos.size() - 1).getCommentId();
                        for (CommonComment dto : dtos) {
                            dto.setTypeText(getTypeText());
                            dto.setTypeId(getTypeId());
                            dto.setObjectId(objectId);
                            // Each new row goes just above the footer items, and the growing item
                            // count places them in the iterated (reversed) order, unlike the
                            // older-page branches.
                            adapter.add(adapter.getItemCount() - footerCount, dto);
                        }
                    } else if (dtos.size() == (countPerPage + 1)) {
                        if (startId == 0) {
                            // On the first page endId starts at the first id after reversal.
                            endId = dtos.get(0).getCommentId();
                        }
                        for (CommonComment dto : dtos.subList(0, countPerPage)) {
                            dto.setTypeText(getTypeText());
                            dto.setTypeId(getTypeId());
                            dto.setObjectId(objectId);
                            adapter.add(itemCount, dto);
                            // After the loop startId is the id of the last row inserted, which
                            // sits at itemCount, the top of the section.
                            startId = dto.getCommentId();
                        }
                        noMorePrev = false;
                    } else {
                        // A short page shows every row and sets endId from the first element after
                        // reversal.
                        endId = dtos.get(0).getCommentId();
                        for (CommonComment dto : dtos) {
                            dto.setTypeText(getTypeText());
                            dto.setTypeId(getTypeId());
                            dto.setObjectId(objectId);
                            adapter.add(itemCount, dto);
                        }
                        noMorePrev = true;
                    }
                } else {
                    noMorePrev = true;
                }

                if (noMorePrev && isMore) {
                    isMore = false;
                    adapter.remove(1);
                }

                if (!isEmpty) {
                    if (loadNew) {
                        scrollToLastComment(StoreDetailAbstractFragment.this);
                    }
                }

                // One-shot: a load started from the comment button ends with a scroll to the
                // bottom.
                if (fromCommentButton) {
                    fromCommentButton = false;
                    scrollToBottom();
                }

                // loading is cleared on success too, before the optional scroll.
                loading = false;
                if (scrollTo) {
                    scrollToLastComment(StoreDetailAbstractFragment.this);
                }
            }
        });
    }

    public static void scrollToLastComment(StoreDetailAbstractFragment f) {
        // Needs at least 2 rows; e.g. with 12 it jumps to 10 and smooth-scrolls to 11, keeping the
        // animation to one row.
        if (f.adapter.getItemCount() >= 2) {
            RecyclerView recyclerView = f.getRecyclerContainer().getRecyclerView();
            recyclerView.scrollToPosition(f.adapter.getItemCount() - 2);
            recyclerView.smoothScrollToPosition(f.adapter.getItemCount() - 1);
        }
    }

    public static void setMargins(View v, int bottom) {
        // Only the bottom margin is applied and the other three are set to 0; views without margin
        // params are left as they are.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(0, 0, 0, bottom);
            v.requestLayout();
        }
    }

    public void scrollToBottom() {
        RecyclerView view = getRecyclerContainer().getRecyclerView();
        // Jumps near the end first so the following smooth scroll is short.
        view.scrollToPosition(adapter.getItemCount() - 1);
        view.smoothScrollToPosition(adapter.getItemCount());
    }

    public void onHideCommentKeyboard(HideCommentKeyboardEvent e) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        CommonUtils.hideKeyboard(getActivity(), commentText);
    }

    public void onCommentMention(final MemberEvent e) {
        // After 500 ms the mention is inserted, the input bar is shown and the field is focused
        // with the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentMention(e);
                setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(0));
                focusCommentAndShowKeyboard();
            }
        }, 500);
    }

    public void refreshComment() {
        getCommentCount(new ApiCallback<CountDto>() {
            @Override
            public void onError(ErrorMessage e) {

            }

            @Override
            public void onSuccess(CountDto dto) {
                // This local count shadows the field; removing at commentCardIndex itemCount -
                // commentCardIndex times drops the whole comment section, e.g. 15 items from index
                // 6 leaves 6.
                int itemCount = adapter.getItemCount();
                for (int i = commentCardIndex; i < itemCount; i++) {
                    adapter.remove(commentCardIndex);
                }
                // Cursors are reset so commentCardAdd reloads the first page, and scrollTo true
                // scrolls to the last comment afterwards.
                maxCommentId = 0;
                minCommentId = 0;
                startId = 0;
                commentCount = dto.getCount();
                commentCardAdd(true);
            }
        });
    }

    @Override
    public final void submitComment(final CommentAddDto objComment) {
        // Only a caller that flips requesting from false to true sends a post, so repeated taps
        // send one request.
        if (requesting.compareAndSet(false, true)) {
            // Snapshot read later by loadComments when the new comments are fetched.
            prevCommentCount = commentCount;
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            // The post URL is formatted with objectId and whether prohibited words were replaced.
            ApiClient.API().postComment(
                String.format(getCommentPostUrl(), objectId, objComment.isProhibitedWordReplaced()), objComment)
                .enqueue(new CommentPostCallback(this, this));
        }
    }

    public String getCommentPostUrl() {
        String url = "";
        switch (type) {
            case 4:
                url = ApiUrls.API_ARTIST_COMMENT_POST;
                break;
            case 5:
                url = ApiUrls.API_ALBUM_COMMENT_POST;
                break;
            case 6:
                url = ApiUrls.API_PLAY_LIST_COMMENT_POST;
                break;
            case 7:
                url = ApiUrls.API_TRACK_COMMENT_POST;
                break;
            case 9:
                url = ApiUrls.API_MUSICROOM_ALBUM_DETAIL_COMMENT_POST;
                break;
        }
        return url;
    }

    public void onCommentDelete(final CommentChangeEvent event) {
        int pos = 0;
        // pos counts every adapter row, not only comments, so it is the adapter position of the
        // match.
        for (RecyclerItemTypeProvider item : adapter.getItem()) {
            if (RecyclerItemType.COMMENT_ITEM.equals(item.getRecyclerItemType())) {
                final CommonCommentDto dto = (CommonComment) item;
                // Only the first equal comment is deleted, and the method returns after sending
                // its request.
                if (dto.equals(event.data)) {
                    prevCommentCount = commentCount;
                    // The position is captured when the request is sent.
                    final int position = pos;
                    ApiClient.API().deleteComment(String.format(getCommentDeleteUrl(), dto.getCommentId())).enqueue(new ApiCallback<MessageDto>(this) {
                        @Override
                        public void onError(ErrorMessage msg) {
                            ToastUtils.showInBottom(getActivity(), "댓글 삭제가 실패했습니다.");
                        }

                        @Override
                        public void onSuccess(MessageDto dto) {
                            EventBusHolder.getInstance().post(new CommentRemoveEvent(event.data));
                            ToastUtils.showInBottom(getActivity(), "댓글을 삭제했습니다.");
                            // If the list has shrunk to that position or below in the meantime,
                            // the whole screen is rebuilt instead.
                            if (adapter.getItemCount() <= position) {
                                onRefresh();
                            } else {
                                adapter.remove(position);
                                updateCommentCount(-1);
                                if (commentCount == 0) {
                                    // Deleting the last comment puts the placeholder row back
                                    // under the comment title.
                                    adapter.add(itemCount, emptyData);
                                    scrollToBottom();
                                    isEmpty = true;
                                }
                                if (type == 7) {
                                    // Track screens also post an ObjectRef with type 7 and the
                                    // object id.
                                    EventBusHolder.getInstance().post(new ObjectRef(7, objectId));
                                }
                            }
                        }
                    });
                    return;
                }
            }
            pos++;
        }
    }

    public String getCommentDeleteUrl() {
        String url = "";
        switch (type) {
            case 4:
                url = ApiUrls.API_ARTIST_COMMENT_DELETE;
                break;
            case 5:
                url = ApiUrls.API_ALBUM_COMMENT_DELETE;
                break;
            case 7:
                url = ApiUrls.API_TRACK_COMMENT_DELETE;
                break;
            case 6:
                url = ApiUrls.API_PLAY_LIST_COMMENT_DELETE;
                break;
            case 9:
                url = ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT_DELETE;
                break;
        }
        return url;
    }

    @Override
    public String getPageName() {
        return "";
    }

    public String getTypeText() {
        // Label stored on each loaded comment; types outside the switch get an empty string.
        String text = "";
        switch (type) {
            case 4:
                text = "아티스트";
                break;
            case 7:
                text = "트랙";
                break;
            case 5:
                text = "앨범";
                break;
            case 6:
                text = "플레이리스트";
                break;
            case 9:
                text = "뮤직룸앨범";
                break;
        }
        return text;
    }

    public String getTypeId() {
        // Name of the id field stored on each comment next to the label.
        String id = "";
        switch (type) {
            case 4:
                id = "artistId";
                break;
            case 7:
                id = "trackId";
                break;
            case 5:
                id = "albumId";
                break;
            case 6:
                id = "plId";
                break;
            case 9:
                id = "mraId";
                break;
        }
        return id;
    }

    public String getCommentUrl() {
        String url = "";
        switch (type) {
            case 4:
                url = ApiUrls.API_ARTIST_COMMENT;
                break;
            case 5:
                url = ApiUrls.API_ALBUM_COMMENT;
                break;
            case 7:
                url = ApiUrls.API_TRACK_COMMENT;
                break;
            case 6:
                url = ApiUrls.API_PLAY_LIST_COMMENT;
                break;
            case 9:
                // Music room albums need an extra parameter constant appended to the template.
                url = ApiUrls.API_MUSIC_ROOM_ALBUM_COMMENT + ApiUrls.PARAM_ALBUM_COMMENT;
                break;
        }
        return url;
    }

    public String getKeyParam() {
        String param = "";
        switch (type) {
            case 4:
            case 5:
                // Artist and album comments share the same key name.
                param = "&acId=";
                break;
            case 7:
                param = "&tcId=";
                break;
            case 6:
                param = "&plcId=";
                break;
            case 9:
                param = "&mracId=";
                break;
        }
        return param;
    }

    public String getRequestKey() {
        // Bundle key for the object id in the like card's request.
        String key = "";
        switch (type) {
            case 4:
                key = "key.fragment.request.artistId";
                break;
            case 5:
                key = "key.fragment.request.albumId";
                break;
            case 7:
                key = "key.fragment.request.trackId";
                break;
            case 6:
                key = "key.fragment.request.playlistId";
                break;
            case 9:
                key = "key.fragment.request.mraId";
                break;
        }
        return key;
    }

    public void hideInputMethod(HideInputMethodEvent event) {
        // The event itself is not read; it only hides the comment keyboard.
        onHideCommentKeyboard(new HideCommentKeyboardEvent());
    }

    public void likeCardAdd(int position, List<MemberSimpleDto> likes) {
        MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
        Bundle bundle = new Bundle();
        bundle.putLong(getRequestKey(), objectId);
        bundle.putString("key.fragment.request.linkTitle", objTitle);
        bundle.putLong("key.count", likeCount);
        titleItem.setRequestBundle(bundle);
        titleItem.setTitle("좋아요 " + likeCount);

        // The title shows the count, and links to the full like list only when there are more than
        // 5 likes.
        if (likeCount > 5) {
            titleItem.setIsShowArrow(true);
            titleItem.setRequestType(FragmentTarget.DETAIL_LIKE_MEMBER_LIST);
        }

        // position 0 appends the title and member list at the end; any other value inserts them at
        // position and position + 1.
        if (position == 0) {
            adapter.add(titleItem);
        } else {
            adapter.add(position, titleItem);
        }

        LikeMemberListDto likeMemberListDto = new LikeMemberListDto();
        likeMemberListDto.setLikeMemberList(likes);
        likeMemberListDto.setObjType(type);
        likeMemberListDto.setObjId(objectId);
        if (position == 0) {
            adapter.add(likeMemberListDto);
        } else {
            adapter.add(position + 1, likeMemberListDto);
        }
    }

    public void refreshLike(final boolean isAdd) {
        ApiClient.API().loadLikeMember(String.format(getLikeMemberUrl(), objectId), 1).enqueue(new ApiCallback<LikeMemberDto>(this) {
            @Override
            public void onError(ErrorMessage e) {

            }

            @Override
            public void onSuccess(LikeMemberDto dto) {
                long prevLikeCount = likeCount;
                // A card exists only when the old count was nonzero; its title and member list are
                // both removed at likeCardIndex.
                if (prevLikeCount != 0) {
                    adapter.remove(likeCardIndex);
                    adapter.remove(likeCardIndex);
                }
                // The count moves by one locally instead of being read from the response.
                likeCount = isAdd ? likeCount + 1 : likeCount - 1;
                if (likeCount > 0) {
                    List<MemberSimpleDto> likeList = new ArrayList<MemberSimpleDto>();
                    for (LikeMemberSimpleDto likeMember : dto.getContents()) {
                        MemberSimpleDto member = new MemberSimpleDto();
                        member.setMemberId(likeMember.getMemberId());
                        member.setImageUrl(likeMember.getImageUrl());
                        likeList.add(member);
                    }
                    likeCardAdd(likeCardIndex, likeList);
                }

                // The comment section shifts by the 2 like card rows when the card appears or
                // disappears.
                if (prevLikeCount == 0 && likeCount > 0) {
                    commentCardIndex += 2;
                } else if (prevLikeCount > 0 && likeCount == 0) {
                    commentCardIndex -= 2;
                }
            }
        });
    }

    public String getLikeMemberUrl() {
        String url = "";
        switch (type) {
            case 4:
                url = ApiUrls.API_ARTIST_LIKE_MEMBER;
                break;
            case 5:
                url = ApiUrls.API_ALBUM_LIKE_MEMBER;
                break;
            case 6:
                url = ApiUrls.API_PLAY_LIST_LIKE_MEMBER;
                break;
            case 7:
                url = ApiUrls.API_TRACK_LIKE_MEMBER;
                break;
            case 9:
                url = ApiUrls.API_MUSICROOM_ALBUM_DETAIL_LIKE_MEMBERS;
                break;
        }
        return url;
    }

    public void setOnScrollCommentHeader(CommentTitleViewHolder.ScrollCallbackAdapter onScrollCommentHeader) {
        this.onScrollCommentHeader = onScrollCommentHeader;
    }

    public void setOnUnSelectCallback(CommonSongListViewHolder.UnSelectCallback callback) {
        this.onUnSelectCallback = callback;
    }

    public int headerHeight() {
        // 0 until the app bar view has been bound.
        if (appBarLayout == null) {
            return 0;
        }
        return appBarLayout.getHeight();
    }

    @Override
    public boolean onBackFragment() {
        // Back first clears an open context menu selection and is consumed; otherwise the
        // superclass decides.
        if (((MusicActivity) getActivity()).isShowContextMenu()) {
            if (onUnSelectCallback != null) {
                onUnSelectCallback.onUnSelect();
                return true;
            }
        }
        return super.onBackFragment();
    }

    @Override
    public void commentCopy(CommentEvent event) {
        super.commentCopy(event);
    }

    public void setContextMenuClick(CommonSongListViewHolder.ContextMenuClickCallback callback) {
        this.onContextMenuClickCallback = callback;
    }

    public int setCommentCallback(final CommentTitleViewHolder.CommentCallbackAdapter callback) {
        // Returns the count at registration; later totals arrive through updateCommentCount.
        this.onCommentCountCallback = callback;
        return commentCount;
    }

    public void setBoardDetailDescExpanded(boolean expanded) {
        boardDetailDescExpanded = expanded;
    }

    public int setOnCommentStatChangeListener(final StatViewHolder.CommentListener listener) {
        this.onCommentStatChangeListener = listener;
        return commentCount;
    }

    public boolean isBoardDetailDescExpanded() {
        return boardDetailDescExpanded;
    }

    public void calcCommentHeader(int offset) {
        // Zero offsets are ignored.
        if (offset == 0) {
            return;
        }

        // While the input has focus the bar stays fully shown.
        if (hasCommentTextFocus) {
            setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(0));
            return;
        }

        // The first nonzero offset becomes the baseline.
        if (baseCommentOffset == 0 && offset != 0) {
            baseCommentOffset = offset;
        }

        int mHiddenMargin = hiddenMargin;
        // Between 0 and the baseline the bar slides in by half the distance moved; e.g.
        // hiddenMargin -150 and baseline 800: offset 700 gives len 50 and margin -100, offset 500
        // gives len 150, the sum reaches 0 and the bar is fully shown.
        if (offset > 0 && offset < baseCommentOffset) {
            int len = (baseCommentOffset - offset) / 2;
            if (mHiddenMargin + len < 0) {
                setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(mHiddenMargin + len));
            } else {
                setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(0));
            }
        } else {
            // With the emoticon popup open nothing changes and lastCommentOffset is not updated.
            if (emoticonView.isShowing()) {
                return;
            }
            // Hides the bar fully only if the previous offset was already beyond the baseline.
            if (lastCommentOffset > baseCommentOffset) {
                setMargins(commentWrite, DensityUtils.fromXHighDensityPixel(mHiddenMargin));
            }
        }

        if (offset != 0) {
            lastCommentOffset = offset;
        }
    }
}
