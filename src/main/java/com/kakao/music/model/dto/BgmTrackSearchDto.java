/*
 * Declares no members, so it behaves exactly like BgmTrackDto.
 */
package com.kakao.music.model.dto;

public class BgmTrackSearchDto extends BgmTrackDto {
}
