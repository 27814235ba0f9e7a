package app.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.webview.BrowserFragment;

import app.dto.DividerItem;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several posted tasks, selected by {@code taskId}, on {@code target}. The libraries'
 * own posted tasks that the shrinker had merged into this class (ids 0-3, 5-8, 11, 13-23, 25, 27
 * and the default) stay with their libraries, which post them themselves; the app's tasks are
 * kept here.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * taskId picks the case in run(); target must be of the type that case casts it to, or a
     * ClassCastException is thrown.
     */
    public final int taskId;
    public final Object target;

    public DispatchRunnable(Object taskTarget, int id) {
        taskId = id;
        target = taskTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.taskId;
        Object taskTarget = this.target;
        switch (id) {
            case 4:
                ObjectRef seekCancelLambda = (ObjectRef) taskTarget;
                Intrinsics.checkNotNullParameter(seekCancelLambda, "$seekCancelLambda");
                Function0 cancelAction = (Function0) seekCancelLambda.element;
                if (cancelAction != null) {
                    cancelAction.invoke();
                    return;
                }
                return;
            case 9:
                View view = (View) taskTarget;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 10:
                ((Function0) taskTarget).invoke();
                return;
            case 12:
                ((SlidingUpPanelLayout) taskTarget).requestLayout();
                return;
            case 24:
                SettingActivity settingActivity = (SettingActivity) taskTarget;
                settingActivity.adapter.notifyItemChanged(settingActivity.findItemIndex(2011));
                return;
            // The first adapter item is a divider sized to the header height; the height is set
            // before the adapter is notified so the rebind sees the new value.
            case 26:
                ((DividerItem) ((ThemeGenrePlaylistFragment) taskTarget).adapter.getItem(0)).setHeight(((ThemeGenrePlaylistFragment) taskTarget).headerHeight());
                ((ThemeGenrePlaylistFragment) taskTarget).adapter.notifyItemChanged(0);
                ((ThemeGenrePlaylistFragment) taskTarget).adapter.notifyDataSetChanged();
                return;
            case 28:
                BrowserFragment browserFragment = (BrowserFragment) taskTarget;
                String tag = BrowserFragment.TAG;
                browserFragment.closeFragment();
                return;
            default:
                return;
        }
    }
}
