/*
 * Static helpers that turn a navigation request into a call on the host activity. Each packs its
 * arguments into a Bundle under string keys, then passes a FragmentTarget, a null second argument
 * and that Bundle to onRequestFragmentContainer on the activity, cast to MusicActivity,
 * InAppPurchaseActivity or SettingActivity. Shorter overloads fill in defaults and chain into a
 * fullest form, which writes the keys. The BGM detail and board detail paths fetch data first:
 * they show the shared ProgressDialogFragment and enqueue an ApiClient request, and their
 * callbacks finish the navigation.
 */
package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.image.ApiUrls;
import app.util.ConcatHelpers;
import com.kakao.music.MusicActivity;
import com.kakao.music.billing.InAppPurchaseActivity;
import com.kakao.music.billing.data.ProductInfo;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.util.TrackStatusUtils;
import recommend.LaunchSource;
import text.StringFormatter;

/**
 * 사용 시, 사용법 예시
 *
 * ex) ((MusicActivity)getActivity()).onRequestFragmentContainer(FragmentTarget.ALBUM_DETAIL_FRAGMENT, baseFragment, bundle)
 */

public class FragmentNavigator {

    /**
     * 보관함 이동
     *
     * @param activity
     */
    public static void openMyMusicRoomTab(FragmentActivity activity) {

        // Defaults to tab index 0 with the refresh flag off; the null check is done by the
        // three-argument overload, so a null activity still ends in a no-op.
        openMyMusicRoomTab(activity, 0, false);
    }

    /**
     * 보관함 이동
     *
     * @param activity
     * @param tabIdx
     * @param moveToShared
     */
    public static void openMyMusicRoomTab(FragmentActivity activity, int tabIdx, boolean moveToShared) {

        // A null activity ends the call quietly, with no navigation and no error; many helpers
        // below return early the same way.
        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key.tab.index", tabIdx);
        // moveToShared is carried under the key.refresh key, so the destination sees it only by
        // that name.
        bundle.putBoolean("key.refresh", moveToShared);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null, bundle);
    }

    /**
     * Targets that need no arguments pass null instead of a Bundle, unlike openServiceCS and the
     * other helpers that send an empty one.
     */
    public static void openFriendFollowee(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.FRIENDS_FOLLOWEE_FRAGMENT, null, null);
    }

    public static void openFriendFollower(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.FRIENDS_FOLLOWER_FRAGMENT, null, null);
    }

    public static void openFriendTab(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.HOME_TAB_FRIEND, null, null);
    }

    public static void openFriendDetailKakaoFriendTab(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.FRIENDS_KAKAO_FRAGMENT, null, null);
    }

    public static void openFriendsNotificationFragment(FragmentActivity activity, int tabIdx, String channelId) {

        if (activity == null) {
            return;
        }

        // Both values go into a fresh Bundle; a null channelId is stored as a null entry under
        // key.channel.id rather than being left out.
        Bundle bundle = new Bundle();
        bundle.putInt("key.tab.index", tabIdx);
        bundle.putString("key.channel.id", channelId);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.FRIENDS_NOTIFICATION_FRAGMENT, null, bundle);

    }

    /**
     * 검색 탭으로 이동
     *
     * @param activity
     */
    public static void openSearchStore(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.STORE_SEARCH, null, null);
    }

    /**
     * 실시간 차트
     *
     * @param activity
     */
    public static void openTop100Fragment(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.REALTIME_CHART_FRAGMENT, null, null);
    }

    /**
     * 앨범 상세
     *
     * @param activity
     * @param albumId
     */
    public static void openStoreAlbumDetailFragment(FragmentActivity activity, long albumId) {

        // Forwards a null push token, which the three-argument overload still writes under
        // key.push.feedback as a null entry.
        openStoreAlbumDetailFragment(activity, albumId, null);
    }

    /**
     * 앨범 상세
     *
     * @param activity
     * @param albumId
     * @param pushTrackingToken
     */
    public static void openStoreAlbumDetailFragment(FragmentActivity activity, long albumId, String pushTrackingToken) {
        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.albumId", albumId);
        bundle.putString("key.push.feedback", pushTrackingToken);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.ALBUM_DETAIL_FRAGMENT, null, bundle);
    }

    /**
     * 앨범 상세 댓글탭으로 이동
     *
     * @param activity
     * @param albumId
     */
    public static void openStoreAlbumDetailCommentFragment(FragmentActivity activity, long albumId) {

        if (activity == null) {
            return;
        }

        // Same ALBUM_DETAIL_FRAGMENT target as openStoreAlbumDetailFragment; only the
        // fromcommentbtn flag set to true and the absent push key tell the two requests apart.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.albumId", albumId);
        bundle.putBoolean("key.fragment.request.fromcommentbtn", true);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.ALBUM_DETAIL_FRAGMENT, null, bundle);

    }

    /**
     * 장르
     *
     * @param activity
     */
    public static void openGenreFragment(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.GENRE_FRAGMENT, null, null);
    }

    /**
     * 비트 태그 리스트
     *
     * @param activity
     */
    public static void openTodayHashTagDetailFragment(FragmentActivity activity) {

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.TODAYS_HASH_TAG_FRAGMENT, null, null);
    }

    /**
     * 음악방 게시판
     *
     * @param activity
     */
    public static void openMusicRoomBoard(FragmentActivity activity, long mrId) {

        if (activity == null) {
            return;
        }

        // newLongBundle takes the value first and the key second and returns a Bundle holding that
        // one long entry; helpers further down add more entries to the Bundle it returns.
        Bundle bundle = StringFormatter.newLongBundle(mrId, "key.fragment.request.mrId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_BOARD_FRAGMENT, null, bundle);
    }

    /**
     * 비트 태그 상세
     *
     * @param activity
     * @param btcId
     */
    public static void openTodaysHashTagFragment(FragmentActivity activity, long btcId) {

        // Shares TODAYS_HASH_TAG_FRAGMENT with openTodayHashTagDetailFragment, which sends a null
        // Bundle; here btcId travels under key.fragment.request.htcId, so the two requests differ
        // only in whether that key exists.
        Bundle bundle = StringFormatter.newLongBundle(btcId, "key.fragment.request.htcId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.TODAYS_HASH_TAG_FRAGMENT, null, bundle);
    }

    /**
     * bgm상세
     */
    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId) {

        // Resolves through the boolean and five-argument overloads to the full form with no
        // impression id, adapter position -1, no autoplay and an aroundId of 0.
        openBgmDetailFragment(activity, bgmTrackId, false);
    }

    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, long musicroomAlbumId) {

        // musicroomAlbumId becomes BgmDetailCallback.aroundId and reaches the fragment under
        // key.fragment.request.aroundId. A plain int literal given as third argument binds to this
        // long overload, not to the boolean or String ones.
        openBgmDetailFragment(activity, bgmTrackId, null, false, -1, false, musicroomAlbumId);
    }

    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, String s2ImpressionId) {

        // A literal null third argument selects this String overload, since the boolean and long
        // overloads cannot take null; the comment flag stays off.
        openBgmDetailFragment(activity, bgmTrackId, s2ImpressionId, false, -1);
    }

    /**
     * bgm상세
     */
    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, boolean fromCommentbtn) {

        // Uses adapter position -1 and no impression id, so only the comment flag differs from the
        // default path.
        openBgmDetailFragment(activity, bgmTrackId, null, fromCommentbtn, -1);
    }

    /**
     * bgm상세
     */
    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, boolean fromCommentbtn, int adapterPosition) {

        // The caller's list position is written by BgmDetailRunnable under
        // key.fragment.request.adapterPosition.
        openBgmDetailFragment(activity, bgmTrackId, null, fromCommentbtn, adapterPosition);
    }

    public static void openBgmDetailFragmentWithPlay(FragmentActivity activity, long bgmTrackId, boolean autoPlay) {
        // Shortcut that sets autoPlay and uses defaults for everything else; BgmDetailRunnable
        // starts playback after requesting the detail fragment, provided the fetched mrId is
        // positive.
        openBgmDetailFragment(activity, bgmTrackId, null, false, -1, autoPlay, 0);
    }

    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, String s2ImpressionId, boolean fromCommentbtn, int adapterPosition) {
        // Fills in autoPlay false and an aroundId of 0 before the network call.
        openBgmDetailFragment(activity, bgmTrackId, s2ImpressionId, fromCommentbtn, adapterPosition, false, 0);
    }

    public static void openBgmDetailFragment(FragmentActivity activity, long bgmTrackId, String s2ImpressionId, boolean fromCommentbtn, int adapterPosition, boolean autoPlay, long musicroomAlbumId) {

        // Only a MusicActivity gets past this check; for null or any other activity nothing
        // happens and no dialog is shown. This check is what lets BgmDetailRunnable cast the
        // activity to MusicActivity later.
        if (activity != null && activity instanceof MusicActivity) {
            // Shows the shared progress dialog before the request; BgmDetailCallback hides it in
            // both onSuccess and onError, so each show here is matched by one hide.
            ProgressDialogFragment.getInstance().show(activity.getSupportFragmentManager());

            // The request runs asynchronously and this method returns at once. All navigation,
            // including the optional music room step and autoplay, happens later in
            // BgmDetailRunnable with the fetched BgmTrackDto.
            ApiClient.API().getBgmDetail(bgmTrackId, "N").enqueue(new BgmDetailCallback(activity, bgmTrackId, s2ImpressionId, fromCommentbtn, adapterPosition, autoPlay, musicroomAlbumId));
        }
    }

    /**
     * 음악방송 프로그램 상세
     */
    public static void openProgramFragment(FragmentActivity activity, long programId) {

        if (activity == null) {
            return;
        }

        // The program id is the Bundle's only entry, under key.fragment.request.bpId.
        Bundle bundle = StringFormatter.newLongBundle(programId, "key.fragment.request.bpId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.RADIO_TV_DETAIL, null, bundle);
    }

    /**
     * 음악방송 상세
     *
     * @param activity
     * @param radioTvChannelId
     */
    public static void openRadioTvChannelFragment(FragmentActivity activity, long radioTvChannelId) {

        if (activity == null) {
            return;
        }

        // Same single-entry pattern as openProgramFragment, keyed key.fragment.request.bcId for
        // RADIO_TV_CHANNEL.
        Bundle bundle = StringFormatter.newLongBundle(radioTvChannelId, "key.fragment.request.bcId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.RADIO_TV_CHANNEL, null, bundle);
    }

    /**
     * 더보기 화면으로 이동
     *
     * @param activity
     */
    public static void openPickTab(FragmentActivity activity) {

        if (activity == null) {
            return;
        }
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.HOME_TAB_PICK, null, null);
    }

    /**
     * 스토어 메인으로 이동
     *
     * @param activity
     */
    public static void openStoreTab(FragmentActivity activity) {

        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.HOME_TAB_STORE, null, null);
    }

    /**
     * 테마/장르 플레이리스트 > 댓글 탭으로 호출 시 사용
     *
     * @param activity FragmentActivity
     * @param plId     play list id
     */
    public static void openThemeGenreFromCommentFragment(FragmentActivity activity, long plId) {
        // Calls the six-argument form with an empty plType, no play, fromCommentButton true and
        // fromScheme false.
        openThemeGenreFragment(activity, plId, "", false, true, false);
    }

    /**
     * 테마장르 플레이리스트
     *
     * @param activity FragmentActivity
     * @param plId     play list id
     */
    public static void openThemeGenreFragment(FragmentActivity activity, long plId) {

        // Uses an empty plType; the chain continues through the four-argument overload with play
        // off.
        openThemeGenreFragment(activity, plId, "");
    }

    public static void openThemeGenreFragmentFromScheme(FragmentActivity activity, long plId, String plType, boolean play) {

        // Sets fromScheme true and keeps the caller's plType and play flag, with the comment flag
        // off.
        openThemeGenreFragment(activity, plId, plType, play, false, true);
    }

    /**
     * 테마장르 플레이 리스트 리스트
     *
     * @param activity FragmentActivity
     */
    public static void openThemeGenreAlbumListFragment(FragmentActivity activity, long plId, String plType, String plTitle) {

        if (activity == null) {
            return;
        }

        // The album list keys use the themegenre prefix, so they are separate from the plId and
        // plType keys read by the playlist screen.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.themegenre.albumId", plId);
        bundle.putString("key.fragment.request.themegenre.albumType", plType);
        bundle.putString("key.fragment.request.themegenre.albumTitle", plTitle);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.THEME_GENRE_ALBUM_LIST_FRAGMENT, null, bundle);
    }

    /**
     * 테마장르 탭2
     *
     * @param activity
     */
    public static void openThemeGenreTab2Fragment(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.THEME_GENRE_FRAGMENT_TAB_2, null, null);
    }

    public static void openThemeGenreFragment(FragmentActivity activity, long plId, String plType) {

        openThemeGenreFragment(activity, plId, plType, false);
    }

    public static void openThemeGenreFragment(FragmentActivity activity, long plId, String plType, boolean isPlay) {

        // Both source flags are false for ordinary calls.
        openThemeGenreFragment(activity, plId, plType, isPlay, false, false);
    }

    public static void openThemeGenreFragment(FragmentActivity activity, long plId, String plType, boolean isPlay, boolean fromCommentButton, boolean fromScheme) {

        if (activity == null) {
            return;
        }

        // Every openThemeGenreFragment overload ends here. Example:
        // openThemeGenreFromCommentFragment(a, 5) writes plId 5, an empty plType, key.use.play
        // false, fromcommentbtn true and fromscheme false.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.plId", plId);
        bundle.putString("key.fragment.request.plType", plType);
        bundle.putBoolean("key.use.play", isPlay);
        bundle.putBoolean("key.fragment.request.fromcommentbtn", fromCommentButton);
        bundle.putBoolean("key.fragment.request.fromscheme", fromScheme);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.THEME_GENRE_PLAY_LIST_FRAGMENT, null, bundle);
    }

    /**
     * 내 음악방 팔로우 이머지 리스트
     *
     * @param activity
     * @param memberId
     */
    public static void openMusicRoomFromMemberId(FragmentActivity activity, long memberId, int tabIdx) {

        if (activity == null) {
            return;
        }

        // This request carries a member id under key.fragment.request.memberId together with
        // key.tab.index, whereas openMusicRoom is keyed by musicroom id.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.memberId", memberId);
        bundle.putInt("key.tab.index", tabIdx);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FROM_MEMBER_ID_FRAGMENT, null, bundle);
    }

    /**
     * 팔로우 회원 피드 리스트 화면으로 이동
     *
     * @param activity
     * @param memberBasicDtoAdContentArrayList
     */
    public static void openFeedFromMemberListFragment(FragmentActivity activity, AdContentArrayList<MemberBasicDto> memberBasicDtoAdContentArrayList) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The whole list object is put as one Serializable entry, so the destination receives the
        // list itself rather than separate member ids.
        bundle.putSerializable("key.MemberBasicDto", memberBasicDtoAdContentArrayList);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.FEED_FROM_MEMBER_LIST_FRAGMENT, null, bundle);
    }

    /**
     * 동영상 목록 > 동영상 상세
     *
     * @param activity
     * @param clipLinkId
     */
    public static void openVideoDetailFragment(FragmentActivity activity, long clipLinkId) {

        if (activity == null) {
            return;
        }

        // The clip link id is stored under key.clipLinkId, without the fragment.request prefix
        // used by the detail keys above.
        Bundle bundle = StringFormatter.newLongBundle(clipLinkId, "key.clipLinkId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.VIDEO_DETAIL_FRAGMENT, null, bundle);
    }

    /**
     * 트랙 상세 이동
     *
     * @param activity
     * @param trackId
     * @param play
     */
    public static void openTrackDetailFragment(FragmentActivity activity, long trackId, boolean play) {

        // Defaults the comment flag to false.
        openTrackDetailFragment(activity, trackId, play, false);
    }

    /**
     * 트랙 상세 이동
     *
     * @param activity
     * @param trackId
     * @param fromCommentbtn true 인 경우 comment tab으로 이동
     */
    public static void openTrackDetailFragment(FragmentActivity activity, long trackId, boolean play, boolean fromCommentbtn) {

        // play and fromCommentbtn are both written explicitly, so the track detail request always
        // carries both flags alongside trackId.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.trackId", trackId);
        bundle.putBoolean("key.use.play", play);
        bundle.putBoolean("key.fragment.request.fromcommentbtn", fromCommentbtn);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.TRACK_DETAIL_FRAGMENT, null, bundle);
    }

    /**
     * 아티스트
     *
     * @param activity
     * @param artistId
     */
    public static void openArtistDetailFragment(FragmentActivity activity, long artistId) {

        if (activity == null) {
            return;
        }

        // Ids that TrackStatusUtils.isUnvalidArtist accepts end the call with no navigation and no
        // message to the user.
        if (!TrackStatusUtils.isUnvalidArtist(artistId)) {
            Bundle bundle = StringFormatter.newLongBundle(artistId, "key.fragment.request.artistId");
            ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.ARTIST_DETAIL_FRAGMENT, null, bundle);
        }
    }

    /**
     * 아티스트 상세 댓글탭으로 이동
     *
     * @param activity
     * @param artistId
     */
    public static void openArtistDetailCommentFragment(FragmentActivity activity, long artistId) {

        if (activity == null) {
            return;
        }

        // This comment-tab variant does not call isUnvalidArtist; it forwards any artistId, with
        // fromcommentbtn true, to the same ARTIST_DETAIL_FRAGMENT target.
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.artistId", artistId);
        bundle.putBoolean("key.fragment.request.fromcommentbtn", true);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.ARTIST_DETAIL_FRAGMENT, null, bundle);
    }


    /**
     * artist rank 상세
     *
     * @param activity
     * @param linkTitle
     * @param linkUrl
     */
    public static void openArtistRankDetailFragment(FragmentActivity activity, String linkTitle, long linkUrl) {

        // The long linkUrl parameter is stored under the artistId key and linkTitle under
        // key.title, so the rank screen receives the id as an artist id.
        Bundle bundle = new Bundle();
        bundle.putString("key.title", linkTitle);
        bundle.putLong("key.fragment.request.artistId", linkUrl);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.ARTIST_RANK_DETAIL_FRAGMENT, null, bundle);
    }

    public static void openWebViewFragment(FragmentActivity activity, String linkUrl) {

        if (activity == null) {
            return;
        }

        // Chains down with fullmode false, then an empty title, then an empty pageName, all ending
        // in the five-argument overload.
        openWebViewFragment(activity, linkUrl, false);
    }

    /**
     * 웹뷰 화면으로 이동
     *
     * @param activity
     * @param linkUrl
     * @param fullmode
     */
    public static void openWebViewFragment(FragmentActivity activity, String linkUrl, boolean fullmode) {

        if (activity == null) {
            return;
        }
        // An empty title here triggers the linkUrl fallback in the five-argument overload.
        openWebViewFragment(activity, linkUrl, "", fullmode);
    }

    /**
     * 웹뷰 화면으로 이동
     *
     * @param activity
     * @param linkUrl
     * @param linkTitle
     * @param fullmode
     */
    public static void openWebViewFragment(FragmentActivity activity, String linkUrl, String linkTitle, boolean fullmode) {

        if (activity == null) {
            return;
        }
        // pageName defaults to an empty string, which is stored as given.
        openWebViewFragment(activity, linkUrl, linkTitle, "", fullmode);
    }

    /**
     * 웹뷰 화면으로 이동
     *
     * @param activity
     * @param linkUrl
     * @param linkTitle
     * @param pageName
     * @param fullmode
     */
    public static void openWebViewFragment(FragmentActivity activity, String linkUrl, String linkTitle, String pageName, boolean fullmode) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // A null or empty linkUrl is replaced by a fixed default address, so this path never sends
        // an empty URL.
        bundle.putString("key.fragment.request.linkUrl", TextUtils.isEmpty(linkUrl) ? "http://www.portal.example" : linkUrl);
        // The title falls back to the caller's linkUrl, not to the substituted default. Example:
        // openWebViewFragment(a, "u") gives the title "u"; a null linkUrl with an empty title
        // leaves the title null.
        bundle.putString("key.fragment.request.linkTitle", !TextUtils.isEmpty(linkTitle) ? linkTitle : linkUrl);
        bundle.putString("key.fragment.request.pageName", pageName);
        bundle.putBoolean("key.fragment.request.fullmode", fullmode);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.WEBVIEW_FRAGMENT, null, bundle);
    }

    /**
     * 고객센터
     *
     * @param activity
     */
    public static void openServiceCS(FragmentActivity activity) {

        // Sends an empty Bundle rather than null for SERVICE_CS.
        Bundle bundle = new Bundle();
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.SERVICE_CS, null, bundle);
    }

    /**
     * 고객센터 - 이메일 문의
     *
     * @param activity
     */
    public static void openServiceCSMail(FragmentActivity activity) {

        Bundle bundle = new Bundle();
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.SERVICE_CS_MAIL, null, bundle);
    }

    /**
     * 서비스 개인정보처리방침
     */
    public static void openPersonalPolicy(FragmentActivity activity) {

        Bundle bundle = new Bundle();
        // Reuses WEBVIEW_FRAGMENT with a fixed policy URL from ApiUrls and a fixed title without
        // going through openWebViewFragment, so no pageName key is set and no URL fallback
        // applies.
        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_SETTING);
        bundle.putString("key.fragment.request.linkTitle", "개인정보 처리방침");
        bundle.putBoolean("key.fragment.request.fullmode", true);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.WEBVIEW_FRAGMENT, null, bundle);

    }

    /**
     * 서비스 COMPANY
     */
    public static void openServiceCompany(FragmentActivity activity) {

        Bundle bundle = new Bundle();
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.SERViCE_COMPANY, null, bundle);

    }

    /**
     * 구독서비스 COMPANY
     */
    public static void openInAppPurchaseServiceCompany(FragmentActivity activity) {

        // The activity must be an InAppPurchaseActivity, otherwise this cast throws
        // ClassCastException; the same holds for the other helpers that cast to
        // InAppPurchaseActivity.
        Bundle bundle = new Bundle();
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.SERViCE_COMPANY, null, bundle);


    }

    /**
     * 구독서비스 PAID TERMS
     */
    public static void openInAppPurchasePaidTerms(FragmentActivity activity) {

        Bundle bundle = new Bundle();
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.SERViCE_PAID_TERMS, null, bundle);


    }

    /**
     * 구독서비스 구입
     */
    public static void openInAppPurchaseFragment(FragmentActivity activity) {

        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.IN_APP_PURCHASE, null, null);
    }

    /**
     * 구독서비스 구매 완료
     *
     * @param activity
     */
    public static void openInAppComplete(FragmentActivity activity) {

        Bundle bundle = new Bundle();
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.IN_APP_COMPLETE, null, bundle);
    }

    /**
     * 구독서비스 페이지 이동
     *
     * @param activity
     */
    public static void openInAppPayment(FragmentActivity activity, ItemDto productInfo) {

        // Both openInAppPayment overloads write key.fragment.request.productInfo, so the stored
        // object is an ItemDto or a ProductInfo depending on which overload was called.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.fragment.request.productInfo", productInfo);
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.IN_APP_PAYMENT, null, bundle);
    }

    public static void openInAppPayment(FragmentActivity activity, ProductInfo productInfo) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("key.fragment.request.productInfo", productInfo);
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.IN_APP_PAYMENT, null, bundle);
    }


    /**
     * 결제
     */
    public static void openPaymentWebViewFragment(FragmentActivity activity, String url, String linktitle) {

        // Defaults fullmode to true, whereas openWebViewFragment defaults it to false.
        openPaymentWebViewFragment(activity, url, linktitle, true);
    }


    /**
     * 결제
     *
     * @param activity
     * @param url
     * @param linktitle
     * @param fullmode
     */
    public static void openPaymentWebViewFragment(FragmentActivity activity, String url, String linktitle, boolean fullmode) {

        if (activity == null) {
            return;
        }

        // There is no URL or title fallback here: null values are stored as given, unlike on the
        // openWebViewFragment path.
        Bundle bundle = new Bundle();
        bundle.putString("key.fragment.request.linkUrl", url);
        bundle.putString("key.fragment.request.linkTitle", linktitle);
        bundle.putBoolean("key.fragment.request.fullmode", fullmode);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.PAYMENT_WEBVIEW_FRAGMENT, null, bundle);
    }

    /**
     * InAppPurchaseActivity에서 여는 결제 웹뷰
     */
    public static void openIapWebviewFragment(FragmentActivity activity, String url, String linktitle, boolean fullmode) {

        // Same keys and PAYMENT_WEBVIEW_FRAGMENT target as openPaymentWebViewFragment, but the
        // request goes to an InAppPurchaseActivity host instead of a MusicActivity.
        Bundle bundle = new Bundle();
        bundle.putString("key.fragment.request.linkUrl", url);
        bundle.putString("key.fragment.request.linkTitle", linktitle);
        bundle.putBoolean("key.fragment.request.fullmode", fullmode);
        ((InAppPurchaseActivity) activity).onRequestFragmentContainer(FragmentTarget.PAYMENT_WEBVIEW_FRAGMENT, null, bundle);
    }


    /**
     * 기프트 타겟 선정 화면
     *
     * @param activity
     * @param commonTrack
     */
    public static void openGiftTargetFragment(FragmentActivity activity, CommonTrack commonTrack) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The track goes in as one Serializable CommonTrack entry.
        bundle.putSerializable("key.fragment.request.CommonTrack", commonTrack);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.GIFT_TARGET_FRAGMENT, null, bundle);
    }

    /**
     * 기프트 아이템 리스트 메인
     *
     * @param activity
     * @param tabIdx
     */
    public static void openGiftListMainFragment(FragmentActivity activity, int tabIdx) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The same key.tab.index key carries the tab for several unrelated targets in this class.
        bundle.putInt("key.tab.index", tabIdx);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.GIFT_LIST_MAIN_FRAGMENT, null, bundle);
    }

    /**
     * 해시태그 상세이동
     *
     * @param activity
     * @param hashTagStr
     */

    public static void openHashTagDetailFragment(FragmentActivity activity, String hashTagStr) {
        Bundle bundle = new Bundle();
        // The hashtag text is passed as given; null or empty values are not filtered here.
        bundle.putString("key.fragment.request.hashtag", hashTagStr);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.HASHTAG_DETAIL_FRAGMENT,
                null, bundle);
    }

    /**
     * 추천
     *
     * @param activity
     * @param selectedIdx 선택할 탭 인덱스
     */
    public static void openRecommendFragment(FragmentActivity activity, int selectedIdx) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key.tab.index", selectedIdx);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.RECOMMEND_FRAGMENT, null, bundle);

    }

    /**
     * 추천 음악방 리스트
     *
     * @param activity
     * @param launchSource
     */
    public static void openRecommendMusicroomListFragment(FragmentActivity activity, LaunchSource
            launchSource) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key.fragment.request.recommend.show.screen.where", launchSource);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.RECOMMEND_MUSICROOM_LIST_FRAGMENT, null, bundle);
    }

    /**
     * 더보기 다이얼로그
     *
     * @param activity
     */
    public static void openMoreDialog(FragmentActivity activity, TrackDto trackDto) {

        if (activity == null) {
            return;
        }

        // Defaults trackType to SongDialogFragment.TrackType.CHART_TRACK.
        openMoreDialog(activity, trackDto, SongDialogFragment.TrackType.CHART_TRACK);

    }

    public static void openMoreDialog(FragmentActivity activity, TrackDto trackDto, SongDialogFragment.TrackType trackType) {

        if (activity == null) {
            return;
        }

        // Defaults objId to 0.
        openMoreDialog(activity, trackDto, trackType, 0L);

    }

    public static void openMoreDialog(FragmentActivity activity, TrackDto trackDto, SongDialogFragment.TrackType trackType, long objId) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key.fragment.request.TrackDto", trackDto);
        bundle.putSerializable("key.fragment.request.more.dialog.type", trackType);
        // objId is autoboxed to Long for putSerializable.
        bundle.putSerializable("key.object.id", objId);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MORE_DIALOG, null, bundle);
    }

    public static void openMusicRoom(FragmentActivity activity, long musicroomId, int tabId) {

        if (activity == null) {
            return;
        }

        // Passes no impression id; the four-argument overload then adds a null feedback object.
        openMusicRoom(activity, musicroomId, tabId, null);
    }

    public static void openMusicRoom(FragmentActivity activity, long musicroomId, int tabId, String s2ImpressionId,
                                     RecommendS2graphFeedback recommendS2graphFeedback) {

        // fromNewFriend defaults to false.
        openMusicRoom(activity, musicroomId, tabId, s2ImpressionId, recommendS2graphFeedback, false);
    }

    public static void openMusicRoom(FragmentActivity activity, long musicroomId, int tabId, String s2ImpressionId) {

        if (activity == null) {
            return;
        }

        // A null feedback object means the impression id branch below is taken.
        openMusicRoom(activity, musicroomId, tabId, s2ImpressionId, null);
    }

    public static void openMusicRoom(FragmentActivity activity, long musicroomId, int tabId, String s2ImpressionId,
                                     RecommendS2graphFeedback recommendS2graphFeedback, boolean fromNewFriend) {

        // A null activity skips everything, including building the Bundle.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.mrId", musicroomId);
            bundle.putInt("key.tab.index", tabId);
            bundle.putBoolean("key.from.new.friend", fromNewFriend);

            // Only one of the two tracking keys is written, and a feedback object takes precedence
            // over the impression id. Example: openMusicRoom(a, 3, 0, "x", fb) stores fb and no
            // s2ImpressionId entry.
            if (recommendS2graphFeedback == null) {
                bundle.putString("key.fragment.request.s2ImpressionId", s2ImpressionId);
            } else {
                bundle.putParcelable("key.fragment.request.s2graphFeedback", recommendS2graphFeedback);
            }

            // Music rooms can also be opened from SettingActivity; for any other activity type the
            // Bundle is built and discarded with no navigation.
            if (activity instanceof MusicActivity) {
                ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
            } else if (activity instanceof SettingActivity) {
                ((SettingActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
            }
        }
    }

    public static void openMusicroomStatistic(FragmentActivity activity, long mrId) {

        if (activity == null) {
            return;
        }

        // The mrId argument is stored under key.fragment.request.memberId, and that is the key
        // MUSICROOM_STATISTIC receives.
        Bundle bundle = StringFormatter.newLongBundle(mrId, "key.fragment.request.memberId");
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSICROOM_STATISTIC, null, bundle);
    }

    public static void openPartnerAdmin(FragmentActivity activity, String utmSourceCampain) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Builds an optional query suffix: null or empty gives nothing, otherwise "?" plus the
        // value, so "a=1" becomes "?a=1".
        String params = TextUtils.isEmpty(utmSourceCampain) ? "" : ConcatHelpers.concat("?", utmSourceCampain);

        // The URL is WEB_PARTNER_ADMIN formatted with the user's own musicroom id from
        // PreferenceStore; the suffix is appended after formatting, so it never passes through
        // String.format.
        bundle.putString("key.fragment.request.linkUrl", String.format(ApiUrls.WEB_PARTNER_ADMIN, PreferenceStore.getInstance().getMyMrId()) + params);
        // The title is a fixed literal, and the page opens with fullmode false.
        bundle.putString("key.fragment.request.linkTitle", "PARTNER_ADMIN_PAGE_HEADER");
        bundle.putBoolean("key.fragment.request.fullmode", false);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.WEBVIEW_FRAGMENT, null, bundle);
    }

    public static void openMusicroomAlbumLikeMemberListFragment(FragmentActivity activity, long mraId, long likecnt, long mrid) {
        if (activity == null) {
            return;
        }

        // Shares BGM_LIKE_MEMBER_LIST_FRAGMENT with openBgmLikeMemberListFragment. Here btId is
        // fixed at 0 and mraId carries the id, while that method does the reverse, so the zero
        // marks which id is unused.
        Bundle bundle = StringFormatter.newLongBundle(0L, "key.fragment.request.btId");
        bundle.putLong("key.fragment.request.mraId", mraId);
        bundle.putLong("key.count", likecnt);
        bundle.putLong("key.fragment.request.mrId", mrid);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.BGM_LIKE_MEMBER_LIST_FRAGMENT, null, bundle);
    }

    public static void openBgmLikeMemberListFragment(FragmentActivity activity, long btId, long likecnt, long mrid) {
        if (activity == null) {
            return;
        }

        // Example: openBgmLikeMemberListFragment(a, 10, 3, 7) stores btId 10, mraId 0, count 3 and
        // mrId 7.
        Bundle bundle = StringFormatter.newLongBundle(btId, "key.fragment.request.btId");
        bundle.putLong("key.fragment.request.mraId", 0L);
        bundle.putLong("key.count", likecnt);
        bundle.putLong("key.fragment.request.mrId", mrid);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.BGM_LIKE_MEMBER_LIST_FRAGMENT, null, bundle);
    }

    public static void openBgmVisitorListFragment(FragmentActivity activity, long btId, long memberId) {
        if (activity == null) {
            return;
        }

        Bundle bundle = StringFormatter.newLongBundle(btId, "key.fragment.request.btId");
        // The visitor list receives btId and memberId together.
        bundle.putLong("key.fragment.request.memberId", memberId);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.BGM_VISITOR_LIST_FRAGMENT, null, bundle);
    }

    public static void openMusicRoomAlbumCommentFragment(FragmentActivity activity, long mraId) {

        // fromScheme defaults to false.
        openMusicRoomAlbumCommentFragment(activity, mraId, false);
    }

    public static void openMusicRoomAlbumCommentFragment(FragmentActivity activity, long mraId, boolean fromScheme) {

        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.mraId", mraId);
        // The fromScheme flag is stored under key.fragment.request.MusicroomAlbumCommentFragment.
        bundle.putBoolean("key.fragment.request.MusicroomAlbumCommentFragment", fromScheme);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_ALBUM_COMMENT_FRAGMENT, null, bundle);
    }

    public static void openMusicRoomAlbumDetailFragment(FragmentActivity activity, long mraId, int mraIdPostion, int parentPosition) {

        if (activity == null) {
            return;
        }

        // Fills in no impression id, majorTagId 0 and the comment flag false, and keeps the
        // caller's parent position.
        openMusicRoomAlbumDetailFragment(activity, mraId, mraIdPostion, null, 0L, parentPosition, false);
    }

    public static void openMusicRoomAlbumDetailFragment(FragmentActivity activity, long mraId, int mraIdPostion) {

        if (activity == null) {
            return;
        }

        // Same defaults as the overload above, but with parent position -1.
        openMusicRoomAlbumDetailFragment(activity, mraId, mraIdPostion, null, 0L, -1, false);
    }

    public static void openMusicRoomAlbumDetailCommentFragment(FragmentActivity activity, long mraId, int mraIdPostion, int parentPosition) {

        if (activity == null) {
            return;
        }

        // Passes true as the last argument, which the seven-argument overload writes under
        // key.fragment.request.fromcommentbtn.
        openMusicRoomAlbumDetailFragment(activity, mraId, mraIdPostion, null, 0L, parentPosition, true);
    }

    public static void openMusicRoomAlbumDetailFragment(FragmentActivity activity, long mraId, int mraIdPostion, String s2ImpressionId, long majorTagId, int parentPosition, boolean fromScheme) {
        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.mraId", mraId);
        bundle.putInt("key.fragment.request.mra.position", mraIdPostion);
        bundle.putString("key.fragment.request.s2ImpressionId", s2ImpressionId);
        bundle.putLong("key.fragment.request.majorTagId", majorTagId);
        bundle.putInt("key.fragment.request.adapterPosition", parentPosition);
        // The parameter named fromScheme is written under the fromcommentbtn key, so callers set
        // the comment flag through it; parentPosition goes under adapterPosition.
        bundle.putBoolean("key.fragment.request.fromcommentbtn", fromScheme);
        ((MusicActivity) activity).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_ALBUM_FRAGMENT, null, bundle);

    }

    public static void openBoardDetailFragment(FragmentActivity activity, long mrId, long aroundId) {

        if (activity == null) {
            return;
        }

        // Shows the shared progress dialog; MusicRoomProfileCallback hides it on success or on
        // error.
        ProgressDialogFragment.getInstance().show(activity.getSupportFragmentManager());

        // The request is asynchronous: navigation to BOARD_DETAIL_FRAGMENT happens later in
        // MusicRoomProfileRunnable, which casts the activity to MusicActivity.
        ApiClient.API().musicroomProfile(mrId, "N").enqueue(new MusicRoomProfileCallback(activity, aroundId));
    }
}
