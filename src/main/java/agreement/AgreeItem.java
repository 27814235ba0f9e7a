/*
 * A mutable model for one agreement row in a recycler list. Its public fields hold the row's text,
 * link, selection state and agreement kind. It always reports the AGREE_ITEM view type, and the
 * getters and setters only read and write those fields.
 */
package agreement;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class AgreeItem implements RecyclerItemTypeProvider {
    /**
     * These are codes for agreeType. setAgreeType does not check its value against them, so any
     * int is stored as given.
     */
    public static final int AGREE_ALL                   = 0;
    public static final int AGREE_SERVICE               = 1;
    public static final int AGREE_PERSONAL              = 2;
    public static final int AGREE_OPTIONAL_AD           = 4;
    public static final int AGREE_OPTIONAL_KAKAO_PLUS   = 5;

    /**
     * The fields are public, so callers can also change them directly without the setters.
     */
    public String title;
    public String linkUrl;
    public String linkTitle;
    public String description;
    public boolean selected;
    public int agreeType;
    public boolean optional;


    public int getAgreeType() {
        return agreeType;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The type is fixed whatever agreeType holds, so every agreement row uses one view type.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.AGREE_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the same field that isOptional reads. Selection is kept apart in selected, and neither
     * flag changes the other.
     */
    public void setIsOptional(boolean optional) {
        this.optional = optional;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
