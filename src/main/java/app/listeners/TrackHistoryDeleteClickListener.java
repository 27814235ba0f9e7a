/*
 * Deletes the holder's track from the listening history through CommonUtils.historyDelete when
 * clicked, then posts a BgmListenEvent on the shared event bus.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.MusicroomTrackItemViewHolder;
import com.kakao.music.util.CommonUtils;

import app.event.BgmListenEvent;
import app.event.EventBusHolder;

public final class TrackHistoryDeleteClickListener implements View.OnClickListener {
    private final MusicroomTrackItemViewHolder holder;

    public TrackHistoryDeleteClickListener(MusicroomTrackItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.item is read at click time, so the deleted track is the one currently bound to
        // the row.
        CommonUtils.historyDelete(this.holder.item.getTrackDto());
        EventBusHolder.getInstance().post(new BgmListenEvent());
    }
}
