/*
 * Screen that shows an error message passed in the "msg" extra and lets the user copy it to the
 * clipboard or hand it to a mail app. onCreate builds the recipient list from the optional
 * "emails" extra plus one fixed address, then shows the message. It then wipes the "ErrorLog"
 * preferences that EATracker also uses, so a later loadLog returns null. onCopy and onSendMail
 * then use the message and recipients prepared there.
 */
package com.tortara.android.library.eatracker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class LogActivity extends Activity {
	private SharedPreferences mPref;
	private String mMessage;
	private String[] mSendEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);

		mPref = getApplicationContext().getSharedPreferences("ErrorLog", 0);
		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with at least the "msg" extra, as EATracker.showError does.
		mMessage = getIntent().getExtras().getString("msg");
		String[] emails = getIntent().getExtras().getStringArray("emails");
		// "emails" is only sent when at least one address was set
		if (emails == null)
			emails = new String[0];
		// The caller's addresses are copied first and the fixed address goes last, e.g. two
		// addresses give an array of three with the fixed one at index 2.
		mSendEmail = new String[emails.length + 1];
		for (int i = 0; i < emails.length; i++)
			mSendEmail[i] = emails[i];
		mSendEmail[emails.length] = "crash-report@mail.example";
		((TextView) findViewById(R.id.msg)).setText(mMessage);

		cleanLog();
	}

	/***
	 * 클립보드에 복사
	 * 
	 * @param v
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCopy(View v) {
		// 클립매니저를 선언합니다.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 클립보드에 들어갈 객체를 선언합니다.
		ClipData clip = ClipData.newPlainText("Error", mMessage);
		// 클립보드 매니저에 객체를 삽입합니다.
		clipboard.setPrimaryClip(clip);

		Toast.makeText(getApplicationContext(), "클립보드에 복사하였습니다.", Toast.LENGTH_SHORT).show();
	}

	/***
	 * 메일보내기
	 * 
	 * @param v
	 */
	public void onSendMail(View v) {
		// Any failure, such as no app handling ACTION_SEND, is reported to the user with a toast.
		try {
			PackageInfo pinfo;
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");

			String deviceInfo = Build.MODEL + " (" + Build.FINGERPRINT + ")";
			if (mSendEmail != null && mSendEmail.length > 0)
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mSendEmail);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[Exception] " + pinfo.packageName + " " + pinfo.versionName);
			// The body starts with an empty reproduction-steps heading for the user to fill in,
			// then the device model and build fingerprint, then the log. A null message throws
			// here and ends in the toast below.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "재현 경로: \n\n기기정보: \n" + deviceInfo + "\n로그정보: \n" + mMessage.toString());

			startActivity(emailIntent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "메일을 보낼 수 없습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	/***
	 * 로그 정리
	 */
	public void cleanLog() {
		// clear() removes every key in the "ErrorLog" store, not only "msg".
		if (mPref != null) {
			final Editor editor = mPref.edit();
			editor.clear();
			editor.commit();
		}
	}

}
