/*
 * Builds the account settings screen, where the user can log out, withdraw, verify their age and
 * open the policy pages. Taps go through onClick. Logout and withdrawal first show a confirmation
 * dialog, and the confirm button comes back to onPositiveButtonClicked, with request code 0 for
 * logout and 1 for withdrawal. Both paths save the cookie, wipe local data and then make a server
 * request. Success ends in a logout broadcast, logoutAndStamp, and a delayed "finish" broadcast
 * followed by a switch to GatewayActivity. The quitTask field links withdrawAccount, its
 * completion handler and the progress-dialog cancel hook.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.talk.KakaoTalk;
import com.kakao.music.R;
import com.kakao.music.activity.GatewayActivity;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.config.KakaoConfig;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.fragment.base.IDelayCommand.DEF_WHAT;
import com.kakao.music.gcm.GCMManager;
import com.kakao.music.task.QuitTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.talk.external.CookieFileUtils;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment.SimpleDialogBuilder;

import org.json.JSONObject;

public class SettingAccountFragment extends BaseActionBarViewFragment implements OnClickListener{


    /**
     * Holds the running withdrawal task, so that withdrawAccount and onProgressDialogCancel can
     * both cancel it.
     */
    QuitTask quitTask;
    KakaoPreference preference;
    KakaoApi kakaoApi;
    private LinearLayout ageCheckLayout;
    private KakaoTalk kakaoTalk;

    public static SettingAccountFragment newInstance() {
        SettingAccountFragment fragment = new SettingAccountFragment();
        return fragment;
    }

    public SettingAccountFragment(){
    }

    @Override
    protected int getCustomViewLayoutId() {
        return R.layout.v_fragment_setting_account;
    }

    @Override
    protected void onCustomViewReady(View view) {
    }

    @Override
    protected DEF_ACTIONBAR getActionBarType() {
        return DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View view, OnClickListener actionbarListener) {
        setTitleRes(R.string.action_menu_arrow_accountinfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These singletons are set here, and findViews and every click path read them later.
        preference = KakaoPreference.getInstance(getAppContext());
        kakaoApi = KakaoApi.getInstance(getAppContext());
        kakaoTalk = KakaoApi.getKakaoTalk(getAppContext());
    }

    public void findViews(View view) {
        super.findViews(view);
        view.findViewById(R.id.bt_logout).setOnClickListener(this);
        view.findViewById(R.id.bt_withdraw).setOnClickListener(this);
        view.findViewById(R.id.bt_term).setOnClickListener(this);
        ageCheckLayout = (LinearLayout) view.findViewById(R.id.ll_age_check);
        ageCheckLayout.setOnClickListener(this);
        // Sets the age row's first visibility as soon as the layout is bound.
        updateAgeCheckView();
        view.findViewById(R.id.bt_policy).setOnClickListener(this);
        view.findViewById(R.id.bt_paidpolicy).setOnClickListener(this);
        view.findViewById(R.id.bt_safe_policy).setOnClickListener(this);

        // The saved account email forms the start of the logout label.
        String email = preference.getKakaoEmail();

        TextView logoutView = (TextView)view.findViewById(R.id.tv_logout);

        SpannableStringBuilder builder = new SpannableStringBuilder(email + " 계정을 로그아웃 합니다.");
        // This span exists for its colour. Its updateDrawState override does not call super, so
        // the usual link underline and link colour are not drawn.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View tv) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.new_theme_01));
            }
        };
        builder.setSpan(clickableSpan, 0, email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        logoutView.setText(builder);


        ((TextView)view.findViewById(R.id.tv_version)).setText(LoginInfo.userInfo.uid);

        // All views are wired by now, so the base loading indicator can be hidden.
        hideLoading();
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.bt_logout:
                showLogoutDialog();
                break;
            case R.id.bt_withdraw:
                // Request code 1 and tag "1" send the confirm click to case 1 of
                // onPositiveButtonClicked. The dialog is not cancelable, so the user has to pick a
                // button.
                SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setTitle("탈퇴 시 주의사항!")
                        .setMessage("탈퇴 시 뮤직룸의 보유곡 및 사용하지 않은 이용권이 모두 삭제되며, 삭제된 정보는 재가입하더라도 복구되지 않습니다.\n\n※함께듣기 기록 및 댓글은 삭제되지 않습니다.")
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.cancel)
                        .setCancelable(false);
                builder.setRequestCode(1).setTag(String.valueOf(1)).show();
                break;
            case R.id.ll_age_check:
                // Both outcomes only refresh the row from LoginInfo. The getAppContext() check
                // skips the refresh if the fragment has detached while the check was in progress.
                kakaoApi.checkAge(getActivity(), new KakaoApi.AgeResponseListener() {
                    @Override
                    public void onAgeVerifyFailed() {
                        if (getAppContext() == null) return;
                        updateAgeCheckView();
                    }

                    @Override
                    public void onAgeVerified() {
                        if (getAppContext() == null) return;
                        updateAgeCheckView();
                    }
                });
                break;
            case R.id.bt_term:
                openWebView("이용약관", BaseApi.termsWebUrl, 2);
                break;
            case R.id.bt_policy:
                openWebView("개인정보취급방침", BaseApi.privacyPolicyUrl, 2);
                break;
            case R.id.bt_paidpolicy:
                openWebView("서비스 유료 이용약관", BaseApi.payTermsWebUrl, 2);
                break;
            case R.id.bt_safe_policy:
                openWebView("청소년 보호정책", BaseApi.safeguardUrl, 2);
                break;
        }
    }

    /**
     * Hides the age row once LoginInfo shows the user as adult or name-checked. The null check
     * covers calls made before findViews has bound the layout.
     */
    final void updateAgeCheckView() {
        if (ageCheckLayout != null) {
            if (LoginInfo.isAdult || LoginInfo.isNameChecked) {
                ageCheckLayout.setVisibility(View.GONE);
            } else {
                ageCheckLayout.setVisibility(View.VISIBLE);
                // Sets the click listener again each time the row is shown.
                ageCheckLayout.setOnClickListener(this);
            }
        }
    }

    private void showLogoutDialog(){
        // Request code 0 and tag "0" send the confirm click to case 0 of onPositiveButtonClicked.
        SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setTitle("로그아웃")
                .setMessage("로그아웃 하시겠습니까?")
                .setPositiveButtonText(R.string.logout)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(0)
                .setCancelable(false);
        builder.setTag(String.valueOf(0)).show();
    }

    private void withdrawAccount(){
        // Shows the progress dialog, which stays up until the error override b or
        // handleLogoutResult dismisses it.
        showProgressDialog();

        // Cancels any earlier withdrawal task before a new request can replace the field.
        if (quitTask != null && !quitTask.isCancelled()){
            quitTask.cancel(true);
        }

        kakaoTalk.c(new KakaoResponseHandler(getAppContext()) {
            @Override
            protected void b(int errCode, int topLevelErrCode, JSONObject json) {
                // Error override: shows a retry toast and dismisses the progress dialog. Local
                // data cleared beforehand stays cleared.
                showToast("탈퇴 처리에 문제가 생겼습니다. 잠시후 재시도 해주세요.");
                dismissProgressDialog();
            }

            @Override
            protected void a(int errCode, int topLevelErrCode, final JSONObject json) {
                // Override a starts a new QuitTask. Its result goes to handleLogoutResult, which
                // also dismisses the progress dialog.
                quitTask = new QuitTask(getAppContext());
                quitTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
                    @Override
                    public void onPostExecute(Object object) {
                        JSONObject result = (JSONObject)object;
                        handleLogoutResult(result);
                    }
                });
                quitTask.execute();
            }
        });
    }

    @Override
    protected void onProgressDialogCancel() {
        super.onProgressDialogCancel();
        // Cancelling the progress dialog also cancels a QuitTask that is still running.
        if (quitTask != null && !quitTask.isCancelled()){
            quitTask.cancel(true);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);

        switch (requestCode) {
            case 0 :
                // saveCookies reads LoginInfo.userInfo.uid, so it runs before the logout and
                // withdrawal calls that follow.
                saveCookies();
                showProgressDialog();
                // Clears local data before the server request, so it is wiped whatever the
                // request's outcome.
                clearUserData();

                kakaoTalk.b(new KakaoResponseHandler(getAppContext()) {
                    @Override
                    protected void b(int errCode, int topLevelErrCode, JSONObject json) {
                        showToast("로그아웃 처리에 문제가 생겼습니다. 잠시후 재시도 해주세요.");
                        dismissProgressDialog();
                    }

                    @Override
                    protected void a(int errCode, int topLevelErrCode, JSONObject json) {
                        // Tells receivers of this action about the logout. The null check skips
                        // the broadcast if the fragment has no activity any more.
                        Intent intent = new Intent("com.kakao.music.musicservicecommand.logout");
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(intent);
                        }

                        kakaoApi.logoutAndStamp();

                        // Waits 300 ms after logoutAndStamp before sending the "finish" broadcast
                        // and opening GatewayActivity.
                        postDelayedCommand(DEF_WHAT.COMMON, 300, new IDelayCommand() {
                            @Override
                            public void execute() {
                                Intent intent = new Intent("com.kakao.music.finish");
                                if(getActivity() != null) {
                                    getActivity().sendBroadcast(intent);
                                }
                                // Fragment.startActivity throws if the fragment is not attached,
                                // so the method returns early in that case.
                                if (getActivity() == null) return;
                                Intent loginIntent = new Intent(getAppContext(), GatewayActivity.class);
                                startActivity(loginIntent);
                            }
                        });
                    }
                });
                break;
            case 1 :
                // Withdrawal saves the cookie and clears local data first. withdrawAccount then
                // shows the progress dialog and sends the request.
                saveCookies();
                clearUserData();
                withdrawAccount();
                break;
        }
    }

    private void clearUserData() {
        // Does nothing without a context. Otherwise it refreshes the push registration, recreates
        // the friend, favourite, star-music and history tables, and empties both the stored and
        // the in-memory play lists.
        if (getAppContext() != null) {
            GCMManager.getInstance().refreshServerRegistration(getAppContext());
            KakaoDb kakaoDb = KakaoDb.getInstance(getAppContext());
            kakaoDb.recreateFavoriteFriendListTable();
            kakaoDb.recreateFriendListTable();
            kakaoDb.recreateStarMusicListTable();
            kakaoDb.getPlayList().clear();
            kakaoDb.recreateHistoryTable();
            PlayList.getInstance(getAppContext()).clear();
        }
    }

    /**
     * Takes the QuitTask result. A null result skips the logout steps, but the progress dialog is
     * dismissed either way.
     */
    final void handleLogoutResult(JSONObject jsonObj){
        if(jsonObj != null) {
            Intent intent = new Intent("com.kakao.music.musicservicecommand.logout");
            if(getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
            // Only the withdrawal path clears the stored terms state. The logout path in
            // onPositiveButtonClicked does not.
            preference.clearTerms();

            kakaoApi.logoutAndStamp();

            postDelayedCommand(DEF_WHAT.COMMON, 300, new IDelayCommand() {
                @Override
                public void execute() {
                    Intent intent = new Intent("com.kakao.music.finish");
                    if(getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }

                    if (getActivity() == null) return;
                    Intent loginIntent = new Intent(getAppContext(), GatewayActivity.class);
                    // The login screen is started with FLAG_ACTIVITY_NEW_TASK here, while the
                    // logout path starts it without flags.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                }
            });
        }

        dismissProgressDialog();
    }

    // Stores the current user in the KakaoTalk cookie file before the session ends
    private void saveCookies(){
        // The cookie name is a fixed prefix followed by the configured API key.
        String cookieName = "kakao" + KakaoConfig.getApiKey();
        try {
            CookieFileUtils.saveCookie(cookieName, LoginInfo.userInfo.uid);
        } catch (Exception e) {
            // Save failures are only logged, so logout or withdrawal still goes ahead.
            Log.d("CookieFileUtils", "kakao cookie save failed " + e.toString());
        }
    }

    @Override
    protected String getScreenName() {
        return "SettingAccount";
    }
}
