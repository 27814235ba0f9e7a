/*
 * A TrackDto subtype that adds no members, so it behaves exactly like TrackDto.
 */
package com.kakao.music.model.dto;

public class ArtistTrackDto extends TrackDto {
}
