/*
 * Builds the scrollable "MY" page of a music room. loadData fetches the member's tab data, then
 * appends sections in a fixed order: an optional ad, statistics, recent listening history, liked
 * music and recent comments, each led by a title and closed by spacer dividers. While the fragment
 * exists it is registered on the event bus, so comment add and remove events rebuild only the
 * comment section in place. That section is found by item type, or by the index saved in
 * commentPosition. The animation flag is set on each load and cleared shortly after the list is
 * built, or at once on error.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.MusicroomTrackItem;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.FavoriteMusicDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.my.MyTabDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

import adapter2.ItemAdapter;
import app.dto.EmptyItem;
import app.dto.MusicStoreTitleItem;
import app.event.CommentAddedEvent;
import app.event.CommentRemoveEvent;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.playlist.TrackListManager;
import retrofit2.Call;
import com.squareup.otto.Subscribe;
import app.dialog.ProgressDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicroomMyDetailFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    /**
     * Created in onActivityCreated before the first loadData call, which needs it; every section
     * and both event handlers change this one adapter.
     */
    public ItemAdapter adapter;
    public Call<MyTabDto> myTabCall;

    /**
     * Read from the arguments; 0, which getLong returns when the key is missing, makes loadData
     * request the current user's tab instead of a specific member's.
     */
    public long memberId;
    /**
     * Index of the empty-comment placeholder, written by addEmptyComment; onCommentDeleteSuccess
     * reads 0 as "no placeholder recorded".
     */
    public int commentPosition = 0;
    public boolean animation;
    /**
     * Always true here, so the animation flag depends only on the OS version check.
     */
    public final boolean animationEnabled;

    public MusicroomMyDetailFragment() {
        animationEnabled = true;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_baserecycler;
    }

    @Override
    public final String getPageName() {
        return "Room_MY";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getArguments()) {
            memberId = getArguments().getLong("key.fragment.request.memberId");
        }

        setRootBackgroundColor(getResources().getColor(R.color.kakao_white));

        actionBarCustomLayout.setTitle("MY");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        // The adapter must exist before loadData runs, because loadData appends to it directly.
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);

        //JellyBean MR2 이상에서 애니메이션 적용
        animation = CommonUtils.isOverJelliBeanMR2() && animationEnabled;
        // false keeps the freshly created adapter rather than clearing it.
        loadData(false);
    }

    @Subscribe
    public void onCommentAdd(CommentAddedEvent event) {
        // Reuses the delete handler, which ignores its event and simply reloads the comment
        // section, so an added comment appears the same way a removed one disappears.
        onCommentDeleteSuccess(null);
    }

    @Subscribe
    public void onCommentDeleteSuccess(CommentRemoveEvent event) {
        try {
            final ArrayList<Integer> deletePositions = new ArrayList<Integer>();
            int position = 0;
            // position stops advancing at the first comment, so every comment item records that same index
            for (RecyclerItemTypeProvider item : adapter.getItem()) {
                if (RecyclerItemType.MY_COMMENT_ITEM.equals(item.getRecyclerItemType())) {
                    deletePositions.add(position);
                }

                if (deletePositions.isEmpty()) {
                    position++;
                }
            }

            // Nothing to replace: no comment items are shown and no placeholder index was
            // recorded.
            if (deletePositions.isEmpty() && commentPosition == 0) return;

            if (!deletePositions.isEmpty()) {
                // Every entry holds the same index, so each remove shifts the next comment up into
                // that slot. For example, comments at 10, 11 and 12 give [10, 10, 10], and three
                // removes at 10 clear the whole run.
                for (final int positionDelete : deletePositions) {
                    adapter.remove(positionDelete);
                }
            }

            // With no comments shown, the item cleared here is the empty placeholder whose index
            // addEmptyComment saved.
            if (deletePositions.isEmpty() && commentPosition != 0) {
                adapter.remove(commentPosition);
            }

            // Matches the three comments that loadData shows.
            long limit = 3;
            ApiClient.API().myCommentList(limit, null).enqueue(new ApiCallback<List<MyCommentDto>>(MusicroomMyDetailFragment.this) {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    Logger2.error("Urls.API_MUSIC_ROOM_WISH errorMessage : " + errorMessage);
                    // On failure the section falls back to the placeholder, put in the slot just
                    // cleared: the first removed index, or else commentPosition.
                    addEmptyComment(MusicroomMyDetailFragment.this, !deletePositions.isEmpty() ? deletePositions.get(0) : commentPosition);
                }

                @Override
                public void onSuccess(List<MyCommentDto> result) {
                    if (result.isEmpty()) {
                        addEmptyComment(MusicroomMyDetailFragment.this, !deletePositions.isEmpty() ? deletePositions.get(0) : commentPosition);
                    } else {
                        // Each item is inserted at the same position, so reversing keeps the original order.
                        Collections.reverse(result);
                        for (MyCommentDto myCommentDto : result) {
                            // Comments of this content type carry a JSON array in their content,
                            // which is parsed into ComponentDto objects before display; loadData
                            // does the same.
                            if (TextUtils.equals("text/hanover-comment-json", myCommentDto.getContentType())) {
                                Type listType = new TypeToken<List<ComponentDto>>() {
                                }.getType();
                                myCommentDto.setComponentDtoList((List<ComponentDto>) new Gson().fromJson(myCommentDto.getContent(), listType));
                            }
                            adapter.add(!deletePositions.isEmpty() ? deletePositions.get(0) : commentPosition, myCommentDto);
                        }
                        getRecyclerContainer().getRecyclerView().smoothScrollToPosition(adapter.getItemCount());
                    }
                }
            });
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Inserts the "no recent comments" placeholder and records where it went, so a later comment
     * event can replace it. A non-negative position inserts at that index. A negative one appends:
     * with 20 items the placeholder lands at index 20, and commentPosition becomes 20 (the new
     * count 21 minus 1).
     */
    public static void addEmptyComment(MusicroomMyDetailFragment fragment, int position) {
        EmptyItem emptyItem = new EmptyItem();
        emptyItem.setEmptyMessage("최근 작성한 댓글이 없습니다.");
        emptyItem.setBackgroundColorResId(R.color.main_white);
        emptyItem.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));
        if (-1 < position) {
            fragment.adapter.add(position, emptyItem);
            fragment.commentPosition = position;
        } else {
            fragment.adapter.add(emptyItem);
            fragment.commentPosition = fragment.adapter.getItemCount() - 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which the @Subscribe
        // handlers receive events.
        EventBusHolder.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh rebuilds the whole page from scratch.
        loadData(true);
    }

    /**
     * Empty, because loadData turns off further paging with setHasMore2(false).
     */
    public void onLoadMore() {

    }

    @Override
    public final void loadData(final boolean reset) {

        if (reset) {
            //　새로고침될시 애니메이션 초기화
            adapter.clear();
            animation = CommonUtils.isOverJelliBeanMR2() && animationEnabled;
        }
        ProgressDialogFragment.getInstance().show(getActivity());

        if (0 != memberId) {
            myTabCall = ApiClient.API().getMyTab(memberId);

        } else {
            myTabCall = ApiClient.API().getMyTab();
        }
        myTabCall.enqueue(new ApiCallback<MyTabDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                // On error the animation flag is dropped at once, and the error layout is shown
                // through the adapter.
                animation = false;
                showErrorLayout(adapter, errorMessage);
            }

            @Override
            public void onSuccess(final MyTabDto result) {
                clearErrorView();
                ProgressDialogFragment.getInstance().hide();

                // The ad is added only above Gingerbread, and only when the result holds ad
                // content for that key.
                if (CommonUtils.isOverGingerBread()) {
                    if (result.containsAdContent(42L)) {
                        AdContentDto adContentDto = result.getAdContent(42L);
                        adapter.add(adContentDto);
                    }
                }

                //내 뮤직룸 통계
                MusicStoreTitleItem musicStoreTitleItem = new MusicStoreTitleItem();
                musicStoreTitleItem.setTitle("내 뮤직룸 통계");
                musicStoreTitleItem.setIsShowArrow(true);

                Bundle bundleStatistics = new Bundle();
                // The statistics title opens a web view; this bundle gives it the URL, title and
                // page name.
                bundleStatistics.putString("key.fragment.request.linkUrl", ApiUrls.WEB_HOST_MY_STATISTICS);
                bundleStatistics.putString("key.fragment.request.linkTitle", musicStoreTitleItem.getTitle());
                bundleStatistics.putString("key.fragment.request.pageName", "Room_내뮤직룸통계");
                musicStoreTitleItem.setRequestType(FragmentTarget.WEBVIEW_FRAGMENT);
                musicStoreTitleItem.setRequestBundle(bundleStatistics);

                adapter.add(adapter.getItemCount(), musicStoreTitleItem);
                addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp05));

                adapter.addAll(result.getStatisticsList());

                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp12),
                        R.color.recycler_item_divider_2);

                // 감상한 뮤직룸
                MusicStoreTitleItem itemMusicroomListenHistory = new MusicStoreTitleItem();
                itemMusicroomListenHistory.setTitle("감상한 뮤직룸 음악");
                itemMusicroomListenHistory.setIsShowArrow(true);
                itemMusicroomListenHistory.setRequestType(FragmentTarget.LISTEN_BGM_HISTORY);
                adapter.add(adapter.getItemCount(), itemMusicroomListenHistory);
                addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp05));// 밑줄 라인

                // Listening history comes from the local TrackListManager, not from the tab
                // result; up to 100 tracks are fetched, but only the first three are shown.
                List<TrackDto> trackList = TrackListManager.getTrackList(100);//총 100곡 가져오기
                if (null != trackList && !trackList.isEmpty()) {
                    int position = 0;
                    for (TrackDto trackDto : trackList) {
                        // position counts the tracks added, so indices 0, 1 and 2 pass and the
                        // fourth track ends the loop.
                        if (position <= 2) {
                            MusicroomTrackItem musicroomTrackItem = new MusicroomTrackItem(trackDto);
                            adapter.add(adapter.getItemCount(), musicroomTrackItem);
                            position++;
                        } else {
                            break;
                        }
                    }
                } else {
                    EmptyItem emptyItem = new EmptyItem();
                    emptyItem.setEmptyMessage("감상한 뮤직룸 곡이 없습니다.");
                    emptyItem.setBackgroundColorResId(R.color.main_white);
                    emptyItem.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));
                    adapter.add(adapter.getItemCount(), emptyItem);
                }

                //라인없애기
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp20),
                        R.color.kakao_white);
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp12),
                        R.color.recycler_item_divider_2);

                //좋아하는음악
                MusicStoreTitleItem itemFavoriteMusic = new MusicStoreTitleItem();
                itemFavoriteMusic.setTitle("좋아요한 음악");
                itemFavoriteMusic.setIsShowArrow(true);
                itemFavoriteMusic.setRequestType(FragmentTarget.LIKE_STORE_FRAGMENT);
                adapter.add(adapter.getItemCount(), itemFavoriteMusic);
                addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp05));// 밑줄 라인

                List<FavoriteMusicDto> favoriteMusics = result.getFavoriteList();
                // Shows min(size, 3) liked tracks: two favorites give two rows, five give three.
                if (null != favoriteMusics && !result.getFavoriteList().isEmpty()) {
                    int favoriteSize = 3;
                    if (result.getFavoriteList().size() < 3) {
                        favoriteSize = result.getFavoriteList().size();
                    }
                    for (int i = 0; i < favoriteSize; i++) {
                        RecyclerItemTypeProvider item = result.getFavoriteList().get(i);
                        adapter.add(adapter.getItemCount(), item);
                    }
                } else {
                    EmptyItem emptyItem = new EmptyItem();
                    emptyItem.setEmptyMessage("좋아요한 음악이 없습니다.");
                    emptyItem.setBackgroundColorResId(R.color.main_white);
                    emptyItem.setBackgroundHeight(ResourceUtils.getDimensionPixelSize(R.dimen.comment_empty_height));
                    adapter.add(adapter.getItemCount(), emptyItem);
                }

                //라인없애기
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp20),
                        R.color.kakao_white);
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp12),
                        R.color.recycler_item_divider_2);

                //작성한 댓글
                MusicStoreTitleItem itemComment = new MusicStoreTitleItem();
                itemComment.setTitle("작성한 댓글");
                itemComment.setIsShowArrow(true);
                itemComment.setRequestType(FragmentTarget.MY_COMMENT_FRAGMENT);
                adapter.add(adapter.getItemCount(), itemComment);
                addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp05));// 밑줄 라인
                // Same three-item cap as favorites; text-type comments get their JSON components
                // parsed before they are added.
                if (result.getCommentList() != null && !result.getCommentList().isEmpty()) {
                    int size = 3;
                    if (result.getCommentList().size() < 3) {
                        size = result.getCommentList().size();
                    }
                    for (int i = 0; i < size; i++) {
                        MyCommentDto myCommentDto = result.getCommentList().get(i);
                        if (TextUtils.equals("text/hanover-comment-json", myCommentDto.getContentType())) {
                            Type listType = new TypeToken<List<ComponentDto>>() {
                            }.getType();
                            myCommentDto.setComponentDtoList((List<ComponentDto>) new Gson().fromJson(myCommentDto.getContent(), listType));
                        }
                        adapter.add(adapter.getItemCount(), myCommentDto);
                    }
                } else {
                    // -1 appends the placeholder at the end and stores its index in
                    // commentPosition for the event handlers.
                    addEmptyComment(MusicroomMyDetailFragment.this, -1);
                }

                //라인없애기
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp20),
                        R.color.kakao_white);
                addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp12),
                        R.color.recycler_item_divider_2);

                // The page comes from a single fixed response, so load-more is turned off.
                setHasMore2(false);

                // Keeps the flag on for 200 ms after the items are added, then clears it on the
                // main thread, so isAnimation reports true only during that window.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animation = false;
                    }
                }, 200);
            }
        });
    }

    /**
     * True only from the start of a load until 200 ms after success, or until an error.
     */
    public boolean isAnimation() {
        return animation;
    }
}
