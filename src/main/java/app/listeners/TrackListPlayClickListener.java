/*
 * Plays a song list while leaving out blocked tracks. A click walks the tracks of the list given
 * at construction and keeps those not flagged isNeedToBlock. If all were blocked it stops with a
 * no-playable-songs toast. Otherwise it notes any exclusions in a toast, notifies the parent,
 * inserts and plays the kept tracks, and posts play and list-update events.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;

import app.event.EventBusHolder;
import app.event.SongListUpdateEvent;
import app.event.TrackListPlayEvent;
import app.playlist.TrackListManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrackListPlayClickListener implements View.OnClickListener {
    private final CommonTrackListDto trackList;
    private final CommonSongListViewHolder holder;

    public TrackListPlayClickListener(CommonSongListViewHolder holder, CommonTrackListDto trackList) {
        this.holder = holder;
        this.trackList = trackList;
    }

    @Override
    public void onClick(View v) {
        List<TrackDto> selectedList = new ArrayList();
        boolean needToBlock = false;
        // Iteration runs only when the holder's bound data has a track list. If it does not,
        // selectedList stays empty and needToBlock stays false, so playback proceeds with an empty
        // list.
        if(this.holder.getData() != null && ((CommonTrackListDto) this.holder.getData()).getTrackDtoList() != null) {
            Iterator<TrackDto> iterator = this.trackList.getTrackDtoList().iterator();

            while(iterator.hasNext()) {
                TrackDto t = iterator.next();
                // Example: five tracks with two flagged give needToBlock true and three kept
                // tracks, so the exclusion toast shows and those three play.
                if(t.isNeedToBlock()) {
                    needToBlock = true;
                } else {
                    selectedList.add(t);
                }
            }
        }

        if(needToBlock) {
            // Every track was blocked, so nothing is played and no events are posted.
            if(selectedList.isEmpty()) {
                ToastUtils.showInBottom(this.holder.getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
                return;
            }

            ToastUtils.showInBottom(this.holder.getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
        }

        int defaultPosition = CommonSongListViewHolder.DEFAULT_POSITION;
        // The parent is notified before insertion, and both events are posted only after the
        // tracks are inserted and played.
        this.holder.notifyParentPlay();
        TrackListManager.insertTrackStreamingBulkWithPlay(this.holder.getParentFragment(), selectedList, true);
        EventBusHolder.getInstance().post(new TrackListPlayEvent());
        EventBusHolder.getInstance().post(new SongListUpdateEvent());
    }
}
