/*
 * Shows a header above a play list with the current music room's name, owner nickname, song count
 * and profile image, and sets up the shared play list base for list type 1. Each time the list is
 * refreshed or the fragment starts, loadMusicRoomProfile reads the stored profile, requests fresh
 * album profile data over the API, and passes either the response or the stored values to
 * showMusicRoomInfo. showMusicRoomInfo writes into view fields that onViewCreated fills, so it
 * needs onViewCreated to have run first. The cursor adapter is told which room id to list, 0 when
 * no profile is stored.
 */
package com.kakao.music.playlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.image.ImageLoader2;
import app.navigation.Logger2;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.MusicroomProfile;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import text2.StringUtils;

public class MusicRoomPlayListFragment extends BasePlayListFragment
{
    public static final String TAG = "MusicRoomPlayListFragment";


    /**
     * Found in onViewCreated with its new badge cleared; its inner image view receives the profile
     * picture.
     */
    public ProfileCircleLayout profileImageLayout;

    /**
     * Shows the custom room name, or the nickname-based title when the name is empty or "default".
     */
    public TextView nameView;

    /**
     * Hidden whenever the nickname-based title already fills nameView.
     */
    public TextView nicknameView;

    public TextView songCountView;

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * The same id 1 is destroyed in onDestroy.
     */
    @Override // com.kakao.music.playlist.BasePlayListFragment
    public int loaderId() {
        return 1;
    }

    /**
     * Separates this list from the streaming list, which returns 2.
     */
    @Override // com.kakao.music.playlist.BasePlayListFragment
    public int playListType() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger2.error("MusicRoomPlayListFragment onCreate");
        
        profileImageLayout = view.findViewById(R.id.musicroom_profile_image);
        profileImageLayout.clearNewBadge();
        
        nameView = view.findViewById(R.id.musicroom_name);
        nicknameView = view.findViewById(R.id.musicroom_nickname);
        songCountView = view.findViewById(R.id.musicroom_song_count);
    }

    /**
     * Refreshes the header and sets the adapter's room id before the base class updates the list.
     */
    @Override // com.kakao.music.playlist.BasePlayListFragment
    public void updateListView() {
        loadMusicRoomProfile();
        super.updateListView();
    }

    /**
     * Reloads on every start so the header follows a profile stored while the fragment was
     * stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadMusicRoomProfile();
    }

    /**
     * The request is asynchronous, so setMrId below runs before either callback; with no stored
     * profile the header is hidden and the adapter gets room id 0.
     */
    public final void loadMusicRoomProfile() {
        MusicroomProfile musicroom = MusicContentStore.getInstance().selectKeyValueStore(MusicroomProfile.class);
        if (musicroom != null) {
            ApiClient.API().mraProfile(musicroom.getMraId().longValue(), "N").enqueue(new ApiCallback<MusicRoomAlbumProfileDto>(this) {  

                @Override
                public void onSuccess(MusicRoomAlbumProfileDto musicRoomProfileDto) {
                    // Only the server response supplies a room name; the fallback in onError
                    // passes an empty one.
                    String name = musicRoomProfileDto.getMraName();
                    String nickname = musicRoomProfileDto.getMemberNickName();
                    int musicCount = musicRoomProfileDto.getBgmTrackCount();
                    String imageUrl = musicRoomProfileDto.getMemberImageUrl();
                    showMusicRoomInfo(MusicRoomPlayListFragment.this, name, nickname, musicCount, imageUrl);
                }
                
                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Fall back to the locally stored profile when the request fails
                    MusicroomProfile musicRoomProfileDto = musicroom;
                    if (musicRoomProfileDto != null) {
                        String nickname = musicRoomProfileDto.getNickName();
                        int musicCount = musicRoomProfileDto.getMusicCount();
                        String imageUrl = musicRoomProfileDto.getProfileImageUrl();

                        // An empty name makes showMusicRoomInfo use the nickname-based title and
                        // hide nicknameView.
                        showMusicRoomInfo(MusicRoomPlayListFragment.this, "", nickname, musicCount, imageUrl);
                    }
                }
            });
            // Uses the room id from getMrId, not the album id sent with the request.
            getCursorAdapter().setMrId(musicroom.getMrId());
        } else {
            layoutPlaylistMusicroomInfo.setVisibility(View.GONE);
            getCursorAdapter().setMrId(Long.valueOf(0));
        }
        // Attached in both branches, including when the header was just hidden.
        // A tap opens the album of the room whose songs are listed (the stored profile at tap time).
        layoutPlaylistMusicroomInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicroomProfile profile = MusicContentStore.getInstance().selectKeyValueStore(MusicroomProfile.class);
                if (profile != null && profile.getMraId() != null && getActivity() != null) {
                    app.navigation.FragmentNavigator.openMusicRoomAlbumDetailFragment(getActivity(), profile.getMraId(), 0);
                }
            }
        });
    }

    /**
     * Destroys loader 1, the id loaderId returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(1);
    }

	/**
	 * The name check ignores case, so "Default" also counts as no custom name; null or empty names
	 * are caught by isEmpty before toLowerCase. Example: name "", nickname "Mina", count 12 puts
	 * "Mina" plus the room suffix in nameView, hides nicknameView, and shows "12" plus the song
	 * suffix.
	 */
	public static void showMusicRoomInfo(MusicRoomPlayListFragment musicRoomPlayListFragment, String name, String nickname, int musicCount, String imageUrl) {

		String musicroomName = StringUtils.concat(nickname, "님의 뮤직룸");
        
		if(TextUtils.isEmpty(name) || TextUtils.equals(name.toLowerCase(), "default")) {
			musicRoomPlayListFragment.nameView.setText(musicroomName);
			musicRoomPlayListFragment.nicknameView.setVisibility(TextView.GONE);
		} else {
			musicRoomPlayListFragment.nameView.setText(name);
			musicRoomPlayListFragment.nicknameView.setText(musicroomName);
			musicRoomPlayListFragment.nicknameView.setVisibility(TextView.VISIBLE);
		}
        musicRoomPlayListFragment.songCountView.setText(String.format("%d곡", new Object[]{musicCount}));

        // Runs on both the success and fallback paths, with a duration of 200.
        ViewAnimationHelper.fadeInAnimation(musicRoomPlayListFragment.layoutPlaylistMusicroomInfo, 200);
        musicRoomPlayListFragment.layoutPlaylistMusicroomInfo.setContentDescription(nickname + " 뮤직룸 버튼");

        // Requests the C150x150 size variant; the no-profile drawable is passed for when no
        // picture is shown.
        String urlImg = TextFormatUtils.getCdnImageUrl(imageUrl, "C150x150");
        ImageLoader2.requestUrlWithImageView(urlImg, musicRoomPlayListFragment.profileImageLayout.getProfileImageView(), R.drawable.common_noprofile);
    }
}
