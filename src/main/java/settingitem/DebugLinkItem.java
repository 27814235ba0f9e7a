package settingitem;

/**
 * Debug row with an input field: what is typed is kept as a scheme, a member id or an object id,
 * as the row's request code says, before the click handler opens it.
 */
public class DebugLinkItem extends SettingItem {
    public String title;
    public String hintDescription;
    public String schemeStr;
    public long memberId;
    public String objectId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintDescription() {
        return hintDescription;
    }

    public void setHintDescription(String hintDescription) {
        this.hintDescription = hintDescription;
    }

    public String getSchemeStr() {
        return schemeStr;
    }

    public void setSchemeStr(String schemeStr) {
        this.schemeStr = schemeStr;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.SCHEME_ITEM;
    }
}
