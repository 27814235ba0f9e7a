package list.items;

/**
 * Sub-menu row with a title, a long object id and a new flag, all changeable; its type is
 * MENU_SUB_ITEM.
 */
public class MenuSubItem extends ListItem{
	public boolean newFlag;
	public long objectId;
	public String title;

	@Override
	public ItemType getItemType() {
		return ItemType.MENU_SUB_ITEM;
	}

	public long getObjectId() {
		return objectId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the flag stored by setIsNew, which is false by default.
	 */
	public boolean isNew(){
		return newFlag;
	}

	public void setIsNew(boolean flag){
		this.newFlag = flag;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
