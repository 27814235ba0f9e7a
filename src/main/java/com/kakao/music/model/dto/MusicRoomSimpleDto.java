/*
 * Groups an mrId, a boxed track count and a MemberSimpleDto member.
 */
package com.kakao.music.model.dto;

public class MusicRoomSimpleDto {

    private Long mrId;

    private Long bgmTrackCount;

    private MemberSimpleDto member;

}
