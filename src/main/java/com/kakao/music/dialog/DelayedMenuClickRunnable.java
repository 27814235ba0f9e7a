/*
 * MenuItemClickListener posts this 200 ms after a tap. It passes the tapped row's position to the
 * dialog's menu callback and only then closes the dialog.
 */
package com.kakao.music.dialog;

public final class DelayedMenuClickRunnable implements Runnable {
    public final MenuItemClickListener clickListener;

    public DelayedMenuClickRunnable(MenuItemClickListener menuItemClickListener) {
        this.clickListener = menuItemClickListener;
    }

    @Override
    public void run() {
        MenuItemClickListener listener = this.clickListener;
        listener.fragment.menuClickCallback.onClick(listener.position);
        this.clickListener.fragment.close();
    }
}
