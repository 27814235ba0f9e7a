package com.kakao.music.model.dto;

/**
 * The stream chosen for a track: its source, the bitrate code ("encoding_bitrate"), the server's
 * result code, and whether it is a preview.
 */
public class BitrateDto extends AbstractDto {
    private TrackSourceDto trackSourceDto;
    private String bitrateCode;
    private String resultCode;
    private boolean preMode;

    public String getBitrateCode() {
        return bitrateCode;
    }

    public TrackSourceDto getTrackSourceDto() {
        return trackSourceDto;
    }

    public void setBitrateCode(String bitrateCode) {
        this.bitrateCode = bitrateCode;
    }

    public void setPreMode(boolean preMode) {
        this.preMode = preMode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setTrackSourceDto(TrackSourceDto trackSourceDto) {
        this.trackSourceDto = trackSourceDto;
    }

}
