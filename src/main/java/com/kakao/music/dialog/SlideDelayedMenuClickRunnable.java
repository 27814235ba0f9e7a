/*
 * SlideMenuItemClickListener posts this 200 ms after a tap. It passes the tapped row's index to
 * the dialog's menuClickCallback and only then closes the dialog.
 */
package com.kakao.music.dialog;

public final class SlideDelayedMenuClickRunnable implements Runnable {
    public final SlideMenuItemClickListener clickListener;

    public SlideDelayedMenuClickRunnable(SlideMenuItemClickListener slideMenuItemClickListener) {
        this.clickListener = slideMenuItemClickListener;
    }

    @Override
    public void run() {
        SlideMenuItemClickListener listener = this.clickListener;
        listener.fragment.menuClickCallback.onClick(listener.position);
        this.clickListener.fragment.close();
    }
}
