/*
 * Holds the settings for an empty-state list row: two message texts, a subtype, a background color
 * resource and height, and flags for a top divider, hiding and an icon. The nested subclass keeps
 * all of these fields and defaults and changes only the row type it reports.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.R;

public class EmptyItem implements RecyclerItemTypeProvider {
    public String emptyMessage;
    public String actionMessage;
    /**
     * Separate from getRecyclerItemType, which is fixed; this field starts null and changes only
     * through setEmptyType.
     */
    public RecyclerItemType emptyType;
    public int backgroundColorResId;
    public int backgroundHeight;
    public boolean showTopDivider;
    public boolean gone;
    public boolean useIcon;

    /**
     * Messages start as empty strings rather than null, so their getters return non-null text
     * until a setter stores null. The background starts as the tab background color resource and
     * the icon flag starts on, while height, divider and gone stay at 0 and false.
     */
    public EmptyItem() {
        this.emptyMessage = "";
        this.actionMessage = "";
        this.backgroundColorResId = R.color.tab_background;
        this.useIcon = true;
    }

    public String getActionMessage() {
        return actionMessage;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public int getBackgroundHeight() {
        return backgroundHeight;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public RecyclerItemType getEmptyType() {
        return emptyType;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.EMPTY;
    }

    public boolean isGone() {
        return gone;
    }

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public boolean isUseIcon() {
        return useIcon;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setEmptyType(RecyclerItemType emptyType) {
        this.emptyType = emptyType;
    }

    /**
     * Named setIsGone while the getter is isGone, so bean-style tools expecting setGone will not
     * pair them.
     */
    public void setIsGone(boolean gone) {
        this.gone = gone;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public void setUseIcon(boolean useIcon) {
        this.useIcon = useIcon;
    }

    /**
     * Runs the parent constructor, so its messages, background and icon flag start the same as the
     * parent's.
     */
    public static class CommentEmptyItem extends EmptyItem {
        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.COMMENT_EMPTY;
        }
    }
}
