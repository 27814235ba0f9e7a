/*
 * Shows the customer support screen: a header with a title and back button, over a list holding a
 * divider and two rows, help and 1:1 inquiry. Tapping a row pushes a BrowserFragment into the
 * settings container, choosing its arguments by the row's request code; the inquiry URL carries
 * device model, locale, app and OS versions and the access token as query parameters. The fragment
 * registers with the shared event bus when its view is created and unregisters when the view is
 * destroyed, so it is on the bus only while the view exists.
 */
package com.kakao.music.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.webview.BrowserFragment;

import app.base.BaseFragment;
import app.base.UserAgent;
import app.event.EventBusHolder;
import app.image.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import settingitem.DividerItem;
import settingitem.SettingItem2;

public class SettingSubCSFragment extends BaseFragment {
    public static final String TAG = "SettingSubCSFragment";
    /**
     * Created in onActivityCreated; the item click listener reads the tapped item back from it by
     * position.
     */
    public SettingAdapter adapter;
    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new SettingAdapter();
        recyclerContainer.setEnabledSwipeRefresh(false);
        recyclerContainer.setEnabledLoadMore(false);
        recyclerContainer.setAdapter(adapter);

        adapter.setOnItemClickListener(new SettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int requestCode, boolean isClicked) {
                // The request code comes from the tapped SettingItem2: 3013 for the help row and
                // 3014 for the inquiry row, as set below.
                switch (requestCode) {
                    case 3013:// 고객센터 도움말
                        Bundle helpBundle = new Bundle();
                        helpBundle.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_CS_HELP);
                        helpBundle.putString("key.fragment.request.pageName", "More_도움말");
                        // The browser title reuses the tapped row's title, so the opened page is
                        // titled like the row.
                        helpBundle.putString("key.fragment.request.linkTitle", ((SettingItem2) adapter.getItem(position)).getTitle());
                        helpBundle.putBoolean("key.fragment.request.fullmode", true);
                        FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_setting_container,
                                Fragment.instantiate(getContext(), BrowserFragment.class.getName(), helpBundle), "BrowserFragment", false);
                        break;
                    case 3014:// 고객센터 1:1 문의하기
                        Bundle bundle = new Bundle();
                        String linkUrl = ApiUrls.WEB_KAKAO_CS_INQUERY;
                        // Build.MODEL can contain spaces or other characters not allowed in a
                        // query; URLEncoder turns a model like "X 1" into "X+1". If encoding
                        // throws, the raw model is kept.
                        String model = android.os.Build.MODEL;
                        try {
                            model = URLEncoder.encode(model, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.checkAccessToken();
                        // Only the model is encoded; the other values are appended as they are.
                        // With country KR and language ko, the tail reads
                        // "&country_iso=KR&...&locale=ko&...&channel=1".
                        linkUrl = linkUrl + "/music/android/ask?model=" + model
                                + "&country_iso=" + Locale.getDefault().getCountry()
                                + "&app_version=" + UserAgent.getInstance().getPackageVersionName()
                                + "&os_version=" + Build.VERSION.RELEASE
                                + "&locale=" + Locale.getDefault().getLanguage()
                                + "&access_token=" + AccessTokenUtils.getAccessToken()
                                + "&channel=1";

                        bundle.putString("key.fragment.request.linkUrl", linkUrl);
                        bundle.putString("key.fragment.request.pageName", "More_문의하기");
                        bundle.putString("key.fragment.request.linkTitle", ((SettingItem2) adapter.getItem(position)).getTitle());
                        bundle.putBoolean("key.fragment.request.fullmode", true);
                        FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_setting_container,
                                Fragment.instantiate(getContext(), BrowserFragment.class.getName(), bundle), "BrowserFragment", false);
                        break;
                    default:
                        // Other items open the browser with only title and full mode set
                        Bundle browserBundle = new Bundle();
                        browserBundle.putString("key.fragment.request.linkTitle", ((SettingItem2) adapter.getItem(position)).getTitle());
                        browserBundle.putBoolean("key.fragment.request.fullmode", true);
                        FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_setting_container,
                                Fragment.instantiate(getContext(), BrowserFragment.class.getName(), browserBundle), "BrowserFragment", false);
                        break;
                }
            }
        });

        // The divider is added first, ahead of the two rows, using the tab background color and
        // the setting divider height.
        adapter.add(new DividerItem(getResources().getColor(R.color.tab_background), getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));

        actionBarCustomLayout.setTitle("고객센터");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The header's back button is handed to the activity's back handling, so it
                // behaves like the system back key.
                getActivity().onBackPressed();
            }
        });

        SettingItem2 settingItem = new SettingItem2();
        settingItem.setTitle("도움말");
        settingItem.setRequestCode(3013);
        settingItem.setShowArrow(false);
        adapter.add(settingItem);

        SettingItem2 settingItem2 = new SettingItem2();
        settingItem2.setTitle("1:1문의하기");
        settingItem2.setRequestCode(3014);
        settingItem2.setShowArrow(false);
        adapter.add(settingItem2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final String getPageName() {
        // Page name for this screen; the browser pages opened from it use the same "More_" prefix.
        return "More_고객센터";
    }
}
