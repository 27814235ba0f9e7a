/*
 * Shows a paged activity feed for one artist, using the artist id and title read from the fragment
 * arguments in onCreate. onViewCreated sets up the action bar and adapter, registers this fragment
 * as the load listener, and starts the first load. After that, onLoadMore and onRefresh both go
 * through loadData. loadData builds a feed URL with a timestamp cursor and enqueues it, and the
 * callback turns each FeedDto into a typed list item by parsing its JSON content with
 * parseContent, choosing the class by the feed type string. The fields loading, requestSeq and
 * lastTimestamp are shared between loadData and its callbacks, so overlapping or stale responses
 * cannot change the list or the cursor.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.AlbumFeedDtoList;
import com.kakao.music.model.AlbumFeedItem;
import com.kakao.music.model.ArtistFeedItem;
import com.kakao.music.model.BgmTrackFeedAddItem;
import com.kakao.music.model.BgmTracksFeedAddItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.LinkFeedItem;
import com.kakao.music.model.MembersRecommendFeedItem;
import com.kakao.music.model.MusicRoomAlbumFeedItem;
import com.kakao.music.model.MusicroomFeaturedFeedItem;
import com.kakao.music.model.MusicroomsRecommendFeedItem;
import com.kakao.music.model.PlayListFeedItem;
import com.kakao.music.model.TrackFeedItem;
import com.kakao.music.model.dto.FeedDto;
import com.kakao.music.model.dto.FeedTabDto;
import com.kakao.music.util.ResourceUtils;

import app.account.PreferenceStore;
import text2.StringUtils;
import app.image.ApiUrls;
import app.image.GsonHolder;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter;
import app.util.ConcatHelpers;

public class PickArtistRankDetailFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "PickArtistRankDetailFragment";

    @BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;

    public ItemAdapter adapter;

    /**
     * Paging cursor taken from the last successful response; 0 means no cursor, so the next
     * request starts from the top of the feed.
     */
    public long lastTimestamp;
    /**
     * True while a request is in flight; it blocks load-more calls but never a refresh.
     */
    public boolean loading;
    /**
     * Incremented by every loadData call; a callback acts only if its captured number still equals
     * this value, so the latest request wins and older responses are dropped.
     */
    private int requestSeq;
    public long artistId;
    public String title;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_hashtag_detail;
    }

    @Override
    public final String getPageName() {
        return "Pick_인기 아티스트";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle; a missing artistId key reads as 0.
        artistId = getArguments().getLong("key.fragment.request.artistId");
        title = getArguments().getString("key.title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBarCustomLayout.setTitle(title);
        actionBarCustomLayout.setOnClickBack(() -> getActivity().onBackPressed());

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        // The first load is not a refresh, and lastTimestamp is still 0, so the request carries no
        // cursor.
        loadData(false);
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        // The empty-state text is the title followed by a fixed suffix.
        return ConcatHelpers.appendTwoStrings(new StringBuilder() , title," 데이터가 없습니다.");
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // A refresh skips the loading guard in loadData and resets the cursor there.
        loadData(true);
    }

    @Override
    public final void loadData(final boolean refresh) {
        // A load-more while a request is running is ignored; a refresh always proceeds and
        // supersedes the running request through requestSeq.
        if (!refresh && loading) return;

        loading = true;
        // seq is this request's number, captured by both callbacks for the staleness check.
        final int seq = ++requestSeq;
        // The old cursor is kept so onError can restore it; a refresh then zeroes the cursor, so
        // its URL omits the timestamp.
        final long previousTimestamp = lastTimestamp;
        if (refresh) {
            lastTimestamp = 0;
        }

        StringBuilder url = StringUtils.newBuilder(ApiUrls.API_FEED_ARTIST);
        url.append("?artistId=" + artistId);
        // The cursor is sent only after a response has set it. For example, the first call is
        // "?artistId=5"; after a response with lastTimestamp 1700 the next is
        // "?artistId=5&timestamp=1700".
        if (lastTimestamp > 0) {
            url.append("&timestamp=" + lastTimestamp);
        }

        ApiClient.API().getFeeds(url.toString()).enqueue(new ApiCallback<FeedTabDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // On error the flag is cleared and the cursor is put back to its value before this
                // request. The list is kept, so the next load-more retries the same timestamp.
                if (seq != requestSeq) return;
                loading = false;
                lastTimestamp = previousTimestamp;
            }

            @Override
            public void onSuccess(FeedTabDto response) {
                // A response to an older request is ignored entirely; the newer request that
                // bumped requestSeq is the one that will clear loading.
                if (seq != requestSeq) return;
                loading = false;
                clearErrorView();
                // The list is cleared only when a refresh succeeds, so the old items stay visible
                // while the refresh is pending or if it fails.
                if (refresh) {
                    adapter.clear();
                }

                if (response != null) {
                    if (response.getFeedList() != null) {
                        // A divider is added only for the first page. This holds while
                        // lastTimestamp is still 0, because the cursor is updated only after this
                        // loop, and while the adapter holds at most one item.
                        if (lastTimestamp == 0 && adapter.getItemCount() <= 1) {
                            BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp10));
                        }

                        for (FeedDto feedDto : response.getFeedList()) {
                            RecyclerItemTypeProvider typeProvider = null;
                            // Each case parses the content into the model class for that type. An
                            // entry whose content fails to parse is skipped, and a type not listed
                            // falls to default and is dropped.
                            switch (feedDto.getType()) {
                                case "TRACK_LIKE":
                                case "TRACK_COMMENT":
                                    // Like and comment entries share one model, so the type string
                                    // is stored on the item to tell them apart.
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), TrackFeedItem.class);
                                    if (typeProvider != null) {
                                        ((TrackFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((TrackFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "ALBUM_LIKE":
                                case "ALBUM_COMMENT":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), AlbumFeedItem.class);
                                    if (typeProvider != null) {
                                        ((AlbumFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((AlbumFeedItem) typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "ARTIST_LIKE":
                                case "ARTIST_COMMENT":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), ArtistFeedItem.class);
                                    if (typeProvider != null) {
                                        ((ArtistFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((ArtistFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "PLAYLIST_LIKE":
                                case "PLAYLIST_COMMENT":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), PlayListFeedItem.class);
                                    if (typeProvider != null) {
                                        ((PlayListFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((PlayListFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "BGMTRACK_LIKE":
                                case "BGMTRACK_COMMENT":
                                case "BGMTRACK_ADD":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), BgmTrackFeedAddItem.class);
                                    if (typeProvider != null) {
                                        ((BgmTrackFeedAddItem)typeProvider).setFeedType(feedDto.getType());
                                        ((BgmTrackFeedAddItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "MEMBERS_RECOMMEND":
                                    // Member recommendations are added only when the preference
                                    // store reports the plaza as open; otherwise the entry is
                                    // dropped.
                                    if (PreferenceStore.getInstance().isPlazaOpen()) {
                                        typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), MembersRecommendFeedItem.class);
                                        if (typeProvider != null) {
                                            ((MembersRecommendFeedItem)typeProvider).setRefresh(refresh);
                                            ((MembersRecommendFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                            adapter.add(typeProvider);
                                        }
                                    }
                                    break;
                                case "MUSICROOMS_RECOMMEND":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), MusicroomsRecommendFeedItem.class);
                                    if (typeProvider != null) {
                                        ((MusicroomsRecommendFeedItem)typeProvider).setRefresh(refresh);
                                        ((MusicroomsRecommendFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "MUSICROOM_FEATURED":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), MusicroomFeaturedFeedItem.class);
                                    if (typeProvider != null) {
                                        ((MusicroomFeaturedFeedItem)typeProvider).setRefresh(refresh);
                                        ((MusicroomFeaturedFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "ALBUM_RECOMMEND":
                                    // A single recommended album is added as a plain
                                    // AlbumFeedItem, while two or more are added as one list item.
                                    // For example, a list of size 1 adds its element and a list of
                                    // size 3 adds the list itself; an empty list or a parse
                                    // failure adds nothing.
                                    AlbumFeedDtoList albumsFeed = (AlbumFeedDtoList) parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), AlbumFeedDtoList.class);
                                    if (albumsFeed != null && albumsFeed.size() > 0) {
                                        if (albumsFeed.size() == 1) {
                                            AlbumFeedItem albumRecommendFeed = albumsFeed.get(0);
                                            if (albumRecommendFeed != null) {
                                                albumRecommendFeed.setFeedType(feedDto.getType());
                                                albumRecommendFeed.setFromMemberList(feedDto.getFromMemberList());
                                                adapter.add(albumRecommendFeed);
                                            }
                                        } else {
                                            albumsFeed.setFeedType(feedDto.getType());
                                            albumsFeed.setFromMemberList(feedDto.getFromMemberList());
                                            adapter.add(albumsFeed);
                                        }
                                    }
                                    break;
                                case "LINK":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), LinkFeedItem.class);
                                    if (typeProvider != null) {
                                        ((LinkFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((LinkFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "BGMTRACKS_ADD":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), BgmTracksFeedAddItem.class);
                                    if (typeProvider != null) {
                                        ((BgmTracksFeedAddItem)typeProvider).setRefresh(refresh);
                                        ((BgmTracksFeedAddItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                case "MUSICROOMALBUM_LIKE":
                                case "MUSICROOMALBUM_COMMENT":
                                case "MUSICROOMALBUM_ADD":
                                    typeProvider = parseContent(PickArtistRankDetailFragment.this, feedDto.getContent(), MusicRoomAlbumFeedItem.class);
                                    // Music room album entries are skipped when the parsed item
                                    // has no album object, even if the JSON itself parsed.
                                    if (typeProvider != null && ((MusicRoomAlbumFeedItem)typeProvider).getMusicRoomAlbum() != null) {
                                        ((MusicRoomAlbumFeedItem)typeProvider).setFeedType(feedDto.getType());
                                        ((MusicRoomAlbumFeedItem)typeProvider).setFromMemberList(feedDto.getFromMemberList());
                                        adapter.add(typeProvider);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The cursor advances whenever the response is non-null, even if it has no
                    // feed list, so the next load-more sends the new timestamp.
                    lastTimestamp = response.getLastTimestamp();
                }
                // A null response ends paging, because it counts as having no more data.
                setHasMoreWithNullCheck(response != null && response.isHasMore());
            }
        });
    }

    // Returns null when the content can't be parsed.
    public static RecyclerItemTypeProvider parseContent(PickArtistRankDetailFragment fragment, final String content, Class clz) {
        try {
            return (RecyclerItemTypeProvider) GsonHolder.getGson().fromJson(content, clz);
        } catch (Exception e) {
            return null;
        }
    }
}
