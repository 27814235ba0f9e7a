/*
 * Holds one track's data under snake_case names: track, album and artist ids and titles, a length
 * kept as text and a map of image URLs. It extends AbstractModel and adds only plain getters and
 * setters with no checks, so each value is whatever was last set.
 */
package com.kakao.music.model;

import java.util.Map;

public class Track extends AbstractModel {

    private String album_artist_nm;
    /**
     * Primitive ids default to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private long album_id;
    private String album_title;
    private long artist_id;
    private String artist_nm;
    /**
     * Keys and values are both strings; getImg_urls returns this same map, so changes made through
     * it show up here, and it stays null until setImg_urls is called.
     */
    private Map<String, String> img_urls;
    /**
     * Length is held as a String, not a number, so callers must parse it before any arithmetic.
     */
    private String len;
    private long track_id;
    private String track_title;

    public String getAlbum_artist_nm() {

        return album_artist_nm;
    }

    public long getAlbum_id() {

        return album_id;
    }

    public String getAlbum_title() {

        return album_title;
    }

    public long getArtist_id() {

        return artist_id;
    }

    public String getArtist_nm() {

        return artist_nm;
    }

    public Map<String, String> getImg_urls() {

        return img_urls;
    }

    public String getLen() {

        return len;
    }

    public long getTrack_id() {

        return track_id;
    }

    public String getTrack_title() {

        return track_title;
    }

    public void setAlbum_artist_nm(String album_artist_nm) {

        this.album_artist_nm = album_artist_nm;
    }

    public void setAlbum_id(long album_id) {

        this.album_id = album_id;
    }

    public void setAlbum_title(String album_title) {

        this.album_title = album_title;
    }

    public void setArtist_id(long artist_id) {

        this.artist_id = artist_id;
    }

    public void setArtist_nm(String artist_nm) {

        this.artist_nm = artist_nm;
    }

    public void setImg_urls(Map<String, String> img_urls) {

        this.img_urls = img_urls;
    }

    public void setLen(String len) {

        this.len = len;
    }

    public void setTrack_id(long track_id) {

        this.track_id = track_id;
    }

    public void setTrack_title(String track_title) {

        this.track_title = track_title;
    }
}
