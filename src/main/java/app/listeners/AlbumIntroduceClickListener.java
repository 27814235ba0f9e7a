/*
 * Click handler that expands an album-introduction row: it asks the view holder's static
 * setExpanded to expand the row, then records the expanded flag on that same holder.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.AlbumIntroduceViewHolder;

public final class AlbumIntroduceClickListener implements View.OnClickListener {
    public final AlbumIntroduceViewHolder holder;

    public AlbumIntroduceClickListener(AlbumIntroduceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlbumIntroduceViewHolder.setExpanded(holder, true);
        holder.expanded = true;
    }
}
