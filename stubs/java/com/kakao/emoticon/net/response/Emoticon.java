// Emoticon SDK replacement (the SDK can't be had): one emoticon set of the account, as the item
// server lists it: its id, title and how many emoticons it holds (numbered 1..count).
package com.kakao.emoticon.net.response;

import com.kakao.emoticon.model.EmoticonViewParam;

public class Emoticon {
    private final String id;
    private final String title;
    private final int count;

    public Emoticon(String id, String title, int count) {
        this.id = id;
        this.title = title;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    /** The set's emoticon number resourceId (1..count). */
    public EmoticonViewParam getEmoticon(int resourceId) {
        return new EmoticonViewParam(id, resourceId, ItemSubType.EMOTICON);
    }
}
