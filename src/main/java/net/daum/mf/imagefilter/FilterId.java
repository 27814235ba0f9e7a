package net.daum.mf.imagefilter;

/**
 * Ids of filters the editor names itself. Every other id comes from the filter spec.
 */
public final class FilterId {
    /** The filter that leaves the image as it is; first in every filter list. */
    public static final String ORIGINAL = "original";

    private FilterId() {
    }
}
