/*
 * Handles the menu index chosen in a slide dialog for the selected songs of a song list. Index 0
 * appends the selected tracks to the streaming list and shows a toast. Index 1 stores the current
 * page name for one-time use and opens the add-to-my-album dialog with those tracks. Both clear
 * the selection, and every index ends by posting a SongListUpdateEvent.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.event.EventBusHolder;
import app.event.SongListUpdateEvent;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

public final class SongListDialogClickListener implements SelectSlideDialogFragment.OnMenuClickListener {
    private final CommonSongListViewHolder holder;

    public SongListDialogClickListener(CommonSongListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(int i) {
        switch(i) {
        case 0:
            // The selected tracks are copied one by one into a new ArrayList, so
            // insertTrackStreamingBulk gets a list separate from the holder's selection.
            ArrayList<TrackDto> trackList = new ArrayList();
            int defaultPosition = CommonSongListViewHolder.DEFAULT_POSITION;
            List<TrackDto> selectedTracks = this.holder.getSelectedTracks();
            Iterator<TrackDto> iterator = selectedTracks.iterator();

            while(iterator.hasNext()) {
                TrackDto data = iterator.next();
                trackList.add(data);
            }

            TrackListManager.insertTrackStreamingBulk(trackList);
            ToastUtils.showInBottom(this.holder.getParentFragment().getActivity(), "재생목록에 곡이 추가되었습니다.");
            // Deselection happens after the copy was handed over, so clearing it cannot empty what
            // was inserted.
            this.holder.selectAll(false);
            break;
        case 1:
            // The page name is stored before the dialog opens.
            SessionState.getInstance().setLastEventPageOneTimeUse(this.holder.getCurrentPageName());
            FragmentManager fragmentManager = this.holder.getParentFragment().getFragmentManager();
            // The selection is passed to the dialog before selectAll(false) clears it on the next
            // line.
            MyAlbumAddDialogFragment.showDialog(fragmentManager, this.holder.getSelectedTracks(), false, CommonUtils.getViewBackground(this.holder.getParentFragment().getActivity()));
            this.holder.selectAll(false);
        }

        // Posted after the switch, so every index, including ones other than 0 and 1, sends the
        // update event.
        EventBusHolder.getInstance().post(new SongListUpdateEvent());
    }
}
