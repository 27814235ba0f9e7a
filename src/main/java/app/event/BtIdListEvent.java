/*
 * Holds one list of Long ids by reference; the list itself is never copied.
 */
package app.event;

import java.util.List;

public class BtIdListEvent {
    public final List<Long> btIdList;

    public BtIdListEvent(List<Long> btIdList) {
        this.btIdList = btIdList;
    }
}
