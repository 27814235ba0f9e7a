/*
 * Base for paging rules; subclasses derive index bounds and a next page key from two stored ints.
 */
package com.kakao.music.model.dto;

abstract public class PagingStrategy {

    protected final int currentPage;
    protected final int totalElementSize;

    public PagingStrategy(Integer page, Integer totalSize) {
        // Null becomes 0: a subclass passing (null, 25) gets page 0 and size 25.
        currentPage = page != null ? page : 0;
        totalElementSize = totalSize != null ? totalSize : 0;
    }

    abstract public int getLastElementIndex();

    abstract public Integer getNextPageKey();

    abstract public int getStartElementIndex();
}
