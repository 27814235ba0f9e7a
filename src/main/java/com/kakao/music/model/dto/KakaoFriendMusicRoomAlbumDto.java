/*
 * Carries a member, two boxed ids, a track count and a title track for one list entry. The only
 * logic is isNewBadge, which turns the Y/N string flag into a boolean.
 */
package com.kakao.music.model.dto;

public class KakaoFriendMusicRoomAlbumDto extends AbstractDto {
    private int bgmTrackCount;
    /**
     * Boxed Long, so it stays null when never set, unlike the primitive count, which defaults to
     * 0.
     */
    private Long defaultMraId;
    private MemberSimpleDto member;
    private Long mrId;
    private String newBadgeYn;
    private BgmTrackSimpleDto titleBgmTrack;

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public Long getDefaultMraId() {
        return defaultMraId;
    }

    public MemberSimpleDto getMember() {
        return member;
    }

    public Long getMrId() {
        return mrId;
    }

    public String getNewBadgeYn() {
        return newBadgeYn;
    }

    public BgmTrackSimpleDto getTitleBgmTrack() {
        return titleBgmTrack;
    }

    /**
     * Exact, case-sensitive match: only "Y" gives true, while "y", "N", any other string and null
     * give false; null raises no exception because the literal is the receiver of equals.
     */
    public boolean isNewBadge() {
        return "Y".equals(newBadgeYn);
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(Long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setMember(MemberSimpleDto member) {
        this.member = member;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setNewBadgeYn(String newBadgeYn) {
        this.newBadgeYn = newBadgeYn;
    }

    public void setTitleBgmTrack(BgmTrackSimpleDto titleBgmTrack) {
        this.titleBgmTrack = titleBgmTrack;
    }
}
