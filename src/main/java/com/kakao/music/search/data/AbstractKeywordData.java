package com.kakao.music.search.data;

/**
 * A search keyword shown in the search suggestions (recent searches and server suggestions).
 */
public abstract class AbstractKeywordData {

    String keyword;

    public String getKeyword() {
        return keyword;
    }
}
