/*
 * Holds an int action and a long time stamp, both final; the constructor takes the time stamp
 * first, then the action.
 */
package app.event;

public class ActionTimestamp {
    public final int action;
    public final long timeStamp;

    public ActionTimestamp(long timeStamp, int action) {
        this.action = action;
        this.timeStamp = timeStamp;
    }
}
