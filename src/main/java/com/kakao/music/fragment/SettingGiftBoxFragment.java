/*
 * Shows one of two gift lists a page at a time: received (type 0) or sent (type 1). onCreate reads
 * type from the arguments, findViews styles and wires the two tab views, and onActivityCreated
 * requests page 1. loadGifts replaces the current GiftBoxTask with a new one. Its reply updates
 * page and lastPage, then builds a new adapter for page 1 or appends to the current adapter's
 * array. Tab taps change type and reload from page 1, and load-more requests the page after the
 * last one received.
 */
package com.kakao.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.adapter.SettingGiftBoxAdapter;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarListFragment;
import com.kakao.music.task.GiftBoxTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingGiftBoxFragment extends BaseActionBarListFragment {

    /**
     * Stores type under the "type" argument key so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static SettingGiftBoxFragment newInstance(int type) {
        SettingGiftBoxFragment fragment = new SettingGiftBoxFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    TextView mReceivedGift;

    TextView mSentGift;

    /**
     * Only the latest request is referenced; loadGifts hands the previous one to cancelTasks
     * before replacing it.
     */
    private GiftBoxTask giftTask;

    SettingGiftBoxAdapter adapter;
    /**
     * Page number reported by the last handled reply, not the one requested; after a page-2 reply,
     * load-more asks for page 3.
     */
    int page;
    // 0: received gifts, 1: sent gifts
    public int type = 0;
    /**
     * Every handled reply sets this before reading it. It becomes true when the reply has no pager
     * or no "last" flag.
     */
    Boolean lastPage;

    @Override
    public int getLayoutResId() {
        return 2130903115;
    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View actionBar, View.OnClickListener listener) {
        setBackButtonImage(actionBar);
        setTitle2("선물함");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is dereferenced, so the fragment must be created with arguments, as
        // newInstance does; a missing key gives 0, the received tab.
        this.type = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews(View v) {
        super .findViews(v);

        // The tab matching type gets one style and background pair and the other tab gets the
        // second pair; the click handlers below swap the same two pairs.
        if (type == 0) {
            mReceivedGift.setTextAppearance(getAppContext(), 2131493131);
            mReceivedGift.setBackgroundResource(2130838180);
            mSentGift.setTextAppearance(getAppContext(), 2131493130);
            mSentGift.setBackgroundResource(2130838179);
        } else {
            mSentGift.setTextAppearance(getAppContext(), 2131493131);
            mSentGift.setBackgroundResource(2130838180);
            mReceivedGift.setTextAppearance(getAppContext(), 2131493130);
            mReceivedGift.setBackgroundResource(2130838179);
        }

        mReceivedGift.setText(getResourceString(2131427569));
        mSentGift.setText(getResourceString(2131427568));

        mReceivedGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so it never restarts the
                // list.
                if (type != 0) {
                    type = 0;

                    // type is changed first, so the request built in loadGifts asks for the newly
                    // chosen tab.
                    loadFirstPage();

                    mReceivedGift.setTextAppearance(getAppContext(), 2131493131);
                    mReceivedGift.setBackgroundResource(2130838180);
                    mSentGift.setTextAppearance(getAppContext(), 2131493130);
                    mSentGift.setBackgroundResource(2130838179);
                }
            }
        });

        mSentGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 1) {
                    type = 1;

                    loadFirstPage();

                    mSentGift.setTextAppearance(getAppContext(), 2131493131);
                    mSentGift.setBackgroundResource(2130838180);
                    mReceivedGift.setTextAppearance(getAppContext(), 2131493130);
                    mReceivedGift.setBackgroundResource(2130838179);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadFirstPage();
    }

    /**
     * Called only after a page-1 reply that is not the last page.
     */
    final void setupLoadMore() {
        getListView().setMoreView(2130903158);
        getListView().setOnLoadMoreListener(new NeoListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                loadGifts(page + 1);
            }
        });
    }

    private void loadGifts(int page) {
        cancelTasks(new BaseAsyncTask[]{giftTask});

        giftTask = new GiftBoxTask(getAppContext());
        giftTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object object) {
                handleResponse((JSONObject) object);
            }

            public void handleResponse(JSONObject response) {
                // A reply with no body, or one arriving when getAppContext() is null, is dropped
                // without touching page, lastPage or the list.
                if (response != null && getAppContext() != null) {
                    JSONObject pager = response.optJSONObject("pager");
                    JSONArray gifts;

                    // A reply without a pager counts as a single complete page.
                    if (pager == null) {
                        lastPage = true;
                        SettingGiftBoxFragment.this.page = 1;
                    } else {
                        SettingGiftBoxFragment.this.page = pager.optInt("page");
                        lastPage = pager.optBoolean("last", true);
                    }

                    gifts = response.optJSONArray("list");

                    // Any page other than 1 appends: a page-2 reply with 20 objects adds them
                    // after the rows already in the adapter's array, then the list is refreshed.
                    if (SettingGiftBoxFragment.this.page != 1) {
                        getListView().onLoadMoreComplete(lastPage);

                        JSONArray giftList = adapter.getGifts();
                        int size = gifts.length();

                        for (int i = 0; i < size; i++) {
                            JSONObject gift = gifts.optJSONObject(i);
                            // Elements that are not JSON objects are skipped.
                            if (gift != null)
                                giftList.put(gift);
                        }

                        adapter.setGifts(giftList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A first page always builds a new adapter, which is how a tab switch
                        // discards the previous tab's rows.
                        adapter = new SettingGiftBoxAdapter(null, getAppContext());
                        adapter.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only rows tagged with a gift JSONObject respond; the user passed
                                // to goMusicRoom2 is parsed from that same gift object.
                                if (v.getTag() instanceof JSONObject) {
                                    JSONObject g = (JSONObject)v.getTag();

                                    UserInfo u = UserInfo.fromJson(g);

                                    goMusicRoom2(u);
                                }
                            }
                        });

                        adapter.setTabType(type);
                        adapter.setGifts(gifts);

                        if (!lastPage)
                            setupLoadMore();

                        setListAdapter(adapter);
                    }
                }
            }
        });
        // Arguments are the tab name, the page as text and a page size of 20; for example, the
        // sent tab loading page 3 sends ("send", "3", "20").
        giftTask.execute(type == 1 ? "send" : "receive", "" + page, "20");
    }

    final void loadFirstPage() {
        loadGifts(1);
    }

    @Override
    protected String getScreenName() {
        return "SettingGiftBox";
    }
}
