/*
 * Load listener that writes the size of the loaded list, with a song-count suffix, into a
 * TextView.
 */
package com.kakao.music.home;

import android.widget.TextView;

import com.kakao.music.store.SongListFragment;

import java.util.List;

public final class SongListCountCallback implements SongListFragment.OnLoadListener {
    public final TextView countView;

    public SongListCountCallback(TextView view) {
        this.countView = view;
    }

    @Override
    public void onLoad(Object item) {
        // The loaded item must be a List; for 12 items the view reads "12곡".
        List<?> list = (List<?>) item;
        countView.setText(list.size() + "곡");
    }
}
