package com.kakao.music.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.kakao.music.activity.base.BaseActivity;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.fragment.NeoFragment;

public abstract class BaseFragment extends NeoFragment {

	/**
	 * 화면별로 GA에 기록하기 위해 각 화면에서 리턴되어야 하는 화면이름.
	 * 
	 * @return - 화면이름
	 */
	protected abstract String getScreenName();

	/**
	 * One handler is shared by every fragment, so a DEF_WHAT value identifies a pending command
	 * across all of them.
	 */
	private static Handler handler = new DelayCommandHandler();

	/**
	 * Replaces any command still pending under the same DEF_WHAT, from any fragment, and runs the
	 * new one after 200 ms. Repeated calls within that window run only the last command.
	 */
	public void postDelayedCommand(IDelayCommand.DEF_WHAT what, IDelayCommand delayCommand) {
		handler.removeMessages(what.ordinal());
		handler.sendMessageDelayed(handler.obtainMessage(what.ordinal(), delayCommand), 200);
	}

	public void postDelayedCommand(IDelayCommand.DEF_WHAT what, int millis, IDelayCommand delayCommand) {
		handler.removeMessages(what.ordinal());
		handler.sendMessageDelayed(handler.obtainMessage(what.ordinal(), delayCommand), millis);
	}

	/**
	 * callProgressDialogCancel 이 호출되면 실행된다. 필요한 처리는 하위 클래스에서 구현하면 된다.
	 */
	@Override
	protected void onProgressDialogCancel() {

	}

	@Override
	public void callProgressDialogCancel() {
		onProgressDialogCancel();
	}

	/***
	 * 프로그레스 다이얼로그를 보여주는 메소드.
	 */
	public void showProgressDialog() {
		// Requires the host activity to be a BaseActivity; the cast fails otherwise.
		if (getActivity() == null) {
			return;
		}

		((BaseActivity) getActivity()).showDialog();
	}

	/***
	 * 프로그레스 다이얼로그를 감추는 메소드.
	 */
	public void dismissProgressDialog() {
		if (getActivity() == null) {
			return;
		}

		((BaseActivity) getActivity()).dismissDialog();
	}

	/***
	 * GA 페이지를 기록하기 위한 메소드.
	 * 
	 */
	public void sendGaView(String pageName) {
		if (getActivity() == null) {
			return;
		}

		// Null or empty page names are not sent.
		if (TextUtils.isEmpty(pageName) == false) {
			((BaseActivity) getActivity()).gaSendView(pageName);
		}
	}

	/***
	 * GA 이벤트를 기록하기 위한 메소드.
	 * 
	 * @param category
	 *            - 캐테고리명
	 * @param action
	 *            - 액션명
	 * @param label
	 *            - 라벨명
	 */
	public void sendGaEvent(String category, String action, String label) {
		if (getActivity() == null) {
			return;
		}

		((BaseActivity) getActivity()).gaSendEvent(category, action, label);
	}

	/***
	 * ApplicationContext 를 획득하기 위한 메소드.
	 */
	public Context getAppContext() {
		// Null when detached, so getString3 and getStringArray2 must only be called while
		// attached.
		return getActivity() == null ? null : getActivity().getApplicationContext();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Every screen logs its view once the activity exists; a null or empty getScreenName()
		// logs nothing.
		sendGaView(getScreenName());
	}

	public void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * 주어진 task를 중지하는 메소드.
	 */
	private void cancelTask(BaseAsyncTask task) {
		if (task != null) {
			task.onDestory();
		}
	}

	/**
	 * 주어진 task들을 중지하는 메소드.
	 */
	public void cancelTasks(BaseAsyncTask... tasks) {
		// Null entries are skipped, but the array itself must not be null.
		for (int i = 0; i < tasks.length; i++) {
			cancelTask(tasks[i]);
		}
	}

	public String getString3(int resId) {
		return getAppContext().getResources().getString(resId);
	}

	public String[] getStringArray2(int resId) {
		return getAppContext().getResources().getStringArray(resId);
	}

}
