/*
 * List row holding a user's nickname, e-mail address and image URL; its type is HEADER_ITEM, and
 * all fields stay null until set.
 */
package list.items;

public class HeaderItem extends ListItem{
	public String nickName;
	public String eMailAddr;
	public String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
	@Override
	public ItemType getItemType() {
		return ItemType.HEADER_ITEM;
	}
	public String getNickName() {
		return nickName;
	}
	public String geteMailAddr() {
		return eMailAddr;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void seteMailAddr(String eMailAddr) {
		this.eMailAddr = eMailAddr;
	}
}
