/*
 * Settings screen: it shows the account e-mail and uid, the remaining ticket count, the app
 * version, the deleted-track count and a new-notice marker. Each row click sends an analytics
 * event and then calls ISetting or opens a screen. Two async tasks load data, and their result
 * listeners write back into this fragment: DeletedTrackListTask sets deletedTracks and trackCount,
 * and NoticeCountTask updates lastNoticeId and the notice icon. The 1:1 inquiry path runs
 * showEmailChooser, then a list dialog with request code 106, then onListDialogItemClicked, then
 * sendBugReport, which builds a query string and opens WebViewActivity.
 */
package com.kakao.music.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.WebViewActivity;
import com.kakao.music.api.ISetting;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.SettingImpl;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.manager.PackageHelperManager;
import com.kakao.music.task.DeletedTrackListTask;
import com.kakao.music.task.NoticeCountTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.dialog.ListDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseActionBarViewFragment implements View.OnClickListener {

	/**
	 * The view fields are package-private so that SettingFragment$$ViewInjector.inject can assign
	 * them.
	 */
	LinearLayout accountLayout;

	TextView uidText;

	RelativeLayout versionLayout;

	RelativeLayout rightsLayout;

	TextView ticketCount;

	RelativeLayout restoreLayout;

	TextView versionText;

	TextView trackCount;

	LinearLayout noticeLayout;
	
	TextView accountText;

	ImageView noticeNewIcon;

	TextView friendView;

	TextView musicRoom;

	TextView notifyView;
	
	TextView debugButton;
	
	TextView bugsView;

	TextView helpView;

	TextView askView;

	/**
	 * Index picked in the e-mail dialog. showEmailChooser resets it to 0 and
	 * onListDialogItemClicked overwrites it.
	 */
	private int selectedIndex;
	private ISetting setting;
	private KakaoPreference preference;
	/**
	 * The last deleted-track task is kept so that the next load can cancel it before starting a
	 * new one.
	 */
	private DeletedTrackListTask deletedTrackTask;
	/**
	 * JSON text of the "list" array from the latest deleted-track reply, set by DeletedTrackResultListener.
	 */
	String deletedTracks;
	/**
	 * Filled from preference before each notice request and possibly replaced by the reply. The
	 * notice row click passes it to openNotice.
	 */
	int lastNoticeId;
	private NoticeCountTask noticeCountTask;
	/**
	 * Items shown in the e-mail dialog. The last entry is always the manual-input item added by
	 * showEmailChooser.
	 */
	private String[] accountNames;
	/**
	 * Long presses on the version row. VersionLongClickListener sets it back to 0 after every second
	 * press.
	 */
	int clickCount = 0;
	 
	public static SettingFragment newInstance() {
		SettingFragment settingFragment = new SettingFragment();
		return settingFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both singletons are fetched here. preference is later read in onCustomViewReady,
		// loadNoticeCount and sendBugReport.
		setting = SettingImpl.getInstance(getActivity());
		preference = KakaoPreference.getInstance(getAppContext());
	}

	@Override
	protected int getCustomViewLayoutId() {
		return R.layout.setting_fragment_duet;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshed on every start from the static LoginInfo.bgmCountRemain. For example, 3
		// becomes "3 " followed by the units string.
		ticketCount.setText(LoginInfo.bgmCountRemain + " " + getResourceString(R.string.units));
		// Deleted tracks load on every start as well as in onCustomViewReady. A second call
		// cancels the first task if it is still running.
		loadDeletedTracks();
	}

	@Override
	protected void onCustomViewReady(View customView) {
		accountLayout.setOnClickListener(this);
		rightsLayout.setOnClickListener(this);
		musicRoom.setOnClickListener(this);
		friendView.setOnClickListener(this);
		notifyView.setOnClickListener(this);
		restoreLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		helpView.setOnClickListener(this);
		askView.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		bugsView.setOnClickListener(this);
		
		// Without user info, both account texts are blanked instead of showing stale values.
		if(LoginInfo.userInfo == null){
			accountText.setText("");
			uidText.setText("");
		} else {
			accountText.setText(preference.getKakaoEmail());
			uidText.setText(String.format(getResourceString(R.string.account_id), LoginInfo.userInfo.uid));
		}
		loadNoticeCount();
		// Stays empty until the deleted-track reply sets the count, or for good when no uid is
		// logged in.
		trackCount.setText("");
		loadDeletedTracks();
		
		String version = "";
		try {
			// On NameNotFoundException, version stays "" and the version text is shown empty.
			version = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		versionText.setText(version);
		
		versionLayout.setOnLongClickListener(new VersionLongClickListener(this));
		
		// Listeners, texts and both loads are started before the loading indicator is hidden.
		hideLoading();
	}
	
	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
	}

	@Override
	protected void setupActionBar(View view, View.OnClickListener onClickListener) {
		setTitleRes(R.string.setting);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.setting_fragment_linear_account: // 계정관리
			sendGaEvent("설정", "계정", "");
			((ISetting)setting).openAccountSettings();
			break;
		case R.id.setting_fragment_relative_rights: // 이용권
			sendGaEvent("설정", "이용권", "");
			setting.openSoundSettings();
			break;
		case R.id.setting_fragment_tv_musicRoom: // 뮤직룸설정
			sendGaEvent("설정", "뮤직룸설정", "");
			((ISetting)setting).openNotificationSettings();
			break;
		case R.id.setting_fragment_tv_friend: // 친구관리
			sendGaEvent("설정", "친구관리", "");
			openFriendManageForResult(0);
			break;
		case R.id.setting_fragment_tv_notify: // 알림설정
			sendGaEvent("설정", "알림설정", "");
			((ISetting)setting).openDisplaySettings();
			break;
		case R.id.setting_fragment_relative_restore: // 삭제복구함
			sendGaEvent("설정", "삭제복구함", "");
			 ((ISetting)setting).openAboutScreen();
			break;
		case R.id.setting_fragment_linear_notice: // 공지사항
			sendGaEvent("설정", "공지사항", "");
			((ISetting)setting).openNotice(lastNoticeId);
			break;
		case R.id.setting_fragment_tv_help: // 도움말
			sendGaEvent("설정", "도움말", "");
			 ((ISetting)setting).openHelp();
			break;
		case R.id.setting_fragment_tv_ASK: // 1:1 문의
			sendGaEvent("설정", "1:1문의", "");
			showEmailChooser();
			break;
		case R.id.setting_fragment_relative_version: // 버전정보
			sendGaEvent("설정", "버전정보", "");
			 ((ISetting)setting).rateApp();
			break;
		case R.id.setting_fragment_tv_bugs: // 벅스바로가기
			sendGaEvent("설정", "벅스바로가기", "");
			((ISetting)setting).openBugsApp();
			break;
		}
	}

	private void loadDeletedTracks() {
		// Runs only with a logged-in uid. Otherwise no request is made and trackCount keeps its
		// current text.
		if(LoginInfo.userInfo != null && LoginInfo.userInfo.uid != null){
			// A previous task that is not already cancelled is cancelled, with interruption
			// allowed, before the reference is replaced.
			if(deletedTrackTask != null && deletedTrackTask.isCancelled() == false){
				deletedTrackTask.cancel(true);
			}
			
			deletedTrackTask = new DeletedTrackListTask(getAppContext());
			deletedTrackTask.setOnPostExecuteListener(new DeletedTrackResultListener(this));
			deletedTrackTask.execute();
		}
	}
	
	/**
	 * The stored last notice id goes with the request. The reply may replace lastNoticeId, as
	 * handled in NoticeCountResultListener.
	 */
	private void loadNoticeCount(){
		cancelTasks(noticeCountTask);
		lastNoticeId = preference.getLastNoticeId();
		noticeCountTask = new NoticeCountTask(getAppContext());
		noticeCountTask.setOnPostExecuteListener(new NoticeCountResultListener(this));
		// The stored last notice id is sent as the task's only argument.
		noticeCountTask.execute((lastNoticeId));
	}
	
	private void showEmailChooser() {
		if(getAppContext() == null){
			return;
		}
		Account[] accounts = AccountManager
				.get(getAppContext()).getAccounts();
		List<String> emailList = new ArrayList<String>();
		// Keeps only valid, distinct addresses. For example, accounts a@x, a@x and a name that is
		// not an address give ["a@x"].
		for (int i = 0; i < accounts.length; i++) {
			String possibleEmail = accounts[i].name;
			if (MiscUtils.isValidEmail(possibleEmail)
					&& !emailList.contains(possibleEmail)) {
				emailList.add(possibleEmail);
			}
		}
		// With two addresses, accountNames gets three items, the last being manual input. With
		// none, no dialog is shown and the report opens with an empty address.
		if (emailList.size() > 0) {
			// The last entry lets the user type an address manually
			emailList.add("이메일 직접입력");
			int size = emailList.size();
			accountNames = new String[size];
			for (int i = 0; i < size; i++) {
				accountNames[i] = emailList.get(i);
			}
			selectedIndex = 0;
			// Request code 106 brings the choice back through onListDialogItemClicked. The tag is
			// the same number as text.
			ListDialogFragment.createBuilder(getAppContext(),
					getActivity().getSupportFragmentManager())
					.setTitle("이메일 선택")
					.setRequestCode(106)
					.setTag(String.valueOf(106))
					.setItems(accountNames).show();

		} else {
			sendBugReport("");
		}
	}
	
	private void sendBugReport(String email){
		String appname = PackageHelperManager.getVersionName(getAppContext(),
				getAppContext().getPackageName());
		// Builds the query part of the URL. Free-text values go through the one-argument
		// URLEncoder.encode, while kakao_uid, class_type and the media flag are appended raw.
		// String.valueOf turns a null e-mail or connection info into "null".
		StringBuffer url = new StringBuffer();
		url.append("?type=bugsKad").append("&version=")
				.append(URLEncoder.encode(appname)).append("&break=")
				.append("&device_nm=")
				.append(URLEncoder.encode(Build.MODEL + " ("+Build.FINGERPRINT+")"))
				.append("&bugs_email=").append(URLEncoder.encode(email))
				.append("&nickName=")
				.append(URLEncoder.encode(preference.getKakaoNickname()))
				.append("&class_type=").append("52").append("&kakao_uid=")
				.append(preference.getKakaoUid()).append("&kakao_email=")
				.append(URLEncoder.encode(String.valueOf(preference.getKakaoEmail()))).append("&connection_info=")
				.append(URLEncoder.encode(String.valueOf(LoginInfo.connectionInfo))).append("&media_cache=")
				.append(preference.isUseMediaPlayer() ? 'Y' : 'N');

		Intent intent = new Intent(getAppContext(), WebViewActivity.class);
		intent.putExtra("title", "1:1문의하기");
		String mailUrl = "http://qa-mail.example/m/mail";
		// A getDebugApi value of 1 switches the base to BaseApi.mailUrl. Any other value keeps the
		// default above.
		if(preference.getDebugApi() == 1){
			mailUrl = BaseApi.mailUrl;
		} 

		// The final URL is the base followed directly by the query, which starts with
		// "?type=bugsKad".
		intent.putExtra("url", mailUrl + url.toString());
		intent.putExtra("key_theme", 2);
		startActivity(intent);
	}
	
	@Override
	protected void onListDialogItemClicked(int requestCode, int selectedIndex) {
		super.onListDialogItemClicked(requestCode, selectedIndex);
		switch (requestCode) {
		case 106:
			this.selectedIndex = selectedIndex;
			// The last entry means manual input, so no address is passed on
			if (accountNames.length - 1 == this.selectedIndex) {
				sendBugReport("");
			} else {
				sendBugReport(accountNames[this.selectedIndex]);
			}
			break;
		}
	}

	@Override
	protected String getScreenName() {
		return "Setting";
	}


	
	/**
	 * The press count lives in the fragment's clickCount, not in this listener, so it is shared
	 * across listener instances.
	 */
	static class VersionLongClickListener implements View.OnLongClickListener {

		VersionLongClickListener(SettingFragment settingfragment) {
			fragment = settingfragment;
		}

		// Opens the fragment screen 200 after every second long press
		public boolean onLongClick(View view) {
			fragment.clickCount = 1 + fragment.clickCount;
			if (fragment.clickCount >= 2) {
				Intent intent = new Intent(fragment.getAppContext(),
						StartFragmentActivity.class);
				intent.putExtra("key_fragment", 200);
				fragment.getActivity().startActivity(intent);
				fragment.clickCount = 0;
			}
			// Returning true consumes the long press, so the version row's click (rateApp) is not
			// also delivered.
			return true;
		}

		final SettingFragment fragment;
	}

	/**
	 * Casts the task result to JSONObject. A result of another type would throw ClassCastException
	 * in onPostExecute.
	 */
	static class DeletedTrackResultListener implements BaseAsyncTask.OnPostExecuteListener {
		final SettingFragment fragment;

		DeletedTrackResultListener(SettingFragment settingfragment) {
			fragment = settingfragment;
		}

		public void handleTrackList(JSONObject json) {
			
			// Ignored when there is no app context or no reply. A reply without a "list" array is
			// also ignored below.
			if (fragment.getAppContext() == null || json == null)
				return;
			JSONArray list = json.optJSONArray("list");
			if (list == null)
				return;
			fragment.deletedTracks = list.toString();
			// For example, a list of 5 entries is formatted into the count string as "5".
			fragment.trackCount.setText(String.format(fragment
					.getString(R.string.count), (new StringBuilder()).append(
					list.length()).toString()));
		}

		public void onPostExecute(Object obj) {
			handleTrackList((JSONObject) obj);
		}

	}

	static class NoticeCountResultListener implements BaseAsyncTask.OnPostExecuteListener {
		final SettingFragment fragment;

		NoticeCountResultListener(SettingFragment settingfragment) {
			fragment = settingfragment;
		}

		public void handleNoticeCount(JSONObject json) {
			if (fragment.getAppContext() == null || json == null)
				return;
			// optInt yields 0 for a missing key. A missing id therefore keeps the current
			// lastNoticeId, and a missing count hides the icon.
			int noticeCount = json.optInt("notice_count");
			int lastNoticeId = json.optInt("last_notice_id");
			if (lastNoticeId > 0)
				fragment.lastNoticeId = lastNoticeId;
			if (noticeCount > 0)
				fragment.noticeNewIcon.setVisibility(View.VISIBLE);
			else
				fragment.noticeNewIcon.setVisibility(View.GONE);
		}

		public void onPostExecute(Object obj) {
			handleNoticeCount((JSONObject) obj);
		}

	}
}
