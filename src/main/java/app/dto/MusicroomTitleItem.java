/*
 * Holds a title, a navigation target and a nested row object, and reports MUSICROOM_TITLE as its
 * row type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class MusicroomTitleItem implements RecyclerItemTypeProvider {
    public String title;
    /**
     * The initializer runs first and each constructor then overwrites it. The no-argument form
     * ends with MUSICROOM_ITEM_TITLE, and the two-argument form ends with whatever it is passed,
     * even null, so a newly built item never holds HOME_ITEM_NONE.
     */
    public FragmentTarget requestType = FragmentTarget.HOME_ITEM_NONE;
    /**
     * Any row type may be nested here; it stays null unless setData is called.
     */
    public RecyclerItemTypeProvider data;

    public MusicroomTitleItem() {
        requestType = FragmentTarget.MUSICROOM_ITEM_TITLE;
    }

    public MusicroomTitleItem(String title, FragmentTarget requestType) {
        this.title = title;
        this.requestType = requestType;
    }

    public RecyclerItemTypeProvider getData() {
        return data;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_TITLE;
    }

    public FragmentTarget getRequestType() {
        return requestType;
    }

    public String getTitle() {
        return title;
    }

    public void setData(RecyclerItemTypeProvider data) {
        this.data = data;
    }

    public void setRequestType(FragmentTarget requestType) {
        this.requestType = requestType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
