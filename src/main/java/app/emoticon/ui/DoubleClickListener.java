/*
 * Turns plain clicks into single and double clicks. A click less than 800 ms after a counted
 * single click is a double click. After a double click the timer is reset, so a third quick click
 * counts as single again. Example: clicks at 1000 and 1500 give single then double.
 */
package app.emoticon.ui;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final int DOUBLE_CLICK_DELAY = 800;
    public long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_DELAY) {
            onDoubleClick(v);
            lastClickTime = 0;
        } else {
            onSingleClick(v);
            lastClickTime = clickTime;
        }
    }
}
