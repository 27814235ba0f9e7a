/*
 * Dispatches clicks on account-settings rows by request code rather than by position. Depending on
 * the code, it opens a confirmation or picker dialog, starts a profile API call, copies an
 * identifier to the clipboard, toggles a debug log flag or opens a deep link. The position is used
 * only to fetch the clicked row back from the fragment's adapter, for rows that carry typed input.
 * Dialog buttons and API callbacks are separate listener classes that receive this handler and
 * reach the fragment through its field. Codes without a case, such as 0 and 10010, fall through
 * the switch and do nothing.
 */
package com.kakao.music.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;

import app.account.PreferenceStore;

import settingitem.DebugLinkItem;

import app.image.ApiUrls;

import text2.StringUtils;

import app.event.ApiCallEvent;
import app.event.EventBusHolder;
import app.event.KinsightEvent;

import app.navigation.TorbeTroManager;
import app.navigation.Logger2;

import pe.SessionManager2;

public final class ItemClickHandler implements SettingAdapter.OnItemClickListener {
    /**
     * Package-visible so the listener and callback classes built below can reach the fragment's
     * activity, context and adapter through this handler.
     */
    final SettingSubAccountFragment fragment;

    public ItemClickHandler(SettingSubAccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override public void onItemClick(int position, int requestCode, boolean showConfirm) {
        switch (requestCode) {
            case 1009: // 프로필 설정
                // The profile is requested first, and MusicRoomProfileCallback opens the edit
                // screen only when the response arrives.
                final long memberId = StringUtils.getMyMemberId();
                ApiClient.API().musicroomProfile(memberId, "N").enqueue(new MusicRoomProfileCallback(this, fragment));
                break;

            case 11: // 로그아웃
                // Logout asks for confirmation first; only the positive button starts the logout,
                // through LogoutConfirmListener.
                AlertDialog alertDialog = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("로그아웃")
                        .setMessage("로그아웃 하시겠습니까?")
                        .setPositiveButton(fragment.getString(R.string.ok), new LogoutConfirmListener(this))
                        .setNegativeButton("취소", new LogoutCancelListener())
                        .create();
                // Taps outside the dialog do not dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                Logger2.e("SettingData.RequestCode.ACCOUNT_LOGOUT");
                break;

            case 12: // 연령 인증
                //연령 인증을 해야하는 고객인지 API로 확인후
                if(TorbeTroManager.getInstance().isTorbeTro()) {
                    // If age is already verified, a toast is shown and the method returns early
                    // instead of requesting a new check.
                    ToastUtils.showInBottom(fragment.getActivity(), "이미 연령인증을 하셨습니다.");
                    return;
                }
                // Otherwise the manager starts the check; nothing here waits for its outcome.
                TorbeTroManager.getInstance().requestCheckTorbeTro();
                break;

            case 13: // 서비스 탈퇴
                // The unregister page opens in an in-app browser fragment, with the URL, a title
                // and a full-mode flag passed as arguments.
                Bundle bundle = new Bundle();
                bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_MUSIC_UNREGISTER);
                bundle.putString("key.fragment.request.linkTitle", "서비스 탈퇴");
                bundle.putBoolean("key.fragment.request.fullmode", true);
                // It is pushed into the settings container under the tag BrowserFragment.
                FragmentNavigator.pushFragment(fragment.getFragmentManager(), R.id.fragment_setting_container, Fragment.instantiate(fragment.getContext(), BrowserFragment.class.getName(), bundle), "BrowserFragment", false);
                break;

            case 10004:
                // Each copy case reads the current value at click time, not the snapshot shown in
                // the row, and copyText shows a toast naming it.
                SettingSubAccountFragment.copyText(fragment,"access token", AccessTokenUtils.getAccessToken());
                break;

            case 10006:
                SettingSubAccountFragment.copyText(fragment,"member id", String.valueOf(PreferenceStore.getInstance().getMemberId()));
                break;

            case 10002:
                SettingSubAccountFragment.copyText(fragment,"device id", SessionManager2.getInstance().getDeviceId());
                break;

            case 10003:
                SettingSubAccountFragment.copyText(fragment,"fcm token", SessionManager2.getInstance().getFcmToken());
                break;

            case 10005: // 서버 타입 변경
                // The three phase names are offered in this order, so indexes 0 to 2 map onto
                // them.
                String[] items = {"sandbox", "beta", "real"};
                int initIndex = 0;
                // The current host name picks the preselected row; any name other than sandbox or
                // beta falls to real. For example, beta gives initIndex 1.
                if(TextUtils.equals(ApiUrls.getApiHostName(), "sandbox")) {
                    initIndex = 0;
                } else if(TextUtils.equals(ApiUrls.getApiHostName(), "beta")) {
                    initIndex = 1;
                } else {
                    initIndex = 2;
                }
                // One-element array shared by the select and confirm listeners, so a tap is
                // visible at confirm time; it starts at initIndex, so confirming without a tap
                // keeps the current phase.
                final int[] selectedIndex = {initIndex};
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("Phase 변경")
                        .setNegativeButton("취소", new PhaseCancelListener())
                        .setPositiveButton("확인", new PhaseConfirmListener(this, items, selectedIndex))
                        .setSingleChoiceItems(items, initIndex, new PhaseSelectListener(selectedIndex))
                        .create();
                // Outside taps do not dismiss the picker; it ends through its buttons or the back
                // key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;

            case 10009: // 호스트 변경
                // Only a link row acts: the process is ended 500 ms later through ExitRunnable,
                // posted on a Handler tied to the current thread's looper.
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    //앱 종료 한다
                    new Handler().postDelayed(new ExitRunnable(), 500);
                }
                break;
            case 10008: // 스킴 테스트
                // The typed text is used as-is as the URL; openUrl does nothing if no activity can
                // handle it.
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    String scheme = ((DebugLinkItem) fragment.adapter.getItem(position)).getSchemeStr();
                    SettingSubAccountFragment.openUrl(fragment, scheme);
                }
                break;

            case 10007: // memberId 로 뮤직룸 바로가기
                // The row's numeric value is formatted into the music-room link; for 42 the URL
                // ends in memberId=42&playYn=N.
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    long linkMemberId = ((DebugLinkItem) fragment.adapter.getItem(position)).getMemberId();
                    try {
                        // Any exception while building or opening the link is swallowed, so a bad
                        // entry has no visible effect.
                        String scheme = String.format("kakaomusic://app/v2/musicRooms?memberId=%d&playYn=N", linkMemberId);
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;

            case 10014: // mrId 로 뮤직룸 바로가기
                // Same as the previous case, but the number goes into the mrId parameter.
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    long linkMemberId = ((DebugLinkItem) fragment.adapter.getItem(position)).getMemberId();
                    try {
                        String scheme = String.format("kakaomusic://app/v2/musicRooms?mrId=%d&playYn=N", linkMemberId);
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;

            case 10015: // BGM 바로가기
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    // The object id text is appended as-is; for 123 the link ends in btId=123.
                    String objectId = ((DebugLinkItem) fragment.adapter.getItem(position)).getObjectId();
                    try {
                        String scheme = "kakaomusic://app/bgm/track?btId=" + objectId;
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;


            case 10016: // Track 바로가기
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    // Same pattern as the BGM case, with the value as trackId.
                    String objectId = ((DebugLinkItem) fragment.adapter.getItem(position)).getObjectId();
                    try {
                        String scheme = "kakaomusic://app/v11/store/track?trackId=" + objectId;
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;

            case 10018: // Artist 바로가기
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    // Same pattern, with the value as artistId.
                    String objectId = ((DebugLinkItem) fragment.adapter.getItem(position)).getObjectId();
                    try {
                        String scheme = "kakaomusic://app/v11/store/artist?artistId=" + objectId;
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;

            case 10017: // Album 바로가기
                if(fragment.adapter.getItem(position) instanceof DebugLinkItem) {
                    // Same pattern, with the value as albumId.
                    String objectId = ((DebugLinkItem) fragment.adapter.getItem(position)).getObjectId();
                    try {
                        String scheme = "kakaomusic://app/v11/store/album?albumId=" + objectId;
                        SettingSubAccountFragment.openUrl(fragment, scheme);
                    } catch (Exception e) {
                    }
                }
                break;

            case 10012: // 신규가입자 상태 설정
            {
                // Resets the stored new-member state, then confirms with a toast.
                SessionManager2.getInstance().newMemberSharedPreferenceReset();
                ToastUtils.showInBottom(fragment.getActivity(), "신규가입자 상태 설정.");
            }
            break;

            case 10011: // 킨사이트 로그
            {
                // Flips the Kinsight log flag; if the API log flag is on, it is turned off and
                // ApiCallEvent is posted, so at most one of the two is on afterwards.
                PreferenceStore.getInstance().setKinsightLogView(!PreferenceStore.getInstance().useKinsightLogView());
                if(PreferenceStore.getInstance().useAPILogView()) {
                    PreferenceStore.getInstance().setAPILogView(false);
                    EventBusHolder.getInstance().post(new ApiCallEvent());
                }
                // KinsightEvent is posted whether the flag went on or off.
                EventBusHolder.getInstance().post(new KinsightEvent());
                ToastUtils.showInBottom(fragment.getActivity(), "DEBUG_KINSIGHT_LOG : " + PreferenceStore.getInstance().useKinsightLogView());
            }
            break;

            case 10013: // API 로그
            {
                // Mirror of the Kinsight case: flips the API log flag and turns off the Kinsight
                // flag if it was on, so the two stay exclusive.
                PreferenceStore.getInstance().setAPILogView(!PreferenceStore.getInstance().useAPILogView());
                if(PreferenceStore.getInstance().useKinsightLogView()) {
                    PreferenceStore.getInstance().setKinsightLogView(false);
                    EventBusHolder.getInstance().post(new KinsightEvent());
                }
                EventBusHolder.getInstance().post(new ApiCallEvent());
                // The toast shows the flag's new value, read back after the write.
                ToastUtils.showInBottom(fragment.getActivity(), "DEBUG_API_LOG : " + PreferenceStore.getInstance().useAPILogView());
            }
            break;
        }
    }
}
