/*
 * Routes deep-link URIs that reach the main activity to the right handler, and holds the parsing
 * helpers those handlers share. processUrlScheme is the entry point: it closes video dialogs and
 * holds a URI back until the user is logged in. It then tries payment results, link-style URIs
 * carrying ids, and app deep links in turn, and finally reacts to intent extras that open a room
 * or the player. Accepted app deep links are not handled at once but posted as a SchemeRunnable
 * 200 ms later on the main looper. getLongParam, decodeBase64 and getQueryParamOrEmpty turn
 * missing or malformed values into 0 or an empty string, which callers treat as absent.
 */
package app.urlscheme;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.PreferenceStore;
import app.event.DismissDialogEvent;
import app.event.EventBusHolder;
import app.event.SuccessMessage;
import app.event.SuccessResult;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.navigation.VideoDialogFragment;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.MusicroomProfile;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;

import java.util.HashMap;

import crash.CrashReporter;
import text.StringFormatter;
import text2.StringUtils;

/**
 * Has only static methods and no fields, so nothing is kept between calls.
 */
public class UrlSchemeHandler {

    /**
     * Returns the decoded text, or an empty string for null, empty or invalid Base64; callers
     * treat the empty string as failure. The bytes are read with the platform default charset.
     */
    public static String decodeBase64(String b64String) {
        if (!TextUtils.isEmpty(b64String)) {
            try {
                byte[] decoded = Base64.decode(b64String.getBytes(), Base64.DEFAULT);
                return new String(decoded);
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * A missing tabIndex gives 0. A present but non-numeric value throws NumberFormatException to
     * the caller, unlike getLongParam.
     */
    public static int getTabIndex(Uri uri) {
        if (uri.getQueryParameter("tabIndex") == null) {
            return 0;
        }

        return Integer.parseInt(uri.getQueryParameter("tabIndex"));
    }

    /**
     * Missing or non-numeric values give 0, so callers cannot tell an explicit 0 from an absent id
     * and treat 0 as absent.
     */
    public static long getLongParam(Uri uri, String key) {
        long value = 0;
        if (uri.getQueryParameter(key) != null) {
            try {
                value = Long.parseLong(uri.getQueryParameter(key));
            } catch (Exception e) {
                value = 0;
            }
        }
        return value;
    }

    /**
     * 카카오 Bugs 공유 딥링크의 유입 경로("kakaostory" / "kakaotalk")를 반환한다.
     */
    @Deprecated
    public static String checkShareBgmListActivity(FragmentActivity activity, Uri uri) {
        if (uri == null)
            return null;

        String kakaoBugsAppScheme = activity.getResources().getString(R.string.kakao_bugs_scheme);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        String host_from_kakaostory = ResourceUtils.getString(R.string.host_from_kakaostory);
        String host_from_kakaotalk = ResourceUtils.getString(R.string.host_from_kakaotalk);

        // Only URIs with the app scheme from resources are classified. The story host counts only
        // when target equals the Base64 string built below, and the talk host counts for any
        // target.
        if (TextUtils.equals(scheme, kakaoBugsAppScheme)) {

            if (TextUtils.equals(host, host_from_kakaostory)) {
                // Base64.DEFAULT ends its output with a line break, so target matches only if it
                // carries that break too.
                String encodedString = Base64.encodeToString("kakaomusic://app/story/titletrack".getBytes(), Base64.DEFAULT);
                String _uri = uri.getQueryParameter("target");
                if (TextUtils.equals(_uri, encodedString)) {
                    return "kakaostory";
                }
            } else if (TextUtils.equals(host, host_from_kakaotalk)) {
                return "kakaotalk";
            }

        }

        return null;
    }

    /**
     * True when the event name or attribute parameter is non-empty; getQueryParamOrEmpty treats a
     * null uri or a missing parameter as empty.
     */
    public static boolean hasKinsightEvent(Uri uri) {
        return (!TextUtils.isEmpty(getQueryParamOrEmpty(uri, "kinsightEventName"))
                || !TextUtils.isEmpty(getQueryParamOrEmpty(uri, "kinsightEventAttribute"))
                || !TextUtils.isEmpty(getQueryParamOrEmpty(uri, "kinsightEventName"))
        );

    }

    /**
     * Each call builds a new main-looper handler, so work posted through it runs on the UI thread.
     * No handler is kept, and nothing here removes posted callbacks.
     */
    public static Handler getHandler() {
        return newMainHandler();
    }

    public static boolean handleSchemeUri(final MusicActivity activity, final Uri uri) {
        if (uri == null)
            return false;

        // Three scheme and host pairs are accepted, all read from resources. A URI whose host
        // equals the app scheme string is treated as wrapping another URI.
        final String host_web = activity.getResources().getString(R.string.kakaomusic_host);
        final String scheme_music = activity.getResources().getString(R.string.kakaomusic_scheme);
        final String kakaoBugsAppScheme = activity.getResources().getString(R.string.kakao_bugs_scheme);
        final String host_from_kakaostory = activity.getResources().getString(R.string.host_from_kakaostory);

        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (TextUtils.equals(host, kakaoBugsAppScheme)) {
            // The encoded scheme-specific part is used so the wrapped URI keeps its escapes. When
            // it starts with //, everything from the first occurrence of the scheme string onward
            // is parsed and dispatched again.
            String uriAsString = uri.getEncodedSchemeSpecificPart();
            if (!TextUtils.isEmpty(uriAsString) && uriAsString.startsWith("//")) {
                uriAsString = uriAsString.substring(uriAsString.indexOf(kakaoBugsAppScheme), uriAsString.length());
                handleSchemeUri(activity, Uri.parse(uriAsString));
                // Returns false even when the wrapped URI was accepted, so processUrlScheme goes
                // on to its payment check.
                return false;
            }
        } else if ((TextUtils.equals(host, host_web) && TextUtils.equals(scheme, scheme_music))
                || (TextUtils.equals(host, host_from_kakaostory) && TextUtils.equals(scheme, kakaoBugsAppScheme))
                || (TextUtils.equals(host, scheme_music) && TextUtils.equals(scheme, kakaoBugsAppScheme))) {


            // Handling is deferred by 200 ms on the main looper, so true means the URI was
            // accepted, not that its action has finished. The host and the two resource strings
            // are passed so the runnable can check the empty-path redirect.
            newMainHandler().postDelayed(new SchemeRunnable(uri, activity, host, host_from_kakaostory, scheme_music), 200);

            return true;
        }


        // URIs that match none of the pairs return false and are left to the caller's next check.
        return false;
    }


    public static boolean processKakaoLinkScheme(final MusicActivity activity, final Uri _uri) {
        if (_uri == null)
            return false;

        final Uri uri = _uri;
        final String host_linkkakao = activity.getResources().getString(R.string.kakaolink_host);
        final String scheme_action = activity.getResources().getString(R.string.kakao_scheme);
        final String scheme_musicbugs = activity.getResources().getString(R.string.kakao_bugs_app_scheme);

        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Four scheme and host combinations are accepted. Parameters are then checked in a fixed
        // order, and the first one present wins; for example, mrId=5&plId=3 plays room 5 and
        // ignores plId.
        if (TextUtils.equals(scheme, scheme_musicbugs)
                || (TextUtils.equals(host, host_linkkakao) && TextUtils.equals(scheme, scheme_action))
                || (TextUtils.equals(host, "exec") && TextUtils.equals(scheme, scheme_action))
                || (TextUtils.equals(scheme, "kakaoYOUR_KAKAO_APP_KEY") && TextUtils.equals(host, host_linkkakao))) {

            final String mrId = uri.getQueryParameter("mrId");
            final String mraId = uri.getQueryParameter("mraId");
            final String plId = uri.getQueryParameter("plId");
            final String albumId = uri.getQueryParameter("albumId");
            final String artistId = uri.getQueryParameter("artistId");
            final String bpId = uri.getQueryParameter("bpId");
            final String targetScheme = uri.getQueryParameter("targetScheme");


            // With mrId but no mraId, this plays the room from start_track (0 when missing or
            // invalid), opens the room, and opens that track's detail 200 ms later.
            if (!TextUtils.isEmpty(mrId) && TextUtils.isEmpty(mraId)) {
                final long musicRoomId;
                try {
                    musicRoomId = Long.parseLong(mrId);
                } catch (NumberFormatException e) {
                    return false;
                }

                long startParam = 0;
                if (uri.getQueryParameter("start_track") != null) {
                    try {
                        startParam = Long.parseLong(uri.getQueryParameter("start_track"));
                    } catch (Exception e) {
                        startParam = 0;
                    }
                }

                final long bgmId = startParam;
                MusicroomPlayer.playMusicroom(activity, musicRoomId, bgmId, 0);
                FragmentNavigator.openMusicRoom(activity, musicRoomId, 0);
                newMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentNavigator.openBgmDetailFragment(activity, bgmId);
                    }
                }, 200);

                return true;
            } else if (!TextUtils.isEmpty(mrId) && !TextUtils.isEmpty(mraId)) {
                final long musicRoomId;
                final long musicRoomAlbumId;
                try {
                    musicRoomId = Long.parseLong(mrId);
                    musicRoomAlbumId = Long.parseLong(mraId);
                } catch (NumberFormatException e) {
                    return false;
                }

                long startParam = 0;
                if (uri.getQueryParameter("start_track") != null) {
                    try {
                        startParam = Long.parseLong(uri.getQueryParameter("start_track"));
                    } catch (Exception e) {
                        startParam = 0;
                    }
                }

                final long bgmId = startParam;
                MusicroomPlayer.playMusicroom(activity, musicRoomId, bgmId, musicRoomAlbumId);
                FragmentNavigator.openMusicRoomAlbumDetailFragment(activity, musicRoomAlbumId, 0);
                return true;
            }

            // Playlists, albums, artists and programs open 200 ms later and return false, so
            // processUrlScheme still tries handleSchemeUri and the payment check with the same
            // URI.
            if (!TextUtils.isEmpty(plId)) {
                final long playlistId;
                try {
                    playlistId = Long.parseLong(plId);
                } catch (NumberFormatException e) {
                    return false;
                }

                newMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentNavigator.openThemeGenreFragmentFromScheme(activity, playlistId, "", false);
                    }
                }, 200);
                return false;
            }

            if (!TextUtils.isEmpty(albumId)) {

                newMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // These ids are parsed inside the delayed runnable, so a non-numeric id
                        // opens nothing after the caller has already received false.
                        long albumIdlong;
                        try {
                            albumIdlong = Long.parseLong(albumId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        FragmentNavigator.openStoreAlbumDetailFragment(activity, albumIdlong);
                    }
                }, 200);
                return false;
            }

            if (!TextUtils.isEmpty(artistId)) {

                newMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long allistIdlong;
                        try {
                            allistIdlong = Long.parseLong(artistId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        FragmentNavigator.openArtistDetailFragment(activity, allistIdlong);
                    }
                }, 200);
                return false;
            }


            if (!TextUtils.isEmpty(bpId)) {

                newMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long bgIdlong;
                        try {
                            bgIdlong = Long.parseLong(bpId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        FragmentNavigator.openProgramFragment(activity, bgIdlong);
                    }
                }, 200);
                return false;
            }

            // With no id, a targetScheme is dispatched as an app deep link; its result is ignored
            // and false is returned.
            if (!TextUtils.isEmpty(targetScheme)) {
                handleSchemeUri(activity, Uri.parse(targetScheme));
            }
        }

        return false;
    }


    /**
     * A null uri or a missing parameter gives an empty string, never null.
     */
    public static String getQueryParamOrEmpty(Uri uri, String paramName) {
        if (uri == null || uri.getQueryParameter(paramName) == null) {
            return "";
        }
        return uri.getQueryParameter(paramName);

    }

    /**
     * The handler is bound to the main looper whatever thread calls this.
     */
    public static Handler newMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void openMusicRoom(FragmentActivity activity, Uri uri, long mrId) {
        // favorite=Y or followYn=Y, compared case-sensitively, first loads the room profile and
        // lets MusicroomProfileCallback continue; otherwise the room opens on the next main-loop
        // turn.
        if ((uri.getQueryParameter("favorite") != null && "Y".equals(uri.getQueryParameter("favorite"))) ||
                (uri.getQueryParameter("followYn") != null && "Y".equals(uri.getQueryParameter("followYn")))) {

            ApiClient.API().musicroomProfile(mrId, "N").enqueue(new MusicroomProfileCallback(activity, mrId));
        } else {
            openMusicRoomDelayed(activity, mrId);
        }
    }

    public static void openMusicRoomDelayed(final FragmentActivity activity, final long mrId) {
        // Posts with no delay, so the room opens after the current main-thread message finishes.
        newMainHandler().post(new MusicRoomOpenRunnable(activity, mrId));
    }

    /**
     * Returns false only for a null uri, a different scheme or a missing host. Any other host
     * returns true, even when no event is posted for it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean processKakaomusicPaymentScheme(FragmentActivity activity, Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = activity.getResources().getString(R.string.kakaomusic_payment_scheme);
        if (!TextUtils.equals(uri.getScheme(), scheme)) {
            return false;
        }
        if (uri.getHost() == null) {
            return false;
        }

        // Hosts with this prefix post a SuccessResult that is true only for the exact host ending
        // in _ok.
        if (uri.getHost().startsWith("cardlgcns_easy")) {
            EventBusHolder.getInstance().post(new SuccessResult(TextUtils.equals("cardlgcns_easy_ok", uri.getHost())));

        }
        else if (TextUtils.equals("common_purchase_result", uri.getHost())
                || TextUtils.equals("common_cancel_result", uri.getHost())) {
            // Rebuilds the query as key=value pairs joined by &; for example, ?a=1&b=2 gives
            // a=1&b=2. Values are the decoded ones, and a repeated key appears once, with its
            // first value.
            String message = "";
            for (String key : uri.getQueryParameterNames()) {
                message = StringUtils.builderOf(message)
                        .append(TextUtils.isEmpty(message) ? "" : "&")
                        .append(key)
                        .append("=")
                        .append(uri.getQueryParameter(key))
                        .toString();
            }

            // The message event carries true for a purchase result and false for a cancel result.
            EventBusHolder.getInstance().post(
                    new SuccessMessage(TextUtils.equals("common_purchase_result", uri.getHost()), message));
        }
        return true;
    }

    /**
     * Reads the activity's own intent and pops the back stack by default.
     */
    public static boolean processUrlScheme(MusicActivity activity) {
        return processUrlScheme(activity, activity.getIntent(), true);
    }

    public static boolean processUrlScheme(MusicActivity activity, Intent intent) {
        return processUrlScheme(activity, intent, true);
    }

    /**
     * Returns true when something consumed the intent: a payment URI, an accepted link-style or
     * app deep link, the player-view extra, or the program-view extra. Otherwise it returns false,
     * including whenever the user is logged out.
     */
    public static boolean processUrlScheme(MusicActivity activity, Intent intent, boolean isPopBackstack) {
        if (activity != null && activity.getSupportFragmentManager() != null && activity.getSupportFragmentManager().getFragments() != null) {
            // Forces sensor portrait and closes every open video dialog, leaving its fullscreen
            // mode first, before any navigation happens.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VideoDialogFragment) {
                    ((VideoDialogFragment) fragment).onCloseYoutubeFullscreen(null);
                    ((VideoDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }

        // Logged in means a non-empty account id and a non-zero member id. A URI saved while
        // logged out is restored only when the intent has no data of its own, and is then cleared
        // so it runs once.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().getAccountId()) && PreferenceStore.getInstance().getMemberId() != 0L) {
            //로그인 상태
            if (intent.getData() == null && !TextUtils.isEmpty(SessionState.getInstance().getTempSchemeUrlBeforeLogin())) {
                intent.setData(Uri.parse(SessionState.getInstance().getTempSchemeUrlBeforeLogin()));
                SessionState.getInstance().setTempSchemeUrlBeforeLogin(null);
                Logger2.error("로그인 상태로 임시저장 스킴을 사용하고 임시데이터를 삭제합니다.");
            }

            // ignoreAd=1 on the URI, or on the URI inside its link parameter, sets isIgnoreAd;
            // otherwise the flag is reset to false. A parse failure is logged and leaves the flag
            // unchanged.
            try {
                if (intent.getData() != null && intent.getData().getScheme() != null && TextUtils.equals(intent.getData().getQueryParameter("ignoreAd"), "1")) {
                    //광고를 무시하고 보여준다.
                    activity.isIgnoreAd = true;
                } else if (!TextUtils.isEmpty(getQueryParamOrEmpty(intent.getData(), "link")) && TextUtils.equals(getQueryParamOrEmpty(Uri.parse(getQueryParamOrEmpty(intent.getData(), "link")), "ignoreAd"), "1")) {
                    //광고를 무시하고 보여준다.
                    activity.isIgnoreAd = true;
                } else {
                    activity.isIgnoreAd = false;
                }
            } catch (Exception e) {
                Logger2.error(e);
            }


            if (intent.getData() != null) {
                Logger2.warn("##############################################################################");
                Logger2.warn("######## processUrlScheme : " + intent.getData());
                Logger2.warn("##############################################################################");
                // The raw URI is recorded with the crash reporter, and the install referrer is
                // cleared before dispatch.
                CrashReporter.setLastScheme(intent.getData().toString());

                SessionState.getInstance().setInstallReferrer(null);
                // Payment result URIs are handled first and end processing without popping the
                // back stack.
                if (processKakaomusicPaymentScheme(activity, intent.getData())) {
                    return true;
                } else {
                    // pushYn is removed so a later pass over the same intent does not see it. A
                    // push entry keeps the current fragments; other deep links pop the back stack
                    // unless isPopBackstack is false.
                    String pushYn = intent.getStringExtra("pushYn") == null ? "N" : intent.getStringExtra("pushYn");
                    boolean handlePushYnValue = "Y".equals(pushYn);
                    intent.removeExtra("pushYn");

                    // 카카오뮤직 딥링크를 통한 진입은 이전 Fragment 를 매번 벗겨내는 방식임
                    // 그러나 푸시를 통한 진입은 매번 벗겨내면 안되서 별도 예외처리 추가
                    if (!handlePushYnValue && isPopBackstack) {
                        activity.popBackStackFragment();
                    }
                }

                // Open dialogs are dismissed, then link-style URIs are tried before app deep
                // links, and the first one to return true ends processing.
                EventBusHolder.getInstance().post(new DismissDialogEvent());

                //카카오링크 스킴처리
                if (processKakaoLinkScheme(activity, intent.getData())) {
                    return true;
                }

                if (handleSchemeUri(activity, intent.getData())) {
                    return true;
                }

                if (processKakaomusicPaymentScheme(activity, intent.getData())) {
                    return true;
                }
            } else {
                // Without a URI, a pending first install is attributed to the market channel once,
                // using the same reset and one-time referrer report as SchemeRunnable.
                if (PreferenceStore.getInstance().getFirstInstallTimestamp() != -1L) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("channelId", "Market");
                    activity.addEvent("V3_설치유입", params);
                    PreferenceStore.getInstance().setFirstInstallTimestamp(-1L);

                    if (SessionState.getInstance().isNewMember()) {
                        SessionState.getInstance().setNewMember(false);
                        MessageDto messageDto = new MessageDto("Market");
                        ApiClient.API().memberReferrer(messageDto).enqueue(new ApiCallback<MessageDto>() {
                            @Override
                            public void onSuccess(MessageDto response) {
                                Logger2.error(StringUtils.withPrefix(response, "memberReferrer onLoadFinished : "));
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {

                            }
                        });
                    }
                }
            }

            // Intent extra 에 mrId 값이 있는 경우에 뮤직룸 Fragment 를 열어준다.
            if (intent.getLongExtra("EXTRA_MR_ID", 0L) > 0L) {
                // The extra is removed so it triggers only once. The room opened is the one in the
                // locally stored profile, and nothing opens when no profile or room id is stored.
                intent.removeExtra("EXTRA_MR_ID");

                EventBusHolder.getInstance().post(new DismissDialogEvent());

                MusicroomProfile musicroomProfile = MusicContentStore.getInstance().selectKeyValueStore(MusicroomProfile.class);
                if (musicroomProfile != null && musicroomProfile.getMrId() != null) {
                    long mrId = musicroomProfile.getMrId();

                    // An open player is collapsed before the room fragment is requested.
                    if (activity.playerIsOpened() && activity.getSlidingUpPanelLayout() != null) {
                        activity.getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                    Bundle args = StringFormatter.bundleOf(mrId, "key.fragment.request.mrId");
                    args.putBoolean("key.musicroom.single", intent.getBooleanExtra("key.musicroom.single", false));
                    activity.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, args);
                }
            }

            // PLAYER_VIEW is removed, dialogs are dismissed, and the player expands if it is not
            // already open; processing ends here.
            if (intent.getBooleanExtra("PLAYER_VIEW", false)) {
                intent.removeExtra("PLAYER_VIEW");
                EventBusHolder.getInstance().post(new DismissDialogEvent());
                if (!activity.playerIsOpened() && activity.getSlidingUpPanelLayout() != null) {
                    activity.getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                return true;
            }

            // A URI that arrives together with extras collapses the player.
            if (intent.getData() != null && intent.getExtras() != null) {
                activity.collapsePlayerFragment();
            }

            //라디오 tv 프로그램
            if (intent.getBooleanExtra("RADIO_TV_PROGRAM_VIEW", false)) {
                // The program-view extra is not removed, so it ends processing on every pass over
                // this intent.
                return true;
            }

        } else {
            // When logged out, the URI is saved and removed from the intent so nothing handles it
            // now; the logged-in branch restores it on a later call.
            if (intent.getData() != null) {
                SessionState.getInstance().setTempSchemeUrlBeforeLogin(intent.getData().toString());
                intent.setData(null);
                Logger2.error("로그인 상태가 아니기 때문에 스킴을 임시저장 합니다.");
            }
        }
        return false;

    }

}
