/*
 * Builds the server endpoint strings the app calls, once per process, and picks every
 * phase-dependent host from a phase name stored in the app's shared preferences. getApiHostName
 * reads that name. getApiHost maps it to one of four API hosts, and the private getters map it to
 * web, TV, payment, support and login hosts. The API_ fields are typically getApiHost() plus a
 * version prefix plus a path, and the WEB_ fields build on the web host the same way. All of this
 * runs during static initialization in declaration order, so a phase stored later only takes
 * effect in a new process. Many fields are String.format templates, and the PARAM_ fields are
 * query fragments appended to them.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;

/**
 * All members are static and are computed when the class is first touched. That first touch reads
 * preferences through MusicApplication.getInstance(), so the application object must already
 * exist. Field order matters, because an initializer may name only fields declared above it;
 * naming a later field by its simple name is an illegal forward reference.
 */
public class ApiUrls {

    /**
     * These hosts are compile-time constants, so getApiHost can return them even while earlier
     * static fields are still being initialized.
     */
    public static final String API_HOST_ALPHA = "https://api-alpha.company.example";
    public static final String API_HOST_BETA = "http://api.cbt.internal.example";
    public static final String API_HOST_PRODUCTION = "https://api.company.example";

    /**
     * getApiHost returns this host when the stored phase is exactly "sandbox".
     */
    public static final String API_HOST_SANDBOX = "http://sandbox-api1.cloud.example";

    /**
     * Assigned once during class initialization by calling getWebHost. Later fields such as
     * WEB_HOST_MY_STATISTICS and WEB_PURCHASE_ITEM concatenate this value, so it has to stay
     * declared above them.
     */
    public static String WEB_HOST = getWebHost();

    /**
     * Uses the same phase mapping as WEB_HOST; WEB_KAKAO_CS_HELP is built on it.
     */
    public static String WEB_HOST_NO_SSL = getWebHostNoSsl();

    /**
     * Calls getApiHostName once per comparison, so each call can mean up to three separate
     * preferences reads. Alpha, sandbox and beta each get their own web host. "real", and any name
     * not listed, falls through to the production https host. Example: a stored "beta" fails the
     * first two equals checks and returns the third host.
     */
    private static String getWebHost() {
        // The empty starting value never reaches the return, because the chain ends in an
        // unconditional else.
        String phase = "";
        if (TextUtils.equals(getApiHostName(), "alpha")) {
            phase = "http://web-alpha.company.example";
        } else if (TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "http://sandbox-web1.cloud.example";
        } else if (TextUtils.equals(getApiHostName(), "beta")) {
            phase = "http://web.cbt.internal.example";
        } else  {
            phase = "https://web.company.example";
        }

        return phase;
    }

    /**
     * Matches getWebHost branch for branch except the final else, where production uses the http
     * scheme. A new phase therefore needs an edit in both getters.
     */
    private static String getWebHostNoSsl() {
        String phase = "";
        if (TextUtils.equals(getApiHostName(), "alpha")) {
            phase = "http://web-alpha.company.example";
        } else if (TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "http://sandbox-web1.cloud.example";
        } else if (TextUtils.equals(getApiHostName(), "beta")) {
            phase = "http://web.cbt.internal.example";
        } else {
            phase = "http://web.company.example";
        }

        return phase;
    }

    /**
     * WEB_HOST is already assigned when this runs, because it is declared at the top of the class.
     */
    public static String WEB_HOST_MY_STATISTICS = WEB_HOST + "/me/musicRoom/statistics";

    public static String WEB_HOST_KAKAO_TV = getWebHostKakaoTv();

    /**
     * There is no beta branch here, so a stored "beta" gets the production TV host, just like
     * "real" or an unknown name.
     */
    private static String getWebHostKakaoTv() {
        String phase = "";
        if (TextUtils.equals(getApiHostName(), "alpha")) {
            phase = "http://alpha-tv.company.example";
        } else if (TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "http://sandbox-tv.company.example";
        } else  {
            phase = "http://tv.company.example";
        }
        return phase;
    }

    /**
     * PAYMENT_COMMON_OK and PAYMENT_COMMON_CANCEL append apiVersion and a path to this value, so
     * it must stay declared above them.
     */
    public static String PAYMENT_HOST = getWebHostPayment();

    /**
     * Alpha and sandbox share one payment host, beta has its own, and every other name gets the
     * production payment host.
     */
    private static String getWebHostPayment() {
        String phase = "";
        if(TextUtils.equals(getApiHostName(), "alpha") || TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "https://sandbox-web.payments.company.example";
        } else if (TextUtils.equals(getApiHostName(), "beta")) {
            phase = "https://beta-web.payments.company.example";
        } else {
            phase = "https://web.payments.company.example";
        }
        return phase;
    }
    public static final String PARAM_TALK_VERSION_NAME = "talkVersionName";

    /**
     * Four version prefixes feed different endpoint groups; they currently all hold "/v11". The
     * fields are not final, but assigning them at runtime does not change any URL, because the
     * URLs are concatenated once during class initialization. They must stay above the first URL
     * field that uses them.
     */
    public static String apiVersion = "/v11";
    public static String apiVersion2 = "/v11";
    public static String apiVersion3 = "/v11";
    public static String apiVersion4 = "/v11";

    /**
     * Each getApiHost() call in these initializers performs a fresh preferences read, so building
     * the class reads preferences once per such field.
     */
    public static String API_ME = getApiHost() + apiVersion + "/members/me";
    public static String API_V2_ME = getApiHost() + apiVersion2 + "/members/me";
    public static String API_HOME = getApiHost() + apiVersion + "/home-app";
    /**
     * Takes two string arguments, filled in the order they appear in the path.
     */
    public static String API_BGM_TRACK_ID = getApiHost() + apiVersion + "/btId/%s/%s";
    /**
     * %d needs an integral argument. With the production phase,
     * String.format(API_BGM_TRACK_DETAIL, 42) gives the production host followed by
     * "/v11/bgmTracks/42". Passing a String instead throws IllegalFormatConversionException.
     */
    public static String API_BGM_TRACK_DETAIL = getApiHost() + apiVersion + "/bgmTracks/%d";
    public static String API_BGM_TRACK_COMMENT = getApiHost() + apiVersion + "/bgmTracks/%d/comments";
    /**
     * The flag uses %s, so a boolean argument formats as "true" or "false".
     */
    public static String API_BGM_TRACK_COMMENT_POST = getApiHost() + apiVersion2 + "/bgmTracks/%d/comments?isProhibitedWordReplaced=%s";
    /**
     * The arguments go in placeholder order: track id, then countPerPage, then page.
     */
    public static String API_BGM_TRACK_VISITOR = getApiHost() + apiVersion + "/bgmTracks/%d/visitors?countPerPage=%d&page=%d";
    public static String API_BGM_TRACK_LIKE_MEMBERS = getApiHost() + apiVersion + "/bgmTracks/%d/likeMembers?countPerPage=%d&page=%d";

    /**
     * Starts with "?" so it can be appended to a base that has no query yet. Example:
     * String.format(API_BGM_TRACK_COMMENT + PARAM_BGM_TRACK_COMMENT, 7, 20, dir) yields
     * ".../bgmTracks/7/comments?count=20&direction=" followed by dir.
     */
    public static String PARAM_BGM_TRACK_COMMENT = "?count=%d&direction=%s";

    // 친구피드
    public static String API_FEED = getApiHost() + apiVersion2 + "/tabs/feeds";
    public static String API_FEED_ARTIST = getApiHost() + apiVersion2 + "/tabs/feeds/artist";
    public static String API_BGM_TRACK_ALL_STATUS = getApiHost() + apiVersion + "/musicRooms/%s/bgmTracks/status?status=%s";

    public static String API_INVITATION = getApiHost() + apiVersion + "/members/me/invitation";
    public static String API_FOLLOWEES = getApiHost() + apiVersion + "/members/me/followees";
    public static String API_FOLLOWEES_RECOMMEND = getApiHost() + apiVersion + "/members/me/followees/%d";
    /**
     * Extends API_FOLLOWEES, so it follows that path. orderBy is fixed here; both paging
     * placeholders are %s, so numbers and strings both format.
     */
    public static String API_FOLLOWEE_LIST = API_FOLLOWEES + "?orderBy=UPDATE&countPerPage=%s&page=%s";
    /**
     * countPerPage is fixed at 0, and only page and keyword are supplied. String.format inserts
     * the keyword as given, with no URL encoding, so any spaces or & in it reach the query
     * unescaped unless the caller encodes them first.
     */
    public static String API_FOLLOWEE_LIST_SEARCH = API_FOLLOWEES + "?countPerPage=0&page=%s&keyword=%s";

    public static String API_FOLLOWERS = getApiHost() + apiVersion + "/members/me/followers";
    public static String API_FOLLOWER_LIST = API_FOLLOWERS + "?countPerPage=%s&page=%s";
    public static String API_FOLLOWER_LIST_SEARCH = API_FOLLOWERS + "?keyword=%s";

    public static String API_KAKAO_FRIENDS = getApiHost() + apiVersion + "/members/me/kakaoFriends";
    public static String API_KAKAO_FRIEND_LIST = API_KAKAO_FRIENDS + "?countPerPage=%s&page=%s";
    public static String API_KAKAO_FRIEND_LIST_SEARCH = API_KAKAO_FRIENDS + "?keyword=%s";

    // 팔로우하지 않은 친구 목록(친구 초대)
    public static String API_KAKAO_FRIENDS_WO_FOLLOWEE = getApiHost() + apiVersion + "/members/me/friendsWOfollowee";
    /**
     * Appends page-based paging to the friend path declared just above.
     */
    public static String API_KAKAO_FRIENDS_WO_FOLLOWEE_LIST = API_KAKAO_FRIENDS_WO_FOLLOWEE + "?countPerPage=%s&page=%s";
    public static String API_TALK_STORY_FRIENDS = getApiHost() + apiVersion + "/members/me/invitableFriends";
    public static String API_TALK_STORY_FRIEND_LIST = API_TALK_STORY_FRIENDS + "?countPerPage=%s&page=%s";

    public static String API_KAKAO_UNFRIENDS = getApiHost() + apiVersion + "/members/me/unfriends";
    public static String API_KAKAO_UNFRIENDS_CHECK = getApiHost() + apiVersion + "/members/me/unfriends/%d";
    /**
     * Pages by pivotId instead of page number, so each request continues from a given item id.
     */
    public static String API_KAKAO_UNFRIEND_LIST = getApiHost() + apiVersion + "/members/me/unfriends?countPerPage=%s&pivotId=%s";

    public static String API_KAKAO_VOUCHERS = getApiHost() + apiVersion + "/members/me/vouchers?status=5%s";

    // 해쉬태크
    public static String API_HASHTAGS = getApiHost() + apiVersion + "/hashtags";
    /**
     * Takes three string arguments in order: hashtag, countPerPage and btId.
     */
    public static String API_HASHTAGS_DETAIL = getApiHost() + apiVersion + "/hashtags/detail?hashtag=%s&countPerPage=%s&btId=%s";
    public static String API_TODAYS_HASHTAG_DETAIL = getApiHost() + apiVersion + "/tabs/plaza/hashtag"; //오늘의 해시테그 조회용 API

    // 뮤직룸
    public static String API_MUSICROOM_ID = getApiHost() + apiVersion + "/musicRoomId/%s";
    /**
     * The album id comes first and the track id second, both as strings.
     */
    public static String API_MUSICROOM_DELETE_TRACK = getApiHost() + apiVersion + "/musicRoomAlbums/%s/bgmTracks/%s";

    public static String API_MUSIC_ROOM_HEADER = getApiHost() + apiVersion + "/musicRooms/%d";
    public static String API_MUSIC_ROOM_HEADER_FROM_MEMBER_ID = getApiHost() + apiVersion + "/members/%d/musicRoom";

    /**
     * Hits the same path and mrId as API_MUSIC_ROOM_TOP and differs only by the extra
     * dummy=header2 parameter, so the two URL strings are not equal.
     */
    public static String API_MUSIC_ROOM_HEADER_2 = getApiHost() + apiVersion + "/musicRoom/home/top?mrId=%s&dummy=header2";
    public static String API_MUSIC_ROOM_TOP = getApiHost() + apiVersion + "/musicRoom/home/top?mrId=%s";
    public static String API_BGMTRACK_STORY_ME = getApiHost() + apiVersion + "/kakao/story/me";
    /**
     * The status value is fixed in the string; the caller supplies only countPerPage and pivotId.
     */
    public static String API_DELETED_BGM_TRACKS = getApiHost() + apiVersion + "/members/me/bgmTracks?status=8&countPerPage=%s&pivotId=%s"; //진짜로 없어져버린 노래들

    public static String API_BGM_TRACK = getApiHost() + apiVersion + "/members/me/bgmTracks/%s?type=%s";

    public static String API_MUSIC_ROOM_MUSIC = getApiHost() + apiVersion + "/musicRooms/%d/bgmTracks";
    /**
     * Appended to API_MUSIC_ROOM_MUSIC, the combined template takes the music room id and then the
     * pivot, both %d, with count fixed at 25.
     */
    public static String PARAM_MUSIC_ROOM_SONG = "?count=25&pivotId=%d";
    public static String API_MUSIC_ROOM_WISH_TAB = getApiHost() + apiVersion + "/musicRooms/%d/wish-app";
    public static String API_MUSIC_ROOM_WISH = getApiHost() + apiVersion + "/members/%d/wishes";
    /**
     * The same fragment as PARAM_MUSIC_ROOM_WISH_SONG_MANY, but with a page size of 20 instead of
     * 500.
     */
    public static String PARAM_MUSIC_ROOM_WISH_SONG = "?countPerPage=20&wtId=%d";
    public static String PARAM_MUSIC_ROOM_WISH_SONG_MANY = "?countPerPage=500&wtId=%d";
    public static String API_MUSIC_ROOM_COMMENT = getApiHost() + apiVersion + "/musicRooms/%d/comments";
    public static String API_MUSIC_ROOM_COMMENT_POST = getApiHost() + apiVersion2 + "/musicRooms/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_MUSIC_ROOM_COMMENT_DELETE = getApiHost() + apiVersion + "/musicRoomComments/%d";
    public static String PARAM_MUSIC_ROOM_COMMENT = "?count=%d&direction=%s";
    public static String API_MUSIC_ROOM_MESSAGE = getApiHost() + apiVersion + "/musicRooms/me/message";
    public static String API_MUSIC_ROOM_COPY_URL = getApiHost() + apiVersion + "/musicRooms/%d/shortenUrl";

    public static String API_MUSIC_ROOM_NOW_PLAYING = getApiHost() + apiVersion + "/musicRooms/%s/nowPlayings";
    public static String API_MUSIC_ROOM_NOW_PLAYING_COUNT = getApiHost() + apiVersion + "/musicRooms/%s/nowPlayingCount";

    public static String API_MUSIC_ROOM_ALBUM = getApiHost() + apiVersion + "/musicRooms/%d/musicRoomAlbums";
    /**
     * The count and the pivot are both caller-supplied integers here, while the search variant
     * below fixes count at 1000 and takes a search string.
     */
    public static String PARAM_MUSIC_ROOM_ALBUM = "?count=%d&pivotId=%d";
    public static String PARAM_MUSIC_ROOM_ALBUM_SEARCH = "?count=1000&search=%s";
    public static String API_MUSIC_ROOM_ALBUM_DETAIL = getApiHost() + apiVersion + "/musicRoomAlbums/%d";
    public static String API_MUSIC_ROOM_ALBUM_TRACK_IDS = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTrackIds";

    public static String API_MUSIC_ROOM_ALBUM_SONG = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks";
    public static String API_MUSIC_ROOM_BGM_TRACK_LIST = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks/get";

    /**
     * The count is fixed at 300 and visitYn at N; only the pivot is supplied.
     */
    public static String PARAM_MUSIC_ROOM_ALBUM_SONG = "?count=300&pivotId=%d&visitYn=N";
    /**
     * Both group fragments start with "?", so each one replaces the query instead of extending
     * one.
     */
    public static String PARAM_BGM_GROUP = "?pivotId=%s&orderBy=%s";
    public static String PARAM_BGM_GROUP_LISTEN = "?countPerPage=1000&orderBy=%s";
    public static String API_MUSIC_ROOM_ALBUM_COMMENT = getApiHost() + apiVersion + "/musicRoomAlbums/%d/comments";
    public static String API_MUSIC_ROOM_ALBUM_COMMENT_POST = getApiHost() + apiVersion2 + "/musicRoomAlbums/%d/comments?isProhibitedWordReplaced=%s";
    public static String PARAM_ALBUM_COMMENT = "?count=%d&direction=%s";
    public static String API_MUSIC_ROOM_ALBUM_COMMENT_DELETE = getApiHost() + apiVersion + "/musicRoomAlbumComments/%d";
    public static String API_MUSIC_ROOM_ALBUM_CREATE = getApiHost() + apiVersion + "/musicRoomAlbums";
    public static String API_MUSIC_ROOM_ALBUM_EDIT = getApiHost() + apiVersion + "/musicRoomAlbums/%d";
    public static String API_MUSIC_ROOM_ALBUM_EDIT_INFO = getApiHost() + apiVersion + "/musicRoomAlbums/%d/info";
    public static String API_MUSIC_ROOM_ALBUM_SONG_SAVE = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks";

    public static String API_MUSIC_ROOM_ALBUM_SONG_SAVE_MULTI = getApiHost() + apiVersion + "/musicRoomAlbums/bgmTracks";

    // 재생목록에서 곡 순서 변경
    public static String API_MUSIC_ROOM_ALBUM_SONG_ORDER = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks/btOrder";

    /**
     * The album id comes before pivotId, both %d. type=play and count=1000 are fixed.
     */
    public static String API_MUSIC_ROOM_ALBUM_SONG_LIST_FOR_PLAY = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks?pivotId=%d&type=play&count=1000";
    /**
     * This template and the two below it differ only in count: 50 here, 200 for editing and 1000
     * for the full list. Each uses type=default and takes the album id, then the pivot.
     */
    public static String API_MUSIC_ROOM_ALBUM_SONG_LIST = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks?type=default&count=50&pivotId=%d";
    public static String API_MUSIC_ROOM_ALBUM_SONG_LIST_FOR_EDIT = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks?type=default&count=200&pivotId=%d";

    public static String API_MUSIC_ROOM_ALBUM_SONG_LIST_ALL = getApiHost() + apiVersion + "/musicRoomAlbums/%d/bgmTracks?type=default&count=1000&pivotId=%d";

    public static String API_MUSIC_ROOM_ALBUM_SEARCH = getApiHost() + apiVersion + "/musicRoomAlbums/%d/search?query=%s";

    public static String API_MUSIC_ROOM_ALBUM_ARTIST_GROUP = getApiHost() + apiVersion + "/musicRoomAlbums/%d/artists?sortType=%s";
    /**
     * Takes two integer ids: the album first, then the artist.
     */
    public static String API_MUSIC_ROOM_ALBUM_ARTIST_GROUP_SONG_LIST = getApiHost() + apiVersion + "/musicRoomAlbums/%d/artists/%d/bgmTracks";

    /**
     * The album id is an integer; the tag is a string.
     */
    public static String API_MUSIC_ROOM_ALBUM_TAG_GROUP_SONG_LIST = getApiHost() + apiVersion + "/musicRoomAlbums/%d/tags/%s/bgmTracks";
    public static String API_MUSIC_ROOM_ALBUM_TAG_GROUP = getApiHost() + apiVersion + "/musicRoomAlbums/%d/tags";

    // chart
    public static String API_CHART_REALTIME = getApiHost() + apiVersion + "/chartTypes/TRACK_ALL_3HOURS_KAKAOMUSIC/charts/%s";
    public static String API_CHART_DAY = getApiHost() + apiVersion + "/chartTypes/TRACK_ALL_DAY_KAKAOMUSIC/charts/%s";
    public static String API_CHART_WEEK = getApiHost() + apiVersion + "/chartTypes/TRACK_ALL_WEEK_KAKAOMUSIC/charts/%s";
    public static String API_CHART_OVERSEAS = getApiHost() + apiVersion + "/chartTypes/TRACK_EXCLUDEKOR_DAY_KAKAOMUSIC/charts/%s";

    //store-album
    public static String API_ALBUM = getApiHost() + apiVersion + "/albums/%d";
    public static String API_ALBUM_LINK_URL = getApiHost() + apiVersion + "/albums/%d/shortenUrl";
    public static String API_ALBUM_IMAGES_URL = getApiHost() + apiVersion + "/albums/%d/imageUrls";
    public static String API_ALBUM_TRACK = getApiHost() + apiVersion + "/albums/%d/tracks";
    public static String API_GUIDE_FREE_TRACK = getApiHost() + apiVersion + "/musicRooms/guideFreeBgms";
    public static String API_ALBUM_V2 = getApiHost() + apiVersion2 + "/albums/%d";
    /**
     * The count and direction are part of this template, so no PARAM_ fragment is appended; it
     * takes the album id, count and direction in that order.
     */
    public static String API_ALBUM_COMMENT = getApiHost() + apiVersion + "/albums/%d/comments?count=%d&direction=%s";
    public static String API_ALBUM_COMMENT_POST = getApiHost() + apiVersion2 + "/albums/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_ALBUM_COMMENT_COUNT = getApiHost() + apiVersion + "/albums/%d/commentsCount";
    public static String API_ALBUM_COMMENT_DELETE = getApiHost() + apiVersion + "/albums/albumComments/%d";
    public static String API_ALBUM_LIKE_MEMBER = getApiHost() + apiVersion + "/albums/%d/likeMembers";
    public static String API_ALBUM_PLAYLIST = getApiHost() + apiVersion + "/albums/%d/playLists";
    public static String API_ALBUM_ARTICIPANTS = getApiHost() + apiVersion + "/albums/%d/participants";

    //store-special
    public static String API_SPECIAL = getApiHost() + apiVersion + "/tabs/store/talkMusic";
    /**
     * A page-size and page-number fragment that takes two integers.
     */
    public static String PARAM_1BOON = "?countPerPage=%d&page=%d";

    //store-artist
    public static String API_ARTIST = getApiHost() + apiVersion + "/artists/%d";
    public static String API_ARTIST_ALBUM = getApiHost() + apiVersion + "/artists/%d/albums";
    public static String API_ARTIST_TRACK = getApiHost() + apiVersion + "/artists/%d/tracks";
    public static String API_ARTIST_PLAYLIST = getApiHost() + apiVersion + "/artists/%d/playLists";
    public static String API_ARTIST_LIKE_MEMBER = getApiHost() + apiVersion + "/artists/%d/likeMembers";
    public static String API_ARTIST_V2 = getApiHost() + apiVersion2 + "/artists/%d";
    public static String API_ARTIST_COMMENT = getApiHost() + apiVersion + "/artists/%d/comments?count=%d&direction=%s";
    public static String API_ARTIST_COMMENT_POST = getApiHost() + apiVersion2 + "/artists/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_ARTIST_COMMENT_COUNT = getApiHost() + apiVersion + "/artists/%d/commentsCount";
    public static String API_ARTIST_COMMENT_DELETE = getApiHost() + apiVersion + "/artists/artistComments/%d";
    public static String API_ARTIST_LINK_URL = getApiHost() + apiVersion + "/artists/%d/shortenUrl";
    public static String API_ARTIST_IMAGES_URL = getApiHost() + apiVersion + "/artists/%d/imageUrls";
    /**
     * The page size is fixed at 20; only the page number is supplied.
     */
    public static String PARAM_ARTIST = "?countPerPage=20&page=%d";
    public static String PARAM_FREE_BGM_TRACK = "?countPerPage=%d&page=%d";
    /**
     * The sort type is a string and the page is an integer; the page size is fixed at 20.
     */
    public static String PARAM_ARTIST_TRACK = "?sortType=%s&countPerPage=20&page=%d";

    //tabs
    public static String API_TABS_PICK = getApiHost() + apiVersion + "/tabs/plaza/pick";

    // 지난 소식 목록
    public static String API_FEATURED_BGM_TRACK_LIST = getApiHost() + apiVersion + "/tabs/plaza/featuredBgmTracks?countPerPage=%d&page=%d";

    /**
     * While every version prefix is "/v11", API_TABS_DISCOVERY, API_V2_TABS_PICK and
     * API_V3_TABS_PICK hold equal strings.
     */
    public static String API_V2_TABS_PICK = getApiHost() + apiVersion2 + "/tabs/plaza";

    public static String API_V3_TABS_PICK = getApiHost() + apiVersion3 + "/tabs/plaza";

    public static String API_TABS_DISCOVERY = getApiHost() + apiVersion + "/tabs/plaza";

    public static String API_TABS_FRIEND = getApiHost() + apiVersion + "/tabs/friend";
    public static String API_TABS_FRIEND_MORE = getApiHost() + apiVersion + "/tabs/friend/followee?countPerPage=%s&page=%s";
    public static String API_TABS_FRIEND_RECOMMEND = getApiHost() + apiVersion + "/tabs/friend/recommend?where=%s";

    /**
     * These four store templates likewise hold equal strings while all four version prefixes
     * match.
     */
    public static String API_TABS_STORE = getApiHost() + apiVersion + "/tabs/store";
    public static String API_V2_TABS_STORE = getApiHost() + apiVersion2 + "/tabs/store";
    public static String API_V3_TABS_STORE = getApiHost() + apiVersion3 + "/tabs/store";
    public static String API_V4_TABS_STORE = getApiHost() + apiVersion4 + "/tabs/store";

    public static String API_TABS_PICK_NEW_FRIEND_MUSICROOMS = getApiHost() + apiVersion + "/tabs/plaza/newFriendMusicRooms?countPerPage=%s&page=%s";

    public static String API_TABS_PICK_RECOMMEND_MUSICROOM = getApiHost() + apiVersion + "/tabs/plaza/recommendMusicRooms?countPerPage=%s&page=%s";
    public static String API_TABS_PICK_STAR_MUSICROOM = getApiHost() + apiVersion + "/tabs/plaza/starMusicRooms?countPerPage=%s&page=%s";
    public static String API_TABS_PICK_BRAND_MUSICROOM = getApiHost() + apiVersion + "/tabs/plaza/brandMusicRooms?countPerPage=%s&page=%s";
    public static String API_TABS_PICK_NOW_MUSICROOM = getApiHost() + apiVersion + "/tabs/plaza/NowMusicRooms?countPerPage=%s&page=%s";

    // 등록한 친구 목록
    public static String API_REGISTERED_FRIEND = getApiHost() + apiVersion + "/me/kakaoFriends";

    /**
     * Takes five arguments in strict order: an integer track id, then sourceType, deviceId, secure
     * and hlsYn as strings.
     */
    public static String API_SOURCE_URL = getApiHost() + apiVersion2 + "/tracks/%d/source?sourceType=%s&deviceId=%s&secure=%s&hlsYn=%s";
    public static String API_BGM_SOURCE_URL = getApiHost() + apiVersion2 + "/bgmTracks/%d/source?sourceType=%s&deviceId=%s&secure=%s&hlsYn=%s";
    /**
     * API_BGM_LISTEN_LOG and API_BGM_LISTEN_LOG_DELETE are character-for-character the same
     * string.
     */
    public static String API_BGM_LISTEN_LOG = getApiHost() + apiVersion + "/bgmTracks/%d/listen";
    public static String API_BGM_LISTEN_LOG_DELETE = getApiHost() + apiVersion + "/bgmTracks/%d/listen";
    /**
     * Takes two integers: the track id, then the visitor id.
     */
    public static String API_BGM_VISIT_LOG_DELETE = getApiHost() + apiVersion + "/bgmTracks/%d/visitors/%d";
    public static String API_LYRICS_URL = getApiHost() + apiVersion + "/tracks/%d/lyrics/%s";
    public static String API_TRACK_INFO = getApiHost() + apiVersion + "/tracks/%d";
    public static String API_TRACK = getApiHost() + apiVersion + "/tracks";
    public static String API_TRACK_IMAGES_URL = getApiHost() + apiVersion + "/tracks/%d/imageUrls";
    public static String API_TRACK_LIKE_MEMBER = getApiHost() + apiVersion + "/tracks/%d/likeMembers";
    public static String API_TRACK_COMMENT = getApiHost() + apiVersion + "/tracks/%d/comments?count=%d&direction=%s";
    public static String API_TRACK_COMMENT_POST = getApiHost() + apiVersion2 + "/tracks/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_TRACK_COMMENT_COUNT = getApiHost() + apiVersion + "/tracks/%d/commentsCount";
    public static String API_TRACK_COMMENT_DELETE = getApiHost() + apiVersion +  "/tracks/trackComments/%d";
    public static String API_TRACK_PLAYLIST = getApiHost() + apiVersion + "/tracks/%d/playLists";

    //profile, wishes
    public static String API_PROFILE_IMAGE = getApiHost() + apiVersion + "/members/me/image";
    public static String API_PROFILE_BACKGROUND_IMAGE = getApiHost() + apiVersion + "/musicRooms/me/image";
    public static String API_NICKNAME = getApiHost() + apiVersion + "/members/me/nickName";
    public static String API_WISHES = getApiHost() + apiVersion + "/members/me/wishes";

    //bgmTracks
    public static String API_BGM_TRACK_INFO = getApiHost() + apiVersion + "/bgmTracks/%d";
    public static String API_BGM_TRACK_COMMENT_DELETE = getApiHost() + apiVersion +  "/bgmTrackComments/%d";
    public static String API_BGM_STATE = getApiHost() + apiVersion3 + "/bgmTracks";
    public static String API_BGM_STATE_CHANGE = getApiHost() + apiVersion + "/bgmTracks/status";

    //search
    public static String API_SEARCH = getApiHost() + apiVersion + "/search%s";
    public static String API_SEARCH_TRACK = getApiHost() + apiVersion + "/search/track%s";
    public static String API_SEARCH_ALBUM = getApiHost() + apiVersion + "/search/album%s";
    public static String API_SEARCH_ARTIST = getApiHost() + apiVersion + "/search/artist%s";
    public static String API_SEARCH_PLAYLIST = getApiHost() + apiVersion + "/search/playList%s";
    public static String API_SEARCH_PROGRAM = getApiHost() + apiVersion + "/search/program%s";
    public static String API_SEARCH_SUGGEST = getApiHost() + apiVersion + "/search/suggest?query=%s";

    /**
     * The query here already ends with countPerPage=20, which is why PARAM_ONAIR starts with "&".
     * The combined template takes mediaType, then startAt, then page.
     */
    public static String API_ONAIR_TRACK = getApiHost() + apiVersion + "/broadcastTracks?mediaType=%s&countPerPage=20";

    public static String PARAM_ONAIR = "&startAt=%s&page=%d";

    /**
     * Sort values are plain strings passed into %s slots such as the sortType in PARAM_SEARCH.
     */
    public static String PARAM_SORT_ALPHABET = "ALPHABET";
    public static String PARAM_SORT_NEW = "NEW";
    public static String PARAM_SORT_POP = "POP";
    public static String PARAM_SORT_EXACT = "EXACT";

    /**
     * Holds the same value as PARAM_SORT_EXACT.
     */
    public static String PARAM_SEARCH_SORT_DEFALT = "EXACT";
    public static String PARAM_SEARCH_SORT_COUNT = "count_desc";

    public static String PARAM_GROUP_BGM_SORT_REG_AT = "REG_AT"; // 시간순
    public static String PARAM_GROUP_BGM_TRACK_TITLE = "TRACK_NAME"; // 곡이름순

    /**
     * 음악 검색 파라미터
     * sortType : EXACT / count_desc / ALPHABET / NEW
     * */
    public static String PARAM_SEARCH = "&sortType=%s&page=%d";

    /**
     * The page size is fixed at 60; only the page number is an integer argument.
     */
    public static String API_NEWEST_ALBUM = getApiHost() + apiVersion + "/brandNew/albums?countPerPage=60&page=%d";
    /**
     * The query already starts with areaFlag, so PARAM_NEWEST_SONG begins with "&" and appends
     * page size 30 and a page number.
     */
    public static String API_NEWEST_SONG = getApiHost() + apiVersion + "/brandNew/tracks?areaFlag=%s";
    public static String PARAM_NEWEST_SONG = "&countPerPage=30&page=%d";

    //themegenre
    public static String API_THEME_GENRE_LIST = getApiHost() + apiVersion + "/tabs/store/themeGenre/%s";
    public static String API_V2_THEME_GENRE_LIST = getApiHost() + apiVersion2 + "/tabs/store/themeGenre/%s";

    //theme
    public static String API_THEME_GENRE_DECADE_LIST = getApiHost() + apiVersion + "/tabs/store/themeGenre/decade/%s/%s";
    /**
     * Takes two integers: the genre id, then the page.
     */
    public static String API_GENRE_LIST = getApiHost() + apiVersion + "/tabs/store/themeGenre/genre/%d?page=%d";
    public static String API_THEME_LIST = getApiHost() + apiVersion + "/tabs/store/themeGenre/theme/%d?page=%d";
    public static String API_TODAY_THEME_LIST = getApiHost() + apiVersion + "/tabs/store/themeGenre/todayTheme?page=%d";
    /**
     * The page size is fixed at 20, and the theme-genre segment is a string.
     */
    public static String API_V2_THEME_LIST = getApiHost() + apiVersion2 + "/tabs/store/themeGenre/%s?countPerPage=20";


    public static String API_V2_CATEGORY_PLAY_LIST = getApiHost() + apiVersion2 + "/playListCategory/%s/playLists?countPerPage=20";


    //playList
    public static String API_V2_PLAY_LIST_DETAIL = getApiHost() + apiVersion2 + "/playLists/%d";
    public static String API_PLAY_LIST_PROFILE = getApiHost() + apiVersion + "/playLists/%d/profile";
    public static String API_PLAY_LIST_INTRODUCE = getApiHost() + apiVersion + "/playLists/%d/introduce";
    /**
     * Takes the playlist id and the page number; the page size is fixed at 30.
     */
    public static String API_PLAY_LIST_RELATED = getApiHost() + apiVersion + "/playLists/%d/related?countPerPage=30&page=%d";
    public static String API_PLAY_LIST_TRACKS = getApiHost() + apiVersion + "/playLists/%d/tracks";
    public static String API_V2_PLAY_LIST_TRACKS = getApiHost() + apiVersion2 + "/playLists/%d/tracks";
    public static String API_PLAY_LIST_LINK_URL = getApiHost() + apiVersion + "/playLists/%d/shortenUrl";
    public static String API_PLAY_LIST_TRACK_V2 = getApiHost() + apiVersion2 + "/playLists/%d/tracks";

    /**
     * The criteria segment is a string. The two templates below add an integer index after it.
     */
    public static String API_GROUP_LIST = getApiHost() + apiVersion + "/members/me/bgmTrack/criteria/%s/indexes";
    public static String API_GROUP_BGM_LIST = getApiHost() + apiVersion + "/members/me/bgmTrack/criteria/%s/indexes/%d/bgmTracks";
    public static String API_GROUP_BGM_LIST_DETAIL = getApiHost() + apiVersion + "/members/me/bgmTrack/criteria/%s/indexes/%d";

    //playList detail
    public static String API_PLAY_LIST_DETAIL_V3 = getApiHost() + apiVersion3 + "/playLists/%d";
    public static String API_PLAY_LIST_COMMENT = getApiHost() + apiVersion + "/playLists/%d/comments?count=%d&direction=%s";
    public static String API_PLAY_LIST_COMMENT_POST = getApiHost() + apiVersion2 + "/playLists/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_PLAY_LIST_COMMENT_COUNT = getApiHost() + apiVersion + "/playLists/%d/commentsCount";
    public static String API_PLAY_LIST_COMMENT_DELETE = getApiHost() + apiVersion + "/playLists/playListComments/%d";
    public static String API_PLAY_LIST_LIKE_MEMBER = getApiHost() + apiVersion + "/playLists/%d/likeMembers";
    public static String API_PLAY_LIST_ARTICIPANTS = getApiHost() + apiVersion + "/playLists/%d/participants";
    public static String API_PLAY_LIST_ALBUM = getApiHost() + apiVersion + "/playLists/%d/albums";
    public static String API_PLAY_LIST_ARTIST = getApiHost() + apiVersion + "/playLists/%d/artists";
    public static String API_PLAY_LIST_PLAYLIST = getApiHost() + apiVersion + "/playLists/%d/playListCategory/playLists";

    // musicroom album detail
    public static String API_MUSICROOM_ALBUM_DETAIL_COMMENT_POST = getApiHost() + apiVersion2 + "/musicRoomAlbums/%d/comments?isProhibitedWordReplaced=%s";
    public static String API_MUSICROOM_ALBUM_DETAIL_COMMENT_COUNT = getApiHost() + apiVersion + "/musicRoomAlbums/%d/commentsCount";
    public static String API_MUSICROOM_ALBUM_DETAIL_LIKE_MEMBERS = getApiHost() + apiVersion + "/musicRoomAlbums/%d/likeMembers";

    // like
    public static String API_LIKE_BGMTRACK_LIST = getApiHost() + apiVersion + "/likes/bgmTracks";
    public static String API_LIKE_MUSICROOM_ALBUM_LIST = getApiHost() + apiVersion + "/likes/musicRoomAlbums?countPerPage=%s&pivotId=%s";
    public static String API_LIKE_MUSICROOM_TRACK_LIST = getApiHost() + apiVersion + "/likes/bgmTracks?countPerPage=%s&pivotId=%s";
    public static String API_LIKE_STORE_ALBUM_LIST = getApiHost() + apiVersion + "/likes/albums?countPerPage=%s&pivotId=%s";
    public static String API_LIKE_STORE_ARTIST_LIST = getApiHost() + apiVersion + "/likes/artists?countPerPage=%s&pivotId=%s";
    public static String API_LIKE_STORE_MUSICLIST_LIST = getApiHost() + apiVersion + "/likes/playLists?countPerPage=%s&pivotId=%s";
    /**
     * The whole query after "?" comes from the single %s argument.
     */
    public static String API_V2_LIKE_STORE_MUSICLIST_LIST = getApiHost() + apiVersion2 + "/likes/playLists?%s";
    public static String API_LIKE_STORE_PROGRAM_LIST = getApiHost() + apiVersion + "/likes/broadcastPrograms?countPerPage=%s&pivotId=%s";
    /**
     * The ids in these like templates use %s, so either a number or a string formats into them.
     */
    public static String API_LIKE_MUSICROOM_ALBUM = getApiHost() + apiVersion + "/likes/musicRoomAlbums/%s";
    public static String API_LIKE_MUSICROOM_TRACK = getApiHost() + apiVersion + "/likes/bgmTracks/%s";
    public static String API_LIKE_STORE_ALBUM = getApiHost() + apiVersion + "/likes/albums/%s";
    public static String API_LIKE_STORE_ARTIST = getApiHost() + apiVersion + "/likes/artists/%s";
    public static String API_LIKE_STORE_MUSICLIST = getApiHost() + apiVersion + "/likes/playLists/%s";
    public static String API_LIKE_STORE_PROGRAM = getApiHost() + apiVersion + "/likes/broadcastPrograms/%s";

    //notifications
    public static String API_NOTIFICATION_FRIEND_LIST = getApiHost() + apiVersion + "/notifications?type=%s";
    /**
     * The os value is fixed to android, and this template uses apiVersion3.
     */
    public static String API_NOTIFICATION_EVENT_LIST = getApiHost() + apiVersion3 + "/notifications/event?os=android";

    //more
    public static String API_MORE = getApiHost() + apiVersion + "/tabs/more";

    //more-settings
    public static String API_MORE_SETTINGS = getApiHost() + apiVersion + "/tabs/more/settings";
    /**
     * Only the OS version string is supplied; the os value is fixed.
     */
    public static String API_MORE_APP_VERSION = getApiHost() + apiVersion + "/tabs/more/settings/appVersion?os=android&osVersion=%s";
    public static String API_MORE_SETTINGS_MUSICROOM = getApiHost() + apiVersion + "/musicRooms/me/settings";
    public static String API_MORE_MY_NOTI_STATUS = getApiHost() + apiVersion + "/tabs/more/myNoti";
    public static String API_MORE_FRIEND_NOTI_STATUS = getApiHost() + apiVersion + "/tabs/more/friendNoti";
    public static String API_MORE_EVENT_NOTI_STATUS = getApiHost() + apiVersion + "/tabs/more/eventNoti";

    //myAlbum
    public static String API_MY_ALBUM = getApiHost() + apiVersion + "/myAlbums";
    public static String API_MY_ALBUM_SONG = getApiHost() + apiVersion + "/myAlbums/%d";
    public static String API_MY_ALBUM_EDIT_NAME = getApiHost() + apiVersion + "/myAlbums/%d/maName";

    //contentComplaints
    public static String API_CONTENTCOMPLAINTS = getApiHost() + apiVersion + "/contentComplaints";

    //push
    public static String API_PUSH = getApiHost() + apiVersion + "/push";

    //newNoti
    public static String API_NEW_NOTI = getApiHost() + apiVersion + "/tabs/plaza/newNoti";

    //image upload
    public static String API_IMAGE_UPLOAD = getApiHost() + apiVersion + "/images";

    //log
    public static String API_LOG_TRACK_LISTEN = getApiHost() + apiVersion + "/trackListenLog";
    public static String API_LOG_BGM_LISTEN = getApiHost() + apiVersion + "/bgmTrackListenLog";

    /*
    * 인앱결제
    * */
    public static String API_INAPP_ORDER = getApiHost() + apiVersion + "/inapp";

    /*
    * 정액제 결제유저 검증 API
    * */
    public static String API_PAYMENT_VALIDITY = getApiHost() + apiVersion + "/order/validity";

    /*
    * 소비형 결제유저 검증 API
    * */
    public static String API_PAYMENT_CONSUMPTION_VALIDITY = getApiHost() + apiVersion2 + "/order/consumption/validity";

    /*
    * 결제 주문 API
    * */
    public static String API_PAYMENT_ORDER = getApiHost() + apiVersion3 + "/orders";
    /**
     * The array holds the three strings as they were when the array was built. Reassigning one of
     * those fields later does not change its entry here, and the array itself is mutable because
     * the field is neither final nor copied.
     */
    public static String PAYMENT_URLS[] = {API_PAYMENT_VALIDITY, API_PAYMENT_CONSUMPTION_VALIDITY, API_PAYMENT_ORDER};

    /*
    * 정액제 또는 소비형 상품
    * */
    public static String API_PAYMENT_ITEM = getApiHost() + apiVersion + "/items/%d";
    /**
     * These two item templates name the item in the path instead of taking an integer id.
     */
    public static String API_PAYMENT_ITEM_1BGM = getApiHost() + apiVersion + "/items/1BGM";
    public static String API_PAYMENT_ITEM_freeBGM = getApiHost() + apiVersion + "/items/freeBGM";

    /*
    * gift list
    * */
    public static String API_GIFT_LIST = getApiHost() + apiVersion + "/members/me/gifts?sendOrReceive=%s";
    public static String PARAM_GIFT_LIST_STATUS = "&status=%s";
    public static String PARAM_GIFT_LIST_GIFTTYPE = "&giftType=%s";
    public static String PARAM_GIFT_LIST_SEND = "SEND";
    public static String PARAM_GIFT_LIST_RECEIVE = "RECEIVE";
    public static String PARAM_GIFT_LIST_STATUS_SEND = "1";
    public static String PARAM_GIFT_LIST_STATUS_RECEIVE = "5";
    public static String PARAM_GIFT_LIST_GIFTTYPE_VOUCHER = "VOUCHER";
    public static String PARAM_GIFT_LIST_GIFTTYPE_CONSUMPTION = "CONSUMPTION";

    /*
    * Gift 받기
    * */
    public static String API_GIFT_RECEIVE = getApiHost() + apiVersion + "/members/me/gifts/%d/receive";

    /*
    * 받는 사람 목록 노출 여부
    * */
    public static String API_GIFT_RECEIVER_HIDDEN = getApiHost() + apiVersion + "/members/me/gifts/%d/receiverListingYn";

    /*
    * 보낸 사람 목록 노출 여부
    * */
    public static String API_GIFT_SENDER_HIDDEN = getApiHost() + apiVersion + "/members/me/gifts/%d/senderListingYn";

    /*
    * 선물 삭제
    * */
    public static String API_GIFT_DELETE = getApiHost() + apiVersion + "/members/me/gifts/%d/receiveAndDelete";

    //share
    public static String API_SHARE_KAKAO_TALK_PROFILE = getApiHost() + apiVersion2 + "/kakao/talk/profile";
    public static String API_SHARE_KAKAO_STORY_POSTING = getApiHost() + apiVersion + "/kakao/story/post";
    public static String API_SHARE_KAKAO_STORY_ABOUT_ME = getApiHost() + apiVersion2 + "/kakao/story/aboutMe";

    //광고 - 전면광고
    public static String API_AD_FULL_POPUP = getApiHost() + apiVersion + "/adSlots/31/impression";
    public static String API_AD_SLOT = getApiHost() + apiVersion + "/adSlots/%s/impression";

    // web
    public static String WEB_PURCHASE_ITEM = WEB_HOST + "/purchase/items";
    public static String WEB_PURCHASE_COUPON = WEB_HOST + "/purchase/coupon";
    public static String WEB_VOUCHERS = WEB_HOST + "/me/vouchers?status=5";
    public static String WEB_KAKAO_NOTICE = WEB_HOST + "/cs/notice";
    public static String WEB_KAKAO_ABOUT_COMPANY_BIZ_INFO = "http://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000";
    public static String WEB_KAKAO_MUSIC_UNREGISTER = WEB_HOST + "/unregister";
    /**
     * Built on WEB_HOST_NO_SSL, so in the production phase it uses the http scheme.
     */
    public static String WEB_KAKAO_CS_HELP = WEB_HOST_NO_SSL + "/cs/faq?deviceType=384";

    public static String WEB_KAKAO_CS_INQUERY = getWebKakaoCsInquery();

    /**
     * There is no beta branch, so beta resolves to the production support host. Alpha uses http,
     * and sandbox and production use https.
     */
    private static String getWebKakaoCsInquery() {
        String phase = "";
        if (TextUtils.equals(getApiHostName(), "alpha")) {
            phase = "http://alpha-cs-center.company.example";
        } else if (TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "https://sandbox-cs-center.company.example";
        } else  {
            phase = "https://cs-center.company.example";
        }

        return phase;
    }

    public static String WEB_KAKAO_PERSONAL_INFO_COLLECT = WEB_HOST + "/notice/personal_info_collect";
    public static String WEB_KAKAO_POLICY_OSS = WEB_HOST + "/notice/oss/android";
    public static String WEB_PARTNER_ADMIN = WEB_HOST + "/partnerAdmin/musicRooms/%d";
    /**
     * These policy, account and help pages are literal strings, so they do not follow the stored
     * phase.
     */
    public static String WEB_KAKAO_POLICY_TERMS = "http://www.company.example/ko/terms";
    public static String WEB_KAKAO_POLICY_PRICE = "https://billing-web.company.example/kbill/terms/service";
    public static String WEB_KAKAO_POLICY_SETTING = "https://www.company.example/policy/privacy";
    public static String WEB_KAKAO_POLICY_OPERATION = "http://www.company.example/company/ko/operation_policy";
    public static String WEB_KAKAO_POLICY_SAFEGUARD = "http://www.company.example/ko/safeguard";
    public static String WEB_KAKAO_POLICY_RIGHT = "http://company.example/policy/right";
    public static String WEB_KAKAO_POLICY_COMPANY = "https://www.corporation.example";

    public static String WEB_KAKAO_LOGIN = "https://accounts.company.example";
    public static String WEB_KAKAO_FAQ = "https://cs.company.example";
    public static String WEB_TOKEN_LOGIN = getTokenLogin();

    /**
     * Alpha and sandbox get their own login hosts, and every other name, beta included, gets the
     * production one.
     */
    private static String getTokenLogin() {
        String phase = "";

        if (TextUtils.equals(getApiHostName(), "alpha")) {
            phase = "https://alpha-accounts.company.example/weblogin/token_login";
        } else if (TextUtils.equals(getApiHostName(), "sandbox")) {
            phase = "https://sandbox-accounts.company.example/weblogin/token_login";
        } else {
            phase = "https://accounts.company.example/weblogin/token_login";
        }

        return phase;
    }

    /**
     * An app-scheme URI rather than an http URL; the profile id is a string.
     */
    public static String SCHEME_KAKAO_STORY_PROFILE = "kakaostory://profile?id=%s&idtype=0";

    /**
     * Unlike the WEB_ fields, the payment result paths carry the apiVersion prefix after
     * PARAM_HOST... after PAYMENT_HOST.
     */
    public static String PAYMENT_COMMON_OK = PAYMENT_HOST + apiVersion + "/kpg/common_purchase_result";
    public static String PAYMENT_COMMON_CANCEL = PAYMENT_HOST + apiVersion + "/kpg/common_cancel_result";

    // 신고하기
    public static String API_ILLEGAL_REPORT_SANDBOX = "https://illegal-api-sandbox.dev.platform.example";
    public static String API_ILLEGAL_REPORT_CBT = "https://illegal-api-cbt.is.platform.example";
    public static String API_ILLEGAL_REPORT_PRODUCTION = "https://illegal-api.internal.example";

    /**
     * Sandbox maps to the sandbox report host and beta to the CBT host. Any other name, alpha and
     * "real" included, maps to production. getApiHostName is called up to twice.
     */
    public static String API_ILLEGAL_REPORT_BASE = TextUtils.equals(getApiHostName(), "sandbox") ? API_ILLEGAL_REPORT_SANDBOX : (TextUtils.equals(getApiHostName(), "beta")? API_ILLEGAL_REPORT_CBT : API_ILLEGAL_REPORT_PRODUCTION);
    /**
     * Appends the report path to whichever base host the expression above chose.
     */
    public static String API_ILLEGAL_REPORT = API_ILLEGAL_REPORT_BASE + "/api/report";

    /**
     * Reads key_phase_name from the private preferences file named by the app_name string
     * resource. A missing key returns the "" default, and that empty value is replaced by "real".
     * Example: on a fresh install, nothing is stored, so the result is "real" and getApiHost picks
     * the production host.
     */
    public static String getApiHostName() {
        SharedPreferences sharedPreferences = MusicApplication.getInstance()
                .getSharedPreferences(MusicApplication.getInstance()
                        .getString(R.string.app_name), Context.MODE_PRIVATE);
        String phaseName = sharedPreferences.getString("key_phase_name", "");
        if (phaseName.equals("")) {
            phaseName = "real";
        }
        return phaseName;
    }

    /**
     * Caches nothing, so each call re-reads preferences through getApiHostName.
     */
    public static String getApiHost() {
        final String phase = getApiHostName();
        // Any non-empty name other than alpha, sandbox or beta, including "real", returns the
        // production host.
        if (!TextUtils.isEmpty(phase)) {
            if (TextUtils.equals(phase, "alpha")) {
                return API_HOST_ALPHA;
            } else if (TextUtils.equals(phase, "sandbox")) {
                return API_HOST_SANDBOX;
            } else if (TextUtils.equals(phase, "beta")) {
                return API_HOST_BETA;
            } else {
                return API_HOST_PRODUCTION;
            }
        } else {
            // Every comparison here uses the literal "real", so this branch always resolves to the
            // production host.
            if (TextUtils.equals("real", "alpha")) {
                return API_HOST_ALPHA;
            } else if (TextUtils.equals("real", "sandbox")) {
                return API_HOST_SANDBOX;
            } else if (TextUtils.equals("real", "beta")) {
                return API_HOST_BETA;
            } else {
                return API_HOST_PRODUCTION;
            }

        }
    }

    /**
     * A fixed store page for managing subscriptions that does not depend on the phase.
     */
    public static String IAP_GOOGLE_STORE_SUBS_MANAGER = "https://play.google.com/store/account/subscriptions";

    /**
     * 마케팅 동의
     */
    public static String API_MARKETING_AGREEMENT = getApiHost() + "/handleMarketingAgreement";

}
