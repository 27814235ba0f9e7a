/*
 * Immutable pair of a long id and a boolean friend flag.
 */
package app.event;

public class FriendEvent {
    public final long mrId;
    public final boolean isFriend;

    public FriendEvent(long mrId, boolean isFriend) {
        this.mrId = mrId;
        this.isFriend = isFriend;
    }
}
