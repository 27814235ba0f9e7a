/*
 * Lists the albums of the user passed in through setLoginUser, in pages fetched by
 * UserAlbumListTask as the list view asks for more. loadPage is the single fetch path: it records
 * the requested page in pageNumber, and its callback either builds a fresh adapter for page 1 or
 * appends to the existing one, updates the title count, and tells the list view whether more pages
 * follow. When the shown user equals the logged-in user, an add button opens a popup menu whose
 * items start StartFragmentActivity. A RESULT_OK from that activity reloads from page 1 and passes
 * RESULT_OK up to the host activity.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.adapter.UserAlbumListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.UserAlbumListTask;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAlbumListFragment extends BaseActionBarListFragment implements NeoListView.OnLoadMoreListener {

    /**
     * Read from the arguments in onCreate. It is null when the argument is missing, and
     * onActivityCreated handles that case by finishing.
     */
    UserInfo userInfo ;

    private UserAlbumListTask task;
    UserAlbumListAdapter adapter;
    TextView titleText ;

    /**
     * The page last requested, starting at 1; onLoadMore asks for the page after it.
     */
    private int pageNumber = 1;

    /**
     * This is the only shown way to attach the user. A fragment built with the plain constructor
     * has no arguments, so onCreate would call getParcelable on null.
     */
    public static UserAlbumListFragment setLoginUser(UserInfo userInfo) {
        UserAlbumListFragment f = new UserAlbumListFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_userinfo", userInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = getArguments().getParcelable("key_userinfo");

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_album_list;
    }

    @Override
    public void findViews(View v) {
        super.findViews(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userInfo == null) {
            Toast.makeText(getAppContext(), "잘못된 사용자 정보입니다.", Toast.LENGTH_SHORT).show();
            finishActivity();
        } else {
            getListView().setMoreView(R.layout.item_loading);
            getListView().setOnLoadMoreListener(this);
            loadPage(1);
        }
    }


    @Override
    public void onLoadMore(View moreView) {
        loadPage(pageNumber + 1);
    }

    private void loadPage(final int page) {


        // The previous task is handed to cancelTasks before the field is replaced; on the first
        // call it is still null.
        cancelTasks(task);

        task = new UserAlbumListTask(getAppContext());
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
            @Override
            public void onPostExecute(JSONObject jsonObject) {
                handleResult(jsonObject);
            }
            private void handleResult(JSONObject jsonData) {
                // Results are dropped once the fragment has no context. A null response re-arms
                // load-more for the same page.
                if (getAppContext() == null)
                    return;
                if (jsonData == null) {
                    // For example, a failed page 3 sets pageNumber to 2, so the next load-more
                    // asks for page 3 again. A failed page 1 keeps pageNumber at 1, so the next
                    // load-more asks for page 2.
                    pageNumber = Math.max(1, page - 1);
                    getListView().onLoadMoreComplete(false);
                    return;
                }

                JSONArray jsonArray = jsonData.optJSONArray("list");

                // Page 1 always builds a new adapter, so the reload in onActivityResult drops the
                // old rows. A later page also builds one when no adapter exists yet, for instance
                // after page 1 failed.
                if (adapter != null && page != 1) {
                    adapter.appendItems(jsonArray);
                } else {

                    adapter = new UserAlbumListAdapter(getAppContext());
                    adapter.setNumColumns(getAppContext().getResources().getInteger(R.integer.musicroom_persnal_album_span));
                    adapter.setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = view.getTag();
                            if (tag != null) {
                                JSONObject jsonObject = (JSONObject) tag;
                                // A click does nothing unless the tapped view carries a tag. The
                                // album id is -1 when the row's JSON has no user_album_id.
                                long albumId = jsonObject.optLong("user_album_id",-1);
                                switch (view.getId()) {
                                    case R.id.image_view_wrap:
                                    case R.id.image_view:
                                        openAlbumDetail(view, userInfo, albumId);
                                        break;
                                }
                            }
                        }
                    });

                    adapter.setItems(jsonArray);

                    setListAdapter(adapter);
                }
                JSONObject jsonPager = jsonData.optJSONObject("pager");
                if (jsonPager != null) {
                    // titleText is assigned in setupActionBar. The count shown is the pager's
                    // total_count, or 0 when it is absent.
                    titleText.setText("보유앨범" + " (" + jsonPager.optInt("total_count") + ")");
                    // The pager's last flag goes to onLoadMoreComplete, and optBoolean yields
                    // false when that flag is missing. A response with no pager passes true, the
                    // same value a last page gives.
                    getListView().onLoadMoreComplete(jsonPager.optBoolean("last"));
                } else {
                    getListView().onLoadMoreComplete(true);
                }
            }
        });
        // Set before the task runs, so a load-more fired while this page is in flight computes its
        // page from this one; the failure branch rolls it back.
        pageNumber = page;
        // The user id, the page number and 20 are all passed as strings.
        task.execute(userInfo.userId, String.valueOf((page)), String.valueOf(20));
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.MUSICROOM_SIMPLE;
    }

    @Override
    protected void setupActionBar(View actionBarView, View.OnClickListener listener) {
        titleText = (TextView) actionBarView.findViewById(R.id.text_view);
        titleText.setText("보유앨범");
        // The add button is shown only when the static LoginInfo.userInfo equals the displayed
        // user.
        if (LoginInfo.userInfo.equals(userInfo)) {
            ImageView actionIcon = (ImageView)actionBarView.findViewById(R.id.button_more);
            actionIcon.setImageResource(R.drawable.ic_add_wh_24dp);
            actionIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActionBarClick(View clickedView) {
        super.onActionBarClick(clickedView);
        switch (clickedView.getId()) {
            case R.id.button_more: {
                PopupMenu popupMenu = new PopupMenu(getActivity(), clickedView);
                popupMenu.inflate(R.menu.addalbum);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        Intent intent = null;
                        // Each item starts StartFragmentActivity with its own key_fragment value,
                        // and only add_details and add_search also pass a type and an albumId of
                        // 0. All of them use request code 5001, which onActivityResult handles.
                        switch (menuItem.getItemId()) {
                            case R.id.add_details:
                                intent = new Intent(getActivity(), StartFragmentActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("albumId", (int) 0);
                                intent.putExtra("key_fragment", 1200);
                                break;
                            case R.id.add_search:
                                intent = new Intent(getActivity(), StartFragmentActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("albumId", (int) 0);
                                intent.putExtra("key_fragment", 1100);
                                break;
                            case R.id.add_note:
                                intent = new Intent(getActivity(), StartFragmentActivity.class);
                                intent.putExtra("key_fragment", 1000);
                                break;
                            default:
                                break;
                        }
                        if (intent != null) {
                            startActivityForResult(intent, 5001);
                        }
                        return false;

                    }
                });
                popupMenu.show();

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers anything. For 5001 or 3000, the host activity also gets
        // RESULT_OK, the pending load-more is closed and set up again, and loadPage(1) rebuilds
        // the adapter from scratch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5001:
                case 3000:
                    getActivity().setResult(Activity.RESULT_OK);
                    getListView().onLoadMoreComplete(true);
                    getListView().setMoreView(R.layout.item_loading);
                    getListView().setOnLoadMoreListener(this);
                    loadPage(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "UserAlbumList";
    }
}
