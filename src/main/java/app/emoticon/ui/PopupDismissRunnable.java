/*
 * Runs one of four actions on an EmoticonPopupManager, chosen by the action code. Codes 0–2 act on
 * mainPopup or on currentPopup's content view. Any other value dismisses every tracked popup
 * except mainPopup.
 */
package app.emoticon.ui;

import android.widget.PopupWindow;

import com.kakao.emoticon.ui.EmoticonPopupManager;


public final class PopupDismissRunnable implements Runnable {
    public final EmoticonPopupManager owner;
    public final int action;

    public PopupDismissRunnable(EmoticonPopupManager owner, int value) {
        action = value;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.mainPopup.dismiss();
                return;
            case 1:
                // Passes currentPopup's content view, so currentPopup must be non-null when this
                // runs.
                owner.prepareContentView(owner.currentPopup.getContentView());
                return;
            case 2:
                owner.applyContentView(owner.currentPopup.getContentView());
                return;
            default:
                // Close every open popup except the main one
                for (PopupWindow popup : owner.popupWindows.values()) {
                    // The check is by reference, so only the exact mainPopup instance is kept
                    // open.
                    if (popup != owner.mainPopup) {
                        popup.dismiss();
                    }
                }
        }
    }
}
