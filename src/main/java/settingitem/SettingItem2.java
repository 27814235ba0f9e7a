package settingitem;

import android.graphics.Typeface;

/**
 * Settings row with a title, a description under it and one on the right, an optional arrow and
 * profile image. A timer row counts down in its description; a dimmed row is shown greyed and
 * takes no clicks.
 */
public class SettingItem2 extends SettingItem {
    public String title;
    public String description;
    public String rightDescription;
    public String profileImageUrl;
    public boolean showArrow;
    public boolean isTimerView;
    public boolean isDimd;
    public boolean isClickable = true;
    public int textStyle = Typeface.NORMAL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRightDescription() {
        return rightDescription;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isTimerView() {
        return isTimerView;
    }

    public void setTimerView(boolean timerView) {
        isTimerView = timerView;
    }

    public boolean isDimd() {
        return isDimd;
    }

    public void setDimd(boolean dimd) {
        isDimd = dimd;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TEXT_ITEM;
    }
}
