package settingitem;

/** Section title row of a settings list. */
public class SectionHeaderItem extends SettingItem {
    public String title;

    public SectionHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TITLE_ITEM;
    }
}
