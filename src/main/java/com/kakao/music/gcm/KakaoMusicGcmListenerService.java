package com.kakao.music.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import app.event.EventBusHolder;
import com.kakao.music.event.Events;
import app.navigation.Logger2;
import com.kakao.music.util.DateUtils;
import app.account.PreferenceStore;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class KakaoMusicGcmListenerService extends GcmListenerService {

    protected final Logger2 logger = new Logger2(getClass());

    public KakaoMusicGcmListenerService() {
    }

    @Override
    public void onMessageReceived(String senderId, final Bundle data) {
        logger.error("GCM onMessageReceived");

        // 로그인 체크
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getAccountId())) {
            // The push is dropped silently here: no notification is shown and no event is posted.
            return;
        }

        // Push 방해 시간 설정
        if (PreferenceStore.getInstance().isIgnorePushEnabled()) {
            // The window test runs only when the preference is switched on. The stored start and
            // end are full epoch millis, but isIgnorePush compares only their time of day.
            if (isIgnorePush(PreferenceStore.getInstance().getIgnorePushStartTimeMillis()
                    , PreferenceStore.getInstance().getIgnorePushEndTimeMillis()
                    , logger)) {
                return;
            }
        }

        // Missing keys come back as null strings. A null title falls back to the message in
        // showNotification, and a null activityType gives an empty link in buildUri.
        final String message = data.getString("message");
        final String title = data.getString("title");
        // A missing or non-numeric objectId is read as 0.
        long parsedObjectId = 0;
        try {
            parsedObjectId = Long.parseLong(data.getString("objectId"));
        } catch (NumberFormatException e) {
        }
        final long objectId = parsedObjectId;
        final String objectType = data.getString("objectType");
        final String activityType = data.getString("activityType");
        final String extraInfo = data.getString("extraInfo");
        // The mute flag is read here and passed down, so showNotification leaves out the default
        // sound.
        final boolean muted = PreferenceStore.getInstance().isNotiMute();

        logger.error("GCM Title: " + title);
        logger.error("GCM Message: " + message);
        logger.error("GCM objectId: " + objectId);
        logger.error("GCM objectType: " + objectType);
        logger.error("GCM activityType: " + activityType);
        logger.error("GCM extraInfo: " + extraInfo);

        // activityType becomes the notification tag and objectId the id, so a later push with the
        // same type and object replaces the earlier notification instead of stacking. requestCode
        // is 0 for every push sent from here.
        showNotification(activityType, objectId, 0, title, message, buildUri(activityType, objectId, extraInfo, title), muted);
    }

    /**
     * Push 방해 시간에 대한 구간 체크 (시간만 비교)
     */
    public static boolean isIgnorePush(long startTimeMillis, long endTimeMillis) {
        // Delegates with a null logger, so the computed window bounds are not logged.
        return isIgnorePush(startTimeMillis, endTimeMillis, null);
    }

    /**
     * Returns true when now lies strictly between start's and end's time of day, each moved onto
     * today's date. A zero for either bound means no window and gives false. If end's hour:minute
     * is earlier than start's, the window crosses midnight and ends tomorrow. Example: 23:00 to
     * 07:00 checked at 23:30 gives true, because 23:30 is after today's 23:00 and before
     * tomorrow's 07:00.
     */
    public static boolean isIgnorePush(long startTimeMillis,
                                       long endTimeMillis,
                                       Logger2 logger) {
        if (startTimeMillis == 0 || endTimeMillis == 0)
            return false;

        Calendar now = new GregorianCalendar();
        Calendar check = new GregorianCalendar();

        check.setTimeInMillis(startTimeMillis);
        // Copying today's year, month and day onto the stored start keeps only its time of day, so
        // a window saved on any earlier date still applies today.
        check.set(Calendar.YEAR, now.get(Calendar.YEAR));
        check.set(Calendar.MONTH, now.get(Calendar.MONTH));
        check.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        final int first_hour = check.get(Calendar.HOUR_OF_DAY);
        final int first_min = check.get(Calendar.MINUTE);
        final long checkFirstTimeMillis = check.getTimeInMillis();

        check.setTimeInMillis(endTimeMillis);
        check.set(Calendar.YEAR, now.get(Calendar.YEAR));
        check.set(Calendar.MONTH, now.get(Calendar.MONTH));
        check.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        final int last_hour = check.get(Calendar.HOUR_OF_DAY);
        final int last_min = check.get(Calendar.MINUTE);
        // Equal hour and minute count as a same-day window, not an overnight one.
        final boolean overnight = first_hour > last_hour || (first_hour == last_hour && first_min > last_min);
        if (overnight) {
            // Day-of-month plus one relies on the lenient GregorianCalendar to roll over month
            // ends, so the 31st becomes the 1st of the next month.
            check.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
        }
        final long checkLastTimeMillis = check.getTimeInMillis();

        if (logger != null) {
            logger.error(String.format("%s 부터 %s [현재 %s]"
                    , DateUtils.getTime(checkFirstTimeMillis, "yyyy-MM-dd HH:mm")
                    , DateUtils.getTime(checkLastTimeMillis, "yyyy-MM-dd HH:mm")
                    , DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
        }

        // 전날 시작된 구간은 오늘의 종료 시각까지 유효
        if (overnight && now.getTimeInMillis() < checkFirstTimeMillis) {
            // check holds tomorrow's end time here, so stepping one day back gives today's end.
            // For 23:00 to 07:00, a check at 02:00 returns true (02:00 is before 07:00), while a
            // check at 12:00 returns false.
            check.add(Calendar.DAY_OF_MONTH, -1);
            return now.getTimeInMillis() < check.getTimeInMillis();
        }

        // Both bounds are exclusive, so a push arriving exactly at the start or end millisecond is
        // not suppressed.
        return now.getTimeInMillis() > checkFirstTimeMillis &&
                now.getTimeInMillis() < checkLastTimeMillis;
    }

    private void showNotification(String category, long noticeIdx, int requestCode, String title, String message, Uri uri, boolean muted) {
        // The VIEW action, the BROWSABLE category and the deep-link data let MusicActivity route
        // to the screen chosen in buildUri. CLEAR_TOP reuses an existing MusicActivity in the task
        // instead of stacking a new one above it.
        Intent intent = new Intent(this, MusicActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(uri);

        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras
        // instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this
                , requestCode
                , intent
                , PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_playing_noti)
                .setContentTitle(title)
                .setAutoCancel(true);

        if (!muted) {
            notificationBuilder.setSound(defaultSoundUri);
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        // With an empty title, the message is used as the title as well as the body text.
        if (TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(message);
        }
        // The big-text style is attached only when there is a message, so long messages expand
        // instead of being cut to one line.
        if (!TextUtils.isEmpty(message)) {
            notificationBuilder.setContentText(message);
            style.bigText(message);
            notificationBuilder.setStyle(style);
        }

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The int cast keeps only the low 32 bits of noticeIdx, so two objectIds that differ only
        // above that range produce the same notification id.
        notificationManager.notify(category, (int) noticeIdx, notificationBuilder.build());

        // The event is posted only after notify returns, so listeners run once the notification
        // exists.
        EventBusHolder.getInstance().post(new Events.NotificationPosted());
    }

    private Uri buildUri(String activityType, long objectId, String extraInfo, String title) {

        Uri uri = null;

        if (activityType == null) {
            uri = Uri.parse("");
        } else {
            switch (activityType) {
                // 앨범 선정
                case "MAKE_ALBUM":
                // 좋아한 앨범
                case "LIKE_MUSICROOMALBUM":
                case "PICK_ALBUM":
                    uri = Uri.parse("kakaomusic://app/musicroom/album?mraId=" + objectId + "&tabIndex=0");
                    break;
                // 앨범 댓글
                case "COMMENT_MUSICROOMALBUM":
                case "MENTION_MUSICROOMALBUM":
                    // Album comments open the same album screen as the cases above, but with
                    // tabIndex 1 instead of 0.
                    uri = Uri.parse("kakaomusic://app/musicroom/album/comment?mraId=" + objectId + "&tabIndex=1");
                    break;
                //게시물 댓글
                case "MENTION_MUSICROOM":
                case "COMMENT_MUSICROOM":
                    uri = Uri.parse("kakaomusic://app/musicroom/board?mrId=" + objectId);
                    break;
                // BGM 좋아요
                case "LIKE_BGMTRACK":
                // BGM 댓글
                case "MENTION_BGMTRACK":
                case "COMMENT_BGMTRACK":
                // 스토리
                case "UPDATE_STORY":
                // 타인이 BGM 산곡
                case "BUY_TRACK":
                    // Likes, mentions, comments, story updates and purchases of a BGM track all
                    // open the track screen for that track id.
                    uri = Uri.parse("kakaomusic://app/bgm/track?btId=" + objectId);
                    break;
                // 웹뷰로 이동
                case "SEND_PUSH_NORMAL":
                    // extraInfo and title are encoded so characters such as & or # in them stay
                    // inside their own query values.
                    uri = Uri.parse("kakaomusic://app/webview?link=" + Uri.encode(extraInfo) + "&link_title=" + Uri.encode(title));
                    break;

                case "REPLY_GIFT":
                    // Gift replies open the received gift box on tab 1; the sent-gift cases below
                    // open tab 0.
                    uri = Uri.parse("kakaomusic://app/giftbox/received?tabIndex=1");
                    break;
                case "SEND_BGMTRACK":
                case "SEND_VOUCHER_STREAMING":
                case "SEND_VOUCHER_BGMTRACK":
                    uri = Uri.parse("kakaomusic://app/giftbox/received?tabIndex=0");
                    break;
                // BUY_TRACKS and the BLIND_ and DELETE_ cases fall through to the music room link
                // built from objectId.
                case "BUY_TRACKS":

                case "BLIND_MUSICROOM_PROFILE_IMAGE":
                case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
                case "BLIND_MUSICROOM_MESSAGE":
                case "BLIND_MUSICROOM_COMMENT":
                case "BLIND_MUSICROOMALBUM_COMMENT":
                case "BLIND_BGMTRACK_COMMENT":

                case "DELETE_MUSICROOM_PROFILE_IMAGE":
                case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
                case "FOLLOW_MEMBER":
                case "DELETE_MUSICROOM_MESSAGE":
                case "DELETE_MUSICROOM_COMMENT":
                case "DELETE_MUSICROOMALBUM_COMMENT":
                case "DELETE_BGMTRACK_COMMENT":
                    uri = Uri.parse("kakaomusic://app/musicroom?mrId=" + objectId);
                    break;
                // 팔로우한 뮤직룸
                case "MAKE_ALBUM_GROUP":
                    uri = Uri.parse("kakaomusic://app/musicroom?mrId=" + objectId);
                    break;
                // 팔로우
                case "FOLLOW_MEMBER_GROUP":
                default:
                    uri = null;
                    break;
            }
        }

        return uri;
    }
}
