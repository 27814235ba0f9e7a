/*
 * Lists theme entries in three modes chosen by the "type" argument: 0 for tag-based featured
 * themes, 2 for a scheme list, and any other value for a daily list. findViews calls readArguments
 * before it picks the adapter and starts the first load, because the mode and the tag values come
 * from there. Type 0 either loads one unpaged category of tags or paged albums for one tag. Other
 * types load paged results from ThemeListTask. The page and lastPage fields are shared by both
 * paged loaders and the list's load-more listener. A page-1 response replaces the adapter's data,
 * a later page appends to it, and clicks map back into that data by position.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.kakao.music.R;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.adapter.StoreThemeDailyListAdapter;
import com.kakao.music.adapter.StoreThemeListAdapter;
import com.kakao.music.adapter.StoreThemeSchemeListAdapter;
import com.kakao.music.adapter.store.TrackBaseAdapter;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseStoreFragment;
import com.kakao.music.task.FeaturedThemeTask;
import com.kakao.music.task.ThemeListTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreThemeListFragment extends BaseStoreFragment {
    /**
     * The concrete subclass is chosen in findViews by fragmentType. The featured loaders cast it
     * to StoreThemeListAdapter, which matches what type 0 creates.
     */
    TrackBaseAdapter adapter;

    /**
     * In type 0, a non-empty themeTag with a negative tagId selects the category list, and an
     * empty themeTag with a positive tagId selects paged albums.
     */
    private int tagId = 0;
    private String themeTag;
    private String tagName;

    int fragmentType = 0;

    /**
     * Set from each paged response's "pager": page is the last page loaded, and lastPage says
     * whether the server marked it as the final one.
     */
    boolean lastPage = false;
    int page = 1;

    /**
     * Kept so that each new featured page request cancels the previous one.
     */
    private FeaturedThemeTask featuredTask;

    /**
     * Type 0 stores the tag, id and name, type 2 stores only the id and name, and other types
     * store just the type.
     */
    public static StoreThemeListFragment newInstance(int fragmentType, String tag, int tagId, String tag_name) {
        StoreThemeListFragment frag = new StoreThemeListFragment();
        Bundle b = new Bundle();
        b.putInt("type", fragmentType);
        if(fragmentType == 0) {
            b.putString("tag_thema", tag);
            b.putInt("tag_id", tagId);
            b.putString("tag_name", tag_name);
        } else if(fragmentType == 2) {
            b.putInt("tag_id", tagId);
            b.putString("tag_name", tag_name);
        }
        frag.setArguments(b);
        return frag;
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.STORE;
    }

    @Override
    protected void setupActionBar(View v, View.OnClickListener clickListener) {
        // The first call resets the flag and the second applies the login state, so the final
        // state follows isLoggedIn.
        setEsTrendHide(v, false);
        setEsTrendHide(v, KakaoApi.isLoggedIn());
        ImageView store_wifi = (ImageView) v.findViewById(R.id.store_wifi);
        store_wifi.setImageResource(2130837603);
    }

    /**
     * Types 0 and 2 title the screen with the tag name and log an event only when a name is
     * present. Other types use a fixed title resource.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        fragmentType = arguments.getInt("type");
        if(fragmentType == 0) {
            themeTag = arguments.getString("tag_thema");
            tagId = arguments.getInt("tag_id");
            tagName = arguments.getString("tag_name");
            if(tagName != null) {
                setActionBarTitle(tagName);
                sendGaEvent("\uc2a4\ud1a0\uc5b4", "\ud14c\ub9c8\uc74c\uc545", tagName);
            }
        } else if(fragmentType == 2) {
            tagId = arguments.getInt("tag_id");
            tagName = arguments.getString("tag_name");
            if(tagName != null) {
                setActionBarTitle(tagName);
                sendGaEvent("\uc2a4\ud1a0\uc5b4", "\ud14c\ub9c8\uc74c\uc545", tagName);
            }
        } else {
            setActionBarTitleRes(2131427427);
        }
    }

    @Override
    public void findViews(View return_view) {
        super.findViews(return_view);
        readArguments();

        // Load-more asks the matching loader for the page after the last one loaded; after page 2
        // it requests page 3.
        getListView().setMoreView(2130903158);
        getListView().setOnLoadMoreListener(new NeoListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View v) {
                if(fragmentType == 0) {
                    loadFeaturedPage(page + 1);
                } else {
                    loadThemeList(page + 1);
                }
            }
        });
        if(fragmentType == 0) {
            adapter = new StoreThemeListAdapter(getAppContext());
            loadFeaturedTheme();
        } else if(fragmentType == 2) {
            adapter = new StoreThemeSchemeListAdapter(getAppContext());
            loadThemeList(1);
        } else {
            adapter = new StoreThemeDailyListAdapter(getAppContext());
            loadThemeList(1);
        }
    }

    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry always restarts from the first request for the current mode.
            if(getAppContext() != null) {
                if(fragmentType == 0) {
                    loadFeaturedTheme();
                } else {
                    loadThemeList(1);
                }
            }
        }
    };

    /**
     * Sends the page number as a string, a page size of "20" and "N", then merges the result into
     * the adapter.
     */
    private void loadThemeList(int currentPage) {
        ThemeListTask task = new ThemeListTask(getAppContext());
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object ) {
                onThemeListLoaded((JSONObject) object );
            }

            public void onThemeListLoaded(JSONObject data) {
                if(getAppContext() != null) {
                    if(data == null) {
                        getListView().onLoadMoreComplete(true);
                        changeEmptyView(createErrorView(getAppContext().getResources().getString(2131427419), getAppContext().getResources().getString(2131427367), retryListener));
                        return;
                    }

                    JSONObject pager = data.optJSONObject("pager");
                    // A response without a pager counts as page 1 and not last, so its list
                    // replaces the adapter data.
                    if (pager == null) {
                        lastPage = false;
                        page = 1;
                    } else {
                        // A missing "last" defaults to true, which closes load-more. A missing
                        // "page" gives 0, which takes the append branch below.
                        lastPage = pager.optBoolean("last", true);
                        page = pager.optInt("page");
                    }

                    // Tells the list whether more pages may be requested.
                    getListView().onLoadMoreComplete(lastPage);

                    JSONArray jsonArray = data.optJSONArray("list");
                    // An empty list shows the empty view and closes load-more, whatever the pager
                    // said.
                    if(jsonArray.length() == 0) {
                        getListView().onLoadMoreComplete(true);
                        changeEmptyView(createEmptyView(getAppContext().getResources().getString(2131427420)));
                    } else {
                        // Later pages are appended to the adapter's own array, skipping null
                        // entries. Page 2 with 20 rows grows a 20-row array to 40 before the
                        // change notice.
                        if (page != 1) {
                            JSONArray list = (JSONArray) adapter.getData();
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject music = jsonArray.optJSONObject(i);
                                if (music != null) {
                                    list.put(music);
                                }
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Page 1 installs the fresh array and attaches the adapter, which
                            // replaces any earlier rows.
                            adapter.setData(jsonArray);
                            setListAdapter(adapter);
                        }
                    }
                }
            }
        });
        String from = currentPage + "";
        task.execute(from, "20", "N");
    }

    /**
     * Chooses between the category list and album paging. If neither condition holds, for example
     * with tagId 0, nothing is loaded.
     */
    final void loadFeaturedTheme() {
       if(!themeTag.isEmpty() && tagId < 0) {
           FeaturedThemeTask task = new FeaturedThemeTask(getAppContext());
           task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
               @Override
               public void onPostExecute(Object object ) {
                   onFeaturedLoaded((JSONObject) object );
               }

               public void onFeaturedLoaded(JSONObject data) {
                   if(getAppContext() != null) {
                       // The category response is not paged, so load-more is closed at once.
                       getListView().onLoadMoreComplete(true);

                       if (data == null) {
                           changeEmptyView(createErrorView(getAppContext().getResources().getString(2131427419), getAppContext().getResources().getString(2131427367), retryListener));
                           return;
                       }

                       JSONArray jsonArray = data.optJSONArray("list");
                       if (jsonArray.length() == 0) {
                           changeEmptyView(createEmptyView(getAppContext().getResources().getString(2131427420)));
                       } else {
                           // Tag mode marks the rows as tags, which onListItemClick turns into new
                           // tag screens.
                           adapter.setData(jsonArray);
                           ((StoreThemeListAdapter) adapter).setTagMode(true);
                           setListAdapter(adapter);
                       }
                   }
               }
           });
           // The category is requested by the path "category/" plus the tag.
           task.execute("category/" + themeTag);
       } else if(themeTag.isEmpty() && tagId > 0) {
           loadFeaturedPage(1);
       }
    }

    private void loadFeaturedPage(int currentPage) {
        // Cancellation happens before the last-page check, so a request still running is cancelled
        // even when no new one starts.
        if(featuredTask != null && !featuredTask.isCancelled()) {
            featuredTask.cancel(true);
        }

        // Requests past the final page are dropped. Page 1 always passes, so the first load and
        // retry still work.
        if(currentPage != 1 && lastPage) return;

        featuredTask = new FeaturedThemeTask(getAppContext());
        featuredTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object ) {
                onFeaturedPageLoaded((JSONObject) object );
            }

            public void onFeaturedPageLoaded(JSONObject data) {
                if(getAppContext() != null) {
                    if (data == null) {
                        getListView().onLoadMoreComplete(true);
                        changeEmptyView(createErrorView(getAppContext().getResources().getString(2131427419), getAppContext().getResources().getString(2131427367), retryListener));
                        return;
                    }

                    JSONObject pager = data.optJSONObject("pager");
                    if (pager == null) {
                        lastPage = false;
                        page = 1;
                    } else {
                        lastPage = pager.optBoolean("last", true);
                        page = pager.optInt("page");
                    }
                    getListView().onLoadMoreComplete(lastPage);

                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray.length() == 0) {
                        getListView().onLoadMoreComplete(true);
                        changeEmptyView(createEmptyView(getAppContext().getResources().getString(2131427420)));
                    } else {
                        if (page != 1) {
                            JSONArray list = (JSONArray) adapter.getData();
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject music = jsonArray.optJSONObject(i);
                                if (music != null) {
                                    list.put(music);
                                }
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(jsonArray);
                            ((StoreThemeListAdapter) adapter).setTagMode(false);
                            setListAdapter(adapter);
                        }
                    }
                }
            }
        });
        // Sends the tag id, the page number and a page size of "20".
        featuredTask.execute(tagId + "", currentPage + "", "20");
    }

    @Override
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if(fragmentType == 0) {
            // In tag mode the clicked tag_id and tag are read. If either is missing, the
            // JSONException leaves -1 and "". The new activity gets an empty tag_thema and that
            // tag_id, the pair that selects album paging in this class.
            if(!themeTag.isEmpty() && tagId < 0) {
                JSONArray list = (JSONArray) adapter.getData();
                JSONObject object = list.optJSONObject(position);

                String tag = "";
                int tag_id = -1;
                try {
                    tag_id = object.getInt("tag_id");
                    tag = object.getString("tag");
                } catch (JSONException e) {
                }

                Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("tag_thema", "");
                intent.putExtra("tag_id", tag_id);
                intent.putExtra("tag_name", tag);
                intent.putExtra("key_fragment", 15);
                startActivity(intent);
            } else if(themeTag.isEmpty() && tagId > 0) {
                JSONArray list = (JSONArray) adapter.getData();
                JSONObject object = list.optJSONObject(position);

                // In album mode each row carries its own es_album_id.
                openStoreFragmentAlbum(object.optLong("es_album_id"), 1, LoginInfo.storeUserInfo);
            }
        } else {
            // For the other types each row wraps an "album" object holding es_album_id.
            JSONArray list = (JSONArray) adapter.getData();
            final JSONObject data = list.optJSONObject(position).optJSONObject("album");
            openStoreFragmentAlbum(data.optLong("es_album_id"), 1, LoginInfo.storeUserInfo);
        }
    }

    @Override
    protected String getScreenName() {
        return "StoreThemeList";
    }
}
