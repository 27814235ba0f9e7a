/*
 * Builds, off the UI thread, the sectioned friend list for the selection screen. It reads the
 * owning fragment's type, its pinned userInfo and its database, and picks a friend cursor
 * according to the type. It then walks that cursor once, adding a header entry each time the
 * character from HangulUtils.charToSpcialChar changes, followed by the friend's own entry. The
 * entries and header characters travel as an IndexList to the fragment's post-execute listener.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.database.Cursor;

import com.kakao.music.adapter.SelectionFriendsAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.utils.HangulUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class FriendsSortingTask extends BaseAsyncTask {

	/**
	 * Shared with the fragment: type, userInfo and database are read from it directly, so onCreate
	 * and findViews must run before the task executes.
	 */
	final SelectionFriendsFragment fragment;

	FriendsSortingTask(SelectionFriendsFragment fragment) {
		this.fragment = fragment;
	}

	protected IndexList buildIndexList(Boolean... params) {
		ArrayList sections = new ArrayList();
		ArrayList sectionHeaders = new ArrayList();
		Cursor itemCursor = null;
		try {
			if(fragment.type != SelectionFriendsFragment.INVITE_FRIENDS) {
				// The passed friend is pinned only when it differs from the logged-in user, and
				// never for INVITE_FRIENDS.
				if(fragment.userInfo != null && !LoginInfo.userInfo.equals(fragment.userInfo)) {
					// 전달받은 사용자를 ★ 섹션으로 맨 위에 표시
					sectionHeaders.add('\u2605');
					// Flag 1 marks a header entry and 0 a friend entry, the same pattern the loop
					// below uses; the pinned header carries no user.
					SelectionFriendsAdapter.SelectionUserInfo s = new SelectionFriendsAdapter.SelectionUserInfo(null, 1, '\0');
					sections.add(s);
					
					UserInfo user = fragment.userInfo;
					s = new SelectionFriendsAdapter.SelectionUserInfo(user, 0, '\0');
					sections.add(s);
				}
			}
			// Rows must arrive ordered so that equal header characters sit together; otherwise the
			// same character would be added to sectionHeaders again.
			if (fragment.type == SelectionFriendsFragment.INVITE_FRIENDS) {
				itemCursor = fragment.database.getFavoriteFriendListByNickname();
			} else if(fragment.type != SelectionFriendsFragment.GIFT_TICKET && fragment.type != SelectionFriendsFragment.RECOMMEND_TRACK) {
				itemCursor = fragment.database.getFriendTalkOrMusicByNickname();
			} else {
				itemCursor = fragment.database.getFriendListByNickname();
			}
			
			int jsonColIdx = itemCursor.getColumnIndexOrThrow("json");
			int nicknameColIdx = itemCursor.getColumnIndexOrThrow("nickname");
			
			char header = ' ';
			if (itemCursor.getCount() > 0) {
				itemCursor.moveToFirst();
				do {
					UserInfo userInfo;
					try {
						userInfo = UserInfo.fromJson(new JSONObject(itemCursor.getString(jsonColIdx)));
					} catch (JSONException e) {
						// Skip a row whose stored JSON cannot be parsed and keep the rest.
						continue;
					}
					
					String nickname = itemCursor.getString(nicknameColIdx);
					SelectionFriendsAdapter.SelectionUserInfo s;
					// Example: rows mapping to X, X, Y give sections [header X, row1, row2, header
					// Y, row3] and sectionHeaders [X, Y]; a header entry also carries the user of
					// the row that opened it.
					if (itemCursor.isFirst()) {
						header = HangulUtils.charToSpcialChar(nickname);
						sectionHeaders.add(header);
						s = new SelectionFriendsAdapter.SelectionUserInfo(userInfo, 1, header);
						sections.add(s);
					} else {
						if (header != HangulUtils.charToSpcialChar(nickname)) {
							header = HangulUtils.charToSpcialChar(nickname);
							sectionHeaders.add(header);
							s = new SelectionFriendsAdapter.SelectionUserInfo(userInfo, 1, header);
							sections.add(s);
						}
					}
					s = new SelectionFriendsAdapter.SelectionUserInfo(userInfo, 0, header);
					sections.add(s);
				} while (itemCursor.moveToNext());
			}
		} finally {
			// Runs both on success and when an exception is thrown above, so the cursor is
			// released either way.
			if (itemCursor != null) {
				itemCursor.close();
			}
		}
		return new IndexList(fragment, sections, sectionHeaders);
	}

	@Override
	public Context getContext() {
		return fragment.getAppContext();
	}

	@Override
	public BugsApiException getException() {
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// loadFriends passes new Boolean[0], so the varargs array really is a Boolean[] and the
		// cast succeeds; buildIndexList never reads the values.
		return buildIndexList((Boolean[]) params);
	}
}
