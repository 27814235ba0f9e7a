/*
 * Gathers the sections of a pick screen in one object: an artist ranking, friend suggestions, top
 * and bottom tag themes, a featured background track, a recommendation, a special music room and a
 * featured hash tag. Each section is stored as given and read back through its getter, and any
 * section left unset stays null. Two nested types let this data stand as recycler rows: a list of
 * album summaries for the pick album row, and a tag theme for today's theme row.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.ArtistRankListDto;
import com.kakao.music.model.dto.FeaturedBgmTrack;
import com.kakao.music.model.dto.FeaturedHashTagDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.model.dto.NewFriendRecommendDto;
import com.kakao.music.model.dto.TagThemeDto;

import java.util.ArrayList;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class PickDto extends AbstractDto {


    /**
     * The field is named artistsRankListDto, but its accessors are getArtistRankDto and
     * setArtistRankDto, so searching by one name will not find the other.
     */
    private ArtistRankListDto artistsRankListDto;
    /**
     * 관심가질만한 친구들
     */
    private NewFriendRecommendDto newFriendRecommendDto;
    /**
     * The top theme uses the subclass PickTagThemeDto, so it can go straight into a recycler as
     * today's theme row. The bottom theme stays a plain TagThemeDto with no row type added here.
     */
    private PickTagThemeDto topTagTheme;
    private TagThemeDto bottomTagTheme;
    private FeaturedBgmTrack featuredBgmTrack;
    private RecommendDto recommend;
    private SpecialMusicRoomDto specialMusicRoom;
    private FeaturedHashTagDto featuredHashTag;


    public ArtistRankListDto getArtistRankDto() {
        return artistsRankListDto;
    }

    public TagThemeDto getBottomTagTheme() {
        return bottomTagTheme;
    }

    public FeaturedBgmTrack getFeaturedBgmTrack() {
        return featuredBgmTrack;
    }

    public FeaturedHashTagDto getFeaturedHashTag() {
        return featuredHashTag;
    }

    public NewFriendRecommendDto getNewFriendRecommendDto() {
        return newFriendRecommendDto;
    }

    public RecommendDto getRecommend() {
        return recommend;
    }

    public SpecialMusicRoomDto getSpecialMusicRoom() {
        return specialMusicRoom;
    }

    public PickTagThemeDto getTopTagTheme() {
        return topTagTheme;
    }

    public void setArtistRankDto(ArtistRankListDto artistRankDto) {
        this.artistsRankListDto = artistRankDto;
    }

    public void setBottomTagTheme(TagThemeDto bottomTagTheme) {
        this.bottomTagTheme = bottomTagTheme;
    }

    public void setFeaturedBgmTrack(FeaturedBgmTrack featuredBgmTrack) {
        this.featuredBgmTrack = featuredBgmTrack;
    }

    public void setFeaturedHashTag(FeaturedHashTagDto featuredHashTag) {
        this.featuredHashTag = featuredHashTag;
    }


    public void setNewFriendRecommendDto(NewFriendRecommendDto newFriendRecommendDto) {
        this.newFriendRecommendDto = newFriendRecommendDto;
    }

    public void setRecommend(RecommendDto recommend) {
        this.recommend = recommend;
    }

    public void setSpecialMusicRoom(SpecialMusicRoomDto specialMusicRoom) {
        this.specialMusicRoom = specialMusicRoom;
    }

    public void setTopTagTheme(PickTagThemeDto topTagTheme) {
        this.topTagTheme = topTagTheme;
    }

    /**
     * This is a static nested class, so it can be created without a PickDto. Being an ArrayList,
     * its album summaries are added and read with the usual list methods.
     */
    public static class AlbumTagViewHolderItem extends ArrayList<MusicRoomAlbumSimpleDto> implements RecyclerItemTypeProvider {


        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MAIN_PICK_ALBUM;
        }
    }

    public static class PickTagThemeDto extends TagThemeDto implements RecyclerItemTypeProvider {


        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MAIN_PICK_TODAYS_THEME;
        }
    }

}
