package settingitem;

/** Divider row of a settings list: a colour (0 for the list's default) and a height in pixels. */
public class DividerItem extends SettingItem {
    public int color;
    public int height;

    public DividerItem(int color, int height) {
        this.color = color;
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.DIVIDER_ITEM;
    }
}
