/*
 * Wraps a single btIdList string in a final field.
 */
package app.event;

public class BtIdListHolder {
    public final String btIdList;

    public BtIdListHolder(String btIdList) {
        this.btIdList = btIdList;
    }
}
