/*
 * Immutable bundle of an int type, two long ids and a nickname string.
 */
package app.event;

public class MemberEvent {
    public final int type;
    public final long mrId;
    public final long memberId;
    public final String nickName;

    public MemberEvent(int type, long mrId, long memberId, String nickName) {
        this.type = type;
        this.mrId = mrId;
        this.memberId = memberId;
        this.nickName = nickName;
    }
}
