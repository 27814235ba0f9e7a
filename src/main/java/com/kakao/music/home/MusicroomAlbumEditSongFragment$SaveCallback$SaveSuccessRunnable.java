/*
 * Finishes a successful album save on the thread that posted it. Only when the save came from a
 * delete does it act: it shows a toast, resets the header title, clears the list selection and
 * lowers the edit menu, and it closes the editor once no songs remain.
 */
package com.kakao.music.home;

import app.event.EventBusHolder;
import app.event.MusicroomAlbumUpdateEvent;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

public final class MusicroomAlbumEditSongFragment$SaveCallback$SaveSuccessRunnable implements Runnable {

    public final MusicroomAlbumEditSongFragment$SaveCallback callback;

    public MusicroomAlbumEditSongFragment$SaveCallback$SaveSuccessRunnable(MusicroomAlbumEditSongFragment$SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.deleted) {
            ToastUtils.showInBottom(callback.fragment.getActivity(), "\uc120\ud0dd\ud55c \uace1\uc774 \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            callback.fragment.header.setTitle("\ud3b8\uc9d1");
            callback.fragment.songListView.clearChoices();
            ViewAnimationHelper.slideDownAnimation(callback.fragment.getActivity(), callback.fragment.editMenu, 100);
            // A count of zero means every song was deleted. An update event is posted before this
            // editor is popped off the back stack.
            if (callback.fragment.songListView.getCount() <= 0) {
                EventBusHolder.getInstance().post(new MusicroomAlbumUpdateEvent());
                FragmentNavigator.popBackStack(callback.fragment.getFragmentManager());
            }
        }
    }
}
