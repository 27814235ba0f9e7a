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

    public DispatchRunnable(Object obj, int i) {
        taskId = i;
        target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 4:
                ObjectRef seekCancelLambda = (ObjectRef) obj;
                Intrinsics.checkNotNullParameter(seekCancelLambda, "$seekCancelLambda");
                Function0 cancelAction = (Function0) seekCancelLambda.element;
                if (cancelAction != null) {
                    cancelAction.invoke();
                    return;
                }
                return;
            case 9:
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 10:
                ((Function0) obj).invoke();
                return;
            case 12:
                ((SlidingUpPanelLayout) obj).requestLayout();
                return;
            case 24:
                SettingActivity settingActivity = (SettingActivity) obj;
                settingActivity.adapter.notifyItemChanged(settingActivity.findItemIndex(2011));
                return;
            // The first adapter item is a divider sized to the header height; the height is set
            // before the adapter is notified so the rebind sees the new value.
            case 26:
                ((DividerItem) ((ThemeGenrePlaylistFragment) obj).adapter.getItem(0)).setHeight(((ThemeGenrePlaylistFragment) obj).headerHeight());
                ((ThemeGenrePlaylistFragment) obj).adapter.notifyItemChanged(0);
                ((ThemeGenrePlaylistFragment) obj).adapter.notifyDataSetChanged();
                return;
            case 28:
                BrowserFragment browserFragment = (BrowserFragment) obj;
                String tag = BrowserFragment.TAG;
                browserFragment.closeFragment();
                return;
            default:
                return;
        }
    }
}
