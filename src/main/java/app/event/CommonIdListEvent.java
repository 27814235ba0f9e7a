/*
 * Immutable wrapper around one CommonIdListDto, held by reference and set once in the constructor.
 */
package app.event;

import com.kakao.music.model.dto.CommonIdListDto;

public class CommonIdListEvent {
    public final CommonIdListDto commonIdListDto;

    public CommonIdListEvent(CommonIdListDto commonIdListDto) {
        this.commonIdListDto = commonIdListDto;
    }
}
