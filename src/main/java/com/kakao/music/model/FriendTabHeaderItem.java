/*
 * Header row data for the friend tab, always typed FRIEND_TAB_HEADER, holding a friend album list,
 * a nickname and a refresh flag.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.FriendsDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class FriendTabHeaderItem implements RecyclerItemTypeProvider {

    /**
     * No initializer, so getKakaoFriendList returns null until the setter runs.
     */
    private List<FriendsDto.KakaoFriendMusicRoomAlbum> kakaoFriendList;
    private String nickName;
    /**
     * Defaults to false and is only stored here; the class never reads it itself.
     */
    boolean refresh;

    public List<FriendsDto.KakaoFriendMusicRoomAlbum> getKakaoFriendList() {
        return this.kakaoFriendList;
    }

    public String getNickName() {
        return this.nickName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.FRIEND_TAB_HEADER;
    }

    public boolean isRefresh() {
        return this.refresh;
    }

    public void setKakaoFriendList(List<FriendsDto.KakaoFriendMusicRoomAlbum> kakaoFriendList) {
        this.kakaoFriendList = kakaoFriendList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

}
