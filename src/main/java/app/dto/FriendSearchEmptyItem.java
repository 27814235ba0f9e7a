/*
 * A field-less marker row whose only behavior is reporting FRIEND_SEARCH_EMPTY as its type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class FriendSearchEmptyItem implements RecyclerItemTypeProvider {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FRIEND_SEARCH_EMPTY;
    }
}
