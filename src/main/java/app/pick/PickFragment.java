/*
 * Shows the pick tab as a scrolling list of sections fetched from one server call. onViewCreated
 * builds the adapter and wires the container, then loadData requests the pick payload; onSuccess
 * appends title rows and content rows in a fixed order: artist rank, featured BGM, hash tags,
 * special music room, recommendations, two tag themes, an ad, and a closing info row.
 * Pull-to-refresh, a change of the plaza-open preference seen in onResume, and error code 460
 * drive reloads or replace the list. The fragment is on the event bus from onCreate to onDestroy
 * so a tab-index event can scroll it to the top.
 */
package app.pick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.PickDto;
import com.kakao.music.model.PickRecommendItem;
import com.kakao.music.model.RecommendDto;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.FeaturedBgmTrack;
import com.kakao.music.model.dto.FeaturedHashTagDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.DensityUtils;

import app.dto.BizInfoItem;
import app.dto.DividerItem;
import app.dto.EmptyItem;
import app.dto.MusicPickArtistRankTitleItem;
import app.dto.MusicStoreTitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter2.ItemAdapter;

import app.account.PreferenceStore;

import app.event.EventBusHolder;
import app.event.TabIndexHolder;

import com.squareup.otto.Subscribe;

import app.navigation.FragmentTarget;

import app.model.RecyclerItemType;

public class PickFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * Created in onViewCreated, so it is null until the view exists; loadData's callbacks and
     * onScrollTop rely on that order.
     */
    public ItemAdapter adapter;
    /**
     * Preference value last used to build the list; onResume compares against it to decide whether
     * a reload is needed.
     */
    public boolean plazaOpen;

    /**
     * Set to true on every refreshing success in loadData; this class only clears it through
     * setRefreshAdapter.
     */
    public boolean refreshAdapter;

    /**
     * Set to true together with refreshAdapter on a refreshing success; only the setter below
     * clears it.
     */
    public boolean refreshForNewFriendRecommend;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public List<Long> newFriendRecommendMemberIdList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy so onScrollTop receives
        // TabIndexHolder events for the whole lifetime of the fragment.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));

        // A fresh adapter per view creation, handed to the container before the first loadData so
        // the callbacks append to the adapter on screen.
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        // Offsets the refresh spinner by a third of the pager tab height, e.g. a 48 px tab gives a
        // 16 px offset.
        getRecyclerContainer().setProgressViewOffset(true, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height) / 3);

        // Scroll events are forwarded only when the host is a MusicActivity; under any other host
        // they are dropped.
        getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getActivity() instanceof MusicActivity) {
                    ((MusicActivity) getActivity()).onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy, int x, int y, RecyclerContainer.ScrollState scrollState) {
                if (getActivity() instanceof MusicActivity) {
                    ((MusicActivity) getActivity()).onScroll(recyclerView, dy);
                }
            }
        });

        // Snapshot taken before the first load so onResume reloads only when the preference
        // changes afterwards.
        plazaOpen = PreferenceStore.getInstance().isPlazaOpen();
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume; e.g. stored false and now true triggers one refreshing load
        // and stores true.
        final boolean plazaOpen = PreferenceStore.getInstance().isPlazaOpen();
        if (this.plazaOpen != plazaOpen) {
            this.plazaOpen = plazaOpen;
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads with refresh true, which clears the adapter before the
        // new rows are added.
        loadData(true);
    }

    @Override
    public void onLoadMore() {

    }

    // Wraps the albums in [offset, offset + limit) into one item; null when that range is empty.
    public static PickRecommendItem createRecommendItem(PickFragment fragment, int offset, int limit, List<MusicRoomAlbumSimpleDto> musicRoomAlbumList) {
        PickRecommendItem recommendItem = new PickRecommendItem();

        int startIndex = offset;
        // Caps the end index at the list size; with 8 albums, offset 0 and limit 6 give indices 0
        // to 5, and offset 6 and limit 2 give 6 and 7.
        int maxCount = Math.min(limit + startIndex, musicRoomAlbumList.size());
        if (startIndex >= maxCount) {
            return null;
        }

        List<MusicRoomAlbumSimpleDto> saveDto = new ArrayList<>();
        // Copies into a new list so the item holds only its slice; the source list is left as is.
        for (int i = startIndex; i < maxCount; i++) {
            saveDto.add(musicRoomAlbumList.get(i));
        }
        recommendItem.setRecommendItemList(saveDto);

        return recommendItem;
    }

    public void setNewFriendRecommendMemberIdList(List<Long> newFriendRecommendMemberIdList) {
        this.newFriendRecommendMemberIdList = newFriendRecommendMemberIdList;
    }

    public List<Long> getNewFriendRecommendMemberIdList() {
        return newFriendRecommendMemberIdList;
    }

    public boolean isRefreshAdapter() {
        return refreshAdapter;
    }

    public void setRefreshAdapter(boolean refreshAdapter) {
        this.refreshAdapter = refreshAdapter;
    }

    public boolean isRefreshForNewFriendRecommend() {
        return refreshForNewFriendRecommend;
    }

    public void setRefreshForNewFriendRecommend(boolean refreshForNewFriendRecommend) {
        this.refreshForNewFriendRecommend = refreshForNewFriendRecommend;
    }

    @Override
    public final void loadData(final boolean refresh) {

        // Each call starts one asynchronous request; rows are appended in onSuccess, so a
        // non-refreshing call appends to whatever the adapter already holds.
        ApiClient.API().getPickV3().enqueue(new ApiCallback<PickDto>(this) {

            @Override
            public void onError(ErrorMessage errorMessage) {
                int errorCode = errorMessage.getCode();

                // Only error code 460 gets its own layout; every other code goes to
                // showErrorLayout.
                if (errorCode == 460) {
                    // 이용제한
                    if (TextUtils.isEmpty(errorMessage.getMessage())) {
                        // With an empty message the callback returns early, leaving the adapter
                        // and refresh spinner untouched.
                        return;
                    }

                    String errorMsg = errorMessage.getMessage();
                    // Clearing, stopping the spinner and disabling more-loading together leave the
                    // single restriction row as the whole list.
                    adapter.clear();
                    stopRefreshing();
                    setHasMore2(false);

                    final EmptyItem item = new EmptyItem();
                    item.setEmptyType(RecyclerItemType.RESTRICT_USER);
                    item.setEmptyMessage(errorMsg);
                    item.setActionMessage("내 뮤직룸으로 이동");
                    item.setBackgroundColorResId(R.color.kakao_white);
                    adapter.add(item);

                    setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));

                } else {
                    // Any error other than 460 is handed to the shared error layout with this
                    // adapter.
                    showErrorLayout(adapter, errorMessage);
                }

            }

            @Override
            public void onSuccess(final PickDto pickDto) {
                // Any earlier error view is removed before rows are added.
                clearErrorView();
                // A refresh empties the adapter and raises both flags before the new rows are
                // built.
                if (refresh) {
                    refreshForNewFriendRecommend = true;
                    refreshAdapter = true;
                    adapter.clear();
                }

                final int adapterItemCount = adapter.getItemCount();

                // The top spacer, as tall as the pager tab, is added only to an empty adapter,
                // i.e. on a refresh or a first load, so appended loads do not repeat it.
                if (adapterItemCount == 0) {
                    BaseRecyclerFragment.addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height), R.color.kakao_white);
                }

                // Every section below is skipped when its payload is null or empty; a section's
                // title row is added only together with its content.
                if (pickDto.getArtistRankDto() != null
                        && !pickDto.getArtistRankDto().getArtistRankDtoList().isEmpty()) {
                    final MusicPickArtistRankTitleItem titleItem = new MusicPickArtistRankTitleItem();
                    titleItem.setTitle(pickDto.getArtistRankDto().getTitle());
                    titleItem.setIsShowArrow(false);
                    titleItem.setRequestType(FragmentTarget.RECOMMEND_FRAGMENT);
                    titleItem.setPeriodEndAt(pickDto.getArtistRankDto().getPeriodEndAt());
                    adapter.add(titleItem);
                    adapter.add(pickDto.getArtistRankDto());
                }

                if (pickDto.getFeaturedBgmTrack() != null && !pickDto.getFeaturedBgmTrack().getBgmTrackList().isEmpty()) {
                    final FeaturedBgmTrack featuredBgmTrack = pickDto.getFeaturedBgmTrack();

                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setIsShowArrow(true);
                    // An empty server title falls back to a fixed default, and the same text is
                    // put under "key.title" so the opened list screen shows the title used here.
                    item.setTitle(TextUtils.isEmpty(featuredBgmTrack.getTitle()) ? "사연 모아보기" : featuredBgmTrack.getTitle());
                    Bundle titleBundle = new Bundle();
                    titleBundle.putString("key.title", item.getTitle());
                    item.setRequestBundle(titleBundle);
                    item.setRequestType(FragmentTarget.PICKSTORY_LIST_FRAGMENT);
                    adapter.add(item);

                    adapter.add(featuredBgmTrack);
                    // A 12-unit white divider closes this section only.
                    adapter.add(new DividerItem(DensityUtils.getPixelToDip(12), R.color.kakao_white));
                }

                final FeaturedHashTagDto featuredHashTagDto = pickDto.getFeaturedHashTag();
                if (featuredHashTagDto != null && featuredHashTagDto.getHashTagList() != null && !featuredHashTagDto.getHashTagList().isEmpty()) {
                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setIsShowArrow(true);
                    item.setTitle(featuredHashTagDto.getTitle());
                    item.setRequestType(FragmentTarget.TODAYS_HASH_TAG_FRAGMENT);
                    adapter.add(item);

                    // The ad with id 38 is attached to the hash tag payload instead of being added
                    // as its own row.
                    if (pickDto.containsAdContent(38L)) {
                        featuredHashTagDto.setAdContentDto(pickDto.getAdContent(38L));
                    }

                    adapter.add(featuredHashTagDto);
                }

                if (pickDto.getSpecialMusicRoom() != null && !pickDto.getSpecialMusicRoom().getMusicRoomAlbumList().isEmpty()) {

                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setIsShowArrow(true);
                    item.setTitle(pickDto.getSpecialMusicRoom().getTitle());
                    item.setRequestType(FragmentTarget.RECOMMEND_FRAGMENT);
                    Bundle bundle = new Bundle();
                    // Tab index 1 here and 0 in the recommendation section make both arrows open
                    // the same target at different tabs.
                    bundle.putInt("key.tab.index", 1);
                    item.setRequestBundle(bundle);
                    adapter.add(item);

                    adapter.add(pickDto.getSpecialMusicRoom());
                }

                final RecommendDto recommendDto = pickDto.getRecommend();
                // getRecommend() may be null, like the other sections.
                final List<MusicRoomAlbumSimpleDto> musicRoomAlbumList = recommendDto != null ? recommendDto.getMusicRoomAlbumList() : null;
                // Counts albums already shown so the second slice starts where the first stopped.
                int recommendItemCount =0;
                if (musicRoomAlbumList != null && !musicRoomAlbumList.isEmpty()) {

                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setIsShowArrow(true);
                    item.setTitle(recommendDto.getTitle());
                    item.setRequestType(FragmentTarget.RECOMMEND_FRAGMENT);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key.tab.index", 0);
                    item.setRequestBundle(bundle);
                    adapter.add(item);

                    // First slice holds up to 6 albums; e.g. 4 albums give one item of 4 and set
                    // the count to 4.
                    PickRecommendItem recommendItem = createRecommendItem(PickFragment.this, recommendItemCount, 6, musicRoomAlbumList);
                    if(recommendItem != null) {
                        recommendItemCount = recommendItem.getRecommendItemList().size();
                        recommendItem.setTopMargin(false);
                        adapter.add(recommendItem);
                    }
                }

                if (musicRoomAlbumList != null && !musicRoomAlbumList.isEmpty()) {
                    // Second slice holds up to 2 albums after the first; with 4 albums the start 4
                    // is not below min(4 + 2, 4), so it is null and nothing is added.
                    PickRecommendItem recommendItem = createRecommendItem(PickFragment.this, recommendItemCount, 2, musicRoomAlbumList);
                    if (recommendItem != null) {
                        // The top margin is set only when the first slice was full; e.g. 7 albums
                        // give slices of 6 and 1, and the slice of 1 gets the margin.
                        recommendItem.setTopMargin(recommendItemCount == 6 ? true: false);
                        recommendItemCount = recommendItem.getRecommendItemList().size();
                        adapter.add(recommendItem);
                    }
                }

                // This title row has a tag name and no arrow, so it does not link anywhere.
                if (pickDto.getBottomTagTheme() != null && !pickDto.getBottomTagTheme().getMusicRoomAlbumList().isEmpty()) {

                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setTagName("장르");
                    item.setIsShowArrow(false);
                    item.setTitle(pickDto.getBottomTagTheme().getTtName());
                    adapter.add(item);

                    // albums are shown two per row
                    PickDto.AlbumTagViewHolderItem collectionItem = new PickDto.AlbumTagViewHolderItem();
                    // Albums are grouped into rows of two; e.g. 5 albums make rows of 2, 2 and 1.
                    for (MusicRoomAlbumSimpleDto musicRoomAlbumSimpleDto : pickDto.getBottomTagTheme().getMusicRoomAlbumList()) {
                        collectionItem.add(musicRoomAlbumSimpleDto);

                        // A full pair is added and a new holder started so each added row keeps
                        // its own two albums.
                        if (collectionItem.size() >= 2) {
                            adapter.add(collectionItem);
                            collectionItem = new PickDto.AlbumTagViewHolderItem();
                        }
                    }
                    // Adds the trailing single album when the count is odd.
                    if (collectionItem.size() > 0) {
                        adapter.add(collectionItem);
                    }
                    // An 8dp white divider ends the section.
                    adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.kakao_white));
                }


                // Unlike the bottom theme, this theme is added as one row without splitting into
                // pairs.
                if (pickDto.getTopTagTheme() != null && !pickDto.getTopTagTheme().getMusicRoomAlbumList().isEmpty()) {

                    final MusicStoreTitleItem item = new MusicStoreTitleItem();
                    item.setTagName("스페셜 PICK");
                    item.setIsShowArrow(false);
                    item.setTitle(pickDto.getTopTagTheme().getTtName());
                    adapter.add(item);

                    adapter.add(pickDto.getTopTagTheme());
                }

                // The ad with id 8 becomes its own row only when CommonUtils.isOverGingerBread()
                // holds; adding it also logs an event carrying its acId and asId.
                if (CommonUtils.isOverGingerBread() && pickDto.containsAdContent(8L)) {
                    final AdContentDto adContentDto = pickDto.getAdContent(8L);
                    adapter.add(adContentDto);

                    HashMap<String, Object> adContentParam = new HashMap<>();
                    adContentParam.put("acId", adContentDto.getAcId());
                    adContentParam.put("asId", adContentDto.getAsId());
                    addEvent("광고조회", adContentParam);
                }
                // Added after every successful load, so the info row is always the last one
                // appended.
                adapter.add(new BizInfoItem());
            }
        });
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Subscribe
    public void onScrollTop(TabIndexHolder tabIndexHolder) {
        // Only tab index 0 scrolls this list back to its first row; other indexes are ignored.
        if (tabIndexHolder.tabIndex == 0) {
            recyclerContainer.getRecyclerView().scrollToPosition(0);
        }
    }

}
