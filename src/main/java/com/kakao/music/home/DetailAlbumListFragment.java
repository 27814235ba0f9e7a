/*
 * Shows a paged list of albums for an artist or for a playlist. The request URL comes from the
 * fragment arguments. loadAlbums fetches one page of 20 for the current page number and sort, and
 * the scroll listener asks for the next page once the last row is visible. reachedEnd and loading
 * gate that paging. requestSeq is a generation counter that lets responses from before a sort
 * change be ignored. Artist lists also get a header whose sort label cycles new, alphabet,
 * popular, and each change restarts from page 1.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.Logger2;

import java.util.List;

public class DetailAlbumListFragment extends AbstractDetailFragment {
    public static final String TAG = "DetailAlbumListFragment";
    /**
     * Stays empty when the arguments carry neither an artist id nor a playlist id.
     */
    public String apiUrl = "";
    public boolean reachedEnd;
    public boolean loading;
    /**
     * 1-based page number sent with each request, and it only grows during one sort order.
     */
    public int page;
    public AlbumAdapter adapter;
    public String linkTitle;
    /**
     * Bumped on every sort change, and each request remembers the value it started with.
     */
    private int requestSeq;

    // 검색 선택자
    public View searchHeaderView;
    public TextView sortTypeText;
    /**
     * Set only when an artist id is given, so playlist lists request with a null sort.
     */
    public String sortType;

    @BindView(R.id.newest_album_list_view)
    ListView newestAlbumListView;


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_store_album_list;
    }

    @Override
    public final String getPageTitle2() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showRightButton();
        // The checks run in order, so an artist id wins over a playlist id when both are present.
        if (getArguments() != null) {
            if (getArguments().getLong("key.fragment.request.albumId") != 0) {
                getArguments().getLong("key.fragment.request.albumId");
            } else if (getArguments().getLong("key.fragment.request.artistId") != 0) {
                long artistId = getArguments().getLong("key.fragment.request.artistId");

                apiUrl = String.format(ApiUrls.API_ARTIST_ALBUM, artistId);
                addPageView("Store_아티스트앨범");
            } else if (getArguments().getLong("key.fragment.request.playlistId") != 0) {
                long playlistId = getArguments().getLong("key.fragment.request.playlistId");

                apiUrl = String.format(ApiUrls.API_PLAY_LIST_ALBUM, playlistId);
                addPageView("Store_플레이리스트연관앨범");
            }
            this.linkTitle = getArguments().getString("key.fragment.request.linkTitle");
        }

        setActionBarTitle(this.linkTitle);
        page = 1;
        // Starts as true so that scroll events during the first request cannot start page 2. A
        // successful non-empty response turns paging on.
        reachedEnd = true;
        loading = false;
        // The adapter exists here because onViewCreated runs before onActivityCreated and has
        // already created it.
        adapter.clear();

        loadAlbums();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHolder.getInstance().register(this);

        // Only artist lists get the sort header, and it is added before setAdapter.
        if (getArguments().getLong("key.fragment.request.artistId") != 0) {
            sortType = ApiUrls.PARAM_SORT_NEW;
            searchHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_object_list_search_header, newestAlbumListView, false);
            sortTypeText = (TextView) searchHeaderView.findViewById(R.id.search_type);
            sortTypeText.setText(TextFormatUtils.sortTypeToString(sortType));
            sortTypeText.setOnClickListener(sortClickListener);
            newestAlbumListView.addHeaderView(searchHeaderView);
        }

        adapter = new AlbumAdapter(getActivity());
        newestAlbumListView.setOnItemClickListener(itemClickListener);
        newestAlbumListView.setOnScrollListener(scrollListener);
        newestAlbumListView.setAdapter(adapter);
    }

    /**
     * Adds a loading footer and requests the current page. Every response path of the latest
     * request removes the footer and clears loading.
     */
    public final void loadAlbums() {
        addLoadingFooter(newestAlbumListView);
        // Captures the generation at send time. Both callbacks compare it with the current value
        // and silently drop a response once a sort change has bumped it.
        final int requestId = requestSeq;
        ApiClient.API().getTrackList(apiUrl, 20, sortType, page).enqueue(new ApiCallback<List<AlbumSimpleDto>>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                if (requestId != requestSeq) {
                    return;
                }
                removeLoadingFooter(newestAlbumListView);
                Logger2.e("Urls.API_NEWEST_ALBUM errorMessage : " + errorMessage);
                reachedEnd = true;
                loading = false;
            }

            @Override
            public void onSuccess(List<AlbumSimpleDto> albums) {
                if (requestId != requestSeq) {
                    return;
                }
                removeLoadingFooter(newestAlbumListView);
                // Any non-empty page enables another fetch, even a short one. For example, a page
                // of 5 sets reachedEnd to false, and the next request, which returns nothing, ends
                // paging.
                if (albums != null && albums.size() > 0) {
                    ArrayAdapterUtils.addAll(adapter, albums);
                    adapter.notifyDataSetChanged();
                    reachedEnd = false;
                } else {
                    // A null or empty page (or an error) stops paging, so later scrolling makes no
                    // further requests.
                    reachedEnd = true;
                }
                loading = false;
            }
        });
    }

    /**
     * Rows open albums through their own click listeners in the adapter.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        }
    };

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!reachedEnd && !loading) {
                // Fires when the last item is visible and the list does not fit on one screen. For
                // example, total 20, visible 8 and first 12 gives 12 + 8 = 20, so page 2 is
                // loaded, while total 8 with visible 8 never loads.
                if (totalItemCount > visibleItemCount && totalItemCount <= firstVisibleItem + visibleItemCount) {
                    // loading is set before the request so the many onScroll calls that follow
                    // cannot start a second fetch for the same page.
                    loading = true;
                    page++;
                    loadAlbums();
                }
            }
        }
    };

    public class AlbumAdapter extends ArrayAdapter<AlbumSimpleDto> {
        public AlbumAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Standard holder reuse: new rows are inflated and tagged with their holder, and
            // recycled rows read it back from the tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_detail_album, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.trackNameView = (TextView) convertView.findViewById(R.id.track_name);
                viewHolder.artistNameView = (TextView) convertView.findViewById(R.id.artist_name);
                viewHolder.artistNameDividerView = convertView.findViewById(R.id.artist_name_divider);
                viewHolder.artistNameSubView = (TextView) convertView.findViewById(R.id.artist_name_sub);
                viewHolder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final AlbumSimpleDto album = getItem(position);

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t"), viewHolder.albumImageView, R.drawable.albumart_null_big);
            viewHolder.trackNameView.setText(album.getName());
            viewHolder.artistNameView.setText(album.getArtistNameListString());
            viewHolder.artistNameSubView.setText(DateUtils.convertReleaseDate(album.getReleaseThen()));
            // The listener is replaced on every bind so it captures the album at this position,
            // not the one the recycled row showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long albumId = album.getAlbumId();
                    Fragment fragment = AlbumFragment.newInstance(albumId);
                    FragmentNavigator.pushFragment(getActivity(), fragment, "AlbumFragment", false);
                }
            });
            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView trackNameView;
        public TextView artistNameView;
        public View artistNameDividerView;
        public TextView artistNameSubView;
        public ImageView albumImageView;
    }

    public final View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.search_type:
                    // Cycles new, then alphabet, then popular. Any other value falls back to new.
                    if (sortType.equals(ApiUrls.PARAM_SORT_NEW)) {
                        sortType = ApiUrls.PARAM_SORT_ALPHABET;
                        sortTypeText.setText(TextFormatUtils.sortTypeToString(sortType));
                    } else if (sortType.equals(ApiUrls.PARAM_SORT_ALPHABET)) {
                        sortType = ApiUrls.PARAM_SORT_POP;
                        sortTypeText.setText(TextFormatUtils.sortTypeToString(sortType));
                    } else {
                        sortType = ApiUrls.PARAM_SORT_NEW;
                        sortTypeText.setText(TextFormatUtils.sortTypeToString(sortType));
                    }
                    // Invalidates the in-flight request, whose callbacks will return early without
                    // touching the list or the footer.
                    requestSeq++;
                    page = 1;
                    reachedEnd = true;
                    loading = false;
                    // Removes the old request's footer here, because its callbacks will return
                    // early and never remove it, before loadAlbums adds a fresh one.
                    removeLoadingFooter(newestAlbumListView);
                    adapter.clear();
                    loadAlbums();
                    break;
            }
        }
    };
}
