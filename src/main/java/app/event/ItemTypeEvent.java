/*
 * Immutable pairing of a FragmentTarget with a RecyclerItemTypeProvider item; both are set once
 * and either may be null.
 */
package app.event;

import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class ItemTypeEvent {
    public final FragmentTarget type;
    public final RecyclerItemTypeProvider item;

    public ItemTypeEvent(FragmentTarget type, RecyclerItemTypeProvider item) {
        this.type = type;
        this.item = item;
    }
}
