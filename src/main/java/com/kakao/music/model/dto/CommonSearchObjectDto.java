/*
 * Bundles four independent search results, one each for albums, artists, playlists and programs,
 * with no link between them. Any of the four is null until set, so callers must check each before
 * use. The setters store references without copying.
 */
package com.kakao.music.model.dto;

public class CommonSearchObjectDto extends AbstractDto {
    private AlbumSearchDto albumSearchDto;
    private ArtistSearchDto artistSearchDto;
    private PlayListSearchDto playListSearchDto;
    private ProgramSearchDto programSearchDto;


    public AlbumSearchDto getAlbumSearchDto() {
        return albumSearchDto;
    }

    public ArtistSearchDto getArtistSearchDto() {
        return artistSearchDto;
    }

    public PlayListSearchDto getPlayListSearchDto() {
        return playListSearchDto;
    }

    public ProgramSearchDto getProgramSearchDto() {
        return programSearchDto;
    }

    public void setAlbumSearchDto(AlbumSearchDto albumSearchDto) {
        this.albumSearchDto = albumSearchDto;
    }

    public void setArtistSearchDto(ArtistSearchDto artistSearchDto) {
        this.artistSearchDto = artistSearchDto;
    }

    public void setPlayListSearchDto(PlayListSearchDto playListSearchDto) {
        this.playListSearchDto = playListSearchDto;
    }

    public void setProgramSearchDto(ProgramSearchDto programSearchDto) {
        this.programSearchDto = programSearchDto;
    }
}
