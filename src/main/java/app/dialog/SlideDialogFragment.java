/*
 * Shows subclass content in a full-screen dialog whose body is a sliding-up panel that opens
 * expanded and dismisses itself when pulled down. onCreateDialog sends the back key to close().
 * onCreateView inflates the shared frame and adds the subclass layout into the panel.
 * onActivityCreated then stretches the window to full size with a transparent background. The
 * panel listener ties the slide offset to the sliding root's background alpha and dismisses once
 * the panel drops below half open or collapses, so close() collapses the panel and backs that up
 * with a delayed dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.util.ViewAnimationHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.Serializable;

public abstract class SlideDialogFragment extends AbstractDialogFragment {

	public static final String TAG = "SlideDialogFragment";

	/**
	 * Records which screen opened the dialog; source stays DEFAULT until a caller changes it.
	 */
	public enum DialogSource implements Serializable {

		DEFAULT,
		MusicroomArtistGroupSongListFragment,
		GroupBgmListFragment;
	}

	public DialogSource source = DialogSource.DEFAULT;

	public View rootView;

	public View slidingRootView;

	public ImageView backgroundView;

	public SlidingUpPanelLayout panelLayout;

	/**
	 * Layout resource that onCreateView inflates and appends to the sliding panel as its content.
	 */
	public abstract int getContentLayoutId();

	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.windowAnimations = R.style.DialogAnimation;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
		window.setLayout(-1, -1);
	}

	public Dialog onCreateDialog(Bundle bundle) {
		// Back is overridden so the panel animates closed through close() instead of the dialog
		// dismissing at once.
		return new Dialog(getActivity(), getTheme()) {

			@Override
			public void onBackPressed() {
				close();
			}
		};
	}

	public android.view.View onCreateView(LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_slide_dialog, container,
				false);

		rootView = view.findViewById(R.id.root);
		// The outer root starts fully transparent and the sliding root fully opaque; onPanelSlide
		// later scales the sliding root's alpha with the offset.
		rootView.getBackground().setAlpha(0);

		slidingRootView = view.findViewById(R.id.sliding_root);
		slidingRootView.getBackground().setAlpha(255);

		backgroundView = (ImageView) view.findViewById(R.id.background);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				backgroundView.getLayoutParams());

		panelLayout = (SlidingUpPanelLayout) view
				.findViewById(R.id.sliding_up_panel_layout);
		panelLayout.addPanelSlideListener(this.panelListener);

		Animation anims = ViewAnimationHelper.getSlideUpAnimation(getContext());

		panelLayout.setAnimation(anims);

		// The panel is already EXPANDED, so the entrance comes from the slide-up animation rather
		// than from a state change.
		panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

		// Inflated with a null parent, so the content view is attached only when it is added to
		// the panel.
		View contentView = inflater.inflate(getContentLayoutId(), null);

		panelLayout.addView(contentView);

		// Binding runs after the content is added, so fields inside the subclass layout are found
		// under view.
		ButterKnife.bind(this, view);

		return view;
	}

	public final SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {

		@Override
		public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
			switch (newState) {
				case COLLAPSED:
					onPanelCollapsed(panel);
					break;
				case EXPANDED:
					onPanelExpanded(panel);
					break;
				case ANCHORED:
					onPanelAnchored(panel);
					break;
				default:
					break;
			}
		}

		public void onPanelAnchored(View view) {
		}

		// Reaching COLLAPSED also dismisses, alongside the half-open check in onPanelSlide.
		public void onPanelCollapsed(View view) {
			SlideDialogFragment.this.dismissAllowingStateLoss();
		}

		public void onPanelExpanded(View view) {
		}

		public void onPanelHidden(View view) {
		}

		@Override
		public void onPanelSlide(View view, float val) {
			// The offset runs from 0 when collapsed to 1 when expanded; for example, 0.5 gives
			// (int) 127.5 = 127.
			SlideDialogFragment.this.slidingRootView.getBackground().setAlpha(
					(int) (255.0f * val));
			// Below half open the dialog is dismissed without waiting for COLLAPSED; the post
			// moves the dismissal out of the slide callback.
			if (val < 0.5f) {
				view.post(new Runnable() {
					public void run() {
						SlideDialogFragment.this.dismissAllowingStateLoss();
					}
				});
			}
		}
	};

	public final void close() {
		// The 200 ms dismiss runs even if the collapse never reaches the listener; the
		// fragment-manager check skips it once the fragment is detached.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (SlideDialogFragment.this.getFragmentManager() != null)
					SlideDialogFragment.this.dismissAllowingStateLoss();
			}
		}, 200L);
		panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

	}

}
