/*
 * Process-wide entry point that owns an AnalyticsTracker and a small "ErrorLog" preference store
 * holding one error message. getInstance creates the single instance on its first call and keeps
 * an application context in a static field. setEmail records recipients that showError forwards to
 * LogActivity along with a message. saveLog, loadLog and cleanLog write, read and wipe the stored
 * message, and LogActivity clears the same store when it opens.
 */
package com.tortara.android.library.eatracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class EATracker {
	public static final String TAG = EATracker.class.getSimpleName();
	// instance
	private static EATracker sInstance;
	// context
	private static volatile Context staticContext;
	// Setting
	private String[] mSendEmail;
	private SharedPreferences mPref;
	private AnalyticsTracker mAnalyticsTracker;

	/**
	 * The first call's context and setting win; later calls return the existing instance and
	 * ignore their arguments.
	 */
	public synchronized static EATracker getInstance(Context context, EASetting setting) {
		if (sInstance == null)
			sInstance = new EATracker(context, setting);
		return sInstance;
	}

	private EATracker(Context context, EASetting setting) {
		initializeStaticContext(context);
		mAnalyticsTracker = new AnalyticsTracker(context, setting);
		mPref = context.getSharedPreferences("ErrorLog", 0);
	}

	static Context getStaticContext() {
		return staticContext;
	}

	static void initializeStaticContext(Context context) {
		if (context != null) {
			// The application context is kept in place of the one passed in, falling back to the
			// given context only if none is returned. A null argument leaves the previous value
			// untouched.
			final Context requiredContext = context.getApplicationContext();
			if (requiredContext != null)
				context = requiredContext;
			staticContext = context;
		}
	}

	private String getStackTrace(Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		Throwable cause = e;
		// Each throwable down the getCause chain is printed into the same buffer, one after
		// another.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		final String stacktraceAsString = result.toString();
		printWriter.close();
		return stacktraceAsString;
	}

	/***
	 * Email 설정
	 * 
	 * @param email
	 * @return
	 */
	public EATracker setEmail(String[] email) {
		mSendEmail = email;
		return sInstance;
	}

	/***
	 * GA 반환
	 * 
	 * @return
	 */
	public AnalyticsTracker getGa() {
		return mAnalyticsTracker;
	}

	/***
	 * Exception 시 보여줄 Activity 실행
	 * 
	 * @param msg
	 */
	private void showError(String msg) {
		final Intent intent = new Intent();
		intent.setClass(getStaticContext(), LogActivity.class);
		// The activity is started from the stored application context rather than from an
		// Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("msg", msg);
		if (mSendEmail != null && mSendEmail.length > 0)
			intent.putExtra("emails", mSendEmail);
		getStaticContext().startActivity(intent);
	}

	/***
	 * 로그 읽어오기
	 * 
	 * @return
	 */
	public String loadLog() {
		return mPref != null ? mPref.getString("msg", null) : null;
	}

	/***
	 * 로그 저장
	 */
	public void saveLog(String msg) {
		if (mPref != null) {
			final Editor editor = mPref.edit();
			// The message is stored under the single key "msg", so each save replaces the previous
			// one.
			editor.putString("msg", msg);
			editor.commit();
		}
	}

	/***
	 * 로그 정리
	 */
	public void cleanLog() {
		if (mPref != null) {
			final Editor editor = mPref.edit();
			editor.clear();
			editor.commit();
		}
	}
}
