/*
 * Holds a music room's profile: the room and album ids, the owner's nickname and image URL, a
 * music count and the album name. Every field is public and also has a plain getter and setter, so
 * callers may read or write either way. The boxed Long fields stay null until they are set.
 */
package com.kakao.music.model;

public class MusicroomProfile {

    /**
     * 뮤직룸 id
     */
    public Long mrId;
    /**
     * 프로필 이미지 url
     */
    public String profileImageUrl;
    /**
     * 닉네임
     */
    public String nickName;
    /**
     * This is a boxed Integer, so it reads as null rather than zero until a value is set.
     */
    public Integer musicCount;

    /**
     * 뮤직룸 앨범 id
     */
    public Long mraId;
    /**
     * 뮤직룸 앨범 name
     */
    public String musicroomAlbumName;

    public Long getMrId() {
        return mrId;
    }

    public Long getMraId() {
        return mraId;
    }

    public Integer getMusicCount() {
        return musicCount;
    }

    public String getMusicroomAlbumName() {
        return musicroomAlbumName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setMraId(Long mraId) {
        this.mraId = mraId;
    }

    public void setMusicCount(Integer musicCount) {
        this.musicCount = musicCount;
    }

    public void setMusicroomAlbumName(String musicroomAlbumName) {
        this.musicroomAlbumName = musicroomAlbumName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
