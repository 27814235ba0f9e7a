/*
 * Data holder for one playback record: a timestamp, track id, btId, bitrate code, stream source
 * info and a uuid, extending AbstractDto. Each field is public and also exposed through a getter
 * and setter that store and return it without validation.
 */
package app.player.task;

import com.kakao.music.model.dto.AbstractDto;

public class PlaybackInfo extends AbstractDto {

    public long timestamp;

    public long trackId;

    public long btId;

    public String bitrateCode;

    /**
     * Holds a reference to a StreamInfoDto.
     */
    public StreamInfoDto sourceInfo;

    public String uuid;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getBtId() {
        return btId;
    }

    public void setBtId(long btId) {
        this.btId = btId;
    }

    public String getBitrateCode() {
        return bitrateCode;
    }

    public void setBitrateCode(String bitrateCode) {
        this.bitrateCode = bitrateCode;
    }

    public StreamInfoDto getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(StreamInfoDto sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
