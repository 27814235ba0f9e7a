package settingitem;

/**
 * One row of a settings list. The row's type value is also its RecyclerView view type, and the
 * request code tells the click handler which setting the row stands for.
 */
public abstract class SettingItem {
    public enum ItemType {
        TITLE_ITEM(0), SWITCH_ITEM(1), TEXT_ITEM(2), DIVIDER_ITEM(3), SCHEME_ITEM(4), KEY_VALUE_ITEM(5);

        private final int typeValue;

        ItemType(int typeValue) {
            this.typeValue = typeValue;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }

    /** Stays 0 until setRequestCode is called. */
    public int requestCode = 0;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract ItemType getItemType();
}
