/*
 * Pairs a CommonTrackDto with a final isSelected flag, storing the DTO reference exactly as
 * passed.
 */
package app.event;

import com.kakao.music.model.dto.CommonTrackDto;

public class SelectableTrackHolder {
    public final CommonTrackDto commonTrackDto;
    public final boolean isSelected;

    public SelectableTrackHolder(CommonTrackDto commonTrackDto, boolean isSelected) {
        this.commonTrackDto = commonTrackDto;
        this.isSelected = isSelected;
    }
}
