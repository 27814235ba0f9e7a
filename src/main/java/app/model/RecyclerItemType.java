/*
 * Assigns each constant a distinct integer code and maps codes back to constants. Codes are
 * grouped: each group has a base constant with a round literal, and the members that follow are
 * written as that base's getValue() plus a small offset. getValue() reads the code, and
 * getType(int) scans every constant to turn a code back into a constant, with NONE as the
 * fallback. Any new constant must keep its code different from every other one, because the
 * reverse lookup stops at the first match.
 */
package app.model;

/**
 * Constants are initialized in declaration order, so a base constant must appear above any
 * constant that adds an offset to it; a static initializer that reads a later constant would be an
 * illegal forward reference.
 */
public enum RecyclerItemType {

	/**
	 * Sentinel code, also returned by getType for any value that matches no constant, so
	 * getType(-1) and getType(12345) both give NONE.
	 */
	NONE(-1),
	// Member
	MEMBER_ITEM(100000),
	/**
	 * Offsets run upward from the group base: 100000 + 1 = 100001 here, then 100002 and 100003 for
	 * the next two.
	 */
	MEMBER_UNFRIEND_ITEM(MEMBER_ITEM.getValue() + 1),
	MEMBER_GIFT_ITEM(MEMBER_ITEM.getValue() + 2),
	MEMBER_GIFT_ITEM_RECEIVE_DIVIDER(MEMBER_ITEM.getValue() + 3),

	// HashTag
	HASHTAG_ITEM(100100),

	// Pick
	PICK_RECOMMEND(100200),
	PICK_RECOMMEND_MUSICROOM(PICK_RECOMMEND.getValue() + 1),
	PICK_RECOMMEND_MUSICROOM_LIST_ITEM(PICK_RECOMMEND.getValue() + 2),

	// Like
	LIKE_ITEM(100300),
	LIKE_MUSIC_ROOM_TRACK_ITEM(LIKE_ITEM.getValue() + 1),
	LIKE_MUSIC_ROOM_ALBUM_ITEM(LIKE_ITEM.getValue() + 2),
	LIKE_STORE_ALBUM_ITEM(LIKE_ITEM.getValue() + 3),
	LIKE_STORE_ARTIST_ITEM(LIKE_ITEM.getValue() + 4),
	LIKE_STORE_PROGRAM_ITEM(LIKE_ITEM.getValue() + 5),
	LIKE_STORE_MUSIC_LIST_ITEM(LIKE_ITEM.getValue() + 6),
	LIKE_MUSIC_ROOM_TRACK_TAB_ITEM(LIKE_ITEM.getValue() + 7),
	LIKE_STORE_TRACK_ITEM(LIKE_ITEM.getValue() + 8),

	BGM_TRACK_DELETED_ITEM(100400),
	AGREE_ITEM(100500),

	/**
	 * The groups from 100000 to 100900 are only 100 apart, so each base leaves room for offsets +1
	 * to +99 before a code would run into the next group.
	 */
	MAIN_PICK(100600),
	MAIN_PICK_TITLE(MAIN_PICK.getValue() + 1),
	MAIN_PICK_TODAYS_THEME(MAIN_PICK.getValue() + 2),
	MAIN_PICK_RECOMMEND(MAIN_PICK.getValue() + 3),
	MAIN_PICK_STAR(MAIN_PICK.getValue() + 4),
	MAIN_PICK_ALBUM(MAIN_PICK.getValue() + 5),
	MAIN_PICK_TODAYS_HASH_TAG(MAIN_PICK.getValue() + 6),
	MAIN_PICK_STORY(MAIN_PICK.getValue() + 7),
	FEATURED_BGM_TRACK_ITEM(MAIN_PICK.getValue() + 8),
	MAIN_PICK_NEW_FRIEND(MAIN_PICK.getValue() + 9),
	MAIN_PICK_NEW_FRIEND_ITEM(MAIN_PICK.getValue() + 10),
	MAIN_PICK_ARTIST_RANK(MAIN_PICK.getValue() + 11),
	MAIN_PICK_ARTIST_RANK_ITEM(MAIN_PICK.getValue() + 12),
	/**
	 * The name has no MAIN_PICK prefix, but the code is still 100600 + 13 = 100613 inside this
	 * group.
	 */
	DISCOVERY_ITEM(MAIN_PICK.getValue() + 13),
	DISCOVERY_TAG_THEME_ITEM(MAIN_PICK.getValue() + 14),

	// Friend
	FRIEND(100700),
	FRIEND_FOLLOWEE_ALBUM_ITEM(FRIEND.getValue() + 1),
	FRIEND_FOLLOWEE_TRACK_ITEM(FRIEND.getValue() + 2),

	/**
	 * Blank lines inside a group do not reset the count; the offsets continue from the previous
	 * constant.
	 */
	FRIEND_SEARCH(FRIEND.getValue() + 3),


	FRIENDS_LIST_FOLLOWER(FRIEND.getValue() + 4),
	FRIEND_SEARCH_EMPTY(FRIEND.getValue() + 5),
	FRIEND_TAB_HEADER(FRIEND.getValue() + 6),
	FRIEND_RECOMMENDED_LIST(FRIEND.getValue() + 7),
	FRIEND_RECOMMENDED_ITEM(FRIEND.getValue() + 8),

	FEED(FRIEND.getValue() + 9),
	FEED_BGMTRACK_ADD(FRIEND.getValue() + 10),
	FEED_BGMTRACKS_ADD(FRIEND.getValue() + 11),
	FEED_MUSICROOM_ALBUM(FRIEND.getValue() + 12),
	FEED_ARTIST(FRIEND.getValue() + 13),
	FEED_ALBUM(FRIEND.getValue() + 14),
	FEED_TRACK(FRIEND.getValue() + 15),
	FEED_MEMBERS_RECOMMEND(FRIEND.getValue() + 16),
	FEED_MUSICROOMS_RECOMMEND(FRIEND.getValue() + 17),
	FEED_MUSICROOM_FEATURED(FRIEND.getValue() + 18),
	FEED_MUSICROOMS_RECOMMEND_ITEM(FRIEND.getValue() + 19),
	FEED_BGMTRACKS_ITEM(FRIEND.getValue() + 20),
	FEED_FROM_MEMBER_ITEM(FRIEND.getValue() + 21),
	FEED_PLAYLIST_ITEM(FRIEND.getValue() + 22),
	FEED_ALBUM_RECOMMEND(FRIEND.getValue() + 23),
	FEED_ALBUM_RECOMMEND_ITEM(FRIEND.getValue() + 24),
	FEED_LINK_ITEM(FRIEND.getValue() + 25),

	// Track
	BGM_TRACK(100800),
	BGM_TRACK_LIKE_MEMBER(BGM_TRACK.getValue() + 1),
	BGM_VISITOR(BGM_TRACK.getValue() + 2),
	BGM_TRACK_SHARE_LIST(BGM_TRACK.getValue() + 3),
	COMMENT_MORE_ACTION_ITEM(BGM_TRACK.getValue() + 4),
	BGM_TRACK_ITEM(BGM_TRACK.getValue() + 5),

	// MusicStore
	MUSIC_STORE(100900),
	REALTIME_CHART(MUSIC_STORE.getValue() + 1),
	THEME_GENRE(MUSIC_STORE.getValue() + 2),
	THEME(MUSIC_STORE.getValue() + 3),
	THEME_DECADE_HEADER(MUSIC_STORE.getValue() + 4),
	THEME_DECADE_ITEM(MUSIC_STORE.getValue() + 5),
	RADIOTV_PROGRAM(MUSIC_STORE.getValue() + 6),
	CHART_TRACK(MUSIC_STORE.getValue() + 7),
	CHART_TRACK_BOTTOM_INFO(MUSIC_STORE.getValue() + 8),
	BRAND_NEW_ALBUM(MUSIC_STORE.getValue() + 9),

	ONAIR_ITEM(MUSIC_STORE.getValue() + 10),
	BROADCAST_PROGRAM(MUSIC_STORE.getValue() + 11),
	SPECIAL_MUSIC(MUSIC_STORE.getValue() + 12),
	RECOMMEND_PLAYLIST_MUSIC(MUSIC_STORE.getValue() + 13),
	THEME_GENRE_LIST_ITEM(MUSIC_STORE.getValue() + 14),
	SPECIAL_1BOON_MUSIC(MUSIC_STORE.getValue() + 15),
	MUSIC_STORE_TITLE(MUSIC_STORE.getValue() + 16),
	MUSIC_DETAIL_TITLE(MUSIC_STORE.getValue() + 17),
	MUSIC_STORE_TITLE_CONTENT(MUSIC_STORE.getValue() + 18),
	MUSIC_STORE_VIDEO_CHANNEL_LIST(MUSIC_STORE.getValue() + 19),
	MUSIC_STORE_VIDEO_CLIPLINK_ITEM(MUSIC_STORE.getValue() + 20),
	MUSIC_STORE_SPECIAL_1BOON_MUSIC(MUSIC_STORE.getValue() + 21),
    MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST(MUSIC_STORE.getValue() + 22),
    MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST_ITEM(MUSIC_STORE.getValue() + 23),
    MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST(MUSIC_STORE.getValue() + 24),
    MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST_ITEM(MUSIC_STORE.getValue() + 25),
	MUSIC_STORE_KAKAO_TV_PROGRAM_ITEM(MUSIC_STORE.getValue() + 26),
    MUSIC_STORE_NEWEST_TITLE(MUSIC_STORE.getValue() + 27),
    /**
     * 100900 + 28 = 100928 is the highest offset used in the 100-wide groups, still below the next
     * base, 110000.
     */
    MUSIC_PICK_ARTIST_RANK_TITLE(MUSIC_STORE.getValue() + 28),

	// Setting
	SETTING_ITEM(110000),
	SETTING_SELECT_ITEM(SETTING_ITEM.getValue() + 1),


	MUSICROOM_ITEM(130000),

	MUSICROOM_SONG_ITEM(MUSICROOM_ITEM.getValue() + 1),
	MUSICROOM_ALBUM_ITEM(MUSICROOM_ITEM.getValue() + 2),
	MUSICROOM_WISH_ITEM(MUSICROOM_ITEM.getValue() + 3),
	MUSICROOM_SONG_HEADER_ITEM(MUSICROOM_ITEM.getValue() + 4),
	MUSICROOM_SONG_DETAIL_ITEM(MUSICROOM_ITEM.getValue() + 5),
	MUSICROOM_ALBUM_HEADER_ITEM(MUSICROOM_ITEM.getValue() + 6),
	MUSICROOM_WISH_HEADER_ITEM(MUSICROOM_ITEM.getValue() + 7),
	MUSICROOM_ALBUM_ITEM_V10(MUSICROOM_ITEM.getValue() + 8),
	MUSICROOM_ALBUM_EMPTY(MUSICROOM_ITEM.getValue() + 9),
	MUSICROOM_SONG_EMPTY(MUSICROOM_ITEM.getValue() + 10),
	MUSICROOM_SONG_EMPTY_GIFT(MUSICROOM_ITEM.getValue() + 11),

	MUSICROOM_ALBUM_SONG_ITEM(MUSICROOM_ITEM.getValue() + 12),
	MUSICROOM_ALBUM_DETAIL_ITEM(MUSICROOM_ITEM.getValue() + 13),

	MUSICROOM_BOARD_ITEM(MUSICROOM_ITEM.getValue() + 14),
	MUSICROOM_TITLE(MUSICROOM_ITEM.getValue() + 15),
	MUSICROOM_FRIEND_ITEM(MUSICROOM_ITEM.getValue() + 16),


	MUSICROOM_TRACK_ITEM(MUSICROOM_ITEM.getValue() + 17),
	MUSICROOM_HEADER_ITEM(MUSICROOM_ITEM.getValue() + 18),
	MUSICROOM_STATISTIC_ITEM(MUSICROOM_ITEM.getValue() + 19),
	MUSICROOM_STATISTIC_GRAPH_ITEM(MUSICROOM_ITEM.getValue() + 20),
	MUSICROOM_COMMENT_EMPTY(MUSICROOM_ITEM.getValue() + 21),

	MUSICROOM_ALBUM_SONG_ITEM_PLAIN(MUSICROOM_ITEM.getValue() + 22),
	MUSICROOM_TRACK_PLAIN_ITEM(MUSICROOM_ITEM.getValue() + 23),
	MUSICROOM_PROFILE_DESCRIPTION(MUSICROOM_ITEM.getValue() + 24),
    MUSICROOM_ALBUM_LIST_ITEM(MUSICROOM_ITEM.getValue() + 25),
	// MusicRoom Search
	MUSICROOM_SEARCH(140000),
	MUSICROOM_SEARCH_GROUP_ARTIST(MUSICROOM_SEARCH.getValue() + 1),


	// ArtistFeature
	ARTIST_ITEM(150000),
	ARTIST_ALBUM_LIST(ARTIST_ITEM.getValue() + 1),
    ARTIST_ALBUM_LIST_V10(ARTIST_ITEM.getValue() + 2),
    ARTIST_DETAIL_HEADER(ARTIST_ITEM.getValue() + 3),
    ARTIST_DETAIL_INTRODUCE(ARTIST_ITEM.getValue() + 4),
    ARTIST_DETAIL_GROUP(ARTIST_ITEM.getValue() + 5),
    ARTIST_DETAIL_PLAYLIST(ARTIST_ITEM.getValue() + 6),
    ARTIST_DETAIL_LIKE_MEMBER(ARTIST_ITEM.getValue() + 7),
    ARTIST_ALBUM_INTRODUCE(ARTIST_ITEM.getValue() + 8),
    ARTIST_COMMON_ALBUM_LIST(ARTIST_ITEM.getValue() + 9),


	// Comment
	COMMENT_ITEM(160000),

	/**
	 * Written as a literal rather than COMMENT_ITEM.getValue() + 1, but it equals 160000 + 1 and
	 * must stay unused by any other constant.
	 */
	MY_COMMENT_ITEM(160001),

	// PlayList
	PLAYLIST_ITEM(170000),

    //SongList
    HEADER_SONG_LIST_ITEM(180000),

	// Notification
	NOTIFICATION_ITEM(190000),
	NOTIFICATION_ME_ITEM(NOTIFICATION_ITEM.getValue() + 1),
	NOTIFICATION_FRIEND_ITEM(NOTIFICATION_ITEM.getValue() + 2),
	NOTIFICATION_EVENT_ITEM(NOTIFICATION_ITEM.getValue() + 3),

	// No Group Items
	ETC(200000),
	/**
	 * Constants with no group of their own take offsets from ETC, so 200000 + 1 = 200001 here.
	 */
	BANNER_1(ETC.getValue() + 1),
	MORE_LOADING_ITEM(ETC.getValue() + 2),
	TEXT_DATA_ITEM(ETC.getValue() + 3),
	DIVIDER(ETC.getValue() + 4),
	ACTION_ITEM(ETC.getValue() + 5),
	DTO_TRACK(ETC.getValue() + 6),
	TODAYS_HASH_TAG_DETAIL(ETC.getValue() + 7),
	STAT(ETC.getValue() + 8),
	COMMON_TRACK_LIST(ETC.getValue() + 9),
	COMMENT_TITLE(ETC.getValue() + 10),
	COMMENT_MORE(ETC.getValue() + 11),
	LYRICS_DETAIL(ETC.getValue() + 12),
	TRACK_INTRODUCE(ETC.getValue() + 13),
	MORE_TEXT_ITEM(ETC.getValue() + 14),
	COMMON_BGM_TRACK_LIST(ETC.getValue() + 15),
	RESTRICT_USER(ETC.getValue() + 16),
	BIZ_INFO_ITEM(ETC.getValue() + 17),
	BIZ_INFO_ABOUT_COMPANY_ITEM(ETC.getValue() + 18),
	BLIND_INFO_ITEM(ETC.getValue() + 19),

	// Empty Item
	EMPTY(300000),
	/**
	 * 300000 + 1 = 300001.
	 */
	COMMENT_EMPTY(EMPTY.getValue() + 1),

	// Purchase Item
	PURCHASE_INFO(400000),
	PURCHASE_INFO_PERIOD(PURCHASE_INFO.getValue() + 1),
	PURCHASE_INFO_BGM_POSSESSION(PURCHASE_INFO.getValue() + 2),
	PURCHASE_INFO_STORAGE(PURCHASE_INFO.getValue() + 3),
	/**
	 * Last constant, which ends the list with a semicolon; its code is 400000 + 4 = 400004.
	 */
	PURCHASE_INFO_HISTORY(PURCHASE_INFO.getValue() + 4);

	/**
	 * Set once in the constructor and then read through getValue() by both the derived constants
	 * and getType.
	 */
	private final int typeValue;
	RecyclerItemType(int typeValue) {
		this.typeValue = typeValue;
	}

	/**
	 * Looks up the type with the given value.
	 *
	 * @param value the type value
	 * @return the matching type, or NONE if no type has this value
	 */
	public static RecyclerItemType getType(final int value) {
		// values() returns a new array on each call, and the loop runs over every constant in
		// declaration order, so each lookup is linear in the number of constants.
		for (RecyclerItemType type : RecyclerItemType.values()) {
			// The first equal code wins, so if two constants ever shared a code, the one declared
			// later could never be returned. For example, 100302 gives LIKE_MUSIC_ROOM_ALBUM_ITEM
			// (100300 + 2).
			if (type.getValue() == value) {
				return type;
			}
		}
		// Reached for any code that is not defined, such as 100350, which falls in the Like range
		// past its last offset.
		return RecyclerItemType.NONE;
	}

	/**
	 * Returns the code given to the constructor, which is the literal for a base constant or the
	 * base plus its offset for a grouped one.
	 */
	public int getValue() {
		return typeValue;
	}
}
