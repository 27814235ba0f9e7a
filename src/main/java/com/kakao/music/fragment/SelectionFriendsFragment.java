/*
 * Lets the user pick friends for one action chosen by the type argument: gifting tracks or a
 * ticket, sharing tracks or an album, inviting, or recommending one track. The static factories
 * store that type and its payload in the arguments. findViews reads them into fields and wires the
 * bottom bar, and onActivityCreated makes sure the local friend table is filled before starting
 * FriendsSortingTask, whose result becomes the adapter. Pressing the right button turns the
 * selected users into a type-specific id string and, after a short delay, runs the matching
 * action; several of these actions also close the activity.
 */
package com.kakao.music.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.SelectionFriendsAdapter;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.fragment.base.BaseFunctionFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.task.InviteFriendTask;
import com.kakao.music.task.ShareAlbumTask;
import com.kakao.music.task.ShareJukeboxTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.AlbumBottomView;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.SectionIndexableListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectionFriendsFragment extends BaseActionBarListFragment{
	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
	}

	@Override
	protected void setupActionBar(View actionBar, View.OnClickListener actionListener) {
	}

	@Override
	public NeoListView getListView() {
		return getIndexableListView();
	}

	KakaoDb database;
	AlbumBottomView bottomView;
	SelectionFriendsAdapter adapter;
	String trackIds;
	/**
	 * Puts values under the keys findViews reads; unlike the other factories, the caller supplies
	 * the type code.
	 */
	public static SelectionFriendsFragment createWithIds(int type, String trackIds, String userIds,String themaId) {
		SelectionFriendsFragment f = new SelectionFriendsFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("trackIds", trackIds);
		args.putString("userids",userIds);
		args.putString("thema_album_id",themaId);
		f.setArguments(args);
		return f;
	}

	/**
	 * Type codes stored under the "type" argument; each one selects the title, the friend query in
	 * FriendsSortingTask, the action in onRight and the format in buildSelectionString.
	 */
	static final int GIFT_TRACK = 0;
	static final int SHARE_TRACKS = 1;
	static final int INVITE_FRIENDS = 2;
	static final int GIFT_TICKET = 3;
	static final int RECOMMEND_TRACK = 4;
	static final int GIFT_ALBUM = 5;
	
	/**
	 * Recommends a single track; findViews adds it to trackList, and an optional userInfo is
	 * pinned and preselected.
	 */
	public static SelectionFriendsFragment createForTrack(Track track, UserInfo userInfo) {
		SelectionFriendsFragment f = new SelectionFriendsFragment();
		Bundle args = new Bundle();
		args.putInt("type", RECOMMEND_TRACK);
		args.putParcelable("track", track);
		if(userInfo != null)
			args.putParcelable("userinfo", userInfo);
		f.setArguments(args);
		return f;
	}

	/**
	 * Gifts several tracks; the theme album id is stored only when it is non-empty, so otherwise
	 * themaAlbumId stays an empty string.
	 */
	public static SelectionFriendsFragment createForTrackList(ArrayList trackList,UserInfo userInfo,String themaAlbumId) {
		SelectionFriendsFragment fragment = new SelectionFriendsFragment();
		Bundle args = new Bundle();
		args.putInt("type",GIFT_TRACK);
		args.putParcelableArrayList("trackList",trackList);
		if(userInfo != null)
			args.putParcelable("userinfo",userInfo);
		if(!TextUtils.isEmpty(themaAlbumId))
			args.putString("thema_album_id",themaAlbumId);
		fragment.setArguments(args);
		return fragment;
			
	}
	
	public static SelectionFriendsFragment createForAlbum(long albumId) {
		SelectionFriendsFragment f = new SelectionFriendsFragment();
		Bundle args = new Bundle();
		args.putInt("type", GIFT_ALBUM);
		args.putLong("albumId",albumId);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Builds a GIFT_TICKET screen; the optional user is pinned and preselected.
	 */
	public static SelectionFriendsFragment setLoginUser(UserInfo userInfo) {
		SelectionFriendsFragment f = new SelectionFriendsFragment();
		Bundle args = new Bundle();
		args.putInt("type", GIFT_TICKET);
		if(userInfo != null)
			args.putParcelable("userinfo", userInfo);
		f.setArguments(args);
		return f;
	}

	
	/**
	 * Stays -1 until findViews reads the argument; Bundle.getInt yields 0, which is GIFT_TRACK,
	 * when the key is absent.
	 */
	int type = -1;
	/**
	 * Ids that applyIndexList preselects; a passed userInfo overrides the "userids" argument.
	 */
	private String userIds = "";
	String themaAlbumId = "";
	long albumId = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened here because both onActivityCreated and FriendsSortingTask read it later.
		database = KakaoDb.getInstance(getAppContext());
	}
	
	UserInfo userInfo = null;
	/**
	 * Filled in findViews from "track" or "trackList"; sendTrackTo reads its first entry, and
	 * GIFT_TRACK passes the whole list.
	 */
	ArrayList trackList = new ArrayList<Track>();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getIndexableListView().setFastScrollEnabled(true);
		// Only the row count matters here; an empty local table triggers updateFriendInfo, which
		// loads the list on success and shows a message and closes the activity on failure.
		Cursor itemCursor = database.getFriendList(KakaoDb.FRIENDTYPE.ALL_NICKNAME);
		int friendCount = itemCursor.getCount();
		itemCursor.close();
		if (friendCount > 0) {
			loadFriends();
		} else {
			updateFriendInfo(getAppContext(), new BaseFunctionFragment.OnFriendInfoUpdateCallback() {

				@Override
				public void onSaveStart() {
				}

				@Override
				public void onUpdateStart() {
				}

				@Override
				public void onFriendsReceived(JSONArray friendList) {
				}

				@Override
				public void onUpdateFailed() {
					showToastById(R.string.msg_not_loaded_friend);
					finishActivity();
				}

				@Override
				public void onUpdateSucceeded() {
					loadFriends();
				}
			});
		}
	}
	
	@Override
	public void findViews(View view) {
		super.findViews(view);
		Bundle args = getArguments();
		type = args.getInt("type");
		if (type == GIFT_TRACK) {
			setTitleRes(R.string.title_select_gift);
		} else if (type == GIFT_TICKET) {
			setTitleRes(R.string.title_select_gift_ticket);
		} else if (type == INVITE_FRIENDS) {
			setTitleRes(2131427502);
		} else if (type == RECOMMEND_TRACK) {
			setTitleRes(R.string.mymusic_track_reccomand);
		} else 
			setTitleRes(R.string.title_select_share);

		if (args.containsKey("trackIds")) {
			trackIds = args.getString("trackIds");
		}
		if (args.containsKey("userids"))
			userIds = args.getString("userids");
		if (args.containsKey("thema_album_id"))
			themaAlbumId = args.getString("thema_album_id");

		// When both keys are present, "trackList" replaces the list holding "track"; each factory
		// sets only one of them.
		if (args.containsKey("track")) {
			Track track = args.getParcelable("track");
			trackList.add(track);
		}
		if(args.containsKey("trackList"))
		    trackList = args.getParcelableArrayList("trackList");
		
		// userIds takes the passed user's id so that this user starts out selected.
		if (args.containsKey("userinfo")) {
			userInfo = args.getParcelable("userinfo");
			userIds = userInfo.userId;
		}

		if(args.containsKey("albumId"))
			albumId = args.getLong("albumId");

		bottomView = new AlbumBottomView(getAppContext(), AlbumBottomView.ALBUM_BOTTOM_TYPE.BTN2);
		bottomView.setBottomClickListener(new AlbumBottomView.OnBottomViewClickListener() {

			@Override
			public void onRight() {
				// An empty selection only shows a toast; otherwise each action waits 200 ms
				// through postDelayedCommand before it runs.
				ArrayList users = adapter.getSelectedUsers();
				if(users != null && users.size() > 0) {
					final String selection = buildSelectionString(users);
					switch(type) {
					case GIFT_TRACK:
						postDelayedCommand(IDelayCommand.DEF_WHAT.SEL_GIFT, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								openCommentWriteTrackList(bottomView,selection,trackList,themaAlbumId);
							}
						});
					    break;
					case RECOMMEND_TRACK:
						
						postDelayedCommand(IDelayCommand.DEF_WHAT.RECOMMAND_TRACK, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								// Ids are joined with "|", so a pipe means more than one user was
								// chosen, e.g. "a|b"; the track is sent only when a single friend
								// is selected.
								if(selection.contains("|")) {
									showToastById(R.string.recommand_kakaofriend);
								}else
									sendTrackTo((UserInfo)users.get(0));
							}
						});
						
					    break;
					case GIFT_TICKET:
						postDelayedCommand(IDelayCommand.DEF_WHAT.SEL_GIFT_TICKET, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								openCommentWriteKakaoUids(bottomView,selection);
								finishActivity();
							}
						});
					    break;
					case INVITE_FRIENDS:
						postDelayedCommand(IDelayCommand.DEF_WHAT.SEL_INVITE, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								inviteFriends(selection);
							}
						});
					    break;
					case SHARE_TRACKS:
						postDelayedCommand(IDelayCommand.DEF_WHAT.SEL_SHARE, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								shareJukebox(selection, trackIds);
								finishActivity();
							}
						});
					    break;
					case GIFT_ALBUM : 
						postDelayedCommand(IDelayCommand.DEF_WHAT.SEL_SHARE, 200, new IDelayCommand() {
							
							@Override
							public void execute() {
								// albumId becomes a decimal string, which is "-1" when no albumId
								// argument was given.
								shareAlbum(selection, albumId +"");
								finishActivity();
							}
						});
					    break;
					}
				}else{
					showToastById(R.string.msg_select_yourfriend);
				}
			}

			@Override
			public void onCenter() {
				
			}

			@Override
			public void onLeft() {
				finishActivity();
			}
		});
		// The bottom bar is built in code and added to the layout's bottom_btn_wrap container.
		ViewGroup bottomWrap = (ViewGroup)view.findViewById(R.id.bottom_btn_wrap);
		bottomWrap.addView(bottomView);
	}
	// 첫 번째로 선택된 친구 위치로 스크롤
	Handler handler4 = new Handler() {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 triggers the scroll; applyIndexList sends it 200 ms after setting the
			// adapter.
			if (msg.what == 1) {
				int firstChecked = adapter.getFirstSelectedPosition();
				getIndexableListView().setSelection(firstChecked - 1);
			}
		}
	};
	
	/**
	 * Puts "|" before each selected user's id, and the return line strips the first one;
	 * GIFT_TRACK also appends ":" and the nickname, e.g. two users give "id1:nick1|id2:nick2".
	 */
	private String buildSelectionString(ArrayList users) {
		StringBuilder s = new StringBuilder();
		int i = 0;
		switch(type) {
		case GIFT_TRACK:
			for(i = 0; i < users.size(); ++i) {
				s.append("|" + ((UserInfo)users.get(i)).userId + ":" + ((UserInfo)users.get(i)).nickname);
			}
		    break;
		case INVITE_FRIENDS:
		case RECOMMEND_TRACK:
		case SHARE_TRACKS:
		case GIFT_ALBUM : 
		default:
		     for(i = 0; i < users.size(); ++i) {
		    	 s.append("|" + ((UserInfo)users.get(i)).userId);
		     }
			break;
		case GIFT_TICKET :
			// 카카오 친구는 | 로, 비 카카오 친구는 ?? 로 분리
			StringBuilder kakaostring = new StringBuilder();
			   // Only users with isKakaoFriend end up in the returned string; if none qualify, the
			   // result is empty.
			   for(int c = 0; c < users.size(); ++c) {
					if(((UserInfo)users.get(c)).isKakaoFriend)
						s.append("|" + ((UserInfo)users.get(c)).userId);
					else
						kakaostring.append("??" + ((UserInfo)users.get(c)).userId);
				}
			break;
		}
		// substring(1) removes the "|" placed before the first entry. When no entry was appended,
		// an empty string is returned.
		return s.length() > 0 ? s.substring(1, s.length()).toString() : "";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Returning from either of these requests also closes the selection screen.
        if(requestCode == 10000){
        	finishActivity();
        }else if(requestCode == 2300){	
			finishActivity();
		}
	}

	@Override
	protected String getScreenName() {
		return "SelectionFriends";
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_selection_friends;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels a running sort so that its result is not applied after the screen stops;
		// cancel(true) may interrupt the background thread.
		if(sortingTask != null) {
			if(!sortingTask.isCancelled())
				sortingTask.cancel(true);
		}
	}


	public SectionIndexableListView getIndexableListView() {
		return (SectionIndexableListView) super.getListView();
	}


	private FriendsSortingTask sortingTask;

	@SuppressWarnings("unchecked")
	final void loadFriends() {
		// The earlier sort goes to cancelTasks before the new task replaces it in sortingTask.
		cancelTasks(sortingTask);
		sortingTask = (FriendsSortingTask) new FriendsSortingTask(this);
		sortingTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object result) {
				handleIndexList((IndexList) result);
			}
			public void handleIndexList(IndexList result) {
				// The callback can arrive after the fragment has lost its context, and the result
				// is then dropped.
				if (getAppContext() == null)
					return;
				dismissProgressDialog();
				if (result != null) {
					applyIndexList(result);
				}
			}
		});
		sortingTask.execute(new Boolean[0]);
	}

	private void applyIndexList(IndexList list) {
		// The pinned ★ entries count too, so a passed friend keeps the empty message from showing
		// even when the cursor had no rows; the adapter is set either way.
		if (list.sections.size() == 0) {
			showEmptyMessage();
		}
		adapter = new SelectionFriendsAdapter(getAppContext(), list.sections);
		adapter.setSections(list.sectionHeaders);
		// Preselects the ids from the arguments before the list is first drawn.
		adapter.selectByIds(userIds);
		adapter.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() != null) {
					int nDataIndex = (Integer) v.getTag();
					adapter.toggleSelection(nDataIndex);
					// A recommendation allows only one friend, so a second selection is undone
					// right after the toast.
					if(type == RECOMMEND_TRACK){
						if(adapter.getSelectedUsers().size() > 1){
							showToastById(R.string.recommand_kakaofriend);
							adapter.toggleSelection(nDataIndex);
						}
					}
					updateRightButton();
				}
			}
		});
		setListAdapter(adapter);

		// Clearing any pending message first keeps repeated loads from scrolling twice.
		handler4.removeMessages(1);
		handler4.sendEmptyMessageDelayed(1, 200);
		updateRightButton();
	}

	private void showEmptyMessage() {
		// Recommendations add a line saying that only Kakao friends can receive a track.
		if(type == RECOMMEND_TRACK){
			TextView emptyView = (TextView)getEmptyView().findViewById(R.id.txt_empty_message);
			emptyView.setText("카카오친구가 없습니다.\n곡 추천하기는 카카오친구에게만 가능합니다.");
		}else{			
			TextView emptyView = (TextView)getEmptyView().findViewById(R.id.txt_empty_message);
			emptyView.setText("카카오친구가 없습니다.");
		}
	}
	
	final void updateRightButton() {
		// The label shows the count once anything is selected, e.g. the confirm text plus " (3)"
		// for three friends.
		if (adapter.getSelectedCount() == 0)
			bottomView.setRightBtn(getResourceString(R.string.btn_confirm));
		else
			bottomView.setRightBtn(getResourceString(R.string.btn_confirm) + " (" + adapter.getSelectedCount() + ")");
	}
	

	
	private void inviteFriends(String userIds) {
		// The invite text gets the logged-in user's nickname and is URL-encoded before it is
		// passed as the task's second parameter.
		String inviteMessage = String.format(getAppContext().getResources().getString(R.string.msg_invite_friends), LoginInfo.userInfo.getNickname(getAppContext()));
		InviteFriendTask task = new InviteFriendTask(getAppContext());
		task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object result) {
				handleInviteResult((Boolean) result);
			}
			public void handleInviteResult(Boolean result) {
				if (getAppContext() == null)
					return;
				if (result) {
					Toast.makeText(getAppContext(), "초대 메시지를 보냈습니다.", Toast.LENGTH_SHORT).show();
				}
				// The activity closes whether or not the invite succeeded.
				finishActivity();
			}
		});
		task.execute(new String[]{userIds, MiscUtils.urlEncode(inviteMessage)});
	}
	
	private void sendTrackTo(final UserInfo user) {
		// Only the first track is recommended; trackList holds a single entry when it was built by
		// createForTrack.
		final Track track = (Track)trackList.get(0);
		checkRecommandTrack(user.userId, track.trackId+"", new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object result) {
				handleTrackShareResult((JSONObject) result);
			}
			public void handleTrackShareResult(JSONObject result) {
				// A null result ends silently; ret_code 0 opens the comment screen and closes this
				// one, and other codes show the server's ret_detail_msg.
				if (result == null) {
					return;
				}
				if (result.optInt("ret_code") == 0) {
					openCommentWriteTrack(bottomView,user, track);
					finishActivity();
				}else{
					showToast(result.optString("ret_detail_msg"));
				}
			}
		});
	}
	/**
	 * Sends the "|"-joined user ids with the track ids and a message formatted with the nickname
	 * and URL-encoded; onRight closes the screen right after starting this.
	 */
	private void shareJukebox(String userIds, String trackIds) {
		String messageFormat = getAppContext().getResources().getString(R.string.msg_share_format);
		String message = String.format(messageFormat, LoginInfo.userInfo.getNickname(getAppContext()));
		ShareJukeboxTask task = new ShareJukeboxTask(getAppContext(), true);
		task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

			@Override
			public void onPostExecute(Object result) {
				handleJukeboxShareResult((Boolean) result);
			}

			public void handleJukeboxShareResult(Boolean result) {
				if (getAppContext() == null)
					return;
				if (result) {
					Toast.makeText(getAppContext(), "카카오톡으로 함께듣기가 완료되었습니다.", Toast.LENGTH_SHORT).show();					
				}
			}
		});
		task.execute(new String[]{userIds, trackIds, MiscUtils.urlEncode(message)});
	}

	/**
	 * Same flow as shareJukebox, with the album id in place of the track ids.
	 */
	private void shareAlbum(String userIds, String albumId) {
		String messageFormat = getAppContext().getResources().getString(R.string.msg_share_format);
		String message = String.format(messageFormat, LoginInfo.userInfo.getNickname(getAppContext()));
		ShareAlbumTask task = new ShareAlbumTask(getAppContext(), true);
		task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

			@Override
			public void onPostExecute(Object result) {
				handleAlbumShareResult((Boolean) result);
			}

			public void handleAlbumShareResult(Boolean result) {
				if (getAppContext() == null)
					return;
				if (result) {
					Toast.makeText(getAppContext(), "카카오톡으로 함께듣기가 완료되었습니다.", Toast.LENGTH_SHORT).show();					
				}
			}
		});
		task.execute(new String[]{userIds, albumId, MiscUtils.urlEncode(message)});
	}
}
