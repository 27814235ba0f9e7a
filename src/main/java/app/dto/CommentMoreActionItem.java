/*
 * Keeps the same three fields as ActionItem (navigation target, title, top-padding flag) but
 * reports COMMENT_MORE_ACTION_ITEM, so an adapter can give these rows their own view.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class CommentMoreActionItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    public String title;
    public boolean paddingTop;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // Fixed for every instance, whatever requestType or title hold.
        return RecyclerItemType.COMMENT_MORE_ACTION_ITEM;
    }

    public FragmentTarget getRequestType() {
        return requestType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(boolean paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setRequestType(FragmentTarget requestType) {
        this.requestType = requestType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
