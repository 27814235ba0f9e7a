/*
 * Shows a guide overlay below an anchor view, one at a time. A GuideBuilder collects the context,
 * anchor, inflated guide view, duration, optional target fragment and show callback, and create()
 * installs that builder as the config of the single shared instance. show() builds a transparent
 * full-screen dialog around the guide view and posts the show task 200 ms later. That task
 * re-checks the anchor and the current fragment, places the guide with margins, shows the dialog,
 * runs the show callback after 1000 ms and dismisses after the configured duration. All three
 * tasks run on one Handler and read the shared config when they run, so a later create() changes
 * what tasks already pending will see.
 */
package app.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.FragmentNavigator;

public final class GuideDialog {
    /**
     * The single shared instance. Building it creates the Handler, so the thread that first loads
     * this class needs a Looper, as the no-argument Handler constructor requires.
     */
    public static final GuideDialog instance = new GuideDialog();

    /**
     * Set by GuideBuilder.create(). Posted tasks read it when they run, not when they are posted.
     */
    public GuideBuilder config;
    /**
     * The dialog built by the latest show(). It replaces the previous one, which is dismissed
     * first.
     */
    public Dialog dialog;
    public Handler handler;
    public ShowRunnable showRunnable;
    public DismissRunnable dismissRunnable;
    public ShowListenerRunnable showListenerRunnable;

    private GuideDialog() {
        handler = new Handler();
        showRunnable = new ShowRunnable() {

            @Override
            public void run() {

                // Each guard here drops this showing without any message. Nothing reposts the
                // task, so the guide simply does not appear.
                if (config == null) return;

                if (config.anchorView == null || config.guideView == null) {
                    return;
                }

                // Skips when the anchor or one of its ancestors is hidden (isShown covers
                // ancestors), or when the anchor's window does not have focus.
                if (!config.anchorView.isShown()
                        || config.anchorView.getVisibility() == View.GONE
                        || config.anchorView.getVisibility() == View.INVISIBLE
                        || !config.anchorView.getRootView().hasWindowFocus()) {
                    return;
                }

                // 현재 프래그먼트 확인
                if (config.targetFragment != null) {
                    // The fragment check applies only when a current activity and its fragment
                    // manager exist; otherwise the guide still shows. The cast requires the
                    // current activity to be a FragmentActivity.
                    FragmentActivity activity = (FragmentActivity) MusicApplication.getCurrentActivity();

                    if (activity != null && activity.getSupportFragmentManager() != null) {
                        Fragment currentFragment = FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager());

                        // Compares identity, so a different instance of the same fragment class
                        // also blocks the showing.
                        if (currentFragment == null || currentFragment != config.targetFragment) {
                            return;
                        }
                    }
                }


                View anchorView = config.anchorView;
                View guideView = config.guideView;


                Context widthContext = MusicApplication.getCurrentActivity();
                // Measures with the screen size as an AT_MOST bound so getMeasuredWidth() below
                // has a value. Without a current activity the spec is 0, which is UNSPECIFIED with
                // size 0.
                int measureWidth = widthContext == null ? 0 : View.MeasureSpec.makeMeasureSpec(widthContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
                Context heightContext = MusicApplication.getCurrentActivity();
                guideView.measure(measureWidth, heightContext == null ? 0 : View.MeasureSpec.makeMeasureSpec(heightContext.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));

                Rect anchorRect = new Rect();
                // Anchor bounds in window coordinates, which include the status bar area above the
                // content.
                anchorView.getGlobalVisibleRect(anchorRect);
                // show() adds the guide view to a RelativeLayout without params, so it gets
                // default RelativeLayout params. Those are margin params, so this branch normally
                // runs.
                if (config.guideView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) config.guideView.getLayoutParams();
                    int anchorTop = anchorRect.top;
                    // 화면 표시 영역의 상단 위치(상태바 높이)
                    int statusBarHeight = 0;
                    Activity currentActivity = MusicApplication.getCurrentActivity();
                    if (currentActivity != null) {
                        Rect visibleFrame = new Rect();
                        currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                        // The top of the visible frame is the height taken by the status bar. It
                        // is subtracted so the anchor position matches the dialog's content
                        // coordinates.
                        statusBarHeight = visibleFrame.top;
                    }
                    int topOffset = anchorTop - statusBarHeight;
                    // Places the guide just under the anchor. For example, anchor top 300, status
                    // bar 60 and anchor height 80 give a top margin of 320.
                    int margin = topOffset + anchorRect.height();
                    // Centres the guide horizontally on the anchor's centre. For example, centre
                    // 200 and guide width 300 give a left margin of 50.
                    int resultLeft = anchorRect.centerX() - config.guideView.getMeasuredWidth() / 2;

                    // If the centred position starts off the left edge, the left margin falls back
                    // to half the anchor's centre X. For example, centre 100 and width 300 give
                    // -50, which is replaced by 50.
                    if (resultLeft < 0) {
                        resultLeft = anchorRect.centerX() / 2;
                    }

                    layoutParams.leftMargin = resultLeft;
                    layoutParams.topMargin = margin;
                    config.guideView.setLayoutParams(layoutParams);
                }

                Runnable dismissRunnable = GuideDialog.this.dismissRunnable;
                Runnable showListenerRunnable = GuideDialog.this.showListenerRunnable;
                Handler handler = GuideDialog.this.handler;

                // The dialog was stored by show() before this task was posted.
                if (dialog != null) {
                    dialog.show();
                }

                if (handler != null) {
                    // Removing each task before posting it keeps at most one pending copy, so
                    // repeated shows do not stack callbacks or keep an earlier, shorter dismissal
                    // timer.
                    handler.removeCallbacks(showRunnable);
                    handler.removeCallbacks(showListenerRunnable);
                    // The show callback fires 1000 ms after showing, whether or not the dialog is
                    // still up.
                    handler.postDelayed(showListenerRunnable, 1000);
                    handler.removeCallbacks(dismissRunnable);
                    // duration is in milliseconds and defaults to 4000.
                    handler.postDelayed(dismissRunnable, config.duration);
                }
            }
        };
        dismissRunnable = new DismissRunnable() {

            @Override
            public void run() {
                if (dialog != null) {
                    // dismiss() can throw IllegalArgumentException when the dialog's window is no
                    // longer attached. The exception is swallowed so a timer that fires after the
                    // screen is gone does not crash.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // ignored
                    }
                }
            }
        };
        showListenerRunnable = new ShowListenerRunnable() {

            @Override
            public void run() {
                // Reads the config at run time, so it uses the listener of the most recently
                // created builder.
                if (config != null && config.onShowListener != null) {
                    config.onShowListener.onShow();
                }
            }
        };
    }

    /**
     * Dismisses whatever guide dialog is current, from anywhere. Pending tasks are left on the
     * Handler.
     */
    public static void close() {
        if (instance != null && instance.dialog != null) {
            try {
                instance.dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // ignored
            }
        }
    }


    /**
     * Needs create() to have set config first. Without a config or context, it only dismisses the
     * previous dialog.
     */
    public void show() {
        Runnable showTask = showRunnable;
        Handler handler = this.handler;

        // The previous dialog is dismissed first so that at most one guide dialog is showing.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // ignored
            }
        }

        if (config == null || config.context == null) {
            return;
        }

        // Untitled dialog with a transparent window background, so only the guide view is visible
        // over the screen.
        Dialog knoDialog = new Dialog(config.context, R.style.AppTheme_NoActionBar);
        knoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        knoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout contentView = new RelativeLayout(config.context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // addView requires the guide view to have no parent yet. guideLayoutId inflates a fresh
        // view for each builder.
        contentView.addView(config.guideView);

        // A touch on the content area dismisses the dialog. The listener returns false, so the
        // touch is not consumed.
        contentView.setOnTouchListener(new DismissOnTouchListener(knoDialog));

        knoDialog.setContentView(contentView);
        Window window = knoDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.GuideViewerAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A full-screen window, so the margins computed in the show task position the guide
        // relative to the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Touches outside the content also close the dialog, and BackKeyDismissListener closes it
        // on any key event.
        knoDialog.setCanceledOnTouchOutside(true);
        knoDialog.setOnKeyListener(new BackKeyDismissListener());
        // Stored before the task is posted because the task shows this field, not a local copy.
        this.dialog = knoDialog;
        // Any pending show is removed first, so rapid calls lead to a single showing 200 ms after
        // the last call.
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, 200);
    }

    /**
     * Fluent configuration. Every setter returns the builder, and create() installs it on the
     * shared instance.
     */
    public static class GuideBuilder {
        public final Context context;
        public View anchorView;
        public View guideView;
        /**
         * Auto-dismiss delay in milliseconds, measured from the moment the dialog is shown.
         */
        public int duration = 4000;
        /**
         * When set, the guide shows only if this exact fragment instance is the current one.
         */
        public Fragment targetFragment;
        public OnShowListener onShowListener;

        public GuideBuilder(Context context) {
            this.context = context;
        }

        public GuideBuilder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public GuideBuilder guideLayoutId(int layoutId) {
            // Inflated with no parent, so the view has no layout params until show() adds it to
            // its container.
            View v = LayoutInflater.from(context).inflate(layoutId, null);
            this.guideView = v;
            return this;
        }

        public GuideBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 가이드 레이어가 show 이후 callback
         */
        public GuideBuilder setOnShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public GuideBuilder targetFragment(Fragment targetFragment) {
            this.targetFragment = targetFragment;
            return this;
        }

        /**
         * Returns the shared instance, not a new one. Installing this config also changes what
         * tasks already pending will read.
         */
        public GuideDialog create() {
            GuideDialog guideDialog = instance;
            guideDialog.config = this;
            return guideDialog;
        }
    }

    /** {@link ShowRunnable Runnable} for show guide layer. */
    static abstract class ShowRunnable implements Runnable {
    }

    /** {@link DismissRunnable Runnable} for dismiss guide layer. */
    static abstract class DismissRunnable implements Runnable {
    }

    /** {@link ShowListenerRunnable Runnable} for show callback. */
    static abstract class ShowListenerRunnable implements Runnable {
    }

    /**
     * Called from the Handler 1000 ms after the dialog is shown.
     */
    public static interface OnShowListener {
        void onShow();
    }
}
