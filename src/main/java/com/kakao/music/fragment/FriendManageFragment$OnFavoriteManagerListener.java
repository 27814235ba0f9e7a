/*
 * Callback taking the tapped view, an item's JSON text and its favorite flag.
 */
package com.kakao.music.fragment;

import android.view.View;

public interface FriendManageFragment$OnFavoriteManagerListener {

	public void onFavoriteItemAction(View v, String json, boolean isFavorite);
}
