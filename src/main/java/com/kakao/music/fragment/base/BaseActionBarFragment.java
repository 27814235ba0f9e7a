/*
 * Builds each fragment's action bar from the type its subclass returns. findViews picks a layout
 * for that type and inflates it into the base_root container. It then wires one shared click
 * listener to that layout's children, back button and container before passing the view to
 * setupActionBar. Clicks flow through ActionBarClickListener back into finishActivity or
 * onActionBarClick. The NONE type hides the container instead and leaves actionBarView null, so
 * the title setters depend on a layout having been inflated.
 */
package com.kakao.music.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;

import butterknife.ButterKnife;

public abstract class BaseActionBarFragment extends BaseMusicFragment {
	private View backButtonView;

	public static enum DEF_ACTIONBAR {
		MAIN("메인화면"), MUSICROOM("뮤직룸"), MUSICROOM_SIMPLE("뮤직룸 수정화면"), STORE("스토어"), SIMPLE("심플"), SIMPLE_BUTTON("심플버튼"), NONE("액션바가없는"), SPINNER("선택");
		public String label;

		private DEF_ACTIONBAR(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * One listener instance is shared by every wired view, so all clicks reach this fragment.
	 */
	private View.OnClickListener clickListener = new ActionBarClickListener(this);
	private View actionBarView;

	/**
	 * 액션바 화면에 배치하기 위한 리스너를 셋팅하기 위한 함수.
	 * 
	 * @param mainLayout
	 *            - 인플레이트된 액션바 View
	 * @param clickListener
	 *            - 클릭리스너
	 */
	protected abstract void setupActionBar(View mainLayout, View.OnClickListener clickListener);

	/**
	 * 액션바의 타입을 정의한다. 각각의 프래그먼트에 따라서 정의하면 된다.
	 * 
	 * @return - 액션바 타입.
	 */
	protected abstract DEF_ACTIONBAR getActionBarType();

	@Override
	public void findViews(View view) {
		// Stays 0 if no branch matches, e.g. a null type. Both 0 and NONE's -1 fail the > 0 test
		// below and hide the container.
		int actionBarLayoutResId = 0;
		if (DEF_ACTIONBAR.MAIN == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar;
		} else if (DEF_ACTIONBAR.MUSICROOM == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_musicroom;
		} else if (DEF_ACTIONBAR.MUSICROOM_SIMPLE == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_simple;
		} else if (DEF_ACTIONBAR.STORE == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_store;
		} else if (DEF_ACTIONBAR.SIMPLE == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_with_back_button;
		} else if (DEF_ACTIONBAR.SIMPLE_BUTTON == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_right_button;
		} else if (DEF_ACTIONBAR.NONE == getActionBarType()) {
			actionBarLayoutResId = -1;
		} else if (DEF_ACTIONBAR.SPINNER == getActionBarType()) {
			actionBarLayoutResId = R.layout.main_actionbar_spinner;
		}

		ViewGroup parentCustomRouteLayout = (ViewGroup) view.findViewById(R.id.base_root);

		if (actionBarLayoutResId > 0) {
			actionBarView = LayoutInflater.from(getAppContext()).inflate(actionBarLayoutResId, null);

			// Only direct children of content_frame get the listener; nested views are not wired.
			ViewGroup parentNextView = (ViewGroup) actionBarView.findViewById(R.id.content_frame);
			for (int i = 0; i < parentNextView.getChildCount(); i++) {
				View childView = parentNextView.getChildAt(i);
				childView.setOnClickListener(clickListener);
			}
			// May be null for layouts without a back_button; the listener is then skipped below.
			backButtonView = ButterKnife.findById(actionBarView, R.id.back_button);

		} else {
			parentCustomRouteLayout.setVisibility(View.GONE);
			// Returning here skips setupActionBar, so NONE subclasses never receive that callback.
			return;
		}

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		parentCustomRouteLayout.addView(actionBarView, lp);

		parentCustomRouteLayout.setOnClickListener(clickListener);

		if (backButtonView != null)
			backButtonView.setOnClickListener(clickListener);
		// Runs last so subclasses receive a view that is already attached and wired.
		setupActionBar(actionBarView, clickListener);
	}

	protected View getActionBarView() {
		return actionBarView;
	}

	/**
	 * Handles clicks the listener passes on; subclasses override this to handle their own button
	 * ids.
	 */
	protected void onActionBarClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
			break;
		}
	}

	protected void setTitleRes(int strId) {
		setTitle2(getResString(strId));
	}

	/**
	 * Needs an inflated action bar containing actionbar_title; with NONE, actionBarView is null.
	 */
	protected void setTitle2(String title) {
		((TextView) actionBarView.findViewById(R.id.actionbar_title)).setText(title);
	}

	protected void setBackButtonImage(View view) {
		((ImageView) view.findViewById(R.id.back_button)).setImageResource(R.drawable.btn_actionbar_savingplaylist);
	}
}
