/*
 * Marks a list row of type BIZ_INFO_ITEM and declares no fields of its own beyond what it
 * inherits.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

public class BizInfoItem extends AbstractDto implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BIZ_INFO_ITEM;
    }
}
