package friend;

import com.kakao.music.model.dto.MemberSimpleDto;

import app.model.RecyclerItemType;

/** A member on my unfriended (blocked) list, shown as an unfriend row. */
public class Friend extends MemberSimpleDto {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MEMBER_UNFRIEND_ITEM;
    }
}
