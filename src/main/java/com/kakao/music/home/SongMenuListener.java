/*
 * Handles a pick from the share dialog opened by MusicroomSonglistViewHolder.onClickBgmShare,
 * choosing by the picked title string rather than by index. One case shares the holder's track at
 * once through ShareHelper.kakaoLinkV2MusicroomTrack and logs an event. The other requests a share
 * link for the bound btId and hands the answer to ShareUrlCallback, or shows a toast to users
 * without the required flag. Titles that match neither case do nothing.
 */
package com.kakao.music.home;

import android.text.TextUtils;

import app.account.PreferenceStore;
import com.kakao.music.MusicApplication;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackShareDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class SongMenuListener implements SelectSlideDialogFragment.OnMenuClickListener
{
    public final MusicroomSonglistViewHolder viewHolder;
    public final String[] menuItems;
    public final TrackDto track;

    public SongMenuListener(MusicroomSonglistViewHolder viewHolder, String[] menuItems, TrackDto track)
    {
        this.viewHolder = viewHolder;
        this.menuItems = menuItems;
        this.track = track;
    }

    @Override
    public void onClick(int menuIndex)
    {
        // menuIndex indexes the same array the dialog was built from; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        final String menuName = menuItems[menuIndex];
        switch (menuName)
        {
            case "카카오톡에 공유":
                {
                    BgmTrackShareDto bgmContent = BgmUtils.getBgmContent(viewHolder.bgmTrack);

                    // Returns without feedback when a profile field is null, as on a holder that
                    // has never been bound as a full card.
                    if (viewHolder.profileImageUrl == null || viewHolder.profileNickName == null)
                        return;

                    // The album image of the track passed to the constructor is used only when the
                    // share DTO has an empty or null image URL.
                    ShareHelper.kakaoLinkV2MusicroomTrack(
                            viewHolder.getParentFragment().getActivity(),
                            bgmContent,
                            viewHolder.bgmTrack,
                            TextUtils.isEmpty(bgmContent.getImageUrl())
                                    ? track.getAlbum().getImageUrl()
                                    : bgmContent.getImageUrl(),
                            viewHolder.profileImageUrl,
                            viewHolder.profileNickName,
                            viewHolder.bgmTrack.getBtId());

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("유입", viewHolder.getCurrentPageName());
                    map.put("채널", "카카오톡");
                    map.put("콘텐츠", "보유곡");

                    viewHolder.addEvent("공유하기", map);
                }
                break;

            case "카카오스토리에 공유":
                {
                    // Only users flagged by PreferenceStore.isKakaoStoryUser trigger the link
                    // request; everyone else gets a toast.
                    if (PreferenceStore.getInstance().isKakaoStoryUser())
                    {
                        // Uses the btId of the holder's current data, which may differ from the
                        // track passed to the constructor if the holder was rebound after the
                        // dialog opened.
                        ApiClient.API()
                                 .getBgmTracksLinkUrl(((BgmTrackDto) viewHolder.getData()).getBtId(), "KakaoStory")
                                 .enqueue(new ShareUrlCallback(this));
                    }
                    else
                    {
                        ToastUtils.showInBottom(MusicApplication.getInstance(), "스토리 사용자가 아닙니다.");
                    }
                }
                break;

            default:
                break;
        }
    }
}
