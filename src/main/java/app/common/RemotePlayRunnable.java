package app.common;

import com.kakao.music.cast.CastPlayerHelper;

/**
 * Loads a stream on the cast device from the main thread, from its start. taskId names the step
 * that posted it (2: a new track is prepared); autoplay follows whether the service plays on.
 */
public final class RemotePlayRunnable implements Runnable {
    public final boolean playOverService;
    public final int taskId;
    public final String url;

    public RemotePlayRunnable(boolean playOverService, int taskId, String url) {
        this.playOverService = playOverService;
        this.taskId = taskId;
        this.url = url;
    }

    @Override
    public void run() {
        CastPlayerHelper.Companion.getInstance().loadRemoteMedia(url, 0L, playOverService);
    }
}
