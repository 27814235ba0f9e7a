/*
 * Wraps one MyGiftDto in a final field set at construction.
 */
package app.event;

import com.kakao.music.model.dto.MyGiftDto;

public class MyGiftWrapper {
    public final MyGiftDto myGiftDto;

    public MyGiftWrapper(MyGiftDto myGiftDto) {
        this.myGiftDto = myGiftDto;
    }
}
