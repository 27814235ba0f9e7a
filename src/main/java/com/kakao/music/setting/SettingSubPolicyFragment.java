/*
 * Shows a fixed list of policy entries and opens the matching web page in a full-screen
 * BrowserFragment when one is tapped. onActivityCreated builds the adapter, installs the click
 * listener, then adds a divider followed by eight SettingItem2 rows. Each row carries a request
 * code from 3005 to 3012. On a click, that code selects the link URL and the analytics page name.
 * The tapped row's title becomes the browser title. Event-bus registration follows the view's
 * lifetime: it starts in onViewCreated and ends in onDestroyView.
 */
package com.kakao.music.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.webview.BrowserFragment;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import settingitem.DividerItem;
import settingitem.SettingItem2;

public class SettingSubPolicyFragment extends BaseFragment {

    /**
     * Tag derived from the class's simple name, so it follows a rename of the class.
     */
    public static final String TAG = SettingSubPolicyFragment.class.getSimpleName();

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    /**
     * Created fresh in onActivityCreated and null before that, so the click listener and list
     * building must not run earlier.
     */
    public SettingAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public final String getPageName() {
        return "More_약관정책홈";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new SettingAdapter();
        // The list is static, so pull-to-refresh and paging are switched off before the adapter is
        // attached.
        recyclerContainer.setEnabledSwipeRefresh(false);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setAdapter(adapter);

        // The listener receives the clicked row's request code, so the switch below decides the
        // page from the code alone, not from the row's position.
        adapter.setOnItemClickListener(new SettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int requestCode, boolean checked) {
                Bundle bundle = new Bundle();
                // Every row added below uses one of these eight codes, each pairing one ApiUrls
                // constant with one page-view name.
                switch (requestCode) {
                    case 3005:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_TERMS);
                        addPageView("More_이용약관");
                        break;
                    case 3006:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_PRICE);
                        addPageView("More_유료이용약관");
                        break;
                    case 3007:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_SETTING);
                        addPageView("More_개인정보처리방침");
                        break;
                    case 3008:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_OPERATION);
                        addPageView("More_운영정책");
                        break;
                    case 3009:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_SAFEGUARD);
                        addPageView("More_청소년보호정책");
                        break;
                    case 3010:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_RIGHT);
                        addPageView("More_권리침해신고안내");
                        break;
                    case 3011:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_COMPANY);
                        addPageView("More_회사소개");
                        break;
                    case 3012:
                        bundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_POLICY_OSS);
                        addPageView("More_오픈소스라이선스");
                        break;
                }
                // The title is read back from the clicked row, so the cast relies on a
                // SettingItem2 sitting at that position. For example, "운영정책" sits at position 4:
                // the divider is at 0 and the rows fill 1 to 8 in the order they are added.
                bundle.putString("key.fragment.request.linkTitle", ((SettingItem2) adapter.getItem(position)).getTitle());
                // Asks the browser to open in full mode.
                bundle.putBoolean("key.fragment.request.fullmode", true);
                // Pushes the browser into the setting container under the tag BrowserFragment,
                // passing the bundle of URL, title and full-mode flag as its arguments.
                FragmentNavigator.pushFragment(
                        getFragmentManager(),
                        R.id.fragment_setting_container,
                        Fragment.instantiate(getContext(), BrowserFragment.class.getName(), bundle),
                        BrowserFragment.class.getSimpleName(),
                        false);
            }
        });

        // Added before the rows, so the divider occupies position 0 and shifts every policy row
        // down by one.
        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));

        actionBarCustomLayout.setTitle("약관 및 정책");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The action bar's back arrow behaves exactly like the system back key.
                getActivity().onBackPressed();
            }
        });

        // Each row hides its arrow and is linked to the click switch only through its request
        // code.
        SettingItem2 useSettingItem = new SettingItem2();
        useSettingItem.setTitle("서비스 이용약관");
        useSettingItem.setRequestCode(3005);
        useSettingItem.setShowArrow(false);
        adapter.add(useSettingItem);

        SettingItem2 payUseSettingItem = new SettingItem2();
        payUseSettingItem.setTitle("서비스 유료 이용약관");
        payUseSettingItem.setRequestCode(3006);
        payUseSettingItem.setShowArrow(false);
        adapter.add(payUseSettingItem);

        SettingItem2 personalSettingItem = new SettingItem2();
        personalSettingItem.setTitle("개인정보 처리방침");
        // Only the privacy-policy row is drawn in bold.
        personalSettingItem.setTextStyle(Typeface.BOLD);
        personalSettingItem.setRequestCode(3007);
        personalSettingItem.setShowArrow(false);
        adapter.add(personalSettingItem);

        SettingItem2 operatingSettingItem = new SettingItem2();
        operatingSettingItem.setTitle("운영정책");
        operatingSettingItem.setRequestCode(3008);
        operatingSettingItem.setShowArrow(false);
        adapter.add(operatingSettingItem);

        SettingItem2 protectionSettingItem = new SettingItem2();
        protectionSettingItem.setTitle("청소년 보호정책");
        protectionSettingItem.setRequestCode(3009);
        protectionSettingItem.setShowArrow(false);
        adapter.add(protectionSettingItem);

        SettingItem2 opinionSettingItem = new SettingItem2();
        opinionSettingItem.setTitle("권리침해신고안내");
        opinionSettingItem.setRequestCode(3010);
        opinionSettingItem.setShowArrow(false);
        adapter.add(opinionSettingItem);

        SettingItem2 companySettingItem = new SettingItem2();
        companySettingItem.setTitle("회사 소개");
        companySettingItem.setRequestCode(3011);
        companySettingItem.setShowArrow(false);
        adapter.add(companySettingItem);

        SettingItem2 softwareSettingItem = new SettingItem2();
        softwareSettingItem.setTitle("오픈소스 라이선스");
        softwareSettingItem.setRequestCode(3012);
        softwareSettingItem.setShowArrow(false);
        adapter.add(softwareSettingItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each created view registers the fragment
        // once.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }
}
