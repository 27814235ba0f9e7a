/*
 * Holds one switch row: a title, a description and the switch state, read and written through
 * plain accessors or the public fields.
 */
package settingitem;

/** Settings row with an on/off switch. */
public class SettingSwitchItem extends SettingItem {
    public String title;
    public String description;
    public boolean isEnabled;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * The field starts false, so a new row shows its switch off until this is called.
     */
    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * SWITCH_ITEM has type value 1, the row's view type.
     */
    @Override
    public ItemType getItemType() {
        return ItemType.SWITCH_ITEM;
    }
}
