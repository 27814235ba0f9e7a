/*
 * Immutable triple of a long id with its like and comment counts.
 */
package app.event;

public class MraCountsEvent {
    public final long mraId;
    public final long likeCount;
    public final long commentCount;

    public MraCountsEvent(long mraId, long likeCount, long commentCount) {
        this.mraId = mraId;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }
}
