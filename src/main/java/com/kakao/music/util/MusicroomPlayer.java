/*
 * Starts playback of a music room's BGM. Most overloads end in requestMusicroomProfile, which
 * enqueues a profile call handled by MusicroomProfileCallback and then TrackListCallback;
 * lastRequestTime stamps each request so those callbacks can drop responses from older requests.
 * playMusicroom(long, String) takes a separate path, fetching the album profile and tracks
 * synchronously on a background thread. initialize must run first for the 500 ms debounce to
 * apply; otherwise each request goes out at once.
 */
package com.kakao.music.util;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

import retrofit2.Response;
import executor.BackgroundExecutor;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MusicroomPlayer {

    /**
     * Main-thread handler for delaying and cancelling requests; stays null until initialize
     * succeeds.
     */
    public static Handler mainHandler;
    /**
     * Delayed request still waiting on mainHandler; each new call within the delay replaces it.
     */
    public static Runnable pendingRunnable;
    /**
     * Stamp of the latest request; the callbacks compare their own stamp with it and drop stale
     * responses.
     */
    public static long lastRequestTime;

    public static void requestMusicroomProfile(long mrId, long btId, long mraId, long currentTimeMillis) {
        // Argument order changes here: the callback's constructor takes the stamp first and mraId
        // before btId.
        ApiClient.API().musicroomProfile(mrId, "N").enqueue(new MusicroomProfileCallback(currentTimeMillis, mrId, mraId, btId));
    }

    public static void initialize() {
        try {
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * btIds holds one id or several joined by '|', e.g. "12|34" becomes ["12","34"] while "12"
     * becomes a one-element array; the escape is needed because split takes a regex.
     */
    public static void playMusicroom(final long mrId, final String btIds) {
        final String[] btIdArray;
        if (!btIds.contains("|")) {
            btIdArray = new String[]{btIds};
        } else {
            btIdArray = btIds.split("\\|");
        }

        // Both calls block with execute(), so they have to run off the main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<MusicRoomAlbumProfileDto> response = ApiClient.API().getMusicroomAlbumProfile(mrId, "N").execute();
                    Response<List<BgmTrackDto>> response2 = ApiClient.API().getMusicroomAlbumTracks(mrId, btIdArray, "Y").execute();
                    // Plays only when both calls succeed, using the album profile for the member
                    // and starting at the first returned track; an empty list plays nothing and
                    // shows no message.
                    if (response.isSuccessful() && response2.isSuccessful()) {
                        MusicRoomAlbumProfileDto mraProfile = response.body();
                        MemberSimpleDto member = new MemberSimpleDto();
                        member.setImageUrl(mraProfile.getMemberImageUrl());
                        member.setNickName(mraProfile.getMemberNickName());
                        member.setMrId(mraProfile.getMrId());
                        List<BgmTrackDto> bgmTracks = response2.body();
                        if (!bgmTracks.isEmpty()) {
                            TrackListManager.insertTrackBGMBulkWithPlay(mrId, member, bgmTracks,
                                    bgmTracks.get(0).getBtId().longValue());
                        }
                    } else {
                        ErrorMessage errorMessage = new ErrorMessage();
                        // The profile call's failure is reported first; the track call's code is
                        // used only when the profile call succeeded.
                        if (!response.isSuccessful()) {
                            errorMessage.setCode(response.code());
                            errorMessage.setMessage(response.message());
                        } else if (!response2.isSuccessful()) {
                            errorMessage.setCode(response2.code());
                            errorMessage.setMessage(response2.message());
                        }
                        ErrorToaster.isAccessBlocked(errorMessage);
                    }
                } catch (IOException e) {
                    // Network failures are only logged; the user sees no message.
                    Logger2.error(e);
                }
            }
        });
    }

    /**
     * Bypasses the debounce and the progress dialog; with btId and mraId 0,
     * MusicroomProfileCallback falls back to the room's default album and TrackListCallback starts
     * at the first track.
     */
    public static void playMusicroom(long mrId) {
        lastRequestTime = System.currentTimeMillis();
        requestMusicroomProfile(mrId, 0, 0, lastRequestTime);
    }

    public static void playMusicroom(Fragment where, long mrId, long btId, long mraId) {
        if (where instanceof BaseFragment) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("유입", ((BaseFragment) where).getCurrentPageName());
            // btId 0 means the whole list is played, any other value a chosen track; this sets the
            // event's style property.
            props.put("스타일", btId == 0 ? "전체 듣기" : "특정 곡 선택");
            ((BaseFragment) where).addEvent("곡 재생", props);
        }
        playMusicroom(where.getActivity(), mrId, btId, mraId);
    }

    /**
     * Passing no activity means no progress dialog is shown.
     */
    public static void playMusicroom(long mrId, long btId, long mraId) {
        playMusicroom(null, mrId, btId, mraId, 0);
    }

    public static void playMusicroom(FragmentActivity activity, final long mrId, final long btId, final long mraId) {
        playMusicroom(activity, mrId, btId, mraId, 0);
    }

    public static void playMusicroom(FragmentActivity activity, final long mrId, final long btId, final long mraId, long delay) {
        // The dialog is hidden later by the callbacks, e.g. on an error or after the track list is
        // handled.
        if (activity != null) ProgressDialogFragment.getInstance().show(activity);
        lastRequestTime = System.currentTimeMillis();
        // Without a handler each call is sent at once, so rapid taps send several requests and the
        // stamp check alone picks the last.
        if (mainHandler == null) {
            requestMusicroomProfile(mrId, btId, mraId, lastRequestTime);
        } else {
            // 500ms 안에 다시 요청되면 이전 요청은 취소하고 마지막 요청만 실행
            mainHandler.removeCallbacks(pendingRunnable);
            // Captured now so the delayed run carries this call's stamp; a later call changes
            // lastRequestTime and makes this request's responses stale.
            final long requestTime = lastRequestTime;
            pendingRunnable = new Runnable() {
                public void run() {
                    requestMusicroomProfile(mrId, btId, mraId, requestTime);
                }
            };
            // Example: taps at 0 ms and 300 ms; the second removes the first runnable, so only one
            // request goes out, at about 800 ms.
            mainHandler.postDelayed(pendingRunnable, 500);
        }
    }
}
