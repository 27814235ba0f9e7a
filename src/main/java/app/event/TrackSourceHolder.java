/*
 * Wraps one TrackSourceDto in a final field, storing the reference as passed.
 */
package app.event;

import com.kakao.music.model.dto.TrackSourceDto;

public class TrackSourceHolder {
    public final TrackSourceDto trackSourceDto;

    public TrackSourceHolder(TrackSourceDto trackSourceDto) {
        this.trackSourceDto = trackSourceDto;
    }
}
