/*
 * A field-less entry whose only role is to report the received-gift divider item type, placing a
 * section break in a recycler list.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class GiftReceiveDivider extends AbstractDto implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MEMBER_GIFT_ITEM_RECEIVE_DIVIDER;
    }
}
