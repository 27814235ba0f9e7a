/*
 * Holds the app's shared values: tab and privacy codes, HTTP header names and range formats, cache
 * sizes and cache file name formats, bitrate codes, notification ids, intent action strings,
 * comment and report type keys, status codes and list limits. Everything is a public static final
 * field on a final class with no methods, so callers read the values directly. Several strings are
 * String.format templates whose placeholders must be filled in the order shown. Primitive and
 * String fields set from constant expressions are inlined into calling classes at compile time, so
 * changing one means recompiling its users. The two Pattern fields are compiled once, when the
 * class loads.
 */
package app.navigation;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * music app's constants class
 */
public final class MusicConstants {

    public static final String PARTNER_ADMIN_PAGE_HEADER = "PARTNER_ADMIN_PAGE_HEADER";


    /**
     * Tab codes compared as plain strings; each value is distinct.
     */
    public static final String TAB_CODE_MUSICROOM = "MUSICROOM";
    public static final String TAB_CODE_FRIEND = "FRIEND";
    public static final String TAB_CODE_PICK = "PICK";
    public static final String TAB_CODE_STORE = "STORE";
    public static final String PRIVACY_TYPE_PUBLIC_STORY = "PUBLIC_STORY";
    public static final String PRIVACY_TYPE_PUBLIC = "PUBLIC";

    /**
     * Display labels for the pick sections; the list below fixes the order they appear in.
     */
    public static final String KINSIGHT_PICK_SUGGEST = "추천뮤직룸";
    public static final String KINSIGHT_PICK_STAR = "스타브랜드";
    public static final String KINSIGHT_PICK_NEW = "새로운친구발견";
    public static final String KINSIGHT_PICK_STORY = "사연모아보기";

    /**
     * The order differs from the declaration order above: STAR comes first, then SUGGEST, NEW and
     * STORY. Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set still works and would change this shared order for
     * every reader.
     */
    public static final List<String> KINSIGHT_PICK_LIST =
            Arrays.asList(
                    KINSIGHT_PICK_STAR,
                    KINSIGHT_PICK_SUGGEST,
                    KINSIGHT_PICK_NEW,
                    KINSIGHT_PICK_STORY);

    // API
    public static final String HEADER_NAME_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_NAME_USER_AGENT = "User-Agent";
    /**
     * Custom camelCase header names. HTTP treats header names case-insensitively, but the server
     * may still expect this exact spelling.
     */
    public static final String HEADER_NAME_ACCESS_TOKEN = "accessToken";
    public static final String HEADER_NAME_ADID = "adId";
    public static final String HEADER_NAME_ADID_ENABLED = "adIdEnabled";
    public static final String HEADER_NAME_CONNECTION = "Connection";
    public static final String HEADER_NAME_RANGE = "Range";
    /**
     * Read as milliseconds by java.net timeout setters, so 3000 would mean three seconds.
     */
    public static final int CONNECT_TIMEOUT = 3000;
    /**
     * HTTP 206 Partial Content, the status a server sends back when it answers a Range request.
     */
    public static final int HTTP_RANGE_REQUEST = 206;

    // Traffic stats tags
    public static final int TRAFFIC_STATS_TAG_PICASSO = 1;
    /**
     * Small integer tags that are meant to stay distinct from one another.
     */
    public static final int TRAFFIC_STATS_TAG_API = 2;
    public static final int TRAFFIC_STATS_TAG_NANO_HTTPD = 3;

    public static final String KAKAO_TV_PAGE_HEADER = "KAKAO_TV_PAGE_HEADER";

    // Preference
    public static final String PREF_WRITE_EXTERNAL_STORAGE_REQUESTED = "writeExternalRequested";
    /**
     * Preference keys that record whether a permission has already been requested.
     */
    public static final String PREF_CAMERA_REQUESTED = "cameraRequested";

    // Permission Request
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 23;
    /**
     * Request codes 23 and 24 must stay different so a permission result can be matched to its
     * request.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 24;

    // API Response, Request
    public static final String RESPONSE_CONTENT_TYPE_AUDIO_MPEG = "audio/mpeg";
    /**
     * Possible values for the type= query parameter in the play URL templates below.
     */
    public static final String PLAY_TYPE_STREAMING = "STREAMING";
    public static final String PLAY_TYPE_SAVE = "SAVE";
    public static final String PLAY_TYPE_TEST = "TEST";
    public static final String LYRICS_TYPE_WEB = "WEB";
    public static final String LYRICS_TYPE_SLF = "SLF";

    /**
     * A compile-time true, so branches that test it are fixed when the code is compiled.
     */
    public static final boolean USE_ACCESSTOKEN = true;

    // Service Name
    public static final String SERVICE_NAME = "KakaoMusic";

    // data format
    public static final String FILENAME_POSTFIX_MP3 = ".mp3";
    public static final String FILENAME_POSTFIX_AAC = ".m4a";
    public static final String FILENAME_POSTFIX_PCM = ".pcm";
    public static final String FILENAME_POSTFIX_WEB = ".web";
    public static final String FILENAME_POSTFIX_SLF = ".slf";
    public static final String FILENAME_POSTFIX_MR = ".mr";
    public static final String FILENAME_POSTFIX_MP4 = ".mp4";

    /**
     * The V2 suffix ends with the whole V1 suffix, so an endsWith test on the V1 suffix also
     * matches V2 files; check for V2 first to tell them apart.
     */
    public static final String FILENAME_POSTFIX_DRM_LOCALCACHE = ".kakaomusic.localcache";
    public static final String FILENAME_POSTFIX_DRM_LOCALCACHE_V2 = ".v2.kakaomusic.localcache";
    /**
     * Takes two integers and then two strings. For example, format(this, 12, 3, "MP3_320", ".mp3")
     * gives "12_3_MP3_320.mp3". A non-integer in a %d slot throws
     * IllegalFormatConversionException.
     */
    public static final String STREAMING_CACHE_FILENAME = "%d_%d_%s%s";
    /**
     * Simple concatenation template, for example a name plus ".slf".
     */
    public static final String LYRICS_CACHE_FILENAME = "%s%s";

    // Stream
    public static final long MEGA_BYTE = 1024 * 1024;
    /**
     * MEGA_BYTE is a long, so this product uses long arithmetic: 200 × 1,048,576 = 209,715,200
     * bytes.
     */
    public static final long CACHE_MIN_BYTE = 200 * MEGA_BYTE;
    /**
     * 1000 × 1,048,576 = 1,048,576,000 bytes, which is still below Integer.MAX_VALUE, but the
     * field is kept as a long like its neighbours.
     */
    public static final long CACHE_MAX_BYTE = 1000 * MEGA_BYTE;
    /**
     * 50 × 1,048,576 = 52,428,800 bytes.
     */
    public static final long CACHE_MIN_DELETE_BYTE = 50 * MEGA_BYTE;
    /**
     * 8192 bytes, which is 8 KiB per buffer.
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * Uses int arithmetic: 128 × 1024 = 131,072 bytes.
     */
    public static final int APPEND_IGNORE_BYTE = 128 * 1024;

    /**
     * Bitrate codes compared as strings; the array below lists only some of them.
     */
    public static final String BITRATE_CODE_MP3_320 = "MP3_320";
    public static final String BITRATE_CODE_AAC_320 = "AAC_320";
    public static final String BITRATE_CODE_MP3_192 = "MP3_192";
    public static final String BITRATE_CODE_AAC_128 = "AAC_128";
    public static final String BITRATE_CODE_AAC_96 = "AAC_96";
    public static final String BITRATE_CODE_FLAC = "FLAC";

    /**
     * AAC and 192K share 204,800 bytes (200 KiB), while 320K needs 348,160 bytes (340 KiB).
     */
    public static final int MIN_INIT_BYTE_AAC = 200 * 1024;
    public static final int MIN_INIT_BYTE_320K = 340 * 1024;
    public static final int MIN_INIT_BYTE_192K = 200 * 1024;

    /**
     * Holds four of the six codes, in the order AAC_320, MP3_320, AAC_128, AAC_96; MP3_192 and
     * FLAC are not included.
     */
    public static final String[] BITRATE_CODE_ARRAY = new String[]{
            BITRATE_CODE_AAC_320,
            BITRATE_CODE_MP3_320,
            BITRATE_CODE_AAC_128,
            BITRATE_CODE_AAC_96};

    // Notification
    public static final String NOTI_PLAYER_CHANNELID = "KakaoMusic Player";
    /**
     * Channel ids that must differ from one another and from the player channel id.
     */
    public static final String NOTI_PUSH_CHANNELID = "KakaoMusic Notification 1";
    public static final String NOTI_PUSH_MUTE_CHANNELID = "KakaoMusic Notification 2";
    /**
     * Ids 1 and 2 must stay distinct so playback and download notifications do not replace each
     * other.
     */
    public static final int NOTOFICATION_ID_PLAY = 1;
    public static final int NOTOFICATION_ID_DOWNLOAD = 2;
    /**
     * A long of 10,000, which is ten seconds when read as milliseconds.
     */
    public static final long WAKE_LOCK_TIMEOUT_NOTI = 10000L;
    /**
     * Status texts that, by their names, pair with the play and stop states.
     */
    public static final String PLAYING_INFO_MESSAGE_PLAY = "재생 중";
    public static final String PLAYING_INFO_MESSAGE_STOP = "정지";

    // Notification Type
    public static final String NOTI_TYPE_EVENT_NOTI = "eventNoti";
    /**
     * Lower-camel type names; the upper-case push codes further down come in the same three kinds.
     */
    public static final String NOTI_TYPE_FRIEND_NOTI = "friendNoti";
    public static final String NOTI_TYPE_MY_NOTI = "myNoti";

    // Notification Push Type
    public static final String PUSH_EVENT_NOTI = "EVENT_NOTI";
    /**
     * Push types that match the three notification types above, spelled in upper case.
     */
    public static final String PUSH_FRIEND_NOTI = "FRIEND_NOTI";
    public static final String PUSH_MY_NOTI = "MY_NOTI";

    // Delimiter, Tag, Key
    public static final String EMPTY_STRING = "";
    public static final String FILE_NAME_DELIMITER = "_";
    /**
     * If this is passed as a preferences file name, renaming it would leave values saved under the
     * old name unread.
     */
    public static final String SHARED_PREFERENCES_NAME = "KakaoMusicAndroidAppPreferences";

    /**
     * Mention text sits between these two markers, which have the shape of an XML CDATA wrapper.
     */
    public static final String COMMENT_MENTION_PREFIX = "<![";
    public static final String COMMENT_MENTION_POSTFIX = "]]>";
    /**
     * These two markers have the same shape that STORY_COMMENT_PATTERN matches.
     */
    public static final String STORY_EMOTICON_PREFIX = "(emoticon[";
    public static final String STORY_EMOTICON_POSTFIX = "])";
    public static final String NEW_LINE_REGEX = "\n";
    /**
     * The lazy .*? makes find() return "(emoticon[a])" and "(emoticon[b])" as two matches in
     * "(emoticon[a])x(emoticon[b])" rather than one match spanning both. A bare ] outside a
     * character class is a literal. Because . does not match a newline by default, a marker broken
     * across lines is not matched.
     */
    public static final Pattern STORY_COMMENT_PATTERN = Pattern.compile("\\(emoticon\\[.*?]\\)");
    /**
     * Splits on \n only, so text with \r\n line endings keeps a trailing \r on each piece.
     */
    public static final Pattern NEW_LINE_PATTERN = Pattern.compile(NEW_LINE_REGEX);
    // Emoticon widget option used for story comments
    public static final com.kakao.emoticon.ui.widget.EmoticonSpan.Option STORY_COMMENT_OPTION =
            new com.kakao.emoticon.ui.widget.EmoticonSpan.Option(250, false, null);
    /**
     * A class name stored as a string rather than a type reference, so the compiler does not check
     * that it exists.
     */
    public static final String cert_a = "java.security.MessageDigest";
    /**
     * Parsing "bytes=100-200" means removing this prefix and splitting at the delimiter, which
     * gives "100" and "200". For an open range like "bytes=100-", String.split drops the trailing
     * empty string, so the result has length 1.
     */
    public static final String RANGE_HEADER_STARTS_WITH = "bytes=";
    public static final String RANGE_HEADER_DELIMITER = "-";
    /**
     * Range syntax with both ends given as strings. For example, ("0", "1023") gives
     * "bytes=0-1023"; the end is inclusive, so that asks for 1024 bytes.
     */
    public static final String CONTENT_RANGE_HEADER = "bytes=%s-%s";
    /**
     * Open-ended range from an integer offset: 2048 gives "bytes=2048-", meaning byte 2048 through
     * the end of the resource.
     */
    public static final String CONTENT_RANGE_HEADER_ONLY_START_PARM = "bytes=%d-";
    /**
     * The same expression as STORY_COMMENT_PATTERN kept as a String; String.replaceAll with it
     * compiles the pattern again on every call.
     */
    public static final String STORY_EMOTICON_REGEX = "\\(emoticon\\[.*?]\\)";
    /**
     * Ten placeholders in this order: host, port (%d), type, uuid, trackId (%d), btId (%d),
     * sourceUrl, bitrateCode, contentLength (%d), mime. sourceUrl is inserted as is, so any & or ?
     * inside it ends up in this query unless the caller encodes it first.
     */
    public static final String PLAY_URL = "http://%s:%d/?type=%s&uuid=%s&trackId=%d&btId=%d&sourceUrl=%s&bitrateCode=%s&contentLength=%d&mime=%s";
    /**
     * Three placeholders, host, port (%d) and type, for example PLAY_TYPE_TEST.
     */
    public static final String PLAY_TEST_URL = "http://%s:%d/?type=%s";
    /**
     * Direction values, compared as strings.
     */
    public static final String COMMENT_DIRECTION_GREATER = "GREATER";
    public static final String COMMENT_DIRECTION_LESS = "LESS";
    public static final String COMMENT_DIRECTION_AROUND = "AROUND";
    /**
     * Two string slots around "_KEY_". For example, ("PLAYLIST", "42") gives "PLAYLIST_KEY_42".
     */
    public static final String SONGLIST_CUSTOM_BUNDLE = "%s_KEY_%s";
    /**
     * A charset name string; StandardCharsets.UTF_8 is the equivalent Charset object.
     */
    public static final String DEFAULT_ENCODING_CHARSET = "UTF-8";
    /**
     * Group 1 captures the video id, which ends at the first &, #, ? or newline; for a watch
     * address ending in watch?v=abc123&t=5, group 1 is abc123. Both http and https are accepted.
     * Because of the trailing query, matches() would fail on that address, so find() or
     * lookingAt() is needed.
     */
    public static final Pattern YOUTUBE_VID_REGEX = Pattern.compile(
            // Scheme
            "http(?:s)?://" +
                    // Prefix
                    "(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?v=|v/\u200C\u200B|embed/|user/(?:[\\w#\u200C\u200B]+/)+))"
                    +
                    // VID
                    "([^&#?\\n]+)");

    public static final String CHART_REQUEST_LATEST = "latest";
    /**
     * A middle dot with a space on each side, used as a joining separator.
     */
    public static final String CENTER_DOT = " · ";

    /**
     * Action strings that are compared by equality; each value must stay unique.
     */
    public static final String ACTION_PLAY_FROM_SEARCH = "com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_SEARCH";
    public static final String ACTION_PLAY_FROM_ALBUM = "com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_ALBUM";



    public static final String ACTION_TOGGLE_PLAYBACK = "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK";
    public static final String ACTION_UPDATE_PLAY_STATE = "com.kakao.music.player.PlayerService.ACTION_UPDATE_PLAY_STATE";

    /**
     * Notification actions share the player service class-name prefix and differ only in their
     * last segment.
     */
    public static final String ACTION_NEXT_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION";
    public static final String ACTION_PREVIOUS_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION";
    public static final String ACTION_PLAY_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_PLAY_NOTIFICATION";
    public static final String ACTION_TOGGLE_PLAYBACK_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION";
    public static final String ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100 = "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100";
    public static final String ACTION_TOGGLE_PLAYBACK_NOTIFICATION_MUSICROOM = "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_MUSICROOM";
    public static final String ACTION_STOP_PLAYBACK_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_STOP_PLAYBACK_NOTIFICATION";
    public static final String ACTION_KILL_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION";
    public static final String ACTION_OPEN_MUSICROOM = "com.kakao.music.player.PlayerService.ACTION_OPEN_MUSICROOM";
    public static final String ACTION_PLAYBACK_MUSICROOM = "com.kakao.music.player.PlayerService.ACTION_PLAYBACK_MUSICROOM";
    public static final String ACTION_SERVER_RESTART = "com.kakao.music.player.PlayerService.ACTION_SERVER_RESTART";
    public static final String ACTION_ALARM_TIMER = "com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER";
    public static final String ACTION_TOGGLE_PLAYBACK_ONAIR_NOTIFICATION = "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_ONAIR_NOTIFICATION";
    /**
     * Unlike the actions above, these two values have no class-name prefix.
     */
    public static final String ACTION_SET_REPEAT_MODE = "ACTION_SET_REPEAT_MODE";
    public static final String ACTION_SET_SHUFFLE_MODE = "ACTION_SET_SHUFFLE_MODE";


    // Image Size Type
    public static final String IMAGE_SIZE_75 = "75";
    /**
     * Image sizes are kept as strings, not integers; ORIGINAL is the non-numeric case.
     */
    public static final String IMAGE_SIZE_120 = "120";
    public static final String IMAGE_SIZE_140 = "140";
    public static final String IMAGE_SIZE_200 = "200";
    public static final String IMAGE_SIZE_350 = "350";
    public static final String IMAGE_SIZE_500 = "500";
    public static final String ORIGINAL = "ORIGINAL";

    // Photo editor extras
    public static final String EXTRA_OUTPUT_DIRECTORY = "com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY";
    /**
     * The singular INFO and plural INFOS are separate keys, so a value stored under one is not
     * found under the other.
     */
    public static final String EXTRA_IMAGE_INFO = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO";
    public static final String EXTRA_IMAGE_INFOS = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS";

    // Response Code Constants
    public static final String RESPONSE_CODE_TEXT_OK = "OK";
    /**
     * Response codes compared as exact strings.
     */
    public static final String RESPONSE_CODE_TEXT_AUTH_REQUIRED = "AUTH_REQUIRED";
    public static final String RESPONSE_CODE_TEXT_INELIGIBILITY_FOR_AUTH = "INELIGIBILITY_FOR_AUTH";

    /**
     * Intent extra keys whose values equal their own field names.
     */
    public static final String EXTRA_MR_ID = "EXTRA_MR_ID";
    public static final String EXTRA_MEDIA_ID = "EXTRA_MEDIA_ID";
    public static final String EXTRA_MEDIA_FOCUS = "EXTRA_MEDIA_FOCUS";
    public static final String EXTRA_QUERY = "EXTRA_QUERY";

    // Media connection status
    public static final String MEDIA_CONNECTED = "media_connected";
    public static final String MEDIA_CONNECTION_STATUS = "media_connection_status";

    // Slot Reservation
    public static final String SLOT_RESERVATION_QUEUE = "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE";
    /**
     * Reservation keys for three slots: queue, skip to next and skip to previous.
     */
    public static final String SLOT_RESERVATION_SKIP_TO_NEXT = "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT";
    public static final String SLOT_RESERVATION_SKIP_TO_PREV = "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS";

    // NUMBER
    public static final long AS_ID_TAG = 38;
    /**
     * A delay of 400, milliseconds if used with the usual platform delay calls.
     */
    public static final int ACCESSIBILITY_EVENT_DELAY = 400;

    /**
     * Kept as a string so it can be tested as a text prefix, for example with startsWith.
     */
    public static final String KAKAO_GIFT_COUPON_PREFIX = "345";

    public static final String ACTION_MEDIA_STATUS = "com.google.android.gms.car.media.STATUS";

    /**
     * Request codes 11001 and 11000 must stay distinct from each other.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 11001;
    public static final int REQUEST_CODE_IMAGE_PICKER = 11000;

    /**
     * STORY_TYPE_PLAIN and COMMENT_TYPE_PLAIN are both "text/plain", so comparing values cannot
     * tell which of the two constants was meant.
     */
    public static final String STORY_TYPE_PLAIN = "text/plain";
    public static final String STORY_TYPE_JSON = "text/hanover-content-json";

    public static final String COMMENT_TYPE_PLAIN = "text/plain";
    public static final String COMMENT_TYPE_EMOTICON = "text/kakao-emoticon";
    /**
     * The comment JSON type differs from the story JSON type above, even though both end in -json.
     */
    public static final String COMMENT_TYPE_JSON = "text/hanover-comment-json";

    public static final String MEDIA_PLAYER_SESSION_TAG = "MEDIA_PLAYER_SESSION_TAG";

    /**
     * The int values run from 1 to 9 and each is unique; ALBUM_DETAIL (9) is declared before
     * MUSICROOM_ALBUM (3). These ints share their name prefix with the String COMMENT_TYPE_*
     * fields above but are a separate set.
     */
    public static final int COMMENT_TYPE_BOARD = 1;
    public static final int COMMENT_TYPE_BGM = 2;
    public static final int COMMENT_TYPE_MUSICROOM_ALBUM_DETAIL = 9;
    public static final int COMMENT_TYPE_MUSICROOM_ALBUM = 3;
    public static final int COMMENT_TYPE_ARTIST = 4;
    public static final int COMMENT_TYPE_ALBUM = 5;
    public static final int COMMENT_TYPE_PLAYLIST = 6;
    public static final int COMMENT_TYPE_TRACK = 7;
    public static final int COMMENT_TYPE_VIDEO = 8;

    /**
     * Eight text names; BOARD and MUSICROOM_ALBUM_DETAIL have no text name with a matching suffix.
     */
    public static final String COMMENT_TYPE_TEXT_BGM = "BgmTrack";
    public static final String COMMENT_TYPE_TEXT_MUSICROOM = "MusicRoom";
    public static final String COMMENT_TYPE_TEXT_MUSICROOM_ALBUM = "MusicRoomAlbum";
    public static final String COMMENT_TYPE_TEXT_ARTIST = "Artist";
    public static final String COMMENT_TYPE_TEXT_ALBUM = "Album";
    public static final String COMMENT_TYPE_TEXT_PLAYLIST = "PlayList";
    public static final String COMMENT_TYPE_TEXT_TRACK = "Track";
    public static final String COMMENT_TYPE_TEXT_VIDEO = "Video";

    /**
     * PICK is 0, TAKE is 1 and CROP is 2; the declaration order is not the numeric order.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int PICK_PHOTO = 0;

    public static final String KEY_PHASE_NAME = "key_phase_name";
    public static final String KEY_PHASE_HOST_URL = "key_phase_host_url";

    public static final String FROM_SPLASH = "fromSplash";

    /**
     * Numeric codes stored as strings, so they must be compared with equals and not numerically;
     * "101" through "103" follow the open, close and delete codes 5, 7 and 8.
     */
    public static final String BGM_TRACK_STATUS_OPEN = "5";
    public static final String BGM_TRACK_STATUS_CLOSE = "7";
    public static final String BGM_TRACK_STATUS_DELETE = "8";
    public static final String BGM_TRACK_STATUS_TO_TOP = "101";
    public static final String BGM_TRACK_STATUS_TO_BOTTOM = "102";
    public static final String BGM_TRACK_STATUS_ADD_ALBUM = "103";

    /**
     * The six letters A to F cover every pairing of open, close or delete with blind or delete.
     */
    public static final String BGM_TRACK_STATUS_CONTENT_DELETE_DELETE = "F";
    public static final String BGM_TRACK_STATUS_CONTENT_DELETE_BLIND = "E";
    public static final String BGM_TRACK_STATUS_CONTENT_CLOSE_DELETE = "D";
    public static final String BGM_TRACK_STATUS_CONTENT_CLOSE_BLIND = "C";
    public static final String BGM_TRACK_STATUS_CONTENT_OPEN_DELETE = "B";
    public static final String BGM_TRACK_STATUS_CONTENT_OPEN_BLIND = "A";

    public static final boolean MODEL_TYPE_LIST = true;
    public static final boolean MODEL_TYPE_NON_LIST = false;

    /**
     * Image kinds numbered 0 to 2.
     */
    public static final int PROFILE_IMAGE = 0;
    public static final int PROFILE_BACKGROUND_IMAGE = 1;
    public static final int BGM_IMAGE = 2;

    /**
     * These reuse the digits of STATUS_UNREGISTER ("9") and STATUS_RESERVE_UNREGISTER ("8")
     * further down.
     */
    public static final String MEMBER_STATUS_DELETE = "9";
    public static final String MEMBER_STATUS_BLIND = "7";
    public static final String MEMBER_STATUS_DELETE_READY = "8";

    public static final String UNFRIENDS_STR = "차단";
    public static final String UNFRIENDS_CANCELLATION_STR = "차단 해제";

    /**
     * Track codes use "9" for closed, while the BGM track codes above use "7" for close, so the
     * two sets do not share a meaning for the same digit.
     */
    public static final String TRACK_STATUS_OPEN = "5";
    public static final String TRACK_STATUS_CLOSED = "9";

    public static final String MUSICROOM_TYPE_STAR = "S";
    public static final String MUSICROOM_TYPE_BRAND = "B";
    /**
     * %d needs an integer id.
     */
    public static final String MUSICROOM_SHARE_URL = "http://share.example/share?sid=%d";
    /**
     * Two separate constants, both 200; likewise MYALBUM_MAX_SONG_COUNT and MAX_PLAYLIST_SIZE are
     * both 1000, so changing one does not change the other.
     */
    public static final int MUSICROOM_ALBUM_SONG_LIMIT = 200;
    public static final int MYALBUM_MAX_SONG_COUNT = 1000;
    public static final int MUSICROOMALBUM_MAX_SONG_COUNT = 200;
    public static final int MAX_PLAYLIST_SIZE = 1000;
    public static final int MAX_LIMIT = 99;
    public static final int MAX_EMOTICON_COUNT = 5;

    public static final int DEFAULT_IMAGE_ARTIST = 1;
    public static final int DEFAULT_IMAGE_SONG = 2;
    public static final int DEFAULT_IMAGE_ALBUM = 3;
    public static final int DEFAULT_IMAGE_MOVIE = 4;

    public static final String TEST_ID_TYPE = "TEST";
    public static final String KAKAO_ID_TYPE = "KAKAO";

    public static final String DOWNLOAD_MANAGER_VIEW = "DOWNLOAD_MANAGER_VIEW";
    public static final String PLAYER_VIEW = "PLAYER_VIEW";
    public static final String EQ_VIEW = "EQ_VIEW";
    public static final String WEB2PLAY_VIEW = "WEB2PLAY_VIEW";
    public static final String RADIO_TV_PROGRAM_VIEW = "RADIO_TV_PROGRAM_VIEW";

    /**
     * Message codes 2001 to 2003 in a contiguous range.
     */
    public static final int FETCH_STARTED = 2001;
    public static final int FETCH_COMPLETED = 2002;
    public static final int ERROR = 2003;

    public static final int FRAGMENT_BACKSTACK_LIMIT = 5;
    /**
     * One less than FRAGMENT_BACKSTACK_LIMIT: 4 against 5.
     */
    public static final int FRAGMENT_VISIBLE_GONE_COUNT = 4;

    public static final String STATUS_RESERVE_UNREGISTER = "8";
    public static final String STATUS_UNREGISTER = "9";

    public static final String VOUCHER_STR_PERIOD = "STR_PERIOD";
    public static final String VOUCHER_BGM_POSSESSION = "BGM_POSSESSION";

    /**
     * Gift target kinds numbered 1 to 5.
     */
    public static final int GIFT_TARGET_TYPE_FOLLOWEE = 1;
    public static final int GIFT_TARGET_TYPE_FOLLOWER = 2;
    public static final int GIFT_TARGET_TYPE_KAKAO = 3;
    public static final int GIFT_TARGET_TYPE_TALK_STORY = 4;
    public static final int GIFT_TARGET_TYPE_NO_FRIEND = 5;

    public static final boolean REACTION_EFFECT_ENABLE = true;

    /**
     * 연속 재생 모드
     */
    public static final int REPEAT_TYPE_LIST_ONCE = 1;
    /**
     * Repeat modes 1 to 3, continuing from REPEAT_TYPE_LIST_ONCE.
     */
    public static final int REPEAT_TYPE_LIST_INFINITY = 2;
    public static final int REPEAT_TYPE_TRACK_INFINITY = 3;

    public static final int FORCE_PREV_POSITION = 10000;

    /**
     * OK is 0, and the two non-OK outcomes are 1 and 2.
     */
    public static final int ADULT_LYRICS_CHECK_OK = 0;
    public static final int ADULT_LYRICS_CHECK_FAIL = 1;
    public static final int ADULT_LYRICS_CHECK_ERROR = 2;

    /**
     * A true value marks a stop by the user; false marks a stop during preparation.
     */
    public static final boolean STOP_BY_USER = true;
    public static final boolean STOP_BY_PREPARE = false;

    // 재생실패 이유
    public static final String STOPPING_REASON_ADULT = "2";
    public static final String STOPPING_REASON_DOWNLOAD_DEVICE_LIMIT = "7";   //다운로드 기기 한도 초과
    /**
     * The int reasons 0 to 9 are a separate set from the String reasons "2" and "7" above. The
     * same digits mean different things in the two sets, so values must not be converted between
     * them.
     */
    public static final int STOPPING_REASON_NONE = 0;
    public static final int STOPPING_REASON_UNEXPECTED_ERROR = 1;
    public static final int STOPPING_REASON_EXTERNAL_STORAGE_UNMOUNTED = 2;
    public static final int STOPPING_REASON_UNAVAILABLE_CONNECTION = 3;
    public static final int STOPPING_REASON_NOTALLOWD_MOBILE_CONNECTION_ONLY = 4;
    public static final int STOPPING_REASON_NOTPLAYING_STREAMING = 5;
    public static final int STOPPING_REASON_PREVIOUS_PLAYLISTSONG_NOTFOUND = 6;
    public static final int STOPPING_REASON_NEXT_PLAYLISTSONG_NOTFOUND = 7;
    public static final int STOPPING_REASON_LOGGED_IN_ANOTHER_DEVICE = 8;
    public static final int STOPPING_REASON_STREAMING_INFO_RESULT_FAILURE = 9;

    /**
     * Tab types numbered 1 to 5.
     */
    public static final int MUSICROOM_TAB_TYPE_SONG = 1;
    public static final int MUSICROOM_TAB_TYPE_ALBUM = 2;
    public static final int MUSICROOM_TAB_TYPE_WISH = 3;
    public static final int MUSICROOM_TAB_TYPE_MY = 4;
    public static final int MUSICROOM_TAB_TYPE_ALBUM_DETAIL = 5;

    public static final String DECLARTION_TYPE_TRACK_COMMENT = "TrackComment";
    /**
     * Member and music room field targets use entity.field form with a dot, while comment targets
     * are a single word ending in Comment.
     */
    public static final String DECLARTION_TYPE_MEMBER_IMAGE = "Member.Image";
    public static final String DECLARTION_TYPE_MEMBER_NICKNAME = "Member.NickName";
    public static final String DECLARTION_TYPE_MUSICROOM_COMMENT = "MusicRoomComment";
    public static final String DECLARTION_TYPE_MUSICROOMALBUM_COMMENT = "MusicRoomAlbumComment";
    public static final String DECLARTION_TYPE_ARTIST_COMMENT = "ArtistComment";
    public static final String DECLARTION_TYPE_ALBUM_COMMENT = "AlbumComment";
    public static final String DECLARTION_TYPE_PLAYLIST_COMMENT = "PlayListComment";
    public static final String DECLARTION_TYPE_BGMTRACK_COMMENT = "BgmTrackComment";
    public static final String DECLARTION_TYPE_BGMTRACK_STORY = "BgmTrack.Story";

    public static final String DECLARTION_TYPE_MUSICROOM_IMAGE = "MusicRoom.BackgroundImage";
    public static final String DECLARTION_TYPE_MUSICROOM_MESSAGE = "MusicRoom.Message";

    public static final String DECLARTION_TYPE_MUSICROOMALBUM_DESCRIPTION = "MusicRoomAlbum.Description";
}
