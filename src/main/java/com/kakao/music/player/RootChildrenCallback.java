/*
 * Completes the root browse request from PlayerService.onLoadChildren in two chained calls. A
 * non-empty room album response adds a "my room albums" folder, and the chart item is always
 * added. The user's album list then decides whether a "my playlists" folder is added before the
 * theme folder, and the result is sent. With a signed-in user and both lists non-empty, the root
 * reads: my music room, room albums, chart, playlists, themes.
 */
package com.kakao.music.player;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MyAlbumDto;

import java.util.ArrayList;
import java.util.List;

public final class RootChildrenCallback extends ApiCallback<List<MusicRoomAlbumDto>> {

    public final ArrayList items;
    public final MediaBrowserServiceCompat.Result result;

    public RootChildrenCallback(ArrayList items, MediaBrowserServiceCompat.Result result) {
        this.items = items;
        this.result = result;
    }

    /**
     * Errors send the items gathered so far instead of null, so the root still lists what was
     * built; here that is at most the "my music room" item.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
        result.sendResult(items);
    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> response) {
        if (!response.isEmpty()) {
            // 마이 음악방 앨범
            MediaDescriptionCompat myRoomAlbum = new MediaDescriptionCompat.Builder()
                    .setMediaId("__BY_MY_MUSICROOM_ALBUM_")
                    .setTitle("내 뮤직룸 앨범")
                    .setIconUri(Uri.parse("android.resource://com.kakao.music/drawable/auto_myalbum_"))
                    .build();
            // Browsable, so selecting it asks onLoadChildren for __BY_MY_MUSICROOM_ALBUM_, which
            // MusicroomAlbumChildrenCallback fills.
            MediaBrowserCompat.MediaItem roomAlbum = new MediaBrowserCompat.MediaItem(myRoomAlbum, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
            items.add(roomAlbum);
        }

        // 실시간 차트
        MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat.Builder()
                .setMediaId("__BY_TOP100__")
                .setTitle("실시간 차트")
                .setIconUri(Uri.parse("android.resource://com.kakao.music/drawable/auto_chart_"))
                .build();
        // Playable rather than browsable, so selecting the chart starts playback instead of
        // opening a folder.
        MediaBrowserCompat.MediaItem topLatest = new MediaBrowserCompat.MediaItem(mediaDescriptionCompat, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        items.add(topLatest);

        // The result is sent only from this second callback, so the root stays pending until both
        // calls finish.
        ApiClient.API().myAlbumList().enqueue(new ApiCallback<List<MyAlbumDto>>() {

            @Override
            public void onError(ErrorMessage errorMessage) {
                // On failure the root is sent without the playlist and theme folders.
                result.sendResult(items);
            }

            @Override
            public void onSuccess(List<MyAlbumDto> response) {
                // Only a user with at least one album gets the "my playlists" folder, which opens
                // through MyAlbumChildrenCallback.
                if (!response.isEmpty()) {
                    // 마이 플레이리스트
                    MediaDescriptionCompat myAlbum = new MediaDescriptionCompat.Builder()
                            .setMediaId("__BY_MY_PLAYLIST_")
                            .setTitle("내가 만든 뮤직리스트")
                            .setIconUri(Uri.parse("android.resource://com.kakao.music/drawable/auto_musiclist_"))
                            .build();
                    MediaBrowserCompat.MediaItem playList = new MediaBrowserCompat.MediaItem(myAlbum, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
                    items.add(playList);
                }
                // 테마 플레이리스트
                MediaDescriptionCompat themeList = new MediaDescriptionCompat.Builder()
                        .setMediaId("__BY_THEME_PLAYLIST_")
                        .setTitle("테마 플레이리스트")
                        .setIconUri(Uri.parse("android.resource://com.kakao.music/drawable/auto_themelist_"))
                        .build();
                // The theme folder is always present; its contents come from
                // ThemePlaylistChildrenCallback.
                MediaBrowserCompat.MediaItem playList = new MediaBrowserCompat.MediaItem(themeList, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
                items.add(playList);
                result.sendResult(items);
            }
        });
    }
}
