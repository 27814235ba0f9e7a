/*
 * Adds a new animated EqualizerView to a row's equalizer container when run, so the playing row
 * shows moving bars; bindView posts it and removes it when the row is rebound.
 */
package app.playlist2;

import android.content.Context;
import android.view.ViewGroup;

import com.kakao.music.common.layout.EqualizerView;

public final class EqualizerRunnable implements Runnable {

    public final Context context;
    public final TrackListAdapter.ViewHolder holder;

    public EqualizerRunnable(Context context, TrackListAdapter.ViewHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
        EqualizerView equalizerView = new EqualizerView(context);
        ((ViewGroup) holder.equalizerView).addView(equalizerView);
        equalizerView.animateBars();
    }
}
