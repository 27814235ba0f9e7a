/*
 * Builds the theme playlist folder. Each playlist from the server becomes a playable item whose
 * media id is the theme prefix plus the playlist id, and ACTION_PLAY_FROM_ALBUM in PlayerService
 * parses that id to load the playlist with shuffle off. An empty response sends the list
 * unchanged; an error sends null.
 */
package com.kakao.music.player;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public final class ThemePlaylistChildrenCallback extends ApiCallback<List<PlayListSimpleDto>> {

    public final ArrayList items;
    public final MediaBrowserServiceCompat.Result result;

    public ThemePlaylistChildrenCallback(ArrayList items, MediaBrowserServiceCompat.Result result) {
        this.items = items;
        this.result = result;
    }

    @Override
    public void onSuccess(List<PlayListSimpleDto> response) {

        // An empty theme list still completes the detached request, with the list as passed in.
        if (response.isEmpty()) {
            result.sendResult(items);
            return;
        }

        for (PlayListSimpleDto PlayListSimpleDto : response) {

            // Example: playlist 9 holding 30 tracks gives media id __BY_THEME_PLAYLIST_ITEM_9 and
            // subtitle "30곡".
            MediaDescriptionCompat albumDesc = new MediaDescriptionCompat.Builder()
                    .setMediaId("__BY_THEME_PLAYLIST_ITEM_" + PlayListSimpleDto.getPlId())
                    .setTitle(PlayListSimpleDto.getTitle())
                    .setSubtitle(PlayListSimpleDto.getTrackCount() + "곡")
                    .setIconUri(Uri.parse(TextFormatUtils.getCdnImageUrl(PlayListSimpleDto.getImageUrl(),"R150x0")))
                    .build();
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(albumDesc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            items.add(item);
        }
        result.sendResult(items);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Null rather than the partial list, the same as the other folder callbacks.
        result.sendResult(null);
    }

}
