/*
 * A field-less marker row whose only behavior is reporting FRIEND_SEARCH as its type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class FriendSearchItem implements RecyclerItemTypeProvider {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FRIEND_SEARCH;
    }
}
