/*
 * Gathers the sections of a music store screen: broadcast programs and tracks, a theme and genre
 * list, domestic and overseas new album lists, recommended playlists, video channels, a chart, and
 * talk music and special music lists. Several sections use the nested list subclasses, which are
 * ordinary ArrayLists that also report a recycler item type, so a whole section can be handed to a
 * recycler as one row. Unset sections stay null, and the getters return the stored list itself, so
 * changes made through a returned list show up here.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.BroadcastProgramDetail;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.model.dto.TalkMusicDto;
import com.kakao.music.model.dto.ThemeGenreDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class StoreDto extends AbstractDto {

    private List<BroadcastProgramDetail> broadcastProgramList;
    private List<BroadcastTrackDetail> broadcastTrackList;
    
    /**
     * genreList is reached through two accessor pairs, getGenreList/setGenreList and
     * getThemeGenreList/setThemeGenreList, and both pairs read and write this same field. A value
     * set through one pair is seen through the other.
     */
    private ThemeGenreDtoList genreList;
    
    /**
     * 국내 신보
     */
    private BrandNewAlbumList brandNewInternalAlbumList;
    
    /**
     * 해외 신보
     */
    private BrandNewAlbumList brandNewOverseasAlbumList;
    
    /**
    * 추천 플레이리스트
    */
    private List<RecommendPlaylistMusicDto> recommendPlayList;
    /**
     * channelList and recommendPlayList are plain Lists, so unlike the nested list types they
     * carry no recycler item type of their own.
     */
    private List<VideoChannelListDto> channelList;
    private ChartDto chart;
    
    private TalkMusicDtoList talkMusicList;
    /**
     * This field is typed as SpecialMusicDtoList, which reports the special 1boon music row type,
     * while talkMusicList reports the SPECIAL_MUSIC type.
     */
    private SpecialMusicDtoList oneBoonDataList; 


    public BrandNewAlbumList getBrandNewInternalAlbumList(){return brandNewInternalAlbumList;}

    public BrandNewAlbumList getBrandNewOverseasAlbumList(){return brandNewOverseasAlbumList;}
    public List<BroadcastProgramDetail> getBroadcastProgramList() {
        return broadcastProgramList;
    }
    public List<BroadcastTrackDetail> getBroadcastTrackList() {
        return broadcastTrackList;
    }

    public List<VideoChannelListDto> getChannelList(){return channelList;}

    public ChartDto getChart() { return chart; }

    public ThemeGenreDtoList getGenreList(){return genreList;}

    public SpecialMusicDtoList getOneBoonDataList() { return oneBoonDataList; }

    public List<RecommendPlaylistMusicDto> getRecommendPlayList() { return recommendPlayList; }

    public TalkMusicDtoList getTalkMusicList() { return talkMusicList; }

    public ThemeGenreDtoList getThemeGenreList() { return genreList; }

    public void setBrandNewInternalAlbumList(BrandNewAlbumList list){this.brandNewInternalAlbumList=list;}

    public void setBrandNewOverseasAlbumList(BrandNewAlbumList list){this.brandNewOverseasAlbumList=list;}

    public void setBroadcastProgramList(List<BroadcastProgramDetail> broadcastProgramList) {
        this.broadcastProgramList = broadcastProgramList;
    }
    public void setBroadcastTrackList(List<BroadcastTrackDetail> broadcastTrackList){this.broadcastTrackList = broadcastTrackList;}

    public void setChannelList(List<VideoChannelListDto> channelList) {this.channelList = channelList;}

    public void setChart(ChartDto chart) { this.chart = chart; }

    public void setGenreList(ThemeGenreDtoList genre){this.genreList=genre;}

    public void setOneBoonDataList(SpecialMusicDtoList list) { this.oneBoonDataList = list; }

    public void setRecommendPlayList(List<RecommendPlaylistMusicDto> list) { this.recommendPlayList = list; }

    public void setTalkMusicList(TalkMusicDtoList list) { this.talkMusicList = list; }

    public void setThemeGenreList(ThemeGenreDtoList list) { this.genreList = list; }

    public static class ThemeGenreDtoList extends ArrayList<ThemeGenreDto> implements RecyclerItemTypeProvider{

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.THEME_GENRE;
        }
    }

    /**
     * This class overrides getRecyclerItemType from PlayListSimpleDto, so each recommended
     * playlist is its own row. isLastItem lets the last playlist in a run be marked, and it stays
     * false until setLastItem(true) is called.
     */
    public static class RecommendPlaylistMusicDto extends PlayListSimpleDto {

        boolean isLastItem;

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.RECOMMEND_PLAYLIST_MUSIC;
        }

        public boolean isLastItem() {
            return isLastItem;
        }

        public void setLastItem(boolean isLastItem) {
            this.isLastItem = isLastItem;
        }
    }

    public static class BrandNewAlbumList extends ArrayList<AlbumSimpleDto> implements RecyclerItemTypeProvider{

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.BRAND_NEW_ALBUM;
        }
    }

    public static class SpecialMusicDtoList extends ArrayList<SpecialMusicDto> implements RecyclerItemTypeProvider {

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MUSIC_STORE_SPECIAL_1BOON_MUSIC;
        }
    }

    public static class TalkMusicDtoList extends ArrayList<TalkMusicDto> implements RecyclerItemTypeProvider {

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.SPECIAL_MUSIC;
        }
    }
}
