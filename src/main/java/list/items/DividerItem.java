/*
 * List row that draws a divider of a given color and height; its type is DIVIDER_ITEM.
 */
package list.items;

public class DividerItem extends ListItem {
	public int color;
	public int height;

	public DividerItem(int color, int height) {
		super();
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

	public void setColor(int color) {
		this.color = color;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
