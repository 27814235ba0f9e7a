package task;

import androidx.fragment.app.Fragment;

import com.kakao.music.util.FragmentNavigator;

/**
 * Closes an edit screen whose list became empty after a delete.
 */
public final class FragmentRunnable implements Runnable {
    public final Fragment fragment;

    public FragmentRunnable(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getFragmentManager() != null) {
            FragmentNavigator.popBackStack(fragment.getFragmentManager());
        }
    }
}
