/*
 * Gives app fragments shared plumbing: inflating and binding the root view, list loading footers,
 * an error layout, page view and event tracking, and routing navigation requests to the host
 * activity. On resume, the page view name is tracked; by default it falls through the screen name
 * to the pageName field. Tracking with screen-name logging on writes that name back into pageName
 * and the session state. When the activity is created, a top-level fragment records its class
 * name, plus an id for some content fragments, as the last open page in the session, in analytics
 * and in the crash reporter. API callbacks held in retrofitCallbackMap are flagged cancelled on
 * destroy or through callbackCancel, which also drops any older than ten seconds.
 */
package app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.hashtag.HashTagDetailFragment;
import com.kakao.music.home.BgmDetailFragment;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.track.TrackFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import crash.CrashReporter;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.ModeHolder;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Analytics;
import app.navigation.BackPressable;
import app.navigation.BuildFlags;
import app.navigation.StatLikeListener;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;

public abstract class BaseFragment extends Fragment implements BackPressable, StatLikeListener {
    /**
     * Set by setPageName, which maps null to an empty string, and by addPageView when screen-name
     * logging is on. It is read through getPageName as the default screen and page view name, so
     * it may be null until one of those runs.
     */
    public String pageName;

    public View rootView_;

    /**
     * API callbacks keyed by callback id. Code here only flags them with isCancel and removes
     * them, in onDestroy or callbackCancel; the concurrent map allows removal while the map is
     * being walked.
     */
    public ConcurrentHashMap<String, ApiCallback> retrofitCallbackMap = new ConcurrentHashMap<>();

    /**
     * Receives every object passed to onReceiveEvent. As a set, adding the same callback twice
     * keeps one entry; as a copy-on-write set, a running loop walks a snapshot.
     */
    public Set<EventCallback> eventBusList = new CopyOnWriteArraySet<EventCallback>();

    /**
     * Holds only the footer from the most recent addLoadingFooter call, which is the one
     * removeLoadingFooter removes.
     */
    public View progressFooter_;

    /**
     * Non-null exactly while an error layout is attached: showErrorView creates it, and
     * clearErrorView detaches it and sets it back to null.
     */
    public ErrorLayout errorLayout_;

    /**
     * The page name tracked when the page shows. Fragments name it as their page view name, their
     * screen name or their page name; the first one a fragment gives is taken.
     */
    public String getPageViewName() {
        return getScreenName();
    }

    public String getScreenName() {
        return getPageName();
    }

    /**
     * A value of zero or below makes onCreateView use Fragment's default view instead of inflating
     * a layout.
     */
    public abstract int getLayoutResId();

    public void setRootView(View view) {
        this.rootView_ = view;
    }

    public View getRootView() {
        return rootView_;
    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the view
     * itself. ButterKnife binds after rootView_ is set, so bound fields resolve against it, and a
     * clickable root consumes touches instead of letting them reach views behind it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        if (getLayoutResId() > 0) {
            rootView_ = inflater.inflate(this.getLayoutResId(), container, false);
        } else {
            rootView_ = super.onCreateView(inflater, container, savedInstance);
        }

        ButterKnife.bind(this, rootView_);
        rootView_.setClickable(true);

        return rootView_;
    }

    /**
     * Null by default, which makes onRequestFocus do nothing; subclasses return the view that
     * should announce focus to accessibility services.
     */
    public View getRequestFocusView() {
        return null;
    }

    /**
     * Adds a footer only when the list and a context exist and CommonUtils.isOverJelliBeanMR2 is
     * true. The top margin view shows when the list has no rows besides headers; for example,
     * count 2 with 2 headers gives 0, so it is visible, while count 5 with 2 headers hides it.
     */
    public final void addLoadingFooter(ListView lv) {
        if (lv != null && getContext() != null) {
            if (CommonUtils.isOverJelliBeanMR2()) {
                progressFooter_ = LayoutInflater.from(getContext()).inflate(R.layout.list_progress, lv, false);
                View loadingTopView = progressFooter_.findViewById(R.id.loading_top_margin);
                if (lv.getCount() - lv.getHeaderViewsCount() <= 0) {
                    loadingTopView.setVisibility(View.VISIBLE);
                } else {
                    loadingTopView.setVisibility(View.GONE);
                }
                lv.addFooterView(progressFooter_);
            }
        }
    }

    /**
     * Uses the same version check as addLoadingFooter, so a footer added there is removed here;
     * progressFooter_ itself is not cleared.
     */
    public void removeLoadingFooter(ListView lv) {
        if (lv != null && progressFooter_ != null && CommonUtils.isOverJelliBeanMR2()) {
            lv.removeFooterView(progressFooter_);
        }
    }

    /**
     * The layout is created and added only when none is shown (first call, or after clearErrorView).
     * Later calls only change the message, and the click callback from the creating call stays.
     */
    public void showErrorView(ViewGroup parentView, ErrorMessage em, ErrorLayout.ErrorClickListener callback) {
        if (errorLayout_ == null) {
            this.errorLayout_ = new ErrorLayout(getContext());
            errorLayout_.setOnErrorClick(callback);
            // Added as the last child of parentView, so the same parentView must be passed to
            // clearErrorView to take it off.
            parentView.addView(errorLayout_);
        }
        errorLayout_.setTextErrorMessage(em);
    }

    /**
     * Does nothing when no layout is shown; afterwards the next showErrorView builds a fresh
     * layout with its own callback.
     */
    public void clearErrorView(ViewGroup parentView) {
        if (errorLayout_ != null) {
            parentView.removeView(errorLayout_);
            errorLayout_ = null;
        }
    }

    /**
     * Waits 400 ms before sending the focused accessibility event. The runnable calls
     * getRequestFocusView again when it runs, so it acts on whatever view is returned at that
     * moment.
     */
    public void onRequestFocus() {
        if (getRequestFocusView() != null) {
            getRequestFocusView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRequestFocusView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }, 400);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Tracks on every resume, so coming back to this fragment logs the page again; a null or empty
     * name skips tracking.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(getPageViewName())) {
            addPageView(getPageViewName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only fragments without a parent fragment record a new last open page; child fragments
        // still push the current session value to the crash reporter below.
        if (getParentFragment() == null) {
            // Top-level fragments record the class name plus their content id as the last open page
            String lastOpenPage = getClass().getName();

            // Only the first matching type adds a suffix, so if one of these types extends another
            // the order decides which wins. For example, a MusicroomFragment with mrId 5 gives its
            // class name followed by "-mrId:5".
            if (this instanceof MusicroomFragment) {
                lastOpenPage += "-mrId:" + ((MusicroomFragment) this).getMrId();
            } else if (this instanceof BgmDetailFragment) {
                lastOpenPage += "-btId:" + ((BgmDetailFragment) this).getBtId();
            } else if (this instanceof MusicroomAlbumDetailFragment) {
                lastOpenPage += "-mraId:" + ((MusicroomAlbumDetailFragment) this).getMraId();
            } else if (this instanceof HashTagDetailFragment) {
                lastOpenPage += "-hashTag:" + ((HashTagDetailFragment) this).getHashTag();
            } else if (this instanceof ArtistFragment) {
                lastOpenPage += "-artistId:" + ((ArtistFragment) this).getArtistId();
            } else if (this instanceof AlbumFragment) {
                lastOpenPage += "-albumId:" + ((AlbumFragment) this).getAlbumId();
            } else if (this instanceof ThemeGenrePlaylistFragment) {
                lastOpenPage += "-plId:" + ((ThemeGenrePlaylistFragment) this).getPlId();
            } else if (this instanceof TrackFragment) {
                lastOpenPage += "-trackId:" + ((TrackFragment) this).getTrackId();
            }

            SessionState.getInstance().putLastOpenPage(lastOpenPage);

            // The same string is sent as both the screen name and the screen class of a Firebase
            // screen_view event.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, lastOpenPage);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, lastOpenPage);
            FirebaseAnalytics fa1 = FirebaseAnalytics.getInstance(getActivity());
            fa1.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }


        // Runs for every fragment, nested or not, so the crash reporter always gets the page last
        // recorded by a top-level fragment.
        CrashReporter.setLastOpenPage(SessionState.getInstance().getLastOpenPage());

        Logger2.d("getLastOpenPage : " + SessionState.getInstance().getLastOpenPage());
    }

    /**
     * Calls each registered callback in turn; callbacks added during delivery are not reached by
     * this loop because it walks a snapshot.
     */
    public void onReceiveEvent(Object event) {
        for (EventCallback callback : eventBusList) {
            callback.callback(event);
        }
    }

    public void addEventBusCallback(EventCallback callback) {
        eventBusList.add(callback);
    }

    /**
     * Clears the one-time last event page in the session first, then returns FragmentNavigator's
     * answer for this fragment's child fragment manager.
     */
    @Override
    public boolean onBackFragment() {
        SessionState.getInstance().setLastEventPageOneTimeUse("");
        return FragmentNavigator.isCurrentBackEventFragment(getChildFragmentManager());
    }

    /**
     * Same FragmentNavigator lookup as getCurrentPageName, but with the flag false instead of
     * true.
     */
    public String getReferrerPageName() {
        return FragmentNavigator.getReferrer(getActivity(), false);
    }

    public String getCurrentPageName() {
        return FragmentNavigator.getReferrer(getActivity(), true);
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        if (pageName == null) {
            this.pageName = "";
        } else {
            this.pageName = pageName;
        }
    }

    /**
     * Sends the collapse-player target with no item provider and no extra data through the
     * activity routing below.
     */
    @Override
    public void collapsePlayerFragment() {
        onRequestFragmentContainer(FragmentTarget.COLLAPSE_PLAYER_FRAGMENT, null, null);
    }

    /**
     * Every pending callback is flagged before the map is cleared, so callbacks still referenced
     * elsewhere carry isCancel set to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (ApiCallback rcb : retrofitCallbackMap.values()) {
            rcb.isCancel = true;
        }
        retrofitCallbackMap.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the dialog from ProgressDialogFragment.getInstance() each time any fragment's view
        // is destroyed.
        ProgressDialogFragment.getInstance().hide();
    }

    public void onRequestFragmentContainer(FragmentTarget fragmentTarget, RecyclerItemTypeProvider ti) {
        onRequestFragmentContainer(fragmentTarget, ti, null);
    }

    /**
     * Same routing as BaseContainerFragment: forwarded only when the host is a MusicActivity;
     * otherwise ignored, with a toast in debug builds.
     */
    @Override
    public void onRequestFragmentContainer(FragmentTarget fragmentTarget, RecyclerItemTypeProvider ti, Bundle extraData) {
        if (getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).onRequestFragmentContainer(fragmentTarget, ti, extraData);
        } else {
            if (BuildFlags.isDebug) {
                ToastUtils.showInBottom(getContext(), "activity 가 다름. onRequestFragmentContainer 사용 불가...");
            }
        }
    }

    public void addPageView(String pageName) {
        addPageView(pageName, true);
    }

    /**
     * Returns early when there is no tracker, and then no session state changes either. The name
     * gets a "!" prefix unless it already has one: "Home" and "!Home" both track as page "!Home"
     * with action "!Home_보기". The unprefixed input is what goes into pageName, the last event page
     * and putKinsightPage. Any exception, such as from a null page, is logged and swallowed. The
     * params map is only used for the log line.
     */
    public void addPageView(String page, boolean isLoggingScreenName) {
        if (Analytics.getTracker() == null) {
            return;
        }

        try {
            String pageName = page.startsWith("!") ? page : "!" + page;

            final HashMap<String, String> params = new HashMap<>();
            params.put("pageName", pageName);
            Analytics.getTracker().trackPage(pageName + "_보기").page(pageName).track();
            Logger2.w("kinsightSession.addPageView : " + params);

            if (isLoggingScreenName) {
                setPageName(page);
                SessionState.getInstance().setLastEventPage(page);
            }

            SessionState.getInstance().putKinsightPage(page);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Tags the event with the current page from FragmentNavigator and records it in the session.
     * Unlike the map overload, exceptions from the tracker reach the caller.
     */
    public void addEvent(String event) {
        if (Analytics.getTracker() == null) {
            return;
        }

        Analytics.getTracker().trackEvent(event).page(getCurrentPageName()).track();
        Logger2.w("kinsightSession.addEvent : " + event);

        SessionState.getInstance().putKinsightEvent(event);
    }

    /**
     * Drops the event with only a warning when value is null or empty; for example,
     * addEvent("play", "trackId", "") tracks nothing. Otherwise it sends a one-entry ParamMap.
     */
    public void addEvent(String event, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            Logger2.w("addEvent시 value가 없습니다");
            return;
        }

        final ParamMap params = new ParamMap();
        params.put(key, value);

        addEvent(event, params);
    }

    /**
     * Each property value is turned into a string with String.valueOf, so a null value becomes
     * "null". The session entry is the event name followed by the map in parentheses, e.g.
     * play({trackId=7}), and a null properties map is caught and logged.
     */
    public void addEvent(String event, Map<String, Object> properties) {
        if (Analytics.getTracker() == null) {
            return;
        }

        try {
            final HashMap<String, String> params = new HashMap<>();
            for (String key : properties.keySet()) {
                final Object value = properties.get(key);
                params.put(key, String.valueOf(value));
            }

            Analytics.getTracker().trackEvent(event).page(getCurrentPageName()).customProps(params).track();
            Logger2.w("kinsightSession.addEvent : " + event + " / " + params);

            SessionState.getInstance().putKinsightEvent(event + "(" + params + ")");
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Posts the requested soft input mode on the event bus.
     */
    public void setWindowSoftInputMode(int type) {
        EventBusHolder.getInstance().post(new ModeHolder(type));
    }

    /**
     * Switches between visible and gone, not invisible, so a hidden root takes no layout space;
     * does nothing before onCreateView has set rootView_.
     */
    public void rootViewVisible(boolean isVisible) {
        if (rootView_ != null) {
            rootView_.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receiver for objects passed to onReceiveEvent, registered through addEventBusCallback.
     */
    public static interface EventCallback {
        void callback(Object event);
    }

    /**
     * A null id does nothing, not even the age sweep. Otherwise the named callback is flagged and
     * removed, then every remaining callback whose initTimestamp is more than 10000 ms old goes
     * too. For example, at time 25000 a callback made at 14000 is dropped and one made at 16000
     * stays. Any exception is silently ignored.
     */
    public void callbackCancel(String callbackId) {
        if (callbackId != null) {
            try {
                ApiCallback rcb = retrofitCallbackMap.get(callbackId);
                if (rcb != null) {
                    rcb.isCancel = true;
                    retrofitCallbackMap.remove(callbackId);
                }

                // Also cancel callbacks that are older than 10 seconds
                CopyOnWriteArrayList<ApiCallback> tempRcbList = new CopyOnWriteArrayList<ApiCallback>(retrofitCallbackMap.values());
                // Walks a copy of the values taken just before, so removing entries from the map
                // does not change what this loop visits.
                for (ApiCallback tempRcb : tempRcbList) {
                    if (tempRcb.initTimestamp + 10000 < System.currentTimeMillis()) {
                        tempRcb.isCancel = true;
                        retrofitCallbackMap.remove(tempRcb.callbackId);
                    }
                }
            } catch (Exception e) {
            }

        }
    }
}
