/*
 * Adds nothing to TrackDto; a separate type with the same track fields.
 */
package com.kakao.music.model.dto;

public class PlayListTrackDto extends TrackDto {
}
