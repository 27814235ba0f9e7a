/*
 * Holds one description string and reports TEXT_DATA_ITEM as its row type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class TextDataItem implements RecyclerItemTypeProvider {
    /**
     * Null until set, since no default is given.
     */
    public String description;

    public String getDescription() {
        return description;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.TEXT_DATA_ITEM;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
