/*
 * Second step of a select-all state change, run on BackgroundExecutor. It sends the change with
 * the blocking sendBgmStateChange and, on a delete ("8"), subtracts every id from totalCount. It
 * then queues FinishTrackChangesTask on MetadataExecutor.
 */
package com.kakao.music.home;

import java.util.ArrayList;

import executor.MetadataExecutor;

public final class ApplyTrackChangesTask implements Runnable {
    public final TrackIdsCallback callback;

    public final ArrayList trackIds;

    public ApplyTrackChangesTask(final TrackIdsCallback callback, final ArrayList trackIds) {
        this.callback = callback;
        this.trackIds = trackIds;
    }

    @Override
    public void run() {
        final MusicroomEditSongFragment fragment = callback.fragment;
        final String state = callback.state;

        MusicroomEditSongFragment.sendBgmStateChange(fragment, trackIds, state);

        if ("8".equals(state)) {
            fragment.totalCount -= trackIds.size();
        }

        final FinishTrackChangesTask finishTask = new FinishTrackChangesTask(this);
        MetadataExecutor.execute(finishTask);
    }
}
