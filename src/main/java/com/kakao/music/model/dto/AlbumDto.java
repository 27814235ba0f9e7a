package com.kakao.music.model.dto;

/**
 * An album as the discovery slot opens it.
 */
public class AlbumDto extends AlbumSimpleDto {

}
