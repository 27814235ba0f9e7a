/*
 * Wraps a HashSet of Long ids, keeping the caller's set itself, so later changes to it show
 * through.
 */
package app.event;

import java.util.HashSet;

public class BtIdSet {
    public final HashSet<Long> btIds;

    public BtIdSet(HashSet<Long> btIds) {
        this.btIds = btIds;
    }
}
