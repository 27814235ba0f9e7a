/*
 * Shows a paged list of recent listening activity for the user passed in the fragment arguments,
 * filtered by a liked flag of "Y" or "N". onCreate reads the user. onActivityCreated closes the
 * activity when the user is missing; otherwise it wires the list's load-more footer and requests
 * page 1. loadPage records the page and runs one RecentlyListenListTask, whose result either
 * builds a fresh adapter or appends rows, and onLoadMore advances the page. The action-bar popup
 * picks the filter, and changeFilter restarts paging from page 1, while row taps and per-item
 * button clicks both end in playItem.
 */
package com.kakao.music.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.RecentlyListenListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.RecentlyListenListTask;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentlyListenListFragment extends BaseActionBarListFragment implements NeoListView.OnLoadMoreListener {
    private UserInfo userInfo;
    RecentlyListenListAdapter adapter;
    private RecentlyListenListTask listTask;
    /**
     * Filter value sent as the fourth task argument; it starts as "Y", which matches the initial
     * label that setupActionBar puts in filterText.
     */
    private String likedFilter = "Y";
    TextView filterText;
    /**
     * Last page requested. loadPage sets it before the request runs, and a failed load steps it
     * back, never below 1.
     */
    private int page = 1;

    /**
     * Factory that stores the user under "key_userinfo", the key that onCreate and getUserInfo
     * read back.
     */
    public static RecentlyListenListFragment setLoginUser(UserInfo userInfo) {
        RecentlyListenListFragment fragment = new RecentlyListenListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_userinfo", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable("key_userinfo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        playItem(v, position, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a user the list is never loaded, so loadPage, which dereferences
        // userInfo.userId, is not reached with a null user.
        if (userInfo == null) {
            Toast.makeText(getAppContext(), "잘못된 사용자 정보입니다.", Toast.LENGTH_SHORT).show();
            finishActivity();
        } else {
            getListView().setMoreView(R.layout.progress_loading);
            getListView().setOnLoadMoreListener(this);
            loadPage(likedFilter, 1);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Pre-increment: after page 1 this requests page 2, and if that load fails
        // handlePageResult sets page back to max(1, 2 - 1) = 1.
        loadPage(likedFilter, ++page);
    }

    /**
     * Per-item button handler. It finds the row position from the clicked view and calls playItem
     * with isAll true, so it plays instead of opening details.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            playItem(v, ViewHolderHelper.getPosition(v), true);
        }
    };

    /**
     * Returns silently on a negative position, a missing adapter or item, or an item without owner
     * or track. A user_album_id above 0 selects the user-album path. With isAll true it plays the
     * whole item converted to a Track. Otherwise it opens the user album, or, with no album, the
     * album detail of a Track built from the nested "track" object.
     */
    private void playItem(View v, int position, boolean isAll) {
        if (position < 0 || adapter == null) return;

        JSONObject item = adapter.getItemObject(position);
        if (item == null) return;
        // This local userInfo is the item's owner, taken from the row JSON, and hides the field
        // holding the list's user.
        UserInfo userInfo = UserInfo.fromJson(item.optJSONObject("owner_kakao_info"));
        JSONObject trackItem = item.optJSONObject("track");
        if (userInfo == null || trackItem == null) return;

        long useralbumId = -1L;
        JSONObject jUserAlbumInfo = item.optJSONObject("user_album_info");
        if (jUserAlbumInfo != null) {
            // optLong yields 0 when the key is absent, which the later > 0 checks treat the same
            // as no album.
            useralbumId = jUserAlbumInfo.optLong("user_album_id");
        }

        Track track = PlayList.toTrack(item);
        if (isAll) {
            if (useralbumId > 0) playUserAlbumTrack(userInfo, track, useralbumId);
            else playTrack(userInfo, track);
        } else {
            if (useralbumId > 0) openAlbumDetail(v, userInfo, useralbumId);
            else {
                track = PlayList.toTrack(trackItem);
                openTrackAlbumDetail(v, userInfo, track);
            }
        }
    }

    /**
     * Re-reads the arguments when the field is still null; isOwnUser relies on it.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            if (getArguments() != null) {
                userInfo = getArguments().getParcelable("key_userinfo");
            }
        }
        return userInfo;
    }

    /**
     * Passes the previous task to cancelTasks, then builds one new task whose callback either
     * replaces or extends the adapter, depending on the page captured here.
     */
    private void loadPage(final String likedFilter, final int page) {
        cancelTasks(listTask);
        listTask = new RecentlyListenListTask(getAppContext());
        listTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

            @Override
            public void onPostExecute(Object result) {
                handlePageResult((JSONObject) result);
            }

            public void handlePageResult(JSONObject result) {
                // A null context means the fragment is no longer attached, so the result is
                // dropped.
                if (getAppContext() == null) return;

                if (result != null) {
                    JSONArray array = result.optJSONArray("list");
                    // Page 1, or no adapter yet, replaces the whole list, which is how a filter
                    // change clears old rows. Later pages append. Rows are selectable only when
                    // the list belongs to the logged-in user.
                    if (adapter == null || page <= 1) {
                        adapter = new RecentlyListenListAdapter(getAppContext(), array);
                        adapter.setSelectable(isOwnUser());
                        adapter.setClickListener(filterClickListener);
                        setListAdapter(adapter);
                    } else adapter.appendItems(array);

                    JSONObject pager = result.optJSONObject("pager");
                    if (pager != null) {
                        // The pager's "last" flag tells the list whether more pages follow;
                        // without a pager the list is treated as finished.
                        RecentlyListenListFragment.this.getListView().onLoadMoreComplete(pager.optBoolean("last"));
                    } else {
                        RecentlyListenListFragment.this.getListView().onLoadMoreComplete(true);
                    }
                } else {
                    // On a failed request the page counter rolls back, and completing with false
                    // leaves load-more open so the same page can be requested again.
                    RecentlyListenListFragment.this.page = Math.max(1, page - 1);
                    RecentlyListenListFragment.this.getListView().onLoadMoreComplete(false);
                }
            }
        });
        // Set before execution so that a load-more triggered while this request runs increments
        // from the page just asked for.
        this.page = page;
        // Task arguments in order: user id, page number, page size 30, liked filter.
        listTask.execute(new String[]{userInfo.userId, String.valueOf(page), String.valueOf(30), likedFilter});
    }

    final boolean isOwnUser() {
        // True when the logged-in user equals the list's user, as resolved through getUserInfo.
        return LoginInfo.userInfo.equals(getUserInfo());
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SPINNER;
    }

    @Override
    protected void setupActionBar(View customActionBar, View.OnClickListener backlistener) {
        ((TextView) customActionBar.findViewById(R.id.custom_menu_title)).setText("최근 활동");
        filterText = (TextView) customActionBar.findViewById(R.id.filter_text);
        filterText.setText("공감한 곡");

        customActionBar.findViewById(R.id.menu_filter).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                popupMenu.inflate(R.menu.menu_recently_listen);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {
                        // The label is updated on every pick, even when changeFilter then returns
                        // early because the filter is unchanged.
                        filterText.setText(item.getTitle());
                        changeFilter(item.getItemId());
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    private void changeFilter(int itemId) {
        // Reload only when the selected filter actually changes
        switch (itemId) {
            // An item id matching neither case skips the switch and still reloads with the current
            // filter.
            case R.id.item_sympathy:
                if (likedFilter != "Y") {
                    likedFilter = "Y";
                } else {
                    return;
                }
                break;
            case R.id.item_not_sympathy:
                if (likedFilter != "N") {
                    likedFilter = "N";
                } else {
                    return;
                }
                break;
        }
        // Resets the load-more footer and listener the same way onActivityCreated does, then
        // reloads from page 1, so the new adapter replaces the rows of the old filter.
        getListView().onLoadMoreComplete(true);
        getListView().setMoreView(R.layout.progress_loading);
        getListView().setOnLoadMoreListener(this);
        loadPage(likedFilter, 1);
    }

    @Override
    protected String getScreenName() {
        return "RecentlyListenList";
    }
}
