/*
 * Pages a room list in blocks of 10 for pages 0 and 1 only; later pages, short lists and
 * out-of-range pages fall back to the whole range. The start index, last index and next key are
 * each derived from the currentPage and totalElementSize kept by the parent.
 */
package com.kakao.music.model.dto;

public class HomeMusicRoomPagingStrategy extends PagingStrategy {
    static int PAGING_SIZE = 10;

    public HomeMusicRoomPagingStrategy(Integer currentPage, Integer totalElementSize) {
        super(currentPage, totalElementSize);
    }

    private boolean isValidRequest() {
        return (currentPage * 10) <= totalElementSize;
    }

    /**
     * 첫 두 페이지(0, 1)만 10개 단위로 나누고, 그 외에는 리스트의 마지막 인덱스를 돌려준다.
     */
    @Override
    public int getLastElementIndex() {
        int lastIndex = totalElementSize - 1;
        // Splits only when there are at least 10 elements, the page is 0 or 1, and page*10 does
        // not exceed the total. Example: with 25 elements, page 1 gives start 10 and last min(19,
        // 24) = 19, page 0 gives 0 to 9, and page 2 falls back to start 0 and last 24.
        if(totalElementSize >= PAGING_SIZE && isValidRequest() &&
                (currentPage == 0 || currentPage == 1)) {
            lastIndex = Math.min(getStartElementIndex() + 9, totalElementSize - 1);
        }

        return lastIndex;
    }

    @Override
    public Integer getNextPageKey() {
        // No next key for lists under 10 or past page 1; page 0 leads to 1 and page 1 leads to 2.
        if(totalElementSize < PAGING_SIZE) return  null;
        if(currentPage != 0 && currentPage != 1) return null;
        return currentPage + 1;
    }

    @Override
    public int getStartElementIndex() {
        if(isValidRequest() && (currentPage == 0 || currentPage == 1)) {
            return currentPage * 10;
        }
        return 0;
    }
}
