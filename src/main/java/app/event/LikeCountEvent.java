/*
 * Immutable bundle of an object type and id with its like state, like count, comment count and a
 * comment count difference, all fixed at construction.
 */
package app.event;

/**
 * like or comment count 수정
 */
public class LikeCountEvent {
    public final int objType;
    public final long objId;
    /**
     * Boxed Boolean, unlike LikeEvent's primitive, so null is allowed here and readers must check
     * before unboxing.
     */
    public final Boolean isLike;
    public final long likeCount;
    public final long commentCount;
    public final long commentCountDiff;

    public LikeCountEvent(int objType, long objId, Boolean isLike, long likeCount, long commentCount, long commentCountDiff) {
        this.objType = objType;
        this.objId = objId;
        this.isLike = isLike;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.commentCountDiff = commentCountDiff;
    }
}
