/*
 * Base dialog fragment that adds page and event tracking, blocks a second creation of the same
 * dialog class within one second, routes the back key to child fragments, and cancels held API
 * callbacks on destroy. The static transaction fields are shared by every subclass and are read
 * and written only in onCreate. Page names flow from addPageView into pageName, which getPageName,
 * getScreenName and getTrackingPageName return by default, and onResume feeds that name back into
 * addPageView. Events go to the Analytics tracker, tagged with the current page from
 * FragmentNavigator, and are mirrored into SessionState.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.home.BgmDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import crash.CrashReporter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Analytics;
import app.navigation.BackPressable;
import app.navigation.StatLikeListener;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.util.ConcatHelpers;

public abstract class AbstractDialogFragment extends DialogFragment implements BackPressable, StatLikeListener {

    /**
     * Class name of the last dialog that passed the duplicate check; the empty start value never
     * equals a class name, so the first dialog always passes.
     */
    public static String latestAbstractDialogFragmentTransactionInfo = "";
    /**
     * Wall-clock millis at which that dialog passed; updated only on a pass, never on a block.
     */
    public static long latestAbstractDialogFragmentTransactionTime = 0;

    /**
     * Set by addPageView when isUpdatedPage is true; null until then, so onResume skips tracking
     * for subclasses that override none of the getters.
     */
    public String pageName;
    /**
     * Every callback held here is flagged with isCancel and dropped in onDestroy.
     */
    public ConcurrentHashMap<String, ApiCallback> retrofitCallbackMap = new ConcurrentHashMap<>();

    /**
     * The page name tracked when the dialog shows. Dialogs name it as their tracking page name,
     * their screen name or their page name; the first one a dialog gives is taken.
     */
    public String getTrackingPageName() {
        return getScreenName();
    }

    /**
     * By default just returns getPageName; a subclass may override either level of the chain.
     */
    public String getScreenName() {
        return getPageName();
    }

    /**
     * The footer last inflated by addLoadingFooter, kept so removeLoadingFooter can detach that
     * same view.
     */
    public View loadingFooterView;

    /**
     * Does nothing for a null list, before any footer has been added, or when
     * CommonUtils.isOverJelliBeanMR2() is false, which is the same condition under which
     * addLoadingFooter adds one.
     */
    public final void removeLoadingFooter(ListView listView) {
        if (listView == null) {
            return;
        }
        if (loadingFooterView != null && CommonUtils.isOverJelliBeanMR2()) {
            listView.removeFooterView(loadingFooterView);
        }
    }

    /**
     * Needs an attached context to inflate; without one, or for a null list, it returns with no
     * footer.
     */
    public final void addLoadingFooter(ListView listView) {
        if (listView == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (CommonUtils.isOverJelliBeanMR2()) {
            loadingFooterView = LayoutInflater.from(getContext()).inflate(R.layout.list_progress, listView, false);
            View loadingTopMargin = loadingFooterView.findViewById(R.id.loading_top_margin);
            // Counts rows without headers; e.g. getCount 2 with 2 headers gives 0, so the top
            // margin shows on an otherwise empty list, while getCount 7 gives 5 and hides it.
            int itemCount = listView.getCount() - listView.getHeaderViewsCount();
            if (itemCount <= 0) {
                loadingTopMargin.setVisibility(View.VISIBLE);
            } else {
                loadingTopMargin.setVisibility(View.GONE);
            }
            listView.addFooterView(loadingFooterView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back is acted on at key release only; returning onBackFragment's result consumes the
        // event when a child fragment takes it and otherwise lets the dialog's own back handling
        // cancel it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return AbstractDialogFragment.this.onBackFragment();
                }
                return false;
            }
        });
        // Only top-level dialogs record the last open page; nested dialogs leave the value their
        // parent stored.
        if (getParentFragment() == null) {
            String lastOpenPage = this.getClass().getName();
            if (this instanceof BgmDialogFragment) {
                // e.g. a BgmDialogFragment records its class name followed by "-btId:" and its
                // btId, so the recorded page identifies the item shown.
                lastOpenPage = ConcatHelpers.newBuilderPair(lastOpenPage, "-btId:").append(((BgmDialogFragment) this).getBtId()).toString();
            } else if (this instanceof SongDialogFragment) {
                lastOpenPage = ConcatHelpers.newBuilderPair(lastOpenPage, "-trackId:").append(((SongDialogFragment) this).getTrackId()).toString();
            }
            SessionState.getInstance().putLastOpenPage(lastOpenPage);
        }
        // Runs for nested dialogs too, passing on whatever SessionState already holds.
        CrashReporter.setLastOpenPage(SessionState.getInstance().getLastOpenPage());
        Logger2.d("getLastOpenPage : " + SessionState.getInstance().getLastOpenPage());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String currentTransactionInfo = this.getClass().getName();
        // Time since the last dialog passed; e.g. a class that passed at 5000 ms and is created
        // again at 5600 gives 600 and is blocked, while a third creation at 6100 gives 1100 and
        // passes, because the blocked one did not reset the stored time.
        long currentTransactionTime = System.currentTimeMillis() - latestAbstractDialogFragmentTransactionTime;
        // 같은 다이얼로그가 1초 이내에 다시 생성되면 닫는다
        if (latestAbstractDialogFragmentTransactionInfo.equals(currentTransactionInfo) && currentTransactionTime < 1000) {
            Logger2.e("blocked abstractDialogFragment!!!!");
            // Dismisses the new instance at once; a different class passes at any interval and
            // replaces the stored name.
            dismissAllowingStateLoss();
        } else {
            latestAbstractDialogFragmentTransactionInfo = currentTransactionInfo;
            latestAbstractDialogFragmentTransactionTime = System.currentTimeMillis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the name is null or empty, as it always is for ProgressDialogFragment.
        if (!TextUtils.isEmpty(getTrackingPageName())) {
            addPageView(getTrackingPageName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flags every held callback as cancelled before the map is emptied.
        for (ApiCallback retrofitCallback : retrofitCallbackMap.values()) {
            retrofitCallback.isCancel = true;
        }
        retrofitCallbackMap.clear();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as a commit after state is saved, is logged and
        // swallowed, so the caller gets no sign that the dialog did not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Override
    public boolean onBackFragment() {
        // True only when FragmentNavigator reports the back event handled within this dialog's
        // child fragment manager.
        return FragmentNavigator.isCurrentBackEventFragment(getChildFragmentManager());
    }

    @Override
    public void onRequestFragmentContainer(FragmentTarget fragmentTarget, RecyclerItemTypeProvider model, Bundle savedInstanceState) {
        // Forwarded only when the host is MusicActivity; with any other host the request is
        // silently dropped.
        if (getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).onRequestFragmentContainer(fragmentTarget, model, savedInstanceState);
        }
    }

    @Override
    public void collapsePlayerFragment() {
        // Same route as any container request, with no model and no saved state.
        onRequestFragmentContainer(FragmentTarget.COLLAPSE_PLAYER_FRAGMENT, null, null);
    }

    public String getCurrentPageName() {    // 현재 페이지 정보
        // Used as the page for every event that addEvent sends.
        return FragmentNavigator.getReferrer(getActivity(), true);
    }

    public String getReferrerPageName() {    // 이전 페이지 정보
        return FragmentNavigator.getReferrer(getActivity(), false);
    }

    public String getPageName() {
        return pageName;
    }

    public void addPageView(String pageName) {
        addPageView(pageName, true);
    }

    /**
     * Sends a page view under a "!"-prefixed name: "Search" becomes "!Search" with the page event
     * "!Search_보기", while pageName and SessionState keep the unprefixed "Search". With
     * isUpdatedPage false the view is still sent and stored via putKinsightPage, but pageName and
     * the last event page stay unchanged. A null name throws at startsWith and is caught and
     * logged, as are tracker failures. A null tracker skips everything, including the SessionState
     * updates.
     */
    public void addPageView(String pageName, boolean isUpdatedPage) {
        if (Analytics.getTracker() == null) {
            return;
        }
        try {
            String trackPageName = pageName;
            if (!pageName.startsWith("!")) {
                trackPageName = "!" + pageName;
            }
            Map<String, String> kinsightSession = new HashMap<>();
            kinsightSession.put("pageName", trackPageName);
            Analytics.getTracker().trackPage(trackPageName + "_보기").page(trackPageName).track();
            Logger2.w("kinsightSession.addPageView : " + kinsightSession);
            if (isUpdatedPage) {
                this.pageName = pageName;
                SessionState.getInstance().setLastEventPage(pageName);
            }
            SessionState.getInstance().putKinsightPage(pageName);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Unlike the map form, this has no try block, so tracker exceptions reach the caller.
     */
    public void addEvent(String actionName) {
        if (Analytics.getTracker() == null) {
            return;
        }
        Analytics.getTracker().trackEvent(actionName).page(getCurrentPageName()).track();
        Logger2.w("kinsightSession.addEvent : " + actionName);
        SessionState.getInstance().putKinsightEvent(actionName);
    }

    public void addEvent(String actionName, String key, String value) {
        // Wraps the single pair in EventParams and hands it to the map form.
        EventParams params = new EventParams();
        params.put(key, value);
        addEvent(actionName, params);
    }
    
    /**
     * Each value is turned into text by String.valueOf, so a null value is sent as "null";
     * SessionState receives the action followed by the map in parentheses, e.g. "play({id=7})". A
     * null map throws inside the try and is only logged.
     */
    public void addEvent(String actionName, Map<String, Object> kv) {
        if (Analytics.getTracker() == null) {
            return;
        }
        try {
            Map<String, String> kinsightSession = new HashMap<>();
            for (String key : kv.keySet()) {
                kinsightSession.put(key, String.valueOf(kv.get(key)));
            }
            Analytics.getTracker().trackEvent(actionName).page(getCurrentPageName()).customProps(kinsightSession).track();
            Logger2.w("kinsightSession.addEvent : " + actionName + " / " + kinsightSession);
            SessionState.getInstance().putKinsightEvent(actionName + "(" + kinsightSession + ")");
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

}
