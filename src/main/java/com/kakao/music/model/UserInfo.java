/*
 * Groups a user's Kakao info, main track, statistics and favorite flag into one model with plain
 * accessors.
 */
package com.kakao.music.model;

public class UserInfo extends AbstractModel {

    private boolean is_favorite;
    private KakaoInfo kakao_info;
    /**
     * A full Track object, so its ids and titles are reached through getMain_track().
     */
    private Track main_track;
    private StatisticInfo statistic_info;

    public KakaoInfo getKakao_info() {

        return kakao_info;
    }

    public Track getMain_track() {

        return main_track;
    }

    public StatisticInfo getStatistic_info() {

        return statistic_info;
    }

    /**
     * The getter is named is_favorite() while the setter is setIs_favorite; the flag defaults to
     * false when never set.
     */
    public boolean is_favorite() {

        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {

        this.is_favorite = is_favorite;
    }

    public void setKakao_info(KakaoInfo kakao_info) {

        this.kakao_info = kakao_info;
    }

    public void setMain_track(Track main_track) {

        this.main_track = main_track;
    }

    public void setStatistic_info(StatisticInfo statistic_info) {

        this.statistic_info = statistic_info;
    }
}
