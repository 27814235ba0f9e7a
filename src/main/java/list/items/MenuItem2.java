/*
 * Menu row with a fixed title and icon resource and a changeable new-item count; its type is
 * MENU_ITEM.
 */
package list.items;

public class MenuItem2 extends ListItem{
	public final int resourceId;
	public final String title;
	public int newCount;

	public MenuItem2(String title) {
		// A title-only row gets -1 as its resource id and a count of 0.
		this(title, -1, 0);
	}

	public MenuItem2(String title, int resourceId) {
		this(title, resourceId, 0);
	}

	public MenuItem2(String title, int resourceId, int newCount){
		this.title = title;
		this.resourceId = resourceId;
		this.newCount = newCount;
	}

	@Override
	public ItemType getItemType() {
		return ItemType.MENU_ITEM;
	}

	public int getNewCount() {
		return newCount;
	}

	public int getResourceId() {
		return resourceId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isNew(){
		return false;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}
}
