/*
 * Turns an incoming deep-link string into navigation inside the app. The constructor parses the
 * string, and handle() either routes it directly or first unwraps a real target hidden in a Base64
 * or URL-encoded query tail. routeUri() then dispatches on the URI path to calls on the owning
 * fragment, to activity intents or to ISetting screens. Most routes end with finishSplash(), which
 * closes the host only when the fragment is a SplashFragment. Gift and recommend links instead
 * finish inside the callback of two chained async tasks, and background or talk jukebox links
 * leave the finish to the polling Handler.
 */
package com.kakao.music.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.MainActivity;
import com.kakao.music.activity.MusicRoomActivity;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.api.Channel;
import com.kakao.music.api.ISetting;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.SettingImpl;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.api.base.IKakaoApi;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_SUB_TYPE;
import com.kakao.music.fragment.KakaoAppsLinkFragment;
import com.kakao.music.fragment.SplashFragment;
import com.kakao.music.fragment.base.BaseMusicFragment;
import com.kakao.music.task.TracksInfoTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.ProfileTask;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchemeManager {
  /**
   * Parsed once in the constructor; handle() reads it, while routeUri() and its helpers receive
   * the URI to route as a parameter, which may be an unwrapped inner URI rather than this one.
   */
  private Uri uri;
  /**
   * Hold the most recent async tasks started by requestProfile() and loadTracks(); each call
   * replaces the stored reference.
   */
  private ProfileTask profileTask;
  private TracksInfoTask tracksInfoTask;
  /**
   * Owner of every navigation call here; its class also decides whether finishSplash() closes
   * anything.
   */
  BaseMusicFragment fragment;

  /**
   * Counts readiness checks already rescheduled by the handler, and is reset to 0 whenever the
   * handler finishes the splash so a later poll starts over.
   */
  int retryCount = 0;

  // 준비될 때까지 1초 간격으로 확인, 최대 재시도 후 스플래쉬 종료
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Trace when the fragment never becomes ready: checks with retryCount 0 through 5 each
      // reschedule, and the check that sees 6 gives up. That is seven checks about one second
      // apart after the first post, and both exits reset the counter and call finishSplash().
      if (fragment.isReady()) {
        retryCount = 0;
        finishSplash();
      } else {
        if (retryCount > 5) {
          retryCount = 0;
          finishSplash();
        } else {
          retryCount++;
          handler.sendEmptyMessageDelayed(0, 1000);
        }
      }
    }
  };


  /**
   * 생성자
   * 
   * @param fragment
   * @param uriStr
   */
  public SchemeManager(BaseMusicFragment fragment, String uriStr) {
    Log.debug("SchemeManager", uriStr);
    this.fragment = fragment;
    // Uri.parse does not validate the string; malformed input surfaces later, when handle() or
    // routeUri() inspect it.
    this.uri = Uri.parse(uriStr);
  }

  public void handle() {
    Log.debug("SchemeManager", "URI : " + uri);
    if (uri.toString().contains("category=kakaomusic")) {
      try {
        if (uri.toString().contains("&target=")) {
          int index = uri.toString().lastIndexOf("&target=");
          // Everything up to the end of the string is taken, so any parameters after the marker
          // become part of the encoded target.
          String url = uri.toString()
              .substring(index + "&target=".length(), uri.toString().length());
          routeUri(Uri.parse(decodeBase64(url)));
        } else if (uri.toString().contains("&targetScheme=")) {
          int index = uri.toString().lastIndexOf("&targetScheme=");
          String url = uri.toString().substring(index + "&targetScheme=".length(),
              uri.toString().length());
          routeUri(Uri.parse(MiscUtils.urlDecode(url)));
        } else {
          returnToMain();
        }
      } catch (Exception e) {
        showToast(R.string.buymusic_error_string);
        returnToMain();
      }
    } else if (uri.toString().startsWith("kakaomusic://")) {
      routeUri(uri);
    } else {
      returnToMain();
    }
  }

  /**
   * Base64 decode
   */
  private String decodeBase64(String str) {
    // Base64.DEFAULT accepts padded input with line breaks; both getBytes() and new String use the
    // platform default charset.
    byte[] userData = Base64.decode(str.getBytes(), Base64.DEFAULT);
    return new String(userData);
  }

  /**
   * Toast 메시지 표시
   */
  private void showToast(int strId) {
    // Without an attached context the toast is silently skipped.
    if (fragment.getSafeContext() != null) {
      Toast
          .makeText(fragment.getSafeContext(), fragment.getSafeContext().getResources().getString(strId), Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * 메인으로 이동
   */
  private void returnToMain() {
    openMainActivity(false);
  }

  /**
   * 메인 액티비티 이동
   */
  private void openMainActivity(boolean showDrawer) {
    // When already inside MainActivity no new intent is sent, so the "openDrawer" extra only
    // applies to a freshly started MainActivity; CLEAR_TOP reuses an existing instance lower in
    // the stack.
    if (!(fragment.getActivity() instanceof MainActivity)) {
      Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("openDrawer", showDrawer);
      fragment.startActivity(intent);
    }
    // Called in both cases, so a splash host closes even when MainActivity was already showing.
    finishSplash();
  }

  /**
   * 스플래쉬 종료
   */
  final void finishSplash() {
    // Any other fragment type makes this a no-op, which is why every route can call it
    // unconditionally; the handler also calls it, hence package visibility.
    if (fragment instanceof SplashFragment) {
      if (fragment.getActivity() != null) {
        fragment.getActivity().finish();
      }
    }
  }

  /**
   * 화면 이동
   * 
   * @param intent
   */
  private void startActivitySafely(Intent intent) {
    try {
      // Any failure, such as no activity able to handle the intent, is only logged and the caller
      // still goes on to finishSplash().
      fragment.getActivity().startActivity(intent);
    } catch (Exception e) {
      Log.error("SchemeManager", "failed send intent");
    }
  }

  /**
   * 라우팅 시작
   * 
   * @param uri
   */
  private void routeUri(Uri uri) {
    Log.debug("SchemeManager", "Scheme full ===> " + uri.toString());
    Log.debug("SchemeManager", "Scheme host ===> " + uri.getHost());
    Log.debug("SchemeManager", "Scheme path ===> " + uri.getPath());
    Log.debug("SchemeManager", "Scheme query ===> " + uri.getQuery());
    // Order of the branches matters: exact paths like "/jukebox/friend", "/jukebox/me" and
    // "/store/album" are tested before the broader "/jukebox" and "/store" prefixes that would
    // otherwise swallow them.
    String path = uri.getPath();

    if (path.startsWith("/home")) {
      // Exactly "/home" goes to the main screen; any longer path starting with "/home" toggles the
      // drawer through openHome().
      if (path.equals("/home")) {
        returnToMain();
      } else {
        openHome();
      }
    } else if (path.startsWith("/share/jukebox")) {
      Log.debug("SchemeManager","================xXXXX");
      // Without a jukebox id nothing plays and only the splash is closed.
      String jukebox = uri.getQueryParameter("jukebox");
      if(TextUtils.isEmpty(jukebox)){
        finishSplash();
      }else {
        long startTrack = 0;
        Log.debug("SchemeManager","================xXXXX1");
        String start_track = uri.getQueryParameter("start_track");
        // Non-numeric or missing values leave the defaults of 0, and only the exact string "Y"
        // turns the single or background flags on.
        if (!TextUtils.isEmpty(start_track) && TextUtils.isDigitsOnly(start_track)) {
          startTrack = Long.parseLong(start_track);
        }
        Log.debug("SchemeManager","================xXXXX2");
        long albumId = 0;
        String albumid = uri.getQueryParameter("album_id");

        if (!TextUtils.isEmpty(albumid) && TextUtils.isDigitsOnly(albumid)) {
          albumId = Long.parseLong(albumid);
        }
        boolean isSingle = false;
        Log.debug("SchemeManager","================xXXXX3");
        String singleTrack = uri.getQueryParameter("single_track");
        if (!TextUtils.isEmpty(singleTrack)) {
          isSingle = singleTrack.equals("Y");
        }
        Log.debug("SchemeManager","================xXXXX4");
        boolean isBackground = false;
        String backgroundPlaying = uri.getQueryParameter("background");
        if (!TextUtils.isEmpty(backgroundPlaying)) {
          isBackground = backgroundPlaying.equals("Y");
        }
        Log.debug("SchemeManager","================xXXXX5");

        // Example: "?jukebox=abc&album_id=12&single_track=Y" plays album 12 of jukebox "abc" as a
        // single; with album_id absent or 0 it calls playJukebox with the start track instead.
        if(albumId > 0) {
          Log.debug("SchemeManager","================xXXXX6"+jukebox + " " + startTrack + " " +albumId + " " + isSingle );
          fragment.playJukeboxAlbum(jukebox,null, albumId, isSingle);
        } else {
          Log.debug("SchemeManager","================xXXXX7"+jukebox + " " + startTrack + " " + isSingle );
          fragment.playJukebox(jukebox, startTrack, isSingle);
        }

        // Background playback skips the profile screen and lets the handler close the splash once
        // the fragment reports ready, or after the retry limit.
        if (isBackground) {
          handler.sendEmptyMessageDelayed(0, 1000);
        } else {
          fragment.openProfile(jukebox, 1);
          finishSplash();
        }
      }
    } else if (path.equals("/jukebox/friend")) { // 다른사람
      String jukeboxId = uri.getQueryParameter("jukebox_id");
      if (TextUtils.isEmpty(jukeboxId)) {
        finishSplash();
      } else {
        long startTrack = 0;
        String start_track = uri.getQueryParameter("start_track");
        if (!TextUtils.isEmpty(start_track) && TextUtils.isDigitsOnly(start_track)) {
          startTrack = Long.parseLong(start_track);
        }
        fragment.playJukebox(jukeboxId, startTrack, false);
        fragment.openProfile(jukeboxId, 1);
        finishSplash();
      }
    } else if (path.equals("/jukebox/me")) { // me
      long startTrack = 0;
      String start_track = uri.getQueryParameter("start_track");
      if (!TextUtils.isEmpty(start_track) && TextUtils.isDigitsOnly(start_track)) {
        startTrack = Long.parseLong(start_track);
      }
      // Depends on LoginInfo.userInfo already being populated with the current user.
      fragment.playJukebox(LoginInfo.userInfo.uid, startTrack, false);
      fragment.openProfile(LoginInfo.userInfo.uid, 1);
      finishSplash();
    } else if (path.startsWith("/jukebox")) { // 다른사람
      String jukeboxId = uri.getQueryParameter("jukebox");

      // Only the id is known here; the other UserInfo fields are blank or false and serve as a
      // placeholder for the music-room calls below.
      UserInfo userInfo = new UserInfo(jukeboxId,"","","", false, false, false, false, "");
      // Profile tabs are selected by number: music 1, activity 2, wish 3.
      if (path.equals("/jukebox/music")) { // 플레이 리스트
        fragment.openProfile(jukeboxId, 1);
      } else if (path.equals("/jukebox/activity")) { // 활동
        fragment.openProfile(jukeboxId, 2);
      } else if (path.equals("/jukebox/wish")) { // 보관함
        fragment.openProfile(jukeboxId, 3);
      } else if (path.equals("/jukebox/guest")) { // 방명록
        fragment.openMusicRoom(userInfo, "com.kakao.music.room.after.command.visitboard", null);
      } else if (path.equals("/jukebox/newalbum")) { // 새로운 앨범
        Intent intent = new Intent(fragment.getActivity(), StartFragmentActivity.class);
        // A fixed album id of -99 and key_fragment 1000 are passed to StartFragmentActivity; their
        // meaning is decided by that activity.
        intent.putExtra("albumId", -99L);
        intent.putExtra("key_fragment", 1000);
        fragment.startActivity(intent);
      } else if (path.equals("/jukebox/albumlist")) { // 앨범 리스트
        fragment.openMusicRoom(userInfo, "com.kakao.music.room.after.command.list", null);
      } else if (path.equals("/jukebox/album")) { // 앨범 상세
        String albumId = uri.getQueryParameter("album_id");
        // Album and track details open only for an all-digit id; otherwise nothing opens but the
        // splash still closes below.
        if (!TextUtils.isEmpty(albumId) && TextUtils.isDigitsOnly(albumId)) {
          Log.debug("SchemeManager", "앨범 상세 " + albumId);
          Bundle data = new Bundle();
          data.putLong("albumId", Long.parseLong(albumId));
          fragment.openMusicRoom(userInfo, "com.kakao.music.room.after.command.albumdetail", data);
        }
      } else if (path.equals("/jukebox/track")) { // 트랙 상세
        String trackId = uri.getQueryParameter("track_id");
        if (!TextUtils.isEmpty(trackId) && TextUtils.isDigitsOnly(trackId)) {
          Log.debug("SchemeManager", "트랙 상세 " + trackId);
          Bundle data = new Bundle();
          data.putLong("trackId", Long.parseLong(trackId));
          fragment.openMusicRoom(userInfo, "com.kakao.music.room.after.command.trackdetail", data);
        }
      } else if (path.equals("/jukebox/starlist")) { // 스타 리스트
        fragment.openStarList();
      }
      // Reached for every "/jukebox..." subpath, including unknown ones that open nothing.
      finishSplash();
    } else if (path.startsWith("/track")) {
      String targetId = uri.getQueryParameter("target_id");
      // Gift links pass the "track_ids" parameter and recommend links "track_id"; the splash is
      // closed later in the async callback, not here.
      if (path.equals("/track/gift")) { // 선물하기
        requestProfile(0, targetId,  uri.getQueryParameter("track_ids"));
      } else if (path.equals("/track/recommend")) { // 추천하기
        requestProfile(1, targetId,  uri.getQueryParameter("track_id"));
      } else {
        finishSplash();
      }
    } else if (path.startsWith("/setting")) {
      ISetting setting = SettingImpl.getInstance(fragment.getActivity());
      // Each known subpath maps to one ISetting call, "/setting/rights" by prefix and the rest by
      // exact match; unmatched subpaths open nothing but still close the splash.
      if (path.equals("/setting")) {
        fragment.openSettings();
      } else if (path.equals("/setting/account")) { // 계정
        setting.openAccountSettings();
      } else if (path.startsWith("/setting/rights")) {
        setting.openSoundSettings();
      } else if (path.equals("/setting/notify")) { // 알림 설정
        setting.openDisplaySettings();
      } else if (path.equals("/setting/musicroom")) {
        setting.openNotificationSettings();
      } else if (path.equals("/setting/restore")) {
        setting.openAboutScreen();
      }
      finishSplash();
    } else if (path.startsWith("/notice")) { // 공지 목록
      openNotice(uri);
      finishSplash();
    } else if (path.startsWith("/invite")) {
      fragment.openInvite();
      finishSplash();
    } else if (path.startsWith("/giftbox")) {
      // Only the exact received path selects box 0; every other "/giftbox" path, including bare
      // "/giftbox", opens box 1.
      if (path.equals("/giftbox/received")) { // 받은선물함
        fragment.openGiftBox(0);
      } else { // 보낸 선물함
        fragment.openGiftBox(1);
      }
      finishSplash();
    } else if (path.startsWith("/webview")) { // 웹뷰
      openWeb(uri, false);
    } else if (path.startsWith("/browser")) { // 외부 브라우저
      openWeb(uri, true);
    } else if (path.startsWith("/story/titletrack")) {
      openStoryTitleTrack();
    } else if (path.startsWith("/story/storypost")) {
      openStoryPost();
    } else if (path.startsWith("/talk/titletrack")) {
      openTitleTrack();
    } else if (path.startsWith("/talk/jukebox")) {
      openJukeboxTalk(uri);
    } else if (path.startsWith("/2/store/album") || path.startsWith("/store/album")) {
      String api = uri.getQueryParameter("api");
      if (api == null) api = "";
      StringBuffer b = new StringBuffer(api);
      // The album id is the last segment of the "api" parameter. Example: api "/x/album/123" gives
      // s "123" and opens album 123; with no slash lastIndexOf yields -1, so i is 0 and the whole
      // value is used. Empty or non-numeric leaves -1 and opens nothing.
      int i = b.lastIndexOf("/") + 1;
      String s = b.substring(i, api.length());
      long albumId = -1;
      if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) albumId = Long.parseLong(s);
      if (albumId > -1) {
        fragment.openAlbum(albumId, 0, LoginInfo.userInfo);
      }
      finishSplash();
    } else if (path.startsWith("/store")) {
      routeStore(uri);
    } else if (path.startsWith("/purchase")) { // 구매 내역
      fragment.openPurchaseHistory();
      finishSplash();
    } else if (path.startsWith("/ticket/gift")) {
      fragment.openTicketGift();
      finishSplash();
    } else if (path.equals("/ticket/redeem")) {
      fragment.openTicketRedeem();
      finishSplash();
    } else if (path.startsWith("/friend")) {
      routeFriend(uri);
    } else {
      // Unrecognised paths show an error toast and fall back to the main screen.
      showToast(R.string.schemse_error_string);
      returnToMain();
    }
  }

  private void routeFriend(Uri uri) {
    String path = uri.getPath();
    // The first argument picks favourites (0) or all friends (1); the second picks update (1),
    // total track (2) or the default list (3). Prefix matching means longer paths such as
    // "/friend/favorite/update/x" also match.
    if (path.startsWith("/friend/favorite")) { // 즐겨찾기
      if (path.startsWith("/friend/favorite/update")) { // 업데이트
        fragment.openFriends(0, 1);
      } else if (path.startsWith("/friend/favorite/totaltrack")) {
        fragment.openFriends(0, 2);
      } else {
        fragment.openFriends(0, 3);
      }
    } else if (path.startsWith("/friend/update")) {
      fragment.openFriends(1, 1);
    } else if (path.startsWith("/friend/totaltrack")) {
      fragment.openFriends(1, 2);
    } else { // 친구 전체
      fragment.openFriends(1, 3);
    }
    finishSplash();
  }

  private void routeStore(Uri uri) {
    // The current user is copied into the store's slot before any store screen opens, so those
    // screens see the same user.
    LoginInfo.storeUserInfo = LoginInfo.userInfo;
    String path = uri.getPath();
    if (path.startsWith("/store/search")) { // 검색
      fragment.openStoreSearch(LoginInfo.userInfo);
    } else if (path.startsWith("/store/chart")) { // 차트
      fragment.openStore(LoginInfo.userInfo, 0, 1);
    } else if (path.startsWith("/store/newalbums")) { // 신곡/신보
      fragment.openStore(LoginInfo.userInfo, 0, 2);
    } else if (path.startsWith("/store/recommend")) { // 추천곡
      if (path.startsWith("/store/recommend/today/history")) { // 히스토리
        fragment.openTodayRecommendHistory();
      } else { // 추천곡
        fragment.openStore(LoginInfo.userInfo, 0, 3);
      }
    } else if (path.startsWith("/store/bugschart")) { // 벅스 차트
      fragment.openStore(LoginInfo.userInfo, 0, 0);
    } else if (path.startsWith("/store/artist")) { // 아티스트
      String param = uri.getQueryParameter("artist_id");
      if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
        fragment.openArtist(Long.parseLong(param), LoginInfo.userInfo);
      }
    } else if (path.startsWith("/store/esalbums")) { // 에스앨범 목록
      String apiUrl = uri.getQueryParameter("api");
      String title = uri.getQueryParameter("title");
      // Title and api URL are passed straight from the query and may be null when absent.
      Channel channel = new Channel(IKakaoApi.ECHANNEL_TYPE.TYPE_API, title,
          ECHANNEL_SUB_TYPE.SUBTYPE_ESALBUM, "20", apiUrl);
      fragment.openChannel(channel);
    } else if (path.startsWith("/store/esalbum")) { // 에스앨범
      String api = uri.getQueryParameter("api");
      if (api == null) api = "";
      // Same last-segment parsing as the "/store/album" route, but opened with mode 1 instead of
      // 0.
      StringBuffer b = new StringBuffer(api);
      int i = b.lastIndexOf("/") + 1;
      String s = b.substring(i, api.length());
      long albumId = -1;
      if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) albumId = Long.parseLong(s);

      if (albumId > -1) {
        fragment.openAlbum(albumId, 1, LoginInfo.userInfo);
      }
    } else if (path.startsWith("/store/menu")) { // 채널
      String apiUrl = uri.getQueryParameter("api");
      String title = uri.getQueryParameter("title");
      Channel channel = new Channel(IKakaoApi.ECHANNEL_TYPE.TYPE_MENU, title,
          ECHANNEL_SUB_TYPE.SUBTYPE_ESALBUM, "20", apiUrl);
      fragment.openChannel(channel);
    }

    // Runs for every store subpath, matched or not.
    finishSplash();
  }

  /**
   * 유저 정보 로딩
   * 
   * @param type
   * @param jukeboxId
   */
  private void requestProfile(final int type, final String jukeboxId, final String trackIds) {

    // Two requests run in sequence: the profile of jukeboxId first, then the track list inside its
    // callback, so the recipient's UserInfo is known before tracks are handled.
    profileTask = new ProfileTask(fragment.getSafeContext());
    profileTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

      @Override
      public void onPostExecute(Object obj) {
        JSONObject json = (JSONObject) obj;
        // Reads jukebox_user_info.kakao_info from the profile response and builds UserInfo from
        // it.
        JSONObject jukeboxUserInfo = json.optJSONObject("jukebox_user_info");
        JSONObject kakaoInfoObj = jukeboxUserInfo.optJSONObject("kakao_info");
        final UserInfo userInfo = UserInfo.fromJson(kakaoInfoObj);

        loadTracks(trackIds, new BaseAsyncTask.OnPostExecuteListener() {
                      @Override
                      public void onPostExecute(Object obj) {
                        JSONObject obj2 = (JSONObject) obj;
                        JSONArray listArray = obj2.optJSONArray("list");
                        ArrayList<Track> trackList = new ArrayList<Track>();
                        // Each entry of the "list" array becomes a Track in response order.
                        for (int i = 0; i < listArray.length(); i++) {
                          Track track = PlayList.parseTrack(listArray.optJSONObject(i));
                          trackList.add(track);
                        }

                        // Type 0 opens the gift screen with the whole list, even if empty; type 1
                        // recommends only the first track and opens nothing when the list is
                        // empty. Either way the splash is closed only after both tasks finish.
                        if(type == 0) {
                          fragment.openGift(userInfo,trackList);
                        } else if (!trackList.isEmpty()) {
                          Track track= trackList.get(0);
                          fragment.openRecommend(track,userInfo);
                        }
                        finishSplash();
                      }
                    });
      }
    });
    profileTask.execute(jukeboxId);
  }

  /**
   * 트랙 정보 로딩
   */
  private void loadTracks(String jukeboxId, BaseAsyncTask.OnPostExecuteListener onPostExecuteListener) {
    // The listener is attached before execute() so the result reaches it; requestProfile() passes
    // its trackIds string as this method's first argument.
    tracksInfoTask = new TracksInfoTask(fragment.getSafeContext());
    tracksInfoTask.setOnPostExecuteListener(onPostExecuteListener);
    tracksInfoTask.execute(jukeboxId);
  }

  /**
   * 톡 타이틀트랙 열기
   */
  private void openTitleTrack() {
    Intent intent = new Intent(fragment.getActivity(), StartFragmentActivity.class);
    // setFlags replaces any flags rather than adding to them; this talk variant is the only one of
    // the three key_fragment 17 launches that sets FORWARD_RESULT.
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    intent.putExtra("key_fragment", 17);
    intent.putExtra("type", KakaoAppsLinkFragment.MODE_TALK);
    startActivitySafely(intent);
    finishSplash();
  }

  /**
   * 톡 주크박스 열기
   */
  private void openJukeboxTalk(Uri schemeUri) {
    String jukeboxId = schemeUri.getQueryParameter("jukebox");
    String startTrackId = schemeUri.getQueryParameter("start_track");

    if (!TextUtils.isEmpty(jukeboxId)) {
      // A missing or non-numeric start track defaults to "0" so Long.parseLong always gets digits.
      if (TextUtils.isEmpty(startTrackId) || !TextUtils.isDigitsOnly(startTrackId)) {
        startTrackId = "0";
      }
      fragment.playJukebox(jukeboxId, Long.parseLong(startTrackId), false);
    }
    // Posted even when no jukebox id was given, so the splash still closes after the readiness
    // poll.
    handler.sendEmptyMessageDelayed(0, 1000);
  }

  /**
   * 스토리 타이틀트랙 열기
   */
  private void openStoryTitleTrack() {
    Intent intent = new Intent(fragment.getActivity(), StartFragmentActivity.class);
    intent.putExtra("key_fragment", 17);
    // Same screen as the talk title track, differing only in the mode extra: MODE_DEFAULT here and
    // MODE_MY_MUSIC for story posts.
    intent.putExtra("type", KakaoAppsLinkFragment.MODE_DEFAULT);
    startActivitySafely(intent);
    finishSplash();
  }

  /**
   * 스토리 포스트 열기
   */
  private void openStoryPost() {
    Intent intent = new Intent(fragment.getActivity(), StartFragmentActivity.class);
    intent.putExtra("key_fragment", 17);
    intent.putExtra("type", KakaoAppsLinkFragment.MODE_MY_MUSIC);
    startActivitySafely(intent);
    finishSplash();
  }

  /**
   * 웹 뷰 오픈 (외부 브라우저)
   * 
   * @param uri
   */
  private void openWeb(Uri uri, boolean isExternal) {
    String link = uri.getQueryParameter("link");
    String title = uri.getQueryParameter("title");
    Log.debug("SchemeManager", "open Web " + uri.getQueryParameter("link"));
    // External links go to any app handling ACTION_VIEW for the "link" value; internal ones open
    // the fragment's web view with the given title.
    if (isExternal) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(link));
      fragment.startActivity(intent);
    } else {
      fragment.openWebView(title, link);
    }
    finishSplash();
  }

  /**
   * 공지 목록 오픈
   * 
   * @param uri
   */
  private void openNotice(Uri uri) {
    String url = BaseApi.noticeWebUrl;
    String param = uri.getQueryParameter("notice_id");
    if (!TextUtils.isEmpty(param)) {
      // Example: notice_id=7 yields noticeWebUrl + "?srl=7"; without it the full notice list
      // opens.
      url += "?srl=" + param;
    }
    fragment.openWebPage(fragment.getSafeContext().getResources().getString(R.string.buySetting_menu_notify), url, 2);
    finishSplash();
  }

  /**
   * 사이드 드로워 토글
   */
  private void openHome() {
    // Only these two hosts get the drawer toggled in place; any other host starts MainActivity
    // with openDrawer set and closes the splash through openMainActivity().
    if (fragment.getActivity() instanceof MainActivity || fragment.getActivity() instanceof MusicRoomActivity) {
      ((BaseDrawerActivity) fragment.getActivity()).toggleDrawer();
    } else {
      openMainActivity(true);
    }
  }

}
