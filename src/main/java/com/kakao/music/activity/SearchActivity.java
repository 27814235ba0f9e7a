/*
 * Runs a search screen whose input field drives three views: a list of saved history keywords, a
 * list of server suggestions, and a three-tab pager of result fragments. Text changes, editor
 * actions, list taps and button clicks do not touch the layouts directly; they post delayed
 * messages (0 history, 1 suggestion, 2 search) to a main-thread Handler, and handleUiMessage swaps
 * which layout is visible and loads the matching data. A search stores the trimmed keyword in the
 * local database before the pager's current tab receives it. The result starts as canceled and
 * turns OK only when an activity launched from here returns OK.
 */
package com.kakao.music.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.adapter.FragmentStatePagerAdapter;
import com.kakao.music.adapter.store.SearchHistoryArrayAdapter;
import com.kakao.music.adapter.store.SearchSuggestAdapter;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.fragment.SearchTrackListFragment;
import com.kakao.music.fragment.base.BaseFragment;
import com.kakao.music.task.SearchSuggestTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.StoreMusicPlayer;
import com.kakao.music.view.ActionIconTextView;
import com.kakao.music.view.BlockSwipeViewPager;
import com.kakao.music.view.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class SearchActivity extends BaseServiceBindActivity implements ViewPager.OnPageChangeListener, TextWatcher, TextView.OnEditorActionListener {

    private BlockSwipeViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private LinearLayout resultLayout;

    private LinearLayout historyLayout;

    private InputMethodManager inputMethodManager;

    EditText searchInput;

    private ImageView clearButton;

    private ActionIconTextView searchButton;

    ListView listView;

    ListAdapter listAdapter;

    /**
     * Tab order is fixed here: index 0, 1 and 2 are the track, album and artist tabs, and the
     * adapter's page count is this array's length.
     */
    int[] tabTitleIds = {R.string.track, R.string.album, R.string.artist};

    private SearchTabPagerAdapter tabAdapter;

    private Handler handler;

    KakaoDb db;

    /**
     * Becomes true on the first non-empty text change and is never reset, so only that first
     * change skips the suggestion request.
     */
    private boolean textChangeSeen = false;

    /**
     * Only the latest suggestion task is kept; each new request or suggest message calls onDestory
     * on the previous one first.
     */
    private SearchSuggestTask suggestTask;

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the result to canceled so a caller sees OK only after setResultOk runs.
        setResult(RESULT_CANCELED);

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same base-class player check as onBackPressed before closing.
                checkPlayerTask();
                finish();
            }
        });

        db = KakaoDb.getInstance(getApplicationContext());

        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);

        searchInput = (EditText) findViewById(R.id.input);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);

        searchButton = (ActionIconTextView) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        clearButton = (ImageView) findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips setText on an already empty field, which would otherwise fire
                // onTextChanged and post another history reload.
                if (!searchInput.getText().toString().equals(""))
                    searchInput.setText("");
            }
        });
        clearButton.setVisibility(View.GONE);

        viewPager = (BlockSwipeViewPager) findViewById(R.id.view_pager);
        // A limit of 3 keeps each of the three tab fragments alive once created, so
        // getExistingItem can find them when the tab or keyword changes.
        viewPager.setOffscreenPageLimit(3);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);

        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        resultLayout.setVisibility(View.VISIBLE);

        historyLayout = (LinearLayout) findViewById(R.id.history_layout);

        tabAdapter = new SearchTabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);

        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true);
        tabStrip.setIndicatorColor(Color.parseColor("#FF4800"));
        tabStrip.setBackgroundColor(Color.parseColor("#393939"));

        // Page selection reaches onPageSelected through the tab strip's listener.
        tabStrip.setOnPageChangeListener(this);

        // Created on the main thread in onCreate, so every posted message is handled on the UI
        // thread in handleUiMessage.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleUiMessage(msg);
            }
        };

        // Focuses the input and opens the keyboard, then shows the history list after 200 ms.
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);

        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void onBackPressed() {
        searchInput.clearFocus();
        checkPlayerTask();
        super.onBackPressed();
    }

    /**
     * Every message first refreshes the track tab, then picks a layout by msg.what; other codes
     * change nothing further.
     */
    protected void handleUiMessage(Message msg) {
        refreshTrackTab();
        switch (msg.what) {
            case 0: //history
                historyLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                loadSearchHistory();
                break;
            case 1: //suggest
                historyLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);

                // Reads the field's current text rather than msg.obj, so when several suggest
                // messages are queued each one queries the latest text.
                String text = searchInput.getText().toString();
                if (suggestTask != null) {
                    suggestTask.onDestory();
                }
                // Empty text or a single space requests nothing; other text is trimmed, so " abc "
                // queries "abc".
                if (!(TextUtils.isEmpty(text)||text.equals("")||text.equals(" "))) {
                    requestSuggestions(text.trim());
                }

                break;
            case 2: //search
                resultLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);

                refreshCurrentTab();
                break;
        }
    }

    /**
     * Focus is cleared first; the empty check runs on the untrimmed text, while the saved keyword
     * is trimmed. The search itself waits 200 ms in the handler as message 2.
     */
    final void performSearch() {

        searchInput.clearFocus();

        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            saveKeyword(searchInput.getText().toString().trim());
            handler.sendEmptyMessageDelayed(2, 200);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_empty_keyword), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The track tab refreshes, the keyboard hides and the newly selected tab receives the
        // current keyword before the analytics event for that tab index is sent; indexes outside 0
        // to 2 send nothing.
        refreshTrackTab();
        hideKeyboard();
        refreshCurrentTab();

        switch (position) {
            case 0:
                gaSendEvent("검색", "곡", "");
                break;
            case 1:
                gaSendEvent("검색", "앨범", "");
                break;
            case 2:
                gaSendEvent("검색", "아티스트", "");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Accepts either the keyboard's search action or an Enter key event; event can be null for
        // IME actions, hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            performSearch();
            hideKeyboard();
        }

        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field hides the clear button and posts a history reload; non-empty text
        // shows it. Typing "a" then "ab" only sets textChangeSeen on "a" and posts a suggest
        // message on "ab". Earlier pending messages are not removed.
        if (s.length() < 1) {
            clearButton.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(0, 200);
        } else {
            // the first non-empty change does not request suggestions
            if (textChangeSeen) {
                Message msg = Message.obtain(handler, 1, searchInput.getText().toString());
                handler.sendMessageDelayed(msg, 200);
            } else {
                textChangeSeen = true;
            }
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    final void loadSearchHistory() {
        // Keywords are kept in cursor order; rows with an empty or null keyword are dropped.
        ArrayList<String> items = new ArrayList<String>();
        Cursor cursor = db.queryHistory(null, null, null, null);
        if (cursor != null && cursor.moveToFirst())
            do {
                String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                if (!TextUtils.isEmpty(keyword)) {
                    items.add(keyword);
                }
            }
            while (cursor.moveToNext());

        cursor.close();

        // Builds a new adapter on every load, replacing whatever suggestion adapter the shared
        // list held; the listener lets a row delete its keyword.
        listAdapter = new SearchHistoryArrayAdapter(getApplicationContext(), items);
        ((SearchHistoryArrayAdapter) listAdapter).setActionListener(actionListener);
        listView.setAdapter(listAdapter);
    }

    public interface OnActionListener {
        public void onItemAction(View view, String item);
    }

    /**
     * Deletes the history row whose id is looked up from the keyword text, then reloads the whole
     * list.
     */
    private OnActionListener actionListener = new OnActionListener() {
        @Override
        public void onItemAction(View view, String item) {
            db.deleteHistory(db.findHistoryId(item));
            loadSearchHistory();
        }
    };

    private void saveKeyword(String keyword) {
        db.saveKeyword(keyword);
    }

    /**
     * Starts a new background suggestion task for the trimmed query; when it finishes, the "list"
     * array of the JSON result becomes a new suggestion adapter on the shared list view.
     */
    private void requestSuggestions(String query) {

        if (suggestTask != null) {
            suggestTask.onDestory();
        }

        // Captured for the callback, which hands the query to the adapter along with the results.
        final String search = query;
        suggestTask = new SearchSuggestTask(getApplicationContext());
        suggestTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                showSuggestions((JSONObject) result);
            }

            public void showSuggestions(JSONObject result) {
                // A null result leaves the current list unchanged.
                if (getApplicationContext() != null &&
                        result != null) {
                    JSONArray list = result.optJSONArray("list");
                    listAdapter = new SearchSuggestAdapter(getApplicationContext(), list, search);
                    listView.setAdapter(listAdapter);
                }
            }
        });

        // Any exception thrown by execute is ignored, leaving no suggestions for that query.
        try {
            suggestTask.execute(search);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pushes the trimmed input into the fragment on the current page only when the input is
     * non-empty and differs from that fragment's keyword; a fragment holding "abc" with input "
     * abc " is left alone. Empty input leaves the fragment's last keyword in place.
     */
    protected void refreshCurrentTab() {
        SearchTrackListFragment fragment = (SearchTrackListFragment) tabAdapter.getExistingItem(viewPager.getCurrentItem());
        String keyword = searchInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            if (!fragment.keyword.equals(keyword)) {
                fragment.setKeyword(keyword);
            }
        }
    }

    /**
     * The three dialog callbacks forward to the current tab's fragment when it is a BaseFragment
     * and drop the event otherwise.
     */
    @Override
    public void onPositiveButtonClicked(final int id) {
        Fragment fragment = (Fragment) tabAdapter.getExistingItem(viewPager.getCurrentItem());
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).callPositiveButtonClicked(id);
        }
    }

    @Override
    public void onNegativeButtonClicked(final int id) {
        Fragment fragment = (Fragment) tabAdapter.getExistingItem(viewPager.getCurrentItem());
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).callNegativeButtonClicked(id);
        }
    }

    @Override
    public void onListDialogItemClicked(final int id, final int index) {
        Fragment fragment = (Fragment) tabAdapter.getExistingItem(viewPager.getCurrentItem());
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).callListDialogItemClicked(id, index);
        }
    }

    public void hideKeyboard() {
        // Needs a focused view with a window token; otherwise the keyboard is left as is.
        if (inputMethodManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only tab 0 is refreshed, and only while its fragment exists and its searchType is TRACK.
     */
    private void refreshTrackTab() {
        if (tabAdapter != null && viewPager != null) {
            SearchTrackListFragment fragment = (SearchTrackListFragment) tabAdapter.getExistingItem(0);
            if (fragment != null && fragment.searchType == SearchTrackListFragment.TYPE_SEARCH.TRACK) {
                ((SearchTrackListFragment) fragment).refreshTrackList(true);
            }
        }
    }

    /**
     * Supplies one SearchTrackListFragment per tab, seeded with the keyword in the input when the
     * page is created.
     */
    class SearchTabPagerAdapter extends FragmentStatePagerAdapter {

        final SearchActivity activity;

        public SearchTabPagerAdapter(SearchActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment createItem(int index) {
            // The store player is stopped each time a tab fragment is created.
            StoreMusicPlayer.getInstance(activity.getApplicationContext()).stop();
            // The trimmed input and the tab index are both passed to the new fragment.
            return SearchTrackListFragment.newInstance(activity.searchInput.getText().toString().trim(), index);
        }

        @Override
        public int getCount() {
            return activity.tabTitleIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return activity.getApplicationContext().getResources().getString(activity.tabTitleIds[position]);
        }

        /**
         * Delegates to the base adapter so the activity can reach fragments the pager already
         * created.
         */
        @Override
        public Fragment getExistingItem(int position) {
            return super.getExistingItem(position);
        }

    }

    /**
     * Serves both the history and the suggestion adapters, whose items are read as strings.
     * Clearing then appending queues message 0 and, once textChangeSeen is set, message 1;
     * performSearch then queues message 2. All wait 200 ms, so they run in that order and the
     * result layout ends up visible.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String keyword = (String) listView.getAdapter().getItem(position);
            hideKeyboard();
            searchInput.setText("");
            searchInput.append(keyword);
            performSearch();
        }
    };

    /**
     * Marks the result OK for whoever started this search screen.
     */
    public void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes a child's OK result up; other result codes keep the earlier value.
        if(resultCode == RESULT_OK) {
            setResultOk();
        }
    }
}
