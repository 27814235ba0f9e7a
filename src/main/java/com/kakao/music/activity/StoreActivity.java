/*
 * Runs the music store screen: a four-tab pager with two track charts, a latest-album list and
 * theme music, plus header buttons for search and selection mode and a first-run guide overlay.
 * onCreate reads the intent into user, position and tab, wires the views, attaches the pager
 * adapter and tab strip, schedules delayed handler messages that jump to a tab or scroll a track
 * list, and starts a RightsTask. Track-list fragments report their state back through
 * FragmentStateCheckListener, which hides or shows the header and locks paging during selection
 * mode. The viewed user is shared through the static LoginInfo fields, which are saved and
 * restored with instance state.
 */
package com.kakao.music.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.adapter.FragmentStatePagerAdapter;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.StoreAlbumListFragment;
import com.kakao.music.fragment.StoreThemeFragment;
import com.kakao.music.fragment.StoreTrackListFragment;
import com.kakao.music.fragment.base.BaseStoreFragment;
import com.kakao.music.fragment.base.BaseStoreListFragment;
import com.kakao.music.fragment.base.IDelayCommand;
import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.RightsTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.StoreMusicPlayer;
import com.kakao.music.view.ActionIconTextView;
import com.kakao.music.view.BlockSwipeViewPager;
import com.kakao.music.view.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 음악 스토어 액티비티
 */
public class StoreActivity extends BaseServiceBindActivity {


    /**
     * These view fields are filled by StoreActivity$$ViewInjector.inject and nulled by its reset;
     * onCreate and initViews dereference them, so they must be set before either runs.
     */
    ActionIconTextView mBtnCheck;
    ImageView mBtnUp;
    PagerSlidingTabStrip mIndicator;
    ImageView mLineSearch;
    ImageView mLineCheck;
    BlockSwipeViewPager mPager;
    ActionIconTextView mBtnSearch;
    RelativeLayout mGuide;


    private StoreActivity.StoreTabPagerAdapter tabAdapter;
    /**
     * The order matches the pager positions in StoreTabPagerAdapter.getItem and onPageSelected: 0
     * trend chart, 1 popular chart, 2 latest albums, 3 theme music; its length of 4 is the page
     * count.
     */
    int[] tabTitles = {R.string.txt_recent_music, R.string.txt_chart, R.string.txt_recent_album, R.string.txt_theme_music};
    UserInfo user;
    /**
     * Track index to scroll to on open, taken from the "position" extra; 0 schedules no scroll.
     */
    int position;
    /**
     * Tab index to open on, from the "tab" extra; 0 keeps the first tab and schedules nothing.
     */
    int tab;
    private RightsTask rightsTask;
    /**
     * Search does not call goSearch at once; it hands updateHandlerMsg the SEARCH code, 300 and a
     * command that opens search for the viewed user.
     */
    View.OnClickListener search = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            updateHandlerMsg(IDelayCommand.DEF_WHAT.SEARCH, 300, new IDelayCommand() {
                @Override
                public void execute() {
                    goSearch(user);
                }
            });
        }
    };
    /**
     * The cast throws ClassCastException if the current tab's fragment is not a
     * BaseStoreListFragment; the check button that triggers this is visible only on tabs 0 and 1.
     */
    View.OnClickListener selection = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            ((BaseStoreListFragment) getCurrentFragment()).toggleSelectMode();
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Any running store preview is stopped whenever the selected tab changes, so audio
            // does not carry over to another tab.
            StoreMusicPlayer musicUrlPlayer = StoreMusicPlayer.getInstance(getApplicationContext());
            if (musicUrlPlayer != null) {
                musicUrlPlayer.stop();
            }

            // Selection mode is offered only on the two chart tabs; tabs 2 and 3 hide the check
            // button and its divider line.
            if (pos == 0 || pos == 1) {
                mBtnCheck.setVisibility(View.VISIBLE);
                mLineCheck.setVisibility(View.VISIBLE);
            } else {
                mBtnCheck.setVisibility(View.GONE);
                mLineCheck.setVisibility(View.GONE);
            }

            // One analytics event per tab; a position outside 0 to 3 sends nothing.
            switch (pos) {
                case 0:
                    gaSendEvent("스토어", "트랜드차트", "");
                    break;
                case 1:
                    gaSendEvent("스토어", "인기차트", "");
                    break;
                case 2:
                    gaSendEvent("스토어", "최신앨범", "");
                    break;
                case 3:
                    gaSendEvent("스토어", "테마음악", "");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Supplies no fragment, because this screen's content is the tab pager built in onCreate.
     */
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_store;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved login user is restored only when the static field is empty, so a live value is
        // not overwritten.
        if (savedInstanceState != null && LoginInfo.userInfo == null) {
            LoginInfo.userInfo = savedInstanceState.getParcelable("userinfo");
        }
        // initIntent must run before initViews, since the title choice in initViews compares
        // against the user it sets.
        initIntent();
        initViews();

        tabAdapter = new StoreTabPagerAdapter(getSupportFragmentManager());
        // With four tabs, a limit of 3 keeps every other page alive while any one is shown.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(tabAdapter);

        // The tab strip is looked up again by id here, replacing the injected reference before it
        // is configured.
        mIndicator = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mIndicator.setShouldExpand(true);
        mIndicator.setViewPager(mPager);

        mIndicator.setIndicatorColor(Color.parseColor("#FF4800"));
        mIndicator.setBackgroundColor(Color.parseColor("#393939"));
        // The page listener is given to the tab strip rather than the pager, which the strip was
        // just bound to.
        mIndicator.setOnPageChangeListener(pageChangeListener);

        if (KakaoPreference.getInstance(getApplicationContext()).isStoreGuide() == false) {
            showGuide();
        }

        // Deep-link targets are applied 2000 ms later through handler: messageTrack scrolls the
        // current track list to position and messageTab switches the pager to tab.
        if (position > 0) {
            handler.sendEmptyMessageDelayed(messageTrack, 2000);
        }
        if (tab > 0) {
            handler.sendEmptyMessageDelayed(messageTab, 2000);
        }
        // The result stays RESULT_CANCELED unless a child activity returns RESULT_OK, which
        // onActivityResult turns into RESULT_OK here.
        setResult(Activity.RESULT_CANCELED);
        loadRights();
    }

    public void onBackPressed() {
        // Back is handled in order: an open guide is closed and marked as seen; otherwise the
        // music service is notified, then a visible tab strip means normal state and leaves the
        // screen, while a hidden one means selection mode, which is toggled off.
        if (mGuide.isShown()) {
            mGuide.setVisibility(View.GONE);
            KakaoPreference.getInstance(getApplicationContext()).setStoreGuide();
        } else {
            try {
                MusicServiceBinder.musicService.notifyStoreBackPressed();
            } catch (RemoteException e) {
            }
            // 1. 기본상태
            if (mIndicator.isShown()) {
                checkPlayerTask();
                super.onBackPressed();
            }
            // 2. 편집상태
            else {
                ((BaseStoreListFragment) getCurrentFragment()).toggleSelectMode();
            }
        }
    }

    /**
     * Opening slides this screen in from the right while the previous one slides out to the left;
     * closing slides it out to the right.
     */
    protected void setOnStartingAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void setOnEndingAnimation() {
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onServiceConnected(final ComponentName name, final IBinder service) {
    }

    /**
     * 스토어 메인에서 탭별 어댑터
     */
    class StoreTabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Creates a new fragment per position; tabs 0 and 1 share the track-list class and are
         * told apart by the position passed to newInstance.
         */
        public StoreTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new Fragment();
            BaseStoreFragment baseStoreFragment = null;
            switch (position) {
                case 0:   // 트랜드차트
                    baseStoreFragment = StoreTrackListFragment.newInstance(position);
                    ((StoreTrackListFragment) baseStoreFragment).setOnFragmentStateCheckListener(new StoreActivity.FragmentStateCheckListener(StoreActivity.this));
                    break;
                case 1:   // 인기차트
                    baseStoreFragment = StoreTrackListFragment.newInstance(position);
                    ((StoreTrackListFragment) baseStoreFragment).setOnFragmentStateCheckListener(new StoreActivity.FragmentStateCheckListener(StoreActivity.this));
                    break;
                case 2:   // 최신앨범
                    baseStoreFragment = StoreAlbumListFragment.newInstance(position);
                    break;
                case 3:   // 테마음악
                    baseStoreFragment = StoreThemeFragment.newInstance(position);
                    break;
            }
            return baseStoreFragment;
        }

        @Override
        public int getCount() {
            // Page count follows tabTitles, so adding a tab needs a new title entry and a new case
            // in getItem.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position beyond the title array throws ArrayIndexOutOfBoundsException.
            return getApplicationContext().getResources().getString(tabTitles[position]);
        }
    }

    /**
     * Lets a store fragment report its display state: 0 restores the header controls, any other
     * value hides them.
     */
    public interface OnFragmentStateCheckListener {
        void onFragmentStateChecked(int state);
    }

    /**
     * Static so it holds the activity only through this explicit field, which the callbacks use to
     * reach showControls and hideControls.
     */
    static class FragmentStateCheckListener implements OnFragmentStateCheckListener {
        final StoreActivity activity;

        FragmentStateCheckListener(StoreActivity activity) {
            this.activity = activity;
        }

        public void onFragmentStateChecked(int state) {
            if (state == 0) {
                activity.showControls();
            } else {
                activity.hideControls();
            }
        }
    }

    // UI controls
    final void hideControls() {
        // Acts only when the current page is a BaseStoreListFragment. Hiding the tab strip is also
        // how onBackPressed detects selection mode, since it checks mIndicator.isShown.
        if (getCurrentFragment() instanceof BaseStoreListFragment) {
            mIndicator.setVisibility(View.GONE);
            mBtnSearch.setVisibility(View.GONE);
            mBtnCheck.setVisibility(View.GONE);
            mLineSearch.setVisibility(View.GONE);
            mLineCheck.setVisibility(View.GONE);
            mPager.setPagingEnabled(false);
        }
    }

    /**
     * Restores the controls hidden by hideControls and re-enables swiping, under the same
     * fragment-type check.
     */
    final void showControls() {
        if (getCurrentFragment() instanceof BaseStoreListFragment) {
            mIndicator.setVisibility(View.VISIBLE);
            mBtnSearch.setVisibility(View.VISIBLE);
            mBtnCheck.setVisibility(View.VISIBLE);
            mLineSearch.setVisibility(View.VISIBLE);
            mLineCheck.setVisibility(View.VISIBLE);
            mPager.setPagingEnabled(true);
        }
    }

    final Fragment getCurrentFragment() {
        // Resolves the visible page through the adapter using the pager's current index, so it
        // reflects the latest tab switch.
        return tabAdapter.getFragment(mPager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the logged-in user and the store owner are saved so onRestoreInstanceState can
        // rebuild the static LoginInfo state.
        outState.putParcelable("userinfo", LoginInfo.userInfo);
        outState.putParcelable("store_userinfo", LoginInfo.storeUserInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // If neither user was saved the activity finishes. A saved userInfo sets both statics,
        // then a saved store_userinfo overrides the store owner; with login A and store owner B
        // saved, userInfo ends as A and storeUserInfo as B.
        UserInfo userInfo = savedInstanceState.getParcelable("userinfo");
        UserInfo store_userinfo = savedInstanceState.getParcelable("store_userinfo");
        if (userInfo == null && store_userinfo == null) {
            finish();
        }
        if (userInfo != null) {
            LoginInfo.userInfo = userInfo;
            LoginInfo.storeUserInfo = userInfo;
        }
        if (store_userinfo != null) {
            LoginInfo.storeUserInfo = store_userinfo;
        }
        super.onRestoreInstanceState(savedInstanceState);

    }

    private void initIntent() {

        Intent intent = getIntent();
        // An explicit "user" extra opens that user's store; without it the logged-in user's own
        // store is shown. Either way the choice is published to LoginInfo.storeUserInfo.
        if (intent.hasExtra("user")) {
            this.user = getIntent().getParcelableExtra("user");
        } else {
            this.user = LoginInfo.userInfo;
        }

        if (intent.hasExtra("position")) {
            this.position = getIntent().getIntExtra("position", 0);
        }
        if (intent.hasExtra("tab")) {
            this.tab = getIntent().getIntExtra("tab", 0);
        }

        LoginInfo.storeUserInfo = this.user;
    }

    /**
     * Own store means the viewed user equals the logged-in one; with no login this is false, so
     * the friend-store title is used.
     */
    private boolean isOwnStore() {
        return LoginInfo.userInfo != null && LoginInfo.userInfo.equals(user);
    }

    private void showGuide() {
        mGuide.setVisibility(View.VISIBLE);
        // The empty listener makes the overlay consume taps so they do not reach the pager beneath
        // it while the guide is shown.
        mGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Button btnClose = (Button) findViewById(R.id.store_guide_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the guide records it as seen, so onCreate skips showGuide on later
                // launches; back does the same in onBackPressed.
                KakaoPreference.getInstance(getApplicationContext()).setStoreGuide();
                mGuide.setVisibility(View.GONE);
            }
        });
    }

    private void initViews() {
        // The title says my store or friend's store depending on isOwnStore.
        if (isOwnStore()) {
            ((TextView) findViewById(R.id.store_txt_title)).setText(R.string.txt_frame_store_my_store);
        } else {
            ((TextView) findViewById(R.id.store_txt_title)).setText(R.string.txt_frame_store_friend_store);
        }
        // The up button runs the same path as the system back key, including leaving selection
        // mode first.
        mBtnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });

        mBtnCheck.setOnClickListener(selection);
        mBtnSearch.setOnClickListener(search);
    }

    /**
     * Compile-time constants, as required for use as case labels in handleMessage.
     */
    private final int messageTrack = 0;
    private final int messageTab = 1;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageTrack:
                    // Scrolling happens only if the visible page is a track list, so a deep link
                    // that also switches tabs may land on a page where no scroll is done.
                    if (getCurrentFragment() instanceof StoreTrackListFragment) {
                        ((StoreTrackListFragment) getCurrentFragment()).scrollToPosition(position);
                    }
                    break;
                case messageTab:
                    mPager.setCurrentItem(tab);
                    break;
            }
        }
    };

    /**
     * 권한 정보 조회
     */
    private void loadRights() {
        // A previous rights request still running is cancelled before a new one starts, so at most
        // one RightsTask is tracked at a time.
        if (rightsTask != null && !rightsTask.isCancelled()) {

            rightsTask.cancel(true);
        }

        rightsTask = new RightsTask(getApplicationContext());
        rightsTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                handleResult((JSONObject) result);
            }

            public void handleResult(JSONObject result) {
            }
        });
        rightsTask.execute();
    }

    public JSONArray jsonItems = null;

    /**
     * Only sets RESULT_OK; it does not finish the activity, so the result is delivered when the
     * user leaves.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful child screen marks this screen as successful too, passing RESULT_OK up to
        // whoever opened the store.
        if (resultCode == Activity.RESULT_OK) {
            finishWithResult();
        }
    }
}
