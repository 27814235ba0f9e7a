/*
 * Gathers a member's friends data: nickname, followee, friend and kakaoFriend counts, and three
 * lists of followee rooms, friend rooms and recommended followees. The nested
 * KakaoFriendMusicRoomAlbum adds a following flag to each friend room and fixes its recycler item
 * type, so that list can be passed to a list view that asks each item for its type.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class FriendsDto extends AbstractDto {
    private int followeeCount;
    private int friendCount;
    private int kakaoFriendCount;
    private String nickName;
    /**
     * All three lists start empty instead of null, so a fresh object can be iterated at once; a
     * setter given null replaces the empty list with null, and the getter then returns null.
     */
    private List<FolloweeMusicRoomAlbumDto> followeeMusicRoomAlbumList = new ArrayList<>();
    private List<KakaoFriendMusicRoomAlbum> kakaoFriendMusicRoomAlbumList = new ArrayList<>();
    private List<RecommendedFolloweeDto> recommendedFolloweeList = new ArrayList<>();

    public int getFolloweeCount() {
        return followeeCount;
    }

    /**
     * Returns the live list, so a caller's additions or removals change this object's contents.
     */
    public List<FolloweeMusicRoomAlbumDto> getFolloweeMusicRoomAlbumList() {
        return followeeMusicRoomAlbumList;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getKakaoFriendCount() {
        return kakaoFriendCount;
    }

    public List<KakaoFriendMusicRoomAlbum> getKakaoFriendMusicRoomAlbumList() {
        return kakaoFriendMusicRoomAlbumList;
    }

    public String getNickName() {
        return nickName;
    }

    public List<RecommendedFolloweeDto> getRecommendedFolloweeList() {
        return recommendedFolloweeList;
    }

    public void setFolloweeCount(int followeeCount) {
        this.followeeCount = followeeCount;
    }

    public void setFolloweeMusicRoomAlbumList(List<FolloweeMusicRoomAlbumDto> followeeMusicRoomAlbumList) {
        this.followeeMusicRoomAlbumList = followeeMusicRoomAlbumList;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setKakaoFriendCount(int kakaoFriendCount) {
        this.kakaoFriendCount = kakaoFriendCount;
    }

    public void setKakaoFriendMusicRoomAlbumList(List<KakaoFriendMusicRoomAlbum> kakaoFriendMusicRoomAlbumList) {
        this.kakaoFriendMusicRoomAlbumList = kakaoFriendMusicRoomAlbumList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecommendedFolloweeList(List<RecommendedFolloweeDto> recommendedFolloweeList) {
        this.recommendedFolloweeList = recommendedFolloweeList;
    }

    /**
     * Every friend room in kakaoFriendMusicRoomAlbumList reports the music room friend item type;
     * isFollowing is false until setIsFollowing is called.
     */
    public static class KakaoFriendMusicRoomAlbum extends KakaoFriendMusicRoomAlbumDto implements RecyclerItemTypeProvider {
        boolean isFollowing;

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MUSICROOM_FRIEND_ITEM;
        }

        public boolean isFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(boolean following) {
            isFollowing = following;
        }
    }
}
