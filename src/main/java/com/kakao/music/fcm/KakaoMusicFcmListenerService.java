/*
 * Receives push messages and drops them when no account is stored or quiet hours are active;
 * otherwise it shows a notification that opens MusicActivity with an in-app link built from the
 * message. isIgnorePush decides quiet hours from the time of day of two stored millisecond values,
 * and PushPayload parses the message's data map into typed fields. onMessageReceived runs the
 * gates first, then parses the payload, then picks the link by activityType. After that it builds
 * the notification, creates its channel, calls notify and updates the badge, in that order.
 * onNewToken passes new tokens to RegistrationIntentService.
 */
package com.kakao.music.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.util.BadgeCountUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.MyNotiCountInfo;
import app.image.ImageLoader2;
import app.navigation.Logger2;

import channel.NotificationChannelIds;


import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

public class KakaoMusicFcmListenerService extends FirebaseMessagingService {

    /**
     * 현재 시각이 푸시 무시 시간대(시작 ~ 종료) 안에 있는지 판단한다.
     *
     * @param startTimeMillis 푸시 무시 시작 시각
     * @param endTimeMillis   푸시 무시 종료 시각
     * @return true면 푸시를 무시한다
     */
    public static boolean isIgnorePush(long startTimeMillis, long endTimeMillis) {
        // A zero start or end means no quiet hours are set, so nothing is ignored.
        if (startTimeMillis == 0 || endTimeMillis == 0) {
            return false;
        }

        Calendar currentTime = new GregorianCalendar();
        Calendar startCal = new GregorianCalendar();

        // Only the time of day of each stored value counts, because the date is replaced with
        // today's; a start saved on any earlier day at 23:00 becomes today at 23:00.
        startCal.setTimeInMillis(startTimeMillis);
        startCal.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
        startCal.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
        startCal.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));
        int startHour = startCal.get(Calendar.HOUR_OF_DAY);
        int startMin = startCal.get(Calendar.MINUTE);
        long final_startTime = startCal.getTimeInMillis();
        // The same Calendar is reused for the end time, and todayEndTime keeps the end on today's
        // date before any overnight shift.
        startCal.setTimeInMillis(endTimeMillis);
        startCal.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
        startCal.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
        startCal.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));
        int endHour = startCal.get(Calendar.HOUR_OF_DAY);
        int endMin = startCal.get(Calendar.MINUTE);
        long todayEndTime = startCal.getTimeInMillis();

        // 종료 시각이 시작 시각보다 이르면 자정을 넘기는 구간
        if (startHour > endHour || (startHour == endHour && startMin > endMin)) {
            // Setting the day of month to today plus one moves the end to tomorrow, and the
            // lenient GregorianCalendar rolls it into the next month or year when needed, so the
            // 31st becomes the 1st.
            startCal.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH) + 1);
        }
        long final_endTime = startCal.getTimeInMillis();

        Logger2.error(DateUtils.getTime(final_startTime, "yyyy-MM-dd HH:mm") + " 부터 " + DateUtils.getTime(final_endTime, "yyyy-MM-dd HH:mm") +
                " [현재 " + DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + "]");

        // With quiet hours from 23:00 to 07:00, the window runs from today 23:00 to tomorrow
        // 07:00, so 23:30 matches here; both bounds are strict, so exactly 23:00 does not.
        if (currentTime.getTimeInMillis() > final_startTime && currentTime.getTimeInMillis() < final_endTime)
            return true;

        // 자정을 넘기는 구간이면 오늘 0시부터 종료 시각까지도 포함
        if ((startHour > endHour || (startHour == endHour && startMin > endMin)) && currentTime.getTimeInMillis() < todayEndTime)
            return true;

        // With the same 23:00 to 07:00 hours, 02:00 falls before todayEndTime and returns true
        // just above, while 12:00 fails both checks and ends here; a same-day window such as 09:00
        // to 18:00 relies only on the first check.
        return false;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger2.error("FCM onMessageReceived");
        message.getFrom();
        Map<String, String> data = message.getData();
        // If PreferenceStore cannot be obtained, the message is dropped before any other work is
        // done.
        try {
            PreferenceStore.getInstance();
        } catch (Exception e) {
            return;
        }

        // Every early return here also skips the badge update at the end of the method.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getAccountId())) {
            return;
        } else {
            if (PreferenceStore.getInstance().isIgnorePushEnabled()) {
                if (isIgnorePush(PreferenceStore.getInstance().getIgnorePushStartTimeMillis(), PreferenceStore.getInstance().getIgnorePushEndTimeMillis()))
                    return;
            }
        }

        // A missing or non-numeric objectId is read as 0.
        final PushPayload pushPayload = new PushPayload(data);

        // 인앱 상태 갱신 푸시는 알림을 띄우지 않는다
        if ("UPDATE_STATUS_INAPP".equals(pushPayload.activityType)) {
            // Returning here skips the notification and also the BadgeCountUtils.applyCount call.
            return;
        }

        String activityType = pushPayload.activityType;
        String extraInfo = pushPayload.extraInfo;
        long objectId = pushPayload.objectId;
        // url stays null for an activityType that is not listed below and becomes an empty Uri
        // when activityType is missing; either way it is set as the intent's data.
        Uri url = null;
        if (activityType == null)
            url = Uri.parse("");
        else {
            // Each case maps the push type to a link in the app's own scheme that carries
            // objectId, and several types share one target; for example, COMMENT_BGMTRACK with
            // objectId 42 gives a bgm/track link with btId=42.
            switch (activityType) {
                case "COMMENT_BGMTRACK":
                    url = Uri.parse("kakaomusic://app/bgm/track?btId=" + objectId);
                    break;
                case "BUY_TRACK":
                case "UPDATE_STORY":
                    url = Uri.parse("kakaomusic://app/bgm/track?btId=" + objectId);
                    break;
                case "MENTION_BGMTRACK":
                    url = Uri.parse("kakaomusic://app/bgm/track?btId=" + objectId);
                    break;
                case "MAKE_ALBUM":
                    url = Uri.parse("kakaomusic://app/musicroom/album?mraId=" + objectId + "&tabIndex=0");
                    break;
                case "PICK_ALBUM":
                    url = Uri.parse("kakaomusic://app/musicroom/album?mraId=" + objectId + "&tabIndex=0");
                    break;
                case "LIKE_BGMTRACK":
                    url = Uri.parse("kakaomusic://app/bgm/track?btId=" + objectId);
                    break;
                case "LIKE_MUSICROOMALBUM":
                    url = Uri.parse("kakaomusic://app/musicroom/album?mraId=" + objectId + "&tabIndex=0");
                    break;
                case "MENTION_MUSICROOMALBUM":
                    // Album mention and comment pushes open the comment path on tabIndex=1, while
                    // the other album types open tabIndex=0.
                    url = Uri.parse("kakaomusic://app/musicroom/album/comment?mraId=" + objectId + "&tabIndex=1");
                    break;
                case "COMMENT_MUSICROOMALBUM":
                    url = Uri.parse("kakaomusic://app/musicroom/album/comment?mraId=" + objectId + "&tabIndex=1");
                    break;
                case "COMMENT_MUSICROOM":
                    url = Uri.parse("kakaomusic://app/musicroom/board?mrId=" + objectId);
                    break;
                case "MENTION_MUSICROOM":
                    url = Uri.parse("kakaomusic://app/musicroom/board?mrId=" + objectId);
                    break;
                case "PUSH_NEW_ALBUM":
                    // Uri.Builder encodes each query value itself, so extraInfo and the fixed
                    // event strings need no manual escaping, unlike the webview case below.
                    url = (new Uri.Builder())
                            .scheme("kakaomusic")
                            .authority("app")
                            .path("/v11/store/album")
                            .appendQueryParameter("albumId", String.valueOf(objectId))
                            .appendQueryParameter("pushFeedbackProperty", extraInfo)
                            .appendQueryParameter("kinsightEventName", "신보 추천")
                            .appendQueryParameter("kinsightEventAttribute", "앨범")
                            .appendQueryParameter("kinsightEventValue", String.valueOf(objectId))
                            .build();
                    break;
                case "MENTION_ALBUM":
                    url = Uri.parse("kakaomusic://app/v11/store/album?albumId=" + objectId);
                    break;
                case "MENTION_TRACK":
                    url = Uri.parse("kakaomusic://app/v11/store/track?trackId=" + objectId);
                    break;
                case "MENTION_ARTIST":
                    url = Uri.parse("kakaomusic://app/v11/store/artist?artistId=" + objectId);
                    break;
                case "MENTION_PLAYLIST":
                    url = Uri.parse("kakaomusic://app/store/esalbum?plId=" + objectId);
                    break;

                case "BUY_TRACKS":
                case "FOLLOW_MEMBER":
                case "BLIND_MUSICROOM_MESSAGE":
                case "BLIND_MUSICROOM_PROFILE_IMAGE":
                case "BLIND_MUSICROOM_BACKGROUND_IMAGE":
                case "BLIND_MUSICROOM_COMMENT":
                case "BLIND_MUSICROOMALBUM_COMMENT":
                case "BLIND_BGMTRACK_COMMENT":
                case "DELETE_MUSICROOM_PROFILE_IMAGE":
                case "DELETE_MUSICROOM_BACKGROUND_IMAGE":
                case "DELETE_MUSICROOM_MESSAGE":
                case "DELETE_MUSICROOM_COMMENT":
                case "DELETE_MUSICROOMALBUM_COMMENT":
                case "DELETE_BGMTRACK_COMMENT":
                    // All of these types open the music room page with mrId set to objectId.
                    url = Uri.parse("kakaomusic://app/musicroom?mrId=" + objectId);
                    break;
                case "MAKE_ALBUM_GROUP":
                    url = Uri.parse("kakaomusic://app/musicroom?mrId=" + objectId);
                    break;
                case "SEND_BGMTRACK":
                case "SEND_VOUCHER_STREAMING":
                case "SEND_VOUCHER_BGMTRACK":
                    // The three SEND_ types open tab 0 of the received gift box, and REPLY_GIFT
                    // opens tab 1.
                    url = Uri.parse("kakaomusic://app/giftbox/received?tabIndex=0");
                    break;
                case "REPLY_GIFT":
                    url = Uri.parse("kakaomusic://app/giftbox/received?tabIndex=1");
                    break;
                case "SEND_PUSH_NORMAL":
                    String tempExtraInfo = extraInfo;
                    String tempTitle = pushPayload.title;
                    try {
                        // The link and title are encoded so that their own '?', '&', '#' and
                        // spaces stay inside one query value. UTF-8 is always supported, so
                        // the catch block does not run in practice.
                        tempExtraInfo = URLEncoder.encode(tempExtraInfo, "UTF-8");
                        if (tempTitle != null)
                            tempTitle = URLEncoder.encode(tempTitle, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // 인코딩 실패 시 원문을 그대로 사용
                    }
                    // The link is joined by hand as webview?link=…&link_title=…, so it relies on
                    // the encoding above; a link such as a?b=1&c=2 arrives as a%3Fb%3D1%26c%3D2
                    // and stays a single parameter.
                    StringBuilder builder = new StringBuilder();
                    builder.append("kakaomusic://")
                            .append("app")
                            .append("/webview?")
                            .append("link=")
                            .append(tempExtraInfo)
                            .append("&link_title=")
                            .append(tempTitle);

                    url = Uri.parse(builder.toString());
                    break;
            }
        }

        // Any exception from here to the post is logged and stops the notification and the
        // MyNotiCountInfo event; the log line and badge update after the block still run.
        try {
            Intent intent;
            intent = new Intent(this, MusicActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(url);
            // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing MusicActivity. The
            // request code is always 0, so PendingIntents for different messages differ only by
            // their intent data, and FLAG_UPDATE_CURRENT refreshes a matching one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The entry names are resolved back to ids within the package named here; resourceId1
            // supplies the large-icon bitmap through the BitmapDrawable cast, and resourceId2 the
            // small icon.
            String s1 = this.getResources().getResourceEntryName(R.drawable.ic_noti_large);
            String s2 = this.getResources().getResourceEntryName(R.drawable.ic_playing_noti);
            int resourceId1 = this.getResources().getIdentifier(s1, "drawable", "com.kakao.music");
            int resourceId2 = this.getResources().getIdentifier(s2, "drawable", "com.kakao.music");

            BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(resourceId1);

            // isNotiMute comes from the user's preference, not from the message, and it picks both
            // the channel id and whether a sound is set.
            boolean isNotiMute = pushPayload.isNotiMute;
            String imageUrl = pushPayload.imageUrl;
            String newTitle = pushPayload.title;
            String newMessageBody = pushPayload.message;

            String CHANNEL_ID_1 = isNotiMute ? "KakaoMusic Notification 2" : "KakaoMusic Notification 1";

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_1)
                        .setSmallIcon(resourceId2)
                        .setLargeIcon(drawable.getBitmap())
                        .setContentTitle(newTitle)
                        .setColor(this.getResources().getColor(R.color.color_primary))
                        .setAutoCancel(true);

                if (!isNotiMute)
                    notificationBuilder.setSound(defaultSoundUri);

                NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
                // 제목이 없으면 메시지를 제목으로 사용
                if (TextUtils.isEmpty(newTitle)) {
                    notificationBuilder.setContentTitle(newMessageBody);
                }
                // The message becomes the body and the expandable big text only when it is
                // non-empty, so with both title and message empty the notification shows neither.
                if (!TextUtils.isEmpty(newMessageBody)) {
                    notificationBuilder.setContentText(newMessageBody);
                    inboxStyle.bigText(newMessageBody);
                    notificationBuilder.setStyle(inboxStyle);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The URL is rewritten to a sized CDN address and fetched as a Bitmap within
                    // this call. The BigPictureStyle built from notificationBuilder attaches
                    // itself to that builder, which replaces the big-text style and takes effect
                    // without being stored.
                    imageUrl = TextFormatUtils.getCdnImageUrl(imageUrl, "R1000x0a");
                    Bitmap bmp = ImageLoader2.requestBitmap(imageUrl); //get bitmap from url

                    // Set big picture
                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle(notificationBuilder)
                            .bigPicture(bmp)
                            .setBigContentTitle(newTitle)
                            .setSummaryText(newMessageBody);

                }
                notificationBuilder.setContentIntent(pendingIntent);
                // PRIORITY_MAX applies on versions before notification channels; from Android 8
                // the channel's importance decides instead.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

                // Set Notification Channel for API 26 and above
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 26 a channel must exist before notify; creating a channel whose id
                // already exists keeps the user's settings, so calling it for each message is
                // fine.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = null;
                    if (isNotiMute) { // 소리 없이 받기를 위한 채널 추가
                        channel = NotificationChannelIds.createMuteChannel();
                    } else {
                        channel = NotificationChannelIds.createDefaultChannel();
                    }
                    notificationManager.createNotificationChannel(channel);
                }

                CommonUtils.acquireWakeLock(this, 10000L);
                // The tag is activityType and the id is objectId cast to int, so a later push with
                // the same pair replaces this one. A message without objectId uses id 0 and
                // replaces the previous one of its type, and an objectId above Integer.MAX_VALUE
                // keeps only its low 32 bits.
                notificationManager.notify(pushPayload.activityType, (int)pushPayload.objectId, notificationBuilder.build());
                // MyNotiCountInfo is posted only after notify returns without throwing.
                EventBusHolder.getInstance().post(new MyNotiCountInfo());
        } catch (Exception e) {
            Logger2.error(e);
        }
        Logger2.error(pushPayload.toString());
        // Runs both after success and after a caught exception, but not for messages dropped by
        // the early returns.
        BadgeCountUtils.applyCount();
    }

    @Override
    public void onNewToken(String token) {
        // The new token travels in the "token" extra, and RegistrationIntentService sends it to
        // the server in onHandleWork.
        super.onNewToken(token);
        Logger2.error("FCM newToken: " + token);
        // FCM 토큰이 변경되었을 때 등록을 위하여 Service 실행
        Intent intent = new Intent(this, RegistrationIntentService.class);
        intent.putExtra("token", token);
        RegistrationIntentService.start(this, intent);
    }

    /**
     * Copies the message's data keys into final fields once; each string is null when its key is
     * absent, and isNotiMute is read from PreferenceStore at construction.
     */
    public static class PushPayload {
        public final String title;
        public final String message;
        public final long objectId;
        public final String objectType;
        public final String activityType;
        public final String extraInfo;
        public final String imageUrl;
        public final boolean isNotiMute;

        public PushPayload(Map<String, String> pushData) {
            this.message = pushData.get("message");
            this.title = pushData.get("title");
            this.objectId = parseObjectId(pushData.get("objectId"));
            this.objectType = pushData.get("objectType");
            this.activityType = pushData.get("activityType");
            this.extraInfo = pushData.get("extraInfo");
            this.imageUrl = pushData.get("imageUrl");
            this.isNotiMute = PreferenceStore.getInstance().isNotiMute();
        }

        /**
         * "123" gives 123, while null, "" or "12a" all give 0.
         */
        private static long parseObjectId(String value) {
            if (value == null) {
                return 0;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public String toString() {
            // Puts each field on its own line for the log at the end of onMessageReceived; imgUrl
            // labels imageUrl.
            return  "GCM info --" + "\n" +
                    "| title : " + this.title + "\n" +
                    "| message : " + this.message + "\n" +
                    "| objectId : " + this.objectId + "\n" +
                    "| objectType : " + this.objectType + "\n" +
                    "| activityType : " + this.activityType + "\n" +
                    "| extraInfo : " + this.extraInfo + "\n" +
                    "| imgUrl : " + this.imageUrl + "\n" +
                    "| isNotiMute : " + this.isNotiMute + "\n";
        }
    }
}
