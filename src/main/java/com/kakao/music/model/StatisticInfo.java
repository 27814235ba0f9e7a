/*
 * Holds a set of counts and date strings as plain private fields, each with a getter and setter
 * that store and return the value unchanged. The count fields are primitive int, so a value that
 * was never set reads as 0 rather than null, and a caller cannot tell a missing count from a real
 * zero. The date fields are plain strings that are stored and returned without being parsed.
 */
package com.kakao.music.model;

public class StatisticInfo extends AbstractModel{
    private int total_album;

    private int total_track;

    private int total_like;

    private int total_wish;

    private int total_comment;

    private int total_guestbook;

    private int total_visit;

    /**
     * The today_ counters are separate fields and are not derived from the totals. Nothing here
     * keeps today_like at or below total_like, so any such rule is up to whoever sets them.
     */
    private int today_like;

    private int today_comment;

    private int today_visit;

    private int today_guestbook;

    /**
     * This is a single int score with no range check, so a negative value is accepted and stored
     * as given.
     */
    private int popularity_point;

    /**
     * The id is held as an int, so it cannot exceed 2147483647, and an unset id reads as 0.
     */
    private int main_track_id;

    private int total_favorite_me;
    /**
     * The last_ values are kept as raw strings with no format checked here. Comparing or ordering
     * them requires the caller to parse them first.
     */
    private String last_activity_dt;
    private String last_album_dt;
    private String last_guestbook_dt;
    private String last_track_update;

    public String getLast_activity_dt() {
        return last_activity_dt;
    }

    public String getLast_album_dt() {
        return last_album_dt;
    }

    public String getLast_guestbook_dt() {
        return last_guestbook_dt;
    }

    public String getLast_track_update() {
        return last_track_update;
    }

    public int getMain_track_id() {
        return main_track_id;
    }

    public int getPopularity_point() {
        return popularity_point;
    }

    public int getToday_comment() {
        return today_comment;
    }

    public int getToday_guestbook() {
        return today_guestbook;
    }

    public int getToday_like() {
        return today_like;
    }

    public int getToday_visit() {
        return today_visit;
    }

    public int getTotal_album() {
        return total_album;
    }

    public int getTotal_comment() {
        return total_comment;
    }

    public int getTotal_favorite_me() {
        return total_favorite_me;
    }

    public int getTotal_guestbook() {
        return total_guestbook;
    }

    public int getTotal_like() {
        return total_like;
    }

    public int getTotal_track() {
        return total_track;
    }

    public int getTotal_visit() {
        return total_visit;
    }

    public int getTotal_wish() {
        return total_wish;
    }

    public void setLast_activity_dt(String last_activity_dt) {
        this.last_activity_dt = last_activity_dt;
    }

    public void setLast_album_dt(String last_album_dt) {
        this.last_album_dt = last_album_dt;
    }

    public void setLast_guestbook_dt(String last_guestbook_dt) {
        this.last_guestbook_dt = last_guestbook_dt;
    }

    public void setLast_track_update(String last_track_update) {
        this.last_track_update = last_track_update;
    }

    public void setMain_track_id(int main_track_id) {
        this.main_track_id = main_track_id;
    }

    public void setPopularity_point(int popularity_point) {
        this.popularity_point = popularity_point;
    }

    public void setToday_comment(int today_comment) {
        this.today_comment = today_comment;
    }

    public void setToday_guestbook(int today_guestbook) {
        this.today_guestbook = today_guestbook;
    }

    public void setToday_like(int today_like) {
        this.today_like = today_like;
    }

    public void setToday_visit(int today_visit) {
        this.today_visit = today_visit;
    }

    public void setTotal_album(int total_album) {
        this.total_album = total_album;
    }

    public void setTotal_comment(int total_comment) {
        this.total_comment = total_comment;
    }

    public void setTotal_favorite_me(int total_favorite_me) {
        this.total_favorite_me = total_favorite_me;
    }

    public void setTotal_guestbook(int total_guestbook) {
        this.total_guestbook = total_guestbook;
    }

    public void setTotal_like(int total_like) {
        this.total_like = total_like;
    }

    public void setTotal_track(int total_track) {
        this.total_track = total_track;
    }

    public void setTotal_visit(int total_visit) {
        this.total_visit = total_visit;
    }

    public void setTotal_wish(int total_wish) {
        this.total_wish = total_wish;
    }
}
