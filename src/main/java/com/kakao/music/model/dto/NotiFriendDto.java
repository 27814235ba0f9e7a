/*
 * Same notification fields as NotiDto, tagged with the friend notification view type instead.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class NotiFriendDto extends NotiDto {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.NOTIFICATION_FRIEND_ITEM;
    }
}
