/*
 * Wraps one MusicRoomProfileDto in a final field, storing the reference exactly as passed.
 */
package app.event;

import com.kakao.music.model.dto.MusicRoomProfileDto;

public class MusicRoomProfileHolder {
    public final MusicRoomProfileDto musicRoomProfileDto;

    public MusicRoomProfileHolder(MusicRoomProfileDto musicRoomProfileDto) {
        this.musicRoomProfileDto = musicRoomProfileDto;
    }
}
