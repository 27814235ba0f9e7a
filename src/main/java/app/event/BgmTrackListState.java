/*
 * Pairs a list of BgmTrackDto items with a state string in one immutable object, keeping the list
 * reference as passed.
 */
package app.event;

import com.kakao.music.model.dto.BgmTrackDto;

import java.util.List;

public class BgmTrackListState {
    public final List<BgmTrackDto> bgmTrackDtoList;
    public final String state;

    public BgmTrackListState(List<BgmTrackDto> bgmTrackDtoList, String state) {
        this.bgmTrackDtoList = bgmTrackDtoList;
        this.state = state;
    }
}
