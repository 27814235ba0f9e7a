package com.kakao.music.store;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import app.base.BaseFragment;
import app.image.ImageLoader2;
import app.event.EventBusHolder;

/**
 * 최신음악 - 신규앨범 Fragment
 */
public class NewestAlbumlistFragment extends BaseFragment {

    public static final String TAG = "NewestAlbumlistFragment";

    /**
     * Bound by the ViewBinding class; the header, adapter and listeners are attached to it in
     * onViewCreated.
     */
    @BindView(R.id.newest_album_list_view)
    ListView newestAlbumListView;

    /**
     * Created in onViewCreated, which runs before onActivityCreated, so the first response already
     * has an adapter.
     */
    public AlbumListAdapter adapter;
    /**
     * Both tab views are restyled together by applyNewestTabStyle and applyOldestTabStyle.
     */
    public TextView newestTab;
    public TextView oldestTab;

    /**
     * Set when the scroll listener requests a page and cleared on each tab tap. While set,
     * scrolling requests nothing more.
     */
    public boolean isLoadingMore;
    /**
     * Set on each tab tap; while set, scrolling requests no more pages.
     */
    public boolean isRefreshing;
    /**
     * The first load runs with this at 1. Tab switches restart it at 1, and
     * scrolling adds one per page.
     */
    public int pageIndex = 1;

    /**
     * 최신음악 param
     */
    public String areaFlag;

    /**
     * Its onItemClick does nothing; rows handle taps through listeners set in getView.
     */
    public final AlbumItemClickListener itemClickListener = new AlbumItemClickListener();

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Uses the same end-of-list test as the special list. With 40 rows, 8 visible and the
        // first visible at 32, 32 + 8 = 40 reaches the total, so page 2 is requested. pageIndex
        // rises before loadAlbums so the request asks for the new page.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // [5]	Idle, Loading 상태가 아닐 때
            if (!isRefreshing && !isLoadingMore) {

                // [6]	리스트뷰의 마지막 Cell 인지 판별
                if (totalItemCount > visibleItemCount && totalItemCount <= (firstVisibleItem + visibleItemCount)) {
                    // [7]	Loading : true
                    isLoadingMore = true;

                    // [8]	페이지 증가
                    ++pageIndex;

                    loadAlbums();
                }
            }
        }
    };

    /**
     * The flag travels in the arguments bundle, so it is kept with the fragment; onCreate reads it
     * back.
     */
    public static NewestAlbumlistFragment newInstance(String areaFlag) {
        NewestAlbumlistFragment f = new NewestAlbumlistFragment();

        Bundle b = new Bundle();
        b.putString("areaFlag", areaFlag);
        f.setArguments(b);
        return f;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_newest_albumlist;
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First request, using the flag from the arguments and pageIndex 1.
        loadAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            areaFlag = getArguments().getString("areaFlag");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so the fragment is on the bus only while
        // it has a view.
        EventBusHolder.getInstance()
                .unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBusHolder.getInstance()
                .register(this);
        // attachToRoot is false because the header is added through addHeaderView below, not as a
        // child of the list.
        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.view_newest_album_header, newestAlbumListView, false);

        newestTab = (TextView) header.findViewById(R.id.txt_newest_i);
        oldestTab = (TextView) header.findViewById(R.id.txt_newest_o);
        newestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab tap restarts paging. It sets page 1, turns on the refresh flag so
                // scrolling is ignored, clears the list, then sends a new request with flag I.
                pageIndex = 1;
                isRefreshing = true;
                isLoadingMore = false;

                adapter.clear();
                areaFlag = "I";

                applyNewestTabStyle();
                loadAlbums();
            }
        });

        oldestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the newest tab, but with flag O.
                pageIndex = 1;
                isRefreshing = true;
                isLoadingMore = false;

                adapter.clear();
                areaFlag = "O";

                applyOldestTabStyle();
                loadAlbums();
            }
        });

        if (TextUtils.equals(areaFlag, "I")) {
            applyNewestTabStyle();
        }
        else {
            applyOldestTabStyle();
        }

        // The header is added before setAdapter, so it sits ahead of the adapter's rows.
        newestAlbumListView.addHeaderView(header);
        adapter = new AlbumListAdapter(getActivity());
        newestAlbumListView.setOnItemClickListener(itemClickListener);
        newestAlbumListView.setOnScrollListener(scrollListener);
        newestAlbumListView.setAdapter(adapter);
    }

    /**
     * The chosen tab gets music_font_strong and bold, the other music_555555 and normal. Both
     * views are set each time, so a switch never leaves two tabs bold.
     */
    public final void applyNewestTabStyle() {
        newestTab.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        oldestTab.setTextColor(ResourceUtils.getColor(R.color.music_555555));
        newestTab.setTypeface(null, Typeface.BOLD);
        oldestTab.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Mirror of applyNewestTabStyle with the roles swapped.
     */
    public final void applyOldestTabStyle() {
        newestTab.setTextColor(ResourceUtils.getColor(R.color.music_555555));
        oldestTab.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        newestTab.setTypeface(null, Typeface.NORMAL);
        oldestTab.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shows the loading footer, then queues a request for thirty albums using areaFlag and
     * pageIndex. Both fields are read at this moment, so callers set them first.
     */
    public final void loadAlbums() {
        // [1] footer
        addLoadingFooter(newestAlbumListView);
        // [2] API
        ApiClient.API()
                .getNewestPlayList(areaFlag, 30L, pageIndex)
                .enqueue(new AlbumListCallback(this, this));
    }

    public final class AlbumViewHolder {
        public TextView titleView;
        public TextView artistView;
        public View dividerView;
        public TextView subArtistView;
        public ImageView albumImageView;
        public ImageView playButton;
    }

    /**
     * Starts empty. Rows are appended through the callback and removed by the tab taps.
     */
    public class AlbumListAdapter extends ArrayAdapter<AlbumSimpleDto> {

        public AlbumListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AlbumViewHolder holder;

            // Inflated against the parent without attaching it, so the row keeps its layout
            // params; recycled rows reuse the holder tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(com.kakao.music.R.layout.item_theme_genre_detail_item, parent, false);
                holder = new AlbumViewHolder();

                holder.titleView = (TextView) convertView.findViewById(com.kakao.music.R.id.track_name);
                holder.artistView = (TextView) convertView.findViewById(com.kakao.music.R.id.artist_name);
                holder.dividerView = convertView.findViewById(com.kakao.music.R.id.artist_name_divider);
                holder.subArtistView = (TextView) convertView.findViewById(com.kakao.music.R.id.artist_name_sub);
                holder.albumImageView = (ImageView) convertView.findViewById(com.kakao.music.R.id.album_image);
                holder.playButton = (ImageView) convertView.findViewById(com.kakao.music.R.id.img_play_btn);

                convertView.setTag(holder);
            }
            else {
                holder = (AlbumViewHolder) convertView.getTag();
            }

            final AlbumSimpleDto album = getItem(position);
            // Album art uses the C150x150t spec, with albumart_null_big as the placeholder.
            String albumImageUrl = TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(albumImageUrl, holder.albumImageView,
                    R.drawable.albumart_null_big
            );
            holder.titleView.setText(album.getName());
            holder.artistView.setText(album.getArtistNameListString());
            // The sub line shows the release date as formatted by DateUtils.
            holder.subArtistView.setText(DateUtils.convertReleaseDate(album.getReleaseThen()));

            holder.playButton.setVisibility(View.GONE); // 최신음악 앨범 탭엔 플레이 버튼 안 보임

            // Each bind sets a listener that captures this row's album and pushes an AlbumFragment
            // for its id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Fragment fragment = AlbumFragment.newInstance(album.getAlbumId());
                    FragmentNavigator.pushFragment(getActivity(), fragment, "AlbumFragment", false);
                }
            });

            return convertView;
        }
    }
}
