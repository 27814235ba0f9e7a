/*
 * Builds the ongoing now-playing notification for a track and posts it again once the album cover
 * has loaded. showTrackNotification builds the Notification in one of two ways. Before Jelly Bean
 * it uses the constructor and setLatestEventInfo, with the custom layout added only from
 * Honeycomb. From Jelly Bean it uses the Builder with both a compact and an expanded RemoteViews.
 * The result is marked ongoing and handed to the listener. loadCoverImage fetches the cover
 * asynchronously, writes it into the views the stored notification holds, and reposts it through
 * postNotification, but only while the listener reports itself active.
 */
package com.kakao.music.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.kakao.music.R;
import com.kakao.music.api.Track;
import com.kakao.music.view.RemoteImageView;

public class NotificatoinHelper {

	/**
	 * May be null, in which case no one receives the notification and the cover never triggers a
	 * repost.
	 */
	CompleteListener listener;
	/**
	 * The most recently built notification; postNotification posts whatever this holds, so it has
	 * meaning only after showTrackNotification has run.
	 */
	Notification notification;
	private Context context;

	public NotificatoinHelper(Context context, CompleteListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void postNotification() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1004 makes each post replace the previous notification instead of adding
		// another.
		notificationManager.notify(1004, notification);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showTrackNotification(final Track track) {

		String title = track.trackTitle;
		// For example, artist "A" with a null album gives "A", and a null artist with album "B"
		// gives " - B".
		String artistTitle = (track.artistName != null ? track.artistName : "");
		artistTitle += (track.albumTitle != null) ? " - " + track.albumTitle : "";

		int playNowType = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;

		PendingIntent playerStartPendingIntent = PendingIntent.getActivity(context, 0, new Intent("com.kakao.music.PLAYER").addFlags(playNowType), 0);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification(R.drawable.stat_notify_musicplayer, title, System.currentTimeMillis());
			notification.setLatestEventInfo(context, title, artistTitle, playerStartPendingIntent);
			// Below Honeycomb only the default layout is used and no cover is loaded.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				notification.contentView = buildRemoteViews(title, artistTitle, false);
				loadCoverImage(notification.contentView, null, track);
			}
		} else {
			notification = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(artistTitle)
					.setSmallIcon(R.drawable.stat_notify_musicplayer)
					.setContentIntent(playerStartPendingIntent)
					.build();
			// The Builder's own views are replaced by the custom compact and expanded layouts.
			notification.contentView = buildRemoteViews(title, artistTitle, false);
			notification.bigContentView = buildRemoteViews(title, artistTitle, true);
			notification.priority = Notification.PRIORITY_HIGH;
			loadCoverImage(notification.contentView, notification.bigContentView, track);
		}

		// An ongoing notification cannot be dismissed by the user while playback runs.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		if (listener != null) {
			// The listener receives the notification before the cover exists; the cover appears
			// later through postNotification.
			listener.onNotificationReady(notification);
		}
	}


	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private RemoteViews buildRemoteViews(String title, String artistTitle, boolean bigView) {

		RemoteViews views = null;

		// the expanded layout is only supported from Jelly Bean on
		if (bigView && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return null;
		}

		views = new RemoteViews(context.getPackageName(), bigView ? R.layout.notification_bg_big : R.layout.notification_bg);
		views.setTextViewText(R.id.noti_tracktitle, title);
		views.setTextViewText(R.id.noti_trackdesc, artistTitle);
		// The launcher icon serves as a placeholder until the cover bitmap arrives.
		views.setImageViewResource(R.id.noti_cover, R.drawable.ic_launcher);

		// All three buttons use request code 0, but their actions differ, so each gets its own
		// PendingIntent to MusicService.
		Intent intent = new Intent("com.kakao.music.musicservicecommand.next");
		intent.setComponent(new ComponentName(context, MusicService.class));
		views.setOnClickPendingIntent(R.id.noti_next, PendingIntent.getService(context, 0, intent, 0));

		intent = new Intent("com.kakao.music.musicservicecommand.pause");
		intent.setComponent(new ComponentName(context, MusicService.class));
		views.setOnClickPendingIntent(R.id.noti_play, PendingIntent.getService(context, 0, intent, 0));

		intent = new Intent("com.kakao.music.musicservicecommand.previous");
		intent.setComponent(new ComponentName(context, MusicService.class));
		views.setOnClickPendingIntent(R.id.noti_prev, PendingIntent.getService(context, 0, intent, 0));


		return views;
	}

	private void loadCoverImage(final RemoteViews views, final RemoteViews bigViews, Track track) {
		RemoteImageView remoteImageView = new RemoteImageView(context);
		remoteImageView.setImageListener(new RemoteImageView.ImageListener() {
			@Override
			public void onImageLoaded(RemoteImageView view, Bitmap bitmap) {
				// bigViews is null on the Honeycomb-to-Ice-Cream-Sandwich path, so only the
				// compact view gets the cover there.
				if (bitmap != null && notification != null && listener != null && listener.isActive()) {
					views.setImageViewBitmap(R.id.noti_cover, bitmap);
					if (bigViews != null) {
						bigViews.setImageViewBitmap(R.id.noti_cover, bitmap);
					}
					postNotification();
				}
			}

			@Override
			public void onImageLoadFail() {
			}

		});
		remoteImageView.setImageFromURL(track.albumImageUrl);
	}

	public interface CompleteListener {
		void onNotificationReady(Notification notification);

		/**
		 * Checked only before reposting with the cover, so an inactive listener stops late image
		 * loads from showing the notification again.
		 */
		boolean isActive();
	}
}
