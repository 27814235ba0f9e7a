/*
 * Performs the action that one deep-link URI asks for, as a Runnable that handleSchemeUri posts to
 * the main looper after it accepts the URI. run first records analytics and attribution from query
 * parameters. It then lets an action resolver handle the URI or, when there is none, switches on
 * the lowercased path to open screens, start playback, or call the server and act in the callback.
 * After the dispatch, a shared tail sets the player panel, may schedule a return URI and may show
 * a toast. Any exception inside the dispatch is only logged, so the tail still runs.
 */
package app.urlscheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import app.account.PreferenceStore;
import app.event.EmptyMarkerAlpha;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.deeplink.UriAction;
import app.util.ConcatHelpers;
import crash.CrashReporter;
import logging.LogMessageBuilder;
import recommend.LaunchSource;

import text.StringFormatter;
import text2.StringUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.home.DetailPlaylistListFragment;
import com.kakao.music.home.DetailSongListFragment;
import com.kakao.music.home.MusicroomAlbumlistFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.BgmTrackSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MrIdDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.TrackMigrationDto;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.CryptoUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ToastUtils;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one URI and the strings needed to check where it came from. handleSchemeUri builds a new
 * instance for each accepted URI, and run keeps no state between calls.
 */
public final class SchemeRunnable implements Runnable {
    /**
     * The activity used for navigation, analytics events and toasts; callbacks that arrive after a
     * server reply still act on this same instance.
     */
    private final MusicActivity activity;
    private final Uri       schemeUri;
    private final String    storyHost;
    /**
     * Host of the incoming URI; the empty-path case compares it with storyHost and musicScheme to
     * decide whether the URI may redirect to another one.
     */
    private final String    host;
    /**
     * Scheme string read from resources. handleSchemeUri also accepts URIs whose host equals this
     * value, which is why the empty-path case compares host against a scheme string.
     */
    private final String    musicScheme;

    /**
     * Takes the URI to handle, the activity that performs navigation, the URI's host, and the two
     * resource strings that handleSchemeUri compared it against; nothing is checked here.
     */
    public SchemeRunnable(Uri _uri, MusicActivity activity, String _host, String _host_from_kakaostory, String _scheme_music) {
        this.schemeUri = _uri;
        this.activity = activity;
        this.host = _host;
        this.storyHost = _host_from_kakaostory;
        this.musicScheme = _scheme_music;
    }

    @Override
    public void run() {
        final Uri uri = this.schemeUri;

        //Kinsight event(schemeName, schemeAttribute, schemeValue)
        if (UrlSchemeHandler.hasKinsightEvent(uri)) {
            // Missing parameters become empty strings, so an event that carries only a name is
            // still logged, with an empty attribute and an empty value.
            String schemeName = UrlSchemeHandler.getQueryParamOrEmpty(uri, "kinsightEventName");
            String schemeAttribute = UrlSchemeHandler.getQueryParamOrEmpty(uri, "kinsightEventAttribute");
            String schemeValue = UrlSchemeHandler.getQueryParamOrEmpty(uri, "kinsightEventValue");
            activity.addEvent(schemeName, schemeAttribute, schemeValue);
            Logger2.error("send kinsight event from UrlScheme (%s, %s, %s)", schemeName, schemeAttribute, schemeValue);
        }

        // Attribution runs only when channelId is non-empty, and it is independent of which path
        // the URI targets; it also runs before dispatch, so it is recorded even if dispatch later
        // fails.
        if (!TextUtils.isEmpty(uri.getQueryParameter("channelId"))) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("channelId", uri.getQueryParameter("channelId"));
            params.put("path", uri.getPath());
            String contentId = uri.getQueryParameter("contentId");
            // The content key joins path and id; for example, path /store/track with contentId 9
            // gives /store/track_9.
            if (!TextUtils.isEmpty(contentId))
                params.put("contentId", uri.getPath() + "_" + contentId);
            activity.addEvent("V2_스킴유입", params);
            // A first-install timestamp other than -1 means the install has not been attributed
            // yet. It is set to -1 right after the install event, so the event fires once per
            // install, whether from here or from the market branch in processUrlScheme.
            if (PreferenceStore.getInstance().getFirstInstallTimestamp() != -1L) {
                activity.addEvent("V3_설치유입", params);
                PreferenceStore.getInstance().setFirstInstallTimestamp(-1L);
                // The new-member flag is cleared before the request is sent, so the referrer is
                // reported at most once even when the request fails; errors are ignored.
                if (SessionState.getInstance().isNewMember()) {
                    SessionState.getInstance().setNewMember(false);
                    MessageDto messageDto = new MessageDto(uri.getQueryParameter("channelId"));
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

        // Everything the URI asks for happens inside this try. An exception, such as a
        // NumberFormatException from a non-numeric id, is logged and the shared tail below still
        // runs.
        try {
            // When the resolver returns an action, that action alone handles the URI and the path
            // switch is skipped.
            UriAction apiAction = ActionResolver.typeAction(uri);
            if(apiAction != null) {
                apiAction.execute();
            } else {

            // Paths are matched in lowercase, so /Store/Track and /store/track reach the same
            // case; query parameter names remain case-sensitive.
            switch (uri.getPath().toLowerCase()) {

                // An empty path means the URI only wraps another URI to run.
                case "": {
                    // Only URIs whose host is storyHost or musicScheme may redirect; any other
                    // host with an empty path does nothing.
                    if (!TextUtils.equals(host, storyHost) && !TextUtils.equals(host, musicScheme)) {
                        break;
                    }
                    String target = uri.getQueryParameter("target");
                    String targetScheme = uri.getQueryParameter("targetScheme");
                    // A Base64 target takes precedence over a plain targetScheme. If target
                    // decodes to an empty string, the case stops without a toast.
                    if (!TextUtils.isEmpty(target)) {
                        targetScheme = UrlSchemeHandler.decodeBase64(target);
                        if (TextUtils.isEmpty(targetScheme)) {
                            break;
                        }
                    } else if (TextUtils.isEmpty(targetScheme)) {
                        targetScheme = null;
                    }
                    if (!TextUtils.isEmpty(targetScheme)) {
                        // Re-entering handleSchemeUri checks the inner URI's scheme and host again
                        // and, when it is accepted, posts a new runnable 200 ms later.
                        UrlSchemeHandler.handleSchemeUri(activity, Uri.parse(targetScheme));
                    } else {
                        ToastUtils.showInBottom(activity, "정보를 찾을 수 없습니다.");
                    }
                    break;
                }
                case "/install": {
                    // referrer carries a Base64 URI that may contain HTML entities. fromHtml
                    // turns, for example, &amp; back into & before the URI is parsed and
                    // dispatched again.
                    String referrer = uri.getQueryParameter("referrer");
                    if (!TextUtils.isEmpty(referrer)) {
                        UrlSchemeHandler.handleSchemeUri(activity, Uri.parse(Html.fromHtml(UrlSchemeHandler.decodeBase64(referrer)).toString()));
                    }
                    break;
                }
                // With both ids, this loads the room, pushes its album list, opens the album after
                // 400 ms and, when playYn is Y, starts playback at 600 ms; the delays put these
                // steps in that order.
                case "/v2/musicroomalbums": {
                    // playYn is upper-cased before comparison, so y and Y both enable playback; a
                    // missing value means no playback.
                    final boolean isPlayYn = uri.getQueryParameter("playYn") != null && "Y".equals(uri.getQueryParameter("playYn").toUpperCase());
                    // getLongParam returns 0 for a missing or non-numeric id, so the checks below
                    // use > 0 to mean present.
                    final long mrId = UrlSchemeHandler.getLongParam(uri, "mrId");
                    final long mraId = UrlSchemeHandler.getLongParam(uri, "mraId");
                    if (mrId > 0 && mraId > 0) {
                        ApiClient.API().musicroom(mrId, null, null, null, null, null).enqueue(new ApiCallback<MusicRoomDetailDto>() {
                            @Override
                            public void onSuccess(MusicRoomDetailDto response) {
                                SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
                                MusicRoomProfileDto musicRoomProfile = response.getMusicRoomProfile();
                                com.kakao.music.util.FragmentNavigator.pushFragment(activity, MusicroomAlbumlistFragment.newInstance(mrId, musicRoomProfile, 1), "MusicroomAlbumlistFragment", false);
                                // The album open is posted again from inside the delayed runnable,
                                // so it runs on the next main-loop turn after the 400 ms delay.
                                UrlSchemeHandler.newMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UrlSchemeHandler.newMainHandler().post(new MusicRoomAlbumOpenRunnable(activity, mraId));
                                    }
                                }, 400);
                                if (isPlayYn) {
                                    UrlSchemeHandler.newMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MusicroomPlayer.playMusicroom(activity, mrId, 0L, mraId);
                                        }
                                    }, 600);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ErrorToaster.isAccessBlocked(errorMessage);
                            }
                        });
                        break;
                    }
                    // With only mrId, the list is built from the room id in the response profile
                    // rather than from the query value.
                    if (mrId > 0) {
                        ApiClient.API().musicroom(mrId, null, null, null, null, null).enqueue(new ApiCallback<MusicRoomDetailDto>() {
                            @Override
                            public void onSuccess(MusicRoomDetailDto response) {
                                SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
                                com.kakao.music.util.FragmentNavigator.pushFragment(activity, MusicroomAlbumlistFragment.newInstance(response.getMusicRoomProfile().getMrId().longValue(), response.getMusicRoomProfile(), 1), "MusicroomAlbumlistFragment", false);
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ErrorToaster.isAccessBlocked(errorMessage);
                            }
                        });
                        break;
                    }
                    // With only mraId, the album profile supplies the room id that the room open
                    // and playback need.
                    if (mraId > 0) {
                        ApiClient.API().mraProfile(mraId, "N").enqueue(new ApiCallback<MusicRoomAlbumProfileDto>() {
                            @Override
                            public void onSuccess(final MusicRoomAlbumProfileDto response) {
                                SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
                                UrlSchemeHandler.openMusicRoomDelayed(activity, response.getMrId());
                                UrlSchemeHandler.newMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        long albumId = response.getMraId();
                                        UrlSchemeHandler.newMainHandler().post(new MusicRoomAlbumOpenRunnable(activity, albumId));
                                    }
                                }, 400);
                                if (isPlayYn) {
                                    UrlSchemeHandler.newMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MusicroomPlayer.playMusicroom(activity, response.getMrId().longValue(), 0L, response.getMraId().longValue());
                                        }
                                    }, 600);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ErrorToaster.isAccessBlocked(errorMessage);
                            }
                        });
                    }
                    break;
                }
                // sid is a Base64, encrypted identifier that the server maps to a room id. A
                // missing sid, or any decode or decrypt failure, ends the case without a message.
                case "/secure/music": {
                    String sid = uri.getQueryParameter("sid");
                    byte[] decoded;
                    try {
                        decoded = CryptoUtils.decrypt(Base64.decode(sid, Base64.DEFAULT));
                    } catch (Exception e) {
                        break;
                    }

                    try {
                        // The decrypted bytes are read as UTF-8 and exchanged for a room id; an
                        // unknown user gets a not-found toast.
                        String value = new String(decoded, "UTF-8");
                        ApiClient.API().mrId(value).enqueue(new ApiCallback<MrIdDto>() {
                            @Override
                            public void onSuccess(MrIdDto response) {
                                UrlSchemeHandler.openMusicRoom(activity, uri, response.getMrId());
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showInBottom(activity, "사용자를 찾을 수 없습니다.");
                            }
                        });

                    } catch (Exception e) {
                        // 요청 실패는 무시한다.
                    }

                    break;
                }
                // The link opens in the in-app web view only when it is non-empty and passes
                // isValidURL; a title is shown when one is given.
                case "/webview": {
                    String land = uri.getQueryParameter("link");
                    String link_title = uri.getQueryParameter("link_title");

                    if (!TextUtils.isEmpty(land) && CommonUtils.isValidURL(land)) {
                        if (!TextUtils.isEmpty(link_title)) {
                            FragmentNavigator.openWebViewFragment(activity, land, link_title, false);
                        } else {
                            FragmentNavigator.openWebViewFragment(activity, land);
                        }
                    }
                    break;
                }
                case "/browser": {
                    String land_external = uri.getQueryParameter("link");
                    if (!TextUtils.isEmpty(land_external)) {
                        // The link is parsed as given and handed to whatever handles ACTION_VIEW.
                        // The activity is finished before the external view starts.
                        Intent extCall = new Intent(Intent.ACTION_VIEW, Uri.parse(land_external));
                        activity.finish();
                        activity.startActivity(extCall);
                    }
                    break;
                }
                // The three paths share one block. /jukebox/music resolves a string jukebox id to
                // a room id on the server; the other two read a numeric mrId.
                case "/musicroom":
                case "/room":
                case "/jukebox/music": {
                    if ("/jukebox/music".equalsIgnoreCase(uri.getPath())) {
                        String jukebox_id = uri.getQueryParameter("jukebox");
                        if (!TextUtils.isEmpty(jukebox_id)) {
                            ApiClient.API().mrId(jukebox_id).enqueue(new ApiCallback<MrIdDto>() {
                                @Override
                                public void onSuccess(MrIdDto response) {
                                    UrlSchemeHandler.openMusicRoom(activity, uri, response.getMrId());
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    ToastUtils.showInBottom(activity, "사용자를 찾을 수 없습니다.");
                                }
                            });
                        }

                        break;
                    } else {
                        long mrId = UrlSchemeHandler.getLongParam(uri, "mrId");

                        // When isOverJelliBeanMR2 holds and mrId is the user's own room id, the
                        // home tab for that room opens instead of a separate room screen.
                        if (CommonUtils.isOverJelliBeanMR2() && PreferenceStore.getInstance().getMyMrId().equals(mrId)) {
                            activity.onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null, null);
                            break;
                        } else {
                            SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
                            UrlSchemeHandler.openMusicRoom(activity, uri, mrId);
                            break;
                        }
                    }
                }

                // tabIndex selects the gift list tab; when it is missing, the index is 0.
                case "/giftbox/received":
                    FragmentNavigator.openGiftListMainFragment(activity, UrlSchemeHandler.getTabIndex(uri));
                    break;
                case "/purchase":
                    FragmentNavigator.openInAppPurchaseFragment(activity);
                    break;
                case "/ticket/redeem":
                    FragmentNavigator.openPaymentWebViewFragment(activity, ApiUrls.WEB_PURCHASE_COUPON, "상품권 등록");
                    break;
                case "/setting/rights":
                    FragmentNavigator.openWebViewFragment(activity, ApiUrls.WEB_VOUCHERS, "사용중인 상품", true);
                    break;
                case "/news":
                    FragmentNavigator.openFriendsNotificationFragment(activity, 0, "url_scheme");
                    break;
                case "/story/storypost":
                    FragmentNavigator.openMyMusicRoomTab(activity);
                    break;
                // tabIndex 0 to 3 opens the pick, friend, own-room or store tab. Other numbers
                // open nothing, and a non-numeric tabIndex throws into the catch.
                case "/home": {
                    int index = UrlSchemeHandler.getTabIndex(uri);
                    if (index == 0) {
                        FragmentNavigator.openPickTab(activity);
                    } else if (index == 1) {
                        FragmentNavigator.openFriendTab(activity);
                    } else if (index == 2) {
                        FragmentNavigator.openMyMusicRoomTab(activity);
                    } else if (index == 3) {
                        FragmentNavigator.openStoreTab(activity);
                    }
                    break;
                }
                case "/home/musicroom":
                    // refreshYn is upper-cased, so y or Y requests a refresh; a missing value
                    // means no refresh.
                    FragmentNavigator.openMyMusicRoomTab(activity, UrlSchemeHandler.getTabIndex(uri), "Y".equals(UrlSchemeHandler.getQueryParamOrEmpty(uri, "refreshYn").toUpperCase()));
                    break;
                case "/home/recommend":
                    FragmentNavigator.openRecommendFragment(activity, UrlSchemeHandler.getTabIndex(uri));
                    break;
                case "/home/music":
                    FragmentNavigator.openStoreTab(activity);
                    break;

                // The album id comes from the trailing segment of api when api is set, and
                // otherwise from albumId.
                case "/2/store/album":
                case "/v11/store/album": {
                    String api = uri.getQueryParameter("api");
                    if (api == null) {
                        api = "";
                    }
                    long albumId = 0l;

                    if (!TextUtils.isEmpty(api)) {
                        if (api.contains("/")) {
                            // For example, api=/v2/albums/12345 gives the substring /12345, and
                            // removing the slashes leaves 12345. An api ending in / leaves an
                            // empty string, which throws NumberFormatException into the catch; an
                            // api without / keeps the id at 0.
                            albumId = Long.parseLong(api.substring(api.lastIndexOf("/"), api.length()).replaceAll("/", ""));
                        }
                    } else {
                        albumId = UrlSchemeHandler.getLongParam(uri, "albumId");
                    }
                    final long albumIdNext = albumId;

                    String feedbackProperty = UrlSchemeHandler.getQueryParamOrEmpty(uri, "pushFeedbackProperty");
                    // An id of 0, from a missing or unusable parameter, ends the case without a
                    // toast.
                    if (albumIdNext == 0) {
                        break;
                    }
                    // The /2/ path maps its id through the migration endpoint. An empty list, a
                    // first entry with id 0, or an error shows an expired-link toast on the
                    // application context.
                    if (TextUtils.equals(uri.getPath().toLowerCase(), "/2/store/album")) {
                        ApiClient.API().getAlbumMigrationList(Arrays.asList(albumIdNext)).enqueue(new ApiCallback<List<AlbumSimpleDto>>() {
                            @Override
                            public void onSuccess(List<AlbumSimpleDto> response) {
                                if (response.size() > 0 && !response.get(0).getAlbumId().equals(0L)) {
                                    FragmentNavigator.openStoreAlbumDetailFragment(activity, response.get(0).getAlbumId(), feedbackProperty);
                                } else {
                                    ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                            }
                        });
                    } else {
                        // The /v11/ path opens its id directly, without migration.
                        FragmentNavigator.openStoreAlbumDetailFragment(activity, albumIdNext, feedbackProperty);
                    }
                    break;
                }
                // Opens a playlist detail fragment built from a bundle. plTitle is stored as is,
                // including null when it is missing.
                case "/store/esalbum/relative": {
                    long plId = UrlSchemeHandler.getLongParam(uri, "plId");
                    if (plId != 0) {
                        Bundle args = new Bundle();
                        args.putLong("key.fragment.request.playlistId", plId);
                        args.putString("key.fragment.request.linkTitle", uri.getQueryParameter("plTitle"));
                        Fragment fragment = Fragment.instantiate(activity, DetailPlaylistListFragment.class.getName(), args);
                        com.kakao.music.util.FragmentNavigator.pushFragment(activity, fragment, "DetailPlaylistListFragment", false);
                    }
                    break;
                }
                // A plId of 0 means missing or non-numeric, and nothing opens.
                case "/store/playlist": {
                    long plId = UrlSchemeHandler.getLongParam(uri, "plId");
                    boolean isPlayYn0 = uri.getQueryParameter("playYn") != null && "Y".equals(uri.getQueryParameter("playYn").toUpperCase());
                    if (plId != 0) {
                        FragmentNavigator.openThemeGenreFragmentFromScheme(activity, plId, "", isPlayYn0);
                    }

                    break;
                }
                // Uses the same trailing-segment rule for api as the album case, with plId as the
                // fallback id.
                case "/store/esalbum": {
                    String api = uri.getQueryParameter("api");
                    if (api == null) {
                        api = "";
                    }
                    long esAlbumId = 0l;

                    if (!TextUtils.isEmpty(api)) {
                        if (api.contains("/")) {
                            esAlbumId = Long.parseLong(api.substring(api.lastIndexOf("/"), api.length()).replaceAll("/", ""));
                        }
                    } else {
                        esAlbumId = UrlSchemeHandler.getLongParam(uri, "plId");
                    }

                    if (esAlbumId != 0) {
                        FragmentNavigator.openThemeGenreFragmentFromScheme(activity, esAlbumId, "", uri.getQueryParameter("playYn") != null && "Y".equals(uri.getQueryParameter("playYn").toUpperCase()));
                    }
                    break;
                }

                case "/notification":
                    FragmentNavigator.openFriendsNotificationFragment(activity, UrlSchemeHandler.getTabIndex(uri), "url_scheme");
                    break;
                case "/partneradmin":
                    FragmentNavigator.openPartnerAdmin(activity, uri.getQuery());
                    break;
                // A direct btId opens the track detail at once. Otherwise jukebox_id is first
                // resolved to a room on the server.
                case "/jukebox/track":
                case "/bgm/track": {
                    long jukeBoxBgmId2 = UrlSchemeHandler.getLongParam(uri, "btId");
                    if (jukeBoxBgmId2 == 0) {
                        String jukebox_id2 = uri.getQueryParameter("jukebox_id");
                        long track_id2 = UrlSchemeHandler.getLongParam(uri, "track_id");
                        // The room lookup is sent even when jukebox_id is missing; a failure shows
                        // the not-found toast.
                        ApiClient.API().mrId(jukebox_id2).enqueue(new ApiCallback<MrIdDto>() {
                            @Override
                            public void onSuccess(MrIdDto response) {
                                if (track_id2 != 0) {
                                    // With a track_id, the server looks up the bgm track id.
                                    // Without one, or when that lookup fails, the room opens
                                    // instead.
                                    ApiClient.API().getBtId(jukebox_id2, track_id2).enqueue(new ApiCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object responseBtId) {
                                            // Gson parses the untyped response into a
                                            // LinkedTreeMap whose numbers are Doubles, hence the
                                            // double cast: btId 42 arrives as 42.0 and opens 42. A
                                            // missing btId opens 0, and any other response shape
                                            // opens nothing.
                                            if (responseBtId instanceof LinkedTreeMap) {
                                                LinkedTreeMap result = (LinkedTreeMap) responseBtId;
                                                double btIdResult = result.get("btId") == null ? 0.0 : (double) (result.get("btId"));
                                                FragmentNavigator.openBgmDetailFragment(activity, (long) btIdResult);
                                            }
                                        }

                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                            UrlSchemeHandler.openMusicRoomDelayed(activity, response.getMrId());
                                        }

                                    });
                                } else {
                                    UrlSchemeHandler.openMusicRoomDelayed(activity, response.getMrId());
                                }
                            }


                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showInBottom(activity, "사용자를 찾을 수 없습니다.");
                            }
                        });
                    } else {
                        FragmentNavigator.openBgmDetailFragment(activity, jukeBoxBgmId2);
                    }

                    break;
                }
                // A btId plays the user's own room from that track. Otherwise start_track is
                // looked up, and the current room plays from the returned track.
                case "/jukebox/me": {
                    long bgmId = UrlSchemeHandler.getLongParam(uri, "btId");
                    if (bgmId == 0) {
                        long start_track = UrlSchemeHandler.getLongParam(uri, "start_track");
                        ApiClient.API().bgmTrack(start_track, "bgmTrack").enqueue(new ApiCallback<BgmTrackSimpleDto>() {
                            @Override
                            public void onSuccess(BgmTrackSimpleDto response) {
                                MusicroomPlayer.playMusicroom(activity, StringUtils.currentMrId(), response.getBtId(), 0);
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                // If the lookup fails, the user's own room plays from the start,
                                // with no track or album.
                                MusicroomPlayer.playMusicroom(activity, PreferenceStore.getInstance().getMyMrId(), 0, 0);
                            }

                        });
                    } else {
                        MusicroomPlayer.playMusicroom(activity, PreferenceStore.getInstance().getMyMrId(), bgmId, 0);
                    }
                    break;
                }
                // Plays a friend's room only when jukebox_id is present and start_track is
                // positive; otherwise nothing happens. The room id and then the track id are
                // fetched in sequence, and a failed track lookup opens the room without playing.
                case "/jukebox/friend": {
                    String jukebox_id = uri.getQueryParameter("jukebox_id");
                    if (!TextUtils.isEmpty(jukebox_id)) {
                        long start_track = UrlSchemeHandler.getLongParam(uri, "start_track");
                        if (start_track > 0) {
                            ApiClient.API().mrId(jukebox_id).enqueue(new ApiCallback<MrIdDto>() {
                                @Override
                                public void onSuccess(MrIdDto response) {
                                    ApiClient.API().getBtId(jukebox_id, start_track).enqueue(new ApiCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object responseBtId) {
                                            if (responseBtId instanceof LinkedTreeMap) {
                                                LinkedTreeMap result = (LinkedTreeMap) responseBtId;
                                                double btIdResult = result.get("btId") == null ? 0.0 : (double) (result.get("btId"));
                                                MusicroomPlayer.playMusicroom(activity, response.getMrId(), (long) btIdResult, 0);
                                            }

                                        }

                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                            UrlSchemeHandler.openMusicRoomDelayed(activity, response.getMrId());
                                        }

                                    });
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    ToastUtils.showInBottom(activity, "사용자를 찾을 수 없습니다.");
                                }
                            });
                        }
                    }
                    break;
                }
                // btIds is passed through as the raw query value; mraId is 0 when it is absent.
                case "/play/bgmtracks": {
                    long mraId = UrlSchemeHandler.getLongParam(uri, "mraId");
                    String btIds = uri.getQueryParameter("btIds");
                    if (TextUtils.isEmpty(btIds)) {
                        ToastUtils.showInBottom(activity, "정보를 찾을 수 없습니다.");
                    } else {
                        MusicroomPlayer.playMusicroom(mraId, btIds);
                    }

                    break;
                }
                // mraId is read first, and album_id is the fallback when mraId is 0.
                case "/jukebox/album":
                case "/musicroom/album": {
                    int tabIndex = UrlSchemeHandler.getTabIndex(uri);
                    long musicRoomAlbumId = UrlSchemeHandler.getLongParam(uri, "mraId");
                    if (musicRoomAlbumId == 0) {
                        uri.getQueryParameter("jukebox");
                        musicRoomAlbumId = UrlSchemeHandler.getLongParam(uri, "album_id");
                    }
                    FragmentNavigator.openMusicRoomAlbumDetailFragment(activity, musicRoomAlbumId, tabIndex);

                    break;
                }
                case "/musicroom/board": {
                    long musicRoomBoardMrId = UrlSchemeHandler.getLongParam(uri, "mrId");
                    FragmentNavigator.openBoardDetailFragment(activity, musicRoomBoardMrId, 0L);
                    break;
                }
                case "/musicroom/album/comment": {
                    final long mraId2 = UrlSchemeHandler.getLongParam(uri, "mraId");
                    FragmentNavigator.openMusicRoomAlbumCommentFragment(activity, mraId2);
                    break;
                }
                // The /v11/ track path opens directly when trackId is non-zero.
                case "/v11/store/track": {
                    long trackId = UrlSchemeHandler.getLongParam(uri, "trackId");
                    boolean isPlayYn = uri.getQueryParameter("playYn") != null && "Y".equals(uri.getQueryParameter("playYn").toUpperCase());
                    if (trackId != 0) {
                        FragmentNavigator.openTrackDetailFragment(activity, trackId, isPlayYn);
                    }
                    break;
                }

                // The /store/track path always asks the migration endpoint, even for trackId 0. An
                // empty list, a first entry with id 0, or an error shows an expired-link toast.
                case "/store/track": {
                    final long trackId = UrlSchemeHandler.getLongParam(uri, "trackId");
                    final boolean isPlayYn = uri.getQueryParameter("playYn") != null && "Y".equals(uri.getQueryParameter("playYn").toUpperCase());

                    ApiClient.API().getTrackMigrationList(Arrays.asList(trackId)).enqueue(new ApiCallback<List<TrackMigrationDto>>() {
                        @Override
                        public void onSuccess(List<TrackMigrationDto> response) {
                            if (response.size() > 0 && response.get(0).getTrackId() != 0l) {
                                FragmentNavigator.openTrackDetailFragment(activity, response.get(0).getTrackId(), isPlayYn);
                            } else {
                                ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                            }
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                        }
                    });
                    break;
                }
                case "/store/video": {
                    long clipLinkId = UrlSchemeHandler.getLongParam(uri, "clipLinkId");
                    FragmentNavigator.openVideoDetailFragment(activity, clipLinkId);
                    break;
                }
                // artist_id goes straight to Long.parseLong, so a non-numeric value throws into
                // the catch. When artist_id is absent, artistId is read through getLongParam,
                // which yields 0 instead.
                case "/store/artist":
                case "/v11/store/artist": {
                    String artistIdAsString = uri.getQueryParameter("artist_id");

                    if (artistIdAsString == null) {
                        artistIdAsString = "";
                    }

                    long artistId = 0;
                    if (!TextUtils.isEmpty(artistIdAsString)) {
                        artistId = Long.parseLong(artistIdAsString);
                    } else {
                        artistId = UrlSchemeHandler.getLongParam(uri, "artistId");
                    }

                    final long artistIdNext = artistId;

                    if (artistIdNext == 0) {
                        break;
                    }

                    // /store/artist ids go through migration like the /2/ album ids; /v11/ ids
                    // open directly.
                    if (TextUtils.equals(uri.getPath().toLowerCase(), "/store/artist")) {
                        ApiClient.API().getArtistMigrationList(Arrays.asList(artistIdNext)).enqueue(new ApiCallback<List<ArtistSimpleDto>>() {
                            @Override
                            public void onSuccess(List<ArtistSimpleDto> response) {
                                if (response.size() > 0 && !response.get(0).getArtistId().equals(0L)) {
                                    FragmentNavigator.openArtistDetailFragment(activity, response.get(0).getArtistId());
                                } else {
                                    ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
                            }
                        });
                    } else {
                        FragmentNavigator.openArtistDetailFragment(activity, artistIdNext);
                    }
                    break;
                }
                case "/customer":
                    FragmentNavigator.openServiceCS(activity);
                    break;
                case "/cs/ask":
                    FragmentNavigator.openServiceCSMail(activity);
                    break;
                // Only posts an event on the shared bus for listeners; nothing is opened here.
                case "/purchaseterms/close":
                    EventBusHolder.getInstance().post(new EmptyMarkerAlpha());
                    break;
                case "/v3/onair/detail": {
                    final long onAirId = UrlSchemeHandler.getLongParam(uri, "id");
                    if (onAirId > 0) {
                        FragmentNavigator.openProgramFragment(activity, onAirId);
                    }
                    break;
                }
                // The path is recognised but does nothing, so it avoids the unsupported-feature
                // toast and the crash report of the default case.
                case "/invite":
                    break;
                case "/ticket/gift":
                    FragmentNavigator.openGiftTargetFragment(activity, null);
                    break;
                // Opens the song list with the free-bgm flag set in its arguments.
                case "/freebgm": {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("key.fragment.free.bgm", true);
                    final Fragment freeBgmfragment = Fragment.instantiate(activity, DetailSongListFragment.class.getName(), bundle);
                    com.kakao.music.util.FragmentNavigator.pushFragment(activity, freeBgmfragment, "DetailSongListFragment", false);
                    break;
                }
                case "/recommendmusicroom": {
                    // referrer=toast marks the launch as coming from a toast; any other value, or
                    // none, counts as a scheme launch.
                    LaunchSource launchSource = TextUtils.equals(uri.getQueryParameter("referrer"), "toast") ? LaunchSource.toast : LaunchSource.scheme;
                    FragmentNavigator.openRecommendMusicroomListFragment(activity, launchSource);
                    break;
                }
                case "/notice": {
                    long faqEventNoticeId = UrlSchemeHandler.getLongParam(uri, "openId");
                    String faqEventNoticeUrl = ApiUrls.WEB_KAKAO_NOTICE;

                    // A positive openId is appended as the only query parameter; for example,
                    // openId=7 gives the notice URL followed by ?openId=7. Otherwise the plain
                    // notice page opens.
                    if (faqEventNoticeId > 0) {
                        String idParam = "openId=" + faqEventNoticeId;
                        faqEventNoticeUrl = faqEventNoticeUrl + "?" + idParam;
                    }

                    FragmentNavigator.openWebViewFragment(activity, faqEventNoticeUrl, "공지사항", false);
                    break;
                }
                case "/todayhashtag": {
                    long htcId = UrlSchemeHandler.getLongParam(uri, "htcId");
                    FragmentNavigator.openTodaysHashTagFragment(activity, htcId);
                    break;
                }
                // title is passed on as is, including null when it is missing.
                case "/hashtag": {
                    if (uri.toString() == null) {
                        break;
                    }
                    String hashTagTitle = uri.getQueryParameter("title");
                    FragmentNavigator.openHashTagDetailFragment(activity, hashTagTitle);
                    break;
                }
                // Stops playback as a user action and finishes the activity; the shared tail below
                // still runs afterwards.
                case "/control/stop":
                    PlaybackManager.getInstance().stopPlayingByUser();
                    activity.finish();
                    break;

                // Unknown paths show an unsupported-feature toast and record an exception with the
                // crash reporter that carries the lowercased path.
                default:
                    ToastUtils.showInBottom(activity, "현재 버전에서는 지원하지 않는 기능입니다.");
                    CrashReporter.getInstance().recordException(
                            new CrashReporter.BillingError(
                                    "This AppScheme is invaild : " + uri.getPath().toLowerCase()
                            ));
                    break;

            }//end switch

            }

        } catch (Exception e) {
            Logger2.error(e);
        } //end try

        // playerYn=Y expands the player panel; any other value, or none, collapses it.
        String backgroundPanelControl = uri.getQueryParameter("playerYn");
        boolean collapsed = !TextUtils.isEmpty(backgroundPanelControl) && "Y".equals(uri.getQueryParameter("playerYn"));

        // The panel is changed only while the activity is alive and has a panel layout. This
        // runnable is posted with a delay, so the activity may already be gone.
        if (StringFormatter.isActivityAlive(activity) && activity.getSlidingUpPanelLayout() != null) {
            activity.getSlidingUpPanelLayout().setPanelState(collapsed ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        // retUrl is a Base64, HTML-escaped URI that is launched after the link is handled.
        String retuUrl = uri.getQueryParameter("retUrl");
        if (!TextUtils.isEmpty(retuUrl)) {
            final String retUrlScheme = Html.fromHtml(UrlSchemeHandler.decodeBase64(retuUrl)).toString();
            float retUrlDelayTime;
            // retUrlDelayTime is in seconds and is converted to milliseconds below.
            if (uri.getQueryParameter("retUrlDelayTime") != null) {
                try {
                    retUrlDelayTime = Float.parseFloat(uri.getQueryParameter("retUrlDelayTime"));
                } catch (Exception e) {
                    retUrlDelayTime = 0;
                }
            } else {
                retUrlDelayTime = 0;
            }

            float safeRetUrlDelayTime = 0;
            // A missing, unparsable or zero delay becomes 0.2 s, or 200 ms. Any other value is
            // parsed again and used as given; for example, 1.5 gives 1500 ms.
            if (retUrlDelayTime == 0) {
                safeRetUrlDelayTime = 0.2f;
            } else {
                if (uri.getQueryParameter("retUrlDelayTime") != null) {
                    try {
                        safeRetUrlDelayTime = Float.parseFloat(uri.getQueryParameter("retUrlDelayTime"));
                    } catch (Exception e) {
                        safeRetUrlDelayTime = 0;
                    }
                }
            }

            Logger2.error(

                    ConcatHelpers.appendAndBuild(
                            LogMessageBuilder.of("retUrl:", retuUrl, ", retUrlScheme: ", retUrlScheme, " / delay : ")
                                    .append(safeRetUrlDelayTime).append("sec. ("),
                            (long) (safeRetUrlDelayTime * 1000), "millis)")
            );
            final long delayMillis = (long) (safeRetUrlDelayTime * 1000);
            // Only a value containing :// is launched. An empty result from a failed decode, or a
            // string without a scheme, is logged and dropped.
            if (retUrlScheme.contains("://")) {
                // getHandler returns a main-looper handler, so the launch runs on the UI thread
                // after delayMillis.
                UrlSchemeHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLauncher.launchUri(activity, Uri.parse(retUrlScheme));
                    }
                }, delayMillis);

            }
        }

        // The toast is shown even when the dispatch above failed.
        String toastMessage = uri.getQueryParameter("toastMessage");
        if (!TextUtils.isEmpty(toastMessage)) {
            try {
                // getQueryParameter has already decoded the value once. URLDecoder decodes it
                // again, turning + into a space and expanding remaining %xx sequences; a malformed
                // sequence throws and is only logged.
                toastMessage = URLDecoder.decode(toastMessage, "UTF-8");
                if (!TextUtils.isEmpty(toastMessage)) {
                    // While a return URI is pending the toast is centred; otherwise it sits at the
                    // bottom.
                    if (!TextUtils.isEmpty(retuUrl)) {
                        ToastUtils.showLonggerInCenter(activity, toastMessage);
                    } else {
                        ToastUtils.showLonggerInBottom(activity, toastMessage);
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }

    }
}
