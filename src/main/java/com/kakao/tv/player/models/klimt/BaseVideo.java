/*
 * Lets clip and live link results be treated alike for title, thumbnail, stream URL and playing
 * info, with the playing info replaceable after parsing.
 */
package com.kakao.tv.player.models.klimt;

/**
 * Abstraction of link result objects
 */
public interface BaseVideo {
    PlayingInfo getPlayingInfo();

    String getThumbnailUrl();

    String getTitle();

    String getVideoUrl();

    void setPlayingInfo(PlayingInfo playingInfo);
}
