/*
 * Immutable wrapper around one TrackSourceDto reference, fixed when the object is built.
 */
package app.event;

import com.kakao.music.model.dto.TrackSourceDto;

public class TrackSourceEvent {
    public final TrackSourceDto trackSourceDto;

    public TrackSourceEvent(TrackSourceDto trackSourceDto) {
        this.trackSourceDto = trackSourceDto;
    }
}
