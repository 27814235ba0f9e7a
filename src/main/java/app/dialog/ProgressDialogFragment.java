/*
 * Full-screen progress overlay shared through a lazily created singleton. A show call stores the
 * fragment manager and posts a show to the main looper, after 300 ms or at once; hide cancels a
 * pending show and posts a dismiss, and both post under one lock. A dismiss that finds the overlay
 * visible clears the singleton, so the next getInstance builds a new fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.R;

public class ProgressDialogFragment extends AbstractDialogFragment {

    public static ProgressDialogFragment instance;

    /**
     * Double-checked creation under the class lock; the same instance is returned until
     * DismissRunnable resets it.
     */
    public static ProgressDialogFragment getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogFragment.class) {
                if (instance == null) {
                    instance = new ProgressDialogFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Guards fragmentManager and the removal and posting of the runnables that show and hide
     * share.
     */
    public final Object lock = new Object();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ShowRunnable showRunnable = new ShowRunnable();

    public FragmentManager fragmentManager;

    public final DismissRunnable dismissRunnable = new DismissRunnable();

    /**
     * Decides whether a tap on the overlay dismisses it; written by every show call.
     */
    public boolean dismissOnTouchOutside = true;

    public void show(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        show(activity.getSupportFragmentManager(), true, true);
    }
    
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, true, true);
    }

    public void show(FragmentManager fragmentManager, boolean isCancelable) {
        show(fragmentManager, true, isCancelable);
    }
    
    public void show(FragmentManager fragmentManager, boolean isDelayed, boolean isCancelable) {
        if (fragmentManager == null) {
            return;
        }
        // Written before the visibility check, so show on an already visible overlay still changes
        // whether a tap dismisses it.
        dismissOnTouchOutside = isCancelable;
        if (isProgressVisible()) {
            return;
        }
        synchronized (lock) {
            this.fragmentManager = fragmentManager;
            // Cancelling the pending show restarts the delay; e.g. delayed calls at 0 and 200 ms
            // yield one show at 500 ms.
            handler.removeCallbacks(showRunnable);
            if (isDelayed) {
                handler.postDelayed(showRunnable, 300L);
            } else {
                handler.post(showRunnable);
            }
        }
    }

    public void hide() {
        synchronized (lock) {
            // A hide within the 300 ms delay cancels the show, so the overlay never appears; the
            // dismiss is posted regardless and does nothing unless the overlay is visible.
            handler.removeCallbacks(showRunnable);
            handler.post(dismissRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate also applies the one-second duplicate check to this class.
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is built, for the frameless translucent style to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_progress, container, false);
        if (view != null) {
            // A tap on the root view dismisses the overlay only when the last show call allowed
            // it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnTouchOutside) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_default_color));
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending show and dismiss runnables so neither runs against a destroyed fragment.
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(dismissRunnable);
        super.onDestroy();
    }

    public final boolean isProgressVisible() {
        // Visible only when added, not hidden, and holding a view whose visibility is VISIBLE.
        if (!isAdded() || isHidden() || getView() == null || getView().getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    private class ShowRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Bundle args = new Bundle();
                // Fresh empty arguments on every show; an IllegalStateException from setting them
                // is ignored and the overlay is not shown.
                setArguments(args);
                show(fragmentManager, null);
            } catch (IllegalStateException e) {
                // ignore
            }
        }
    }

    private class DismissRunnable implements Runnable {
        @Override
        public void run() {
            // Only a visible overlay is dismissed and the singleton reset; a dismiss that runs
            // before the show appears leaves both unchanged.
            if (isProgressVisible()) {
                dismissAllowingStateLoss();
                instance = null;    // 사라질때 인스턴스 reset
            }
        }

    }

    @Override
    public final String getTrackingPageName() {
        // Empty, so onResume never records a page view for this overlay.
        return "";
    }
    
}
