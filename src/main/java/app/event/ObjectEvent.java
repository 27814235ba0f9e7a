/*
 * Immutable pair of an int object type and a long object id.
 */
package app.event;

public class ObjectEvent {
    public final int objType;
    public final long objId;

    public ObjectEvent(int objType, long objId) {
        this.objType = objType;
        this.objId = objId;
    }
}
