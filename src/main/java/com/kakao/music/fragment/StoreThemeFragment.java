/*
 * Shows a store theme screen. A background task fetches one JSON payload, which fills an adapter
 * with channel rows followed by category rows and adds a header built from the featured album.
 * loadTheme runs from findViews and again from the error view's retry listener, and it cancels any
 * running task before it starts a new one. List clicks are routed by position: theme rows open a
 * channel, and the tag rows after them start a new store activity.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.adapter.store.StoreThemeAdapter;
import com.kakao.music.api.Channel;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.base.IKakaoApi;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseStoreFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.task.ThemeTodayTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreThemeFragment extends BaseStoreFragment {
    /**
     * Built in findViews before the first load. It holds the channel entries (themes) first and
     * the category entries (tags) after them, and onListItemClick relies on that order through
     * getThemeCount.
     */
    StoreThemeAdapter adapter;
    private ThemeTodayTask themeTodayTask;

    /**
     * The type goes into the argument Bundle under "type", so it survives when the system
     * re-creates the fragment.
     */
    public static StoreThemeFragment newInstance(int type) {
        StoreThemeFragment frag = new StoreThemeFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        frag.setArguments(b);
        return frag;
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.NONE;
    }

    @Override
    protected void setupActionBar(View v, View.OnClickListener clickListener) {
    }

    @Override
    public void findViews(View return_view) {
        // The base class sets up its views first, then the adapter is built and the load starts.
        super.findViews(return_view);
        adapter = new StoreThemeAdapter(getAppContext());
        loadTheme();
    }

    /**
     * Given to the error view, so a tap reruns the whole load.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadTheme();
        }
    };

    /**
     * Only the newest task is kept in the field, and an earlier one is cancelled unless it was
     * already cancelled.
     */
    final void loadTheme() {
        if(themeTodayTask != null && !themeTodayTask.isCancelled()) {
            themeTodayTask.cancel(true);
        }

        themeTodayTask = new ThemeTodayTask(getAppContext());
        themeTodayTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object ) {
                onThemeLoaded((JSONObject) object );
            }

            public void onThemeLoaded(JSONObject data) {
                // The fragment may have lost its context by the time the task finishes, and then
                // no UI work is done.
                if(getAppContext( ) != null) {
                    // Null data means the fetch failed. The adapter is still attached, empty, so
                    // the list can show the error view with its retry action.
                    if (data == null) {
                        setListAdapter(adapter);
                        changeEmptyView(createErrorView(getAppContext().getResources().getString(2131427419), getAppContext().getResources().getString(2131427367), retryListener));
                        return;
                    }
                    // The payload keeps everything under "result": "album" feeds the header,
                    // "category" becomes the tags and "channel" becomes the themes.
                    JSONObject result = data.optJSONObject("result");
                    JSONObject album = result.optJSONObject("album");
                    JSONArray category = result.optJSONArray("category");
                    JSONArray channel = result.optJSONArray("channel");

                    adapter.setThemes(channel);
                    adapter.setTags(category);

                    // The header is added while no adapter is attached.
                    getListView().setAdapter(null);
                    getListView().addHeaderView(createHeaderView(album));
                    setListAdapter(adapter);
                }
            }
        });
        themeTodayTask.execute(false);
    }

    /**
     * Inflates the header. Its "view all" button posts a delayed command under the THEME key with
     * a 300 ms delay, which logs an event and then opens the store main screen.
     */
    private View createHeaderView(JSONObject data) {
        View headerView = LayoutInflater.from(getAppContext()).inflate(2130903183, null);
        ((TextView) headerView.findViewById(R.id.btn_view_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDelayedCommand(IDelayCommand.DEF_WHAT.THEME, 300, new IDelayCommand() {
                    @Override
                    public void execute() {
                        sendGaEvent("\uc2a4\ud1a0\uc5b4", "\ud14c\ub9c8\uc74c\uc545", "\uc9c0\ub09c\ud14c\ub9c8");
                        openStoreMain();
                    }
                });
            }
        });

        TextView album_title = (TextView) headerView.findViewById(R.id.album_title);
        TextView album_artist = (TextView) headerView.findViewById(R.id.album_artist_name);
        TextView description = (TextView) headerView.findViewById(R.id.description);
        final ImageView album_image = (ImageView) headerView.findViewById(R.id.album_image);

        // With null data the header keeps its layout's default text and image, and only the "view
        // all" button is wired.
        if (data != null) {
            final JSONObject album = data.optJSONObject("album");

            LinearLayout post_view = (LinearLayout) headerView.findViewById(R.id.post_view);
            post_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGaEvent("\uc2a4\ud1a0\uc5b4", "\ud14c\ub9c8\uc74c\uc545", "\uc624\ub298\uc758\ud14c\ub9c8");
                    openStoreFragmentAlbum(album.optLong("es_album_id"), 1, LoginInfo.storeUserInfo);
                }
            });

            // "description" is read from the outer object, while the title, artist and track count
            // come from its nested "album".
            description.setText(data.optString("description"));
            album_title.setText(album.optString("title"));
            // For example, nickName "A" with track_cnt 12 gives "A / " followed by the resource's
            // format string filled with "12".
            album_artist.setText(album.optString("nickName")
                    + " / " + String.format(getAppContext().getResources().getString(2131427491), ""+album.optInt("track_cnt")));

            JSONObject imageUrls = album.optJSONObject("img_urls");
            // The placeholder is set first so the row shows something while the image loads. It is
            // replaced only by a non-null bitmap, so a failed load keeps it.
            album_image.setImageResource(2130837665);
            // Only the "75" entry of img_urls is used, and an empty or missing URL skips loading.
            if(imageUrls != null && !TextUtils.isEmpty(imageUrls.optString("75"))) {
                NewMonet.with(getAppContext())
                        .load(imageUrls.optString("75"))
                                .listener(new NewMonet.MonetListener() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap bitmap) {
                                        if(bitmap != null) {
                                            album_image.setImageBitmap(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                    }
                                }).into();
            }
        }
        return headerView;
    }

    @Override
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Negative positions are ignored.
        if(position < 0) return;
        // Positions below the theme count index the themes directly; later ones index the tags
        // shifted by that count. With 3 themes, position 4 maps to tag index 1.
        if(position < adapter.getThemeCount()) {
            JSONArray jsonArray = adapter.getThemes();
            final JSONObject data = jsonArray.optJSONObject(position);
            String mkt = data.optString("type");
            // "API" entries pass their "api" field as the channel source and "MENU" entries pass
            // their "id", both with a page size of "20". Any other type opens nothing but is still
            // logged.
            if(mkt.equals("API")) {
                openChannel(new Channel(IKakaoApi.ECHANNEL_TYPE.TYPE_API, data.optString("name"), IKakaoApi.ECHANNEL_SUB_TYPE.SUBTYPE_ESALBUM, "20", data.optString("api")));
            } else if(mkt.equals("MENU")) {
                openChannel(new Channel(IKakaoApi.ECHANNEL_TYPE.TYPE_MENU, data.optString("name"), IKakaoApi.ECHANNEL_SUB_TYPE.SUBTYPE_ESALBUM, "20", data.optString("id")));
            }
            sendGaEvent("\uc2a4\ud1a0\uc5b4", "\ud14c\ub9c8\uc74c\uc545", data.optString("name"));
        } else {
            JSONArray jsonArray = adapter.getTags();
            final JSONObject data = jsonArray.optJSONObject(position - adapter.getThemeCount());
            // optJSONObject returns null past the end of the tag array, so such a click does
            // nothing.
            if(data != null) {
                try {
                    Intent intent = new Intent(getActivity(), StoreFragmentActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("tag_thema", data.optString("tag_thema"));
                    intent.putExtra("tag_name", data.optString("tag"));
                    intent.putExtra("key_fragment", 15);
                    startActivity(intent);
                } catch(NullPointerException e) {
                    if(getAppContext() != null) {
                        Toast.makeText(getAppContext(), getAppContext().getResources().getString(2131427419), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "StoreTheme";
    }
}
