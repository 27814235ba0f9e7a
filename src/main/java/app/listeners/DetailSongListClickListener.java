/*
 * Opens a detail song-list screen when clicked. Each click packs the holder's objId and the track
 * list's name into a Bundle. It then pushes a new DetailSongListFragment through FragmentNavigator
 * under the tag "DetailSongListFragment".
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kakao.music.home.DetailSongListFragment;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.util.FragmentNavigator;

public final class DetailSongListClickListener implements View.OnClickListener {
    private final CommonTrackListDto trackList;
    private final CommonSongListViewHolder holder;

    public DetailSongListClickListener(CommonSongListViewHolder holder, CommonTrackListDto trackList) {
        this.holder = holder;
        this.trackList = trackList;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // holder.objId is read when the click happens, not when the listener is built, so the
        // holder's current value is the one sent.
        bundle.putLong("key.fragment.request.artistId", this.holder.objId);
        bundle.putString("key.fragment.request.linkTitle", this.trackList.getName());
        // Both the context for instantiate and the navigation target come from the parent
        // fragment's activity, so the holder must be attached to a fragment that is itself
        // attached to an activity when clicked.
        FragmentNavigator.pushFragment(this.holder.getParentFragment().getActivity(), Fragment.instantiate(this.holder.getParentFragment().getActivity(), DetailSongListFragment.class.getName(), bundle), "DetailSongListFragment", false);
    }
}
