/*
 * Load listener that writes the number of loaded items, followed by a fixed suffix, into the given
 * TextView.
 */
package com.kakao.music.home;

import android.widget.TextView;

import com.kakao.music.store.SongListFragment;

import java.util.List;

public final class TrackCountCallback implements SongListFragment.OnLoadListener {

    public final TextView textView;

    public TrackCountCallback(TextView view) {
        this.textView = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoad(Object responseData) {
        // responseData must be a List; with 12 items, the text is "12" plus the suffix.
        textView.setText(((List<Object>) responseData).size() + "곡");
    }
}
