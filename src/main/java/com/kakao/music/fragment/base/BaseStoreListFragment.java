/*
 * Base store list fragment with two modes: a normal mode, where a tap goes to onListItemSelected
 * and a long press opens a track dialog, and a multiple-choice select mode with a header and a
 * bottom bar. In select mode, a bottom bar button turns the checked list positions into adapter
 * indexes and checks the tracks' status. It then posts one delayed command (play list, gift or
 * wish list) and leaves select mode. Later the command reads the tracks from the adapter through
 * buildTrackIds or buildTrackList. contextMenuType, set by subclasses, chooses the dialog's item
 * array, its request code and the handler for the chosen index. menuTrack carries the long-pressed
 * track from showContextDialog to the dialog click.
 */
package com.kakao.music.fragment.base;

import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.activity.SearchActivity;
import com.kakao.music.activity.StoreActivity;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.adapter.store.KakaoBaseAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.dialog.ListDialogFragment$ListDialogBuilder;
import com.tortara.android.framework.view.listview.NeoListView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class BaseStoreListFragment extends BaseStoreFragment implements View.OnClickListener {
	@InjectView(R.id.cancel)
	protected TextView		cancelButton;		
	@InjectView(R.id.song_count_str)
	protected TextView		songCountView;		
	@InjectView(R.id.select_all)
	protected TextView		selectAllButton;	
	/**
	 * Set in showContextDialog and read when a dialog item is clicked; stays on the last
	 * long-pressed track.
	 */
	private Track 			menuTrack;
	
	/**
	 * Receives the new choice mode after every toggleSelectMode, whichever way it toggled.
	 */
	protected StoreActivity.OnFragmentStateCheckListener	stateCheckListener		= null;
	/**
	 * Passed to sendTrackToUser and openTrackListForAlbum; empty unless a subclass sets it.
	 */
	protected String						sourceTag = "";
	/**
	 * Null until setContextMenuType is called; null falls to the store menu, request code 128 and
	 * handleAlbumMenuItem.
	 */
	private BaseStoreListFragment$CONTEXTMENU_TYPE contextMenuType;
	private int menuPosition;
	
	public BaseStoreListFragment() {
		super();
	}

	@Override
	public void findViews(View view) {
		super.findViews(view);
		// The fragment listens to both header buttons and the three bottom bar buttons, so onClick
		// sorts them all by view id.
		selectAllButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		if (bottomBar != null) {
			bottomBar.useLeftButton(getAppContext().getResources().getString(R.string.play_list), R.drawable.btn_plylst,
					this);
			bottomBar.useCenterButton(getAppContext().getResources().getString(R.string.give_a_gift), R.drawable.btn_gift,
					this);
			bottomBar.useRightButton(getAppContext().getResources().getString(R.string.csv_save), R.drawable.btn_kakao,
					this);
		}
		// Without this, a long press never reaches onCreateContextMenu and no track dialog can
		// open.
		registerForContextMenu(getListView());
	}
	/**
	 * Called only for taps made while the list is not in select mode.
	 */
	protected abstract void onListItemSelected(NeoListView l, View v, int position, long id);
	
	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		if( getListView().getChoiceMode() == NeoListView.CHOICE_MODE_NONE) {
			onListItemSelected(l, v, position, id);
		} else {
			updateSelectionUi();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// The button's current label is the only state: if it shows select_all_store, every
			// row gets checked and the label flips to select_choice_none.
			if (selectAllButton.getText().equals(getActivity().getString(R.string.select_all_store))) {
				selectAllButton.setText(R.string.select_choice_none);
				setAllItemsChecked(true);
			} else {
				selectAllButton.setText(R.string.select_all_store);
				setAllItemsChecked(false);
			}
			updateSelectionUi();
			break;
		case R.id.cancel:
			exitSelectMode();
			break;
		default:
			// Any other id, in practice a bottom bar button, needs at least one checked row; with
			// none, a toast is shown and select mode stays on.
			int[] checkedPositions = getCheckedPositions();
			if(checkedPositions.length<1){
				Toast.makeText(getAppContext(), getString(R.string.check_songs), Toast.LENGTH_SHORT).show();
				break;
			}
			// List positions become adapter indexes here, while the header count still matches the
			// checks. exitSelectMode may add a header back before the delayed commands run.
			for (int i = 0; i < checkedPositions.length; i++) {
				checkedPositions[i] -= getListView().getHeaderViewsCount();
			}
			// The status is taken once at click time, so each command acts on the status its
			// tracks had then.
			final int status = getTrackStatus(checkedPositions);
			switch (v.getId()) {
			case R.id.give_a_gift:
				Log.d("BaseStoreListFragment", "GIFT");
				// Each command keeps this adapter-index array and runs 300 ms later; e.g. with one
				// header, list positions {1,3} become indexes {0,2}.
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMCENTER, 300, new GiftCommand(this, status, checkedPositions));
				break;
			case R.id.play_list:
				Log.d("BaseStoreListFragment", "BUY");
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMLEFT, 300, new PlayListCommand(this, status, checkedPositions));
				break;
			case R.id.csv_save:
				Log.d("BaseStoreListFragment", "WISH");
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMRIGHT, 300, new WishListCommand(this, checkedPositions));
				break;
			default:
				break;
			}
			// Runs before any command executes and clears the checks, which is why the positions
			// were copied out first.
			exitSelectMode();
			break;
		}

	}
	
	/**
	 * Entering sets multiple choice, adapter mode 2, the header and the bottom bar; leaving undoes
	 * each step in reverse and clears every check first, so the count and label reset.
	 */
	public void toggleSelectMode() {
		if( getListView().getChoiceMode() == NeoListView.CHOICE_MODE_NONE) {
			getListView().setChoiceMode(NeoListView.CHOICE_MODE_MULTIPLE);
			((KakaoBaseAdapter) getListAdapter()).setMode(2);
			selectionHeader.setVisibility(View.VISIBLE);
			setBottomBarVisible(true);
		} else {
			setAllItemsChecked(false);
			getListView().clearChoices();
			updateSelectionUi();
			selectionHeader.setVisibility(View.GONE);
			setBottomBarVisible(false);
			((KakaoBaseAdapter) getListAdapter()).setMode(0);
			// Choice mode is switched last, so the clearing above still runs while the list is in
			// multiple-choice mode.
			getListView().setChoiceMode(NeoListView.CHOICE_MODE_NONE);
		}
		if(stateCheckListener!=null){
			stateCheckListener.onFragmentStateChecked(getListView().getChoiceMode());
		}
	}
	
	// -99: adult-only track without verification, -1: unavailable track, 0: all usable
	private int getTrackStatus(final int[] checkedPositions) {
		// Returns on the first blocking track in position order. -99 blocks only when
		// LoginInfo.isAdult is false, and any other nonzero code counts as 0 here.
		int trackStatus = 0;
		for(int pos : checkedPositions){
			// pos is an adapter index here, already shifted past the header rows in onClick.
			trackStatus = Track.checkPlayable((JSONObject) getListAdapter().getItem(pos));
			if(trackStatus==-99 && LoginInfo.isAdult == false){
				return -99;
			} else if(trackStatus==-1){
				return -1;
			}
			
		}
		return 0;
	}
	
	/**
	 * Does nothing outside select mode, so repeated calls are harmless.
	 */
	void exitSelectMode() {
		if( getListView().getChoiceMode() != NeoListView.CHOICE_MODE_NONE)
			toggleSelectMode();
	}

	private void updateSelectionUi() {
		int checkedCount = countCheckedItems();
		// Counts only real rows; e.g. adapter count 12 with 1 header and 1 footer gives 10.
		int itemCount = getListView().getAdapter().getCount() - getListView().getHeaderViewsCount() - getListView().getFooterViewsCount();

		// If more rows are checked than exist, select mode ends instead of showing the count.
		if(itemCount >= checkedCount)
			songCountView.setText(checkedCount + "");
		else
			exitSelectMode();
		// With no rows, or any row left unchecked, the label offers select-all; 10 of 10 checked
		// shows select_choice_none.
		if(itemCount==0||checkedCount!=itemCount)
			selectAllButton.setText(R.string.select_all_store);
		else
			selectAllButton.setText(R.string.select_choice_none);
	}

	private int countCheckedItems() {
		int numItems = 0;
		if (getListView() != null) {
			// Unchecked rows can still have entries in this array, stored as false, so only true
			// values are counted; a null list or array gives 0.
			SparseBooleanArray positions = getListView().getCheckedItemPositions();
			if (positions != null) {
				int size = positions.size();
				for (int i = 0; i < size; ++i) {
					int pos = positions.keyAt(i);
					if (positions.get(pos)) {
						numItems++;
					}
				}
			}
		}
		return numItems;
	}

	protected void setAllItemsChecked(boolean check) {
		if (getListView() != null) {
			// Loops from the header count up to the count minus footers; e.g. 12 rows, 1 header, 1
			// footer checks positions 1 to 10.
			int max = getListView().getCount() - getListView().getFooterViewsCount();
			for (int i = getListView().getHeaderViewsCount(); i < max; i++) {
				getListView().setItemChecked(i, check);
			}
		}
	}

	protected void setContextMenuType(BaseStoreListFragment$CONTEXTMENU_TYPE type) {
		contextMenuType = type;
	}
	
	public BaseStoreListFragment$CONTEXTMENU_TYPE getContextMenuType(){
		return contextMenuType;
	}
	
	public void setOnFragmentStateCheckListener(StoreActivity.OnFragmentStateCheckListener listener) {
		stateCheckListener = listener;
	}

	/**
	 * Joins ids with '|', e.g. "11|22", dropping the trailing separator. An id already in the
	 * string is skipped. With chargeble, unplayable tracks are left out and one
	 * toast is shown for all of them.
	 */
	protected String buildTrackIds(int[] checkedPositions, boolean chargeble) {
		// Becomes true when any chargeable track is skipped, so one toast covers all of them.
		boolean b = false;
		StringBuilder sb = new StringBuilder();
		for (int pos : checkedPositions) {
			JSONObject obj = (JSONObject) getListAdapter().getItem(pos);
			if (obj != null) {
				if(chargeble){
					if (isTrackAvailable(obj)) {
						String trackId = obj.optString("track_id");
						// The leading '|' makes the match exact: with "11|22|", id "2" is not
						// found in "|11|22|" and is added.
						if (!("|" + sb.toString()).contains("|" + trackId + "|")) {
							sb.append(trackId + '|');
						}
					} else {
						b = true;
					}
				}else{
					String trackId = obj.optString("track_id");
					if (!("|" + sb.toString()).contains("|" + trackId + "|")) {
						sb.append(trackId + '|');
					}
				}
			}
		}
		if (b) {
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), getAppContext().getResources().getString(R.string.toast_disable_songs),
						Toast.LENGTH_SHORT).show();
			}
		}
		// With no ids this returns "" and so never cuts a trailing separator from an empty
		// builder.
		if( sb.length() < 1 ) 	return "";
		return sb.substring(0, sb.length() - 1).toString();
	}

	/**
	 * Filters the tracks like buildTrackIds, but repeated tracks are not dropped.
	 */
	protected ArrayList buildTrackList(int[] checkedPositions, boolean chargeble) {
		boolean b = false;
		ArrayList arrTracks = new ArrayList();
		for (int pos : checkedPositions) {
			JSONObject obj = (JSONObject) getListAdapter().getItem(pos);
			if (obj != null) {
				if(chargeble){
					if (isTrackAvailable(obj)) {
						arrTracks.add(PlayList.parseTrack(obj));
					} else {
						b = true;
					}
				}else{
					arrTracks.add(PlayList.parseTrack(obj));
				}
			}
		}
		if (b) {
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), getAppContext().getResources().getString(R.string.toast_disable_songs),
						Toast.LENGTH_SHORT).show();
			}
		}
		Iterator iterator = arrTracks.iterator();
		ArrayList trackList = new ArrayList();
		while (iterator.hasNext()) {
			trackList.add((Track) iterator.next());
		}
		return trackList;
	}
	
	/**
	 * Only code 0 passes, which is stricter than getTrackStatus: a -99 track is dropped here even
	 * for an adult user.
	 */
	private boolean isTrackAvailable(JSONObject obj) {
		if( Track.checkPlayable(obj) == 0)	return true;
		else return false;
	}

	/**
	 * Returns null with no list view, an empty array outside select mode, and otherwise the
	 * checked list positions in the array's key order.
	 */
	protected int[] getCheckedPositions() {
		int[] positions = new int[0];
		int[] retPos = null;
		int numCheckedItems = 0;
		if (getListView() == null) {
			return null;
		}
		
		SparseBooleanArray checkedPos = getListView().getCheckedItemPositions();
		if (getListView().getChoiceMode() == NeoListView.CHOICE_MODE_NONE || checkedPos == null) {
			return positions;
		} else {
			int size = checkedPos.size();
			// Sized for every entry, false ones included, then trimmed to the true count below.
			retPos = new int[size];
			for (int i = 0; i < size; ++i) {
				int pos = checkedPos.keyAt(i);
				if (checkedPos.get(pos)) {
					retPos[numCheckedItems++] = pos;
				}
			}
		}

		if (numCheckedItems > 0) {
			positions = new int[numCheckedItems];
			for (int i = 0; i < numCheckedItems; ++i) {
				positions[i] = retPos[i];
			}
		}
		return positions;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// Select mode disables the dialog; a long press on a header row is ignored, and other rows
		// are passed on as adapter indexes.
		if( getListView().getChoiceMode() == NeoListView.CHOICE_MODE_NONE ) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			if (info.position < getListView().getHeaderViewsCount() ) {
				return;
			}
			if(getListAdapter()!=null){
				showContextDialog(info.position-getListView().getHeaderViewsCount(), (KakaoBaseAdapter)getListAdapter());
			}
		}
	}
	

	@Override
	protected void onListDialogItemClicked(int requestCode,int which) {
		super.onListDialogItemClicked(requestCode,which);
		// Dialogs opened with another request code are ignored here.
		if(requestCode == getRequestCode()){
			Track track = menuTrack;
			// `which` indexes the item array that showContextDialog chose for the same
			// contextMenuType.
			if(contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ALBUM_TRACK||contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ARTIST||contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ESALBUM_TRACK){
				handleMenuItem(track, which);
			} else{
				handleAlbumMenuItem(track, which);
			}
		}
	}

	/**
	 * Index 0 opens the artist from album lists and the album from the artist list; indexes above
	 * 4 do nothing.
	 */
	private void handleMenuItem(Track track, int which) {
		switch (which) {
			case 0:
				if(contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ALBUM_TRACK||contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ESALBUM_TRACK){
					openArtistStoreByTrack(track, LoginInfo.storeUserInfo);
				}else{
					openAlbumStoreByTrack(track, LoginInfo.storeUserInfo);
				}
				break;
			case 1:
				if (checkTrack(track)) {
					refreshParentActivity();
					sendTrackToUser(String.valueOf(track.trackId), sourceTag);
				}
				break;
			case 2:
				openTrackListForAlbum(LoginInfo.storeUserInfo, wrapTrackInList(track), sourceTag);
				break;
			case 3:
				refreshParentActivity();
				addWishList(String.valueOf(track.trackId), (BaseAsyncTask.OnPostExecuteListener) null);
				break;
			case 4:
				refreshParentActivity();
				// Passes null when the store user is the logged-in user, and the store user
				// otherwise.
				if(LoginInfo.storeUserInfo.uid.equals(LoginInfo.userInfo.uid))
					openStartFragmentTrack(track,null);
				else
					openStartFragmentTrack(track,LoginInfo.storeUserInfo);
				break;
		}
	}
	
	/**
	 * Handles the six-item store menu; any index outside 0 to 5 does nothing.
	 */
	private void handleAlbumMenuItem (Track track, int which) {
		switch (which) {
		case 0:
			openStoreFragmentAlbum(track.albumId,0,LoginInfo.storeUserInfo);
			break;
		case 1:
			openArtistStoreByTrack(track, LoginInfo.storeUserInfo);
			break;
		case 2:
			if (checkTrack(track)) {
				refreshParentActivity();
				sendTrack(String.valueOf(track.trackId));
			}
			break;
		case 3:
			openTrackList(LoginInfo.storeUserInfo, wrapTrackInList(track));
			break;
		case 4:
			refreshParentActivity();
			// menuTrack is the same object as track here, since the caller copied track from it.
			addWishList("" + menuTrack.trackId, (BaseAsyncTask.OnPostExecuteListener) null);
			break;
		case 5:
			refreshParentActivity();
			if(LoginInfo.storeUserInfo.uid.equals(LoginInfo.userInfo.uid))
				openStartFragmentTrack(track,null);
			else
				openStartFragmentTrack(track,LoginInfo.storeUserInfo);
			break;
		}
	}
	
	/**
	 * Opens no dialog when the track fails to parse or isTrackPlayable rejects it.
	 */
	public void showContextDialog(final int position, final KakaoBaseAdapter adapter) {
		int resId;
		if (contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ALBUM_TRACK || contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ESALBUM_TRACK) {
			resId = R.array.contextmenu_item_albumstore;
		} else if (contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.ARTIST){
			resId = R.array.contextmenu_item_artistframgment;
		} else{
			resId = R.array.contextmenu_item_store;
		}
		menuTrack = PlayList.parseTrack(adapter.getItemJson(position));
		menuPosition = position;
		if (menuTrack != null) {
			if (!isTrackPlayable(menuTrack)) {
				return;
			}
		}else return;
		((ListDialogFragment$ListDialogBuilder) ListDialogFragment.createBuilder(getActivity(),
				getActivity().getSupportFragmentManager()).setTitle(menuTrack.trackTitle).setRequestCode(getRequestCode()))
				.setItems(resId).show();
	}
	
	/**
	 * CHART_BUGS gives 108, CHART 118, and every other type, null included, 128.
	 */
	protected int getRequestCode() {
		return contextMenuType == BaseStoreListFragment$CONTEXTMENU_TYPE.CHART_BUGS ? 108 : 
					(contextMenuType==BaseStoreListFragment$CONTEXTMENU_TYPE.CHART ? 118 : 128);
	}
	
	protected void setBottomBarVisible(boolean visible) {
		if(visible){
			// A height of 0 counts as hidden, so show and hide run only when the state changes.
			if(bottomBar.getHeight()==0)	bottomBar.show(false);
		}
		else if(bottomBar.getHeight()!=0)	bottomBar.hide(false);
	}
	public boolean isTrackPlayable(Track track){
		boolean result = true;
		int code = Track.checkPlayable(track.getTrackObject());
		// Only -100 and -1 block; a -99 track passes with no toast.
		if(code == -100 || code == -1){
			showToast("해당 곡은 권리사의 요청으로 접근이 불가능 합니다.");
			result = false;
		}
		return result;
	}
	
	/**
	 * Each of the three activity types is checked; for any other activity nothing happens.
	 */
	protected void refreshParentActivity() {
		if(getActivity() instanceof StoreActivity)
			((StoreActivity) getActivity()).finishWithResult();
		if(getActivity() instanceof StoreFragmentActivity)
			((StoreFragmentActivity) getActivity()).finishWithResult();
		if(getActivity() instanceof SearchActivity)
			((SearchActivity) getActivity()).setResultOk();
	}

	static class PlayListCommand implements IDelayCommand {
		final BaseStoreListFragment fragment;
		private final int[] selectedPositions;
		private final int status;

		PlayListCommand(BaseStoreListFragment fragment, int status, int[] selectedPositions) {
			this.fragment = fragment;
			this.status = status;
			this.selectedPositions = selectedPositions;
		}

		@Override
		public void execute() {
			// -99 stops the whole batch with one result message; any other status sends the ids,
			// and buildTrackIds drops unplayable tracks and shows a toast.
			if (this.status == -99) {
				fragment.handleTrackResultCode(this.status);
				fragment.exitSelectMode();
			} else {
				fragment.sendTrackToUser(fragment.buildTrackIds(this.selectedPositions, true), fragment.sourceTag);
			}
		}
	}

	static class GiftCommand implements IDelayCommand {
		final BaseStoreListFragment fragment;
		private final int[] selectedPositions;
		private final int status;

		GiftCommand(BaseStoreListFragment fragment, int status, int[] selectedPositions) {
			this.fragment = fragment;
			this.status = status;
			this.selectedPositions = selectedPositions;
		}

		@Override
		public void execute() {
			// Same -99 check as PlayListCommand, but the tracks go to openTrackListForAlbum as
			// Track objects.
			if (this.status == -99) {
				fragment.handleTrackResultCode(this.status);
				fragment.exitSelectMode();
			} else {
				fragment.openTrackListForAlbum(LoginInfo.storeUserInfo, fragment.buildTrackList(this.selectedPositions, true), fragment.sourceTag);
			}
		}
	}

	/**
	 * Takes no status, so it runs for blocked tracks as well.
	 */
	static class WishListCommand implements IDelayCommand {
		final BaseStoreListFragment fragment;
		private final int[] selectedPositions;

		WishListCommand(BaseStoreListFragment fragment, int[] selectedPositions) {
			this.fragment = fragment;
			this.selectedPositions = selectedPositions;
		}

		@Override
		public void execute() {
			// chargeble is false, so every selected id goes into the wish list, unplayable tracks
			// included.
			fragment.addWishList(fragment.buildTrackIds(this.selectedPositions, false), (BaseAsyncTask.OnPostExecuteListener) null);
		}
	}
}
