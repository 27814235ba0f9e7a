/*
 * Inflates a menu of seven text buttons into this RelativeLayout and sends each button's click to
 * a listener interface that the caller supplies. Each setOnClick* method shows its button and
 * stores the listener. clearView hides all seven buttons but keeps the listeners. Every click
 * handler goes through isRapidClick, which keeps one timestamp for all the buttons, so a tap on
 * one button can block a tap on another within 500 ms. Changing this view's visibility posts a
 * marker event on the shared event bus.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

import app.event.EmptyMarkerMu;
import app.event.EmptyMarkerOmicron;
import app.event.EventBusHolder;

public class EditMenuLayout extends RelativeLayout {

	public final TextView songPlayText, addAlbumText, openText, closeText;
	public final TextView buyText, deleteText, addInfoText;
	/**
	 * Found here and exposed to callers; nothing else in this class uses it.
	 */
	public final View editContext;
	/**
	 * Null until the matching setOnClick* call. While it is null, clicks on its button do nothing.
	 */
	public PlaySongListener playSongListener;
	public AddAlbumListener addAlbumListener;
	public OpenListener openListener;
	public CloseListener closeListener;
	public BuyListener buyListener;
	public DeleteListener deleteListener;
	public AddInfoListener addInfoListener;
	/**
	 * Time in milliseconds of the last click that reached isRapidClick, shared by all seven
	 * buttons. A value of 0 means no click has been seen yet.
	 */
	public long lastClickTime = 0;

	public EditMenuLayout(Context context) {
		this(context, null);
	}

	public EditMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated views to this layout, so rootView is this view and
		// the lookups below search its new children.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_menu, this, true);

		editContext = rootView.findViewById(R.id.song_edit_context);

		songPlayText = (TextView)rootView.findViewById(R.id.song_play);
		songPlayText.setOnClickListener(new PlaySongClickListener());

		addAlbumText = (TextView)rootView.findViewById(R.id.add_album);
		addAlbumText.setOnClickListener(new AddAlbumClickListener());

		openText = (TextView)rootView.findViewById(R.id.open);
		openText.setOnClickListener(new OpenClickListener());

		closeText = (TextView)rootView.findViewById(R.id.close);
		closeText.setOnClickListener(new CloseClickListener());

		buyText = (TextView)rootView.findViewById(R.id.buy);
		buyText.setOnClickListener(new BuyClickListener());

		deleteText = (TextView)rootView.findViewById(R.id.delete);

		deleteText.setOnClickListener(new DeleteClickListener());

		addInfoText = (TextView)rootView.findViewById(R.id.add_info);
		addInfoText.setOnClickListener(new AddInfoClickListener());

	}

	private class PlaySongClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The null test runs first, so a tap on a button with no listener never reaches
			// isRapidClick and leaves the shared timestamp unchanged.
			if(playSongListener != null && !isRapidClick(EditMenuLayout.this)) {
				playSongListener.onPressPlaySong();
			}
		}
	}

	private class AddAlbumClickListener implements  OnClickListener {
		@Override
		public void onClick(View v) {
			if(addAlbumListener != null && !isRapidClick(EditMenuLayout.this)) {
				addAlbumListener.onAddAlbumPress();
			}
		}
	}

	private class OpenClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(openListener != null && !isRapidClick(EditMenuLayout.this)) {
				openListener.onPressOpen();
			}
		}
	}

	private class CloseClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(closeListener != null && !isRapidClick(EditMenuLayout.this)) {
				closeListener.onPressClose();
			}
		}
	}

	private class BuyClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(buyListener != null && !isRapidClick(EditMenuLayout.this)) {
				buyListener.onPressBuy();
			}
		}
	}

	private class DeleteClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(deleteListener != null && !isRapidClick(EditMenuLayout.this)) {
				deleteListener.onPressDelete();
			}
		}
	}

	private class AddInfoClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(addInfoListener != null && !isRapidClick(EditMenuLayout.this)) {
				addInfoListener.onPressAddInfo();
			}
		}
	}

	/**
	 * The first click ever passes. After that, a click passes only if more than 500 ms have gone
	 * by since the previous recorded click on any of the seven buttons; a gap of exactly 500 ms
	 * counts as rapid.
	 */
	public static boolean isRapidClick(EditMenuLayout layout) {
		if(layout.lastClickTime == 0) {
			layout.lastClickTime = System.currentTimeMillis();
			return false;
		} else {
			// Every call stores the current time, whether or not the click is blocked. So a run of
			// taps each under 500 ms apart stays blocked until there is a longer gap. For example,
			// taps at 1000, 1400, 1800 and 2400 ms give pass, block, block, pass.
			if(System.currentTimeMillis() - layout.lastClickTime <= 500) {
				layout.lastClickTime = System.currentTimeMillis();
				return true;
			} else {
				layout.lastClickTime = System.currentTimeMillis();
				return false;
			}
		}
	}

	/**
	 * Only changes visibility, so the stored listeners still fire once a later setOnClick* call
	 * shows their button again.
	 */
	public void clearView() {
		songPlayText.setVisibility(View.GONE);
		addAlbumText.setVisibility(View.GONE);
		openText.setVisibility(View.GONE);
		closeText.setVisibility(View.GONE);
		buyText.setVisibility(View.GONE);
		deleteText.setVisibility(View.GONE);
		addInfoText.setVisibility(View.GONE);

	}

	/**
	 * Changes only the label; the button's visibility still comes from setOnClickAddInfo or
	 * clearView.
	 */
	public void setAddInfoText(String addInfoContext) {
		addInfoText.setText(addInfoContext);
	}

	/**
	 * Each setOnClick* method shows its button even when given null. In that case the button is
	 * visible but its clicks do nothing.
	 */
	public void setOnClickAddAlbum(AddAlbumListener mAddAlbumListener) {
		addAlbumText.setVisibility(View.VISIBLE);
		addAlbumListener = mAddAlbumListener;
	}

	public void setOnClickAddInfo(AddInfoListener mAddInfoListener) {
		addInfoText.setVisibility(View.VISIBLE);
		addInfoListener = mAddInfoListener;
	}

	public void setOnClickBuy(BuyListener mBuyListener) {
		buyText.setVisibility(VISIBLE);
		buyListener = mBuyListener;
	}

	public void setOnClickClose(CloseListener mCloseListener) {
		closeText.setVisibility(VISIBLE);
		closeListener = mCloseListener;
	}

	public void setOnClickDelete(DeleteListener mDeleteListener) {
		deleteText.setVisibility(VISIBLE);
		deleteListener = mDeleteListener;
	}

	public void setOnClickOpen(OpenListener mOpenListener) {
		openText.setVisibility(View.VISIBLE);
		openListener = mOpenListener;
	}

	public void setOnClickPlaySong(PlaySongListener mPlaySongListener) {
		songPlayText.setVisibility(View.VISIBLE);
		playSongListener = mPlaySongListener;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Posts on every call, even when the visibility has not changed. VISIBLE posts one marker,
		// while INVISIBLE and GONE both post the other.
		if(visibility == VISIBLE) {
			EventBusHolder.getInstance().post(new EmptyMarkerOmicron());
		} else {
			EventBusHolder.getInstance().post(new EmptyMarkerMu());
		}

	}

	public interface PlaySongListener {
		void onPressPlaySong();
	}

	public interface AddAlbumListener {
		void onAddAlbumPress();
	}

	public interface OpenListener {
		void onPressOpen();
	}

	public interface CloseListener {
		void onPressClose();
	}

	public interface BuyListener {
		void onPressBuy();
	}

	public interface DeleteListener {
		void onPressDelete();
	}

	public interface AddInfoListener {
		void onPressAddInfo();
	}
}
