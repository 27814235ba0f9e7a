/*
 * Static helpers for the main activity, sharing state through singletons such as PlaylistManager,
 * PreferenceStore, SessionState and PlaybackManager. The BGM helpers (current list type 1) decide,
 * from the current track's music room, the user's own room and the room on screen, whether to keep
 * playing and log, stop playback and tell the user, or open the playing room.
 * checkIncludePlayableMusicroomInService only defers that decision until an asynchronous voucher
 * query calls back. The other helpers are separate flows: checking the login token, validating and
 * registering a coupon number from the clipboard, reporting a comment, blocking a member, logging
 * hidden-feed analytics and the launch full-screen ad.
 */
package com.kakao.music.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.CommonComment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedBlindCount;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.AdHistoryDto;
import com.kakao.music.model.dto.AdHistoryItemDto;
import com.kakao.music.model.dto.CouponRegisterDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.sdk.auth.AuthApiClient;
import com.kakao.sdk.user.UserApiClient;

import app.account.PreferenceStore;
import app.base.ForegroundTracker;
import crash.CrashReporter;
import executor.IdleDispatcher;
import app.event.EventBusHolder;
import app.event.ForegroundEvent;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;
import recommend.LaunchSource;

import text2.StringUtils;
import app.urlscheme.UrlSchemeHandler;

import java.util.Collections;
import java.util.HashMap;

public class MusicActivityUtils {

    /**
     * Stores a per-btId flag in SessionState. The checks below pass true when BGM keeps playing
     * outside its own room (streaming ticket or force) and false when the track's room is the one
     * being shown.
     */
    public static void putBgmStreamingLog(long btId, boolean isBgmStreamingLog) {
        SessionState.getInstance().putIsBgmStreamingLog(btId, isBgmStreamingLog);
    }

    /**
     * 백그라운드 재생 가능중인 뮤직룸을 벗어나는 경우 BGM 재생 중지
     */
    public static void checkBackgroundPlayable(final Activity activity, final long mrId, final boolean isShowPopup) {
        // BGM
        if (1 == PlaylistManager.getInstance().getCurrentListType()) {
            // Reached only for list type 1. Ticket holders are tested first, so they never reach
            // the stop branch and only get a log entry.
            if (PreferenceStore.getInstance().getUseStreamingTicket()) {
                // 스트리밍 이용권 사용자는 재생을 중지하지 않고 로그만 남긴다.
                if (!isBackgroundPlayable(mrId)) {
                    final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
                    if (trackDto != null) {
                        putBgmStreamingLog(trackDto.getBtId(), true);
                    }
                }
            } else if (!isBackgroundPlayable(mrId) && (PlaybackManager.getInstance().isPlaying() || PlaybackManager.getInstance().isBuffering() || !PlaybackManager.getInstance().isUseStopAction())) {
                // Stops only when the room is not background playable and the player is playing,
                // buffering, or has isUseStopAction false. For example, a paused player with
                // isUseStopAction true is left untouched.
                PlaybackManager.getInstance().stopPlayingByUser();
                // In car UI mode the notice is spoken through TtsManager, and both the toast and
                // the dialog are skipped.
                if (CommonUtils.isCarUiMode(MusicApplication.getInstance().getApplicationContext())) {
                    TtsManager.INSTANCE.speech("타인 뮤직룸을 벗어나 음악이 정지되었습니다.");
                } else {
                    // Passing isShowPopup false also falls back to the toast, so a caller can
                    // suppress the dialog for one call without changing the stored preference.
                    if (!isShowPopup || !PreferenceStore.getInstance().isShowStopBgmSongPopup()) {
                        // 백그라운드 중지 팝업 disable 되었을 경우(다시 보지 않기 설정), 토스트로 대체
                        ToastUtils.showLonggerInCenter(activity, "타인 뮤직룸을 벗어나 음악이 정지되었습니다.");
                        return;
                    }
                    // The close button only dismisses the dialog. The second button stores false,
                    // so later calls take the toast branch above.
                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                            .setMessage("타인 뮤직룸을 벗어나 음악이 정지되었습니다.")
                            .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton("다시 보지 않기", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PreferenceStore.getInstance().setShowStopBgmSongPopup(false);
                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        }
    }

    /**
     * 스트리밍 이용권을 확인한 후, 백그라운드에서 재생 중인 BGM 뮤직룸을 처리한다.
     */
    public static void checkIncludePlayableMusicroomInService(final Context context) {
        // The listener is handed to VoucherCheckCallback, which calls onValidate with a force
        // flag. Below, a true flag only logs the track with true and returns, without opening any
        // room.
        OnValidateListener onValidateListener = new OnValidateListener() {
            @Override
            public void onValidate(boolean force) {
                // 포그라운드 상태이면 이벤트만 전달한다.
                if (ForegroundTracker.getInstance().isForeground()) {
                    EventBusHolder.getInstance().post(new ForegroundEvent());
                    return;
                }

                // 백그라운드에서 BGM이 재생되고 있는 경우 뮤직룸 화면으로 전환
                if (1 == PlaylistManager.getInstance().getCurrentListType()) {
                    final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
                    if (trackDto != null) {
                        final long mrId = trackDto.getMrId();
                        // A room id of 0 or less means the track has no room, and an id equal to
                        // StringUtils.getCurrentMrId() is already on screen. For example, a track
                        // in room 12 while room 12 is current only logs false.
                        if (mrId <= 0 || mrId == StringUtils.getCurrentMrId()) {
                            // 전환 대상 뮤직룸이 아니면 로그만 남긴다.
                            putBgmStreamingLog(trackDto.getBtId(), false);
                            return;
                        }
                        if (force) {
                            putBgmStreamingLog(trackDto.getBtId(), true);
                            return;
                        }
                        // The Android Auto flag is used up once. The first check after such an
                        // action clears it and skips navigation, and the next check opens the
                        // room.
                        if (SessionState.getInstance().isFromAndroidAutoAction()) {
                            SessionState.getInstance().setFromAndroidAutoAction(false);
                            return;
                        }
                        // Reached only in the background, for the BGM list, when the track's room
                        // is another room, force is false and no Android Auto flag is pending.
                        ActivityLauncher.launchMusicroom(context, mrId, true);
                    }
                }
            }
        };
        // The voucher query for type "STR_PERIOD" is asynchronous. The listener above runs only
        // when its callback fires, so this method returns before any decision is made.
        ApiClient.API().vouchers("STR_PERIOD").enqueue(new VoucherCheckCallback(onValidateListener));
    }

    /**
     * 카카오뮤직 회원 정보 체크
     */
    public static void checkKakaoMusicMember(MusicActivity activity) {
        // With a token, the token-info request continues in KakaoCallback (given the activity and
        // 0). Without one, the missing token is recorded as a BillingError and the splash screen
        // is opened.
        if (AuthApiClient.getInstance().hasToken()) {
            UserApiClient.getInstance().accessTokenInfo(new KakaoCallback(activity, 0));
        } else {
            Logger2.i("accessToken is empty");
            CrashReporter.getInstance().recordException(new CrashReporter.BillingError("MusicActivity::checkKakaoMusicMember()::accessTokenInfo() AccessToken is empty"));

            activity.openSplashActivity();
        }
    }

    /**
     * 백그라운드 재생 가능한 뮤직룸이 열려 있지 않으면 재생 중인 뮤직룸 화면을 연다
     */
    public static void checkOpenedMusicroom(FragmentManager fragmentManager, Activity activity) {
        // Gives -1 when no earlier MusicroomFragment is found. With no current track,
        // isBackgroundPlayable then compares -1 with -1 and returns true.
        long latestPreviousMusicroomId = getIncludedPlayableMusicroomId(fragmentManager, activity, true);
        final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        // If the found room is the track's room or the user's own room, playback continues and
        // only false is logged.
        if (isBackgroundPlayable(latestPreviousMusicroomId)) {
            if (trackDto != null) {
                putBgmStreamingLog(trackDto.getBtId(), false);
            }
        } else if (trackDto != null) {
            final long mrId = trackDto.getMrId();
            // The same conditions as in the voucher listener, checked synchronously: ticket
            // holders log true and stay, and a pending Android Auto flag is cleared instead of
            // opening the room.
            if (mrId > 0 && mrId != StringUtils.getCurrentMrId()) {
                if (PreferenceStore.getInstance().getUseStreamingTicket()) {
                    putBgmStreamingLog(trackDto.getBtId(), true);
                    return;
                }
                if (SessionState.getInstance().isFromAndroidAutoAction()) {
                    SessionState.getInstance().setFromAndroidAutoAction(false);
                    return;
                }
                // The cast requires the passed Activity to be a FragmentActivity, otherwise a
                // ClassCastException is thrown.
                app.navigation.FragmentNavigator.openMusicRoom((FragmentActivity) activity, mrId, 0);
            }
        }
    }

    public static long getIncludedPlayableMusicroomId(FragmentManager fragmentManager, Activity activity, boolean isAllIncluded) {
        // Searches the fragment stack through FragmentNavigator for the latest earlier
        // MusicroomFragment, passing isAllIncluded through. Its mrId is returned, or -1 when there
        // is none.
        Fragment musicroomFragment = FragmentNavigator.findLatestPreviousFragment(fragmentManager, MusicroomFragment.class, isAllIncluded);
        return musicroomFragment != null ? ((MusicroomFragment) musicroomFragment).getMrId() : -1;
    }

    /**
     * True when the current track's room is the user's own room from PreferenceStore, or equals
     * curMrId. Example: track room 7 and own room 3 give true for curMrId 7 and false for curMrId
     * 5. With no track, mrId stays -1, so curMrId -1 gives true.
     */
    public static boolean isBackgroundPlayable(long curMrId) {
        final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        long mrId = -1L;
        if (trackDto != null) {
            mrId = trackDto.getMrId();
        }
        return PreferenceStore.getInstance().getMyMrId().equals(mrId) || mrId == curMrId;
    }

    /**
     * 클립보드의 쿠폰 번호 체크
     */

    public static void couponCheck(final MusicActivity activity) {
        // The whole check is inside a try, so any exception is logged and the check ends silently.
        // This includes a NumberFormatException from Long.valueOf below.
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null) {
                if (clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).getText();
                    // A null clip text becomes the string "null" and fails the length check.
                    // Spaces are removed first, so "345 000 000 000" becomes "345000000000", which
                    // passes the 12-character, "345"-prefix test.
                    final String s = String.valueOf(text).replace(" ", "");
                    if (s.length() == 12 && s.startsWith("345")) {
                        // 숫자로 판독이 되는지만 체크하고, 이미 체크한 번호는 다시 확인하지 않는다.
                        Long.valueOf(s);
                        // SessionState remembers every number already checked, so the same
                        // clipboard text triggers at most one validity request while that state
                        // lives.
                        if (!SessionState.getInstance().isCheckedCouponNumer(s)) {
                            ApiClient.API().validityVoucher(s).enqueue(new ApiCallback<MessageDto>(activity) {
                                @Override
                                public void onSuccess(MessageDto res) {
                                    // The number is remembered on success and also on error, so
                                    // each number is validated only once.
                                    SessionState.getInstance().addCheckedCouponNumer(s);

                                    // The dialog cannot be closed by touching outside it.
                                    // Registration happens only through the positive button, and
                                    // the later button does nothing.
                                    AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                            .setMessage("사용 가능한 쿠폰이 있습니다.\n지금 등록하시겠습니까?")
                                            .setPositiveButton("쿠폰 등록", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The registration request sends the coupon number
                                                    // as the message field of a MessageDto.
                                                    final MessageDto param = new MessageDto();
                                                    param.setMessage(s);
                                                    ApiClient.API().registerVoucher(param).enqueue(new ApiCallback<CouponRegisterDto>(activity) {
                                                        @Override
                                                        public void onSuccess(final CouponRegisterDto res) {
                                                            // Shows the server's message. If gotoUrl is not
                                                            // empty, confirming routes it through
                                                            // UrlSchemeHandler as the data URI of a new Intent.
                                                            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                                                    .setMessage(res.getMessage())
                                                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            if (!TextUtils.isEmpty(res.getGotoUrl())) {
                                                                                Intent intent = new Intent();
                                                                                intent.setData(Uri.parse(res.getGotoUrl()));
                                                                                UrlSchemeHandler.processUrlScheme(activity, intent, false);
                                                                            }
                                                                        }
                                                                    })
                                                                    .create();
                                                            dialog.setCanceledOnTouchOutside(false);
                                                            dialog.show();
                                                            // 쿠폰 등록 성공
                                                            HashMap<String, Object> values = new HashMap<>();
                                                            values.put("where", "clipBoard");
                                                            values.put("code", "200");
                                                            // Both outcomes log the same event with
                                                            // where=clipBoard, and code "200" here or the error
                                                            // code on failure.
                                                            activity.addEvent("쿠폰_등록", values);
                                                        }

                                                        @Override
                                                        public void onError(ErrorMessage errorMessage) {
                                                            // Code 412 gets the already-used toast, and every
                                                            // other error gets the generic failure toast.
                                                            if (errorMessage.getCode() == 412) {
                                                                // 이미 등록한 쿠폰입니다.
                                                                ToastUtils.showInBottom(activity, "이미 사용한 쿠폰 입니다.");
                                                            } else {
                                                                ToastUtils.showInBottom(activity, "쿠폰 등록이 실패했습니다.");
                                                            }
                                                            // 쿠폰 등록 실패
                                                            HashMap<String, Object> values = new HashMap<>();
                                                            values.put("where", "clipBoard");
                                                            values.put("code", String.valueOf(errorMessage.getCode()));
                                                            activity.addEvent("쿠폰_등록", values);
                                                        }
                                                    });
                                                }
                                            })
                                            .setNegativeButton("나중에 하기", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    // 에러가 나도 체크했던 쿠폰 넘버는 기억해서 같은 쿠폰번호는 체크하지 않는다.
                                    SessionState.getInstance().addCheckedCouponNumer(s);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * 댓글 신고
     */
    public static void declaration(MusicActivity activity, CommonComment comment) {
        // Takes the first non-zero id in this fixed order: music room, BGM track, music room
        // album, playlist, artist, album, track. A later id is ignored even if it is also set.
        // Each getter is unboxed with longValue(), so a null id throws NullPointerException
        // instead of being skipped.
        long commentId;
        String commentType;
        if (comment.getMrcId().longValue() != 0L) {
            commentId = comment.getMrcId();
            commentType = "MusicRoomComment";
        } else if (comment.getBtcId().longValue() != 0L) {
            commentId = comment.getBtcId();
            commentType = "BgmTrackComment";
        } else if (comment.getMracId().longValue() != 0L) {
            commentId = comment.getMracId();
            commentType = "MusicRoomAlbumComment";
        } else if (comment.getPlcId().longValue() != 0L) {
            commentId = comment.getPlcId();
            commentType = "PlayListComment";
        } else if (comment.getArtistId().longValue() != 0L) {
            // For the artist and album branches the reported id is getAcId(), and for the track
            // branch it is getTcId().
            commentId = comment.getAcId();
            commentType = "ArtistComment";
        } else if (comment.getAlbumId().longValue() != 0L) {
            commentId = comment.getAcId();
            commentType = "AlbumComment";
        } else if (comment.getTrackId().longValue() != 0L) {
            commentId = comment.getTcId();
            commentType = "TrackComment";
        } else {
            commentType = null;
            commentId = 0L;
        }
        // No dialog is shown when nothing matched, or when the id read for the matched type is 0.
        if (commentType != null && commentId != 0L) {
            DeclarationDialogFragment.showDialog(activity.getSupportFragmentManager(), commentId, commentType);
        }
    }

    /**
     * 특정 회원 차단
     */
    public static void memberBlock(final MusicActivity musicActivity, long userId) {
        // Sends a one-element id list. Both toasts use the application instance, and an error
        // shows the string member_block_toast_error_etc.
        ApiClient.API().unfriend(Collections.singletonList(userId)).enqueue(new ApiCallback<Object>(musicActivity) {
            @Override
            public void onSuccess(final Object res) {
                ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 사용자를 차단했습니다.");
            }

            @Override
            public void onError(final ErrorMessage error) {
                ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getApplicationContext().getString(R.string.member_block_toast_error_etc));
            }
        });
    }

    /**
     * 특정 회원 차단 해제
     */
    public static void memberBlockCancellation(final MusicActivity musicActivity, long userId) {
        // Unlike memberBlock, this uses the no-argument ApiCallback constructor. A failure is only
        // logged and shows no toast.
        ApiClient.API().deleteUnfriend(Collections.singletonList(userId)).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(final Object res) {
                Logger2.e("차단해제 %s", res);
                ToastUtils.showInBottom(MusicApplication.getInstance(), musicActivity.getString(R.string.blocked_notice_cancellation));
            }

            @Override
            public void onError(final ErrorMessage error) {
                Logger2.e("차단해제 error %s", error.getMessage());
            }
        });
    }

    /**
     * 소식 숨기기 카인사이트 로그
     */

    public static void feedBlindKinsightLog(final MusicActivity activity) {
        // When no FeedBlindCount is stored, nothing is logged and nothing is reset.
        FeedBlindCount feedBlindCount = MusicContentStore.getInstance().selectKeyValueStore(FeedBlindCount.class);
        if (feedBlindCount != null) {
            HashMap<String, Object> values = new HashMap<>();
            int cnt = feedBlindCount.getCount();
            if (cnt == 0) {
                // 이번 실행 동안 숨긴 소식이 없으면
                values.put("숨기기 여부", "N");
                activity.addEvent("소식 숨기기", values);
            } else {
                String cntStr = "";
                // Groups the count into ranges. For example, 7 gives "6~10회", 20 gives "11~20회"
                // and 51 gives "51회 이상". A negative count fails every branch and is logged with an
                // empty string.
                if (cnt > 50) {
                    cntStr = "51회 이상";
                } else if (cnt > 20) {
                    cntStr = "21~50회";
                } else if (cnt > 10) {
                    cntStr = "11~20회";
                } else if (cnt > 5) {
                    cntStr = "6~10회";
                } else if (cnt > 0) {
                    cntStr = "1~5회";
                }
                // 이번 실행 동안 숨긴 소식이 있다.
                values.put("숨기기 여부", "Y");
                values.put("실행 당 숨기기 횟수", cntStr);
                activity.addEvent("소식 숨기기", values);
            }
            // Resets the stored count to 0 and writes it back, so each call reports only the hides
            // since the previous call.
            feedBlindCount.setCount(0);
            MusicContentStore.getInstance().insertKeyValueStore(feedBlindCount);
        }
    }

    /**
     * 광고 노출
     */

    public static void fullPopupAd(final MusicActivity musicActivity, boolean setCarMode) {
        // In car mode no ad is requested and the recommended list is not opened.
        if (!setCarMode) {
            final Intent intent = musicActivity.getIntent();
            // asId is sent with the ad request and logged together with acId when the ad is shown.
            int asId = 31;
            try {
                // A launch URI with ignoreAd=1 suppresses both the ad and the recommended list. If
                // reading the query fails (for example on a non-hierarchical URI), the error is
                // logged and the ad request goes ahead.
                if (intent.getData() != null) {
                    if (intent.getData().getScheme() != null) {
                        String ignoreAd = intent.getData().getQueryParameter("ignoreAd");
                        if (TextUtils.equals(ignoreAd, "1")) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.e(e);
            }
            final long requestTime = System.currentTimeMillis();

            ApiClient.API().getAdContent(asId).enqueue(new ApiCallback<AdContentDto>(musicActivity) {
                @Override
                public void onSuccess(final AdContentDto adContent) {
                    try {
                        if (adContent != null) {
                            // A response that arrives more than 3000 ms after the request is
                            // dropped, and nothing is shown, not even the recommended list.
                            if (System.currentTimeMillis() - requestTime > 3000) {
                                // 광고 로딩 지연
                                return;
                            }
                            final String contentType = adContent.getContentType();
                            // Any other content type also shows nothing and logs nothing.
                            if (TextUtils.equals(contentType, "image") || TextUtils.equals(contentType, "image2") || TextUtils.equals(contentType, "text_over_image")) {
                                final long acId = adContent.getAcId();                // 광고 id
                                final int ignoreClientDayCnt = adContent.getDaysOfClientIgnore();    // 클라에서 무시할 기간

                                String adHistoryStr = PreferenceStore.getInstance().getAdHistory();
                                // Gson returns null for a null history, which falls into the show
                                // path below.
                                AdHistoryDto adHistoryDto = new Gson().fromJson(adHistoryStr, AdHistoryDto.class);
                                AdHistoryItemDto searchItem = null;

                                // The do/while(false) is a block that can be left early: break
                                // shows the ad with the list, and return opens only the list.
                                do {
                                    // 히스토리가 없으면 보여준다.
                                    if (adHistoryDto == null || adHistoryDto.getAdHistoryDataList() == null) {
                                        break;
                                    }
                                    if (adHistoryDto.getAdHistoryDataList().isEmpty()) {
                                        break;
                                    }
                                    // 히스토리가 있는 경우, 광고 id가 매치되는 항목을 찾는다.
                                    for (AdHistoryItemDto item : adHistoryDto.getAdHistoryDataList()) {
                                        // acId is boxed for equals, and the first item with a
                                        // matching id is used.
                                        if (item.getAcId().equals(acId)) {
                                            searchItem = item;
                                            break;
                                        }
                                    }
                                    // 매치되는 광고가 없으면 보여준다.
                                    if (searchItem == null) {
                                        break;
                                    }
                                    // 기간제가 아닌 광고이면 다시 보여주지 않는다.
                                    if (searchItem.getTerm() == 0) {
                                        musicActivity.openRecommendMusicroomListFragment(LaunchSource.start_pop_up);
                                        return;
                                    }
                                    // 기간제인 경우 기간 이외에는 보이지 않게 한다. 클라에서 원하는 기간만큼 기다린다.
                                    long s = DateUtils.dateDiff(searchItem.getViewDate());
                                    // Example: s 2 with an ignore count of 3 gives -1, so only the
                                    // list opens. With s 3 the difference is 0 and the ad is shown
                                    // again.
                                    if (s - ignoreClientDayCnt < 0) {
                                        // 보여줄 기간이 아니면 오늘의 추천 뮤직룸 리스트를 보여준다.
                                        musicActivity.openRecommendMusicroomListFragment(LaunchSource.start_pop_up);
                                        return;
                                    }
                                } while (false);
                                // 광고와 함께 추천 뮤직룸 리스트를 보여준다.
                                new IdleDispatcher().postIdle(new Runnable() {
                                    @Override
                                    public void run() {
                                        musicActivity.openRecommendMusicroomListFragment(LaunchSource.start_pop_up, true, adContent, acId, ignoreClientDayCnt);
                                    }
                                });
                                // 광고 조회 로그
                                HashMap<String, Object> values = new HashMap<>();
                                values.put("acId", acId);
                                values.put("asId", asId);
                                musicActivity.addEvent("광고조회", values);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // If the ad request fails, the recommended list still opens, without an ad.
                    musicActivity.openRecommendMusicroomListFragment(LaunchSource.start_pop_up);
                }
            });
        }
    }

    /**
     * Implemented inside checkIncludePlayableMusicroomInService. There, force true makes
     * onValidate only log the BGM track instead of opening its room.
     */
    public interface OnValidateListener {
        void onValidate(boolean force);
    }

}
