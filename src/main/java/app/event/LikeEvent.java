/*
 * Immutable triple of an int object type, a long object id and a primitive like flag.
 */
package app.event;

public class LikeEvent {
    public final int objType;
    public final long objId;
    public final boolean isLike;

    public LikeEvent(int objType, long objId, boolean isLike) {
        this.objType = objType;
        this.objId = objId;
        this.isLike = isLike;
    }
}
