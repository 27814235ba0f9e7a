/*
 * Shows one user album as a screen: a list header with up to four cover images, title, story,
 * creation date, track counts and an open/closed indicator, above a paged list of the album's
 * tracks. After the views are set up, loadSocialInfo fetches the album data, rejects blind albums
 * and closed albums that a visitor opens, fills the header, and only then calls loadTrackPage(1).
 * Later pages come from onLoadMore, which advances the shared page counter. Each network action
 * cancels the earlier task stored in its field before starting a new one. Edits made here or on
 * screens started for a result set RESULT_OK on the host activity and reload the album.
 */
package com.kakao.music.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.adapter.UserAlbumTrackAdapter;
import com.kakao.music.animation.DragHeaderTransformer;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseAlbumTrackDetailFragment;
import com.kakao.music.task.ShareAlbumTask;
import com.kakao.music.task.UserAlbumModifyTask;
import com.kakao.music.task.UserAlbumRemoveTask;
import com.kakao.music.task.UserAlbumStatusTask;
import com.kakao.music.task.UserAlbumTrackRemoveFromAlbumTask;
import com.kakao.music.task.UserAlbumTrackSimpleListTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.UserAlbumSocialTask;
import com.kakao.music.task.musicroom.UserAlbumTrackListTask;
import com.kakao.music.utils.DisplayHelper;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.EmotionActionHelper;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAlbumDetailFragment extends BaseAlbumTrackDetailFragment implements View.OnClickListener, NeoListView.OnLoadMoreListener {
	/**
	 * Page number of the last track request, starting at 1. loadTrackPage stores it before sending
	 * the request, onLoadMore pre-increments it, and a failed load moves it back one page but
	 * never below 1.
	 */
	private int page = 1;

	/**
	 * Album visibility. It stays true until loadSocialInfo reads open_yn, and toggleOpenStatus
	 * flips it only after the server accepts the change.
	 */
	boolean isOpen = true;

	// 헤더에 사용되는 뷰들
	View headerView;
	/**
	 * Exactly four cover slots, bound in addHeader. loadSocialInfo loops over this length, so any
	 * img_urls entries past the fourth are ignored.
	 */
	ImageView coverImages[] = new ImageView[4];
	TextView titleText;
	TextView storyText;
	TextView createdDateText;
	TextView albumTrackCountText;
	TextView trackCountText;

	/**
	 * Built on the first page load and set to null in onDestroyView, so callbacks that arrive
	 * later must check it before using it.
	 */
	UserAlbumTrackAdapter adapter;
	private View openStatusView;

	private PullToRefreshLayout refreshLayout;
	DragHeaderTransformer headerTransformer;
	private ProfileImageView profileImage;

	/**
	 * Each task field keeps the most recent task of its kind, so the next call can cancel it and
	 * its callback can read getRetCode from it.
	 */
	UserAlbumStatusTask statusTask;
	UserAlbumRemoveTask removeTask;
	private UserAlbumModifyTask modifyTask;
	ShareAlbumTask shareTask;
	private UserAlbumTrackListTask trackListTask;
	private UserAlbumSocialTask socialTask;
	Track selectedTrack;
	UserAlbumTrackRemoveFromAlbumTask removeFromAlbumTask;
	private UserAlbumTrackSimpleListTask simpleListTask;


	public UserAlbumDetailFragment() {

	}

	@Override
	protected String getScreenName() {
		return "UserAlbumDetail";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results act. 5001–5003 come from the album menu screens, 3002 from the
		// add-to-music-room screen, and 5004 from the track picker opened by loadTrackIdsForAdd.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3002:
				// Sets the host activity's result so the screen that opened this album also sees
				// that something changed.
				getActivity().setResult(Activity.RESULT_OK);
				break;
			case 5001:
			case 5002:
			case 5003:
				getActivity().setResult(Activity.RESULT_OK);
				// Clears the load-more footer before reloading; loadSocialInfo then reloads the
				// header and finishes by loading page 1.
				resetLoadMore();
				loadSocialInfo();
				break;

			case 5004:
				// The picker returns its selection in the "track" extra, and that value is passed
				// as is to the modify request.
				String trackId = data.getStringExtra("track");
				addTrackToAlbum(trackId);
				break;
			}
		}
	}

	/**
	 * Sends the modify request carrying the picked tracks. On success it reloads the album the
	 * same way the 5001–5003 results do.
	 */
	private void addTrackToAlbum(String trackId) {
		cancelTasks(modifyTask);
		modifyTask = new UserAlbumModifyTask(getAppContext());
		modifyTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onModified(ret);
			}

			public void onModified(JSONObject ret) {
				// Does no UI work once getAppContext() returns null.
				if (getAppContext() == null)
					return;
				// The dialog is dismissed before the null check, so a failed request does not
				// leave the progress dialog on screen.
				dismissProgressDialog();
				if (ret == null)
					return;
				getActivity().setResult(Activity.RESULT_OK);

				resetLoadMore();
				loadSocialInfo();
			}
		});
		// While this dialog is showing, cancelling it stops this task through
		// callProgressDialogCancel.
		showProgressDialog();
		// The arguments are positional: the value from getTrackId() goes first, the picked trackId
		// goes seventh, and the other flags are fixed.
		modifyTask.execute(String.valueOf(getTrackId()), "N", "", "N", "N", "Y", trackId, "N");
	}

	public static UserAlbumDetailFragment newInstance() {
		return new UserAlbumDetailFragment();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_music_room_detail;
	}

	@Override
	public void findViews(View rootView) {
		// The header's height is not known yet at this point; layoutListener reads it after the
		// first layout and uses it as the drag distance.
		headerView = rootView.findViewById(R.id.header_layout);
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(android.R.id.content);
		headerTransformer = new DragHeaderTransformer(refreshLayout, headerView);
		// When the header drag ends, the host activity is closed only if it is a
		// BaseDragDialogActivity; with any other host nothing happens.
		headerTransformer.setFinishListener(new DragHeaderTransformer.FinishListener() {

			@Override
			public void onFinish() {
				if (getActivity() instanceof BaseDragDialogActivity) {
					((BaseDragDialogActivity) getActivity()).close();
				}
			}
		});
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		profileImage = (ProfileImageView) rootView.findViewById(R.id.talk_image);
		// The default image is set first, so it stays in place when getUserInfo() is null or while
		// the remote image loads.
		profileImage.setDefaultImage();
		if (getUserInfo() != null) {
			profileImage.setRemoteImageView(getUserInfo().profileImageUrl);
		}

		// Only the owner gets a visible, clickable settings menu; for visitors it keeps the
		// layout's own visibility and has no listener.
		if (isOwner()) {
            // 설정 메뉴 표시
            View setting = rootView.findViewById(R.id.menu);
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(this);
        }

		View submitComment = rootView.findViewById(R.id.btn_submit);
		submitComment.setOnClickListener(this);

	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: the load-more footer and the header views must exist before
		// loadSocialInfo, because its callback writes into the header views.
		super.onActivityCreated(savedInstanceState);

		getListView().setMoreView(R.layout.listview_footer_more);
		getListView().setOnLoadMoreListener(this);

		initPullToHeader(refreshLayout, headerTransformer, false);
		addHeader();
		loadSocialInfo();
	}

	@Override
	public void callListDialogItemClicked(int requestCode, int which) {
		super.callListDialogItemClicked(requestCode, which);
		// 1007 is the request code of the cover/intro list dialog opened from a row's
		// set_talk_profile item. Item 0 sets the profile cover and item 1 sets the story intro
		// music, both for the track stored in selectedTrack.
		switch (requestCode) {
		case 1007:
			if (selectedTrack != null) {
				switch (which) {
				case 0:
					setTalkProfileCover(selectedTrack);
					break;
				case 1:
					setStoryIntroMusic(selectedTrack);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Fetches the album's current tracks, joins their ids, and opens the picker screen
	 * (key_fragment 1010) with them. The picker's result returns under 5004 and goes to
	 * addTrackToAlbum.
	 */
	private void loadTrackIdsForAdd() {
		cancelTasks(simpleListTask);
		simpleListTask = new UserAlbumTrackSimpleListTask(getAppContext());
		simpleListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onTrackIdsLoaded(ret);
			}

			public void onTrackIdsLoaded(JSONObject ret) {
				if (getAppContext() == null)
					return;
				dismissProgressDialog();
				if (ret == null)
					return;
				JSONArray array = ret.optJSONArray("list");
				String trackIds = joinTrackIds(array);
				// 이미 수록된 곡 아이디를 넘겨 곡 선택 화면을 연다
				Intent data = new Intent(getActivity(), StartFragmentActivity.class);
				data.putExtra("key_fragment", 1010);
				data.putExtra("type", 1);
				data.putExtra("track", trackIds);
				startActivityForResult(data, 5004);
			}
		});
		showProgressDialog();
		// Requires getUserInfo() to be non-null, because its userId is sent with the request.
		simpleListTask.execute(getUserInfo().userId, String.valueOf(getTrackId()));
	}

	// 곡 아이디를 "|"로 연결
	private String joinTrackIds(JSONArray array) {
		// Example: [{"track":{"track_id":"11"}},{"track":{"track_id":"22"}}] builds "11|22|" and
		// returns "11|22". Items with no "track" object are skipped, and a null or empty array
		// gives "".
		if (array != null && array.length() > 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < array.length(); i++) {
				JSONObject track = array.optJSONObject(i).optJSONObject("track");
				if (track != null) {
					builder.append(track.optString("track_id")).append("|");
				}
			}
			// Drops the trailing separator. If every item lacked a track the builder is empty and
			// "" is returned instead.
			return builder.length() <= 0 ? "" : builder.substring(0, builder.length() - 1);
		}
		return "";
	}

	@Override
	public void callProgressDialogCancel() {
		super.callProgressDialogCancel();
		// Cancels the two tasks started together with this progress dialog, so a cancelled dialog
		// does not leave a request running that would later open a screen.
		cancelTasks(simpleListTask, modifyTask);
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		super.onPositiveButtonClicked(requestCode);
		switch(requestCode) {
		// 1003 is the request code of the delete-album confirmation built in onClick, so only that
		// dialog's OK button deletes the album.
		case 1003:
			removeAlbum();
			break;
		}
	}

	/**
	 * Removes itself on the first layout pass, so it runs only once. The method name changed at
	 * API 16, which is why there are two branches. The measured header height becomes the drag
	 * distance.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {
			if (Build.VERSION.SDK_INT >= 16) {
				headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} else {
				headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}

			headerTransformer.setDragDistance(headerView.getMeasuredHeight());

		}
	};


	/**
	 * Set on the adapter in loadTrackPage. It dispatches on the clicked child view's id and finds
	 * the row through ViewHolderHelper.getPosition(v).
	 */
	final View.OnClickListener itemMenuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.menu: {
				// Kept final so the popup callback below can read the row item after the click has
				// returned.
				final JSONObject item = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				PopupMenu popup = new PopupMenu(getActivity(), v);
				// Owners and visitors get different menu resources. Only the owner also gets a
				// "remove from this album" item added in code.
				popup.inflate(isOwner() ? R.menu.album_detail_track_menu_owner : R.menu.album_detail_track_menu_visitor);
				if (isOwner()) {
					popup.getMenu().add(Menu.NONE, R.id.remove_from_album,
							Menu.NONE, "이 앨범에서 삭제");
				}

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						// Rows that have no nested track object are ignored. This listener returns
						// false in every case.
						if (item == null || item.optJSONObject("track") == null)
							return false;
						Track track = PlayList.parseTrack(item);
						if (track == null)
							return false;

						switch (menuItem.getItemId()) {
						case R.id.album:
							openStartFragmentTrack(track, null);
							break;

						case R.id.send_track:
							sendTrackIfAllowed(track);
							break;

						case R.id.add_to_playlist:
							addTracksToPlaylist(getUserInfo(), wrapTrackInList(track));
							break;
						case R.id.set_talk_profile:
							// The track is stored here because the dialog's answer arrives later
							// in callListDialogItemClicked under code 1007.
							selectedTrack = track;
							ListDialogFragment.createBuilder(getAppContext(),
									getActivity().getSupportFragmentManager()).setTitle(
									getString3(R.string.dialog_title_set_cover_intro_config)).setItems(
									getStringArray2(R.array.music_room_set_item)).setRequestCode(1007)
									.setTag(String.valueOf(1007)).setCancelable(true).show();
							break;
						case R.id.add_to_music_room:
							// The result returns under 3002, which only marks the host activity's
							// result as OK.
							Intent data = new Intent(getActivity(), StartFragmentActivity.class);
							data.putExtra("track", String.valueOf(track.trackId));
							data.putExtra("key_fragment", 1300);
							startActivityForResult(data, 3002);
							break;
						case R.id.remove_from_album:
							removeTrackFromAlbum(String.valueOf(track.trackId));
							break;
						}
						return false;
					}
				});
				popup.show();

				break;
			}
			case R.id.add_playlist: {
				JSONObject jsonItem = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				if (jsonItem != null) {
					JSONObject jsonTrack = jsonItem.optJSONObject("track");
					if (jsonTrack != null) {
						Track track = PlayList.parseTrack(jsonTrack);
						addToPlaylist(getUserInfo(), track, getTrackId());
					}
				}

				break;
			}
			case R.id.user_name: {
				// Reads the profile JSON stored as the tag of the row's talk_image. It opens that
				// user's music room only when the user differs from this album's user.
				View talkImageView = v.findViewById(R.id.talk_image);
				if (talkImageView != null && talkImageView.getTag() != null && talkImageView.getTag() instanceof JSONObject) {
					UserInfo userInfo = UserInfo.fromJson((JSONObject)talkImageView.getTag());
					if (userInfo != null && !getUserInfo().equals(userInfo)) {
						goMusicRoom2(userInfo);
					}
				}
				break;
			}
			case R.id.album_image: {
				JSONObject jsonItem = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				if (jsonItem != null) {
					JSONObject jsonTrack = jsonItem.optJSONObject("track");
					if (jsonTrack != null) {
						Track track = PlayList.parseTrack(jsonTrack);
						setTrack(track);
						showFragment(TrackDetailFragment.newInstance());
					}
				}
				break;
			}
			// EmotionActionHelper gets two listeners. The first dismisses progress and writes the
			// returned like type into this row's JSON through the adapter; the second only shows
			// the progress dialog.
			case R.id.like_status: {
				final JSONObject jsonItem = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				if (jsonItem != null) {
					JSONObject jsonTrack = jsonItem.optJSONObject("track");
					if (jsonTrack != null) {
						JSONObject addInfo = jsonItem.optJSONObject("add_info");
						String status = addInfo.optString("like_type");
						EmotionActionHelper.showView(getAppContext(), v, status, jsonTrack.optString("track_id"), getUserInfo().userId, new BaseAsyncTask.OnPostExecuteListener<String>() {

							@Override
							public void onPostExecute(String result) {
								dismissProgressDialog();
								updateLike(result);
							}

							public void updateLike(String result) {
								// The adapter may already be null if the view was destroyed while
								// the request was running.
								if (result == null || adapter == null)
									return;
								adapter.setLikeType(jsonItem, result);
							}

						}, new BaseAsyncTask.OnPostExecuteListener<String>(){

							@Override
							public void onPostExecute(String result) {
								showProgressDialog();
							}});
					}

				}
				break;
			}
			case R.id.join_playroom: {
				JSONObject jsonItem = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				if (jsonItem != null) {
					JSONObject jsonTrack = jsonItem.optJSONObject("track");
					if (jsonTrack != null) {
						Track track = PlayList.parseTrack(jsonTrack);
						if (track != null) {
							setTrack(track);
							showFragment(WithFriendsListFragment.newInstance(true));
						}
					}

				}
				break;
			}
			case R.id.title_image: {
				JSONObject tag = (JSONObject) v.getTag();
				if (tag != null) {
					// Uses -1 when the tag has no user_album_id.
					long albumId = tag.optLong("user_album_id", -1);
					openAlbumDetail(v, getUserInfo(), albumId);
				}
				
				break;
			}
			case R.id.wish: {
				JSONObject jsonItem = adapter.getJsonItem(ViewHolderHelper.getPosition(v));
				if (jsonItem != null) {
					JSONObject jsonTrack = jsonItem.optJSONObject("track");
					// The owner adds a wish track parsed from the whole row and leaves the case
					// early. Visitors go through addWishList with the nested track_id instead.
					if (isOwner()) {
						Track track = PlayList.parseTrack(jsonItem);
						if (track != null) {
							addWishTrack(track);
						}
						break;
					}
					if (jsonTrack != null) {
						addWishList(jsonTrack.optString("track_id"), (BaseAsyncTask.OnPostExecuteListener) null);
					}
				}
				break;
			}
			}
		}
	};

	@Override
	protected void shareAlbum(View v, final long albumId) {
		// Ids of zero or below do nothing. Success needs both a non-null result and retCode 0;
		// only then is the success toast shown, while the dialog is dismissed in either case as
		// long as the context exists.
		if (albumId > 0) {
			cancelTasks(shareTask);
			shareTask = new ShareAlbumTask(getAppContext(), false);
			shareTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<Boolean>() {
				@Override
				public void onPostExecute(Boolean ret) {
					onShared(ret);
				}

				private void onShared(Boolean ret) {
					if (getAppContext() == null)
						return;
					dismissProgressDialog();
					if (ret != null && shareTask.getRetCode() == 0) {
						showToastById(R.string.msg_success_album_share);
					}
				}

			});
			showProgressDialog();
			shareTask.execute(LoginInfo.userInfo.uid, String.valueOf(getTrackId()), "");
		}
	}
	
	/**
	 * Asks for the opposite of the current state. Example: with isOpen true it sends "close"; when
	 * retCode is 0, isOpen becomes false, the closed indicator appears and the "비공개" toast is
	 * shown. A failed request leaves isOpen unchanged.
	 */
	final void toggleOpenStatus() {
		cancelTasks(statusTask);
		statusTask = new UserAlbumStatusTask(getAppContext());
		statusTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onStatusChanged(ret);
			}

			public void onStatusChanged(JSONObject ret) {
				if (getAppContext() == null || ret == null || statusTask.getRetCode() != 0)
					return;

				isOpen = !isOpen;

				updateOpenStatusView();
				getActivity().setResult(Activity.RESULT_OK);
				showToast("앨범이 " + (isOpen ? "공개" : "비공개") + " 되었습니다.");
			}
		});
		statusTask.execute(String.valueOf(getTrackId()), isOpen ? "close" : "open");
	}

	/**
	 * Sent only after the 1003 confirmation. On success it shows a toast, sets RESULT_OK and
	 * presses back to leave the deleted album.
	 */
	private void removeAlbum() {
		cancelTasks(removeTask);
		removeTask = new UserAlbumRemoveTask(getAppContext());
		removeTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onAlbumRemoved(ret);
			}

			public void onAlbumRemoved(JSONObject ret) {
				if (getAppContext() == null || ret == null || removeTask.getRetCode() != 0)
					return;
				showToastById(R.string.msg_user_album_removed);
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().onBackPressed();
			}
		});
		removeTask.execute(String.valueOf(getTrackId()));
	}

	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Track track = adapter.getTrack(position);
		if (track != null) {
			setTrack(track);
			showFragment(TrackDetailFragment.newInstance());
		}
	}

	@Override
	public void onLoadMore(View footerView) {
		Log.d("UserAlbumDetailFragment", "더 보기 시작");
		loadTrackPage(++page);
	}

	@Override
	public void onDestroyView() {
		// Cleared before super so pending callbacks find no adapter and a later load builds a
		// fresh one.
		adapter = null;
		super.onDestroyView();
	}

	/**
	 * On success this reloads page 1 only, not the header, after resetting the footer.
	 */
	private void removeTrackFromAlbum(String trackId) {
		cancelTasks(removeFromAlbumTask);
		removeFromAlbumTask = new UserAlbumTrackRemoveFromAlbumTask(getAppContext());
		removeFromAlbumTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onTrackRemoved(ret);
			}

			public void onTrackRemoved(JSONObject ret) {
				if (getAppContext() == null || ret == null || removeFromAlbumTask.getRetCode() != 0)
					return;

				getActivity().setResult(Activity.RESULT_OK);
				showToastById(R.string.msg_track_removed_from_album);
				resetLoadMore();
				loadTrackPage(1);
			}
		});
		removeFromAlbumTask.execute(String.valueOf(getTrackId()), trackId);

	}

	/**
	 * Each failure leaves the screen with a toast: a null response gives the network message, a
	 * missing result or a BLIND status gives ERROR_CODE_2100, and a closed album opened by a
	 * non-owner gives ERROR_CODE_2101. Otherwise it fills the header and loads page 1.
	 */
	final void loadSocialInfo() {
		cancelTasks(socialTask);
		socialTask = new UserAlbumSocialTask(getAppContext());
		socialTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {

			@Override
			public void onPostExecute(JSONObject ret) {
				onSocialLoaded(ret);
			}

			public void onSocialLoaded(JSONObject ret) {
				if (getAppContext() == null)
					return;
				if (ret == null) {
					showToast("네트워크 연결을 확인 해주세요.");
					getActivity().onBackPressed();
					return;
				}
				JSONObject result = ret.optJSONObject("result");
				if (result == null) {
					showToastById(R.string.ERROR_CODE_2100);
					getActivity().onBackPressed();
					return;
				}
				String status = result.optString("status");
				if (status.equals("BLIND")) {
					showToastById(R.string.ERROR_CODE_2100);
					getActivity().onBackPressed();
					return;
				}
				// Any open_yn value other than "Y", including a missing one, counts as closed.
				isOpen = result.optString("open_yn").equals("Y");

				if (!isOpen && !isOwner()) {
					showToastById(R.string.ERROR_CODE_2101);
					getActivity().onBackPressed();
					return;
				}

				JSONObject statisticInfo = result.optJSONObject("statistic_info");
				updateOpenStatusView();
				if (statisticInfo != null) {
					int totalTrack = statisticInfo.optInt("total_track");
					// These counts are shown right away and are overwritten with pager.total_count
					// when the track page arrives.
					trackCountText.setText("수록곡 " + MiscUtils.formatNumber(totalTrack) + "곡");
					albumTrackCountText.setText("앨범 수록곡 " + MiscUtils.formatNumber(totalTrack) + "곡");
				}

				if (result != null) {

					JSONArray imageUrls = result.optJSONArray("img_urls");
					// Every slot is reset to the placeholder first, so old covers do not remain. A
					// missing array, or an index past its end (where optString gives an empty
					// string), keeps the placeholder.
					for (int i = 0; i < coverImages.length; i++) {
						coverImages[i].setImageResource(R.drawable.alphabum_bg);
						String imageUrl = imageUrls == null ? null : imageUrls.optString(i);
						if (!TextUtils.isEmpty(imageUrl)) {
							NewMonet.with(getAppContext()).load(imageUrl).into(coverImages[i]);
						}
					}
					titleText.setText(result.optString("album_title"));
					String story = result.optString("album_story");
					// An empty story shows grey placeholder text that depends on isOwner(). A real
					// story is also stored as the view's tag, which onClick passes to the editor.
					if (TextUtils.isEmpty(story)) {
						if (isOwner()) {
							storyText.setText(getString3(R.string.user_album_story_placeholder_owner));
						} else {
							storyText.setText(getString3(R.string.user_album_story_placeholder_visitor));
						}
						storyText.setTextColor(0xFFCCCCCC);
					} else {
						storyText.setTag(story);
						storyText.setText(story);
						storyText.setTextColor(0xFF000000);
					}

					long createdDate = result.optLong("crt_dt");
					createdDateText.setText("만든 날짜 " + MiscUtils.formatDateTime(createdDate));
				}

				// The track list is requested only after the header data has passed every check
				// above.
				loadTrackPage(1);

			}

		});
		socialTask.execute(String.valueOf(getUserInfo().userId), String.valueOf(getTrackId()), "333");
	}

	/**
	 * The closed indicator is visible exactly when isOpen is false.
	 */
	final void updateOpenStatusView() {

		if (isOpen) {
			openStatusView.setVisibility(View.GONE);
		} else {
			openStatusView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates the list header, binds the header fields used by loadSocialInfo, and wires the
	 * owner-only controls. The header is added as not selectable.
	 */
	private void addHeader() {
		LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.header_user_album, null);
		coverImages[0] = (ImageView) view.findViewById(R.id.music_image_0);
		coverImages[1] = (ImageView) view.findViewById(R.id.music_image_1);
		coverImages[2] = (ImageView) view.findViewById(R.id.music_image_2);
		coverImages[3] = (ImageView) view.findViewById(R.id.music_image_3);
		titleText = (TextView) view.findViewById(R.id.title_text);
		storyText = (TextView) view.findViewById(R.id.story_text);
		createdDateText = (TextView) view.findViewById(R.id.created_date);
		openStatusView = view.findViewById(R.id.open_status_view);
		albumTrackCountText = (TextView) view.findViewById(R.id.music_count);
		trackCountText = (TextView) view.findViewById(R.id.track_count);
		View setting = view.findViewById(R.id.talk_setting);
		// For the owner, add_track, talk_setting, story_text and image_edit all go to onClick.
		// Visitors have talk_setting hidden.
		if (isOwner()) {
			View menu = view.findViewById(R.id.add_track);
			menu.setVisibility(View.VISIBLE);
			menu.setOnClickListener(this);
			setting.setVisibility(View.VISIBLE);
			setting.setOnClickListener(this);
			storyText.setOnClickListener(this);
			view.findViewById(R.id.image_edit).setOnClickListener(this);
		} else {
			setting.setVisibility(View.GONE);
		}

		view.findViewById(R.id.add_playlist).setOnClickListener(this);
		getListView().addHeaderView(view, null, false);
	}

	/**
	 * Requests 20 tracks per page. Page 1 builds the adapter or replaces its items; a later page
	 * appends when an adapter exists. The pager's last flag tells the list whether more pages
	 * remain, and a missing pager counts as the end.
	 */
	private void loadTrackPage(final int page) {
		cancelTasks(trackListTask);
		trackListTask = new UserAlbumTrackListTask(getAppContext());
		trackListTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
			@Override
			public void onPostExecute(JSONObject ret) {
				onTracksLoaded(ret);
			}

			public void onTracksLoaded(JSONObject ret) {
				if (getAppContext() == null)
					return;
				if (ret == null) {
					// On failure the page counter moves back so the same page is asked for again,
					// and the footer is closed with false.
					UserAlbumDetailFragment.this.page = Math.max(1, page - 1);
					getListView().onLoadMoreComplete(false);
					return;
				}
				JSONArray array = ret.optJSONArray("list");
				// If the adapter is null on a page above 1, for example after the view was
				// recreated, the else branch builds a new adapter holding only that page.
				if (adapter != null && page > 1) {
					adapter.addItems(array);
				} else {
					if (adapter == null) {
						adapter = new UserAlbumTrackAdapter(getAppContext(), array);
					} else {
						adapter.setItems(array);
					}
					// The click listener and owner flag are set again every time the list is
					// replaced.
					adapter.setItemClickListener(itemMenuClickListener);
					adapter.setOwner(isOwner());

					setListAdapter(adapter);
				}
				JSONObject pager = ret.optJSONObject("pager");
				if (pager != null) {
					getListView().onLoadMoreComplete(pager.optBoolean("last"));
					trackCountText.setText("수록곡 " + MiscUtils.formatNumber(pager.optInt("total_count")) + " 곡");
					albumTrackCountText.setText("앨범 수록곡 " + MiscUtils.formatNumber(pager.optInt("total_count")) + " 곡");
				} else {
					getListView().onLoadMoreComplete(true);
				}

			}
		});
		// Stored before the request so that onLoadMore increments from the page actually asked
		// for.
		this.page = page;
		// The last argument differs between the first page and later pages.
		trackListTask.execute(getUserInfo().userId, String.valueOf(getTrackId()), String.valueOf(DisplayHelper.getDisplayWidth(getAppContext())), String.valueOf(page), String.valueOf(20), page > 1 ? "0" : "333");
	}

	final boolean isOwner() {
		// False when no one is logged in; otherwise it compares the logged-in user with the
		// album's user by equals.
		return LoginInfo.userInfo == null ? false : LoginInfo.userInfo.equals(getUserInfo());
	}

	// 더 보기 상태를 초기화
	final void resetLoadMore() {
		// Passes true, the same value used when pager.last is set, then reinstalls the footer and
		// listener so paging can start again from page 1.
		getListView().onLoadMoreComplete(true);
		getListView().setMoreView(R.layout.listview_footer_more);
		getListView().setOnLoadMoreListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_edit:
		case R.id.story_text:
		case R.id.talk_setting:
			if (isOwner()) {
				// Uses the story only when the tag is a String; otherwise, as when the placeholder
				// is showing, it passes "".
				String story = storyText.getTag() == null || !(storyText.getTag() instanceof String) ? "" : (String) storyText.getTag();
				showFragment(CommentWriteFragment.newAlbumMessageInstance(getTrackId(), getUserInfo(),
						story));
			}
			break;
		case R.id.add_playlist:
			// Passes no track, only the value from getTrackId().
			addToPlaylist(getUserInfo(), null, getTrackId());
			break;
		case R.id.add_track:
			loadTrackIdsForAdd();
			break;
		case R.id.menu:
			PopupMenu popup = new PopupMenu(getActivity(), v);

			popup.inflate(R.menu.album_menu);

			// Every user gets the same menu resource; only the owner has the toggle item renamed
			// to match the current state.
			if (isOwner()) {
				MenuItem item = popup.getMenu().findItem(R.id.toggle_open_status);
				item.setTitle(isOpen ? "앨범 비공개" : "앨범 공개");
			}

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){

				@Override
				public boolean onMenuItemClick(MenuItem item) {

					switch (item.getItemId()) {
					// 수록곡 추가하기
					case R.id.pick_track:
						Intent data = new Intent(getActivity(), StartFragmentActivity.class);
						data.putExtra("albumId", getTrackId());
						data.putExtra("key_fragment", 1000);
						// Results from these three screens come back as 5001–5003, which
						// onActivityResult handles by reloading the album.
						startActivityForResult(data, 5001);
						break;
					// 수록곡 순서 변경하기
					case R.id.reorder_track:
						data = new Intent(getActivity(), StartFragmentActivity.class);
						data.putExtra("type", 2);
						data.putExtra("albumId", getTrackId());
						data.putExtra("key_fragment", 1200);
						startActivityForResult(data, 5002);
						break;

					// 수록곡 제거하기
					case R.id.remove_track:
						data = new Intent(getActivity(), StartFragmentActivity.class);
						data.putExtra("type", 2);
						data.putExtra("albumId", getTrackId());
						data.putExtra("key_fragment", 1100);
						startActivityForResult(data, 5003);
						break;

					// 앨범 공개/비공개 설정하기
					case R.id.toggle_open_status:
						toggleOpenStatus();
						break;

					// Sharing needs a loaded adapter with at least one track and an open album;
					// each failed condition either does nothing or shows its own toast.
					case R.id.album_share:
						if (adapter == null)
							break;
						if (adapter.getCount() <= 0) {
							showToastById(R.string.system_album_share_limit);
							break;
						}
						if (isOpen) {
							showAlbumMenuDialog(getTrackId());
						} else {
							showToastById(R.string.system_user_album_not_shareable);
						}

						break;
					case R.id.remove_album:
						// The confirmation cannot be dismissed by tapping outside it; its OK
						// button reaches onPositiveButtonClicked under 1003.
						SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setTitle("앨범 삭제").setMessage(getString3(R.string.alert_album_remove)).setPositiveButtonText(R.string.ok).setNegativeButtonText(R.string.cancel).setCancelable(false).setRequestCode(1003).setTag(String.valueOf(1003)).show();
						break;
					}
					return false;
				}
			});
			popup.show();
			break;
		case R.id.btn_submit:
			// Opens the music room of the album's user, not of the logged-in user.
			goMusicRoom2(getUserInfo());
			break;
		default:
			break;
		}
	}
}
