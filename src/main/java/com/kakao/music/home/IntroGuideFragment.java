/*
 * Shows a full-screen dialog that walks the user through four guide pages in a ViewPager. Each
 * page has indicator dots, a title and a description, and the last page adds a start button. The
 * indicator list built in onCreateView sets the adapter's page count and drives the text and
 * button changes in the page-change listener, so it must exist before onViewCreated runs. The back
 * key closes the host activity as well as the dialog. The fragment is registered on the event bus
 * in onCreate and unregistered in onDestroy.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;

import app.dialog.AbstractDialogFragment;
import app.event.EventBusHolder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class IntroGuideFragment extends AbstractDialogFragment {

	@BindView(R.id.pager) BaseViewPager viewPager;
	@BindView(R.id.txt_title) TextView titleTxt;
	@BindView(R.id.txt_description) TextView descriptionTxt;
	@BindView(R.id.txt_start) TextView startTxt;
	@BindView(R.id.layout_indicator) View indicatorLayout;
	@BindView(R.id.img_next) View imgNext;

	/**
	 * Holds the four indicator dots in page order; its size is the page count and its last index
	 * marks the final page.
	 */
	public List<ImageView> indicatorViews;
	/**
	 * Index of the page last reported by onPageSelected, which the next arrow uses to work out the
	 * page to move to.
	 */
	public int currentPosition;

	@Override public final String getPageName() { return ""; }

	/**
	 * Builds the dialog with an empty argument bundle and the app theme, and returns without
	 * showing anything when no fragment manager is given.
	 */
	public static void showDialog(FragmentManager fragmentManager) {
		if (fragmentManager == null) return;
		IntroGuideFragment fragment = new IntroGuideFragment();
		fragment.setArguments(new Bundle());
		fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
		fragment.show(fragmentManager, null);
	}

	public IntroGuideFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Window settings need the dialog, so they are skipped when getDialog returns null.
		if (getDialog() != null) {
			getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Acting only on ACTION_UP handles one back press once and ignores its
					// matching down event; finishing the activity means that leaving the guide
					// also leaves the screen that opened it.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						getActivity().finish();
						dismissAllowingStateLoss();
						return true;
					} else {
						return false;
					}
				}
			});

		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Undone by the unregister call in onDestroy.
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intro_guide, container, false);

		ButterKnife.bind(this, view);

		// The indicators are looked up directly rather than bound. Adding a guide page needs a new
		// dot here, because the adapter's count comes from this list.
		indicatorViews = Arrays.asList(
			(ImageView) view.findViewById(R.id.img_indicator_0),
			(ImageView) view.findViewById(R.id.img_indicator_1),
			(ImageView) view.findViewById(R.id.img_indicator_2),
			(ImageView) view.findViewById(R.id.img_indicator_3)
		);

		return view;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager());

		// The first dot is selected by hand because no page-selected callback fires for the
		// starting page 0.
		indicatorViews.get(0).setSelected(true);

		viewPager.setAdapter(adapter);
		// With four pages the limit is 3, so every guide page stays created while swiping.
		viewPager.setOffscreenPageLimit(adapter.getCount() - 1);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override public void onPageSelected(int position) {
				// Clears every dot and then selects the current one, so exactly one indicator is
				// selected.
				currentPosition = position;
				for (ImageView iv : indicatorViews) {
					iv.setSelected(false);
				}
				indicatorViews.get(position).setSelected(true);

				switch (position) {
					case 0:
						titleTxt.setText(R.string.intro_title_1);
						descriptionTxt.setText(R.string.intro_desc_1);
						break;
					case 1:
						titleTxt.setText(R.string.intro_title_2);
						descriptionTxt.setText(R.string.intro_desc_2);
						break;
					case 2:
						titleTxt.setText(R.string.intro_title_3);
						descriptionTxt.setText(R.string.intro_desc_3);
						break;
					case 3:
						titleTxt.setText(R.string.intro_title_4);
						descriptionTxt.setText(R.string.intro_desc_4);
						break;
					default:
						break;
				}

				// On the last page, index 3 with four dots, the start text appears and the next
				// arrow hides; on every other page it is the reverse.
				startTxt.setVisibility(position == indicatorViews.size() - 1 ? View.VISIBLE : View.INVISIBLE);
				imgNext.setVisibility(position == indicatorViews.size() - 1 ? View.INVISIBLE : View.VISIBLE);
			}
		});

		startTxt.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// Closes only the dialog; unlike the back key, this leaves the host activity open.
				dismissAllowingStateLoss();
			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// From page 1 this moves the pager to page 2; the target comes from
				// currentPosition, not from the pager's own current item.
				if (currentPosition < indicatorViews.size()) {
					viewPager.setCurrentItem(currentPosition + 1);
				}
			}
		});
	}

	public class GuidePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The page count follows the indicator list, which keeps pages and dots in step.
			return indicatorViews.size();
		}

		@Override
		public Fragment getItem(int position) {
			return GuidePageFragment.newInstance(position);
		}
	}

	public static class GuidePageFragment extends Fragment {
		public GuidePageFragment() {

		}

		/**
		 * Passes the page index through the argument bundle so that a recreated fragment still
		 * knows which image to show.
		 */
		public static GuidePageFragment newInstance(int position) {
			GuidePageFragment fragment = new GuidePageFragment();
			Bundle args = new Bundle();
			args.putInt("args.position", position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			int position = getArguments().getInt("args.position");
			// Inflated without a parent, so the XML root's layout parameters are not applied
			// against the pager.
			View view = inflater.inflate(R.layout.fragment_intro_guide_content, null);
			ImageView imgGuide = (ImageView) view.findViewById(R.id.img_guide);

			// Any index outside 0 to 3 leaves the image without a background.
			switch (position) {
				case 0:
					imgGuide.setBackgroundResource(R.drawable.tip_1);
					break;
				case 1:
					imgGuide.setBackgroundResource(R.drawable.tip_2);
					break;
				case 2:
					imgGuide.setBackgroundResource(R.drawable.tip_3);
					break;
				case 3:
					imgGuide.setBackgroundResource(R.drawable.tip_4);
					break;
			}

			return view;
		}
	}

}
