/*
 * Shows the artists that have stored songs in a music room, as a server-fetched list that can be
 * sorted by song count or alphabetically. onCreate reads the room profile and sets the default
 * order. onViewCreated adds the sort-toggle header and registers for events. onActivityCreated
 * attaches the adapter and sends the first request, whose response goes to
 * MusicroomSearchArtistListCallback. Tapping the header flips the order and refetches, and tapping
 * an artist row opens that artist's song list for the same room.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.image.ImageLoader2;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.HaveArtistDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

/**
 * 보유곡 아티스트 탭.
 * 서버 api 에서 받은 아티스트 group 정보(아티스트,보유곡간)를 표시함
 */
public class MusicroomSearchArtistGroupFragment extends BaseFragment {

    public ArtistAdapter adapter;

    /**
     * Holds either ApiUrls.PARAM_SEARCH_SORT_COUNT or ApiUrls.PARAM_SORT_ALPHABET, and is sent
     * with every artist request and shown in the header label.
     */
    public String sortType;

    public View headerView;

    public TextView searchTypeView;

    /**
     * Room ID used in the search request and in each artist's song-list URL; it stays 0 when the
     * fragment has no arguments.
     */
    public long mraId;

    public MusicRoomProfileDto musicRoomProfile;

    public static MusicroomSearchArtistGroupFragment newInstance(final MusicRoomProfileDto musicRoomProfile) {
        MusicroomSearchArtistGroupFragment fragment = new MusicroomSearchArtistGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.musicRoomProfileDto", musicRoomProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.artist_list_view) ListView artistListView;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_artist_group_list;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the header is already on the list when the adapter is set,
        // which older ListView versions require.
        adapter = new ArtistAdapter(getActivity());
        artistListView.setAdapter(adapter);
        addLoadingFooter(artistListView);

        // The request runs asynchronously; its response is handled by
        // MusicroomSearchArtistListCallback, which receives this fragment for both of its
        // parameters.
        ApiClient.API().mraSearchArtist(mraId, sortType).enqueue(new MusicroomSearchArtistListCallback(this,this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortType = ApiUrls.PARAM_SEARCH_SORT_COUNT;

        if (getArguments() != null) {
            musicRoomProfile = (MusicRoomProfileDto)getArguments().getSerializable("key.musicRoomProfileDto");
            // Expects a non-null profile under this key, as stored by newInstance.
            mraId = musicRoomProfile.getDefaultMraId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the event bus lets go of this fragment
        // together with its view.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerView = View.inflate(getActivity(), R.layout.view_object_list_search_header, null);
        searchTypeView = (TextView)headerView.findViewById(R.id.search_type);
        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
        searchTypeView.setOnClickListener(searchTypeClickListener);
        artistListView.addHeaderView(headerView);
        EventBusHolder.getInstance().register(this);
    }

    public final SearchTypeClickListener searchTypeClickListener = new SearchTypeClickListener();

    private class SearchTypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_type:
                    // Toggles between the two orders: count becomes alphabet, and any other value,
                    // alphabet included, becomes count.
                    if (sortType.equals(ApiUrls.PARAM_SEARCH_SORT_COUNT)) {
                        sortType = ApiUrls.PARAM_SORT_ALPHABET;
                        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
                    } else {
                        sortType = ApiUrls.PARAM_SEARCH_SORT_COUNT;
                        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
                    }
                    // Old rows are cleared and the loading footer is shown again before the
                    // refetch, so rows from the previous order do not stay while the new list
                    // loads.
                    adapter.clear();
                    addLoadingFooter(artistListView);

                    ApiClient.API().mraSearchArtist(mraId, sortType).enqueue(new MusicroomSearchArtistListCallback(MusicroomSearchArtistGroupFragment.this,MusicroomSearchArtistGroupFragment.this));
                    break;
            }
        }
    }

    /**
     * 보유곡있는 아티스트 어댑터.
     */
    public class ArtistAdapter extends ArrayAdapter<HaveArtistDto> {

        public ArtistAdapter(Context context) {
            // Resource 0 is never inflated, because getView below builds every row itself.
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ArtistViewHolder holder;
            // Rows are recycled: a view is inflated only when ListView offers none to reuse, and
            // its child views are cached in an ArtistViewHolder kept as the view's tag.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_artist_group, null);

                holder = new ArtistViewHolder();
                View nameView = null;
                try {
                    nameView = convertView.findViewById(R.id.artist_name);
                } catch (Exception e) {
                    // a failed lookup leaves the view null
                }
                holder.artistName = (TextView)nameView;
                View imageView = null;
                try {
                    imageView = convertView.findViewById(R.id.artist_image);
                } catch (Exception e) {
                    // a failed lookup leaves the view null
                }
                holder.artistImage = (ImageView)imageView;
                convertView.setTag(holder);
            } else {
                holder = (ArtistViewHolder)convertView.getTag();
            }

            final HaveArtistDto artist = getItem(i);
            // The label is the artist name followed by the song count in parentheses; for example,
            // a count of 12 shows as "Name (12)".
            holder.artistName.setText(String.format("%s (%d)", artist.getArtistName(), artist.getBgmCount()));
            // Builds the CDN image URL with the "C150x150" option and loads it into the row's
            // image view.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artist.getArtistImage(), "C150x150"), holder.artistImage);

            // A new listener is set on every bind, so a recycled row opens the artist it now
            // shows, not the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The song-list URL is filled with this room's mraId and the tapped artist's
                    // ID, and the room profile and artist are passed on to the next screen.
                    FragmentNavigator.pushFragment(getActivity(),
                            MusicroomArtistGroupSongListFragment.newInstance(
                                    String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_ARTIST_GROUP_SONG_LIST, mraId, artist.getArtistId()),
                                    musicRoomProfile,
                                    artist,
                                    null,
                                    BgmTrackSmallDto.class, true),
                            "MusicroomArtistGroupSongListFragment", false);

                }
            });

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // IDs come from ArrayAdapter's default, which is the row position, so they shift
            // whenever the list is cleared and reloaded.
            return false;
        }
    }

    public final class ArtistViewHolder {
        public TextView artistName;
        public ImageView artistImage;
    }

}
