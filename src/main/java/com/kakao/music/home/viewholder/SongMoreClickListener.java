/*
 * Click handler for a row's more button: it first posts a HideInputMethodEvent on the event bus,
 * then 200 ms later runs SongDialogRunnable, which opens the song dialog for the stored track
 * through the stored adapter's holder.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import com.kakao.music.model.dto.TrackDto;

import app.event.HideInputMethodEvent;
import app.event.EventBusHolder;

public final class SongMoreClickListener implements View.OnClickListener {
    public final CommonSongListViewHolder.SongListAdapter adapter;
    public final TrackDto track;

    public SongMoreClickListener(CommonSongListViewHolder.SongListAdapter adapter, TrackDto trackDto) {
        this.adapter = adapter;
        this.track = trackDto;
    }

    @Override
    public void onClick(View view) {
        EventBusHolder.getInstance().post(new HideInputMethodEvent());

        view.postDelayed(new SongDialogRunnable(this), 200L);
    }
}
