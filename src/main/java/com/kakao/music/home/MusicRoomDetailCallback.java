/*
 * Applies a music room detail response to the MusicroomFragment that asked for it. On success it
 * stores the profile and BGM track list on the fragment, sets the title, and optionally clears the
 * list. It then reports a page view for the room type, adds the response to the adapter and starts
 * the track-list and now-playing follow-ups. It also opens any pending sub-tab and, when asked,
 * reports true to the caller. On error it chooses between a toast and back-out, the no-entry
 * screen, or an in-list error layout, and for the last two cases reports false.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.text.TextUtils;

import app.image.ErrorToaster;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import text.StringFormatter;
import app.navigation.Analytics;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;

public final class MusicRoomDetailCallback extends ApiCallback<MusicRoomDetailDto> {

    public final MusicroomFragment fragment;
    public final MusicroomFragment.BooleanResultCallback resultCallback;
    public final boolean allowPaging;

    /**
     * The first fragment receives all of the state updates; the second is handed only to
     * ApiCallback. allowPaging true means the list is rebuilt from scratch, and resultCallback may
     * be null.
     */
    public MusicRoomDetailCallback(MusicroomFragment musicroomFragment, MusicroomFragment musicroomFragment2, boolean allowPaging, MusicroomFragment.BooleanResultCallback booleanResultCallback) {
        super(musicroomFragment2);
        this.fragment = musicroomFragment;
        this.allowPaging = allowPaging;
        this.resultCallback = booleanResultCallback;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onSuccess(MusicRoomDetailDto musicRoomDetailDto) {
        // A response without a profile or member id is dropped silently, so nothing on the
        // fragment changes and resultCallback is not called.
        if (musicRoomDetailDto == null || musicRoomDetailDto.getMusicRoomProfile() == null || musicRoomDetailDto.getMusicRoomProfile().getMemberId() == null) {
            return;
        }
        MusicRoomProfileDto musicRoomProfile = musicRoomDetailDto.getMusicRoomProfile();
        this.fragment.musicRoomProfileDto = musicRoomProfile;
        this.fragment.trackList = musicRoomDetailDto.getBgmTrackList();
        this.fragment.actionBarCustomLayout.setTitle(this.fragment.musicRoomProfileDto.getNickName());
        this.fragment.musicRoomProfileDto.setPartnerAdminAuthYn(musicRoomDetailDto.getPartnerAdminAuthYn());
        if (allowPaging) {
            // lastTrackItemId is reset to 0 so paging starts from the top again after the list is
            // cleared.
            this.fragment.lastTrackItemId = 0L;
            this.fragment.trackAdapter.clear();
        }
        // When the room sits under a tab, a white divider as tall as the pager tab is added first.
        // This happens only while the adapter is empty, so the top of the list is not hidden
        // behind the tabs.
        if (this.fragment.fromTab && this.fragment.trackAdapter.getItemCount() == 0) {
            BaseRecyclerFragment.addDividerWithColor(this.fragment.trackAdapter, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height), R.color.kakao_white);
        }
        // The screen name starts empty, so an unknown type reports a page named "_보기". The
        // own-room check comes before the type checks, and its page view is skipped when shown
        // from a tab.
        this.fragment.musicroomScreenName = "";
        if (this.fragment.isOwnMusicroom) {
            this.fragment.musicroomScreenName = "내뮤직룸";
            if (!this.fragment.fromTab) {
                this.fragment.addPageView("Room_내뮤직룸");
            }
        } else if ("N".equals(this.fragment.musicRoomProfileDto.getType())) {
            this.fragment.musicroomScreenName = "일반뮤직룸";
            this.fragment.addPageView("Room_뮤직룸");
        } else if ("S".equals(this.fragment.musicRoomProfileDto.getType())) {
            this.fragment.musicroomScreenName = "스타뮤직룸";
            this.fragment.addPageView("Room_스타뮤직룸");
        } else if ("B".equals(this.fragment.musicRoomProfileDto.getType())) {
            this.fragment.musicroomScreenName = "브랜드뮤직룸";
            this.fragment.addPageView("Room_브랜드뮤직룸");
        }
        // The screen name chosen above is reused here: for type "S" the page tracked is "스타뮤직룸_보기"
        // on screen "스타뮤직룸".
        Analytics.getTracker().trackPage(this.fragment.musicroomScreenName + "_보기").page(this.fragment.musicroomScreenName).track();
        this.fragment.trackAdapter.add(musicRoomDetailDto);
        MusicroomFragment.onTrackListLoaded(this.fragment, this.fragment.trackList);
        MusicroomFragment.loadNowPlayingCount(this.fragment);
        // tabIndex asks for a sub-screen to open once the room has loaded: 1 pushes the album list
        // and 2 pushes the wish song list. Any other value opens nothing.
        switch (this.fragment.tabIndex) {
            case 1:
                FragmentNavigator.pushFragment(this.fragment.getActivity(), MusicroomAlbumlistFragment.newInstance(this.fragment.mrId, this.fragment.musicRoomProfileDto, 1), "MusicroomAlbumlistFragment", false);
                break;
            case 2:
                FragmentNavigator.pushFragment(this.fragment.getParentFragment().getActivity(), MusicroomWishSonglistFragment.newInstance(this.fragment.musicRoomProfileDto, this.fragment.isOwnMusicroom), "MusicroomWishSonglistFragment", false);
                break;
        }
        // It is reset right away, so a later reload does not push the same sub-screen again.
        this.fragment.tabIndex = 0;
        // Rooms of type "S" or "B" count as isHashTagType. For example, type "N" loaded without
        // paging and outside a tab scrolls the list down by half of musicroom_detail_height, while
        // type "B" is left where it is.
        boolean isHashTagType = TextUtils.equals(this.fragment.musicRoomProfileDto.getType(), "S") || TextUtils.equals(this.fragment.musicRoomProfileDto.getType(), "B");
        if (!allowPaging && !this.fragment.fromTab && !isHashTagType) {
            this.fragment.getRecyclerContainer().getRecyclerView().scrollBy(0, ResourceUtils.getDimensionPixelSize(R.dimen.musicroom_detail_height) / 2);
        }
        // The flag is true only for the exact string "Y".
        this.fragment.freeBgmPopupPending = musicRoomDetailDto.getGuidefreeBgmYn().equals("Y");
        // After a full reload the fragment runs its tab-selection handling with no tab, so the
        // content below the header is refreshed as well.
        if (allowPaging) {
            this.fragment.onTabSelectedMusicroom(null);
        }
        if (this.resultCallback != null) {
            this.resultCallback.onResult(true);
        }
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onError(ErrorMessage errorMessage) {
        // A 404 shows a toast and leaves the screen, then returns early. In that case
        // resultCallback is not called and nothing is logged.
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(this.fragment.getActivity(), "뮤직룸에 접근할 수 없습니다.");
            this.fragment.onHandlePopBackStack();
            return;
        } else if (errorMessage.getCode() == 456 || errorMessage.getCode() == 457) {
            // For 456 or 457, the screen backs out first, then opens the no-entry screen with the
            // room id and the error.
            // The activity is taken first: backing out detaches this screen, so the request goes
            // to the activity itself.
            MusicActivity activity = (MusicActivity) this.fragment.getActivity();
            activity.onBackPressed();
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.mrId", this.fragment.mrId);
            bundle.putSerializable("key.fragment.request.errorMessage", errorMessage);
            activity.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_NO_ENTRY, null, bundle);
        } else {
            // For any other code, the fragment backs out if ErrorToaster reports the access as
            // blocked. Otherwise the error is shown inside the track list.
            if (ErrorToaster.isAccessBlocked(errorMessage)) {
                this.fragment.onHandlePopBackStack();
            } else {
                this.fragment.showErrorLayout(this.fragment.trackAdapter, errorMessage);
            }
        }
        // Every error path except 404 reaches this point, so the caller learns that the load
        // failed.
        if (this.resultCallback != null) {
            this.resultCallback.onResult(false);
        }
        Logger2.error(StringFormatter.concat("Urls.API_MUSIC_ROOM_HEADER errorMessage : ", errorMessage));
    }
}
