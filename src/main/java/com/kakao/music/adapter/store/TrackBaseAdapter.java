/*
 * Holds the list state that track adapters share: one selected row, a playback state and a
 * playback start time, plus per-row checked flags. TrackListAdapter.getView reads the selection
 * and state to decide which row shows playback. It also uses playStartTime to work out elapsed
 * seconds. resetPlayState returns all three to their idle values together.
 */
package com.kakao.music.adapter.store;

import java.util.List;

public abstract class TrackBaseAdapter extends KakaoBaseAdapter {

    /**
     * -1 means no row is selected.
     */
    protected int selectedPosition = -1;
    protected STORE_PLAY playState = STORE_PLAY.STOP;
    protected long playStartTime = -1;

    /**
     * Expected to hold IndexItem objects; isChecked casts each element, so any other type would
     * throw ClassCastException.
     */
    protected List items;


    public static class IndexItem {
        public boolean checked;
    };


    public enum STORE_PLAY {
        STOP,
        BUFFER,
        PLAYING,
    };

    public boolean isChecked(int position) {
        // A position at or past the end, or an unset list, reads as unchecked.
        if (items != null && items.size() > position) {
            IndexItem item = (IndexItem) items.get(position);
            return item.checked;
        } else {
            return false;
        }
    }


    public void toggleSelection(int position) {
        // Tapping the selected row again clears the selection; tapping another row moves it, so at
        // most one row is ever selected.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setPlayState(STORE_PLAY state) {
        playState = state;
    }

    public STORE_PLAY getPlayState() {
        return playState;
    }

    /**
     * Back to STOP, with no selection and no start time (-1).
     */
    public void resetPlayState() {
        playState = STORE_PLAY.STOP;
        selectedPosition = -1;
        playStartTime = -1;
    }
}
