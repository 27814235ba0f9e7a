/*
 * Base class for drawer list rows. Each subclass reports its ItemType, and any row can carry a
 * request code.
 */
package list.items;

public abstract class ListItem {
	public enum ItemType {
		/**
		 * The divider uses 0 and the other types use values from 1000 up, so each type can be told
		 * apart by getTypeValue.
		 */
		DIVIDER_ITEM(0), HEADER_ITEM(1000),MENU_ITEM(1001),MENU_SUB_ITEM(1002);
			private final int typeValue;
			ItemType(int typeValue){
				this.typeValue = typeValue;
			}
			public int getTypeValue(){
				return this.typeValue;
			}
	}

	/**
	 * Stays 0 until setRequestCode is called.
	 */
	public int requestCode= 0;

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public abstract ItemType getItemType();
}
