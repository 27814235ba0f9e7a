/*
 * Static helpers that build and start intents for the app's screens, the store app and any URI,
 * plus the SDK account login and the request and result codes used with them. The helpers that
 * take an Activity and call getIntent() retarget that incoming intent with setClass, so the data
 * and extras that started the current screen travel on to the agreement, BGM list, splash and main
 * screens. The others build a fresh Intent. Each launcher sets its own flags, and setFlags
 * replaces every flag already on a reused intent.
 */
package com.kakao.music.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kakao.music.KakaoShareBgmListActivity;
import com.kakao.music.MusicActivity;
import com.kakao.music.SplashActivity;
import com.kakao.music.billing.InAppPurchaseActivity;
import com.kakao.music.login.AgreeActivity;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.setting.SettingActivity;
import com.kakao.sdk.user.UserApiClient;

import app.base.SplashLoginCallback;

public class ActivityLauncher {

	/**
	 * 설정화면 요청 코드
	 */
	public static final int REQUEST_CODE_SETTING_ACTIVITY = 1000;
	
    /**
     * 결과 코드 - 정상적으로 종료 결과코드
     */
    public static final int RESULT_OK = Activity.RESULT_OK;
    
    /**
     * 결과 코드 - 사용자 정의 결과코드 시작값
     */
    public static final int RESULT_FIRST_USER = Activity.RESULT_FIRST_USER;

    /**
     * 결과 코드 - 취소 결과코드
     */
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    /**
     * 결과 코드 - 로그아웃
     */
    public static final int RESULT_LOGOUT = RESULT_FIRST_USER + 99;

    /**
     * RESULT_FIRST_USER is 1 on Android, so this is 101 and RESULT_LOGOUT is 100, both clear of
     * the platform's OK (-1) and CANCELED (0) codes.
     */
    public static final int RESULT_MUSICROOM_FRIEND_LIST = RESULT_FIRST_USER + 100;


    /**
     * Only presence is reported: a successful ApplicationInfo lookup means installed and
     * NameNotFoundException means not, while the metadata that GET_META_DATA adds is discarded.
     */
    public static boolean isInstalledApplication(Context context, String packageName) {
    	try {
    		context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
    	}
    	catch (PackageManager.NameNotFoundException e) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 직접 입력해서 로그인: the sign-in SDK's account login form; its result goes to the splash's
     * account login callback, as the Kakao Talk login's goes to its own. hasDeviceId tells whether this phone
     * already has a stored device id; the account form asks for the account either way.
     */
    public static void launchLogin(SplashActivity activity, boolean hasDeviceId) {
        UserApiClient.getInstance().loginWithKakaoAccount(activity, new SplashLoginCallback.KakaoAccountLoginCallback(activity));
    }

    /**
     * 로그인 화면으로 전환
     * @param activity
     */
    public static void launchAgreeActivity(Activity activity) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, AgreeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);
    }
    
    /**
     * 카카오톡 BGM 선택 리스트 화면
     * @param activity
     */
    public static void launchBgmListActivity(Activity activity, String targetStr) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, KakaoShareBgmListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Added on top of the extras the reused intent already carries; an earlier targetStr extra
        // is overwritten.
        intent.putExtra("targetStr", targetStr);
		activity.startActivity(intent);
    }
    
    /**
     * 설정화면 이동
     * @param activity
     */
    public static void launchForResultSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
    	intent.addCategory(Intent.CATEGORY_DEFAULT);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The result returns through the caller's onActivityResult with request code 1000.
        // NO_USER_ACTION keeps the caller's onUserLeaveHint from firing for this switch.
        activity.startActivityForResult(intent, REQUEST_CODE_SETTING_ACTIVITY);
    }
    
    /**
     * Google Play를 실행한다.
     * @param activity
     * @return
     */
    public static boolean launchGooglePlay(Activity activity) {
    	try {
    		// 카카오앱을 구글스토어에서 여는 방법
    		Intent intent = new Intent(Intent.ACTION_VIEW);
            // Only a store app handles the market scheme, so with none installed startActivity
            // throws ActivityNotFoundException.
            intent.setData(Uri.parse("market://details?id=com.kakao.music"));
			activity.startActivity(intent);
    		return true;
    	} catch (android.content.ActivityNotFoundException e) {
    		// ActivityNotFoundException is a subclass of Exception, so it is caught first to get
    		// its own message. Every failure returns false after its toast.
    		ToastUtils.showInBottom(activity.getApplicationContext(), "Google Play 스토어를 찾을 수 없습니다.");
    		return false;
    	} catch (Exception e) {
    		ToastUtils.showInBottom(activity.getApplicationContext(), "Google Play 스토어를 열 수 없습니다.");
    		return false;
    	}
    }
    
    /**
     * 충전 화면으로 이동
     * @param activity
     * @param isPurchaseEnabled
     * @param isGiftEnabled
     */
    public static void launchInAppPurchaseActivity(Activity activity, boolean isPurchaseEnabled, boolean isGiftEnabled, MemberSimple member) {
		Intent intent = new Intent();
        intent.setClass(activity, InAppPurchaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("key.fragment.request.isPurchaseEnabled", isPurchaseEnabled);
		intent.putExtra("key.fragment.request.isGiftEnabled", isGiftEnabled);
		intent.putExtra("key.fragment.request.memberDto", member);
		activity.startActivity(intent);
    }
    
    /**
     * 음악방 메인으로 전환
     * @param activity
     */
    public static void launchMusicActivity(Activity activity) {
    	launchMusicActivity(activity, false);
    }

    public static void launchMusicroom(Context context, long musicroomId) {
        Intent intent = new Intent();
        intent.setClass(context, MusicActivity.class);
        // Starting from a plain Context needs NEW_TASK. SINGLE_TOP hands the intent to a
        // MusicActivity already at the top through onNewIntent instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_MR_ID", musicroomId);
        context.startActivity(intent);
    }

    /**
     * 스플래시 전환
     * @param activity
     */
    public static void launchSplashActivity(Activity activity) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // This comes after setFlags, which would otherwise wipe it. CLEAR_TOP finishes the screens
        // above an existing SplashActivity so that SplashActivity shows again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
	
    /**
     * Uri를 실행한다.
     * @param activity
     * @param uri
     * @return
     */
    public static boolean launchUri(Activity activity, Uri uri) {
    	try {
    		Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
			activity.startActivity(intent);
    		return true;
    	} catch (Exception e) {
    		return false;
    	}
    }

    public static void launchMusicActivity(Activity activity, boolean fromSplash) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, MusicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only true adds the extra. False removes nothing, so a fromSplash extra already on the
        // reused intent still reaches MusicActivity.
        if(fromSplash) {
            intent.putExtra("fromSplash", true);
        }
		activity.startActivity(intent);
    }

    public static void launchMusicroom(Context context, long musicroomId, boolean isFullscreenOpen) {
        Intent intent = new Intent();
        intent.setClass(context, MusicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_MR_ID", musicroomId);
        // Same as the two-argument launchMusicroom, plus this boolean extra.
        intent.putExtra("key.musicroom.single", isFullscreenOpen);
        context.startActivity(intent);
    }
}
