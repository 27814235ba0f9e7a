/*
 * Read-only listener data: MemberShowRunnable loads imageUrl into a profile slot, and
 * MemberClickListener passes mrId on to open that listener's music room.
 */
package com.kakao.music.model.dto;

/**
 * A member listening now.
 */
public class NowPlayingMemberDto extends AbstractDto {
    private long mrId;
    private String nickName;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNickName() {
        return nickName;
    }

}
