/*
 * Opens the more-options dialog for an on-air track when clicked. It passes the holder's track,
 * the ONAIR_TRACK type and the broadcast program's bpId.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.home.viewholder.OnairItemViewHolder;
import com.kakao.music.store.SongDialogFragment;

import app.navigation.FragmentNavigator;

public final class OnairMoreClickListener implements View.OnClickListener {
    private final OnairItemViewHolder holder;

    public OnairMoreClickListener(OnairItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.trackDetail is read at click time, so the dialog follows whatever item the holder
        // is currently bound to.
        FragmentNavigator.openMoreDialog((FragmentActivity)this.holder.getContext(), this.holder.trackDetail.getTrack(), SongDialogFragment.TrackType.ONAIR_TRACK, this.holder.trackDetail.getBroadcastProgram().getBpId().longValue());
    }
}
