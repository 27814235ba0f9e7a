/*
 * Holds a title row's text, tag name, arrow flag, top margin and height together with a navigation
 * target and its Bundle, and reports MUSIC_STORE_NEWEST_TITLE. It has the same fields as
 * MusicStoreTitleItem but implements the provider interface directly instead of extending that
 * class, so an instanceof check for MusicStoreTitleItem does not match it.
 */
package app.dto;

import android.os.Bundle;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class MusicStoreNewestTitleItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    /**
     * Stored as passed by the setter, not copied, so the caller's later edits to this Bundle show
     * through.
     */
    public Bundle requestBundle;
    public String title;
    public String tagName;
    public boolean showArrow;
    /**
     * Both topMargin and height are plain ints with no unit given here, and both default to 0.
     */
    public int topMargin;
    public int height;

    public int getHeight() {
        return height;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_NEWEST_TITLE;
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

    public int getTopMargin() {
        return topMargin;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Named setIsShowArrow while the getter is isShowArrow.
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

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
