/*
 * Shows the hash tags of one music room in a list and opens a song list for the tag that is
 * tapped. onCreate reads the profile object from the arguments and keeps its default mra id.
 * onActivityCreated then attaches the adapter and a loading footer, and starts the tag request for
 * that id with a callback that is given this fragment. Each row click formats a song-list URL from
 * the stored mra id and the URL-encoded tag, then pushes a MusicroomArtistGroupSongListFragment.
 * The fragment is on the event bus only between onViewCreated and onDestroyView.
 */
package com.kakao.music.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;

/**
 * HashTag Group 목록.
 */
public class MusicroomSearchTagGroupFragment extends BaseFragment {

    /**
     * Assigned by the generated view binding, so it is usable from onViewCreated onward, which is
     * before onActivityCreated uses it.
     */
    @BindView(R.id.artist_list_view)
    ListView artistListView;
    /**
     * Created in onActivityCreated, so it is null until then.
     */
    public TagGroupAdapter tagAdapter;

    public MusicRoomProfileDto musicRoomProfileDto;

    /**
     * Taken from the profile's default mra id in onCreate; it stays 0 when the fragment has no
     * arguments, and both the tag request and every row's URL use this value.
     */
    public long mraId;

    /**
     * Stores the profile under the same key that onCreate reads back, so the two strings must stay
     * equal.
     */
    public static MusicroomSearchTagGroupFragment newInstance(MusicRoomProfileDto musicRoomProfileDto) {
        MusicroomSearchTagGroupFragment fragment = new MusicroomSearchTagGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.musicRoomProfileDto", musicRoomProfileDto);
        fragment.setArguments(args);
        return fragment;
    }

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
        // The adapter is attached before the request is enqueued, so the callback always has a
        // list to fill.
        tagAdapter = new TagGroupAdapter(getActivity());
        artistListView.setAdapter(tagAdapter);
        addLoadingFooter(artistListView);
        // The first argument is the fragment that owns the call, and the second is the fragment
        // the callback works on; both are this instance.
        ApiClient.API().mraSearchHashTag(mraId).enqueue(new MusicroomSearchTagGroupCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            musicRoomProfileDto = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
            // Only the default mra id is used for the request, even though the whole profile is
            // also kept for the song-list screen.
            mraId = musicRoomProfileDto.getDefaultMraId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so events are only delivered while the view
        // exists.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHolder.getInstance().register(this);
    }


    // HashTag GroupList Adapter
    public class TagGroupAdapter extends ArrayAdapter<String> {

        /**
         * Resource id 0 is harmless because getView inflates its own row layout and never falls
         * back to ArrayAdapter's default.
         */
        public TagGroupAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * ArrayAdapter's getItemId returns the position, so ids are stable only while the list of
         * tags is not reordered.
         */
        public boolean hasStableIds() {
            return true;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            TagViewHolder tagHolder;
            String tag;
            // A fresh row is inflated only when the list has no recycled view to reuse; a recycled
            // view brings its holder through the tag.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View titleView = null;
                // Inflating with a null parent means layout params from the row's root are not
                // applied against the ListView.
                convertView = vi.inflate(R.layout.item_tag_group, null);
                tagHolder = new TagViewHolder();
                // If the lookup throws, titleView stays null and setText below would fail for this
                // row.
                try {
                    titleView = convertView.findViewById(R.id.artist_name);
                } catch (Exception e) {
                    // lookup failure leaves the title view unset
                }
                tagHolder.titleView = (TextView) titleView;
                // The holder saved here is what the else branch reads back when the row view is
                // reused.
                convertView.setTag(tagHolder);
            } else {
                tagHolder = (TagViewHolder) convertView.getTag();
            }
            tag = getItem(position);
            tagHolder.titleView.setText(tag);
            // A new listener replaces the old one on every bind, so a recycled row always opens
            // the tag it is showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The format string gets the mra id first and the encoded tag second; the raw
                    // tag is also passed separately, and track rows are parsed as
                    // BgmTrackSmallDto.
                    MusicroomArtistGroupSongListFragment fragment =
                            MusicroomArtistGroupSongListFragment.newInstance(
                                    String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_TAG_GROUP_SONG_LIST
                                            , getOuterFragment().mraId
                                            , TextFormatUtils.encodeUrl(tag))
                                    , getOuterFragment().musicRoomProfileDto
                                    , null
                                    , tag
                                    , BgmTrackSmallDto.class
                                    , true);

                    // The fragment is pushed on the activity that owns this fragment, under the
                    // name "MusicroomArtistGroupSongListFragment".
                    FragmentNavigator.pushFragment((getOuterFragment().getActivity()), fragment, "MusicroomArtistGroupSongListFragment", false);
                }
            });
            return convertView;
        }

        /**
         * Gives the anonymous click listener a named path to the enclosing fragment's fields.
         */
        final MusicroomSearchTagGroupFragment getOuterFragment() {
            return MusicroomSearchTagGroupFragment.this;
        }
    }

    public final class TagViewHolder {
        public TextView titleView;
    }
}
