/*
 * Presents content as a dialog-style activity that animates in from a screen rectangle given in
 * the intent extras "top", "left", "width" and "height", and animates out before it finishes. On
 * first creation, a pre-draw listener measures where the root layout sits on screen and stores the
 * offset to that rectangle's centre. The open and close animations both read that stored offset. A
 * soft-keyboard listener hides the control view and top padding while the keyboard is up and
 * passes the keyboard state to every BaseDragDialogFragment. Back presses pop fragments pushed by
 * showFragment before they close the activity.
 */
package com.kakao.music.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.kakao.music.R;
import com.kakao.music.fragment.base.BaseDragDialogFragment;
import com.kakao.music.utils.DisplayHelper;
import com.tortara.android.framework.view.layout.SoftKeyboardListenerLinearLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

public class BaseDragDialogActivity extends BaseServiceBindActivity {

	SoftKeyboardListenerLinearLayout keyboardLayout;
	View controlView;
	/**
	 * Reset to 0 in the pre-draw step and passed to both the open and the close animation.
	 */
	float translationX = 0, translationY = 0;
	/**
	 * Offset from the layout's on-screen top-left corner to the centre of the source rectangle;
	 * for example, left 100, width 200 and a layout x of 0 give offsetX 200.
	 */
	int offsetX = 0, offsetY = 0;
	/**
	 * Makes the close animation start only once; it is never cleared because the activity finishes
	 * when that animation ends.
	 */
	private boolean isClosing = false;

	@Override
	protected Fragment getContentFragment() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		controlView = findViewById(R.id.drag_control);
		keyboardLayout = (SoftKeyboardListenerLinearLayout) findViewById(R.id.content_activity);
		keyboardLayout
				.setListener(new SoftKeyboardListenerLinearLayout.Listener() {

					@Override
					public void onSoftKeyboardShown(boolean isShowing) {
						// 키보드 표시 여부에 따라 컨트롤 영역 표시와 상단 패딩을 조절
						if (isShowing) {
							// Skips repeat callbacks in the same keyboard state, so padding and
							// relayout happen once per change.
							if (controlView.getVisibility() == View.GONE)
								return;

							keyboardLayout.setPadding(0, 0, 0, 0);
							keyboardLayout.requestLayout();

							controlView.setVisibility(View.GONE);
							notifyKeyboardState(true);

						} else {
							if (controlView.getVisibility() == View.VISIBLE)
								return;

							// Restores the 30dp top padding that was removed while the keyboard
							// was shown.
							keyboardLayout.setPadding(0,
									DisplayHelper.dpToPixel(getApplicationContext(),30), 0, 0);
							keyboardLayout.requestLayout();

							controlView.setVisibility(View.VISIBLE);
							notifyKeyboardState(false);
						}
					}
				});

		/********* Animation ********/
		Bundle bundle = getIntent().getExtras();

		// Bundle.getInt yields 0 for a missing key, so missing extras produce a rectangle at the
		// origin.
		final int top = bundle.getInt("top");
		final int left = bundle.getInt("left");
		final int width = bundle.getInt("width");
		final int height = bundle.getInt("height");

		ViewTreeObserver observer = keyboardLayout.getViewTreeObserver();

		// Runs only on a fresh start, so a recreated activity does not replay the opening; the
		// offsets then stay 0.
		if (savedInstanceState == null) {
			observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					// Removed before doing any work, so the measurement runs for the first draw
					// only.
					keyboardLayout.getViewTreeObserver().removeOnPreDrawListener(
							this);

					int location[] = new int[2];
					keyboardLayout.getLocationOnScreen(location);

					offsetX = left + width / 2 - location[0];
					offsetY = top + height / 2 - location[1];

					translationX = 0;
					translationY = 0;

					// Opens with an animation only when the rectangle's centre lies right of and
					// below the layout origin; top 50, height 40 and layout y 80 give offsetY -10,
					// so the layout appears without animating.
					if (offsetX > 0 && offsetY > 0)
						animateOpen();

					// Returning true lets this first frame draw.
					return true;
				}
			});
		}
	}

	/**
	 * Skips null entries and fragments of other types, and tolerates a null list.
	 */
	final void notifyKeyboardState(boolean isShowing) {
		List<Fragment> fragmentList = getSupportFragmentManager()
				.getFragments();
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				if (fragment != null
						&& fragment instanceof BaseDragDialogFragment)
					((BaseDragDialogFragment) fragment)
							.setDragEnabled(isShowing);
			}
		}
	}

	@Override
	protected int getContentActivity() {
		return R.layout.base_drag_dialog_content;
	}

	/**
	 * Its signature fits an android:onClick handler declared in a layout.
	 */
	public void onClose(View view) {
		animateClose();
	}

	/**
	 * Applies 0, 0, the translations and the offsets to the layout, then starts a 250 ms
	 * accelerating animation; the dim background is set only after it ends.
	 */
	public void animateOpen() {
		ViewHelper.b(keyboardLayout, 0);
		ViewHelper.c(keyboardLayout, 0);
		ViewHelper.d(keyboardLayout, translationX);
		ViewHelper.e(keyboardLayout, translationY);
		ViewHelper.f(keyboardLayout, offsetX);
		ViewHelper.g(keyboardLayout, offsetY);
		ViewPropertyAnimator
				.a(keyboardLayout)
				.a(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						if (keyboardLayout != null)
							keyboardLayout
									.setBackgroundColor(getApplicationContext()
											.getResources()
											.getColor(R.color.black_003));
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				}).a(250L).f(0.0f).e(1.0f).c(1.0f).d(1.0f).a(0.0f).b(0.0f)

				.a(new AccelerateInterpolator());
	}

	/**
	 * Clears the background when the animation starts and finishes the activity when it ends,
	 * reusing the values stored by the pre-draw step.
	 */
	private void animateClose() {
		if (isClosing)
			return;
		isClosing = true;
		
		ViewPropertyAnimator
				.a(keyboardLayout)
				.f(1.0f)
				.e(0.0f)
				.a(250L)
				.c(translationX)
				.d(translationY)
				.a((float) offsetX)
				.b((float) offsetY)
				.a(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
						if (keyboardLayout != null)
							keyboardLayout.setBackgroundColor(0);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						finish();
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				}).a(new DecelerateInterpolator());
		
	}

	@Override
	public void onBackPressed() {
		// With an empty back stack the dialog closes; otherwise the first fragment is shown again
		// if hidden and the top entry is popped.
		if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
			animateClose();
		} else {

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();

			Fragment firstFragment = fm.getFragments().get(0);
			if (firstFragment.isHidden()) {
				transaction.show(firstFragment);
				transaction.commit();
			}

			fm.popBackStack();
		}
	}

	public void close() {
		animateClose();
	}

	/**
	 * Both window transitions are zero, so only the view animations are seen.
	 */
	@Override
	protected void setOnStartingAnimation() {
		overridePendingTransition(0, 0);
	}

	@Override
	protected void setOnEndingAnimation() {
		overridePendingTransition(0, 0);
	}

	/**
	 * Adding to the back stack lets onBackPressed pop this fragment; the four animations are the
	 * enter, exit, pop-enter and pop-exit animations, in that order.
	 */
	public void showFragment(Fragment showFragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_left, R.anim.slide_reverse_in_left,
				R.anim.slide_reverse_out_left);

		transaction.replace(R.id.content_fragment, showFragment);
		transaction.addToBackStack(null);

		transaction.commit();

	}
}
