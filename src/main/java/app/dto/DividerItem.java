/*
 * Describes a spacer row by height and a background color id, and reports DIVIDER as its row type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class DividerItem implements RecyclerItemTypeProvider {
    public int height;
    public int backgroundColorId;

    /**
     * Stores -1 as backgroundColorId; the two-argument form stores whatever value it is given
     * instead.
     */
    public DividerItem(int height) {
        this.height = height;
        this.backgroundColorId = -1;
    }

    public DividerItem(int height, int backgroundColorId) {
        this.height = height;
        this.backgroundColorId = backgroundColorId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.DIVIDER;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
