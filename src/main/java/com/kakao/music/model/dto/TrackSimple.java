/*
 * Subclass of TrackSimpleDto that adds nothing: it has only an empty constructor and inherits
 * every field and method.
 */
package com.kakao.music.model.dto;

public class TrackSimple extends TrackSimpleDto {
    public TrackSimple() {
    }
}
