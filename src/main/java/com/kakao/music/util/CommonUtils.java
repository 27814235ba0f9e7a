/*
 * Static helpers used across the app: stream source lookup with retries and play-error handling,
 * cache directory lookup and pruning, bitmap masking and color extraction, syncing server settings
 * into preferences, upkeep of the listening history, and the start of the purchase and gift flow.
 * getStreamingUrl and getSourceInfo make blocking HTTP calls and, when they fail, drive
 * PlaybackManager and the SessionState error counters. paymentValidity builds consumptions with
 * buildConsumptions and hands them to ValidityCallback. The runnables that follow it call
 * bindGiftRecipients before they open the payment or gift screens. SYNC_LOCK serializes the read,
 * merge and write of the star info timestamp preference.
 */
package com.kakao.music.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.http.api.retrofit.AccessTokenCallback;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BitrateDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.ConsumptionDto;
import com.kakao.music.model.dto.GiftDto;
import com.kakao.music.model.dto.LyricsDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MoreSettingDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.PushForbiddenDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSourceDto;
import com.kakao.music.model.dto.UrlDto;
import com.kakao.music.player.PlayerService;

import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.event.TorbeTroEvent;
import app.event.EmptyMarkerXi;
import app.event.EventBusHolder;
import app.event.ResumeListenerEvent;
import app.event.SimultaneousPlayEvent;
import app.event.TrackSourceEvent;
import app.event.TrackSourceHolder;
import app.image.ApiUrls;
import app.image.GlideFacade;
import app.image.HttpClientProvider;
import app.image.ImageLoader2;
import app.navigation.DominantColorFinder;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.player.task.StreamInfoDto;
import app.playlist.PlaylistManager;
import app.playlist.TrackListManager;
import app.base.BaseFragment;
import androidx.core.content.ContextCompat;
import executor.BackgroundExecutor;

import crash.CrashReporter;
import text2.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CommonUtils {
    /**
     * Both star info timestamp methods hold this lock, so a read, merge and write of the JSON map
     * preference can't interleave with another thread's update.
     */
    public static final Object SYNC_LOCK;

    static {
        new AtomicInteger(1);
        SYNC_LOCK = new Object();
    }

    /**
     * Fills each consumption of the order sheet in place. The first track in commonTrack whose
     * trackId equals the consumption's objectId supplies its TrackDto and wishRegAt. The first
     * member whose combindId equals the gift's combindId is attached to the gift. A consumption
     * with no match keeps its current values. Every consumption must carry a gift, because
     * getGift() is dereferenced without a check.
     */
    public static void bindGiftRecipients(CommonTrack commonTrack, ArrayList<MemberSimpleDto> arrayList, OrderSheetDto orderSheetDto) {
        for (ConsumptionDto consumption : orderSheetDto.getConsumptionList()) {
            Iterator<CommonTrackDto> it = commonTrack.getCommonTrackDtoList().iterator();
            while (true) {
                if (it.hasNext()) {
                    CommonTrackDto next = it.next();
                    if (consumption.getObjectId().equals(next.getTrack().getTrackId())) {
                        consumption.setTrackDto(next.getTrack());
                        consumption.setWishRegAt(next.getWishRegAt());
                        break;
                    }
                } else {
                    break;
                }
            }
            Iterator<MemberSimpleDto> it2 = arrayList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    MemberSimpleDto next2 = it2.next();
                    if (consumption.getGift().getCombindId().equals(next2.getCombindId())) {
                        consumption.getGift().setMemberSimpleDto(next2);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Acquires a wake lock that lasts timeoutMillis milliseconds. No reference is kept, so only the timeout
     * releases it.
     */
    public static void acquireWakeLock(Context context, long timeoutMillis) {
        ((PowerManager) context.getSystemService("power")).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "Kakaomusic:SendNotification").acquire(timeoutMillis);
    }

    /**
     * Appends one consumption per (track, member) pair to arrayList2, so 2 tracks and 3 members
     * give 6 entries, grouped by track. With z set, each entry also gets a gift. Its receiver is
     * the memberId when the friend type is KAKAO_MUSIC and the talkUserId otherwise, and the
     * friend type becomes the receiver id type. The first track without a TrackDto ends the whole
     * method and keeps the entries added before it; this is checked only when there is at least
     * one member.
     */
    public static void buildConsumptions(CommonTrack commonTrack, ArrayList<MemberSimpleDto> arrayList, ArrayList<ConsumptionDto> arrayList2, boolean z) {
        for (CommonTrackDto commonTrackDto : commonTrack.getCommonTrackDtoList()) {
            Iterator<MemberSimpleDto> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    MemberSimpleDto next = it.next();
                    if (commonTrackDto.getTrack() == null) {
                        return;
                    }
                    ConsumptionDto consumptionDto = new ConsumptionDto();
                    consumptionDto.setType("BGM_POSSESSION");
                    consumptionDto.setObjectType("Track");
                    consumptionDto.setObjectId(commonTrackDto.getTrack().getTrackId());
                    consumptionDto.setWishRegAt(commonTrackDto.getWishRegAt());
                    if (z) {
                        GiftDto giftDto = new GiftDto();
                        giftDto.setReceiverIdType(next.getFriendType());
                        if (next.getFriendType().equals("KAKAO_MUSIC")) {
                            giftDto.setReceiverId(String.valueOf(next.getMemberId()));
                        } else {
                            giftDto.setReceiverId(String.valueOf(next.getTalkUserId()));
                        }
                        consumptionDto.setGift(giftDto);
                    }
                    arrayList2.add(consumptionDto);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Records in history list 100; the null track makes listenHistoryAdd use the current track.
     */
    public static void bgmListenHistoryAdd() {
        listenHistoryAdd(100, null);
    }

    /**
     * Only "MP3_320" maps to 2; every other code, including "AAC_320" and "MP3_192", maps to 0.
     */
    public static int bitrateCodeIndex(String bitrateCode) {
        if (!bitrateCode.equals("MP3_320")) {
            return 0;
        }
        return 2;
    }

    /**
     * Inverts bitrateCodeIndex only for 2. Any other index gives "AAC_128", so "AAC_320" goes to 0
     * and comes back as "AAC_128".
     */
    public static String bitrateCodeIndexReverse(int index) {
        if (index != 2) {
            return "AAC_128";
        }
        return "MP3_320";
    }

    /**
     * Labels a code built as encoding_bitrate, as getStreamingUrl builds it; unknown codes get
     * "AAC+".
     */
    public static String bitrateCodeToString(String bitrateCode) {
        switch (bitrateCode) {
            case "AAC_128":
                return "AAC 128K";
            case "AAC_320":
                return "AAC 320K";
            case "MP3_192":
                return "MP3 192K";
            case "MP3_320":
                return "MP3 320K";
            default:
                return "AAC+";
        }
    }

    public static Bundle bundleForPair(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * True only when a second external cache directory exists, is non-null and is writable. Index
     * 1 is the first volume after the primary one, and Android leaves an entry null while that
     * volume is unavailable.
     */
    public static boolean canUseExternalSDCache() {
        return MusicApplication.getInstance().getExternalCacheDirs().length > 1 && MusicApplication.getInstance().getExternalCacheDirs()[1] != null && MusicApplication.getInstance().getExternalCacheDirs()[1].canWrite();
    }

    /**
     * With a stored token, AccessTokenCallback checks it asynchronously. Without one, the missing
     * token is logged and sent to the crash reporter as a BillingError.
     */
    public static void checkAccessToken() {
        if (com.kakao.sdk.auth.AuthApiClient.getInstance().hasToken()) {
            com.kakao.sdk.user.UserApiClient.getInstance().accessTokenInfo(new AccessTokenCallback(1));
            return;
        }

        Logger2.i("AccessToken is empty");
        CrashReporter.getInstance().recordException(new CrashReporter.BillingError("CommonUtils::AccessTokenInfo() AccessToken is empty"));
    }

    /**
     * Closes each non-null argument and ignores IOException. A null array and null elements are
     * skipped; unchecked exceptions from close() still propagate.
     */
    public static void closeQuietly(Closeable... closeableArr) {
        if (closeableArr != null) {
            for (Closeable closeable : closeableArr) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException unused) {
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog, asks the API for a short URL for music room mrId and copies it to the
     * clipboard. The dialog is hidden on both success and error, and clipboard failures are only
     * logged.
     */
    @TargetApi(11)
    public static void copyToClipboard(final FragmentActivity fragmentActivity, long mrId) {
        final Activity activity = fragmentActivity;
        ProgressDialogFragment.getInstance().show(fragmentActivity.getSupportFragmentManager());
        ApiClient.API().musicroomShortenUrl(String.valueOf(mrId), "URL").enqueue(new ApiCallback<UrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
            }

            @Override
            public void onSuccess(UrlDto urlDto) {
                ProgressDialogFragment.getInstance().hide();
                try {
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("kakaomusic_url", urlDto.getUrl()));
                    ToastUtils.showInBottom(activity, "뮤직룸 주소를 복사했습니다.");
                } catch (Exception e) {
                    Logger2.e((Throwable) e);
                }
            }
        });
    }

    /**
     * Clips the bitmap to a circle. An opaque circle, from the default Paint color, is drawn on a
     * transparent ARGB_8888 canvas, and SRC_IN then keeps source pixels only inside it. The radius
     * is the larger half-dimension. For a 100x60 image the circle at (50,30) has radius 50, which
     * reaches past the top and bottom edges, so only the corners are cut.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = bitmap.getWidth() / 2;
        int height = bitmap.getHeight() / 2;
        canvas.drawCircle((float) width, (float) height, (float) Math.max(width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it, so only the disk
     * clear is sent to BackgroundExecutor. This try catches only scheduling errors, not failures
     * inside the background task.
     */
    public static void deleteImageCache() {
        try {
            GlideFacade.get(MusicApplication.getInstance()).clearMemory();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    GlideFacade.get(MusicApplication.getInstance()).clearDiskCache();
                }
            });
        } catch (Exception e) {
            Logger2.e((Throwable) e);
        }
    }

    /**
     * In the background, empties the primary streaming directory, then the SD card streaming
     * directory, then the lyrics directory, in that order. Only entries listed directly in each
     * directory are deleted. Any exception, including a null listFiles() result, is logged and
     * skips the remaining steps.
     */
    public static void deleteStreamingCache(final Context context) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File streamingCacheDirectory = CommonUtils.getStreamingCacheDirectory(context, true);
                    Logger2.e("file getAbsolutePath : " + streamingCacheDirectory.getAbsolutePath());
                    Logger2.e("file getCanonicalPath : " + streamingCacheDirectory.getCanonicalPath());
                    for (File file : streamingCacheDirectory.listFiles()) {
                        Logger2.e("fileName : " + file.getName());
                        file.delete();
                    }
                    // Temporarily enable the SD card setting to resolve the external streaming directory
                    boolean useExternalStreamingSDCache = PreferenceStore.getInstance().getUseExternalStreamingSDCache();
                    if (!useExternalStreamingSDCache) {
                        PreferenceStore.getInstance().setUseExternalStreamingSDCache(true);
                    }
                    // The preference is restored right after this lookup, so the user's setting
                    // ends unchanged. When SD caching can't be used, this returns the primary
                    // directory again, which the first loop already emptied.
                    File externalStreamingCacheDirectory = CommonUtils.getStreamingCacheDirectory(context);
                    if (!useExternalStreamingSDCache) {
                        PreferenceStore.getInstance().setUseExternalStreamingSDCache(false);
                    }
                    Logger2.e("file getAbsolutePath : " + externalStreamingCacheDirectory.getAbsolutePath());
                    Logger2.e("file getCanonicalPath : " + externalStreamingCacheDirectory.getCanonicalPath());
                    for (File file : externalStreamingCacheDirectory.listFiles()) {
                        Logger2.e("fileName : " + file.getName());
                        file.delete();
                    }
                    for (File file : CommonUtils.getLyricsCacheDirectory(context).listFiles()) {
                        Logger2.e("fileName : " + file.getName());
                        file.delete();
                    }
                } catch (Exception e) {
                    Logger2.e((Throwable) e);
                }
            }
        });
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Free bytes on the volume that holds the current streaming cache, or 0 when external storage
     * isn't mounted. Both factors are widened to long before multiplying: 4096-byte blocks times
     * 1,000,000 free blocks is 4,096,000,000, which is beyond the int range.
     */
    public static long getAvailableExternalStorageSize() {
        if (isMediaMounted()) {
            StatFs statFs = new StatFs(getStreamingCacheDirectory(MusicApplication.getInstance()).getPath());
            return ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        }
        return 0;
    }

    /**
     * Returns the most frequent pixel color, or 0 for a null bitmap or on any Exception or
     * OutOfMemoryError. isOverJelliBean returns true, so the histogram below is what runs. The
     * bitmap copy and the width*height int array both grow with the image area.
     */
    public static int getDominantColor(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        try {
            if (!isOverJelliBean()) {
                return new DominantColorFinder(bitmap).getBackgroundColor();
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[(width * height)];
            bitmap.copy(Bitmap.Config.ARGB_4444, false).getPixels(pixels, 0, width, 0, 0, width, height);
            // Count how often each pixel color occurs and return the most frequent one
            HashMap colorCounts = new HashMap();
            for (int pixel : pixels) {
                Integer count = (Integer) colorCounts.get(Integer.valueOf(pixel));
                if (count == null) {
                    count = Integer.valueOf(0);
                }
                colorCounts.put(Integer.valueOf(pixel), Integer.valueOf(count.intValue() + 1));
            }
            Iterator it = colorCounts.entrySet().iterator();
            int dominantColor = 0;
            int maxCount = 0;
            // Only a strictly greater count replaces the best so far. Among tied colors, the one
            // met first in HashMap iteration order wins, and that order is unspecified.
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((Integer) entry.getValue()).intValue() > maxCount) {
                    dominantColor = ((Integer) entry.getKey()).intValue();
                    maxCount = ((Integer) entry.getValue()).intValue();
                }
            }
            return dominantColor;
        } catch (Exception e) {
            Logger2.e((Throwable) e);
            return 0;
        } catch (OutOfMemoryError e2) {
            Logger2.e((Throwable) e2);
            return 0;
        }
    }

    /**
     * Tries the swatches in this order: dark vibrant, muted, light muted, dark muted, vibrant,
     * light vibrant. Returns the RGB of the first one found, or 0 for a null bitmap or when none
     * exists. Palette.generate() runs synchronously on the calling thread.
     */
    public static int getDominantColorFromPalette(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        Palette palette = Palette.from(bitmap).generate();
        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        if (darkVibrantSwatch == null) {
            darkVibrantSwatch = palette.getMutedSwatch();
        }
        if (darkVibrantSwatch == null) {
            darkVibrantSwatch = palette.getLightMutedSwatch();
        }
        if (darkVibrantSwatch == null) {
            darkVibrantSwatch = palette.getDarkMutedSwatch();
        }
        if (darkVibrantSwatch == null) {
            darkVibrantSwatch = palette.getVibrantSwatch();
        }
        if (darkVibrantSwatch == null) {
            darkVibrantSwatch = palette.getLightVibrantSwatch();
        }
        return darkVibrantSwatch == null ? 0 : darkVibrantSwatch.getRgb();
    }

    /**
     * The directory getters here put a named folder under the external cache dir and create it on
     * first use. A failed mkdirs() is ignored, so the returned File may not exist.
     */
    public static File getDrmCacheDirectory(Context context) {
        File file = new File(context.getExternalCacheDir(), "/drm");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static Bitmap getEmptyBitmap() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }

    /**
     * Rooted at the shared external storage path plus Android/data/<package>/tmp, not at
     * getExternalCacheDir() like the other getters.
     */
    public static File getFileCacheDirectory() {
        File file = new File(String.format("%s/Android/data/%s/tmp", new Object[]{Environment.getExternalStorageDirectory(), MusicApplication.getInstance().getPackageName()}));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getImageCacheDirectory(Context context) {
        File file = new File(context.getExternalCacheDir(), "/image");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Version name of the installed package with this id, or "" when it isn't installed or the
     * lookup throws.
     */
    public static String getKakaotalkVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.kakao.talk", 0).versionName;
        } catch (Exception e) {
            Logger2.e((Throwable) e);
            return "";
        }
    }

    public static File getLyricsCacheDirectory(Context context) {
        File file = new File(context.getExternalCacheDir(), "/lyrics");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getOldCacheDirectory(Context context) {
        File file = new File(context.getExternalCacheDir(), "/kakaomusic/temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Uses the same masking as createCircleBitmap, but with a rounded rectangle. The canvas is
     * cleared to transparent, an opaque white rounded rect with radius
     * DensityUtils.fromMediumDensityPixel(6) is drawn, and SRC_IN keeps the source pixels inside
     * it.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float cornerRadius = (float) DensityUtils.fromMediumDensityPixel(6);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-1);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Sends a blocking HEAD request to str to read the stream's length and MIME type; i counts
     * attempts. Any exception retries while i < 2, so a first call with i = 0 makes at most three
     * requests. Exceptions include a status other than 200, 206 or 404, and a missing or
     * non-integer Content-Length. After the last failure, playback stops, a timeout toast shows
     * (plus a second one in power save mode), and the DTO comes back without those fields set.
     */
    public static StreamInfoDto getSourceInfo(String str, int i) {
        Logger2.w("getSourceInfo...");
        final StreamInfoDto streamInfoDto = new StreamInfoDto();
        if (isOfflineMode()) {
            streamInfoDto.setMime("audio/mp4a-latm");
            streamInfoDto.setContentLength(-1L);
            return streamInfoDto;
        }
        Call newCall = HttpClientProvider.getPlayerInstance().newCall(new Request.Builder().url(str).head().build());
        try {
            Response execute = newCall.execute();
            // A 404 shows its own toast and returns at once, with no retry.
            if (execute.code() == 404) {
                ToastUtils.showInBottom((Context) MusicApplication.getInstance(), R.string.player_error_404);
                return streamInfoDto;
            } else if (execute.code() == 200 || execute.code() == 206) {
                streamInfoDto.setContentLength(Integer.parseInt(execute.header("Content-Length")));
                streamInfoDto.setMime(execute.header("Content-Type"));
                return streamInfoDto;
            } else {
                Exception exc = new Exception("getContentlength response.code() : " + execute.code());
                throw exc;
            }
        } catch (Exception e) {
            Logger2.e((Throwable) e);
            // Logs i * 5000 as the time, e.g. 10000ms for i = 2; nothing here measures elapsed
            // time.
            Logger2.e("getContentlength timeout : " + (i * 5000) + "ms over.. / url : " + str);
            if (i < 2) {
                return getSourceInfo(str, i + 1);
            }
            PlaybackManager.getInstance().stopPlayingByUser();
            ToastUtils.showInBottom((Context) MusicApplication.getInstance(), R.string.common_network_timeout_error);
            if (isPowerSaveMode()) {
                ToastUtils.showInBottom((Context) MusicApplication.getInstance(), R.string.common_network_timeout_error_m);
                return streamInfoDto;
            }
            return streamInfoDto;
        }
    }

    /**
     * Returns the stored timestamp for key mrId, or 0 when the key is absent or the JSON can't be
     * read. An empty preference is first seeded with {mrId: 0}, so even this read may write.
     */
    public static long getStarInfoViewTimestamp(long mrId) {
        long timestamp;
        synchronized (SYNC_LOCK) {
            timestamp = 0;
            try {
                Map map = new HashMap();
                if (TextUtils.isEmpty(PreferenceStore.getInstance().getStarInfoViewTimestamp())) {
                    map.put(String.valueOf(mrId), timestamp);
                    PreferenceStore.getInstance().setStarInfoViewTimestamp(new Gson().toJson((Object) map));
                }
                Map map2 = (Map) new Gson().fromJson(PreferenceStore.getInstance().getStarInfoViewTimestamp(), new TypeToken<Map<String, Long>>() {
                }.getType());
                if (map2.get(String.valueOf(mrId)) != null) {
                    timestamp = ((Long) map2.get(String.valueOf(mrId))).longValue();
                }
            } catch (Exception e) {
                Logger2.e((Throwable) e);
                return 0;
            }
        }
        return timestamp;
    }

    /**
     * Picks the SD card directory when that is allowed, else the primary one; the rules are in the
     * two-argument form.
     */
    public static File getStreamingCacheDirectory(Context context) {
        return getStreamingCacheDirectory(context, false);
    }

    /**
     * forcePrimary forces the primary external cache dir. Otherwise the second external dir is used only when
     * it is writable and the user enabled SD caching.
     */
    public static File getStreamingCacheDirectory(Context context, boolean forcePrimary) {
        if (forcePrimary) {
            File file = new File(context.getExternalCacheDir(), "/streaming");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        } else if (canUseExternalSDCache() && PreferenceStore.getInstance().getUseExternalStreamingSDCache()) {
            File sdCardDir = new File(context.getExternalCacheDirs()[1], "/streaming");
            if (!sdCardDir.exists()) {
                sdCardDir.mkdirs();
            }
            return sdCardDir;
        } else {
            File defaultDir = new File(context.getExternalCacheDir(), "/streaming");
            if (!defaultDir.exists()) {
                defaultDir.mkdirs();
            }
            return defaultDir;
        }
    }

    public static File getStreamingDiffDirectory(Context context) {
        File file = new File(context.getExternalCacheDir(), "/diff");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The quiet flag is false here, so toasts, retries and player events all apply.
     */
    public static BitrateDto getStreamingUrl(TrackDto trackDto, String str, int i) {
        return getStreamingUrl(trackDto, str, i, false);
    }

    /**
     * Fetches the stream source for trackDto at bitrate str with a blocking call. Returns a
     * BitrateDto holding the parsed TrackSourceDto, or null; i counts attempts for retries. With z
     * set, any non-200 status returns null at once with no toast or player action, and an I/O
     * failure returns null with no retry. Without z, failures also move playback on: it skips to
     * the next song after 2000 ms while SessionState's error check allows, and stops otherwise.
     */
    public static BitrateDto getStreamingUrl(TrackDto trackDto, String str, final int i, boolean z) {
        String str2;
        BitrateDto bitrateDto;
        String str3 = str;
        int i2 = i;
        long btId = trackDto.getBtId();
        Long trackId = trackDto.getTrackId();
        String str4 = "N";
        // The last format argument is "Y" while the cast player plays remotely and "N" otherwise.
        if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
            str4 = "Y";
        }
        String str5 = str4;
        // A track with a btId uses the BGM source URL keyed by btId. One case uses the plain
        // source URL keyed by trackId instead: mrId is positive, differs from
        // StringUtils.getMyMrId(), and isCarUiMode is true. A btId of 0 also takes that plain URL.
        // Both URLs carry the URL-encoded device id and the encrypted id.
        if (btId != 0) {
            long mrId = trackDto.getMrId();
            if (mrId <= 0 || mrId == StringUtils.getMyMrId() || !isCarUiMode(MusicApplication.getInstance().getApplicationContext())) {
                Object[] objArr = {Long.valueOf(btId), str3, TextFormatUtils.encodeUrl(PreferenceStore.getInstance().getDeviceId()), CryptoUtils.encryptTrackId(btId), str5};
                str2 = String.format(ApiUrls.API_BGM_SOURCE_URL, objArr);
            } else {
                Object[] objArr2 = {trackId, str3, TextFormatUtils.encodeUrl(PreferenceStore.getInstance().getDeviceId()), CryptoUtils.encryptTrackId(trackId), str5};
                str2 = String.format(ApiUrls.API_SOURCE_URL, objArr2);
            }
        } else {
            Object[] objArr3 = {trackId, str3, TextFormatUtils.encodeUrl(PreferenceStore.getInstance().getDeviceId()), CryptoUtils.encryptTrackId(trackId), str5};
            str2 = String.format(ApiUrls.API_SOURCE_URL, objArr3);
        }
        Call newCall = HttpClientProvider.getInstance().newCall(new Request.Builder().url(str2).build());
        try {
            Response execute = newCall.execute();
            bitrateDto = new BitrateDto();
            Logger2.e("response : " + execute);
            // The quiet mode accepts only 200, so a 206 returns null here, while the normal path
            // below also accepts 206.
            if (z && execute.code() != 200) {
                execute.close();
                return null;
            }
            // This runs before the branching, so any code with a message toasts on each attempt.
            // 200, 206, 500, 514 and 451 show none.
            showErrorToast(execute.code(), i2);
            if (execute.code() != 200 && execute.code() != 206) {
                execute.close();
                if (execute.code() == 500) {
                    // Server errors are retried a few times before counting as a play error
                    if (i2 <= 2) {
                        return getStreamingUrl(trackDto, str, i2 + 1);
                    }
                } else if (execute.code() == 514) {
                    // Stops playback and posts a ResumeListenerEvent. Its listener starts playback
                    // on resume unless something is already playing.
                    PlaybackManager.getInstance().stopPlayingByUser();
                    EventBusHolder.getInstance().post(new ResumeListenerEvent(new ResumeListener() {
                        @Override
                        public void OnResume() {
                            if (!PlaybackManager.getInstance().isPlaying()) {
                                PlaybackManager.getInstance().startPlaying();
                            }
                        }
                    }));
                    return null;
                } else if (execute.code() == 451 || execute.code() == 452) {
                    if (execute.code() == 451) {
                        EventBusHolder.getInstance().post(new TorbeTroEvent());
                    }
                    if (!SessionState.getInstance().playErrorCountCheckForTorbeTro()) {
                        PlaybackManager.getInstance().startPlayingNextSong(2000);
                        return null;
                    }
                    PlaybackManager.getInstance().stopPlayingByUser();
                    return null;
                }
                // Every other failure code, and 500 after its retries, goes through
                // playErrorCountCheck in the same way.
                if (!SessionState.getInstance().playErrorCountCheck()) {
                    PlaybackManager.getInstance().startPlayingNextSong(2000);
                    return null;
                }
                PlaybackManager.getInstance().stopPlayingByUser();
                return null;
            }
            // A success resets the play error count, so later failures count from zero.
            // body.string() reads the whole body and closes it.
            SessionState.getInstance().setPlayErrorCount(0);
            ResponseBody body = execute.body();
            TrackSourceDto trackSourceDto = new Gson().fromJson(body.string(), TrackSourceDto.class);
            trackSourceDto.setHanoverDate(execute.header("hanoverDate"));
            // Joined as encoding_bitrate: "AAC" and "128" give "AAC_128", the form that
            // bitrateCodeToString and bitrateCodeIndex read.
            bitrateDto.setBitrateCode(trackSourceDto.getPath().getEncodingType() + "_" + trackSourceDto.getPath().getBitrateType());
            bitrateDto.setResultCode(trackSourceDto.getResultCode());
            bitrateDto.setTrackSourceDto(trackSourceDto);
            // preMode is true only for CP_LIMIT_PC_1MINUTE, NO_ITEM_1MINUTE and
            // SIMULTANEOUS_TRACK_PLAY_1MINUTE. CP_LIMIT_1MINUTE is not among them, but it gets a
            // toast below.
            if (!TextUtils.equals(trackSourceDto.getResultCode(), "CP_LIMIT_PC_1MINUTE") && !TextUtils.equals(trackSourceDto.getResultCode(), "NO_ITEM_1MINUTE")
                    && !TextUtils.equals(trackSourceDto.getResultCode(), "SIMULTANEOUS_TRACK_PLAY_1MINUTE")) {
                bitrateDto.setPreMode(false);
            } else {
                bitrateDto.setPreMode(true);
            }
            // Events and toasts are sent only outside quiet mode and when isCarUiMode is false.
            // SimultaneousPlayEvent is posted through the main looper; the other events go out on
            // the calling thread.
            if (!z) {
                if (!isCarUiMode(MusicApplication.getInstance().getApplicationContext())) {
                    if ("SIMULTANEOUS_TRACK_PLAY_1MINUTE".equals(trackSourceDto.getResultCode())) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                EventBusHolder.getInstance().post(new SimultaneousPlayEvent());
                            }
                        });
                    }
                    EventBusHolder.getInstance().post(new TrackSourceEvent(trackSourceDto));
                    if ("NO_ITEM_1MINUTE".equals(trackSourceDto.getResultCode())) {
                        EventBusHolder.getInstance().post(new TrackSourceHolder(trackSourceDto));
                    } else if ("CP_LIMIT_1MINUTE".equals(trackSourceDto.getResultCode())) {
                        // Uses the server's description when it is present, otherwise the bundled
                        // cp_limit_1minute string.
                        String str6 = TextUtils.isEmpty(trackSourceDto.getResultDescription()) ? MusicApplication.getInstance().getResources().getString(R.string.cp_limit_1minute) : trackSourceDto.getResultDescription();
                        ToastUtils.showInBottom((Context) MusicApplication.getInstance(), str6);
                    }
                }
            }
            // Caches the lyrics type and URL by trackId on every success, quiet or not.
            SessionState.getInstance().putLyricsUrlCache(trackSourceDto.getTrackId(), new LyricsDto(trackSourceDto.getPath().getLyricsType(), trackSourceDto.getPath().getLyricsUrl()));
            return bitrateDto;
        } catch (Exception e) {
            Logger2.e((Throwable) e);
            Logger2.e("getStreamingUrl timeout : " + (i2 * 5000) + "ms over.. / url : " + str2);
            if (!isOfflineMode()) {
                bitrateDto = null;
                if (!z) {
                    if (i2 < 2) {
                        bitrateDto = getStreamingUrl(trackDto, str, i2 + 1);
                    } else {
                        PlaybackManager.getInstance().stopPlayingByUser();
                        ToastUtils.showInBottom((Context) MusicApplication.getInstance(), R.string.common_network_timeout_error);
                        if (isPowerSaveMode()) {
                            ToastUtils.showInBottom((Context) MusicApplication.getInstance(), R.string.common_network_timeout_error_m);
                        }
                    }
                }
                return bitrateDto;
            }
            return null;
        }
    }

    /**
     * Returns the external cache root itself and creates it if missing; makeIcon writes its PNG
     * here.
     */
    public static File getTempDirectory(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (!externalCacheDir.exists()) {
            externalCacheDir.mkdirs();
        }
        return externalCacheDir;
    }

    /**
     * Adds up the sizes of files ending in ".kakaomusic.localcache" directly inside the current
     * streaming directory; other files are not counted. Returns 0 when storage isn't mounted, and
     * the sum so far if listing throws.
     */
    public static long getUsedCacheSize() {
        boolean mediaMounted = isMediaMounted();
        long usedSize = 0;
        if (mediaMounted) {
            try {
                File streamingCacheDirectory = getStreamingCacheDirectory(MusicApplication.getInstance());
                if (streamingCacheDirectory != null && streamingCacheDirectory.exists() && streamingCacheDirectory.listFiles() != null) {
                    for (File file : streamingCacheDirectory.listFiles()) {
                        if (file != null && file.exists() && file.getName().endsWith(".kakaomusic.localcache")) {
                            usedSize += file.length();
                        }
                    }
                }
                return usedSize;
            } catch (Exception e) {
                Logger2.e((Throwable) e);
                return usedSize;
            }
        }
        return usedSize;
    }

    public static Bitmap getViewBackground(View view) {
        return null;
    }

    public static Bitmap getViewBackground(Activity activity) {
        try {
            return getViewBackground(activity.findViewById(R.id.drawer_layout));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Hides the keyboard only when the focused view is an EditText; other focus, or none, does
     * nothing.
     */
    public static void hideKeyboard(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            hideKeyboard(fragmentActivity, fragmentActivity.getCurrentFocus());
        }
    }

    public static void hideKeyboard(FragmentActivity fragmentActivity, View view) {
        if (fragmentActivity != null && view != null && (view instanceof EditText)) {
            ((InputMethodManager) fragmentActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void historyDelete(TrackDto trackDto) {
        ArrayList tracks = new ArrayList();
        tracks.add(trackDto);
        TrackListManager.deleteTrack(tracks);
    }

    /**
     * Prunes the streaming cache when free space is under 200 MiB (209,715,200 bytes) or cached
     * files exceed 1000 MiB (1,048,576,000 bytes). Then reports whether more than 200 MiB is free,
     * as measured after pruning. For example, 150 MiB free triggers removeOldLocalCacheFile, and
     * the result depends on the space it frees. Zero free space, including an unmounted volume,
     * returns false without pruning.
     */
    public static boolean isAvailableLocalCache() {
        if (getAvailableExternalStorageSize() == 0) {
            return false;
        }
        long availableExternalStorageSize = getAvailableExternalStorageSize();
        long usedCacheSize = getUsedCacheSize();
        if (availableExternalStorageSize < 209715200 || usedCacheSize > 1048576000) {
            removeOldLocalCacheFile();
        }
        return getAvailableExternalStorageSize() > 209715200;
    }

    /**
     * A missing UiModeManager counts as false; otherwise the current mode type is compared with 3.
     */
    public static boolean isCarUiMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
        if (uiModeManager == null) {
            return false;
        }
        return uiModeManager.getCurrentModeType() == 3;
    }

    public static boolean isMediaMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static boolean isOfflineMode() {
        return false;
    }

    /**
     * Calls callback.onResponse on the calling thread with a null call and a null response, and
     * logs any exception it throws.
     */
    public static void isOfflineMode(Callback callback) {
        try {
            callback.onResponse(null, null);
        } catch (Exception e) {
            Logger2.e((Throwable) e);
        }
    }

    public static boolean isOverGingerBread() {
        return true;
    }

    public static boolean isOverICS() {
        return true;
    }

    public static boolean isOverJelliBean() {
        return true;
    }

    public static boolean isOverJelliBeanMR2() {
        return true;
    }

    public static boolean isOverLollipop() {
        return true;
    }

    public static boolean isOverMarshmellow() {
        return true;
    }

    public static boolean isOverOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isOverPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * isOverMarshmellow returns true, so this reports PowerManager.isPowerSaveMode().
     */
    public static boolean isPowerSaveMode() {
        if (!isOverMarshmellow()) {
            return false;
        }
        return ((PowerManager) MusicApplication.getInstance().getSystemService("power")).isPowerSaveMode();
    }

    /**
     * Reports only whether accessibility is enabled; any exception counts as false.
     */
    public static boolean isUseAccessbility() {
        if (!isOverGingerBread()) {
            return false;
        }
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) MusicApplication.getInstance().getSystemService("accessibility");
            boolean isEnabled = accessibilityManager.isEnabled();
            accessibilityManager.isTouchExplorationEnabled();
            return isEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Accepts only http or https URLs whose host is one of the three listed domains or a subdomain
     * of one. The leading dot in each endsWith check rejects hosts that merely end with the same
     * letters. A missing scheme or host throws NullPointerException, which is caught and gives
     * false.
     */
    public static boolean isValidURL(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (!(scheme.equals("http") || scheme.equals("https"))) {
                return false;
            }
            if (host.equals("kakao.com") || host.endsWith(".kakao.com") || host.equals("kakaocorp.com") || host.endsWith(".kakaocorp.com") || host.equals("melon.com") || host.endsWith(".melon.com")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger2.e((Throwable) e);
            return false;
        }
    }

    /**
     * Adds a non-selectable header view, R.dimen.dp8 tall and in the divider color, above the
     * list's first row.
     */
    public static void listViewAddDivider(Context context, ListView listView) {
        View view = new View(context);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.recycler_item_divider));
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.dp8));
        view.setLayoutParams(layoutParams);
        listView.addHeaderView(view, null, false);
    }

    /**
     * listType selects the history list. With a null trackDto the current track is used, and nothing is
     * recorded if there is none or its mrId is 0.
     */
    public static void listenHistoryAdd(int listType, TrackDto trackDto) {
        if (trackDto == null) {
            trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
            if (trackDto == null || trackDto.getMrId().longValue() == 0) {
                return;
            }
        }
        // Tracks from the user's own music room are not recorded
        if (trackDto.getMrId() == null || !PreferenceStore.getInstance().getMyMrId().equals(trackDto.getMrId())) {
            // The passed TrackDto gets a new listenDate, so the caller's object changes.
            long btId = trackDto.getBtId();
            trackDto.setListenDate(TextFormatUtils.getCurrentDate());
            ArrayList<TrackDto> trackList = TrackListManager.getTrackList(listType);
            Iterator it = trackList.iterator();
            // Tracks are matched by btId. A match is deleted and the track inserted again, so a
            // replay moves the entry instead of duplicating it. With no match, a list of 100 or
            // more first loses the entry at index 99: 100 entries go to 99, then back to 100 after
            // the insert.
            while (true) {
                if (!it.hasNext()) {
                    if (trackList.size() >= 100) {
                        ArrayList overflow = new ArrayList();
                        overflow.add(trackList.get(99));
                        TrackListManager.deleteTrack(overflow);
                    }
                    TrackListManager.insertListenHistory(trackDto, listType);
                    break;
                }
                TrackDto historyTrack = (TrackDto) it.next();
                if (btId == historyTrack.getBtId()) {
                    ArrayList duplicates = new ArrayList();
                    duplicates.add(historyTrack);
                    TrackListManager.deleteTrack(duplicates);
                    TrackListManager.insertListenHistory(trackDto, listType);
                    break;
                }
            }
        }
    }

    /**
     * Builds a rounded shortcut icon from a profile image and writes it as a PNG into
     * getTempDirectory, returning the path, or null if the file can't be opened. On Android O and
     * later, the "C150x150" CDN image is rounded directly. Earlier versions first render
     * R.layout.shortcut_icon at 128 medium-density units square into its drawing cache, keeping
     * the layout's image when the URL is empty. The file name is the current time in milliseconds.
     */
    public static String makeIcon(final Activity activity, String profileImageUrl) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmap = getRoundedCornerBitmap(ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(profileImageUrl, "C150x150")));
        } else {
            View iconView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.shortcut_icon, null);
            if (!TextUtils.isEmpty(profileImageUrl)) {
                ((ImageView) iconView.findViewById(R.id.img_profile)).setImageBitmap(ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(profileImageUrl, "C150x150")));
            }
            iconView.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.fromMediumDensityPixel(128), 1073741824), View.MeasureSpec.makeMeasureSpec(DensityUtils.fromMediumDensityPixel(128), 1073741824));
            iconView.layout(0, 0, iconView.getMeasuredWidth(), iconView.getMeasuredHeight());
            iconView.buildDrawingCache();
            bitmap = getRoundedCornerBitmap(iconView.getDrawingCache());
        }
        File file = new File(getTempDirectory(activity), String.valueOf(System.currentTimeMillis()));
        FileOutputStream fileOutputStream = null;
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                String absolutePath = file.getAbsolutePath();
                closeQuietly(outputStream);
                return absolutePath;
            } catch (Throwable t) {
                closeQuietly(outputStream);
                throw t;
            }
        } catch (FileNotFoundException e2) {
            Logger2.e((Throwable) e2);
            closeQuietly(fileOutputStream);
            return null;
        }
    }

    /**
     * Copies server settings into PreferenceStore one field at a time, and only the fields that
     * are present. A failure part-way, such as a badly formed push window time, is logged and
     * leaves the fields already written in place.
     */
    public static void memberSettingUpdate(MoreSettingDto moreSettingDto) {
        String mainTab = "";
        Logger2.d("memberSettingUpdate : " + moreSettingDto);
        if (moreSettingDto != null) {
            try {
                if (!TextUtils.isEmpty(moreSettingDto.getAppStartPage())) {
                    String appStartPage = moreSettingDto.getAppStartPage();
                    // Map the server's start page codes to local tab codes
                    switch (appStartPage) {
                        case "PLAZA":
                            mainTab = "PICK";
                            break;
                        case "FRIEND":
                            mainTab = "FRIEND";
                            break;
                        case "MY_MUSICROOM":
                            mainTab = "MUSICROOM";
                            break;
                        case "STORE":
                            mainTab = "STORE";
                            break;
                    }
                    // An unknown start page reaches this point with mainTab still "", and "" is
                    // what gets stored.
                    PreferenceStore.getInstance().setMainTab(mainTab);
                }
                if (!TextUtils.isEmpty(moreSettingDto.getPushSoundYn())) {
                    // notiMute becomes true exactly when the value is "Y".
                    PreferenceStore.getInstance().setNotiMute(TextUtils.equals(moreSettingDto.getPushSoundYn(), "Y"));
                }
                if (!TextUtils.isEmpty(moreSettingDto.getTrackAppendYn())) {
                    // playListClean becomes true exactly when the value is "N".
                    PreferenceStore.getInstance().setPlayListClean(TextUtils.equals(moreSettingDto.getTrackAppendYn(), "N"));
                }
                if (!TextUtils.isEmpty(moreSettingDto.getTrackAppendPosition())) {
                    // 65535 marks "no match". Each hash check is confirmed by equals, which gives
                    // LIST_TOP 0, PLAYING_TRACK_NEXT 1 and LIST_BOTTOM 2. Unknown values fall back
                    // to 0 below.
                    char insertAt = 65535;
                    String trackAppendPosition = moreSettingDto.getTrackAppendPosition();
                    int hashCode = trackAppendPosition.hashCode();
                    if (hashCode != -1099904424) {
                        if (hashCode != 460952812) {
                            if (hashCode == 2129567252 && trackAppendPosition.equals("LIST_TOP")) {
                                insertAt = 0;
                            }
                        } else if (trackAppendPosition.equals("LIST_BOTTOM")) {
                            insertAt = 2;
                        }
                    } else if (trackAppendPosition.equals("PLAYING_TRACK_NEXT")) {
                        insertAt = 1;
                    }
                    if (insertAt == 0) {
                        PreferenceStore.getInstance().setInsertTrackAt(0);
                    } else if (insertAt == 1) {
                        PreferenceStore.getInstance().setInsertTrackAt(1);
                    } else if (insertAt == 2) {
                        PreferenceStore.getInstance().setInsertTrackAt(2);
                    } else {
                        PreferenceStore.getInstance().setInsertTrackAt(0);
                    }
                }
                if (moreSettingDto.getPushForbidden() != null) {
                    PushForbiddenDto pushForbidden = moreSettingDto.getPushForbidden();
                    PreferenceStore.getInstance().setIgnorePushEnabled(TextUtils.equals(pushForbidden.getYn(), "Y"));
                    String beginAt = pushForbidden.getBeginAt();
                    // Times are "H:m" strings split on ':', so "23:30" passes hours 23 and minutes
                    // 30 to DateUtils.getTimeMillis. A value without ':' or with non-digits throws
                    // and ends the update.
                    PreferenceStore.getInstance().setIgnorePushStartTimeMillis(DateUtils.getTimeMillis(Integer.parseInt(beginAt.split(":")[0]), Integer.parseInt(beginAt.split(":")[1])));
                    String endAt = pushForbidden.getEndAt();
                    PreferenceStore.getInstance().setIgnorePushEndTimeMillis(DateUtils.getTimeMillis(Integer.parseInt(endAt.split(":")[0]), Integer.parseInt(endAt.split(":")[1])));
                }
            } catch (Exception e) {
                Logger2.e((Throwable) e);
            }
        }
    }

    /**
     * Same as bgmListenHistoryAdd, but records in list 101 and takes a track; null falls back to
     * the current track.
     */
    public static void musicroomAlbumListenHistoryAdd(TrackDto trackDto) {
        listenHistoryAdd(101, trackDto);
    }

    /**
     * Each *OverService helper sends one PlayerService action through startService, so on Android
     * O and later the service is started in the foreground.
     */
    public static void nextPlayOverService(Context context) {
        Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
        intent.setAction("com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION");
        startService(context, intent);
    }

    /**
     * While the offline error count is below 10, increments it and skips to the next song. Once it
     * reaches 10, playback stops and the count stays at 10.
     */
    public static void offLineModePlayError() {
        if (SessionState.getInstance().getOfflinePlayErrorCount() < 10) {
            SessionState.getInstance().setOfflinePlayErrorCount(SessionState.getInstance().getOfflinePlayErrorCount() + 1);
            PlaybackManager.getInstance().startPlayingNextSong();
            return;
        }
        PlaybackManager.getInstance().stopPlayingByUser();
    }

    /**
     * Starts a purchase when memberSimple is null and a gift otherwise, with recipients from
     * memberSimple. Duplicate trackIds are dropped from commonTrack in place, so tracks A, B, A
     * become A, B. Two consumption lists are built: one always carries gifts and belongs to the
     * order sheet kept by ValidityCallback; the other carries gifts only when gifting and is sent
     * for validation. A purchase uses one placeholder member with the user's memberId, so each
     * track gives one consumption.
     */
    public static void paymentValidity(FragmentActivity fragmentActivity, CommonTrack commonTrack, MemberSimple memberSimple) {
        boolean z;
        CommonTrack commonTrack2 = commonTrack;
        ArrayList arrayList = new ArrayList();
        OrderSheetDto orderSheetDto = new OrderSheetDto();
        ArrayList arrayList2 = new ArrayList();
        OrderSheetDto orderSheetDto2 = new OrderSheetDto();
        ArrayList arrayList3 = new ArrayList();
        if (memberSimple == null) {
            z = false;
            MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
            memberSimpleDto.setMemberId(PreferenceStore.getInstance().getMemberId());
            arrayList.add(memberSimpleDto);
        } else {
            z = true;
            arrayList.addAll(memberSimple.getMemberSimpleDtoList());
        }
        // Drop duplicate tracks
        ArrayList arrayList4 = new ArrayList();
        HashSet hashSet = new HashSet();
        for (CommonTrackDto commonTrackDto : commonTrack.getCommonTrackDtoList()) {
            if (!hashSet.contains(commonTrackDto.getTrack().getTrackId())) {
                hashSet.add(commonTrackDto.getTrack().getTrackId());
                arrayList4.add(commonTrackDto);
            }
        }
        commonTrack2.setCommonTrackDtoList(arrayList4);
        ArrayList arrayList5 = arrayList4;
        buildConsumptions(commonTrack2, arrayList, arrayList2, true);
        orderSheetDto.setConsumptionList(arrayList2);
        buildConsumptions(commonTrack2, arrayList, arrayList3, z);
        orderSheetDto2.setConsumptionList(arrayList3);
        // The callback gets the list that always carries gifts, with its order sheet, not the one
        // that was validated. On error it removes rejected items from that list.
        ApiClient.API().validity(orderSheetDto2).enqueue(new ValidityCallback(z, arrayList, arrayList5, fragmentActivity, commonTrack2, orderSheetDto, arrayList2));
    }

    public static void prevPlayOverService(Context context) {
        Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
        intent.setAction("com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION");
        startService(context, intent);
    }

    /**
     * Deletes cached streaming files oldest first, using a TreeMap keyed by lastModified. It stops
     * once three conditions all hold: more than 50 MiB freed, less than 950 MiB of cache left, and
     * the free space at the start plus the freed bytes above 250 MiB. With 1,100 MiB cached and
     * 100 MiB free, deletion goes on until more than 150 MiB is freed. If the conditions never
     * hold, every file in the map is deleted.
     */
    public static void removeOldLocalCacheFile() {
        long availableExternalStorageSize = getAvailableExternalStorageSize();
        TreeMap filesByLastModified = new TreeMap();
        long freedBytes = 0;
        File streamingCacheDirectory = getStreamingCacheDirectory(MusicApplication.getInstance());
        if (streamingCacheDirectory != null && streamingCacheDirectory.listFiles() != null) {
            long totalBytes = 0;
            for (File file : streamingCacheDirectory.listFiles()) {
                if (file.getName().endsWith(".kakaomusic.localcache")) {
                    filesByLastModified.put(Long.valueOf(file.lastModified()), file);
                    totalBytes += file.length();
                }
            }
            // Delete oldest files first until enough space is freed
            Iterator it = filesByLastModified.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    long length = ((File) entry.getValue()).length();
                    if (((File) entry.getValue()).delete()) {
                        freedBytes += length;
                    }
                    // A file whose delete() fails adds nothing to freedBytes but is still passed
                    // over.
                    if (!(freedBytes <= 52428800 || totalBytes - freedBytes >= 996147200 || availableExternalStorageSize + freedBytes <= 262144000)) {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Null or empty text becomes ""; anything else comes back unchanged.
     */
    public static String replacePostString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Reads, updates key mrId and writes the whole map back under SYNC_LOCK. A null parse result, as
     * for an empty preference, starts a new map.
     */
    public static void setStarInfoViewTimestamp(long mrId, long timestamp) {
        synchronized (SYNC_LOCK) {
            try {
                Map<String, Long> map = (Map) new Gson().fromJson(PreferenceStore.getInstance().getStarInfoViewTimestamp(), new TypeToken<Map<String, Long>>() {
                }.getType());
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(String.valueOf(mrId), Long.valueOf(timestamp));
                PreferenceStore.getInstance().setStarInfoViewTimestamp(new Gson().toJson((Object) map));
            } catch (Exception e) {
                Logger2.e((Throwable) e);
            }
        }
    }

    /**
     * Picks a toast for a stream status code. 200 and 206 show nothing, and neither do 500, 514
     * and 451, which getStreamingUrl handles itself. 401, 412, 464 and 452 have their own
     * messages; any other code gets the generic server-error message.
     */
    public static void showErrorToast(int i, int i2) {
        String str = "";
        if (!(i == 200 || i == 206)) {
            if (i == 401) {
                str = "권리사의 요청으로 서비스가 일시 중지된 곡입니다.";
            } else if (i != 412) {
                if (i != 464) {
                    if (!(i == 500 || i == 514 || i == 451)) {
                        str = i == 452 ? "연령조건에 부합하지 않아 재생이 불가능한 곡입니다." : "서버 오류로 인해 재생이 불가능한 곡입니다.";
                    }
                } else {
                    str = "음원 준비중인 곡입니다.";
                }
            } else {
                str = "뮤직룸 주인의 요청에 따라 접근할 수 없습니다.";
            }
        }
        if (!TextUtils.isEmpty(str)) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), str);
        }
    }

    /**
     * Like hideKeyboard, acts only when the view is an EditText.
     */
    public static void showKeyboard(FragmentActivity fragmentActivity, View view) {
        if (fragmentActivity != null && view != null && (view instanceof EditText)) {
            ((InputMethodManager) fragmentActivity.getSystemService("input_method")).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shares the text through the system chooser, attaching imageUrl as clip data when present. Empty
     * text shows an error toast instead.
     */
    public static void showSharesheet(FragmentActivity fragmentActivity, String text, String imageUrl) {
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            if (!TextUtils.isEmpty(imageUrl)) {
                intent.setClipData(ClipData.newRawUri("", Uri.parse(imageUrl)));
            }
            fragmentActivity.startActivity(Intent.createChooser(intent, null));
            return;
        }
        ToastUtils.showInBottom((Context) fragmentActivity, ResourceUtils.getString(R.string.common_share_error));
    }

    public static void startPlayOverService(Context context) {
        Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
        intent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK");
        startService(context, intent);
    }

    /**
     * On Android O and later the service is started with startForegroundService, so PlayerService
     * must call startForeground shortly after, or the system stops it.
     */
    public static void startService(Context context, Intent intent) {
        if (isOverOreo()) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopPlayOverService(Context context) {
        Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
        intent.setAction("com.kakao.music.player.PlayerService.ACTION_STOP_PLAYBACK_NOTIFICATION");
        startService(context, intent);
    }

    /**
     * Tab position for each code; "PICK" and unknown codes both map to 0. The keys match the codes
     * that memberSettingUpdate stores.
     */
    public static int tabCodeIndex(String tabCode) {
        switch (tabCode) {
            case "MUSICROOM":
                return 2;
            case "STORE":
                return 3;
            case "FRIEND":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Display name for each tab code; unknown codes give "".
     */
    public static String tabCodeToName(String tabCode) {
        switch (tabCode) {
            case "MUSICROOM":
                return "내 뮤직룸";
            case "PICK":
                return "PICK";
            case "STORE":
                return "스토어";
            case "FRIEND":
                return "피드";
            default:
                return "";
        }
    }

    /**
     * Adds track trackId to the wish list. The fragment must be a BaseFragment hosted in an
     * AbstractActivity, or the casts throw. onError shows the same message for every error.
     */
    public static void wishTrack(final Fragment fragment, long trackId) {
        ArrayList trackIds = new ArrayList();
        trackIds.add(Long.valueOf(trackId));
        ApiClient.API().postWish(trackIds).enqueue(new ApiCallback<MessageDto>((AbstractActivity) fragment.getActivity()) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showInBottom(fragment.getActivity(), "구매했거나 이미 위시에 추가한 곡입니다.");
            }

            @Override
            public void onSuccess(MessageDto messageDto) {
                // A message starting with "0" means nothing was added
                if (TextUtils.isEmpty(messageDto.getMessage()) || !messageDto.getMessage().startsWith("0")) {
                    ToastUtils.showInBottom((Context) MusicApplication.getInstance(), "선택한 곡을 위시에 담았습니다.");
                } else {
                    ToastUtils.showInBottom((Context) MusicApplication.getInstance(), "보유 중인 곡은 위시에 추가되지 않습니다.");
                }
                HashMap eventParams = new HashMap();
                eventParams.put("유입", ((BaseFragment) fragment).getCurrentPageName());
                ((BaseFragment) fragment).addEvent("위시 담기", eventParams);
                EventBusHolder.getInstance().post(new EmptyMarkerXi());
            }
        });
    }

    /**
     * Carried by ResumeListenerEvent. For a 514, getStreamingUrl supplies one that starts playback
     * on resume unless something is already playing.
     */
    public interface ResumeListener {
        void OnResume();
    }
}
