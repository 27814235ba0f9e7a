/*
 * Search history entry: a keyword, held in the inherited field, paired with a long id.
 */
package com.kakao.music.search.data;

public class HistoryData extends AbstractKeywordData {

    long _id;

    public HistoryData(long id, String keyword) {
        super();
        this._id = id;
        this.keyword = keyword;
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }
}
