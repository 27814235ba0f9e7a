/*
 * Centralises fragment navigation for activities whose container view id comes from
 * FragmentContainerProvider. The attach, push, presentation, pull-down and fade entry points
 * differ only in the animations set on the transaction, and every one ends in
 * commitFragmentTransaction. That method tags each fragment, and its back-stack entry when one is
 * added, with the given name plus a millisecond timestamp. It uses static shared state to drop
 * repeats of the same back-stack transaction within two seconds, and it adjusts deeper fragments
 * after committing. Lookup helpers use back-stack entry names as tags, and the back and pop
 * helpers delegate to BaseFragment hooks and post soft-input mode events.
 */
package com.kakao.music.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.EmptyMarkerBetaTwo;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import app.event.ModeHolder;
import app.navigation.FragmentContainerProvider;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.base.BaseFragment;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.home.MusicroomAlbumAddSongSearchFragment;
import com.kakao.music.home.MusicroomEditSongSearchFragment;
import com.kakao.music.home.MusicroomSearchFragment;
import com.kakao.music.home.MusicroomSearchPagerFragment;
import com.kakao.music.payment.GiftSongSelectSearchFragment;
import com.kakao.music.payment.GiftTargetFragment;
import com.kakao.music.video.VideoFragment;

import java.util.HashSet;

public final class FragmentNavigator {

    /**
     * Identity (class name, name and argument text) of the last transaction committed with a
     * back-stack entry; it is read and written inside commitFragmentTransaction's class-level
     * lock.
     */
    public static String lastTransactionTag = "";
    /**
     * Millis when lastTransactionTag was recorded or a duplicate was last blocked; together with
     * the empty tag, the initial 0 means the first transaction can't match.
     */
    public static long lastTransactionTime = 0;

    /**
     * findFragmentByTag skips any fragment whose full tag, timestamp suffix included, is in this
     * set; matching is exact, not by substring.
     */
    public static final HashSet<String> excludedFragmentTags = new HashSet<>();

    /**
     * The FragmentContainerProvider check lets the activity-based overloads cast the activity to
     * read the container id without a ClassCastException, and a finishing activity gets no
     * transaction.
     */
    public static boolean isActivityValid(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && activity instanceof FragmentContainerProvider;
    }

    public static String findFragmentByTag1() {
        TextUtils.isEmpty("");
        ResourceUtils.getString(R.string.app_name);
        return DensityUtils.scale();
    }

    /**
     * Matches by substring because stored tags carry a "_<millis>" suffix: asking for "Album"
     * finds "Album_12345", but also any tag that contains it, such as "AlbumDetail_67890". Returns
     * the first match in getFragments() order, or null when the requested tag is empty or nothing
     * matches.
     */
    public static Fragment findFragmentByTag(FragmentManager manager, String fragmentTag) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                if (!TextUtils.isEmpty(fragment.getTag()) && !TextUtils.isEmpty(fragmentTag) && fragment.getTag().contains(fragmentTag)
                        && !excludedFragmentTags.contains(fragment.getTag())) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing for an invalid activity; otherwise resolves the support manager and container
     * id, and sets no custom animations.
     */
    public static void attachFragment(FragmentActivity activity, Fragment newFragment, String tag, boolean addToBackStack) {
        if (!isActivityValid(activity)) {
            return;
        }
        attachFragment(activity.getSupportFragmentManager(), ((FragmentContainerProvider) activity).getFragmentContainerResId(), newFragment, tag, addToBackStack);
    }

    public static void attachFragment(FragmentActivity activity, Fragment newFragment, String tag) {
        attachFragment(activity, newFragment, tag, true);
    }

    public static void attachFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim) {
        attachFragment(fragmentManager, containerId, newFragment, name, customAnim, true);
    }

    /**
     * No custom animations are set here; customAnim decides replace or add inside
     * commitFragmentTransaction.
     */
    public static void attachFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        commitFragmentTransaction(fragmentManager, transaction, containerId, newFragment, name, customAnim, addToBackStack);
    }

    /**
     * True only when the fragment is the one whose tag equals the top back-stack entry's name, so
     * a fragment added without a back-stack entry is never current.
     */
    public static boolean isCurrentFragment(Fragment fragment) {
        return fragment != null && fragment.getFragmentManager() != null && getCurrentFragment(fragment.getFragmentManager()) == fragment;
    }

    /**
     * Needs an uncommitted transaction that was started on fragmentManager. The whole body runs
     * under the class lock, so concurrent callers can't interleave reads and writes of
     * lastTransactionTag and lastTransactionTime. Any exception is logged and swallowed, so
     * callers get no signal that nothing was committed.
     */
    public static void commitFragmentTransaction(FragmentManager fragmentManager, FragmentTransaction transaction, int containerId, Fragment newFragment,
                                                  String name, boolean customAnim, boolean addToBackStack) {
        synchronized (FragmentNavigator.class) {
            try {
                // Both marker events are posted before any check, so subscribers receive them even
                // when the transaction is skipped below.
                EventBusHolder.getInstance().post(new EmptyMarkerZeta());
                EventBusHolder.getInstance().post(new EmptyMarkerBetaTwo());

                // The timestamp suffix makes the tag and back-stack name unique per call: name
                // "Album" at 12345 ms gives "Album_12345", which findFragmentByTag and the
                // back-stack lookups depend on.
                String uniqueName = name + "_" + System.currentTimeMillis();

                // Adding an instance that is already added makes FragmentManager throw
                // IllegalStateException, so the call returns before touching the transaction.
                if (newFragment.isAdded()) {
                    Logger2.error("Fragment already added, skipping transaction: " + newFragment.getClass().getSimpleName());
                    return;
                }

                // Because uniqueName includes the current millis, this only finds a fragment
                // committed under the same name in the same millisecond.
                Fragment existingFragment = fragmentManager.findFragmentByTag(uniqueName);
                if (existingFragment != null && !existingFragment.isDetached()) {
                    Logger2.error("Fragment with same tag already exists, skipping transaction: " + uniqueName);
                    return;
                }

                // Arguments are compared by their toString text, so the same screen opened with a
                // different bundle does not count as a duplicate.
                String currentTransactionTag = newFragment.getClass().getName() + name +
                        (newFragment.getArguments() != null ? newFragment.getArguments().toString() : "");

                // Block the same back-stack transaction repeated within 2 seconds
                long currentTime = System.currentTimeMillis();
                // Blocking also refreshes the time, so repeated taps keep the window open:
                // attempts at 0, 1500 and 3000 ms commit only the first, because the third is
                // measured from 1500.
                if (lastTransactionTag.equals(currentTransactionTag) && (currentTime - lastTransactionTime) < 2000) {
                    Logger2.error("blocked fragmentTransaction (duplicate within 2 seconds): " + newFragment.getClass().getSimpleName());
                    lastTransactionTime = System.currentTimeMillis();
                    return;
                }

                // customAnim chooses the operation: true replaces whatever is in containerId,
                // while false adds on top and leaves the existing fragments attached.
                if (customAnim) {
                    transaction.replace(containerId, newFragment, uniqueName);
                } else {
                    transaction.add(containerId, newFragment, uniqueName);
                }

                // Only back-stack transactions record the duplicate state, so a transaction
                // without a back-stack entry can't cause a later one to be blocked.
                if (addToBackStack) {
                    transaction.addToBackStack(uniqueName);
                    lastTransactionTag = currentTransactionTag;
                    lastTransactionTime = System.currentTimeMillis();
                }

                // Unlike commit(), this does not throw after the activity state has been saved.
                // The commit is scheduled rather than run here, so the count read next can still
                // leave out the entry just added.
                transaction.commitAllowingStateLoss();

                // Hide the root view of the fragment four entries down the back stack
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                // With a count of 6, the entry at index 2 is looked up; its fragment's root view
                // is shown only when the new fragment is a GiftTargetFragment and hidden
                // otherwise.
                if (backStackEntryCount >= 4) {
                    String targetFragmentName = fragmentManager.getBackStackEntryAt(backStackEntryCount - 4).getName();
                    Fragment targetFragment = fragmentManager.findFragmentByTag(targetFragmentName);

                    Logger2.error("targetFragmentName %s", targetFragmentName);

                    if (targetFragment != null && targetFragment instanceof BaseFragment) {
                        BaseFragment abstractFragment = (BaseFragment) fragmentManager.findFragmentByTag(targetFragmentName);
                        Logger2.error("targetFragmentName fragment %s, abstractFragment %s", newFragment.getClass().getSimpleName(), abstractFragment.getClass().getSimpleName());
                        abstractFragment.rootViewVisible(newFragment instanceof GiftTargetFragment);
                    }
                }

                // When the fragment named by the top back-stack entry is a VideoFragment, its
                // player is paused.
                if (backStackEntryCount >= 1) {
                    String targetFragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                    Fragment targetFragment = fragmentManager.findFragmentByTag(targetFragmentName);
                    if (targetFragment instanceof VideoFragment) {
                        ((VideoFragment) targetFragment).pausePlayer();
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    public static void fadeFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean addToBackStack) {
        fadeFragment(fragmentManager, containerId, newFragment, name, addToBackStack, true);
    }

    /**
     * Uses fade animations for all four slots: enter, exit, pop-enter and pop-exit.
     */
    public static void fadeFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean addToBackStack, boolean clearCurrent) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);

        commitFragmentTransaction(fragmentManager, transaction, containerId, newFragment, name, addToBackStack, clearCurrent);
    }

    public static void pushFragment(FragmentActivity activity, Fragment newFragment, String tag, boolean addToBackStack) {
        if (!isActivityValid(activity)) {
            return;
        }
        pushFragment(activity.getSupportFragmentManager(), ((FragmentContainerProvider) activity).getFragmentContainerResId(), newFragment, tag, addToBackStack);
    }

    public static void pushFragment(FragmentActivity activity, Fragment newFragment, String tag) {
        pushFragment(activity, newFragment, tag, true);
    }

    /**
     * Defaults to replace with a back-stack entry.
     */
    public static void pushFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name) {
        pushFragment(fragmentManager, containerId, newFragment, name, true, true);
    }

    public static void pushFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim) {
        pushFragment(fragmentManager, containerId, newFragment, name, customAnim, true);
    }

    public static void pushFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four resources apply, in the argument order of setCustomAnimations, to enter, exit,
        // pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.slide_from_right_to_left, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_from_left_to_right);
        commitFragmentTransaction(fragmentManager, transaction, containerId, newFragment, name, customAnim, addToBackStack);
    }


    public static void presentationFragment(FragmentActivity activity, Fragment newFragment, String tag, boolean addToBackStack) {
        if (!isActivityValid(activity)) {
            return;
        }
        presentationFragment(activity.getSupportFragmentManager(), ((FragmentContainerProvider) activity).getFragmentContainerResId(), newFragment, tag, addToBackStack);
    }

    /**
     * Reaches the FragmentManager overload that defaults customAnim and addToBackStack to true.
     */
    public static void presentationFragment(FragmentActivity activity, Fragment newFragment, String tag) {
        if (!isActivityValid(activity)) {
            return;
        }
        presentationFragment(activity.getSupportFragmentManager(), ((FragmentContainerProvider) activity).getFragmentContainerResId(), newFragment, tag);
    }

    public static void presentationFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name) {
        presentationFragment(fragmentManager, containerId, newFragment, name, true);
    }

    public static void presentationFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim) {
        presentationFragment(fragmentManager, containerId, newFragment, name, customAnim, true);
    }

    public static void presentationFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Slides vertically; pullDownFragment uses the same four resources with the push pair and
        // the pop pair swapped.
        transaction.setCustomAnimations(R.anim.slide_from_bottom_to_top, R.anim.slide_up_from_bottom, R.anim.slide_down_from_top, R.anim.slide_from_top_to_bottom);
        commitFragmentTransaction(fragmentManager, transaction, containerId, newFragment, name, customAnim, addToBackStack);
    }

    public static void pullDownFragment(FragmentActivity activity, Fragment newFragment, String tag) {
        if (!isActivityValid(activity)) {
            return;
        }
        pullDownFragment(activity.getSupportFragmentManager(), ((FragmentContainerProvider) activity).getFragmentContainerResId(), newFragment, tag);
    }

    public static void pullDownFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name) {
        pullDownFragment(fragmentManager, containerId, newFragment, name, true);
    }

    public static void pullDownFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim) {
        pullDownFragment(fragmentManager, containerId, newFragment, name, customAnim, true);
    }

    public static void pullDownFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String name, boolean customAnim, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // These are presentationFragment's resources with enter/exit and pop-enter/pop-exit
        // exchanged, so pull-down enters the way a presentation pops.
        transaction.setCustomAnimations(R.anim.slide_down_from_top, R.anim.slide_from_top_to_bottom, R.anim.slide_from_bottom_to_top, R.anim.slide_up_from_bottom);
        commitFragmentTransaction(fragmentManager, transaction, containerId, newFragment, name, customAnim, addToBackStack);
    }

    /**
     * Offset 1 is the top entry and 2 the one below it, so with 3 entries offset 2 reads index 1.
     * Returns null for a null manager, an empty back stack, fewer entries than the offset, or a
     * name with no fragment. The offset must be at least 1, since 0 would index past the end.
     * Using the entry name as a tag works because commitFragmentTransaction gives both the same
     * uniqueName.
     */
    public static Fragment getFragmentAtBackStackOffset(FragmentManager fragmentManager, int backStackOffset) {
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() < backStackOffset) {
            return null;
        }
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            return null;
        }
        String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - backStackOffset).getName();
        return fragmentManager.findFragmentByTag(name);
    }

    public static Fragment getCurrentFragment(FragmentManager fragmentManager) {
        return getFragmentAtBackStackOffset(fragmentManager, 1);
    }

    public static Fragment getPreviousFragment(FragmentManager fragmentManager) {
        return getFragmentAtBackStackOffset(fragmentManager, 2);
    }



    /**
     * Returns false when the manager is null or when the top back-stack fragment is missing or not
     * a BaseFragment; otherwise it returns that fragment's own answer.
     */
    public static boolean onBackFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            Logger2.error("onBackFragment null");
            return false;
        }
        Fragment fragment = getCurrentFragment(fragmentManager);
        if (fragment != null && fragment instanceof BaseFragment) {
            boolean result = ((BaseFragment) fragment).onBackFragment();
            Logger2.error(String.format("%s onBackFragment : %s", fragment, result));
            return result;
        }

        Logger2.error("onBackFragment default");

        return false;
    }

    /**
     * Picks the fragment by on-screen visibility, not by back-stack position. The first fragment
     * in getFragments() order that is a BaseFragment and whose view has a visible rectangle
     * decides the result; visible fragments of other types are passed over.
     */
    public static boolean isCurrentBackEventFragment(FragmentManager fragmentManager) {
        boolean result = false;

        // Fullscreen mode is cleared on every call, whichever fragment handles the back event.
        SessionState.getInstance().setYoutubeFullscreenMode(false);

        if (fragmentManager != null && fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && fragment.getView() != null && fragment.getView().getGlobalVisibleRect(new Rect())) {
                    if (fragment instanceof BaseFragment) {
                        result = ((BaseFragment) fragment).onBackFragment();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * popBackStack only schedules the pop and throws IllegalStateException if state has already
     * been saved; that exception is logged, and the soft-input update still runs.
     */
    public static void popBackStack(final FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            try {
                fragmentManager.popBackStack();
            } catch (IllegalStateException e) {
                Logger2.error(e);
            }
        }

        // The soft-input update is always run on the main thread, so calls from other threads post
        // it to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setPrevFragmentSoftInputMode(fragmentManager);
                }
            });
        } else {
            setPrevFragmentSoftInputMode(fragmentManager);
        }
    }

    /**
     * Runs after a pop has been scheduled but before it executes, so the entry at count - 2 is the
     * fragment about to become the top, and it gets onRequestFocus. With one entry or none,
     * fragment stays null and mode 16 is posted.
     */
    public static void setPrevFragmentSoftInputMode(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            Fragment fragment = null;
            if (fragmentManager.getBackStackEntryCount() > 1) {
                final String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
                fragment = fragmentManager.findFragmentByTag(name);

                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onRequestFocus();
                }
            }

            // Search screens get mode 32 (adjustPan), all others mode 16 (adjustResize)
            if (fragment instanceof MusicroomSearchFragment ||
                    fragment instanceof MusicroomSearchPagerFragment ||
                    fragment instanceof MusicroomEditSongSearchFragment ||
                    fragment instanceof MusicroomAlbumAddSongSearchFragment ||
                    fragment instanceof GiftSongSelectSearchFragment) {
                EventBusHolder.getInstance().post(new ModeHolder(32));
            } else {
                EventBusHolder.getInstance().post(new ModeHolder(16));
            }

            // When more than 4 entries remain before the pop, the fragment at count - 5 has its
            // root view shown again; with 6 entries, that is index 1.
            if (fragment != null) {
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                if (backStackEntryCount > 4) {
                    String targetFragmentName = fragmentManager.getBackStackEntryAt(backStackEntryCount - 5).getName();
                    Fragment targetFragment = fragmentManager.findFragmentByTag(targetFragmentName);
                    if (targetFragment != null && targetFragment instanceof BaseFragment) {
                        ((BaseFragment) fragmentManager.findFragmentByTag(targetFragmentName)).rootViewVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Checks, in order, the one-time page value from SessionState, then the page name of the
     * current fragment (isCurrent) or the previous one, then the MusicActivity's page name.
     * Returns an empty string when none of these applies or when anything throws.
     */
    public static String getReferrer(FragmentActivity activity, boolean isCurrent) {
        try {
            String lastEventPage = SessionState.getInstance().getLastEventPageOneTimeUse();
            if (!TextUtils.isEmpty(lastEventPage)) {
                return lastEventPage;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            // isCurrent needs at least one entry and the previous fragment needs at least two;
            // with fewer, the activity's page name is returned directly.
            if ((isCurrent && backStackEntryCount > 0) || (!isCurrent && backStackEntryCount > 1)) {
                Fragment fragment = isCurrent ? FragmentNavigator.getCurrentFragment(fragmentManager) : FragmentNavigator.getPreviousFragment(fragmentManager);
                // If no fragment is found for the entry, getTag throws NullPointerException and
                // the catch returns an empty string.
                String tag = fragment.getTag();
                fragment = fragmentManager.findFragmentByTag(tag);
                // A found fragment that isn't a BaseFragment leads to the empty string, not to the
                // activity's page name.
                if (fragment != null && fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragmentManager.findFragmentByTag(tag)).getPageName() != null) {
                        return ((BaseFragment) fragmentManager.findFragmentByTag(tag)).getPageName();
                    } else {
                        if (activity instanceof MusicActivity) {
                            return ((MusicActivity) activity).getPageName();
                        }
                    }
                }
            } else if (activity instanceof MusicActivity) {
                return ((MusicActivity) activity).getPageName();
            }
        } catch (Exception e) {
            Logger2.error(e);
            return "";
        }

        return "";
    }

    /**
     * Walks the back stack downward from the top entry (isDirectDepartment true) or from the entry
     * below it, and returns the first fragment that is an instance of fragmentClass; with 5
     * entries and false, the scan starts at index 3. Names with no fragment are skipped because
     * isInstance(null) is false, and an empty back stack or no match returns null.
     */
    public static Fragment findLatestPreviousFragment(FragmentManager manager, Class fragmentClass, boolean isDirectDepartment) {
        for (int i = manager.getBackStackEntryCount() - (isDirectDepartment ? 1 : 2); i >= 0; i--) {
            String name = manager.getBackStackEntryAt(i).getName();
            Logger2.error(name);
            Fragment fragment = manager.findFragmentByTag(name);


            if (fragmentClass.isInstance(fragment)) {
                Logger2.error("this is " + name);
                return fragment;
            }
        }
        return null;
    }
}
