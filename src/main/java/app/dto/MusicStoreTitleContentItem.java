/*
 * Holds a title row with an extra content string and a link flag, beside the title, tag name,
 * arrow flag, top margin, height, navigation target and its Bundle, and reports
 * MUSIC_STORE_TITLE_CONTENT. It repeats the MusicStoreTitleItem fields rather than extending that
 * class, so an instanceof check for that class does not match it.
 */
package app.dto;

import android.os.Bundle;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class MusicStoreTitleContentItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    /**
     * The setter keeps the caller's Bundle instance as is, without copying it.
     */
    public Bundle requestBundle;
    public String title;
    public String tagName;
    /**
     * Defaults to null, as title does; nothing here substitutes an empty string.
     */
    public String content;
    public boolean showArrow;
    /**
     * A separate flag from showArrow; each has its own setter and both default to false.
     */
    public boolean link;
    /**
     * Both int sizes default to 0, because no constructor assigns them.
     */
    public int topMargin;
    public int height;

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_TITLE_CONTENT;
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

    public boolean isLink() {
        return link;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setLink(boolean link) {
        this.link = link;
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
