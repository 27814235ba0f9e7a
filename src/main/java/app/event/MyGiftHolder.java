/*
 * Wraps one MyGiftDto in a final field set at construction.
 */
package app.event;

import com.kakao.music.model.dto.MyGiftDto;

public class MyGiftHolder {
    public final MyGiftDto myGiftDto;

    public MyGiftHolder(MyGiftDto myGiftDto) {
        this.myGiftDto = myGiftDto;
    }
}
