/*
 * Marks a single recommended music room with the element row type, the type used for the entries
 * held inside MusicroomsRecommendFeedItem.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.RecommendedMusicRoomDto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class RecommendedMusicRoomFeedItem extends RecommendedMusicRoomDto implements RecyclerItemTypeProvider {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEED_MUSICROOMS_RECOMMEND_ITEM;
    }
}
