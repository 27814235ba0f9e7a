package com.kakao.music.view.popup;

import android.graphics.drawable.Drawable;

/**
 * One choice of a {@link QuickAction} popup: its id, title and icon. A sticky item leaves the
 * popup open after a click, so its handler closes it when its work is done.
 */
public class ActionItem {
    private final String actionId;
    private final String title;
    private final Drawable icon;
    private boolean sticky;

    public ActionItem(String actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }
}
