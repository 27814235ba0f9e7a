/*
 * Lets the user build a list of hashtags, starting from the tags in the HashTagListDto argument,
 * and reports the result over the Otto event bus. Tags enter through addTag, either from the
 * initial list or from TagNameHolder events. They leave through TagNameWrapper and TagNameBox
 * events, and tagAdded and tagDeleted record whether either happened. Bus registration spans
 * onViewCreated to onDestroyView. Saving writes the container's tags into the DTO, posts a
 * HashTagResult and pops the back stack.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.HashTagResult;
import app.event.TagNameBox;
import app.event.TagNameHolder;
import app.event.TagNameWrapper;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BgmTagContainer;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.CategorizedHashtagListDto;
import com.kakao.music.model.dto.HashTagListDto;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.List;

public class BgmTagFragment extends BaseFragment {
	public static final String TAG = "BgmTagFragment";
	@BindView(R.id.header_layout)
	ActionBarCustomLayout headerLayout;
	@BindView(R.id.tabs)
	SlidingTabLayout tabs;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.bgm_tag)
	BgmTagContainer bgmTag;
	@BindView(R.id.tag_layout)
	View tagLayout;

	public HashTagListDto hashTagData;

	public List<CategorizedHashtagListDto> categories;

	/**
	 * Both flags are sent with HashTagResult on save; onActivityCreated restores tagAdded after
	 * loading the initial tags so those don't count as additions.
	 */
	public boolean tagAdded;
	public boolean tagDeleted;
	public String selectedTag;
	public TagPagerAdapter pagerAdapter;
	public int selectedIndex;
	/**
	 * Assigned before posting so onBgmTagDeleteDetail can recognise this exact box by reference
	 * and then clear it.
	 */
	private TagNameBox rejectedTagBox;

	public static BgmTagFragment newInstance(HashTagListDto hashTagData) {
		return newInstance(hashTagData, null);
	}

	public static BgmTagFragment newInstance(HashTagListDto hashTagData, String selectedTag) {
		BgmTagFragment fragment = new BgmTagFragment();
		Bundle args = new Bundle();
		args.putSerializable("key.data", hashTagData);
		args.putString("key.selectedTag", selectedTag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_bgm_tag_pager;
	}

	@Override
	public final String getPageName() {
		return "Story_태그추가";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			hashTagData = (HashTagListDto) getArguments().getSerializable("key.data");
			selectedTag = getArguments().getString("key.selectedTag");
		}
		headerLayout.setTitle("태그 추가");
		headerLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		headerLayout.addRightBtn("추가", new ActionBarCustomLayout.OnItemClickListener() {
			@Override
			public void onClick() {
				onClickSave();
			}
		});
		tabs.setCustomTabView(R.layout.tab_like_main, android.R.id.text1);
		tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
		tabs.setDistributeEvenly(false);
		// Paired with the unregister in onDestroyView, so the subscribe methods below run only
		// while the view exists.
		EventBusHolder.getInstance().register(this);
	}

	@com.squareup.otto.Subscribe
	public void onBgmTagAdd(TagNameHolder tagNameHolder) {
		addTag(tagNameHolder.tagName);
	}

	@com.squareup.otto.Subscribe
	public void onBgmTagDelete(TagNameWrapper tagNameWrapper) {

		// Unlike onBgmTagDeleteDetail, this handler removes the tag from the container itself
		// before refreshing visibility.
		bgmTag.removeTag(tagNameWrapper.tagName);
		updateTagLayoutVisibility();
		tagDeleted = true;
	}

	@com.squareup.otto.Subscribe
	public void onBgmTagDeleteDetail(TagNameBox tagNameBox) {
		updateTagLayoutVisibility();
		if (tagNameBox == rejectedTagBox) {
			rejectedTagBox = null;
			return;
		}
		tagDeleted = true;
	}

	/**
	 * The DTO written here is the same object handed to every category page, and the posted flags
	 * cover everything done since the fragment opened.
	 */
	public void onClickSave() {
		// 전송시 취소나 추가 한 인자들을 보내줌.

		hashTagData.setTagList(bgmTag.getTagList());
		EventBusHolder.getInstance().post(
				new HashTagResult(hashTagData, tagAdded, tagDeleted));
		FragmentNavigator.popBackStack(getFragmentManager());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Existing tags go through addTag, so the limit and duplicate checks apply; tagAdded
		// keeps the value it had before loading them.
		if (hashTagData != null && hashTagData.getTagList() != null) {
			boolean wasTagAdded = tagAdded;
			for (String t : hashTagData.getTagList()) {
				addTag(t);
			}
			tagAdded = wasTagAdded;
		}

		// The progress dialog stays up until hidden elsewhere or in onDestroyView;
		// BgmTagListCallback handles the hashtag response.
		ProgressDialogFragment.getInstance().show(getFragmentManager());
		ApiClient.API().getHashTags().enqueue(new BgmTagListCallback(this, this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ProgressDialogFragment.getInstance().hide();
		EventBusHolder.getInstance().unregister(this);
	}

	public final void addTag(String tagName) {

		// Worked limit: with four tags the size is 4, so a fifth is added; with five, a sixth is
		// rejected and the container is unchanged.
		List<String> tagList = bgmTag.getTagList();
		// From the fifth tag on, new tags are rejected. The TagNameBox posted here is also handled
		// by onBgmTagDeleteDetail in this fragment, which does not set tagDeleted for it.
		if (tagList.size() >= 5) {

			rejectedTagBox = new TagNameBox(tagName);
			EventBusHolder.getInstance().post(rejectedTagBox);
			ToastUtils.showInBottom(getActivity(), "태그는 5개까지 선택 가능합니다.");
			return;
		}

		// 중두 방어
		for (String t : tagList) {
			if (tagName.equals(t)) {
				ToastUtils.showInBottom(getActivity(), "동일한 태그가 이미 있습니다.");
				return;
			}
		}

		bgmTag.addTag(tagName, true);
		updateTagLayoutVisibility();
		tagAdded = true;
	}

	/**
	 * Fades the tag strip out when the container is empty and in otherwise; called after adds and
	 * removals.
	 */
	public final void updateTagLayoutVisibility() {
		if (bgmTag.getTagList().size() == 0) {
			ViewAnimationHelper.fadeOutAnimation(tagLayout, 200);
		} else {
			ViewAnimationHelper.fadeInAnimation(tagLayout, 200);
		}
	}

	/**
	 * One BgmTagListFragment page per category, each given the same hashTagData. Categories are
	 * read at call time, so the list must be assigned before the adapter is attached; a null list
	 * fails in getCount.
	 */
	public class TagPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		public TagPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			CategorizedHashtagListDto data = categories.get(position);
			
			return BgmTagListFragment.newInstance(data, hashTagData);
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories.get(position).getHtcName();
		}

	}

}
