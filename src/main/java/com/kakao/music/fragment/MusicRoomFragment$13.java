/*
 * Handles the active-music list result. On null it swaps in the placeholder adapter and shows a
 * retry, using activeListTask's message when its return code is non-zero and a fixed string
 * otherwise. On data it builds or keeps activeAdapter, updates activeLoaded from the pager and
 * shows that adapter. The loading spacer is hidden on both paths.
 */
package com.kakao.music.fragment;

import com.kakao.music.adapter.MusicRoomActiveAdapter;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$13 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment fragment;
    private final boolean refresh;
    /**
     * Page that was requested. A value of 0 or below forces a new adapter.
     */
    private final int page;

    MusicRoomFragment$13(final MusicRoomFragment fragment, final int page, final boolean refresh) {
        this.fragment = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleAlbumList((JSONObject)o);
    }

    public void handleAlbumList(final JSONObject jsonObject) {
        if (this.fragment.getAppContext() != null) {
            if (jsonObject == null) {
                this.fragment.setListAdapter(this.fragment.placeholderAdapter);
                if (this.fragment.activeListTask.getRetCode() != 0) {
                    this.fragment.showRetry(this.fragment.activeListTask.getRetMessage(), this.fragment.getString(2131427367), new MusicRoomFragment$13$1(this));
                }
                else {
                    this.fragment.showRetry(this.fragment.getString(2131427580), this.fragment.getString(2131427367), new MusicRoomFragment$13$2(this));
                }
            }
            else {
                final JSONArray items = jsonObject.optJSONArray("list");
                // A page above 0 with an adapter already set keeps that adapter. Page 0, or a
                // missing adapter, builds a new one from the received list, with hasMore true only
                // on the owner's profile.
                if (this.fragment.activeAdapter == null || this.page <= 0) {
                    this.fragment.activeAdapter = new MusicRoomActiveAdapter(this.fragment.getAppContext(), items);
                    this.fragment.activeAdapter.setHasMore(this.fragment.isOwnProfile());
                    this.fragment.activeAdapter.setHeaderClickListener(this.fragment.favoriteClickListener);
                }
                // Only a refreshing load also reloads the recently listened section.
                if (this.refresh) {
                    this.fragment.loadRecentlyListened();
                }
                final JSONObject pager = jsonObject.optJSONObject("pager");
                this.fragment.activeLoaded = pager.optBoolean("last");
                this.fragment.getListView().onLoadMoreComplete(this.fragment.activeLoaded);
                if (!this.fragment.activeLoaded) {
                    this.fragment.enableLoadMore();
                }
                this.fragment.activeAdapter.setTrackTotal(pager);
                // scrollToPinnedHeader runs only after the adapter is attached to the list.
                this.fragment.setListAdapter(this.fragment.activeAdapter);
                this.fragment.scrollToPinnedHeader();
            }
            this.fragment.hideLoadingSpacer();
        }
    }
}
