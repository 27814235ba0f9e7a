/*
 * Finishes an album deletion on screen once the server has confirmed it. It reaches the detail
 * fragment through the callback and listener chain and shows a toast there. It then posts an
 * album-list update event so subscribers reload, and finally pops the back stack.
 */
package com.kakao.music.home;

import app.event.EventBusHolder;
import app.event.MusicroomAlbumListUpdateEvent;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

public final class AlbumDeletedRunnable implements Runnable {
    public final DeleteAlbumCallback deleteAlbumCallback;

    public AlbumDeletedRunnable(final DeleteAlbumCallback callback) {
        deleteAlbumCallback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showInBottom(deleteAlbumCallback.confirmDeleteListener.albumFragment.getContext(), "앨범이 삭제되었습니다.");

        EventBusHolder.getInstance().post(new MusicroomAlbumListUpdateEvent());
        FragmentNavigator.popBackStack(deleteAlbumCallback.confirmDeleteListener.albumFragment.getFragmentManager());
    }
}
