/*
 * Shows business information as a static settings list, followed by three navigation rows. After
 * the activity is created it builds the adapter and click handler, then fetches company data once.
 * populateBizInfo fills the adapter whether the request succeeds or fails. Each navigation row
 * carries a request code, and the click handler switches on that code to push a browser, policy or
 * customer service fragment into the settings container. The fragment registers with the event bus
 * when its view is created and unregisters when the view is destroyed.
 */
package com.kakao.music.setting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BizInfoAboutCompanyData;
import com.kakao.music.model.dto.KeyValueDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.webview.BrowserFragment;

import settingitem.CompanyInfoItem;
import settingitem.DividerItem;
import settingitem.SettingItem2;

import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;

/**
 * More - 사업자 정보
 */
public class SettingBizInfoDetailFragment extends BaseFragment {

    public static final String TAG = "SettingBizInfoDetailFragment";

	// binding views
    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    
    /**
     * Filled only by populateBizInfo; it is created in onActivityCreated, so it is null before
     * that point.
     */
    public SettingAdapter adapter;

    @Override
	public final int getLayoutResId() {
		return R.layout.fragment_setting;
	}

	@Override
	public final String getPageName() {
		return "More_사업자정보홈";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Matched by the unregister in onDestroyView, so registration lasts exactly as long as the
		// view.
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        this.adapter = new SettingAdapter();
        this.adapter.setOnItemClickListener(new SettingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position, final int id, final boolean isChecked) {
                    final Bundle b = new Bundle();
                    final Fragment fragment = SettingBizInfoDetailFragment.this;
                    // The ids are the request codes set on the three rows in populateBizInfo;
                    // clicks on header or divider rows carry other ids and fall through without
                    // action.
                    switch(id) {
                        case 3015: {
                            // The browser fragment reads its URL, title and analytics page name
                            // from these bundle keys.
                            b.putString("key.fragment.request.linkUrl", ApiUrls.WEB_KAKAO_ABOUT_COMPANY_BIZ_INFO);
                            b.putString("key.fragment.request.linkTitle", "사업자 정보 확인");
                            b.putString("key.fragment.request.pageName", "More_사업자정보확인");
                            final Fragment f = Fragment.instantiate(fragment.getContext(), BrowserFragment.class.getName(), b);
                            FragmentNavigator.pushFragment(fragment.getFragmentManager(),
                                    R.id.fragment_setting_container, f, "BrowserFragment", false);
                            break;
                        }
                        case 3002: {
                            final Fragment f = Fragment.instantiate(fragment.getContext(), SettingSubPolicyFragment.class.getName());
                            FragmentNavigator.pushFragment(fragment.getFragmentManager(),
                                    R.id.fragment_setting_container, f, "SettingSubPolicyFragment", false);
                            break;
                        }
                        case 3001: {
                            final Fragment f = Fragment.instantiate(fragment.getContext(), SettingSubCSFragment.class.getName());
                            FragmentNavigator.pushFragment(fragment.getFragmentManager(),
                                    R.id.fragment_setting_container, f, "SettingSubCSFragment", false);
                            break;
                        }
                    }
                }
            });
        // The list is one fixed result, so pull-to-refresh and load-more paging are turned off.
        this.recyclerContainer.setEnabledSwipeRefresh(false);
        this.recyclerContainer.setEnabledLoadMore(false);
        this.recyclerContainer.setAdapter(adapter);
        this.actionBarCustomLayout.setTitle("사업자 정보");
        this.actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        // One request per activity creation; on error, populateBizInfo receives null, so only the
        // three navigation rows appear.
        ApiClient.API().getAboutCompany().enqueue(new ApiCallback<BizInfoAboutCompanyData>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                populateBizInfo(SettingBizInfoDetailFragment.this, null);
            }

            @Override
            public void onSuccess(final BizInfoAboutCompanyData dto) {
                // The reply can arrive after the fragment is detached, and populateBizInfo needs
                // its resources, so a late success is ignored.
                if (!SettingBizInfoDetailFragment.this.isAdded()) {
                    return;
                }
                populateBizInfo(SettingBizInfoDetailFragment.this, dto);
            }
        });
	}

    /**
     * Static helper that appends rows to the given fragment's adapter; it never clears it, so a
     * second call would duplicate the rows. With null or empty data it adds only the three
     * navigation rows. With three key/value entries it adds a 20 dip spacer, the company title
     * row, a divider, three info rows, a spacer and a one-pixel line. That makes 8 rows before the
     * navigation rows, 11 in all.
     */
    public static void populateBizInfo(final SettingBizInfoDetailFragment fragment, final BizInfoAboutCompanyData data) {
        if (data != null && !data.isEmpty()) {
            fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.main_white), DensityUtils.getPixelToDip(20)));
            final CompanyInfoItem item = new CompanyInfoItem();
            item.setKey("(주)예시회사");
            fragment.adapter.add(item);
            fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.main_white),
                    fragment.getResources().getDimensionPixelSize(R.dimen.setting_divider_height)));

            // Data is iterated directly, so each KeyValueDto becomes one key/value row in the
            // data's own order.
            for (final KeyValueDto datum : data) {
                final CompanyInfoItem s = new CompanyInfoItem();
                s.setKey(datum.getKey());
                s.setValue(datum.getValue());
                fragment.adapter.add(s);
            }
            fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.main_white), DensityUtils.getPixelToDip(20)));
            fragment.adapter.add(new DividerItem(fragment.getResources().getColor(R.color.recycler_item_divider_2),
                    fragment.getResources().getDimensionPixelSize(R.dimen.px1)));
        }


        // (더보기) - 사업자 정보확인, 약관 및 정책, 고객센터
        final SettingItem2 item1 = new SettingItem2();
        item1.setTitle("사업자 정보 확인");
        // Request codes 3015, 3002 and 3001 must stay in step with the cases in the click handler
        // in onActivityCreated.
        item1.setRequestCode(3015);
        fragment.adapter.add(item1);
        final SettingItem2 item2 = new SettingItem2();
        item2.setTitle("약관 및 정책");
        item2.setRequestCode(3002);
        fragment.adapter.add(item2);
        final SettingItem2 item3 = new SettingItem2();
        item3.setTitle("고객센터");
        item3.setRequestCode(3001);
        fragment.adapter.add(item3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated.
        EventBusHolder.getInstance().unregister(this);
    }
}
