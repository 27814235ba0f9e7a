/*
 * Builds the account-settings list screen. In onActivityCreated it fills a SettingAdapter with
 * profile, logout, optional age-check and unregister rows, each tagged with a request code that
 * ItemClickHandler switches on. Developer rows are appended by addDebugItems in debug builds, when
 * the stored debug-view flag is on, or after ten taps on a hidden area followed by the right code.
 * Between onViewCreated and onDestroyView the fragment listens on the event bus to refresh the
 * profile image and to log age-check results. Email and profile image URL come from the arguments
 * read in onCreate.
 */
package com.kakao.music.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.base.BaseFragment;
import app.base.UserAgent;

import app.account.PreferenceStore;

import settingitem.DebugLinkItem;
import settingitem.DividerItem;
import settingitem.SectionHeaderItem;
import settingitem.SettingItem;
import settingitem.SettingItem2;

import app.image.ApiUrls;

import text2.StringUtils;

import app.event.EventBusHolder;
import app.event.ProfileImageChangedEvent;
import app.event.ResultEvent;

import com.squareup.otto.Subscribe;

import app.navigation.TorbeTroManager;
import app.navigation.BuildFlags;
import app.navigation.Logger2;

import pe.SessionManager2;

import logging.LogMessageBuilder;

public class SettingSubAccountFragment extends BaseFragment {
    public static final String TAG = "SettingSubAccountFragment";
    /**
     * Argument keys read in onCreate; callers put the email and the profile image URL under them.
     */
    public static final String KEY_EMAIL_ADDR = "key.setting.email.addr";
    public static final String KEY_PROFILE_IMG_URL = "key.setting.profile.image.url";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    /**
     * Null until onActivityCreated; public so ItemClickHandler can fetch clicked rows by position.
     */
    public SettingAdapter adapter;

    /**
     * Counts taps on the hidden debug area. The code dialog opens only when the count equals 10; a
     * correct code sets it to 11, so later taps never reach 10 again.
     */
    public int debugTapCount = 0;

    /**
     * Used in the logout row's description; if it is missing from the arguments, the string
     * concatenation prints null.
     */
    public String email;
    public String profileImageUrl;

    /**
     * Puts plain text on the clipboard through the text ClipboardManager and toasts the label
     * followed by a fixed suffix.
     */
    public static void copyText(SettingSubAccountFragment fragment, String label, String text) {
        ((ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        ToastUtils.showInBottom(fragment.getContext(), label.concat(" 클립보드에 복사"));
    }

    /**
     * Opens the URL with a browsable VIEW intent; if no activity can handle it, the
     * ActivityNotFoundException is swallowed and nothing happens.
     */
    public static void openUrl(SettingSubAccountFragment fragment, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps the subscribers below active
        // only while the view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, email and profileImageUrl stay null.
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString(KEY_EMAIL_ADDR);
            profileImageUrl = args.getString(KEY_PROFILE_IMG_URL);
        }
    }

    @Override
    public final String getPageName() {
        return "More_계정정보";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SettingAdapter();
        recyclerContainer.setEnabledSwipeRefresh(false);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setAdapter(adapter);
        // The listener is attached before any row exists; it dispatches on each row's request
        // code, not on its position.
        adapter.setOnItemClickListener(new ItemClickHandler(this));
        // Rows appear in the order added: divider, profile, divider, logout, optional age check,
        // unregister, then any debug section.
        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));
        actionBarCustomLayout.setTitle("계정 정보");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        SettingItem2 profileItem = new SettingItem2();
        profileItem.setTitle("프로필 설정");
        profileItem.setProfileImageUrl(profileImageUrl);
        profileItem.setShowArrow(false);
        // These request codes must match the cases in ItemClickHandler: 1009 profile, 11 logout,
        // 12 age check, 13 unregister.
        profileItem.setRequestCode(1009);
        adapter.add(profileItem);
        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));

        SettingItem2 logoutItem = new SettingItem2();
        logoutItem.setTitle("로그아웃");
        logoutItem.setDescription(email + " 계정을 " + "로그아웃합니다.");
        logoutItem.setRequestCode(11);
        logoutItem.setShowArrow(false);
        adapter.add(logoutItem);

        // The age-check row is added only while age is not yet verified.
        if(!TorbeTroManager.getInstance().isTorbeTro()) {
            SettingItem2 torbeTroItem = new SettingItem2();
            torbeTroItem.setTitle("연령 인증하기");
            torbeTroItem.setDescription("청소년 이용불가 콘텐츠는 연령 인증 후 사용할 수 있습니다.");
            torbeTroItem.setRequestCode(12);
            torbeTroItem.setShowArrow(false);
            adapter.add(torbeTroItem);
        }

        SettingItem2 unregisterItem = new SettingItem2();
        unregisterItem.setTitle("서비스 탈퇴");
        unregisterItem.setRequestCode(13);
        unregisterItem.setShowArrow(false);
        adapter.add(unregisterItem);

        // Debug rows appear in debug builds or when the stored debug-view flag is on, for example
        // after an earlier correct code.
        if(BuildFlags.isDebug || PreferenceStore.getInstance().isDebugView()) {
            addDebugItems();
        }
    }

    public void onClickBackBtn() {
        onBackFragment();
    }

    @Subscribe
    public void onUpdateProfileImage(ProfileImageChangedEvent event) {
        // Refreshes only once the list is built; before onActivityCreated the adapter is null.
        if(adapter != null && !adapter.isEmpty()) {
            long memberId = StringUtils.getMyMemberId();
            ApiClient.API().musicroomProfile(memberId, "N").enqueue(new ApiCallback<MusicRoomProfileDto>(SettingSubAccountFragment.this) {
                @Override
                public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
                    // Finds the profile row by its title rather than its request code, updates
                    // only that row and stops at the first match; if no row matches, nothing
                    // changes.
                    for(int i=0; i < adapter.getItemCount(); i++) {
                        SettingItem item = adapter.getItem(i);
                        if (item instanceof SettingItem2) {
                            if ("프로필 설정".equals(((SettingItem2) item).getTitle())) {
                                ((SettingItem2) item).setProfileImageUrl(musicRoomProfileDto.getImageUrl());
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }

                // On error the row keeps its old image.
                @Override
                public void onError(ErrorMessage errorMessage) {

                }
            });
        }
    }

    //연령인증 확인 결과
    @Subscribe
    public void onTorbeTroResult(ResultEvent event) {
        // The result is only logged; the list is not changed.
        Logger2.w(TAG + " onTorbeTroResult event : " + event.result);
    }

    // 10번 누르면 개발자 모드 코드 입력 창을 띄운다
    @OnClick({ R.id.debug_area})
    public void onClickSwitchDebugMode(final View v) {
        // Debug builds already add the debug rows in onActivityCreated, so the tap counter is
        // skipped.
        if(BuildFlags.isDebug) {
            return;
        }
        switch (v.getId()) {
            case R.id.debug_area:
                debugTapCount += 1;
                // Only the tenth tap opens the dialog; later taps do nothing until a button resets
                // the count.
                if(debugTapCount == 10) {

                    // The EditText is wrapped in a padded RelativeLayout to get side padding
                    // inside the dialog.
                    int padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp20);
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    relativeLayout.setPadding(padding, 0, padding, 0);
                    final EditText editText = new EditText(getContext());
                    relativeLayout.addView(editText);

                    // addView has already given the EditText default layout params, so they can be
                    // resized here.
                    editText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    editText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    Dialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                            .setTitle("개발자 모드")
                            .setMessage("코드를 입력하세요")
                            .setView(relativeLayout)
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Resetting first means a wrong code lets the user try again
                                    // with ten more taps.
                                    debugTapCount = 0;
                                    String code = editText.getText().toString();
                                    // The typed text must equal the fixed code exactly; an empty
                                    // entry fails.
                                    if(!TextUtils.isEmpty(code) && code.equals("kakomu")) {
                                        debugTapCount = 11;
                                        // Rows are added only while the flag is still off, so
                                        // entering the code again on a screen that already shows
                                        // them adds no duplicates; the flag is set after this
                                        // check for that reason.
                                        if(!PreferenceStore.getInstance().isDebugView()) {
                                            addDebugItems();
                                        }
                                        PreferenceStore.getInstance().setDebugView(true);
                                    }
                                }
                            })
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    debugTapCount = 0;
                                }
                            })
                            .create();
                    // Outside taps and the back key are both blocked, so the dialog closes only
                    // through a button, and each button resets debugTapCount away from 10.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DebugKeyListener());
                    dialog.show();
                }
        }
    }

    /**
     * Appends the developer section to the end of the list; each call adds a full new set of rows.
     * It needs the root view with the debug switch to exist already.
     */
    public final void addDebugItems() {
        SwitchCompat switchCompat = (SwitchCompat) getRootView().findViewById(R.id.view_debug_switch);
        switchCompat.setVisibility(View.VISIBLE);
        // The listener is attached after setChecked, so this programmatic check does not write the
        // preference; later user toggles do.
        switchCompat.setChecked(true);

        switchCompat.setOnCheckedChangeListener(new DebugSwitchListener());

        SettingItem2 item = new SettingItem2();

        adapter.add(new SectionHeaderItem("개발자모드"));

        item = new SettingItem2();
        item.setTitle("신규가입자 상태 설정");
        item.setRequestCode(10012);
        adapter.add(item);

        // Rows that take typed input are DebugLinkItem, and ItemClickHandler reads their value
        // back by position.
        DebugLinkItem linkItem = new DebugLinkItem();
        linkItem.setTitle("뮤직룸 바로가기");
        linkItem.setHintDescription("memberId 를 입력하세요");
        linkItem.setRequestCode(10007);
        adapter.add(linkItem);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("뮤직룸 바로가기");
        linkItem.setHintDescription("mrId 를 입력하세요");
        linkItem.setRequestCode(10014);
        adapter.add(linkItem);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("BGM 바로가기");
        linkItem.setHintDescription("btId 를 입력하세요");
        linkItem.setRequestCode(10015);
        adapter.add(linkItem);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("Track 바로가기");
        linkItem.setHintDescription("trackId 를 입력하세요");
        linkItem.setRequestCode(10016);
        adapter.add(linkItem);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("Artist 바로가기");
        linkItem.setHintDescription("artistId 를 입력하세요");
        linkItem.setRequestCode(10018);
        adapter.add(linkItem);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("Album 바로가기");
        linkItem.setHintDescription("albumId 를 입력하세요");
        linkItem.setRequestCode(10017);
        adapter.add(linkItem);


        linkItem = new DebugLinkItem();
        linkItem.setTitle("스킴테스트");
        linkItem.setHintDescription("요청할 스킴을 입력하세요");
        linkItem.setRequestCode(10008);
        adapter.add(linkItem);

        item = new SettingItem2();
        item.setTitle("현재 호스트");
        item.setDescription(ApiUrls.getApiHost());
        // 10010 has no case in ItemClickHandler, so this row is display-only; the UserAgent row
        // uses 0 the same way.
        item.setRequestCode(10010);
        item.setShowArrow(false);
        adapter.add(item);

        linkItem = new DebugLinkItem();
        linkItem.setTitle("호스트 변경");
        linkItem.setHintDescription("변경할 호스트를 입력하세요");
        linkItem.setRequestCode(10009);
        adapter.add(linkItem);

        item = new SettingItem2();
        item.setTitle("서버 타입 변경 (앱이 종료되며 재로그인이 필요합니다)");
        // Descriptions are captured once when the rows are built and are not refreshed afterwards.
        item.setDescription("현재 사용중인 서버 : " + ApiUrls.getApiHostName());
        item.setRequestCode(10005);
        item.setShowArrow(false);
        adapter.add(item);

        item = new SettingItem2();
        item.setTitle("Access Token");
        // Tapping copies the token fetched again at click time, not this displayed text.
        item.setDescription(AccessTokenUtils.getAccessToken());
        item.setRequestCode(10004);
        item.setShowArrow(false);
        adapter.add(item);

        item = new SettingItem2();
        item.setTitle("Member Id");
        item.setDescription(String.valueOf(PreferenceStore.getInstance().getMemberId()));
        item.setRequestCode(10006);
        item.setShowArrow(false);
        adapter.add(item);

        item = new SettingItem2();
        item.setTitle("Device Id");
        item.setDescription(SessionManager2.getInstance().getDeviceId());
        item.setRequestCode(10002);
        item.setShowArrow(false);
        adapter.add(item);

        //GCM TOKEN
        item = new SettingItem2();
        item.setTitle("GCM Token");
        item.setDescription(SessionManager2.getInstance().getFcmToken());
        item.setRequestCode(10003);
        item.setShowArrow(false);
        adapter.add(item);

        item = new SettingItem2();
        item.setTitle("UserAgent");
        item.setDescription(UserAgent.getInstance().getUserAgent());
        item.setRequestCode(0);
        item.setShowArrow(false);
        adapter.add(item);


        item = new SettingItem2();
        // Toggle rows with no description; their current state is shown only in the toast after
        // each tap.
        item.setTitle("킨사이트 로그");
        item.setRequestCode(10011);
        adapter.add(item);

        item = new SettingItem2();
        item.setTitle("API 로그");
        item.setRequestCode(10013);
        adapter.add(item);

        // 디버그 정보를 로그로 남긴다
        String accessToken = AccessTokenUtils.getAccessToken();
        String accountId = SessionManager2.getInstance().getAccountId();
        String deviceId = SessionManager2.getInstance().getDeviceId();
        String fcmToken = SessionManager2.getInstance().getFcmToken();
        String memberId = String.valueOf(PreferenceStore.getInstance().getMemberId());
        Long mrId = PreferenceStore.getInstance().getMyMrId();
        Logger2.e(LogMessageBuilder
                .concat("DebugInfo.\nAccessToken : ", accessToken, "\nAccountId : ", accountId, "\nDeviceId : ")
                .append(deviceId)
                .append("\nGCM Token : ").append(fcmToken)
                .append("\nMemberId : ").append(memberId)
                .append("\nMrId : ").append(mrId)
                .toString());
    }
}
