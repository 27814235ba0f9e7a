/*
 * Shows the playlist as a full-screen dialog: a sliding-up panel holds a two-page ViewPager (music
 * room and store playlists), and dragging the panel down fades the backdrop and dismisses the
 * dialog. Views are bound in onCreateView. The tabs are set up in onViewCreated, with the pager
 * adapter deferred to an idle callback. The action bar buttons and window styling are added in
 * onActivityCreated. From onCreate to onDestroy the fragment listens on the event bus for
 * playback, count, close and alert events, and store-page editing runs through that page's list.
 */
package com.kakao.music.playlist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.PlayListViewPager;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;

import java.util.HashMap;
import java.util.Set;

import app.event.PlayingStoppedEvent;
import app.event.DismissDialogEvent;
import app.event.EventBusHolder;
import app.event.TorbeTroEvent;
import app.event.CountEvent;
import app.event.TrackSourceHolder;
import app.event.NextStepEvent;

import app.navigation.TorbeTroManager;
import app.navigation.SessionState;
import app.navigation.Logger2;
import app.navigation.FragmentNavigator;

import app.playlist.PlaylistManager;
import app.urlscheme.UrlSchemeHandler;
import app.dialog.AbstractDialogFragment;

import executor.IdleDispatcher;

import com.squareup.otto.Subscribe;

public class PlayListDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "PlayListDialogFragment";
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.dragView)
    View slidingDragView;
    @BindView(R.id.layout_playlist_root)
    View playlistRootView;
    @BindView(R.id.layout_tab)
    View playListTabLayout;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.layout_header_actionbar)
    View playlistTopMenuView;
    @BindView(R.id.playlist_pager)
    PlayListViewPager pager;
    @BindView(R.id.header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.debug_list)
    ListView debugListView;
    @BindView(R.id.stub_alert)
    ViewStub stubAlert;
    @BindView(R.id.edit_playlist_btn)
    TextView editPlaylistTxt;
    /**
     * Inflated from stubAlert by the first showAlert call and reused after that; null until an
     * alert has been shown, so readers check it first.
     */
    public View alertView;
    /**
     * Both page fields are set only by PlayListPagerAdapter.getItem, so they stay null until the
     * idle setup in onViewCreated has built the pages.
     */
    public MusicRoomPlayListFragment listFragment;
    public StreamingPlayListFragment mStreamingPlayListFragment;
    public PlayListPagerAdapter pagerAdapter;
    /**
     * Created in onActivityCreated; editMode and selectAllTxtUpdate use them, so they need that
     * callback to have run.
     */
    public TextView selectAllText, finishEditText;

    /**
     * On each page change, the edit button is hidden on page 0 because editing is wired only to
     * the store page, and a page view is logged for position 0 or 1.
     */
    public final ViewPager.SimpleOnPageChangeListener pageSelectedListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            editPlaylistTxt.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            switch (position) {
                case 0:
                    addPageView("Player_재생목록_뮤직룸");
                    break;
                case 1:
                    addPageView("Player_재생목록_스토어");
                    break;
            }
        }
    };

    /**
     * A null manager is a no-op; otherwise a new instance is shown with an empty argument bundle,
     * the full-screen AppTheme style and a null tag.
     */
    public static void showDialog(FragmentManager manager) {
        if (manager == null) return;

        final PlayListDialogFragment playListDialogFragment = new PlayListDialogFragment();
        Bundle args = new Bundle();
        playListDialogFragment.setArguments(args);
        playListDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        playListDialogFragment.show(manager, null);
    }

    /**
     * The pager is locked while editing so the user cannot swipe away from the list being edited,
     * and the label and title reset to the zero-selection state on every call.
     */
    public void editMode(boolean enable) {
        pager.setPagerLock(enable);
        selectAllText.setText("전체선택");
        actionBarCustomLayout.setTitle("0곡 선택");
        selectAllText.setVisibility(enable ? View.VISIBLE : View.GONE);
        finishEditText.setVisibility(enable ? View.VISIBLE : View.GONE);
        playlistTopMenuView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        actionBarCustomLayout.setOnClickBack(null);
        selectAllText = (TextView) actionBarCustomLayout.addRightBtn("전체선택", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickSelectAll(null);
            }
        });
        finishEditText = (TextView) actionBarCustomLayout.addRightBtn("완료", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickPlaylistEditClose();
            }
        });

        // The window is full-size and transparent so the panel's fade colour shows through; the
        // translucent-status flag must be cleared and the bar-background flag added for
        // setStatusBarColor to take effect.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_black));
            window.setNavigationBarColor(getResources().getColor(R.color.kakao_white));

            // The light navigation bar flag needs API 26 and darkens the navigation icons so they
            // stay visible on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    /**
     * Shows the adult-verification alert at most once while the session close flag stays set: the
     * handler returns if that flag or the block-once flag is on, and it sets the flag before
     * showing, so a repeat event is ignored.
     */
    @Subscribe
    public void onTorbeTroAlert(TorbeTroEvent dto) {
        if (SessionState.getInstance().isTicketAlertBlockOnce() || SessionState.getInstance().isCloseTorbeTroAlertFromPlayList()) {
            return;
        }
        SessionState.getInstance().setIsCloseTorbeTroAlertFromPlayList(true);
        showAlert("19세 미만 청취 불가곡은\n성인인증 후 이용 가능합니다.", "성인인증", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TorbeTroManager.getInstance().requestCheckTorbeTro();
                ViewAnimationHelper.slideDownAnimation(getContext(), alertView, 400);
            }
        });
    }

    /**
     * Collapses instead of dismissing directly; the COLLAPSED state reaches the listener in
     * onCreateView, which dismisses the dialog. The null check covers calls made while the view is
     * not bound.
     */
    @OnClick(R.id.close_playlist_btn)
    public void onClickCloseBtn() {
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Nothing happens if the pager has not created the store page yet.
     */
    @OnClick(R.id.edit_playlist_btn)
    public void onClickEditBtn() {
        if (mStreamingPlayListFragment != null) {
            mStreamingPlayListFragment.onClickPlaylistEdit();
        }
    }

    /**
     * Requires mStreamingPlayListFragment to be set, which holds once the pager has created page
     * 1.
     */
    public void onClickPlaylistEditClose() {
        mStreamingPlayListFragment.closeEditMode();
    }

    /**
     * Toggles selection on the store page. With 3 of 5 rows checked, every row is cleared, add and
     * delete dim to 0.2, and CountEvent(0) resets the title. With none checked, all 5 are checked
     * and the new count is posted. An empty list shows a toast, and selectedAll stays false.
     */
    public void onClickSelectAll(View view) {
        mStreamingPlayListFragment.selectedPosition = -1;
        boolean selectedAll = false;

        if (mStreamingPlayListFragment.listView != null && mStreamingPlayListFragment.cursorAdapter != null && mStreamingPlayListFragment.cursorAdapter.getCount() != 0) {
            final int checked = mStreamingPlayListFragment.listView.getCheckedItemCount();
            final int count = mStreamingPlayListFragment.cursorAdapter.getCount();
            final int headerCount = mStreamingPlayListFragment.listView.getHeaderViewsCount();

            if (checked > 0) {
                // Positions are offset by the header count: with 2 headers and 5 rows the loop
                // covers positions 2 through 6.
                for (int i = headerCount; i < count + headerCount; i++) {
                    mStreamingPlayListFragment.listView.setItemChecked(i, false);
                }
                mStreamingPlayListFragment.playlistAdd.setAlpha(0.2f);
                mStreamingPlayListFragment.playlistDelete.setAlpha(0.2f);
                EventBusHolder.getInstance().post(new CountEvent(0));
            } else {
                for (int i = headerCount; i < count + headerCount; i++) {
                    mStreamingPlayListFragment.listView.setItemChecked(i, true);
                }
                selectedAll = true;
                mStreamingPlayListFragment.playlistAdd.setAlpha(1f);
                mStreamingPlayListFragment.playlistDelete.setAlpha(1f);
                EventBusHolder.getInstance().post(new CountEvent(mStreamingPlayListFragment.listView.getCheckedItemCount()));
            }
        } else {
            ToastUtils.showInBottom(mStreamingPlayListFragment.getContext(), "재생목록이 없습니다.");
        }
        selectAllTxtUpdate(selectedAll);
    }

    /**
     * Each close event undoes one layer, in this order: a dismiss flag collapses the panel;
     * otherwise a visible alert slides away; otherwise an open store-page edit menu closes;
     * otherwise the panel collapses.
     */
    @Subscribe
    public void onClosePlaylist(DismissDialogEvent dismissDialogEvent) {
        Logger2.error("onClosePlaylist");
        if (dismissDialogEvent != null && dismissDialogEvent.dismissDialog) {
            // 모든 플레이리스트 종료
            onClickCloseBtn();
            return;
        }
        if (alertView != null && alertView.getVisibility() == View.VISIBLE) {
            // alert 가 나타나 있으면 alert 를 닫는다
            ViewAnimationHelper.slideDownAnimation(getContext(), alertView, 400);
            return;
        }

        if (mStreamingPlayListFragment != null && mStreamingPlayListFragment.isEditMode()) {
            //편집 뷰 표시 중일 때 편집 창을 닫는다
            if (playlistTopMenuView != null && playlistTopMenuView.isShown()) {
                mStreamingPlayListFragment.closeEditMode();
                return;
            }
        }
        onClickCloseBtn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_playlist, container, false);
        ButterKnife.bind(this, view);
        playlistRootView.setBackgroundColor(slidingUpPanelLayout.getDefaultCoveredFadeColor());
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // 0.3만큼 내려오면 어느 정도 유지
                float ratio = 1.0f;
                if (slideOffset < 0.3f) {
                    ratio = slideOffset / 0.3f;
                }
                playlistRootView.setBackgroundColor(slidingUpPanelLayout.getCoveredFadeColor());
                playlistRootView.setVisibility(ratio > 0.0F ? View.VISIBLE : View.GONE);
                playlistRootView.setAlpha(ratio);

                // Below 0.2 the dialog is dismissed mid-drag without waiting for COLLAPSED, so the
                // fade shows only from 0.3 to 0.2 (alpha 1 down to about 0.67); the state-loss
                // variant does not fail after state is saved.
                if (slideOffset < 0.2F) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {
                    // Collapsing, whether from a drag or from onClickCloseBtn, dismisses the
                    // dialog.
                    case COLLAPSED:
                        dismissAllowingStateLoss();
                        break;
                }
            }
        });
        // Only the tab strip can drag the panel closed.
        if (slidingUpPanelLayout != null && playListTabLayout != null) {
            if (slidingUpPanelLayout.getDragView() != playListTabLayout) {
                slidingUpPanelLayout.setDragView(playListTabLayout);
                Logger2.error("탭 영역만 드래그 닫기 가능");
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onStopPlay(PlayingStoppedEvent dto) {
        updateFragmentUI();
    }

    /**
     * Shows the track source's result description as an alert. The block-once flag swallows
     * exactly one such event, unless its result code is the client custom code, and is then
     * cleared. An empty description shows nothing.
     */
    @Subscribe
    public void onTicketAlert(final TrackSourceHolder event) {
        if (!"RESULT_CODE_CLIENT_CUSTOM".equals(event.trackSourceDto.getResultCode())
                && SessionState.getInstance().isTicketAlertBlockOnce()) {
            SessionState.getInstance().setTicketAlertBlockOnce(false);
            return;
        }
        if (TextUtils.isEmpty(event.trackSourceDto.getResultDescription())) return;

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("메시지 별 노출", event.trackSourceDto.getResultDescription().replace("\n", " "));
        addEvent("1분 미리듣기 메시지 확인", param);

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only when the host is MusicActivity, the type the scheme handler
                // takes; it logs the choice and dismisses the dialog before routing the target
                // link.
                if (!(getActivity() instanceof MusicActivity)) return;

                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("메시지 별 선택", event.trackSourceDto.getResultDescription().replace("\n", " "));
                addEvent("1분 미리듣기 메시지 확인", param);
                dismissAllowingStateLoss();

                final String url = event.trackSourceDto.getResultTargetUrl();
                // Links in the app's own scheme go to the scheme handler. When the part before any
                // '?' ends in /recommendmusicroom, referrer=toast is appended: an existing query
                // id=1 becomes ?id=1&referrer=toast, and no query becomes ?referrer=toast.
                if (url != null && url.startsWith("kakaomusic://")) {
                    Intent intent = new Intent();
                    String newUrl = url;
                    if (newUrl.toLowerCase().split("\\?")[0].endsWith("/recommendmusicroom")) {
                        final Uri uri = Uri.parse(newUrl);
                        Set<String> qkeys = uri.getQueryParameterNames();
                        if (qkeys != null && !qkeys.isEmpty()) {
                            newUrl = newUrl.concat("&referrer=toast");
                        } else {
                            newUrl = newUrl.concat("?referrer=toast");
                        }
                    }
                    intent.setData(Uri.parse(newUrl));
                    UrlSchemeHandler.processUrlScheme((MusicActivity) getActivity(), intent);
                } else {
                    // Any other link, including a null or empty one, opens the payment web view,
                    // with its bar hidden unless the link carries pushYn=Y.
                    boolean isHideBar = true;
                    if (!TextUtils.isEmpty(url)) {
                        final Uri uri = Uri.parse(url);
                        final String pushYn = uri.getQueryParameter("pushYn");
                        if (pushYn != null && "Y".equals(pushYn)) {
                            isHideBar = false;
                        }
                    }
                    FragmentNavigator.openPaymentWebViewFragment(getActivity(), url, "", isHideBar);
                }
                ViewAnimationHelper.slideDownAnimation(getContext(), alertView, 400);
            }
        };
        showAlert(event.trackSourceDto.getResultDescription(), event.trackSourceDto.getResultTargetTitle(), clickListener);
    }

    /**
     * Title is the posted count followed by the same suffix editMode uses, e.g. 3 gives a title
     * starting with 3.
     */
    @Subscribe
    public void onUpdatePlaylistSelectCount(CountEvent dto) {
        actionBarCustomLayout.setTitle(dto.count + "곡 선택");
    }

    @Subscribe
    public void onUpdateSongUiAfterPrepared(NextStepEvent dto) {
        updateFragmentUI();
        updateDebugList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(slidingDragView, new PlayListInsetsListener(this));

        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.transparent));
        tabs.setCustomTabView(R.layout.tab_playlist, android.R.id.text1);
        tabs.setDistributeEvenly(true);
        tabs.setOnPageChangeListener(new PageScrollListener());

        // Setup is deferred through IdleDispatcher.postIdle, so pagerAdapter and both page fields
        // stay null until this runnable runs.
        new IdleDispatcher().postIdle(new Runnable() {
            @Override
            public void run() {
                pagerAdapter = new PlayListPagerAdapter(getChildFragmentManager());
                // getCount() - 1, here 1, keeps both pages alive, so the page fields keep pointing
                // at live fragments.
                pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1); // 페이지 유지(safe) 장치
                pager.setAdapter(pagerAdapter);

                // The current list type minus 1 picks the page: type 1 opens page 0, type 2 opens
                // page 1.
                int selectListType = PlaylistManager.getInstance().getCurrentListType() - 1;
                tabs.setViewPager(pager);
                // Set here, and page 0 is logged below, because the listener reports only a change
                // of page, and selecting page 0 on a new pager is no change.
                editPlaylistTxt.setVisibility(selectListType == 0 ? View.GONE : View.VISIBLE);
                pager.addOnPageChangeListener(pageSelectedListener);
                pager.setCurrentItem(selectListType);

                if (selectListType == 0) {
                    addPageView("Player_재생목록_뮤직룸");
                }
            }
        });

    }

    /**
     * The label names the next action: after everything is selected it offers deselection,
     * otherwise select all.
     */
    public void selectAllTxtUpdate(boolean selectAll) {
        if (selectAll) {
            selectAllText.setText("선택해제");
        } else {
            selectAllText.setText("전체선택");
        }
    }

    /**
     * The stub is inflated once and the view kept, since a ViewStub can inflate only once. If an
     * alert is already visible, the new one is dropped and the first message stays. Texts and the
     * button listener are replaced on each call.
     */
    public void showAlert(String msg, String button, View.OnClickListener listener) {
        if (stubAlert == null) return;

        if (alertView == null) {
            alertView = stubAlert.inflate();
        }
        if (alertView.getVisibility() == View.VISIBLE) {
            return;
        }

        TextView message = (TextView) alertView.findViewById(R.id.message);
        TextView buttonText = (TextView) alertView.findViewById(R.id.button_text);
        View close = alertView.findViewById(R.id.close);
        message.setText(msg);
        buttonText.setText(button);

        buttonText.setOnClickListener(listener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.slideDownAnimation(getContext(), alertView, 400);
            }
        });
        ViewAnimationHelper.slideUpAnimation(getContext(), alertView, 400);
    }

    public void updateDebugList() {
        debugListView.setVisibility(View.GONE);
    }

    /**
     * Each page refreshes only if the pager has created it.
     */
    public void updateFragmentUI() {
        if (listFragment != null) {
            listFragment.updateListView();
        }
        if (mStreamingPlayListFragment != null) {
            mStreamingPlayListFragment.updateListView();
        }
    }

    /**
     * getItem also stores each new page in the outer fragment's fields, which the event handlers
     * and edit methods read.
     */
    public class PlayListPagerAdapter extends FragmentPagerAdapter {
        public final String[] pageTitles = new String[]{"뮤직룸 재생목록", "스토어 재생목록"};

        public PlayListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Page 0 is the music room list and page 1 the store list;
                    // pageSelectedListener and onViewCreated rely on this order.
                    listFragment = (MusicRoomPlayListFragment) Fragment.instantiate(getContext(), MusicRoomPlayListFragment.class.getName());
                    return listFragment;
                case 1:
                    mStreamingPlayListFragment = (StreamingPlayListFragment) Fragment.instantiate(getContext(), StreamingPlayListFragment.class.getName());
                    return mStreamingPlayListFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 and 1 throw, since titles come straight from pageTitles.
            return this.pageTitles[position];
        }
    }

}
