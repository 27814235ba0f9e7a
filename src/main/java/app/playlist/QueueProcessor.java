package app.playlist;

/**
 * Runs TrackListManager's queued insert jobs off the calling thread. The queue lock is held for
 * the whole run, as the in-memory path does, so a job that enqueueTracks adds while this run
 * finishes is either drained here or starts a new run.
 */
public class QueueProcessor implements Runnable {

    @Override
    public void run() {
        synchronized (TrackListManager.queue) {
            TrackListManager.processQueue();
        }
    }
}
