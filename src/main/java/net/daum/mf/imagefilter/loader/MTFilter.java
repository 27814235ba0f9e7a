package net.daum.mf.imagefilter.loader;

import java.util.Collections;

import net.daum.mf.imagefilter.FilterId;

/**
 * One filter of the list: its id, the name shown under its preview, and what it does.
 */
public class MTFilter {
    private final String id;
    private final String alias;
    private final FilterInfo filterInfo;

    public MTFilter(String id, String alias, FilterInfo filterInfo) {
        this.id = id;
        this.alias = alias;
        this.filterInfo = filterInfo;
    }

    /** The filter without steps: the image stays as it is. */
    public static MTFilter createOriginalFilter() {
        return new MTFilter(FilterId.ORIGINAL, "Original",
                new FilterInfo("", Collections.<FilterInfo.Step>emptyList()));
    }

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }
}
