/*
 * Reads a page of related ClipLink entries and a hasMore flag from JSON; it has no CONVERTER, so
 * callers pass a JSONObjectHelper to the constructor directly, and both fields are final.
 */
package com.kakao.tv.player.models.relate;

import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.Collections;
import java.util.List;

public class RelateClipLinks {

    public List<ClipLink> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public final List<ClipLink> list;
    public final boolean hasMore;

    public RelateClipLinks(JSONObjectHelper json) throws JSONObjectHelperException {
        // An absent "list" leaves the shared, immutable Collections.emptyList(), and an absent
        // "hasMore" gives false.
        this.list = json.optConvertedList("list", ClipLink.CONVERTER, Collections.<ClipLink>emptyList());
        this.hasMore = json.optBoolean("hasMore", false);
    }
}
