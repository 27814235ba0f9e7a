/*
 * Resolves a track's stream URL and hands it to a player. It fetches bitrate info for the
 * preferred bitrate code; when a source path exists it either posts a remote-play runnable to the
 * main thread for cast playback, or makes sure the stream cache is running, builds a cache-aware
 * proxy URL and prepares the ExoPlaybackController on the main thread. Whatever the outcome, the
 * finally block clears the busy flag and the preloaded bitrate info.
 */
package app.player.task;

import android.os.Handler;
import android.os.Looper;

import com.iloen.melon.mcache.CacheUrlBuilder;
import com.iloen.melon.mcache.MelonStreamCacheManager;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.model.dto.BitrateDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.account.PreferenceStore;
import app.common.RemotePlayRunnable;
import app.event.EmptyMarkerPsi;
import app.event.EventBusHolder;
import app.event.LoadingState;
import app.navigation.Logger2;
import app.navigation.SessionState;
import crash.CrashReporter;

public class StreamPreparer {

    /**
     * Cleared at the end of every prepareStreaming run, failures included; this class never sets
     * it true.
     */
    public AtomicBoolean busy;

    public StreamPreparer() {
        busy = new AtomicBoolean(false);
    }

    public void prepareStreaming(ExoPlaybackController playbackController, TrackDto trackDto, int retryCount) {
        // The local copy makes finally clear the same flag object even if the field is replaced
        // during the call.
        AtomicBoolean busy = this.busy;
        try {
            CrashReporter.setLastPlayId("trackId : " + trackDto.getTrackId() + " / btId : " + trackDto.getBtId() + " / retryCount : " + retryCount);
            CommonUtils.checkAccessToken();
            EventBusHolder.getInstance().post(new LoadingState(true));
            BitrateDto bitrateDto = CommonUtils.getStreamingUrl(trackDto, PreferenceStore.getInstance().getBitrateCode(), 1);
            // No bitrate info: the loading indicator is turned off and nothing is prepared.
            if (bitrateDto == null) {
                EventBusHolder.getInstance().post(new LoadingState(false));
            } else {
                SessionState.getInstance().setCurrentBitrate(bitrateDto.getBitrateCode());
                EventBusHolder.getInstance().post(new EmptyMarkerPsi());
                // When a source exists, LoadingState(false) is not posted here.
                if (bitrateDto.getTrackSourceDto() == null) {
                    EventBusHolder.getInstance().post(new LoadingState(false));
                }
                if (bitrateDto.getTrackSourceDto() != null) {
                    String url = bitrateDto.getTrackSourceDto().getPath().getUrl();
                    CastPlayerHelper.Companion companion = CastPlayerHelper.Companion;
                    if (companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
                        // Service playback is requested exactly when the remote stop action is not
                        // in use.
                        boolean playOverService = !companion.getInstance().isUseRemoteStopAction();
                        (new Handler(Looper.getMainLooper())).post(new RemotePlayRunnable(playOverService, 2, url));
                    } else {
                        String decKey = bitrateDto.getTrackSourceDto().getPath().getDecKey();
                        long contentId = bitrateDto.getTrackSourceDto().getPath().getContentId();
                        // The cache manager is started before its proxy URI is requested.
                        if (!MelonStreamCacheManager.getInstance().isRunning()) {
                            MelonStreamCacheManager.getInstance().startCaching();
                        }

                        Logger2.error("prepareStreaming getPathInfo : " + bitrateDto.getTrackSourceDto().getPath());
                        CacheUrlBuilder cacheUrlBuilder = new CacheUrlBuilder(url, String.valueOf(contentId));
                        boolean useCache = PreferenceStore.getInstance().isUseCache();
                        // Caching follows the user preference, and the content id is passed as a
                        // string.
                        String urlBuilt = cacheUrlBuilder.cacheEnable(useCache).build();
                        String convertedUrl = MelonStreamCacheManager.getInstance().convertProxyUri(urlBuilt, decKey);
                        // Prepared on the main thread, where the player tells its events, as the
                        // remote branch hands its URL there.
                        (new Handler(Looper.getMainLooper())).post(() -> playbackController.prepare(convertedUrl));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed; the caller gets no signal, but finally still
            // runs.
            Logger2.error(e);
        } finally {
            busy.set(false);
            SessionState.getInstance().setPreLoadBitrateDto(null);
        }

    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public StreamPreparer(int i) {
        this();
    }
}
