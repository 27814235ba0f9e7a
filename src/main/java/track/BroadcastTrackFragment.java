package track;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.store.SongListFragment;
import com.squareup.otto.Subscribe;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

/**
 * The songs played on radio or TV, as a song list of the given broadcast url. It follows the
 * list-wide events (unselect all, context menu) while its view exists.
 */
public class BroadcastTrackFragment extends SongListFragment {

    public static <T> BroadcastTrackFragment newInstance(String url, Class<T> restClass, boolean useCount) {
        BroadcastTrackFragment fragment = new BroadcastTrackFragment();
        fragment.setArguments(SongListFragment.newArguments(url, restClass, "", R.layout.item_song, useCount));
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        removeDefaultHeader();
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp event) {
        onContextMenuItem(event.timeStamp, event.action);
    }
}
