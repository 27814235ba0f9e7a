/*
 * Builds the board detail arguments from the fetched profile and the aroundId held by the
 * MusicRoomProfileCallback, then asks the callback's activity, cast to MusicActivity, to show
 * BOARD_DETAIL_FRAGMENT.
 */
package app.navigation;

import android.os.Bundle;

import com.kakao.music.MusicActivity;
import com.kakao.music.model.dto.MusicRoomProfileDto;

public final class MusicRoomProfileRunnable implements Runnable {
    public final MusicRoomProfileCallback callback;
    public final MusicRoomProfileDto musicRoomProfileDto;

    public MusicRoomProfileRunnable(MusicRoomProfileCallback musicRoomProfileCallback, MusicRoomProfileDto musicRoomProfileDto) {
        this.callback = musicRoomProfileCallback;
        this.musicRoomProfileDto = musicRoomProfileDto;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // The whole profile object goes in as one Serializable entry next to aroundId.
        bundle.putSerializable("key.fragment.request.MusicRoomProfileDto", this.musicRoomProfileDto);
        bundle.putLong("key.fragment.request.aroundId", this.callback.aroundId);
        ((MusicActivity) this.callback.activity).onRequestFragmentContainer(FragmentTarget.BOARD_DETAIL_FRAGMENT, null, bundle);
    }
}
