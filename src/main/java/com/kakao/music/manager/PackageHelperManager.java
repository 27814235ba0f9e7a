package com.kakao.music.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.kakao.music.utils.Log;

/**
 * app 설치 여부를 판알때 사용하는 class
 */
public class PackageHelperManager {
	/**
	 * 해당 패키지가 설치 되어 있는지 판별한다. 
	 * @param context Context
	 * @param packageName 패키지명
	 * @return 설치 여부
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Only NameNotFoundException means not installed; any other exception reaches the caller.
		boolean flag = true;
		try { 
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException namenotfoundexception) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 버전명을 알려준다.
	 * @param context Context
	 * @param packageName 패키지명
	 * @return 버전명
	 */
	public static String getVersionName(Context context, String packageName) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (NameNotFoundException e) {
		} 
		return versionName;
	}

	/**
	 * 버전 코드를 알려준다.
	 * @param context Context 
	 * @param packageName 패키지명
	 * @return 버전코드
	 */
	public static int getVersionCode(Context context, String packageName) {
		PackageInfo pkgInfo = null;
		// Stays -1 when the package is missing or when getPackageInfo yields null.
		int pkgCode = -1;
		try {
			pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (pkgInfo == null) {
				return pkgCode;
			}
			pkgCode = pkgInfo.versionCode;
		} catch (NameNotFoundException e) {
		}
		Log.a("PackageHelperManager", "getVersionCode pkgName:" + pkgCode);
		return pkgCode;
	}
	
	/**
	 * action이 ACTION_VIEW인 Intent를 생성한다.
	 * @param uri 
	 * @return Intent 
	 */
	public static Intent createViewIntent(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// Required when the intent is started from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	/**
	 * 마켓 연결 Intent를 생성한다.
	 * @param packageName 패키지명
	 * @return Intent
	 */
	public static Intent createMarketIntentWithReferrer(String packageName) {
		// The referrer value is percent-encoded, so after decoding it stays one parameter,
		// referrer=utm_source=kakaomusic, instead of splitting into a separate field.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                										+ "&referrer=utm_source%3Dkakaomusic"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	/**
	 * 마켓 연결 Intent를 생성한다.
	 * @param packageName 패키지명
	 * @return Intent
	 */
	public static Intent createMarketIntent(String packageName, String test) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                										+ test));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 카카오스토리 연결 uri 생성
	 * @param id kakaoid
	 * @return 카카오스토리 프로필 uri
	 */
	public static String createKakaoStoryProfileUri(String id) {
		// The id is inserted without URL encoding.
		return "kakaostory://profile?id=" + id + "&idtype=0";
	}
}
