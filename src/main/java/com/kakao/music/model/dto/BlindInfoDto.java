package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * The notice row shown instead of a story blinded by the operation policy.
 */
public class BlindInfoDto implements RecyclerItemTypeProvider {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BLIND_INFO_ITEM;
    }

}
