/*
 * Rebuilds the media session queue and the current track's metadata from the playlist. Under
 * PlayerService.updateQueueLock it refills the service's shuffledTracks from the unshuffled
 * current track list, turns each track into a queue item and publishes the queue. It then
 * publishes metadata and album art for the current track. An empty track list publishes an empty
 * queue and leaves the metadata untouched.
 */
package app.player.task;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.player.PlayerService;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.playlist.PlaylistManager;

public final class MediaSessionQueueUpdateTask implements Runnable {
    public final PlayerService service;

    public MediaSessionQueueUpdateTask(PlayerService playerService) {
        this.service = playerService;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The lock is static and held for the whole run, so two runs of this task never clear
            // and refill shuffledTracks at the same time.
            synchronized (PlayerService.updateQueueLock) {
                List synchronizedList = Collections.synchronizedList(new ArrayList());
                PlayerService playerService = this.service;
                playerService.shuffledTracks.clear();
                playerService.shuffledTracks.addAll(PlaylistManager.getInstance().getCurrentTrackListWithoutShuffle());
                if (!playerService.shuffledTracks.isEmpty()) {
                    Iterator<TrackDto> it = playerService.shuffledTracks.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        TrackDto next = it.next();
                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(next.getId())).setTitle(next.getName()).setSubtitle(next.getArtistNameListString()).setIconUri(Uri.parse(TextFormatUtils.getCdnImageUrl(next.getAlbum().getImageUrl(), "R150x0"))).build();
                        // Queue ids are list positions, so the third track gets id 2, while the
                        // media id is the track id as a string.
                        synchronizedList.add(new MediaSessionCompat.QueueItem(description, index));
                        index++;
                    }
                    playerService.mediaSession.setQueue(synchronizedList);
                    TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
                    Bitmap requestBitmap = ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(currentTrackDto.getAlbum().getImageUrl(), "C500x500"));
                    // A null or recycled bitmap is replaced by an empty bitmap, so published
                    // metadata always carries some album art.
                    if (requestBitmap == null || requestBitmap.isRecycled()) {
                        requestBitmap = CommonUtils.getEmptyBitmap();
                    }
                    // Length is in seconds and is scaled to milliseconds for DURATION, so 215
                    // becomes 215000. A length of 0 or less publishes no new metadata.
                    if (currentTrackDto.getLength() > 0) {
                        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", String.valueOf(currentTrackDto.getId())).putString("android.media.metadata.ALBUM", currentTrackDto.getAlbum().getName()).putString("android.media.metadata.ARTIST", TextFormatUtils.getDisplayNameListString(currentTrackDto.getArtistList())).putLong("android.media.metadata.DURATION", currentTrackDto.getLength() * 1000L).putString("android.media.metadata.TITLE", currentTrackDto.getName()).putBitmap("android.media.metadata.ALBUM_ART", requestBitmap).build();
                        playerService.mediaSession.setMetadata(metadata);
                    }
                    return;
                }
                playerService.mediaSession.setQueue(synchronizedList);
                return;
            }
        } catch (Exception e) {
            // An exception thrown after setQueue leaves the new queue published alongside the
            // previous metadata.
            Logger2.error(e);
        }
    }
}
