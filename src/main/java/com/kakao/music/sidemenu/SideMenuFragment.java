/*
 * Runs the side menu drawer: it binds header views and a list of menu rows, requests menu data
 * from the side-more API and routes taps to other screens. The fragment stays registered on the
 * event bus for its whole lifetime, so drawer open/close and profile-change events trigger fresh
 * requests. The static updateSideMenu takes the fragment explicitly and fills the voucher header,
 * profile header, adapter rows and ad banners from one MoreDto. The adapter created in
 * onViewCreated must exist before updateSideMenu runs, because it clears and refills that adapter.
 */
package com.kakao.music.sidemenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.MoreDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.webview.BrowserFragment;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.ClosePaymentEvent;
import app.event.EventBusHolder;
import app.event.OpenedEvent;
import app.event.ProfileImageChangedEvent;
import app.event.ProfileNameChangedEvent;
import com.squareup.otto.Subscribe;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import list.items.DividerItem;
import list.items.MenuSubItem;
import menu.ProfileCircleClickListener;
import menu.SideMoreCallback;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import pe.SessionManager2;
import text2.StringUtils;
import app.util.ConcatHelpers;

import java.util.HashMap;

/**
 * Header taps and menu-row taps both end in onRequestFragmentContainer or a FragmentNavigator
 * call. Row taps carry a request code that the adapter listener maps to a target.
 */
public class SideMenuFragment extends BaseFragment {
    /**
     * The text label and the container of the ticket info share one action, so a tap on either
     * opens purchase info.
     */
    @OnClick({R.id.view_my_ticket_info_text, R.id.view_buy_voucher, R.id.view_my_ticket_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_my_ticket_info_text:
            case R.id.view_my_ticket_info:
                onRequestFragmentContainer(FragmentTarget.PURCHASE_INFO_FRAGMENT, null);
                break;
            case R.id.view_buy_voucher:
                // Records the current page as the source of the payment event before the purchase
                // screen opens. ClosePaymentEvent is posted first, so any subscriber that closes a
                // payment screen runs before the new one opens.
                SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
                EventBusHolder.getInstance().post(new ClosePaymentEvent());
                FragmentNavigator.openInAppPurchaseFragment(getActivity());
                break;
        }
    }

    /**
     * Each top-level entry maps to one home tab target. The close icon maps to HOME_ITEM_NONE
     * rather than to a tab.
     */
    @OnClick({R.id.img_close, R.id.view_pick, R.id.view_feed, R.id.view_musicroom, R.id.view_store})
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                onRequestFragmentContainer(FragmentTarget.HOME_ITEM_NONE, null);
                break;

            case R.id.view_pick:
                onRequestFragmentContainer(FragmentTarget.HOME_TAB_PICK, null);
                break;

            case R.id.view_feed:
                onRequestFragmentContainer(FragmentTarget.HOME_TAB_FRIEND, null);
                break;
            case R.id.view_musicroom:
                onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null);

                break;
            case R.id.view_store:
                onRequestFragmentContainer(FragmentTarget.HOME_TAB_STORE, null);
                break;

            default:
                break;
        }
    }

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    @BindView(R.id.layout_circle_profile)
    ImageView profileCircleLayout;
    @BindView(R.id.layout_nickname)
    View profileNicknameView;

    @BindView(R.id.view_banner_middle)
    BannerView viewBannerMiddle;

    @BindView(R.id.view_banner_bottom)
    BannerView viewBannerBottom;


    //보유중인 데이타뷰 & 정액제 이용권 뷰
    @BindView(R.id.txt_bgm_prossession_count)
    TextView bgmProssessionCountTxt;

    @BindView(R.id.txt_voucher_item_name)
    TextView voucherItemNameTxt;
    @BindView(R.id.txt_voucher_item_message)
    TextView voucherItemMessage;


    // Nickname Layout, Email Layout
    @BindView(R.id.txt_nick_name)
    TextView nickNameTxt;
    @BindView(R.id.txt_email_addr)
    TextView emailTxt;

    /**
     * Created in onViewCreated and read by the static updateSideMenu, so it is null until the view
     * exists.
     */
    public SideMenuAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_side_menu;
    }

    @Override
    public final String getPageName() {
        // Returns an empty page name, so this fragment reports no name of its own.
        return "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the subscriber methods below can
        // run for as long as the fragment exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onSideMenuDrawerOpened(OpenedEvent evt) {

        // Both branches make the same side-more request; only the third constructor argument
        // differs, false when the drawer opens and true when it closes.
        if (evt.isOpened) {
            addPageView("More_메인");

            ApiClient.API().sideMore().enqueue(new SideMoreCallback(this, this, false));
        } else {
            ApiClient.API().sideMore().enqueue(new SideMoreCallback(this, this, true));
        }

        // Runs on both open and close, so any open soft keyboard is dismissed whenever the drawer
        // moves.
        CommonUtils.hideKeyboard(getActivity());

        if (evt.isOpened) {
            // The remaining values are logged as they are. A null mrId appends the text "null",
            // because StringBuilder.append(Object) writes that for null.
            String accessToken = AccessTokenUtils.getAccessToken();
            String accountId = SessionManager2.getInstance().getAccountId();
            String deviceId = SessionManager2.getInstance().getDeviceId();
            String gcmToken = SessionManager2.getInstance().getFcmToken();
            String memberId = String.valueOf(PreferenceStore.getInstance().getMemberId());
            Long mrId = PreferenceStore.getInstance().getMyMrId();

            // tokens are masked so they never reach the log
            StringBuilder sb = new StringBuilder();
            sb.append("DebugInfo.");
            // An empty or null token prints as blank, so the log still shows whether a token was
            // present.
            sb.append("\nAccessToken : ").append(TextUtils.isEmpty(accessToken) ? "" : "****");
            sb.append("\nAccountId : ").append(accountId);
            sb.append("\nDeviceId : ").append(deviceId);
            sb.append("\nGCM Token : ").append(TextUtils.isEmpty(gcmToken) ? "" : "****");
            sb.append("\nMemberId : ").append(memberId);

            sb.append("\nMrId : ").append(mrId);

            Logger2.e(sb.toString());
        }
    }

    @Subscribe
    public void onUpdateProfileImage(ProfileImageChangedEvent evt) {
        // The event object is never read, which lets onUpdateProfileName call this method with
        // null.
        long memberId = StringUtils.getMemberId();
        ApiClient.API().musicroomProfile(memberId, "N").enqueue(new ApiCallback<MusicRoomProfileDto>(this) {
            @Override
            public void onSuccess(MusicRoomProfileDto musicRoomProfilDto) {
                // A null response falls back to an empty URL and an empty nickname. The image
                // loader then shows the common_noprofile placeholder.
                String imageUrl = musicRoomProfilDto == null ? "" : musicRoomProfilDto.getImageUrl();
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C150x150"), profileCircleLayout, R.drawable.common_noprofile);
                nickNameTxt.setText(musicRoomProfilDto == null ? "" : musicRoomProfilDto.getNickName());

            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }

    @Subscribe
    public void onUpdateProfileName(ProfileNameChangedEvent evt) {
        // A name change re-fetches the whole profile, which refreshes both the image and the
        // nickname.
        onUpdateProfileImage(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is turned off; data reloads only through the explicit side-more
        // requests.
        recyclerContainer.setEnabledSwipeRefresh(false);

        adapter = new SideMenuAdapter();
        adapter.setOnClickItem(new SideMenuAdapter.OnClickItemListener() {
            @Override
            public void onClick(int requestCode, final int pos) {
                FragmentManager fm = getFragmentManager();
                int backStackEntryCount = fm.getBackStackEntryCount();
                if (backStackEntryCount > 0) {
                    // Only the top back-stack entry is checked. Its name is used as the fragment
                    // tag, so this relies on entries being added with a name equal to their tag.
                    FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                    String last_fragment_tag = backStackEntry.getName();
                    Fragment last_fragment = fm.findFragmentByTag(last_fragment_tag);

                    //최상위가 BrowserFragment 일때에만 제거 한다
                    if (last_fragment instanceof BrowserFragment)
                        fm.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }


                // Each case is a request code assigned to a row. updateSideMenu builds rows with
                // 7000, 1000, 4000, 1001, 5000 and 1002. Code 0 only logs.
                switch (requestCode) {
                    case 0:
                        Logger2.e("NONE , pos : " + pos);
                        break;

                    case 1001:
                        Logger2.e("SETTING_ICON, pos : " + pos);
                        onRequestFragmentContainer(FragmentTarget.SETTING_FRAGMENT, null);
                        break;
                    case 1002:
                        onRequestFragmentContainer(FragmentTarget.SERVICE_CS, null);
                        break;

                    case 1000:
                        onRequestFragmentContainer(FragmentTarget.GIFT_LIST_MAIN_FRAGMENT, null);
                        break;
                    case 7000:
                        onRequestFragmentContainer(FragmentTarget.MUSICROOM_FRIEND_LIST, null);
                        break;

                    case 3001:
                        onRequestFragmentContainer(FragmentTarget.LIKE_MUSICROOM_FRAGMENT, null);
                        break;
                    case 3002:
                        onRequestFragmentContainer(FragmentTarget.LIKE_STORE_FRAGMENT, null);
                        break;
                    case 2000:
                        Bundle bundle = new Bundle();
                        // The only target here that is passed an extra argument; the bundle is
                        // empty.
                        onRequestFragmentContainer(FragmentTarget.FRIENDS_NOTIFICATION_FRAGMENT, null, bundle);
                        break;
                    // Both 100 and 101 lead to the same music-room tab.
                    case 100:
                    case 101:
                        onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null);
                        break;
                    case 10:
                        onRequestFragmentContainer(FragmentTarget.HOME_TAB_PICK, null);
                        break;
                    case 12:
                        onRequestFragmentContainer(FragmentTarget.HOME_TAB_STORE, null);
                        break;
                    case 11:
                        onRequestFragmentContainer(FragmentTarget.HOME_TAB_FRIEND, null);
                        break;

                    case 6000:
                        // Hands the chart page to any app that handles ACTION_VIEW for the URL,
                        // instead of opening it in an in-app web view.
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(Uri.parse("http://m.chart.example/music/dayChart.asp"));
                        startActivity(intent);
                        break;

                    case 4000:
                        onRequestFragmentContainer(FragmentTarget.MY_ALBUM, null);
                        break;
                    case 5000:
                        //공지사항 호출
                        if (adapter.getItem(pos) instanceof MenuSubItem) {
                            // Saves the tapped notice's id as the last seen id, which
                            // updateSideMenu compares against. For example, with a stored id of 41
                            // and a server id of 42 the row is marked new. Tapping stores 42, so
                            // the next rebuild computes 42 > 42 as false until a higher id
                            // arrives.
                            PreferenceStore.getInstance().setMoreLatestNoticeId(((MenuSubItem) adapter.getItem(pos)).getObjectId());
                            ((MenuSubItem) adapter.getItem(pos)).setIsNew(false);
                            adapter.notifyItemChanged(pos);
                        }

                        // The notice web view opens even if the row at pos is not a MenuSubItem.
                        FragmentNavigator.openWebViewFragment(getActivity(), ApiUrls.WEB_KAKAO_NOTICE, "공지사항", "More_공지사항", false);
                        break;

                }
            }
        });
        recyclerContainer.setAdapter(adapter);


        // Requests menu data once as soon as the view exists, with the third argument true, the
        // same as on drawer close.
        ApiClient.API().sideMore().enqueue(new SideMoreCallback(this, this, true));

    }

    /**
     * Takes the fragment explicitly because the method is static. When moreDto is null, the
     * voucher header and the nickname/email texts are left unchanged. The list is still rebuilt,
     * with nothing marked new, and the profile shows the placeholder image.
     */
    public static void updateSideMenu(SideMenuFragment fragment, MoreDto moreDto, boolean isNoKeyPoint) {

        String profileImgUrl = "";


        String headVoucherItemNameTxt = "";
        String headVoucherItemMessage = "";

        if (moreDto != null) {
            fragment.bgmProssessionCountTxt.setText(moreDto.getRemainBgmPossessionCount() + "곡");

            // Only the first voucher in the list is shown. A null or empty list shows the
            // no-voucher text, while a null voucher or item leaves both texts empty.
            if (moreDto.getStrPeriodVoucherList() != null && !moreDto.getStrPeriodVoucherList().isEmpty()) {
                MoreDto.VoucherDto voucherDto = moreDto.getStrPeriodVoucherList().get(0);
                if (voucherDto != null && voucherDto.getItem() != null) {
                    headVoucherItemNameTxt = voucherDto.getItem().getDisplayName();
                    // Only vouchers with auto payment type "NONE" get a countdown. Other types
                    // show the reserved-cancellation text only when a next item to cancel is set.
                    if ("NONE".equals(voucherDto.getItem().getAutoPaymentType())) {
                        long endTime = DateUtils.getDeviceTimeDefault(voucherDto.getEndAt());
                        long current = DateUtils.getDeviceTimeDefault(SessionState.getInstance().getHanoverDate());
                        // Whole days remaining, truncated by integer division. For example, 2.5
                        // days is 216000 s; 216000 / 3600 = 60 and 60 / 24 = 2. Since 2 < 7, the
                        // helper gets 3. Division truncates toward zero, so an end time half a day
                        // in the past also gives term 0 and the helper gets 1.
                        int term = (int) ((endTime - current) / 1000) / 3600 / 24;

                        if (term < 7)
                            headVoucherItemMessage = ConcatHelpers.concatIntAndString(term + 1, "D-");

                    } else if (voucherDto.getCancelPurchaseNextItemVeId() != null) {
                        headVoucherItemMessage = "해지 예약중";
                    }
                }
            } else {
                headVoucherItemNameTxt = "이용권이 없습니다";
            }

            fragment.voucherItemNameTxt.setText(headVoucherItemNameTxt);
            fragment.voucherItemMessage.setText(headVoucherItemMessage);
            // The message line is hidden when it is empty, so no blank row takes space.
            fragment.voucherItemMessage.setVisibility(TextUtils.isEmpty(headVoucherItemMessage) ? View.GONE : View.VISIBLE);

        }


        // Read before the list is rebuilt, so the notice row's new flag compares against the last
        // id stored by a notice tap.
        long prevNoticeId = PreferenceStore.getInstance().getMoreLatestNoticeId();

        MoreDto.NewNotiIdsDto newNotiIdsDto = moreDto == null ? new MoreDto.NewNotiIdsDto() : moreDto.getNewNotiIds();

        // Every call rebuilds all rows from scratch. Row positions therefore change with the data,
        // for example when the gift row is left out.
        fragment.adapter.clear();

        /*-- Header Layout init --*/
        //1. Profile
        profileImgUrl = moreDto == null ? "" : moreDto.getImageUrl();
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(profileImgUrl, "C150x150"), fragment.profileCircleLayout, R.drawable.common_noprofile);

        //2. Nickname, Email
        if (moreDto != null) {
            fragment.nickNameTxt.setText(moreDto.getNickName());
            // The display id is preferred; the email shows only when the display id is empty.
            fragment.emailTxt.setText(TextUtils.isEmpty(moreDto.getDisplayId()) ? moreDto.getEmail() : moreDto.getDisplayId());
        }

        //3. OnClick
        fragment.profileCircleLayout.setOnClickListener(new ProfileCircleClickListener(fragment));
        fragment.profileNicknameView.setOnClickListener(new AccountInfoClickListener(fragment, moreDto));
        fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.tab_default), fragment.getResources().getDimensionPixelSize(R.dimen.dp13)));


        MenuSubItem item = new MenuSubItem();
        item.setTitle("하모니 친구 관리");
        item.setIsNew(false);
        item.setRequestCode(7000);
        fragment.adapter.add(item);


        // The gift row is added only when this check passes. Later rows shift up by one when it is
        // skipped, which the click handler copes with because it receives the tapped position.
        if (CommonUtils.isOverGingerBread()) {

            MenuSubItem giftItem = new MenuSubItem();
            giftItem.setTitle("선물함");
            giftItem.setRequestCode(1000);
            giftItem.setIsNew(moreDto != null && moreDto.isNewGift());
            fragment.adapter.add(giftItem);
        }

        MenuSubItem musicroomItem = new MenuSubItem();
        musicroomItem.setTitle("내가 만든 뮤직리스트");
        musicroomItem.setIsNew(false);
        musicroomItem.setRequestCode(4000);
        fragment.adapter.add(musicroomItem);

        item = new MenuSubItem();
        item.setTitle("설정");
        item.setRequestCode(1001);
        fragment.adapter.add(item);

        item = new MenuSubItem();
        item.setTitle("공지사항");
        boolean isNewNotice = false;
        if (moreDto != null) {
            // Also sets the row's object id, which a tap then stores as the last seen notice id.
            // Without moreDto the row has no object id and is never marked new.
            isNewNotice = moreDto.getLatestnoticeId() > prevNoticeId;
            item.setObjectId(moreDto.getLatestnoticeId());
        }
        item.setIsNew(isNewNotice);
        item.setRequestCode(5000);
        fragment.adapter.add(item);

        item = new MenuSubItem();
        item.setTitle("고객센터");
        item.setRequestCode(1002);
        fragment.adapter.add(item);


        fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.tab_default), fragment.getResources().getDimensionPixelSize(R.dimen.dp15)));


        // Ad content keyed 54 goes to the bottom banner and content keyed 60 to the middle one.
        // Each needs isNoKeyPoint to be true. When a condition fails, that banner is not touched
        // and keeps its previous data.
        if (isNoKeyPoint && moreDto != null && moreDto.containsAdContent(54L)) {
            AdContentDto adContent = moreDto.getAdContent(54L);
            // The height is set on the DTO before the banner receives it.
            adContent.setBannerHeight(45);

            HashMap<String, Object> addParams = new HashMap<>();
            addParams.put("acId", adContent.getAcId());
            addParams.put("asId", adContent.getAsId());
            // An ad-view event carrying the content and slot ids is logged each time the banner is
            // bound.
            fragment.addEvent("광고조회", addParams);

            fragment.viewBannerBottom.setAdContentData(adContent);
        }

        // Same steps as the bottom banner, but for key 60 and the middle banner.
        if (isNoKeyPoint && moreDto != null && moreDto.containsAdContent(60L)) {
            AdContentDto adContent = moreDto.getAdContent(60L);
            adContent.setBannerHeight(45);

            HashMap<String, Object> addParams = new HashMap<>();
            addParams.put("acId", adContent.getAcId());
            addParams.put("asId", adContent.getAsId());
            fragment.addEvent("광고조회", addParams);

            fragment.viewBannerMiddle.setAdContentData(adContent);
        }

    }


}
