/*
 * Turns the server's list of the user's music room albums into playable browse items. It then
 * completes the detached browse request that PlayerService.onLoadChildren opened for the music
 * room album folder. Each album's media id is the album-item prefix plus its id, which
 * onStartCommand strips off under ACTION_PLAY_FROM_ALBUM to play that album in the user's room.
 */
package com.kakao.music.player;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public final class MusicroomAlbumChildrenCallback extends ApiCallback<List<MusicRoomAlbumDto>> {

    public final ArrayList items;
    public final MediaBrowserServiceCompat.Result result;

    public MusicroomAlbumChildrenCallback(ArrayList items, MediaBrowserServiceCompat.Result result) {
        this.items = items;
        this.result = result;
    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> response) {

        // An empty response still answers the request, with whatever the caller already put in the
        // list, which here is nothing.
        if (response.isEmpty()) {
            result.sendResult(items);
            return;
        }

        for (MusicRoomAlbumDto musicroomAlbumDto : response) {

            // Example: album id 7 holding 12 tracks gives media id __BY_MY_MUSICROOM_ALBUM_ITEM_7
            // and subtitle "12곡".
            MediaDescriptionCompat albumDesc = new MediaDescriptionCompat.Builder()
                    .setMediaId("__BY_MY_MUSICROOM_ALBUM_ITEM_" + musicroomAlbumDto.getMraId())
                    .setTitle(musicroomAlbumDto.getMraName())
                    .setSubtitle(musicroomAlbumDto.getBgmTrackCount() + "곡")
                    .setIconUri(Uri.parse(TextFormatUtils.getCdnImageUrl(musicroomAlbumDto.getImageUrl(),"R150x0")))
                    .build();
            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(albumDesc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            items.add(item);
        }
        result.sendResult(items);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Errors answer with null rather than a list, unlike RootChildrenCallback, which still
        // sends what it has gathered.
        result.sendResult(null);
    }

}
