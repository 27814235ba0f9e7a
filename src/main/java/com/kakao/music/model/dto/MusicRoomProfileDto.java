/*
 * Holds a music room owner's profile as one flat bean. It covers identity fields, a message and
 * description, follow and visitor-book data, several "N"-defaulted flags, privacy, daily and total
 * counters, timestamps, a background image and a nested Badge. Counters are primitives starting at
 * 0 and most flags start as "N", so an unfilled instance reads those as zero or "N" rather than
 * null. Ids, text fields and storyUserYn stay null until set. The nested MusicRoomAlbumHeaderItem
 * reuses all of these fields under its own row type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicRoomProfileDto extends AbstractDto {

    private String imageUrl;

    private String description;

    private String i14yId;

    private String nickName;

    private String site;

    /**
     * memberId, artistId and mrId are boxed and read as null when unset, while asId below is a
     * primitive long that reads as 0. Test the boxed ones for null before unboxing.
     */
    private Long memberId;

    private Long artistId;

    private long asId;

    private Long mrId;

    /**
     * followerCount, vistorBookCount and nowPlayingCount are primitives, so they can be shown
     * without null checks. A profile built without followers reads 0.
     */
    private long followerCount = 0;

    /**
     * The field and its accessors keep the spelling vistorBookCount, while the flag below is
     * spelled visitorBookNewYn. Any lookup by name must use each spelling exactly as written.
     */
    private long vistorBookCount = 0;

    private String followYn = "N";

    private long nowPlayingCount = 0;

    /**
     * The four ...NewYn flags each start as "N" and are independent of one another. Setting one
     * leaves the others unchanged.
     */
    private String visitorBookNewYn = "N";

    private String musicNewYn = "N";

    private String albumNewYn = "N";

    private String wishNewYn = "N";

    /**
     * Both open flags default to "N", so a profile built without them reads "N" for each.
     */
    private String kakaoStoryOpenYn = "N";

    private String plazaOpenYn = "N";

    /**
     * Defaults to the string "PUBLIC" rather than a "Y"/"N" value. Any other string passed to
     * setPrivacy is stored as given.
     */
    private String privacy = "PUBLIC";

    /**
     * Boxed with no default, so it is null until set. MusicRoomAlbumSimpleDto compares its own
     * defaultMraId field against mraId to derive its flag.
     */
    private Long defaultMraId;

    private String message;

    /**
     * The daily and total counters default to 0. The todayVisit and totalVisit fields here are
     * primitive, whereas the same-named fields in MusicRoomDto are boxed and may be null.
     */
    private long todayCommentCount = 0;

    private long todayLikeCount = 0;

    private long totalVisit = 0;

    private long todayVisit = 0;

    /**
     * bgmTrackCount, musicRoomAlbumCount and wishCount are long, but musicCount below is an int,
     * so it cannot hold values above 2147483647.
     */
    private long bgmTrackCount = 0;

    private long musicRoomAlbumCount = 0;

    private long wishCount = 0;

    /**
     * Has no initialiser, unlike the other flags, so it reads as null until setStoryUserYn runs.
     * Compare it in the form "Y".equals(getStoryUserYn()) to avoid a NullPointerException.
     */
    private String storyUserYn;

    private String type = "N";

    private String partnerAdminAuthYn = "N";

    /**
     * infoModAt is a long defaulting to 0, whereas modAt and regAt are Strings defaulting to null.
     * Nothing here converts between the two.
     */
    private long infoModAt;

    /**
     * Primitive, so an unset lastMrcId reads as 0 rather than null.
     */
    private long lastMrcId;

    private String modAt;

    private String regAt;

    private String backgroundImageUrl;

    /**
     * Null until setMyBadge runs, so check it before reading the badge's id, type or
     * expirationTime.
     */
    private Badge myBadge;

    private int musicCount;

    public String getAlbumNewYn() {
        return albumNewYn;
    }

    public Long getArtistId() {
        return artistId;
    }

    public long getAsId() {
        return asId;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public long getBgmTrackCount() {
        return bgmTrackCount;
    }

    public Long getDefaultMraId() {
        return defaultMraId;
    }

    public String getDescription() {
        return description;
    }

    public String getFollowYn() {
        return followYn;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public String getI14yId() {
        return i14yId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInfoModAt() {
        return infoModAt;
    }

    public String getKakaoStoryOpenYn() {
        return kakaoStoryOpenYn;
    }

    public long getLastMrcId() {
        return lastMrcId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getModAt() {
        return modAt;
    }

    public Long getMrId() {
        return mrId;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public String getMusicNewYn() {
        return musicNewYn;
    }

    public long getMusicRoomAlbumCount() {
        return musicRoomAlbumCount;
    }

    public Badge getMyBadge() {
        return myBadge;
    }

    public String getNickName() {
        return nickName;
    }

    public long getNowPlayingCount() {
        return nowPlayingCount;
    }

    public String getPartnerAdminAuthYn() {
        return partnerAdminAuthYn;
    }

    public String getPlazaOpenYn() {
        return plazaOpenYn;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getSite() {
        return site;
    }

    public String getStoryUserYn() {
        return storyUserYn;
    }

    public long getTodayCommentCount() {
        return todayCommentCount;
    }

    public long getTodayLikeCount() {
        return todayLikeCount;
    }

    public long getTodayVisit() {
        return todayVisit;
    }

    public long getTotalVisit() {
        return totalVisit;
    }

    public String getType() {
        return type;
    }

    public String getVisitorBookNewYn() {
        return visitorBookNewYn;
    }

    public long getVistorBookCount() {
        return vistorBookCount;
    }

    public long getWishCount() {
        return wishCount;
    }

    public String getWishNewYn() {
        return wishNewYn;
    }

    public void setAlbumNewYn(String albumNewYn) {
        this.albumNewYn = albumNewYn;
    }

    public void setArtistId(Long artistId) {
        this.artistId = artistId;
    }

    public void setAsId(long asId) {
        this.asId = asId;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBgmTrackCount(long bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(Long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowYn(String followYn) {
        this.followYn = followYn;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setI14yId(String i14yId) {
        this.i14yId = i14yId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInfoModAt(long infoModAt) {
        this.infoModAt = infoModAt;
    }

    public void setKakaoStoryOpenYn(String kakaoStoryOpenYn) {
        this.kakaoStoryOpenYn = kakaoStoryOpenYn;
    }

    public void setLastMrcId(long lastMrcId) {
        this.lastMrcId = lastMrcId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModAt(String modAt) {
        this.modAt = modAt;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setMusicNewYn(String musicNewYn) {
        this.musicNewYn = musicNewYn;
    }

    public void setMusicRoomAlbumCount(long musicRoomAlbumCount) {
        this.musicRoomAlbumCount = musicRoomAlbumCount;
    }

    public void setMyBadge(Badge myBadge) {
        this.myBadge = myBadge;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNowPlayingCount(long nowPlayingCount) {
        this.nowPlayingCount = nowPlayingCount;
    }

    public void setPartnerAdminAuthYn(String partnerAdminAuthYn) {
        this.partnerAdminAuthYn = partnerAdminAuthYn;
    }

    public void setPlazaOpenYn(String plazaOpenYn) {
        this.plazaOpenYn = plazaOpenYn;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStoryUserYn(String storyUserYn) {
        this.storyUserYn = storyUserYn;
    }

    public void setTodayCommentCount(long todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public void setTodayLikeCount(long todayLikeCount) {
        this.todayLikeCount = todayLikeCount;
    }

    public void setTodayVisit(long todayVisit) {
        this.todayVisit = todayVisit;
    }

    public void setTotalVisit(long totalVisit) {
        this.totalVisit = totalVisit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisitorBookNewYn(String visitorBookNewYn) {
        this.visitorBookNewYn = visitorBookNewYn;
    }

    public void setVistorBookCount(long vistorBookCount) {
        this.vistorBookCount = vistorBookCount;
    }

    public void setWishCount(long wishCount) {
        this.wishCount = wishCount;
    }

    public void setWishNewYn(String wishNewYn) {
        this.wishNewYn = wishNewYn;
    }

    /**
     * Small nested DTO with an id, a type and an expirationTime. Its fields have package access,
     * so code in com.kakao.music.model.dto can read them directly as well as through the getters.
     */
    public static class Badge extends AbstractDto {

        String id;

        String type;

        /**
         * A long that defaults to 0 when unset. This class does not fix its unit.
         */
        long expirationTime;

        public long getExpirationTime() {
            return expirationTime;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Adds only a row type: it inherits every profile field and accessor and reports
     * MUSICROOM_ALBUM_HEADER_ITEM. The base class does not implement RecyclerItemTypeProvider;
     * only this subclass does.
     */
    public static class MusicRoomAlbumHeaderItem extends MusicRoomProfileDto implements RecyclerItemTypeProvider {

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MUSICROOM_ALBUM_HEADER_ITEM;
        }

    }

}
