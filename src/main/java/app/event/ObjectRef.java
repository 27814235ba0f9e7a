/*
 * Identifies an object by an int objType and a long objId, both final.
 */
package app.event;

public class ObjectRef {
    public final int objType;
    public final long objId;

    public ObjectRef(int objType, long objId) {
        this.objType = objType;
        this.objId = objId;
    }
}
