/*
 * Models a titled group of music rooms, with each room carrying its own member, counters and a
 * title track. The outer object and each nested MusicRoom report different view types, so a
 * recycler adapter can render the group and its rooms as separate rows. Member is a plain nested
 * holder reached through MusicRoom.getMember. The fields are package-private and mutable, so
 * classes in this package can read or change them without going through the accessors.
 */
package com.kakao.music.model.dto;

import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class NewFriendRecommendDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Null until setMusicRoomList is called; the getter returns the stored list itself, so changes
     * a caller makes to it show up in this object.
     */
    List<MusicRoom> musicRoomList;
    String title;

    public List<MusicRoom> getMusicRoomList() {
        return musicRoomList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // Group-level type; the rooms inside use a separate item type from
        // MusicRoom.getRecyclerItemType.
        return RecyclerItemType.MAIN_PICK_NEW_FRIEND;
    }

    public String getTitle() {
        return title;
    }

    public void setMusicRoomList(List<MusicRoom> musicRoomList) {
        this.musicRoomList = musicRoomList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be created without an outer NewFriendRecommendDto instance.
     */
    public static class Member {
        /**
         * Kept as a raw string; nothing here checks or converts its value.
         */
        String followeeYn;
        String imageUrl;
        /**
         * Primitive long, so it reads 0 rather than null when never set.
         */
        long memberId;
        String nickName;

        public String getFolloweeYn() {
            return followeeYn;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setFolloweeYn(String followeeYn) {
            this.followeeYn = followeeYn;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }


    /**
     * Static nested row model that implements the provider itself, so each room can be placed in a
     * list as its own item.
     */
    public static class MusicRoom implements RecyclerItemTypeProvider {
        /**
         * Counters and ids are primitive longs defaulting to 0, while the string and object fields
         * default to null.
         */
        long bgmTrackCount;
        long defaultMraId;
        String description;
        String eventYn;
        /**
         * Stored and returned as the same list reference, with no copy or null check.
         */
        List<String> imageUrlList;
        /**
         * Defaults to false; set through setFirstItem and read through isFirstItem.
         */
        boolean isFirstItem;
        String label;
        /**
         * Qualified name refers to the sibling nested Member class, not a top-level type.
         */
        NewFriendRecommendDto.Member member;
        String metaKey;
        String modAt;
        long mrId;
        long mraId;
        String s2ImpressionId;
        BgmTrackDto titleBgmTrack;
        long todayCommentCount;
        long todayLikeCount;
        long todayVisitCount;
        String where;

        public long getBgmTrackCount() {
            return bgmTrackCount;
        }

        public long getDefaultMraId() {
            return defaultMraId;
        }

        public String getDescription() {
            return description;
        }

        public String getEventYn() {
            return eventYn;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public String getLabel() {
            return label;
        }

        public NewFriendRecommendDto.Member getMember() {
            return member;
        }

        public String getMetaKey() {
            return metaKey;
        }

        public String getModAt() {
            return modAt;
        }

        public long getMrId() {
            return mrId;
        }

        public long getMraId() {
            return mraId;
        }

        /**
         * Same constant for every room, whatever its flags or counts.
         */
        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MAIN_PICK_NEW_FRIEND_ITEM;
        }

        public String getS2ImpressionId() {
            return s2ImpressionId;
        }

        public BgmTrackDto getTitleBgmTrack() {
            return titleBgmTrack;
        }

        public long getTodayCommentCount() {
            return todayCommentCount;
        }

        public long getTodayLikeCount() {
            return todayLikeCount;
        }

        public long getTodayVisitCount() {
            return todayVisitCount;
        }

        public String getWhere() {
            return where;
        }

        public boolean isFirstItem() {
            return isFirstItem;
        }

        public void setBgmTrackCount(long bgmTrackCount) {
            this.bgmTrackCount = bgmTrackCount;
        }

        public void setDefaultMraId(long defaultMraId) {
            this.defaultMraId = defaultMraId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEventYn(String eventYn) {
            this.eventYn = eventYn;
        }

        /**
         * This is the only positional flag on a room, and nothing here sets it automatically.
         */
        public void setFirstItem(boolean isFirstItem) {
            this.isFirstItem = isFirstItem;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMember(NewFriendRecommendDto.Member member) {
            this.member = member;
        }

        public void setMetaKey(String metaKey) {
            this.metaKey = metaKey;
        }

        public void setModAt(String modAt) {
            this.modAt = modAt;
        }

        public void setMrId(long mrId) {
            this.mrId = mrId;
        }

        public void setMraId(long mraId) {
            this.mraId = mraId;
        }

        /**
         * Kept verbatim, with no formatting or validation applied.
         */
        public void setS2ImpressionId(String s2ImpressionId) {
            this.s2ImpressionId = s2ImpressionId;
        }

        public void setTitleBgmTrack(BgmTrackDto titleBgmTrack) {
            this.titleBgmTrack = titleBgmTrack;
        }

        public void setTodayCommentCount(long todayCommentCount) {
            this.todayCommentCount = todayCommentCount;
        }

        public void setTodayLikeCount(long todayLikeCount) {
            this.todayLikeCount = todayLikeCount;
        }

        public void setTodayVisitCount(long todayVisitCount) {
            this.todayVisitCount = todayVisitCount;
        }

        public void setWhere(String where) {
            this.where = where;
        }
    }
}
