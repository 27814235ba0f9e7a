/*
 * Carries an adapter position plus one of two DTO kinds, a BgmTrackDto or a
 * MusicRoomAlbumProfileDto.
 */
package app.event;

import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;

public class TrackSelectedEvent {
    public final int adapterPosition;
    public final BgmTrackDto bgmTrackDto;
    public final MusicRoomAlbumProfileDto musicRoomAlbumProfileDto;

    /**
     * Each constructor sets exactly one DTO field and nulls the other, so a receiver tells the
     * kinds apart by which field is non-null; passing null here leaves both fields null.
     */
    public TrackSelectedEvent(int adapterPosition, BgmTrackDto bgmTrackDto) {
        this.adapterPosition = adapterPosition;
        this.bgmTrackDto = bgmTrackDto;
        this.musicRoomAlbumProfileDto = null;
    }

    public TrackSelectedEvent(int adapterPosition, MusicRoomAlbumProfileDto musicRoomAlbumProfileDto) {
        this.adapterPosition = adapterPosition;
        this.bgmTrackDto = null;
        this.musicRoomAlbumProfileDto = musicRoomAlbumProfileDto;
    }
}
