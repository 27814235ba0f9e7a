/*
 * Shows the sign-up terms screen: a list with an agree-all row, two required rows and two optional
 * marketing rows, and registers the user when the done button is tapped. Each row tap flips that
 * row's selection. It then recomputes whether the done button is enabled and whether the agree-all
 * row should be checked. The optional choices are kept as "Y"/"N" in eventNotiYn and
 * plusFriendAddYn, which the done tap copies into a RegisterDto sent by registrationMeV2. Toggling
 * the push row also sends the marketing-agree request at once. Clicks reported with the web-view
 * target open BrowserFragment in the activity's fragment container instead of toggling anything.
 */
package com.kakao.music.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.AbstractActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.RegisterDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;

import app.image.ApiUrls;

import app.navigation.FragmentTarget;
import app.navigation.Logger2;

import app.voucher.DialogActionListener;
import app.voucher.DialogClickListener;

import app.dto.DividerItem;
import app.dto.TextDataItem;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import agreement.AgreeItem;

import registration.RegisterCallback;

public class AgreeActivity extends AbstractActivity {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.txt_done)
    TextView doneTxt;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    /**
     * Holds every row in display order and is where selection state lives; isAgreed and the click
     * handler read it directly, while the two Y/N fields mirror only types 4 and 5.
     */
    public ItemAdapter adapter;
    /**
     * Each is null until its row or the agree-all row is first tapped, then "Y" or "N"; the done
     * tap copies them into the request as they are, null included.
     */
    public String eventNotiYn, plusFriendAddYn;
    /**
     * Set on the first done tap before the request is queued, so later taps show a wait toast
     * instead of sending a second registration.
     */
    public boolean registering = false;

    /**
     * Sends the current push-ad choice to the marketing-agreement endpoint; anything other than
     * "Y", null included, goes out as "N". AgreeCallback shows the reply and re-enables the done
     * button on failure.
     */
    public static void requestMarketingAgree(final AgreeActivity fromActivity) {
        String eventNotiYn = "Y".equals(fromActivity.eventNotiYn) ? "Y" : "N";
        ApiClient.API().getMarketingAgreeString(ApiUrls.API_MARKETING_AGREEMENT, eventNotiYn).enqueue(new AgreeCallback(fromActivity, fromActivity));
    }

    @Override
    public final String getDefaultPageName() {
        return "";
    }

    @Override
    public int getFragmentContainerResId() {
        return R.id.fragment_container;
    }

    /**
     * Scans every adapter position and returns the selection of the first AgreeItem with this
     * type; a type with no row, or an empty adapter, counts as not agreed.
     */
    public final boolean isAgreed(int agreeType) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerItemTypeProvider item = adapter.getItem(i);
            if (item instanceof AgreeItem && ((AgreeItem) item).getAgreeType() == agreeType) {
                return ((AgreeItem) item).isSelected();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Any back stack entry is popped normally; the exit confirmation appears only when none
        // remain.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            Dialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(getString(R.string.exit))
                    .setMessage(getString(R.string.common_service_exit))
                    .setPositiveButton(getString(R.string.ok), new DialogActionListener(this, 4))
                    .setNegativeButton(getString(R.string.cancel), new DialogClickListener(6))
                    .create();

            // Tapping outside the dialog does not dismiss it, so the user must pick a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @OnClick(R.id.txt_done)
    public void onClickButtonAgree(View view) {
        // Disabled before the guard, so even a rejected repeat tap leaves the button off;
        // AgreeCallback.onError and any later row toggle turn it back on.
        doneTxt.setEnabled(false);
        if (registering) {
            ToastUtils.showInBottom(this, "회원가입 중입니다. 잠시만 기다려주세요.");
            return;
        }
        registering = true;

        RegisterDto dto = new RegisterDto();
        // Still null here if neither the matching optional row nor agree-all was ever tapped.
        dto.setEventNotiYn(eventNotiYn);
        dto.setPlusFriendAddYn(plusFriendAddYn);

        // Runs asynchronously; RegisterCallback receives the activity and handles the outcome.
        ApiClient.API().registrationMeV2(dto).enqueue(new RegisterCallback(this, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNightModeSystemUi(getResources().getConfiguration());
        setContentView(R.layout.layout_agree);

        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout; the fields used below are null until it runs.
        ButterKnife.bind(this);

        actionBarCustomLayout.setTitle("이용약관");
        // The toolbar back arrow finishes directly, skipping the exit dialog that onBackPressed
        // shows.
        actionBarCustomLayout.setOnClickBack(() -> finish());

        // Starts empty and is filled at the end of onCreate, so the isAgreed check just after this
        // finds no rows and the done button starts disabled.
        adapter = new ItemAdapter(null);
        recyclerContainer.setAdapter(adapter);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setEnabledSwipeRefresh(false);

        // agree types 1 and 2 are the required terms
        doneTxt.setEnabled(isAgreed(1) && isAgreed(2));

        // Items are looked up by the clicked position only when a click arrives, so registering
        // the listener before the rows are added works.
        recyclerContainer.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget fragmentTarget, Bundle bundle) {
                // Returns before any toggling, so opening a page leaves every row's selection
                // untouched.
                if (fragmentTarget == FragmentTarget.WEBVIEW_FRAGMENT) {
                    Fragment fragment = new BrowserFragment();
                    fragment.setArguments(bundle);
                    FragmentNavigator.presentationFragment(AgreeActivity.this, fragment, "BrowserFragment", false);

                    return;
                }

                RecyclerItemTypeProvider item = adapter.getItem(position);
                if (item instanceof AgreeItem) {
                    AgreeItem agreeItem = (AgreeItem) item;
                    // Flipped first; every branch below reads the new state.
                    agreeItem.setIsSelected(!agreeItem.isSelected());
                    adapter.notifyItemChanged(position);

                    // 4: ad messages by app push
                    if (agreeItem.getAgreeType() == 4) {
                        eventNotiYn = (agreeItem.isSelected()) ? "Y" : "N";
                        Logger2.error("광고메시지 수신 : " + eventNotiYn);
                        // Each push-row tap sends the choice to the server right away, whether Y
                        // or N.
                        requestMarketingAgree(AgreeActivity.this);
                    }
                    // 5: ad messages by KakaoTalk
                    if (agreeItem.getAgreeType() == 5) {
                        // Only recorded locally; it reaches the server with the registration
                        // request.
                        plusFriendAddYn = (agreeItem.isSelected()) ? "Y" : "N";
                        Logger2.error("플러스친구 수신 : " + plusFriendAddYn);
                    }

                    // 0: agree to all, toggles every item
                    if (agreeItem.getAgreeType() == 0) {
                        // Copies the agree-all row's new state to every AgreeItem, itself
                        // included, so selecting it checks both required and both optional rows.
                        boolean isSelected = agreeItem.isSelected();
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            RecyclerItemTypeProvider itemTemp = adapter.getItem(i);
                            if (itemTemp instanceof AgreeItem) {
                                ((AgreeItem) itemTemp).setIsSelected(isSelected);
                                adapter.notifyItemChanged(i);
                            }
                        }

                        eventNotiYn = (agreeItem.isSelected()) ? "Y" : "N";
                        Logger2.error("광고메시지 수신 : " + eventNotiYn);
                        // Agree-all sends the marketing request only when it is being cleared;
                        // selecting all sends none.
                        if (eventNotiYn.equals("N")) {
                            requestMarketingAgree(AgreeActivity.this);
                        }
                        plusFriendAddYn = (agreeItem.isSelected()) ? "Y" : "N";
                        Logger2.error("플러스친구 수신 : " + plusFriendAddYn);
                    }

                    // Recomputed after every toggle from the required rows alone; the optional
                    // rows have no effect on it.
                    doneTxt.setEnabled(isAgreed(1) && isAgreed(2));

                    // keep the "agree to all" item in sync with the individual items
                    boolean allAgreed = isAgreed(1) && isAgreed(2)
                            && isAgreed(4) && isAgreed(5);
                    // Example: with every row checked, unchecking type 5 makes allAgreed false, so
                    // the type-0 row is cleared and redrawn; checking type 5 again restores it.
                    // Only a row whose state differs is notified.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        RecyclerItemTypeProvider itemTemp = adapter.getItem(i);
                        if (itemTemp instanceof AgreeItem && ((AgreeItem) itemTemp).getAgreeType() == 0) {
                            if (((AgreeItem) itemTemp).isSelected() != allAgreed) {
                                ((AgreeItem) itemTemp).setIsSelected(allAgreed);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        });

        // The add order below is the display order: divider at position 0, agree-all at 1, types
        // 1, 2, 4 and 5 at positions 2 to 5, and the note at 6.
        DividerItem dividerItem20 = new DividerItem(getResources().getDimensionPixelSize(R.dimen.dp8));
        dividerItem20.setBackgroundColorId(R.color.kakao_white);
        adapter.add(dividerItem20);

        AgreeItem agreeItemAll = new AgreeItem();
        agreeItemAll.setTitle("[전체] 모든 약관에 동의합니다.");
        agreeItemAll.setAgreeType(0);
        adapter.add(agreeItemAll);

        AgreeItem agreeItem1 = new AgreeItem();
        agreeItem1.setTitle("[필수] 서비스 이용 약관");
        agreeItem1.setAgreeType(1);
        agreeItem1.setLinkUrl(ApiUrls.WEB_KAKAO_POLICY_TERMS);
        agreeItem1.setLinkTitle("약관보기");
        adapter.add(agreeItem1);

        AgreeItem agreeItem2 = new AgreeItem();
        agreeItem2.setTitle("[필수] 개인정보 수집 및 이용");
        agreeItem2.setAgreeType(2);
        agreeItem2.setLinkUrl(ApiUrls.WEB_KAKAO_PERSONAL_INFO_COLLECT);
        agreeItem2.setLinkTitle("전체보기");
        adapter.add(agreeItem2);

        AgreeItem agreeItem3 = new AgreeItem();
        agreeItem3.setTitle("[선택] 광고 메시지 카카오뮤직 앱 푸시로 받기");
        // This row carries type 4, the one the click handler treats as the push row; agreeItem4
        // below carries type 5.
        agreeItem3.setAgreeType(4);
        agreeItem3.setIsOptional(true);
        agreeItem3.setDescription("상품 할인 등의 이벤트 소식을 카카오뮤직 앱 푸시로 알려드립니다.");
        adapter.add(agreeItem3);

        AgreeItem agreeItem4 = new AgreeItem();
        agreeItem4.setTitle("[선택] 광고 메시지 카카오톡으로 받기");
        agreeItem4.setAgreeType(5);
        agreeItem4.setIsOptional(true);
        agreeItem4.setDescription("카카오뮤직 플러스친구 추가하고, 이벤트 소식을 카카오톡 메시지로 받습니다.");
        adapter.add(agreeItem4);

        // A plain text footer, not an AgreeItem, so toggling, isAgreed and the agree-all loops all
        // skip it.
        TextDataItem textItem = new TextDataItem();
        textItem.setDescription("• [전체] 동의는 필수 및 선택 정보에 대한 동의도 모두 포함됩니다.\n• [선택] 항목에 대한 동의를 거부하더라도 서비스 이용이 가능합니다.\n• 타인의 뮤직룸에서 곡 재생 시, 내 프로필이 기본으로 노출됩니다. 프로필 노출을 원치 않으시면 '설정' 메뉴에서 비공개 설정해 주세요.");
        adapter.add(textItem);
    }
}
