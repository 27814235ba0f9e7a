/*
 * Dismiss listener that removes a popup from its manager's popupWindows map, using the popup's
 * content view as the key.
 */
package app.emoticon.ui;

import android.widget.PopupWindow;

import com.kakao.emoticon.ui.EmoticonPopupManager;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final EmoticonPopupManager owner;
    public final PopupWindow popupWindow;

    public PopupDismissListener(EmoticonPopupManager owner, PopupWindow popup) {
        this.owner = owner;
        popupWindow = popup;
    }

    @Override
    public final void onDismiss() {
        // The removed entry is discarded. Removing a view with no entry leaves the map unchanged.
        PopupWindow result = owner.popupWindows.remove(popupWindow.getContentView());
    }
}
