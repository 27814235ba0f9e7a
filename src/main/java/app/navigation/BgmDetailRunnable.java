/*
 * Turns a fetched BgmTrackDto and the arguments held by BgmDetailCallback into fragment requests
 * on the MusicActivity. It may first open the track's music room, then always requests the BGM
 * detail screen, and can optionally start playback.
 */
package app.navigation;

import android.os.Bundle;

import com.kakao.music.MusicActivity;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.MusicActivityUtils;
import com.kakao.music.util.MusicroomPlayer;

public final class BgmDetailRunnable implements Runnable {
    public final BgmDetailCallback callback;
    public final BgmTrackDto trackDto;

    public BgmDetailRunnable(BgmDetailCallback bgmDetailCallback, BgmTrackDto bgmTrackDto) {
        this.callback = bgmDetailCallback;
        this.trackDto = bgmTrackDto;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.btId", this.callback.bgmTrackId);
        bundle.putSerializable("key.fragment.request.BgmTrackDto", this.trackDto);
        bundle.putString("key.fragment.request.s2ImpressionId", this.callback.impressionId);
        bundle.putBoolean("key.fragment.request.fromcommentbtn", this.callback.fromCommentButton);
        bundle.putInt("key.fragment.request.adapterPosition", this.callback.adapterPosition);
        bundle.putLong("key.fragment.request.aroundId", this.callback.aroundId);
        bundle.putLong("key.fragment.request.mrId", this.trackDto.getMrId());
        // The room is requested first only when the track's mrId differs from the playable room
        // that MusicActivityUtils reports and getCurrentPosition() is not 2. The same Bundle
        // instance goes to both requests, so the room request also carries the BGM keys.
        if (this.trackDto.getMrId() != MusicActivityUtils.getIncludedPlayableMusicroomId(this.callback.activity.getSupportFragmentManager(), this.callback.activity, true)) {
            if (((MusicActivity) this.callback.activity).getCurrentPosition() != 2) ((MusicActivity) this.callback.activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
        }
        ((MusicActivity) this.callback.activity).onRequestFragmentContainer(FragmentTarget.BGM_DETAIL_FRAGMENT, null, bundle);
        // Example: openBgmDetailFragmentWithPlay(a, 42, true) with a fetched mrId of 7 calls
        // playMusicroom(a, 7, 42, 0); an mrId of 0 or less skips playback.
        if (this.callback.autoPlay && this.trackDto.getMrId() > 0) {
            MusicroomPlayer.playMusicroom(this.callback.activity, this.trackDto.getMrId(), this.callback.bgmTrackId, 0);
        }
    }
}
