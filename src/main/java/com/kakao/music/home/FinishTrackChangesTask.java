/*
 * Final step of a select-all state change, queued by ApplyTrackChangesTask. It applies the state
 * to the checked rows, clears the selection and refreshes its UI, marks the list changed so
 * onDestroyView reports it, and hides the progress dialog.
 */
package com.kakao.music.home;

import app.dialog.ProgressDialogFragment;

public final class FinishTrackChangesTask implements Runnable {
    public final ApplyTrackChangesTask task;

    public FinishTrackChangesTask(final ApplyTrackChangesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final ApplyTrackChangesTask applyTask = this.task;
        final TrackIdsCallback idsCallback = applyTask.callback;

        final MusicroomEditSongFragment fragment = idsCallback.fragment;
        final String state = idsCallback.state;

        fragment.changeTrackStatus(state, null);
        fragment.setAllChecked(false);
        fragment.updateSelectionUi();
        fragment.isOrderChanged = true;

        ProgressDialogFragment.getInstance().hide();
    }
}
