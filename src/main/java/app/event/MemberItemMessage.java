/*
 * Groups a MemberSimple, a message string and an ItemDto into one immutable object, storing each
 * reference as passed, null included.
 */
package app.event;

import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimple;

public class MemberItemMessage {
    public final MemberSimple memberSimple;
    public final String message;
    public final ItemDto itemDto;

    public MemberItemMessage(MemberSimple memberSimple, String message, ItemDto itemDto) {
        this.memberSimple = memberSimple;
        this.message = message;
        this.itemDto = itemDto;
    }
}
