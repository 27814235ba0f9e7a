/*
 * Same notification fields as NotiDto, tagged with the me notification view type instead.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class NotiMeDto extends NotiDto {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.NOTIFICATION_ME_ITEM;
    }
}
