/*
 * Shared base for the app's music widgets: it renders each widget from playlist, playback and
 * stored skin state, and turns button taps into playback or settings actions. updateUI builds one
 * RemoteViews per widget and wires every button to a broadcast PendingIntent aimed back at the
 * caller's provider class. It also starts two background image loads whose callbacks push the same
 * views again with the bitmaps. Taps return through onReceive, which changes player, shuffle or
 * repeat state; for shuffle and repeat it calls playerWidgetUpdate to broadcast an update to each
 * of the five provider classes. Subclasses supply getWidgetName, the analytics label for install
 * and removal.
 */
package com.kakao.music.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.model.WidgetConfigDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.player.PlayerService;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import app.account.PreferenceStore;
import app.navigation.Analytics;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;

import executor.BackgroundExecutor;

import bolts.Task;

public abstract class MusicWidgetProvider extends AppWidgetProvider {

    public static PendingIntent buildPendingIntent(Context context, final int widgetId, final int layoutId, String action, Class appWidgetProvider) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        bundle.putInt("viewId", layoutId);

        Uri uri = Uri.withAppendedPath(Uri.parse("kakaomusic://widget/id/"), String.valueOf(widgetId));

        Intent intent = new Intent(action, uri, context, appWidgetProvider);
        intent.putExtras(bundle);

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends one explicit ACTION_APPWIDGET_UPDATE broadcast to each listed provider class. It takes
     * the application instance as Context, so onReceive below can call it after a shuffle or
     * repeat change without passing a Context along.
     */
    static public void playerWidgetUpdate() {
        Class[] appWidgetProviders = {
                WidgetPlayerAProvider.class,
                WidgetPlayerBProvider.class,
                WidgetPlayerCProvider.class,
                WidgetMyMusicroomAProvider.class,
                WidgetTop100AProvider.class
        };

        for (Class appWidgetProviderClass : appWidgetProviders) {
            Intent updateIntent = new Intent(MusicApplication.getInstance(), appWidgetProviderClass);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            MusicApplication.getInstance().sendBroadcast(updateIntent);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger2.w("MusicWidgetProvider onDeleted : " + appWidgetIds + " / " + this.getClass().getCanonicalName());
    }

    /**
     * Runs when the last widget of this provider class is removed, and records a removal event
     * labelled with the subclass's getWidgetName.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger2.w("MusicWidgetProvider onDisabled : " + this.getClass().getCanonicalName());
        Analytics.INSTANCE.addEvent("위젯", "위젯", "위젯 삭제", getWidgetName());
    }

    /**
     * Runs when the first widget of this provider class is placed, and records an install event
     * with the same label onDisabled uses.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger2.w("MusicWidgetProvider onEnabled : " + this.getClass().getCanonicalName());
        Analytics.INSTANCE.addEvent("위젯", "위젯", "위젯 설치", getWidgetName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the standard appwidget broadcasts still reach the callbacks above.
        // The custom actions below are not handled there and are dispatched by this chain instead.
        super.onReceive(context, intent);

        // Each action string is compared with the constant on the left, so a null action matches
        // no branch and the method simply returns.
        String action = intent.getAction();

        if ("com.kakao.music.widget.ACTION_PLAY".equals(action)) {
            // The check after this call only decides whether a play event is logged and counted;
            // it does not change playback.
            CommonUtils.startPlayOverService(context);

            // The event is recorded unless both the local PlaybackManager and the cast player
            // report playing and not buffering at this moment. For example, local playing with
            // cast idle makes the condition false, so the event is still counted.
            if (PlaybackManager.getInstance().isPlaying() && true != PlaybackManager.getInstance().isBuffering() &&
                    CastPlayerHelper.Companion.getInstance().isPlaying() && true != CastPlayerHelper.Companion.getInstance().isBuffering()) {

            } else {
                Logger2.w("MusicWidgetProvider play : " + this.getClass().getCanonicalName());

                Analytics.INSTANCE.addEvent("위젯", "위젯", "위젯 재생", "일반 플레이어 재생");
            }
        } else if ("com.kakao.music.widget.ACTION_PLAYER_PLAY_MUSICROOM".equals(action)) {
            // Starts PlayerService with its musicroom notification toggle action through
            // CommonUtils.startService. The event check that follows matches ACTION_PLAY's.
            Intent musicroomPlayerIntent = new Intent(MusicApplication.getInstance(), PlayerService.class);
            musicroomPlayerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_MUSICROOM");
            CommonUtils.startService(context, musicroomPlayerIntent);

            if (PlaybackManager.getInstance().isPlaying() && true != PlaybackManager.getInstance().isBuffering() &&
                    CastPlayerHelper.Companion.getInstance().isPlaying() && true != CastPlayerHelper.Companion.getInstance().isBuffering()) {

            } else {
                Logger2.w("MusicWidgetProvider play : " + this.getClass().getCanonicalName());

                Analytics.INSTANCE.addEvent("위젯", "위젯", "위젯 재생", "내 뮤직룸 듣기 재생");
            }
        } else if ("com.kakao.music.widget.ACTION_PLAYER_PLAY_TOP100".equals(action)) {
            // Same service toggle as the musicroom branch, but with the TOP100 action, and this
            // branch also opens the player screen.
            Intent top100PlayerIntent = new Intent(MusicApplication.getInstance(), PlayerService.class);
            top100PlayerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100");
            CommonUtils.startService(context, top100PlayerIntent);

            Bundle bundle = new Bundle();
            bundle.putBoolean("PLAYER_VIEW", true);

            Intent newIntent = new Intent(context, MusicActivity.class);
            newIntent.putExtras(bundle);
            // PLAYER_VIEW=true goes to MusicActivity. NEW_TASK is required because a receiver's
            // Context is not an Activity. CLEAR_TOP with SINGLE_TOP reuses an existing
            // MusicActivity instead of stacking another.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(newIntent);

            if (PlaybackManager.getInstance().isPlaying() && true != PlaybackManager.getInstance().isBuffering() &&
                    CastPlayerHelper.Companion.getInstance().isPlaying() && true != CastPlayerHelper.Companion.getInstance().isBuffering()) {

            } else {
                Logger2.w("MusicWidgetProvider play : " + this.getClass().getCanonicalName());

                Analytics.INSTANCE.addEvent("위젯", "위젯", "위젯 재생", "TOP100 재생");
            }
        } else if ("com.kakao.music.widget.ACTION_NEXT".equals(action)) {
            Intent i = new Intent(MusicApplication.getInstance(), PlayerService.class);
            i.setAction("com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION");

            CommonUtils.nextPlayOverService(context);
        } else if ("com.kakao.music.widget.ACTION_PREV".equals(action)) {
            Intent i = new Intent(MusicApplication.getInstance(), PlayerService.class);
            i.setAction("com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION");

            CommonUtils.prevPlayOverService(context);
        } else if ("com.kakao.music.widget.ACTION_RANDOM".equals(action)) {
            // Flips the shuffle flag, then refreshes every widget so the random icon in updateUI
            // matches the new state.
            PlaylistManager.getInstance().shuffleList(PlaylistManager.getInstance().isShuffle() ? false : true);

            playerWidgetUpdate();
        } else if ("com.kakao.music.widget.ACTION_REPEAT".equals(action)) {
            // Steps the repeat type 1 → 2 → 3 → 1; updateUI shows these as the repeat_off,
            // repeat_on and repeat_on_1 icons. A stored value outside 1 to 3 is left unchanged,
            // and the widgets are still refreshed.
            if (PreferenceStore.getInstance().getRepeatType() == 1) {
                PreferenceStore.getInstance().setRepeatType(2);

            } else if (PreferenceStore.getInstance().getRepeatType() == 2) {
                PreferenceStore.getInstance().setRepeatType(3);

            } else if (PreferenceStore.getInstance().getRepeatType() == 3) {
                PreferenceStore.getInstance().setRepeatType(1);
            }

            playerWidgetUpdate();
        } else if ("com.kakao.music.widget.ACTION_SETTING".equals(action)) {
            // The click intent's extras come from buildPendingIntent (widget id and viewId) and
            // are handed unchanged to WidgetConfigActivity.
            Bundle bundle = intent.getExtras();
            Intent newIntent = new Intent(context, WidgetConfigActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            newIntent.putExtras(bundle);
            context.startActivity(newIntent);
        }
    }

    /**
     * Label passed as the analytics event value when a provider's first widget is added or its
     * last one is removed.
     */
    public abstract String getWidgetName();

    /**
     * Redraws each given widget from the current playlist, playback state and stored per-widget
     * config, then wires its buttons. Each pass builds a new RemoteViews, but the host may reapply
     * it onto the existing view, so settings from an earlier pass can carry over, such as the
     * artist line hidden while the list was empty.
     */
    public void updateUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, Class appWidgetProvider, int layoutId) {

        // One try spans the whole loop, so an exception while building one widget ends the pass
        // for every widget after it. The exception is logged, not rethrown.
        try {
            for (int widgetId : appWidgetIds) {
                // Before building the views, each iteration also stores layoutId in the shared
                // SessionState. The value does not vary inside one call.
                Logger2.w("updateUI widgetId : " + widgetId);

                //Common
                SessionState.getInstance().setCurrentConfigWidgetLayoutId(layoutId);

                // A fresh RemoteViews per widget, inflated from the caller's layoutId. This same
                // object is later handed to both image callbacks, which mutate it and send it
                // again.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

                // A positive list size selects the now-playing content. Zero shows the placeholder
                // title and cover instead.
                int trackListSize = PlaylistManager.getInstance().getCurrentTrackListSize();
                // The placeholder title also stays when the list is not empty but
                // getCurrentTrackDto returns null. In that case the artist and image URL remain
                // empty strings.
                String songTitle = "재생할 곡이 없습니다";

                if (trackListSize > 0) {
                    TrackSimpleDto selectTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
                    String artistName = "";
                    String imgUrl = "";
                    if (selectTrackDto != null) {
                        artistName = TextFormatUtils.getDisplayNameListString(selectTrackDto.getArtistList());
                        // The title joins the track name and the artist text with " - ". For
                        // example, name Spring and artist text Band give "Spring - Band", and the
                        // same artist text also fills its own line.
                        songTitle = selectTrackDto.getName() + " - " + artistName;

                        imgUrl = TextFormatUtils.getCdnImageUrl(selectTrackDto.getAlbum().getImageUrl(), "R250x0");
                    }

                    remoteViews.setTextViewText(R.id.notibar_song_title, songTitle);
                    remoteViews.setTextViewText(R.id.notibar_artist_name, artistName);
                    // Set back to VISIBLE explicitly because the empty-list branch sets GONE on
                    // the same view id.
                    remoteViews.setViewVisibility(R.id.notibar_artist_name, View.VISIBLE);

                    // Album art loads on the bolts background pool, and its callback runs on the
                    // UI executor. This branch sets no cover image itself, so the cover changes
                    // only when that callback gets a usable bitmap.
                    Task.callInBackground(new AlbumArtLoader(imgUrl)).continueWith(new AlbumArtUpdateCallback(remoteViews, appWidgetManager, widgetId), BackgroundExecutor.uiThreadExecutor);

                } else {
                    remoteViews.setTextViewText(R.id.notibar_song_title, songTitle);
                    remoteViews.setTextViewText(R.id.notibar_artist_name, "");
                    remoteViews.setViewVisibility(R.id.notibar_artist_name, View.GONE);
                    // With an empty playlist the artist line is removed from the layout and the
                    // cover reset to the placeholder drawable; no image load is started.
                    remoteViews.setImageViewResource(R.id.notibar_album_image, R.drawable.widget_cover_null);
                }

                //skin settings
                WidgetConfigDto selectData = MusicContentStore.getInstance().selectListStore(WidgetConfigDto.class, String.valueOf(widgetId));
                // Config is stored per widget, keyed by the widget id as a string. With no stored
                // entry, the else branch applies defaults: a black background at alpha 122 of 255
                // (about 48% opaque), a main_white title and the w_ icons.
                if (null != selectData) {
                    // Widget type 1 applies the full skin. skinId 0 picks the w_ icons, a black
                    // background and a main_white title. Every other skinId picks the b_ icons,
                    // but only skinId 1 also gets the white background and music_font title, so
                    // skinId 2 keeps the black background set just below.
                    if (selectData.getWidgetType() == 1) {
                        // The stored transparency is used as the alpha channel, 0 to 255; for
                        // example, 200 gives mostly opaque black. The skin block further down sets
                        // the background again for skinId 0 or 1.
                        remoteViews.setInt(R.id.widget_background, "setBackgroundColor", Color.argb(selectData.getTransparency(), 0, 0, 0));

                        remoteViews.setImageViewResource(R.id.notibar_more, selectData.getSkinId() == 0 ? R.drawable.w_widget_more : R.drawable.b_widget_more);
                        remoteViews.setImageViewResource(R.id.notibar_prev, selectData.getSkinId() == 0 ? R.drawable.w_widget_previous : R.drawable.b_widget_previous);
                        remoteViews.setImageViewResource(R.id.notibar_next, selectData.getSkinId() == 0 ? R.drawable.w_widget_next : R.drawable.b_widget_next);

                        // The pause icon shows while either the local or the cast player is
                        // playing or buffering; otherwise the play icon shows. The musicroom
                        // button's icon has no skin variant.
                        if (true == PlaybackManager.getInstance().isPlaying() || true == PlaybackManager.getInstance().isBuffering() ||
                                true == CastPlayerHelper.Companion.getInstance().isPlaying() || true == CastPlayerHelper.Companion.getInstance().isBuffering()) {

                            remoteViews.setImageViewResource(R.id.notibar_play_pause, selectData.getSkinId() == 0 ? R.drawable.w_widget_pause : R.drawable.b_widget_pause);
                            remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_pause);
                        } else {
                            remoteViews.setImageViewResource(R.id.notibar_play_pause, selectData.getSkinId() == 0 ? R.drawable.w_widget_play : R.drawable.b_widget_play);
                            remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_play);
                        }

                        // Repeat types 1, 2 and 3 map to repeat_off, repeat_on and repeat_on_1.
                        // Any other value leaves the layout's own icon in place.
                        if (PreferenceStore.getInstance().getRepeatType() == 1) {
                            remoteViews.setImageViewResource(R.id.notibar_repeat, selectData.getSkinId() == 0 ? R.drawable.w_widget_repeat_off : R.drawable.b_widget_repeat_off);
                        } else if (PreferenceStore.getInstance().getRepeatType() == 2) {
                            remoteViews.setImageViewResource(R.id.notibar_repeat, selectData.getSkinId() == 0 ? R.drawable.w_widget_repeat_on : R.drawable.b_widget_repeat_on);
                        } else if (PreferenceStore.getInstance().getRepeatType() == 3) {
                            remoteViews.setImageViewResource(R.id.notibar_repeat, selectData.getSkinId() == 0 ? R.drawable.w_widget_repeat_on_1 : R.drawable.b_widget_repeat_on_1);
                        }

                        // The random icon mirrors PlaylistManager's shuffle flag, which
                        // ACTION_RANDOM toggles.
                        if (PlaylistManager.getInstance().isShuffle()) {
                            remoteViews.setImageViewResource(R.id.notibar_random, selectData.getSkinId() == 0 ? R.drawable.w_widget_random_on : R.drawable.b_widget_random_on);
                        } else {
                            remoteViews.setImageViewResource(R.id.notibar_random, selectData.getSkinId() == 0 ? R.drawable.w_widget_random_off : R.drawable.b_widget_random_off);
                        }

                        if (selectData.getSkinId() == 0) {
                            remoteViews.setInt(R.id.widget_background, "setBackgroundColor", Color.argb(selectData.getTransparency(), 0, 0, 0));
                            remoteViews.setInt(R.id.notibar_song_title, "setTextColor", ResourceUtils.getColor(R.color.main_white));
                        } else if (selectData.getSkinId() == 1) {
                            // skinId 1 gets a white background with the dark music_font title,
                            // keeping the stored alpha.
                            remoteViews.setInt(R.id.widget_background, "setBackgroundColor", Color.argb(selectData.getTransparency(), 255, 255, 255));
                            remoteViews.setInt(R.id.notibar_song_title, "setTextColor", ResourceUtils.getColor(R.color.music_font));
                        }
                    } else {
                        // Any other widget type updates only the two play/pause icons. Background,
                        // text colour and the remaining buttons stay as the layout defines them,
                        // while the main play icon still follows skinId.
                        if (true == PlaybackManager.getInstance().isPlaying() || true == PlaybackManager.getInstance().isBuffering() ||
                                true == CastPlayerHelper.Companion.getInstance().isPlaying() || true == CastPlayerHelper.Companion.getInstance().isBuffering()) {
                            remoteViews.setImageViewResource(R.id.notibar_play_pause, selectData.getSkinId() == 0 ? R.drawable.w_widget_pause : R.drawable.b_widget_pause);
                            remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_pause);
                        } else {
                            remoteViews.setImageViewResource(R.id.notibar_play_pause, selectData.getSkinId() == 0 ? R.drawable.w_widget_play : R.drawable.b_widget_play);
                            remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_play);
                        }
                    }


                } else {
                    remoteViews.setInt(R.id.widget_background, "setBackgroundColor", Color.argb(122, 0, 0, 0));
                    remoteViews.setInt(R.id.notibar_song_title, "setTextColor", ResourceUtils.getColor(R.color.main_white));

                    remoteViews.setImageViewResource(R.id.notibar_more, R.drawable.w_widget_more);
                    remoteViews.setImageViewResource(R.id.notibar_prev, R.drawable.w_widget_previous);
                    remoteViews.setImageViewResource(R.id.notibar_next, R.drawable.w_widget_next);

                    if (true == PlaybackManager.getInstance().isPlaying() || true == PlaybackManager.getInstance().isBuffering() ||
                            true == CastPlayerHelper.Companion.getInstance().isPlaying() || true == CastPlayerHelper.Companion.getInstance().isBuffering()) {
                        remoteViews.setImageViewResource(R.id.notibar_play_pause, R.drawable.w_widget_pause);
                        remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_pause);
                    } else {
                        remoteViews.setImageViewResource(R.id.notibar_play_pause, R.drawable.w_widget_play);
                        remoteViews.setImageViewResource(R.id.notibar_play_pause_musicroom, R.drawable.widget_room_play);
                    }

                    if (PreferenceStore.getInstance().getRepeatType() == 1) {
                        remoteViews.setImageViewResource(R.id.notibar_repeat, R.drawable.w_widget_repeat_off);
                    } else if (PreferenceStore.getInstance().getRepeatType() == 2) {
                        remoteViews.setImageViewResource(R.id.notibar_repeat, R.drawable.w_widget_repeat_on);
                    } else if (PreferenceStore.getInstance().getRepeatType() == 3) {
                        remoteViews.setImageViewResource(R.id.notibar_repeat, R.drawable.w_widget_repeat_on_1);
                    }

                    if (PlaylistManager.getInstance().isShuffle()) {
                        remoteViews.setImageViewResource(R.id.notibar_random, R.drawable.w_widget_random_on);
                    } else {
                        remoteViews.setImageViewResource(R.id.notibar_random, R.drawable.w_widget_random_off);
                    }
                }

                //Profile Image
                Gson mGson = new Gson();
                // The user's musicroom info is kept as JSON in PreferenceStore. Gson returns null
                // for a null or empty string, which leads to the default avatar. Malformed JSON
                // throws into the outer catch, which skips this widget's final update.
                PreferenceStore.MusicroomInfo musicroomDto = mGson.fromJson(PreferenceStore.getInstance().getMyMusicroomInfo(), PreferenceStore.MusicroomInfo.class);
                if (musicroomDto != null) {
                    String imgUrl = TextFormatUtils.getCdnImageUrl(musicroomDto.profileImageUrl, "C250x250");
                    // The profile image loads the same way as the album art, but its callback
                    // crops the bitmap to a circle before setting notibar_my_image.
                    Task.callInBackground(new ProfileImageLoader(imgUrl)).continueWith(new ProfileImageUpdateCallback(remoteViews, appWidgetManager, widgetId), BackgroundExecutor.uiThreadExecutor);
                } else {
                    remoteViews.setImageViewResource(R.id.notibar_my_image, R.drawable.common_default_img_profile_35);
                }

                // Click actions of the widget buttons
                remoteViews.setOnClickPendingIntent(R.id.notibar_play_pause, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_PLAY", appWidgetProvider));
                // Every control, play/pause included, broadcasts back to the provider class passed
                // in, with its own action and this widget's id, and onReceive handles it.
                // notibar_more sends ACTION_SETTING, which opens WidgetConfigActivity.
                remoteViews.setOnClickPendingIntent(R.id.musicroom_widget_background, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_PLAYER_PLAY_MUSICROOM", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.top100_widget_background, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_PLAYER_PLAY_TOP100", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.notibar_next, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_NEXT", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.notibar_prev, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_PREV", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.notibar_random, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_RANDOM", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.notibar_repeat, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_REPEAT", appWidgetProvider));
                remoteViews.setOnClickPendingIntent(R.id.notibar_more, buildPendingIntent(context, widgetId, layoutId, "com.kakao.music.widget.ACTION_SETTING", appWidgetProvider));

                // Album art and title open MusicActivity directly rather than through onReceive.
                // Their two intents are equal and share request code 0, so both views get the same
                // PendingIntent.
                Intent albumartTrackclick = new Intent(context, MusicActivity.class);
                albumartTrackclick.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                remoteViews.setOnClickPendingIntent(R.id.notibar_album_image, PendingIntent.getActivity(context, 0, albumartTrackclick, PendingIntent.FLAG_IMMUTABLE));

                Intent titleTrackclick = new Intent(context, MusicActivity.class);
                titleTrackclick.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                remoteViews.setOnClickPendingIntent(R.id.notibar_song_title, PendingIntent.getActivity(context, 0, titleTrackclick, PendingIntent.FLAG_IMMUTABLE));

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception e) {
            // Widgets pushed earlier in the loop keep their update, and the failing one gets no
            // final updateAppWidget. Image loads it already started can still push its views
            // through their callbacks.
            Logger2.e(e);
        }
    }

}
