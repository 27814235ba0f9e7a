/*
 * Holds a title row's text, tag name and arrow flag along with a navigation target and its Bundle
 * of arguments, and reports MAIN_PICK_TITLE as its row type.
 */
package app.dto;

import android.os.Bundle;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class MainPickTitleItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    /**
     * Kept as the same Bundle instance the caller passes in, because the setter does not copy it.
     */
    public Bundle requestBundle;
    public String title;
    public String tagName;
    public boolean showArrow;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_TITLE;
    }

    public Bundle getRequestBundle() {
        return requestBundle;
    }

    public FragmentTarget getRequestType() {
        return requestType;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * Uses the setIs prefix while the getter is isShowArrow, so the two do not form a standard
     * bean pair.
     */
    public void setIsShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setRequestBundle(Bundle requestBundle) {
        this.requestBundle = requestBundle;
    }

    public void setRequestType(FragmentTarget requestType) {
        this.requestType = requestType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
