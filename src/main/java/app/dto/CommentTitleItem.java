/*
 * Holds a title row's display data (title, tag name, arrow flag and comment count) plus a
 * navigation target and a Bundle of arguments for it, and reports COMMENT_TITLE as its row type.
 */
package app.dto;

import android.os.Bundle;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class CommentTitleItem implements RecyclerItemTypeProvider {
    public FragmentTarget requestType;
    /**
     * Stored as passed by the setter, not copied, so later changes the caller makes to the same
     * Bundle show through here.
     */
    public Bundle requestBundle;
    public String title;
    public String tagName;
    public boolean showArrow;
    /**
     * Defaults to 0 until set, since no constructor assigns it.
     */
    public int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.COMMENT_TITLE;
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

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Pairs with isShowArrow despite the setIs prefix, so bean-style tools that look for
     * setShowArrow will not find this setter.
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
