/*
 * Binds one hashtag background-music track row and routes its taps into the owning music room.
 * After the parent class binds the track, the profile area is filled from the track's member. A
 * row tap opens the room, logs a visit event when that room is not the user's own, and opens the
 * track detail screen. The play button runs that same path first and then starts room playback.
 */
package hashtag;

import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.home.MusicroomSonglistViewHolder;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.MusicroomPlayer;

import app.account.PreferenceStore;

import app.navigation.FragmentNavigator;

public class HashtagBgmViewHolder extends MusicroomSonglistViewHolder<HashtagBgmTrackSimpleDto> {
    public HashtagBgmViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindView(BgmTrackDto data) {
        super.bindView(data);

        String profileName = "";
        String profileMessage = "";
        String profileImageUrl = "";

        MemberSimpleDto memberSimpleDto = data.getMember();
        if (memberSimpleDto != null) {
            profileImageUrl = memberSimpleDto.getImageUrl();
            profileName = memberSimpleDto.getNickName();
            // The message is the track's registration time in a year-month-day pattern, and it is
            // set only when a member exists.
            profileMessage = DateUtils.visitTimeAt(bgmTrack.getRegAt(), "yyyy년 M월 d일");
        }

        // The last-but-one flag is true only when a member exists and its id differs from the
        // signed-in member's id; with no member, empty strings and false are passed.
        bindProfile(data.getStatus(), profileImageUrl, profileName, profileMessage, memberSimpleDto != null && !PreferenceStore.getInstance().getMemberId().equals(memberSimpleDto.getMemberId()), false);

        profileView.setOnClickProfile(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefers the room id from the attached music-room profile and falls back to the
                // track's own room id when no profile is attached.
                if (bgmTrack.getMusicRoomProfileDto() != null) {
                    openMusicRoom(bgmTrack.getMusicRoomProfileDto().getMrId());
                } else {
                    openMusicRoom(bgmTrack.getMrId());
                }
            }
        });
    }


    @Override
    public final void onInitialize() {
    }

    @Override
    public final void openDetail() {
        openMusicRoom(bgmTrack.getMrId());

        // The visit event is logged only when the track's room id differs from the user's own room
        // id.
        if (!PreferenceStore.getInstance().getMyMrId().equals(bgmTrack.getMrId())) {
            addEvent("타인 뮤직룸 방문", "유입", getCurrentPageName());
        }

        FragmentNavigator.openBgmDetailFragment(getParentFragment().getActivity(), bgmTrack.getBtId(), false, getAdapterPosition());
    }

    @Override
    public void onClick(View view) {
        openDetail();
    }

    @Override
    public void onClickBgmTrackPlay() {
        // Runs the whole row-tap path (room, event, detail screen) before playback is requested.
        onClick(null);
        long pageIndex = 0;
        long musicroomId = bgmTrack.getMrId();
        long bgmTrackId = bgmTrack.getBtId();

        MusicroomPlayer.playMusicroom(getParentFragment(), musicroomId, bgmTrackId, pageIndex);
    }

}
