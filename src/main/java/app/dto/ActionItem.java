/*
 * Carries one list row: a navigation target, a title and a top-padding flag, all public fields
 * that the getters and setters simply read and write.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class ActionItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    public String title;
    public boolean paddingTop;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // A fixed constant, so every instance maps to the same row view whatever its fields hold.
        return RecyclerItemType.ACTION_ITEM;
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
