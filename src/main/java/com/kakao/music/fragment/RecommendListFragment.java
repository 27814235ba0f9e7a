/*
 * Shows the paged list of tracks recommended to the user passed in the arguments, with per-row
 * popup actions and, for the list's own user, a select mode for deleting recommendations. loadPage
 * fetches 20 rows per page with RecommendListTask, fills or extends the adapter, and updates the
 * title count from the pager. A single deletion goes from a row popup through a confirmation
 * dialog with request code 1204, handled in onPositiveButtonClicked. A bulk deletion comes from
 * the bottom bar's right button over the checked rows. Both build "recommendId;trackId" entries
 * for removeTracks, which on success marks the activity result OK and reloads page 1, while
 * toggleSelectMode switches the header, bottom bar and title together.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.RecommendListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.RecommandTrackRemoveTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.RecommendListTask;
import com.kakao.music.view.AlbumBottomView;
import com.kakao.music.view.AlbumHeaderView;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class RecommendListFragment extends BaseActionBarListFragment implements NeoListView.OnLoadMoreListener {
    private UserInfo userInfo;
    RecommendListAdapter adapter;
    private RecommendListTask listTask;
    /**
     * One listener shared by the clickable child views of every row. It resolves the row's JSON
     * through adapter.getItemForView and dispatches on the clicked view's id. The more button
     * opens a popup, and the other ids open the recommender's room, open a list, play or send the
     * row's track.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter == null) return;
            final JSONObject recommendItem = adapter.getItemForView(v);
            if (recommendItem == null) return;
            switch (v.getId()) {
                case R.id.item_album_more:
                    PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                    // Only the list's own user gets the menu variant that offers delete.
                    popupMenu.inflate(isOwnUser() ? R.menu.menu_delete : R.menu.menu_nodelete);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.item_delete:
                                    final JSONObject track = recommendItem.optJSONObject("track");
                                    if (track != null) {
                                        // Kept in fields because the confirmation arrives later,
                                        // in onPositiveButtonClicked under request code 1204, and
                                        // the popup's locals are gone by then.
                                        selectedTrack = track;
                                        recommendId = recommendItem.optString("music_recommend_id");
                                        SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager());
                                        builder.setTitle(R.string.recent_dialog_delete_title)
                                                .setMessage(R.string.recent_dialog_delete_body)
                                                .setPositiveButtonText(R.string.submit)
                                                .setNegativeButtonText(R.string.cancel)
                                                .setRequestCode(1204)
                                                .setTag(String.valueOf(1204))
                                                .setCancelable(true)
                                                .show();
                                    }
                                    break;
                                case R.id.item_send:
                                    JSONObject track1 = recommendItem.optJSONObject("track");
                                    sendTrackIfAllowedWithNull(PlayList.toTrack(track1), null);
                                    break;
                                case R.id.item_singer:
                                    openArtistStoreByTrack(PlayList.toTrack(recommendItem.optJSONObject("track")), getUserInfo());
                                    break;
                                case R.id.item_album:
                                    openAlbumStoreByTrack(PlayList.toTrack(recommendItem.optJSONObject("track")), getUserInfo());
                                    break;
                                case R.id.item_like:
                                    final JSONObject track2 = recommendItem.optJSONObject("track");
                                    if (track2 != null) {
                                        addWishList(track2.optString("track_id"), null);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                    return;
                case R.id.item_header_fourgear: {
                    JSONObject recommendUserInfo = recommendItem.optJSONObject("recommend_kakao_info");
                    if (recommendUserInfo != null) {
                        UserInfo recommendUser = UserInfo.fromJson(recommendUserInfo);
                        // Opens the music room of the user who made the recommendation, not of the
                        // list's user.
                        goMusicRoom2(recommendUser);
                    }
                    return;
                }
                case R.id.item_album_art: {
                    JSONObject track2 = recommendItem.optJSONObject("track");
                    if (track2 != null) {
                        // The album art opens a list that holds only this one track.
                        openTrackList(getUserInfo(), wrapTrackInList(PlayList.toTrack(track2)));
                    }
                    return;
                }
                case R.id.layout_play: {
                    JSONObject track2 = recommendItem.optJSONObject("track");
                    if (track2 != null) {
                        // The play title is built from the list owner's nickname plus a fixed
                        // suffix.
                        playTrackWithTitle(getUserInfo().nickname + " 추천 받은곡", PlayList.toTrack(track2), getUserInfo());
                    }
                    return;
                }
                case R.id.item_send_btn: {
                    final JSONObject track2 = recommendItem.optJSONObject("track");
                    if (track2 != null) {
                        sendTrackIfAllowed(PlayList.toTrack(track2));
                    }
                    return;
                }
            }
        }
    };
    /**
     * Last page requested; it is rolled back on failure the same way as in the activity list.
     */
    private int page = 1;
    TextView titleText;
    AlbumHeaderView headerView;
    private AlbumBottomView bottomView;
    /**
     * Current delete task, passed to cancelTasks before a new one starts and read for its return
     * code in the callback.
     */
    RecommandTrackRemoveTask removeTask;
    /**
     * Set by the popup's delete action and read when the dialog's positive button is pressed.
     */
    JSONObject selectedTrack;
    String recommendId;
    /**
     * Total from the pager's "total_count". It appears in the title and as the header's total in
     * select mode.
     */
    int totalCount = 0;

    public static RecommendListFragment setLoginUser(UserInfo userInfo) {
        RecommendListFragment fragment = new RecommendListFragment();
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
        return R.layout.fragment_activity_list2;
    }

    @Override
    public void findViews(View view) {
        super.findViews(view);
        headerView = (AlbumHeaderView) view.findViewById(R.id.list_header);
        headerView.showSelectAllBtn(true);
        headerView.showGuide(false, "");
        headerView.showAlbumHint(false);
        headerView.showMoveBtn(false);
        // The header starts with zero checked items against the current total.
        headerView.setCount(0, totalCount, true);
        headerView.setHeaderClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.checked_all:
                        if (adapter == null) return;
                        // Checks all rows unless every row is already checked, in which case it
                        // clears them: with 3 of 5 checked, checkAll(true); with 5 of 5,
                        // checkAll(false).
                        adapter.checkAll(adapter.getCount() != adapter.getCheckedItemCount());
                }
            }
        });

        bottomView = (AlbumBottomView) view.findViewById(R.id.list_bottom);
        bottomView.setRightBtn("삭제");
        bottomView.setBottomClickListener(new AlbumBottomView.OnBottomViewClickListener() {

            @Override
            public void onLeft() {
                toggleSelectMode();
            }

            @Override
            public void onRight() {
                // Nothing is checked, or the adapter does not exist yet, so the user only gets a
                // toast.
                if (adapter == null || adapter.getCheckedItemCount() <= 0) {
                    showToast("선택된 곡이 없습니다.");
                } else {
                    ArrayList<Integer> items = adapter.getCheckedItems(false);
                    if (items.size() > 0) {
                        // Entries are "|recommendId;trackId"
                        StringBuilder builder = new StringBuilder();
                        for (Integer index : items) {
                            final JSONObject recommendItem = adapter.getItemObject(index);
                            // Rows without an item or a "track" object are skipped. For example,
                            // checked rows (r1, t1) and (r2, t2) give "|r1;t1|r2;t2", which
                            // removeTracks turns into "r1;t1|r2;t2".
                            if (recommendItem == null) {
                                continue;
                            }
                            final JSONObject track = recommendItem.optJSONObject("track");
                            if (track != null) {
                                final String tracid = track.optString("track_id");
                                final String recoid = recommendItem.optString("music_recommend_id");
                                builder.append("|");
                                builder.append(recoid);
                                builder.append(";");
                                builder.append(tracid);
                            }
                        }
                        // If every checked row lacked a track the string is empty, and
                        // removeTracks does nothing.
                        removeTracks(builder.toString());

                    } else {
                        showToast("선택된 곡이 없습니다.");
                    }
                }
            }

            @Override
            public void onCenter() {
            }
        });
    }

    /**
     * Ignores an empty parameter. Otherwise it passes any running delete task to cancelTasks and
     * sends one request for all entries.
     */
    private void removeTracks(final String param) {
        if (!TextUtils.isEmpty(param)) {
            cancelTasks(removeTask);
            removeTask = new RecommandTrackRemoveTask(getAppContext());
            removeTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

                @Override
                public void onPostExecute(Object result) {
                    handleRemoveResult((JSONObject) result);
                }

                public void handleRemoveResult(JSONObject result) {
                    if (getAppContext() == null) return;
                    // Counts as success only with a non-null result and a return code of 0. On
                    // success it clears the checks in select mode, sets RESULT_OK for the calling
                    // activity, resets load-more and reloads page 1. On failure nothing changes.
                    if (result != null && removeTask.getRetCode() == 0) {
                        if (adapter.getActionMode() == ActionMode.SELECT) {
                            adapter.checkAll(false);
                        }

                        getActivity().setResult(Activity.RESULT_OK);
                        resetLoadMore();
                        loadPage(1);
                    }
                }
            });
            // Drop the leading separator
            String delparam = param;
            // Only the bulk path adds a leading "|". The single entry from the dialog has none and
            // is sent unchanged.
            if(param.substring(0,1).equals("|")){
                delparam = param.substring(1,param.length());
            }
            removeTask.execute(delparam);
        }
    }

    /**
     * Restores the load-more footer and listener the same way onActivityCreated does, so paging
     * works again after a reload.
     */
    final void resetLoadMore() {
        getListView().onLoadMoreComplete(true);
        getListView().setMoreView(R.layout.progress_loading);
        getListView().setOnLoadMoreListener(this);
    }

    /**
     * Does nothing without an adapter. Entering select mode resets the header count to 0 against
     * totalCount and shows the header and bottom bar. The title is changed by string replace, so a
     * count suffix is kept: "추천 받은곡 (12)" becomes "추천 받은곡 삭제 (12)", and leaving select mode
     * reverses it.
     */
    final void toggleSelectMode() {
        if (adapter == null) return;
        adapter.toggleActionMode();
        if (adapter.getActionMode() == ActionMode.SELECT) {
            headerView.setCount(0, totalCount, true);
            bottomView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            titleText.setText(titleText.getText().toString().replace("추천 받은곡","추천 받은곡 삭제"));
        } else {
            bottomView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            titleText.setText(titleText.getText().toString().replace("추천 받은곡 삭제","추천 받은곡"));
        }
    }

    @Override
    protected void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        switch (requestCode) {
            // Matches the request code set on the delete dialog and deletes the single stored
            // recommendation.
            case 1204:
                final String tracid = selectedTrack.optString("track_id");
                removeTracks(recommendId + ";" + tracid);
                break;
            default:
        }
    }

    @Override
    public void onListSelectItemClick(long id, boolean checked, int position) {
        super.onListSelectItemClick(id,checked,position);
        // Guarded because headerView is assigned only in findViews.
        if (headerView != null) {
            headerView.setCount(position, totalCount, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a user no page is requested, so loadPage, which dereferences userInfo.userId,
        // never sees null.
        if (userInfo == null) {
            Toast.makeText(getAppContext(), "잘못된 사용자 정보입니다.", Toast.LENGTH_SHORT).show();
            finishActivity();
        } else {
            getListView().setMoreView(R.layout.progress_loading);
            getListView().setOnLoadMoreListener(this);
            loadPage(1);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Pre-increment: page 2 follows page 1, and a failed load rolls it back to 1.
        loadPage(++page);
    }

    /**
     * Lazily re-reads the arguments when the field is null; the popup actions, playback title and
     * isOwnUser all use it.
     */
    final UserInfo getUserInfo() {
        if (userInfo == null) {
            if (getArguments() != null) {
                userInfo = getArguments().getParcelable("key_userinfo");
            }
        }
        return userInfo;
    }

    /**
     * Passes any running list task to cancelTasks, then requests one page. Page 1 keeps an
     * existing adapter and replaces its items, while later pages append.
     */
    private void loadPage(final int page) {
        cancelTasks(listTask);
        listTask = new RecommendListTask(getAppContext());
        listTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

            @Override
            public void onPostExecute(Object result) {
                handlePageResult((JSONObject) result);
            }

            public void handlePageResult(JSONObject result) {
                if (getAppContext() == null) return;
                // A failed request rolls the page back, never below 1, and completes with false so
                // load-more stays open for a retry.
                if (result == null) {
                    RecommendListFragment.this.page = Math.max(1, page - 1);
                    RecommendListFragment.this.getListView().onLoadMoreComplete(false);
                    return;
                }

                JSONArray array = result.optJSONArray("list");
                if (adapter == null || page == 1) {
                    if (adapter == null) {
                        // The first load creates the adapter. Later page-1 reloads call setItems
                        // on the same adapter, so its action mode is kept across reloads.
                        adapter = new RecommendListAdapter(getAppContext(), array);
                    } else {
                        adapter.setItems(array);
                    }
                    // If a reload leaves the list empty while in select mode, select mode is left
                    // so the header and bottom bar are hidden.
                    if (array.length()<=0&&adapter.getActionMode()==ActionMode.SELECT) {
                        toggleSelectMode();
                    }
                    adapter.setSelectable(isOwnUser());
                    adapter.setClickListener(itemClickListener);
                    setListAdapter(adapter);
                    if (headerView != null) {
                        // Realigns the header's checked and total counts with the reloaded
                        // adapter.
                        headerView.setCount(adapter.getCheckedItemCount(), adapter.getCount(), true);
                    }
                } else {
                    adapter.appendItems(array);
                }

                JSONObject pager = result.optJSONObject("pager");
                if (pager != null) {
                    totalCount = pager.optInt("total_count");
                    // The title shows the server total, e.g. total_count 12 gives "추천 받은곡 (12)".
                    titleText.setText("추천 받은곡 (" + totalCount + ")");
                    RecommendListFragment.this.getListView().onLoadMoreComplete(pager.optBoolean("last"));
                } else {
                    RecommendListFragment.this.getListView().onLoadMoreComplete(true);
                }
            }
        });
        this.page = page;
        // Task arguments in order: user id, page number, page size 20.
        listTask.execute(new String[]{userInfo.userId, String.valueOf(page), String.valueOf(20)});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an activity started with request code 2400 returns, the result is passed on as
        // RESULT_OK and the list reloads from page 1.
        if (requestCode == 2400) {
            getActivity().setResult(Activity.RESULT_OK);
            loadPage(1);
        }
    }
    final boolean isOwnUser() {
        // True when the logged-in user equals the list's user, as resolved through getUserInfo. It
        // gates the delete menu, the delete button and selectable rows.
        return LoginInfo.userInfo.equals(getUserInfo());
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.MUSICROOM_SIMPLE;
    }

    @Override
    protected void setupActionBar(View customActionBar, View.OnClickListener backlistener) {
        titleText = (TextView) customActionBar.findViewById(R.id.custom_menu_title);
        titleText.setText("추천 받은곡");
        // The delete button is shown only to the list's own user; onActionBarClick checks the same
        // condition again before entering select mode.
        if (isOwnUser()) {
            ImageView deleteBtn = (ImageView) customActionBar.findViewById(R.id.menu_delete);
            deleteBtn.setImageResource(R.drawable.delete100_selector);
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onActionBarClick(View v) {
        super.onActionBarClick(v);
        switch (v.getId()) {
            case R.id.menu_delete:
                if (isOwnUser()) {
                    toggleSelectMode();
                }
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "RecommendList";
    }
}
