package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kakao.emoticon.ui.widget.EmptyRetryView;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.webview.BrowserFragment;

import app.workers.MoreTextClickListener;

import kotlin.jvm.internal.Intrinsics;
import app.event.ObjectRef;

import functions.Invokable;

import app.dto.DividerItem;

import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.k_2$a_2$a;
import io.sentry.android.replay.p_2;
import io.sentry.i0_2;
import io.sentry.m5_2;
import io.sentry.protocol.q_2;
import io.sentry.z0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import recursion.Unit;

import listeners.LikeClickListener;

import metadata.KeyValueStore;
import metadata.UserMetadata;

import compat.ActivityRecreator;
import compat.CallbackTokenTask;
import compat.UnregisterCallbacksTask;

import emoticon.EmoticonResourceIds;
import emoticon.EmoticonViewIds;

import work.GuardedWorker;

/** Runs one of several posted tasks, selected by {@code taskId}, on {@code target}. */
public final class DispatchRunnable implements Runnable {
    /**
     * taskId picks the case in run(); target must be of the type that case casts it to, or a
     * ClassCastException is thrown. Any id outside 0 to 28, negative ones included, falls to the
     * default case.
     */
    public final int taskId;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        taskId = i;
        target = obj;
    }

    private final void persist() {
        MoreTextClickListener moreTextClickListener = (MoreTextClickListener) target;
        synchronized (moreTextClickListener.lock) {
            // commit() writes synchronously, so each write finishes before the lock is released
            // and writes from different runs cannot interleave.
            moreTextClickListener.preferences.edit().putString(moreTextClickListener.key, moreTextClickListener.serialize()).commit();
        }
    }

    private final void flushUserData() {
        String userId;
        boolean flushNeeded;
        UserMetadata userMetadata = (UserMetadata) target;
        synchronized (userMetadata.userIdRef) {
            // The mark means the user id has not been written yet. It is read and cleared under
            // the lock, and the write happens after the lock is released; nothing is written when
            // unmarked.
            boolean isMarked = userMetadata.userIdRef.isMarked();
            userId = null;
            if (isMarked) {
                userId = userMetadata.getUserId();
                userMetadata.userIdRef.set(userId, false);
                flushNeeded = true;
            } else {
                flushNeeded = false;
            }
        }
        if (flushNeeded) {
            userMetadata.dataStore.writeUserData(userMetadata.sessionId, userId);
        }
    }

    private final void flushKeyData() {
        Map<String, String> keys;
        UserMetadata.KeysHolder keysHolder = (UserMetadata.KeysHolder) this.target;
        // Cleared first; the marked keys are then copied and the mark dropped under the holder's
        // lock, and the write happens outside the lock so disk I/O does not hold it.
        keysHolder.queuedWrite.set(null);
        synchronized (keysHolder) {
            keys = null;
            if (keysHolder.keysRef.isMarked()) {
                keys = keysHolder.keysRef.getReference().getKeys();
                AtomicMarkableReference<KeyValueStore> atomicMarkableReference = keysHolder.keysRef;
                // Keeps the same store and only clears the mark.
                atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
            }
        }
        if (keys != null) {
            UserMetadata userMetadata = keysHolder.this$0;
            userMetadata.dataStore.writeKeyData(userMetadata.sessionId, keys, keysHolder.isInternal);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.google.firebase.installations.a_2 callback = (com.google.firebase.installations.a_2) obj;
                callback.b(false);
                return;
            case 1:
                ComponentActivity.e_2 executor = (ComponentActivity.e_2) obj;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                Runnable runnable = executor.b;
                // The runnable is cleared only after it returns, so it runs once per posting; if
                // it throws, it stays set.
                if (runnable != null) {
                    Intrinsics.checkNotNull(runnable);
                    runnable.run();
                    executor.b = null;
                    return;
                }
                return;
            case 2:
                androidx.activity.k_2.a((androidx.activity.k_2) obj);
                return;
            case 3:
                androidx.activity.l_2 reporter = (androidx.activity.l_2) obj;
                Intrinsics.checkNotNullParameter(reporter, "this$0");
                synchronized (reporter.c) {
                    reporter.e = false;
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke();
                        reporter.fullyDrawnReported();
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 4:
                ObjectRef seekCancelLambda = (ObjectRef) obj;
                Intrinsics.checkNotNullParameter(seekCancelLambda, "$seekCancelLambda");
                Invokable cancelAction = (Invokable) seekCancelLambda.element;
                if (cancelAction != null) {
                    cancelAction.invoke();
                    return;
                }
                return;
            case 5:
                ArrayList transitioningViews = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                // 4 is View.INVISIBLE: the views are hidden but keep their layout space.
                androidx.fragment.app.c0_2.setViewVisibility(transitioningViews, 4);
                return;
            case 6:
                Fragment fragment = (Fragment) obj;
                g0_2 viewLifecycleOwner = fragment.V;
                Bundle bundle = fragment.d_4;
                viewLifecycleOwner.f.performRestore(bundle);
                fragment.d_4 = null;
                return;
            case 7:
                Iterator it = ((FragmentManager) obj).n.iterator();
                while (it.hasNext()) {
                    ((FragmentManager.o_2) it.next()).onBackStackChangeCancelled();
                }
                return;
            case 8:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) obj;
                ProcessLifecycleOwner.b_2 lifecycleCompanion = ProcessLifecycleOwner.Companion;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                // Pause is dispatched before stop, matching lifecycle order.
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 9:
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 10:
                ((Invokable) obj).invoke();
                return;
            case 11:
                EmptyRetryView emptyRetryView = (EmptyRetryView) obj;
                int ignored = EmptyRetryView.d;
                emptyRetryView.findViewById(EmoticonViewIds.iv_reload).setBackgroundResource(EmoticonResourceIds.btn_reload);
                emptyRetryView.b.clearAnimation();
                // 8 is View.GONE, so the view also gives up its layout space.
                emptyRetryView.b.setVisibility(8);
                return;
            case 12:
                ((SlidingUpPanelLayout) obj).requestLayout();
                return;
            case 13:
                Carousel carousel = (Carousel) obj;
                carousel.q.setTransitionDuration(carousel.D);
                if (carousel.C < carousel.p) {
                    carousel.q.transitionToState(carousel.v, carousel.D);
                    return;
                } else {
                    carousel.q.transitionToState(carousel.w, carousel.D);
                    return;
                }
            case 14:
                ((androidx.mediarouter.media.a_2) obj).k();
                return;
            case 15:
                ((androidx.mediarouter.media.c_2.d_2) obj).n = -1;
                return;
            case 16:
                ((androidx.mediarouter.media.j_2.e_2) obj).b();
                return;
            case 17:
                persist();
                return;
            case 18:
                com.google.firebase.messaging.f_2.a_2 intentData = (com.google.firebase.messaging.f_2.a_2) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentData.a.getAction() + " finishing.");
                // Completes the waiting task after the timeout; trySetResult does not throw if the
                // task is already complete.
                intentData.b.trySetResult(null);
                return;
            case 19:
                flushUserData();
                return;
            case 20:
                flushKeyData();
                return;
            // Rebuilds a segment from the replay id and cached segment stored on disk, together
            // with the stored breadcrumbs, and captures it.
            case 21:
                ReplayIntegration replayIntegration = (ReplayIntegration) obj;
                Intrinsics.checkNotNullParameter(replayIntegration, "this$0");
                m5_2 options = replayIntegration.f_4;
                // Throws when options was never set, so the null assignment after it is never
                // reached.
                if (options == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    options = null;
                }
                String str = io.sentry.cache.j_2.read(options, "replay.json", String.class);
                // A missing replay id, the empty id, or no cached segment each end the run early.
                if (str == null) {
                    replayIntegration.a("");
                    return;
                }
                q_2 replayId = new q_2(str);
                if (Intrinsics.areEqual(replayId, q_2.EMPTY_ID)) {
                    replayIntegration.a("");
                    return;
                }
                io.sentry.android.replay.h_2.a_2 cacheCompanion = io.sentry.android.replay.h_2.Companion;
                m5_2 options2 = replayIntegration.f_4;
                if (options2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    options2 = null;
                }
                io.sentry.android.replay.d_2 lastSegment = cacheCompanion.fromDisk$sentry_android_replay_release(options2, replayId, replayIntegration.e);
                if (lastSegment == null) {
                    replayIntegration.a("");
                    return;
                }
                m5_2 options3 = replayIntegration.f_4;
                if (options3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    options3 = null;
                }
                Object read = io.sentry.cache.j_2.read(options3, "breadcrumbs.json", List.class, new io.sentry.g_2.a_2());
                // A stored value that is not a List is passed on as null.
                List list = read instanceof List ? (List) read : null;
                io.sentry.android.replay.capture.m_2.a_2 segmentCompanion = io.sentry.android.replay.capture.m_2.Companion;
                z0_2 hub = replayIntegration.g_4;
                m5_2 options4 = replayIntegration.f_4;
                if (options4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("options");
                    options4 = null;
                }
                // The segment gets its own copy of the cached events.
                io.sentry.android.replay.capture.m_2.c_2 createSegment = segmentCompanion.createSegment(hub, options4, lastSegment.getDuration(), lastSegment.getTimestamp(), replayId, lastSegment.getId(), lastSegment.getRecorderConfig().getRecordingHeight(), lastSegment.getRecorderConfig().getRecordingWidth(), lastSegment.getReplayType(), lastSegment.getCache(), lastSegment.getRecorderConfig().getFrameRate(), lastSegment.getRecorderConfig().getBitRate(), lastSegment.getScreenAtStart(), list, new LinkedList(lastSegment.getEvents()));
                // Only a successfully created segment is captured; a(str) runs either way.
                if (createSegment instanceof io.sentry.android.replay.capture.m_2.c_2.a_2) {
                    i0_2 hint = io.sentry.util.i_2.createWithTypeCheckHint(new ReplayIntegration.a_2());
                    io.sentry.android.replay.capture.m_2.c_2.a_2 createdSegment = (io.sentry.android.replay.capture.m_2.c_2.a_2) createSegment;
                    z0_2 captureHub = replayIntegration.g_4;
                    Intrinsics.checkNotNullExpressionValue(hint, "hint");
                    createdSegment.capture(captureHub, hint);
                }
                replayIntegration.a(str);
                return;
            case 22:
                io.sentry.android.replay.k_2 this_apply = (io.sentry.android.replay.k_2) obj;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                if (!this_apply.a.get()) {
                    p_2.INSTANCE.swapWindowManagerGlobalMViews(new k_2$a_2$a(this_apply));
                    return;
                }
                return;
            case 23:
                io.sentry.android.replay.q_2 recorder = (io.sentry.android.replay.q_2) obj;
                io.sentry.android.replay.q_2.a_2 recorderCompanion = io.sentry.android.replay.q_2.Companion;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                io.sentry.android.replay.l_2 captureTarget = recorder.h;
                if (captureTarget != null) {
                    captureTarget.capture();
                    return;
                }
                return;
            case 24:
                SettingActivity settingActivity = (SettingActivity) obj;
                settingActivity.adapter.notifyItemChanged(settingActivity.findItemIndex(2011));
                return;
            case 25:
                Activity activity = (Activity) obj;
                // Finishing activities are left alone. From API 28 recreate() is used directly;
                // below that the relaunch goes through reflected framework members, and a missing
                // member or any Throwable on that path falls back to a plain recreate().
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.relaunchMethod;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }
                    // API 26 and 27 need the reflected relaunch method; every level also needs one
                    // of the two performStop methods.
                    if ((method != null || Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27)
                            && (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                    // The callbacks are registered before the relaunch, and their
                                    // removal is posted from the finally block, so it runs after
                                    // the token task queued above whether or not the relaunch
                                    // throws.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new CallbackTokenTask(callbacks, token));
                                    // API 26 and 27 relaunch through reflection instead of recreate()
                                    boolean legacyRelaunch = Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27;
                                    try {
                                        if (legacyRelaunch) {
                                            // The arguments must match the reflected method's
                                            // parameters; a mismatch throws, is caught below, and
                                            // ends in recreate().
                                            method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            return;
                                        } else {
                                            activity.recreate();
                                            return;
                                        }
                                    } finally {
                                        handler.post(new UnregisterCallbacksTask(application, callbacks));
                                    }
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // Fallback when the reflected members are unavailable or the reflective path
                    // failed.
                    activity.recreate();
                    return;
                }
                return;
            // The first adapter item is a divider sized to the header height; the height is set
            // before the adapter is notified so the rebind sees the new value.
            case 26:
                ((DividerItem) ((ThemeGenrePlaylistFragment) obj).adapter.getItem(0)).setHeight(((ThemeGenrePlaylistFragment) obj).headerHeight());
                ((ThemeGenrePlaylistFragment) obj).adapter.notifyItemChanged(0);
                ((ThemeGenrePlaylistFragment) obj).adapter.notifyDataSetChanged();
                return;
            case 27:
                GuardedWorker worker = (GuardedWorker) obj;
                worker.guard.runCriticalSection(new io.sentry.transport.b_2(worker, 14));
                return;
            case 28:
                BrowserFragment browserFragment = (BrowserFragment) obj;
                String tag = BrowserFragment.TAG;
                browserFragment.closeFragment();
                return;
            default:
                ((LikeClickListener.PendingAction) obj).perform();
                return;
        }
    }
}
