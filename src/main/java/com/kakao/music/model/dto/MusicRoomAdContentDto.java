/*
 * Holds an ad entry for a music room whose content string is JSON; getMusicRoomAdDto parses it
 * into a MusicRoomAdDto on first use and keeps the result.
 */
package com.kakao.music.model.dto;

import app.image.GsonHolder;

public class MusicRoomAdContentDto extends AbstractDto {
    
    private String content;
    private String contentType;
    private long mrId;
    private long mracId;
    private MusicRoomAdDto musicRoomAdDto;

    public String getContent() {return content;}
    public String getContentType() {return contentType;}
    public long getMrId() {return mrId;}
    public long getMracId() {return mracId;}
    public MusicRoomAdDto getMusicRoomAdDto() {
        // Parses only while the cache is empty. Once parsed or set, later content changes are not
        // reflected, and a parse that yields null is tried again on the next call.
        if(musicRoomAdDto == null){
            musicRoomAdDto = GsonHolder.getGson().fromJson(getContent(), MusicRoomAdDto.class);
        }
        return musicRoomAdDto;
    }

    public void setContent(String content) {this.content = content;}
    public void setContentType(String contentType) {this.contentType = contentType;}
    public void setMrId(long mrId) {this.mrId = mrId;}
    public void setMracId(long mracId) {this.mracId = mracId;}
    public void setMusicRoomAdDto(MusicRoomAdDto musicRoomAdDto) {this.musicRoomAdDto = musicRoomAdDto;}
}
