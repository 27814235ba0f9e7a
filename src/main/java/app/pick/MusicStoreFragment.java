/*
 * Builds the store tab list from one store request. On success, loadData appends rows to the
 * adapter in a fixed order: a spacer, the chart, an ad, newest music, magazine, theme genres and
 * recommended playlists. Sections whose data is missing or too short are skipped. Pull-to-refresh
 * clears the rows and runs the same build again, and the list never pages. The fragment is on the
 * event bus between onCreate and onDestroy. Tab events go to the newest-album view holder, a
 * matching index scrolls to the top, and RecyclerView scroll events are passed to a MusicActivity
 * host.
 */
package app.pick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.BrandNewAlbum;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;

import app.dto.MusicStoreNewestTitleItem;
import app.dto.MusicStoreTitleItem;

import adapter2.ItemAdapter;

import app.listeners.BrandNewAlbumViewHolder;

import app.event.EventBusHolder;
import app.event.InternalTabEvent;
import app.event.TabSelectedEvent;
import app.event.EmptyMarkerGamma;
import app.event.TabIndexHolder;

import com.squareup.otto.Subscribe;

import app.navigation.FragmentTarget;

import java.util.HashMap;

/**
 * 스토어 탭 화면: 차트, 광고, 최신 음악, 매거진, 테마 음악 목록을 보여준다.
 */
public class MusicStoreFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * Set from outside through setBrandNewestAlbumViewHolder; while it is null, every tab event
     * handler does nothing.
     */
    public BrandNewAlbumViewHolder brandNewestAlbumViewHolder;
    public ItemAdapter adapter;
    /**
     * Saved in onAttach and handed to the adapter in onViewCreated, which runs after attach.
     */
    public Context context;
    /**
     * Set to true on each successful refresh; only setRefreshAdapter turns it back off.
     */
    public boolean refreshAdapter;

    @Override
    public final String getPageName() {
        return "";
    }

    public static final String TAG = "MusicStoreFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));
        adapter = new ItemAdapter(this);
        adapter.setContext(context);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        // The refresh spinner offset is a third of the pager tab height, using integer division: a
        // 100px tab gives 33px.
        getRecyclerContainer().setProgressViewOffset(true, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height) / 3);
        getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // Scroll state is forwarded only when the host is a MusicActivity; any other host
                // gets nothing.
                if (MusicStoreFragment.this.getActivity() instanceof MusicActivity) {
                    MusicActivity musicActivity = (MusicActivity) MusicStoreFragment.this.getActivity();
                    musicActivity.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy, int scrollX, int scrollY, RecyclerContainer.ScrollState scrollState) {
                if (MusicStoreFragment.this.getActivity() instanceof MusicActivity) {
                    MusicActivity musicActivity = (MusicActivity) MusicStoreFragment.this.getActivity();
                    musicActivity.onScroll(view, dy);
                }
            }
        });
        // The first load is not a refresh, so existing rows are kept and no clear happens.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // only during the fragment's lifetime.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * 국내 탭 선택 이벤트: 최신 앨범 뷰홀더를 국내 목록으로 전환한다.
     */
    @Subscribe
    public void onTabSelectedStore(InternalTabEvent internalTabEvent) {
        if (brandNewestAlbumViewHolder != null) {
            brandNewestAlbumViewHolder.onClickInternal();
        }
    }

    @Subscribe
    public void onTabSelectedStore(EmptyMarkerGamma overseasTabEvent) {
        if (brandNewestAlbumViewHolder != null) {
            brandNewestAlbumViewHolder.onClickOverseas();
        }
    }

    @Subscribe
    public void onTabSelectedStore(TabSelectedEvent tabSelectedEvent) {
        if(brandNewestAlbumViewHolder != null) {
            brandNewestAlbumViewHolder.loadUpdateItem();
        }
    }

    /**
     * 탭 이벤트를 전달받을 최신 앨범 뷰홀더를 지정한다.
     */
    public void setBrandNewestAlbumViewHolder(BrandNewAlbumViewHolder brandNewestAlbumViewHolder) {
        this.brandNewestAlbumViewHolder = brandNewestAlbumViewHolder;
    }

    public boolean isRefreshAdapter() {
        return refreshAdapter;
    }

    public void setRefreshAdapter(boolean refreshAdapter) {
        this.refreshAdapter = refreshAdapter;
    }

    @Override
    public final void loadData(final boolean refresh) {
        // Each call sends a new request; the list is built only in onSuccess, by appending to the
        // adapter.
        ApiClient.API().getStoreV4().enqueue(new ApiCallback<StoreDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // A failed request shows the error layout in place of the list and leaves the
                // current rows in the adapter.
                showErrorLayout(adapter, errorMessage);
            }

            @Override
            public void onSuccess(StoreDto storeDto) {
                clearErrorView();
                // A refresh clears the old rows before appending; without this, a pull-to-refresh
                // would add every section again below the old ones.
                if (refresh) {
                    adapter.clear();
                    refreshAdapter = true;
                }

                // The spacer of pager-tab height is added only to an empty list, that is on the
                // first load or after a refresh clear.
                if (adapter.getItemCount() == 0) {
                    addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height), R.color.kakao_white);
                }

                if (CommonUtils.isOverGingerBread()) {
                    // Ad content 51 is not given a row of its own; it is attached to the chart,
                    // and only when isOverGingerBread is true.
                    if (storeDto.containsAdContent(51L)) {
                        AdContentDto ad = storeDto.getAdContent(51L);
                        storeDto.getChart().putAdContent(ad);
                    }
                }

                //차트 정보
                //only chart
                adapter.add(storeDto.getChart());
                addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));

                //광고
                if (CommonUtils.isOverGingerBread()) {
                    // Ad content 9 gets its own row, and an ad-view event is logged with its acId
                    // and asId.
                    if (storeDto.containsAdContent(9L)) {
                        //ad
                        AdContentDto ad = storeDto.getAdContent(9L);
                        adapter.add(ad);

                        HashMap<String, Object> props = new HashMap<String, Object>();
                        props.put("acId", ad.getAcId());
                        props.put("asId", ad.getAsId());
                        addEvent("광고조회", props);
                    }
                }

                // The newest section needs both the internal and the overseas lists non-empty. If
                // either is null or empty, the whole section is skipped, title row included.
                if (storeDto.getBrandNewInternalAlbumList() != null && !storeDto.getBrandNewInternalAlbumList().isEmpty() &&
                        storeDto.getBrandNewOverseasAlbumList() != null && !storeDto.getBrandNewOverseasAlbumList().isEmpty()) {
                    BrandNewAlbum brandNewAlbum = new BrandNewAlbum();
                    brandNewAlbum.setBrandNewInternalAlbumList(storeDto.getBrandNewInternalAlbumList());
                    brandNewAlbum.setBrandNewOverseasAlbumList(storeDto.getBrandNewOverseasAlbumList());

                    //titleItem
                    MusicStoreNewestTitleItem musicStoreNewestTitleItem = new MusicStoreNewestTitleItem();
                    musicStoreNewestTitleItem.setIsShowArrow(true);
                    musicStoreNewestTitleItem.setTitle("최신 음악");
                    musicStoreNewestTitleItem.setRequestType(FragmentTarget.NEWEST_FRAGMENT);
                    // Each title row is added before its content, so the header sits directly
                    // above the section it opens.
                    adapter.add(musicStoreNewestTitleItem);

                    adapter.add(brandNewAlbum);
                    addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));
                }

                // The magazine section needs at least two entries; with zero or one the title and
                // list are both left out.
                if (storeDto.getOneBoonDataList() != null && storeDto.getOneBoonDataList().size() >= 2) {
                    //titleItem
                    MusicStoreTitleItem musicStoreTitleItem = new MusicStoreTitleItem();
                    musicStoreTitleItem.setIsShowArrow(true);
                    musicStoreTitleItem.setTitle("매거진");
                    musicStoreTitleItem.setRequestType(FragmentTarget.SPECIAL_FRAGMENT);
                    adapter.add(musicStoreTitleItem);

                    StoreDto.SpecialMusicDtoList specialMusicDtoList = storeDto.getOneBoonDataList();
                    adapter.add(specialMusicDtoList);
                    addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));
                }

                // Theme genres are added whenever the list is non-null, even an empty one, and get
                // no title row.
                if (storeDto.getThemeGenreList() != null) {
                    adapter.add(storeDto.getThemeGenreList());
                    addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));
                }


                //recommendedPlaylist
                if (storeDto.getRecommendPlayList() != null && !storeDto.getRecommendPlayList().isEmpty()) {
                    MusicStoreTitleItem recommendTitleItem = new MusicStoreTitleItem();
                    recommendTitleItem.setIsShowArrow(true);
                    recommendTitleItem.setTitle("테마 음악");
                    recommendTitleItem.setRequestType(FragmentTarget.THEME_GENRE_FRAGMENT_TAB_0);
                    adapter.add(recommendTitleItem);
                    // The last playlist is flagged before addAll, so the flagged item goes into
                    // the adapter. The isEmpty check above makes size - 1 a valid index: 4
                    // playlists flag index 3.
                    StoreDto.RecommendPlaylistMusicDto item = storeDto.getRecommendPlayList().get(storeDto.getRecommendPlayList().size() - 1);
                    item.setLastItem(true);
                    adapter.addAll(storeDto.getRecommendPlayList());

                }


                // Stops the refresh spinner and marks that there is nothing more to load, so the
                // whole store list is a single page.
                getRecyclerContainer().setRefreshing(false);
                getRecyclerContainer().setHasMore(false);

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with refresh set to true, which clears the rows before they are
        // rebuilt.
        loadData(true);
    }

    @Override
    public void onLoadMore() {


    }

    @Subscribe
    public void onScrollTop(TabIndexHolder tabIndexHolder) {
        // Only an event with tabIndex 3 scrolls the list to the first position; any other index is
        // ignored.
        if (tabIndexHolder.tabIndex == 3) {
            getRecyclerContainer().getRecyclerView().scrollToPosition(0);
        }
    }
}
