/*
 * Runnable that collapses an album-introduction row through the holder's static setExpanded with
 * false, leaving the holder's expanded field unchanged.
 */
package app.listeners;

import com.kakao.music.home.viewholder.AlbumIntroduceViewHolder;

public final class AlbumIntroduceToggleTask implements Runnable {
    public final AlbumIntroduceViewHolder holder;

    public AlbumIntroduceToggleTask(AlbumIntroduceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AlbumIntroduceViewHolder.setExpanded(holder, false);
    }
}
