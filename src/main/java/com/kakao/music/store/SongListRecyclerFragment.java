/*
 * Shows the songs of one music room album in a recycler list. onCreate reads the URL and ids from
 * the arguments. onActivityCreated builds the ItemAdapter, wires the container and starts the
 * single load. A successful response becomes a header row with the total count followed by one row
 * per BgmTrackDto, and the same list is handed to a MusicroomAlbumDetailFragment parent. Swipe
 * refresh is turned off and both load listener methods are empty, so only that first load runs.
 */
package com.kakao.music.store;

import android.os.Bundle;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

import adapter2.ItemAdapter;
import app.dto.HeaderSongListItem;
import app.image.ApiUrls;
import app.model.RecyclerItemType;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;

import java.util.List;

/**
 * 뮤직룸 앨범의 곡 목록을 표시하는 화면
 */
public class SongListRecyclerFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    /**
     * Argument keys read in onCreate for the room id, album id and base URL.
     */
    public static final String KEY_MR_ID = "key.song.list.mrId";
    public static final String KEY_MRA_ID = "key.song.list.mraId";
    public static final String KEY_URL = "key.song.list.url";
    public static final String TAG = "SongListRecyclerFragment";

    /**
     * Created in onActivityCreated; loadData and the click listener both use it, so it must exist
     * before any load.
     */
    public ItemAdapter adapter;
    public String url;
    public long mrId, mraId;
    /**
     * Expose the ids read from the arguments; both stay 0 when no arguments were given.
     */
    public long getMrId() { return mrId; }
    public long getMraId() { return mraId; }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "곡이 없습니다.";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        getRecyclerContainer().setOnLoadListener(this);

        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final int position, FragmentTarget statActionListener, Bundle bundle) {
                // Only BgmTrackDto rows react to clicks and open the detail screen by their btId;
                // the header item is ignored.
                if(adapter.getItem(position) instanceof BgmTrackDto) FragmentNavigator.openBgmDetailFragment(getActivity(), ((BgmTrackDto) adapter.getItem(position)).getBtId());
            }
        });

        // Relies on url having been built in onCreate, which the fragment lifecycle runs before
        // onActivityCreated.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            url = getArguments().getString(KEY_URL);
            // The album-song parameter is formatted with 0 and appended once, so every call to
            // loadData requests the same URL.
            url = url + String.format(ApiUrls.PARAM_MUSIC_ROOM_ALBUM_SONG, 0L);
            mrId = getArguments().getLong(KEY_MR_ID);
            mraId = getArguments().getLong(KEY_MRA_ID);
        }

        hashCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 곡 목록을 불러온다
     */
    @Override
    public final void loadData(boolean bFromRefresh) {
        // The result is delivered to the ApiCallback and shown through the adapter created
        // earlier.
        ApiClient.API().bgmTrackList(url).enqueue(new ApiCallback<List<BgmTrackDto>>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
            }
            @Override
            public void onSuccess(List<BgmTrackDto> data) {
                // The error view is cleared on any success, including an empty result.
                clearErrorView();
                if(!data.isEmpty()) {
                    clearEmptyView();

                    HeaderSongListItem headerItem = new HeaderSongListItem();
                    // Top padding is hidden only when embedded in a MusicroomAlbumDetailFragment.
                    if (getParentFragment() != null && getParentFragment() instanceof MusicroomAlbumDetailFragment)
                        headerItem.setHideTopPadding(true);
                    headerItem.setShowTotalCount(true);
                    headerItem.setEnableSelectAll(false);
                    // The header's total is the number of songs received; for example, 12 songs
                    // show 12 above 12 rows.
                    headerItem.setTotalCount(data.size());
                    adapter.add(headerItem);

                    for (BgmTrackDto dto : data) {
                        // Each song is tagged with the album-song item type before being added
                        // after the header.
                        dto.setRecyclerItemType(RecyclerItemType.MUSICROOM_ALBUM_SONG_ITEM);
                        adapter.add(dto);
                    }

                    // The parent album screen gets the same list of songs that was just shown.
                    if (getParentFragment() != null && getParentFragment() instanceof MusicroomAlbumDetailFragment)
                        ((MusicroomAlbumDetailFragment)getParentFragment()).setMusicroomSongList(data);
                } else {
                    // An empty response shows the empty view instead of a header.
                    showEmptyView(adapter);
                }
            }
        });

    }

    /* 추가 이벤트 LoadMore 타입 */
    @Override
    public void onLoadMore() { }
    /**
     * Refresh does nothing, and swipe refresh is disabled in onActivityCreated.
     */
    @Override
    public void onRefresh() { }
}
