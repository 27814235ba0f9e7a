/*
 * A BgmTrackDto subtype that adds nothing to its parent.
 */
package com.kakao.music.model.dto;

public class BgmTrackAddDto extends BgmTrackDto {
}
