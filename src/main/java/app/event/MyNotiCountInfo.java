/*
 * Holds a new-notification count and the latest notification id; the no-argument constructor sets
 * both to zero.
 */
package app.event;

public class MyNotiCountInfo {
    public final int newMyNotiCount;
    public final int latestMyNotiId;

    public MyNotiCountInfo() {
        this(0, 0);
    }

    public MyNotiCountInfo(int newMyNotiCount, int latestMyNotiId) {
        this.newMyNotiCount = newMyNotiCount;
        this.latestMyNotiId = latestMyNotiId;
    }
}
