/*
 * Lets a fragment pass a navigation request (target, item type provider, extra data) to its host
 * activity when that host is a MusicActivity. Any other host gets only a toast, and only in debug
 * builds.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kakao.music.MusicActivity;
import com.kakao.music.util.ToastUtils;

import app.model.RecyclerItemTypeProvider;
import app.navigation.BuildFlags;
import app.navigation.FragmentTarget;

public abstract class BaseContainerFragment extends Fragment {

    public void onRequestFragmentContainer(FragmentTarget fragmentTarget, RecyclerItemTypeProvider ti, Bundle extraData) {
        if (getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).onRequestFragmentContainer(fragmentTarget, ti, extraData);
        } else {
            if (BuildFlags.isDebug) {
                ToastUtils.showInBottom(getContext(), "activity 가 다름. onRequestFragmentContainer 사용 불가...");
            }
        }
    }
}
