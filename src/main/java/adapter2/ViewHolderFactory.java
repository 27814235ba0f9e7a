/*
 * Turns an integer view type into a new holder for one list row. create converts the int to a
 * RecyclerItemType, switches on that constant and constructs the matching
 * ItemAdapter.BaseViewHolder subclass, passing it the parent ViewGroup and nothing else. Callers
 * reach a lazily built shared instance through getInstance. The factory keeps no other state, so
 * every caller gets the same mapping. Five item types choose between two holder classes at run
 * time through CommonUtils version checks, some types share one holder class, and a type with no
 * case yields null.
 */
package adapter2;

import android.view.ViewGroup;

import app.gift.GiftDividerHolder;
import app.listeners.BrandNewAlbumViewHolder;
import app.listeners.FriendSearchEmptyViewHolder;
import app.listeners.HomeCommentEmptyViewHolder;
import app.listeners.MusicRoomAlbumViewHolder;
import app.listeners.PickRecommendViewHolder;
import app.listeners.SpecialMusicViewHolder;
import app.listeners.StoryBgmViewHolder;
import app.listeners.VideoChannelListItemViewHolder;
import app.listeners.VideoChannelViewHolder;
import app.model.RecyclerItemType;

import com.kakao.music.friends.notification.viewholder.ItemNotificationFriendViewHolder;
import com.kakao.music.home.BgmDetailLayout;
import com.kakao.music.home.CommentLayout;
import com.kakao.music.home.EmptyMusicRoomAlbumViewHolder;
import com.kakao.music.home.MusicroomHeaderViewHolder;
import com.kakao.music.home.MusicroomSonglistViewHolder;
import com.kakao.music.home.MusicroomWishlistViewHolder;
import com.kakao.music.home.MyCommentLayout;
import com.kakao.music.home.PlayListViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.BgmTracksFeedItemViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.BgmTracksFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.FeedFromMemberItemViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.LinkViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendAlbumFeedItemViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendAlbumFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMembersFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMusicroomFeaturedFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMusicroomsFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreAlbumFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreArtistFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.StorePlaylistFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreTrackFeedViewHolder;
import com.kakao.music.home.viewholder.ActionItemViewHolder;
import com.kakao.music.home.viewholder.AlbumIntroduceViewHolder;
import com.kakao.music.home.viewholder.AlbumPickViewHolder;
import com.kakao.music.home.viewholder.ArtistAlbumViewHolder;
import com.kakao.music.home.viewholder.ArtistAlbumViewHolderV10;
import com.kakao.music.home.viewholder.ArtistDetailHeaderViewHolder;
import com.kakao.music.home.viewholder.ArtistDetailIntroduceViewHolder;
import com.kakao.music.home.viewholder.ArtistDetailPlaylistViewHolder;
import com.kakao.music.home.viewholder.ArtistGroupViewHolder;
import com.kakao.music.home.viewholder.ArtistLikeMemberListViewHolder;
import com.kakao.music.home.viewholder.ArtistRankItemViewHolder;
import com.kakao.music.home.viewholder.ArtistRankViewHolder;
import com.kakao.music.home.viewholder.BannerViewHolder;
import com.kakao.music.home.viewholder.BgmLikeMemberViewHolder;
import com.kakao.music.home.viewholder.BgmVisitorViewHolder;
import com.kakao.music.home.viewholder.BizInfoViewHolder;
import com.kakao.music.home.viewholder.BlindInfoViewHolder;
import com.kakao.music.home.viewholder.BoardDetailViewHolder;
import com.kakao.music.home.viewholder.BroadcastProgramViewHolder;
import com.kakao.music.home.viewholder.CommentMoreActionViewHolder;
import com.kakao.music.home.viewholder.CommentMoreViewHolder;
import com.kakao.music.home.viewholder.CommentTitleViewHolder;
import com.kakao.music.home.viewholder.CommonArtistAlbumViewHolder;
import com.kakao.music.home.viewholder.CommonBgmListViewHolder;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.home.viewholder.DetailTitleViewHolder;
import com.kakao.music.home.viewholder.DividerViewHolder;
import com.kakao.music.home.viewholder.FriendFinderItemViewHolder;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.home.viewholder.FriendFollowViewHolderV10;
import com.kakao.music.home.viewholder.FriendFolloweeAlbumViewHolder;
import com.kakao.music.home.viewholder.FriendFolloweeTrackViewHolder;
import com.kakao.music.home.viewholder.FriendSearchViewHolder;
import com.kakao.music.home.viewholder.FriendSimpleViewHolder;
import com.kakao.music.home.viewholder.FriendTabHeaderViewHolder;
import com.kakao.music.home.viewholder.HomeItemEmptyViewHolder;
import com.kakao.music.home.viewholder.LoadMoreViewHolder;
import com.kakao.music.home.viewholder.LyricsViewHolder;
import com.kakao.music.home.viewholder.MoreTextItemViewHolder;
import com.kakao.music.home.viewholder.MusicroomAlbumEmptyViewHolder;
import com.kakao.music.home.viewholder.MusicroomAlbumListItemViewHolder;
import com.kakao.music.home.viewholder.MusicroomAlbumViewHolderV10;
import com.kakao.music.home.viewholder.MusicroomAlbumlistHeaderViewHolder;
import com.kakao.music.home.viewholder.MusicroomItemTitleViewHolder;
import com.kakao.music.home.viewholder.MusicroomMyStatisticGraphViewHolder;
import com.kakao.music.home.viewholder.MusicroomMyStatisticViewHolder;
import com.kakao.music.home.viewholder.MusicroomSearchArtistGroupViewHolder;
import com.kakao.music.home.viewholder.MusicroomSonglistViewHolderV10;
import com.kakao.music.home.viewholder.MusicroomTrackItemViewHolder;
import com.kakao.music.home.viewholder.MusicroomWishlistHeaderViewHolder;
import com.kakao.music.home.viewholder.NewFriendRecommendItemViewHolder;
import com.kakao.music.home.viewholder.NewFriendRecommendViewHolder;
import com.kakao.music.home.viewholder.OnairItemViewHolder;
import com.kakao.music.home.viewholder.PickArtistRankTitleViewHolder;
import com.kakao.music.home.viewholder.PickStoryViewHolder;
import com.kakao.music.home.viewholder.PickTitleViewHolder;
import com.kakao.music.home.viewholder.ProfileDescriptionItemViewHolder;
import com.kakao.music.home.viewholder.RealtimeChartBottomInfoViewHolderV14;
import com.kakao.music.home.viewholder.RealtimeChartViewHolder;
import com.kakao.music.home.viewholder.RealtimeChartViewHolderV14;
import com.kakao.music.home.viewholder.RecommendPlaylistItemViewHolder;
import com.kakao.music.home.viewholder.RecommendedMusicroomFeedItemViewHolder;
import com.kakao.music.home.viewholder.SongListHeaderViewHolder;
import com.kakao.music.home.viewholder.SongListItemViewHolder;
import com.kakao.music.home.viewholder.SongPlainListViewHolder;
import com.kakao.music.home.viewholder.SpecialMusicItemViewHolder;
import com.kakao.music.home.viewholder.SpecialTodaysPickViewHolder;
import com.kakao.music.home.viewholder.SpecialTodaysPickViewHolderV14;
import com.kakao.music.home.viewholder.StarPickViewHolder;
import com.kakao.music.home.viewholder.StarPickViewHolderV14;
import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.home.viewholder.StoreNewestTitleViewHolder;
import com.kakao.music.home.viewholder.StoreTitleViewHolder;
import com.kakao.music.home.viewholder.TextItemViewHolder;
import com.kakao.music.home.viewholder.ThemeGenreItemViewHolder;
import com.kakao.music.home.viewholder.ThemeGenreViewHolder;
import com.kakao.music.home.viewholder.ThemeGenreViewHolderV14;
import com.kakao.music.home.viewholder.TitleContentViewHolder;
import com.kakao.music.home.viewholder.TodaysHashTagDetailViewHolder;
import com.kakao.music.home.viewholder.TodaysHashTagViewHolder;
import com.kakao.music.home.viewholder.TrackIntroduceViewHolder;
import com.kakao.music.home.viewholder.TrackItemViewHolder;
import com.kakao.music.likes.itemlayout.LikeMusicRoomAlbumViewHolder;
import com.kakao.music.likes.itemlayout.LikeMusicRoomTrackTabViewHolder;
import com.kakao.music.likes.itemlayout.LikeMusicRoomTrackViewHolder;
import com.kakao.music.likes.itemlayout.LikeStoreAlbumViewHolder;
import com.kakao.music.likes.itemlayout.LikeStoreArtistViewHolder;
import com.kakao.music.likes.itemlayout.LikeStoreMusicListViewHolder;
import com.kakao.music.likes.itemlayout.LikeStoreProgramViewHolder;
import com.kakao.music.likes.itemlayout.LikeStoreTrackViewHolder;
import com.kakao.music.login.itemlayout.AgreeItemViewHolder;
import com.kakao.music.onair.viewholder.RadioTvProgramViewHolder;
import com.kakao.music.payment.GiftListItemViewHolder;
import com.kakao.music.purchase.viewholder.PossessionBgmViewHolder;
import com.kakao.music.purchase.viewholder.PossessionPeriodViewHolder;
import com.kakao.music.purchase.viewholder.PurchasedHistoryViewHolder;
import com.kakao.music.purchase.viewholder.PurchasedStorageViewHolder;
import com.kakao.music.recommend.itemlayout.RecommendMusicroomListItemViewHolder;
import com.kakao.music.setting.itemlayout.DeletedBGMTrackViewHolder;
import com.kakao.music.setting.itemlayout.UnFriendViewHolder;
import com.kakao.music.share.ShareBgmTrackViewHolder;
import com.kakao.music.theme.viewholder.DecadeHeaderViewHolder;
import com.kakao.music.theme.viewholder.DecadeViewHolder;
import com.kakao.music.theme.viewholder.ThemeViewHolder;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.video.ClipLinkItemViewHolder;
import com.kakao.music.video.KakaoTvProgramItemViewHolder;

import pick.PickRecommendMusicroomViewHolder;

import hashtag.HashtagBgmViewHolder;

import video.ChannelListViewHolder;
import video.ChannelViewHolder;
import video.PlaylistViewHolder;

/**
 * Its only field is the shared instance. create neither reads nor writes any factory state, so one
 * object can serve any number of adapters without their calls affecting each other.
 */
public class ViewHolderFactory {

    /**
     * Stays null until getInstance first runs. Because it is public and not final, outside code
     * can read or replace it directly, and a direct read before that first call sees null rather
     * than a factory.
     */
    public static ViewHolderFactory instance;

    /**
     * Returns the shared factory, building it on the first call. Later calls return the same
     * object unless something has assigned the public field in between.
     */
    public static ViewHolderFactory getInstance() {

        // This check runs without a lock, so once the instance exists, callers skip
        // synchronization entirely and just read the field.
        if(instance == null) {
            // The lock is on the class object, which every caller can reach. Only threads that saw
            // null above ever contend for it.
            synchronized (ViewHolderFactory.class) {
                // The second check matters when two threads both pass the outer test. The one that
                // enters second finds the instance already built and does not replace it with a
                // new object.
                if (instance == null) {
                    // The class declares no constructor, so Java's implicit public no-argument one
                    // is used. That constructor can also be called elsewhere, so getInstance is
                    // not the only way to get a factory.
                    instance = new ViewHolderFactory();
                }
            }
        }

        // Returns whatever the field holds at this moment, which is the object built above or one
        // set from outside.
        return instance;
    }

    /**
     * Builds one new holder per call and caches nothing, so each call returns a distinct object.
     * parent goes unchanged to the chosen constructor, and viewType must be an int that
     * RecyclerItemType.getType accepts. The wildcard return type lets one method hand back holders
     * that are bound to unrelated item classes.
     */
    public ItemAdapter.BaseViewHolder<?> create(final ViewGroup parent, final int viewType) {

        // Starts as null. Any RecyclerItemType constant that has no case in the switch leaves it
        // null, and that null goes straight back to the caller.
        ItemAdapter.BaseViewHolder<?> viewHolder = null;

        // Every decision below rests on this conversion. If getType returns null, the enum switch
        // that follows throws NullPointerException before any case is tried.
        RecyclerItemType type = RecyclerItemType.getType(viewType);
        // There is no default branch, and every group of labels ends with break. Labels that are
        // stacked together share one constructor call. For example, NOTIFICATION_ME_ITEM enters
        // the notification group, runs its single constructor and breaks; it does not fall into
        // the cases after it.
        switch (type) {
            // Each case builds exactly one holder. Case order has no effect, because no case falls
            // through into another one's code.
            case DIVIDER:
                viewHolder = new DividerViewHolder(parent);
                break;

            case AGREE_ITEM:
                viewHolder = new AgreeItemViewHolder(parent);
                break;

            case MEMBER_UNFRIEND_ITEM:
                viewHolder = new UnFriendViewHolder(parent);
                break;

            case MEMBER_GIFT_ITEM:
                viewHolder = new GiftListItemViewHolder(parent);
                break;
            // The received-gift divider has its own holder class, separate from both the gift row
            // above and the general DIVIDER type.
            case MEMBER_GIFT_ITEM_RECEIVE_DIVIDER:
                viewHolder = new GiftDividerHolder(parent);
                break;

            case HASHTAG_ITEM:
                viewHolder = new HashtagBgmViewHolder(parent);
                break;

            // The recommended-musicroom type and its list-item type map to two separate classes.
            // The item class comes from the recommend package rather than from the pick package
            // the first one uses.
            case PICK_RECOMMEND_MUSICROOM:
                viewHolder = new PickRecommendMusicroomViewHolder(parent);
                break;

            case PICK_RECOMMEND_MUSICROOM_LIST_ITEM:
                viewHolder = new RecommendMusicroomListItemViewHolder(parent);
                break;

            // Chosen on each call, not once: when CommonUtils.isOverICS() returns true this builds
            // SpecialTodaysPickViewHolder, and otherwise it builds the V14 class. The item type
            // and viewType are identical in both paths; only the holder class differs.
            case MAIN_PICK_TODAYS_THEME:
                if (CommonUtils.isOverICS()) {
                    viewHolder = new SpecialTodaysPickViewHolder(parent);
                } else {
                    viewHolder = new SpecialTodaysPickViewHolderV14(parent);
                }
                break;

            // The pick-screen hashtag row and the TODAYS_HASH_TAG_DETAIL type further down use two
            // different holder classes.
            case MAIN_PICK_TODAYS_HASH_TAG:
                viewHolder = new TodaysHashTagViewHolder(parent);
                break;

            case MAIN_PICK_TITLE:
                viewHolder = new PickTitleViewHolder(parent);
                break;

            case MUSIC_STORE_TITLE:
                viewHolder = new StoreTitleViewHolder(parent);
                break;

            case MUSIC_STORE_NEWEST_TITLE:
                viewHolder = new StoreNewestTitleViewHolder(parent);
                break;

            case MUSIC_DETAIL_TITLE:
                viewHolder = new DetailTitleViewHolder(parent);
                break;

            case MUSIC_STORE_TITLE_CONTENT:
                viewHolder = new TitleContentViewHolder(parent);
                break;

            // Class names here do not follow the enum names. The clip-link item type is built as
            // VideoChannelListItemViewHolder, while the detail playlist item type below is built
            // as ClipLinkItemViewHolder. Check this mapping rather than going by the names.
            case MUSIC_STORE_VIDEO_CHANNEL_LIST:
                viewHolder = new VideoChannelViewHolder(parent);
                break;

            case MUSIC_STORE_VIDEO_CLIPLINK_ITEM:
                viewHolder = new VideoChannelListItemViewHolder(parent);
                break;

            // PlaylistViewHolder, ChannelListViewHolder and ChannelViewHolder come from the video
            // package. PlayListViewHolder, used for PLAYLIST_ITEM further down, is a different
            // class from the home package.
            case MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST:
                viewHolder = new PlaylistViewHolder(parent);
                break;

            case MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST_ITEM:
                viewHolder = new ClipLinkItemViewHolder(parent);
                break;

            case MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST:
                viewHolder = new ChannelListViewHolder(parent);
                break;

            case MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST_ITEM:
                viewHolder = new ChannelViewHolder(parent);
                break;

            case MUSIC_STORE_KAKAO_TV_PROGRAM_ITEM:
                viewHolder = new KakaoTvProgramItemViewHolder(parent);
                break;

            case MAIN_PICK_RECOMMEND:
                viewHolder = new PickRecommendViewHolder(parent);
                break;

            // Same run-time split as the today's-theme case: isOverICS() true gives
            // StarPickViewHolder, and false gives StarPickViewHolderV14.
            case MAIN_PICK_STAR:
                if (CommonUtils.isOverICS()) {
                    viewHolder = new StarPickViewHolder(parent);
                } else {
                    viewHolder = new StarPickViewHolderV14(parent);
                }
                break;

            case MAIN_PICK_STORY:
                viewHolder = new PickStoryViewHolder(parent);
                break;

            case MAIN_PICK_ALBUM:
                viewHolder = new AlbumPickViewHolder(parent);
                break;

            // The featured BGM track type is built by StoryBgmViewHolder from app.listeners, not
            // by a holder from the feed package.
            case FEATURED_BGM_TRACK_ITEM:
                viewHolder = new StoryBgmViewHolder(parent);
                break;

            // The new-friend recommendation type and its _ITEM type are mapped separately. The
            // artist-rank and album-recommend pairs further down follow the same pattern, each
            // pair using two distinct classes.
            case MAIN_PICK_NEW_FRIEND:
                viewHolder = new NewFriendRecommendViewHolder(parent);
                break;

            case MAIN_PICK_NEW_FRIEND_ITEM:
                viewHolder = new NewFriendRecommendItemViewHolder(parent);
                break;

            case MUSIC_PICK_ARTIST_RANK_TITLE:
                viewHolder = new PickArtistRankTitleViewHolder(parent);
                break;

            case MAIN_PICK_ARTIST_RANK:
                viewHolder = new ArtistRankViewHolder(parent);
                break;

            case MAIN_PICK_ARTIST_RANK_ITEM:
                viewHolder = new ArtistRankItemViewHolder(parent);
                break;

            case ACTION_ITEM:
                viewHolder = new ActionItemViewHolder(parent);
                break;

            // The FEED_ types all build classes from the feed viewholder package. The single-track
            // and multi-track BGM types use different holders, and the multi-track item type has a
            // third one.
            case FEED_BGMTRACK_ADD:
                viewHolder = new BgmTrackFeedViewHolder(parent);
                break;

            case FEED_BGMTRACKS_ADD:
                viewHolder = new BgmTracksFeedViewHolder(parent);
                break;

            case FEED_MUSICROOM_ALBUM:
                viewHolder = new MusicroomAlbumFeedViewHolder(parent);
                break;

            case FEED_ARTIST:
                viewHolder = new StoreArtistFeedViewHolder(parent);
                break;

            case FEED_ALBUM:
                viewHolder = new StoreAlbumFeedViewHolder(parent);
                break;

            case FEED_TRACK:
                viewHolder = new StoreTrackFeedViewHolder(parent);
                break;

            case FEED_PLAYLIST_ITEM:
                viewHolder = new StorePlaylistFeedViewHolder(parent);
                break;

            case FEED_MEMBERS_RECOMMEND:
                viewHolder = new RecommendMembersFeedViewHolder(parent);
                break;

            case FEED_MUSICROOMS_RECOMMEND:
                viewHolder = new RecommendMusicroomsFeedViewHolder(parent);
                break;

            case FEED_MUSICROOM_FEATURED:
                viewHolder = new RecommendMusicroomFeaturedFeedViewHolder(parent);
                break;

            case FEED_MUSICROOMS_RECOMMEND_ITEM:
                viewHolder = new RecommendedMusicroomFeedItemViewHolder(parent);
                break;

            case FEED_BGMTRACKS_ITEM:
                viewHolder = new BgmTracksFeedItemViewHolder(parent);
                break;

            case FEED_FROM_MEMBER_ITEM:
                viewHolder = new FeedFromMemberItemViewHolder(parent);
                break;

            case FEED_ALBUM_RECOMMEND:
                viewHolder = new RecommendAlbumFeedViewHolder(parent);
                break;

            case FEED_ALBUM_RECOMMEND_ITEM:
                viewHolder = new RecommendAlbumFeedItemViewHolder(parent);
                break;

            case FEED_LINK_ITEM:
                viewHolder = new LinkViewHolder(parent);
                break;

            case FRIEND_FOLLOWEE_ALBUM_ITEM:
                viewHolder = new FriendFolloweeAlbumViewHolder(parent);
                break;

            case FRIEND_FOLLOWEE_TRACK_ITEM:
                viewHolder = new FriendFolloweeTrackViewHolder(parent);
                break;

            case FRIEND_RECOMMENDED_ITEM:
                viewHolder = new FriendFinderItemViewHolder(parent);
                break;

            case FRIEND_SEARCH:
                viewHolder = new FriendSearchViewHolder(parent);
                break;

            // The empty friend-search result has its own class from app.listeners. It is distinct
            // from the EMPTY and COMMENT_EMPTY holders near the end.
            case FRIEND_SEARCH_EMPTY:
                viewHolder = new FriendSearchEmptyViewHolder(parent);
                break;

            case FRIEND_TAB_HEADER:
                viewHolder = new FriendTabHeaderViewHolder(parent);
                break;

            // Here the test is CommonUtils.isOverGingerBread(), not isOverICS(). When it returns
            // true the call builds FriendFollowViewHolder, and otherwise it builds
            // FriendFollowViewHolderV10.
            case FRIENDS_LIST_FOLLOWER:
                if (CommonUtils.isOverGingerBread()) {
                    viewHolder = new FriendFollowViewHolder(parent);
                } else {
                    viewHolder = new FriendFollowViewHolderV10(parent);
                }
                break;

            // Unlike the cases above, this builds the V14 chart class with no version check. The
            // separate REALTIME_CHART type just below builds the non-V14 RealtimeChartViewHolder.
            case CHART_TRACK:
                viewHolder = new RealtimeChartViewHolderV14(parent);
                break;

            case CHART_TRACK_BOTTOM_INFO:
                viewHolder = new RealtimeChartBottomInfoViewHolderV14(parent);
                break;

            case REALTIME_CHART:
                viewHolder = new RealtimeChartViewHolder(parent);
                break;

            case BRAND_NEW_ALBUM:
                viewHolder = new BrandNewAlbumViewHolder(parent);
                break;

            // Same isOverICS() split: true gives ThemeGenreViewHolder, and false gives
            // ThemeGenreViewHolderV14. The list-item type THEME_GENRE_LIST_ITEM always uses
            // ThemeGenreItemViewHolder.
            case THEME_GENRE:
                if (CommonUtils.isOverICS()) {
                    viewHolder = new ThemeGenreViewHolder(parent);
                } else {
                    viewHolder = new ThemeGenreViewHolderV14(parent);
                }
                break;

            case THEME:
                viewHolder = new ThemeViewHolder(parent);
                break;

            case THEME_DECADE_HEADER:
                viewHolder = new DecadeHeaderViewHolder(parent);
                break;

            case THEME_DECADE_ITEM:
                viewHolder = new DecadeViewHolder(parent);
                break;

            case RADIOTV_PROGRAM:
                viewHolder = new RadioTvProgramViewHolder(parent);
                break;

            case ONAIR_ITEM:
                viewHolder = new OnairItemViewHolder(parent);
                break;

            case BROADCAST_PROGRAM:
                viewHolder = new BroadcastProgramViewHolder(parent);
                break;

            // Both labels share one constructor call, and only parent is passed. Nothing in this
            // method tells the resulting holder which of the two types it was built for.
            case SPECIAL_MUSIC:
            case SPECIAL_1BOON_MUSIC:
                viewHolder = new SpecialMusicItemViewHolder(parent);
                break;

            // This store type uses SpecialMusicViewHolder from app.listeners, a different class
            // from the SpecialMusicItemViewHolder that SPECIAL_1BOON_MUSIC gets just above.
            case MUSIC_STORE_SPECIAL_1BOON_MUSIC:
                viewHolder = new SpecialMusicViewHolder(parent);
                break;

            case RECOMMEND_PLAYLIST_MUSIC:
                viewHolder = new RecommendPlaylistItemViewHolder(parent);
                break;

            case THEME_GENRE_LIST_ITEM:
                viewHolder = new ThemeGenreItemViewHolder(parent);
                break;

            // The LIKE_ types map one to one onto classes in the likes itemlayout package. The
            // music-room track type and its tab variant use two distinct holders.
            case LIKE_MUSIC_ROOM_TRACK_ITEM:
                viewHolder = new LikeMusicRoomTrackViewHolder(parent);
                break;

            case LIKE_MUSIC_ROOM_ALBUM_ITEM:
                viewHolder = new LikeMusicRoomAlbumViewHolder(parent);
                break;

            case LIKE_STORE_ALBUM_ITEM:
                viewHolder = new LikeStoreAlbumViewHolder(parent);
                break;

            case LIKE_STORE_TRACK_ITEM:
                viewHolder = new LikeStoreTrackViewHolder(parent);
                break;

            case LIKE_STORE_ARTIST_ITEM:
                viewHolder = new LikeStoreArtistViewHolder(parent);
                break;

            case LIKE_STORE_PROGRAM_ITEM:
                viewHolder = new LikeStoreProgramViewHolder(parent);
                break;

            case LIKE_STORE_MUSIC_LIST_ITEM:
                viewHolder = new LikeStoreMusicListViewHolder(parent);
                break;

            case LIKE_MUSIC_ROOM_TRACK_TAB_ITEM:
                viewHolder = new LikeMusicRoomTrackTabViewHolder(parent);
                break;

            case BGM_TRACK_DELETED_ITEM:
                viewHolder = new DeletedBGMTrackViewHolder(parent);
                break;

            // Same isOverGingerBread() split as the follower list. The diamond on the first branch
            // lets Java infer the holder's type argument from the assignment target.
            case MUSICROOM_SONG_ITEM:
                if (CommonUtils.isOverGingerBread()) {
                    viewHolder = new MusicroomSonglistViewHolder<>(parent);
                } else {
                    viewHolder = new MusicroomSonglistViewHolderV10(parent);
                }
                break;

            case MUSICROOM_SONG_DETAIL_ITEM:
                viewHolder = new BgmDetailLayout(parent);
                break;

            // The album-detail type is built as EmptyMusicRoomAlbumViewHolder from the home
            // package. MUSICROOM_ALBUM_EMPTY below uses MusicroomAlbumEmptyViewHolder, which is a
            // different class.
            case MUSICROOM_ALBUM_DETAIL_ITEM:
                viewHolder = new EmptyMusicRoomAlbumViewHolder(parent);
                break;

            case MUSICROOM_WISH_HEADER_ITEM:
                viewHolder = new MusicroomWishlistHeaderViewHolder(parent);
                break;

            case MUSICROOM_WISH_ITEM:
                viewHolder = new MusicroomWishlistViewHolder(parent);
                break;

            // MusicRoomAlbumViewHolder comes from app.listeners. The _V10 type below builds a
            // home-package class instead.
            case MUSICROOM_ALBUM_ITEM:
                viewHolder = new MusicRoomAlbumViewHolder(parent);
                break;

            // This V10 variant is selected by the item type itself and not by a version check
            // here, so the code that builds the list decides between this type and
            // MUSICROOM_ALBUM_ITEM.
            case MUSICROOM_ALBUM_ITEM_V10:
                viewHolder = new MusicroomAlbumViewHolderV10(parent);
                break;

            case MUSICROOM_ALBUM_HEADER_ITEM:
                viewHolder = new MusicroomAlbumlistHeaderViewHolder(parent);
                break;

            case MUSICROOM_ALBUM_EMPTY:
                viewHolder = new MusicroomAlbumEmptyViewHolder(parent);
                break;

            // The ordinary and plain album song rows are separate types with separate classes. The
            // track item and plain track item pair below is split the same way.
            case MUSICROOM_ALBUM_SONG_ITEM:
                viewHolder = new SongListItemViewHolder(parent);
                break;

            case MUSICROOM_ALBUM_SONG_ITEM_PLAIN:
                viewHolder = new SongPlainListViewHolder(parent);
                break;

            case MUSICROOM_ALBUM_LIST_ITEM:
                viewHolder = new MusicroomAlbumListItemViewHolder(parent);
                break;

            case MUSICROOM_BOARD_ITEM:
                viewHolder = new BoardDetailViewHolder(parent);
                break;

            case MUSICROOM_TITLE:
                viewHolder = new MusicroomItemTitleViewHolder(parent);
                break;

            case MUSICROOM_FRIEND_ITEM:
                viewHolder = new FriendSimpleViewHolder(parent);
                break;

            case MUSICROOM_TRACK_ITEM:
                viewHolder = new MusicroomTrackItemViewHolder(parent);
                break;

            case MUSICROOM_TRACK_PLAIN_ITEM:
                viewHolder = new TrackItemViewHolder(parent);
                break;

            case MUSICROOM_PROFILE_DESCRIPTION:
                viewHolder = new ProfileDescriptionItemViewHolder(parent);
                break;

            case MUSICROOM_STATISTIC_ITEM:
                viewHolder = new MusicroomMyStatisticViewHolder(parent);
                break;

            case MUSICROOM_STATISTIC_GRAPH_ITEM:
                viewHolder = new MusicroomMyStatisticGraphViewHolder(parent);
                break;

            case MUSICROOM_HEADER_ITEM:
                viewHolder = new MusicroomHeaderViewHolder(parent);
                break;

            // All four notification types build the same class, and only parent is passed. Nothing
            // here gives the holder the specific type, so any difference between them has to come
            // from the bound data.
            case NOTIFICATION_ITEM:
            case NOTIFICATION_ME_ITEM:
            case NOTIFICATION_FRIEND_ITEM:
            case NOTIFICATION_EVENT_ITEM:
                viewHolder = new ItemNotificationFriendViewHolder(parent);
                break;

            case TODAYS_HASH_TAG_DETAIL:
                viewHolder = new TodaysHashTagDetailViewHolder(parent);
                break;

            case BGM_TRACK_SHARE_LIST:
                viewHolder = new ShareBgmTrackViewHolder(parent);
                break;

            case BGM_VISITOR:
                viewHolder = new BgmVisitorViewHolder(parent);
                break;

            case BGM_TRACK_LIKE_MEMBER:
                viewHolder = new BgmLikeMemberViewHolder(parent);
                break;

            case COMMENT_MORE_ACTION_ITEM:
                viewHolder = new CommentMoreActionViewHolder(parent);
                break;

            case MUSICROOM_SEARCH_GROUP_ARTIST:
                viewHolder = new MusicroomSearchArtistGroupViewHolder(parent);
                break;

            // ARTIST_ALBUM_LIST and ARTIST_COMMON_ALBUM_LIST build different classes, and
            // ARTIST_ALBUM_LIST_V10 further down builds a third.
            case ARTIST_ALBUM_LIST:
                viewHolder = new ArtistAlbumViewHolder(parent);
                break;

            case ARTIST_COMMON_ALBUM_LIST:
                viewHolder = new CommonArtistAlbumViewHolder(parent);
                break;

            case ARTIST_DETAIL_HEADER:
                viewHolder = new ArtistDetailHeaderViewHolder(parent);
                break;

            case ARTIST_DETAIL_INTRODUCE:
                viewHolder = new ArtistDetailIntroduceViewHolder(parent);
                break;

            case ARTIST_DETAIL_GROUP:
                viewHolder = new ArtistGroupViewHolder(parent);
                break;

            case ARTIST_DETAIL_PLAYLIST:
                viewHolder = new ArtistDetailPlaylistViewHolder(parent);
                break;

            case ARTIST_DETAIL_LIKE_MEMBER:
                viewHolder = new ArtistLikeMemberListViewHolder(parent);
                break;

            case STAT:
                viewHolder = new StatViewHolder(parent);
                break;

            case COMMON_TRACK_LIST:
                viewHolder = new CommonSongListViewHolder(parent);
                break;

            case COMMENT_TITLE:
                viewHolder = new CommentTitleViewHolder(parent);
                break;

            case COMMENT_MORE:
                viewHolder = new CommentMoreViewHolder(parent);
                break;

            case ARTIST_ALBUM_INTRODUCE:
                viewHolder = new AlbumIntroduceViewHolder(parent);
                break;

            case MORE_TEXT_ITEM:
                viewHolder = new MoreTextItemViewHolder(parent);
                break;

            case BLIND_INFO_ITEM:
                viewHolder = new BlindInfoViewHolder(parent);
                break;

            case COMMON_BGM_TRACK_LIST:
                viewHolder = new CommonBgmListViewHolder(parent);
                break;

            case LYRICS_DETAIL:
                viewHolder = new LyricsViewHolder(parent);
                break;

            case TRACK_INTRODUCE:
                viewHolder = new TrackIntroduceViewHolder(parent);
                break;

            case BIZ_INFO_ITEM:
                viewHolder = new BizInfoViewHolder(parent);
                break;

            // Other people's comments and the user's own comments are separate item types, built
            // as CommentLayout and MyCommentLayout.
            case COMMENT_ITEM:
                viewHolder = new CommentLayout(parent);
                break;

            case MY_COMMENT_ITEM:
                viewHolder = new MyCommentLayout(parent);
                break;

            case PLAYLIST_ITEM:
                viewHolder = new PlayListViewHolder(parent);
                break;

            // As with the V10 music-room album type, the caller picks this variant through the
            // item type, with no version check here.
            case ARTIST_ALBUM_LIST_V10:
                viewHolder = new ArtistAlbumViewHolderV10(parent);
                break;

            case HEADER_SONG_LIST_ITEM:
                viewHolder = new SongListHeaderViewHolder(parent);
                break;

            case TEXT_DATA_ITEM:
                viewHolder = new TextItemViewHolder(parent);
                break;

            // BANNER_1 is the only banner type handled here. The diamond lets Java infer
            // BannerViewHolder's type argument from the assignment.
            case BANNER_1:
                viewHolder = new BannerViewHolder<>(parent);
                break;

            // The loading row for the next page has its own type and holder, separate from the
            // EMPTY and COMMENT_EMPTY placeholders below.
            case MORE_LOADING_ITEM:
                viewHolder = new LoadMoreViewHolder(parent);
                break;

            // EMPTY builds a home-package class, while COMMENT_EMPTY builds one from
            // app.listeners. The two types do not share a holder.
            case EMPTY:
                viewHolder = new HomeItemEmptyViewHolder(parent);

                break;

            case COMMENT_EMPTY:
                viewHolder = new HomeCommentEmptyViewHolder(parent);
                break;

            // The PURCHASE_INFO_ types each map to their own class from the purchase viewholder
            // package. The storage and history types use the PurchasedStorageViewHolder and
            // PurchasedHistoryViewHolder classes.
            case PURCHASE_INFO_STORAGE:
                viewHolder = new PurchasedStorageViewHolder(parent);
                break;

            case PURCHASE_INFO_HISTORY:
                viewHolder = new PurchasedHistoryViewHolder(parent);
                break;

            case PURCHASE_INFO_PERIOD:
                viewHolder = new PossessionPeriodViewHolder(parent);
                break;

            // This is the last case. Any constant not listed anywhere in the switch skips all of
            // them and reaches the return with viewHolder still null.
            case PURCHASE_INFO_BGM_POSSESSION:
                viewHolder = new PossessionBgmViewHolder(parent);
                break;
        }

        // Returns the newly built holder, or null for an unmatched type, so callers must handle
        // null when they add a new RecyclerItemType constant without adding a case here.
        return viewHolder;
    }
}
