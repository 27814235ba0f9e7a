/*
 * Turns the server's list of the user's own albums into playable browse items for the "my
 * playlist" folder and completes the detached request from PlayerService.onLoadChildren. Each
 * media id is the playlist-item prefix plus the album id. ACTION_PLAY_FROM_ALBUM parses that id to
 * load the album's tracks, with shuffle turned off.
 */
package com.kakao.music.player;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public final class MyAlbumChildrenCallback extends ApiCallback<List<MyAlbumDto>> {

    public final ArrayList items;
    public final MediaBrowserServiceCompat.Result result;

    public MyAlbumChildrenCallback(ArrayList items, MediaBrowserServiceCompat.Result result) {
        this.items = items;
        this.result = result;
    }

    @Override
    public void onSuccess(List<MyAlbumDto> response) {

        // An empty response answers with the list as passed in, so the folder shows no entries.
        if (response.isEmpty()) {
            result.sendResult(items);
            return;
        }

        for (MyAlbumDto myAlbumDto : response) {

            // Example: album id 42 with 15 tracks gives media id __BY_PLAYLIST_ITEM_42 and
            // subtitle "15곡".
            MediaDescriptionCompat albumDesc = new MediaDescriptionCompat.Builder()
                    .setMediaId("__BY_PLAYLIST_ITEM_" + myAlbumDto.getMaId())
                    .setTitle(myAlbumDto.getMaName())
                    .setSubtitle(myAlbumDto.getTrackCount() + "곡")
                    .setIconUri(Uri.parse(TextFormatUtils.getCdnImageUrl(
                            myAlbumDto.getImageUrl(),"R150x0")))
                    .build();
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(albumDesc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            items.add(item);
        }
        result.sendResult(items);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // A failed call answers with null instead of an empty list.
        result.sendResult(null);
    }

}
