/*
 * Orders SearchFocusChangeListener items by group ascending, then by rank descending; for example,
 * (group 1, rank 5) comes before (1, 3), which comes before (2, 9).
 */
package com.kakao.music.util;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator<SearchFocusChangeListener> {
    @Override
    public final int compare(SearchFocusChangeListener left, SearchFocusChangeListener right) {
        if (left.group < right.group) {
            return -1;
        }
        if (left.group > right.group) {
            return 1;
        }
        if (left.rank < right.rank) {
            return 1;
        }
        if (left.rank > right.rank) {
            return -1;
        }
        return 0;
    }
}
