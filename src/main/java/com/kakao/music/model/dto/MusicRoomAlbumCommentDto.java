package com.kakao.music.model.dto;

/**
 * A comment of a music room album.
 */
public class MusicRoomAlbumCommentDto extends CommonCommentDto {

}
