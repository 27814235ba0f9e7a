/*
 * Builds and sends share messages for music content: Kakao Talk custom-template shares, a Kakao
 * Story post, plain-text sends to specific SNS apps and a system chooser. Each kakaoLinkV2* method
 * turns a DTO into a DeepLink and a ShareContent. The store album, artist, track and playlist
 * variants go through shareTracks, which caps the list at four tracks and picks a template id from
 * the image count; the music room and video variants build their ShareContent directly. Every
 * Kakao Talk path ends in shareToKakaoTalk, and the Twitter, Band and Facebook helpers all
 * delegate to shareToSnsApp with a ShareTarget. User-facing failures surface as bottom toasts,
 * while several variants catch every exception and end without a message.
 */
package com.kakao.music.util.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackShareDto;
import com.kakao.music.model.dto.ClipLinkDetailDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.KakaoCallback;
import com.kakao.music.util.KakaoStoryLink;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import com.kakao.sdk.share.ShareClient;

import app.account.PreferenceStore;

import app.navigation.SessionState;
import app.navigation.Logger2;
import crash.CrashReporter;

/**
 * Every member is static, and all fields are final constants set at class initialisation.
 */
public class ShareHelper {

    /**
     * Seven track share phrases. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set still writes through.
     */
    public static final List<String> trackShareMessages = Arrays.asList("이 노래 지금 같이 들어 볼래요?", "함께 듣길 기다리고 있습니다.", "함께 듣고 싶은 노래에요. 지금 같이 들어줄래요?", "이 노래, 지금 함께 듣고 싶어요.", "이 노래 보니까 왠지 너 생각이...", "같이 좀 들어주면 안 돼요~?", "오늘같은 날, 이 노래 어때?");
    /**
     * Five album share phrases, with the same fixed-size list behaviour as the track phrases.
     */
    public static final List<String> albumShareMessages = Arrays.asList("이 앨범 지금 같이 들어 볼래요?", "함께 듣길 기다리고 있습니다.", "함께 듣고 싶은 노래에요. 지금 같이 들어줄래요?", "이 앨범, 지금 함께 듣고 싶어요.", "이 노래 보니까 왠지 너 생각이...");
    public static final List<String> emptyShareTexts = Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "");
    /**
     * Canonical name of the UTF-8 charset, passed to KakaoStoryLink.openKakaoLink as its encoding
     * argument.
     */
    private static final String UTF8_CHARSET = Charset.forName("UTF-8").name();

    /**
     * Final step of every Kakao Talk share in this class: callers pass the template id as text and
     * a built ShareContent whose args map feeds the custom template.
     */
    public static void shareToKakaoTalk(Activity activity
            , String contentsId, ShareContent shareTemplate) {

        // A missing template or args map ends the call with no toast, so the caller gets no sign
        // that the share was skipped.
        if (shareTemplate == null || shareTemplate.getArgs() == null) {
            return;
        }

        // Asks the Kakao SDK whether Kakao Talk can receive a share on this device; otherwise the
        // user only sees the install-needed toast.
        if (ShareClient.getInstance().isKakaoTalkSharingAvailable(activity)) {
            // 카카오톡으로 카카오링크 공유 가능
            long templateId = Long.parseLong(contentsId);
            // contentsId must be the decimal text of a template id, because Long.parseLong throws
            // NumberFormatException for any other text and this method does not catch it.
            ShareClient.getInstance().shareCustom(activity, templateId, shareTemplate.getArgs(), new KakaoCallback(activity, 1));
        } else {
            // 카카오톡 미설치 안내
            ToastUtils.showInBottom(activity, activity.getString(R.string.share_error_need_kakaotalk));
        }
    }


    /**
     * 트랙리스트 to 카카오링크2 공유하기
     */
    public static void shareTracks(Activity activity, String title, String description, String deepLink, String deepLinkIOS, List<TrackDto> tracks, String thumbnailUrl, int likeCnt, int commentCnt) {
        // Builds parallel lists, one ShareTrackItem and one image URL per kept track, so
        // imgUrls.size() always equals trackList.size() and drives the template choice below.
        List<ShareTrackItem> trackList = new ArrayList<>();
        List<String> imgUrls = new ArrayList<>();

        // tracks must be non-null; an empty list yields no items and falls through to the
        // single-image template.
        for (TrackDto trackDto : tracks) {
            ShareTrackItem trackItem = new ShareTrackItem();
            trackItem.setTitle(trackDto.getName());

            // The thumbnail replaces album art only for a one-track list. kakaoLinkV2StoreTrack
            // passes one track plus its image URL, while a two-track artist share ignores thumnail
            // and uses each track's album image.
            if (tracks.size() == 1 && !TextUtils.isEmpty(thumbnailUrl)) {
                // 트랙이 1개 뿐이면서, 썸네일경로가 존재한다면 썸네일 이미지를 사용
                trackItem.setImgUrl(thumbnailUrl);
                imgUrls.add(thumbnailUrl);
            } else {
                trackItem.setImgUrl(trackDto.getAlbum().getImageUrl());// 트랙앨범 썸네일
                imgUrls.add(trackDto.getAlbum().getImageUrl());// 트랙앨범 썸네일
            }
            trackItem.setDescription(trackDto.getArtistNameListString());
            // The boxed length is narrowed with intValue() into the item's play time.
            trackItem.setTrackTime(trackDto.getLength().intValue());

            trackList.add(trackItem);

            // The size is checked after the add, so the loop keeps at most four items; a ten-track
            // album stops after its fourth track.
            if (trackList.size() >= 4) break;// 최대 4개
        }

        // Concatenating with "" turns a null title into the text null instead of passing null.
        // deepLink fills both the generic and the Android scheme fields, and the iOS field gets
        // its own argument.
        ShareContent template = ShareContent.newBuilder()
                .setTitle("" + title)
                .setDescription(description)
                .setLikeCount(likeCnt)
                .setCommentCount(commentCnt)
                .setSchemeContent(deepLink)
                .setAndroidSchemeContent(deepLink)
                .setIosSchemeContent(deepLinkIOS)
                .setTrackList(trackList)
                .build();

        ///////////////////////////////////////////// 템플릿 선택
        String templateId;// 이미지 템플릿코드
        // Worked case: six tracks are cut to four items, so imgUrls has four entries and the id is
        // 3402; one entry or none falls to 3406.
        if(imgUrls.size() >= 4){
            templateId = "3402";
        }else if(imgUrls.size() == 3){
            templateId = "3401";
        }else if(imgUrls.size() == 2){
            templateId = "3400";
        }else{
            // 이미지가 1개 이하일땐 3406의 단일 템플릿
            templateId = "3406";
        }

        // A non-empty iOS link overrides the count-based id. Of the callers here, only
        // kakaoLinkV2StoreTrack passes one; the album, artist and playlist shares pass null, which
        // TextUtils.isEmpty treats as empty, so they keep the count-based id.
        if(!TextUtils.isEmpty(deepLinkIOS)) templateId = "";

        shareToKakaoTalk(activity, templateId, template);
    }

    /**
     * snsApp 공유하기
     */
    public static void shareToSnsApp(final FragmentActivity activity, final ShareTarget shareTarget, String subject, String shareText) {

        // shareTarget must be non-null, since its package name restricts the send intent to that
        // one app.
        final String targetPackageName = shareTarget.getPackageName();

        try {
            // When the app is not installed, this records NOT_INSTALLED under the SNS_PACKAGE
            // crash key, shows a toast and returns before any intent is built.
            if (!ActivityLauncher.isInstalledApplication(activity, targetPackageName)) {
                CrashReporter.setCustomLog("SNS_PACKAGE", "NOT_INSTALLED");
                ToastUtils.showInBottom(activity, "어플리케이션이 설치되어 있지 않습니다.");
                return;
            }

            // setPackage limits resolution to the target app, so if that app has no ACTION_SEND
            // text/plain handler, startActivity throws ActivityNotFoundException instead of
            // showing a chooser.
            Intent sharingIntent = new Intent().setPackage(targetPackageName);
            sharingIntent.setType("text/plain");
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);

            activity.startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Logger2.e(e);
            // The fallback depends on the enum entry: FACEBOOK opens its inbox URI with
            // ACTION_VIEW, while TWITTER, BAND and INSTAGRAM have empty URIs and reach the toast
            // branch.
            if (!TextUtils.isEmpty(shareTarget.getUri())) {
                CrashReporter.setCustomLog("SNS_PACKAGE", targetPackageName);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareTarget.getUri()));
                activity.startActivity(viewIntent);
            } else {
                CrashReporter.setCustomLog("SNS_PACKAGE", "Activity_Not_Found_Exception");
                ToastUtils.showInBottom(activity, "어플리케이션을 찾을 수 없습니다.");
            }
        }
    }

    /**
     * 카카오스토리 공유
     * @param imgUrl 공유될 이미지 URL
     * @param deepLink 전달될 링크
     */
    public static void shareKakaoStory(FragmentActivity activity, String title, String desc, String imgUrl, String commentString, String deepLink){
        // Raw Hashtable of template arguments. Hashtable rejects null values with
        // NullPointerException, so title must be non-null; desc is added only when non-empty, and
        // imgUrl is wrapped in a one-element array, which is itself never null.
        Hashtable arg = new Hashtable<>(1);
        arg.put("title", title);

        if (!TextUtils.isEmpty(desc)) {
            arg.put("desc", desc);
        }
        arg.put("imageurl", new String[]{imgUrl});
        arg.put("type", "music");

        // The application context is enough for KakaoStoryLink.getLink; the toasts and
        // openKakaoLink still use the activity.
        Context context = activity.getApplicationContext();

        KakaoStoryLink storyLink = KakaoStoryLink.getLink(context);
        // Two gates run in order, first the stored Kakao Story user flag and then whether the
        // Kakao Story intent can be resolved; each failure shows its own toast and returns.
        boolean isKakaoStoryUser = PreferenceStore.getInstance().isKakaoStoryUser();
        if(!isKakaoStoryUser){
            ToastUtils.showInBottom(activity, activity.getString(R.string.share_error_not_user_kakaostory));
            return;
        }

        if (!storyLink.isAvailableIntent()) {
            ToastUtils.showInBottom(activity, activity.getString(R.string.share_error_need_kakaostory));
            return;
        }

        // If the package lookup fails, nothing is posted and no toast appears.
        try{
            // The app's own package name and version name are sent with the post, and the message
            // body is the deep link, a newline, then commentString.
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            storyLink.openKakaoLink(activity
                    , deepLink + "\n" + commentString
                    , activity.getPackageName()
                    , versionName
                    , ""
                    , UTF8_CHARSET
                    , arg);
        }catch(PackageManager.NameNotFoundException e){
        }
    }

    /**
     * 카카오링크v2 >> 뮤직룸 앨범 공유
     * @param title 제목
     * @param description 설명
     * @param likeCnt 좋아요
     * @param commentCnt 댓글
     */
    public static void kakaoLinkV2MusicRoomAlbum(Activity activity
            , List<CommonTrackDto> trackList
            , String title
            , String description
            , int likeCnt
            , int commentCnt
            , String imgUrl
            , String nickName
            , long musicRoomId) {
        ///////////////////////////////////////////////////////////////////////////////////// 딥링크
        String path = "/v2/musicroomalbums";
        // musicRoomId fills both the first parameter and contentId of the room album link.
        DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                .addParam("", musicRoomId)//musicRoomId
                .addParam("playYn", "")
                .addParam("channelId", "")
                .addParam("contentId", musicRoomId)
                .build();
        //////////////////////////////////////////////////////////////////////////////////// 트랙
        List<String> imgUrls = new ArrayList<>();

        // Collects up to three open tracks, recording each one's album image in imgUrls in step.
        List<ShareTrackItem> shareTrackList = new ArrayList<>();
        ShareTrackItem trackItem;
        for (CommonTrackDto track : trackList) {
            trackItem = new ShareTrackItem();
            trackItem.setTitle(track.getTrack().getName());
            trackItem.setDescription(track.getTrack().getArtistNameListString());
            trackItem.setImgUrl(track.getTrack().getAlbum().getImageUrl());
            trackItem.setTrackTime(track.getTrack().getLength().intValue());

            // A closed track is skipped after its item is built and does not count toward the
            // limit. With five tracks where the second is closed, the shared items are tracks one,
            // three and four.
            if(BgmUtils.isClose(track.getStatus())) continue;

            shareTrackList.add(trackItem);
            imgUrls.add(track.getTrack().getAlbum().getImageUrl());

            if (shareTrackList.size() >= 3) break;// 최대 3개
        }
        //////////////////////////////////////////////////////////////////////////////////// 템플릿

        ShareContent template = ShareContent.newBuilder()
                .setProfileImgUrl(imgUrl)
                .setProfileName(nickName)
                .setTitle("" + title)
                .setDescription(description)
                .setTrackList(shareTrackList)
                .setLikeCount(likeCnt)
                .setCommentCount(commentCnt)
                .setSchemeContent(deepLink.toString())
                .setSchemeProfile(deepLink.toString())
                .setImgUrls(imgUrls)
                .build();
        ///////////////////////////////////////////// 템플릿 선택
        String templateId;// 이미지 템플릿코드
        // Every branch assigns the same id, so unlike in shareTracks, the image count here leaves
        // the template id unchanged.
        switch (imgUrls.size()) {
            case 2:
            case 3:
            default:
                templateId = "";
                break;
        }
        shareToKakaoTalk(activity, templateId, template);
    }

    /**
     * 카카오링크v2 >> 뮤직룸 공유
     */
    public static void kakaoLinkV2Musicroom(Activity activity, MusicRoomProfileDto mrProfileDto) {

        // Appending "" turns a null nickname into the text null. A profile without a message gets
        // a generated line built from the nickname.
        String shareTitle = mrProfileDto.getNickName() + "";
        String shareContent = TextUtils.isEmpty(mrProfileDto.getMessage()) ? mrProfileDto.getNickName() + "의 인생 배경음악을 감상해 보세요." : mrProfileDto.getMessage();
        String imgUrl = mrProfileDto.getImageUrl();
        ///////////////////////////////////////////////////////////////////////////////////// 딥링크
        String path = "/room";
        // The room link carries the room id as both the first parameter and contentId.
        DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                .addParam("", mrProfileDto.getMrId())//musicRoomId
                .addParam("channelId", "")
                .addParam("contentId", mrProfileDto.getMrId())
                .build();

        // Today's visit, like and comment counters are cast to int for the template, and the visit
        // count fills the subscriber slot.
        int subscriberCnt = (int) mrProfileDto.getTodayVisit();
        int likeCnt = (int) mrProfileDto.getTodayLikeCount();
        int commentCnt = (int) mrProfileDto.getTodayCommentCount();
        //////////////////////////////////////////////////////////////////////////////////// 템플릿
        ShareContent template = ShareContent.newBuilder()
                .setImgUrls(Collections.singletonList(imgUrl))
                .setTitle(shareTitle)
                .setDescription(shareContent)
                .setLikeCount(likeCnt)
                .setCommentCount(commentCnt)
                .setSubscriberCount(subscriberCnt)
                .setSchemeContent(deepLink.toString())
                .setSchemeProfile(deepLink.toString())
                .build();
        shareToKakaoTalk(activity, "", template);
    }

    /**
     * 카카오링크v2 >> 뮤직룸보관함트랙 음악공유
     * @param profileImgUrl 프로필이미지
     * @param nickname 닉네임
     */
    public static void kakaoLinkV2MusicroomTrack(Activity activity, BgmTrackShareDto shareDto, BgmTrackDto bgmTrackDto, String profileBgUrl, String profileImgUrl, String nickname, long musicRoomId) {

        // Joins the track name and artist names with no separator; the empty literals add nothing.
        String shareTitle = "" + bgmTrackDto.getTrack().getName() + "" + bgmTrackDto.getTrack().getArtistNameListString();

        // 공유글
        String shareContent;
        // A user-written description is passed through TextFormatUtils.cutString with a limit of
        // 100; otherwise the text names the current session's nickname.
        if (!TextUtils.isEmpty(shareDto.getContentDesc())) {
            shareContent = TextFormatUtils.cutString(shareDto.getContentDesc(), 100);
        } else {
            shareContent = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
        }

        //////////////////////////////////////////////////////////////////////////////////// 딥링크2
        String path = "/v2/bgmtracks";
        // Besides the room id, this link carries the logged-in member id from PreferenceStore.
        DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                .addParam("memberId", PreferenceStore.getInstance().getMemberId())
                .addParam("", musicRoomId)
                .addParam("playYn", "")
                .addParam("channelId", "")
                .addParam("contentId", musicRoomId)
                .build();

        // The bgm track's boxed counters are unboxed with intValue(), and the listen count fills
        // the subscriber slot.
        int likeCnt = bgmTrackDto.getLikeCount().intValue();
        int commentCnt = bgmTrackDto.getCommentCount().intValue();
        int subscriberCnt = bgmTrackDto.getListenCount().intValue();

        ////////////////////////////////////////////////////////////////////////////////////// 트랙
        ShareTrackItem trackItem = new ShareTrackItem();
        trackItem.setTitle(shareTitle);
        // profileBgUrl serves as both the single item's image and the template's only image.
        trackItem.setImgUrl(profileBgUrl);
        trackItem.setDescription(shareContent);
        trackItem.setTrackTime(bgmTrackDto.getTrack().getLength().intValue());

        //////////////////////////////////////////////////////////////////////////////////// 템플릿2
        ShareContent template2 = ShareContent.newBuilder()
                .setImgUrls(Collections.singletonList(profileBgUrl))
                .setProfileImgUrl(profileImgUrl)
                .setProfileName(nickname)
                .setTitle(shareTitle)
                .setDescription(shareContent)
                .setTrackList(Collections.singletonList(trackItem))
                .setLikeCount(likeCnt)
                .setCommentCount(commentCnt)
                .setSubscriberCount(subscriberCnt)
                .setSchemeContent(deepLink.toString())
                .setSchemeProfile(deepLink.toString())
                .build();

        shareToKakaoTalk(activity, "", template2);
    }

    /**
     * 카카오링크v2 >> 스토어 앨범 공유
     * @param title 제목
     * @param description 설명
     * @param likeCnt 좋아요
     * @param commentCnt 댓글
     */
    public static void kakaoLinkV2StoreAlbum(Activity activity, long albumId, List<TrackDto> trackList, String title, String description, int likeCnt, int commentCnt) {
        // Any exception from building the link or sharing ends the call with no message and no
        // log.
        try {

            //////////////////////////////////////////////////////////////////////////////////// 딥링크
            String path = "/v11/store/album";
            DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                    .addParam("api", "/album/" + albumId)
                    .addParam("channelId", "")
                    .addParam("contentId", albumId)
                    .build();

            // With no iOS link and no thumbnail, each item shows its own album art, and
            // shareTracks keeps its count-based template id.
            shareTracks(activity, title, description, deepLink.toString(), null, trackList, null, likeCnt, commentCnt);
        } catch (Exception e) {
        }
    }

    /**
     * 카카오링크v2 >> 스토어 아티스트 공유
     * @param title 아티스트 이름
     * @param thumnail 썸네일
     * @param likeCnt 좋아요
     * @param commentCnt 댓글
     * @param artistId 아티스트 아이디
     */
    public static void kakaoLinkV2StoreArtist(Activity activity, String title, List<TrackDto> trackList, String thumnail, int likeCnt, int commentCnt, long artistId) {
        try {
            //////////////////////////////////////////////////////////////////////////////////// 딥링크
            String path = "/v11/store/artist";
            DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                    .addParam("artist_id", artistId)
                    .addParam("channelId", "")
                    .addParam("contentId", artistId)
                    .build();

            // thumnail replaces album art only when trackList holds exactly one track; the
            // description is generated from the session nickname.
            shareTracks(activity, title, SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 아티스트의 음악입니다.", deepLink.toString(), null, trackList, thumnail, likeCnt, commentCnt);

        } catch (Exception e) {
        }
    }

    /**
     * 카카오링크V2 >> 트랙 공유
     */
    public static void kakaoLinkV2StoreTrack(Activity activity, StatDataDto statDataDto) {
        try {
            //////////////////////////////////////////////////////////////////////////////////// 딥링크
            String path = "/v11/store/track";
            DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                    .addParam("trackId", statDataDto.getTrackDto().getTrackId())
                    .addParam("playYn", "")
                    .addParam("channelId", "")
                    .addParam("contentId", statDataDto.getTrackDto().getTrackId())
                    .build();
            String description = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
            // Passing the deep link again as the iOS link makes shareTracks replace its
            // count-based template id. The single track uses statDataDto's image when that is
            // non-empty, otherwise its album art.
            shareTracks(activity, statDataDto.getTrackDto().getName() + "" + statDataDto.getTrackDto().getArtistNameListString()
                    , description
                    , deepLink.toString()
                    , deepLink.toString()
                    , Collections.singletonList(statDataDto.getTrackDto())
                    , statDataDto.getImageUrl()
                    , (int) statDataDto.getLikeCount()
                    , (int) statDataDto.getCommentCount());
        } catch (Exception e) {
            // Failures here are logged, unlike in the store album and artist shares.
            Logger2.e(e);
        }
    }

    /**
     * 동영상 공유
     */
    public static void kakaoLinkV2StoreVideo(Activity activity, ClipLinkDetailDto clipLinkDetailDto) {
        try {
            //////////////////////////////////////////////////////////////////////////////////// 딥링크
            String path = "/store/video";
            // The clip is addressed by its clip link id; unlike the other store links, no
            // contentId is added.
            DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                    .addParam("channelId", "")
                    .addParam("clipLinkId", clipLinkDetailDto.getClipLinkId())
                    .build();

            // Built without shareTracks: the clip's thumbnail and length go into the first track
            // slot, and its link URL goes into the link field.
            ShareContent template = ShareContent.newBuilder()
                    .setTitle(clipLinkDetailDto.getTitle())
                    .setDescription("동영상 감상하고 연관 음악도 들어 보세요!")
                    .setSchemeContent(deepLink.toString())
                    .setAndroidSchemeContent(deepLink.toString())
                    .setLinkUrl(clipLinkDetailDto.getLinkUrl())
                    .setTrackImageUrl1(clipLinkDetailDto.getThumbnailUrl())
                    .setTrackLength1(String.valueOf(clipLinkDetailDto.getLength()))
                    .build();

            shareToKakaoTalk(activity, "", template);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Shares a playlist through shareTracks, so at most four of its tracks appear, with album art
     * and the count-based template id.
     */
    public static void kakaoLinkV2ThemeGenre(Activity activity, PlayListDetailDto activationDetailDto, long id) {
        try {
            List<TrackDto> trackList = activationDetailDto.getTrackList();
            String albumTitle = activationDetailDto.getTitle();
            //////////////////////////////////////////////////////////////////////////////////// 딥링크
            String path = "/store/esalbum";
            DeepLink deepLink = DeepLink.newBuilder().setPath(path)
                    .addParam("api", "/musicpd/albumview/" + id)
                    .addParam("channelId", "")
                    .addParam("contentId", id)
                    .build();

            // A non-empty playlist description is cut with a limit of 100; an empty one falls back
            // to a line naming the session nickname.
            String description = !TextUtils.isEmpty(activationDetailDto.getDescription()) ?
                    TextFormatUtils.cutString(activationDetailDto.getDescription(), 100) :
                    SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 플레이리스트입니다.";

            shareTracks(activity, albumTitle, description, deepLink.toString(), null,
                    trackList, null, (int) (long) activationDetailDto.getLikeCount(), (int) activationDetailDto.getCommentCount());
        } catch (Exception e) {
        }
    }

    /**
     * Twitter's fallback URI is empty, so a failed launch ends in the not-found toast.
     */
    public static void shareTwitter(final FragmentActivity activity, String subject, String shareText) {
        shareToSnsApp(activity, ShareTarget.TWITTER, subject, shareText);
    }

    /**
     * Band also has an empty fallback URI and ends in the same toast when no activity is found.
     */
    public static void shareBand(final FragmentActivity activity, String subject, String shareText) {
        shareToSnsApp(activity, ShareTarget.BAND, subject, shareText);
    }

    /**
     * Facebook is the only target with a fallback URI, so a failed send opens its inbox link
     * instead of showing a toast.
     */
    public static void shareFacebook(final FragmentActivity activity, String subject, String shareText) {
        shareToSnsApp(activity, ShareTarget.FACEBOOK, subject, shareText);
    }

    /**
     * Unlike shareToSnsApp, this sets no package, so the system chooser lists every app that
     * accepts plain text.
     */
    public static void shareChooser(FragmentActivity activity, String shareText) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        // The same text also goes under sms_body, the extra that SMS apps read to prefill a
        // message.
        share.putExtra("sms_body", shareText);
        activity.startActivity(Intent.createChooser(share, ""));
    }
}
