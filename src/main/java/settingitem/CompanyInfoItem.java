/*
 * Holds the label and text of one row. The fields are public, so the accessors and direct field
 * writes change the same state.
 */
package settingitem;

/** Key and value row of the business information list. */
public class CompanyInfoItem extends SettingItem {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * KEY_VALUE_ITEM has type value 5, which becomes this row's view type.
     */
    @Override
    public ItemType getItemType() {
        return ItemType.KEY_VALUE_ITEM;
    }
}
