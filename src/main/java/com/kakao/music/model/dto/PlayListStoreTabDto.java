package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * A play list of the store tab (as related play lists show it).
 */
public class PlayListStoreTabDto extends AbstractDto {
    private Long plId;
    private String title;
    private int trackCount;
    private List<String> imageUrlList;

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public Long getPlId() {
        return plId;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackCount() {
        return trackCount;
    }


    /**
     * Related play lists of a detail page (objType 4 artist, 5 album, 6 play list, with its objId), as one paged row.
     */
    public static class PlayListStoreDto implements RecyclerItemTypeProvider {
        private List<PlayListStoreTabDto> playListStoreTabDtoList;
        private long objId;
        private int objType;

        public long getObjId() {
            return objId;
        }

        public int getObjType() {
            return objType;
        }

        public List<PlayListStoreTabDto> getPlayListStoreTabDtoList() {
            return playListStoreTabDtoList;
        }

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.ARTIST_DETAIL_PLAYLIST;
        }

        public void setObjId(long objId) {
            this.objId = objId;
        }

        public void setObjType(int objType) {
            this.objType = objType;
        }

        public void setPlayListStoreTabDtoList(List<PlayListStoreTabDto> playListStoreTabDtoList) {
            this.playListStoreTabDtoList = playListStoreTabDtoList;
        }
    }
}
