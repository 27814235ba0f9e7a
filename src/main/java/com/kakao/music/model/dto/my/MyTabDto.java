/*
 * Bundles three lists for the My tab: comments, favorite music entries and statistics, each
 * exposed through a plain getter and setter.
 */
package com.kakao.music.model.dto.my;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.FavoriteMusicDto;
import com.kakao.music.model.dto.MyCommentDto;

import java.util.List;

public class MyTabDto extends AbstractDto {
    /**
     * None of the three lists is initialized, so each getter returns null until its setter runs;
     * callers iterating them must check for null.
     */
    List<MyCommentDto> commentList;
    List<FavoriteMusicDto> favoriteList;
    List<StatisticsDto> statisticsList;

    public List<MyCommentDto> getCommentList() {
        return commentList;
    }

    public List<FavoriteMusicDto> getFavoriteList() {
        return favoriteList;
    }

    public List<StatisticsDto> getStatisticsList() {
        return statisticsList;
    }

    public void setCommentList(List<MyCommentDto> commentList) {
        this.commentList = commentList;
    }

    public void setFavoriteList(List<FavoriteMusicDto> favoriteList) {
        this.favoriteList = favoriteList;
    }

    public void setStatisticsList(List<StatisticsDto> statisticsList) {
        this.statisticsList = statisticsList;
    }
}
