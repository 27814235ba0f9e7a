/*
 * A separate track type that adds no fields or methods to the inherited track.
 */
package com.kakao.music.model.dto;

public class FreeBgmTrackDto extends TrackDto {
}
